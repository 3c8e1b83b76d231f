/*
 * A combo box bound to the link type of the DME trace selected in the trace list. Both sync
 * directions go through getSelectedTrace, which returns null unless a DME trace sits at the
 * selected index, and each direction then becomes a no-op. While the disable flag is set, actions
 * do not write back, so the combo box can be set in code without changing the trace.
 */
package selvinia.GUI.Controllers.DMECTRL.DMETraceCTRL;

import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceDME;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;

/** The link (uplink, downlink, mean or all) of the selected DME trace. */
public class CLDMETraceLinkType extends CTRL
{
	protected JList list = null;

	public CLDMETraceLinkType(JComponent comp, NPPM navModel, JList traceList)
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

	protected PreTraceDME getSelectedTrace()
	{
		// The main view's model is preferred when a view exists; the controller's own model is
		// used only without one.
		NPPM m = SELVINIAApp.getSELVINIAView() != null ? SELVINIAApp.getSELVINIAView().navModel : navModel;
		int i = list.getSelectedIndex();
		if (m == null || i < 0 || i >= m.getTraces().size() || !(m.getTraces().get(i) instanceof PreTraceDME))
			return null;
		return (PreTraceDME) m.getTraces().get(i);
	}

	public void syncGUItoDataStruct()
	{
		PreTraceDME t = getSelectedTrace();
		String s = (String) ((JComboBox) comp).getSelectedItem();
		if (t == null || s == null)
			return;
		t.setLinkType(s);
		// A repaint lets the list entry show the new link type.
		list.repaint();
	}

	public void syncDataStructToGUI()
	{
		PreTraceDME t = getSelectedTrace();
		if (t == null)
			return;
		((JComboBox) comp).setSelectedItem(t.getLinkType());
	}

	public void initializeDataStructWithGUI()
	{
		((JComboBox) comp).setModel(new DefaultComboBoxModel(PreTraceDME.getAllValidLinkTypes().toArray()));
		((JComboBox) comp).setSelectedIndex(0);
	}
}
