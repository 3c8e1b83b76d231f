/*
 * Holds one VOR plate scatterer and converts it to its three-line text form, to the two lines the
 * VOR engine reads, to corner vertices and to a DME plate. The String constructor parses what
 * toString writes, and it accepts the ground elevation as an optional fourth token on the second
 * line. toString rounds to two decimals, while toStringToILSCalc writes full precision and puts
 * the material code before the field flag. Material codes are SCPlate material indices plus one,
 * with 0 kept for "No Effect".
 */
package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.OUNPPMUtil;

/**
 * A VOR plate: two bottom end points (feet, local group space, x north and y east), the ground elevation under it,
 * its base elevation, height and tilt, a material (0 "No Effect", then the SCPlate materials shifted by one) and a
 * field flag (1 add, 2 subtract).
 * Text form (three lines):  "VP comment" / "f fieldFlag material gndElevFt" / "x1 y1 x2 y2 baseElevFt heightFt tiltDeg".
 */
public class SCPlateVOR extends Scatterer
{
	protected String name = "VP";
	protected String comment = "";
	protected String distUnit = "f";
	protected int fieldFlag = 1;
	protected int materialCode = 1;
	protected Vec3 ptAFt = new Vec3();
	protected Vec3 ptBFt = new Vec3();
	protected double gndElevFt = 0;
	protected double baseElevationFt = 0;
	protected double heightFt = 1;
	protected double tiltDeg = 0;

	/**
	 * Index 0 is blank so that the codes 1 (add) and 2 (subtract) index directly; code 0 gives an
	 * empty string.
	 */
	protected static final String[] fieldFlagValues = { "", "Add", "Subtract" };

	public SCPlateVOR() {}

	public SCPlateVOR(double ptAFtX, double ptAFtY, double ptBFtX, double ptBFtY, double gndElevFt, double baseElevationFt, double heightFt, double tiltDeg, int materialCode, int fieldFlag, String comment)
	{
		ptAFt = new Vec3(ptAFtX, ptAFtY, 0);
		ptBFt = new Vec3(ptBFtX, ptBFtY, 0);
		this.gndElevFt = gndElevFt;
		this.baseElevationFt = baseElevationFt;
		this.heightFt = heightFt;
		this.tiltDeg = tiltDeg;
		this.materialCode = materialCode;
		// An invalid flag is rejected and the default 1 (add) remains; materialCode is stored
		// without a check.
		setFieldFlag(fieldFlag);
		this.comment = comment;
	}

	public SCPlateVOR(String s) throws Exception
	{
		// Throws unless there are exactly three lines. The field flag is validated, but the
		// material code is taken as parsed, with no range check.
		String[] x = s.trim().split("\\n");
		if (x.length != 3)
			throw new Exception("VOR plate string must have exactly 3 lines:\n" + s + "\n");
		String[] top = x[0].trim().split("\\s+", 2);
		name = top[0].trim();
		if (top.length > 1)
			comment = top[1].trim();
		String[] y = x[1].trim().split("\\s+");
		distUnit = y[0].trim().toLowerCase();
		setFieldFlag(Integer.parseInt(y[1].trim()));
		materialCode = Integer.parseInt(y[2].trim());
		// A second line with only three tokens leaves gndElevFt at 0.
		if (y.length > 3)
			gndElevFt = OUNPPMUtil.parseDouble(y[3].trim());
		String[] z = x[2].trim().split("\\s+");
		ptAFt = new Vec3(OUNPPMUtil.parseDouble(z[0]), OUNPPMUtil.parseDouble(z[1]), 0);
		ptBFt = new Vec3(OUNPPMUtil.parseDouble(z[2]), OUNPPMUtil.parseDouble(z[3]), 0);
		baseElevationFt = OUNPPMUtil.parseDouble(z[4]);
		heightFt = OUNPPMUtil.parseDouble(z[5]);
		tiltDeg = OUNPPMUtil.parseDouble(z[6]);
	}

	@Override
	public Vec3 getPtAFt() { return ptAFt; }
	@Override
	public Vec3 getPtBFt() { return ptBFt; }
	@Override
	public void setPtAFt(Vec3 p) { ptAFt = p; }
	@Override
	public void setPtBFt(Vec3 p) { ptBFt = p; }
	@Override
	public double getBaseElevationFt() { return baseElevationFt; }
	@Override
	public void setBaseElevationFt(double baseElevationFt) { this.baseElevationFt = baseElevationFt; }

	public double getGndElevFt() { return gndElevFt; }
	public void setGndElevFt(double gndElevFt) { this.gndElevFt = gndElevFt; }
	public double getHeightFt() { return heightFt; }
	public void setHeightFt(double heightFt) { this.heightFt = heightFt; }
	public double getTiltDeg() { return tiltDeg; }
	public void setTiltDeg(double tiltDeg) { this.tiltDeg = tiltDeg; }
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }
	public String getDistUnit() { return distUnit; }

	public int getMaterial() { return materialCode; }
	public String getMaterialStr() { return getMaterialStr(materialCode); }
	public void setMaterial(String material)
	{
		// An unknown name leaves the code unchanged and prints nothing.
		int code = getMaterial(material);
		if (code != -1)
			materialCode = code;
	}

	public static String getMaterialStr(int materialCode)
	{
		if (materialCode == 0)
			return "No Effect";
		// Shifts down by one for the SCPlate table, so code 3 asks SCPlate for material 2.
		return SCPlate.getMaterialStr(materialCode - 1);
	}

	public static int getMaterial(String material)
	{
		if (material.trim().equalsIgnoreCase("No Effect"))
			return 0;
		int i = SCPlate.getMaterial(material);
		// A name that SCPlate finds at index 4 returns 5; a name it does not find stays -1.
		return i == -1 ? -1 : i + 1;
	}

	/**
	 * One more than SCPlate for the added "No Effect" code.
	 */
	public static int getNumSupportedMaterials() { return SCPlate.getNumSupportedMaterials() + 1; }

	public int getFieldFlag() { return fieldFlag; }
	public String getFieldFlagStr() { return fieldFlagValues[fieldFlag]; }
	public static String getFieldFlagStr(int code) { return fieldFlagValues[code]; }

	public void setFieldFlag(int flag)
	{
		// Only 1 and 2 are accepted; anything else keeps the previous value.
		if (flag == 1 || flag == 2)
			fieldFlag = flag;
		else
			System.out.println("INVALID Method PARAM: SCPlateVOR::setFieldFlag(" + flag + ")\n  valid params are 1 (add) or 2 (subtract)");
	}

	public void setFieldFlag(String flag)
	{
		String s = flag.trim().toLowerCase();
		if (s.equals("add"))
			fieldFlag = 1;
		else if (s.equals("subtract"))
			fieldFlag = 2;
		else
			System.out.println("INVALID Method PARAM: SCPlateVOR::setFieldFlag(" + flag + ")\n  valid params are 'add' or 'subtract'");
	}

	@Override
	public ArrayList<Vec3> getVertices()
	{
		ArrayList<Vec3> verts = new ArrayList<Vec3>();
		// Same construction as the DME plate: the tilt turns the height vector about the bottom
		// edge, and corners come back top A, top B, bottom B, bottom A. gndElevFt plays no part
		// here.
		Vec3 axis = ptAFt.subtract(ptBFt).normalize();
		Vec3 z = new Vec3(0.0, 0.0, heightFt).rotate(axis, tiltDeg * (Math.PI / 180));
		verts.add(new Vec3(ptAFt.x + z.x, ptAFt.y + z.y, z.z + baseElevationFt));
		verts.add(new Vec3(ptBFt.x + z.x, ptBFt.y + z.y, z.z + baseElevationFt));
		verts.add(new Vec3(ptBFt.x, ptBFt.y, baseElevationFt));
		verts.add(new Vec3(ptAFt.x, ptAFt.y, baseElevationFt));
		return verts;
	}

	@Override
	public SCPlateVOR cloneMe()
	{
		// name and distUnit are copied after construction because the constructor leaves them at
		// their defaults.
		SCPlateVOR p = new SCPlateVOR(ptAFt.x, ptAFt.y, ptBFt.x, ptBFt.y, gndElevFt, baseElevationFt, heightFt, tiltDeg, materialCode, fieldFlag, comment);
		p.name = name;
		p.distUnit = distUnit;
		return p;
	}

	/** The same plate as a DME plate ("No Effect" becomes the DME default material). */
	public SCPlateDME cloneMeToSCPlateDME()
	{
		// "No Effect" has no DME counterpart, so it is sent as "Steel", which the DME mapping
		// turns into Metal. Flag 2 (subtract) becomes DME flag 1, and every other value becomes 0.
		String mat = SCPlateDME.mapILSorGSMaterialToDMEMaterial(materialCode == 0 ? "Steel" : getMaterialStr());
		return new SCPlateDME(ptAFt.x, ptAFt.y, ptBFt.x, ptBFt.y, baseElevationFt, heightFt, tiltDeg, comment, fieldFlag == 2 ? 1 : 0, mat);
	}

	/** The two lines of this plate in the VOR model file: "PLATE material fieldFlag" / "x1 y1 x2 y2 gndElev baseElev height tilt". */
	public String toStringToILSCalc()
	{
		// Numbers use default double formatting without rounding, and the material code comes
		// before the field flag, the reverse of toString's order.
		return "PLATE   " + materialCode + "   " + fieldFlag + "\n"
			+ ptAFt.x + "   " + ptAFt.y + "   " + ptBFt.x + "   " + ptBFt.y + "   " + gndElevFt + "   " + baseElevationFt + "   " + heightFt + "   " + tiltDeg + "\n";
	}

	@Override
	public String toString()
	{
		return name + "\t" + comment + "\n\t" + distUnit + " " + fieldFlag + " " + materialCode + " " + NAVAIDUtil.roundToXDecimalPoints(gndElevFt, 2)
			+ "\n\t" + NAVAIDUtil.roundToXDecimalPoints(ptAFt.x, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptAFt.y, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.x, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.y, 2)
			+ " " + NAVAIDUtil.roundToXDecimalPoints(baseElevationFt, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(heightFt, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(tiltDeg, 2) + "\n";
	}
}
