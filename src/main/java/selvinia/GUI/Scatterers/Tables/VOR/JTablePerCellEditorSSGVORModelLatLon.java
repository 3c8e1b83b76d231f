package selvinia.GUI.Scatterers.Tables.VOR;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SSGTableCellEditor;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.Tables.Models.VOR.SSGVORTableModel;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.GUI.Scatterers.Tables.JTablePerCellEditorSSG;

/**
 * In the VOR tables, per-cell editors cover columns 4 to 8 and column 9 uses the default editor,
 * so each row holds five editors.
 */
public class JTablePerCellEditorSSGVORModelLatLon extends JTablePerCellEditorSSG {
    final int LAT = 4;
    final int LON = 5;
    final int ROTATION = 8;
    final int ITERATE = 9;

    /**
     * Provide the cell editor for the specified cell.
     * Columns from 4 on (except column 9) use the per-cell editors,
     * whose index in the row's list is the column index minus four;
     * the other columns use the default editor.
     * @param row           the row index of the cell to be edited
     * @param col           the column index of the cell to be edited
     * @return the editor for the specified cell
     */
    @Override
    public TableCellEditor getCellEditor(int row, int col) {
        if (col >=4 && col != 9) {
            col = col - 4;
            // Creates editor lists for any newly added rows before the lookup.
            updateCellEditors();
            // Example: column 8 becomes index 4, the last editor of the row.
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
        // Only appends lists for new rows; editors already built are never replaced.
        while (numVerRows < numRows) {
            cellEditors.add(new ArrayList<>());
            for (int i = 4; i <= 9; i++) { // finir avec Iterate
                ScattererGroupInstanceVOR sgi = (ScattererGroupInstanceVOR) ((SSGVORTableModel)getModel()).getScattererGroups().get(numVerRows);
                Object v = ((SSGVORTableModel) getModel()).getValueAt(numVerRows, i); //valeur
                // This branch matches only columns 6 and 7. Columns 4 and 5 fall to the last
                // branch, and column 9 matches none, so col - 4 stays within 0 to 4.
                if (i < 8 && i != 4 && i != 5) { // ce sont tous ceux qui sont en pieds
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGVORTableModel)getModel(), new NAVAIDInputVerifier(), (double) v, "ft"));
                } else if (i == 8) { //The rotation is in degrees !
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGVORTableModel)getModel(), new SELVINIADegreeInputVerifier(), (double) v, "deg"));
                } else if (i == 4 || i == 5) { //Lat et Lon en degrés !
                    SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier();
                    // Six decimal places for latitude and longitude; the rotation editor keeps the
                    // verifier's default.
                    verifier.setNumDecimalPlaces(6);
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGVORTableModel)getModel(), verifier, (double) v, "deg"));
                }
            }
            numVerRows = cellEditors.size();
        }
    }
}
