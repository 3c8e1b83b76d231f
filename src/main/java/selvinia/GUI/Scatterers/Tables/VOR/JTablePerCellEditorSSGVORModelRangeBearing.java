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
 * Bearing in column 5 and rotation in column 8 take degrees; columns 4, 6 and 7 take feet, and
 * column 9 uses the default editor.
 */
public class JTablePerCellEditorSSGVORModelRangeBearing extends JTablePerCellEditorSSG {
    final int RANGE = 4;
    final int BEARING = 5;
    final int ROTATION = 8;
    final int ITERATE = 9;

    /**
     * Provide the cell editor for the specified cell.
     * Les colonnes à partir de 4 (sauf la colonne 9) utilisent les éditeurs propres à chaque cellule,
     * dont l'indice dans la liste de la ligne est l'indice de colonne décrémenté de 4 ;
     * les autres colonnes utilisent l'éditeur par défaut.
     *
     * @param row la ligne de la cellule
     * @param col la colonne de la cellule
     * @return la case correspondante
     */
    @Override
    public TableCellEditor getCellEditor(int row, int col) {
        if (col >=4 && col != 9) {
            col = col - 4;
            // Editor lists for newly added rows are created before indexing.
            updateCellEditors();
            // Example: column 5 becomes index 1, the bearing's degree editor.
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
        // Only new rows are filled; existing editors keep their initial value.
        while (numVerRows < numRows) {
            cellEditors.add(new ArrayList<>());
            for (int i = 4; i <= 9; i++) { // toutes les colonnes utiles
                ScattererGroupInstanceVOR sgi = (ScattererGroupInstanceVOR) ((SSGVORTableModel)getModel()).getScattererGroups().get(numVerRows);
                Object v = ((SSGVORTableModel)getModel()).getValueAt(numVerRows, i);
                // Column 5 is excluded so it reaches the degree branch; column 9 reaches neither
                // branch.
                if (i < 8 && i != 5) { //Le bearing est en degré
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGVORTableModel)getModel(), new NAVAIDInputVerifier(), (double) v, "ft"));
                } else if (i == 8 || i == 5) { //The rotation and bearing are in degrees
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGVORTableModel)getModel(), new SELVINIADegreeInputVerifier(), (double) v, "deg"));
                }
            }
            numVerRows = cellEditors.size();
        }
    }
}
