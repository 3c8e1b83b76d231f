/*
 * Draws the data layer of a one-axis iteration chart. It asks the IterationPlot for the axis space
 * around plotArea and shrinks plotArea by it to get the data area. It clips the graphics to that
 * area, lets the chart's plot renderer draw there, then puts the earlier clip back.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlot;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.plot.Plot;

public class IterationPlotChart1D extends IterationPlotChart
{
	public IterationPlotChart1D(String title, Font titleFont, Plot plot, boolean createLegend, IterationPlotChartFrame parentFrame)
	{
		super(title, titleFont, plot, createLegend, parentFrame);
	}

	@Override
	void drawSpecific(Graphics2D g2)
	{
		AxisSpace space = ((IterationPlot) getPlot()).getAxisSpace(g2, plotArea);

		// render only inside the data area, leaving the axis space untouched
		Rectangle2D area = space.shrink(plotArea, null);
		// Keep the caller's clip so it can be restored once the renderer is done, and later
		// drawing is not cut to the data area.
		Shape clip = g2.getClip();
		// Graphics2D.clip intersects with the current clip rather than replacing it, so an
		// existing clip still applies.
		g2.clip(area);
		if (plotRenderer != null)
			plotRenderer.render(g2, area, this);
		else
			System.out.println("Plot renderer is null for this chart " + this.toString());
		g2.setClip(clip);
	}
}
