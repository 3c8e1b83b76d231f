/*
 * Edits every cell of the user-defined control-point table through one shared JTextField checked
 * by a NAVAIDInputVerifier. The constructor seeds the verifier with a starting value and unit. The
 * editor listens to itself, so when editing stops the field text is replaced by the verifier's
 * text. getCellEditorValue returns that text with the last valid number as a StrValPair.
 */
package selvinia.DataStructures.FlightParameters;

import GUI.NAVAIDInputVerifier;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.StrValPair;

public class FPUserDefinedTableCellEditor extends AbstractCellEditor 
	implements TableCellEditor, CellEditorListener 
{
	JTextField comp = new JTextField();
	FPUserDefinedTableModel parentModel = null;

	public FPUserDefinedTableCellEditor(FPUserDefinedTableModel model, NAVAIDInputVerifier verifier, 
		double initialValue, String initialUnit )
	{
		this.parentModel = model;

		comp.setInputVerifier( verifier );
		verifier.setVerifierJTextField(comp);

		// The verifier is fetched back from the field, so it is the same object just installed.
		NAVAIDInputVerifier v = (NAVAIDInputVerifier)comp.getInputVerifier();
		v.setLastValidValue( initialValue );
		v.setLastValidUnit( initialUnit );
		v.restoreInputToLastValidValue();

		this.addCellEditorListener(this);
	}

	public NAVAIDInputVerifier getInputVerifier()
	{
		return (NAVAIDInputVerifier)comp.getInputVerifier();
	}


	//TableCellEditor
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) 
	{
		if ( comp.getInputVerifier().shouldYieldFocus( comp ) )
		{
		}
		return comp;
	}

	//CellEditor
	@Override
	public Object getCellEditorValue() {
		// shouldYieldFocus runs the verifier on the current text before the pair is built; its
		// boolean result is ignored.
		comp.getInputVerifier().shouldYieldFocus(comp);
		return new StrValPair( ((NAVAIDInputVerifier)comp.getInputVerifier()).getTextFieldText(), 
							   ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue() );
	}

	//CellEditorListener
	public void editingStopped(ChangeEvent e) 
	{
		comp.getInputVerifier().shouldYieldFocus(comp);
		comp.setText( ((NAVAIDInputVerifier) comp.getInputVerifier()).getTextFieldText() );
	}
	public void editingCanceled(ChangeEvent e) 
	{
		System.out.println( "cancelled" );
	}
}
