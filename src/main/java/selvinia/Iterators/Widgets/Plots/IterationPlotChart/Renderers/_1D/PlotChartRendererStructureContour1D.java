/*
 * Draws a one-axis plot as a polyline. It sorts the iterations by iterated value and joins
 * neighbours with 4-pixel round-capped segments. Each segment is shaded by a GradientPaint from
 * the colour of its first point's percentage of tolerance to that of its second. The colours come
 * from PlotChartRendererStructureDecimal1D.percentageColor.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers._1D;

import java.awt.BasicStroke;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Comparator;

import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRenderer1D;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel1D;

/**
 * The one-axis counterpart of the contour: joins the iterations in order of the iterated value with
 * a line shaded from the colour of one point's percentage of tolerance to the next.
 */
public class PlotChartRendererStructureContour1D extends PlotChartRenderer1D
{
	ArrayList<IterationPlotPanel1D.IterateData1D> points;
	/**
	 * Lazily built sorted copy; the sort runs on the first render only, so the copy reflects the
	 * list as it was then.
	 */
	ArrayList<IterationPlotPanel1D.IterateData1D> sortedPoints = null;

	public PlotChartRendererStructureContour1D(ArrayList p, int outerSize)
	{
		points = p;
	}

	public void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart)
	{
		if (sortedPoints == null)
		{
			sortedPoints = new ArrayList<IterationPlotPanel1D.IterateData1D>(points);
			// Sorting by iterated value makes the line run left to right instead of in the order
			// the iterations were stored.
			sortedPoints.sort(Comparator.comparingDouble(d -> d.value));
		}

		g2.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		// With n points there are n − 1 segments; an empty or single-point list draws nothing.
		for (int i = 0; i < sortedPoints.size() - 1; i++)
		{
			IterationPlotPanel1D.IterateData1D a = sortedPoints.get(i);
			IterationPlotPanel1D.IterateData1D b = sortedPoints.get(i + 1);
			float x1 = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(a.value, plotArea);
			float y1 = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(a.absolute, plotArea);
			float x2 = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(b.value, plotArea);
			float y2 = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(b.absolute, plotArea);

			// percentageColor uses the absolute percentage capped at 100, mapped onto hue 0.33 to
			// 1.0. For example, 50% gives hue 0.665.
			g2.setPaint(new GradientPaint(x1, y1, PlotChartRendererStructureDecimal1D.percentageColor(a.percentage),
					x2, y2, PlotChartRendererStructureDecimal1D.percentageColor(b.percentage)));
			g2.draw(new Line2D.Float(x1, y1, x2, y2));
		}
	}
}
