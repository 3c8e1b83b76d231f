/*
 * Checks how an airport data sheet, parsed from key=value text, is applied to an ILS model. Its
 * values land in the facility, and the sheet shows in the localizer tab, survives Save and Open,
 * and can be removed. Missing or unreadable values leave fields alone, and a VOR model refuses a
 * sheet.
 */
package selvinia.JCCBI;

import static org.junit.Assert.*;

import java.io.File;
import javax.swing.JButton;
import javax.swing.JTextArea;
import org.junit.Test;

import selvinia.FlightProfileAndTracesTest;
import selvinia.ScatterersTest;
import selvinia.SELVINIAView;
import selvinia.ViewFixture;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;

public class AirportSelviniaDataSheetTest {

	@Test
	public void aSheetAppliedToALocalizerLandsInTheFacilityAndCanBeCleared() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("localizer"));
		// Keys are matched regardless of case and of spaces around '=', as af_lc_off = 12.5 shows,
		// and AF_TH_LATLON carries latitude then longitude.
		AirportSelviniaDataSheet ds = new AirportSelviniaDataSheet("# KSEL\nAF_FREQ=110.3\naf_lc_off = 12.5\nLC_LOC_RE=1050\nGS_DIST_TH_PT_C=1100\nAP_TH_ELEV=812\nAF_TH_LATLON=39.5, -82.25\n");
		boolean[] applied = new boolean[1];
		ViewFixture.onEDT(() -> applied[0] = view.navModel.applySELVINIADataSheetToNPPMModel(ds));

		assertTrue(applied[0]);
		FILocalizer fi = (FILocalizer) view.navModel.getFacilityInfo();
		assertEquals(110.3, fi.getAntennaArray().getFrequencyInMhz(), 1e-9);
		assertEquals(12.5, fi.getAntennaArray().getAADataCourse().getOffsetFt(), 1e-9);
		assertEquals(1050, fi.getAntennaArray().getAADataCourse().getSetBackFt(), 1e-9);
		assertEquals(1100, fi.getILSptCInFt(), 1e-9);
		assertEquals(812, fi.getThresholdElevFt(), 1e-9);
		assertEquals(39.5, fi.getThresholdLatLng().getLatitude(), 1e-9);
		assertEquals(-82.25, fi.getThresholdLatLng().getLongitude(), 1e-9);
		// The facility keeps the very sheet object, not an equal copy.
		assertSame(ds, fi.getMostRecentlyAppliedAirNavDataSheet());
		// the localizer tab's box shows it, also after Save and Open; its remove button forgets it
		JTextArea box = FlightProfileAndTracesTest.find(view.getTabs(), "jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet");
		assertEquals(ds.toString(), box.getText());
		File f = File.createTempFile("sheet", ".dat");
		f.deleteOnExit();
		// The model is saved while the sheet is still set and only then is the sheet removed, so
		// reopening the file below brings it back into the box.
		ViewFixture.onEDT(() -> {
			assertTrue(view.saveModelToFile(f.getPath()));
			FlightProfileAndTracesTest.<JButton>find(view.getTabs(), "jButLocRemoveMostRecentArptSelviniaDatasheet").doClick();
		});
		assertNull(fi.getMostRecentlyAppliedAirNavDataSheet());
		assertEquals("", box.getText());
		// ScatterersTest.onEDT is used here so that an exception thrown while opening reaches the
		// test thread.
		ScatterersTest.onEDT(() -> view.setNavModel(view.loadModelFromFile(f.getPath())));
		assertEquals(ds.toString(), box.getText());
	}

	/**
	 * A glideslope takes point C from the sheet but keeps its elevation and frequency, because
	 * 'unknown' and an empty value cannot be read. A VOR model returns false and records no sheet.
	 */
	@Test
	public void fieldsTheSheetLacksOrCannotReadLeaveTheModelAloneAndOnlyILSModelsTakeASheet() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("glideslope"));
		FIGlideslope fi = (FIGlideslope) view.navModel.getFacilityInfo();
		double elev = fi.getThresholdElevFt();
		double freq = fi.getAntennaArray().getFrequencyInMhz();
		ViewFixture.onEDT(() -> view.navModel.applySELVINIADataSheetToNPPMModel(new AirportSelviniaDataSheet("GS_DIST_TH_PT_C=1100\nAP_TH_ELEV=unknown\nAF_FREQ=\n")));
		assertEquals(1100, fi.getILSptCInFt(), 1e-9);
		assertEquals(elev, fi.getThresholdElevFt(), 1e-9);
		assertEquals(freq, fi.getAntennaArray().getFrequencyInMhz(), 1e-9);

		ViewFixture.onEDT(() -> view.newModel("vor"));
		assertFalse(view.navModel.applySELVINIADataSheetToNPPMModel(new AirportSelviniaDataSheet("AP_TH_ELEV=812\n")));
		assertNull(view.navModel.getFacilityInfo().getMostRecentlyAppliedAirNavDataSheet());
	}
}
