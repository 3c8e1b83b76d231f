package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.BoundingBox;

/**
 * A group of scatterers read from one file (.psc plates, .wrs wires), in the group's local space (feet).
 * File form: an optional comment line starting with "CM" (its first token after CM names the file, which is what
 * the ILS model file reads back), then each scatterer as its three text lines (SCPlate, SCWire).
 */
public abstract class ScattererGroupBase
{
	/** The point the group turns about when placed: its local origin or the centre of its footprint. */
	public enum RotationAnchor { ORIGIN, CENTER }

	protected String fileName = "";
	protected String comments = "";
	protected RotationAnchor anchor = RotationAnchor.ORIGIN;

	/** The live list of scatterers of this group. */
	public abstract ArrayList getScatterers();

	/**
	 * A copy of this group turned by angleDeg (clockwise, about the anchor) and moved by offsetFt (z raises the
	 * base of every scatterer). Both plate end points are the bottom vertices, so the flag changes nothing here.
	 */
	public abstract ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput, Vec3 offsetFt, double angleDeg);

	public Scatterer get(int i) { return (Scatterer)getScatterers().get(i); }
	public int getScattererCount() { return getScatterers().size(); }

	public String getType()
	{ return fileName.toLowerCase().endsWith(".wrs") ? "Wires" : "Plates"; }

	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getComments() { return comments; }
	public void setComments(String comments) { this.comments = comments; }
	public void setAnchor(RotationAnchor anchor) { this.anchor = anchor; }

	public BoundingBox getBoundingBox()
	{
		ArrayList<Vec3> pts = new ArrayList<Vec3>();
		for(int i = 0; i < getScattererCount(); i++)
			pts.addAll(get(i).getVertices());
		return new BoundingBox(pts);
	}

	/** Turns and moves the scatterers of this group in place (see transformToGlobalPosition). */
	protected void transformScatterers(Vec3 offsetFt, double angleDeg)
	{
		Vec3 pivot = new Vec3();
		if(anchor == RotationAnchor.CENTER)
		{
			pivot = getBoundingBox().getCenterPt();
			pivot.z = 0;
		}
		Vec3 up = new Vec3(0.0, 0.0, 1.0);
		double rad = -angleDeg * Math.PI / 180.0;
		for(int i = 0; i < getScattererCount(); i++)
		{
			Scatterer s = get(i);
			double base = s.getBaseElevationFt();
			s.setPtAFt(s.getPtAFt().subtract(pivot).rotate(up, rad).add(pivot).add(new Vec3(offsetFt.x, offsetFt.y, 0)));
			s.setPtBFt(s.getPtBFt().subtract(pivot).rotate(up, rad).add(pivot).add(new Vec3(offsetFt.x, offsetFt.y, 0)));
			s.setBaseElevationFt(base + offsetFt.z);
		}
	}

	/** Reads the comment line and returns the three-line text of each scatterer of a group file. */
	protected ArrayList<String> readScattererBlocks(String fileName) throws Exception
	{
		String text = NAVAIDUtil.readASCIITextFile(fileName);
		if(text == null)
			throw new Exception("Cannot read scatterer group file '" + fileName + "'");
		this.fileName = fileName;
		String[] lines = text.split("\\r?\\n");
		ArrayList<String> blocks = new ArrayList<String>();
		for(int i = 0; i < lines.length; i++)
		{
			String l = lines[i].trim();
			if(l.length() == 0 || l.startsWith("SG"))
				continue;
			if(l.startsWith("CM"))
			{
				// the file's name in the line gives way to the path it was read from, which the ILS model file names
				String[] t = l.split("\\s+", 3);
				if(comments.length() == 0)
					comments = "CM   " + fileName + (t.length > 2 ? "   " + t[2] : "");
				continue;
			}
			if(i + 2 >= lines.length)
				throw new Exception("Incomplete scatterer at line " + (i + 1) + " of '" + fileName + "'");
			blocks.add(lines[i] + "\n" + lines[i + 1] + "\n" + lines[i + 2]);
			i += 2;
		}
		return blocks;
	}

	/** The group in its file form. */
	public String toStringToFile()
	{
		String s = comments.length() == 0 ? "" : comments + "\n";
		for(int i = 0; i < getScattererCount(); i++)
			s += get(i).toString();
		return s;
	}

	/** The group's block of the ILS model file: "SG", the comment lines (file name, placement), the scatterers. */
	public String toStringToILSCalc()
	{ return "SG  " + getScattererCount() + " " + getType() + "\n" + toStringToFile(); }
}
