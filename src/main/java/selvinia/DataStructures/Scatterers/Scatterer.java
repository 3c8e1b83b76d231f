package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.BoundingBox;

/**
 * A single scatterer (plate or wire) of a scatterer group, given by two end points in the group's local space (feet).
 */
public abstract class Scatterer
{
	public Scatterer() {}

	public abstract Vec3 getPtAFt();
	public abstract Vec3 getPtBFt();
	public abstract void setPtAFt(Vec3 p);
	public abstract void setPtBFt(Vec3 p);
	public abstract double getBaseElevationFt();
	public abstract void setBaseElevationFt(double baseElevationFt);

	/** Physical vertices of the scatterer (in local object space). */
	public abstract ArrayList<Vec3> getVertices();

	public abstract Scatterer cloneMe();

	public Vec3 getCenterPoint()
	{ return new BoundingBox(getVertices()).getCenterPt(); }
}
