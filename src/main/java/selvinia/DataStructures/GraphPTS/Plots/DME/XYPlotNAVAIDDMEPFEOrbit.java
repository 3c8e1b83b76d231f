/*
 * Registers the plot defaults for a DME orbit plot with its X axis in degrees and its Y values in
 * seconds. The static block runs once, when the class is initialized, and fills the shared
 * XYPlotSELVINIA maps under this class's name with units, a placeholder title, the X range and
 * step, and the "Error" Y bounds. No getter is overridden here. The default domain comes from
 * XYPlotNAVAIDDMEOrbit, whose fallback of -40 to 40 matches the X range written in this block.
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

public class XYPlotNAVAIDDMEPFEOrbit extends XYPlotNAVAIDDMEOrbit {

	static {
		// Runs before every put in this block, so its setup is complete before this class writes
		// any entries.
		confirmInitializationOfPlotMaps();
		
		// The default units for this class
		XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), "Degrees");
		
		// The current units for this class
		XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), "Degrees");
		
		// Default Maximum X
		XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), 40.0);
		
		// Default Minimum X
		XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), -40.0);
		
		// Default Increment X
		XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), 5.0);
		
		// The default units for Y
		ArrayList<String> units = new ArrayList<String>();
		// The X defaults above, -40 to 40 degrees in steps of 5, make 16 intervals; both Y axes
		// use seconds.
		units.add("seconds");
		// Identify the units for the secondary axis if needed.
		units.add("seconds");
		
		// Plot Y units
		XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), units);
		
		// Titles
		XYPlotSELVINIA.mapOfClassToTitle.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), new HashMap<String, String>());
		XYPlotSELVINIA.mapOfClassToTitle.get(XYPlotNAVAIDDMEPFEOrbit.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");
		
		// Minimum Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), new HashMap<String, Double>());
		// The "Error" bounds of -100 to 100 in steps of 20 make 10 intervals.
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEPFEOrbit.class.getName()).put("Error", -100.0);
		// Maximum Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEPFEOrbit.class.getName()).put("Error", 100.0);
		// Increment Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEPFEOrbit.class.getName()).put("Error", 20.0);
	}
	
	/**
	 * The renderer arrives after the descriptors but is passed fourth, ahead of xAxisDescriptor,
	 * to match the parent constructor's parameter order.
	 */
	public XYPlotNAVAIDDMEPFEOrbit(ArrayList<XYDataset> datasets,
			ValueAxis domainAxis, ValueAxis rangeAxis, 
			String xAxisDescriptor,
			Map<String, List<Integer>> descriptors, XYItemRenderer renderer,
			SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

}
