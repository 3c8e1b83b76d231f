/*
 * Draws a marker symbol at each 2D iteration point after the inherited render draws the runway box
 * and antenna marker where they apply. Each point's marker depends on its percentage magnitude,
 * capped at 100, compared against multiples of preferredStepSize. Points that pass the 95 percent
 * rule always get a green rectangle first. Each marker is created fresh, placed at the screen
 * position the parent chart computes and drawn onto the graphics context.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers;

import Geom.Vec3;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;
import selvinia.renderables.Renderable;
import selvinia.renderables._2D.RenderableBlackRectangle;
import selvinia.renderables._2D.RenderableBlank;
import selvinia.renderables._2D.RenderableBlueX;
import selvinia.renderables._2D.RenderableGreenCross;
import selvinia.renderables._2D.RenderableGreenRectangle;
import selvinia.renderables._2D.RenderableRedRectangle;
import selvinia.renderables._2D.RenderableWhiteBox;

public class PlotChartRendererPercentage2D extends PlotChartRenderer2D 
{
	ArrayList<IterationPlotPanel2D.IterateData2D> points;
	/**
	 * The constructor always replaces this default; a setter change shows from the next render.
	 */
	double preferredStepSize = 25.0;
	public PlotChartRendererPercentage2D(ArrayList<IterationPlotPanel2D.IterateData2D> points, double preferredStepSize)
	{
		this.points = points;
		this.preferredStepSize = preferredStepSize;
	}
	public void setPreferredStepSize(double x)
	{
		this.preferredStepSize = x;
	}
	public void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart)
	{
		super.render(g2, plotArea, parentPlotChart);//draws Runway if appropriate.

		// Prints the point count to standard output on every render.
		System.out.println("In PlotChartRendererPercentage2D rendering " + points.size()+ "points.");
		
		for(int i = 0; i < points.size(); i ++)
		{
			
			float x,y;
			
			x = (float) parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(points.get(i).x, plotArea);
			y = (float) parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(points.get(i).y, plotArea);
	
			//Passes the 95 percent rule: Green Box
			//Above PreferredStepSize: Green Cross
			//Above PreferredStepSize * 2.0: Blue X
			//Above PreferredStepSize * 3.0: Red Box
			//PreferredStepSize * 4.0 or more: Black Box
			//Otherwise: White Box, or blank if the lower plot panel asks for it
			//Y is in percent(as percent, not a decimal value!)
			Double percentage = Math.abs(points.get(i).percentage);
	
			// Because of the cap, any step size above 25 puts the black-box threshold 4*step above
			// 100, so that marker never appears. With step 25, 80 is red, 100 is black, and
			// exactly 25 falls to the white or blank case.
			if (percentage > 100.0)
				percentage = 100.0;

			Renderable r;
			
			// The 95 percent check is tested first so it overrides every threshold; later tests
			// rely on this descending order.
			if(greaterThan100ButPasses95(points.get(i)))
				r = new RenderableGreenRectangle();
			else if(percentage >= 4 * preferredStepSize)
				r = new RenderableBlackRectangle();
			else if(percentage > 3 * preferredStepSize)
				r = new RenderableRedRectangle();
			else if(percentage > 2 * preferredStepSize)
				r = new RenderableBlueX();
			else if(percentage > 1 * preferredStepSize)
				r = new RenderableGreenCross();
			else 
			{
				// Checked for every point against the lower plot panel's current setting.
				if(parentPlotChart.getParentFrame().getLowerPlotPanel().isRenderingBlankWhenLessThanPreferredStepSize() == true)
					r = new RenderableBlank();
				else
					r = new RenderableWhiteBox();
			}
			r.setPosition(new Vec3(x, y, 0.0));
			r.render(g2);
			
		}
	}
	boolean greaterThan100ButPasses95(IterationPlotPanel2D.IterateData2D dat)
	{
		return dat.passes95PercentRule;
	}
}
