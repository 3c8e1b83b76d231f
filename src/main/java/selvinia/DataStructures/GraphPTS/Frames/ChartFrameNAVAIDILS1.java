/*
 * Chart window for an ILS category one chart. It accepts only an XYLineChartNAVAIDILS1 and adds
 * one behaviour to ChartFrameSELVINIA.
 */
package selvinia.DataStructures.GraphPTS.Frames;

import selvinia.DataStructures.GraphPTS.Charts.ILS.XYLineChartNAVAIDILS1;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.GUI.AxesFrames.AdjustAxesFrameGeneric;

import org.jfree.chart.plot.Plot;

/**
 * Frame for the ILS category one (azimuth angle) charts.
 */
public class ChartFrameNAVAIDILS1 extends ChartFrameSELVINIA {

    public ChartFrameNAVAIDILS1(String title, XYLineChartNAVAIDILS1 chart, NPPM NP, SimulationResults results) {
        super(title, chart, NP, results);
    }

    /**
     * The axes button opens a new generic axes dialog on each call, tied to this frame and the
     * given plot.
     */
    @Override
    public void spawnAxesFrame(Plot plot) {
        new AdjustAxesFrameGeneric(this, plot).setVisible(true);
    }
}
