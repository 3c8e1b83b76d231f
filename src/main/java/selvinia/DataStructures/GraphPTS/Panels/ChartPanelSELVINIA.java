/*
 * Chart panel that, on every mouse move, turns the pointer position into plot coordinates and
 * passes them to its frame's label through updateXYLabel.
 */
package selvinia.DataStructures.GraphPTS.Panels;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.NPPM;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;

/**
 * The panel showing a SELVINIA chart; reports the plot coordinates under the mouse to its frame.
 */
public class ChartPanelSELVINIA extends ChartPanel {

	private ChartFrameSELVINIA frame;

	public ChartPanelSELVINIA(ChartFrameSELVINIA frame, JFreeChart chart, NPPM nppm) {
		super(chart);
		this.frame = frame;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		super.mouseMoved(e);
		// Before the first render there is no rendering info, and non-XY plots have no axes to
		// map, so no update is made.
		if (!(getChart().getPlot() instanceof XYPlot) || getChartRenderingInfo() == null) {
			return;
		}
		XYPlot plot = (XYPlot) getChart().getPlot();
		Rectangle2D dataArea = getChartRenderingInfo().getPlotInfo().getDataArea();
		// The screen point is translated into chart space before mapping. x and y are then read
		// from the primary domain and range axes only, so a trace on a secondary axis is not
		// reported in its own scale.
		Point2D p = translateScreenToJava2D(e.getPoint());
		double x = plot.getDomainAxis().java2DToValue(p.getX(), dataArea, plot.getDomainAxisEdge());
		double y = plot.getRangeAxis().java2DToValue(p.getY(), dataArea, plot.getRangeAxisEdge());
		frame.updateXYLabel(x, y);
	}
}
