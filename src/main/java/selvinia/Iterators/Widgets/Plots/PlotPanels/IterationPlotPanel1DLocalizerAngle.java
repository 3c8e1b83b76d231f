/*
 * Plots the alignment angle of a localizer against one iteration axis, reusing the angle helpers
 * of IterationPlotPanel2DLocalizerAngle so that 1D and 2D angle plots convert values the same way.
 * Values come either from a raw SimulationResults through getAlignment, or by index from the
 * cached analyses. Both paths end in toZoneMax with the panel's category. The chart always gets
 * the decimal structure renderer, and the legend is left as it is.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;
import java.util.HashMap;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart1D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers._1D.PlotChartRendererStructureDecimal1D;

import org.jfree.chart.JFreeChart;

public class IterationPlotPanel1DLocalizerAngle extends IterationPlotPanel1DLocalizer {

    public IterationPlotPanel1DLocalizerAngle(JFreeChart chart, Object dataset, ZoneRangeCalculator.Category cat, int zone, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, cat, zone, plotChartFrame);
    }

    public IterationPlotPanel1DLocalizerAngle(JFreeChart chart, ArrayList<SimulationResultsAnalysis2D> dataset, ZoneRangeCalculator.Category cat, int zone, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, cat, zone, plotChartFrame);
    }

    public IterationPlotPanel1DLocalizerAngle(JFreeChart chart, HashMap<Object, HashMap<Object, SimulationResults>> dataset, ZoneRangeCalculator.Category cat, int zone, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, cat, zone, plotChartFrame);
    }

    @Override
    void setPlotRenderer(IterationPlotLowerPanel parent, ArrayList points) {
        ((IterationPlotChart1D) parent.getParentFrame().getChartPanel().getChart()).setPlotRenderer(new PlotChartRendererStructureDecimal1D(points));
    }

    @Override
    public void setLegendRenderer(IterationPlotLowerPanel parent) {
    }

    @Override
    ZoneMax getValue(SimulationResults value, ValueInfo valueInfo) {
        // valueInfo must be a ValueInfoIterationPlotPanel1DLocalizer; its zone, cat and area
        // select which alignment is computed.
        ValueInfoIterationPlotPanel1DLocalizer v = (ValueInfoIterationPlotPanel1DLocalizer) valueInfo;
        return IterationPlotPanel2DLocalizerAngle.toZoneMax(IterationPlotPanel2DLocalizerAngle.getAlignment(value, v.cat, v.zone, v.area), v.cat);
    }

    @Override
    public HashMap getData() {
        return dataset;
    }

    @Override
    ZoneMax getValue(int i, ValueInfo valueInfo) {
        ValueInfoIterationPlotPanel1DLocalizer v = (ValueInfoIterationPlotPanel1DLocalizer) valueInfo;
        // For zones 1 through 5 the cached angle is not read and NaN is passed to toZoneMax
        // instead; any other zone reads the cached angle for the area.
        return IterationPlotPanel2DLocalizerAngle.toZoneMax(v.zone >= 1 && v.zone <= 5 ? Double.NaN : cache.get(i).getAngle(v.area), v.cat);
    }
}
