package selvinia.DataStructures.Scatterers.Wires;

import GUI.NAVAIDInputVerifier;

import selvinia.DataStructures.Scatterers.SGTableCellEditor;
import selvinia.DataStructures.Scatterers.SGTableModelBase;

/**
 * Cell editor of the wire tables: the verified text field of SGTableCellEditor.
 */
public class SGWTableCellEditor extends SGTableCellEditor
{
	public SGWTableCellEditor(SGTableModelBase model, NAVAIDInputVerifier verifier, Double initialValue, String initialUnit)
	{
		super(model, verifier, initialValue, initialUnit);
	}
}
