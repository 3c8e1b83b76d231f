package selvinia.GUI;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SGTableCellEditor;
import selvinia.GUI.Listeners.KeyListenerScatGrpEDWindows;
import selvinia.SGEditor;

/**
 * This abstract class is designed to overwrite the typical cell rendering approach which 
 * is one renderer per column.  It has to be one editor per cell because there are 
 * many different formats and ranges for the different cells.  In this case 
 * background colors are shown for cells that have not been set (default value 0 or 0.0). 
 * This requires a special cell editor that can verify user input. 
 *
 */
public abstract class JTablePerCellEditorSG extends JTablePerCellEditor{
	
	/**
	 * Subclasses fill this per row and choose their own mapping from table column to list index.
	 */
	ArrayList<ArrayList<SGTableCellEditor>> cellEditors = new ArrayList<ArrayList<SGTableCellEditor>>();

	public JTablePerCellEditorSG(SGEditor parent){
		setParentEditor(parent);
		// The key listener receives this table.
		this.addKeyListener(new KeyListenerScatGrpEDWindows(this));
	}

	@Override
	public TableCellEditor getCellEditor(int row, int col) {
		// Defers to the parent class lookup; subclasses send the columns they have no editor for
		// here.
		return super.getCellEditor(row, col);
	}

	@Override
	protected abstract void updateCellEditors();
	
	@Override
	public void recreateCellEditors() {
		// Drops all editors so every row is rebuilt from the current model values.
		cellEditors = new ArrayList<ArrayList< SGTableCellEditor>>();
		updateCellEditors();
		
	}	
	
	/**
	 * Returns the live list, so changes made by the caller affect this table.
	 */
	public ArrayList<ArrayList<SGTableCellEditor>> getCellEditors(){
		return cellEditors; 
		
	}
}
