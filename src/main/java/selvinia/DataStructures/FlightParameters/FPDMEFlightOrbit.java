/*
 * Describes a DME orbit: an arc of fixed radius and elevation around the DME, flown from the low
 * to the high azimuth at a set speed. Its five fields go out and come back three ways: a key/value
 * map for the tagged model file, a DORB comma line for FLT files, and a fixed-layout flight path
 * section for the ILS calculation input. Path generation builds an FPUserDefinedApproach in
 * cylindrical coordinates from two or three control points and lets it produce the positions and
 * velocities.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;
import java.util.Locale;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.OUNPPMUtil;

public class FPDMEFlightOrbit extends FPDME 
{

	@Override
	public String getFlightType() { return "Orbit"; }

	@Override
	public DatEnvironmentMap getLocalDataMapForSerialization() {
		DatEnvironmentMap m = new DatEnvironmentMap();

		// Keys must match the ones populateFromDataMapForDeserialization reads; Double.toString
		// gives text that parses back to the same double.
		m.getMap().put("lowAzimuthDeg", Double.toString(lowAzimuthDeg));
		m.getMap().put("highAzimuthDeg", Double.toString(highAzimuthDeg));
		m.getMap().put("radiusNMI", Double.toString(radiusNMI));
		m.getMap().put("elevationFt", Double.toString(elevationFt));
		m.getMap().put("velocityKnots", Double.toString(velocityKnots));
		
		return m;
	}

	@Override
	public boolean populateFromDataMapForDeserialization(DatEnvironmentMap m) {
		try {
			// Fields are assigned one by one, so an exception partway leaves the earlier ones
			// updated and the method returns false.
			lowAzimuthDeg = OUNPPMUtil.parseDouble(m.getMap().get("lowAzimuthDeg"));
			highAzimuthDeg = OUNPPMUtil.parseDouble(m.getMap().get("highAzimuthDeg"));
			radiusNMI = OUNPPMUtil.parseDouble(m.getMap().get("radiusNMI"));
			elevationFt = OUNPPMUtil.parseDouble(m.getMap().get("elevationFt"));
			velocityKnots = OUNPPMUtil.parseDouble(m.getMap().get("velocityKnots"));
			
			return true;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;		
	}

	/**
	 * Formats the section with the datum left unshifted.
	 */
	@Override 
	public String toStringToILSCalc() { return toStringToILSCalc(null); }

	@Override
	public String toStringToILSCalc(Vec3 runwayOffsetToAccomodateDMECoordinateSystemOrigin) 
	{
		// Locale.ENGLISH keeps a period as the decimal mark whatever the default locale is.
		String faf = String.format( Locale.ENGLISH, "%5.4g", finalApproachFixNMI);
		Vec3 transformedDatum = new Vec3(datumFt);
		if(runwayOffsetToAccomodateDMECoordinateSystemOrigin != null) {
			// The offset moves the datum into the coordinate system the ILS calculation expects.
			transformedDatum = transformedDatum.add(runwayOffsetToAccomodateDMECoordinateSystemOrigin);
		}
		String datum = String.format( Locale.ENGLISH, "%8.6g %8.6g %8.6g", transformedDatum.x, transformedDatum.y, transformedDatum.z);
		// Knots to feet per second; the default 118.5 kn gives about 200.005 ft/s, and the
		// increment is the distance flown in one 0.2 s data-rate step, about 40.0011 ft.
		double velFtPerSec = velocityKnots * 1.68780986;
		String vel = String.format( Locale.ENGLISH, "%8.6g", velFtPerSec);
		String inc = String.format( Locale.ENGLISH, "%8.6g", velFtPerSec *0.2 );
		String radius = String.format( Locale.ENGLISH, "%8.6g", radiusNMI );
		String elevat = String.format( Locale.ENGLISH, "%8.6g", elevationFt );
		// Only FAF, DATUM, VELOCITY, INCREMENT, RADIUS and the orbit ELEV line carry values; the
		// radial lines keep their letter templates and the segment table is fixed text.
		String out = "SECTION 12\n"+ 
				"           = FLIGHT PATH\n"+
				"           FAF      : " + faf +"  NAUTICAL MILES\n"+
				"           DATUM    : " + datum +"\n"+
				"           TYPE     : ORBIT         (DISTANCE,MEASURED,SEGMENTED,STRAIGHT,\n"+
				"         *                           RADIAL,ORBIT)\n"+
				"           VELOCITY : "+ vel +"\n"+
				"           INCREMENT: " + inc + "\n"+
				"           DATA RATE:     .20\n"+
				"         *  IF \"straight\" SUFFICIENT DATA IS AVAILABLE TO COMPUTE FLIGHT PATH\n"+
				"         *  IF \"radial\" ENTER ANGLE,ELEVATION & STARTING AND ENDING DISTANCES\n"+
				"         *               (nm from dme/p)\n"+
				"           ANGLE: aaaaaaaa\n"+
				"           SDIST: dddddddd\n"+
				"           EDIST: dddddddd\n"+
				"           ELEV : eeeeeeee\n"+
				"         *  IF \"orbit\" ENTER RADIUS (nm from dme/p) & ELEVATION\n"+
				"           RADIUS: "+ radius + "\n"+
			    "           ELEV  : " + elevat + "\n"+
			    "         *  IF \"measured\" X,Y,Z COORDINATES AND TIME WILL BE READ FROM UNIT 15\n"+
			    "         *      WITH VELOCITY AND DATA INCREMENT COMPUTED FROM INPUT\n"+
			    "         *  IF \"segmented\" or \"distance\" ENTER SEGMENT #,X,Y,Z,VELOCITY AND\n"+
			    "         *      INCREMENT\n"+
			    "        ##    XS       YS       ZS      VEL      INC\n"+
			    "        -- -------- -------- -------- -------- --------\n"+
			    "        nn xxxxxxxx yyyyyyyy zzzzzzzz vvvvvvvv iiiiiiii\n"+
			    "        01  17700.0      0.0    500.0   219.56    43.91\n"+
			    "        02   7700.0      0.0      0.0      0.0      0.0\n";
		return out;
	}
	
	@Override
	public void fromStringILSCalc(String flightParamFromDat) throws Exception
	{
		System.out.println("FPDMEFlightOrbit::fromStringILSCalc not implemented yet...");
	}
	
	@Override
	public void generatePoints(ArrayList<Vec3>pos, ArrayList<Vec3> vel ) throws Exception {
		generatePointsOrbital( pos,  vel); 
	}
	
	/**
	 * Control points are given as range in feet, azimuth in degrees and elevation in feet, stepped
	 * one degree at a time; 6076.11549 ft per NMI makes the default 3 NMI radius 18228.35 ft.
	 */
	public void generatePointsOrbital(ArrayList<Vec3>pos, ArrayList<Vec3> vel ) throws Exception
	{
		System.out.println("FPDMEFlightOrbit::generatePointsOrbital()...\n");
		FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
		fp.setCoordinateSystem(FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL);
		fp.setAngularIncrementDeg(1.0);
		fp.setVelocityKnots(velocityKnots);
		
		fp.getControlPoints().add(new Vec3(radiusNMI*6076.11549, lowAzimuthDeg, elevationFt));
		
		//If azimuth range subtends at least a half circle, add a control point between.
		if(Math.abs(lowAzimuthDeg - highAzimuthDeg) >= 180.0)
		{
			// For example -100 to 100 degrees spans 200, so a point at azimuth 0 is added; the
			// default -30 to 30 spans only 60 and keeps two control points.
			double angularRange = Math.abs(lowAzimuthDeg - highAzimuthDeg);
			double ctrlPtRadial = (lowAzimuthDeg + highAzimuthDeg)/2.0;
			// Both ends of the interpolation are equal, so the middle point keeps the orbit's
			// radius and elevation.
			double ctrlRange = Vec3.lerp(radiusNMI, radiusNMI, 0.5);
			double ctrlAlt = Vec3.lerp(elevationFt, elevationFt, 0.5);
			fp.getControlPoints().add(new Vec3(ctrlRange*6076.11549, ctrlPtRadial, ctrlAlt));
		}
		
		// Adding the high azimuth last makes the path run from low to high azimuth.
		fp.getControlPoints().add(new Vec3(radiusNMI*6076.11549, highAzimuthDeg, elevationFt));
		fp.generatePoints(pos, vel);
	}
	
	/**
	 * Expects DORB then low azimuth, high azimuth, radius, elevation and velocity, the order
	 * toStringToFLTFile writes; fewer fields throw out of the index access, which fromFile turns
	 * into result 2.
	 */
	protected int parseFileData(String data) {
		int intResult = 0;
		
		String[] lines = data.split(","); 
		
		if(lines[0].equals("DORB"))
		{
			lowAzimuthDeg = NAVAIDUtil.toDouble(lines[1]);
			highAzimuthDeg = NAVAIDUtil.toDouble(lines[2]);
			radiusNMI = NAVAIDUtil.toDouble(lines[3]);
			elevationFt = NAVAIDUtil.toDouble(lines[4]);
			velocityKnots = NAVAIDUtil.toDouble(lines[5]);
			intResult = 0;
		}
		else
			intResult = 1; // set to fail
		return intResult;
	}

	/**
	 * Defaults describe a 60-degree arc at 3 NMI and 500 ft flown at 118.5 kn.
	 */
	double lowAzimuthDeg = -30.0;
	double highAzimuthDeg = 30.0;
	double radiusNMI = 3.0;
	double elevationFt = 500.0;
	double velocityKnots =118.5;
	
	public double getLowAzimuthDeg() { return lowAzimuthDeg; }
	public double getHighAzimuthDeg() { return highAzimuthDeg; }
	public double getRadiusNMI() { return radiusNMI; }
	public double getElevationFT() { return elevationFt; }
	public double getVelocityKnots() { return velocityKnots; }
	
	public void setLowAzimuthDeg(double val) { lowAzimuthDeg = val; }
	public void setHighAzimuthDeg(double val) { highAzimuthDeg = val; }
	public void setRadiusNMI(double val) { radiusNMI = val; }
	public void setElevationFt(double val) { elevationFt = val; }
	public void setVelocityKnots( double val) { velocityKnots = val;}
}
