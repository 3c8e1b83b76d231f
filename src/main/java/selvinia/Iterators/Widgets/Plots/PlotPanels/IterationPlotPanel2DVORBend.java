package selvinia.Iterators.Widgets.Plots.PlotPanels;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;

import org.jfree.chart.JFreeChart;

/**
 * Panel for plotting the largest VOR course bend (degrees) as a function of two axis parameter
 * iterators
 */
public class IterationPlotPanel2DVORBend extends IterationPlotPanel2DVORRoughness {

    public IterationPlotPanel2DVORBend(JFreeChart chart, Object dataset, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, plotChartFrame);
    }

    @Override
    ZoneMax getValue(SimulationResults value, ValueInfo valueInfo) {
        return value.getBend(0);
    }
}
