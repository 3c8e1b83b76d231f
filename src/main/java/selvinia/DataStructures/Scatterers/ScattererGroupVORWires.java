package selvinia.DataStructures.Scatterers;

import java.util.ArrayList;

import selvinia.DataStructures.Scatterers.Wires.SCWire;
import selvinia.DataStructures.Scatterers.Wires.SCWireVOR;

/**
 * A group of VOR wires, read from a .wrs file whose blocks may be ILS wires ("SW") or VOR wires ("VW");
 * each is turned into a VOR wire.
 */
public class ScattererGroupVORWires extends ScattererGroupBaseVOR
{
	protected ArrayList<SCWireVOR> wires = new ArrayList<SCWireVOR>();

	public ScattererGroupVORWires() {}

	public ScattererGroupVORWires(String fileName) throws Exception
	{
		ArrayList<String> blocks = readScattererBlocks(fileName);
		for (int i = 0; i < blocks.size(); i++)
		{
			String b = blocks.get(i).trim();
			if (b.startsWith("SW"))
				wires.add(new SCWire(b).cloneMeToSCWireVOR());
			else
				wires.add(new SCWireVOR(b));
		}
	}

	public static ScattererGroupBase loadFromFileILSorVORtoVOR(String fileName) throws Exception
	{
		return new ScattererGroupVORWires(fileName);
	}

	@Override
	public ArrayList<SCWireVOR> getScatterers() { return wires; }
	@Override
	public Scatterer get(int i) { return wires.get(i); }

	@Override
	public String getType() { return "Wires"; }

	@Override
	public ScattererGroupVORWires cloneMe()
	{
		ScattererGroupVORWires g = new ScattererGroupVORWires();
		g.fileName = fileName;
		g.comments = comments;
		g.anchor = anchor;
		for (int i = 0; i < wires.size(); i++)
			g.wires.add(wires.get(i).cloneMe());
		return g;
	}
}
