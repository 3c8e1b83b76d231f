/*
 * Gives columns 3 to 6 of the DME table their own editor per cell: columns 3 to 5 check values in
 * feet and column 6 checks values in degrees. All other columns fall back to the default editor.
 * Editors are built lazily, one row at a time, on each lookup.
 */
package selvinia.GUI.Scatterers.Tables;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SSGDMETableModel;
import selvinia.DataStructures.Scatterers.SSGTableCellEditor;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceDME;
import selvinia.GUI.SELVINIADegreeInputVerifier;

public class JTablePerCellEditorSSGDMEModelOffsetFromThresh extends JTablePerCellEditorSSG {
	
	public JTablePerCellEditorSSGDMEModelOffsetFromThresh() {		
		super();
	}
	
	public TableCellEditor getCellEditor(int row, int col) {
		// Columns 3 to 6 map to editor indexes 0 to 3; for example, column 6 maps to index 3, the
		// degree editor.
		if ((col >= 3) && (col != 7) ) // the first three columns and column 7 use the default editor
		{
			col -= 3;

			// Updating first makes sure rows added since the last call have editors, so get(row)
			// does not go out of bounds.
			updateCellEditors();
			
			return cellEditors.get(row).get(col);
		} else {
			return super.getCellEditor(row, col);
		}

	}

	// recreate them only when necessary.
	protected void updateCellEditors()
	{
		int numRows = this.getRowCount(), numCols = this.getColumnCount();

		// The loop starts at the first row with no editors and advances through
		// cellEditors.size(). Rows already built keep their editors even if their values have
		// changed since.
		for (int i = cellEditors.size(); i < numRows; i = cellEditors.size()) { // until equal
			cellEditors.add(new ArrayList<SSGTableCellEditor>());
			for (int j = 3; j <= 6; j++) {
				ScattererGroupInstanceDME sgi = (ScattererGroupInstanceDME) ((SSGDMETableModel) this.getModel()).getScattererGroups().get(i);
				// Each editor starts from the cell's current model value, which must be a Double
				// for the cast to succeed.
				Object v = ((SSGDMETableModel) this.getModel()).getValueAt(i, j);
				if (j < 6) {
					cellEditors.get(i).add(new SSGTableCellEditor(((SSGDMETableModel) this.getModel()),
							new NAVAIDInputVerifier(), (Double) v, "ft"));
				} else if (j == 6) {
					cellEditors.get(i).add(new SSGTableCellEditor(((SSGDMETableModel) this.getModel()),
							new SELVINIADegreeInputVerifier(), (Double) v, "deg"));
				}
			}
		}
	}
}
