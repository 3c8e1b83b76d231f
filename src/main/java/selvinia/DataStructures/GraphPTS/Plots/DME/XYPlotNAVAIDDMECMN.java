/*
 * Registers the axis and title defaults for a DME plot once, when the class is initialised, by
 * writing entries keyed by its fully qualified class name into the shared static plot maps. The X
 * axis defaults to -2 through 5 in steps of 0.5, and the Error descriptor's Y axis to -100 through
 * 100 in steps of 20, eleven ticks in all. The constructor only forwards its arguments, reordering
 * them so the renderer comes before the X-axis descriptor as the parent expects.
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

public class XYPlotNAVAIDDMECMN extends XYPlotNAVAIDDME {
	static {		
		// Called ahead of the puts below, each of which dereferences the shared static maps.
		confirmInitializationOfPlotMaps();		
		
		// X-AXIS
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMECMN.class.getName(), "Feet");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMECMN.class.getName(), "Feet");
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMECMN.class.getName(), 5.0);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMECMN.class.getName(), -2.0);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMECMN.class.getName(), 0.5);		
		
		// Y-AXIS				
		ArrayList<String> yUnits = new ArrayList<String>();
		yUnits.add("Feet");
		yUnits.add("Feet");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMECMN.class.getName(), yUnits);
		// Each descriptor map is created for this class before its Error entry is added, so the
		// get on the next line never returns null; no other descriptor gets a default here.
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMECMN.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMECMN.class.getName()).put("Error", -100.0);		
		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMECMN.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMECMN.class.getName()).put("Error", 100.0);
		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMECMN.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMECMN.class.getName()).put("Error", 20.0);
		
		// TITLE
		mapOfClassToTitle.put(XYPlotNAVAIDDMECMN.class.getName(), new HashMap<>());
		// Titles are looked up by a second key, the NPPMDME class name, and only that key is
		// registered.
		mapOfClassToTitle.get(XYPlotNAVAIDDMECMN.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");
	}

	public XYPlotNAVAIDDMECMN(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor,
			Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

}
