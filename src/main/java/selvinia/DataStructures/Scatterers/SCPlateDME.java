/*
 * Holds one DME plate scatterer and converts it between its three-line text form, its corner
 * vertices and an equivalent VOR plate. The String constructor parses what toString writes, so the
 * two must keep the same token order. toString rounds every number to two decimals, so writing a
 * plate and reading it back can shift a value by up to 0.005. The material is stored only as a
 * name from the fixed materials table, and its index there also selects the reflection
 * coefficient. The two static mapping methods translate material names to and from the
 * ILS/glideslope plate names.
 */
package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.OUNPPMUtil;

/**
 * A DME plate: two bottom end points (feet, local group space), base elevation, height, tilt, a field flag
 * (0 add, 1 subtract) and one of the DME model's materials (each with the magnitude of its reflection coefficient).
 * Text form (three lines):  "DP comment" / "f fieldFlag material" / "x1 y1 x2 y2 baseElevFt heightFt tiltDeg".
 */
public class SCPlateDME extends Scatterer
{
	protected String name = "DP";
	protected String comment = "";
	protected String distUnit = "f";
	protected int fieldFlag = 0;
	protected String material = "Metal";
	protected Vec3 ptAFt = new Vec3();
	protected Vec3 ptBFt = new Vec3();
	protected double baseElevationFt = 0;
	protected double heightFt = 1;
	protected double tiltDeg = 0;

	/**
	 * Parallel tables: materials[i] has the reflection coefficient reflectionCoefficients[i], and
	 * mapDMEMaterialToILSorGSMaterial relies on the same order, so a new entry must go in at the
	 * same index in all of them.
	 */
	protected static final String[] materials = { "Metal", "Concrete", "Brick", "Glass", "Wood", "Foliage", "Ground" };
	protected static final double[] reflectionCoefficients = { 1.0, 0.5, 0.4, 0.3, 0.2, 0.1, 0.3 };
	/**
	 * Indexed by fieldFlag, which every constructor and setter in this class keeps at 0 or 1.
	 */
	protected static final String[] fieldFlagValues = { "Add", "Subtract" };

	public SCPlateDME() {}

	public SCPlateDME(double ptAFtX, double ptAFtY, double ptBFtX, double ptBFtY, double baseElevationFt, double heightFt, double tiltDeg, String comment, int fieldFlag, String material)
	{
		ptAFt = new Vec3(ptAFtX, ptAFtY, 0);
		ptBFt = new Vec3(ptBFtX, ptBFtY, 0);
		this.baseElevationFt = baseElevationFt;
		this.heightFt = heightFt;
		this.tiltDeg = tiltDeg;
		this.comment = comment;
		// Any value other than 1 is stored as 0 (add); setMaterial leaves the default Metal in
		// place when the name is unknown.
		this.fieldFlag = fieldFlag == 1 ? 1 : 0;
		setMaterial(material);
	}

	public SCPlateDME(String s) throws Exception
	{
		// Throws when there are not exactly three lines; a second line with fewer than three
		// tokens or a third with fewer than seven throws an index exception, and a non-integer
		// flag throws from Integer.parseInt.
		String[] x = s.trim().split("\\n");
		if (x.length != 3)
			throw new Exception("DME plate string must have exactly 3 lines:\n" + s + "\n");
		// Splitting at most once keeps any spaces inside the comment; with no comment the field
		// stays empty.
		String[] top = x[0].trim().split("\\s+", 2);
		name = top[0].trim();
		if (top.length > 1)
			comment = top[1].trim();
		String[] y = x[1].trim().split("\\s+");
		distUnit = y[0].trim().toLowerCase();
		fieldFlag = Integer.parseInt(y[1].trim()) == 1 ? 1 : 0;
		setMaterial(y[2].trim());
		String[] z = x[2].trim().split("\\s+");
		ptAFt = new Vec3(OUNPPMUtil.parseDouble(z[0]), OUNPPMUtil.parseDouble(z[1]), 0);
		ptBFt = new Vec3(OUNPPMUtil.parseDouble(z[2]), OUNPPMUtil.parseDouble(z[3]), 0);
		baseElevationFt = OUNPPMUtil.parseDouble(z[4]);
		heightFt = OUNPPMUtil.parseDouble(z[5]);
		tiltDeg = OUNPPMUtil.parseDouble(z[6]);
	}

	/** The DME material closest to an ILS/glideslope plate material (SCPlate material names). */
	public static String mapILSorGSMaterialToDMEMaterial(String ilsMaterial)
	{
		// Matching ignores case and surrounding spaces; any name not listed, "steel" included,
		// falls through to Metal.
		String s = ilsMaterial.trim().toLowerCase();
		if (s.equals("concrete"))
			return "Concrete";
		if (s.equals("brick"))
			return "Brick";
		if (s.equals("glass"))
			return "Glass";
		if (s.equals("vinyl") || s.equals("plexiglas") || s.equals("wood"))
			return "Wood";
		if (s.equals("trees"))
			return "Foliage";
		if (s.equals("rock") || s.equals("soil"))
			return "Ground";
		return "Metal";
	}

	/** The ILS/glideslope plate material (SCPlate material name) closest to a DME material. */
	public static String mapDMEMaterialToILSorGSMaterial(String dmeMaterial)
	{
		String[] ils = { "Steel", "Concrete", "Brick", "Glass", "Wood", "Trees", "Soil" };
		// The ils array lines up with materials: "foliage" is index 5 and returns "Trees", and an
		// unknown name (index -1) returns "Steel". Round trips are not always exact: "Vinyl" maps
		// to Wood, which maps back to "Wood".
		int i = getMaterialIndex(dmeMaterial);
		return ils[i < 0 ? 0 : i];
	}

	public static ArrayList<String> getAllValidMaterials()
	{
		ArrayList<String> l = new ArrayList<String>();
		for (int i = 0; i < materials.length; i++)
			l.add(materials[i]);
		return l;
	}

	public static ArrayList<String> getAllValidFieldFlags()
	{
		ArrayList<String> l = new ArrayList<String>();
		for (int i = 0; i < fieldFlagValues.length; i++)
			l.add(fieldFlagValues[i]);
		return l;
	}

	protected static int getMaterialIndex(String m)
	{
		for (int i = 0; i < materials.length; i++)
			if (materials[i].equalsIgnoreCase(m.trim()))
				return i;
		return -1;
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

	public double getHeightFt() { return heightFt; }
	public void setHeightFt(double heightFt) { this.heightFt = heightFt; }
	public double getTiltDeg() { return tiltDeg; }
	public void setTiltDeg(double tiltDeg) { this.tiltDeg = tiltDeg; }
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }
	public String getDistUnit() { return distUnit; }
	public String getMaterial() { return material; }

	public void setMaterial(String material)
	{
		int i = getMaterialIndex(material);
		if (i != -1)
			this.material = materials[i];
		else
			System.out.println("INVALID param: SCPlateDME::setMaterial(" + material + ")... Not modifying plate's material...");
	}

	/**
	 * setMaterial only ever assigns names taken from the table, and the default is Metal, so the
	 * index here is never -1 inside this class; Glass, for example, gives 0.3.
	 */
	public double getReflectionCoefficient() { return reflectionCoefficients[getMaterialIndex(material)]; }

	public int getFieldFlag() { return fieldFlag; }
	public String getFieldFlagStr() { return fieldFlagValues[fieldFlag]; }

	public void setFieldFlag(String flag)
	{
		String s = flag.trim().toLowerCase();
		// Unknown text leaves the current flag unchanged and only prints a message.
		if (s.equals("add"))
			fieldFlag = 0;
		else if (s.equals("subtract"))
			fieldFlag = 1;
		else
			System.out.println("INVALID Method PARAM: SCPlateDME::setFieldFlag(" + flag + ")\n  valid params are 'add' or 'subtract'");
	}

	@Override
	public ArrayList<Vec3> getVertices()
	{
		ArrayList<Vec3> verts = new ArrayList<Vec3>();
		// The vector (0, 0, heightFt) is passed to rotate with the bottom edge's direction as the
		// axis and the tilt in radians. At tilt 0 it stays vertical, so the top corners sit
		// heightFt above baseElevationFt. Corners come back in loop order: top A, top B, bottom B,
		// bottom A. The end points' own z is ignored.
		Vec3 axis = ptAFt.subtract(ptBFt).normalize();
		Vec3 z = new Vec3(0.0, 0.0, heightFt).rotate(axis, tiltDeg * (Math.PI / 180));
		verts.add(new Vec3(ptAFt.x + z.x, ptAFt.y + z.y, z.z + baseElevationFt));
		verts.add(new Vec3(ptBFt.x + z.x, ptBFt.y + z.y, z.z + baseElevationFt));
		verts.add(new Vec3(ptBFt.x, ptBFt.y, baseElevationFt));
		verts.add(new Vec3(ptAFt.x, ptAFt.y, baseElevationFt));
		return verts;
	}

	@Override
	public SCPlateDME cloneMe()
	{
		SCPlateDME p = new SCPlateDME(ptAFt.x, ptAFt.y, ptBFt.x, ptBFt.y, baseElevationFt, heightFt, tiltDeg, comment, fieldFlag, material);
		// The constructor resets name and distUnit to their defaults, so they are copied
		// afterwards.
		p.name = name;
		p.distUnit = distUnit;
		return p;
	}

	/** The same plate as a VOR plate (on ground elevation 0). */
	public SCPlateVOR cloneMeToSCPlateVOR()
	{
		// VOR flag codes are one higher: add 0 becomes 1 and subtract 1 becomes 2. The material
		// name goes through its ILS name to a VOR code.
		return new SCPlateVOR(ptAFt.x, ptAFt.y, ptBFt.x, ptBFt.y, 0, baseElevationFt, heightFt, tiltDeg,
			SCPlateVOR.getMaterial(mapDMEMaterialToILSorGSMaterial(material)), fieldFlag == 1 ? 2 : 1, comment);
	}

	@Override
	public String toString()
	{
		return name + "\t" + comment + "\n\t" + distUnit + " " + fieldFlag + " " + material
			+ "\n\t" + NAVAIDUtil.roundToXDecimalPoints(ptAFt.x, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptAFt.y, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.x, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.y, 2)
			+ " " + NAVAIDUtil.roundToXDecimalPoints(baseElevationFt, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(heightFt, 2) + " " + NAVAIDUtil.roundToXDecimalPoints(tiltDeg, 2) + "\n";
	}
}
