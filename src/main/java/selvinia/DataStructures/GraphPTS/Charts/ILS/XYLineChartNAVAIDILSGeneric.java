/*
 * Chart variant with no category and no ILS overlays. Its zone-marker, tolerance and zone-box
 * hooks are all empty, so only what the base chart draws appears.
 */
package selvinia.DataStructures.GraphPTS.Charts.ILS;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.plot.Plot;

public class XYLineChartNAVAIDILSGeneric extends XYLineChartNAVAIDILS
{
	int SPACES_BETWEN_COLUMNS = 3;

	public XYLineChartNAVAIDILSGeneric(String title, Font titleFont, Plot plot,
				boolean createLegend, NPPM nppm, SimulationResults sr) 
	{
			super(title, titleFont, plot, createLegend, nppm, sr);
			category = null;
	}

	/**
	 * Empty override: no zone markers are added or cleared here.
	 */
	@Override
	protected void drawAugments(Graphics2D g2, Rectangle2D chartArea) {
		
	}

	@Override
	protected void drawTolerences(Graphics2D g2) {
		
	}

	@Override
	protected void drawZoneTolerencePercentagesBox(Graphics2D g2, Point p,
			int index) {
		
	}
}
