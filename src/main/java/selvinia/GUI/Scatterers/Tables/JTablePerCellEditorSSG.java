/*
 * Base for tables that keep one editor per cell in a nested list, indexed first by row and then by
 * column. Subclasses fill the list in updateCellEditors, and recreateCellEditors empties it first
 * so every row is built again.
 */
package selvinia.GUI.Scatterers.Tables;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SSGTableCellEditor;
import selvinia.GUI.JTablePerCellEditor;

public abstract class JTablePerCellEditorSSG extends JTablePerCellEditor {

	// 1st indexed by row
	// 2nd indexed by column
	protected ArrayList<ArrayList<SSGTableCellEditor>> cellEditors = new ArrayList<ArrayList<SSGTableCellEditor>>();
	
	public JTablePerCellEditorSSG() {
		super();
	} 
	
	public TableCellEditor getCellEditor(int row, int col) {
		return super.getCellEditor(row, col);
	}
	
	// recreate them only when necessary.
	protected abstract void updateCellEditors();
	
	/**
	 * The list must be replaced before the update, because the update in the subclass only appends
	 * rows that are missing.
	 */
	public void recreateCellEditors() {
		cellEditors = new ArrayList<ArrayList<SSGTableCellEditor>>();
		updateCellEditors();
	}
}
