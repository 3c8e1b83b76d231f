/*
 * Reads a plate file into a list of VOR plates, converting ILS (SP) and DME (DP) blocks as they
 * are read. cloneMe builds a new group from each plate's cloneMe. cloneMeToScattererGroupDME fills
 * a DME group through its setters and live list. Unlike the ILS and DME groups, no
 * transformToGlobalPosition is written here, so positioning comes from ScattererGroupBaseVOR.
 */
package selvinia.DataStructures.Scatterers;

import java.util.ArrayList;

/**
 * A group of VOR plates, read from a plate file whose blocks may be ILS plates ("SP"), VOR plates ("VP")
 * or DME plates ("DP"); each is turned into a VOR plate.
 */
public class ScattererGroupVORPlates extends ScattererGroupBaseVOR
{
	protected ArrayList<SCPlateVOR> plates = new ArrayList<SCPlateVOR>();

	public ScattererGroupVORPlates() {}

	public ScattererGroupVORPlates(String fileName) throws Exception
	{
		ArrayList<String> blocks = readScattererBlocks(fileName);
		for (int i = 0; i < blocks.size(); i++)
		{
			String b = blocks.get(i).trim();
			// VP blocks and blocks with any unrecognised prefix fall through to the SCPlateVOR
			// parser.
			if (b.startsWith("SP"))
				plates.add(new SCPlate(b).cloneMeToSCPlateVOR());
			else if (b.startsWith("DP"))
				plates.add(new SCPlateDME(b).cloneMeToSCPlateVOR());
			else
				plates.add(new SCPlateVOR(b));
		}
	}

	public static ScattererGroupBase loadFromFileILSorVORorDMEtoVOR(String fileName) throws Exception
	{
		return new ScattererGroupVORPlates(fileName);
	}

	@Override
	public ArrayList<SCPlateVOR> getScatterers() { return plates; }
	public ArrayList<SCPlateVOR> getScattererPlates() { return plates; }
	@Override
	public Scatterer get(int i) { return plates.get(i); }

	@Override
	public String getType() { return "Plates"; }

	/**
	 * fileName, comments and anchor are assigned directly, and each plate is replaced by its own
	 * cloneMe result.
	 */
	@Override
	public ScattererGroupVORPlates cloneMe()
	{
		ScattererGroupVORPlates g = new ScattererGroupVORPlates();
		g.fileName = fileName;
		g.comments = comments;
		g.anchor = anchor;
		for (int i = 0; i < plates.size(); i++)
			g.plates.add(plates.get(i).cloneMe());
		return g;
	}

	/**
	 * Each VOR plate goes through cloneMeToSCPlateDME, and the result is added to the list that
	 * getScattererPlates hands back.
	 */
	public ScattererGroupDMEPlates cloneMeToScattererGroupDME()
	{
		ScattererGroupDMEPlates g = new ScattererGroupDMEPlates();
		g.setFileName(fileName);
		g.setComments(comments);
		g.setAnchor(anchor);
		for (int i = 0; i < plates.size(); i++)
			g.getScattererPlates().add(plates.get(i).cloneMeToSCPlateDME());
		return g;
	}
}
