/*
 * Holds a DME path as control points stored in the units of the chosen coordinate system, and
 * turns each point into Cartesian feet only when the point is used, through toCartesian. The
 * key=value map form writes the raw stored numbers, the system name, the speed and the sample
 * count, so a round trip keeps the chosen system. toStringToILSCalc writes a SECTION 12 block,
 * shifting each point by an optional offset and giving every segment a speed and a step length.
 * generatePoints samples each straight segment evenly at one constant speed.
 */
package selvinia.DataStructures.FlightParameters;

import Geom.Vec3;

import java.util.ArrayList;
import java.util.Locale;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.OUNPPMUtil;

/**
 * A DME flight path through user defined control points, flown in straight segments at one speed with a
 * number of samples per segment. The points are kept in the chosen coordinate system: Cartesian (x, y, z feet),
 * spherical (range feet, azimuth deg, elevation deg) or plane polar (range feet, azimuth deg, z feet).
 * The engine gets them as Cartesian feet (SECTION 12, TYPE SEGMENTED or DISTANCE).
 */
public class FPDMEUserDefinedApproach extends FPDME
{
	public enum COORD_SYS_TYPE { CARTESIAN, SPHERICAL, PLANE_POLAR }

	/** SEGMENTED: results against distance (NM) along the path; DISTANCE: against distance in feet. */
	public enum PLOT_TYPE { SEGMENTED, DISTANCE }

	/**
	 * Numbers are stored in the units of coordinateSystem. Changing the system reinterprets these
	 * numbers; it does not convert them.
	 */
	protected ArrayList<Vec3> controlPoints = new ArrayList<Vec3>();
	protected COORD_SYS_TYPE coordinateSystem = COORD_SYS_TYPE.CARTESIAN;
	protected PLOT_TYPE plotType = PLOT_TYPE.SEGMENTED;
	/**
	 * Stored as a double. generatePoints rounds it and uses at least 1; toStringToILSCalc divides
	 * by it with a floor of 1.0.
	 */
	protected double numSamplesPerSegment = 50;
	protected double velocityKnots = 118.5;

	public FPDMEUserDefinedApproach()
	{
		// Default path: from x 30380 ft at 1600 ft height down to x -5000 ft at 50 ft, with y at 0
		// throughout.
		controlPoints.add(new Vec3(30380.0, 0.0, 1600.0));
		controlPoints.add(new Vec3(-5000.0, 0.0, 50.0));
	}

	@Override
	public String getFlightType() { return "User Defined"; }

	public ArrayList<Vec3> getControlPoints() { return controlPoints; }
	public COORD_SYS_TYPE getCoordinateSystem() { return coordinateSystem; }
	public void setCoordinateSystem(COORD_SYS_TYPE c) { coordinateSystem = c; }
	public PLOT_TYPE getPlotType() { return plotType; }
	public void setPlotType(PLOT_TYPE p) { plotType = p; }
	public double getNumSamplesPerSegment() { return numSamplesPerSegment; }
	public void setNumSamplesPerSegment(double n) { numSamplesPerSegment = n; }
	public double getVelocityKnots() { return velocityKnots; }
	public void setVelocityKnots(double v) { velocityKnots = v; }

	/** A control point as Cartesian feet. */
	public Vec3 toCartesian(Vec3 p)
	{
		if (coordinateSystem == COORD_SYS_TYPE.SPHERICAL)
		{
			// Range is in x, azimuth in y and elevation in z. For example, range 1000 at azimuth
			// 90 and elevation 0 gives about (0, 1000, 0).
			double az = Math.toRadians(p.y), el = Math.toRadians(p.z);
			return new Vec3(p.x * Math.cos(el) * Math.cos(az), p.x * Math.cos(el) * Math.sin(az), p.x * Math.sin(el));
		}
		// Only range and azimuth become x and y; z passes through as given.
		if (coordinateSystem == COORD_SYS_TYPE.PLANE_POLAR)
			return new Vec3(p.x * Math.cos(Math.toRadians(p.y)), p.x * Math.sin(Math.toRadians(p.y)), p.z);
		return new Vec3(p);
	}

	@Override
	public DatEnvironmentMap getLocalDataMapForSerialization()
	{
		DatEnvironmentMap m = new DatEnvironmentMap();
		m.getMap().put("coordinateSystem", coordinateSystem.name());
		m.getMap().put("plotType", plotType.name());
		m.getMap().put("numSamplesPerSegment", Double.toString(numSamplesPerSegment));
		m.getMap().put("velocityKnots", Double.toString(velocityKnots));
		// The count tells deserialization how many controlPointN keys to read.
		m.getMap().put("numControlPoints", Integer.toString(controlPoints.size()));
		for (int i = 0; i < controlPoints.size(); i++)
			m.getMap().put("controlPoint" + i, controlPoints.get(i).x + " " + controlPoints.get(i).y + " " + controlPoints.get(i).z);
		return m;
	}

	@Override
	public boolean populateFromDataMapForDeserialization(DatEnvironmentMap m)
	{
		try {
			// A missing key or a bad value throws into the catch, and the method returns false.
			// Fields already assigned before the failing step keep their new values.
			coordinateSystem = COORD_SYS_TYPE.valueOf(m.getMap().get("coordinateSystem").trim());
			plotType = PLOT_TYPE.valueOf(m.getMap().get("plotType").trim());
			numSamplesPerSegment = OUNPPMUtil.parseDouble(m.getMap().get("numSamplesPerSegment"));
			velocityKnots = OUNPPMUtil.parseDouble(m.getMap().get("velocityKnots"));
			int n = Integer.parseInt(m.getMap().get("numControlPoints").trim());
			// The list is cleared only after the count has parsed, so a bad header leaves the old
			// points in place.
			controlPoints.clear();
			for (int i = 0; i < n; i++)
			{
				// Values are split on runs of whitespace after trimming. A line with fewer than
				// three numbers throws.
				String[] t = m.getMap().get("controlPoint" + i).trim().split("\\s+");
				controlPoints.add(new Vec3(OUNPPMUtil.parseDouble(t[0]), OUNPPMUtil.parseDouble(t[1]), OUNPPMUtil.parseDouble(t[2])));
			}
			return true;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public String toStringToILSCalc() { return toStringToILSCalc(null); }

	@Override
	public String toStringToILSCalc(Vec3 runwayOffsetToAccomodateDMECoordinateSystemOrigin)
	{
		// A null offset is treated as a zero shift.
		Vec3 offset = runwayOffsetToAccomodateDMECoordinateSystemOrigin == null ? new Vec3() : runwayOffsetToAccomodateDMECoordinateSystemOrigin;
		Vec3 transformedDatum = new Vec3(datumFt).add(offset);
		// There are 1.68780986 ft/s in one knot, so 118.5 kn gives about 200.0 ft/s. INCREMENT is
		// 0.2 s of travel at that speed, about 40.0 ft, which matches the DATA RATE of .20.
		double velFtPerSec = velocityKnots * 1.68780986;
		String out = "SECTION 12\n"+
				"           = FLIGHT PATH\n"+
				"           FAF      : " + String.format(Locale.ENGLISH, "%5.4g", finalApproachFixNMI) + "  NAUTICAL MILES\n"+
				"           DATUM    : " + String.format(Locale.ENGLISH, "%8.6g %8.6g %8.6g", transformedDatum.x, transformedDatum.y, transformedDatum.z) + "\n"+
				"           TYPE     : " + plotType.name() + "     (DISTANCE,MEASURED,SEGMENTED,STRAIGHT,\n"+
				"         *                           RADIAL,ORBIT)\n"+
				"           VELOCITY : " + String.format(Locale.ENGLISH, "%8.6g", velFtPerSec) + "\n"+
				"           INCREMENT: " + String.format(Locale.ENGLISH, "%8.6g", velFtPerSec * 0.2) + "\n"+
				"           DATA RATE:     .20\n"+
				"         *  IF \"segmented\" or \"distance\" ENTER SEGMENT #,X,Y,Z,VELOCITY AND\n"+
				"         *      INCREMENT\n"+
				"        ##    XS       YS       ZS      VEL      INC\n"+
				"        -- -------- -------- -------- -------- --------\n";
		for (int i = 0; i < controlPoints.size(); i++)
		{
			Vec3 p = toCartesian(controlPoints.get(i)).add(offset);
			double inc = 0.0;
			// Step is segment length divided by samples. For the default points this is about
			// 35413.9 ft / 50 ≈ 708.3 ft. The offset cancels out in the difference. The last point
			// has no next segment, so its VEL and INC are written as 0.
			if (i + 1 < controlPoints.size())
				inc = toCartesian(controlPoints.get(i + 1)).subtract(toCartesian(controlPoints.get(i))).magnitude() / Math.max(1.0, numSamplesPerSegment);
			// Segment numbers start at 01.
			out += String.format(Locale.ENGLISH, "        %02d %8.6g %8.6g %8.6g %8.6g %8.6g\n", i + 1, p.x, p.y, p.z,
				i + 1 < controlPoints.size() ? velFtPerSec : 0.0, inc);
		}
		return out;
	}

	@Override
	public void fromStringILSCalc(String flightParamFromDat) throws Exception
	{
		System.out.println("FPDMEUserDefinedApproach::fromStringILSCalc... the path is read back from its <FPDME> block.");
	}

	/** numSamplesPerSegment points along each segment (and the last control point), at the set speed. */
	@Override
	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		double velFtPerSec = velocityKnots * 1.68780986;
		// With 50 samples, j runs from 0 to 49, giving fractions 0, 0.02, … 0.98 along each
		// segment.
		int n = (int) Math.max(1, Math.round(numSamplesPerSegment));
		// With fewer than two points the loop never runs and nothing is added.
		for (int i = 0; i + 1 < controlPoints.size(); i++)
		{
			Vec3 a = toCartesian(controlPoints.get(i));
			Vec3 b = toCartesian(controlPoints.get(i + 1));
			Vec3 dir = b.subtract(a);
			// A zero-length segment gets zero velocity instead of a normalized zero vector.
			Vec3 v = dir.magnitude() > 0 ? dir.normalize().multiply(velFtPerSec) : new Vec3();
			for (int j = 0; j < n; j++)
			{
				// A segment's end point is not added here, because it is the next segment's j = 0
				// point. This keeps shared points from appearing twice.
				pos.add(a.add(dir.multiply((double) j / n)));
				vel.add(v);
			}
			// The end point is added only after the final segment, carrying that segment's
			// velocity. Two points with 50 samples give 51 positions.
			if (i + 2 == controlPoints.size())
			{
				pos.add(b);
				vel.add(v);
			}
		}
	}
}
