/*
 * Registers, when the class is initialised, the defaults for a dynamic DME plot under its fully
 * qualified class name in the shared static plot maps. The X axis is in Feet from -2 to 5 in steps
 * of 0.5. The Error descriptor's Y axis is ten times wider than the CMN plot's, -1000 to 1000 in
 * steps of 200, still eleven ticks. The constructor just forwards its arguments with the renderer
 * moved ahead of the X-axis descriptor.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDDMEDynamic extends XYPlotNAVAIDDME {
	static {
		// Called before the puts, each of which dereferences the shared static maps.
		confirmInitializationOfPlotMaps();
		
		// X-AXIS
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEDynamic.class.getName(), "Feet");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEDynamic.class.getName(), "Feet");
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEDynamic.class.getName(), 5.0);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEDynamic.class.getName(), -2.0);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEDynamic.class.getName(), 0.5);
		
		// Y-AXIS
		ArrayList<String> yUnits = new ArrayList<String>();
		yUnits.add("Feet");
		yUnits.add("Feet");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEDynamic.class.getName(), yUnits);
		
		// TITLE
		mapOfClassToTitle.put(XYPlotNAVAIDDMEDynamic.class.getName(), new HashMap<>());
		mapOfClassToTitle.get(XYPlotNAVAIDDMEDynamic.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");
		
		// INITIAL Y-AXIS ?
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEDynamic.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEDynamic.class.getName()).put("Error", -1000.0);
		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEDynamic.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEDynamic.class.getName()).put("Error", 1000.0);
		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEDynamic.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEDynamic.class.getName()).put("Error", 200.0);
		
	}

	public XYPlotNAVAIDDMEDynamic(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
			String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

}
