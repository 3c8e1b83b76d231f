/*
 * A segmented DME plot that repeats its parent's class-initialisation pattern under its own key,
 * switching the X unit to Nautical Miles. Because Java initialises a superclass first, the
 * parent's static block has already run; entries here use a different key, so they add to the maps
 * rather than replace the parent's. Unlike its ancestors, the domain defaults ignore the
 * axis-persistence flag and both the unit and descriptor arguments: the minimum is the datum's x
 * position converted from feet to nautical miles, and the maximum is the final approach fix
 * distance.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDDMECMNSegmented extends XYPlotNAVAIDDMECMN {
	
	static {
		confirmInitializationOfPlotMaps();

		// X-AXIS
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), "Nautical Miles");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), "Nautical Miles");
		// The domain getters below do not read these values; they compute their bounds from the
		// flight parameters instead.
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), 5.0);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), -2.0);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), 0.5);		
		
		// Y-AXIS				
		ArrayList<String> yUnits = new ArrayList<String>();
		yUnits.add("Feet");
		yUnits.add("Feet");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), yUnits);
		
		// TITLE
		mapOfClassToTitle.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), new HashMap<>());
		mapOfClassToTitle.get(XYPlotNAVAIDDMECMNSegmented.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");
		
		// INTIAL Y-AXIS?
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMECMNSegmented.class.getName()).put("Error", -100.0);		
		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMECMNSegmented.class.getName()).put("Error", 100.0);
		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), new HashMap<>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMECMNSegmented.class.getName()).put("Error", 20.0);
	}

	public XYPlotNAVAIDDMECMNSegmented(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
			String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, xAxisDescriptor, descriptors, renderer, sr, traceNames);
	}

	@Override
	protected Double getDefaultDomainMin(String unit, String descriptor) {
		// Requires FPDME flight parameters, else ClassCastException; the datum's x coordinate is
		// taken in feet.
		double datum = ((FPDME) sr.getNavModel().getFlightParameters()).getDatumPosFt().x;
		// feet to nautical miles
		return datum / 6076.11549;
	}
	
	@Override
	protected Double getDefaultDomainMax(String unit, String descriptor) {		
		return ((FPDME) sr.getNavModel().getFlightParameters()).getFinalApproachFixNMI();
	}
	
}
