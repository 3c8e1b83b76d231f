/*
 * Opens the azimuthal element pattern para/LPD.lel through the element editor and sets entry 18's
 * normalized amplitude to 0.5. It then saves the pattern to a temporary file. Reading that file
 * back shows the new amplitude, with every angle and the 18 amplitudes before the edited entry
 * unchanged.
 */
package selvinia;

import static org.junit.Assert.*;

import java.io.File;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import org.junit.Test;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEPLocOrGS;

public class ElementEditorTest {

	/** A file chooser that answers at once with the given file, as the user picking it. */
	static JFileChooser choosing(File f) {
		// Replaces the dialogs: open sets the file and approves at once, and save does the same
		// through open, so no window is shown.
		return new JFileChooser() {
			@Override
			public int showOpenDialog(java.awt.Component parent) {
				setSelectedFile(f);
				return APPROVE_OPTION;
			}

			@Override
			public int showSaveDialog(java.awt.Component parent) {
				return showOpenDialog(parent);
			}
		};
	}

	@Test
	public void amplitudeChangedInAnOpenedPatternIsSaved() throws Exception {
		SELVINIAView v = ViewFixture.view();
		SELVINIAViewArrayEditorElementEditor ed = v.selviniaArrayEditorFrameElementEditor.getEditor();
		File out = File.createTempFile("pattern", ".lel");
		out.deleteOnExit();
		JFileChooser before = v.fileChooser;
		try {
			ScatterersTest.onEDT(() -> {
				v.fileChooser = choosing(new File("./para/LPD.lel"));
				((AbstractButton) SELVINIAAppTest.findByName(ed, "jButOpenAzimuthalElementPattern")).doClick();
				// LPD.lel holds 37 entries.
				assertEquals(37, ed.jLstAEPEntries.getModel().getSize());
				ed.jLstAEPEntries.setSelectedIndex(18);
				assertTrue(ed.jTxtAEPAmpNorm.isEnabled());
				LocalizerModelTest.type(ed.jTxtAEPAmpNorm, "0.5");
				// 20·log10(0.5) = −6.0206 dB, so the dB field follows the typed normalized
				// amplitude.
				assertEquals("-6.0206 dB", ed.jTxtAEPAmpDb.getText());
				// The list shows the view's own entry objects, so the edit reaches v.AEPEntries.
				assertEquals(v.AEPEntries.get(18), ed.jLstAEPEntries.getModel().getElementAt(18));
				v.fileChooser = choosing(out);
				((AbstractButton) SELVINIAAppTest.findByName(ed, "jButSaveAzimuthalElementPattern")).doClick();
			});
		} finally {
			// The stub chooser is removed even if an assert fails.
			v.fileChooser = before;
		}
		AEPLocOrGS saved = new AEPLocOrGS();
		saved.fromFile(out.getPath());
		AEPLocOrGS lpd = new AEPLocOrGS();
		lpd.fromFile("./para/LPD.lel");
		assertEquals(0.5, saved.getAmplitudes().get(18), 1e-9);
		assertEquals(lpd.getAngles(), saved.getAngles());
		assertEquals(lpd.getAmplitudes().subList(0, 18), saved.getAmplitudes().subList(0, 18));
	}
}
