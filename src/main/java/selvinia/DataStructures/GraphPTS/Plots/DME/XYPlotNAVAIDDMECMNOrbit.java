/*
 * Registers, at class initialisation, the defaults for an orbit variant of the DME plot. Its X
 * axis is in Degrees from -40 to 40 in steps of 5, sixteen intervals, and the Error descriptor's Y
 * axis runs from -100 to 100 in steps of 20. All entries are keyed by this class's fully qualified
 * name, so they sit beside, not over, those of the other DME plot classes in the same static maps.
 * The constructor reorders its arguments to pass the renderer ahead of the X-axis descriptor.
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

public class XYPlotNAVAIDDMECMNOrbit extends XYPlotNAVAIDDMEOrbit {
	static {
		// Kept ahead of every put because each following line dereferences the shared static maps.
		confirmInitializationOfPlotMaps();
		
		// X-AXIS
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), "Degrees");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), "Degrees");
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), 40.0);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), -40.0);		
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), 5.0);		
		
		// Y-AXIS
		ArrayList<String> yUnits = new ArrayList<String>();
		yUnits.add("Feet");
		yUnits.add("Feet");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), yUnits);
		
		// TITLE
		mapOfClassToTitle.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), new HashMap<>());
		mapOfClassToTitle.get(XYPlotNAVAIDDMECMNOrbit.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");
		
		// INITIAL Y-AXIS ?
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMECMNOrbit.class.getName()).put("Error", -100.0);
		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMECMNOrbit.class.getName()).put("Error", 100.0);
		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMECMNOrbit.class.getName()).put("Error", 20.0);
	}


	public XYPlotNAVAIDDMECMNOrbit(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor,
			Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

}
