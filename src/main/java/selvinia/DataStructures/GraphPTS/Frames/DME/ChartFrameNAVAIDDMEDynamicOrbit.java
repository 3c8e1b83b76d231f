package selvinia.DataStructures.GraphPTS.Frames.DME;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

/**
 * Frame for the DME dynamic charts of an orbit flight (angle on the x axis).
 */
public class ChartFrameNAVAIDDMEDynamicOrbit extends ChartFrameNAVAIDDMEDynamic {

    public ChartFrameNAVAIDDMEDynamicOrbit(String title, XYLineChartSELVINIA chart, NPPM NP, SimulationResults results) {
        super(title, chart, NP, results);
    }
}
