/*
 * Drives the Flight Profile and trace tabs as a user would: it finds widgets by name, types text
 * and presses Enter, and picks combo items on the EDT. After each change it saves the model to a
 * temporary .dat, loads it back and checks the values. It covers the ILS1, ILS2, ILS3 and
 * user-defined profiles, reopening an ILS3 .flt over another profile kind, and adding, editing and
 * removing localizer and VOR traces, including which trace is selected afterwards.
 */
package selvinia;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Test;

import selvinia.DataStructures.FlightParameters.FPILS1Approach;
import selvinia.DataStructures.FlightParameters.FPILS2Approach;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.FlightParameters.FPUserDefinedApproach;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;

public class FlightProfileAndTracesTest {

	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Container c, String name) {
		for (Component k : c.getComponents()) {
			if (name.equals(k.getName())) {
				return (T) k;
			}
			if (k instanceof Container) {
				Component r = find((Container) k, name);
				if (r != null) {
					return (T) r;
				}
			}
		}
		return null;
	}

	static <T extends Component> T widget(String name) throws Exception {
		// Searches only the view's tab pane, not the whole frame.
		return find(ViewFixture.view().getTabs(), name);
	}

	// types into a field and presses enter, as a user does
	static void type(String field, String text) throws Exception {
		ViewFixture.onEDT(() -> {
			try {
				JTextField f = widget(field);
				f.setText(text);
				f.postActionEvent();
			} catch (Exception e) {
				// widget declares Exception, so it is wrapped to leave the lambda unchecked.
				throw new RuntimeException(e);
			}
		});
	}

	static void choose(String combo, String item) throws Exception {
		// The combo is looked up off the EDT, and only the selection runs on it, so its listeners
		// fire there.
		JComboBox c = widget(combo);
		ViewFixture.onEDT(() -> c.setSelectedItem(item));
	}

	static NPPM saveAndOpen(SELVINIAView view) throws Exception {
		File f = File.createTempFile("profile", ".dat");
		f.deleteOnExit();
		// A failed save stops the test here, before loading can hide it.
		assertTrue(view.saveModelToFile(f.getPath()));
		return view.loadModelFromFile(f.getPath());
	}

	@Test
	public void eachProfileKindSetThroughItsControllersIsSavedAndReadBack() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("localizer"));

		choose("jComboBoxProfile", SELVINIAViewFlightProfile.PROFILES[0]);
		type("jTextFieldIL1AzStart", "20");
		type("jTextFieldIL1Range", "5 nmi");
		FPILS1Approach ils1 = (FPILS1Approach) saveAndOpen(view).getFlightParameters();
		assertEquals(20, ils1.getAzimuthAtStartDeg(), 1e-9);
		// 5 nmi is stored in feet: 5 × 6076.115 ≈ 30380.6 ft.
		assertEquals(5 * 6076.115, ils1.getRangeFt(), 0.1);
		assertEquals("ILS1 Azimuth Orbit", view.getFlightType());

		choose("jComboBoxProfile", SELVINIAViewFlightProfile.PROFILES[1]);
		type("jTextFieldIL2ElStop", "2.5");
		type("jTextFieldIL2Altitude", "1500");
		FPILS2Approach ils2 = (FPILS2Approach) saveAndOpen(view).getFlightParameters();
		assertEquals(2.5, ils2.getElevationAtStopDeg(), 1e-9);
		assertEquals(1500, ils2.getAltitudeFt(), 1e-9);

		// ILS3 on the back course; its .flt opens back over another kind
		choose("jComboBoxProfile", SELVINIAViewFlightProfile.PROFILES[2]);
		choose("jComboBoxCourse", SELVINIAViewFlightProfile.COURSES[1]);
		type("jTextFieldIL3Start", "30000");
		type("jTextFieldIL3Stop", "-5000");
		type("jTextFieldIL3Inc", "100");
		type("jTextFieldIL3Elevation", "3.2");
		FPILS3Approach ils3 = (FPILS3Approach) saveAndOpen(view).getFlightParameters();
		assertTrue(ils3.isApproachTypeBackCourse());
		assertEquals(-5000, ils3.getRangeAtStopFt(), 1e-9);
		assertEquals(3.2, ils3.getElevationAngDeg(), 1e-9);
		// The ILS3 parameters go to a .flt file. The test then switches to ILS1 and opens the
		// file, which must bring back the ILS3 values and the field text.
		File flt = File.createTempFile("approach", ".flt");
		flt.deleteOnExit();
		((FPILS3Approach) view.navModel.getFlightParameters()).toFile(flt.getPath());
		choose("jComboBoxProfile", SELVINIAViewFlightProfile.PROFILES[0]);
		SELVINIAViewFlightProfile tab = (SELVINIAViewFlightProfile) view.getTabs().getComponentAt(view.getTabs().indexOfTab("Flight Profile"));
		ViewFixture.onEDT(() -> tab.openFlightFile(flt.getPath()));
		ils3 = (FPILS3Approach) view.navModel.getFlightParameters();
		assertEquals(30000, ils3.getRangeAtStartFt(), 1e-9);
		assertEquals(100, ils3.getLinearIncFt(), 1e-9);
		// The field shows the reopened value in feet with one decimal.
		assertEquals("30000.0 ft", ((JTextField) widget("jTextFieldIL3Start")).getText());

		// a user defined path: two control points in the table, cylindrical
		choose("jComboBoxProfile", SELVINIAViewFlightProfile.PROFILES[3]);
		JButton add = widget("jButtonAddPoint");
		ViewFixture.onEDT(add::doClick);
		ViewFixture.onEDT(add::doClick);
		// "CYCLINDRICAL" is spelled as the combo item and enum constant spell it.
		choose("jComboBoxUserCoordSys", "CYCLINDRICAL");
		JTable t = widget("jTableUser");
		// In cylindrical coordinates the table's second column becomes azimuth.
		assertEquals("Azimuth (deg)", t.getColumnName(1));
		ViewFixture.onEDT(() -> {
			// Each cell is edited through its editor and committed with stopCellEditing, as if the
			// user left the cell. Row 1 gets range 2 nmi and azimuth 10.
			t.editCellAt(1, 0);
			((JTextField) t.getEditorComponent()).setText("2 nmi");
			t.getCellEditor().stopCellEditing();
			t.editCellAt(1, 1);
			((JTextField) t.getEditorComponent()).setText("10");
			t.getCellEditor().stopCellEditing();
		});
		FPUserDefinedApproach user = (FPUserDefinedApproach) saveAndOpen(view).getFlightParameters();
		assertEquals(FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL, user.getCoordinateSystem());
		assertEquals(2, user.getControlPoints().size());
		// 2 nmi → 2 × 6076.115 ≈ 12152.2 ft.
		assertEquals(2 * 6076.115, user.getControlPoints().get(1).x, 0.1);
		assertEquals(10, user.getControlPoints().get(1).y, 1e-9);
	}

	@Test
	public void tracesAreAddedEditedAndRemovedAndSavedWithTheModel() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("localizer"));
		JList list = widget("jListTraceList");
		JTextField name = widget("jtxtTraceTraceName");
		// With no trace, the trace fields are disabled.
		assertFalse(name.isEnabled());

		JButton add = widget("jButTraceAddTrace");
		ViewFixture.onEDT(add::doClick);
		ViewFixture.onEDT(add::doClick);
		assertEquals(2, list.getModel().getSize());
		// Each add selects the new trace, so after two adds index 1 is selected.
		assertEquals(1, list.getSelectedIndex());
		assertTrue(name.isEnabled());
		choose("jCboTraceOutputParam", "CSB Sig Str");
		type("jtxtTraceTraceName", "Signal");
		ViewFixture.onEDT(() -> list.setSelectedIndex(0));
		// The name and course width now go to trace 0, leaving trace 1 as "Signal".
		type("jtxtTraceTraceName", "CDI");
		type("jtxtTraceCourseWidth", "4");
		assertTrue(list.getModel().getElementAt(0).toString().startsWith("CDI,"));

		// removing the last trace selects the one before it, which the fields then show
		ViewFixture.onEDT(() -> list.setSelectedIndex(1));
		assertEquals("Signal", name.getText());
		JButton remove = widget("jButTraceRemoveTrace");
		ViewFixture.onEDT(remove::doClick);
		assertEquals(1, view.navModel.getTraces().size());
		assertEquals(0, list.getSelectedIndex());
		assertEquals("CDI", name.getText());

		PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) saveAndOpen(view).getTraces().get(0);
		assertEquals("CDI", t.getTraceName());
		// Trace 0 keeps the default output parameter. "CSB Sig Str" was set on trace 1, which was
		// removed.
		assertEquals("CDI Digital", t.getOutputParam());
		assertEquals(4, t.getCrsCourseWidth(), 1e-9);

		ViewFixture.onEDT(remove::doClick);
		assertTrue(view.navModel.getTraces().isEmpty());
		// Removing the only trace leaves nothing selected and disables the fields again.
		assertFalse(name.isEnabled());
	}

	@Test
	public void newVORShowsItsTabAndRemovingTheSelectedTraceShowsTheNextOne() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("localizer"));
		// A new VOR model made over an open localizer model brings the VOR tab to the front.
		ViewFixture.onEDT(() -> view.newModel("vor"));
		assertEquals("VOR", view.getTabs().getTitleAt(view.getTabs().getSelectedIndex()));

		JButton add = widget("jButAddVORTrace");
		ViewFixture.onEDT(add::doClick);
		type("jTextFieldVORTraceName", "First");
		ViewFixture.onEDT(add::doClick);
		type("jTextFieldVORTraceName", "Second");
		choose("jCboVOROutput", "Total SS");
		JList list = widget("jListTraceListVOR");
		ViewFixture.onEDT(() -> list.setSelectedIndex(0));
		JButton remove = widget("jButRemoveVORTrace");
		// The first trace is selected and removed. The fields then show the trace that took its
		// place, with its own name and output.
		ViewFixture.onEDT(remove::doClick);
		assertEquals("Second", ((JTextField) widget("jTextFieldVORTraceName")).getText());
		assertEquals("Total SS", ((JComboBox) widget("jCboVOROutput")).getSelectedItem());
	}
}
