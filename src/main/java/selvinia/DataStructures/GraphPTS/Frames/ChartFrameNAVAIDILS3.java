/*
 * Chart window for any XYLineChartSELVINIA shown as an ILS approach or user defined chart. The
 * only addition to ChartFrameSELVINIA is the choice of axes dialog.
 */
package selvinia.DataStructures.GraphPTS.Frames;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.GUI.AxesFrames.AdjustAxesFrameGeneric;

import org.jfree.chart.plot.Plot;

/**
 * Frame for the ILS approach (distance from threshold) and user defined charts.
 */
public class ChartFrameNAVAIDILS3 extends ChartFrameSELVINIA {

    public ChartFrameNAVAIDILS3(String title, XYLineChartSELVINIA chart, NPPM NP, SimulationResults results) {
        super(title, chart, NP, results);
    }

    /**
     * A new generic axes dialog is created and shown on each call, bound to this frame and plot.
     */
    @Override
    public void spawnAxesFrame(Plot plot) {
        new AdjustAxesFrameGeneric(this, plot).setVisible(true);
    }
}
