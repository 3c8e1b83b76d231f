package selvinia.GUI.Wires;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.Wires.SCWireVOR;
import selvinia.DataStructures.Scatterers.Wires.SGWTableCellEditor;
import selvinia.DataStructures.Scatterers.Wires.SGWTableModelVOR;
import selvinia.GUI.SELVINIADegreeInputVerifier;

/**
 * This Class sets locally editable cells for all of the Wire Objects
 */
public class JTablePerCellEditorSGWModelRangeBearingVOR extends JTablePerCellEditorSGW {
	/**
	 * This method returns the cell editor for a specific cell. This model has a
	 * custom cell editor for each row and it overrides the default JTable Editor
	 * that uses JText fields for all Cells
	 * 
	 * 
	 * Note: in this context row actually corresponds to the Wire number not the row
	 * number of the table.
	 * 
	 */
	@Override
	public TableCellEditor getCellEditor(int row, int col) {
		// Column 8 goes to the inherited editor; the editors built here cover only columns 0 to
		// numCols-2.
		if (col == 8)
			return super.getCellEditor(row, col);
		updateCellEditors();
		return cellEditors.get(row).get(col);
	}

	/**
	 * This method updates the TableCell Editors with local values
	 */
	@Override
	protected void updateCellEditors() {
		int numRows = getRowCount();
		int numCols = getColumnCount();
		int numVerRows = cellEditors.size();

		// Only appends rows, one per pass; existing editors are never rebuilt or removed, so each
		// keeps the value it was built with.
		while (numVerRows < numRows) {
			cellEditors.add(new ArrayList<TableCellEditor>());
			for (int i = 0; i < numCols - 1; i++) {
				SCWireVOR wire = ((SGWTableModelVOR) getModel()).getScattererWires().get(numVerRows);
				Object v = ((SGWTableModelVOR) getModel()).getValueAt(numVerRows, i);
				// Columns 1 and 4 take degrees at the verifier's default decimal places and are
				// cast without a check; other columns get an editor only when they hold a Double.
				if (i == 1 || i == 4) {
					cellEditors.get(numVerRows).add(
							new SGWTableCellEditor((SGWTableModelVOR) getModel(), new SELVINIADegreeInputVerifier(), (Double) v, wire.getDistUnit()));
				} else {
					if (v instanceof Double)
						cellEditors.get(numVerRows).add(new SGWTableCellEditor((SGWTableModelVOR) getModel(),
								new NAVAIDInputVerifier(), (Double) v, wire.getDistUnit()));
				}
			}
			numVerRows = cellEditors.size();

		}
	}
}
