/*
 * Builds per-cell editors for a DME scatterer-plate table. Table columns 2 and up, except 9, come
 * from the inherited row-by-row grid, which is grown lazily. Columns 0, 1 and 9 fall back to the
 * superclass. Each row gets distance-verified editors for columns 2 through numCols-3, followed by
 * a degree-verified editor for column 8, all using the plate's distance unit.
 */
package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SCPlateDME;
import selvinia.DataStructures.Scatterers.SGTableCellEditorDME;
import selvinia.DataStructures.Scatterers.SGTableModelDME;

public class JTablePerCellEditorSGModel2PointsDME extends JTablePerCellEditorSGDME{	
	@Override
	public TableCellEditor getCellEditor(int row, int col) {
		// The list index is the table column minus 2, so column 5 maps to entry 3; this holds only
		// while every cell from column 2 up is a Double, because non-Double cells add no entry and
		// shift later ones.
		if(col>=2 && col != 9) {
			col-=2;
			updateCellEditors();	
			return cellEditors.get(row).get(col);
		} else {
			return super.getCellEditor(row, col);
		}
	}
	
	@Override
	protected void updateCellEditors() {
		int numRows = getRowCount(); 
		int numCols = getColumnCount();
	
		while(cellEditors.size() < numRows) 
		{	
			int numVerRows = cellEditors.size();
			cellEditors.add(new ArrayList<SGTableCellEditorDME>());
			// With 10 columns, entries 0 to 5 hold columns 2 to 7 and column 8 becomes entry 6,
			// which matches table column 8 minus 2.
			for(int i=2; i<numCols-2; i++)
			{
				// Requires the model's plate list to have an entry for every table row.
				SCPlateDME plate = (SCPlateDME)((SGTableModelDME)getModel()).getScattererPlates().get(numVerRows);
				Object v = ((SGTableModelDME)getModel()).getValueAt(numVerRows, i);
				if(v instanceof Double)
				{
					cellEditors.get(numVerRows).add(
							new SGTableCellEditorDME((SGTableModelDME)getModel(), 
							new NAVAIDInputVerifier(), //verifier for value
							(Double)v,
							plate.getDistUnit()) // units
					);
				}
			}
			SCPlateDME plate = (SCPlateDME)((SGTableModelDME)getModel()).getScattererPlates().get(numVerRows);
			Object v = ((SGTableModelDME)getModel()).getValueAt(numVerRows, 8);
			if(v instanceof Double)
			{
				cellEditors.get(numVerRows).add(
						new SGTableCellEditorDME((SGTableModelDME)getModel(), 
						new SELVINIADegreeInputVerifier(), //verifier for value
						(Double)v,
						plate.getDistUnit()) // units
				);
			}
		}	
	}
}
