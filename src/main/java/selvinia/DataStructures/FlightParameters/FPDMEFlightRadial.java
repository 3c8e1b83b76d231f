/*
 * Describes a DME radial: a straight leg along one azimuth from a start distance to an end
 * distance from the DME, at a fixed elevation and speed. Its five fields go out and come back
 * three ways: a key/value map for the tagged model file, a DRAD comma line for FLT files, and a
 * fixed-layout flight path section for the ILS calculation input. Path generation turns the two
 * ends into Cartesian points and lets a Cartesian FPUserDefinedApproach produce the positions and
 * velocities between them.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;
import java.util.Locale;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.OUNPPMUtil;

public class FPDMEFlightRadial extends FPDME
{

	@Override
	public String getFlightType() { return "Radial"; }

	@Override
	public DatEnvironmentMap getLocalDataMapForSerialization() {
		DatEnvironmentMap m = new DatEnvironmentMap();

		// Keys must match the ones populateFromDataMapForDeserialization reads; Double.toString
		// gives text that parses back to the same double.
		m.getMap().put("azimuthDeg", Double.toString(azimuthDeg));
		m.getMap().put("startDistNMI", Double.toString(startDistNMI));
		m.getMap().put("endDistNMI", Double.toString(endDistNMI));
		m.getMap().put("elevationFt", Double.toString(elevationFt));
		m.getMap().put("velocityKnots", Double.toString(velocityKnots));
		
		return m;
	}

	@Override
	public boolean populateFromDataMapForDeserialization(DatEnvironmentMap m) {
		try {
			// Fields are assigned one by one, so an exception partway leaves the earlier ones
			// updated and the method returns false.
			azimuthDeg = OUNPPMUtil.parseDouble(m.getMap().get("azimuthDeg"));
			startDistNMI = OUNPPMUtil.parseDouble(m.getMap().get("startDistNMI"));
			endDistNMI = OUNPPMUtil.parseDouble(m.getMap().get("endDistNMI"));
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
		// Knots to feet per second; the default 118.5 kn gives about 200.005 ft/s and an increment
		// per 0.2 s data-rate step of about 40.0011 ft.
		double velFtPerSec = velocityKnots * 1.68780986;
		String vel = String.format( Locale.ENGLISH, "%8.6g", velFtPerSec);
		String inc = String.format( Locale.ENGLISH, "%8.6g", velFtPerSec *0.2 );
		String angle = String.format( Locale.ENGLISH, "%8.6g", azimuthDeg );
		String sdist = String.format( Locale.ENGLISH, "%8.6g", startDistNMI );
		String edist = String.format( Locale.ENGLISH, "%8.6g", endDistNMI );
		String elevat = String.format( Locale.ENGLISH, "%8.6g", elevationFt );
		// Only FAF, DATUM, VELOCITY, INCREMENT, ANGLE, SDIST, EDIST and the radial ELEV line carry
		// values; the orbit lines keep their letter templates and the segment table is fixed text.
		String out = "SECTION 12\n"+ 
				"           = FLIGHT PATH\n"+
				"           FAF      : " + faf +"  NAUTICAL MILES\n"+
				"           DATUM    : " + datum+"\n"+
				"           TYPE     : RADIAL        (DISTANCE,MEASURED,SEGMENTED,STRAIGHT,\n"+
				"         *                           RADIAL,ORBIT)\n"+
				"           VELOCITY : "+ vel + "\n"+
				"           INCREMENT: "+ inc+"\n"+
				"           DATA RATE:     .20\n"+
				"         *  IF \"straight\" SUFFICIENT DATA IS AVAILABLE TO COMPUTE FLIGHT PATH\n"+
				"         *  IF \"radial\" ENTER ANGLE,ELEVATION & STARTING AND ENDING DISTANCES\n"+
				"         *               (nm from dme/p)\n"+
				"           ANGLE: "+angle+"\n"+
			    "           SDIST: " +sdist + "\n"+
			    "           EDIST: " + edist + "\n"+
			    "           ELEV : " + elevat + "\n"+
			    "         *  IF \"orbit\" ENTER RADIUS (nm from dme/p) & ELEVATION\n"+
			    "           RADIUS: rrrrrrrr\n"+
			    "           ELEV  : eeeeeeee\n"+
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
		System.out.println("FPDMEFlightRadial::fromStringILSCalc not implemented yet...");
	}
	
	@Override
	public void generatePoints(ArrayList<Vec3>pos, ArrayList<Vec3> vel ) throws Exception {
		generatePointsRadial( pos,  vel);
	}
	
	public void generatePointsRadial(ArrayList<Vec3>pos, ArrayList<Vec3> vel ) throws Exception
	{
		System.out.println("FPVORFlight::generatePointsRadial()...\n");
		FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
		fp.setCoordinateSystem(FPUserDefinedApproach.COORD_SYSTEM.CARTESIAN);
		// Point spacing is the distance flown in 0.2 s; the default 118.5 kn gives about 40.0 ft
		// between points.
		fp.setIncrementFt(velocityKnots * 1.68780986 * 0.2);
		fp.setVelocityKnots(velocityKnots);
		
		// Azimuth converted from degrees to radians for the cylindrical-to-cartesian transform
		Vec3 ptA = new Vec3(startDistNMI*6076.11549, azimuthDeg * 0.017453292519943295, elevationFt).toCartesianFromCylindrical();
		// With the defaults ptA lies at 5 × 6076.11549 = 30380.58 ft and ptB at 607.61 ft, both at
		// azimuth 0 rad and 500 ft elevation.
		Vec3 ptB = new Vec3(endDistNMI*6076.11549, azimuthDeg* 0.017453292519943295, elevationFt).toCartesianFromCylindrical();
	
		// Adding the start point first makes the path run from the start distance toward the end
		// distance.
		fp.getControlPoints().add(ptA);	
		fp.getControlPoints().add(ptB);
		fp.generatePoints(pos, vel);
	}
	
	/**
	 * Expects DRAD then azimuth, start distance, end distance, elevation and velocity, the order
	 * toStringToFLTFile writes; fewer fields throw out of the index access, which fromFile turns
	 * into result 2.
	 */
	protected int parseFileData(String data) {
		int intResult = 0;
		
		String[] lines = data.split(","); 
		
		if(lines[0].equals("DRAD"))
		{
			azimuthDeg = NAVAIDUtil.toDouble(lines[1]);
			startDistNMI = NAVAIDUtil.toDouble(lines[2]);
			endDistNMI = NAVAIDUtil.toDouble(lines[3]);
			elevationFt = NAVAIDUtil.toDouble(lines[4]);
			velocityKnots =  NAVAIDUtil.toDouble(lines[5]);
			intResult = 0;
		}
		else
			intResult = 1; // set to fail
		return intResult;
	}

	/**
	 * Defaults describe an inbound leg on azimuth 0 from 5 NMI to 0.1 NMI at 500 ft and 118.5 kn.
	 */
	double azimuthDeg = 0.0;
	double startDistNMI = 5.0;
	double endDistNMI = 0.1;
	double elevationFt = 500.0;
	double velocityKnots = 118.5;
	
	public double getAzimuthDeg() { return azimuthDeg; }
	public double getStartDistNMI() { return startDistNMI; }
	public double getEndDistNMI() { return endDistNMI; }
	public double getElevationFT() { return elevationFt; }
	public double getVelocityKnots() { return velocityKnots; }
	
	public void setAzimuthDeg(double val) { azimuthDeg = val; }
	public void setStartDistNMI(double val) { startDistNMI = val; }
	public void setEndDistNMI(double val) { endDistNMI = val; }
	public void setElevationFt(double val) { elevationFt = val; }
	public void setVelocityKnots(double val) { velocityKnots = val;}
}
