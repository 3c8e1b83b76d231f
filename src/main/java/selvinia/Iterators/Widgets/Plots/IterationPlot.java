package selvinia.Iterators.Widgets.Plots;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * XYPlot of an iteration chart; gives the chart the space its axes take, so the chart can draw
 * its own marks inside the data area.
 */
public class IterationPlot extends XYPlot
{
	public IterationPlot(XYDataset dataset, ValueAxis domainAxis, ValueAxis rangeAxis, XYItemRenderer renderer)
	{
		super(dataset, domainAxis, rangeAxis, renderer);
	}

	/**
	 * @param plotArea the plot area less the plot's insets (as draw() leaves it)
	 */
	public AxisSpace getAxisSpace(Graphics2D g2, Rectangle2D plotArea)
	{
		return calculateAxisSpace(g2, plotArea);
	}
}
