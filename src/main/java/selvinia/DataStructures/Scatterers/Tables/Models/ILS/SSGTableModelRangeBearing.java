/*
 * Presents a list of ILS scatterer group instances as a nine-column Swing table where each group's
 * horizontal position is edited as range and bearing from the origin rather than as X/Y offsets.
 * getValueAt reads each column straight from the group objects and converts the stored bearing
 * from radians to degrees. setValueAt writes edits back by recomputing the stored X/Y feet offsets
 * from polar form. Each numeric edit also pushes the entered value into the cell editor's input
 * verifier, then fires a cell update and onScattererGroupModified. onCreateAfterModelInit reaches
 * into the parent table's column model, so it must run after the base model is set up.
 */
package selvinia.DataStructures.Scatterers.Tables.Models.ILS;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGTableCellRenderer;
import selvinia.DataStructures.Scatterers.SSGTableCellEditor;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.StrValPair;

public class SSGTableModelRangeBearing extends SSGTableModel
{
   /**
    * Column indices in display order; they must match the order of names in
    * updateTableColumnNames, and the same indices drive getValueAt, setValueAt and isCellEditable.
    */
   public static final int IN_USE = 0;
   public static final int TYPE = 1;
   public static final int SCATTERER = 2;
   public static final int DESCRIPTION = 3;
   public static final int RANGE = 4;
   public static final int BEARING = 5;
   public static final int ZOFFSET = 6;
   public static final int ANGLE = 7;
   public static final int ITERATE = 8;
   
   public SSGTableModelRangeBearing( JTable parentTable, NPPM navModel )
   {
      super( parentTable, navModel );
   }
   
   public void onCreateAfterModelInit()
   {
      super.onCreateAfterModelInit();
            
      // Columns 4 through 7 (range, bearing, Z offset, angle) get the custom renderer; the bound
      // of 8 leaves out ITERATE, so it and columns 0 to 3 keep whatever renderer the table
      // otherwise uses.
      for ( int i = 4; i < 8; ++i )
      {
         parentTable.getColumnModel().getColumn( i ).setCellRenderer( new SGTableCellRenderer( parentTable ) );
      }
      
      // Refreshes every row after the renderers change, so the modified hook runs only once the
      // table shows current data.
      this.fireTableDataChanged();

      onScattererGroupModified();
   }
    
   protected void updateTableColumnNames()
   {
      // The labels are fixed to the default units in effect when this runs; they do not follow a
      // later unit change unless this is called again.
      colNames = new String[] { "In Use", "Type", "Scatterer", "Description", "Range (" + AftrUnits.getDefaultLengthUnit() + ")", "Bearing (" + AftrUnits.getDefaultAngleUnit() + ")", "Z Offset (" + AftrUnits.getDefaultLengthUnit() + ")", "Angle(" + AftrUnits.getDefaultRotationUnit() + ")", "Iterate" };
   }
   
   /**
    * Every case casts the row's group to ScattererGroupInstanceILS, so the list must hold only
    * that type; a column outside 0 to 8 falls through to null.
    */
   public Object getValueAt( int row, int col )
   {
      switch ( col ) 
      {
         case IN_USE:
            return ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).isInUse();
         
         case TYPE:
            return ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getScatType();
         
         case SCATTERER:
            return ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getScatGrp().getFileName();
         
         case DESCRIPTION:
            return ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getScatGrp().getComments();
         
         case RANGE:
         {
            Object x;
            // Range comes from the group's own range accessor rather than being derived here from
            // the X/Y offsets that setValueAt writes.
            x = ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getRangeFromOriginInFeet();
            return x;
         }
         
         case BEARING:
            // The stored bearing is in radians, and multiplying by 180/π gives degrees, e.g. π/2
            // gives 90.
            return ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getBearingInRadians() * (180 / Math.PI);
         
         case ZOFFSET:
            return ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getOffsetFt().z;
         
         case ANGLE:
            return ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getAngleDeg();
         
         case ITERATE:
            return ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).isIterating();
      }
      return null;
   }

   /**
    * Numeric cells arrive as a StrValPair of entered value and unit, and boolean cells as a
    * Boolean. An empty group list is reported and ignored without firing any update.
    */
   public void setValueAt( Object val, int row, int col )
   {
      if ( getScattererGroups().size() == 0 )
      {
         System.out.println("SSGTableModelXYZOffset::setValueAt(...): getScattererGroups().size() == 0, cannot perform setValueAt... Ignoring and returning...\n" );
         return;
      }
      
      switch ( col ) 
      {
         case IN_USE:
            ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).isInUse( ((Boolean)val).booleanValue() );
            break;
            
         // Read-only columns; isCellEditable also rejects them, so these cases only matter for
         // direct calls.
         case TYPE: //intentional drop through, cannot be changed
         case DESCRIPTION: //intentional drop through, cannot be changed
            break;
          
         case SCATTERER:
         {
            ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getScatGrp().getFileName();
            break;
         }
         
         case RANGE:
         {
            StrValPair p = (StrValPair)val;
            
            // The editor for this cell is cast to SSGTableCellEditor, and its component must carry
            // a NAVAIDInputVerifier. The raw entered value is recorded as the last valid one, and
            // the field text is redrawn with the verifier's last valid unit.
            SSGTableCellEditor ced = (SSGTableCellEditor)parentTable.getCellEditor( row, col );
            NAVAIDInputVerifier v = (NAVAIDInputVerifier)ced.getComp().getInputVerifier();
            
            v.setLastValidValue( p.getVal() );
            v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );
            
            // Range is converted to feet and projected along the current bearing: with bearing 0
            // and 10 ft, X becomes 10 and Y 0; with bearing π/2, X ≈ 0 and Y 10. Z is untouched.
            double theVal = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );
            double currentBearing = ((ScattererGroupInstanceILS)getScattererGroups().get( row )).getBearingInRadians();
            ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getOffsetFt().x = Math.cos(currentBearing) * theVal;
            ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getOffsetFt().y = Math.sin(currentBearing) * theVal;
            break;
         }
         
         case BEARING:
         {
            StrValPair p = (StrValPair)val;
            
            SSGTableCellEditor ced = (SSGTableCellEditor)parentTable.getCellEditor( row, col );
            NAVAIDInputVerifier v = (NAVAIDInputVerifier)ced.getComp().getInputVerifier();
            
            v.setLastValidValue( p.getVal() );
            v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );
            
            // The entered bearing is used as degrees with no unit conversion. The current range is
            // recovered as the hypotenuse of X and Y so only the direction changes: offsets (3, 4)
            // give range 5, and a bearing of 90 moves them to about (0, 5).
            double theVal = p.getVal();
            double currentRange = Math.hypot( getScattererGroups().get( row ).getOffsetFt().x, getScattererGroups().get( row ).getOffsetFt().y );
            ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getOffsetFt().x = Math.cos(theVal/(180/Math.PI)) * currentRange;
            ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getOffsetFt().y = Math.sin(theVal/(180/Math.PI)) * currentRange;
            break;
         }
         
         case ZOFFSET:
         {
            StrValPair p = (StrValPair)val;

            SSGTableCellEditor ced = (SSGTableCellEditor)parentTable.getCellEditor( row, col );
            NAVAIDInputVerifier v = (NAVAIDInputVerifier)ced.getComp().getInputVerifier();

            v.setLastValidValue( p.getVal() );
            v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );

            // Z offset is converted to feet and stored directly; the horizontal position is
            // unaffected.
            double theVal = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );

            ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).getOffsetFt().z = theVal;
            break;
         }

         case ANGLE:
         {
            StrValPair p = (StrValPair)val;
            
            SSGTableCellEditor ced = (SSGTableCellEditor)parentTable.getCellEditor( row, col );
            NAVAIDInputVerifier v = (NAVAIDInputVerifier)ced.getComp().getInputVerifier();
            
            v.setLastValidValue( p.getVal() );
            v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );
            
            // Angle is passed on as degrees with no unit conversion.
            double theVal = p.getVal();
            ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).setAngleDeg( theVal );
            break;
         }
         
         case ITERATE:
            ( (ScattererGroupInstanceILS)getScattererGroups().get( row) ).isIterating( ((Boolean)val).booleanValue() );
            break;
            
         default:
            System.out.println( "ERROR: SSGTableModelXYZOffset::setValueAt(" + row + "," +col + "),\n   invalid param '" + val.toString() + "'...\n" );
      }
      
      // Fires for every column, including the no-op ones, and only afterwards runs
      // onScattererGroupModified.
      this.fireTableCellUpdated( row, col );
      
      onScattererGroupModified();
   }

   public boolean isCellEditable( int row, int col )
   {
      // Only TYPE and DESCRIPTION are locked; every other column, SCATTERER included, accepts
      // edits.
      if ( col == TYPE || col == DESCRIPTION )
         return false;
      return true;
   }

   public void removeRow( int row )
   {
      // Removal shifts later row indices, so the whole table is refreshed rather than one row;
      // unlike setValueAt, no onScattererGroupModified call follows.
      getScattererGroups().remove( row );
      fireTableDataChanged();
   }
}
