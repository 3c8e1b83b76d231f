package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.FlightParameters.FPDMEUserDefinedApproach;
import selvinia.DataStructures.FlightParameters.FPDMEUserDefinedTableCellEditor;
import selvinia.DataStructures.FlightParameters.FPDMEUserDefinedTableModel;
import selvinia.SELVINIAApp;

/**
 * This class is designed to overwrite the typical cell rendering approach which 
 * is one renderer per column.  It has to be one editor per cell because there are 
 * many different formats and ranges for the different cells.  In this case 
 * background colors are shown for cells that have not been set (default value 0 or 0.0). 
 * This requires a special cell editor that can verify user input.
 * 
 *
 */
public class JTablePerCellEditorFPDMEUserDefined extends JTablePerCellEditor{
	
	/**
	 * One editor per cell, indexed by row then column. Rows are only appended; recreateCellEditors
	 * discards them all.
	 */
	ArrayList<ArrayList<FPDMEUserDefinedTableCellEditor>> cellEditors = new ArrayList<ArrayList<FPDMEUserDefinedTableCellEditor>>();
	
	@Override
	public TableCellEditor getCellEditor(int row, int col) {
		// Editors are built for rows added since the last call, so row must be below
		// getRowCount().
		updateCellEditors();	
		return cellEditors.get(row).get(col);
	}
	
	/**
	 * This method handles three different cases: Cartesian, Spherical, Plane-polar coordinate systems
	 * The case for Cartesian and spherical systems are distinct because the format for the Z
	 * and polar additional point are different.  In the plane polar system the first and
	 * third columns are distances and the rest are degrees.
	 */
	@Override
	protected void updateCellEditors() {
		// The list only grows: if the model loses rows, the extra editor rows remain until
		// recreateCellEditors.
		int numRows = getRowCount(); 
		int numCols = getColumnCount();
		
		//Continue updating the cell editors until things are covered
		while(cellEditors.size() < numRows) 
		{	
			// Index of the row being built; it equals the list size before the add below.
			int numVerRows = cellEditors.size();
			cellEditors.add(new ArrayList<FPDMEUserDefinedTableCellEditor>());
			// Units are read once per row, so a change of default units only affects rows built
			// afterwards.
			String distUnit = AftrUnits.getDefaultLengthUnit();
			String rotUnit = AftrUnits.getDefaultRotationUnit();
			for(int i=0; i<numCols; i++)
			{
				Object v = ((FPDMEUserDefinedTableModel)getModel()).getValueAt(numVerRows, i);
				// Assumes the active flight parameters are an FPDMEUserDefinedApproach; any other
				// type throws ClassCastException.
				FPDMEUserDefinedApproach fp = ((FPDMEUserDefinedApproach)SELVINIAApp.getSELVINIAView().navModel.getFlightParameters());
				if(fp.getCoordinateSystem().equals(FPDMEUserDefinedApproach.COORD_SYS_TYPE.CARTESIAN)){
					// Cartesian: every column is a distance.
					cellEditors.get(numVerRows).add(
							new FPDMEUserDefinedTableCellEditor((FPDMEUserDefinedTableModel)getModel(), 
							new NAVAIDInputVerifier(), //verifier for value
							(Double)v, //value for cell
							distUnit) // units
					);
				} else if(fp.getCoordinateSystem().equals(FPDMEUserDefinedApproach.COORD_SYS_TYPE.SPHERICAL)){
					// Spherical: column 0 is a distance, every other column is an angle.
					if(i==0)
						cellEditors.get(numVerRows).add(
								new FPDMEUserDefinedTableCellEditor((FPDMEUserDefinedTableModel)getModel(), 
								new NAVAIDInputVerifier(), //verifier for value
								(Double)v, //value for cell
								distUnit) // units
						);
					else{
						cellEditors.get(numVerRows).add(
								new FPDMEUserDefinedTableCellEditor((FPDMEUserDefinedTableModel)getModel(), 
								new SELVINIADegreeInputVerifier(), //verifier for value
								(Double)v, //value for cell
								rotUnit) // units
						);
					}
				} else{//plane polar
					// Plane polar: columns 0 and 2 are distances, the rest are angles.
					if(i == 0||i==2)
						cellEditors.get(numVerRows).add(
								new FPDMEUserDefinedTableCellEditor((FPDMEUserDefinedTableModel)getModel(), 
								new NAVAIDInputVerifier(), //verifier for value
								(Double)v, //value for cell
								distUnit) // units
						);
					else{
						cellEditors.get(numVerRows).add(
								new FPDMEUserDefinedTableCellEditor((FPDMEUserDefinedTableModel)getModel(), 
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
		// Discards every editor so all rows are rebuilt with the current coordinate system, units
		// and cell values.
		cellEditors = new ArrayList<ArrayList<FPDMEUserDefinedTableCellEditor>>();
		updateCellEditors();
	}
}
