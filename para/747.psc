CM   747.psc   Boeing 747 on the ground: fuselage and tail fin
SP	fuselage
	f 0 1 1
	-115.00 0.00 115.00 0.00 8.00 20.00 0.00
SP	tail fin
	f 0 1 1
	90.00 0.00 115.00 0.00 28.00 32.00 0.00
