/*
 * Sets the glide path angle in the glideslope tab and checks where the capture effect array's
 * three antennas are placed, what the tab shows and what the saved .dat holds. With a NULL_REF
 * array, a height ratio and the auto-adjust button, it checks that committing the same angle again
 * keeps the adjusted heights. Changing the frequency updates the tab's clearance frequency and
 * antenna height fields.
 */
package selvinia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import javax.swing.JButton;
import org.junit.Test;

import Base.NAVAIDUtil;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;

public class GlideslopeModelTest {

	@Test
	public void glidePathAngleSetInTheTabPlacesTheAntennasAndIsSaved() throws Exception {
		SELVINIAView v = ViewFixture.view();
		File f = File.createTempFile("glideslope", ".dat");
		f.deleteOnExit();
		ScatterersTest.onEDT(() -> {
			v.newModel("glideslope");
			LocalizerModelTest.type(v.getGlideslopeTab().jtxtGSGlidePathAngle, "2.5 deg");
			assertTrue(v.saveModelToFile(f.getPath()));
		});
		FIGlideslope fi = (FIGlideslope) v.navModel.getFacilityInfo();
		double freq = fi.getCurrentFrequencyMhz();
		ArrayList<AEEntry> co = fi.getAntennaArray().getAADataCourse().getArrayEntries();
		// capture effect array: middle antenna at 492 / (sin(angle) * MHz) ft, the lower at half, the upper at three halves of it
		double middle = 492 / (Math.sin(Math.toRadians(2.5)) * freq);
		assertEquals(middle / 2, co.get(0).getPosInFt(freq).z, 1e-6);
		assertEquals(middle, co.get(1).getPosInFt(freq).z, 1e-6);
		assertEquals(middle * 1.5, co.get(2).getPosInFt(freq).z, 1e-6);
		// The tab shows the middle height rounded to two decimals, with " ft".
		assertEquals("33.85 ft", v.getGlideslopeTab().jTextFieldGlideslopeMiddleZ.getText());
		String dat = new String(Files.readAllBytes(f.toPath()));
		// The .dat stores the angle as its own line and each array entry in its toString form.
		assertTrue(dat.contains("\nAAGlideslopeGlidePathAngleDeg=2.5\n"));
		assertTrue(dat.contains("\n" + co.get(2).toString() + "\n"));
	}

	@Test
	public void adjustStandsWhenTheSameAngleIsCommittedAgainAndTheTabFollowsTheFrequency() throws Exception {
		SELVINIAView v = ViewFixture.view();
		SELVINIAViewGlideslopeModel t = v.getGlideslopeTab();
		ScatterersTest.onEDT(() -> {
			v.newModel("glideslope");
			// NULL_REF with a height ratio of 2.5 and a 3 deg angle, then the auto-adjust button
			// sets the heights.
			t.jCboArrayTypeCOGS.setSelectedItem("NULL_REF");
			LocalizerModelTest.type(t.jtxtGSAntennaHeightRatio, "2.5");
			LocalizerModelTest.type(t.jtxtGSGlidePathAngle, "3 deg");
			FlightProfileAndTracesTest.<JButton>find(t, "jtxtGSAutoAdjustNoSetback").doClick();
			// the focus leaving the angle field after the button commits the same angle again
			t.jtxtGSGlidePathAngle.postActionEvent();
		});
		FIGlideslope fi = (FIGlideslope) v.navModel.getFacilityInfo();
		ArrayList<AEEntry> co = fi.getAntennaArray().getAADataCourse().getArrayEntries();
		// After the angle is committed again, the lower antenna is still the upper one's height
		// divided by 2.5.
		assertEquals(co.get(1).getPosInFt(fi.getCurrentFrequencyMhz()).z / 2.5, co.get(0).getPosInFt(fi.getCurrentFrequencyMhz()).z, 1e-6);

		ScatterersTest.onEDT(() -> t.jCboFreqGS.setSelectedItem(333.8));
		// The clearance frequency text uses three decimals, and the upper height text uses two
		// decimals at the new 333.8 MHz.
		assertEquals(NAVAIDUtil.roundToXDecimalPoints(fi.getAntennaArray().getFrequencyCLInMhz(), 3) + " MHz", t.jtxtFrequencyCLGS.getText());
		assertEquals(NAVAIDUtil.roundToXDecimalPoints(co.get(1).getPosInFt(333.8).z, 2) + " ft", t.jTextFieldGlideslopeUpperZ.getText());
	}
}
