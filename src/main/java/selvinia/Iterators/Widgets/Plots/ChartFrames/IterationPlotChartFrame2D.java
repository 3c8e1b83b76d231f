/*
 * Base frame for two-dimensional iteration plots. It takes either raw results nested by x and then
 * y iteration value, or already analyzed 2D points. After the shared frame setup it adds a Save to
 * CAS item to the plot's popup menu and records the chart in itPlot.
 */
package selvinia.Iterators.Widgets.Plots.ChartFrames;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JMenuItem;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;

import org.jfree.chart.JFreeChart;

public abstract class IterationPlotChartFrame2D extends IterationPlotChartFrame
{
	String strSubtitle = "";
	
	public IterationPlotChartFrame2D(String title,  JFreeChart chart, 
			HashMap<Object, HashMap<Object, SimulationResults>> dataset,
			NPPM  nppm)
	{
		super(title, chart, dataset, nppm);
		modifyPopupMenu(dataset);
		itPlot = chart;
	}
	
	public IterationPlotChartFrame2D(String title, JFreeChart chart, ArrayList<SimulationResultsAnalysis2D> dataset, NPPM  nppm)
	{
		super(title, chart, dataset, nppm);
		modifyPopupMenu(dataset);
		itPlot = chart;
	}
	
	/**
	 * A raw nested map goes to a map-based SaveCASListener built through the protected factory, so
	 * the conversion to points runs when this item is created, not when the user clicks it.
	 */
	public void modifyPopupMenu(HashMap<Object, HashMap<Object, SimulationResults>> dataset)
	{
		JMenuItem saveFile = new JMenuItem("Save to CAS...");
		saveFile.addActionListener(getSaveCASListener(dataset));
		plotPanel.getPopupMenu().insert(saveFile, 1);
	}
}
