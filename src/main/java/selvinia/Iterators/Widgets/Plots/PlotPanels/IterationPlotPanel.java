/*
 * Abstract chart panel base for iteration plots, holding the owning chart frame, a
 * subclass-defined value selector and a preferred percentage step. Subclasses supply the data
 * lookups, chart preparation, point calculation and renderer setup. Changing the step pushes it
 * into the chart's percentage renderer and matching legend renderer, then repaints both.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererAnglePercentage;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructurePercentage;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRendererPercentage2D;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;

public abstract class IterationPlotPanel extends ChartPanel 
{
    /**
     * One plotted point: iterated value, absolute and percentage results, location and the
     * 95-percent-rule flag.
     */
    public class IterateData {
       public double value;
       public double absolute;
       public double percentage;
       public double location;
       public Boolean passes95PercentRule;
    }
    ValueInfo valueInfo = null;
    IterationPlotChartFrame parent = null;
    double preferredPercentageStep = 25;
    
    /**
     * Requires parent to be set. The step is always stored, but it reaches the renderers and
     * legend only when the chart draws with PlotChartRendererPercentage2D; legends of other types
     * keep their own step.
     */
    public void setPreferredPercentageStep(double x) {
        this.preferredPercentageStep = x;
        IterationPlotChart chart = (IterationPlotChart) parent.getChartPanel().getChart();
        if(chart.getPlotRenderer() instanceof PlotChartRendererPercentage2D) {
            ((PlotChartRendererPercentage2D) chart.getPlotRenderer()).setPreferredStepSize(x);
            if(parent.getLegendPanel().getLegendRenderer() instanceof PlotLegendRendererStructurePercentage)
                ((PlotLegendRendererStructurePercentage) parent.getLegendPanel().getLegendRenderer()).setPreferredPercentageStep(x);
            else if(parent.getLegendPanel().getLegendRenderer() instanceof PlotLegendRendererAnglePercentage)
                ((PlotLegendRendererAnglePercentage) parent.getLegendPanel().getLegendRenderer()).setPreferredPercentageStep(x);
            parent.getLegendPanel().repaint();
            parent.getChartPanel().repaint();
            chart.fireChartChanged();
        }
        this.repaint();
    }
    
    public double getPreferredPercentageStep() {
        return this.preferredPercentageStep;
    }
    
    /**
     * Marks the frame for reinitialisation after a chart swap; the null check covers calls made
     * before the constructor assigns parent.
     */
    @Override public void setChart(JFreeChart chart) {
        super.setChart(chart);
        if(this.parent != null)
            this.parent.reinit = true;
    }
   
    /**
     * Needs a chart whose plot is an XYPlot; panning is enabled on both axes and the child
     * components are printed to standard output.
     */
    public IterationPlotPanel(JFreeChart chart, IterationPlotChartFrame parent) 
    {
        super(chart);
        this.parent = parent;
  	((XYPlot)chart.getPlot()).setDomainPannable(true);
  	((XYPlot)chart.getPlot()).setRangePannable(true);
  	this.setFocusable(true);
    
  	System.out.println("Panel info");
  	System.out.println(this.getComponents().length);
  	for(int i=0; i < this.getComponents().length; i++) {
  	    System.out.println(this.getComponents()[i].getClass().toString());
  	}
    }
   
    /**
     * Lookup for raw data keyed by SimulationResults; the overload below looks up by index into
     * processed data.
     */
    abstract ZoneMax getValue(SimulationResults sr, ValueInfo valueInfo);
    
    abstract ZoneMax getValue(int zone, ValueInfo valueInfo);

    public abstract void plot(IterationPlotLowerPanel parent);

    abstract void prepChart();
    abstract ArrayList calcPoints();
    
    /**
     * Empty base; subclasses add the fields that select which value getValue extracts.
     */
    public class ValueInfo {
    }
    
    ArrayList points = null;
    
    public ArrayList getPoints() {
    	return points;
    }

    abstract void setPlotRenderer(IterationPlotLowerPanel parent, ArrayList points);

    abstract void setLegendRenderer(IterationPlotLowerPanel parent);

    public abstract Object getData();
    
}
