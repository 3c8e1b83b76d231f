/*
 * Runs the same radial VOR flight twice, at speeds 70 and 140, and charts each run with the FAA
 * filter selected. It then checks that the bends and roughness series end earlier on the faster
 * run. The gap is the difference in speed, per hour converted to per second, times 17.5. The
 * view's filter is switched for the run and put back afterwards.
 */
package selvinia.DataStructures.GraphPTS.Charts.VOR;

import static org.junit.Assert.*;

import org.junit.Test;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.PreTraceVOR;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.ILSCalcQueue;
import selvinia.SELVINIAView;
import selvinia.ScatterersTest;
import selvinia.VORRunTest;
import selvinia.ViewFixture;

public class XYLineChartNAVAIDVORRadialTest {

	@Test
	public void faaBendsAndRoughnessAreMovedBackByHalfTheFilterTimeAtTheSpeedOfTheRadialFlown() throws Exception {
		SELVINIAView v = ViewFixture.view();
		ViewFixture.onEDT(() -> v.newModel("vor"));
		NPPMVOR m = (NPPMVOR) v.navModel;
		FPVORFlight radial = new FPVORFlight();
		radial.setFlightType("Radial");
		((FPVOR) m.getFlightParameters()).getFlights().add(radial);
		((FPVOR) m.getFlightParameters()).setSelectedType(FPVORFlight.FLIGHT_TYPE_RADIAL);
		PreTraceVOR t = new PreTraceVOR();
		t.initializeToVORDefaults();
		m.getTraces().add(t);
		// The view comes from the ViewFixture that the other tests also use, so the filter in
		// place before is kept and restored in the finally block.
		SELVINIAView.VORFilter filter = v.vorFilter;
		v.vorFilter = SELVINIAView.VORFilter.FAA;
		try {
			XYLineChartNAVAIDVOR[] c = new XYLineChartNAVAIDVOR[2];
			for (int k = 0; k < 2; k++) {
				// The lambda below needs an effectively final copy of the loop index.
				int i = k;
				radial.setSpeed(70 * (k + 1));
				SimulationResults sr = m.processCalculationInstance(new ILSCalcQueue().new CalcInstance(v.datFilePath, "vorRadialChart", m, VORRunTest.NO_CALLBACK));
				ScatterersTest.onEDT(() -> {
					ChartFrameSELVINIA f = sr.toGraph(m, false);
					c[i] = (XYLineChartNAVAIDVOR) f.getChartPanel().getChart();
					// The getters are called while the frame is still open. The asserts after the
					// loop read the chart's roughness and bends series.
					c[i].getMaxBendValue();
					c[i].getMaxRoughnessValue();
					f.dispose();
				});
			}
			// (140 − 70) / 3600 × 17.5 ≈ 0.3403. The slower run, c[0], ends further out, so its
			// max X minus the faster run's is positive.
			double delay = (140 - 70) / 3600.0 * 17.5;
			assertEquals(delay, c[0].roughness.getMaxX() - c[1].roughness.getMaxX(), 1e-9);
			assertEquals(delay, c[0].bends.getMaxX() - c[1].bends.getMaxX(), 1e-9);
		} finally {
			v.vorFilter = filter;
		}
	}
}
