/*
 * A radio button that sets the selected VOR trace's signal strength units to "dB". It writes only
 * while it is selected, so being deselected changes nothing in the trace. Reading back only ever
 * selects the button, never clears it.
 */
package selvinia.GUI.Controllers.VORCTRL.VORTraceCTRL;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JRadioButton;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceVOR;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;

/** Shows the selected VOR trace's signal strength in dB. */
public class CLVORTraceSSUnitsDB extends CTRL
{
	protected JList list = null;

	public CLVORTraceSSUnitsDB(JComponent comp, NPPM navModel, JList traceList)
	{
		this.comp = comp;
		this.navModel = navModel;
		this.list = traceList;
		initializeDataStructWithGUI();
		this.comp.addFocusListener(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (DisableSyncGUItoDataStruct)
			return;
		syncGUItoDataStruct();
	}

	protected PreTraceVOR getSelectedTrace()
	{
		NPPM m = SELVINIAApp.getSELVINIAView() != null ? SELVINIAApp.getSELVINIAView().navModel : navModel;
		int i = list.getSelectedIndex();
		if (m == null || i < 0 || i >= m.getTraces().size() || !(m.getTraces().get(i) instanceof PreTraceVOR))
			return null;
		return (PreTraceVOR) m.getTraces().get(i);
	}

	public void syncGUItoDataStruct()
	{
		PreTraceVOR t = getSelectedTrace();
		// A deselection event also reaches this point and returns here.
		if (t == null || !((JRadioButton) comp).isSelected())
			return;
		t.setSSUnits("dB");
		list.repaint();
	}

	public void syncDataStructToGUI()
	{
		PreTraceVOR t = getSelectedTrace();
		if (t == null)
			return;
		// Units other than "dB" leave the button as it is, so the other radio buttons in the group
		// have to show them.
		if (t.getSSUnits().equals("dB"))
			((JRadioButton) comp).setSelected(true);
	}

	public void initializeDataStructWithGUI()
	{
		// Initialisation only reads from the trace; with no trace selected at construction, the
		// button keeps its state.
		syncDataStructToGUI();
	}
}
