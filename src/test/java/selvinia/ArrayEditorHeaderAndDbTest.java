/*
 * Swing tests of the localizer array editor, run through ScatterersTest.onEDT against the view
 * from ViewFixture. One test checks that a click on the CSB amplitude column header copies the
 * selected cell's value to every element of the course array. The other checks how an element
 * pattern entry's normalized amplitude and its dB field follow each other.
 */
package selvinia;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import javax.swing.JTable;
import org.junit.Test;

import selvinia.DataStructures.StrValPair;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AEPEntry;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAEDLocalizerTableModel;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;

public class ArrayEditorHeaderAndDbTest {

	@Test
	public void clickingAColumnHeaderCopiesTheSelectedCellToTheWholeColumn() throws Exception {
		SELVINIAView v = ViewFixture.view();
		ScatterersTest.onEDT(() -> {
			v.newModel("localizer");
			// The model's own antenna array goes into the view's field before it is pushed to the
			// GUI, so the assertions read the array the table edits.
			v.AAEDLocalizerAA = (AALocalizer) ((FILocalizer) v.navModel.getFacilityInfo()).getAntennaArray();
			v.updateAAEDNewLocalizerArrayToGUI();
			JTable t = v.getArrayEditorLocalizer().jTableAAEDLocalizer;
			t.setValueAt(new StrValPair("", 0.5), 0, AAEDLocalizerTableModel.CSB_AMP);
			t.changeSelection(0, AAEDLocalizerTableModel.CSB_AMP, false, false);
			Rectangle r = t.getTableHeader().getHeaderRect(AAEDLocalizerTableModel.CSB_AMP);
			// This is a single MOUSE_CLICKED event 5 pixels inside the CSB_AMP column's header
			// rectangle.
			t.getTableHeader().dispatchEvent(new MouseEvent(t.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false));
			// Needing more than two entries shows the value reached rows other than the one that
			// was edited.
			assertTrue(v.AAEDLocalizerAA.getAADataCourse().getArrayEntries().size() > 2);
			for (AEEntry e : v.AAEDLocalizerAA.getAADataCourse().getArrayEntries()) {
				assertEquals(0.5, e.getCSBAmp(), 1e-9);
			}
		});
	}

	@Test
	public void elementAmplitudeOfZeroShowsMinusInfinityDbAndLetsTheFieldGo() throws Exception {
		SELVINIAView v = ViewFixture.view();
		SELVINIAViewArrayEditorElementEditor ed = v.selviniaArrayEditorFrameElementEditor.getEditor();
		ScatterersTest.onEDT(() -> {
			v.AEPEntries.add(0, new AEPEntry(10.0, 1.0));
			v.syncAEPEntriesToAEPListEditor(0, ed.jLstAEPEntries);
			ed.jLstAEPEntries.setSelectedIndex(0);
			// An amplitude of 0 has no finite dB value, so the field shows -Infinity dB, and its
			// verifier must still let the focus leave.
			LocalizerModelTest.type(ed.jTxtAEPAmpNorm, "0");
			assertEquals("-Infinity dB", ed.jTxtAEPAmpDb.getText());
			assertTrue(ed.jTxtAEPAmpDb.getInputVerifier().shouldYieldFocus(ed.jTxtAEPAmpDb));
			// -6.0206 dB is 20·log10(0.5), so typing it must give back a normalized amplitude of
			// 0.5.
			LocalizerModelTest.type(ed.jTxtAEPAmpDb, "-6.0206 dB");
			assertEquals(0.5, v.AEPEntries.get(0).getAmplitudeNorm(), 1e-6);
		});
	}
}
