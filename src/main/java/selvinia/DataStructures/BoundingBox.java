package selvinia.DataStructures;

import Geom.Vec3;

import java.util.ArrayList;

/**
 * Axis aligned box around a set of points (feet).
 */
public class BoundingBox
{
	Vec3 min = new Vec3();
	Vec3 max = new Vec3();

	public BoundingBox(ArrayList<Vec3> pts)
	{
		if(pts.isEmpty())
			return;
		min = pts.get(0).cloneMe();
		max = pts.get(0).cloneMe();
		for(int i = 1; i < pts.size(); i++)
		{
			Vec3 p = pts.get(i);
			min.x = Math.min(min.x, p.x);  max.x = Math.max(max.x, p.x);
			min.y = Math.min(min.y, p.y);  max.y = Math.max(max.y, p.y);
			min.z = Math.min(min.z, p.z);  max.z = Math.max(max.z, p.z);
		}
	}

	public Vec3 getMin() { return min; }

	public Vec3 getCenterPt()
	{ return new Vec3((min.x + max.x) / 2.0, (min.y + max.y) / 2.0, (min.z + max.z) / 2.0); }

	/** Lengths of the box along x, y and z. */
	public Vec3 getlxlylz()
	{ return new Vec3(max.x - min.x, max.y - min.y, max.z - min.z); }
}
