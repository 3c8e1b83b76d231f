/*
 * Base for two-axis localizer or glideslope panels tied to one category and zone. The constructor
 * stores both in a ValueInfo subclass that subclasses read when they fetch values. plot runs a
 * fixed sequence: prepare the chart, compute the points, choose the plot renderer, then choose the
 * legend renderer. Subclasses decide the renderers and install them through the two helper
 * methods.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRenderer;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart2D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRenderer;

import org.jfree.chart.JFreeChart;

/**
 * Panel for plotting localizer (or glideslope) data that is a function of two axis parameter
 * iterators, for one category and zone
 */
public abstract class IterationPlotPanel2DLocalizer extends IterationPlotPanel2D {

    /**
     * Adds category, zone and inspection area to the base value info so that getValue overrides
     * can pick one zone's results.
     */
    public class ValueInfoIterationPlotPanel2DLocalizer extends ValueInfo {
        public ZoneRangeCalculator.Category cat;
        public int zone;
        /**
         * The area starts as FAA, and nothing in this class changes it.
         */
        public ZoneRangeCalculator.InspectionArea area = ZoneRangeCalculator.InspectionArea.FAA;
    }

    public IterationPlotPanel2DLocalizer(JFreeChart chart, Object dataset, ZoneRangeCalculator.Category cat, int zone, IterationPlotChartFrame parent) {
        super(chart, dataset, parent);
        // Replaces whatever value info the superclass set with this subclass, so the casts in
        // subclasses succeed.
        this.valueInfo = new ValueInfoIterationPlotPanel2DLocalizer();
        ((ValueInfoIterationPlotPanel2DLocalizer) this.valueInfo).cat = cat;
        ((ValueInfoIterationPlotPanel2DLocalizer) this.valueInfo).zone = zone;
    }

    /**
     * The order matters: the renderer choice needs the points that calcPoints returns.
     */
    @Override
    public void plot(IterationPlotLowerPanel parentPanel) {
        prepChart();
        ArrayList points = calcPoints();
        setPlotRenderer(parentPanel, points);
        setLegendRenderer(parentPanel);
    }

    /**
     * The number of outer entries: the cache size takes priority over the dataset size, and the
     * result is 0 when both are null.
     */
    int getOuterSize() {
        if (cache != null) {
            return cache.size();
        } else if (dataset != null) {
            return dataset.size();
        }
        return 0;
    }

    /**
     * The chart must be an IterationPlotChart2D, or the cast throws.
     */
    void setPlotRenderer(PlotChartRenderer renderer) {
        ((IterationPlotChart2D) this.getChart()).setPlotRenderer(renderer);
    }

    /**
     * Installs the legend renderer on the legend panel of the lower panel's frame.
     */
    void setLegendRenderer(IterationPlotLowerPanel parent, PlotLegendRenderer renderer) {
        parent.getParentFrame().getLegendPanel().setLegendRenderer(renderer);
    }
}
