/*
 * Links a combo box to the correction setting of whichever trace is selected in the given JList.
 * The list's selected index is used directly as the index into the model's trace list. Edits are
 * written to that trace, and the main view then refreshes the matching list row. The model is read
 * back into the box when the selection changes.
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

public class CLCorrection extends CTRL
{
	protected JList list = null;
	
	public CLCorrection(JComponent comp, NPPM navModel, JList traceList)
	{
		this.comp = comp;
		this.navModel = navModel;
		this.list = traceList;
		this.initializeDataStructWithGUI();
		this.comp.addFocusListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		
		this.syncGUItoDataStruct();
		
	}

	public void focusGained(FocusEvent e) 
	{
		//Do Nothing
	}

	public void focusLost(FocusEvent e) 
	{
	}
	
	public void syncGUItoDataStruct() 
	{
		// With no trace selected, the index is -1 and the edit is dropped.
		int i = this.list.getSelectedIndex();
		if( i < 0 )
			return;
		
		String correction = (String)((JComboBox)this.comp).getSelectedItem();
		PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
		// The list row is refreshed after the write, so the label it shows includes the new
		// correction.
		t.setCorrection(correction);

		//Notify the underlying list that it needs to update as to reflect the changes
		((SELVINIAView)SELVINIAApp.getApplication().getMainView())
			.syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(i);
	}

	public void syncDataStructToGUI() 
	{
		int i = this.list.getSelectedIndex();
		if(i < 0)
		{
			return;
		}
		if(this.navModel.getTraces().size() < i-1 || this.navModel.getTraces().isEmpty())
			return;
		
		PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
		String s = t.getCorrection();
		((JComboBox)this.comp).setSelectedItem(s);
	}

	/**
	 * This only fills the choices and selects the default correction. No trace is written until a
	 * later action.
	 */
	public void initializeDataStructWithGUI() 
	{
		((JComboBox)this.comp).setModel( new DefaultComboBoxModel(PreTraceLocalizerOrGlideslope.getAllValidCorrections().toArray()) );
		((JComboBox)this.comp).setSelectedItem(PreTraceLocalizerOrGlideslope.getDefaultCorrectionUsed());
	}

}
