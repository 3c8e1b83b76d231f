package selvinia.DataStructures.GraphPTS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;

import org.jfree.chart.plot.Plot;

/**
 * Opens the frame that adjusts the axes of a chart frame's plot.
 */
public class AdjustAxesListener implements ActionListener {

	private ChartFrameSELVINIA frame;
	private Plot plot;

	public AdjustAxesListener(ChartFrameSELVINIA frame, Plot plot) {
		this.frame = frame;
		this.plot = plot;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.spawnAxesFrame(plot);
	}
}
