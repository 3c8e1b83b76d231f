package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;

/** 
 * All this class does is contain a reference to an x iterator for the plot axis.
 * The render() method for this class does nothing.
 * That has to be overridden in a derived class.
 */
public class PlotChartRenderer1D extends PlotChartRenderer 
{
	/**
	 * Package-private, so classes in this package can reach it directly.
	 */
	IFaceIterable xItr;
	
	/**
	 * Draws nothing, so a chart using this class alone stays empty.
	 */
	public void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart)
	{
		//needs to be overridden in derived classes
	}
}
