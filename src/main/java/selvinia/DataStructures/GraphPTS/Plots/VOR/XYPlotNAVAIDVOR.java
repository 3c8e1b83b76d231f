/*
 * Supplies default y-axis bounds and unit labels for the VOR plot subclasses, keyed by the
 * descriptor string of the plotted quantity. Each range method first asks the superclass when axes
 * persistence is enabled and keeps its value if non-null. Otherwise it returns fixed bounds for
 * the two signal-strength descriptors, or scans the first primary trace of the results so any
 * other descriptor gets an axis covering the data with a margin.
 */
package selvinia.DataStructures.GraphPTS.Plots.VOR;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.Traces.PostTrace;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public abstract class XYPlotNAVAIDVOR extends XYPlotSELVINIA{
    public XYPlotNAVAIDVOR(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, XYItemRenderer renderer, String xAxisDescriptor, Map<String, List<Integer>> descriptors, SimulationResults sr, List<String> traceNames) {
        super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
    }

    @Override
    protected Double getDefaultRangeMin(String unit, String descriptor) {
        // A null from the superclass falls through to the defaults below, so persistence only
        // overrides when it yields a value.
        if (SELVINIAView.getUseAxesPersistance()) {
            Double x = super.getDefaultRangeMin(unit, descriptor);
            if (x != null) return x;
        }

            // Signal-strength descriptors get bounds that ignore the data: 0..1 for the normalized
            // form, -110..20 for the raw form.
            switch (descriptor) {
                case "Normalized Signal Strength":
                    return 0.0;
                case"Signal Strength":
                    return -110.0;
                default:

                    // span of the first primary trace, at least -3.5..3.5, padded by a tenth of the range
                    double max = Double.NEGATIVE_INFINITY;
                    double min = Double.POSITIVE_INFINITY;
                    // The first primary trace must be a PostTrace. With zero flight points, max
                    // and min stay infinite and the clamps turn them into 3.5 and -3.5, so the
                    // axis runs -4.2..4.2.
                    for (int i = 0; i < sr.getNumFlightPoints(); i++) {
                        double value = ((PostTrace) sr.getPrimaryTraces().get(0)).getYAtIndex(i);
                        if (value > max)
                            max = value;
                        if (value < min)
                            min = value;
                    }

                    // Clamping stops flat data from collapsing the axis; for values spanning
                    // -1..5, min is pulled to -3.5 while max stays 5.
                    if (max<3.5) max = 3.5;
                    if (min>-3.5) min = -3.5;


                    double range = max - min;
                    // In that example the range is 8.5 and the returned minimum is -3.5 - 0.85 =
                    // -4.35.
                    return min - (range/10.0);

            }
    }

    @Override
    protected Double getDefaultRangeMax(String unit, String descriptor) {
        if (SELVINIAView.getUseAxesPersistance()) {
            Double x = super.getDefaultRangeMax(unit, descriptor);
            if (x != null) return x;
        }

            switch (descriptor) {
                case "Normalized Signal Strength":
                    return 1.0;
                case"Signal Strength":
                    return 20.0;
                default:

                    // span of the first primary trace, at least -3.5..3.5, padded by a tenth of the range
                    double max = Double.NEGATIVE_INFINITY;
                    double min = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < sr.getNumFlightPoints(); i++) {
                        double value = ((PostTrace) sr.getPrimaryTraces().get(0)).getYAtIndex(i);
                        if (value > max)
                            max = value;
                        if (value < min)
                            min = value;
                    }

                    if (max<3.5) max = 3.5;
                    if (min>-3.5) min = -3.5;


                    double range = max - min;
                    // For the same -1..5 trace this gives 5 + 0.85 = 5.85, mirroring the -4.35
                    // minimum.
                    return max + (range/10.0);

            }
    }

    @Override
    protected String getUnitForDescriptor(String descriptor) {
        switch (descriptor) {
            case "Brg Error":
                return "deg";
            case "Signal Strength":
                return "dB";
            case "Normalized Signal Strength":
                return "norm";
            default:
                // Any descriptor other than the three listed gets this literal text as its unit
                // rather than null.
                return "bad descriptor";
        }
    }
}
