package selvinia.DataStructures.FacilityInfo.AntennaArray;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAViewArrayEditor;

/**
 * Base table model of the antenna array editors: one row per AEEntry of the edited
 * array, with column names that carry the editor's current length unit.
 */
public abstract class AAEDTableModel extends AbstractTableModel
{
   protected String[] colNames = new String[0];
   protected JTable parentTable = null;
   protected SELVINIAViewArrayEditor parent = null;

   public AAEDTableModel( JTable parentTable, SELVINIAViewArrayEditor parent )
   {
      this.parentTable = parentTable;
      this.parent = parent;
   }

   /**
    * Called once the model is set on parentTable: builds the columns.
    */
   public void onCreateAfterModelInit()
   {
      updateTableColumnNames();
      fireTableStructureChanged();
   }

   protected abstract void updateTableColumnNames();

   public abstract void appendRow();

   public abstract void appendRow( AEEntry e );

   public abstract void removeRow( int row );

   /**
    * Refreshes the column names (the unit may have changed) and every cell.
    */
   public void updateEntireTable()
   {
      updateTableColumnNames();
      for( int i=0; i<colNames.length && i<parentTable.getColumnModel().getColumnCount(); i++ )
         parentTable.getColumnModel().getColumn(i).setHeaderValue( colNames[parentTable.getColumnModel().getColumn(i).getModelIndex()] );
      if( parentTable.getTableHeader() != null )
         parentTable.getTableHeader().repaint();
      fireTableDataChanged();
   }

   /**
    * Called after a cell of the edited array was changed.
    */
   public void onAntennaArrayEditorModified()
   {
      SELVINIAApp.getSELVINIAView().onNPPMParameterModified( null );
   }

   @Override
   public int getColumnCount()
   {
      return colNames.length;
   }

   @Override
   public String getColumnName( int col )
   {
      return colNames[col];
   }

   @Override
   public Class<?> getColumnClass( int col )
   {
      if( getRowCount() == 0 || getValueAt( 0, col ) == null )
         return Object.class;
      return getValueAt( 0, col ).getClass();
   }

   @Override
   public boolean isCellEditable( int row, int col )
   {
      return true;
   }
}
