/*
 * Registers the plot defaults for a segmented dynamic DME plot and computes its default X range
 * from the run's flight parameters. The static block runs once, when the class is initialized. It
 * writes entries keyed by this class's name into the shared static maps of XYPlotSELVINIA: X and Y
 * units, a placeholder title, the X range and step, and the Y range and step for the "Error"
 * descriptor. At plot time the two domain overrides read the FPDME flight parameters through sr,
 * so the default domain runs from the datum position to the final approach fix, in nautical miles.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDDMEDynamicSegmented extends XYPlotNAVAIDDMEDynamic {

	static {
		// Runs before every put in this block, so its setup is complete before this class writes
		// any entries.
		confirmInitializationOfPlotMaps();
		
		// The default units for this class
		XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), "Nautical Miles");
		
		// The current units for this class
		XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), "Nautical Miles");
		
		// Default Maximum X
		XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), 5.0);
		
		// Default Minimum X
		XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), -2.0);
		
		// Default Increment X
		XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), 0.5);
		
		// The default units for Y
		ArrayList<String> units = new ArrayList<String>();
		units.add("Feet");
		// Identify the units for the secondary axis if needed.
		units.add("Feet");
		
		// Plot Y units
		XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), units);
		
		// Titles
		XYPlotSELVINIA.mapOfClassToTitle.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), new HashMap<String, String>());
		// The inner title map is keyed by the NPPMDME class name, which is its only key, and the
		// value is a placeholder string.
		XYPlotSELVINIA.mapOfClassToTitle.get(XYPlotNAVAIDDMEDynamicSegmented.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");
		
		// Minimum Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), new HashMap<String, Double>());
		// With a minimum of -100, a maximum of 100 and a step of 20, the "Error" Y axis spans 200
		// feet in 10 steps.
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEDynamicSegmented.class.getName()).put("Error", -100.0);
		// Maximum Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEDynamicSegmented.class.getName()).put("Error", 100.0);
		// Increment Y Default Values
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEDynamicSegmented.class.getName()).put("Error", 20.0);
	}
	
	public XYPlotNAVAIDDMEDynamicSegmented(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, xAxisDescriptor, descriptors, renderer, sr, traceNames);
	}

	/**
	 * Ignores both arguments, so the result is in nautical miles whatever unit is passed, and it
	 * does not read the X minimum stored in the static block. The cast throws ClassCastException
	 * if the navigation model's flight parameters are not FPDME.
	 */
	@Override
	protected Double getDefaultDomainMin(String unit, String descriptor) {
		// The domain starts at the DATUM position
		double datum = ((FPDME)sr.getNavModel().getFlightParameters()).getDatumPosFt().x;
		// Example: a datum x of 12152.23 ft gives 12152.23 / 6076.11549 = 2.0 NM, and a negative
		// datum x gives a negative minimum.
		return datum / 6076.11549; // Feet to nautical miles (6076.11549 Ft/NMI)
	}
	
	/**
	 * Returns the final approach fix distance unchanged, since it is already in nautical miles; it
	 * ignores both arguments and needs the same FPDME cast as the minimum.
	 */
	@Override
	protected Double getDefaultDomainMax(String unit, String descriptor) {
		return ((FPDME)sr.getNavModel().getFlightParameters()).getFinalApproachFixNMI();
	}

}
