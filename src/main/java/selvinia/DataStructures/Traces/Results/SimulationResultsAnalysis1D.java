package selvinia.DataStructures.Traces.Results;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;

/**
 * The analysis of one result of a single-iterator run: the zone maxima and alignment of
 * SimulationResultsAnalysis2D at the iterated value x. Its y is the largest structure value over
 * the FAA zones, the height a plot of these points needs. Saved to and read from a .cas as the 2D one.
 */
public class SimulationResultsAnalysis1D extends SimulationResultsAnalysis2D {

    public SimulationResultsAnalysis1D(SimulationResults sr, Double xLocation, ZoneRangeCalculator.TolerenceBias bias) {
        super(sr, xLocation, 0.0, bias);
        double y = 0.0;
        for (ZoneMax z : new ZoneMax[] { z2v1, z3v1, z2v2, z3v2, z4v2, z2v3, z3v3, z4v3, z5v3 }) {
            if (z.maxRelative != null && Math.abs(z.maxRelative) > y) {
                y = Math.abs(z.maxRelative);
            }
        }
        this.yLocation = y;
    }

    public SimulationResultsAnalysis1D(String s) {
        super(s);
    }

    /** Zone 0 (all zones) is the zone of the category with the largest part of its tolerance. */
    @Override
    public ZoneMax getZoneCatAreaValue(int zone, ZoneRangeCalculator.Category cat, ZoneRangeCalculator.InspectionArea area) {
        if (zone != 0) {
            return super.getZoneCatAreaValue(zone, cat, area);
        }
        ZoneMax worst = null;
        for (int z = 2; z <= (cat == ZoneRangeCalculator.Category.CATI ? 3 : cat == ZoneRangeCalculator.Category.CATII ? 4 : 5); z++) {
            ZoneMax m = super.getZoneCatAreaValue(z, cat, area);
            if (m != null && !m.percentRelative.isNaN() && (worst == null || Math.abs(m.percentRelative) > Math.abs(worst.percentRelative))) {
                worst = m;
            }
        }
        return worst;
    }
}
