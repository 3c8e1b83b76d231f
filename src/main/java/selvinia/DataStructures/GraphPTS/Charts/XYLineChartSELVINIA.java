/*
 * An abstract JFreeChart base that draws an XY line chart and then paints tolerance curves and a
 * zone summary box directly onto the same Graphics2D. draw() calls drawAugments, then drawMain,
 * which paints the background, border, titles and plot and keeps the area left after the titles in
 * plotArea. The tolerance curves and the box are then clipped to that area shrunk by the axis
 * space, so they depend on drawMain having run earlier in the same draw. Result points are
 * multiplied by unit factors that convert them into the plot's current axis units before being
 * mapped to screen coordinates. Subclasses supply the box and may override drawTolerences and
 * drawAugments.
 */
package selvinia.DataStructures.GraphPTS.Charts;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.Exceptions.UnimplementedException;
import selvinia.OUNPPMUtil;
import selvinia.SELVINIAApp;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.JFreeChartEntity;
import org.jfree.chart.event.ChartProgressEvent;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.Title;
import org.jfree.ui.Align;

/**
 * Handle general common tasks for xy line plot.
 */
public abstract class XYLineChartSELVINIA extends JFreeChart {
	protected NPPM nppm;
	protected ZoneRangeCalculator.Category category;
	protected Rectangle2D plotArea;
	protected SimulationResults sr;
	protected static int PIXELS_PER_ROW = 10;
	protected static int PIXELS_PER_COLUMN = 220;
	/**
	 * Fraction of the box width at which zone text starts; for a box 300 px wide at x = 10, text
	 * starts at 10 + 99 = 109.
	 */
	protected static double COLUMN_TWO_PERCENTAGE = 0.33;
	/**
	 * Extra pixels added below each computed text baseline in printZone.
	 */
	protected static int ROW_BUFFER = 2;

	/**
	 * Read once from the view when the chart is built and passed to every getTolerences call;
	 * later changes to the view default do not reach an existing chart.
	 */
	protected ZoneRangeCalculator.TolerenceBias useBias = SELVINIAApp.getSELVINIAView().getDefaultReference0();
	/**
	 * Average alignment of trace 0 over the inspection area chosen in the constructor.
	 */
	protected Double alignmentValue;

	/**
	 * Overwritten in the constructor from the view's default bias.
	 */
	protected ZoneRangeCalculator.InspectionArea referenceTypeWhenCreated = ZoneRangeCalculator.InspectionArea.FAA;
	/**
	 * Decides where calculateBoxPosition places the box; the constructor sets it to BOTTOM_CENTER.
	 */
	protected AnchorPoint anchorPoint;

	/**
	 * Returns null until drawMain has run at least once.
	 */
	public Rectangle2D getPlotArea() {
		return plotArea;
	}

	/**
	 * The superclass is built with the default title font, then its title is replaced by a
	 * DoubleTitle that uses titleFont. nppm and sr are read here, so sr must not be null.
	 */
	public XYLineChartSELVINIA(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm,
			SimulationResults sr) {
		super(title, JFreeChart.DEFAULT_TITLE_FONT, plot, createLegend);
		this.nppm = nppm;
		this.sr = sr;
		anchorPoint = AnchorPoint.BOTTOM_CENTER;

		// Localizer or glideslope data picks its category from facility info; any other NPPM falls
		// back to CATI.
		if (nppm instanceof NPPMLocalizerOrGlidelsope) {
			category = ((NPPMLocalizerOrGlidelsope) nppm).getDefaultCategoryForPlotsBasedOnFacilityInfo();
		} else {
			// TODO: add for other NPPM
			category = ZoneRangeCalculator.Category.CATI;
		}

		// the reference area follows the current default reference setting of the view
		referenceTypeWhenCreated = ZoneRangeCalculator.InspectionArea.FAA;
		// An ENTIRE bias selects the ENTIRE inspection area; any other bias keeps FAA.
		if (SELVINIAApp.getSELVINIAView().getDefaultReference0() == ZoneRangeCalculator.TolerenceBias.ENTIRE) {
			referenceTypeWhenCreated = ZoneRangeCalculator.InspectionArea.ENTIRE;
		}
		alignmentValue = sr.getAlignmentAverage(0, nppm, referenceTypeWhenCreated);
		setTitle(new DoubleTitle(title, titleFont));
	}

	/**
	 * Draws list2 as a polyline, one segment per consecutive pair, after scaling each value by the
	 * current unit factors and mapping it to Java2D. A list with fewer than two points draws
	 * nothing. Casting to int truncates the screen coordinates.
	 */
	protected void drawConvertedPoints(ArrayList<Point2D.Double> list2, ArrayList<Point2D.Double> graphicalAverage,
			Graphics2D g2, Rectangle2D area, int axisIndex, Color drawAsThisColor) {
		Color color = g2.getColor();
		if (drawAsThisColor != null) {
			g2.setColor(drawAsThisColor);
		}

		double xModifier = getCurrentXModifier();
		double yModifier = getCurrentYModifier(axisIndex);

		// graphicalAverage, when given, is read at the same indices, so it needs at least as many
		// points as list2.
		for (int i = 0; i < list2.size() - 1; i++) {
			double x1 = ((XYPlot) getPlot()).getDomainAxis().valueToJava2D(list2.get(i).getX() * xModifier, area,
					((XYPlot) getPlot()).getDomainAxisEdge());
			double x2 = ((XYPlot) getPlot()).getDomainAxis().valueToJava2D(list2.get(i + 1).getX() * xModifier, area,
					((XYPlot) getPlot()).getDomainAxisEdge());
			double y1 = ((XYPlot) getPlot()).getRangeAxis(axisIndex).valueToJava2D(list2.get(i).getY() * yModifier, area,
					((XYPlot) getPlot()).getRangeAxisEdge(axisIndex));
			double y2 = ((XYPlot) getPlot()).getRangeAxis(axisIndex)
					.valueToJava2D(list2.get(i + 1).getY() * yModifier, area,
							((XYPlot) getPlot()).getRangeAxisEdge(axisIndex));

			// Moves each endpoint by the screen distance from the paired average point to the
			// origin, so the curve is drawn relative to the average. Example: x1 = 150, gx1 = 130,
			// gx0 = 100 gives x1 = 120.
			if (graphicalAverage != null) {
				double gx1 = ((XYPlot) getPlot()).getDomainAxis()
						.valueToJava2D(graphicalAverage.get(i).getX() * xModifier, area,
								((XYPlot) getPlot()).getDomainAxisEdge());
				double gx2 = ((XYPlot) getPlot()).getDomainAxis()
						.valueToJava2D(graphicalAverage.get(i + 1).getX() * xModifier, area,
								((XYPlot) getPlot()).getDomainAxisEdge());
				double gy1 = ((XYPlot) getPlot()).getRangeAxis(axisIndex)
						.valueToJava2D(graphicalAverage.get(i).getY() * yModifier, area,
								((XYPlot) getPlot()).getRangeAxisEdge(axisIndex));
				double gy2 = ((XYPlot) getPlot()).getRangeAxis(axisIndex)
						.valueToJava2D(graphicalAverage.get(i + 1).getY() * yModifier, area,
								((XYPlot) getPlot()).getRangeAxisEdge(axisIndex));
				// The origin is mapped unscaled, because zero is the same in every unit.
				double gx0 = ((XYPlot) getPlot()).getDomainAxis().valueToJava2D(0, area,
						((XYPlot) getPlot()).getDomainAxisEdge());
				double gy0 = ((XYPlot) getPlot()).getRangeAxis(axisIndex).valueToJava2D(0, area,
						((XYPlot) getPlot()).getRangeAxisEdge(axisIndex));
				x1 += gx0 - gx1;
				x2 += gx0 - gx2;
				y1 += gy0 - gy1;
				y2 += gy0 - gy2;
			}
			g2.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
		}

		// The colour is restored only when it was changed above.
		if (drawAsThisColor != null) {
			g2.setColor(color);
		}
	}

	protected void drawConvertedPoints(ArrayList<Point2D.Double> list2, Graphics2D g2, Rectangle2D area,
			int axisIndex) {
		drawConvertedPoints(list2, null, g2, area, axisIndex, null);
	}

	/**
	 * Draws the two tolerance curves, one for each boolean flag passed to getTolerences, both in
	 * the current colour. An InvalidCategoryException from either call goes to the caller.
	 */
	protected void draw(Tolerences t, Graphics2D g2, Rectangle2D area, int traceIndex, int axisIndex)
			throws InvalidCategoryException {
		ArrayList<Point2D.Double> list2 = t.getTolerences(true, category, nppm, sr, useBias, traceIndex);
		// TODO not sure you could plot A and B in different colors.

		drawConvertedPoints(list2, g2, area, axisIndex);
		list2 = t.getTolerences(false, category, nppm, sr, useBias, traceIndex);
		drawConvertedPoints(list2, g2, area, axisIndex);
	}

	public void setCategory(ZoneRangeCalculator.Category category) {
		this.category = category;
	}

	public ZoneRangeCalculator.Category getCategory() {
		return category;
	}

	/**
	 * Writes one zone line. A NaN location means the zone has no values. Otherwise the max,
	 * percent and location are rounded to two decimals. Example: location (10,20), size 300x100
	 * and proportion 0.5 put the text at (109, 72).
	 */
	protected void printZone(int zone, ZoneMax values, Graphics2D g2, Dimension size, Point location,
			double heightProportion) {
		String x = "";
		if (Double.isNaN(values.location)) {
			x = "Zone " + Integer.toString(zone) + " has no values.";
		} else {
			x = "Zone " + Integer.toString(zone) + " " + NAVAIDUtil.roundToXDecimalPoints(values.maxRelative, 2)
					+ " uA (" + NAVAIDUtil.roundToXDecimalPoints(values.percentRelative, 2) + "%) @"
					+ NAVAIDUtil.roundToXDecimalPoints(values.location, 2);
		}
		float posX = (float) (location.getX() + size.getWidth() * COLUMN_TWO_PERCENTAGE);
		float posY = (float) (location.getY() + size.getHeight() * heightProportion) + ROW_BUFFER;
		g2.drawString(x, posX, posY);
	}

	/**
	 * Returns the size of one domain unit of the results expressed in the x-axis unit currently
	 * shown; x values are multiplied by it.
	 */
	protected double getCurrentXModifier() {
		String src = sr.getDomainUnit();
		String dst = ((XYPlotSELVINIA) getPlot()).getCurrentXAxisUnit();
		return AftrUnits.convert(1, src, dst);
	}

	/**
	 * Index 0 uses the primary unit and any other index uses the secondary unit. The target unit
	 * is taken from the plot's y-unit list at the same index.
	 */
	protected double getCurrentYModifier(int index) {
		String src = "";
		if (index == 0) {
			src = sr.getPrimaryUnit();
		} else {
			src = sr.getSecondaryUnit();
		}
		String dst = (String) ((XYPlotSELVINIA) getPlot()).getCurrentYAxisUnit().get(index);
		Double result = OUNPPMUtil.convert(1, src, dst, -1);
		return result;
	}

	protected abstract void drawZoneTolerencePercentagesBox(Graphics2D g2, Point location, int index);

	public enum AnchorPoint {
		TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER_CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
	}

	/**
	 * Places a box of the given size inside the current clip bounds by the anchor's vertical and
	 * horizontal parts. A clip must be set before the call. Example: clip (0,0,400,300), size
	 * 200x50, BOTTOM_CENTER gives (100, 250).
	 */
	protected Point calculateBoxPosition(Graphics2D g2, Dimension size) {
		Point location = new Point(0, 0);
		Rectangle r = g2.getClipBounds();

		switch (anchorPoint) {
		case TOP_LEFT:
		case TOP_CENTER:
		case TOP_RIGHT:
			location.y = r.y;
			break;
		case CENTER_LEFT:
		case CENTER_CENTER:
		case CENTER_RIGHT:
			// size.height / 2 is integer division, so odd heights lose half a pixel.
			location.y = (int) (r.y + r.getHeight() / 2.0 - size.height / 2);
			break;
		case BOTTOM_LEFT:
		case BOTTOM_CENTER:
		case BOTTOM_RIGHT:
			location.y = (int) (r.y + r.getHeight() - size.height);
			break;
		}

		switch (anchorPoint) {
		case TOP_LEFT:
		case CENTER_LEFT:
		case BOTTOM_LEFT:
			location.x = r.x;
			break;
		case TOP_CENTER:
		case CENTER_CENTER:
		case BOTTOM_CENTER:
			location.x = (int) (r.x + r.getWidth() / 2.0 - size.width / 2);
			break;
		case TOP_RIGHT:
		case CENTER_RIGHT:
		case BOTTOM_RIGHT:
			location.x = (int) (r.x + r.getWidth() - size.width);
			break;
		}
		return location;
	}

	/**
	 * Called once per flat trace by drawTolerences(Graphics2D), inside a clip already limited to
	 * the data area.
	 */
	protected void drawTolerences(Graphics2D g2, Rectangle2D area, int traceIndex, int AxisIndex)
			throws InvalidCategoryException, UnimplementedException {
		// does nothing by default; plots with tolerences override this.
	}

	protected void drawAugments(Graphics2D g2, Rectangle2D area) {
		// only certain types of plots will need this so do nothing here.
	}

	/**
	 * Follows JFreeChart's own drawing sequence, but records the space left after the titles in
	 * plotArea so the overlays drawn later can find the plot.
	 */
	protected void drawMain(final Graphics2D g2, final Rectangle2D chartArea, final Point2D anchor,
			final ChartRenderingInfo info) {

		notifyListeners(new ChartProgressEvent(this, this, ChartProgressEvent.DRAWING_STARTED, 0));

		// check if we need to collect chart entities from the plot
		EntityCollection entities = null;
		if (info != null) {
			info.clear();
			info.setChartArea(chartArea);
			entities = info.getEntityCollection();
		}
		if (entities != null) {
			entities.add(new JFreeChartEntity((Rectangle2D) chartArea.clone(), this));
		}

		// Clipping to chartArea keeps the chart inside its bounds; the saved clip is restored once
		// the plot has been drawn.
		Shape savedClip = g2.getClip();
		g2.clip(chartArea);

		g2.addRenderingHints(getRenderingHints());

		// draw the background...
		if (this.getBorderPaint() != null) {
			g2.setPaint(getBackgroundPaint());
			g2.fill(chartArea);
		}

		if (getBackgroundImage() != null) {
			Composite originalComposite = g2.getComposite();
			g2.setComposite(
					AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.getBackgroundImageAlpha()));
			Rectangle2D dest = new Rectangle2D.Double(0.0, 0.0, getBackgroundImage().getWidth(null),
					getBackgroundImage().getHeight(null));
			Align.align(dest, chartArea, getBackgroundImageAlignment());
			g2.drawImage(getBackgroundImage(), (int) dest.getX(), (int) dest.getY(), (int) dest.getWidth(),
					(int) dest.getHeight(), null);
			g2.setComposite(originalComposite);
		}

		if (isBorderVisible()) {
			Paint paint = getBorderPaint();
			Stroke stroke = getBorderStroke();
			if (paint != null && stroke != null) {
				Rectangle2D borderArea = new Rectangle2D.Double(chartArea.getX(), chartArea.getY(),
						chartArea.getWidth() - 1.0, chartArea.getHeight() - 1.0);
				g2.setPaint(paint);
				g2.setStroke(stroke);
				g2.draw(borderArea);
			}
		}
		// draw the title and subtitles...
		Rectangle2D nonTitleArea = new Rectangle2D.Double();
		nonTitleArea.setRect(chartArea);
		getPadding().trim(nonTitleArea);

		if (getTitle() != null) {
			EntityCollection e = drawTitle(getTitle(), g2, nonTitleArea, (entities != null));
			if (e != null) {
				entities.addAll(e);
			}
		}
		Iterator iterator = getSubtitles().iterator();
		while (iterator.hasNext()) {
			Title currentTitle = (Title) iterator.next();
			if (currentTitle.isVisible()) {
				EntityCollection e = drawTitle(currentTitle, g2, nonTitleArea, (entities != null));
				if (e != null) {
					entities.addAll(e);
				}
			}
		}

		// elements are saved here so I can dynamically update the size of each element.
		plotArea = nonTitleArea;

		// draw the plot (this will also draw the axes)...
		PlotRenderingInfo plotInfo = null;
		if (info != null) {
			plotInfo = info.getPlotInfo();
		}
		getPlot().draw(g2, plotArea, anchor, null, plotInfo);
		g2.setClip(savedClip);
		notifyListeners(new ChartProgressEvent(this, this, ChartProgressEvent.DRAWING_FINISHED, 100));
	}

	/**
	 * The order matters: augments are painted first so the chart covers them, and tolerances and
	 * the box come after drawMain because they need plotArea and must sit on top of the plot. The
	 * view flags are checked on every draw.
	 */
	public void draw(Graphics2D g2, Rectangle2D chartArea, Point2D anchor, ChartRenderingInfo info) {
		drawAugments(g2, chartArea);
		drawMain(g2, chartArea, anchor, info);
		if (!(SELVINIAApp.getSELVINIAView().getHideTolerencesInPlots())) {
			drawTolerences(g2);
		}
		if (!(SELVINIAApp.getSELVINIAView().getHideAnalysisBoxInPlots())) {
			// The box is drawn at a fixed point (150, 200) for index 0.
			drawZoneTolerencePercentagesBoxWrapper(g2, new Point(150, 200), 0);
		}
	}

	/**
	 * Clears the plot's domain markers, then shrinks plotArea by the axis space to get the data
	 * area and clips to it so the box cannot cover the axes. The previous clip is restored
	 * afterwards.
	 */
	protected void drawZoneTolerencePercentagesBoxWrapper(Graphics2D g2, Point p, int index) {
		((XYPlot) getPlot()).clearDomainMarkers();
		AxisSpace space = ((XYPlotSELVINIA) getPlot()).getAxisSpace(g2, plotArea);

		// by default I am looking at the first axis.
		Rectangle2D area = space.shrink(plotArea, null);
		Shape clip = g2.getClip();
		g2.clip(area);

		drawZoneTolerencePercentagesBox(g2, p, index);
		g2.setClip(clip);
	}

	/**
	 * Uses the same data-area clipping as the box wrapper, then draws tolerances for each flat
	 * trace on axis 0.
	 */
	protected void drawTolerences(Graphics2D g2) {
		((XYPlot) getPlot()).clearDomainMarkers();
		AxisSpace space = ((XYPlotSELVINIA) getPlot()).getAxisSpace(g2, plotArea);

		// by default I am looking at the first axis.
		Rectangle2D area = space.shrink(plotArea, null);
		Shape clip = g2.getClip();
		g2.clip(area);

		try {
			// The try covers the whole loop, so one exception stops the remaining traces. The
			// exception is printed and the clip is still restored.
			for (int i = 0; i < sr.getNumFlatTraces(); i++) {
				drawTolerences(g2, area, i, 0);
			}
		} catch (InvalidCategoryException e) {
			// TODO need pop up if use means throw a message.
			System.out.println(e.toString());
			e.printStackTrace();
		} catch (UnimplementedException e) {
			e.printStackTrace();
		}
		g2.setClip(clip);
	}
}
