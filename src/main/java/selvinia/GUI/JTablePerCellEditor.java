package selvinia.GUI;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import selvinia.SGEditor;

/**
 * A JTable with one cell editor per cell (each cell has its own verified text field, see the subclasses).
 * The editors hold the cell values, so they are made again when rows come or go.
 */
public abstract class JTablePerCellEditor extends JTable
{
	SGEditor parentEditor = null;
	private boolean ready = false;

	public JTablePerCellEditor()
	{
		super();
		ready = true;
	}

	public SGEditor getParentEditor() { return parentEditor; }
	public void setParentEditor(SGEditor parentEditor) { this.parentEditor = parentEditor; }

	/** Adds editors for rows that have none yet. */
	protected abstract void updateCellEditors();

	/** Drops all editors and makes them again from the model. */
	public abstract void recreateCellEditors();

	@Override
	public void tableChanged(TableModelEvent e)
	{
		super.tableChanged(e);
		if(ready && (e.getType() != TableModelEvent.UPDATE || e.getLastRow() == Integer.MAX_VALUE))
			recreateCellEditors();
	}
}
