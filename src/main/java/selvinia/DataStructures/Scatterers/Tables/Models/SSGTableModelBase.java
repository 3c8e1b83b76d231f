/*
 * Declares the operations every scatterer-group table model adds to Swing's AbstractTableModel:
 * full refresh, change notice, and row replacement and removal.
 */
package selvinia.DataStructures.Scatterers.Tables.Models;

import javax.swing.table.AbstractTableModel;

import selvinia.DataStructures.Scatterers.SGI;

public abstract class SSGTableModelBase extends AbstractTableModel
{
   public abstract void updateEntireTable();
   public abstract void onScattererGroupModified();
   public abstract void updateRow( int row, SGI g );
   public abstract void removeRow( int row );
}
