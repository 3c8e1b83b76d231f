/*
 * Declares the one drawing hook every plot renderer supplies: draw onto a graphics context inside
 * a plot area for an owning chart.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;

public abstract class PlotChartRenderer 
{
	public abstract void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart);
}
