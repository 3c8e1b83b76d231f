/*
 * Builds per-cell editors for a scatterer-plate table whose first cells after column 1 take degree
 * values to seven decimal places. getCellEditor serves columns 2 and up, except 9, from a lazily
 * grown row grid and hands the rest to the superclass. Each row is built in a fixed order: a
 * degree editor for each cell from column 2 to numCols-5, then distance-style editors for columns
 * 6 and 7, then a default-precision degree editor for column 8. The list index for a table column
 * is that column minus 2.
 */
package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.SGTableCellEditor;
import selvinia.DataStructures.Scatterers.SGTableModel;
import selvinia.SGEditor;

public class JTablePerCellEditorSGModel2PointsLatLng extends JTablePerCellEditorSG{

		
		/**
		 * The superclass stores the owning editor and attaches the key listener.
		 */
		public JTablePerCellEditorSGModel2PointsLatLng(SGEditor parent){
			super(parent);
		}
		
		@Override
		public TableCellEditor getCellEditor(int row, int col) {
			// Table column 8 maps to entry 6, the last editor added per row, provided every
			// earlier cell was a Double.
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
			
			while(cellEditors.size() < numRows) //Continue updating the cell editors until things are covered
			{	
				int numVerRows = cellEditors.size();
				cellEditors.add(new ArrayList<SGTableCellEditor>());
				// With 10 columns, the loop covers columns 2 to 5 and fills entries 0 to 3.
				for(int i=2; i<numCols-4; i++)//Make an editor for each lat/lng cell of the next row
				{
					SCPlate plate = (SCPlate)((SGTableModel)getModel()).getScattererPlates().get(numVerRows);
					Object v = ((SGTableModel)getModel()).getValueAt(numVerRows, i);
					if(v instanceof Double)
					{
						SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier();
						// Only these cells set a precision; the degree verifier for column 8 keeps
						// its default.
						verifier.setNumDecimalPlaces(7);
						cellEditors.get(numVerRows).add(
								new SGTableCellEditor((SGTableModel)getModel(), 
								verifier, //verifier for value
								(Double)v,
								plate.getDistUnit()) // units
						);
					}
				}
				SCPlate plate = (SCPlate)((SGTableModel)getModel()).getScattererPlates().get(numVerRows);
				// Column 6 becomes entry 4 and column 7 entry 5, which lines up with the minus-2
				// lookup only when the loop added exactly four entries.
				Object v = ((SGTableModel)getModel()).getValueAt(numVerRows, 6);
				if(v instanceof Double)
				{
					cellEditors.get(numVerRows).add(
							new SGTableCellEditor((SGTableModel)getModel(), 
							new NAVAIDInputVerifier(), //verifier for value
							(Double)v,
							plate.getDistUnit()) // units
					);
				}
				plate = (SCPlate)((SGTableModel)getModel()).getScattererPlates().get(numVerRows);
				v = ((SGTableModel)getModel()).getValueAt(numVerRows, 7);
				if(v instanceof Double)
				{
					cellEditors.get(numVerRows).add(
							new SGTableCellEditor((SGTableModel)getModel(), 
							new NAVAIDInputVerifier(), //verifier for value
							(Double)v,
							plate.getDistUnit()) // units
					);
				}
				plate = (SCPlate)((SGTableModel)getModel()).getScattererPlates().get(numVerRows);
				// Column 8 takes degrees like the loop cells but uses the verifier's own default
				// decimal places.
				v = ((SGTableModel)getModel()).getValueAt(numVerRows, 8);
				if(v instanceof Double)
				{
					cellEditors.get(numVerRows).add(
							new SGTableCellEditor((SGTableModel)getModel(), 
							new SELVINIADegreeInputVerifier(), //verifier for value
							(Double)v,
							plate.getDistUnit()) // units
					);
				}
			}
		}
}
