/*
 * Checks and converts VOR axis lengths using the same pooled feet, meter, wavelength and
 * nautical-mile aliases as the localizer length verifier. getUnitValue finds the alias in the
 * typed text, longest alias first. convertLength parses the value and converts it to the new unit,
 * passing NaN instead of any antenna frequency, so it reads no facility information. It then
 * rounds the result, stores it as the last valid value and unit, and rewrites the field.
 * setLastValidUnit resolves the alias once and keeps it only if it is "ft", "m", "w" or "nmi".
 */
package selvinia.DataStructures.GraphPTS.Verifiers;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTextField;

public class InputVerifierAxesVORLength extends InputVerifierAxes {

	public InputVerifierAxesVORLength (JTextField txt){
		super(txt);
	}
	
	@Override
	public void setTextFieldText (double val, String unit) {
		// Shows the incoming value in the unit last accepted for this axis.
		double newVal = AftrUnits.convertLengthValue (val, unit, lastValidUnit);
		updateText (newVal);
	}

	@Override
	public void setLastValidUnit(String unit) {
		String s = unit.trim().toLowerCase();
		String t = AftrUnits.resolveAllAliases(s);
		if (t.equals("ft") || t.equals("m") || 
				t.equals("w") || t.equals("nmi")){
			// The typed alias is kept, not the resolved name.
			lastValidUnit = s;
		}
		else{
			System.out.println("INVALID input to setLastValidUnit in InputVerifierAxesVORLength '" + s + "'Not changing last valid unit...");
		}		
	}
	
	@Override
	public String getUnitValue (String s)  throws Exception {
		ArrayList<String> units = new ArrayList<String>();
		
		units.addAll(Arrays.asList(AftrUnits.FEET_ALIASES));
		units.addAll(Arrays.asList(AftrUnits.METERS_ALIASES));
		units.addAll(Arrays.asList(AftrUnits.WAVELENGTH_ALIASES));
		units.addAll(Arrays.asList(AftrUnits.NAUTICAL_MILES_ALIASES));
		
	    // Longest aliases first so a shorter alias can't match inside a longer one
	    class MyComparator implements Comparator<String> 
	    {
	        @Override
	        public int compare(String s1, String s2)
	        {
	            return s2.length() - s1.length();
	        }
	    }

		Collections.sort(units, new MyComparator());

		for (int i = 0; i < units.size(); i++){
			// Only the input is lower-cased here; aliases are compared as stored.
			if (s.toLowerCase().contains(units.get(i))){
				return units.get(i);
			}
		}
		// If no alias is found, the default length unit is returned.
		return AftrUnits.getDefaultLengthUnit();
	}	
	
	public boolean convertLength (String newUnit){
		newUnit = newUnit.trim().toLowerCase();
		newUnit = AftrUnits.resolveAllAliases(newUnit);
		String s = txtField.getText();

		try {	
			Double v = getNumericValue (s);
			String unit = getUnitValue (s);

			if (unit.length() == 0){
				unit = lastValidUnit;
			}
			// No frequency is available for the VOR, so NaN is passed and no facility cast can
			// fail here.
			double newVal =  AftrUnits.convertLengthValue(v, unit, newUnit, Double.NaN);
			// Rounded before storing so the saved value equals what the field shows.
			newVal = NAVAIDUtil.roundToXDecimalPoints(newVal, AftrUnits.getDefaultNumDecimalPlaces());
			lastValidValue = newVal;
			lastValidUnit = newUnit;
			
			System.out.println("Converting old value of " + v + " with old unit " + 
					unit + " to new value " + newVal + " with new unit " + newUnit);

			// The field is rewritten as value, space, unit, e.g. "3.5 nmi".
			txtField.setText(newVal + " " + newUnit);
			
		    return true;
		}
		catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}}
