/*
 * Builds per-cell editors for a VOR scatterer-plate table with a fixed layout that does not depend
 * on the column count. Columns 2 to 5 take degrees to seven decimal places. Columns 7, 8 and 9 are
 * distance-style, and column 10 takes degrees at default precision. Columns 0, 1, 6 and 11 are
 * handed to the superclass. getCellEditor grows the grid lazily and converts a table column to a
 * list index by skipping the gap at column 6.
 */
package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SCPlateVOR;
import selvinia.DataStructures.Scatterers.SGTableCellEditorVOR;
import selvinia.DataStructures.Scatterers.SGTableModelVOR;

public class JTablePerCellEditorSGModel2PointsLatLngVOR extends JTablePerCellEditorSGVOR{
	
	@Override
	public TableCellEditor getCellEditor(int row, int col) {
		// Column 10 becomes 9 after the gap shift and then 7 after subtracting 2, the last entry
		// of the row; column 5 maps straight to entry 3.
		if(col>=2 && col != 6 && col != 11) {
			// column 6 has no editor in the list, so later columns shift down by one
			if(col > 6)col--;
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
		
		while(cellEditors.size() < numRows){//Continue updating the cell editors until things are covered	
			int numVerRows = cellEditors.size();
			cellEditors.add(new ArrayList<SGTableCellEditorVOR>());
			// The fixed range 2 to 5 yields entries 0 to 3 whatever the table width.
			for(int i=2; i<=5; i++){//Make an editor for each lat/lng cell of the next row
				SCPlateVOR plate = (SCPlateVOR)((SGTableModelVOR)getModel()).getScattererPlates().get(numVerRows);
				Object v = ((SGTableModelVOR)getModel()).getValueAt(numVerRows, i);
				if(v instanceof Double)
				{
					SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier();
					verifier.setNumDecimalPlaces(7);
					cellEditors.get(numVerRows).add(
							new SGTableCellEditorVOR((SGTableModelVOR)getModel(), 
							verifier, //verifier for value
							(Double)v,
							plate.getDistUnit()) // units
					);
				}
			}
			SCPlateVOR plate = (SCPlateVOR)((SGTableModelVOR)getModel()).getScattererPlates().get(numVerRows);
			// Column 7 becomes entry 4, matching the lookup 7 minus 1 minus 2, but only if all
			// four loop cells were Doubles.
			Object v = ((SGTableModelVOR)getModel()).getValueAt(numVerRows, 7);
			if(v instanceof Double)
			{
				cellEditors.get(numVerRows).add(
						new SGTableCellEditorVOR((SGTableModelVOR)getModel(), 
						new NAVAIDInputVerifier(), //verifier for value
						(Double)v,
						plate.getDistUnit()) // units
				);
			}
			
			plate = (SCPlateVOR)((SGTableModelVOR)getModel()).getScattererPlates().get(numVerRows);
			// Column 8 is appended as entry 5.
			v = ((SGTableModelVOR)getModel()).getValueAt(numVerRows, 8);
			if(v instanceof Double)
			{
				cellEditors.get(numVerRows).add(
						new SGTableCellEditorVOR((SGTableModelVOR)getModel(), 
						new NAVAIDInputVerifier(), //verifier for value
						(Double)v,
						plate.getDistUnit()) // units
				);
			}
			
			plate = (SCPlateVOR)((SGTableModelVOR)getModel()).getScattererPlates().get(numVerRows);
			// Column 9 is appended as entry 6.
			v = ((SGTableModelVOR)getModel()).getValueAt(numVerRows, 9);
			if(v instanceof Double)
			{
				cellEditors.get(numVerRows).add(
						new SGTableCellEditorVOR((SGTableModelVOR)getModel(), 
						new NAVAIDInputVerifier(), //verifier for value
						(Double)v,
						plate.getDistUnit()) // units
				);
			}
			
			plate = (SCPlateVOR)((SGTableModelVOR)getModel()).getScattererPlates().get(numVerRows);
			// Column 10 is appended as entry 7 and uses the verifier's default decimal places,
			// unlike the loop cells.
			v = ((SGTableModelVOR)getModel()).getValueAt(numVerRows, 10);
			if(v instanceof Double)
			{
				cellEditors.get(numVerRows).add(
						new SGTableCellEditorVOR((SGTableModelVOR)getModel(), 
						new SELVINIADegreeInputVerifier(), //verifier for value
						(Double)v,
						plate.getDistUnit()) // units
				);
			}
		}
	}
}
