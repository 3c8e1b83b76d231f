/*
 * Plots structure results against one iterated parameter, choosing chart and legend renderers from
 * whichever structure button is selected on a localizer-or-glideslope lower panel. plot runs the
 * sequence: prepare the chart, compute points, set the plot renderer from those points, then set
 * the legend renderer. Subclasses supply the rest, as the class is abstract.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;
import java.util.HashMap;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelLocalizer;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelLocalizerOrGlideslope;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructureAbsolute;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructurePercentage;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart1D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers._1D.PlotChartRendererPercentage1D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers._1D.PlotChartRendererStructureContour1D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers._1D.PlotChartRendererStructureDecimal1D;

import org.jfree.chart.JFreeChart;

/**
 * Panel for plotting structure data that is a function of a single axis
 * parameter iterator
 */
public abstract class IterationPlotPanel1DLocalizerOrGlideslope extends IterationPlotPanel1D {

    /**
     * The three constructors differ only in the dataset shape handed to the superclass: an untyped
     * object, results under two levels of map, or a list of 2D analyses.
     */
    public IterationPlotPanel1DLocalizerOrGlideslope(JFreeChart chart, Object dataset, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, plotChartFrame);
    }

    public IterationPlotPanel1DLocalizerOrGlideslope(JFreeChart chart, HashMap<Object, HashMap<Object, SimulationResults>> dataset, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, plotChartFrame);
    }

    public IterationPlotPanel1DLocalizerOrGlideslope(JFreeChart chart, ArrayList<SimulationResultsAnalysis2D> dataset, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, plotChartFrame);
    }

    @Override
    public void plot(IterationPlotLowerPanel parentPanel) {
        prepChart();
        ArrayList<IterateData1D> points = calcPoints();
        setPlotRenderer(parentPanel, points);
        setLegendRenderer(parentPanel);
    }

    @Override
    void setPlotRenderer(IterationPlotLowerPanel parent, ArrayList points) {
        IterationPlotLowerPanelLocalizerOrGlideslope p = (IterationPlotLowerPanelLocalizerOrGlideslope) parent;
        // Buttons are tested in order absolute, percentage, contour, and the first selected wins.
        // The absolute renderer goes on this panel's chart, while the other two go on the chart of
        // the parent frame's chart panel.
        if (p.buttonStructureAbsolute.isSelected()) {
            ((IterationPlotChart1D) this.getChart()).setPlotRenderer(new PlotChartRendererStructureDecimal1D(points));
            ((IterationPlotLowerPanelLocalizerOrGlideslope) parent).jCheckBoxShowAllLocations.setEnabled(false);
        } else if (p.buttonStructurePercentage.isSelected()) {
            ((IterationPlotChart1D) parent.getParentFrame().getChartPanel().getChart()).setPlotRenderer(new PlotChartRendererPercentage1D(points));
            ((IterationPlotLowerPanelLocalizerOrGlideslope) parent).jCheckBoxShowAllLocations.setEnabled(true);
        } else if (p.buttonStructureContour.isSelected()) {
            // Contour renderer gets the cache size when a cache exists, otherwise the dataset
            // size, and 0 when both are null; a cache of 5 entries gives 5 whatever the dataset
            // holds.
            int size = 0;
            if (cache != null) {
                size = cache.size();
            } else if (dataset != null) {
                size = dataset.size();
            }
            ((IterationPlotChart1D) parent.getParentFrame().getChartPanel().getChart()).setPlotRenderer(new PlotChartRendererStructureContour1D(points, size));
            ((IterationPlotLowerPanelLocalizerOrGlideslope) parent.getParentFrame().getLowerPlotPanel()).jCheckBoxShowAllLocations.setEnabled(false);
        } else {
            // With no structure button selected no renderer is set, so the chart keeps its
            // previous one.
            System.err.println("No supported plot renderer for this structure combination");
        }
    }

    @Override
    void setLegendRenderer(IterationPlotLowerPanel parent) {
        // Casting a null parent succeeds, and the null test below short-circuits before any button
        // is read, so a null parent gets the absolute legend on this panel's own parent field.
        IterationPlotLowerPanelLocalizerOrGlideslope p = (IterationPlotLowerPanelLocalizer) parent;
        System.out.println("Updating the structure legend render");
        if (parent == null || p.buttonStructureAbsolute.isSelected()) {
            this.parent.getLegendPanel().setLegendRenderer(new PlotLegendRendererStructureAbsolute(this.parent.getLegendPanel()));
        } else if (p.buttonStructurePercentage.isSelected()) {
            // Percentage legend goes on the parent frame's legend panel and is given
            // preferredPercentageStep.
            parent.getParentFrame().getLegendPanel().setLegendRenderer(new PlotLegendRendererStructurePercentage(parent.getParentFrame().getLegendPanel(), preferredPercentageStep));
        } else {
            // Contour selection has no legend branch and lands here, leaving the legend renderer
            // unchanged.
            System.err.println("No supported legend panel for this struture combination");
        }
    }
}
