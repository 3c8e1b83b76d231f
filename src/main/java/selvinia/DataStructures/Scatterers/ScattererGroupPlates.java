/*
 * Reads a .psc plate file into a list of ILS plates and can turn the whole group into a VOR or DME
 * group. The constructor converts each block by its prefix. VOR blocks go through toILSPlate, and
 * DME blocks are first cloned to VOR plates and then taken through the same path. The two
 * conversion methods copy fileName, comments and anchor and convert every plate.
 * transformToGlobalPosition moves a cloneMe copy, leaving this group in local coordinates.
 */
package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import java.util.ArrayList;

/**
 * A group of plates, read from a .psc file (see ScattererGroupBase) whose blocks may be ILS plates ("SP"), VOR plates
 * ("VP") or DME plates ("DP"); each is turned into an ILS plate.
 */
public class ScattererGroupPlates extends ScattererGroupBase
{
	protected ArrayList<SCPlate> plates = new ArrayList<SCPlate>();

	public ScattererGroupPlates() {}

	public ScattererGroupPlates(String fileName) throws Exception
	{
		ArrayList<String> blocks = readScattererBlocks(fileName);
		for(int i = 0; i < blocks.size(); i++)
		{
			String b = blocks.get(i).trim();
			// SP blocks and blocks with any unrecognised prefix fall through to the SCPlate
			// parser.
			if(b.startsWith("VP"))
				plates.add(toILSPlate(new SCPlateVOR(b)));
			else if(b.startsWith("DP"))
				plates.add(toILSPlate(new SCPlateDME(b).cloneMeToSCPlateVOR()));
			else
				plates.add(new SCPlate(b));
		}
	}

	/** A VOR plate as an ILS plate: its base on its ground elevation, "No Effect" skipped. */
	static SCPlate toILSPlate(SCPlateVOR v)
	{
		// The field flag is inverted: a VOR flag of 1 gives 0, and any other value gives 1.
		// Material 0 overrides this with 2.
		int fieldFlag = v.getFieldFlag() == 1 ? 0 : 1;
		if(v.getMaterial() == 0)
			fieldFlag = 2;
		// The base height adds the plate's ground elevation to its base elevation, for example 200
		// + 5 = 205 ft. The material index drops by one and is clamped at zero, so material 3
		// becomes 2 and both 0 and 1 become 0.
		return new SCPlate(v.getPtAFt().x, v.getPtAFt().y, v.getPtBFt().x, v.getPtBFt().y, v.getGndElevFt() + v.getBaseElevationFt(),
			v.getHeightFt(), v.getTiltDeg(), v.getComment(), fieldFlag, Math.max(v.getMaterial() - 1, 0));
	}

	public static ScattererGroupBase loadFromFileILSorVORorDMEtoILS(String fileName) throws Exception
	{ return new ScattererGroupPlates(fileName); }

	@Override
	public ArrayList<SCPlate> getScatterers() { return plates; }
	public ArrayList<SCPlate> getScattererPlates() { return plates; }
	@Override
	public Scatterer get(int i) { return plates.get(i); }

	public ScattererGroupPlates cloneMe()
	{
		ScattererGroupPlates g = new ScattererGroupPlates();
		g.fileName = fileName;
		g.comments = comments;
		g.anchor = anchor;
		for(int i = 0; i < plates.size(); i++)
			g.plates.add(plates.get(i).cloneMe());
		return g;
	}

	/**
	 * Plates are added through getScatterers, which on the VOR group returns its live list, so the
	 * new group really holds them. Each plate is converted with cloneMeToSCPlateVOR.
	 */
	public ScattererGroupVORPlates cloneMeToScattererGroupVOR()
	{
		ScattererGroupVORPlates g = new ScattererGroupVORPlates();
		g.setFileName(fileName);
		g.setComments(comments);
		g.setAnchor(anchor);
		for(int i = 0; i < plates.size(); i++)
			g.getScatterers().add(plates.get(i).cloneMeToSCPlateVOR());
		return g;
	}

	/**
	 * The same pattern as the VOR conversion, but filling the DME group's live plate list through
	 * getScattererPlates.
	 */
	public ScattererGroupDMEPlates cloneMeToScattererGroupDME()
	{
		ScattererGroupDMEPlates g = new ScattererGroupDMEPlates();
		g.setFileName(fileName);
		g.setComments(comments);
		g.setAnchor(anchor);
		for(int i = 0; i < plates.size(); i++)
			g.getScattererPlates().add(plates.get(i).cloneMeToSCPlateDME());
		return g;
	}

	@Override
	public ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput, Vec3 offsetFt, double angleDeg)
	{
		// Offset and angle are applied to a clone, so repeated calls for different instances do
		// not accumulate.
		ScattererGroupPlates g = cloneMe();
		g.transformScatterers(offsetFt, angleDeg);
		return g;
	}
}
