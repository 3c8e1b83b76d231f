/*
 * Holds a straight wire as two end points in feet plus a diameter, read from and written back to a
 * three-line text form. The two ends are live Vec3 objects: the point setters replace them and
 * setBaseElevationFt moves them, while getVertices and cloneMe hand out copies. cloneMeToSCWireVOR
 * turns the wire into the VOR wire type with a ground elevation of zero.
 */
package selvinia.DataStructures.Scatterers.Wires;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.Scatterers.Scatterer;
import selvinia.OUNPPMUtil;

/**
 * A straight wire between two points (feet, z is the height of each end) with a diameter.
 * Text form (three lines, like SCPlate):  "SW comment" / "f diameterFt" / "x1 y1 z1 x2 y2 z2".
 */
public class SCWire extends Scatterer
{
	protected String name = "SW";
	protected String comment = "";
	protected String distUnit = "f";
	protected Vec3 ptAFt = new Vec3();
	protected Vec3 ptBFt = new Vec3();
	protected double diameterFt = 0;

	public SCWire() {}

	/**
	 * Both ends get the same height, so a wire built here is level; the name and distance unit
	 * keep their defaults.
	 */
	public SCWire(double ptAFtX, double ptAFtY, double ptBFtX, double ptBFtY, double heightFt, double diameterFt, String comment)
	{
		ptAFt = new Vec3(ptAFtX, ptAFtY, heightFt);
		ptBFt = new Vec3(ptBFtX, ptBFtY, heightFt);
		this.diameterFt = diameterFt;
		this.comment = comment;
	}

	public SCWire(String s) throws Exception
	{
		// Leading and trailing blank lines are trimmed first, so only the three content lines
		// count; any other line count throws.
		String[] x = s.trim().split("\\n");
		if(x.length != 3)
			throw new Exception("Wire constructor string must have exactly 3 lines:\n"+s+"\n");
		// The first token is the name and the rest of the line, if there is any, is the comment,
		// so a comment may contain spaces.
		String[] topLine = x[0].trim().split("\\s+",2);
		name = topLine[0].trim();
		if(topLine.length > 1)
			comment = topLine[1].trim();
		String[] y = x[1].trim().split("\\s+");
		distUnit = y[0].trim().toLowerCase();
		diameterFt = OUNPPMUtil.parseDouble(y[1].trim());
		// Six numbers x1 y1 z1 x2 y2 z2 are expected; extra tokens are ignored and fewer throw an
		// index exception.
		String[] z = x[2].trim().split("\\s+");
		ptAFt = new Vec3(OUNPPMUtil.parseDouble(z[0]), OUNPPMUtil.parseDouble(z[1]), OUNPPMUtil.parseDouble(z[2]));
		ptBFt = new Vec3(OUNPPMUtil.parseDouble(z[3]), OUNPPMUtil.parseDouble(z[4]), OUNPPMUtil.parseDouble(z[5]));
	}

	@Override
	public Vec3 getPtAFt() { return ptAFt; }
	@Override
	public Vec3 getPtBFt() { return ptBFt; }
	@Override
	public void setPtAFt(Vec3 p) { ptAFt = p; }
	@Override
	public void setPtBFt(Vec3 p) { ptBFt = p; }

	/** The lower end of the wire. */
	@Override
	public double getBaseElevationFt() { return Math.min(ptAFt.z, ptBFt.z); }
	@Override
	public void setBaseElevationFt(double baseElevationFt)
	{
		// Shifts both ends by the same amount, so the wire keeps its length and slope: ends at z
		// 10 and 30 set to a base of 50 give dz 40, and the ends move to 50 and 70.
		double dz = baseElevationFt - getBaseElevationFt();
		ptAFt.z += dz;
		ptBFt.z += dz;
	}

	public double getDiameterFt() { return diameterFt; }
	public void setDiameterFt(double diameterFt) { this.diameterFt = diameterFt; }
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }
	public String getDistUnit() { return distUnit; }

	@Override
	public ArrayList<Vec3> getVertices()
	{
		ArrayList<Vec3> verts = new ArrayList<Vec3>();
		verts.add(ptAFt.cloneMe());
		verts.add(ptBFt.cloneMe());
		return verts;
	}

	@Override
	public SCWire cloneMe()
	{
		// Copies every field with new Vec3 ends, so moving the copy's points leaves this wire
		// alone.
		SCWire w = new SCWire();
		w.name = name;
		w.comment = comment;
		w.distUnit = distUnit;
		w.ptAFt = ptAFt.cloneMe();
		w.ptBFt = ptBFt.cloneMe();
		w.diameterFt = diameterFt;
		return w;
	}

	/** The same wire as a VOR wire (same points, ground elevation 0). */
	public SCWireVOR cloneMeToSCWireVOR()
	{ return new SCWireVOR(ptAFt.cloneMe(), ptBFt.cloneMe(), 0.0, diameterFt, comment); }

	@Override
	public String toString()
	{
		// Uses the same three-line form that the string constructor reads, with the diameter
		// rounded to 4 decimals and the coordinates to 2, so a value read back may differ
		// slightly.
		return name + "\t" + comment + "\n\t" + distUnit + " " + NAVAIDUtil.roundToXDecimalPoints(diameterFt,4) + "\n\t"
			+ NAVAIDUtil.roundToXDecimalPoints(ptAFt.x,2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptAFt.y,2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptAFt.z,2) + " "
			+ NAVAIDUtil.roundToXDecimalPoints(ptBFt.x,2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.y,2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.z,2) + "\n";
	}
}
