/*
 * Registers, once at class initialisation, the defaults for a dynamic orbit variant of the DME
 * plot, keyed by its fully qualified class name. The X axis is in Degrees from -40 to 40 in steps
 * of 5, and the Error descriptor's Y axis spans -1000 to 1000 in steps of 200, giving eleven
 * ticks. It is the only class here whose two Y-unit entries are seconds rather than Feet. The
 * constructor forwards its arguments, passing the renderer before the X-axis descriptor.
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

public class XYPlotNAVAIDDMEDynamicOrbit extends XYPlotNAVAIDDMEOrbit {
	static {
		// Precedes the puts, all of which write into the shared static maps.
		confirmInitializationOfPlotMaps();
		
		// X-AXIS
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), "Degrees");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), "Degrees");
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), 40.0);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), -40.0);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), 5.0);
		
		// Y-AXIS
		ArrayList<String> yUnits = new ArrayList<String>();
		// Both entries say seconds, while the Error bounds keep the same ±1000 numbers used by the
		// Feet-based dynamic plot.
		yUnits.add("seconds");
		yUnits.add("seconds");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), yUnits);
		
		// TITLE
		mapOfClassToTitle.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), new HashMap<>());
		mapOfClassToTitle.get(XYPlotNAVAIDDMEDynamicOrbit.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");
		
		// INITIAL Y-AXIS ?
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEDynamicOrbit.class.getName()).put("Error", -1000.0);
		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEDynamicOrbit.class.getName()).put("Error", 1000.0);
		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEDynamicOrbit.class.getName()).put("Error", 200.0);
		
	}

	public XYPlotNAVAIDDMEDynamicOrbit(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
			String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

}
