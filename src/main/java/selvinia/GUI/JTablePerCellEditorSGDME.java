package selvinia.GUI;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SGTableCellEditorDME;

/**
 * The DME plate table of a scatterer group editor: one verified cell editor per numeric cell
 * (see JTablePerCellEditorSG, its ILS counterpart).
 */
public abstract class JTablePerCellEditorSGDME extends JTablePerCellEditor
{
	ArrayList<ArrayList<SGTableCellEditorDME>> cellEditors = new ArrayList<ArrayList<SGTableCellEditorDME>>();

	public JTablePerCellEditorSGDME()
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
		cellEditors = new ArrayList<ArrayList<SGTableCellEditorDME>>();
		updateCellEditors();
	}
}
