/*
 * Builds the frame for a two-axis VOR iteration plot over a nested result map, where outer keys
 * are x values and inner keys are y values. The constructor passes the map to the 2D superclass,
 * points the chart back at this frame and keeps both iterables. The overrides supply a roughness
 * plot panel, a bordered VOR lower panel and a save listener. That listener's constructor walks
 * the map and turns every key pair into a pair of doubles.
 */
package selvinia.Iterators.Widgets.Plots.ChartFrames;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.IFaceIteratee;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelVOR;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2DVORRoughness;

import org.jfree.chart.JFreeChart;

public class IterationPlotChartFrame2DVOR extends IterationPlotChartFrame2D
{
	/**
	 * Save listener built from the same nested map the plot uses; its constructor does the whole
	 * walk over the map.
	 */
	protected class SaveCASListenerVOR extends SaveCASListener
	{
		ArrayList<SimulationResultsAnalysis2D> analyzedPoints = new ArrayList<>();

		protected SaveCASListenerVOR(HashMap<Object, HashMap<Object, SimulationResults>> dataset)
		{
			super();
			// The x key is converted inside the inner loop, so an unsupported outer key shows its
			// dialog once per inner entry; for example {1.0 -> {2.0 -> r}} gives xPt 1.0 and yPt
			// 2.0.
			for (Map.Entry e : dataset.entrySet())               // over iteratee x axis values
			{
				for (Map.Entry e2 : ((HashMap<Object, SimulationResults>) e.getValue()).entrySet())         // over iteratee y axis values (in theory)
				{
					SimulationResults sr = ((SimulationResults) e2.getValue());
					Double xPt = 0.0;
					Double yPt = 0.0;

					if (e.getKey() instanceof IFaceIteratee) // unsupported key types leave the point at zero
					{
						xPt = ((IFaceIteratee) e.getKey()).toDoubleIterationPlotXYPoint();
					}
					else if (e.getKey() instanceof Number)
					{
						xPt = ((Number) e.getKey()).doubleValue();
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Iteration (X) Chart Frame for this type: " + e.getKey().getClass().getName() + " are currently unsupported.  Please contact the developers.");
					}

					if (e2.getKey() instanceof IFaceIteratee) // unsupported key types leave the point at zero
					{
						yPt = ((IFaceIteratee) e2.getKey()).toDoubleIterationPlotXYPoint();
					}
					else if (e2.getKey() instanceof Number)
					{
						yPt = ((Number) e2.getKey()).doubleValue();
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Iteration (Y) Chart Frame for this type: " + e2.getKey().getClass().getName() + " are currently unsupported.  Please contact the developers.");
					}
				}
			}
		}
	}

	public IterationPlotChartFrame2DVOR(String title, IterationPlotChart chart, HashMap<Object, HashMap<Object, SimulationResults>> dataset, IFaceIterable xItr, IFaceIterable yItr, NPPM nppm)
	{
		super(title, chart, dataset, nppm);
		// The chart reads this frame's subtitle and chart panel while drawing, so it must point
		// here before the first draw.
		chart.setParentFrame(this);
		this.xItr = xItr;
		this.yItr = yItr;
	}

	@Override
	void initPlotPanel(JFreeChart chart, Object plotInformation)
	{
		// plotInformation must have the same nested map shape; any other type fails the cast with
		// ClassCastException.
		plotPanel = new IterationPlotPanel2DVORRoughness(chart, (HashMap<Object, HashMap<Object, SimulationResults>>) plotInformation, this);
	}

	@Override
	JPanel initLowPanel()
	{
		lowerPlotPanel = new IterationPlotLowerPanelVOR(this);
		lowerPlotPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		return lowerPlotPanel;
	}

	@Override
	protected SaveCASListener getSaveCASListener(HashMap dataset)
	{
		return new SaveCASListenerVOR((HashMap<Object, HashMap<Object, SimulationResults>>)dataset);
	}

}
