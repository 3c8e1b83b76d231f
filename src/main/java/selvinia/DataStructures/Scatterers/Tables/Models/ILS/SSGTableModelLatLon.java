/*
 * Shows each ILS scatterer group as a table row whose position is given as latitude, longitude,
 * height offset and angle, while storing that position as a foot offset in the runway frame.
 * getValueAt turns the stored offset into latitude and longitude by rotating it by the runway
 * heading and adding it to the model's origin; setValueAt does the reverse, keeping the other
 * coordinate fixed. Each edit updates the cell editor's input verifier where one is used, fires a
 * cell update and resends all scatterer groups.
 */
package selvinia.DataStructures.Scatterers.Tables.Models.ILS;

import GUI.NAVAIDInputVerifier;

import Geom.LatLongCoord;
import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.Scatterers.SGTableCellRenderer;
import selvinia.DataStructures.Scatterers.SSGTableCellEditor;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.StrValPair;

public class SSGTableModelLatLon extends SSGTableModel
{
   /**
    * Column indices; they must match the order of labels in updateTableColumnNames.
    */
   public static final int IN_USE = 0;
   public static final int TYPE   = 1;
   public static final int SCATTERER = 2;
   public static final int DESCRIPTION = 3;
   public static final int LAT = 4;
   public static final int LON = 5;
   public static final int ZOFFSET = 6;
   public static final int ANGLE = 7;
   public static final int ITERATE = 8;

   ////////////////////////////
   public SSGTableModelLatLon( JTable parentTable, NPPM navModel )
   {
      super( parentTable, navModel );
   }

   public void onCreateAfterModelInit()
   {
      super.onCreateAfterModelInit();
      // Covers LAT through ANGLE inclusive, hence ANGLE + 1: columns 4, 5, 6 and 7 get an
      // SGTableCellRenderer.
      for( int i = SSGTableModelLatLon.LAT; i < ( SSGTableModelLatLon.ANGLE + 1 ); i++  )
         this.parentTable.getColumnModel().getColumn( i ).setCellRenderer( new SGTableCellRenderer( parentTable ) );


      this.fireTableDataChanged();
      // Pushes the groups to the virtual world once the table is ready.
      onScattererGroupModified();
   }

   protected void updateTableColumnNames()
   {
      // Labels carry the current default units, so updateColumnNames refreshes them when those
      // units change.
      colNames = new String [] { "In Use", "Type", "Scatterer", "Description", "Lat (" + AftrUnits.getDefaultAngleUnit() + ")", "Lon (" + AftrUnits.getDefaultAngleUnit() + ")", "Z Offset (" + AftrUnits.getDefaultLengthUnit() + ")", "Angle(" + AftrUnits.getDefaultRotationUnit() + ")", "Iterate" };
   }


   /**
    * Each call reads the current group, so a value always reflects the latest stored offset; an
    * unknown column gives null.
    */
   public Object getValueAt( int row, int col )
   {
      LatLongCoord origin = null;
      double runwayHeading = 0;
      Vec3 offset = null;
      LatLongCoord lle = null;

      switch( col )
      {
   case IN_USE:
         return this.getScattererGroups().get( row ).isInUse();
   case TYPE:
         return this.getScattererGroups().get( row ).getScatType();
   case SCATTERER:
         return this.getScattererGroups().get( row ).getScatGrp().getFileName();
   case DESCRIPTION:
         return this.getScattererGroups().get( row ).getScatGrp().getComments();
   case LAT:
         //This might exhibit float imprecision, since we
         //convert out and back.

         origin = ( ( NPPMLocalizerOrGlidelsope ) ( navModel ) ).getOriginLatLon();
         // The heading is in degrees and becomes radians for rotate, so 90 degrees becomes about
         // 1.5708.
         runwayHeading = ( (FILocalizerOrGlideslope)(navModel.getFacilityInfo()) ).getRunway().getRwyHeadingDeg();

         offset = this.getScattererGroups().get( row ).getOffsetFt();
         // Rotating about the downward axis turns the runway-frame offset into the LTP frame used
         // for the origin lookup; setValueAt undoes this about the upward axis.
         offset = offset.rotate( new Vec3(0,0,-1),runwayHeading*( Math.PI / 180.0 ) );

         // Only the horizontal result is used here; height is shown separately in the ZOFFSET
         // column.
         lle = origin.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace( offset, 0 );

         return lle.getLatitude();
   case LON:
         //This might exhibit float imprecision, since we
         //convert out and back.

         origin = ( ( NPPMLocalizerOrGlidelsope ) ( navModel ) ).getOriginLatLon();
         runwayHeading = ( (FILocalizerOrGlideslope)(navModel.getFacilityInfo()) ).getRunway().getRwyHeadingDeg();

         offset = this.getScattererGroups().get( row ).getOffsetFt();
         offset = offset.rotate( new Vec3(0,0,-1),runwayHeading*( Math.PI / 180.0 ) );

         lle = origin.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace( offset, 0 );

         return lle.getLongitude();
   case ZOFFSET:
         // Height comes straight from the stored offset in feet, with no conversion.
         return this.getScattererGroups().get( row ).getOffsetFt().z;
   case ANGLE:
         return this.getScattererGroups().get( row ).getAngleDeg();
   case ITERATE:
         return this.getScattererGroups().get( row ).isIterating();
      }

      return null;
   }

   public void setValueAt( Object val, int row, int col )
   {


      // With no groups there is no row to change, so the edit is dropped.
      if( this.getScattererGroups().size() == 0 )
      {
         System.out.println( "SSGTableModelXYZOffset::setValueAt(...): getScattererGroups().size() == 0, cannot perform setValueAt... Ignoring and returning...\n" );
         return;
      }

       switch( col )
       {
    case IN_USE:
          // The one-argument isInUse overload sets the flag.
          this.getScattererGroups().get( row ).isInUse( (Boolean)val );
          break;
    case TYPE:
          break;
    case SCATTERER:
          String fileName = this.getScattererGroups().get( row ).getScatGrp().getFileName();
          break;

    case DESCRIPTION:
          break;

    case LAT:
      {
         StrValPair p = ( StrValPair ) val;

         // The editor for this cell must be an SSGTableCellEditor with a NAVAIDInputVerifier; the
         // accepted value becomes its last valid value and the field text is rewritten in the last
         // valid unit.
         SSGTableCellEditor ced = (SSGTableCellEditor)(this.parentTable).getCellEditor( row, col );
         NAVAIDInputVerifier v = (NAVAIDInputVerifier)ced.getComp().getInputVerifier();
         v.setLastValidValue( p.getVal() );
         v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );

         // The latitude is used as entered, with no unit conversion.
         double theVal = p.getVal();

         double runwayHeading = ( ( FILocalizerOrGlideslope ) ( this.navModel.getFacilityInfo() ) ).getRunway().getRwyHeadingDeg();

         LatLongCoord origin = this.navModel.getOriginLatLon();
         Vec3 offset = this.getScattererGroups().get( row ).getOffsetFt();

         offset = offset.rotate( new Vec3( 0,0,-1 ), runwayHeading * ( Math.PI / 180.0 ) );

         LatLongCoord lle = origin.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace( offset, 0 );
         // Keeps the current longitude, swaps in the new latitude, then measures the LTP offset in
         // feet from the origin to that point.
         Vec3 n = origin.getXYOffsetFTInLTPSpaceBetween( new LatLongCoord( theVal, lle.getLongitude() ) );
         // Rotating back about the upward axis returns the offset to the runway frame, the inverse
         // of the earlier rotation.
         n = n.rotate( new Vec3(0,0,1),runwayHeading*( Math.PI / 180.0 ) );
         // The LTP lookup gives only x and y, so the old height is carried over.
         n.z = offset.z;
         this.getScattererGroups().get( row ).setOffsetFt( n );
      }
          break;
     case LON:
      {
         StrValPair p = ( StrValPair ) val;

         SSGTableCellEditor ced = (SSGTableCellEditor)(this.parentTable).getCellEditor( row, col );
         NAVAIDInputVerifier v = (NAVAIDInputVerifier)ced.getComp().getInputVerifier();
         v.setLastValidValue( p.getVal() );
         v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );

         double theVal = p.getVal();
         double runwayHeading = ( ( FILocalizerOrGlideslope ) ( this.navModel.getFacilityInfo() ) ).getRunway().getRwyHeadingDeg();

         LatLongCoord origin = this.navModel.getOriginLatLon();
         Vec3 offset = this.getScattererGroups().get( row ).getOffsetFt();

         offset = offset.rotate( new Vec3( 0,0,-1 ), runwayHeading * ( Math.PI / 180.0 ) );

         LatLongCoord lle = origin.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace( offset, 0 );
         // Same as the latitude case with the roles swapped: the current latitude is kept and the
         // new longitude used.
         Vec3 n = origin.getXYOffsetFTInLTPSpaceBetween( new LatLongCoord( lle.getLatitude(), theVal ) );
         n = n.rotate( new Vec3(0,0,1),runwayHeading*( Math.PI / 180.0 ) );
         n.z = offset.z;
         this.getScattererGroups().get( row ).setOffsetFt( n );
      }
          break;
     case ZOFFSET:
      {
         StrValPair p = ( StrValPair ) val;

         SSGTableCellEditor ced = (SSGTableCellEditor)(this.parentTable).getCellEditor( row, col );
         NAVAIDInputVerifier v = (NAVAIDInputVerifier)ced.getComp().getInputVerifier();
         v.setLastValidValue( p.getVal() );
         v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );


         // Height is stored in feet, so the entry is converted from its own unit; 3 m becomes
         // about 9.84 ft.
         double theVal = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );
         // Writes into the stored offset vector in place.
         this.getScattererGroups().get( row ).getOffsetFt().z = theVal;
      }
          break;
     case ANGLE:
      {
         StrValPair p = ( StrValPair ) val;

         SSGTableCellEditor ced = (SSGTableCellEditor)(this.parentTable).getCellEditor( row, col );
         NAVAIDInputVerifier v = (NAVAIDInputVerifier)ced.getComp().getInputVerifier();
         v.setLastValidValue( p.getVal() );
         v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );

         double theVal = p.getVal();

         // The angle is stored as entered, with no unit conversion.
         this.getScattererGroups().get( row ).setAngleDeg( theVal );
      }
          break;
     case ITERATE:
          // Sets the iterate flag through the one-argument overload.
          this.getScattererGroups().get( row ).isIterating( ( Boolean )val );
          break;
     default:
          System.out.println( "ERROR: SSGTableModelXYZOffset::setValueAt(" + row + "," + col + "),\n   invalid param '" + val.toString() + "'...\n" );
      }

      // Runs after every column, including those that change nothing, so each edit resends the
      // scatterers.
      this.fireTableCellUpdated(row, col);
      this.onScattererGroupModified();
   }

   
   /**
    * Type and description are read-only; every other column, including unknown indices, is
    * editable.
    */
   public boolean isCellEditable( int row, int col )
   {
      if( col != TYPE && col != DESCRIPTION )
         return true;
      return false;
   }

   
   /**
    * Removes from navModel's list itself, so the group leaves the model, then reloads the table.
    */
   public void removeRow( int row )
   {
      this.getScattererGroups().remove( row );
      this.fireTableDataChanged();
   }
}
