/*
 * Replaces JFreeChart's drawing with two stages: drawMain paints the background, border, titles
 * and plot, plus an optional background image fitted to the plot's data coordinates; then
 * subclasses add their own marks in drawSpecific. drawMain stores the area left after the titles
 * in plotArea, which drawSpecific reads, so the stages must run in that order. The parent frame
 * must be set before any draw, because the subtitle and the data-area clip come from it. Three
 * setter-held fields place the background image: an origin in image pixels, a rotation and an
 * extent in metres.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart;

import Units.AftrUnits;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlot;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRenderer;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.JFreeChartEntity;
import org.jfree.chart.event.ChartProgressEvent;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;

public abstract class IterationPlotChart extends JFreeChart
{
	IterationPlotChartFrame parentFrame;
	Rectangle2D plotArea;
	PlotChartRenderer plotRenderer;

	public IterationPlotChart(String title, Font titleFont, Plot plot, boolean createLegend, IterationPlotChartFrame parentFrame)
	{
		super(title, JFreeChart.DEFAULT_TITLE_FONT, plot, createLegend);
		this.parentFrame = parentFrame;
	}

	public IterationPlotChartFrame getParentFrame()
	{
		return parentFrame;
	}

	@Override
	public void draw(Graphics2D g2, Rectangle2D chartArea, Point2D anchor, ChartRenderingInfo info)
	{
		System.out.println("Is intervted? " + ((XYPlot) getPlot()).getRangeAxis().isInverted());

		// drawSpecific depends on plotArea, which drawMain sets, so this order is required.
		drawMain(g2, chartArea, anchor, info);

		drawSpecific(g2);
	}

	protected void drawMain(Graphics2D g2, Rectangle2D chartArea, Point2D anchor, ChartRenderingInfo info)
	{
		notifyListeners(new ChartProgressEvent(this, this, ChartProgressEvent.DRAWING_STARTED, 0));

		EntityCollection entities = null;
		if (info != null)
		{
			// Clearing first keeps entities from an earlier draw out of this render.
			info.clear();
			info.setChartArea(chartArea);
			entities = info.getEntityCollection();
		}

		if (entities != null)
		{
			// The area is cloned so the entity's bounds stay fixed if the caller later changes
			// chartArea.
			entities.add(new JFreeChartEntity((Rectangle2D) chartArea.clone(), this));
		}

		Shape savedClip = g2.getClip();
		g2.clip(chartArea);

		g2.addRenderingHints(getRenderingHints());

		// draw the background
		if (getBackgroundPaint() != null)
		{
			g2.setPaint(getBackgroundPaint());
			g2.fill(chartArea);
		}

		// draw the border
		if (isBorderVisible())
		{
			Paint paint = getBorderPaint();
			Stroke stroke = getBorderStroke();
			if (paint != null && stroke != null)
			{
				// One pixel less in each direction keeps the stroke inside the clip; a 400 by 300
				// area gets a 399 by 299 border.
				Rectangle2D borderArea = new Rectangle2D.Double(chartArea.getX(),
						chartArea.getY(), chartArea.getWidth() - 1.0,
						chartArea.getHeight() - 1.0);
				g2.setPaint(paint);
				g2.setStroke(stroke);
				g2.draw(borderArea);
			}
		}

		// draw the title and subtitle
		Rectangle2D nonTitleArea = new Rectangle2D.Double();
		nonTitleArea.setRect(chartArea);
		// JFreeChart's drawTitle shrinks this rectangle by the space each title takes, so after
		// the titles it holds only what is left for the plot.
		this.getPadding().trim(nonTitleArea);

		if (getTitle() != null)
		{
			EntityCollection e = drawTitle(getTitle(), g2, nonTitleArea,
					(entities != null));
			if (e != null)
			{
				entities.addAll(e);
			}
		}
		// The subtitle text comes from the parent frame and is drawn only when it is not empty.
		if (!this.getParentFrame().strSubTitle.equals(""))
		{
			EntityCollection e = drawTitle(new TextTitle(this.getParentFrame().strSubTitle), g2, nonTitleArea,
					(entities != null));
			if (e != null)
			{
				entities.addAll(e);
			}
		}

		// plotArea shares this rectangle; drawSpecific later removes the axis space from it to
		// find the data area.
		plotArea = nonTitleArea;
		PlotRenderingInfo plotInfo = null;
		if (info != null)
		{
			plotInfo = info.getPlotInfo();
		}

		BufferedImage img = null;

		// draw the plot (axes and data visualisation)
		getPlot().draw(g2, plotArea, anchor, null, plotInfo);
		AxisSpace space = ((IterationPlot) this.getPlot()).getAxisSpace(g2, plotArea);

		Rectangle2D area = space.shrink(plotArea, null);	// punch through the space in the charts where the plot axis lines live
		AffineTransform xform = new AffineTransform();

		// The transform starts at the Java2D position of data point (0, 0), so the image's origin
		// lands on the plot's origin.
		xform.translate(this.convertXCoordinateFromPlotSpaceToJavaSpace(0, area), this.convertYCoordinateFromPlotSpaceToJavaSpace(0, area));
		// scale, position and rotate the background image to match the plot's data area
		if (getBackgroundImage() != null)
		{
			int width = ((BufferedImage) getBackgroundImage()).getWidth();
			double currentX = (double) width;
			double desiredX = this.convertXCoordinateFromPlotSpaceToJavaSpace(backgroundImageExtentsInMeters.x, area) - this.convertXCoordinateFromPlotSpaceToJavaSpace(0, area);
			// Scale is the on-screen pixel span of the metre extent divided by the image size;
			// Math.abs covers the y axis, where screen y falls as data y rises. For example, a
			// 1000 m extent drawn across 500 px on a 2000 px wide image gives scaleX 0.25, and an
			// extent left at 0 gives a scale of 0.
			double scaleX = Math.abs(desiredX) / Math.abs(currentX);

			int height = ((BufferedImage) getBackgroundImage()).getHeight();
			double currentY = (double) height;
			double desiredY = this.convertYCoordinateFromPlotSpaceToJavaSpace(backgroundImageExtentsInMeters.y, area) - this.convertYCoordinateFromPlotSpaceToJavaSpace(0, area);
			double scaleY = Math.abs(desiredY) / Math.abs(currentY);

			scaleX = AftrUnits.convertLengthValue(scaleX, "m", AftrUnits.getDefaultLengthUnit());
			scaleY = AftrUnits.convertLengthValue(scaleY, "m", AftrUnits.getDefaultLengthUnit());
			// alter the image here
			xform.scale(scaleX, scaleY);
			xform.translate(-backgroundImageOrigin.x, -backgroundImageOrigin.y);
			xform.rotate(-backgroundImageRotation, backgroundImageOrigin.x, backgroundImageOrigin.y);
			// The clip comes from the chart panel's last rendering info, which keeps the image
			// inside the data area and off the axes.
			Rectangle2D plotLessAxis = this.parentFrame.getChartPanel().getChartRenderingInfo().getPlotInfo().getDataArea();
			g2.setClip(plotLessAxis);
			BufferedImage bi = (BufferedImage) getBackgroundImage();
			g2.drawImage(bi, xform, parentFrame);
			g2.setClip(savedClip);
		}

		notifyListeners(new ChartProgressEvent(this, this, ChartProgressEvent.DRAWING_FINISHED, 100));
	}

	Point2D.Double backgroundImageOrigin = new Point2D.Double(0, 0);
	double backgroundImageRotation;
	Point2D.Double backgroundImageExtentsInMeters = new Point2D.Double();

	/**
	 * valueToJava2D maps a data value to a pixel along the axis edge within the given area, taking
	 * account of the axis range and inversion.
	 */
	public float convertXCoordinateFromPlotSpaceToJavaSpace(double x, Rectangle2D area)
	{
		return (float) ((XYPlot) this.getPlot()).getDomainAxis().valueToJava2D(x, area, ((XYPlot) this.getPlot()).getDomainAxisEdge());
	}

	public float convertYCoordinateFromPlotSpaceToJavaSpace(double y, Rectangle2D area)
	{
		return (float) ((XYPlot) this.getPlot()).getRangeAxis().valueToJava2D(y, area, ((XYPlot) this.getPlot()).getRangeAxisEdge());
	}

	public void setPlotRenderer(PlotChartRenderer renderer)
	{
		plotRenderer = renderer;
	}

	public PlotChartRenderer getPlotRenderer()
	{
		return plotRenderer;
	}

	abstract void drawSpecific(Graphics2D g2);

	public void setParentFrame(IterationPlotChartFrame parentFrame)
	{
		this.parentFrame = parentFrame;
	}

	public void setBackgroundImageOrigin(Point2D.Double origin)
	{
		backgroundImageOrigin = origin;
	}

	public void setBackgroundImageRotation(double rotation)
	{
		backgroundImageRotation = rotation;
	}

	public void setBackgroundImageExtents(Point2D.Double sizeInMeters)
	{
		backgroundImageExtentsInMeters = sizeInMeters;
	}

}
