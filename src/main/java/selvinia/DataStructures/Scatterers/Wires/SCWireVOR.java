/*
 * Holds a VOR wire as two end points in feet in a north/east/height frame, plus a ground elevation
 * and a diameter. It reads and writes the same three-line text form as the plain wire, with an
 * optional ground elevation after the diameter, and also writes the two-line WIRE form at full
 * precision. The range and bearing accessors convert each end between its x/y coordinates and
 * polar form and keep the height unchanged.
 */
package selvinia.DataStructures.Scatterers.Wires;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.Scatterers.Scatterer;
import selvinia.OUNPPMUtil;

/**
 * A VOR wire between two points (feet, local group space: x north, y east, z the height of each end above the
 * wire's ground elevation) with a diameter.
 * Text form (three lines):  "VW comment" / "f diameterFt gndElevFt" / "x1 y1 z1 x2 y2 z2".
 */
public class SCWireVOR extends Scatterer
{
	protected String name = "VW";
	protected String comment = "";
	protected String distUnit = "f";
	protected Vec3 ptAFt = new Vec3();
	protected Vec3 ptBFt = new Vec3();
	protected double gndElevFt = 0;
	protected double diameterFt = 0;

	public SCWireVOR() {}

	/**
	 * Stores the given Vec3 objects themselves, not copies; cloneMe passes in fresh copies, so a
	 * clone shares no point with this wire.
	 */
	public SCWireVOR(Vec3 ptAFt, Vec3 ptBFt, double gndElevFt, double diameterFt, String comment)
	{
		this.ptAFt = ptAFt;
		this.ptBFt = ptBFt;
		this.gndElevFt = gndElevFt;
		this.diameterFt = diameterFt;
		this.comment = comment;
	}

	public SCWireVOR(String s) throws Exception
	{
		String[] x = s.trim().split("\\n");
		if (x.length != 3)
			throw new Exception("VOR wire string must have exactly 3 lines:\n" + s + "\n");
		String[] top = x[0].trim().split("\\s+", 2);
		name = top[0].trim();
		if (top.length > 1)
			comment = top[1].trim();
		String[] y = x[1].trim().split("\\s+");
		distUnit = y[0].trim().toLowerCase();
		diameterFt = OUNPPMUtil.parseDouble(y[1].trim());
		// The ground elevation is optional and stays 0 when the line holds only the unit and the
		// diameter.
		if (y.length > 2)
			gndElevFt = OUNPPMUtil.parseDouble(y[2].trim());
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
		// Raises or lowers both ends together so that the lower end lands on the given value.
		double dz = baseElevationFt - getBaseElevationFt();
		ptAFt.z += dz;
		ptBFt.z += dz;
	}

	public double getGndElevFt() { return gndElevFt; }
	public void setGndElevFt(double gndElevFt) { this.gndElevFt = gndElevFt; }
	public double getDiameterFt() { return diameterFt; }
	public void setDiameterFt(double diameterFt) { this.diameterFt = diameterFt; }
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }
	public String getDistUnit() { return distUnit; }

	// Range (horizontal, feet), bearing (degrees clockwise from north) and altitude of each end.
	public double getRangeFtPt1() { return Math.hypot(ptAFt.x, ptAFt.y); }
	public double getRangeFtPt2() { return Math.hypot(ptBFt.x, ptBFt.y); }
	/**
	 * atan2(y, x) with x north and y east gives a bearing clockwise from north in the range -180
	 * to 180; an end at (0, 100) has range 100 and bearing 90.
	 */
	public double getBearingDegPt1() { return Math.toDegrees(Math.atan2(ptAFt.y, ptAFt.x)); }
	public double getBearingDegPt2() { return Math.toDegrees(Math.atan2(ptBFt.y, ptBFt.x)); }
	public double getAltPt1() { return ptAFt.z; }
	public double getAltPt2() { return ptBFt.z; }

	/**
	 * Each range or bearing setter reads the other polar value from the current point and rebuilds
	 * the end with polar, which replaces the Vec3. An end at the origin has bearing 0, so setting
	 * its range places it due north.
	 */
	public void setRangeFtPt1(double r) { ptAFt = polar(r, getBearingDegPt1(), ptAFt.z); }
	public void setRangeFtPt2(double r) { ptBFt = polar(r, getBearingDegPt2(), ptBFt.z); }
	public void setBearingDegPt1(double b) { ptAFt = polar(getRangeFtPt1(), b, ptAFt.z); }
	public void setBearingDegPt2(double b) { ptBFt = polar(getRangeFtPt2(), b, ptBFt.z); }
	public void setAltPt1(double a) { ptAFt.z = a; }
	public void setAltPt2(double a) { ptBFt.z = a; }

	/**
	 * Inverse of the range and bearing getters: range 100 at bearing 90 gives x equal to 0 up to
	 * rounding, and y equal to 100.
	 */
	protected static Vec3 polar(double rangeFt, double bearingDeg, double z)
	{
		double b = Math.toRadians(bearingDeg);
		return new Vec3(rangeFt * Math.cos(b), rangeFt * Math.sin(b), z);
	}

	@Override
	public ArrayList<Vec3> getVertices()
	{
		ArrayList<Vec3> verts = new ArrayList<Vec3>();
		verts.add(ptAFt.cloneMe());
		verts.add(ptBFt.cloneMe());
		return verts;
	}

	@Override
	public SCWireVOR cloneMe()
	{
		// Copies the ends and passes them to the constructor, then copies the name and unit, which
		// that constructor leaves at their defaults.
		SCWireVOR w = new SCWireVOR(ptAFt.cloneMe(), ptBFt.cloneMe(), gndElevFt, diameterFt, comment);
		w.name = name;
		w.distUnit = distUnit;
		return w;
	}

	/** The two lines of this wire in the VOR model file: "WIRE diameter" / "x1 y1 z1 x2 y2 z2 gndElev". */
	public String toStringToILSCalc()
	{
		// Values are written unrounded in Java's default double format, unlike toString, and the
		// ground elevation follows the six coordinates.
		return "WIRE   " + diameterFt + "\n"
			+ ptAFt.x + "   " + ptAFt.y + "   " + ptAFt.z + "   " + ptBFt.x + "   " + ptBFt.y + "   " + ptBFt.z + "   " + gndElevFt + "\n";
	}

	@Override
	public String toString()
	{
		return name + "\t" + comment + "\n\t" + distUnit + " " + NAVAIDUtil.roundToXDecimalPoints(diameterFt, 4) + " " + NAVAIDUtil.roundToXDecimalPoints(gndElevFt, 2) + "\n\t"
			+ NAVAIDUtil.roundToXDecimalPoints(ptAFt.x, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptAFt.y, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptAFt.z, 2) + " "
			+ NAVAIDUtil.roundToXDecimalPoints(ptBFt.x, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.y, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.z, 2) + "\n";
	}
}
