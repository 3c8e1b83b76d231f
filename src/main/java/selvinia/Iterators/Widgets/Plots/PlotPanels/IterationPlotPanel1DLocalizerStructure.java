/*
 * Plots, for one localizer zone, category and area, the zone maximum structure value of each
 * result along a single iteration axis. Values come either by asking a raw SimulationResults for
 * its zone maximum, or by index from the cached 1D analyses. Both paths read the selection from a
 * ValueInfoIterationPlotPanel1DLocalizer, so valueInfo must be of that type.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;
import java.util.HashMap;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis1D;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;

import org.jfree.chart.JFreeChart;

/**
 * Panel for plotting structure data that is a function of a single axis
 * parameter iterator
 */
public class IterationPlotPanel1DLocalizerStructure extends IterationPlotPanel1DLocalizer {

    public IterationPlotPanel1DLocalizerStructure(JFreeChart chart, Object dataset, ZoneRangeCalculator.Category cat, int zone, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, cat, zone, plotChartFrame);
    }

    public IterationPlotPanel1DLocalizerStructure(JFreeChart chart, HashMap<Object, SimulationResults> dataset, ZoneRangeCalculator.Category cat, int zone, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, cat, zone, plotChartFrame);
    }

    public IterationPlotPanel1DLocalizerStructure(JFreeChart chart, ArrayList<SimulationResultsAnalysis1D> dataset, ZoneRangeCalculator.Category cat, int zone, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, cat, zone, plotChartFrame);
    }

    @Override
    ZoneMax getValue(SimulationResults value, ValueInfo valueInfo) {
        // Computes the maximum on the fly, passing 0 as the second argument and no tolerance bias.
        return value.getZoneMaximumValues(((ValueInfoIterationPlotPanel1DLocalizer) valueInfo).zone, 0, (((ValueInfoIterationPlotPanel1DLocalizer) valueInfo).cat), ((ValueInfoIterationPlotPanel1DLocalizer) valueInfo).area, ZoneRangeCalculator.TolerenceBias.NONE);
    }

    @Override
    ZoneMax getValue(int i, ValueInfo valueInfo) {
        // Reads the stored value for the same zone, category and area from the cached analysis
        // rather than computing it.
        return cache.get(i).getZoneCatAreaValue(((ValueInfoIterationPlotPanel1DLocalizer) valueInfo).zone, (((ValueInfoIterationPlotPanel1DLocalizer) valueInfo).cat), (((ValueInfoIterationPlotPanel1DLocalizer) valueInfo).area));
    }
}
