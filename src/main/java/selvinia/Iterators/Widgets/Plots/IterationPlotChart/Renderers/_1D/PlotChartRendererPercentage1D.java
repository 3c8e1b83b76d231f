/*
 * Draws one marker for each iteration of a one-axis plot. The iterated value gives the horizontal
 * position and the absolute structure value the vertical one. The chart converts both to screen
 * coordinates in plotArea. The marker type comes from the point's 95 percent rule flag and from
 * its percentage of tolerance, measured against multiples of the frame's preferred percentage
 * step.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers._1D;

import Geom.Vec3;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRenderer1D;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel1D;
import selvinia.renderables.Renderable;
import selvinia.renderables._2D.RenderableBlackRectangle;
import selvinia.renderables._2D.RenderableBlank;
import selvinia.renderables._2D.RenderableBlueX;
import selvinia.renderables._2D.RenderableGreenCross;
import selvinia.renderables._2D.RenderableGreenRectangle;
import selvinia.renderables._2D.RenderableRedRectangle;
import selvinia.renderables._2D.RenderableWhiteBox;

/**
 * Marks each iteration at (iterated value, structure value) with the charm of its percentage of
 * tolerance, in steps of the panel's preferred percentage step (as PlotChartRendererPercentage2D).
 */
public class PlotChartRendererPercentage1D extends PlotChartRenderer1D
{
	/**
	 * The caller's list itself is kept, not a copy, so points added later show on the next render.
	 */
	ArrayList<IterationPlotPanel1D.IterateData1D> points;

	public PlotChartRendererPercentage1D(ArrayList p)
	{
		points = p;
	}

	public void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart)
	{
		// The step is read again on every render, so a changed preferred step takes effect the
		// next time the chart is drawn.
		double preferredStepSize = parentPlotChart.getParentFrame().getChartPanel().getPreferredPercentageStep();
		for (int i = 0; i < points.size(); i++)
		{
			float x = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(points.get(i).value, plotArea);
			float y = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(points.get(i).absolute, plotArea);

			// The sign is dropped and the result capped at 100, so −120 and 120 both count as 100.
			double percentage = Math.abs(points.get(i).percentage);
			if (percentage > 100.0)
				percentage = 100.0;

			Renderable r;
			// Points that pass the 95 percent rule always get the green rectangle, whatever their
			// percentage. With a step of 10, the others map as follows: 40 or more gives black;
			// above 30 gives red; above 20 gives a blue X; above 10 gives a green cross. Exactly
			// 10 or less gives blank or a white box, depending on the lower panel's setting.
			if (points.get(i).passes95PercentRule)
				r = new RenderableGreenRectangle();
			else if (percentage >= 4 * preferredStepSize)
				r = new RenderableBlackRectangle();
			else if (percentage > 3 * preferredStepSize)
				r = new RenderableRedRectangle();
			else if (percentage > 2 * preferredStepSize)
				r = new RenderableBlueX();
			else if (percentage > preferredStepSize)
				r = new RenderableGreenCross();
			else if (parentPlotChart.getParentFrame().getLowerPlotPanel().isRenderingBlankWhenLessThanPreferredStepSize())
				r = new RenderableBlank();
			else
				r = new RenderableWhiteBox();
			// A new marker is created for each point and placed at the screen position, with z set
			// to 0 for 2D drawing.
			r.setPosition(new Vec3(x, y, 0.0));
			r.render(g2);
		}
	}
}
