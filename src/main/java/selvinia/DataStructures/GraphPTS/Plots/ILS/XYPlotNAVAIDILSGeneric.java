/*
 * Registers axis defaults for a general ILS plot in the static maps shared through
 * XYPlotNAVAIDILS, keyed by this class's name: feet on x, and per-descriptor y ranges for CDI,
 * Flag and Signal Strength. The domain overrides do not read the registered x defaults of -40, 40
 * and 10. Instead, each one scans every series of every dataset for the overall smallest and
 * largest x and derives bounds from that span. Min and max pad the span by a tenth on each side,
 * and the increment is a tenth of the span.
 */
package selvinia.DataStructures.GraphPTS.Plots.ILS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;

@SuppressWarnings("serial")
public class XYPlotNAVAIDILSGeneric extends XYPlotNAVAIDILS {

	
	static
	{

		// Must run before the puts below, since they write into maps owned by the parent class.
		XYPlotNAVAIDILS.confirmInitializationOfPlotMaps();

		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDILSGeneric.class.getName(),"Feet");

		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDILSGeneric.class.getName(),"Feet");

		ArrayList<String> yUnits = new ArrayList<String>();
		yUnits.add("uAmps");
		yUnits.add("uAmps");

		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDILSGeneric.class.getName(),yUnits);

		mapOfClassToDefaultXmax.put(XYPlotNAVAIDILSGeneric.class.getName(),40.0);

		mapOfClassToDefaultXmin.put(XYPlotNAVAIDILSGeneric.class.getName(),-40.0);

		mapOfClassToDefaultXinc.put(XYPlotNAVAIDILSGeneric.class.getName(),10.0);

		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDILSGeneric.class.getName(),new HashMap<String,Double>());

		// Flag starts at 0 rather than being symmetric like CDI and Signal Strength.
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILSGeneric.class.getName()).put("CDI",-500.0);
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILSGeneric.class.getName()).put("Flag",0.0);
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILSGeneric.class.getName()).put("Signal Strength",-110.0);

		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDILSGeneric.class.getName(),new HashMap<String,Double>());

		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILSGeneric.class.getName()).put("CDI",500.0);
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILSGeneric.class.getName()).put("Flag",1000.0);
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILSGeneric.class.getName()).put("Signal Strength",110.0);

		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDILSGeneric.class.getName(),new HashMap<String,Double>());

		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILSGeneric.class.getName()).put("CDI",100.0);
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILSGeneric.class.getName()).put("Flag",200.0);
		// The step of 22 splits the -110 to 110 Signal Strength range into 10 steps.
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILSGeneric.class.getName()).put("Signal Strength",22.0);

	}

	public XYPlotNAVAIDILSGeneric
	(ArrayList<XYDataset> datasets, ValueAxis domainAxis,ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames)
	{
		super(datasets,domainAxis,rangeAxis,renderer,xAxisDescriptor, descriptors,sr, traceNames);		
	}


	
	// Domain bounds follow the x extent of all series, padded by a tenth of the range
	protected Double getDefaultDomainMin(String unit,String descriptor)
	{
		// Starting at the extreme opposite ends means the first real series value replaces each of
		// them.
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (int i=0; i<this.getDatasetCount(); i++)
		{
			for (int j=0;j<this.getDataset(i).getSeriesCount(); j++)
			{
				// Each dataset is cast to XYSeriesCollection, so a dataset of another type throws
				// ClassCastException. Series with no items are skipped by this loop, so their
				// bounds never count.
				for (int k=0; k<((XYSeriesCollection) this.getDataset(i)).getSeries(j).getItemCount(); k++)
				{
					// The series-wide minimum and maximum are compared, so every item of a series
					// gives the same result as its first.
					if (((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMinX() < min)
					{
						min = ((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMinX();
					}
					if (((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMaxX() > max)
					{
						max = ((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMaxX();
					}
				}
			}
		}	
		
		// With no items anywhere, min and max keep their starting extremes and the subtraction
		// overflows to negative infinity.
		double range = max-min;
		// Example: x data from 0 to 20 gives a range of 20, so the bound is 0 - 2 = -2.
		return (min-(range/10.0));
	}
	
	protected Double getDefaultDomainMax(String unit,String descriptor)
	{
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (int i=0; i<this.getDatasetCount(); i++)
		{
			for (int j=0;j<this.getDataset(i).getSeriesCount(); j++)
			{
				for (int k=0; k<((XYSeriesCollection) this.getDataset(i)).getSeries(j).getItemCount(); k++)
				{
					if (((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMinX() < min)
					{
						min = ((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMinX();
					}
					if (((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMaxX() > max)
					{
						max = ((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMaxX();
					}
				}
			}
		}	
		
		double range = max-min;
		
		// For the same 0 to 20 data, the result is 20 + 2 = 22, so the axis spans 24 with 2 units
		// of padding on each side.
		return (max+(range/10.0));
	}
	
	/**
	 * Uses the same scan as the bound methods, and ignores both arguments.
	 */
	protected Double getDefaultDomainInc(String unit, String Descriptor)
	{
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (int i=0; i<this.getDatasetCount(); i++)
		{
			for (int j=0;j<this.getDataset(i).getSeriesCount(); j++)
			{
				for (int k=0; k<((XYSeriesCollection) this.getDataset(i)).getSeries(j).getItemCount(); k++)
				{
					if (((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMinX() < min)
					{
						min = ((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMinX();
					}
					if (((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMaxX() > max)
					{
						max = ((XYSeriesCollection)this.getDataset(i)).getSeries(j).getMaxX();
					}
				}
			}
		}	
		
		double range = max-min;
		
		// A tenth of the raw span puts about 12 ticks across the padded axis; 0 to 20 gives an
		// increment of 2.
		return range/10.0;
	}
	

}
