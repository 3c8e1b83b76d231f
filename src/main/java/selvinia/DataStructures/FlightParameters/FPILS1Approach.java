/*
 * An orbit profile held as start and stop azimuth, angular step, range, altitude and speed.
 * generatePoints builds a throwaway FPUserDefinedApproach in the cylindrical system, with two
 * points at the same range and height, and lets it sample the arc. toStringToILSCalc writes four
 * tab-separated lines. fromStringILSCalc reads the same fields back by token position after the
 * "FP Flight Profile" header. parseFileData reads a comma-separated form in which the speed is in
 * knots.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import Units.AftrUnits;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.SELVINIAApp;

/**
 * ILS1: an orbit about the facility at a fixed range and altitude, from one azimuth to another.
 * Results are plotted against azimuth (deg).
 */
public class FPILS1Approach extends FPLocalizerOrGlideslope {
	protected double azimuthAtStartDeg = 35;
	protected double azimuthAtStopDeg = -35;
	protected double angularIncrementDeg = 0.5;
	protected double rangeFt = 36456.69;
	protected double altitudeFt = 1000;
	protected double velocityKnots = 118.5;

	public FPILS1Approach(FILocalizerOrGlideslope fi)
	{
		super(fi);
		this.analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS1;
	}

	public FPILS1Approach(String modelDatContents, FILocalizerOrGlideslope fi) throws Exception
	{
		this(fi);
		// Throws when the header or course word is bad. Fields that were not reached keep their
		// defaults.
		fromStringILSCalc(modelDatContents);
	}

	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		// Arc ends are range, azimuth and height. They are shifted by the path origin in x and by
		// the course offset in y.
		FPUserDefinedApproach fp = new FPUserDefinedApproach( this.fi );
		fp.setCoordinateSystem( FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL );
		fp.setAngularIncrementDeg( this.angularIncrementDeg );
		fp.setVelocityKnots( this.velocityKnots );
		fp.setXOffsetFt( getFPOriginX() );
		fp.setYOffsetFt( fi.getAntennaArray().getAADataCourse().getOffsetFt() );
		fp.getControlPoints().add( new Vec3( rangeFt, azimuthAtStartDeg, altitudeFt ) );
		fp.getControlPoints().add( new Vec3( rangeFt, azimuthAtStopDeg, altitudeFt ) );
		fp.generatePoints( pos, vel );
	}

	/**
	 * 	D	f	f	front
	 * 	rwyLen	originX	offset
	 * 	azStartDeg	azStopDeg	angularIncDeg	rangeFt	altitudeFt
	 * 	velFtPerSec
	 */
	public String toStringToILSCalc()
	{
		double veclocityFtPerSec = 0;
		// fixedPrecisionILS chooses truncation over rounding to two decimals. For example, 130 kn
		// is about 219.415 ft/s, which becomes 219.41 truncated and 219.42 rounded.
		if( SELVINIAApp.getSELVINIAView().fixedPrecisionILS == true )
			veclocityFtPerSec = NAVAIDUtil.truncateToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		else
			veclocityFtPerSec = NAVAIDUtil.roundToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		String s = "\tD\tf\tf\t" + this.approachType + "\n";
		// With flyRelativeToSelvinia set, the third value is the negated course offset; otherwise
		// it is 0.
		s += "\t" + fi.getRunway().getRwyLenFt() + "\t" + getFPOriginX() + "\t" +
			((SELVINIAApp.getSELVINIAView().flyRelativeToSelvinia)?-fi.getAntennaArray().getAADataCourse().getOffsetFt():0) + "\n";
		s += "\t" + azimuthAtStartDeg + "\t" + azimuthAtStopDeg + "\t" + angularIncrementDeg + "\t" + rangeFt + "\t" + altitudeFt + "\n";
		s += "\t" + veclocityFtPerSec + "\n";
		return s;
	}

	protected void fromStringILSCalc(String dat) throws Exception
	{
		// Text before the header is dropped. A missing header, or a second one, changes the part
		// count from 2 and throws.
		String [] s = dat.split( "\\nFP\\s+Flight\\s+Profile" );
		if( s.length != 2 )
			throw new Exception( "FPILS1Approach::fromStringILSCalc(): Cannot find Flight Profile data" );

		// If the block after the header starts with whitespace, as these written lines do, t[0] is
		// empty. Then t[4] is the course word and t[8] to t[13] are the five orbit values followed
		// by the speed.
		String[] t = s[1].split("\\s+|\\n");

		// The match ignores case. Any word other than front or back throws before any field
		// changes.
		if( t[4].trim().toLowerCase().equals("front" ))
			this.setApproachTypeToFrontCourse();
		else if( t[4].trim().toLowerCase().equals("back" ))
			this.setApproachTypeToBackCourse();
		else
			throw new Exception( "Invalid Flight Profile for flight approach... Must be 'front' or 'back', not '" + t[4].trim() + "'...");

		this.azimuthAtStartDeg = NAVAIDUtil.toDouble( t[8] );
		this.azimuthAtStopDeg = NAVAIDUtil.toDouble( t[9] );
		this.angularIncrementDeg = NAVAIDUtil.toDouble( t[10] );
		this.rangeFt = NAVAIDUtil.toDouble( t[11] );
		this.altitudeFt = NAVAIDUtil.toDouble( t[12] );
		// The dat file holds ft/s, which is converted back to knots. After truncation or rounding,
		// the knots can differ slightly from the value that was set.
		this.velocityKnots = AftrUnits.convertFeetPerSecondToKNOTS( NAVAIDUtil.toDouble( t[13] ) );
	}

	//Example "ILS1,65,-65,1,36456,1000,130"
	protected int parseFileData(String data)
	{
		// Fields in order are the tag, start and stop azimuth, step, range, altitude, and speed in
		// knots. Another tag returns 1 with nothing changed; success returns 0. Too few fields
		// throws.
		String [] lines = data.trim().split(",");
		if( lines[0].equals("ILS1") == false )
			return 1;
		this.azimuthAtStartDeg = NAVAIDUtil.toDouble(lines[1]);
		this.azimuthAtStopDeg = NAVAIDUtil.toDouble(lines[2]);
		this.angularIncrementDeg = NAVAIDUtil.toDouble(lines[3]);
		this.rangeFt = NAVAIDUtil.toDouble(lines[4]);
		this.altitudeFt = NAVAIDUtil.toDouble(lines[5]);
		this.velocityKnots = NAVAIDUtil.toDouble(lines[6]);
		return 0;
	}

	public double getAzimuthAtStartDeg() {
		return azimuthAtStartDeg;
	}
	public double getAzimuthAtStopDeg() {
		return azimuthAtStopDeg;
	}
	public double getAngularIncrementDeg() {
		return angularIncrementDeg;
	}
	public double getRangeFt() {
		return rangeFt;
	}
	public double getAltitudeFt() {
		return altitudeFt;
	}
	public double getVelocityKnots() {
		return velocityKnots;
	}
	public void setAzimuthAtStartDeg(double val) {
		azimuthAtStartDeg = val;
	}
	public void setAzimuthAtStopDeg(double val) {
		azimuthAtStopDeg = val;
	}
	public void setAngularIncrementDeg(double val) {
		angularIncrementDeg = val;
	}
	public void setRangeFt(double val) {
		rangeFt = val;
	}
	public void setAltitudeFt(double val) {
		altitudeFt = val;
	}
	public void setVelocityKnots(double val) {
		velocityKnots = val;
	}
}
