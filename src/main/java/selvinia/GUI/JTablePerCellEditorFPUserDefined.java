/*
 * Supplies a separate cell editor for every cell of the user-defined flight parameter table,
 * because the verifier and unit depend on the column and on the coordinate system of the current
 * flight parameters. Editors are built lazily: getCellEditor first grows the grid so each model
 * row has a list, then indexes it by row and column. The grid only grows, so existing rows keep
 * their editors until recreateCellEditors discards the grid and rebuilds it.
 */
package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.FlightParameters.FPUserDefinedApproach;
import selvinia.DataStructures.FlightParameters.FPUserDefinedTableCellEditor;
import selvinia.DataStructures.FlightParameters.FPUserDefinedTableModel;
import selvinia.SELVINIAApp;

public class JTablePerCellEditorFPUserDefined extends JTablePerCellEditor{
	
	/**
	 * Row-major grid, read as cellEditors.get(row).get(col), with one list per model row filled in
	 * column order.
	 */
	ArrayList<ArrayList<FPUserDefinedTableCellEditor>> cellEditors = new ArrayList<ArrayList<FPUserDefinedTableCellEditor>>();
	
	@Override
	public TableCellEditor getCellEditor(int row, int col) {
		updateCellEditors();	
		return cellEditors.get(row).get(col);
	}
	
	@Override
	protected void updateCellEditors() {
		int numRows = getRowCount(); 
		int numCols = getColumnCount();
		
		//Continue updating the cell editors until things are covered
		while(cellEditors.size() < numRows) 
		{	
			// The new row's index is the list size before adding; with 2 rows built, the next one
			// gets index 2.
			int numVerRows = cellEditors.size();
			cellEditors.add(new ArrayList<FPUserDefinedTableCellEditor>());
			// Units are read from the global defaults once per row, so a later change to the
			// defaults reaches only rows built afterwards.
			String distUnit = AftrUnits.getDefaultLengthUnit();
			String rotUnit = AftrUnits.getDefaultRotationUnit();
			for(int i=0; i<numCols; i++)
			{
				Object v = ((FPUserDefinedTableModel)getModel()).getValueAt(numVerRows, i);
				// The cast requires the application's current flight parameters to be a
				// user-defined approach, and (Double)v requires each cell value to be a Double or
				// null.
				FPUserDefinedApproach fp = ((FPUserDefinedApproach)SELVINIAApp.getSELVINIAView().navModel.getFlightParameters());
				if(fp.getCoordinateSystem().equals(FPUserDefinedApproach.COORD_SYSTEM.CARTESIAN)){
					cellEditors.get(numVerRows).add(
							new FPUserDefinedTableCellEditor((FPUserDefinedTableModel)getModel(), 
							new NAVAIDInputVerifier(), //verifier for value
							(Double)v, //value for cell
							distUnit) // units
					);
				} else if(fp.getCoordinateSystem().equals(FPUserDefinedApproach.COORD_SYSTEM.SPHERICAL)){
					// In spherical mode, column 0 takes distance input and every other column
					// takes degrees.
					if(i==0)
						cellEditors.get(numVerRows).add(
								new FPUserDefinedTableCellEditor((FPUserDefinedTableModel)getModel(), 
								new NAVAIDInputVerifier(), //verifier for value
								(Double)v, //value for cell
								distUnit) // units
						);
					else{
						cellEditors.get(numVerRows).add(
								new FPUserDefinedTableCellEditor((FPUserDefinedTableModel)getModel(), 
								new SELVINIADegreeInputVerifier(), //verifier for value
								(Double)v, //value for cell
								rotUnit) // units
						);
					}
				} else{//plane polar
					// In plane polar mode, columns 0 and 2 are distances and the rest are degrees;
					// with 4 columns, columns 1 and 3 get the degree verifier.
					if(i == 0||i==2)
						cellEditors.get(numVerRows).add(
								new FPUserDefinedTableCellEditor((FPUserDefinedTableModel)getModel(), 
								new NAVAIDInputVerifier(), //verifier for value
								(Double)v, //value for cell
								distUnit) // units
						);
					else{
						cellEditors.get(numVerRows).add(
								new FPUserDefinedTableCellEditor((FPUserDefinedTableModel)getModel(), 
								new SELVINIADegreeInputVerifier(), //verifier for value
								(Double)v, //value for cell
								rotUnit) // units
						);
					}
				} 
			}
		}	
	}

	@Override
	public void recreateCellEditors() {
		// A fresh grid forces every row to be rebuilt with current values, units and coordinate
		// system.
		cellEditors = new ArrayList<ArrayList<FPUserDefinedTableCellEditor>>();
		updateCellEditors();
	}
}
