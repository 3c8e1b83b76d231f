/*
 * A combo box bound to the output type of the VOR trace selected in the trace list, following the
 * same lookup and disable-flag rules as the other trace controllers. After writing the output
 * type, it lets the trace tab adjust its controls to the trace and repaints the list. The
 * inherited focus handling stays in place, so a lasting loss of focus also commits the choice.
 */
package selvinia.GUI.Controllers.VORCTRL.VORTraceCTRL;

import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceVOR;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;

/** The output (bearing error or a signal strength) of the selected VOR trace. */
public class CLVORTraceOutput extends CTRL
{
	protected JList list = null;

	public CLVORTraceOutput(JComponent comp, NPPM navModel, JList traceList)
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
		// Null is returned for no selection, an index past the end or a non-VOR trace.
		if (m == null || i < 0 || i >= m.getTraces().size() || !(m.getTraces().get(i) instanceof PreTraceVOR))
			return null;
		return (PreTraceVOR) m.getTraces().get(i);
	}

	public void syncGUItoDataStruct()
	{
		PreTraceVOR t = getSelectedTrace();
		if (t == null)
			return;
		String s = (String) ((JComboBox) comp).getSelectedItem();
		// A combo box with no selection gives null, and then nothing is written.
		if (s == null)
			return;
		t.setOutputType(s);
		// The trace tab is called only when both the view and the tab exist, so other controls can
		// follow the new output type.
		if (SELVINIAApp.getSELVINIAView() != null && SELVINIAApp.getSELVINIAView().getTraceTab() != null)
			SELVINIAApp.getSELVINIAView().getTraceTab().adjustGUIStateForNewlySelectedVORTrace(t);
		list.repaint();
	}

	public void syncDataStructToGUI()
	{
		PreTraceVOR t = getSelectedTrace();
		if (t == null)
			return;
		((JComboBox) comp).setSelectedItem(t.getOutputType());
	}

	public void initializeDataStructWithGUI()
	{
		((JComboBox) comp).setModel(new DefaultComboBoxModel(PreTraceVOR.getAllValidOutputParams().toArray()));
		((JComboBox) comp).setSelectedItem(PreTraceVOR.getDefaultOutputParam());
	}
}
