/*
 * Declares an abstract 2D renderer that adds nothing to the runway drawing it inherits.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers;

public abstract class PlotChartRendererAnglePercent2D extends PlotChartRenderer2D
{	
}
