/*
 * Turns a list of control points into sampled flight positions and velocities, and reads and
 * writes its settings in the ILSCalc model text. generatePoints interpolates each segment in the
 * points' own coordinate system, converts each sample to Cartesian, shifts it by the x and y
 * offsets and gives it a velocity of the set speed along the path. setDomainVariable keeps
 * analysisType in step with the domain variable.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import Units.AftrUnits;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.SELVINIAApp;

/**
 * A flight through a list of control points, sampled between them at a linear (ft) or angular (deg) increment.
 * Control points are (x, y, z) in CARTESIAN, (range, azimuth deg, elevation deg) in SPHERICAL and
 * (range, azimuth deg, z) in CYCLINDRICAL; all in feet, in the runway frame of the other profiles.
 * The other flight profiles (ILS3, VOR, DME) build their points with it.
 */
public class FPUserDefinedApproach extends FPLocalizerOrGlideslope {

	public enum COORD_SYSTEM { CARTESIAN, SPHERICAL, CYCLINDRICAL }

	//what the x axis of the results shows
	public enum DOMAIN_VARIABLE { DISTANCE, AZIMUTH, ELEVATION }

	/**
	 * These points are stored in the coordinate system of coordinateSystem; generatePoints works
	 * on fresh copies and never changes them.
	 */
	protected ArrayList<Vec3> controlPoints = new ArrayList<Vec3>();
	protected COORD_SYSTEM coordinateSystem = COORD_SYSTEM.CARTESIAN;
	protected DOMAIN_VARIABLE domainVariable = DOMAIN_VARIABLE.DISTANCE;
	protected double incrementFt = 50;
	protected double angularIncrementDeg = 1;
	protected double velocityKnots = 118.5;
	protected double xOffsetFt = 0;
	protected double yOffsetFt = 0;

	public FPUserDefinedApproach(FILocalizerOrGlideslope fi)
	{
		super(fi);
		// ILS3 matches the default DISTANCE domain; setDomainVariable changes it later.
		this.analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS3;
	}

	public FPUserDefinedApproach(String modelDatContents, FILocalizerOrGlideslope fi) throws Exception
	{
		this(fi);
		// Parsing runs after this(fi), so values read from the file replace the field defaults.
		fromStringILSCalc(modelDatContents);
	}

	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		generatePoints(pos, vel, coordinateSystem);
	}

	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel, COORD_SYSTEM sys) throws Exception
	{
		if( controlPoints.size() < 2 )
			throw new Exception("FPUserDefinedApproach::generatePoints(): needs at least two control points");

		for( int i = 0; i + 1 < controlPoints.size(); i++ )
		{
			Vec3 a = controlPoints.get(i);
			Vec3 b = controlPoints.get(i+1);
			// Each segment adds n samples at t = 0, 1/n, ..., (n-1)/n, and its end is the start of
			// the next segment, so no point is added twice. For example, (0,0,0) to (100,0,0) in
			// CARTESIAN at 50 ft gives n = 2, with samples at x = 0 and 50.
			int n = getNumSteps(a, b, sys);
			for( int k = 0; k < n; k++ )
				pos.add( toCartesian(lerp(a, b, (double)k/n), sys) );
		}
		pos.add( toCartesian(controlPoints.get(controlPoints.size()-1), sys) );

		double speedFtPerSec = AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots);
		// pos and vel are appended to; both passes below walk all of pos, including any entries it
		// held before the call.
		for( int i = 0; i < pos.size(); i++ )
		{
			pos.get(i).x += xOffsetFt;
			pos.get(i).y += yOffsetFt;
		}
		for( int i = 0; i < pos.size(); i++ )
		{
			// Each velocity points toward the next sample; the last one repeats the direction from
			// the sample before it. pos holds at least two entries, so i-1 is valid there.
			Vec3 d = (i + 1 < pos.size()) ? pos.get(i+1).subtract(pos.get(i)) : pos.get(i).subtract(pos.get(i-1));
			// A zero difference, as between duplicate points, stays a zero vector instead of being
			// normalized.
			if( d.magnitude() > 0 )
				d = d.normalize().multiply(speedFtPerSec);
			vel.add(d);
		}
	}

	// samples between two control points: angular steps where an angle changes, else linear steps
	protected int getNumSteps(Vec3 a, Vec3 b, COORD_SYSTEM sys)
	{
		double n = 0;
		if( sys == COORD_SYSTEM.CARTESIAN )
			n = b.subtract(a).magnitude() / incrementFt;
		else if( sys == COORD_SYSTEM.SPHERICAL )
		{
			// In SPHERICAL, the larger of the azimuth and elevation changes sets the count; for
			// example, azimuth 0 to 10 deg at 1 deg gives 10. Only a pure range change uses
			// incrementFt.
			double ang = Math.max(Math.abs(b.y - a.y), Math.abs(b.z - a.z));
			n = (ang > 0) ? ang / angularIncrementDeg : Math.abs(b.x - a.x) / incrementFt;
		}
		else
		{
			double ang = Math.abs(b.y - a.y);
			// Only azimuth counts as angular here; otherwise the distance in range and z sets the
			// count.
			n = (ang > 0) ? ang / angularIncrementDeg : Math.hypot(b.x - a.x, b.z - a.z) / incrementFt;
		}
		// The small epsilon keeps a ratio such as 2.0000000001 from rounding up to 3. The minimum
		// of 1 still samples a segment whose ends coincide.
		return Math.max(1, (int)Math.ceil(n - 1e-9));
	}

	protected static Vec3 lerp(Vec3 a, Vec3 b, double t)
	{
		return new Vec3( Vec3.lerp(a.x, b.x, t), Vec3.lerp(a.y, b.y, t), Vec3.lerp(a.z, b.z, t) );
	}

	protected static Vec3 toCartesian(Vec3 p, COORD_SYSTEM sys)
	{
		double d2r = Math.PI/180.0;
		if( sys == COORD_SYSTEM.SPHERICAL )
			return new Vec3( p.x*Math.cos(p.z*d2r)*Math.cos(p.y*d2r), p.x*Math.cos(p.z*d2r)*Math.sin(p.y*d2r), p.x*Math.sin(p.z*d2r) );
		else if( sys == COORD_SYSTEM.CYCLINDRICAL )
			return new Vec3( p.x*Math.cos(p.y*d2r), p.x*Math.sin(p.y*d2r), p.z );
		// A new Vec3 is returned even in CARTESIAN, so the offsets added in generatePoints never
		// change the control points.
		return new Vec3( p.x, p.y, p.z );
	}

	/**
	 * 	U	f	f	front
	 * 	rwyLen	originX	offset
	 * 	coordSys	numPts	incrementFt	angularIncDeg	velFtPerSec	domain	xOffsetFt	yOffsetFt
	 * 	c0	c1	c2		(one line per control point)
	 */
	public String toStringToILSCalc()
	{
		double veclocityFtPerSec = 0;
		// The speed is written in ft/s to two decimals, truncated when fixedPrecisionILS is set
		// and rounded otherwise.
		if( SELVINIAApp.getSELVINIAView().fixedPrecisionILS == true )
			veclocityFtPerSec = NAVAIDUtil.truncateToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		else
			veclocityFtPerSec = NAVAIDUtil.roundToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		String s = "\tU\tf\tf\t" + this.approachType + "\n";
		s += "\t" + fi.getRunway().getRwyLenFt() + "\t" + getFPOriginX() + "\t" +
			((SELVINIAApp.getSELVINIAView().flyRelativeToSelvinia)?-fi.getAntennaArray().getAADataCourse().getOffsetFt():0) + "\n";
		s += "\t" + coordinateSystem + "\t" + controlPoints.size() + "\t" + incrementFt + "\t" + angularIncrementDeg + "\t" +
			veclocityFtPerSec + "\t" + domainVariable + "\t" + xOffsetFt + "\t" + yOffsetFt + "\n";
		for( int i = 0; i < controlPoints.size(); i++ )
			s += "\t" + controlPoints.get(i).x + "\t" + controlPoints.get(i).y + "\t" + controlPoints.get(i).z + "\n";
		return s;
	}

	protected void fromStringILSCalc(String dat) throws Exception
	{
		String [] s = dat.split( "\\nFP\\s+Flight\\s+Profile" );
		if( s.length != 2 )
			throw new Exception( "FPUserDefinedApproach::fromStringILSCalc(): Cannot find Flight Profile data" );

		String[] t = s[1].split("\\s+|\\n");

		// t[4] is the approach type; any word other than front or back, in any letter case, is
		// rejected.
		if( t[4].trim().toLowerCase().equals("front" ))
			this.setApproachTypeToFrontCourse();
		else if( t[4].trim().toLowerCase().equals("back" ))
			this.setApproachTypeToBackCourse();
		else
			throw new Exception( "Invalid Flight Profile for flight approach... Must be 'front' or 'back', not '" + t[4].trim() + "'...");

		// valueOf throws for a name that, once upper-cased, is not one of the enum constants.
		this.coordinateSystem = COORD_SYSTEM.valueOf( t[8].trim().toUpperCase() );
		int n = NAVAIDUtil.toInt( t[9] );
		this.incrementFt = NAVAIDUtil.toDouble( t[10] );
		this.angularIncrementDeg = NAVAIDUtil.toDouble( t[11] );
		this.velocityKnots = AftrUnits.convertFeetPerSecondToKNOTS( NAVAIDUtil.toDouble( t[12] ) );
		setDomainVariable( DOMAIN_VARIABLE.valueOf( t[13].trim().toUpperCase() ) );
		this.xOffsetFt = NAVAIDUtil.toDouble( t[14] );
		this.yOffsetFt = NAVAIDUtil.toDouble( t[15] );
		controlPoints.clear();
		// Control point i takes tokens 16+3i to 18+3i; for example, i = 1 reads tokens 19, 20 and
		// 21.
		for( int i = 0; i < n; i++ )
			controlPoints.add( new Vec3( NAVAIDUtil.toDouble(t[16+3*i]), NAVAIDUtil.toDouble(t[17+3*i]), NAVAIDUtil.toDouble(t[18+3*i]) ) );
	}

	public ArrayList<Vec3> getControlPoints()
	{
		return controlPoints;
	}

	public COORD_SYSTEM getCoordinateSystem()
	{
		return coordinateSystem;
	}

	public void setCoordinateSystem(COORD_SYSTEM sys)
	{
		coordinateSystem = sys;
	}

	public DOMAIN_VARIABLE getDomainVariable()
	{
		return domainVariable;
	}

	// the domain decides which ILS plot shows the results: distance ILS3, azimuth ILS1, elevation ILS2
	public void setDomainVariable(DOMAIN_VARIABLE d)
	{
		domainVariable = d;
		if( d == DOMAIN_VARIABLE.AZIMUTH )
			this.analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS1;
		else if( d == DOMAIN_VARIABLE.ELEVATION )
			this.analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS2;
		else
			this.analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS3;
	}

	public String getDomainLabel()
	{
		if( domainVariable == DOMAIN_VARIABLE.AZIMUTH )
			return "Azimuth (deg)";
		else if( domainVariable == DOMAIN_VARIABLE.ELEVATION )
			return "Elevation (deg)";
		return "Distance (NM)";
	}

	public double getIncrementFt()
	{
		return incrementFt;
	}

	public void setIncrementFt(double ft)
	{
		incrementFt = ft;
	}

	public double getAngularIncrementDeg()
	{
		return angularIncrementDeg;
	}

	public void setAngularIncrementDeg(double deg)
	{
		angularIncrementDeg = deg;
	}

	public double getVelocityKnots()
	{
		return velocityKnots;
	}

	public void setVelocityKnots(double knots)
	{
		velocityKnots = knots;
	}

	public double getXOffsetFt()
	{
		return xOffsetFt;
	}

	public void setXOffsetFt(double ft)
	{
		xOffsetFt = ft;
	}

	public double getYOffsetFt()
	{
		return yOffsetFt;
	}

	public void setYOffsetFt(double ft)
	{
		yOffsetFt = ft;
	}
}
