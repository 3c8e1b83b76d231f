/*
 * Registers the plot defaults for a DME plot with its X axis in feet and its Y values in seconds.
 * The static block runs once, when the class is initialized. It writes entries keyed by this
 * class's name into the shared XYPlotSELVINIA maps: units, a placeholder title, the X range and
 * step, and the Y range and step for the "Error" descriptor. No getter is overridden, so at plot
 * time the default ranges come from XYPlotNAVAIDDME.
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

public class XYPlotNAVAIDDMEPFE extends XYPlotNAVAIDDME {

	static {
		// Runs before every put in this block, so its setup is complete before this class writes
		// any entries.
		confirmInitializationOfPlotMaps();
		
		// The default units for this class
		XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEPFE.class.getName(), "Feet");
		
		// The current units for this class
		XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEPFE.class.getName(), "Feet");
		
		// Default Maximum X
		XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEPFE.class.getName(), 5.0);
		
		// Default Minimum X
		XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEPFE.class.getName(), -2.0);
		
		// Default Increment X
		XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEPFE.class.getName(), 0.5);
		
		// The default units for Y
		ArrayList<String> units = new ArrayList<String>();
		// The X defaults above, -2 to 5 in steps of 0.5, make 14 intervals; both Y axes use
		// seconds.
		units.add("seconds");
		// Identify the units for the secondary axis if needed.
		units.add("seconds");
		
		// Plot Y units
		XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEPFE.class.getName(), units);
		
		// Titles
		XYPlotSELVINIA.mapOfClassToTitle.put(XYPlotNAVAIDDMEPFE.class.getName(), new HashMap<String, String>());
		// The inner title map is keyed by the NPPMDME class name, which is its only key, and the
		// value is a placeholder string.
		XYPlotSELVINIA.mapOfClassToTitle.get(XYPlotNAVAIDDMEPFE.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");
		
		// Minimum Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEPFE.class.getName(), new HashMap<String, Double>());
		// The "Error" bounds of -100 to 100 in steps of 20 make 10 intervals.
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEPFE.class.getName()).put("Error", -100.0);
		// Maximum Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEPFE.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEPFE.class.getName()).put("Error", 100.0);
		// Increment Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEPFE.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEPFE.class.getName()).put("Error", 20.0);
	}
	
	/**
	 * The renderer arrives after the descriptors but is passed fourth, ahead of xAxisDescriptor,
	 * to match the parent constructor's parameter order.
	 */
	public XYPlotNAVAIDDMEPFE(ArrayList<XYDataset> datasets,
			ValueAxis domainAxis, ValueAxis rangeAxis,
			String xAxisDescriptor,
			Map<String, List<Integer>> descriptors, XYItemRenderer renderer,
			SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

	
}
