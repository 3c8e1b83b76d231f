/*
 * Edits scatterer groups through the scatterer table in its XYZ, latitude/longitude and
 * range/bearing views. It saves and reopens models holding plate and wire groups, then checks what
 * the file and the reopened groups hold. onEDT is shared with other tests.
 */
package selvinia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Test;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupWires;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModel;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModelLatLon;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModelRangeBearing;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModelXYZOffset;
import selvinia.DataStructures.Scatterers.Wires.SCWire;

public class ScatterersTest {

	/**
	 * A task that may throw checked exceptions, which a plain Runnable cannot.
	 */
	public interface Step { void run() throws Exception; }

	public static void onEDT(Step s) throws Exception {
		Exception[] err = { null };
		// Any Exception thrown on the event thread is caught there and rethrown on the calling
		// thread. An Error, such as a failed assertion, is not caught by this code.
		ViewFixture.onEDT(() -> { try { s.run(); } catch (Exception e) { err[0] = e; } });
		if (err[0] != null) throw err[0];
	}

	/** Types the text in the cell's own editor and ends the edit, as a user does. */
	static void type(JTable t, int row, int col, String text) {
		// Opens the cell's editor first; the cast below assumes that editor is a JTextField, and
		// stopCellEditing commits its text.
		t.editCellAt(row, col);
		((JTextField) t.getEditorComponent()).setText(text);
		t.getCellEditor().stopCellEditing();
	}

	@Test
	public void plateGroupPlacedInTheTableIsSavedAndReopenedThere() throws Exception {
		SELVINIAView v = ViewFixture.view();
		File f = File.createTempFile("scatterers", ".dat");
		f.deleteOnExit();
		onEDT(() -> {
			v.newModel("localizer");
			JTable t = v.getScattererTable();
			((SSGTableModel) t.getModel()).appendRow(new ScattererGroupInstanceILS(ScattererGroupPlates.loadFromFileILSorVORorDMEtoILS("./para/747.psc")));
			// Text with a foot unit is accepted, and a bare number is taken as is. The Z text with
			// a mass unit is refused, so Z stays 0.
			type(t, 0, SSGTableModelXYZOffset.XOFFSET, "250 ft");
			type(t, 0, SSGTableModelXYZOffset.YOFFSET, "100");
			type(t, 0, SSGTableModelXYZOffset.ANGLE, "30");
			type(t, 0, SSGTableModelXYZOffset.ZOFFSET, "10 kg");
			((JComboBox) SELVINIAAppTest.findByName(v.getFrame().getContentPane(), "jComboBoxView")).setSelectedItem(SELVINIAViewScatterers.VIEW_RANGE_BEARING);
			JTable rb = v.getScattererTable();
			// For offset (250, 100), hypot gives about 269.26 ft and atan2(100, 250) about 21.80
			// degrees, so the bearing is measured from the X axis.
			assertEquals(Math.hypot(250, 100), (Double) rb.getValueAt(0, SSGTableModelRangeBearing.RANGE), 1e-6);
			assertEquals(Math.toDegrees(Math.atan2(100, 250)), (Double) rb.getValueAt(0, SSGTableModelRangeBearing.BEARING), 1e-6);
			assertTrue(v.saveModelToFile(f.getPath()));
		});
		// fuselage (-115,0)-(115,0) turned 30 deg clockwise, then moved by (250,100); the refused "10 kg" left Z at 0
		assertTrue(new String(Files.readAllBytes(f.toPath())).contains("150.41 157.5 349.59 42.5 8.0 20.0"));
		NPPM m = v.loadModelFromFile(f.getPath());
		ScattererGroupInstanceILS g = m.getScattererGroupInstances().get(0);
		assertEquals(250, g.getOffsetFt().x, 1e-9);
		assertEquals(100, g.getOffsetFt().y, 1e-9);
		assertEquals(0, g.getOffsetFt().z, 1e-9);
		assertEquals(30, g.getAngleDeg(), 1e-9);
	}

	/**
	 * Re-enters the shown latitude, then sets the bearing to 90 in the range/bearing view. Z must
	 * stay 10 and the whole range must move onto Y.
	 */
	@Test
	public void latitudeAndBearingEditsKeepTheGroupsHeightAndRange() throws Exception {
		SELVINIAView v = ViewFixture.view();
		onEDT(() -> {
			v.newModel("localizer");
			JTable t = v.getScattererTable();
			((SSGTableModel) t.getModel()).appendRow(new ScattererGroupInstanceILS(ScattererGroupPlates.loadFromFileILSorVORorDMEtoILS("./para/747.psc")));
			type(t, 0, SSGTableModelXYZOffset.XOFFSET, "300");
			type(t, 0, SSGTableModelXYZOffset.YOFFSET, "400");
			type(t, 0, SSGTableModelXYZOffset.ZOFFSET, "10");
			JComboBox view = (JComboBox) SELVINIAAppTest.findByName(v.getFrame().getContentPane(), "jComboBoxView");
			view.setSelectedItem(SELVINIAViewScatterers.VIEW_LAT_LON);
			// Typing back the value already shown still goes through the latitude edit path.
			type(v.getScattererTable(), 0, SSGTableModelLatLon.LAT, v.getScattererTable().getValueAt(0, SSGTableModelLatLon.LAT).toString());
		});
		ScattererGroupInstanceILS g = v.navModel.getScattererGroupInstances().get(0);
		assertEquals(10, g.getOffsetFt().z, 1e-9);
		// The range is taken after the latitude edit; with the offset (300, 400) unchanged it is
		// 500, so a bearing of 90 would put Y at 500.
		double range = Math.hypot(g.getOffsetFt().x, g.getOffsetFt().y);
		onEDT(() -> {
			((JComboBox) SELVINIAAppTest.findByName(v.getFrame().getContentPane(), "jComboBoxView")).setSelectedItem(SELVINIAViewScatterers.VIEW_RANGE_BEARING);
			type(v.getScattererTable(), 0, SSGTableModelRangeBearing.BEARING, "90");
		});
		assertEquals(range, g.getOffsetFt().y, 1e-9);
	}

	/**
	 * Copies the 747 plate file into a temporary folder as hangar.psc, renaming it in its CM line,
	 * so the test can show the model file records the path it was read from.
	 */
	@Test
	public void plateGroupFromAFolderOutsideParaIsFoundAgainWhenTheModelIsOpened() throws Exception {
		SELVINIAView v = ViewFixture.view();
		File psc = new File(Files.createTempDirectory("mygroups").toFile(), "hangar.psc");
		psc.deleteOnExit();
		Files.write(psc.toPath(), new String(Files.readAllBytes(new File("para/747.psc").toPath())).replace("CM   747.psc", "CM   hangar.psc").getBytes());
		File f = File.createTempFile("outside", ".dat");
		f.deleteOnExit();
		onEDT(() -> {
			v.newModel("localizer");
			((SSGTableModel) v.getScattererTable().getModel()).appendRow(new ScattererGroupInstanceILS(ScattererGroupPlates.loadFromFileILSorVORorDMEtoILS(psc.getPath())));
			assertTrue(v.saveModelToFile(f.getPath()));
		});
		// the model file names the path the group was read from, not the name in the group file's comment
		NPPM m = v.loadModelFromFile(f.getPath());
		assertEquals(psc.getPath(), m.getScattererGroupInstances().get(0).getScatGrp().getFileName());
		// The copy keeps the two plates of the file it was made from.
		assertEquals(2, m.getScattererGroupInstances().get(0).getScatGrp().getScattererCount());
	}

	/**
	 * A saved and reopened wire group passes the one-tenth-wavelength check, and fails once wire
	 * 1's diameter is set to 0.11 of the wavelength.
	 */
	@Test
	public void reopenedWireGroupIsCheckedAgainstATenthOfTheWavelength() throws Exception {
		SELVINIAView v = ViewFixture.view();
		File f = File.createTempFile("wires", ".dat");
		f.deleteOnExit();
		onEDT(() -> {
			v.newModel("localizer");
			((SSGTableModel) v.getScattererTable().getModel()).appendRow(new ScattererGroupInstanceILS(ScattererGroupWires.loadFromFileILSorVORtoILS("./para/powerline.wrs")));
			assertTrue(v.saveModelToFile(f.getPath()));
		});
		NPPM m = v.loadModelFromFile(f.getPath());
		ScattererGroupWires wires = (ScattererGroupWires) m.getScattererGroupInstances().get(0).getScatGrp();
		// The shortest wavelength of the current model, in feet, is the measure the check uses.
		double lambdaFt = m.getShortestWavelengthFtOfCurrentSelvinia();
		assertTrue(m.verifyNoWireScattererGroupsHaveSizeShorterThanOneTenthSelviniaWavelength(lambdaFt));
		((SCWire) wires.get(1)).setDiameterFt(0.11 * lambdaFt);
		assertFalse(m.verifyNoWireScattererGroupsHaveSizeShorterThanOneTenthSelviniaWavelength(lambdaFt));
	}
}
