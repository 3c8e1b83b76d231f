package selvinia.Iterators;

import java.util.ArrayList;

import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel;

import org.jfree.chart.axis.ValueAxis;

/**
 * A value stepped through by an iteration, shown in the file viewer and plotted.
 */
public interface IFaceIteratee {

	/**
	 * Returns only the class's variable
	 */
	public String toStringIterationFileViewer();

	/**
	 * Gives this value's position as a number on the plot.
	 */
	public Double toDoubleIterationPlotXYPoint();

	/**
	 * Returns an axis with the desired represented values labeled
	 * 
	 * @param logarithmic
	 * @param plotPanel
	 * @param xDataAsObjects
	 */
	public ValueAxis createAxis(boolean logarithmic, IterationPlotPanel plotPanel, ArrayList<Object> xDataAsObjects);

}
