package selvinia.DataStructures.Scatterers;

import GUI.NAVAIDInputVerifier;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.StrValPair;

/**
 * SGTableCellEditorVOR extends the AbstractCellEditor class so that we can intercept mouse selections within the table
 * and override onscreen editing. By default, the table cell editing does not go through the NAVAIDInputVerifier,
 * which results in spring loaded user input.
 *
 * The JTTable JOptionPane is not smart enough to select text within the JTable cell.
 *
 * The window appears, however, the cursor is not placed in the field, nor is the field set to 'selectable'
 *
 * So, the ListSelectionListener seems to be capturing the row that is selected and with that we force
 * a change event on the JTable cell editor.
 *
 * So, sneak in and override the default behaviour in the JTable by actually
 * providing a "custom" component for editing. In this case:
 *
 * 1.) We actually have a JTextField that is controlled for entry.
 *
 * This almost works. TYVM Sun Microsystems for the info:
 * http://java.sun.com/docs/books/tutorial/uiswing/components/table.html#editor
 */
public class SGTableCellEditorVOR
    extends AbstractCellEditor
    implements TableCellEditor, CellEditorListener {

    JTextField comp;
    SGTableModelVOR parentModel = null;

    /**
     * Links the verifier and text field in both directions, sets the initial value and unit, then
     * restores the text from them. This way the editor never starts with an empty field.
     */
    public SGTableCellEditorVOR(final SGTableModelVOR model,
                                final NAVAIDInputVerifier verifier,
                                final double initialValue,
                                final String initialUnit) {
        super();

        /*
         * The text box must actually start as a non-null entry
         * otherwise the value remains null and what is transferred
         * to the input format is a ""
         */
        this.comp = new JTextField();

        comp.setInputVerifier(verifier);
        verifier.setVerifierJTextField(comp);

        this.parentModel = model;

        // The cast reads back the verifier installed just above, so v is the one passed in.
        NAVAIDInputVerifier v = (NAVAIDInputVerifier)comp.getInputVerifier();
        v.setLastValidValue(initialValue);

        v.setLastValidUnit(initialUnit);

        // Without this restore, the field would stay blank until the first verification.
        v.restoreInputToLastValidValue();


        // Registering itself means stopping cell editing calls editingStopped on this editor.
        addCellEditorListener(this);
    }

    public NAVAIDInputVerifier
    getInputVerifier() {

        return (NAVAIDInputVerifier)comp.getInputVerifier();
    }

    public Component getTableCellEditorComponent(final JTable parentTable,
                                                 final Object value,
                                                 final boolean isSelected,
                                                 final int rowIndex,
                                                 final int vColIndex) {

        /*
         * The effect of the line below prompts the user to enter data into
         * the field otherwise we immediately transition to changing row
         * selection!
         */
        if (comp.getInputVerifier().shouldYieldFocus(comp)) {}


        return comp;
    }

    @Override
    public Object
    getCellEditorValue() {
        // Verifies the current text before building the result. The returned pair is the
        // verifier's text with its last valid value.
        comp.getInputVerifier().shouldYieldFocus(comp);
        return new StrValPair(
            ((NAVAIDInputVerifier)comp.getInputVerifier())
                .getTextFieldText(),
            ((NAVAIDInputVerifier)comp.getInputVerifier())
                .getLastValidValue());
    }

    public void
    editingStopped(final ChangeEvent arg0) {
        comp.getInputVerifier().shouldYieldFocus(comp);
        // Puts the verified text back into the field, so the field and the verifier agree after
        // editing stops.
        comp.setText(((NAVAIDInputVerifier)comp.getInputVerifier())
            .getTextFieldText());
    }

    public void editingCanceled(final ChangeEvent arg0) {
        // Cancel changes neither the field nor the verifier; it only writes to the console.
        System.out.println("cancelled");
    }
}
