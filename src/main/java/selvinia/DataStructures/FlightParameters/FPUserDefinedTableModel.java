/*
 * An abstract Swing table model whose rows are the control points of the application's current
 * FPUserDefinedApproach, read through the global SELVINIA view rather than stored here. Subclasses
 * provide removeRow, the cell values and the column names, by overriding updateTableColumnNames.
 * The append and refresh helpers change the shared control-point list or the header text, then
 * fire table events so the bound JTable repaints.
 */
package selvinia.DataStructures.FlightParameters;

import Geom.Vec3;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public abstract class FPUserDefinedTableModel extends AbstractTableModel {
    String[] colNames = null;

    JTable parentTable = null;

    FPUserDefinedTableModel( JTable parentTable )
    {
        this.parentTable = parentTable;
        // This runs from the base constructor, so an override executes before the subclass's own
        // field initializers.
        updateTableColumnNames();
    }

    //Hook for subclasses; does nothing by default
    public void onCreateAfterModelInit(){}

    protected void updateTableColumnNames()
    {
        colNames = new String[3];

        colNames[0] = "Not Specified";
        colNames[1] = "Not Specified";
        colNames[2] = "Not Specified";
    }
  


    public String getColumnName(int col) {
        return colNames[col];
    }

    public int getRowCount() 
    {
        // Any other kind of flight parameters shows as an empty table.
        if( SELVINIAApp.getSELVINIAView().navModel.getFlightParameters() instanceof FPUserDefinedApproach )
        {
            return ((FPUserDefinedApproach)SELVINIAApp.getSELVINIAView().navModel.getFlightParameters()).getControlPoints().size();
        }
        else
            return 0;
    }

    public int getColumnCount() 
    {
        return colNames.length;
    }


    
    public Class getColumnClass(int c) 
    {
        // The column type is taken from row 0, so it depends on how getValueAt handles that row.
        return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int row, int col) 
    {
        return true;
    }

    abstract public void removeRow(int row);

    //Convenience functions
    public void appendRow()
    {
        // Both appends assume the current flight parameters are an FPUserDefinedApproach;
        // otherwise the cast throws ClassCastException.
        Vec3 p = new Vec3();
        ((FPUserDefinedApproach)SELVINIAApp.getSELVINIAView().navModel.getFlightParameters()).getControlPoints().add( p );
        fireTableDataChanged();
    }
    public void appendRow( Vec3 p )
    {
        ((FPUserDefinedApproach)SELVINIAApp.getSELVINIAView().navModel.getFlightParameters()).getControlPoints().add( p );
        fireTableDataChanged();
    }

    public void updateColumnNames()
    {
        updateTableColumnNames();
        // Header values are replaced on parentTable's column model, which must have at least as
        // many columns as colNames.
        for( int i = 0; i < getColumnCount(); i++ )
        {
            String h = parentTable.getColumnName(i);
            TableColumn t = parentTable.getColumnModel().getColumn(i);
            
            String u = (String)t.getHeaderValue();
            t.setHeaderValue( colNames[i] );
            
            t.setWidth(1);

        }
    }

    public void updateEntireTable()
    {
        fireTableRowsUpdated(0,0);
        updateColumnNames();
        fireTableDataChanged();
    }

    public void onFlightParameterModified()
    {
        // Tells the main view that the parameters changed, passing null as the argument.
        System.out.println( "calling public void onFlightParameterModified()..." );
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(null);
    }

};
