/*
 * Concrete ILS plot for a constant-altitude approach, with a default domain of 1.8 to 4 degrees
 * and the domain axis always inverted. Like the clearance-orbit plot, a static block registers
 * units, limits, increments and titles in shared maps keyed by this class's name. The CDI range
 * default depends on the navigation model: ±250 for a glideslope and ±100 otherwise. generateAxes
 * places the first vertical axis at a position supplied by the navigation model, so
 * sr.getNavModel() must be an NPPMLocalizerOrGlidelsope. The remaining axis rebuild, restore and
 * store steps work as in the clearance-orbit plot.
 */
package selvinia.DataStructures.GraphPTS.Plots.ILS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Axes.NumberAxisHorizontalAtValueClampsToEdge;
import selvinia.DataStructures.GraphPTS.Axes.NumberAxisVerticalAtValueClampsToEdge;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDILS2 extends XYPlotNAVAIDILS{
	
	static{
		confirmInitializationOfPlotMaps();
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDILS2.class.getName(), "Degrees");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDILS2.class.getName(), "Degrees");
		ArrayList<String> yUnits = new ArrayList<String>(); yUnits.add("uAmps"); yUnits.add("uAmps");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDILS2.class.getName(), yUnits);

		// The domain runs from 1.8 to 4 in steps of 0.5, a much narrower window than the orbit
		// plot's -40 to 40.
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDILS2.class.getName(), 4d);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDILS2.class.getName(), 1.8d);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDILS2.class.getName(), .5d);
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDILS2.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS2.class.getName()).put("CDI",-100d);
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS2.class.getName()).put("Flag",0d);
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS2.class.getName()).put("Signal Strength",-110d);
		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDILS2.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS2.class.getName()).put("CDI",100d);
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS2.class.getName()).put("Flag",1000d);
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS2.class.getName()).put("Signal Strength",110d);
		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDILS2.class.getName(), new HashMap<String, Double>());
		// A CDI increment of 20 over the registered -100 to 100 range gives 10 steps.
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS2.class.getName()).put("CDI",20d);
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS2.class.getName()).put("Flag",100d);
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS2.class.getName()).put("Signal Strength",22d);
		mapOfClassToTitle.put(XYPlotNAVAIDILS2.class.getName(), new HashMap<String, String>());
		// Titles are keyed by navigation model class, so localizer and glideslope results get
		// different chart titles.
		mapOfClassToTitle.get(XYPlotNAVAIDILS2.class.getName()).put(NPPMLocalizer.class.getName(), "Localizer Contant Alt. Approach");
		mapOfClassToTitle.get(XYPlotNAVAIDILS2.class.getName()).put(NPPMGlideslope.class.getName(), "Glide Slope Contant Alt. Approach");
	}
	
	public XYPlotNAVAIDILS2(ArrayList<XYDataset> datasets, ValueAxis x, ValueAxis y, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		super(datasets, x,y,renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}
	
	@Override
	protected Double getDefaultRangeMin(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x;
			if((x=super.getDefaultRangeMin(unit, descriptor))!=null)
				return x;
		}
		// Only reached when persistence is off or nothing is stored. A glideslope model gets -250,
		// and any other model gets -100.
		if(descriptor.contains("CDI")){
			if(sr.getNavModel() instanceof NPPMGlideslope)
				return -250d;
			else return -100d;
		}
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
		// The matching upper bounds are 250 for a glideslope and 100 otherwise. Unmatched
		// descriptors return 100 here.
		if(descriptor.contains("CDI")){
			if(sr.getNavModel() instanceof NPPMGlideslope)
				return 250d;
			else return 100d;
		}
		else if(descriptor.contains("Flag"))
			return 1000d;
		else if(descriptor.contains("Sig"))
			return 110d;
		else return 100d;
	}
	
	@Override
	protected Double getDefaultDomainMin(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x;
			if((x=super.getDefaultDomainMin(unit, descriptor))!=null)
				return x;
		}
		return 1.8d;
	}

	@Override
	protected Double getDefaultDomainMax(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x;
			if((x=super.getDefaultDomainMax(unit, descriptor))!=null)
				return x;
		}
		return 4d;
	}
	
	@Override
	protected void generateAxes(double modifier){
		
		String xAxisLabel = this.currentXAxisDescriptor+" ("+this.currentXAxisUnit+")";
		List<String> yAxisLabels = new ArrayList<String>();
		List<String> descriptors = new ArrayList<String>(currentYAxisDescriptors.keySet());
		for(int i = 0; i<currentYAxisDescriptors.size(); i++)
			yAxisLabels.add(descriptors.get(i)+" ("+currentYAxisUnit.get(i)+")");
		
		NumberAxisHorizontalAtValueClampsToEdge xAxis = new NumberAxisHorizontalAtValueClampsToEdge(xAxisLabel);
		xAxis.setRange(getDomainAxis().getRange());
		setDomainAxis(xAxis);
		
		NumberAxisVerticalAtValueClampsToEdge ra1 = new NumberAxisVerticalAtValueClampsToEdge(yAxisLabels.get(0));
		// The cast throws ClassCastException if the navigation model is not an
		// NPPMLocalizerOrGlidelsope. The vertical axis's position on the plot is taken from the
		// model.
		ra1.setPositionPlotSpace(((NPPMLocalizerOrGlidelsope)this.sr.getNavModel()).getILS2VerticalAxisPosition());
		xAxis.setPositioningAxis(ra1);
		ra1.setPositioningAxis(xAxis);
		if(currentYAxisDescriptors.size()>1){
			NumberAxis ra2 = new NumberAxis();
			ra2.setLabel(yAxisLabels.get(1));
			ValueAxis[] axes = {ra1, ra2}; 
			setRangeAxes(axes);
		}
		else	setRangeAxis(ra1);
		setAxesParameters();
		restoreAutoRangeBounds();
	}
	
	@Override
	protected void setAxesParameters(){
		// The superclass runs first so that its invert-X choice is then overwritten. The domain
		// stays inverted whatever the view's flag, while the superclass's range inversion is kept.
		super.setAxesParameters();
		getDomainAxis().setInverted(true);
	}
	
	public void restoreRangeAxes(){
		for(int i = 0; i<getRangeAxisCount(); i++){
			ValueAxis axis = getRangeAxis(i);
			String unit = currentYAxisUnit.get(i);
			ArrayList<String> descriptors = new ArrayList<String>(); descriptors.addAll(currentYAxisDescriptors.keySet());
			String descriptor = descriptors.get(i);
			// For a glideslope CDI axis, min -250 and max 250 give a range of 500, so the axis is
			// set to -250 to 250.
			double min = getDefaultRangeMin(unit, descriptor);
			double max = getDefaultRangeMax(unit, descriptor);
			double range = max - min;
			double fullRange = range;
			max = min + fullRange;
			axis.setRange(min, max);
		}
	}
	
	@Override
	protected void storeRangeAxes(){
		// Records each range axis's current lower and upper bounds under its index so that they
		// can be persisted.
		for(int i = 0; i<getRangeAxisCount(); i++)
			storeRangeAxis(i, getRangeAxis(i).getLowerBound(), getRangeAxis(i).getUpperBound());
	}

	
}
