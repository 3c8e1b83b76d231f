/*
 * Turns each run of a two-parameter iteration into a ZoneMax for the localizer course alignment in
 * one zone, and picks the chart and legend renderers from the lower panel's display buttons. Both
 * getValue overloads, for live SimulationResults and for a cached run, go through toZoneMax, which
 * expresses the alignment as a percentage of the category's tolerance. Zones 1 to 5 read
 * zone-specific alignment values; any other zone number uses the average over the inspection area.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelLocalizerOrGlideslope;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererAnglePercentage;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructureAbsolute;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererAngleContour2D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererAngleDegrees2D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererAngleUAmps2D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererPercentage2D;

import org.jfree.chart.JFreeChart;

/**
 * Panel for plotting the course alignment (uA) of one zone as a function of two axis parameter
 * iterators; the percentage is of the category's alignment tolerance
 */
public class IterationPlotPanel2DLocalizerAngle extends IterationPlotPanel2DLocalizer {

    public IterationPlotPanel2DLocalizerAngle(JFreeChart chart, Object dataset, ZoneRangeCalculator.Category cat, int zone, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, cat, zone, plotChartFrame);
    }

    /** Course alignment tolerance in uA: CAT I 15, CAT II 11, CAT III 9. */
    static double getAlignmentTolerence(ZoneRangeCalculator.Category cat) {
        if (cat == ZoneRangeCalculator.Category.CATIII) {
            return 9.0;
        } else if (cat == ZoneRangeCalculator.Category.CATII) {
            return 11.0;
        }
        return 15.0;
    }

    static ZoneMax toZoneMax(double angle, ZoneRangeCalculator.Category cat) {
        ZoneMax max = new ZoneMax();
        // A NaN angle leaves the ZoneMax as its constructor made it. Otherwise the same angle
        // fills the absolute and relative fields at location 0. E.g. 6 uA under CAT II gives 6 /
        // 11 * 100, about 54.5 percent, and -6 gives the same, since the magnitude is used.
        if (!Double.isNaN(angle)) {
            max.maxAbsolute = angle;
            max.maxRelative = angle;
            max.percentAbsolute = Math.abs(angle) / getAlignmentTolerence(cat) * 100.0;
            max.percentRelative = max.percentAbsolute;
            max.location = 0.0;
        }
        return max;
    }

    /** The course alignment (uA) of a run in one zone (0: over the inspection area). */
    static double getAlignment(SimulationResults value, ZoneRangeCalculator.Category cat, int zone, ZoneRangeCalculator.InspectionArea area) {
        // Only the zone 3 value depends on the category; area is used only for zone numbers
        // outside 1 to 5.
        switch (zone) {
            case 1: return value.getZone1ActualAlignmentValue(0);
            case 2: return value.getZone2ActualAlignmentValue(0);
            case 3: return value.getZone3ActualAlignmentValue(0, cat);
            case 4: return value.getZone4ActualAlignmentValue(0);
            case 5: return value.getZone5ActualAlignmentValue(0);
            default: return value.getAlignmentAverage(0, area);
        }
    }

    @Override
    ZoneMax getValue(SimulationResults value, ValueInfo valueInfo) {
        ValueInfoIterationPlotPanel2DLocalizer v = (ValueInfoIterationPlotPanel2DLocalizer) valueInfo;
        return toZoneMax(getAlignment(value, v.cat, v.zone, v.area), v.cat);
    }

    /**
     * Reads the i-th cached run instead of live results. Zones 1 to 5 become NaN and so an empty
     * ZoneMax, while any other zone takes the cached angle over v.area.
     */
    @Override
    ZoneMax getValue(int i, ValueInfo valueInfo) {
        ValueInfoIterationPlotPanel2DLocalizer v = (ValueInfoIterationPlotPanel2DLocalizer) valueInfo;
        return toZoneMax(v.zone >= 1 && v.zone <= 5 ? Double.NaN : cache.get(i).getAngle(v.area), v.cat); // a .cas holds the alignment over the whole area only
    }

    @Override
    void setPlotRenderer(IterationPlotLowerPanel parent, ArrayList points) {
        // Buttons are tested in this order, so the first selected one wins. Only the percentage
        // renderer enables the show-all-locations checkbox; the others disable it.
        IterationPlotLowerPanelLocalizerOrGlideslope p = (IterationPlotLowerPanelLocalizerOrGlideslope) parent;
        if (p.buttonAngleDegrees.isSelected()) {
            setPlotRenderer(new PlotChartRendererAngleDegrees2D(points));
            p.jCheckBoxShowAllLocations.setEnabled(false);
        } else if (p.buttonAngleUAmps.isSelected()) {
            setPlotRenderer(new PlotChartRendererAngleUAmps2D(points));
            p.jCheckBoxShowAllLocations.setEnabled(false);
        } else if (p.buttonAnglePercentageCharms.isSelected()) {
            setPlotRenderer(new PlotChartRendererPercentage2D(points, preferredPercentageStep));
            p.jCheckBoxShowAllLocations.setEnabled(true);
        } else if (p.buttonAngleContour.isSelected()) {
            setPlotRenderer(new PlotChartRendererAngleContour2D(points, getOuterSize()));
            p.jCheckBoxShowAllLocations.setEnabled(false);
        } else {
            // With no angle button selected, neither the renderer nor the checkbox is changed
            // here.
            System.err.println("No supported plot renderer for this angle combination");
        }
    }

    @Override
    void setLegendRenderer(IterationPlotLowerPanel parent) {
        IterationPlotLowerPanelLocalizerOrGlideslope p = (IterationPlotLowerPanelLocalizerOrGlideslope) parent;
        // The percentage view gets a percentage legend with the same preferredPercentageStep as
        // its renderer. Every other view, contour included, gets the absolute structure legend.
        if (p.buttonAnglePercentageCharms.isSelected()) {
            setLegendRenderer(parent, new PlotLegendRendererAnglePercentage(parent.getParentFrame().getLegendPanel(), preferredPercentageStep));
        } else {
            setLegendRenderer(parent, new PlotLegendRendererStructureAbsolute(parent.getParentFrame().getLegendPanel()));
        }
    }
}
