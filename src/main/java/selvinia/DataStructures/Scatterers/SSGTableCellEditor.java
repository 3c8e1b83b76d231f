package selvinia.DataStructures.Scatterers;

import GUI.NAVAIDInputVerifier;

import javax.swing.JTextField;

import selvinia.DataStructures.Scatterers.Tables.Models.SSGTableModelBase;

/**
 * Cell editor of the scatterer group instance tables (offsets, angles): the verified text field of SGTableCellEditor,
 * owned by an instance table model instead of a scatterer table model.
 */
public class SSGTableCellEditor extends SGTableCellEditor
{
	public SSGTableCellEditor(SSGTableModelBase model, NAVAIDInputVerifier verifier, double initialValue, String initialUnit)
	{
		super(null, verifier, initialValue, initialUnit);
	}

	public JTextField getComp() { return comp; }
}
