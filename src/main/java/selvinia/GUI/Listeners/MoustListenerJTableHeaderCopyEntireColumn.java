package selvinia.GUI.Listeners;

import GUI.NAVAIDInputVerifier;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.StrValPair;

public class MoustListenerJTableHeaderCopyEntireColumn extends MouseAdapter {

    JTable parent;
    JTableHeader header;

    public MoustListenerJTableHeaderCopyEntireColumn(JTable parent, JTableHeader header) {
        super();
        this.parent = parent;
        this.header = header;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int col = header.columnAtPoint(e.getPoint());
        System.out.printf("click cursor = %d%n", header.getCursor().getType());
        // While the header shows the east-resize cursor the click is a column resize, so it is
        // consumed and nothing is copied.
        if (header.getCursor().getType() == Cursor.E_RESIZE_CURSOR) {
            //We don't do anything in this listener if the user is
            // using the mouse to resize a column AKA, if the cursor
            //has changed to E_RESIZE_CURSOR
            e.consume();
        } else {

            //Get the cell with focus (the cell from which values should be copied).
            int c = parent.getSelectedColumn();
            int r = parent.getSelectedRow();

            // With no selected row there is no source cell to copy from, so the click does
            // nothing.
            if (r == -1) {
                return;
            }

            //Get the cell editor
            TableCellEditor ce = parent.getCellEditor(r, c);
            Component comp = ce.getTableCellEditorComponent(parent, null, true, r, c);   //Select the new cell.
            if (comp instanceof JTextField) {

                JTextField f = ((JTextField) comp);
                NAVAIDInputVerifier v = (NAVAIDInputVerifier) f.getInputVerifier();

                //Get the last valid unit and value from the input verifier.
                StrValPair val = new StrValPair(v.getLastValidUnit(), v.getLastValidValue());

                //Iterate over all rows for that value.
                for (int i = 0; i < parent.getRowCount(); i++) {

                    // The source row is skipped so its own value is kept.
                    if (i == r) {
                        continue;
                    }

                    // Targets come from the clicked header column, while the source value was read
                    // from the selected column c.
                    ce = parent.getCellEditor(i, col);
                    comp = ce.getTableCellEditorComponent(parent, null, false, i, c);

                    JTextField f2 = (JTextField) comp;
                    NAVAIDInputVerifier v2 = (NAVAIDInputVerifier) f2.getInputVerifier();

                    // Each other row gets the source's last valid unit and value, and its verifier
                    // is set to the same value so the shown unit refreshes.
                    parent.setValueAt(val, i, col);
                    v2.setLastValidValue(v.getLastValidValue());
                    //By doing this, we force the unit in the table.
                    //to properly get refreshed.
                    v2.restoreInputToLastValidValue();
                }
                
                ((AbstractTableModel) parent.getModel()).fireTableDataChanged();
                
                parent.repaint();
                
                
            }
        }
    }
}
