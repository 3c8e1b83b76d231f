/*
 * Plots one category and zone's structure maximum over two iterated parameters. getValue reads the
 * zone maximum either from a live simulation result or from a cached entry by index. The lower
 * panel's selected display button picks one of three chart renderers: absolute values, percentage
 * markers or contour. The legend is a percentage legend for the percentage display and an absolute
 * legend otherwise.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelLocalizerOrGlideslope;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructureAbsolute;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructurePercentage;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererAngleContour2D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererAngleUAmps2D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererPercentage2D;

import org.jfree.chart.JFreeChart;

/**
 * Panel for plotting the structure maximum of one category and zone as a function of two axis
 * parameter iterators
 */
public class IterationPlotPanel2DLocalizerStructure extends IterationPlotPanel2DLocalizer {

    public IterationPlotPanel2DLocalizerStructure(JFreeChart chart, Object dataset, ZoneRangeCalculator.Category cat, int zone, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, cat, zone, plotChartFrame);
    }

    /**
     * Asks the result for this zone's maximum, with index 0, the stored category and area, and no
     * tolerance bias.
     */
    @Override
    ZoneMax getValue(SimulationResults value, ValueInfo valueInfo) {
        ValueInfoIterationPlotPanel2DLocalizer v = (ValueInfoIterationPlotPanel2DLocalizer) valueInfo;
        return value.getZoneMaximumValues(v.zone, 0, v.cat, v.area, ZoneRangeCalculator.TolerenceBias.NONE);
    }

    /**
     * Reads the cached entry at index i for the stored zone, category and area.
     */
    @Override
    ZoneMax getValue(int i, ValueInfo valueInfo) {
        ValueInfoIterationPlotPanel2DLocalizer v = (ValueInfoIterationPlotPanel2DLocalizer) valueInfo;
        ZoneMax max = cache.get(i).getZoneCatAreaValue(v.zone, v.cat, v.area);
        return max != null ? max : new ZoneMax(); // a .cas holds zones 2 to 5 only
    }

    /**
     * The lower panel must be the localizer-or-glideslope type, or the cast throws.
     */
    @Override
    void setPlotRenderer(IterationPlotLowerPanel parent, ArrayList points) {
        IterationPlotLowerPanelLocalizerOrGlideslope p = (IterationPlotLowerPanelLocalizerOrGlideslope) parent;
        if (p.buttonStructureAbsolute.isSelected()) {
            setPlotRenderer(new PlotChartRendererAngleUAmps2D(points));
            // Showing all locations only applies to the percentage display, so the check box is
            // enabled only for it.
            p.jCheckBoxShowAllLocations.setEnabled(false);
        } else if (p.buttonStructurePercentage.isSelected()) {
            setPlotRenderer(new PlotChartRendererPercentage2D(points, preferredPercentageStep));
            p.jCheckBoxShowAllLocations.setEnabled(true);
        } else if (p.buttonStructureContour.isSelected()) {
            // The contour renderer gets the outer size, which favours the cache over the dataset.
            setPlotRenderer(new PlotChartRendererAngleContour2D(points, getOuterSize()));
            p.jCheckBoxShowAllLocations.setEnabled(false);
        } else {
            // When no button is selected, the chart keeps whatever renderer it had, and the check
            // box is left as it was.
            System.err.println("No supported plot renderer for this structure combination");
        }
    }

    /**
     * The contour and absolute displays share the absolute legend; only the percentage display
     * gets a legend built with the preferred step.
     */
    @Override
    void setLegendRenderer(IterationPlotLowerPanel parent) {
        IterationPlotLowerPanelLocalizerOrGlideslope p = (IterationPlotLowerPanelLocalizerOrGlideslope) parent;
        if (p.buttonStructurePercentage.isSelected()) {
            setLegendRenderer(parent, new PlotLegendRendererStructurePercentage(parent.getParentFrame().getLegendPanel(), preferredPercentageStep));
        } else {
            setLegendRenderer(parent, new PlotLegendRendererStructureAbsolute(parent.getParentFrame().getLegendPanel()));
        }
    }
}
