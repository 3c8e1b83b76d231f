package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import selvinia.DataStructures.Scatterers.Wires.SCWireVOR;

/**
 * A VOR scatterer group (plates or wires). Local space: x north, y east (feet). Placed in the VOR model file,
 * the group is first turned so that north lies on the green (y) axis, then moved to its global position
 * (x east, y north, feet).
 */
public abstract class ScattererGroupBaseVOR extends ScattererGroupBase
{
	public abstract ScattererGroupBaseVOR cloneMe();

	/** A copy with the x and y of every point swapped: north on the green (y) axis, east on x. */
	public ScattererGroupBaseVOR transformToGreenAxisAsNorth()
	{
		ScattererGroupBaseVOR g = cloneMe();
		for (int i = 0; i < g.getScattererCount(); i++)
		{
			Scatterer s = g.get(i);
			Vec3 a = s.getPtAFt();
			Vec3 b = s.getPtBFt();
			s.setPtAFt(new Vec3(a.y, a.x, a.z));
			s.setPtBFt(new Vec3(b.y, b.x, b.z));
		}
		return g;
	}

	/**
	 * A copy turned by angleDeg (clockwise, or counterclockwise if asked) about the anchor, moved by offsetFt
	 * (z raises the base of every scatterer) and set on the given ground elevation (added to each scatterer's own).
	 */
	public ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput, boolean positiveRotationIsCounterClockwise, Vec3 offsetFt, Double groundElevationFt, double angleDeg)
	{
		ScattererGroupBaseVOR g = cloneMe();
		g.transformScatterers(offsetFt, positiveRotationIsCounterClockwise ? -angleDeg : angleDeg);
		double gnd = groundElevationFt == null ? 0.0 : groundElevationFt.doubleValue();
		for (int i = 0; i < g.getScattererCount(); i++)
		{
			Scatterer s = g.get(i);
			if (s instanceof SCPlateVOR)
				((SCPlateVOR) s).setGndElevFt(((SCPlateVOR) s).getGndElevFt() + gnd);
			else if (s instanceof SCWireVOR)
				((SCWireVOR) s).setGndElevFt(((SCWireVOR) s).getGndElevFt() + gnd);
		}
		return g;
	}

	@Override
	public ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput, Vec3 offsetFt, double angleDeg)
	{
		return transformToGlobalPosition(useBottomVertsOnlyForGeneratingDatOutput, false, offsetFt, 0.0, angleDeg);
	}

	/** The two lines of each scatterer for the VOR model file (see SCPlateVOR, SCWireVOR). */
	@Override
	public String toStringToILSCalc()
	{
		String s = "";
		for (int i = 0; i < getScattererCount(); i++)
		{
			Scatterer sc = get(i);
			if (sc instanceof SCPlateVOR)
				s += ((SCPlateVOR) sc).toStringToILSCalc();
			else if (sc instanceof SCWireVOR)
				s += ((SCWireVOR) sc).toStringToILSCalc();
		}
		return s;
	}
}
