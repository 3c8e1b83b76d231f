/*
 * Table model for the glideslope editor's course array. Each row is one AEEntry in the course data
 * of the view's AAEDGlideslopeAA, and every read and write goes straight to that shared list on
 * each call. The model must be attached to parentTable before onCreateAfterModelInit runs, because
 * that method fetches the table's columns to install the renderers and the side drop-down.
 * setValueAt converts edited positions to wavelengths at the carrier frequency, stores the value,
 * repaints the cell and tells the view a parameter changed.
 */
package selvinia.DataStructures.FacilityInfo.AntennaArray;

import Base.NAVAIDUtil;

import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.Scatterers.SGTableCellRenderer;
import selvinia.DataStructures.StrValPair;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAViewArrayEditorGlideslope;

/**
 * Table model of the glideslope array editor's course array (the course sibling of
 * AAEDGlideslopeTableModelCL).
 */
public class AAEDGlideslopeTableModel extends AAEDTableModel
{
   /**
    * Model column indices; the renderer loop needs X..SBO_PHASE to be contiguous, and colNames
    * must list the headers in this same order.
    */
   public static final int NUM=0, SIDE=1, X=2, Y=3, Z=4, CSB_AMP=5, CSB_PHASE=6,
                     SBO_AMP=7, SBO_PHASE=8;
   /**
    * Null until createElementSizeDropdown runs.
    */
   protected JComboBox sideDropDown=null;

   public AAEDGlideslopeTableModel( JTable parentTable, SELVINIAViewArrayEditorGlideslope parent )
   {
      super( parentTable, parent );
   }

   @Override
   public void onCreateAfterModelInit()
   {
      super.onCreateAfterModelInit();

      // Columns 2 to 8 get an SGTableCellRenderer, while NUM and SIDE keep the default. This must
      // follow the super call: its fireTableStructureChanged rebuilds the table's columns, which
      // would throw away renderers set before it.
      for( int i=X; i<=SBO_PHASE; i++ )
         parentTable.getColumnModel().getColumn(i).setCellRenderer(
         new SGTableCellRenderer(parentTable) );

      createElementSizeDropdown();
      fireTableDataChanged();
   }

   protected void createElementSizeDropdown()
   {
      TableColumn sideColumn = parentTable.getColumnModel().getColumn(SIDE);
      sideDropDown = new JComboBox();
      // The drop-down lists every side AEEntry reports, in index order. The chosen item reaches
      // setValueAt, which casts it to String.
      for( int i=0; i< AEEntry.getNumGlideslopeSides(); i++ )
         sideDropDown.addItem( AEEntry.getGlideslopeSideAtIndex(i) );

      sideColumn.setCellEditor(new DefaultCellEditor(sideDropDown));
   }

   @Override
   protected void updateTableColumnNames()
   {
      // Headers carry the editor's current length unit and the default rotation unit, and
      // updateEntireTable calls this again so a unit change shows. Amplitudes are labelled
      // normalized and have no unit.
      this.colNames = new String[]
      {
         "Num", "Side",
         "X("+parent.getArrayUnit()+")", "Y("+parent.getArrayUnit()+")",
         "Z("+parent.getArrayUnit()+")",
         "CSB Amplitude(norm)", "CSB Phase("+AftrUnits.getDefaultRotationUnit()+")",
         "SBO Amplitude(norm)", "SBO Phase("+AftrUnits.getDefaultRotationUnit()+")"
      };
   }

   @Override
   public int getRowCount()
   {
      // Read live on each call, so entries added to the course list elsewhere appear after the
      // next data-changed event.
      return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
       getArrayEntries().size();
   }

   @Override
   public void appendRow()
   {
      // The new entry is numbered with the row count before the add; for example, with two rows it
      // gets 2.
      AEEntry e = new AEEntry( this.getRowCount() );

      SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
       getArrayEntries().add( e );
      fireTableDataChanged();
   }

   @Override
   public void appendRow( AEEntry e )
   {
      // The given entry is appended as it is; its number is not changed.
      SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
       getArrayEntries().add( e );
      fireTableDataChanged();
   }

   @Override
   public Object getValueAt( int row, int col )
   {
      // Values come straight from the stored entry; positions are the stored components in
      // wavelengths.
      switch( col )
      {
         case NUM:
            return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                     getAADataCourse().getArrayEntries().get(row).getEntryPosition();
         case SIDE:
            return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                     getAADataCourse().getArrayEntries().get(row).getEntrySide();
         case X:
            return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                     getAADataCourse().getArrayEntries().get(row).getPosInWavelengths().x;
         case Y:
            return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                     getAADataCourse().getArrayEntries().get(row).getPosInWavelengths().y;
         case Z:
            return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                     getAADataCourse().getArrayEntries().get(row).getPosInWavelengths().z;
         case CSB_AMP:
            return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                     getAADataCourse().getArrayEntries().get(row).getCSBAmp();
         case CSB_PHASE:
            return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                     getAADataCourse().getArrayEntries().get(row).getCSBPhase();
         case SBO_AMP:
            return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                     getAADataCourse().getArrayEntries().get(row).getSBOAmp();
         case SBO_PHASE:
            return SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                     getAADataCourse().getArrayEntries().get(row).getSBOPhase();

         default:
            return null;
      }
   }

   @Override
   public void setValueAt( Object value, int row, int col )
   {
      // An out-of-range row is printed and dropped, so neither the cell update nor the
      // modification notice fires for it.
      if( row >= SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
       getArrayEntries().size() )
      {
         System.out.println( "AAEDGlideslopeTableModel::setValueAt row is out of array entry bounds...");
         System.out.println( "row is "+row+" col is "+col+" val is "+value );
         return;
      }
      // Converts MHz to Hz for the length conversion; for example, 330 MHz becomes 3.3e8 Hz.
      double freq = SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getFrequencyInMhz();
      freq *= Math.pow(10,6);

      switch( col )
      {
         case NUM:
         {
            // NUM expects an Integer here; any other type throws ClassCastException.
            int val = (Integer)(value);
            SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
             getArrayEntries().get(row).setEntryPosition(val);
            break;
         }
         case SIDE:
            SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
               getArrayEntries().get(row).setEntrySide( (String)value );
            break;
         case X:
         {
            // Position edits arrive as a StrValPair with the typed unit. The value is converted to
            // wavelengths at the carrier frequency and rounded to the default number of decimal
            // places, so the same typed length stores differently at another frequency.
            StrValPair p = (StrValPair)value;
            Vec3 pos = SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                         getAADataCourse().getArrayEntries().get(row).getPosInWavelengths();
            double convVal = AftrUnits.convertLengthValue
                  ( p.getVal(), p.getUnit(), "w", freq );
            convVal = NAVAIDUtil.roundToXDecimalPoints(convVal,AftrUnits.getDefaultNumDecimalPlaces());
            // Only x changes; y and z keep their stored values, and the vector is written back
            // through setPosInWavelengths.
            pos.x = convVal;
            SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
             getArrayEntries().get(row).setPosInWavelengths( pos );
            break;
         }
         case Y:
         {
            StrValPair p = (StrValPair)value;
            Vec3 pos = SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                         getAADataCourse().getArrayEntries().get(row).getPosInWavelengths();
            double convVal = AftrUnits.convertLengthValue
                  ( p.getVal(), p.getUnit(), "w", freq );
            convVal = NAVAIDUtil.roundToXDecimalPoints(convVal,AftrUnits.getDefaultNumDecimalPlaces());
            pos.y = convVal;
            SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
             getArrayEntries().get(row).setPosInWavelengths( pos );
            break;
         }
         case Z:
         {
            StrValPair p = (StrValPair)value;
            Vec3 pos = SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.
                         getAADataCourse().getArrayEntries().get(row).getPosInWavelengths();
            double convVal = AftrUnits.convertLengthValue
                  ( p.getVal(), p.getUnit(), "w", freq );
            convVal = NAVAIDUtil.roundToXDecimalPoints(convVal,AftrUnits.getDefaultNumDecimalPlaces());
            pos.z = convVal;
            SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
             getArrayEntries().get(row).setPosInWavelengths( pos );
            break;
         }
         case CSB_AMP:
         {
            // Amplitudes and phases store the pair's value as it is, with no unit conversion here.
            StrValPair p = (StrValPair)value;
            SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
             getArrayEntries().get(row).setCSBAmp( p.getVal() );
            break;
         }
         case CSB_PHASE:
         {
            StrValPair p = (StrValPair)value;
            SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
             getArrayEntries().get(row).setCSBPhase( p.getVal() );
            break;
         }
         case SBO_AMP:
         {
            StrValPair p = (StrValPair)value;
            SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
             getArrayEntries().get(row).setSBOAmp( p.getVal() );
            break;
         }
         case SBO_PHASE:
         {
            StrValPair p = (StrValPair)value;
            SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
             getArrayEntries().get(row).setSBOPhase( p.getVal() );
            break;
         }

         // An unknown column only prints an error; the cell update and the modification notice
         // below still run.
         default:
            System.out.println( "ERROR: AAEDGlideslopeTableModel::setValueAt("+
               row+","+col+"),\n   invalid param '"+value.toString()+"'...\n" );
      }

      // Repaints just the edited cell; the notice that follows passes null to the view's
      // onNPPMParameterModified.
      this.fireTableCellUpdated(row, col);
      onAntennaArrayEditorModified();
   }

   @Override
   public void removeRow(int row)
   {
      // Later entries are not renumbered, so NUM values can have gaps after a removal.
      SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getAADataCourse().
       getArrayEntries().remove(row);
      fireTableDataChanged();
   }

}//end class
