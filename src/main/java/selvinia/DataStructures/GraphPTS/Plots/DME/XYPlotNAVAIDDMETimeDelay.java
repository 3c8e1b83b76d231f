/*
 * Registers default axis settings for a DME time-delay plot, with nautical miles on the horizontal
 * axis and seconds on the vertical axis, and passes construction to XYPlotNAVAIDDME. The static
 * block runs once at class initialization; it calls confirmInitializationOfPlotMaps first and then
 * fills the shared static maps of XYPlotSELVINIA under this class's fully qualified name. The
 * class adds no overrides, and apart from these registrations it only forwards constructor
 * arguments.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDDMETimeDelay extends XYPlotNAVAIDDME {

    static {
        confirmInitializationOfPlotMaps();

        XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMETimeDelay.class.getName(), "Nautical Miles");
        XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMETimeDelay.class.getName(), "Nautical Miles");

        // The default horizontal range is -2 to 5 nautical miles in steps of 0.5, which gives 14
        // intervals.
        XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMETimeDelay.class.getName(), 5.0);
        XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMETimeDelay.class.getName(), -2.0);
        XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMETimeDelay.class.getName(), .5);

        ArrayList<String> yUnits = new ArrayList<>();
        yUnits.add("seconds");
        yUnits.add("seconds");
        XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMETimeDelay.class.getName(), yUnits);

        XYPlotSELVINIA.mapOfClassToTitle.put(XYPlotNAVAIDDMETimeDelay.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToTitle.get(XYPlotNAVAIDDMETimeDelay.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMETimeDelay.class.getName(), new HashMap<>());
        // Error descriptor defaults are -100 to 100 in steps of 20, which gives 10 intervals,
        // stored in per-class inner maps created just above each put.
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMETimeDelay.class.getName()).put("Error", -100.0);

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMETimeDelay.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMETimeDelay.class.getName()).put("Error", 100.0);

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMETimeDelay.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMETimeDelay.class.getName()).put("Error", 20.0);

    }

    public XYPlotNAVAIDDMETimeDelay(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
        // The renderer is passed before xAxisDescriptor to fit the parent constructor's parameter
        // order. Swapping the two would not compile, because their types differ.
        super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
    }

}
