package selvinia.DataStructures.FacilityInfo.AntennaArray;

import GUI.NAVAIDInputVerifier;
import GUI.NAVAIDNumericInputVerifier;

import Units.AftrUnits;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import selvinia.DataStructures.StrValPair;
import selvinia.GUI.SELVINIADegreeInputVerifier;

/**
 * A JTable of an antenna array editor with one cell editor per cell, each with the
 * input verifier of its column: positions in the editor's length unit (stored in
 * wavelengths), normalized amplitudes, phases in degrees. The number and side
 * columns keep the table's own editors.
 */
public abstract class JTablePerCellEditorAAED extends JTable
{
   protected ArrayList<ArrayList<AAEDTableCellEditor>> cellEditors = new ArrayList<ArrayList<AAEDTableCellEditor>>();

   /**
    * The verifier of the position (X, Y, Z) cells, which shows wavelengths in the editor's unit.
    */
   protected abstract NAVAIDInputVerifier createPositionVerifier();

   @Override
   public TableCellEditor getCellEditor( int row, int col )
   {
      int modelCol = convertColumnIndexToModel( col );
      if( modelCol <= AAEDGlideslopeTableModelCL.SIDE )
         return super.getCellEditor( row, col );
      updateCellEditors();
      return cellEditors.get( row ).get( modelCol );
   }

   /**
    * Position cells show their value in the editor's unit, as their cell editor has it.
    */
   @Override
   public Component prepareRenderer( TableCellRenderer renderer, int row, int col )
   {
      Component c = super.prepareRenderer( renderer, row, col );
      int modelCol = convertColumnIndexToModel( col );
      if( c instanceof JLabel && modelCol >= AAEDGlideslopeTableModelCL.X && modelCol <= AAEDGlideslopeTableModelCL.Z )
      {
         Object v = getModel().getValueAt( row, modelCol );
         if( v instanceof Double )
         {
            updateCellEditors();
            cellEditors.get( row ).get( modelCol ).setValue( (Double)v );
            ( (JLabel)c ).setText( cellEditors.get( row ).get( modelCol ).getInputVerifier().getTextFieldText() );
         }
      }
      return c;
   }

   protected void updateCellEditors()
   {
      while( cellEditors.size() < getRowCount() )
      {
         int row = cellEditors.size();
         ArrayList<AAEDTableCellEditor> rowEditors = new ArrayList<AAEDTableCellEditor>();
         for( int col=0; col<getModel().getColumnCount(); col++ )
            rowEditors.add( createCellEditor( row, col ) );
         cellEditors.add( rowEditors );
      }
   }

   protected AAEDTableCellEditor createCellEditor( int row, int col )
   {
      JTextField txt = new JTextField();
      NAVAIDInputVerifier verifier;
      String unit;
      switch( col )
      {
         case AAEDGlideslopeTableModelCL.X:
         case AAEDGlideslopeTableModelCL.Y:
         case AAEDGlideslopeTableModelCL.Z:
            verifier = createPositionVerifier();
            unit = "w";
            break;
         case AAEDGlideslopeTableModelCL.CSB_PHASE:
         case AAEDGlideslopeTableModelCL.SBO_PHASE:
            verifier = new SELVINIADegreeInputVerifier();
            unit = AftrUnits.getDefaultRotationUnit();
            break;
         default:
            verifier = new NAVAIDNumericInputVerifier( txt );
            unit = "";
      }
      Object v = getModel().getValueAt( row, col );
      return new AAEDTableCellEditor( txt, verifier, ( v instanceof Double ) ? (Double)v : 0.0, unit,
         col >= AAEDGlideslopeTableModelCL.X && col <= AAEDGlideslopeTableModelCL.Z );
   }

   public void recreateCellEditors()
   {
      cellEditors = new ArrayList<ArrayList<AAEDTableCellEditor>>();
      updateCellEditors();
   }

   /**
    * Sets every cell editor's value again from the model, e.g. after the editor's unit changed.
    */
   public void reapplyInputVerifierValues()
   {
      for( int row=0; row<cellEditors.size() && row<getRowCount(); row++ )
         for( int col=AAEDGlideslopeTableModelCL.X; col<cellEditors.get( row ).size(); col++ )
         {
            Object v = getModel().getValueAt( row, col );
            if( v instanceof Double )
               cellEditors.get( row ).get( col ).setValue( (Double)v );
         }
   }

   /**
    * Cell editor whose text field goes through the column's input verifier; its value
    * is the text with the verified value (StrValPair), as the AAED table models take it.
    */
   public static class AAEDTableCellEditor extends AbstractCellEditor implements TableCellEditor, CellEditorListener
   {
      protected JTextField comp;
      protected String unit;
      protected boolean isPosition;

      public AAEDTableCellEditor( JTextField comp, NAVAIDInputVerifier verifier, double initialValue, String unit, boolean isPosition )
      {
         this.comp = comp;
         this.unit = unit;
         this.isPosition = isPosition;
         comp.setInputVerifier( verifier );
         verifier.setVerifierJTextField( comp );
         setValue( initialValue );
         addCellEditorListener( this );
      }

      public NAVAIDInputVerifier getInputVerifier()
      {
         return (NAVAIDInputVerifier)comp.getInputVerifier();
      }

      public void setValue( double val )
      {
         if( isPosition )
         {
            getInputVerifier().setTextFieldText( val, unit );  //converts wavelengths to the editor's unit
            return;
         }
         getInputVerifier().setLastValidValue( val );
         getInputVerifier().setLastValidUnit( unit );
         getInputVerifier().restoreInputToLastValidValue();
      }

      @Override
      public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int col )
      {
         if( value instanceof Double )
            setValue( (Double)value );
         return comp;
      }

      @Override
      public Object getCellEditorValue()
      {
         comp.getInputVerifier().shouldYieldFocus( comp );
         return new StrValPair( getInputVerifier().getTextFieldText(), getInputVerifier().getLastValidValue() );
      }

      public void editingStopped( ChangeEvent e )
      {
         comp.getInputVerifier().shouldYieldFocus( comp );
         comp.setText( getInputVerifier().getTextFieldText() );
      }

      public void editingCanceled( ChangeEvent e )
      {
      }
   }
}
