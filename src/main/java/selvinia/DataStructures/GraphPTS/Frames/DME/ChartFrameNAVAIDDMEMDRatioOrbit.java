package selvinia.DataStructures.GraphPTS.Frames.DME;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

/**
 * Frame for the DME multipath to direct ratio charts of an orbit flight (angle on the x axis).
 */
public class ChartFrameNAVAIDDMEMDRatioOrbit extends ChartFrameNAVAIDDMEMDRatio {

    public ChartFrameNAVAIDDMEMDRatioOrbit(String title, XYLineChartSELVINIA chart, NPPM NP, SimulationResults results) {
        super(title, chart, NP, results);
    }
}
