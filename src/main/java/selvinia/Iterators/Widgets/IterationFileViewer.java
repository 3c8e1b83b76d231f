/*
 * Lists the runs of an iteration in a read-only table and plots their stored results. Callers add
 * per-run data with the addFile overloads, which file each run's flight, alignment and zone maxima
 * into one of three category lists (CAT I, II, III), and with addCurrentValues, which records the
 * iterators' values for that run and queues a table refresh. refreshTable joins, by row index, the
 * rows of the category chosen in the first combo box, the alignment and zones of the inspection
 * area chosen in the second, and the stored iterator values, so all three must be added in the
 * same run order. Plot looks up the model's iteration result maps for one chosen iterator or a
 * pair, and plotCASFile draws an analysis read from a text file.
 */
package selvinia.Iterators.Widgets;

import Base.NAVAIDUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.IterationResultMaps;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis1D;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.IFaceIteratee;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame1DLocalizer;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame2DLocalizer;
import selvinia.Iterators.Widgets.Plots.IterationPlot;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart1D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart2D;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Lists the runs of an ILS iteration: one row per run with its .dat file, the flight, the alignment and
 * the zone maxima of the chosen category and inspection area, and the value of each iterator.
 * A double click opens the run's saved graph; Plot draws the stored results against one or two iterators.
 */
public class IterationFileViewer extends javax.swing.JFrame {

	/** The runs' values for one category: file, flight, alignment and zone maxima per inspection area. */
	class ZoneRow {
		/**
		 * file and pattern fill the File and Flight columns.
		 */
		String file, pattern;
		/**
		 * Indexed by inspection area: 0 FAA, 1 Critical, 2 Sensitive, matching the order of the
		 * area combo box.
		 */
		float[] alignment;
		/**
		 * First index is the inspection area as for alignment, second the zone, starting at zone
		 * 2; a CAT II localizer row holds three zones, 2 to 4.
		 */
		String[][] zones;

		ZoneRow(String file, String pattern, float ang, float angc, float angs, String[][] zones) {
			this.file = file;
			this.pattern = pattern;
			this.alignment = new float[] { ang, angc, angs };
			this.zones = zones;
		}
	}

	/**
	 * Source of the iterators copied in the constructor and of the iteration results used by the
	 * plots.
	 */
	protected NPPM nppm;
	/**
	 * A copy of the model's iterables at construction time; iterables added to the model later get
	 * no column.
	 */
	protected ArrayList<IFaceIterable> iterators = new ArrayList<IFaceIterable>();
	/**
	 * Only active iterators with more than one value; index i here matches index i of the X combo
	 * box and index i + 1 of the Y combo box, whose entry 0 is None.
	 */
	protected ArrayList<IFaceIterable> plotIterators = new ArrayList<IFaceIterable>();
	/**
	 * One saved graph per run, matched to table rows by model row index.
	 */
	protected ArrayList<String> gphFiles = new ArrayList<String>();
	/**
	 * One list per run of the iterators' current values, in the order of iterators.
	 */
	protected ArrayList<ArrayList<Object>> currentValues = new ArrayList<ArrayList<Object>>();
	/**
	 * Three lists indexed by the category combo box: 0 CAT I, 1 CAT II, 2 CAT III.
	 */
	ArrayList<ArrayList<ZoneRow>> categoryRows = new ArrayList<ArrayList<ZoneRow>>();

	/**
	 * Never reads the event, so it can be called with null, as addCurrentValues does.
	 */
	ActionListener categoryListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// The rebuild is queued on the Swing event thread instead of running in the caller.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					refreshTable();
				}
			});
		}
	};

	/** Creates new form IterationFileViewer for the iterators of the given model */
	public IterationFileViewer(NPPM nppm) {
		this.nppm = nppm;
		// Creates the three category lists before any addFile call can index them.
		for (int i = 0; i < 3; i++) {
			categoryRows.add(new ArrayList<ZoneRow>());
		}
		for (int i = 0; i < nppm.getIterables().size(); i++) {
			iterators.add(nppm.getIterables().get(i));
		}
		// Components must exist before the combo boxes are filled and listeners attached below.
		initComponents();
		// None comes first so Y index 0 means a 1-D plot; the click handler subtracts one for the
		// others.
		jComboBoxY.addItem("None");
		for (IFaceIterable it : iterators) {
			// Iterators with a single value are left out of the plot choices, since there would be
			// nothing to plot along their axis.
			if (it.isActive() && it.getTotalIterations() > 1) {
				plotIterators.add(it);
				jComboBoxX.addItem(it.getLabel().getText());
				jComboBoxY.addItem(it.getLabel().getText());
			}
		}
		jComboBoxCategory.addActionListener(categoryListener);
		jComboBoxArea.addActionListener(categoryListener);
		jTableFiles.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && jTableFiles.getSelectedRow() >= 0) {
					// The table has a row sorter, so the view row is turned into the model row
					// before indexing gphFiles.
					openGraph(jTableFiles.convertRowIndexToModel(jTableFiles.getSelectedRow()));
				}
			}
		});
		// Builds the first table, with headers, even before any run has been added.
		refreshTable();
	}

	/**
	 * The listener that redraws the table for the chosen category and inspection area.
	 */
	public ActionListener getCatagories() {
		return categoryListener;
	}

	/** CAT I localizer row: zones 2 and 3 for the FAA, critical and sensitive areas. */
	public void addFile(String file, String pattern, float ang, float angc, float angs, String z2, String z3, String z2c, String z3c, String z2s, String z3s) {
		categoryRows.get(0).add(new ZoneRow(file, pattern, ang, angc, angs, new String[][] { { z2, z3 }, { z2c, z3c }, { z2s, z3s } }));
	}

	/** CAT II localizer row: zones 2, 3 and 4. */
	public void addFile(String file, String pattern, float ang, float angc, float angs, String z2, String z3, String z4, String z2c, String z3c, String z4c, String z2s, String z3s, String z4s) {
		// CAT II rows carry zones 2 to 4 and go into list 1.
		categoryRows.get(1).add(new ZoneRow(file, pattern, ang, angc, angs, new String[][] { { z2, z3, z4 }, { z2c, z3c, z4c }, { z2s, z3s, z4s } }));
	}

	/** CAT III localizer row: zones 2 to 5. */
	public void addFile(String file, String pattern, float ang, float angc, float angs, String z2, String z3, String z4, String z5, String z2c, String z3c, String z4c, String z5c, String z2s, String z3s, String z4s, String z5s) {
		// CAT III rows carry zones 2 to 5 and go into list 2.
		categoryRows.get(2).add(new ZoneRow(file, pattern, ang, angc, angs, new String[][] { { z2, z3, z4, z5 }, { z2c, z3c, z4c, z5c }, { z2s, z3s, z4s, z5s } }));
	}

	/** Glideslope rows: zones 2 and 3 for CAT I, II and III. */
	public void addFile(String file, String pattern,
			float ang1, float ang1c, float ang1s, String z21, String z31, String z21c, String z31c, String z21s, String z31s,
			float ang2, float ang2c, float ang2s, String z22, String z32, String z22c, String z32c, String z22s, String z32s,
			float ang3, float ang3c, float ang3s, String z23, String z33, String z23c, String z33c, String z23s, String z33s) {
		// One glideslope run adds one row to each category list, so all three lists stay the same
		// length; every glideslope row has two zones, giving Zone 2 and Zone 3 columns in each
		// category.
		addFile(file, pattern, ang1, ang1c, ang1s, z21, z31, z21c, z31c, z21s, z31s);
		categoryRows.get(1).add(new ZoneRow(file, pattern, ang2, ang2c, ang2s, new String[][] { { z22, z32 }, { z22c, z32c }, { z22s, z32s } }));
		categoryRows.get(2).add(new ZoneRow(file, pattern, ang3, ang3c, ang3s, new String[][] { { z23, z33 }, { z23c, z33c }, { z23s, z33s } }));
	}

	/** The saved graph (.gph) of the latest run. */
	public void addFile(String gph) {
		// The graph is kept apart from the zone rows; openGraph pairs them only by position.
		gphFiles.add(gph);
	}

	/** The iterators' values for the latest run, in the order of the model's iterables. */
	public void addCurrentValues(ArrayList<Object> values) {
		// The values are copied, so a caller reusing its list does not change the stored row.
		currentValues.add(new ArrayList<Object>(values));
		// Queues a table rebuild so each added run appears once its values are in.
		categoryListener.actionPerformed(null);
	}

	protected ArrayList<String> getFixedColumnNames() {
		ArrayList<String> names = new ArrayList<String>();
		names.add("File");
		names.add("Flight");
		names.add("Alignment");
		// Follows the selected category, and takes the zone count from the first row only, since
		// all rows of one category are expected to share it.
		ArrayList<ZoneRow> rows = categoryRows.get(jComboBoxCategory.getSelectedIndex());
		if (!rows.isEmpty()) {
			// The zone columns start at Zone 2, matching the zones arrays: a CAT III localizer row
			// with four zones gives Zone 2 to Zone 5.
			for (int i = 0; i < rows.get(0).zones[0].length; i++) {
				names.add("Zone " + (i + 2));
			}
		}
		return names;
	}

	/**
	 * Rows come from the category list; a run with zone rows but no values yet still gets a row
	 * with blank iterator cells.
	 */
	protected int getRowCount() {
		return categoryRows.get(jComboBoxCategory.getSelectedIndex()).size();
	}

	/**
	 * Cells in the order of getFixedColumnNames: file, flight, alignment of the chosen area, then
	 * that area's zones.
	 */
	protected ArrayList<Object> getFixedCells(int row) {
		int area = jComboBoxArea.getSelectedIndex();
		ZoneRow r = categoryRows.get(jComboBoxCategory.getSelectedIndex()).get(row);
		ArrayList<Object> cells = new ArrayList<Object>();
		cells.add(r.file);
		cells.add(r.pattern);
		cells.add(r.alignment[area]);
		for (String z : r.zones[area]) {
			cells.add(z);
		}
		return cells;
	}

	/**
	 * Iteratees supply their own table text, numbers are passed to
	 * NAVAIDUtil.roundToXDecimalPoints with 3 decimals, and anything else, null included, goes
	 * through String.valueOf.
	 */
	static String toCellText(Object o) {
		if (o instanceof IFaceIteratee) {
			return ((IFaceIteratee) o).toStringIterationFileViewer();
		} else if (o instanceof Number) {
			return "" + NAVAIDUtil.roundToXDecimalPoints(((Number) o).doubleValue(), 3);
		}
		return String.valueOf(o);
	}

	/**
	 * Rebuilds the whole model on every category, area or run change instead of updating cells in
	 * place.
	 */
	protected void refreshTable() {
		ArrayList<String> names = getFixedColumnNames();
		// Number of columns before the iterator columns: 3 fixed plus the zone count, e.g. 5 for
		// two zones.
		int fixed = names.size();
		for (IFaceIterable it : iterators) {
			names.add(it.getLabel().getText());
		}
		DefaultTableModel model = new DefaultTableModel(names.toArray(), 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		for (int i = 0; i < getRowCount(); i++) {
			ArrayList<Object> cells = getFixedCells(i);
			// Pads a row that holds fewer zones than the first row of its category, so the
			// iterator values stay under their own headers.
			while (cells.size() < fixed) {
				cells.add("");
			}
			for (int j = 0; j < iterators.size(); j++) {
				// A row with no stored values, or fewer values than iterators, gets blanks instead
				// of an index error.
				if (i < currentValues.size() && j < currentValues.get(i).size()) {
					cells.add(toCellText(currentValues.get(i).get(j)));
				} else {
					cells.add("");
				}
			}
			model.addRow(cells.toArray());
		}
		// Replacing the model keeps the table read-only through the overridden isCellEditable.
		jTableFiles.setModel(model);
	}

	/**
	 * Opens the saved graph of the given run, drawn with the model saved in it.
	 */
	void openGraph(int row) {
		// Rows without a saved graph are ignored.
		if (row >= gphFiles.size()) {
			return;
		}
		try {
			SimulationResults sr = SimulationResults.fromSavedFile(gphFiles.get(row));
			if (sr != null) {
				// Drawn with the model saved in the file, since no model is passed.
				sr.toGraph(null);
			}
		} catch (Exception e) {
			// A file that cannot be read or drawn is reported in a dialog and the viewer stays
			// open.
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Could not open " + gphFiles.get(row), "Iteration Results", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * The results of the runs against the values of x (outer key) and y (inner key).
	 */
	protected HashMap<Object, HashMap<Object, SimulationResults>> getPairData(IFaceIterable x, IFaceIterable y) {
		HashMap<Object, HashMap<Object, SimulationResults>> data = new HashMap<Object, HashMap<Object, SimulationResults>>();
		// pairMap maps x to x's values, then to y, then to y's values and their results.
		IterationResultMaps results = nppm.getIterables().getResults();
		// No entries for x returns an empty map, which plot turns into a warning.
		if (results.pairMap.get(x) == null) {
			return data;
		}
		for (Map.Entry<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>> e : results.pairMap.get(x).entrySet()) {
			if (e.getValue().get(y) != null) {
				// Copies each inner map so the plot frame does not hold the live result map.
				data.put(e.getKey(), new HashMap<Object, SimulationResults>(e.getValue().get(y)));
			}
		}
		return data;
	}

	protected IterationPlot createPlot(IFaceIterable x, IFaceIterable y) {
		// Without a y iterator the vertical axis shows the result value in uA; with one it shows
		// y's values.
		return new IterationPlot(new XYSeriesCollection(), new NumberAxis(x.getLabel().getText()),
				new NumberAxis(y == null ? "Absolute (uA)" : y.getLabel().getText()), new XYLineAndShapeRenderer(false, true));
	}

	/**
	 * Opens the iteration plot of the results against x, or against x and y.
	 */
	protected void plot(IFaceIterable x, IFaceIterable y) {
		IterationResultMaps results = nppm.getIterables().getResults();
		JFrame frame;
		if (y == null) {
			// 1-D results come from singleMap, keyed by x and then by each of x's values.
			HashMap<Object, SimulationResults> data = results.singleMap.get(x);
			if (data == null || data.isEmpty()) {
				JOptionPane.showMessageDialog(this, "There are no results for " + x.getLabel().getText(), "Iteration Plot", JOptionPane.WARNING_MESSAGE);
				return;
			}
			IterationPlotChart1D chart = new IterationPlotChart1D("Chart", JFreeChart.DEFAULT_TITLE_FONT, createPlot(x, y), false, null);
			frame = new IterationPlotChartFrame1DLocalizer(x.getLabel().getText(), chart, data, x, null, nppm);
		} else {
			HashMap<Object, HashMap<Object, SimulationResults>> data = getPairData(x, y);
			// Empty when x never ran together with y, so the plot is not opened.
			if (data.isEmpty()) {
				JOptionPane.showMessageDialog(this, "There are no results for " + x.getLabel().getText() + " and " + y.getLabel().getText(), "Iteration Plot", JOptionPane.WARNING_MESSAGE);
				return;
			}
			IterationPlotChart2D chart = new IterationPlotChart2D("Chart", JFreeChart.DEFAULT_TITLE_FONT, createPlot(x, y), false, null, x, y);
			frame = new IterationPlotChartFrame2DLocalizer(x.getLabel().getText() + " / " + y.getLabel().getText(), chart, data, x, y, nppm);
		}
		frame.pack();
		// The platform places the frame, so several plots do not open on top of each other.
		frame.setLocationByPlatform(true);
		frame.setVisible(true);
	}

	/**
	 * Opens the iteration plot of an analysis saved as a .cas (point<i>= lines): a 1-D plot when no two points share
	 * an x value, else a 2-D one.
	 */
	public static JFrame plotCASFile(String path, NPPM nppm) {
		String text = NAVAIDUtil.readASCIITextFile(path);
		ArrayList<SimulationResultsAnalysis1D> points = new ArrayList<SimulationResultsAnalysis1D>();
		HashSet<Double> xs = new HashSet<Double>();
		// A file that could not be read yields no lines and so falls through to the warning below;
		// lines may end in CRLF or LF.
		for (String line : text == null ? new String[0] : text.split("\\r?\\n")) {
			if (line.startsWith("point")) {
				points.add(new SimulationResultsAnalysis1D(line));
				// Collects distinct x values to tell a 1-D sweep from a 2-D one.
				xs.add(points.get(points.size() - 1).getX());
			}
		}
		if (points.isEmpty()) {
			JOptionPane.showMessageDialog(null, "'" + path + "' holds no iteration analysis.", "Iteration Plot", JOptionPane.WARNING_MESSAGE);
			return null;
		}
		String title = new java.io.File(path).getName();
		// All x values distinct means 1-D: x 1, 2, 3 gives three points and three values, so 1-D;
		// x 1, 1, 2 gives three points but two values, so 2-D.
		boolean oneD = xs.size() == points.size();
		IterationPlot plot = new IterationPlot(new XYSeriesCollection(), new NumberAxis("X"), new NumberAxis(oneD ? "Absolute (uA)" : "Y"), new XYLineAndShapeRenderer(false, true));
		JFrame frame;
		if (oneD) {
			// No iterators or result maps are passed; the frame draws from the parsed points only.
			frame = new IterationPlotChartFrame1DLocalizer(title, new IterationPlotChart1D("Chart", JFreeChart.DEFAULT_TITLE_FONT, plot, false, null), points, null, null, nppm);
		} else {
			frame = new IterationPlotChartFrame2DLocalizer(title, new IterationPlotChart2D("Chart", JFreeChart.DEFAULT_TITLE_FONT, plot, false, null, null, null),
					new ArrayList<SimulationResultsAnalysis2D>(points), null, null, nppm);
		}
		frame.pack();
		frame.setLocationByPlatform(true);
		frame.setVisible(true);
		// The frame is returned, or null when the file held no points.
		return frame;
	}

	/**
	 * Hides the category and inspection area choices (for results that have none).
	 */
	protected void hideCategoryChoice() {
		// The table still reads the hidden combo boxes, so it keeps showing their selected
		// category and area.
		jLabelCategory.setVisible(false);
		jComboBoxCategory.setVisible(false);
		jLabelArea.setVisible(false);
		jComboBoxArea.setVisible(false);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jLabelCategory = new javax.swing.JLabel();
		jComboBoxCategory = new javax.swing.JComboBox<>();
		jLabelArea = new javax.swing.JLabel();
		jComboBoxArea = new javax.swing.JComboBox<>();
		jScrollPane1 = new javax.swing.JScrollPane();
		jTableFiles = new javax.swing.JTable();
		jLabelX = new javax.swing.JLabel();
		jComboBoxX = new javax.swing.JComboBox<>();
		jLabelY = new javax.swing.JLabel();
		jComboBoxY = new javax.swing.JComboBox<>();
		jButtonPlot = new javax.swing.JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(IterationFileViewer.class);
		setTitle(resourceMap.getString("Form.title")); // NOI18N
		setName("Form"); // NOI18N

		jLabelCategory.setText(resourceMap.getString("jLabelCategory.text")); // NOI18N
		jLabelCategory.setName("jLabelCategory"); // NOI18N

		// The order of these three entries must match the categoryRows indices the addFile
		// overloads write into.
		jComboBoxCategory.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "CAT I", "CAT II", "CAT III" }));
		jComboBoxCategory.setName("jComboBoxCategory"); // NOI18N

		jLabelArea.setText(resourceMap.getString("jLabelArea.text")); // NOI18N
		jLabelArea.setName("jLabelArea"); // NOI18N

		// The order of these entries must match the first index of ZoneRow.alignment and zones.
		jComboBoxArea.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "FAA", "Critical", "Sensitive" }));
		jComboBoxArea.setName("jComboBoxArea"); // NOI18N

		jScrollPane1.setName("jScrollPane1"); // NOI18N

		jTableFiles.setName("jTableFiles"); // NOI18N
		// Sorting reorders only the view; rows are turned back into model indices before use.
		jTableFiles.setAutoCreateRowSorter(true);
		jScrollPane1.setViewportView(jTableFiles);

		jLabelX.setText(resourceMap.getString("jLabelX.text")); // NOI18N
		jLabelX.setName("jLabelX"); // NOI18N

		jComboBoxX.setName("jComboBoxX"); // NOI18N

		jLabelY.setText(resourceMap.getString("jLabelY.text")); // NOI18N
		jLabelY.setName("jLabelY"); // NOI18N

		jComboBoxY.setName("jComboBoxY"); // NOI18N

		jButtonPlot.setText(resourceMap.getString("jButtonPlot.text")); // NOI18N
		jButtonPlot.setName("jButtonPlot"); // NOI18N
		jButtonPlot.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonPlotActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jLabelCategory)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jComboBoxCategory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(jLabelArea)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jComboBoxArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(layout.createSequentialGroup()
						.addComponent(jLabelX)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jComboBoxX, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(jLabelY)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jComboBoxY, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(jButtonPlot)))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelCategory)
					.addComponent(jComboBoxCategory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelArea)
					.addComponent(jComboBoxArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelX)
					.addComponent(jComboBoxX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelY)
					.addComponent(jComboBoxY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jButtonPlot))
				.addContainerGap())
		);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void jButtonPlotActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPlotActionPerformed
		// No selection only when no iterator qualified for plotting, which leaves the X combo box
		// empty.
		if (jComboBoxX.getSelectedIndex() < 0) {
			JOptionPane.showMessageDialog(this, "No iterator has more than one value.", "Iteration Plot", JOptionPane.WARNING_MESSAGE);
			return;
		}
		IFaceIterable x = plotIterators.get(jComboBoxX.getSelectedIndex());
		// Y index 0 is None; the others are shifted by one against plotIterators.
		IFaceIterable y = (jComboBoxY.getSelectedIndex() <= 0) ? null : plotIterators.get(jComboBoxY.getSelectedIndex() - 1);
		// Choosing the same iterator on both axes falls back to a 1-D plot.
		if (y == x) {
			y = null;
		}
		plot(x, y);
	}//GEN-LAST:event_jButtonPlotActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton jButtonPlot;
	private javax.swing.JComboBox<String> jComboBoxArea;
	private javax.swing.JComboBox<String> jComboBoxCategory;
	private javax.swing.JComboBox<String> jComboBoxX;
	private javax.swing.JComboBox<String> jComboBoxY;
	private javax.swing.JLabel jLabelArea;
	private javax.swing.JLabel jLabelCategory;
	private javax.swing.JLabel jLabelX;
	private javax.swing.JLabel jLabelY;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTable jTableFiles;
	// End of variables declaration//GEN-END:variables
}
