/*
 * Supplies the default X range shared by the DME orbit plots. When SELVINIAView reports that axis
 * persistence is on, each bound first asks the parent and keeps its answer if it is not null. If
 * persistence is off, or the parent returns null, the bound falls back to -40 or 40. Subclasses
 * add their own map entries and Y range.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * A base class for DME Orbit plots that centralizes the common default domain range.
 */
public abstract class XYPlotNAVAIDDMEOrbit extends XYPlotNAVAIDDME {

	public XYPlotNAVAIDDMEOrbit(ArrayList<XYDataset> datasets,
			ValueAxis domainAxis, ValueAxis rangeAxis,
			XYItemRenderer renderer, String xAxisDescriptor,
			Map<String, List<Integer>> descriptors, SimulationResults sr,
			List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

	@Override
	protected Double getDefaultDomainMin(String unit, String descriptor) {
		// When persistence is off the parent is never asked, so the result is always -40.
		if (SELVINIAView.getUseAxesPersistance()) {
			Double x = super.getDefaultDomainMin(unit, descriptor);
			if (x != null) {
				return x;
			}
		}
		return -40.0;
	}
	
	@Override
	protected Double getDefaultDomainMax(String unit, String descriptor) {
		// Same rule as the minimum: a non-null parent value wins only while persistence is on, and
		// otherwise the result is 40.
		if (SELVINIAView.getUseAxesPersistance()) {
			Double x = super.getDefaultDomainMax(unit, descriptor);
			if (x != null) {
				return x;
			}
		}
		return 40.0;
	}	
}
