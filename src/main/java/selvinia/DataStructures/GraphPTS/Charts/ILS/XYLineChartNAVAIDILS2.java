/*
 * Draws the summary box and the tolerance markers of an ILS chart from the trace whose y axis
 * descriptor name contains "CDI". getCDITrace finds that trace's position, and both
 * drawZoneTolerencePercentagesBox and drawTolerences pass it to the simulation results to read
 * angle, width, symmetry, the ±75uA crossing positions and the 190uA point. Both the box and the
 * markers are drawn only for a glideslope model. Each is clipped to the plot area minus the axis
 * space, and the caller's clip is restored afterwards. Augments are switched off.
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

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * This is for the ILS constant altitude approach (elevation angle on the x axis). Like
 * ILS category one, its summary box is different and we don't display augments.
 */
public class XYLineChartNAVAIDILS2 extends XYLineChartNAVAIDILS {

	public XYLineChartNAVAIDILS2(String title, Font titleFont, Plot plot,
			boolean createLegend, NPPM nppm, SimulationResults sr) {
		super(title, titleFont, plot, createLegend, nppm, sr);
	}

	/**
	 * Deliberately empty, so the parent's augment drawing never runs for this chart.
	 */
	@Override
	protected void drawAugments(Graphics2D g2, Rectangle2D area) {
		return;
	}

	/**
	 * @return the index of the CDI descriptor, or -1 if the plot has none.
	 */
	private int getCDITrace() {
		// The key set is copied into a list so a position can be read. The first key containing
		// "CDI" wins, and its position is used directly as the trace index for every sr getter
		// below.
		XYPlotSELVINIA plot = (XYPlotSELVINIA) getPlot();
		ArrayList<String> list = new ArrayList<String>(plot
				.getCurrentYAxisDescriptors().keySet());
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).contains("CDI"))
				return i;
		}
		return -1;
	}

	@Override
	protected void drawZoneTolerencePercentagesBox(Graphics2D g2, Point center,
			int index) {
		// Without a CDI trace there is nothing to report, so no box is drawn.
		int trace = getCDITrace();
		if (trace == -1)
			return;

		// Every value is rounded to two decimals. The boxed results are turned into floats before
		// rounding.
		String angle = "Angle = "
				+ NAVAIDUtil.roundToXDecimalPoints(sr.getAngle(trace).floatValue(), 2) + "°";
		String width = "Width = "
				+ NAVAIDUtil.roundToXDecimalPoints(sr.getWidth(trace).floatValue(), 2) + "°";
		String symmetry = "Symmetry = "
				+ NAVAIDUtil.roundToXDecimalPoints(sr.getSymmetry(trace).floatValue(), 2);
		String high75 = "+75uA @ "
				+ NAVAIDUtil.roundToXDecimalPoints(sr.getPositive75uALoc(trace), 2) + "°";
		String low75 = "-75uA @ "
				+ NAVAIDUtil.roundToXDecimalPoints(sr.getNegative75uALoc(trace), 2) + "°";
		String bpStruct = "190uA @ "
				+ NAVAIDUtil.roundToXDecimalPoints(sr.getBPStruct(trace).floatValue(), 2) + "°";

		// Three rows, each pairing a left value with a right value, separated by three spaces.
		final String[] strings = {
				angle + "   " + high75,
				width + "   " + low75,
				symmetry + "   " + bpStruct };

		// The box is as wide as the widest row in pixels and three font lines high.
		int maxLength = 0;
		FontMetrics fm = g2.getFontMetrics();
		for (int i = 0; i < strings.length; i++)
			if (fm.stringWidth(strings[i]) > maxLength)
				maxLength = fm.stringWidth(strings[i]);

		final Dimension size = new Dimension(maxLength, 3 * fm.getHeight());
		final Point location = calculateBoxPosition(g2, size);
		final Rectangle rec = new Rectangle(location, size);

		// The background is half-transparent black. The composite is then reset to opaque before
		// the white text is drawn, so the text is not blended.
		g2.setPaint(Color.BLACK);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				0.50f));
		g2.fill(rec);
		g2.setColor(Color.WHITE);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f));

		for (int i = 0; i < strings.length; i++) {
			// Row i has its baseline at (1.5 + 2i)/6 of the box height. With a 12 px font line the
			// box is 36 px high, so the baselines sit 9, 21 and 33 px below the top.
			g2.drawString(strings[i], (float) (location.getX() + 1),
					(float) (location.getY() + (1.5 + 2 * i) * size.getHeight() / 6.0));
		}
	}

	@Override
	protected void drawZoneTolerencePercentagesBoxWrapper(Graphics2D g2,
			Point p, int index) {
		((XYPlot) getPlot()).clearDomainMarkers();
		// The clip is the plot area shrunk by the axis space. The caller's clip is saved because
		// g2 continues to be used after this method returns.
		AxisSpace space = ((XYPlotSELVINIA) getPlot()).getAxisSpace(g2, plotArea);
		Rectangle2D area = space.shrink(plotArea, null);

		Shape clip = g2.getClip();
		g2.clip(area);

		// Only glideslope models get the box.
		if (nppm instanceof NPPMGlideslope) {
			drawZoneTolerencePercentagesBox(g2, p, index);
		}

		g2.setClip(clip);
	}

	@Override
	protected void drawTolerences(Graphics2D g2) {
		int trace = getCDITrace();
		if (trace == -1)
			return;

		// Markers are converted against the secondary range axis (1) when the CDI trace is one of
		// the secondary traces, otherwise against the primary axis (0).
		int CDIAxis = 0;
		if (sr.getSecondaryTraceIndices().contains(trace))
			CDIAxis = 1;

		AxisSpace space = ((XYPlotSELVINIA) getPlot()).getAxisSpace(g2, plotArea);
		Rectangle2D area = space.shrink(plotArea, null);
		Shape clip = g2.getClip();
		g2.clip(area);

		// the 75uA points and the 190uA (below path structure) point of the glideslope
		if (nppm instanceof NPPMGlideslope) {
			// Each row is {x position, current level}. It becomes a vertical line from that level
			// down to 0. For example, +75uA at 3.2° gives a line from (3.2, 75) to (3.2, 0).
			double[][] points = {
					{ sr.getPositive75uALoc(trace), 75 },
					{ sr.getNegative75uALoc(trace), -75 },
					{ sr.getBPStruct(trace).doubleValue(), 190 } };
			ArrayList<Point2D.Double> list = new ArrayList<Point2D.Double>();
			for (int i = 0; i < points.length; i++) {
				// A NaN position gives no line for that level.
				if (Double.isNaN(points[i][0]))
					continue;
				// The list is cleared for each point so that every marker is drawn as its own
				// segment and is not joined to the previous one.
				list.clear();
				list.add(new Point2D.Double(points[i][0], points[i][1]));
				list.add(new Point2D.Double(points[i][0], 0));
				drawConvertedPoints(list, null, g2, area, CDIAxis, Color.magenta);
			}
		}

		g2.setClip(clip);
	}
}
