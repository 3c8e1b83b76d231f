/*
 * Drives the localizer tab's fields as a user would, saves the model, and checks both the written
 * text and the reopened facility. A second test checks the tailored course width against a course
 * 700 ft wide at the threshold.
 */
package selvinia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import javax.swing.JTextField;
import org.junit.Test;

import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizer;

public class LocalizerModelTest {

	/**
	 * Sets the text and fires the field's action, as pressing Enter does, so the field's own
	 * handler takes the value.
	 */
	static void type(JTextField t, String text) {
		t.setText(text);
		t.postActionEvent();
	}

	@Test
	public void facilityAndArrayEditedInTheTabAreSavedAndKeptOnReopening() throws Exception {
		SELVINIAView v = ViewFixture.view();
		File f = File.createTempFile("localizer", ".dat");
		f.deleteOnExit();
		ScatterersTest.onEDT(() -> {
			v.newModel("localizer");
			SELVINIAViewLocalizerModel t = (SELVINIAViewLocalizerModel) v.getTabs().getSelectedComponent();
			type(t.jtxtRwyLen, "9000 ft");
			type(t.jtxtSetbackCO, "300 m");
			type(t.jtxtThresholdElev, "812 ft");
			// abc is not a length, so the width keeps its 150.0 ft, as checked right below.
			type(t.jtxtRwyWidth, "abc");
			t.jCboFreqLoc.setSelectedItem(110.3);
			t.jCboArrayType.setSelectedItem("CE8-4");
			assertEquals("150.0 ft", t.jtxtRwyWidth.getText());
			assertTrue(v.saveModelToFile(f.getPath()));
		});
		String dat = new String(Files.readAllBytes(f.toPath()));
		// The file opens with the system block, followed by the frequency chosen in the combo box.
		assertTrue(dat.startsWith("SY System Parameters\n\tloc ce Automatic perfect\n\t110.3 "));
		// the course array stands the setback (300 m) beyond the far end of the 9000 ft runway; the width stayed
		assertTrue(dat.contains("\t8 w lin deg CE8-4\n\t-9984.252 0.0 8.0 0.0 0\n"));
		assertTrue(dat.contains("\n1000.0  0.0  150.0\n"));

		// showing the reopened model (its controllers are made anew) changes none of it
		ScatterersTest.onEDT(() -> v.setNavModel(v.loadModelFromFile(f.getPath())));
		FILocalizer fi = (FILocalizer) v.navModel.getFacilityInfo();
		assertEquals(110.3, fi.getAntennaArray().getFrequencyInMhz(), 1e-9);
		assertEquals("CE8-4", fi.getAntennaArray().getFileNameAbbrev());
		assertEquals(9000.0, fi.getRunway().getRwyLenFt(), 1e-9);
		// The 300 m come back as 984.252 ft (300 / 0.3048), the same value written above as -(9000
		// + 984.252) = -9984.252.
		assertEquals(984.252, fi.getAntennaArray().getAADataCourse().getSetBackFt(), 1e-3);
		assertEquals(812.0, fi.getThresholdElevFt(), 1e-9);
	}

	@Test
	public void tailoredCourseWidthIs700FtWideAtTheThreshold() throws Exception {
		SELVINIAView v = ViewFixture.view();
		ScatterersTest.onEDT(() -> v.newModel("localizer"));
		NPPMLocalizer loc = (NPPMLocalizer) v.navModel;
		FILocalizer fi = (FILocalizer) loc.getFacilityInfo();
		// Distance from the course array to the threshold: runway length plus setback.
		double toThresholdFt = fi.getRunway().getRwyLenFt() + fi.getAntennaArray().getAADataCourse().getSetBackFt();
		// Half of 700 ft is 350 ft, so the full width is 2 atan(350 / d) in degrees; for d = 10000
		// ft that is about 4.01 degrees.
		assertEquals(2 * Math.toDegrees(Math.atan(350.0 / toThresholdFt)), loc.getTailoredCourseWidth(false), 1e-3);
	}
}
