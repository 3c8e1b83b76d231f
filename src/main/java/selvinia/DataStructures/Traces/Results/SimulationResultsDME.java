/*
 * Holds one DME result trace, chosen by a prefix and suffix pair, and loads, charts and saves it.
 * The constructor hands the NPPM to the base class, then loads the file named prefix+suffix using
 * the flight type from the NPPM's DME flight parameters. DMEGraph matches the prefix against
 * NPPMDME.DME_PREFIXES to pick a title word, and the suffix against NPPMDME.DME_SUFFIXES to pick
 * which chart builder to call. toSavedFile records both strings in the NPPM's environment map
 * before the base save.
 */
package selvinia.DataStructures.Traces.Results;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.XYLineChartSELVINIAWrapper;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;

import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataset;

public class SimulationResultsDME extends SimulationResults {

    /**
     * Both strings are compared with equals against NPPMDME's arrays in DMEGraph, so they must
     * match those entries exactly, case included.
     */
    String prefix;
    String suffix;


    /**
     * nppm.getFlightParameters() must return an FPDME, or the cast throws ClassCastException. The
     * loaded file name is simply prefix followed by suffix, with an empty string as the last
     * argument.
     */
    public SimulationResultsDME(NPPM nppm, String prefix, String suffix) {
        super(nppm);
        this.prefix = prefix;
        this.suffix = suffix;
        fromDMEFile(prefix+suffix,  ((FPDME) nppm.getFlightParameters()).getFlightType(), "");
    }

    @Override
    public ChartFrameSELVINIA DMEGraph(NPPM useThisOne, ArrayList<XYDataset> datasets) {
        ChartFrameSELVINIA frame = null;
        String pre = "default";
        // Indices 0, 1 and 2 of DME_PREFIXES map to Uplink, Downlink and Mean; any other prefix
        // keeps the word "default".
        if (prefix.equals(NPPMDME.DME_PREFIXES[0])) {
            pre = "Uplink ";
        } else if (prefix.equals(NPPMDME.DME_PREFIXES[1])) {
            pre = "Downlink ";
        } else if (prefix.equals(NPPMDME.DME_PREFIXES[2])) {
            pre = "Mean ";
        }
        String xAxisLabel = "";
        // Orbit flights put angle on the x axis, and every other flight type uses distance; the
        // comparison is exact and case-sensitive.
        if(((FPDME)nppm.getFlightParameters()).getFlightType().equals("Orbit")) { xAxisLabel = "Angle"; }
        else { xAxisLabel = "Distance"; }
        String title = "default";
        List<String> traceNames = new ArrayList<String>();
        traceNames.add("DME Trace");

        // Each known suffix pairs one chart builder with one title. For example, prefix
        // DME_PREFIXES[1] with suffix DME_SUFFIXES[2] yields "Downlink DME Dynamic Error". Every
        // builder gets the same axis labels, orientation, flags, this result object and the single
        // "DME Trace" name.
        if(suffix.equals(NPPMDME.DME_SUFFIXES[2])) {
            title = pre + "DME Dynamic Error";
            frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDDMEDynamic(useThisOne, xAxisLabel, "Error", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames);
            frame.chartPanel.getChart().getTitle().setText(title);
        } else if(suffix.equals(NPPMDME.DME_SUFFIXES[1])) {
            title = pre + "DME Static Error";
            frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDDMEStatic(useThisOne, xAxisLabel, "Error", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames);
            frame.chartPanel.getChart().getTitle().setText(title);
        } else if(suffix.equals(NPPMDME.DME_SUFFIXES[0])) {
            title = pre + "DME Control Motion Noise Error";
            frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDDMECMN(useThisOne, xAxisLabel, "Error", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames);
            frame.chartPanel.getChart().getTitle().setText(title);
        }  else if(suffix.equals(NPPMDME.DME_SUFFIXES[3])) {
            title = pre + "DME Path Following Error";
            frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDDMEPFE(useThisOne, xAxisLabel, "Error", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames);
            frame.chartPanel.getChart().getTitle().setText(title);
        } else if(suffix.equals(NPPMDME.DME_SUFFIXES[4])) {
            title = pre + "DME Multipath : Direct";
            frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDDMEMD(useThisOne, xAxisLabel, "Error", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames);
            frame.chartPanel.getChart().getTitle().setText(title);
        }  else if(suffix.equals(NPPMDME.DME_SUFFIXES[5])) {
            title = pre + "DME Time Delay";
            frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDDMETD(useThisOne, xAxisLabel, "Error", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames);
            frame.chartPanel.getChart().getTitle().setText(title);
        } else {
            System.out.println("No support for this DME chart type in: DMEGraph.");
        }
        // With a single named trace the legend is dropped, so only the title identifies the chart.
        frame.getChartPanel().getChart().removeLegend();
        return frame;
    }

    /**
     * Stores the DME prefix and suffix in the environment map so the graph can be rebuilt when loading.
     */
    public void toSavedFile(String filename) throws IOException {
        // Written before the base save call, overwriting any earlier values stored under the same
        // keys.
        nppm.getEnvironmentMap().getMap().put("DME_Prefix_For_Loading_Graph", prefix);
        nppm.getEnvironmentMap().getMap().put("DME_Suffix_For_Loading_Graph", suffix);
        super.toSavedFile(filename,"");
    }

}
