package selvinia.GUI;

import javax.swing.JTable;

import selvinia.SGEditor;

/**
 * A JTable with one cell editor per cell (each cell has its own verified text field, see the subclasses).
 * The editors hold the cell values: whoever changes the data under them calls recreateCellEditors().
 */
public abstract class JTablePerCellEditor extends JTable
{
	SGEditor parentEditor = null;

	public JTablePerCellEditor()
	{
		super();
	}

	public SGEditor getParentEditor() { return parentEditor; }
	public void setParentEditor(SGEditor parentEditor) { this.parentEditor = parentEditor; }

	/** Adds editors for rows that have none yet. */
	protected abstract void updateCellEditors();

	/** Drops all editors and makes them again from the model. */
	public abstract void recreateCellEditors();
}
