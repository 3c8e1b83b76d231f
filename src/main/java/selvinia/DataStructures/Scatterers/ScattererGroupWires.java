/*
 * Reads a .wrs wire file into a list of ILS wires, converting VOR wires on the way. The group can
 * then be cloned or moved into place; transformToGlobalPosition works on a cloneMe copy, so this
 * group stays in local coordinates.
 */
package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.Scatterers.Wires.SCWire;
import selvinia.DataStructures.Scatterers.Wires.SCWireVOR;

/**
 * A group of wires, read from a .wrs file (see ScattererGroupBase and SCWire) whose blocks may be ILS wires ("SW") or
 * VOR wires ("VW"); each is turned into an ILS wire.
 */
public class ScattererGroupWires extends ScattererGroupBase
{
	protected ArrayList<SCWire> wires = new ArrayList<SCWire>();

	public ScattererGroupWires() {}

	public ScattererGroupWires(String fileName) throws Exception
	{
		ArrayList<String> blocks = readScattererBlocks(fileName);
		for(int i = 0; i < blocks.size(); i++)
		{
			String b = blocks.get(i).trim();
			// A VOR wire becomes an ILS wire by raising both endpoints by its ground elevation.
			// For example, an endpoint at z = 30 ft with a 200 ft ground elevation becomes z = 230
			// ft. Only the diameter and comment are carried over; every other field keeps the
			// SCWire default.
			if(b.startsWith("VW"))
			{
				SCWireVOR v = new SCWireVOR(b);
				SCWire w = new SCWire();
				w.setPtAFt(v.getPtAFt().add(new Vec3(0, 0, v.getGndElevFt())));
				w.setPtBFt(v.getPtBFt().add(new Vec3(0, 0, v.getGndElevFt())));
				w.setDiameterFt(v.getDiameterFt());
				w.setComment(v.getComment());
				wires.add(w);
			}
			else
				wires.add(new SCWire(b));
		}
	}

	public static ScattererGroupBase loadFromFileILSorVORtoILS(String fileName) throws Exception
	{ return new ScattererGroupWires(fileName); }

	@Override
	public ArrayList<SCWire> getScatterers() { return wires; }
	@Override
	public Scatterer get(int i) { return wires.get(i); }
	@Override
	public String getType() { return "Wires"; }

	public ScattererGroupWires cloneMe()
	{
		ScattererGroupWires g = new ScattererGroupWires();
		g.fileName = fileName;
		g.comments = comments;
		g.anchor = anchor;
		for(int i = 0; i < wires.size(); i++)
			g.wires.add(wires.get(i).cloneMe());
		return g;
	}

	@Override
	public ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput, Vec3 offsetFt, double angleDeg)
	{
		// Works on a clone so that each instance can place the same group at its own offset and
		// angle.
		ScattererGroupWires g = cloneMe();
		g.transformScatterers(offsetFt, angleDeg);
		return g;
	}
}
