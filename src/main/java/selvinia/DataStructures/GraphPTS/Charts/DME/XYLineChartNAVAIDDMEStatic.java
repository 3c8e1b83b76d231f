/*
 * A DME chart type that anchors at the bottom center and takes its alignment value from the FAA
 * inspection-area average of trace 0. It adds an empty three-argument drawTolerences.
 */
package selvinia.DataStructures.GraphPTS.Charts.DME;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.Exceptions.UnimplementedException;

import org.jfree.chart.plot.Plot;

public class XYLineChartNAVAIDDMEStatic extends XYLineChartNAVAIDDME {

	public XYLineChartNAVAIDDMEStatic(String title, Font titleFont, Plot plot,
			boolean createLegend, NPPM nppm, SimulationResults sr) {
		super(title, titleFont, plot, createLegend, nppm, sr);
		anchorPoint = XYLineChartSELVINIA.AnchorPoint.BOTTOM_CENTER;
		alignmentValue = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.FAA);
	}


	/**
	 * This method takes three parameters, while the parent's drawTolerences takes four, so it
	 * overloads rather than overrides. Calls to the four-argument form still run the inherited
	 * lines and box.
	 */
	protected void drawTolerences(Graphics2D g2, Rectangle2D area, int index)
			throws InvalidCategoryException, UnimplementedException {
	}
}
