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
 * Columns 4 to 7 each get one editor per row, built when the row first appears; columns below 4
 * and column 8 use the default editor.
 */
public class JTablePerCellEditorSSGModelLatLon extends JTablePerCellEditorSSG {

    /**
     * Renvoie l'éditeur de cellules pour la cellule spécifiée.
     * Les colonnes à partir de 4 (sauf la colonne 8) utilisent les éditeurs propres à chaque cellule,
     * dont l'indice dans la liste est l'indice de colonne décrémenté de 4.
     * @param row l'indice de ligne de la cellule à modifier
     * @param col l'indice de colonne de la cellule à modifier
     * @return l'éditeur de la cellule souhaitée
     */
    @Override
    public TableCellEditor getCellEditor(int row, int col) {
        //Besoin de gérer que les colonnes un peu plus spéciales genre notre grosse colonnes avec les latitudes
        if (col >=4 && col != 8) {
            //On ramène l'indice à celui de la liste des éditeurs de la ligne
            col = col - 4 ;
            // Rows added since the last call get their editors first; without this, get(row) would
            // be out of range for a new row.
            updateCellEditors();
            // Example: column 7 becomes index 3, the fourth editor of the row, which the build
            // loop adds for column 7.
            return cellEditors.get(row).get(col);
        } else {
            return super.getCellEditor(row, col);
        }
    }

    /**
     * Pour que les cellulles / colonnes aient chacune un comportement d'écriture qui leur est attribué.
     */
    @Override
    protected void updateCellEditors() {
        int numRows = getRowCount();
        int numCols = getColumnCount();
        //On commence par faire un ArrayList d'ArrayList à avoir le nombre de ligne souhaité (avec une ArrayList de X colonnes par ligne, très bien)
        int numVerRows = cellEditors.size();
        // This only appends rows. Editors of existing rows are never rebuilt, so each keeps the
        // value read when it was created.
        while (numVerRows < numRows) {
            cellEditors.add(new ArrayList<>());
            for (int i = 4 ; i <= 8 ; i++) { //colonnes 4, 5 et 7 en degrés, colonne 6 en pieds, colonne 8 sans éditeur propre
                ScattererGroupInstanceILS sgi = (ScattererGroupInstanceILS) ((SSGTableModel)getModel()).getScattererGroups().get(numVerRows);
                Object v = ((SSGTableModel) getModel()).getValueAt(numVerRows, i);
                // Column 8 matches neither branch, so each row holds four editors in column order
                // 4, 5, 6, 7.
                if (i>=4 && i!=6) {
                    if (i == 4 || i == 5 || i == 7) {
                        // Les latitudes et longitude, pareil, degrés!!! +++
                        NAVAIDInputVerifier verifier = new SELVINIADegreeInputVerifier();
                        verifier.setNumDecimalPlaces(6); //Pour que ces décimales s'affichent :)
                        // The model value must be a Double: another type throws
                        // ClassCastException, and null throws NullPointerException on unboxing.
                        cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGTableModel)getModel(), verifier, (double) v, "deg"));
                    }
                } else { //La colonne 6 est en pieds
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGTableModel)getModel(), new NAVAIDInputVerifier(), (double) v, "ft"));
                }
            }
            // Re-read so the loop stops once every table row has its list.
            numVerRows = cellEditors.size();
        }
    }
}
