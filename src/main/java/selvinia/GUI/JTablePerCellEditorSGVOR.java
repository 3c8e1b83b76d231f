package selvinia.GUI;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SGTableCellEditorVOR;

/**
 * The VOR plate table of a scatterer group editor: one verified cell editor per numeric cell
 * (see JTablePerCellEditorSG, its ILS counterpart).
 */
public abstract class JTablePerCellEditorSGVOR extends JTablePerCellEditor
{
	ArrayList<ArrayList<SGTableCellEditorVOR>> cellEditors = new ArrayList<ArrayList<SGTableCellEditorVOR>>();

	public JTablePerCellEditorSGVOR()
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
		cellEditors = new ArrayList<ArrayList<SGTableCellEditorVOR>>();
		updateCellEditors();
	}
}
