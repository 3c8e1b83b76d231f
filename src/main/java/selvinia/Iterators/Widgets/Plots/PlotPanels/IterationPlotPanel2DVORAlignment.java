package selvinia.Iterators.Widgets.Plots.PlotPanels;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;

import org.jfree.chart.JFreeChart;

/**
 * Panel for plotting the VOR alignment error (degrees) as a function of two axis parameter
 * iterators; the percentage is of the 2.5 degree tolerance the VOR charts use
 */
public class IterationPlotPanel2DVORAlignment extends IterationPlotPanel2DVORRoughness {

    public IterationPlotPanel2DVORAlignment(JFreeChart chart, Object dataset, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, plotChartFrame);
    }

    @Override
    ZoneMax getValue(SimulationResults value, ValueInfo valueInfo) {
        double alignment = value.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.FAA);
        ZoneMax max = new ZoneMax();
        max.maxAbsolute = alignment;
        max.maxRelative = alignment;
        max.percentAbsolute = Math.abs(alignment) / 2.5 * 100.0;
        max.percentRelative = max.percentAbsolute;
        max.location = 0.0;
        return max;
    }
}
