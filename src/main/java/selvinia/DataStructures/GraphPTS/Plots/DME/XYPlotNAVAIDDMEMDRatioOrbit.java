/*
 * Registers the plot defaults for a DME orbit plot with its X axis in degrees and its Y values in
 * decibels, and gives it a fixed default Y range. The static block fills the shared XYPlotSELVINIA
 * maps under this class's name once, when the class is initialized. The default domain comes from
 * XYPlotNAVAIDDMEOrbit, whose fallback of -40 to 40 matches the X range written here. The range
 * overrides return constants whatever unit and descriptor are passed.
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

public class XYPlotNAVAIDDMEMDRatioOrbit extends XYPlotNAVAIDDMEOrbit {

	static {
		// Runs before every put in this block, so its setup is complete before this class writes
		// any entries.
		confirmInitializationOfPlotMaps();
		
		// The default units for this class
		XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), "Degrees");
		
		// The current units for this class
		XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), "Degrees");
		
		// Default Maximum X
		XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), 40.0);
		
		// Default Minimum X
		XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), -40.0);
		
		// Default Increment X
		XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), 5.0);
		
		// The default units for Y
		ArrayList<String> units = new ArrayList<String>();
		// The X defaults above, -40 to 40 degrees in steps of 5, make 16 intervals.
		units.add("Decibels");
		// Identify the units for the secondary axis if needed.
		units.add("Decibels");
		
		// Plot Y units
		XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), units);
		
		// Titles
		XYPlotSELVINIA.mapOfClassToTitle.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), new HashMap<String, String>());
		XYPlotSELVINIA.mapOfClassToTitle.get(XYPlotNAVAIDDMEMDRatioOrbit.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");
		
		// Minimum Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), new HashMap<String, Double>());
		// The range overrides below do not read these "Error" bounds; they return -61 and 20
		// instead.
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEMDRatioOrbit.class.getName()).put("Error", -100.0);
		// Maximum Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEMDRatioOrbit.class.getName()).put("Error", 100.0);
		// Increment Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEMDRatioOrbit.class.getName()).put("Error", 20.0);
	}
	
	/**
	 * The renderer arrives after the descriptors but is passed fourth, ahead of xAxisDescriptor,
	 * to match the parent constructor's parameter order.
	 */
	public XYPlotNAVAIDDMEMDRatioOrbit(ArrayList<XYDataset> datasets,
			ValueAxis domainAxis, ValueAxis rangeAxis,
			String xAxisDescriptor,
			Map<String, List<Integer>> descriptors, XYItemRenderer renderer,
			SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

	/**
	 * Returns -61 dB for any unit and descriptor; with the maximum of 20, the default Y axis spans
	 * 81 dB.
	 */
	@Override
	protected Double getDefaultRangeMin(String unit, String descriptor) {
		return -61.0;
	}
	
	@Override
	protected Double getDefaultRangeMax(String unit, String descriptor) {
		return 20.0;
	}


}
