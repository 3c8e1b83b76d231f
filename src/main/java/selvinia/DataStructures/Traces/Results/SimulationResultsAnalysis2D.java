/*
 * Gathers, for one result position, a simulation's zone maximums and alignment averages for CATI,
 * CATII and CATIII across the FAA, CRITICAL and SENSITIVE inspection areas. It also converts them
 * to and from a flat text record. One constructor pulls twenty-seven ZoneMax values and three
 * angles from a SimulationResults, and another rebuilds the same fields from text.
 * getZoneCatAreaValue and getAngle then look values up by zone, category and area. The field order
 * and the ",," separator are shared by toString and the String constructor, so both must change
 * together.
 */
package selvinia.DataStructures.Traces.Results;

import Base.NAVAIDUtil;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.SELVINIAApp;
import selvinia.OUNPPMUtil;

public class SimulationResultsAnalysis2D {
    /**
     * Each field holds one zone, category and area combination, as the first constructor assigns
     * them: the digit after z is the zone, the digit after v is 1, 2 or 3 for CATI, CATII or
     * CATIII, and a trailing c or s marks the CRITICAL or SENSITIVE area.
     */
    ZoneMax z2v1, z3v1; // FAA
    ZoneMax z2v2, z3v2, z4v2; // FAA
    ZoneMax z2v3, z3v3, z4v3, z5v3; // FAA
    ZoneMax z2v1c, z3v1c;  // CRITICAL
    ZoneMax z2v2c, z3v2c, z4v2c; // CRITICAL
    ZoneMax z2v3c, z3v3c, z4v3c, z5v3c; // CRITICAL
    ZoneMax z2v1s, z3v1s;  // SENSITIVE
    ZoneMax z2v2s, z3v2s, z4v2s; // SENSITIVE
    ZoneMax z2v3s, z3v3s, z4v3s, z5v3s; // SENSITIVE
    /**
     * ang belongs to FAA, angc to CRITICAL and angs to SENSITIVE, matching how getAngle hands them
     * out.
     */
    double ang, angc, angs; // Alignment angle.
    String pattern;
    /**
     * Boxed so a location can be null; toString then writes the text "null", since
     * StringBuilder.append(Object) prints null that way.
     */
    Double xLocation, yLocation;
    /**
     * The three category setters replace only the FAA-area zones; the CRITICAL and SENSITIVE
     * fields keep whatever they held before.
     */
    public void setCATI(ZoneMax z2v1, ZoneMax z3v1) { this.z2v1 = z2v1; this.z3v1 = z3v1; }
    public void setCATII(ZoneMax z2v2, ZoneMax z3v2, ZoneMax z4v2) { this.z2v2 = z2v2; this.z3v2 = z3v2; this.z4v2 = z4v2; }
    public void setCATIII(ZoneMax z2v3, ZoneMax z3v3, ZoneMax z4v3, ZoneMax z5v3) { this.z2v3 = z2v3; this.z3v3 = z3v3; this.z4v3 = z4v3; this.z5v3 = z5v3; }
    /**
     * Sets all three area angles and the pattern together; unlike the first constructor, these
     * values are stored without rounding.
     */
    public void setAngles(double ang, double angc, double angs, String pattern) { this.ang = ang; this.angc = angc; this.angs = angs; this.pattern=pattern; }
    public void setXPosition(Double x) { xLocation = x; }
    public void setYPosition(Double y) { yLocation = y; }
    /**
     * Fills every zone field by querying sr once per zone, category and area combination, all with
     * the same bias and the same second argument of 0. It then reads one alignment average per
     * area, also with 0. The x and y locations are stored as given and may be null.
     */
    public SimulationResultsAnalysis2D(SimulationResults sr, Double xLocation, Double yLocation, ZoneRangeCalculator.TolerenceBias bias) {
        // CATI is queried only for zones 2-3, CATII for zones 2-4 and CATIII for zones 2-5, the
        // same ranges getZoneCatAreaValue accepts.
        this.z2v1 = sr.getZoneMaximumValues(2, 0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.FAA, bias);
        this.z3v1 = sr.getZoneMaximumValues(3, 0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.FAA, bias);
        this.z2v2 = sr.getZoneMaximumValues(2, 0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.FAA, bias);
        this.z3v2 = sr.getZoneMaximumValues(3, 0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.FAA, bias);
        this.z4v2 = sr.getZoneMaximumValues(4, 0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.FAA, bias);
        this.z2v3 = sr.getZoneMaximumValues(2, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.FAA, bias);
        this.z3v3 = sr.getZoneMaximumValues(3, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.FAA, bias);
        this.z4v3 = sr.getZoneMaximumValues(4, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.FAA, bias);
        this.z5v3 = sr.getZoneMaximumValues(5, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.FAA, bias);
        this.z2v1c = sr.getZoneMaximumValues(2, 0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
        this.z3v1c = sr.getZoneMaximumValues(3, 0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
        this.z2v2c = sr.getZoneMaximumValues(2, 0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
        this.z3v2c = sr.getZoneMaximumValues(3, 0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
        this.z4v2c = sr.getZoneMaximumValues(4, 0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
        this.z2v3c = sr.getZoneMaximumValues(2, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
        this.z3v3c = sr.getZoneMaximumValues(3, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
        this.z4v3c = sr.getZoneMaximumValues(4, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
        this.z5v3c = sr.getZoneMaximumValues(5, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
        this.z2v1s = sr.getZoneMaximumValues(2, 0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
        this.z3v1s = sr.getZoneMaximumValues(3, 0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
        this.z2v2s = sr.getZoneMaximumValues(2, 0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
        this.z3v2s = sr.getZoneMaximumValues(3, 0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
        this.z4v2s = sr.getZoneMaximumValues(4, 0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
        this.z2v3s = sr.getZoneMaximumValues(2, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
        this.z3v3s = sr.getZoneMaximumValues(3, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
        this.z4v3s = sr.getZoneMaximumValues(4, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
        this.z5v3s = sr.getZoneMaximumValues(5, 0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
        // Each average is passed through roundToXDecimalPoints with 2 before it is stored, so
        // toString later writes the rounded value.
        this.ang = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.FAA);
        this.ang = NAVAIDUtil.roundToXDecimalPoints(this.ang, 2);
        this.angc = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.CRITICAL);
        this.angc = NAVAIDUtil.roundToXDecimalPoints(this.angc, 2);
        this.angs = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.SENSITIVE);
        this.angs = NAVAIDUtil.roundToXDecimalPoints(this.angs, 2);
        // The pattern comes from the running application's view rather than from sr, so this
        // constructor needs that view to be available.
        this.pattern = SELVINIAApp.getSELVINIAView().getFlightType();
        this.xLocation = xLocation;
        this.yLocation = yLocation;
    }
    /**
     * Parses only the piece between the first and second '='. That piece must hold at least 33
     * fields separated by ",," in the order toString writes them, or indexing throws
     * ArrayIndexOutOfBoundsException. Text with no '=' splits to a single element, so t[1] throws
     * as well.
     */
    public SimulationResultsAnalysis2D(String s) {
        String[] t = s.split("=");
        String[] ss = t[1].split(",,");
        System.out.println("Parsing analysis: " + s);
        System.out.println("Zones: " + ss.length);
        // Indices 0-8 are the FAA zones, 9-17 CRITICAL and 18-26 SENSITIVE. Each group runs CATI
        // zones 2-3, then CATII 2-4, then CATIII 2-5, and each piece is itself a comma-separated
        // ZoneMax record.
        this.z2v1 = new ZoneMax(ss[0]);
        this.z3v1 = new ZoneMax(ss[1]);
        this.z2v2 = new ZoneMax(ss[2]);
        this.z3v2 = new ZoneMax(ss[3]);
        this.z4v2 = new ZoneMax(ss[4]);
        this.z2v3 = new ZoneMax(ss[5]);
        this.z3v3 = new ZoneMax(ss[6]);
        this.z4v3 = new ZoneMax(ss[7]);
        this.z5v3 = new ZoneMax(ss[8]);
        this.z2v1c = new ZoneMax(ss[9]);
        this.z3v1c = new ZoneMax(ss[10]);
        this.z2v2c = new ZoneMax(ss[11]);
        this.z3v2c = new ZoneMax(ss[12]);
        this.z4v2c = new ZoneMax(ss[13]);
        this.z2v3c = new ZoneMax(ss[14]);
        this.z3v3c = new ZoneMax(ss[15]);
        this.z4v3c = new ZoneMax(ss[16]);
        this.z5v3c = new ZoneMax(ss[17]);
        this.z2v1s = new ZoneMax(ss[18]);
        this.z3v1s = new ZoneMax(ss[19]);
        this.z2v2s = new ZoneMax(ss[20]);
        this.z3v2s = new ZoneMax(ss[21]);
        this.z4v2s = new ZoneMax(ss[22]);
        this.z2v3s = new ZoneMax(ss[23]);
        this.z3v3s = new ZoneMax(ss[24]);
        this.z4v3s = new ZoneMax(ss[25]);
        this.z5v3s = new ZoneMax(ss[26]);
        // Indices 27-29 are the FAA, CRITICAL and SENSITIVE angles, 30 is the pattern text and
        // 31-32 are the x and y locations.
        this.ang = OUNPPMUtil.parseDouble(ss[27]);
        this.angc = OUNPPMUtil.parseDouble(ss[28]);
        this.angs = OUNPPMUtil.parseDouble(ss[29]);
        this.pattern = ss[30];
        this.xLocation = OUNPPMUtil.parseDouble(ss[31]);
        this.yLocation = OUNPPMUtil.parseDouble(ss[32]);
    }

    /**
     * Leaves every zone field null and the angles at 0.0. toString calls toStringCAS on each zone
     * field, so it throws NullPointerException until all twenty-seven are assigned. The category
     * setters alone fill only the nine FAA ones.
     */
    public SimulationResultsAnalysis2D() {
    }


    @Override
    public String toString() {
        // Writes the same 33 fields the String constructor reads, with no trailing separator. A
        // ZoneMax record uses single commas internally, so only the double comma marks a field
        // boundary. For example, "...,NaN,false,,0.4,..." splits after "false", and the inner
        // single commas survive for ZoneMax to split again.
        StringBuilder sb = new StringBuilder();
        sb.append(this.z2v1.toStringCAS()).append(",,");
        sb.append(this.z3v1.toStringCAS()).append(",,");
        sb.append(this.z2v2.toStringCAS()).append(",,");
        sb.append(this.z3v2.toStringCAS()).append(",,");
        sb.append(this.z4v2.toStringCAS()).append(",,");
        sb.append(this.z2v3.toStringCAS()).append(",,");
        sb.append(this.z3v3.toStringCAS()).append(",,");
        sb.append(this.z4v3.toStringCAS()).append(",,");
        sb.append(this.z5v3.toStringCAS()).append(",,");
        sb.append(this.z2v1c.toStringCAS()).append(",,");
        sb.append(this.z3v1c.toStringCAS()).append(",,");
        sb.append(this.z2v2c.toStringCAS()).append(",,");
        sb.append(this.z3v2c.toStringCAS()).append(",,");
        sb.append(this.z4v2c.toStringCAS()).append(",,");
        sb.append(this.z2v3c.toStringCAS()).append(",,");
        sb.append(this.z3v3c.toStringCAS()).append(",,");
        sb.append(this.z4v3c.toStringCAS()).append(",,");
        sb.append(this.z5v3c.toStringCAS()).append(",,");
        sb.append(this.z2v1s.toStringCAS()).append(",,");
        sb.append(this.z3v1s.toStringCAS()).append(",,");
        sb.append(this.z2v2s.toStringCAS()).append(",,");
        sb.append(this.z3v2s.toStringCAS()).append(",,");
        sb.append(this.z4v2s.toStringCAS()).append(",,");
        sb.append(this.z2v3s.toStringCAS()).append(",,");
        sb.append(this.z3v3s.toStringCAS()).append(",,");
        sb.append(this.z4v3s.toStringCAS()).append(",,");
        sb.append(this.z5v3s.toStringCAS()).append(",,");
        // Angles and locations use Double's default text form, so NaN is written as "NaN" and a
        // null location as "null".
        sb.append(ang).append(",,");
        sb.append(angc).append(",,");
        sb.append(angs).append(",,");
        sb.append(pattern).append(",,");
        sb.append(xLocation).append(",,");
        sb.append(yLocation);
        return sb.toString();
    }

    public Double getX() { return xLocation; }
    public Double getY() { return yLocation; }

    /**
     * Picks the area index first: 0 for FAA or any other area, 1 for CRITICAL and 2 for SENSITIVE.
     * It then picks the zone array for the category and zone. For example, zone 4 with CATII and
     * SENSITIVE gives z4v2a[2], which is z4v2s. A zone outside the category's range, such as zone
     * 4 with CATI, prints to standard error and returns null, so callers must handle null.
     */
    public ZoneMax getZoneCatAreaValue(int zone, ZoneRangeCalculator.Category cat, ZoneRangeCalculator.InspectionArea area) {
        int i = 0;
        if(area == ZoneRangeCalculator.InspectionArea.CRITICAL) { i = 1; }
        else if(area == ZoneRangeCalculator.InspectionArea.SENSITIVE) { i = 2; }
        // The arrays are rebuilt on every call from the current fields, so values changed by the
        // setters are picked up.
        ZoneMax[] z2v1a = { z2v1, z2v1c, z2v1s };
        ZoneMax[] z3v1a = { z3v1, z3v1c, z3v1s };
        ZoneMax[] z2v2a = { z2v2, z2v2c, z2v2s };
        ZoneMax[] z3v2a = { z3v2, z3v2c, z3v2s };
        ZoneMax[] z4v2a = { z4v2, z4v2c, z4v2s };
        ZoneMax[] z2v3a = { z2v3, z2v3c, z2v3s };
        ZoneMax[] z3v3a = { z3v3, z3v3c, z3v3s };
        ZoneMax[] z4v3a = { z4v3, z4v3c, z4v3s };
        ZoneMax[] z5v3a = { z5v3, z5v3c, z5v3s };
        switch(cat) {
            case CATI:
                switch(zone) {
                    case 2: return z2v1a[i];
                    case 3: return z3v1a[i];
                    default: System.err.println("CATI only has zones 2-3"); break;
                }
                break;
            case CATII:
                switch(zone) {
                    case 2: return z2v2a[i];
                    case 3: return z3v2a[i];
                    case 4: return z4v2a[i];
                    default: System.err.println("CATII only has zones 2-4"); break;
                }
                break;
            case CATIII:
                switch(zone) {
                    case 2: return z2v3a[i];
                    case 3: return z3v3a[i];
                    case 4: return z4v3a[i];
                    case 5: return z5v3a[i];
                    default: System.err.println("CATIII only has zones 2-3"); break;
                } break;
            default:
                System.err.println("Only support CATI/II/III: " + getClass().toString());
                break;
        }
        return null;
    }

    /**
     * Any area other than CRITICAL or SENSITIVE, including null, returns the FAA angle. The
     * primitive is boxed on return, so the result is never null.
     */
    public Double getAngle(ZoneRangeCalculator.InspectionArea area) {
        if(area == ZoneRangeCalculator.InspectionArea.CRITICAL) {
            return angc;
        }
        else if(area == ZoneRangeCalculator.InspectionArea.SENSITIVE) {
            return angs;
        }
        else { // FAA
            return ang;
        }
    }

}
