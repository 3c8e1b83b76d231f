/*
 * Runs a localizer model and works on the chart it produces. Through the adjust-axes frame it sets
 * ranges, refuses a minimum above the maximum, and converts X between nmi and ft and Y between uA
 * and degrees. With axis persistence on, the axes carry into the next run's chart. A chart saved
 * to .gph reopens with its title, subtitle and ranges, and the run's results written as CSV have
 * one row per flight point.
 */
package selvinia.GUI.AxesFrames;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.junit.Test;

import selvinia.ILSRunTest;
import selvinia.SELVINIAView;
import selvinia.ViewFixture;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.GraphPTS.SaveFileListener;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.Traces.Results.SimulationResults;

/** The chart tools on a localizer approach chart: axes and units, save .gph and reopen, CSV. */
public class ChartToolsTest {

	static void enter(javax.swing.JTextField f, String text) {
		// Posting the action event fires the field's listeners as Enter would.
		f.setText(text);
		f.postActionEvent();
	}

	@Test
	public void axesFrameSetsRangesRefusesAMinimumAboveTheMaximumAndRescalesToANewUnit() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ILSRunTest.model(view, "localizer");
		ChartFrameSELVINIA chart = ILSRunTest.runAndWaitForChart(view);
		XYPlot plot = (XYPlot) chart.getChartPanel().getChart().getPlot();
		ViewFixture.onEDT(() -> {
			AdjustAxesFrameGeneric ax = new AdjustAxesFrameGeneric(chart, plot);
			ax.jComboBoxXAxisUnits.setSelectedItem("nmi");
			enter(ax.jTextFieldXAxisMin, "0");
			enter(ax.jTextFieldXAxisMax, "5");
			enter(ax.jTextFieldYAxisMin, "-150");
			enter(ax.jTextFieldYAxisMax, "150");
			assertEquals(0, plot.getDomainAxis().getLowerBound(), 1e-9);
			assertEquals(5, plot.getDomainAxis().getUpperBound(), 1e-9);
			assertEquals(-150, plot.getRangeAxis().getLowerBound(), 1e-9);
			assertEquals(150, plot.getRangeAxis().getUpperBound(), 1e-9);

			// A minimum of 9 above the maximum of 5 is refused, and both bounds stay as they were.
			enter(ax.jTextFieldXAxisMin, "9");
			assertEquals(0, plot.getDomainAxis().getLowerBound(), 1e-9);
			assertEquals(5, plot.getDomainAxis().getUpperBound(), 1e-9);

			double lastX = plot.getDataset(0).getXValue(0, plot.getDataset(0).getItemCount(0) - 1);
			ax.jComboBoxXAxisUnits.setSelectedItem("ft");
			assertTrue(plot.getDomainAxis().getLabel(), plot.getDomainAxis().getLabel().endsWith("(ft)"));
			// Switching to ft rescales the axis bound and the data: 5 nmi → 5 × 6076.115 ≈ 30380.6
			// ft.
			assertEquals(5 * 6076.115, plot.getDomainAxis().getUpperBound(), 0.1);
			assertEquals(lastX * 6076.115, plot.getDataset(0).getXValue(0, plot.getDataset(0).getItemCount(0) - 1), 0.1);
			ax.jComboBoxXAxisUnits.setSelectedItem("nmi");
			ax.dispose();
			chart.dispose();
		});
	}

	@Test
	public void maintainedAxesComeBackInTheNewXUnitAndCdiGoesToDegreesByTheCourseWidth() throws Exception {
		SELVINIAView view = ViewFixture.view();
		NPPM m = ILSRunTest.model(view, "localizer");
		// 150 uA is full deflection at half the course width, which the degree conversion below
		// relies on.
		double halfWidth = ((FILocalizerOrGlideslope) m.getFacilityInfo()).getCourseWidth() / 2;
		ChartFrameSELVINIA chart = ILSRunTest.runAndWaitForChart(view);
		XYPlot plot = (XYPlot) chart.getChartPanel().getChart().getPlot();
		view.useAxesPersistance = true;
		try {
			ViewFixture.onEDT(() -> {
				AdjustAxesFrameGeneric ax = new AdjustAxesFrameGeneric(chart, plot);
				assertEquals("nmi", ax.jComboBoxXAxisUnits.getSelectedItem());
				enter(ax.jTextFieldXAxisMin, "0");
				enter(ax.jTextFieldXAxisMax, "3");
				ax.jComboBoxYAxisUnit.setSelectedItem("deg");
				// In degrees the lower bound becomes −100 × halfWidth / 150. For a 5 deg course
				// width that is −100 × 2.5 / 150 ≈ −1.667.
				assertEquals(-100 * halfWidth / 150, plot.getRangeAxis().getLowerBound(), 1e-3);
				// With persistence on, the unit set here comes back on the next chart, so the next
				// run's X axis is in ft.
				ax.jComboBoxXAxisUnits.setSelectedItem("ft");
				ax.dispose();
				chart.dispose();
			});
			ChartFrameSELVINIA next = ILSRunTest.runAndWaitForChart(view);
			XYPlot nextPlot = (XYPlot) next.getChartPanel().getChart().getPlot();
			assertEquals(0, nextPlot.getDomainAxis().getLowerBound(), 1e-6);
			// The kept 0 to 3 nmi range comes back converted: 3 × 6076.115 ≈ 18228.3 ft.
			assertEquals(3 * 6076.115, nextPlot.getDomainAxis().getUpperBound(), 0.1);
			ViewFixture.onEDT(() -> {
				AdjustAxesFrameGeneric ax = new AdjustAxesFrameGeneric(next, nextPlot);
				assertEquals("ft", ax.jComboBoxXAxisUnits.getSelectedItem());
				// The kept unit carries to later frames, so nmi is put back before the frame
				// closes.
				ax.jComboBoxXAxisUnits.setSelectedItem("nmi");
				ax.dispose();
				next.dispose();
			});
		} finally {
			// Persistence is switched off even if an assert fails.
			view.useAxesPersistance = false;
		}
	}

	@Test
	public void savedChartReopensWithItsTitleSubtitleAndRangesAndItsCsvHasOneRowPerPoint() throws Exception {
		SELVINIAView view = ViewFixture.view();
		NPPM m = ILSRunTest.model(view, "localizer");
		ChartFrameSELVINIA chart = ILSRunTest.runAndWaitForChart(view);
		File gph = File.createTempFile("chart", ".gph");
		gph.deleteOnExit();
		// Strips the four-character ".gph" suffix, since save and plotThisFile take the prefix.
		String prefix = gph.getPath().substring(0, gph.getPath().length() - 4);
		// A one-element array lets the lambda hand back the reopened frame.
		ChartFrameSELVINIA[] reopened = { null };
		ViewFixture.onEDT(() -> {
			JFreeChart c = chart.getChartPanel().getChart();
			c.setTitle("Runway 09 approach");
			c.addSubtitle(new TextTitle("offset 0 ft"));
			((XYPlot) c.getPlot()).getDomainAxis().setRange(0.5, 3.5);
			((XYPlot) c.getPlot()).getRangeAxis().setRange(-40, 40);
			for (java.awt.event.ActionListener l : saveItem(chart).getActionListeners())
				((SaveFileListener) l).save(prefix);
			chart.dispose();
			// Frames open before plotThisFile are noted, so the reopened chart is the new
			// ChartFrameSELVINIA among them.
			List<Frame> before = java.util.Arrays.asList(Frame.getFrames());
			view.plotThisFile(prefix, ".gph");
			for (Frame f : Frame.getFrames()) {
				if (f instanceof ChartFrameSELVINIA && !before.contains(f))
					reopened[0] = (ChartFrameSELVINIA) f;
			}
		});
		JFreeChart c = reopened[0].getChartPanel().getChart();
		assertEquals("Runway 09 approach", c.getTitle().getText());
		// The subtitle added last is the last in the chart's list.
		assertEquals("offset 0 ft", ((TextTitle) c.getSubtitle(c.getSubtitleCount() - 1)).getText());
		assertEquals(0.5, ((XYPlot) c.getPlot()).getDomainAxis().getLowerBound(), 1e-6);
		assertEquals(3.5, ((XYPlot) c.getPlot()).getDomainAxis().getUpperBound(), 1e-6);
		assertEquals(-40, ((XYPlot) c.getPlot()).getRangeAxis().getLowerBound(), 1e-6);
		ViewFixture.onEDT(() -> reopened[0].dispose());

		// The CSV is written from the run's .PTS read back.
		SimulationResults sr = ILSRunTest.pts(view, m);
		File csv = File.createTempFile("chart", ".csv");
		csv.deleteOnExit();
		sr.toCSV(csv.getPath());
		List<String> rows = Files.readAllLines(csv.toPath());
		// There is one row per flight point and no header row.
		assertEquals(sr.getNumFlightPoints(), rows.size());
		// Every 50th row is checked: X in the first column, the first primary trace's Y in the
		// second, to 0.01.
		for (int i = 0; i < rows.size(); i += 50) {
			String[] v = rows.get(i).split(",");
			assertEquals(sr.getPrimaryTraces().get(0).getXAtIndex(i), Double.parseDouble(v[0]), 1e-2);
			assertEquals(sr.getPrimaryTraces().get(0).getYAtIndex(i), Double.parseDouble(v[1]), 1e-2);
		}
	}

	static javax.swing.JMenuItem saveItem(ChartFrameSELVINIA chart) {
		// Returns the popup's "Save to File..." item, or null if the menu has none.
		for (java.awt.Component x : chart.getChartPanel().getPopupMenu().getComponents()) {
			if (x instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) x).getText().equals("Save to File..."))
				return (javax.swing.JMenuItem) x;
		}
		return null;
	}
}
