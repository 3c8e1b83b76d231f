/*
 * Registers fixed axis defaults for an ILS low-approach plot in the static maps that
 * XYPlotNAVAIDILS shares, all keyed by this class's name. An x-axis in nautical miles runs from -2
 * to 5, and the CDI, Flag and Signal Strength y-axes each run from -100 to 100 uAmps. Titles are
 * chosen by localizer or glideslope class name. The two domain overrides prefer a value persisted
 * by the base class when SELVINIAView enables axis persistence, and otherwise fall back to
 * literals that match the registered defaults.
 */
package selvinia.DataStructures.GraphPTS.Plots.ILS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

@SuppressWarnings("serial")
public class XYPlotNAVAIDILS3 extends XYPlotNAVAIDILS {

	static
	{

		System.out.println(XYPlotNAVAIDILS3.class.getName() + " static initializer block");
		
		// Called before the puts below, which all write into the shared static maps of the parent
		// class.
		XYPlotNAVAIDILS.confirmInitializationOfPlotMaps();

		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDILS3.class.getName(),"Nautical Miles");

		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDILS3.class.getName(),"Nautical Miles");

		// One unit string per entry, both uAmps here.
		ArrayList<String> yUnits = new ArrayList<String>();
		yUnits.add("uAmps");
		yUnits.add("uAmps");

		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDILS3.class.getName(),yUnits);

		mapOfClassToDefaultXmax.put(XYPlotNAVAIDILS3.class.getName(),5.0);

		mapOfClassToDefaultXmin.put(XYPlotNAVAIDILS3.class.getName(),-2.0);

		mapOfClassToDefaultXinc.put(XYPlotNAVAIDILS3.class.getName(),0.5);

		// Each descriptor map is created and stored first, so the following get calls on the same
		// key return that new map.
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDILS3.class.getName(),new HashMap<String,Double>());

		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS3.class.getName()).put("CDI",-100.0);
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS3.class.getName()).put("Flag",-100.0);
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS3.class.getName()).put("Signal Strength",-100.0);

		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDILS3.class.getName(),new HashMap<String,Double>());

		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS3.class.getName()).put("CDI",100.0);
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS3.class.getName()).put("Flag",100.0);
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS3.class.getName()).put("Signal Strength",100.0);

		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDILS3.class.getName(),new HashMap<String,Double>());

		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS3.class.getName()).put("CDI",20.0);
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS3.class.getName()).put("Flag",20.0);
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS3.class.getName()).put("Signal Strength",20.0);

		// Title lookup is keyed by the navaid class name, not by descriptor: a localizer result
		// gets "Localizer Low Approach".
		mapOfClassToTitle.put(XYPlotNAVAIDILS3.class.getName(),new HashMap<String,String>());

		mapOfClassToTitle.get(XYPlotNAVAIDILS3.class.getName()).put(NPPMLocalizer.class.getName(), "Localizer Low Approach");
		mapOfClassToTitle.get(XYPlotNAVAIDILS3.class.getName()).put(NPPMGlideslope.class.getName(), "Glide Slope Low Approach");

	}

	public XYPlotNAVAIDILS3
	(ArrayList<XYDataset> datasets, ValueAxis domainAxis,ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames)
	{
		super(datasets,domainAxis,rangeAxis,renderer,xAxisDescriptor, descriptors,sr,traceNames);		
	}
	
	/**
	 * With persistence on and a stored value such as -1.5, -1.5 is returned; with persistence off
	 * or a null from super, the result is -2.0, the same as the registered Xmin.
	 */
	protected Double getDefaultDomainMin(String unit, String descriptor)
	{
		if (SELVINIAView.getUseAxesPersistance())
		{
			Double x = super.getDefaultDomainMin(unit,descriptor);
			if (x==null)
			{
				/*do nothing */
			}
			else
			{
				return x;
			}
		}		
		return -2.0;
	}
	/**
	 * Same pattern as the minimum: a non-null persisted value wins, otherwise the result is 5.0,
	 * matching the registered Xmax.
	 */
	protected Double getDefaultDomainMax(String unit, String descriptor)
	{
		if (SELVINIAView.getUseAxesPersistance())
		{
			Double x = super.getDefaultDomainMax(unit,descriptor);
			if (x==null)
			{
				/*do nothing */
			}
			else
			{
				return x;
			}
		}		
		return 5.0;
	}

}
