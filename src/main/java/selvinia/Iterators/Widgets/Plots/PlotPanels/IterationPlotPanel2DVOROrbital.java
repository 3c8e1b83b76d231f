package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.HashMap;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame2DVOROrbital;

import org.jfree.chart.JFreeChart;

/**
 * Panel for plotting the roughness and scalloping of VOR orbits as a function of two axis parameter
 * iterators (each result's orbital chart measures it over the orbit's azimuth)
 */
public class IterationPlotPanel2DVOROrbital extends IterationPlotPanel2DVORRoughness {

    public IterationPlotPanel2DVOROrbital(JFreeChart chart, HashMap<Object, HashMap<Object, SimulationResults>> dataset, IterationPlotChartFrame2DVOROrbital plotChartFrame) {
        super(chart, dataset, plotChartFrame);
    }
}
