/*
 * Draws DME charts, which show the DME tolerance lines and a translucent box giving the maximum
 * error and whether it passes the 95% test. drawTolerences draws the lines from a TolerencesDME
 * object and then asks for the box. The box method reads the maximum values from sr once and keeps
 * them in the error field. It then sizes the box from font metrics and places it with
 * calculateBoxPosition. It fills the box and writes two rows of text through printZone. Subclasses
 * set the anchor point and alignment value.
 */
package selvinia.DataStructures.GraphPTS.Charts.DME;

import Base.NAVAIDUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences;
import selvinia.DataStructures.GraphPTS.Tolerences.TolerencesDME;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.Exceptions.UnimplementedException;

import org.jfree.chart.plot.Plot;

public abstract class XYLineChartNAVAIDDME extends XYLineChartSELVINIA {

	/**
	 * The maximum error.
	 */
	protected ZoneMax error = null;
	/**
	 * Spaces between each column
	 */
	final int SPACES_BETWEN_COLUMNS = 3;

	public XYLineChartNAVAIDDME(String title, Font titleFont, Plot plot,
			boolean createLegend, NPPM nppm, SimulationResults sr) {
		super(title, titleFont, plot, createLegend, nppm, sr);
	}

	/**
	 * Draws the DME tolerance lines on the given axis first, then overlays the error box so the
	 * box sits on top of them.
	 */
	@Override
	protected void drawTolerences(Graphics2D g2, Rectangle2D area, int index,
			int axisIndex) throws InvalidCategoryException,
					UnimplementedException {
		Tolerences t = null;

			t = new TolerencesDME();
			draw(t, g2, area, index, axisIndex);
			// The box's final position comes from calculateBoxPosition and the box size, not from
			// this fixed point.
			drawZoneTolerencePercentagesBox(g2, new Point(150, 200), axisIndex);
	}

	@Override
	protected void drawZoneTolerencePercentagesBox(Graphics2D g2, Point center,
			int index) {
			drawZoneTolerencePercentageBoxForDME(g2, center, useBias, index);
	}

	/**
	 * Draw zone tolerance percentage boxes specific to the DME facility.
	 * @param g2
	 * @param center
	 * @param useBias
	 * @param index
	 */
	protected void drawZoneTolerencePercentageBoxForDME(Graphics2D g2,
			Point center, ZoneRangeCalculator.TolerenceBias useBias, int index) {

		// The ZoneMax is fetched from sr on the first draw only; later redraws reuse the cached
		// object.
		if (error == null)
			error = sr.getDMEMaximumValues();
		String alignmentString = "";
		String buffer = "";
		for (int i = 0; i < SPACES_BETWEN_COLUMNS; i++)
			buffer = buffer + " ";

		// Each of the three numbers is rounded to two decimals and joined into one line of the
		// form "Max Error: <max> Feet (<percent>%) @<location>".
		String zoneString = "Max Error: "
				+ NAVAIDUtil.roundToXDecimalPoints(
						error.maxRelative.doubleValue(), 2)
				+ " Feet (" + NAVAIDUtil.roundToXDecimalPoints(
						error.percentRelative.doubleValue(), 2)
				+ "%)" + " @" + NAVAIDUtil.roundToXDecimalPoints(
						error.location.doubleValue(), 2);

		FontMetrics fm = g2.getFontMetrics();
		// The box width is the pixel width of this max error line alone.
		final int width = fm.stringWidth(zoneString);
		// The box is three font lines tall, but only two rows are printed, at one sixth and one
		// half of that height.
		final int height = 3 * fm.getHeight();
		final Dimension size = new Dimension(width, height);

		final Point location = calculateBoxPosition(g2, size);

		final Rectangle rec = new Rectangle(location, size);

		g2.setPaint(Color.BLACK);
		// The fill uses 50% alpha so the plot shows through. The composite is set back to full
		// opacity before the text, so the text is solid and later drawing on g2 is not left half
		// transparent.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				0.50f));
		g2.fill(rec);
		g2.setColor(Color.WHITE);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f));

		g2.drawString(alignmentString, (float) (location.getX() + 1),
				(float) (location.getY() + size.getHeight() / 2.0));

		// With a box height of 45 at y 100, the baselines fall at 107.5 and 122.5, each plus
		// ROW_BUFFER.
		printZone(zoneString, g2, size, location, 1.0 / 6.0);
		// passes95PercentRule is unboxed here, so a null value throws NullPointerException.
		printZone(error.passes95PercentRule.booleanValue() ? "Passes 95% test."
				: "Fails 95% test.", g2, size, location, 0.5);

	}


	/**
	 * Prints the zoneString. A subclass might override to change it.
	 * @param zoneString
	 * @param g2
	 * @param size
	 * @param location
	 * @param heightProportion
	 */
	protected void printZone(String zoneString, Graphics2D g2, Dimension size, Point location,
			double heightProportion) {
			// The zero factor starts the text at the box's left edge. The y value is used as the
			// text baseline.
			float posX = (float) (location.getX() + size.getWidth() * 0.0);
			float posY = (float) (location.getY() + size.getHeight()
					* heightProportion) + ROW_BUFFER;
			g2.drawString(zoneString, posX, posY);
	}

}
