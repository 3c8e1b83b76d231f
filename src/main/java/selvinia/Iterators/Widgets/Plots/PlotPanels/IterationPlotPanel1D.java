/*
 * Base for one-dimensional scatter plots fed either by a map from iterated key to
 * SimulationResults or by a list of processed SimulationResultsAnalysis1D. prepChart sizes both
 * axes from the min/max scan, builds an IterationPlotChart1D with a points-only renderer and
 * installs it through setChart. calcPoints turns whichever source is present into IterateData1D
 * points, skipping entries whose location is NaN. Subclasses decide which value getValue extracts.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import selvinia.DataStructures.IterableContainer;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis1D;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.IFaceIteratee;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlot;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart1D;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public abstract class IterationPlotPanel1D extends IterationPlotPanel
{
    /**
     * Raw results keyed by the iterated value; when set it takes precedence over cache everywhere.
     */
    HashMap<Object, SimulationResults> dataset;
    ArrayList<SimulationResultsAnalysis1D> cache = null;

    @Override
    public Object getData() { return dataset != null ? dataset : cache; }

    public class IterateData1D extends IterationPlotPanel.IterateData
    {

    public IterateData1D(double value, double absolute, double percentage, double location,
                        Boolean passes95PercentRule) {
        this.value = value;
        this.absolute = absolute;
        this.percentage = percentage;
        this.location = location;
        this.passes95PercentRule = passes95PercentRule;
    }
}

    public IterationPlotPanel1D(JFreeChart chart, HashMap<Object, SimulationResults> dataset, IterationPlotChartFrame parent) {
        super(chart, parent);
        this.dataset = dataset;
    }
    
    public IterationPlotPanel1D(JFreeChart chart, Object dataset, IterationPlotChartFrame parent) {
        super(chart, parent);
        // Picks the field by runtime type; null or any other type leaves both unset, and
        // getMinMaxValues then only reports "No data".
        if(dataset instanceof HashMap && dataset != null)
            this.dataset = ((HashMap) dataset);
        else if(dataset instanceof ArrayList && dataset != null)
            this.cache = (ArrayList) dataset;
    }
    
    public IterationPlotPanel1D(JFreeChart chart, ArrayList<SimulationResultsAnalysis1D> dataset, IterationPlotChartFrame parent) {
        super(chart, parent);
        this.cache = dataset;
    }
   
   private ValueAxis createAxis(boolean isDomainAxis) {
        return createAxisRaw(isDomainAxis);
    } 
    
   /**
    * Processed data always gets numeric axes. For raw data the domain axis follows the type of one
    * key (HashMap order, so arbitrary) and the range axis is always numeric; IFaceIteratee keys
    * build their own axis from all keys, and other types show a dialog and return null. An empty
    * map makes get(0) throw.
    */
   private ValueAxis createAxisRaw(boolean isDomainAxis) {
   	if(this.cache != null) {
            return this.createAxisDouble(isDomainAxis);
	}            
	
	ArrayList<Object> keys = new ArrayList<Object>(this.dataset.keySet());
	ArrayList<Object> values = new ArrayList<Object>(this.dataset.values());
	Object anyObject = null;
	    
    if(isDomainAxis) anyObject = keys.get(0);
    else anyObject = values.get(0);
       
	if(anyObject instanceof Double || !isDomainAxis)
            return this.createAxisDouble(isDomainAxis);
	else if(anyObject instanceof IFaceIteratee)
            return ((IFaceIteratee) anyObject).createAxis(isDomainAxis, this, isDomainAxis ? keys : values);
	else {
            JOptionPane.showMessageDialog(null, "Plot for this type: " + keys.get(0).getClass().getName() + " are currently unsupported.  Please contact the developers.");
	    return null;
	}
    }

    /**
     * Pads the span by a tenth on each side, with the span floored at 1: domain 2..12 gives 1..13,
     * domain 5..5 gives 4.9..5.1. An empty zone leaves the axis on automatic range.
     */
    private ValueAxis createAxisDouble(boolean isDomainAxis) {
    	ValueAxis axis = null;
    	ArrayList<Object> values = new ArrayList();
    	this.getMinMaxValues(values, isDomainAxis);
    	Double minDomain = (Double) values.get(2);
    	Double maxDomain = (Double) values.get(3);
    	Double minRange = (Double) values.get(0);
    	Double maxRange = (Double) values.get(1);
    	Boolean emptyZone = (Boolean) values.get(4);
    	
    	double domainRange = Math.max(maxDomain - minDomain, 1.0); // equal values would give the axis no length
        double rangeRange = Math.max(maxRange - minRange, 1.0); // equal values would give the axis no length
    	
    	String xAxisLabel = ((XYPlot)this.getChart().getPlot()).getDomainAxis().getLabel();
        String yAxisLabel = ((XYPlot)this.getChart().getPlot()).getRangeAxis().getLabel();
        
        if(isDomainAxis) axis = new NumberAxis(xAxisLabel);
        else axis = new NumberAxis(yAxisLabel);
        
        if(!emptyZone)
        	if(isDomainAxis)	axis.setRange((minDomain - (domainRange / 10)), (maxDomain + (domainRange / 10)));
        	else				axis.setRange((minRange - (rangeRange / 10)), (maxRange + (rangeRange / 10)));
        	
        return axis;
    }

    // Fills values with min range, max range, min domain, max domain and an empty-zone flag
    void getMinMaxValues(ArrayList<Object> values, boolean isDomainAxis) {
        // Raw data is checked first; with neither source nothing is added, so callers indexing the
        // list will fail.
        if(this.dataset != null) getMinMaxValuesRaw(values, isDomainAxis);
        else if(this.cache != null) getMinMaxValuesProcessed(values);
	else System.err.println("No data: " + this.getClass().toString());
    } 

    /**
     * Domain bounds come only from Double keys, so other keys leave them at the sentinels. Every
     * entry feeds the range bounds, even one with a NaN location, while emptyZone clears only on a
     * non-NaN location. getValue must not return null here.
     */
    void getMinMaxValuesRaw(ArrayList<Object> values, boolean isDomainAxis) {

       double minDomain = java.lang.Double.MAX_VALUE;
       double maxDomain = -java.lang.Double.MAX_VALUE;
       double minRange = java.lang.Double.MAX_VALUE;
       double maxRange = -java.lang.Double.MAX_VALUE;
       
       boolean emptyZone = true;
       
       for(Map.Entry<Object, SimulationResults> outerEntry : dataset.entrySet()) {
           Object o = null;
           o = outerEntry.getKey();
           SimulationResults value = outerEntry.getValue();
           ZoneMax max = getValue(value, valueInfo);
           
           if(!max.location.isNaN())
               emptyZone = false;
           
           if(o instanceof Double && (Double) o < minDomain)
               minDomain = (Double) o;
           if(o instanceof Double && (Double) o > maxDomain)
               maxDomain = (Double) o;
           if(max.maxRelative < minRange)
               minRange = max.maxRelative;
           if(max.maxRelative > maxRange)
               maxRange = max.maxRelative;

       }
       values.add(minRange);
       values.add(maxRange);
       values.add(minDomain);
       values.add(maxDomain);
       
       values.add(emptyZone);
    }

    /**
     * The list index is the lookup key for getValue; a null result or null maxRelative counts as
     * 0.0. emptyZone is set only for an empty list, in which case the bounds stay at their
     * sentinels.
     */
    void getMinMaxValuesProcessed(ArrayList<Object> values) {
       double minDomain = java.lang.Double.MAX_VALUE;
       double maxDomain = -java.lang.Double.MAX_VALUE;
       double minRange = java.lang.Double.MAX_VALUE;
       double maxRange = -java.lang.Double.MAX_VALUE;

       boolean emptyZone = false;
       
       for(int i = 0; i < this.cache.size(); i++) {
           Double x = this.cache.get(i).getX();
           ZoneMax max = getValue(i, this.valueInfo);
           Double y = (max == null || max.maxRelative == null) ? 0.0 : max.maxRelative;
           if(x < minDomain)
               minDomain = x;
           if(x > maxDomain)
               maxDomain = x;
           if(y < minRange)
               minRange = y;
           if(y > maxRange)
               maxRange = y;
       }
       
       if(this.cache.isEmpty()) 
           emptyZone = true;

       values.add(minRange);
       values.add(maxRange);
       values.add(minDomain);
       values.add(maxDomain);
       
       values.add(emptyZone);
    }
    
    /**
     * The series is created empty; axes may be null for unsupported key types. setChart also flags
     * the frame for reinitialisation.
     */
    void prepChart() {
	String xAxisLabel = ((XYPlot)this.getChart().getPlot()).getDomainAxis().getLabel();
	String yAxisLabel = "Absolute (uA)";
	XYSeriesCollection data = new XYSeriesCollection();
	XYSeries series = new XYSeries("Data");        
    data.addSeries(series);
	ValueAxis xAxis = createAxis(true);
	ValueAxis yAxis = createAxis(false);
	// scatter points only (no lines, shapes shown)
	XYItemRenderer renderer = new XYLineAndShapeRenderer(false, true);

	IterationPlot plot = new IterationPlot(data, xAxis, yAxis, renderer);
	plot.setOrientation(PlotOrientation.VERTICAL);
		
	IterationPlotChart1D chart = new IterationPlotChart1D("Chart", JFreeChart.DEFAULT_TITLE_FONT, plot, false, this.parent);

	((XYPlot) chart.getPlot()).setDomainPannable(true);
	((XYPlot) chart.getPlot()).setRangePannable(true);
	setChart(chart);
    }

    /**
     * At most one loop contributes: the first runs only without raw data, and the second walks an
     * empty set in that case. Processed entries are skipped when getValue returns null or a NaN
     * location; raw keys are converted to x through IterableContainer, and their order follows
     * HashMap iteration.
     */
    ArrayList<IterateData1D> calcPoints() {
	ArrayList<IterateData1D> points = new ArrayList<IterateData1D>();

	for(int i = 0; dataset == null && i < cache.size(); i++) {
            ZoneMax max = getValue(i, this.valueInfo);
            if(max != null && !max.location.isNaN())
                    points.add(new IterateData1D(cache.get(i).getX(), max.maxRelative, max.percentRelative, max.location, max.passes95PercentRule));
	}
	for(Map.Entry<Object, SimulationResults> outerEntry : dataset == null ? new HashMap<Object, SimulationResults>().entrySet() : dataset.entrySet()) {
            Object x = null;
            x = outerEntry.getKey();
            SimulationResults value = outerEntry.getValue();
            ZoneMax max = getValue(value, this.valueInfo);                
        
            if(!max.location.isNaN())
                    points.add(new IterateData1D(
                                    IterableContainer.toDoubleIterationPlotXYPoint(x), 
                                    max.maxRelative,
                                    max.percentRelative,
                                    max.location,
                                    max.passes95PercentRule));
	}
	return points;
    }

}
