/*
 * Lists the runs of a VOR iteration as table rows and opens a chart of their results. Each run is
 * one string array appended by addFile. The base viewer reads these rows through getRowCount and
 * getFixedCells, under the headings from getFixedColumnNames. Plot needs an iterator on each axis.
 * It takes the results for each pair of iterator values from getPairData and opens an orbital
 * frame when the selected VOR flight is orbital, or the general VOR frame otherwise.
 */
package selvinia.Iterators.Widgets;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame2DVOR;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame2DVOROrbital;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart2D;

import org.jfree.chart.JFreeChart;

/**
 * Lists the runs of a VOR iteration: one row per run with its .dat file, the flight, the alignment,
 * roughness and bend, and the value of each iterator; Plot draws the stored results against two iterators.
 */
public class IterationFileViewerVOR extends IterationFileViewer {

	/**
	 * Field initialisers run after the superclass constructor returns, so this list is still null
	 * during super(nppm); that is why getRowCount checks for null.
	 */
	ArrayList<String[]> vorRows = new ArrayList<String[]>();

	public IterationFileViewerVOR(NPPM nppm) {
		super(nppm);
		hideCategoryChoice();
		setTitle(org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(IterationFileViewerVOR.class).getString("Form.title"));
		// No rows have been added yet, so getRowCount gives 0 for this first build.
		refreshTable();
	}

	/**
	 * The array order must match getFixedColumnNames, so the pattern argument fills the Flight
	 * column. The table is not refreshed here.
	 */
	public void addFile(String file, String pattern, String alignment, String roughness, String bend) {
		vorRows.add(new String[] { file, pattern, alignment, roughness, bend });
	}

	@Override
	protected ArrayList<String> getFixedColumnNames() {
		ArrayList<String> names = new ArrayList<String>();
		names.add("File");
		names.add("Flight");
		names.add("Alignment");
		names.add("Roughness");
		names.add("Bend");
		return names;
	}

	@Override
	protected int getRowCount() {
		return (vorRows == null) ? 0 : vorRows.size();
	}

	@Override
	protected ArrayList<Object> getFixedCells(int row) {
		ArrayList<Object> cells = new ArrayList<Object>();
		// Cells follow the array order given by addFile; a row outside 0..getRowCount()-1 makes
		// get throw IndexOutOfBoundsException.
		for (String s : vorRows.get(row)) {
			cells.add(s);
		}
		return cells;
	}

	@Override
	protected void plot(IFaceIterable x, IFaceIterable y) {
		// Only y is checked; a null x would fail at getLabel below.
		if (y == null) {
			JOptionPane.showMessageDialog(this, "VOR iteration plots need an iterator for each axis.", "Iteration Plot", JOptionPane.WARNING_MESSAGE);
			return;
		}
		HashMap<Object, HashMap<Object, SimulationResults>> data = getPairData(x, y);
		if (data.isEmpty()) {
			JOptionPane.showMessageDialog(this, "There are no results for " + x.getLabel().getText() + " and " + y.getLabel().getText(), "Iteration Plot", JOptionPane.WARNING_MESSAGE);
			return;
		}
		String title = x.getLabel().getText() + " / " + y.getLabel().getText();
		IterationPlotChart2D chart = new IterationPlotChart2D("Chart", JFreeChart.DEFAULT_TITLE_FONT, createPlot(x, y), false, null, x, y);
		JFrame frame;
		// The instanceof test guards the cast; the orbital frame is not given the iterators.
		if (nppm.getFlightParameters() instanceof FPVOR && ((FPVOR) nppm.getFlightParameters()).getSelectedType() == FPVORFlight.FLIGHT_TYPE_ORBITAL) {
			frame = new IterationPlotChartFrame2DVOROrbital(title, chart, data, nppm);
		} else {
			frame = new IterationPlotChartFrame2DVOR(title, chart, data, x, y, nppm);
		}
		// The frame is packed before it is shown, so it opens at its preferred size.
		frame.pack();
		frame.setLocationByPlatform(true);
		frame.setVisible(true);
	}
}
