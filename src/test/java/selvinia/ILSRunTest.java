package selvinia;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;

import Geom.Vec3;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS1Approach;
import selvinia.DataStructures.FlightParameters.FPILS2Approach;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameNAVAIDILS1;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameNAVAIDILS2;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences2Localizer;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences3Localizer;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.Category;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.TolerenceBias;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.DataStructures.Traces.Results.SimulationResults;

/** Run > Run on a small localizer and glideslope model: the queue, the engine stand-in, ILSPost, the .PTS and the chart. */
public class ILSRunTest {

	/** A new model of the kind with one uncorrected CDI trace and the given flight profile. */
	public static NPPM model(SELVINIAView view, String kind) throws Exception {
		ViewFixture.onEDT(() -> view.newModel(kind));
		NPPM m = view.navModel;
		PreTraceLocalizerOrGlideslope t = new PreTraceLocalizerOrGlideslope();
		if (kind.equals("localizer"))
			t.initializeToLocalizerDefaults((FILocalizer) m.getFacilityInfo());
		else
			t.initializeToGlideslopeDefaults((FIGlideslope) m.getFacilityInfo());
		t.setCorrection("None");
		m.getTraces().add(t);
		return m;
	}

	/** Runs the view's model as Run > Run does and returns the chart it shows. */
	public static ChartFrameSELVINIA runAndWaitForChart(SELVINIAView view) throws Exception {
		new File(view.datFilePath + view.getDatFilePrefix() + ".PTS").delete();
		ArrayList<Frame> before = new ArrayList<Frame>(java.util.Arrays.asList(Frame.getFrames()));
		ViewFixture.onEDT(() -> view.runSimulation(false));
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof ChartFrameSELVINIA && f.isVisible() && !before.contains(f))
					return (ChartFrameSELVINIA) f;
			}
			Thread.sleep(100);
		}
		fail("no chart after the run");
		return null;
	}

	public static SimulationResults pts(SELVINIAView view, NPPM m) {
		SimulationResults sr = new SimulationResults(m);
		sr.fromPTSFile(view.datFilePath + view.getDatFilePrefix() + ".PTS");
		return sr;
	}

	/** Gives the model a clearance orbit (ILS1) from one azimuth to another. */
	static void orbit(NPPM m, double startDeg, double stopDeg, double incDeg) {
		FPILS1Approach fp = new FPILS1Approach((FILocalizerOrGlideslope) m.getFacilityInfo());
		fp.setAzimuthAtStartDeg(startDeg);
		fp.setAzimuthAtStopDeg(stopDeg);
		fp.setAngularIncrementDeg(incDeg);
		m.setFlightParameters(fp);
	}

	static int flightPoints(NPPM m) throws Exception {
		ArrayList<Vec3> pos = new ArrayList<Vec3>(), vel = new ArrayList<Vec3>();
		((FPLocalizerOrGlideslope) m.getFlightParameters()).generatePoints(pos, vel);
		return pos.size();
	}

	/** CDI at the point whose x is nearest the given angle. */
	static double cdiAt(SimulationResults sr, double deg) {
		int best = 0;
		for (int i = 0; i < sr.getNumFlightPoints(); i++) {
			if (Math.abs(sr.getPrimaryTraces().get(0).getXAtIndex(i) - deg) < Math.abs(sr.getPrimaryTraces().get(0).getXAtIndex(best) - deg))
				best = i;
		}
		return sr.getPrimaryTraces().get(0).getYAtIndex(best);
	}

	@Test
	public void localizerOrbitAcrossTheCourseGivesCdiOfOppositeSignsOnEachSide() throws Exception {
		SELVINIAView view = ViewFixture.view();
		NPPM m = model(view, "localizer");
		orbit(m, 5, -5, 0.5);

		ChartFrameSELVINIA chart = runAndWaitForChart(view);
		assertTrue(chart instanceof ChartFrameNAVAIDILS1);
		SimulationResults sr = pts(view, m);
		assertEquals(21, flightPoints(m));
		assertEquals(21, sr.getNumFlightPoints());
		// CDI > 0 where 150 Hz leads: the positive azimuth side (XYLineChartNAVAIDILS1's +150 uA tolerance and "150Hz" label)
		assertTrue("" + cdiAt(sr, 2), cdiAt(sr, 2) > 20);
		assertTrue("" + cdiAt(sr, -2), cdiAt(sr, -2) < -20);
		ViewFixture.onEDT(() -> chart.dispose());
	}

	@Test
	public void glideslopeElevationSweepGivesCdiOfOppositeSignsAboveAndBelowThePathAndZeroOnIt() throws Exception {
		SELVINIAView view = ViewFixture.view();
		NPPM m = model(view, "glideslope");
		FPILS2Approach fp = new FPILS2Approach((FILocalizerOrGlideslope) m.getFacilityInfo());
		fp.setElevationAtStartDeg(4.5);
		fp.setElevationAtStopDeg(1.5);
		m.setFlightParameters(fp);

		ChartFrameSELVINIA chart = runAndWaitForChart(view);
		assertTrue(chart instanceof ChartFrameNAVAIDILS2);
		SimulationResults sr = pts(view, m);
		assertEquals(flightPoints(m), sr.getNumFlightPoints());
		// 150 Hz below the path: CDI > 0 below (fly up), < 0 above, so PatternB's -75 uA point lies above its +75 uA point
		assertTrue("" + cdiAt(sr, 4), cdiAt(sr, 4) < -20);
		assertTrue("" + cdiAt(sr, 2), cdiAt(sr, 2) > 20);
		assertTrue("" + sr.getWidth(0), sr.getWidth(0) > 0);
		// the CDI crosses zero on the 3 deg glide path the antenna heights were set for (the chart's "Angle")
		assertEquals(3.0, sr.getAngle(0), 0.1);
		ViewFixture.onEDT(() -> chart.dispose());
	}

	@Test
	public void orbitWithTheCourseSBOPhaseReversedFindsTheClearanceMinimaOnTheMirroredSides() throws Exception {
		SELVINIAView view = ViewFixture.view();
		NPPM m = model(view, "localizer");
		orbit(m, 35, -35, 1);
		((PreTraceLocalizerOrGlideslope) m.getTraces().get(0)).setCrsSBOPhase(180);

		ChartFrameSELVINIA chart = runAndWaitForChart(view);
		SimulationResults sr = pts(view, m);
		// the CDI falls with azimuth: the 90 Hz minimum is on the negative side, the 150 Hz one on the positive
		assertTrue("" + cdiAt(sr, 2), cdiAt(sr, 2) < 0);
		assertTrue("" + sr.get90HzValue(0), sr.get90HzValue(0) < 1000);
		assertTrue("" + sr.get90HzLoc(0), sr.get90HzLoc(0) > -35 && sr.get90HzLoc(0) < -10);
		assertTrue("" + sr.get150HzValue(0), sr.get150HzValue(0) < 1000);
		assertTrue("" + sr.get150HzLoc(0), sr.get150HzLoc(0) >= 10 && sr.get150HzLoc(0) <= 35);
		ViewFixture.onEDT(() -> chart.dispose());
	}

	@Test
	public void localizerOnlyAndSdfTolerancesHaveALowerLineAndTheBackCourseAlignmentAreaIsInMiles() throws Exception {
		SELVINIAView view = ViewFixture.view();
		NPPM m = model(view, "localizer");
		SimulationResults sr = new SimulationResults(m);
		ArrayList<ArrayList<Point2D.Double>> zone2 = new Tolerences2Localizer().getAllTolerences(Category.LOCALIZER_ONLY, m, sr, TolerenceBias.NONE, 0);
		assertEquals(30, zone2.get(0).get(0).y, 1e-9);
		assertEquals(-30, zone2.get(1).get(0).y, 1e-9);
		ArrayList<ArrayList<Point2D.Double>> zone3 = new Tolerences3Localizer().getAllTolerences(Category.SDF_CENTERLINE, m, sr, TolerenceBias.NONE, 0);
		assertEquals(20, zone3.get(0).get(0).y, 1e-9);
		assertEquals(-20, zone3.get(1).get(0).y, 1e-9);

		((FPLocalizerOrGlideslope) m.getFlightParameters()).setApproachTypeToBackCourse();
		double setbackNmi = ((FILocalizer) m.getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt() / 6076.11549;
		assertEquals(2 + setbackNmi, ZoneRangeCalculator.getAlignmentAreaStart(m), 1e-9);
		assertEquals(1 + setbackNmi, ZoneRangeCalculator.getAlignmentAreaEnd(m), 1e-9);
	}
}
