/*
 * Handles Delete on the scatterer group table by removing the selected model rows, rebuilding the
 * per-cell editors, then telling the model it changed.
 */
package selvinia.GUI.Listeners;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import selvinia.DataStructures.Scatterers.SGTableModelBase;
import selvinia.GUI.JTablePerCellEditorSG;

/**
 * Keys of the scatterer group editor table: Delete removes the selected scatterers.
 */
public class KeyListenerScatGrpEDWindows implements KeyListener
{
	JTablePerCellEditorSG table;

	public KeyListenerScatGrpEDWindows(JTablePerCellEditorSG table)
	{
		this.table = table;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// Skipped while a cell editor is active.
		if(e.getKeyCode() == KeyEvent.VK_DELETE && !table.isEditing())
		{
			int[] rows = table.getSelectedRows();
			SGTableModelBase model = (SGTableModelBase)table.getModel();
			// Rows go from the highest selected index down: with rows 2 and 5 selected, removing 5
			// first leaves row 2 in place.
			for(int i = rows.length - 1; i >= 0; i--)
				model.removeRow(rows[i]);
			table.recreateCellEditors();
			model.onScattererGroupModified();
			e.consume();
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyReleased(KeyEvent e) {}
}
