/*
 * Chart window for DME PFE results. It takes any XYLineChartSELVINIA, and the only addition to
 * ChartFrameSELVINIA is the choice of axes dialog.
 */
package selvinia.DataStructures.GraphPTS.Frames.DME;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.GUI.AxesFrames.AdjustAxesFrameGeneric;

import org.jfree.chart.plot.Plot;

/**
 * Frame for the DME PFE charts.
 */
public class ChartFrameNAVAIDDMEPFE extends ChartFrameSELVINIA {

    public ChartFrameNAVAIDDMEPFE(String title, XYLineChartSELVINIA chart, NPPM NP, SimulationResults results) {
        super(title, chart, NP, results);
    }

    /**
     * A new generic axes dialog is opened on each call, for this frame and the given plot.
     */
    @Override
    public void spawnAxesFrame(Plot plot) {
        new AdjustAxesFrameGeneric(this, plot).setVisible(true);
    }
}
