package selvinia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;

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
		assertEquals("33.85 ft", v.getGlideslopeTab().jTextFieldGlideslopeMiddleZ.getText());
		String dat = new String(Files.readAllBytes(f.toPath()));
		assertTrue(dat.contains("\nAAGlideslopeGlidePathAngleDeg=2.5\n"));
		assertTrue(dat.contains("\n" + co.get(2).toString() + "\n"));
	}
}
