package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import java.util.ArrayList;

/**
 * A group of plates, read from a .psc file (see ScattererGroupBase).
 */
public class ScattererGroupPlates extends ScattererGroupBase
{
	protected ArrayList<SCPlate> plates = new ArrayList<SCPlate>();

	public ScattererGroupPlates() {}

	public ScattererGroupPlates(String fileName) throws Exception
	{
		ArrayList<String> blocks = readScattererBlocks(fileName);
		for(int i = 0; i < blocks.size(); i++)
			plates.add(new SCPlate(blocks.get(i)));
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
		ScattererGroupPlates g = cloneMe();
		g.transformScatterers(offsetFt, angleDeg);
		return g;
	}
}
