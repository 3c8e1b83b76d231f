/*
 * Holds one zone's maximum absolute and relative values, their percentages, a location and a 95%
 * rule flag, and round-trips them through a six-field comma-separated text form.
 */
package selvinia.DataStructures.Traces.Results;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.OUNPPMUtil;

/**
 * A struct representing an absolute and relative value that corresponds to a zone on a PTS.
 */
public class ZoneMax {
    public Double maxAbsolute;
    public Double maxRelative;
    public Double percentAbsolute;
    public Double percentRelative;
    public Double location;
    public Boolean passes95PercentRule;

    /**
     * Unset numbers are NaN and the flag is false, so toStringCAS writes
     * "NaN,NaN,NaN,NaN,NaN,false".
     */
    public ZoneMax() {
        this.location = Double.NaN;
        this.percentAbsolute = Double.NaN;
        this.percentRelative = Double.NaN;
        this.maxRelative = Double.NaN;
        this.maxAbsolute = Double.NaN;
        this.passes95PercentRule = false;
    }

    /**
     * Reads six comma-separated fields in the order toStringCAS writes them: maxAbsolute,
     * maxRelative, percentRelative, percentAbsolute, location, flag. Fewer than six fields throws
     * ArrayIndexOutOfBoundsException. Boolean.parseBoolean gives true only for "true" in any
     * letter case.
     */
    public ZoneMax(String s) {
        System.out.println("ZoneMax: " +s);
        String[] ss = s.split(",");
        this.maxAbsolute = OUNPPMUtil.parseDouble(ss[0]);
        if(ss.length == 1) {
            System.out.println("Break.");
        }
        this.maxRelative = OUNPPMUtil.parseDouble(ss[1]);
        this.percentRelative = OUNPPMUtil.parseDouble(ss[2]);
        this.percentAbsolute = OUNPPMUtil.parseDouble(ss[3]);
        this.location = OUNPPMUtil.parseDouble(ss[4]);
        this.passes95PercentRule = Boolean.parseBoolean(ss[5]);
    }

    /** Return a string version of this object such that it can be parsed by this class. */
    public String toStringCAS() {
        StringBuilder sb = new StringBuilder();
        sb.append(maxAbsolute).append(",");
        sb.append(maxRelative).append(",");
        // Relative percentage comes before absolute here, matching the order the String
        // constructor reads.
        sb.append(percentRelative).append(",");
        sb.append(percentAbsolute).append(",");
        sb.append(location).append(",");
        sb.append(passes95PercentRule);
        return sb.toString();
    }

    @Override
    public String toString() {
        String x = "";
        x += "Absolute: " + maxAbsolute + "\n";
        x += "Relative: " + maxRelative + "\n";
        x += "Percentage: " + percentRelative + "\n";
        x += "Percent Ab:" + percentAbsolute + "\n";
        x += "Location: " + location + "\n";
        x += "Passes 95%" + passes95PercentRule.toString() + "\n";
        return x;
    }

    /**
     * Only TolerenceBias.NONE selects the absolute percentage; any other bias, including null,
     * selects the relative one.
     */
    public Double getPercent(ZoneRangeCalculator.TolerenceBias bias) {
        if(bias == ZoneRangeCalculator.TolerenceBias.NONE) { return percentAbsolute; }
        else { return percentRelative; }
    }
}
