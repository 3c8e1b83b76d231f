/*
 * Base frame for one-dimensional iteration plots. Its constructors feed either raw results keyed
 * by iteration value or already analyzed 1D points into the shared frame setup, then add a Save to
 * CAS item. Raw maps are first converted to analyzed points and then handed to the list version of
 * modifyPopupMenu.
 */
package selvinia.Iterators.Widgets.Plots.ChartFrames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import selvinia.DataStructures.IterableContainer;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis1D;
import selvinia.SELVINIAApp;

import org.jfree.chart.JFreeChart;

public abstract class IterationPlotChartFrame1D extends IterationPlotChartFrame
{
	public IterationPlotChartFrame1D(String title, JFreeChart chart, HashMap<Object, SimulationResults> dataset, NPPM  nppm)
	{
		super(title, chart, dataset, nppm);
		// Java picks the HashMap overload here, which converts the map to analyzed points before
		// adding the save item.
		modifyPopupMenu(dataset);
		itPlot = chart;
	}
	
	public IterationPlotChartFrame1D(String title, JFreeChart chart, ArrayList<SimulationResultsAnalysis1D> dataset, NPPM  nppm)
	{
		super(title, chart, dataset, nppm);
		modifyPopupMenu(dataset);
		itPlot = chart;
	}
	
	/**
	 * Each key becomes the x value through IterableContainer, and each result is analyzed against
	 * the application's default reference. The points follow the map's iteration order.
	 */
	public void modifyPopupMenu(HashMap<Object, SimulationResults> dataset)
	{
		ArrayList<SimulationResultsAnalysis1D> analyzedPoints = new ArrayList<SimulationResultsAnalysis1D>();
		for(Map.Entry<Object, SimulationResults> e : dataset.entrySet())
			analyzedPoints.add(new SimulationResultsAnalysis1D(e.getValue(), IterableContainer.toDoubleIterationPlotXYPoint(e.getKey()), SELVINIAApp.getSELVINIAView().getDefaultReference0()));
		modifyPopupMenu(analyzedPoints);
	}
}
