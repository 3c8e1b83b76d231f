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
 * Columns 4 to 7 take feet and column 8 takes degrees; column 9 uses the default editor.
 */
public class JTablePerCellEditorSSGVORModelOffsetFromThresh extends JTablePerCellEditorSSG {
    final int X_OFFSET = 4;
    final int ROTATION = 8;
    final int ITERATE = 9;


    /**
     * Fournit l'éditeur de cellule pour la cellule spécifiée.
     * Les colonnes à partir de 4 (sauf la colonne 9) utilisent les éditeurs propres à chaque cellule,
     * dont l'indice dans la liste de la ligne est l'indice de colonne décrémenté de 4 ;
     * les autres colonnes utilisent l'éditeur par défaut.
     * @param row           l'indice de ligne de la cellule à modifier
     * @param col           l'indice de colonne de la cellule à modifier
     * @return l'éditeur de la cellule souhaitée
     */
    @Override
    public TableCellEditor getCellEditor(int row, int col) { //Row correspond à la ligne du TABLEAU et non du MODEL !!!
        if (col >=4 && col != 9) {
            col = col - 4;
            // Newly added rows get their editors before the list is indexed.
            updateCellEditors();
            // Example: column 8 becomes index 4, the single degree editor.
            return cellEditors.get(row).get(col);
        } else {
            return super.getCellEditor(row, col);
        }
    }

    /**
     * Mettre à jour les éditeurs pour les cellules.
     */
    @Override
    protected void updateCellEditors() {
        int numRows = getRowCount();
        int numCols = getColumnCount();
        int numVerRows = cellEditors.size();
        while (numVerRows < numRows) { //Cas où l'on rajoute des lignes c'est plus simple que colonnes puisque les lignes sont des ARRAYLIST
            cellEditors.add(new ArrayList<>()); // A chaque nouvelle ligne on ajoute une ArrayList vide de cellules à remplir
            for (int i = 4; i <= 9; i++) {
                ScattererGroupInstanceVOR sgi = (ScattererGroupInstanceVOR) ((SSGVORTableModel)getModel()).getScattererGroups().get(numVerRows);
                Object v = ((SSGVORTableModel) getModel()).getValueAt(numVerRows, i); //valeur
                // Column 9 matches neither branch, so each row holds five editors, for columns 4
                // to 8.
                if (i < 8) { // les colonnes en pieds
                    // The model value must be a Double; null or another type fails at this cast.
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGVORTableModel)getModel(), new NAVAIDInputVerifier(), (double) v, "ft"));
                } else if (i == 8) { //The rotation is in degrees !
                    cellEditors.get(numVerRows).add(new SSGTableCellEditor((SSGVORTableModel)getModel(), new SELVINIADegreeInputVerifier(), (double) v, "deg"));
                }
            }
            numVerRows = cellEditors.size();
        }
    }
}
