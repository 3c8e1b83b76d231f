/*
 * Models a straight glide-path approach toward a localizer or glideslope and turns its parameters
 * into sampled flight positions. generatePoints lays out control points in a runway frame with the
 * threshold at the origin and hands them to an FPUserDefinedApproach for sampling. It then rotates
 * the sampled positions by the azimuth about the facility point and, for a localizer, shifts them
 * sideways. The same parameters travel in two text forms: a tab-separated block that
 * toStringToILSCalc writes and fromStringILSCalc reads back, and a comma line that parseFileData
 * reads for the base class's fromFile. The facility type picks the default stop range and the
 * rotation centre.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import Jama.Matrix;

import Units.AftrUnits;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.SELVINIAApp;

public class FPILS3Approach extends FPLocalizerOrGlideslope {
	/**
	 * Ranges are measured along x from the threshold, positive on the approach side; the default
	 * stop of -10000 lies past the threshold, and the glideslope constructors reset it to 0.
	 */
	protected double rangeAtStartFt = 24304;
	protected double rangeAtStopFt = -10000;
	protected double linearIncFt = 50;
	protected double azmithAngDeg = 0;
	protected double elevationAngDeg = 3;
	protected double rangeAtInterceptFt = 24304;
	protected double altAtThresholdFt = 55;
	protected double minAltFt = 20;
	protected double velocityKnots = 118.5;
	/**
	 * Flag written after the speed in the ILS-calc text; neither parser reads it back, so it stays
	 * 0 unless setDecelerate is called.
	 */
	protected int decelerate = 0;

	/**
	 *
	 * @param fi the facility info object (either Localizer or Glideslope)
	 */
	public FPILS3Approach(FILocalizerOrGlideslope fi)
	{
		super(fi);
		this.analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS3;
		if(fi instanceof FIGlideslope)
		{
			// A glideslope path stops at the threshold instead of running 10000 ft beyond it.
			rangeAtStopFt = 0;
		}
	}

	public FPILS3Approach(String modelDatContents, FILocalizerOrGlideslope fi) throws Exception 
	{
		super(fi);
		this.analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS3;
		if(fi instanceof FIGlideslope)
		{
			rangeAtStopFt = 0;
		}

		// Parsed values overwrite the defaults, including the glideslope stop range set just
		// above.
		fromStringILSCalc(modelDatContents);
	}

	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{

		//Add the list of control points for the FPUserDefinedApproach program
		double rwyHeadingDeg = this.azmithAngDeg; 
		Vec3 ptA = new Vec3(1,0,0); 
		ptA = ptA.multiply( this.rangeAtStartFt );
		// Height gained along the glide path, with the constant converting degrees to radians:
		// with the defaults, 24304 * tan(3°) is about 1273.7 ft, and adding the 55 ft threshold
		// height puts ptA about 1328.7 ft up.
		double h = this.rangeAtStartFt * Math.tan(this.elevationAngDeg*0.017453292519943295);
		h += this.altAtThresholdFt;
		ptA.z += h;

		Vec3 ptB = new Vec3(0,0,this.altAtThresholdFt );
		// ll is the distance past the threshold where the same slope reaches minAltFt: (55 - 20) /
		// tan(3°) is about 667.8 ft, so ptC sits at x = -667.8.
		double ll = (altAtThresholdFt - this.minAltFt) / Math.tan(this.elevationAngDeg * 0.017453292519943295);
		Vec3 ptC = new Vec3(-ll,0,this.minAltFt);
		boolean isBehindRangeAtStopFt = false;
		// If the stop range comes before ptC, as with a glideslope stop of 0 against -667.8, the
		// path ends at ptB and neither ptC nor the level run to ptD is added; with the default
		// -10000 both are kept.
		if( ptC.x < this.rangeAtStopFt )
		{
			ptC.x = this.rangeAtStopFt;
			isBehindRangeAtStopFt = true;
		}

		// ptD closes a level run at minAltFt out to the stop range.
		Vec3 ptD = new Vec3(1,0,0); 
		ptD = ptD.multiply( this.rangeAtStopFt );
		ptD.z += this.minAltFt;

		FPUserDefinedApproach fp = new FPUserDefinedApproach( this.fi );
		fp.incrementFt = this.linearIncFt;
		fp.velocityKnots = this.velocityKnots;
		fp.getControlPoints().add( ptA );
		fp.getControlPoints().add( ptB );
		if ( !isBehindRangeAtStopFt )
		{
			fp.getControlPoints().add( ptC );
			fp.getControlPoints().add( ptD );
		}
		// Sampling fills pos and vel in this threshold-origin frame; only pos is transformed
		// below.
		fp.generatePoints( pos,vel,FPUserDefinedApproach.COORD_SYSTEM.CARTESIAN );

		// The rotation centre is the facility position, matching getFPOriginX: a localizer sits
		// the runway length plus setback beyond the threshold, so 10000 + 1000 gives x = -11000,
		// while a glideslope uses only -setback.
		double setbackFt = fi.getAntennaArray().getAADataCourse().getSetBackFt();
		double globalsetbackFt = fi.getRunway().getRwyLenFt();
		globalsetbackFt += setbackFt;

		globalsetbackFt *= -1;
		if( fi instanceof FIGlideslope )
		{
			globalsetbackFt = setbackFt * -1;
		}

		Vec3  rotPt = new Vec3(globalsetbackFt, 0, 0);

		Matrix R = new Matrix(3, 3);  

		Matrix v = new Matrix(3, 1);

		Vec3  xdir = new Vec3(1,0,0);
		Vec3  zdir = new Vec3(0, 0, 1);
		xdir = xdir.rotate(zdir,azmithAngDeg*0.017453292519943295);
		// ydir completes a right-handed frame with the rotated xdir and up; with azimuth 0, R is
		// the identity and no point moves.
		Vec3 ydir = zdir.crossProduct(xdir);

		//The matrix is FORWARD mapping, not INVERSE mapping. Columns are the NEW axes
		R.set(0,0, xdir.x);R.set(0,1,ydir.x);R.set(0,2,zdir.x);
		R.set(1,0, xdir.y);R.set(1,1,ydir.y);R.set(1,2,zdir.y);
		R.set(2,0, xdir.z);R.set(2,1,ydir.z);R.set(2,2,zdir.z);

		//Rotate every point about rotPt
		for(int i=0;i<pos.size();i++)
		{
			// Each point is shifted so the facility is the origin, mapped by R, then shifted back,
			// so the facility point itself stays fixed.
			Vec3 pt = pos.get(i).subtract(rotPt);
			v.set(0, 0,pt.x);
			v.set(1, 0,pt.y);
			v.set(2, 0,pt.z);
			v = R.times(v);
			Vec3 ptP = new Vec3(v.get(0, 0),v.get(1, 0),v.get(2, 0));
			ptP = ptP.add(rotPt);
			pos.set( i, ptP );
			
		}

		// Runs after the rotation, so the localizer offset is added to global y, not along the
		// rotated lateral axis.
		centerFlightPathAboutSelvinia(pos);
	}

	/**
	 * The flight path is generated as though the runway is centered at the origin.
	 * To fly relative to the SELVINIA, the path is translated: for a localizer every
	 * point is shifted sideways by the course offset; a glideslope path is left as is.
	 *
	 * @param pos
	 */
	public void centerFlightPathAboutSelvinia( ArrayList< Vec3 > pos )
	{
		
		double offsetFt = fi.getAntennaArray().getAADataCourse().getOffsetFt();
		double setbackFt = fi.getAntennaArray().getAADataCourse().getSetBackFt();

		// Points are changed in place; glideslope paths and any other facility type are left
		// untouched, and unlike the base version nothing is printed.
		if ( fi instanceof FILocalizer )
		{
			for(int i=0; i < pos.size(); i++)
			{
				pos.get(i).y += offsetFt;
			}
		}
		else if ( fi instanceof FIGlideslope )
		{
		}
	}

	/**
	 * Builds a four-line tab-separated block: a header with the approach type, then runway length
	 * with the facility x and lateral offset, then the eight path parameters in the order
	 * fromStringILSCalc reads them, then speed in ft/s and the decelerate flag.
	 */
	public String toStringToILSCalc() 
	{
		String s = "";
		double FPOriginX = 0;
		if( fi instanceof FILocalizer )
			FPOriginX = -1*fi.getRunway().getRwyLenFt() - fi.getAntennaArray().getAADataCourse().getSetBackFt();
		else if( fi instanceof FIGlideslope )
			FPOriginX = -1* fi.getAntennaArray().getAADataCourse().getSetBackFt();
		double veclocityFtPerSec = 0;
		// Speed goes out in ft/s at two decimals: 118.5 knots is about 200.005 ft/s, which
		// truncates to 200.0 in fixed-precision mode and rounds to 200.01 otherwise.
		if( SELVINIAApp.getSELVINIAView().fixedPrecisionILS == true )
			veclocityFtPerSec = NAVAIDUtil.truncateToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		else
			veclocityFtPerSec = NAVAIDUtil.roundToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		s = "\tA\tf\tf\t" + this.approachType + "\n";
		s += "\t" + fi.getRunway().getRwyLenFt() + "\t"+FPOriginX+"\t"+ 
			((SELVINIAApp.getSELVINIAView().flyRelativeToSelvinia)?-fi.getAntennaArray().getAADataCourse().getOffsetFt():0) +"\n";
		s += "\t"+ rangeAtStartFt +"\t"+ rangeAtStopFt +"\t"+ linearIncFt +"\t"+ 
			azmithAngDeg +"\t"+ elevationAngDeg +"\t"+ rangeAtInterceptFt +"\t"+ altAtThresholdFt +"\t"+ minAltFt+"\n";
		s += "\t"+ veclocityFtPerSec+ "\t"+decelerate+"\n";
		return s;
	}

	/**
	 * Same layout as toStringToILSCalc, except that the course offset is always written unnegated
	 * and the speed is fixed at 0.01 ft/s.
	 */
	public String toStringILSCalcModifyForDoppler()
	{
		
		String s = "";
		double FPOriginX = 0;
		if( fi instanceof FILocalizer )
			FPOriginX = -1*fi.getRunway().getRwyLenFt() - fi.getAntennaArray().getAADataCourse().getSetBackFt();
		else if( fi instanceof FIGlideslope )
			FPOriginX = -1* fi.getAntennaArray().getAADataCourse().getSetBackFt();
		double veclocityFtPerSec = 0;
		if( SELVINIAApp.getSELVINIAView().fixedPrecisionILS == true )
			veclocityFtPerSec = NAVAIDUtil.truncateToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		else
			veclocityFtPerSec = NAVAIDUtil.roundToXDecimalPoints(AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) ,2);
		s = "\tA\tf\tf\t" + this.approachType + "\n";
		s += "\t" + fi.getRunway().getRwyLenFt() + "\t"+FPOriginX+"\t"+ 
			fi.getAntennaArray().getAADataCourse().getOffsetFt() +"\n";
		
		s += "\t"+ rangeAtStartFt +"\t"+ rangeAtStopFt +"\t"+ linearIncFt +"\t"+ 
			azmithAngDeg +"\t"+ elevationAngDeg +"\t"+ rangeAtInterceptFt +"\t"+ altAtThresholdFt +"\t"+ minAltFt+"\n";
		s += "\t"+ .01 + "\t"+decelerate+"\n";
		return s;
	}

	protected void fromStringILSCalc(String dat) throws Exception
	{
		// The contents must hold exactly one newline followed by "FP Flight Profile", with text
		// after it; no match, a match at the very end, or several matches all throw.
		String [] s = dat.split( "\\nFP\\s+Flight\\s+Profile" );
		if( s.length != 2 )
			throw new Exception( "FPILS3Approach::fromStringILSCalc(): Cannot find Flight Profile data" );

		// Tokens are split on whitespace: index 4 must be front or back in any case, indices 8 to
		// 15 are the path parameters and 16 is the speed in ft/s, and a shorter token list throws
		// ArrayIndexOutOfBoundsException.
		String[] t = s[1].split("\\s+|\\n");

		if( t[4].trim().toLowerCase().equals("front" ))
			this.setApproachTypeToFrontCourse();
		else if( t[4].trim().toLowerCase().equals("back" ))
			this.setApproachTypeToBackCourse();
		else
		{
			throw new Exception( "Invalid Flight Profile for flight approach... Must be 'front' or 'back', not '" + 
				t[4].trim().toLowerCase() + "'...");
		}


		this.rangeAtStartFt = NAVAIDUtil.toDouble( t[8] );
		this.rangeAtStopFt = NAVAIDUtil.toDouble( t[9] );
		this.linearIncFt = NAVAIDUtil.toDouble( t[10] );
		this.azmithAngDeg = NAVAIDUtil.toDouble( t[11] );
		this.elevationAngDeg = NAVAIDUtil.toDouble( t[12] );
		this.rangeAtInterceptFt = NAVAIDUtil.toDouble( t[13] );
		this.altAtThresholdFt = NAVAIDUtil.toDouble( t[14] );
		this.minAltFt = NAVAIDUtil.toDouble( t[15] );
		// The block carries ft/s while the field holds knots, so the speed is converted on the way
		// in.
		this.velocityKnots = AftrUnits.convertFeetPerSecondToKNOTS( NAVAIDUtil.toDouble( t[16] ) );
	}


	// ***** Accessor and mutator functions
	public double getRangeAtStartFt()
	{
		return this.rangeAtStartFt;
	}
	public double getRangeAtStopFt() {
		return rangeAtStopFt;
	}
	public double getLinearIncFt() {
		return linearIncFt;
	}
	public double getAzmithAngDeg() {
		return azmithAngDeg;
	}
	public double getElevationAngDeg() {
		return elevationAngDeg;
	}
	public double getRangeAtInterceptFt() {
		return rangeAtInterceptFt;
	}
	public double getAltAtThresholdFt() {
		return altAtThresholdFt;
	}
	public double getMinAltFt() {
		return minAltFt;
	}
	public double getVelocityKnots() {
		return velocityKnots;
	}
	// ***** Accessor and mutator functions
	public void setRangeAtStartFt(double ft)
	{
		rangeAtStartFt = ft;
	}
	public void setRangeAtStopFt(double val)
	{
		rangeAtStopFt = val;
	}
	public void setLinearIncFt(double val)
	{
		linearIncFt = val;
	}
	public void setAzmithAngDeg(double val)
	{
		azmithAngDeg = val;
	}
	public void setElevationAngDeg(double val)
	{
		elevationAngDeg = val;
	}
	public void setRangeAtInterceptFt(double val)
	{
		rangeAtInterceptFt = val;
	}
	public void setAltAtThresholdFt(double val)
	{
		altAtThresholdFt = val;
	}
	public void setMinAltFt(double val)
	{
		minAltFt = val;
	}
	public void setVelocityKnots(double val)
	{
		velocityKnots = val;
	}
	FILocalizerOrGlideslope getFILocalizerOrGlideslope()
	{
		return fi;
	}

	/**
	 * Standalone check that builds a localizer with a 10000 ft runway, prints its ILS-calc block
	 * and generates a path from the default parameters.
	 */
	public static void main( String [] args )
	{
		try
		{
			FILocalizer f = new FILocalizer(null);
			f.getRunway().setRwyLenFt(10000);
			FPILS3Approach a = new FPILS3Approach( f );
			System.out.println(a.toStringToILSCalc());
			ArrayList<Vec3> pos = new ArrayList<Vec3>();
			ArrayList<Vec3> vel = new ArrayList<Vec3>();
			a.generatePoints(pos,vel);
			System.out.println( "did it " );
		}
		catch( Exception e )
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Reads the comma line written by toStringToFile: field 0 must be exactly ILS3, and fields 1
	 * to 9 follow the same order, with the speed already in knots. Returns 0 on a match and 1
	 * otherwise; fewer than ten fields throws, which fromFile turns into 2.
	 */
	protected int parseFileData(String data) {

		int intResult = 0;
		String [] lines = data.split(",");
		int len = lines.length;

		//preamble
		if( lines[ 0 ].equals("ILS3") == true)
		{
			this.rangeAtStartFt = NAVAIDUtil.toDouble(lines[1]);
			this.rangeAtStopFt = NAVAIDUtil.toDouble(lines[2]);
			this.linearIncFt = NAVAIDUtil.toDouble(lines[3]);
			this.azmithAngDeg = NAVAIDUtil.toDouble(lines[4]);
			this.elevationAngDeg = NAVAIDUtil.toDouble(lines[5]);
			this.rangeAtInterceptFt = NAVAIDUtil.toDouble(lines[6]);
			this.altAtThresholdFt = NAVAIDUtil.toDouble(lines[7]);
			this.minAltFt = NAVAIDUtil.toDouble(lines[8]);
			this.velocityKnots = NAVAIDUtil.toDouble(lines[9]);
			intResult = 0;
		}
		else // Invalid File Format
		{
			intResult = 1;
		}



		return intResult;
	}

	public void setDecelerate( int b ){ decelerate = b; }
	public int getDecelerate(){ return this.decelerate; }
}
