package selvinia.GUI.Scatterers.Tables.ILS;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SSGTableCellEditor;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModel;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.GUI.Scatterers.Tables.JTablePerCellEditorSSG;

/**
 * Same editor layout as the lat/lon table, except that columns 4 to 6 take feet and column 7 takes
 * degrees.
 */
public class JTablePerCellEditorSSGModelOffsetFromThresh extends JTablePerCellEditorSSG {

    /**
     * Provide the cell editor for the specified cell.
     * Columns from 4 on (except column 8) use the per-cell editors, whose index in the row's list
     * is the column index minus four; the other columns use the default editor.
     * @param row           the row index of the cell to be edited
     * @param col           the column index of the cell to be edited
     * @return the editor for the specified cell
     */
    @Override
    public TableCellEditor getCellEditor(int row, int col) {
        if (col >=4 && col != 8) {
            col = col - 4 ;
            // Builds editors for any rows added since the last call before indexing into them.
            updateCellEditors();
            // Example: column 6 becomes index 2, the third feet editor of the row.
            return cellEditors.get(row).get(col);
        } else {
            return super.getCellEditor(row, col);
        }
    }

    /**
     * Updates editors for the cells.
     */
    @Override
    protected void updateCellEditors() {
        int numRows = getRowCount();
        int numCols = getColumnCount();
        int numVerRows = cellEditors.size();
        // Lists are only appended for new rows; editors already built are kept as they are.
        while (numVerRows < numRows) {
            cellEditors.add(new ArrayList<>());
            for (int i = 4; i <= 8; i++) {
                ScattererGroupInstanceILS sgi = (ScattererGroupInstanceILS) ((SSGTableModel) getModel()).getScattererGroups().get(numVerRows);
                Object v = ((SSGTableModel) getModel()).getValueAt(numVerRows, i);
                // Column 8 matches neither branch, so each row holds four editors and col - 4
                // stays within 0 to 3.
                if (i < 7) { //colonnes 4 à 6 en pieds
                    // The model value must be a Double; null or any other type fails at this cast.
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGTableModel) getModel(), new NAVAIDInputVerifier(), (double) v, "ft"));
                } else if (i == 7) { //The rotation is in degrees
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGTableModel) getModel(), new SELVINIADegreeInputVerifier(), (double) v, "deg"));
                }
            }
            numVerRows = cellEditors.size();
        }
    }
}
