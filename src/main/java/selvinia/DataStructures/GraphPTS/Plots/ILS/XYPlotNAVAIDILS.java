/*
 * Abstract base for ILS navaid plots that chooses y-axis defaults, units and inversion by looking
 * for the substrings "CDI", "Flag" and "Sig" in each y-axis descriptor. When axis persistence is
 * on, each range lookup asks the superclass first and uses the hardcoded values only if it returns
 * null. setAxesParameters and resplitDatasetsForAxesWithTheSameUnits both treat the key order of
 * currentYAxisDescriptors as the index of the matching range axis and dataset.
 */
package selvinia.DataStructures.GraphPTS.Plots.ILS;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;

public abstract class XYPlotNAVAIDILS extends XYPlotSELVINIA{
	
	public XYPlotNAVAIDILS(ArrayList<XYDataset> datasets, ValueAxis x, ValueAxis y, XYItemRenderer renderer, String xAxisDescriptor, Map<String, List<Integer>> descriptors, SimulationResults sr, List<String> traceNames) {
		super(datasets, x,y,renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

	@Override
	protected Double getDefaultRangeMin(String unit, String descriptor) {
		// A stored value from the superclass wins; null means nothing is stored, so the code falls
		// through to the fixed defaults.
		if(SELVINIAView.getUseAxesPersistance()){
			Double x;
			if((x=super.getDefaultRangeMin(unit, descriptor))!=null)
				return x;
		}
		// The checks run in order, so a descriptor containing both "CDI" and "Flag" gets the CDI
		// bound. For example, "Signal Strength" matches only "Sig" and gets -110.
		if(descriptor.contains("CDI"))
			return -100d;
		else if(descriptor.contains("Flag"))
			return 0d;
		else if(descriptor.contains("Sig"))
			return -110d;
		else return -100d;
	}
	
	@Override
	protected Double getDefaultRangeMax(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x;
			if((x=super.getDefaultRangeMax(unit, descriptor))!=null)
				return x;
		}
		// Signal-strength descriptors default to the span -110 to 0 in this class.
		if(descriptor.contains("CDI"))
			return 100d;
		else if(descriptor.contains("Flag"))
			return 1000d;
		else if(descriptor.contains("Sig"))
			return 0d;
		else return -100d;
	}
	
	protected void setAxesParameters(){
		setDomainPannable(true);
		setRangePannable(true);
		// Descriptor i is paired with range axis i, so there must be at least as many descriptors
		// as range axes, or get(i) throws.
		ArrayList<String> descriptors = new ArrayList<String>(currentYAxisDescriptors.keySet());
		boolean defaultXAxisStyle = true;
		boolean defaultYAxisStyle = true;
			// X is inverted exactly when the view's invert-X flag is set. The Y flag is negated,
			// so with invert-Y off, CDI axes end up inverted and all other range axes do not.
			defaultXAxisStyle = SELVINIAApp.getSELVINIAView().getInvertXAxes();
			defaultYAxisStyle = !SELVINIAApp.getSELVINIAView().getInvertYAxes();
		getDomainAxis().setInverted(defaultXAxisStyle);
		// CDI axes use the opposite inversion of the other range axes
		for(int i = 0; i<this.getRangeAxisCount();i++)
			if(descriptors.get(i).contains("CDI"))
				getRangeAxis(i).setInverted(defaultYAxisStyle);
			else
				getRangeAxis(i).setInverted(!defaultYAxisStyle);
	}
	
	/**
	 * Checked in the order CDI, Sig, Flag: signal strength reads "dB", and both CDI and Flag read
	 * "uA".
	 */
	protected String getUnitForDescriptor(String descriptor) {
		if(descriptor.contains("CDI"))
			return "uA";
		if(descriptor.contains("Sig"))
			return "dB";
		if(descriptor.contains("Flag"))
			return "uA";
		else return "No Match for Descriptor";
	}
	
	protected void resplitDatasetsForAxesWithTheSameUnits() {
		// Runs only with exactly two descriptors and no secondary traces. Each descriptor's list
		// holds series indices into the current dataset. For example, {CDI:[0,2], Flag:[1]} puts
		// series 0 and 2 into dataset 0 and series 1 into dataset 1.
		if(currentYAxisDescriptors.size()==2&&sr.getSecondaryTraces().isEmpty()){
			XYSeriesCollection primaryDataset = new XYSeriesCollection();
			XYSeriesCollection secondaryDataset = new XYSeriesCollection();
			// The cast requires dataset 0 to be an XYSeriesCollection.
			XYSeriesCollection currentDataset = (XYSeriesCollection) getDataset();
			List<List<Integer>> values = new ArrayList<List<Integer>>(currentYAxisDescriptors.values());
			for(int i=0; i< values.get(0).size(); i++)
				primaryDataset.addSeries(currentDataset.getSeries(values.get(0).get(i).intValue()));
			for(int i=0; i< values.get(1).size(); i++)
				secondaryDataset.addSeries(currentDataset.getSeries(values.get(1).get(i).intValue()));
			setDataset(0, primaryDataset);
			setDataset(1, secondaryDataset);
			// The simulation results are updated so that their primary and secondary trace indices
			// match the new dataset split.
			sr.setPrimaryTraceIndices(values.get(0));
			sr.setSecondaryTraceIndices(values.get(1));
		}
	}
}
