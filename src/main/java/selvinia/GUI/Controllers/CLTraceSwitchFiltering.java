/*
 * A combo box that edits the switch filter of the trace currently selected in the trace list,
 * where a list index equals an index into the model's traces. Each action writes the chosen filter
 * to that trace, which is assumed to be a localizer or glideslope trace, and asks the main view to
 * refresh that list entry. Focus changes are ignored here, and actionPerformed never checks the
 * disable flag.
 */
package selvinia.GUI.Controllers;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

// Switch filtering (none, low pass) of the trace selected in the trace list
public class CLTraceSwitchFiltering extends CTRL
{
	protected JList list = null;
	
	/**
	 * The list is stored before initialisation, which only fills the choices.
	 */
	public CLTraceSwitchFiltering(JComponent comp, NPPM navModel, JList traceList)
	{
		this.comp = comp;
		this.navModel = navModel;
		this.list = traceList;
		this.initializeDataStructWithGUI();
		this.comp.addFocusListener(this);
	}

	public void actionPerformed(ActionEvent e) 
	{
		this.syncGUItoDataStruct();
	}

	/**
	 * Empty overrides mean that leaving the combo box does not commit its value.
	 */
	public void focusGained(FocusEvent e) {}

	public void focusLost(FocusEvent e) {}
	
	public void syncGUItoDataStruct() 
	{
		// An index of -1 means no row is selected, and then nothing is written.
		int i = this.list.getSelectedIndex();
		if( i < 0 )
			return;
		
		String s = (String)((JComboBox)this.comp).getSelectedItem();
		PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
		t.setSwitchFilter(s);

		((SELVINIAView)SELVINIAApp.getApplication().getMainView())
			.syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(i);
	}

	public void syncDataStructToGUI() 
	{
		int i = this.list.getSelectedIndex();
		// The upper bound is checked here too, since the selection may outlive a removed trace.
		if( i < 0 || this.navModel.getTraces().size() <= i )
			return;
		
		PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
		((JComboBox)this.comp).setSelectedItem(t.getSwitchFilter());
	}

	/**
	 * The choices come from the trace class, and the default filter is preselected.
	 */
	public void initializeDataStructWithGUI() 
	{
		((JComboBox)this.comp).setModel( new DefaultComboBoxModel(PreTraceLocalizerOrGlideslope.getAllValidSwitchFilters().toArray()) );
		((JComboBox)this.comp).setSelectedItem(PreTraceLocalizerOrGlideslope.getDefaultSwitchFilter());
	}
}
