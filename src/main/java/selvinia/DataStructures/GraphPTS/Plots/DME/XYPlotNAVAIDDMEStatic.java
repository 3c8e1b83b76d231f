/*
 * Registers default axis settings for a static DME plot that starts with both axes in feet, and
 * passes construction through to XYPlotNAVAIDDME. The static block runs once, when the JVM first
 * initializes the class, and fills entries keyed by this class's name in the shared static maps of
 * XYPlotSELVINIA. XYPlotNAVAIDDMEStaticSegmented extends this class, so this block runs before
 * that subclass's own block, yet each block writes under its own class name.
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

public class XYPlotNAVAIDDMEStatic extends XYPlotNAVAIDDME {


    static {
        confirmInitializationOfPlotMaps();

        // The default and current horizontal units both start as feet, and the default range is -2
        // to 5 in steps of 0.5, which gives 14 intervals.
        XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEStatic.class.getName(), "Feet");
        XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEStatic.class.getName(), "Feet");

        XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEStatic.class.getName(), 5.0);
        XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEStatic.class.getName(), -2.0);
        XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEStatic.class.getName(), .5);

        ArrayList<String> yUnits = new ArrayList<>();
        yUnits.add("Feet");
        yUnits.add("Feet");
        XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEStatic.class.getName(), yUnits);

        XYPlotSELVINIA.mapOfClassToTitle.put(XYPlotNAVAIDDMEStatic.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToTitle.get(XYPlotNAVAIDDMEStatic.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEStatic.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEStatic.class.getName()).put("Error", -100.0);

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEStatic.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEStatic.class.getName()).put("Error", 100.0);

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEStatic.class.getName(), new HashMap<>());
        // The Error increment is 200, the full span from -100 to 100, so the default grid has a
        // single interval. The sibling plots use 20.
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEStatic.class.getName()).put("Error", 200.0);


    }


    public XYPlotNAVAIDDMEStatic(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer,  SimulationResults sr, List<String> traceNames) {
        // The renderer moves ahead of xAxisDescriptor here to match the superclass constructor's
        // parameter order. The subclass calls this constructor with the renderer after
        // descriptors.
        super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
    }

}
