package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.DataStructures.FacilityInfo.FIDME;
import selvinia.SELVINIAApp;
import selvinia.OUNPPMUtil;

/** Flight path parameters specific to DME, flying straight.
 * 
 */
public class FPDMEFlightStraight extends FPDME {

    @Override
    public String getFlightType() {return "Straight";}

    @Override
    public DatEnvironmentMap getLocalDataMapForSerialization() {
        DatEnvironmentMap m = new DatEnvironmentMap();
        // Only the velocity is written. The glide path angle is not part of this map, so after
        // reading it keeps its current value.
        m.getMap().put("velocityKnots", Double.toString(velocityKnots));
        return m;
    }

    @Override
    public boolean populateFromDataMapForDeserialization(DatEnvironmentMap m) {
       try {
        // The field is assigned only after parsing succeeds. Any failure, including a missing key,
        // returns false and leaves the old velocity in place.
        velocityKnots = OUNPPMUtil.parseDouble((String) m.getMap().get("velocityKnots"));
        return true;
       }
       catch (Exception e) {
           e.printStackTrace();
           return false;
       }
    }
       
    @Override
    public String toStringToILSCalc() {
        return toStringToILSCalc(null);
    }
    /** The typical behavior is for the constructor, when initialized with an ILS Calc env. DAT 
     *  file, to assume the DAT file contains all transmitter equipment positioned relative to the 
     *  DME point, which for the glide path arc is at the glide slope antenna. However, the actual 
     *  coordinate system of the simulation environment is relative to runway threshold. Therefore 
     *  the physical environment model generator must base all sim coordinates on this assumption 
     *  of runway threshold as origin, and therefore transform all physical environment coordinates
     *  relative to the DME position (ILS Calc) to runway threshold origin coords (the property
     *  below can be used if passed along from the Coordinate Model class of the physical env). But
     *  when the DAT file is generated, it must be relative to the glide slope antenna origin 
     *  again.
     * @param runwayOffsetToAccomodateDMECoordinateSystemOrigin If non-null, this "datum" position (positive 
     *  toward runway end, along the runway centerline, negative away from runway end, along the runway 
     * centerline) will be added to any translation of a flight path position (including the centerline 
     * datum position represented here!) to "unfuck" the runway-threshold origin (required by the physical 
     * env model generator, otherwise it's really difficult to serialize a physical environment model with 
     * positions relative to either) into a glide-slope antenna origin (ILS Calc format).<p>Note: when 
     * reading in a DAT file/string, the reciprocal of this operation (i.e., negating this property) be 
     * passed to the flight path positions to compensate for the offset caused by the position offset of the
     * SELVINIA (and therefore, its ILS.Calc coordinate system origin) from the threshold origin.
     */
    @Override
    public String toStringToILSCalc(Vec3 runwayOffsetToAccomodateDMECoordinateSystemOrigin) {
        // Four significant digits in a five-wide field, with an English locale so the decimal
        // point is always '.'.
        String faf = String.format(java.util.Locale.ENGLISH,"%5.4g", finalApproachFixNMI);
        Vec3 transformedDatum = new Vec3(datumFt);
        // The offset is applied only when given. A null offset writes the datum in its stored
        // coordinates.
        if (runwayOffsetToAccomodateDMECoordinateSystemOrigin != null)
            transformedDatum = transformedDatum.add(runwayOffsetToAccomodateDMECoordinateSystemOrigin);
        String datum = String.format(java.util.Locale.ENGLISH, "%8.6g %8.6g %8.6g", 
                transformedDatum.x, transformedDatum.y, transformedDatum.z);
        // knots to feet per second
        double velFtPerSec = this.velocityKnots * 1.68780986;
        String vel = String.format(java.util.Locale.ENGLISH,"%8.6g", velFtPerSec);
        // The increment is the distance flown in one 0.2 s sample, matching the DATA RATE line.
        // With 200.0 ft/s, INCREMENT is 40.0 ft.
        String inc = String.format(java.util.Locale.ENGLISH,"%8.6g", velFtPerSec * 0.2);
        
        String out = "SECTION 12\n"+
        "           = FLIGHT PATH\n"+
        "           FAF      : "+faf+"  NAUTICAL MILES\n"+
        "           DATUM    : "+datum+"\n"+
        "           TYPE     : STRAIGHT      (DISTANCE,MEASURED,SEGMENTED,STRAIGHT,\n"+
        "         *                           RADIAL,ORBIT)\n"+
        "           VELOCITY : "+vel+"\n"+
        "           INCREMENT: "+inc+"\n"+
        "           DATA RATE:     .20\n"+
        "         *  IF \"straight\" SUFFICIENT DATA IS AVAILABLE TO COMPUTE FLIGHT PATH\n"+
        "         *  IF \"radial\" ENTER ANGLE,ELEVATION & STARTING AND ENDING DISTANCES\n"+
        "         *               (nm from dme/p)\n"+
        "           ANGLE: aaaaaaaa\n"+
        "           SDIST: dddddddd\n"+
        "           EDIST: dddddddd\n"+
        "           ELEV : eeeeeeee\n"+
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
        "        02   7700.0      0.0      0.0      0.0      0.0\n"
;
        return out;
    }

    /** This will POSSIBLY change parameters within this object, maybe few or none of them. 
     */
    @Override
    public void fromStringILSCalc(String flightParamFromDat) throws Exception {
        // TODO Complete me?
        System.out.println("FPDMEFlightStraight::fromStringILSCalc not implemented yet...");
    }

    /** Generates the flight path points as a straight-in approach.
     */
    @Override
    public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception {
        this.generatePointsStraight(pos, vel);
    }        
            
    // Plot real DME, the generic type, calibrated straight-in
    public void generatePointsStraight(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception {
        System.out.println("FPDMEFlight::generatePointsStraight()...\n");
        
        // Point generation is delegated to a Cartesian user-defined approach carrying the same
        // velocity.
        FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
        fp.setCoordinateSystem(FPUserDefinedApproach.COORD_SYSTEM.CARTESIAN);
        fp.setVelocityKnots(velocityKnots);

        FIDME fi = null;
        double runwayLenFt = 0;
        // A runway length is read only when the current facility is a DME facility with a runway.
        // Otherwise it stays 0.
        if ( (SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() != null) &&
             (SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() instanceof FIDME)
           )                     
        {
            fi = (FIDME)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo();
            if (fi.getRunway() != null)
                runwayLenFt = fi.getRunway().getRwyLenFt();
        }

        Vec3 endPt = this.datumFt.cloneMe();
        endPt.x = endPt.x;        
        // nautical miles to feet
        double horzOffset = this.getFinalApproachFixNMI() * 6076.11549;
        // The angle is stored in degrees. With 5 nmi and 3 degrees, tan(3°) = 0.0524, giving a
        // height of about 1592 ft.
        double height = horzOffset * Math.tan(this.minGlidePathAngle * Math.PI/180d );
        double distToImgPtFt = Math.sqrt(height*height + horzOffset*horzOffset);
        // The start point sits on the x axis at the FAF distance and glide path height, with y =
        // 0. The end point is the datum itself, so the path is one straight segment from the FAF
        // down to the datum.
        Vec3 startPt = new Vec3(finalApproachFixNMI * 6076.11549, 0, height); 
        Vec3 ptA = startPt.cloneMe();
        Vec3 ptB = endPt.cloneMe();

        // Order matters: the FAF point is added first, so the path is generated from the FAF
        // toward the datum.
        fp.getControlPoints().add(ptA);
        fp.getControlPoints().add(ptB);

        fp.generatePoints(pos, vel);
    }

    protected int parseFileData(String data)
    {
        int intResult = 0;
        String lines[] = data.split(",");

        // Expects a comma-separated record tagged "DSTR", with velocity in field 1 and glide path
        // angle in field 2. Any other tag, including an empty string, returns 1 and changes
        // nothing.
        if( lines[0].equals("DSTR"))
        {
            // A DSTR record with only two fields sets the velocity and then throws on field 2,
            // before the angle is set.
            velocityKnots = NAVAIDUtil.toDouble(lines[1]);

            minGlidePathAngle = NAVAIDUtil.toDouble(lines[2]);



            intResult = 0;
        }
        else
        {
            intResult = 1;
        }


        return intResult;
    }

    double velocityKnots = 118.5;
    double minGlidePathAngle = 3.0;
    
    public double getVelocityKnots() {
        return this.velocityKnots;
    }
    public void setVelocityKnots(double val) {
        this.velocityKnots = val;
    }
    public double getMinGlidePathAngleDeg() {
        return this.minGlidePathAngle;
    }
    public void setMinGlidePathAngleDeg(double val) {
        this.minGlidePathAngle = val;
    }

}
