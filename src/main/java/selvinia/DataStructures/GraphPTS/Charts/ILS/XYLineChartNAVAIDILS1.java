/*
 * Draws the overlays for category one ILS localizer charts: an info box and the tolerance lines.
 * Both methods find their trace as the position of the first key containing "CDI" among the plot's
 * current Y axis descriptor keys. That position indexes the values read from sr, and nothing is
 * drawn when no key matches. The box wrapper and drawTolerences clip to the plot area less its
 * axis space and restore the old clip afterwards. Augments are drawn as nothing.
 */
package selvinia.DataStructures.GraphPTS.Charts.ILS;

import Base.NAVAIDUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * This is for ILS category one. The Zone percentage boxes look different and we
 * don't display augments.
 *
 */
public class XYLineChartNAVAIDILS1 extends XYLineChartNAVAIDILS {

	public XYLineChartNAVAIDILS1(String title, Font titleFont, Plot plot,
			boolean createLegend, NPPM nppm, SimulationResults sr) {
		super(title, titleFont, plot, createLegend, nppm, sr);
	}

	/**
	 * Augments are suppressed for this category.
	 */
	@Override
	protected void drawAugments(Graphics2D g2, Rectangle2D area) {
		return;
	}

	@Override
	protected void drawZoneTolerencePercentagesBox(Graphics2D g2, Point center,
			int index) {
		// This forwards the useBias field along with the caller's arguments.
		drawZoneTolerencePercentageBox(g2, center, useBias, index);
	}

	/**
	 * Draw the info found in the zone percentage box for CatI localizers.
	 * @param g2
	 * @param center
	 * @param useBias
	 * @param index
	 */
	protected void drawZoneTolerencePercentageBox(Graphics2D g2, Point center,
			ZoneRangeCalculator.TolerenceBias useBias, int index) {

		String angle = "Angle = ";
		String clearanceWidth = "Width = ";
		String symmetry = "Symmetry = ";
		String _90Hz = "150Hz = XXXuA @ XX XXX";
		String _150Hz = "90Hz = XXXuA @ XX XXX";

		// getPlot must return an XYPlotSELVINIA, or this cast throws ClassCastException.
		XYPlotSELVINIA plot = (XYPlotSELVINIA) getPlot();
		ArrayList<String> list = new ArrayList<String>(plot
				.getCurrentYAxisDescriptors().keySet());

		// The search stops at the first match, in keySet iteration order; for example, keys
		// [Bearing, CDI] give trace 1.
		int trace = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).contains("CDI")) {
				trace = i;
				break;
			}
		}
		if (trace == -1)
			return;

		// Symmetry
		final Float symmetryValue = sr.getSymmetry(trace);
		// The sr getters return boxed Floats, which are unboxed here, so a null value throws
		// NullPointerException.
		symmetry += NAVAIDUtil.roundToXDecimalPoints(symmetryValue.floatValue(),
				2);
		// Clearance width
		final Float widthValue = sr.getWidth(trace);
		clearanceWidth += NAVAIDUtil.roundToXDecimalPoints(
				widthValue.floatValue(), 2);
		// 90Hz Value
		final Double _90HzValue = NAVAIDUtil.roundToXDecimalPoints(sr
				.get90HzValue(trace).floatValue(), 2);
		// 90HzLoc
		final Double _90HzLoc = NAVAIDUtil.roundToXDecimalPoints(sr.get90HzLoc(trace)
				.floatValue(), 2);
		_90Hz = "150Hz= " + _90HzValue + "uA @ " + _90HzLoc + "°";
		// 150HzValue
		final Double _150HzValue = NAVAIDUtil.roundToXDecimalPoints(sr.get150HzValue(trace)
				.floatValue(), 2);
		// 150HzLoc
		final Double _150HzLoc = NAVAIDUtil.roundToXDecimalPoints(
				sr.get150HzLoc(trace).floatValue(), 2);
		_150Hz = "90Hz= " + _150HzValue + "uA @ " + _150HzLoc + "°";
		// Angle
		final Float angleValue = sr.getAngle(trace);
		angle += NAVAIDUtil.roundToXDecimalPoints(angleValue.floatValue(), 2);

		// Get the biggest string. This will become the width of the box
		final String[] strings = {
				clearanceWidth + "   " + _150Hz,
				symmetry,
				angle + "   " + _90Hz };

		// The widest of the three rows, in pixels, becomes the box width, so no row overflows.
		int maxLength = 0;
		FontMetrics fm = g2.getFontMetrics();
		for (int i = 0; i < strings.length; i++)
			if (fm.stringWidth(strings[i]) > maxLength)
				maxLength = fm.stringWidth(strings[i]);

		// set dimensions of the box
		final int width = maxLength;
		// The height is three font lines, one per row.
		final int height = 3 * fm.getHeight();
		final Dimension size = new Dimension(width, height);

		// top left corner of the box
		final Point location = calculateBoxPosition(g2, size);

		final Rectangle rec = new Rectangle(location, size);

		g2.setPaint(Color.BLACK);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				0.50f));
		g2.fill(rec);
		g2.setColor(Color.WHITE);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f));

		// angle and clearance width
		g2.drawString(angle + "   " + _90Hz, (float) (location.getX() + 1),
				(float) (location.getY() + 1.5 * size.getHeight() / 6.0));
		// The baselines sit at 1.5/6, 3.5/6 and 5.5/6 of the height, the middle of each third; a
		// height of 48 gives offsets of 12, 28 and 44.
		g2.drawString(clearanceWidth + "   " + _150Hz,
				(float) (location.getX() + 1),
				(float) (location.getY() + 3.5 * size.getHeight() / 6.0));
		// symmetry
		g2.drawString(symmetry, (float) (location.getX() + 1),
				(float) (location.getY() + 5.5 * size.getHeight() / 6.0));

	}

	/**
	 * values must hold the value, the percent and the location at indexes 0 to 2. The text starts
	 * at COLUMN_TWO_PERCENTAGE of the box width.
	 */
	protected void printZone(int zone, ArrayList<Double> values, Graphics2D g2,
			Dimension size, Point location, double heightProportion) {
		String x = "";
		// Only index 0 is tested; when it is NaN, indexes 1 and 2 are never read.
		if (Double.isNaN(values.get(0).doubleValue())) {
			x = "Zone " + Integer.toString(zone) + " has no values.";
		} else {
			x = "Zone "
					+ Integer.toString(zone)
					+ " "
					+ NAVAIDUtil.roundToXDecimalPoints(values.get(0)
							.doubleValue(), 2)
					+ " uA ("
					+ NAVAIDUtil.roundToXDecimalPoints(values.get(1)
							.doubleValue(), 2) + "%)" + " @"
					+ NAVAIDUtil.roundToXDecimalPoints(values.get(2)
							.doubleValue(), 2);
		}

		float posX = (float) (location.getX() + size.getWidth()
				* COLUMN_TWO_PERCENTAGE);
		float posY = (float) (location.getY() + size.getHeight()
				* heightProportion) + ROW_BUFFER;
		g2.drawString(x, posX, posY);

	}

	/**
	 * Domain markers are cleared on every call, before the box is drawn.
	 */
	@Override
	protected void drawZoneTolerencePercentagesBoxWrapper(Graphics2D g2,
			Point p, int index) {
		((XYPlot) getPlot()).clearDomainMarkers();
		AxisSpace space = ((XYPlotSELVINIA) getPlot()).getAxisSpace(g2, plotArea);
		// Shrinking by the axis space keeps the box clipped to the data area.
		Rectangle2D area = space.shrink(plotArea, null);

		Shape clip = g2.getClip();
		g2.clip(area);

		// The box appears only for FILocalizer facility info.
		if (nppm.getFacilityInfo() instanceof FILocalizer) {
			drawZoneTolerencePercentagesBox(g2, p, index);
		}

		// Restoring the saved clip lets later drawing reach outside the data area.
		g2.setClip(clip);
	}

	@Override
	protected void drawTolerences(Graphics2D g2) {

		XYPlotSELVINIA plot = (XYPlotSELVINIA) getPlot();
		ArrayList<String> axisList = new ArrayList<String>(plot
				.getCurrentYAxisDescriptors().keySet());
		int trace = -1;
		for (int i = 0; i < axisList.size(); i++) {
			if (axisList.get(i).contains("CDI")) {
				trace = i;
				break;
			}
		}
		if (trace == -1)
			return;

		// A trace listed as secondary is drawn against range axis 1 instead of axis 0.
		int CDIAxis = 0;
		if (sr.getSecondaryTraceIndices().contains(trace))
			CDIAxis = 1;

		AxisSpace space = ((XYPlotSELVINIA) getPlot()).getAxisSpace(g2, plotArea);
		Rectangle2D area = space.shrink(plotArea, null);
		Shape clip = g2.getClip();
		g2.clip(area);

		// We only need to draw tolerances for localizers
		if (nppm instanceof NPPMLocalizer) {
			// There are four horizontal segments in data coordinates: y -150 from x -35 to -10, y
			// -175 from -10 to 0, y 175 from 0 to 10, and y 150 from 10 to 35. drawConvertedPoints
			// maps them to the screen.
			ArrayList<Point2D.Double> list = new ArrayList<Point2D.Double>();
			list.add(new Point2D.Double(-35, -150));
			list.add(new Point2D.Double(-10, -150));
			drawConvertedPoints(list, g2, area, CDIAxis);
			list.clear();
			list.add(new Point2D.Double(-10, -175));
			list.add(new Point2D.Double(0, -175));
			drawConvertedPoints(list, g2, area, CDIAxis);
			list.clear();
			list.add(new Point2D.Double(10, 175));
			list.add(new Point2D.Double(0, 175));
			drawConvertedPoints(list, g2, area, CDIAxis);
			list.clear();
			list.add(new Point2D.Double(10, 150));
			list.add(new Point2D.Double(35, 150));
			drawConvertedPoints(list, g2, area, CDIAxis);

			list.clear();
			// Each magenta vertical line runs from zero to a lobe peak at its location. The 150Hz
			// value is negated, so a value of 160 at 5 runs from (5, 0) to (5, -160).
			list.add(new Point2D.Double(sr.get90HzLoc(trace).floatValue(), sr
					.get90HzValue(trace).floatValue()));
			list.add(new Point2D.Double(sr.get90HzLoc(trace).floatValue(), 0));
			drawConvertedPoints(list, null, g2, area, CDIAxis, Color.magenta);
			list.clear();
			list.add(new Point2D.Double(sr.get150HzLoc(trace).floatValue(), -1
					* sr.get150HzValue(trace).floatValue()));
			list.add(new Point2D.Double(sr.get150HzLoc(trace).floatValue(), 0));
			drawConvertedPoints(list, null, g2, area, CDIAxis, Color.magenta);

			double y;
			// Any exception from getValueAt is printed and drawing goes on, so the clip is still
			// restored.
			try {
				y = sr.getValueAt(-29.0, 0);
				list.clear();
				list.add(new Point2D.Double(-29, 0));
				list.add(new Point2D.Double(-29.0, y));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		g2.setClip(clip);
	}
}
