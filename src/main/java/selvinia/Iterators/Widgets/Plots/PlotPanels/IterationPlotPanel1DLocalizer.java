/*
 * Localizer plot panel that records an approach category and zone in its value info for
 * subclasses' getValue lookups; the inspection area is left unset by this constructor.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;

import org.jfree.chart.JFreeChart;

// adds localizer-specific value info (category, zone, inspection area)
public abstract class IterationPlotPanel1DLocalizer 
    extends IterationPlotPanel1DLocalizerOrGlideslope 
{
    /**
     * Selector for localizer values; area stays null unless set elsewhere.
     */
    public class ValueInfoIterationPlotPanel1DLocalizer extends ValueInfo {
        public ZoneRangeCalculator.Category cat;
        public int zone;
        public ZoneRangeCalculator.InspectionArea area;
    }
        
   public IterationPlotPanel1DLocalizer(
    	JFreeChart chart, 
    	Object dataset, 
    	ZoneRangeCalculator.Category cat,
        int zone,
        IterationPlotChartFrame parent) 
    {
       super(chart, dataset, parent);
       // Created after super, which Java requires first, and then filled through casts from the
       // base-typed field.
       this.valueInfo = new ValueInfoIterationPlotPanel1DLocalizer();
       ((ValueInfoIterationPlotPanel1DLocalizer) this.valueInfo).cat = cat;
       ((ValueInfoIterationPlotPanel1DLocalizer) this.valueInfo).zone = zone;
    }
}
