/*
 * Builds a two-dimensional localizer iteration plot window. It chooses the 2D localizer structure
 * plot panel and the localizer lower panel, and links the chart back to this frame. setCat lets
 * callers select a category in the lower panel after construction.
 */
package selvinia.Iterators.Widgets.Plots.ChartFrames;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelLocalizer;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelLocalizerOrGlideslope;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2DLocalizerStructure;

import org.jfree.chart.JFreeChart;

public class IterationPlotChartFrame2DLocalizer extends IterationPlotChartFrame2D
{
	/**
	 * The lower panel is cast to IterationPlotLowerPanelLocalizerOrGlideslope, so this throws
	 * ClassCastException if the panel is not of that type, and cat is passed to setSelectedIndex
	 * unchecked.
	 */
	public void setCat(int cat)
	{
		((IterationPlotLowerPanelLocalizerOrGlideslope)lowerPlotPanel).getCatBox().setSelectedIndex(cat);
	}
	
	public IterationPlotChartFrame2DLocalizer(String title, IterationPlotChart chart, 
			HashMap<Object, HashMap<Object, SimulationResults>> dataset, 
			IFaceIterable xItr, IFaceIterable yItr, 
			NPPM  nppm)
	{
		super(title, chart, dataset, nppm);
		// Set after the superclass constructor so the chart sees a frame whose panels and popup
		// items already exist.
		chart.setParentFrame(this);
		this.xItr = xItr;
		this.yItr = yItr;
	}
	
	public IterationPlotChartFrame2DLocalizer(String title, IterationPlotChart chart, ArrayList<SimulationResultsAnalysis2D> dataset, 
			IFaceIterable xItr, IFaceIterable yItr, 
			NPPM  nppm)
	{
		super(title, chart, dataset, nppm);
		chart.setParentFrame(this);
		this.xItr = xItr;
		this.yItr = yItr;
	}

	/**
	 * Called during superclass construction. An ArrayList is treated as processed points and a
	 * HashMap as raw results, both with category CATI and the argument 2. Any other type only
	 * prints an error and leaves plotPanel null, and initLayout uses plotPanel right after.
	 */
	@Override
	void initPlotPanel(JFreeChart chart, Object plotInformation) 
	{
		if(plotInformation instanceof ArrayList)
	  		plotPanel = new IterationPlotPanel2DLocalizerStructure(chart, (ArrayList)plotInformation, ZoneRangeCalculator.Category.CATI, 2, this);
		else if(plotInformation instanceof HashMap)
			plotPanel = new IterationPlotPanel2DLocalizerStructure(chart, (HashMap)plotInformation, ZoneRangeCalculator.Category.CATI, 2, this);
		else 
      		System.err.println("Currently only accepted an ArrayList of prcossesed data, or a HashMap of raw data: " + this.getClass().toString());
	}

	@Override
	JPanel initLowPanel() 
	{
		// This is the lower panel that setCat reaches later through lowerPlotPanel.
		lowerPlotPanel = new IterationPlotLowerPanelLocalizer(this);
		
		lowerPlotPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		return lowerPlotPanel;
	}

	

}
