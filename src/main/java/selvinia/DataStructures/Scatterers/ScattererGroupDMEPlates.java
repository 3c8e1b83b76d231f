/*
 * Reads a plate file into a list of DME plates and hands out copies of that list moved into place.
 * The constructor splits the file with readScattererBlocks and converts each block by its prefix,
 * so ILS and VOR plates arrive already turned into DME plates. cloneMe builds a new group from
 * each plate's cloneMe. transformToGlobalPosition moves that copy rather than this group.
 */
package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import java.util.ArrayList;

/**
 * A group of DME plates, read from a plate file whose blocks may be ILS plates ("SP"), VOR plates ("VP")
 * or DME plates ("DP"); each is turned into a DME plate.
 */
public class ScattererGroupDMEPlates extends ScattererGroupBase
{
	/**
	 * Every getter returns this list itself, so anything a caller adds to it (as the group
	 * conversions in ScattererGroupPlates and ScattererGroupVORPlates do) becomes part of this
	 * group.
	 */
	protected ArrayList<SCPlateDME> plates = new ArrayList<SCPlateDME>();

	public ScattererGroupDMEPlates() {}

	public ScattererGroupDMEPlates(String fileName) throws Exception
	{
		ArrayList<String> blocks = readScattererBlocks(fileName);
		for (int i = 0; i < blocks.size(); i++)
		{
			String b = blocks.get(i).trim();
			// Only SP and VP get a conversion; DP blocks and blocks with any other prefix are all
			// handed to the SCPlateDME parser.
			if (b.startsWith("SP"))
				plates.add(new SCPlate(b).cloneMeToSCPlateDME());
			else if (b.startsWith("VP"))
				plates.add(new SCPlateVOR(b).cloneMeToSCPlateDME());
			else
				plates.add(new SCPlateDME(b));
		}
	}

	public static ScattererGroupDMEPlates loadFromFileILSorVORorDMEtoDME(String fileName) throws Exception
	{
		return new ScattererGroupDMEPlates(fileName);
	}

	@Override
	public ArrayList<SCPlateDME> getScatterers() { return plates; }
	public ArrayList<SCPlateDME> getScattererPlates() { return plates; }
	@Override
	public Scatterer get(int i) { return plates.get(i); }

	@Override
	public String getType() { return "Plates"; }

	public ScattererGroupDMEPlates cloneMe()
	{
		ScattererGroupDMEPlates g = new ScattererGroupDMEPlates();
		// fileName, comments and anchor are assigned straight across, while the plates each go
		// through cloneMe.
		g.fileName = fileName;
		g.comments = comments;
		g.anchor = anchor;
		for (int i = 0; i < plates.size(); i++)
			g.plates.add(plates.get(i).cloneMe());
		return g;
	}

	@Override
	public ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput, Vec3 offsetFt, double angleDeg)
	{
		// The flag is not used here; the offset and angle are applied to a clone, so this group's
		// plates keep their local coordinates and the call can be repeated for each instance.
		ScattererGroupDMEPlates g = cloneMe();
		g.transformScatterers(offsetFt, angleDeg);
		return g;
	}
}
