package selvinia.GUI.Wires;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.GUI.JTablePerCellEditor;

/**
 * The wire tables: one verified cell editor per cell (see JTablePerCellEditor).
 */
public abstract class JTablePerCellEditorSGW extends JTablePerCellEditor
{
	// 1st indexed by row, 2nd by column
	protected ArrayList<ArrayList<TableCellEditor>> cellEditors = new ArrayList<ArrayList<TableCellEditor>>();

	public JTablePerCellEditorSGW()
	{
		super();
	}

	@Override
	public TableCellEditor getCellEditor(int row, int col)
	{
		return super.getCellEditor(row, col);
	}

	@Override
	protected abstract void updateCellEditors();

	@Override
	public void recreateCellEditors()
	{
		cellEditors = new ArrayList<ArrayList<TableCellEditor>>();
		updateCellEditors();
	}
}
