package selvinia.DataStructures.Traces;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.GUI.CTRL;

/**
 * Trace list that, before its selection moves, lets the trace controllers commit a field still being edited
 * to the trace it belongs to, and after the move shows the newly selected trace in them.
 */
public class JListTraceList extends JList {
	protected ArrayList<CTRL> notifyBeforeSelectionChange = new ArrayList<CTRL>();

	public JListTraceList() {
		super();
		setSelectionModel(new TraceSelectionModel());
	}

	public void setNotifyBeforeSelectionChange(ArrayList<CTRL> controllers) {
		notifyBeforeSelectionChange = controllers;
	}

	protected void commitEditedField() {
		// a trace just removed has nothing to commit to
		if (notifyBeforeSelectionChange == null || getSelectedIndex() >= getModel().getSize())
			return;
		for (int i = 0; i < notifyBeforeSelectionChange.size(); i++) {
			CTRL c = notifyBeforeSelectionChange.get(i);
			if (c.getJComponent() instanceof JTextField && c.getJComponent().isFocusOwner()) {
				c.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "TraceSelectionChange"));
			}
		}
	}

	public void showSelectedTrace() {
		if (notifyBeforeSelectionChange == null)
			return;
		for (int i = 0; i < notifyBeforeSelectionChange.size(); i++)
			notifyBeforeSelectionChange.get(i).disableSyncGUItoDataStruct(true);
		for (int i = 0; i < notifyBeforeSelectionChange.size(); i++)
			notifyBeforeSelectionChange.get(i).syncDataStructToGUI();
		for (int i = 0; i < notifyBeforeSelectionChange.size(); i++)
			notifyBeforeSelectionChange.get(i).disableSyncGUItoDataStruct(false);
	}

	class TraceSelectionModel extends DefaultListSelectionModel {
		@Override
		public void setSelectionInterval(int index0, int index1) {
			int old = getMinSelectionIndex();
			boolean changes = !(index0 == old && index1 == getMaxSelectionIndex());
			if (changes)
				commitEditedField();
			super.setSelectionInterval(index0, index1);
			if (changes)
				showSelectedTrace();
		}

		@Override
		public void clearSelection() {
			if (!isSelectionEmpty())
				commitEditedField();
			super.clearSelection();
		}
	}
}
