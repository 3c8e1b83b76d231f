/*
 * Base for VOR charts. It holds the bearing error series and lazily computed bend and roughness
 * maxima. The constructor takes main from the first series of dataset 0. Subclasses implement
 * calculateBends and calculateRoughness to fill the maximum fields. The getters and drawAugments
 * call these only while the matching flag is false. This class never sets the flags, so the
 * computation is repeated on each call until an implementation sets them.
 */
package selvinia.DataStructures.GraphPTS.Charts.VOR;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Common parent of the VOR charts: the bearing error trace (<code>main</code>), its bends and
 * roughness/scalloping as filtered by the subclasses, and their maxima.
 */
public abstract class XYLineChartNAVAIDVOR extends XYLineChartSELVINIA {

	/**
	 * The bearing error series. It is never null after construction.
	 */
	protected XYSeries main;
	protected XYSeries bends;
	protected XYSeries roughness;
	/**
	 * Checked before every read of the maxima below. They start false, so the first read triggers
	 * a calculation.
	 */
	protected boolean bendsCalculated = false;
	protected boolean roughnessCalculated = false;

	/**
	 * Filled by calculateBends. Only the Overall value, the Percentage and the PositionOverall are
	 * returned by the getters here.
	 */
	protected double maxBendFromCenterline;
	protected double maxBendFromAlignment;
	protected double maxBendOverall;
	protected double maxBendPercentage;
	protected double maxBendPositionFromCenterline;
	protected double maxBendPositionFromAlignment;
	protected double maxBendPositionOverall;

	/**
	 * Filled by calculateRoughness. It is exposed the same way as the bend maxima.
	 */
	protected double maxRoughnessFromCenterline;
	protected double maxRoughnessFromAlignment;
	protected double maxRoughnessFromBend;
	protected double maxRoughnessOverall;
	protected double maxRoughnessPercentage;
	protected double maxRoughnessPositionFromCenterline;
	protected double maxRoughnessPositionOverall;

	public XYLineChartNAVAIDVOR(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm,
			SimulationResults sr) {
		super(title, titleFont, plot, createLegend, nppm, sr);
		// Dataset 0 is cast to an XYSeriesCollection. When it is null or has no series, an empty
		// "Main" series is used instead, so subclasses can read main without a null check.
		XYSeriesCollection data = (XYSeriesCollection) ((XYPlot) plot).getDataset(0);
		if (data != null && data.getSeriesCount() > 0) {
			main = data.getSeries(0);
		} else {
			main = new XYSeries("Main");
		}
	}

	protected abstract void calculateBends();

	protected abstract void calculateRoughness();

	/** The bends and roughness are needed by the summary box, so work them out before drawing. */
	@Override
	protected void drawAugments(Graphics2D g2, Rectangle2D area) {
		// Draws nothing itself. It only makes sure the maxima exist before the summary box reads
		// them.
		if (!bendsCalculated) {
			calculateBends();
		}
		if (!roughnessCalculated) {
			calculateRoughness();
		}
	}

	/**
	 * Prints one line of the summary box.
	 */
	protected void printZone(String zoneString, Graphics2D g2, Dimension size, Point location,
			double heightProportion) {
		// x is the box's left edge, since the width factor is 0. y is location plus
		// heightProportion of the box height plus ROW_BUFFER. For example, y 100, height 60 and
		// proportion 0.5 give 130 + ROW_BUFFER.
		float posX = (float) (location.getX() + size.getWidth() * 0.0);
		float posY = (float) (location.getY() + size.getHeight() * heightProportion) + ROW_BUFFER;
		g2.drawString(zoneString, posX, posY);
	}

	/**
	 * Returns the primitive field boxed as a Double, computing the bends first when the flag is
	 * still false.
	 */
	public Double getMaxBendValue() {
		if (!bendsCalculated) {
			calculateBends();
		}
		return maxBendOverall;
	}

	public Double getMaxBendPercentage() {
		if (!bendsCalculated) {
			calculateBends();
		}
		return maxBendPercentage;
	}

	public Double getMaxBendPosition() {
		if (!bendsCalculated) {
			calculateBends();
		}
		return maxBendPositionOverall;
	}

	public Double getMaxRoughnessValue() {
		if (!roughnessCalculated) {
			calculateRoughness();
		}
		return maxRoughnessOverall;
	}

	public Double getMaxRoughnessPercentage() {
		if (!roughnessCalculated) {
			calculateRoughness();
		}
		return maxRoughnessPercentage;
	}

	public Double getMaxRoughnessPosition() {
		if (!roughnessCalculated) {
			calculateRoughness();
		}
		return maxRoughnessPositionOverall;
	}
}
