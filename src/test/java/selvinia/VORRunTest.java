/*
 * Builds VOR models on the view and runs them straight through processCalculationInstance with a
 * callback that ignores everything. The .PRN each run writes is parsed into rows of x, bearing
 * error, direct, scattered and total values. The orbit test compares a run without scatterers
 * against one with a plate group loaded from a file, runs the roughness filter on the resulting
 * errors, and then turns the group off. The other tests check that the VOR type combo box sets the
 * counterpoise radius and that a model with no flights yields no chart.
 */
package selvinia;

import static org.junit.Assert.*;

import Base.NAVAIDUtil;
import Geom.Vec3;

import java.util.ArrayList;
import javax.swing.JComboBox;
import org.junit.Test;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupVORPlates;
import selvinia.DataStructures.Traces.PreTraceVOR;
import selvinia.DataStructures.Traces.Results.SimulationResults;

/** A small VOR model run through NPPMVOR.processCalculationInstance and the engine stand-in. */
public class VORRunTest {

	/**
	 * Both methods are empty, so results reach the tests only through processCalculationInstance's
	 * return value.
	 */
	public static final CalcCallbackEntity NO_CALLBACK = new CalcCallbackEntity() {
		public void CalcCallback(SimulationResults sr, String func, String name, ZoneRangeCalculator.TolerenceBias cb) {
		}

		public void setValue(int dat) {
		}
	};

	/** Rows (x; brg error; direct; scattered; total) of the .PRN's only segment. */
	static ArrayList<double[]> run(NPPMVOR m) {
		String prefix = "vorRunTest";
		// CalcInstance is an inner class, so it is created from a fresh queue. The fixed prefix in
		// the view's datFilePath means each run overwrites the same .PRN.
		SimulationResults sr = m.processCalculationInstance(new ILSCalcQueue().new CalcInstance(SELVINIAApp.getSELVINIAView().datFilePath, prefix, m, NO_CALLBACK));
		assertNotNull(sr);
		// Splitting on the quoted Segment marker leaves the text before the first segment in
		// element 0, so exactly two elements means one segment.
		String[] segments = NAVAIDUtil.readASCIITextFile(SELVINIAApp.getSELVINIAView().datFilePath + prefix + ".PRN").split("\"   Segment\"");
		assertEquals("one segment: the active flights of the selected type only", 2, segments.length);
		String[] lines = segments[1].trim().split("\n");
		// The third semicolon field of the segment's second line is the point count, and data rows
		// start at the fourth line.
		int n = Integer.parseInt(lines[1].split(";")[2].trim());
		assertEquals(n, sr.getNumFlightPoints());
		ArrayList<double[]> rows = new ArrayList<double[]>();
		for (int i = 0; i < n; i++) {
			String[] f = lines[3 + i].split(";");
			double[] r = new double[f.length];
			for (int k = 0; k < f.length; k++)
				r[k] = Double.parseDouble(f[k].trim());
			rows.add(r);
		}
		return rows;
	}

	@Test
	public void orbitHasNoBearingErrorWithoutScattererAndSomeWithAPlateGroup() throws Exception {
		SELVINIAView v = ViewFixture.view();
		ViewFixture.onEDT(() -> v.newModel("vor"));
		NPPMVOR m = (NPPMVOR) v.navModel;
		FPVORFlight orbit = ((FPVOR) m.getFlightParameters()).getFlights().get(0);
		// A 2 degree step from 0 to 360 gives 360 / 2 + 1 = 181 points, as checked below.
		orbit.setStepSizeDegOrNMI(2.0);
		FPVORFlight radial = new FPVORFlight();
		// The added radial is not counted in the one segment run expects, and all 181 rows come
		// from the orbit.
		radial.setFlightType("Radial");
		((FPVOR) m.getFlightParameters()).getFlights().add(radial);
		PreTraceVOR t = new PreTraceVOR();
		t.initializeToVORDefaults();
		m.getTraces().add(t);

		ArrayList<double[]> clean = run(m);
		assertEquals(181, clean.size());
		assertEquals(0.0, clean.get(0)[0], 1e-6);
		assertEquals(360.0, clean.get(180)[0], 1e-6);
		for (double[] r : clean) {
			// Without scatterers, the bearing error and scattered fields must be exactly zero
			// while the direct field is positive.
			assertEquals(0.0, r[1], 0.0);
			assertEquals(0.0, r[3], 0.0);
			assertTrue(r[2] > 0);
		}

		ScattererGroupInstanceVOR g = new ScattererGroupInstanceVOR(ScattererGroupVORPlates.loadFromFileILSorVORorDMEtoVOR("./para/747.psc"));
		// This offset puts the group about 2000 ft from the origin, since 1000² + 1732² ≈ 2000².
		g.setOffsetFt(new Vec3(1000, 1732, 0));
		g.isInUse(true);
		m.getScattererGroupInstancesVOR().add(g);
		ArrayList<double[]> withPlates = run(m);
		double maxErr = 0;
		for (int i = 0; i < withPlates.size(); i++) {
			// The x values must match the clean run point for point, so any change is in the
			// signals, not the sampling.
			assertEquals(clean.get(i)[0], withPlates.get(i)[0], 1e-9);
			assertTrue(withPlates.get(i)[3] > 0);
			maxErr = Math.max(maxErr, Math.abs(withPlates.get(i)[1]));
		}
		assertTrue("the plates bend the bearing: " + maxErr, maxErr > 0.01);
		ArrayList<Double> err = new ArrayList<Double>(), rough = new ArrayList<Double>();
		// rough gets one zero per row so that it has the same length as err before filter is
		// called.
		withPlates.forEach(r -> { err.add(r[1]); rough.add(0.0); });
		new TortaTec.FIAPARS().filter(null, err, null, rough, 0.02, 0.1);
		// The roughness must be non-zero somewhere and never NaN.
		assertTrue("the NAV CANADA roughness of a flight shorter than its 305-point window", rough.stream().anyMatch(d -> d != 0) && rough.stream().noneMatch(d -> d.isNaN()));

		// The group is turned off but stays in the model, and every bearing error must come back
		// to exactly zero.
		g.isInUse(false);
		for (double[] r : run(m))
			assertEquals("a group not in use scatters nothing", 0.0, r[1], 0.0);
	}

	@Test
	public void typeSwapsTheDefaultCounterpoiseRadiusBothWaysAndKeepsACustomOne() throws Exception {
		SELVINIAView v = ViewFixture.view();
		ViewFixture.onEDT(() -> v.newModel("vor"));
		FIVOR fi = (FIVOR) v.navModel.getFacilityInfo();
		// The combo box is found by its component name on the view's frame, and each selection
		// change below runs on the event thread.
		JComboBox type = FlightProfileAndTracesTest.find(v.getFrame(), "jComboBoxVORType");
		ViewFixture.onEDT(() -> type.setSelectedItem("Doppler"));
		assertEquals(90.0, fi.getCounterpoisePosRadiusFt(), 0);
		ViewFixture.onEDT(() -> type.setSelectedItem("Conventional"));
		assertEquals(26.0, fi.getCounterpoisePosRadiusFt(), 0);
		// A radius other than the type defaults is kept when the type is switched back to Doppler.
		fi.setCounterpoisePosRadiusFt(40.0);
		ViewFixture.onEDT(() -> type.setSelectedItem("Doppler"));
		assertEquals(40.0, fi.getCounterpoisePosRadiusFt(), 0);
	}

	@Test
	public void resultsOfAVORModelWithoutFlightsGiveNoChart() throws Exception {
		SELVINIAView v = ViewFixture.view();
		ViewFixture.onEDT(() -> v.newModel("vor"));
		NPPMVOR m = (NPPMVOR) v.navModel;
		((FPVOR) m.getFlightParameters()).getFlights().clear();
		assertNull(new SimulationResults(m).toGraph(m, false));
	}
}
