/*
 * A DME chart type that only fixes its placement: it anchors at the bottom center and takes its
 * alignment value from the FAA inspection-area average of trace 0, inheriting all drawing.
 */
package selvinia.DataStructures.GraphPTS.Charts.DME;

import java.awt.Font;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.plot.Plot;

public class XYLineChartNAVAIDDMECMN extends XYLineChartNAVAIDDME {
	/**
	 * This hides the parent's final field of the same name; code in XYLineChartNAVAIDDME reads its
	 * own copy.
	 */
	int SPACES_BETWEN_COLUMNS = 3;

	public XYLineChartNAVAIDDMECMN(String title, Font titleFont, Plot plot,
			boolean createLegend, NPPM nppm, SimulationResults sr) {
		super(title, titleFont, plot, createLegend, nppm, sr);
		anchorPoint = XYLineChartSELVINIA.AnchorPoint.BOTTOM_CENTER;
		// These assignments run after super returns, so anything run inside the parent constructor
		// sees the earlier values.
		alignmentValue = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.FAA);
	}
}
