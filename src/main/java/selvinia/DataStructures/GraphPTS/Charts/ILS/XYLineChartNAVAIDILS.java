package selvinia.DataStructures.GraphPTS.Charts.ILS;

import java.awt.Font;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;

import org.jfree.chart.plot.Plot;

/**
 * Common parent of the ILS (localizer and glideslope) charts; holds the zone maxima
 * computed once for the summary box of each category.
 */
public abstract class XYLineChartNAVAIDILS extends XYLineChartSELVINIA {

	protected ArrayList<ZoneMax> cat1errors = new ArrayList<ZoneMax>();
	protected ArrayList<ZoneMax> cat2errors = new ArrayList<ZoneMax>();
	protected ArrayList<ZoneMax> cat3errors = new ArrayList<ZoneMax>();

	public XYLineChartNAVAIDILS(String title, Font titleFont, Plot plot,
			boolean createLegend, NPPM nppm, SimulationResults sr) {
		super(title, titleFont, plot, createLegend, nppm, sr);
	}
}
