/*
 * Registers default axis settings for a static DME orbit plot, with degrees on the horizontal axis
 * and seconds on the vertical axis, and passes construction to XYPlotNAVAIDDMEOrbit. The static
 * block runs once when the class is initialized and writes entries keyed by this class's fully
 * qualified name into the shared static maps of XYPlotSELVINIA. Unlike the segmented variants,
 * this class overrides no domain-bound method, so it computes nothing from flight parameters
 * itself.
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

public class XYPlotNAVAIDDMEStaticOrbit extends XYPlotNAVAIDDMEOrbit {


    static {
        confirmInitializationOfPlotMaps();

        XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), "Degrees");
        XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), "Degrees");

        // The default horizontal range is -40 to 40 degrees in steps of 5, which gives 16
        // intervals centred on zero.
        XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), 40.0);
        XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), -40.0);
        XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), 5.0);

        ArrayList<String> yUnits = new ArrayList<>();
        yUnits.add("seconds");
        yUnits.add("seconds");
        XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), yUnits);

        XYPlotSELVINIA.mapOfClassToTitle.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToTitle.get(XYPlotNAVAIDDMEStaticOrbit.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), new HashMap<>());
        // Error descriptor defaults are -100 to 100 in steps of 20, which gives 10 intervals, each
        // held in a per-class inner map created on the line above.
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEStaticOrbit.class.getName()).put("Error", -100.0);

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEStaticOrbit.class.getName()).put("Error", 100.0);

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEStaticOrbit.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEStaticOrbit.class.getName()).put("Error", 20.0);
    }

    public XYPlotNAVAIDDMEStaticOrbit(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
        // Reorders the renderer ahead of xAxisDescriptor to fit the superclass constructor. The
        // two are of different types, so the wrong order would not compile.
        super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
    }

}
