/*
 * A level-run profile at one altitude along one azimuth, defined by the elevation angles at which
 * the facility is seen at the start and at the end. generatePoints turns each angle into a
 * horizontal range with range = altitude / tan(elevation). It then gives the two cylindrical
 * points to an FPUserDefinedApproach, which steps linearly between them. The dat form follows the
 * same four-line layout and token positions as ILS1, with its own tag and fields. parseFileData
 * reads a comma-separated form with the speed in knots.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import Units.AftrUnits;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.SELVINIAApp;

/**
 * ILS2: a level run at a fixed altitude along one azimuth from the facility, from where the facility is
 * seen at one elevation angle to where it is seen at another. Results are plotted against elevation (deg).
 */
public class FPILS2Approach extends FPLocalizerOrGlideslope {
	protected double elevationAtStartDeg = 8.25;
	protected double elevationAtStopDeg = 1.77;
	protected double linearStepFt = 50;
	/**
	 * Used as the azimuth of both points, so the run stays on one radial.
	 */
	protected double azmithAngDeg = 0;
	protected double altitudeFt = 1000;
	protected double velocityKnots = 118.5;

	public FPILS2Approach(FILocalizerOrGlideslope fi)
	{
		super(fi);
		this.analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS2;
	}

	public FPILS2Approach(String modelDatContents, FILocalizerOrGlideslope fi) throws Exception
	{
		this(fi);
		// Throws when the header or course word is bad. Fields that were not reached keep their
		// defaults.
		fromStringILSCalc(modelDatContents);
	}

	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		double d2r = Math.PI/180.0;
		FPUserDefinedApproach fp = new FPUserDefinedApproach( this.fi );
		fp.setCoordinateSystem( FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL );
		// The path is stepped by a distance in feet rather than by an angle.
		fp.setIncrementFt( this.linearStepFt );
		fp.setVelocityKnots( this.velocityKnots );
		fp.setXOffsetFt( getFPOriginX() );
		fp.setYOffsetFt( fi.getAntennaArray().getAADataCourse().getOffsetFt() );
		// At 1000 ft, 8.25° gives about 1000 / 0.14499 ≈ 6897 ft and 1.77° gives about 32360 ft.
		// Because the start angle is larger, the run moves outward. An elevation of 0 divides by
		// tan 0 and gives an infinite range.
		fp.getControlPoints().add( new Vec3( altitudeFt / Math.tan(elevationAtStartDeg*d2r), azmithAngDeg, altitudeFt ) );
		fp.getControlPoints().add( new Vec3( altitudeFt / Math.tan(elevationAtStopDeg*d2r), azmithAngDeg, altitudeFt ) );
		fp.generatePoints( pos, vel );
	}

	/**
	 * 	B	f	f	front
	 * 	rwyLen	originX	offset
	 * 	elevStartDeg	elevStopDeg	linearStepFt	azimuthDeg	altitudeFt
	 * 	velFtPerSec
	 */
	public String toStringToILSCalc()
	{
		double veclocityFtPerSec = 0;
		// Truncation when fixedPrecisionILS is set, otherwise rounding, both to two decimals of
		// ft/s.
		if( SELVINIAApp.getSELVINIAView().fixedPrecisionILS == true )
			veclocityFtPerSec = NAVAIDUtil.truncateToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		else
			veclocityFtPerSec = NAVAIDUtil.roundToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		String s = "\tB\tf\tf\t" + this.approachType + "\n";
		// With flyRelativeToSelvinia set, the third value is the negated course offset; otherwise
		// it is 0.
		s += "\t" + fi.getRunway().getRwyLenFt() + "\t" + getFPOriginX() + "\t" +
			((SELVINIAApp.getSELVINIAView().flyRelativeToSelvinia)?-fi.getAntennaArray().getAADataCourse().getOffsetFt():0) + "\n";
		s += "\t" + elevationAtStartDeg + "\t" + elevationAtStopDeg + "\t" + linearStepFt + "\t" + azmithAngDeg + "\t" + altitudeFt + "\n";
		s += "\t" + veclocityFtPerSec + "\n";
		return s;
	}

	protected void fromStringILSCalc(String dat) throws Exception
	{
		// Exactly one "FP Flight Profile" header is required; any other count throws.
		String [] s = dat.split( "\\nFP\\s+Flight\\s+Profile" );
		if( s.length != 2 )
			throw new Exception( "FPILS2Approach::fromStringILSCalc(): Cannot find Flight Profile data" );

		// The leading whitespace after the header gives an empty t[0]. That puts the course word
		// at t[4] and the six values at t[8] to t[13].
		String[] t = s[1].split("\\s+|\\n");

		// The match ignores case. Any word other than front or back throws before any field
		// changes.
		if( t[4].trim().toLowerCase().equals("front" ))
			this.setApproachTypeToFrontCourse();
		else if( t[4].trim().toLowerCase().equals("back" ))
			this.setApproachTypeToBackCourse();
		else
			throw new Exception( "Invalid Flight Profile for flight approach... Must be 'front' or 'back', not '" + t[4].trim() + "'...");

		this.elevationAtStartDeg = NAVAIDUtil.toDouble( t[8] );
		this.elevationAtStopDeg = NAVAIDUtil.toDouble( t[9] );
		this.linearStepFt = NAVAIDUtil.toDouble( t[10] );
		this.azmithAngDeg = NAVAIDUtil.toDouble( t[11] );
		this.altitudeFt = NAVAIDUtil.toDouble( t[12] );
		// Stored as ft/s and converted back to knots, so rounding on write can shift the knots
		// slightly.
		this.velocityKnots = AftrUnits.convertFeetPerSecondToKNOTS( NAVAIDUtil.toDouble( t[13] ) );
	}

	//Example "ILS2,8.25,1.77,50,0,1000,130"
	protected int parseFileData(String data)
	{
		// Fields in order are the tag, start and stop elevation, step in feet, azimuth, altitude,
		// and knots. Another tag returns 1 with nothing changed. Missing fields throw.
		String [] lines = data.trim().split(",");
		if( lines[0].equals("ILS2") == false )
			return 1;
		this.elevationAtStartDeg = NAVAIDUtil.toDouble(lines[1]);
		this.elevationAtStopDeg = NAVAIDUtil.toDouble(lines[2]);
		this.linearStepFt = NAVAIDUtil.toDouble(lines[3]);
		this.azmithAngDeg = NAVAIDUtil.toDouble(lines[4]);
		this.altitudeFt = NAVAIDUtil.toDouble(lines[5]);
		this.velocityKnots = NAVAIDUtil.toDouble(lines[6]);
		return 0;
	}

	public double getElevationAtStartDeg() {
		return elevationAtStartDeg;
	}
	public double getElevationAtStopDeg() {
		return elevationAtStopDeg;
	}
	public double getLinearStepFt() {
		return linearStepFt;
	}
	public double getAzmithAngDeg() {
		return azmithAngDeg;
	}
	public double getAltitudeFt() {
		return altitudeFt;
	}
	public double getVelocityKnots() {
		return velocityKnots;
	}
	public void setElevationAtStartDeg(double val) {
		elevationAtStartDeg = val;
	}
	public void setElevationAtStopDeg(double val) {
		elevationAtStopDeg = val;
	}
	public void setLinearStepFt(double val) {
		linearStepFt = val;
	}
	public void setAzmithAngDeg(double val) {
		azmithAngDeg = val;
	}
	public void setAltitudeFt(double val) {
		altitudeFt = val;
	}
	public void setVelocityKnots(double val) {
		velocityKnots = val;
	}
}
