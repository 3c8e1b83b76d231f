/*
 * Supplies fallback axis ranges for a family of DME plots. Each default getter first consults the
 * inherited getter, but only while SELVINIAView reports axis persistence as on, and keeps that
 * value when it is non-null; otherwise it falls back to a fixed value. The range defaults to a
 * symmetric band of ±1519.0288725, the domain to zero through the final approach fix read from the
 * simulation results, and every descriptor is reported in Feet.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public abstract class XYPlotNAVAIDDME extends XYPlotSELVINIA {

	public XYPlotNAVAIDDME(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
			XYItemRenderer renderer, String xAxisDescriptor, Map<String, List<Integer>> descriptors, SimulationResults sr,
			List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

	@Override
	protected Double getDefaultRangeMin(String unit, String descriptor) {
		if (SELVINIAView.getUseAxesPersistance()) {
			Double x = super.getDefaultRangeMin(unit, descriptor);
			if (x != null)
				return x;
		}
		return -1519.0288725;
	}

	@Override
	protected Double getDefaultRangeMax(String unit, String descriptor) {
		if (SELVINIAView.getUseAxesPersistance()) {
			Double x = super.getDefaultRangeMax(unit, descriptor);
			if (x != null)
				return x;
		}
		return 1519.0288725;
	}

	@Override
	protected String getUnitForDescriptor(String descriptor) {
		// The descriptor is ignored, so every series on this plot is labelled in Feet.
		return "Feet";
	}

	@Override
	protected Double getDefaultDomainMin(String unit, String descriptor) {
		if (SELVINIAView.getUseAxesPersistance()) {
			Double x = super.getDefaultDomainMin(unit, descriptor);
			if (x != null)
				return x;
		}
		return 0.0;
	}

	@Override
	protected Double getDefaultDomainMax(String unit, String descriptor) {
		if (SELVINIAView.getUseAxesPersistance()) {
			Double x = super.getDefaultDomainMax(unit, descriptor);
			if (x != null)
				return x;
		}
		// The cast requires the navigation model's flight parameters to be an FPDME; any other
		// type throws ClassCastException here.
		return ((FPDME) sr.getNavModel().getFlightParameters()).getFinalApproachFixNMI();
	}
}
