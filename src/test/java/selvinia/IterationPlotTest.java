/*
 * Writes synthetic .PTS files for a localizer approach that is on course except for one bump at 2
 * NM. It loads them into SimulationResults and keys them by iterator values in one or two levels
 * of maps. It builds the 1D and 2D iteration plot frames from those maps and checks the plotted
 * points, the structure size and location found at each point, and that the axes cover the
 * iterated values.
 */
package selvinia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame1DLocalizer;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame2DLocalizer;
import selvinia.Iterators.Widgets.Plots.IterationPlot;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart1D;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart2D;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;

public class IterationPlotTest {

	/** Results of an ILS3 approach flown from 4 NM to the threshold: on course, but for one bump of the given size 2 NM out. */
	static SimulationResults resultsWithBump(NPPM m, double bumpUA) throws Exception {
		// The header and column layout are what fromPTSFile reads: 487 points, one trace in uA
		// against X in feet.
		StringBuilder pts = new StringBuilder(" Data File: x.dat   Output File: x.PTS\n Flight Points: 487   Traces: 1\n ILSPost Localizer\n Tr  Crs Wid\n\n"
				+ "             X           Trace\n        (feet)            (uA)\n    ----------  --------------\n");
		for (int i = 0; i < 487; i++) {
			// X runs from 24304 ft (about 4 NM) down in 50 ft steps to 24304 − 50 × 486 = 4 ft.
			double x = 24304 - 50.0 * i;
			// Only x = 12154 ft (i = 243, about 2.0 NM) lies within 1 ft of the bump, so one point
			// carries it. The English locale keeps a dot as the decimal mark.
			pts.append(String.format(java.util.Locale.ENGLISH, "%14.2f %15.4f\n", x, Math.abs(x - 12154) < 1 ? bumpUA : 0.0));
		}
		File f = File.createTempFile("bump", ".PTS");
		f.deleteOnExit();
		Files.write(f.toPath(), pts.toString().getBytes());
		SimulationResults sr = new SimulationResults(m);
		sr.fromPTSFile(f.getPath());
		return sr;
	}

	/** A new localizer with one trace. */
	static NPPM localizerWithOneTrace() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("localizer"));
		NPPM m = view.navModel;
		PreTraceLocalizerOrGlideslope t = new PreTraceLocalizerOrGlideslope();
		t.initializeToLocalizerDefaults((FILocalizer) m.getFacilityInfo());
		m.getTraces().add(t);
		return m;
	}

	static IterationPlotChartFrame2DLocalizer frame2D(NPPM m, HashMap<Object, HashMap<Object, SimulationResults>> data) throws Exception {
		// A one-element array lets the EDT lambda hand back the frame.
		IterationPlotChartFrame2DLocalizer[] frame = new IterationPlotChartFrame2DLocalizer[1];
		ViewFixture.onEDT(() -> {
			// The renderer draws shapes only, no lines.
			IterationPlot plot = new IterationPlot(new XYSeriesCollection(), new NumberAxis("X (ft)"), new NumberAxis("Y (ft)"), new XYLineAndShapeRenderer(false, true));
			frame[0] = new IterationPlotChartFrame2DLocalizer("X / Y", new IterationPlotChart2D("Chart", JFreeChart.DEFAULT_TITLE_FONT, plot, false, null, null, null), data, null, null, m);
		});
		return frame[0];
	}

	@Test
	public void theStructurePlotOfTwoIteratorsHasAPointPerRunAtItsValuesWithItsZone2Structure() throws Exception {
		NPPM m = localizerWithOneTrace();
		HashMap<Object, HashMap<Object, SimulationResults>> data = new HashMap<Object, HashMap<Object, SimulationResults>>();
		for (double x : new double[] { -100, 100 }) {
			data.put(x, new HashMap<Object, SimulationResults>());
			for (double y : new double[] { 10, 20 }) {
				// The bump grows with both keys. For example, x = −100 and y = 10 give 2 − 1 + 1 =
				// 2, and x = 100 and y = 20 give 2 + 1 + 2 = 5.
				data.get(x).put(y, resultsWithBump(m, 2 + x / 100 + y / 10));
			}
		}
		IterationPlotChartFrame2DLocalizer frame = frame2D(m, data);

		ArrayList<IterationPlotPanel2D.IterateData2D> points = frame.getChartPanel().getPoints();
		// There is one point per run: two X values times two Y values.
		assertEquals(4, points.size());
		for (IterationPlotPanel2D.IterateData2D p : points) {
			assertEquals("structure at (" + p.x + ", " + p.y + ")", 2 + p.x / 100 + p.y / 10, p.absolute, 0.01);
			// The bump sits at about 2 NM in every run, so each point's location is 2.0.
			assertEquals(2.0, p.location, 0.01);
		}
		ViewFixture.onEDT(() -> frame.dispose());
	}

	@Test
	public void aStructurePlotAgainstOneValueOrAgainstArrayElementsSpansItsValues() throws Exception {
		NPPM m = localizerWithOneTrace();
		ArrayList<AEEntry> entries = ((FILocalizerOrGlideslope) m.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayEntries();
		HashMap<Object, SimulationResults> one = new HashMap<Object, SimulationResults>();
		one.put(5.0, resultsWithBump(m, 2));
		HashMap<Object, SimulationResults> elements = new HashMap<Object, SimulationResults>();
		elements.put(entries.get(0), resultsWithBump(m, 2));
		elements.put(entries.get(1), resultsWithBump(m, 4));
		// The same check runs with plain Double keys and with array element keys.
		for (HashMap<Object, SimulationResults> data : java.util.Arrays.asList(one, elements)) {
			IterationPlotChartFrame1DLocalizer[] frame = new IterationPlotChartFrame1DLocalizer[1];
			ViewFixture.onEDT(() -> {
				IterationPlot plot = new IterationPlot(new XYSeriesCollection(), new NumberAxis("X"), new NumberAxis("Absolute (uA)"), new XYLineAndShapeRenderer(false, true));
				frame[0] = new IterationPlotChartFrame1DLocalizer("X", new IterationPlotChart1D("Chart", JFreeChart.DEFAULT_TITLE_FONT, plot, false, null), data, null, null, m);
			});
			Range xs = ((XYPlot) frame[0].getChartPanel().getChart().getPlot()).getDomainAxis().getRange();
			for (Object key : data.keySet()) {
				double x = key instanceof AEEntry ? ((AEEntry) key).toDoubleIterationPlotXYPoint() : (Double) key;
				assertTrue(x + " in " + xs, xs.contains(x));
			}
			ViewFixture.onEDT(() -> frame[0].dispose());
		}
	}

	@Test
	public void aStructurePlotWithOneYValueShowsItsPointsOnTheYAxis() throws Exception {
		NPPM m = localizerWithOneTrace();
		HashMap<Object, HashMap<Object, SimulationResults>> data = new HashMap<Object, HashMap<Object, SimulationResults>>();
		for (double x : new double[] { -100, 100 }) {
			data.put(x, new HashMap<Object, SimulationResults>());
			// Every run has the same Y value, 100.
			data.get(x).put(100.0, resultsWithBump(m, 2));
		}
		IterationPlotChartFrame2DLocalizer frame = frame2D(m, data);

		assertEquals(2, frame.getChartPanel().getPoints().size());
		// With a single Y value, the range axis still spans it, so the points show on the chart.
		assertTrue(((XYPlot) frame.getChartPanel().getChart().getPlot()).getRangeAxis().getRange().contains(100.0));
		ViewFixture.onEDT(() -> frame.dispose());
	}
}
