/*
 * Runs DME models through the calculation queue and checks the point file each run leaves behind.
 * Each line of that file holds an x value and then an error value, which xy and maxAbsError read.
 * In the first test, a radial past a metal plate gives a non-zero error, and the error drops to
 * exactly zero once the plate group is switched off. The second test checks that orbit charts for
 * each of the first five suffixes open on a -40 to 40 domain while axes persistence is on. The
 * third test applies the 95 percent rule to point files written by hand.
 */
package selvinia;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.junit.Test;

import selvinia.DataStructures.FlightParameters.FPDMEFlightOrbit;
import selvinia.DataStructures.FlightParameters.FPDMEFlightRadial;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.Scatterers.SCPlateDME;
import selvinia.DataStructures.Scatterers.ScattererGroupDMEPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceDME;
import selvinia.DataStructures.Traces.PreTraceDME;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsDME;

public class DMERunTest {

	@Test
	public void aRadialPastOnePlateHasAStaticUplinkErrorThatGoesWhenThePlateIsNotInUse() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("dme"));
		NPPMDME m = (NPPMDME) view.navModel;
		FPDMEFlightRadial fp = (FPDMEFlightRadial) m.getFlightParameters();
		fp.setStartDistNMI(2.0);
		fp.setEndDistNMI(0.5);
		PreTraceDME t = new PreTraceDME();
		t.initializeToDMEDefaults();
		m.getTraces().add(t);
		// a metal wall 1000 ft beside the radial
		ScattererGroupDMEPlates g = new ScattererGroupDMEPlates();
		g.getScattererPlates().add(new SCPlateDME(3000, 1000, 9000, 1000, 0, 50, 0, "hangar", 0, "Metal"));
		ScattererGroupInstanceDME sgi = new ScattererGroupInstanceDME(g);
		m.getScattererGroupInstancesDME().add(sgi);

		SimulationResults sr = run(m);
		// Reads the point file the run wrote under the first DME prefix and second suffix. It has
		// one line per flight point, so its first and last x values must be the radial's 2.0 and
		// 0.5 NM ends.
		List<String> lines = Files.readAllLines(Paths.get(NPPMDME.DME_PREFIXES[0] + NPPMDME.DME_SUFFIXES[1]));
		assertEquals(lines.size(), sr.getNumFlightPoints());
		assertEquals(2.0, xy(lines.get(0))[0], 1e-3);
		assertEquals(0.5, xy(lines.get(lines.size() - 1))[0], 1e-3);
		// An error magnitude above 1 anywhere on the radial shows that the plate reaches the
		// trace.
		assertTrue(maxAbsError(lines) > 1.0);

		// The instance is switched off but stays in the model, so the second run rewrites the same
		// file and the check uses zero tolerance.
		sgi.isInUse(false);
		run(m);
		assertEquals(0.0, maxAbsError(Files.readAllLines(Paths.get(NPPMDME.DME_PREFIXES[0] + NPPMDME.DME_SUFFIXES[1]))), 0.0);
	}

	@Test
	public void orbitChartsOpenOnTheirDefaultAngleRangeWhileAxesAreMaintained() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("dme"));
		NPPMDME m = (NPPMDME) view.navModel;
		m.setFlightParameters(new FPDMEFlightOrbit());
		PreTraceDME t = new PreTraceDME();
		t.initializeToDMEDefaults();
		m.getTraces().add(t);
		run(m);
		// Turned on after the run, and the finally block clears it again even if an assertion
		// fails, so the view is not left with the flag set.
		view.useAxesPersistance = true;
		try {
			for (int k = 0; k < 5; k++) {
				String suffix = NPPMDME.DME_SUFFIXES[k];
				// This one-element holder lets the lambda, which runs on the event thread, hand
				// the range back to the test thread.
				Range[] x = { null };
				ScatterersTest.onEDT(() -> {
					ChartFrameSELVINIA f = new SimulationResultsDME(m, NPPMDME.DME_PREFIXES[0], suffix).toGraph(m, false);
					x[0] = ((XYPlot) f.getChartPanel().getChart().getPlot()).getDomainAxis().getRange();
					// Each chart frame is disposed before the next suffix, so only one is open at
					// a time.
					f.dispose();
				});
				assertEquals(suffix, new Range(-40, 40), x[0]);
			}
		} finally {
			view.useAxesPersistance = false;
		}
	}

	@Test
	public void theNinetyFivePercentTestWeighsTheTimeOutOfToleranceAgainstTheWholeFlight() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("dme"));
		NPPMDME m = (NPPMDME) view.navModel;
		String prefix = Files.createTempDirectory("dme95") + "/DMEUPLNK";
		// With two points out of 101 (i = 20 and 21, at 1.80 and 1.79 NM) the rule passes. With
		// sixty points, i = 20 to 79, more than half the flight is out and the rule fails.
		assertTrue(percentTest(m, prefix, 2));
		assertFalse(percentTest(m, prefix, 60));
	}

	// a radial of 101 points from 2 NM to 1 NM whose error is 2000 ft (beyond the 1215 ft tolerance) over the given number of points
	private static boolean percentTest(NPPMDME m, String prefix, int pointsOut) throws Exception {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i <= 100; i++)
			s.append(2.0 - i * 0.01).append(" ").append(i >= 20 && i < 20 + pointsOut ? 2000 : 0).append("\n");
		Files.write(Paths.get(prefix + NPPMDME.DME_SUFFIXES[1]), s.toString().getBytes());
		return new SimulationResultsDME(m, prefix, NPPMDME.DME_SUFFIXES[1]).getDMEMaximumValues().passes95PercentRule;
	}

	// runs the model through the calculation queue, as the Run menu does
	private static SimulationResults run(NPPMDME m) throws Exception {
		// An array holder is used because the anonymous callback can only write through an
		// effectively final variable.
		final SimulationResults[] result = { null };
		ILSCalcQueue q = new ILSCalcQueue();
		q.addDefaultInstanceToQueue(Files.createTempDirectory("dme") + "/", "dmerun", m, new CalcCallbackEntity() {
			public void CalcCallback(SimulationResults sr, String func, String name, ZoneRangeCalculator.TolerenceBias cb) {
				result[0] = sr;
			}

			public void setValue(int dat) {
			}
		});
		// The queue must report success and must also have delivered results through the callback,
		// so a failed run stops here rather than on a later null.
		assertTrue(q.process());
		assertNotNull(result[0]);
		return result[0];
	}

	private static double[] xy(String line) {
		// Trimming first keeps a leading blank from becoming an empty first field.
		String[] s = line.trim().split("\\s+");
		return new double[] { Double.parseDouble(s[0]), Double.parseDouble(s[1]) };
	}

	private static double maxAbsError(List<String> lines) {
		// Because max starts at zero, an empty file yields 0.
		double max = 0;
		for (String l : lines)
			max = Math.max(max, Math.abs(xy(l)[1]));
		return max;
	}
}
