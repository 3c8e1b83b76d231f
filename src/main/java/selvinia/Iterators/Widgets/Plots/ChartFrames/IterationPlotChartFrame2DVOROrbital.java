/*
 * Builds a VOR orbital iteration plot frame directly on the base frame, from a plain JFreeChart
 * and the nested result map. Its overrides create an orbital plot panel over that map and an
 * orbital lower panel with a black line border. Unlike the 2D VOR frame, it stores no iterables.
 */
package selvinia.Iterators.Widgets.Plots.ChartFrames;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelVOROrbital;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2DVOROrbital;

import org.jfree.chart.JFreeChart;

public class IterationPlotChartFrame2DVOROrbital extends IterationPlotChartFrame
{
	public IterationPlotChartFrame2DVOROrbital(String title, JFreeChart chart, HashMap<Object, HashMap<Object, SimulationResults>> dataset, NPPM nppm)
	{
		super(title, chart, dataset, nppm);
	}

	@Override
	void initPlotPanel(JFreeChart chart, Object plotInformation)
	{
		// Traces the override to standard output each time the panel is built.
		System.out.println("In child plot panel");
		plotPanel = new IterationPlotPanel2DVOROrbital(chart, (HashMap<Object, HashMap<Object, SimulationResults>>) plotInformation, this);
	}

	@Override
	JPanel initLowPanel()
	{
		lowerPlotPanel = new IterationPlotLowerPanelVOROrbital(this);
		lowerPlotPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		return lowerPlotPanel;
	}
}
