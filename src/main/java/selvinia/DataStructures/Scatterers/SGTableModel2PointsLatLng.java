package selvinia.DataStructures.Scatterers;

import Geom.LatLongCoord;
import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.StrValPair;
import selvinia.SELVINIAApp;

/**
 * Table model that shows each SCPlate of the scatterer group as one row. Corner points A and B are
 * stored as runway-local feet vectors but are shown and edited as longitude/latitude. Both
 * directions need the facility's threshold and runway heading. With no nav model or facility info,
 * every cell reads null and edits are dropped.
 */
public class SGTableModel2PointsLatLng extends SGTableModel
{
   /**
    * Column indices must follow the order of colNames in updateTableColumnNames. LNG1 through
    * TILT_ANGLE must stay contiguous for the renderer loop.
    */
   public static final int TYPE         = 0;
   public static final int MATERIAL     = 1;
   public static final int LNG1         = 2;
   public static final int LAT1         = 3;
   public static final int LNG2         = 4;
   public static final int LAT2         = 5;
   public static final int BASE_ELEVATION  = 6;
   public static final int HEIGHT       = 7;
   public static final int TILT_ANGLE   = 8;
   public static final int COMMENT      = 9;

   public SGTableModel2PointsLatLng( final JTable parentTable )
   {
      super( parentTable );
   }

   @Override
   public void onCreateAfterModelInit()
   {
      super.onCreateAfterModelInit();
      // Columns 2 to 8 (LNG1..TILT_ANGLE) are numeric and get the custom renderer. Type, Material
      // and Comment keep the default one.
      for( int i = LNG1; i <= TILT_ANGLE; ++i )
         parentTable.getColumnModel().getColumn( i ).setCellRenderer( new SGTableCellRenderer( parentTable ) );
   }

   @Override
   protected void updateTableColumnNames()
   {
       // Unit labels are read from AftrUnits each time this runs, so headers follow whatever
       // default rotation and length units are active then.
       colNames = new String[] { "Type", "Material",
           "Longitude 1("+AftrUnits.getDefaultRotationUnit()+" E)",  "Latitude 1("+AftrUnits.getDefaultRotationUnit()+" N)",
           "Longitude 2("+AftrUnits.getDefaultRotationUnit()+" E)",  "Latitude 2("+AftrUnits.getDefaultRotationUnit()+" N)",
           "Base Elevation("+AftrUnits.getDefaultLengthUnit()+")", "Height("+AftrUnits.getDefaultLengthUnit()+")",
           "Tilt Angle("+AftrUnits.getDefaultRotationUnit()+")", "Comment" };
   }

   @Override
   public Object getValueAt( int rowIndex, int columnIndex )
   {
       // The threshold is the origin that plate points are offset from; without it no lat/lng can
       // be derived.
       LatLongCoord llCoordThresholdOfRwy = null;
       if( SELVINIAApp.getSELVINIAView().navModel != null &&
           SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() != null )
       {
           llCoordThresholdOfRwy = SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo().getThresholdLatLng();
       }
       if( llCoordThresholdOfRwy == null )
       {
           System.out.println("SGTableModel2PointsLatLng::getValueAt()... Can't get facility info threshold lat/lng val cuz navModel or facility info is null...");
           return null;
       }

      // First convert pt A and pt B to lat/lng coords (some persistent data containers like <scatterer> use a vec3
      // local point to localizer to define each plate, but users want to deal with lat lng coords)
      Vec3 tmpPtAFT = ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getPtAFt();
      Vec3 tmpPtBFT = ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getPtBFt();

      // Rotate ptA about UP by the neg of the rwy heading, then convert it to a lat/lng offset from the threshold
      double rotHeadingDegAmntToRotateBy = ( (FILocalizerOrGlideslope) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() ).getRunway().getRwyHeadingDeg();
      // 0.017453292519943295 is pi/180 and converts degrees to radians. A heading of 90 deg gives
      // a rotation of -1.5708 rad about the up axis, taking the point out of runway-aligned axes.
      tmpPtAFT = tmpPtAFT.rotate( new Vec3(0.0,0.0,1.0), -rotHeadingDegAmntToRotateBy * 0.017453292519943295 );
      LatLongCoord newLLPtA = llCoordThresholdOfRwy.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT( tmpPtAFT );

      // Same rotation and conversion for ptB
      tmpPtBFT = tmpPtBFT.rotate( new Vec3(0.0,0.0,1.0), -rotHeadingDegAmntToRotateBy * 0.017453292519943295 );
      LatLongCoord newLLPtB = llCoordThresholdOfRwy.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT( tmpPtBFT );

      // Both points are converted above for every column, including Type, Material and Comment,
      // which do not use them.
      switch( columnIndex )
      {
         case TYPE:
            return ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getFieldFlagStr();
         case MATERIAL:
            return ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getMaterialStr();
         case LNG1:
            return newLLPtA.getLongitude();
         case LAT1:
            return newLLPtA.getLatitude();
         case LNG2:
            return newLLPtB.getLongitude();
         case LAT2:
            return newLLPtB.getLatitude();
         case BASE_ELEVATION:
            return ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getBaseElevationFt();
         case HEIGHT: 
            return ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getHeightFt();
         case TILT_ANGLE:
            return ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getTiltDeg();
         case COMMENT:
            return ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getComment();
         default:
            return null;
      }
   }

   @Override
   public void setValueAt( Object val, int rowIndex, int columnIndex )
   {
       LatLongCoord llCoordThresholdOfRwy = null;
       if( SELVINIAApp.getSELVINIAView().navModel != null &&
           SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() != null )
       {
           llCoordThresholdOfRwy = SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo().getThresholdLatLng();
       }
       if( llCoordThresholdOfRwy == null )
       {
           System.out.println("SGTableModel2PointsLatLng::setValueAt()... Can't get facility info threshold lat/lng val cuz navModel or facility info is null...");
           return;
       }

      Vec3 tmpPt, tmpPtA;
      double rotHeadingDegAmntToRotateBy;

      // Numeric columns expect a StrValPair and text columns a String; any other type makes the
      // cast throw.
      switch( columnIndex )
      {
         case TYPE:
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setFieldFlag( (String)val );
            break;

         case MATERIAL:
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setMaterialCode( (String)val );
            break;

         // Editing one coordinate keeps the other. The point is turned into a full lat/lng, only
         // the edited component is replaced, and the result is converted back into a feet offset.
         case LNG1: // Longitude 1 or point A
             tmpPt = ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getPtAFt();
            rotHeadingDegAmntToRotateBy = ( (FILocalizerOrGlideslope) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() ).getRunway().getRwyHeadingDeg();
            // Undo the runway heading first so the offset is in threshold LTP axes before it is
            // converted to lat/lng.
            tmpPt = tmpPt.rotate( new Vec3(0.0,0.0,1.0), -rotHeadingDegAmntToRotateBy * 0.017453292519943295 );

            // call 'wgs84 accounting for curvature' method so at x km from the threshold the z val isn't offset for curvature, the true ellipsoid above 
            // the threshold alt lat lng pt is returned.
            LatLongCoord tmpLLCoordPtA_CurvRemoved = llCoordThresholdOfRwy.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature( tmpPt );
            // Only longitude is replaced; latitude stays as computed from the current point.
            tmpLLCoordPtA_CurvRemoved.setLongitude( ((StrValPair)val).getVal() );
            Vec3 tmpPtA_Vec = llCoordThresholdOfRwy.getXYOffsetFTInLTPSpaceBetween( tmpLLCoordPtA_CurvRemoved );
            // rotate back by the rwy heading into the plate's local space
            tmpPtA = tmpPtA_Vec.rotate( new Vec3(0.0,0.0,1.0), rotHeadingDegAmntToRotateBy * 0.017453292519943295 );         
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setPtAFt( tmpPtA );
            break;

         case LAT1:  // Latitude 1 or A
             tmpPt = ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getPtAFt();
            rotHeadingDegAmntToRotateBy = ( (FILocalizerOrGlideslope) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() ).getRunway().getRwyHeadingDeg();
            tmpPt = tmpPt.rotate( new Vec3(0.0,0.0,1.0), -rotHeadingDegAmntToRotateBy * 0.017453292519943295 );

            // call 'wgs84 accounting for curvature' method so at x km from the threshold the z val isn't offset for curvature, the true ellipsoid above 
            // the threshold alt lat lng pt is returned.
            tmpLLCoordPtA_CurvRemoved = llCoordThresholdOfRwy.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature( tmpPt );
            // Only latitude is replaced; longitude stays as computed from the current point.
            tmpLLCoordPtA_CurvRemoved.setLatitude( ((StrValPair)val).getVal() );
            tmpPtA_Vec = llCoordThresholdOfRwy.getXYOffsetFTInLTPSpaceBetween( tmpLLCoordPtA_CurvRemoved );
            tmpPtA = tmpPtA_Vec.rotate( new Vec3(0.0,0.0,1.0), rotHeadingDegAmntToRotateBy * 0.017453292519943295 );
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setPtAFt( tmpPtA );
            break;

         case LNG2: // Longitude 2 or point B
             // Point B edits follow the same steps as point A but read getPtBFt and write
             // setPtBFt.
             tmpPt = ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getPtBFt();
            rotHeadingDegAmntToRotateBy = ( (FILocalizerOrGlideslope) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() ).getRunway().getRwyHeadingDeg();
            tmpPt = tmpPt.rotate( new Vec3(0.0,0.0,1.0), -rotHeadingDegAmntToRotateBy * 0.017453292519943295 );

            // call 'wgs84 accounting for curvature' method so at x km from the threshold the z val isn't offset for curvature, the true ellipsoid above 
            // the threshold alt lat lng pt is returned.
            tmpLLCoordPtA_CurvRemoved = llCoordThresholdOfRwy.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature( tmpPt );
            tmpLLCoordPtA_CurvRemoved.setLongitude( ((StrValPair)val).getVal() );
            tmpPtA_Vec = llCoordThresholdOfRwy.getXYOffsetFTInLTPSpaceBetween( tmpLLCoordPtA_CurvRemoved );
            tmpPtA = tmpPtA_Vec.rotate( new Vec3(0.0,0.0,1.0), rotHeadingDegAmntToRotateBy * 0.017453292519943295 );
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setPtBFt( tmpPtA );
            break;

         case LAT2:  // Latitude 2 or B
             tmpPt = ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).getPtBFt();
            rotHeadingDegAmntToRotateBy = ( (FILocalizerOrGlideslope) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() ).getRunway().getRwyHeadingDeg();
            tmpPt = tmpPt.rotate( new Vec3(0.0,0.0,1.0), -rotHeadingDegAmntToRotateBy * 0.017453292519943295 );

            // call 'wgs84 accounting for curvature' method so at x km from the threshold the z val isn't offset for curvature, the true ellipsoid above 
            // the threshold alt lat lng pt is returned.
            tmpLLCoordPtA_CurvRemoved = llCoordThresholdOfRwy.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature( tmpPt );
            tmpLLCoordPtA_CurvRemoved.setLatitude( ((StrValPair)val).getVal() );
            tmpPtA_Vec = llCoordThresholdOfRwy.getXYOffsetFTInLTPSpaceBetween( tmpLLCoordPtA_CurvRemoved );
            tmpPtA = tmpPtA_Vec.rotate( new Vec3(0.0,0.0,1.0), rotHeadingDegAmntToRotateBy * 0.017453292519943295 );
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setPtBFt( tmpPtA );
            break;

         case BASE_ELEVATION: // Base Elevation
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setBaseElevationFt( ((StrValPair)val).getVal() );
            break;

         case HEIGHT: // Height
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setHeightFt( ((StrValPair)val).getVal() );
            break;

         case TILT_ANGLE:  // Tilt angle
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setTiltDeg( ((StrValPair)val).getVal() );
            break;

         case COMMENT:
            ((SCPlate)scatGroup.getScattererPlates().get(rowIndex)).setComment( (String)val );
            break;

         default:
            System.out.println("ERROR: SGTableModel2PointsLatLng::setValueAt(" + rowIndex + "," + columnIndex + "),\n   invalid param '" + val.toString() + "'...\n" );
      }

      // This runs for every column, including the default branch, so listeners are notified even
      // when nothing was stored.
      fireTableCellUpdated( rowIndex, columnIndex );
      onScattererGroupModified();
   }

   @Override
   public void removeRow( int rowIndex)
   {
      // The plate is removed from the group itself, not only from the view. Rows after rowIndex
      // shift up by one, so the whole table is reread.
      scatGroup.getScattererPlates().remove( rowIndex );
      fireTableDataChanged();
   }
}
