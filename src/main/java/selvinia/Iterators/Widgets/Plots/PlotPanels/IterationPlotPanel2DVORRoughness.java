/*
 * Plots a VOR value over two iterated parameters. It takes the roughness at index 0 from each
 * simulation result, and from a cached entry it takes an empty ZoneMax. plot prepares the chart,
 * computes the points, then chooses renderers. The lower VOR panel's decimal, percentage or
 * contour button selects the chart renderer. The legend is an angle percentage legend for the
 * percentage display and an absolute legend otherwise.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelVOR;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererAnglePercentage;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructureAbsolute;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart2D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererAngleContour2D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererAngleUAmps2D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererPercentage2D;

import org.jfree.chart.JFreeChart;

/**
 * Panel for plotting the VOR roughness and scalloping (degrees) as a function of two axis parameter
 * iterators. The other VOR panels take its display and differ in the value only.
 */
public class IterationPlotPanel2DVORRoughness extends IterationPlotPanel2D {

    public IterationPlotPanel2DVORRoughness(JFreeChart chart, Object dataset, IterationPlotChartFrame plotChartFrame) {
        super(chart, dataset, plotChartFrame);
    }

    @Override
    ZoneMax getValue(SimulationResults value, ValueInfo valueInfo) {
        // Overriding this method is how a subclass plots a different VOR quantity with the same
        // display logic.
        return value.getRoughness(0);
    }

    @Override
    ZoneMax getValue(int i, ValueInfo valueInfo) {
        return new ZoneMax(); // a .cas holds no VOR values: the point is left out
    }

    /**
     * Same sequence as the localizer panels: prepare, compute the points, choose the plot
     * renderer, then the legend.
     */
    @Override
    public void plot(IterationPlotLowerPanel parentPanel) {
        prepChart();
        ArrayList points = calcPoints();
        setPlotRenderer(parentPanel, points);
        setLegendRenderer(parentPanel);
    }

    /**
     * The lower panel must be an IterationPlotLowerPanelVOR, or the cast throws; the chart must be
     * an IterationPlotChart2D.
     */
    @Override
    void setPlotRenderer(IterationPlotLowerPanel parent, ArrayList points) {
        IterationPlotLowerPanelVOR p = (IterationPlotLowerPanelVOR) parent;
        IterationPlotChart2D chart = (IterationPlotChart2D) this.getChart();
        if (p.buttonDecimal.isSelected()) {
            chart.setPlotRenderer(new PlotChartRendererAngleUAmps2D(points));
        } else if (p.buttonPercentage.isSelected()) {
            chart.setPlotRenderer(new PlotChartRendererPercentage2D(points, preferredPercentageStep));
        } else if (p.buttonContour.isSelected()) {
            // The contour's outer size is taken from the dataset only, and is 0 when there is no
            // dataset.
            chart.setPlotRenderer(new PlotChartRendererAngleContour2D(points, dataset != null ? dataset.size() : 0));
        } else {
            // When no button is selected, the chart keeps its previous renderer.
            System.err.println("No supported plot renderer for this VOR combination");
        }
    }

    /**
     * The decimal and contour displays both get the absolute legend; the percentage legend is
     * built with the preferred step.
     */
    @Override
    void setLegendRenderer(IterationPlotLowerPanel parent) {
        IterationPlotLowerPanelVOR p = (IterationPlotLowerPanelVOR) parent;
        if (p.buttonPercentage.isSelected()) {
            parent.getParentFrame().getLegendPanel().setLegendRenderer(new PlotLegendRendererAnglePercentage(parent.getParentFrame().getLegendPanel(), preferredPercentageStep));
        } else {
            parent.getParentFrame().getLegendPanel().setLegendRenderer(new PlotLegendRendererStructureAbsolute(parent.getParentFrame().getLegendPanel()));
        }
    }
}
