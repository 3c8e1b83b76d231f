/*
 * Presents each wire of a scatterer group as one table row: both endpoints as longitude, latitude
 * and height, then ground elevation, diameter and comment. The wires store their endpoints as XYZ
 * offsets in feet. On every read, getValueAt turns those offsets into geographic coordinates
 * around the facility threshold. setValueAt turns an edited longitude or latitude back into a new
 * XY offset and keeps the point's height. Both directions need the app view's navModel and its
 * facility info; if either is missing, reads give null and edits are dropped. Every applied edit
 * fires a cell update and then onScattererGroupModified.
 */
package selvinia.DataStructures.Scatterers.Wires;

import Geom.LatLongCoord;
import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.Scatterers.SGTableCellRenderer;
import selvinia.DataStructures.StrValPair;
import selvinia.SELVINIAApp;

public class SGWTableModel2PointsLatLngVOR extends SGWTableModelVOR
{

   /**
    * Column indices in display order. They must match the order of the names built in
    * updateTableColumnNames, because getValueAt and setValueAt both switch on them.
    */
   public static final int LNG1 = 0;
   public static final int LAT1 = 1;
   public static final int H1 = 2;
   public static final int LNG2 = 3;
   public static final int LAT2 = 4;
   public static final int H2 = 5;
   public static final int GND_ELEV = 6;
   public static final int DIAM = 7;
   public static final int COMMENT = 8;

   public SGWTableModel2PointsLatLngVOR( JTable parentTable )
   {
      super( parentTable );
   }

   @Override
   public void onCreateAfterModelInit() {
      super.onCreateAfterModelInit();
      // The loop covers columns 0 through DIAM, so the Comment column gets no SGTableCellRenderer
      // here. The column model must already hold at least DIAM+1 columns.
      for (int i = 0; i <= DIAM; i++)
      {  parentTable.getColumnModel().getColumn( i ).setCellRenderer( new SGTableCellRenderer( parentTable ) );
      }
   }

   @Override
   protected void updateTableColumnNames() {
      // Angle columns carry the default rotation unit, and height, elevation and diameter columns
      // the default length unit. The units are read on each call, so rebuilt headers show the
      // current defaults.
      colNames = new String[]{ "Longitude 1("+AftrUnits.getDefaultRotationUnit()+" E)",
                               "Latitude 1("+AftrUnits.getDefaultRotationUnit()+" N)",
                               "Height 1("+AftrUnits.getDefaultLengthUnit()+")",
                               "Longitude 2("+AftrUnits.getDefaultRotationUnit()+" E)",
                               "Latitude 2("+AftrUnits.getDefaultRotationUnit()+" N)",
                               "Height 2("+AftrUnits.getDefaultLengthUnit()+")",
                               "Gnd Elev("+AftrUnits.getDefaultLengthUnit()+")",
                               "Diameter("+AftrUnits.getDefaultLengthUnit()+")",
                               "Comment"
      };
   }

   @Override
   public Object getValueAt( int row, int col )
   {
      // The threshold is looked up on each call, so cells follow whatever facility the nav model
      // holds at that moment.
      LatLongCoord threshold = null;
      if( SELVINIAApp.getSELVINIAView().navModel != null && SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() != null ){
         threshold = SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo().getThresholdLatLng();
      }
      // Without a threshold no geographic value can be derived, so every cell reads as null,
      // diameter and comment included.
      if( threshold == null ){ 
         System.out.println("SGWTableModel2PointsLatLngVOR::getValueAt()... Can't get facility info threshold lat/lng val cuz navModel or facility info is null...");
         return null; 
      }

      //Long/Lat wire params must be computed from XYZ wire params
      Vec3 ptA = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt();
      Vec3 ptB = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt();
      // Each endpoint's XYZ offset is applied to the threshold, with its own z passed as the
      // height. This gives the lat/lng shown in columns 0, 1, 3 and 4. Both points are computed
      // even when only one column is asked for.
      LatLongCoord llPtA = threshold.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace(ptA,ptA.z);
      LatLongCoord llPtB = threshold.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace(ptB,ptB.z);

      switch (col)
      {  case LNG1: return llPtA.getLongitude();
         case LAT1: return llPtA.getLatitude();
         // Heights come straight from the stored z in feet, with no conversion.
         case H1: return ptA.z;
         case LNG2: return llPtB.getLongitude();
         case LAT2: return llPtB.getLatitude();
         case H2: return ptB.z;
         case GND_ELEV: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getGndElevFt();
         case DIAM: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getDiameterFt();
         case COMMENT: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getComment();
         default: return null;
      }
   }

   @Override
   public void setValueAt( Object value, int row, int col )
   {
      LatLongCoord threshold = null;
      if( SELVINIAApp.getSELVINIAView().navModel != null && SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() != null ){
         threshold = SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo().getThresholdLatLng();
      }
      // When the threshold is unavailable, the edit is dropped: no cell update fires and
      // onScattererGroupModified is not called.
      if( threshold == null ){ 
         System.out.println("SGWTableModel2PointsLatLngVOR::setValueAt()... Can't get facility info threshold lat/lng val cuz navModel or facility info is null...");
         return; 
      }

      switch (col)
      {//each case: compute offset btw new long/lat val and threshold surface-of-earth origin,
       // and use that offset to adjust xyz wire parms
       case LNG1: { Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt();
                    // origHeight is saved before z is zeroed, so the wire keeps its height and a
                    // longitude edit moves only the horizontal position of point A.
                    double origHeight = p.z;
                    p.z = 0; //need z to be zero to get accurate lat/lng value
                    LatLongCoord coord = threshold.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature(p);
                    // Only the number of the StrValPair is used; its unit is not read. The
                    // computed latitude is left as it was, so the point moves only east or west.
                    coord.setLongitude(((StrValPair)value).getVal());
                    Vec3 newOffsetFt = threshold.getXYOffsetFTInLTPSpaceBetween(coord);//discard z value returned by this call
                    newOffsetFt.z = origHeight;
                    ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtAFt(newOffsetFt);
                  }
                  break;

       // Same round trip as LNG1, but the latitude is replaced, so point A moves only north or
       // south.
       case LAT1: { Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt();
                    double origHeight = p.z;
                    p.z = 0; //need z to be zero to get accurate lat/lng value
                    LatLongCoord coord = threshold.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature(p);
                    coord.setLatitude(((StrValPair)value).getVal());
                    Vec3 newOffsetFt = threshold.getXYOffsetFTInLTPSpaceBetween(coord); //discard z value returned by this call
                    newOffsetFt.z = origHeight;
                    ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtAFt(newOffsetFt);
                  }
                  break;

       // Height edits skip the lat/lng round trip: the entered length is converted to feet and
       // written as z. For example, 3 entered in metres is stored as about 9.84.
       case H1: { Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt();
                  double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                  p.z = theVal;
                  ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtAFt(p);
                }
                break;

       // Same longitude round trip as LNG1, applied to point B through getPtBFt and setPtBFt.
       case LNG2: { Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt();
                    double origHeight = p.z;
                    p.z = 0; //need z to be zero to get accurate lat/lng value
                    LatLongCoord coord = threshold.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature(p);
                    coord.setLongitude(((StrValPair)value).getVal());
                    Vec3 newOffsetFt = threshold.getXYOffsetFTInLTPSpaceBetween(coord); //discard z value returned by this call
                    newOffsetFt.z = origHeight;
                    ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtBFt(newOffsetFt);
                  }
                  break;

       // Latitude round trip as in LAT1, applied to point B.
       case LAT2: { Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt();
                    double origHeight = p.z;
                    p.z = 0; //need z to be zero to get accurate lat/lng value
                    LatLongCoord coord = threshold.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature(p);
                    coord.setLatitude(((StrValPair)value).getVal());
                    Vec3 newOffsetFt = threshold.getXYOffsetFTInLTPSpaceBetween(coord); //discard z value returned by this call
                    newOffsetFt.z = origHeight;
                    ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtBFt(newOffsetFt);
                  }
                  break;

       // Point B's height, converted to feet the same way as H1.
       case H2: { Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt();
                  double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                  p.z = theVal;
                  ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtBFt(p);
                }
                break;

       // Ground elevation and diameter are stored in feet, whatever unit was entered.
       case GND_ELEV: { double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     ((SCWireVOR)scatGroup.getScatterers().get(row)).setGndElevFt(theVal);
       }
       break;
       case DIAM: { double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     ((SCWireVOR)scatGroup.getScatterers().get(row)).setDiameterFt(theVal);
                  }
                  break;

       // The comment column receives a plain String, not a StrValPair, so its cast differs from
       // every other column.
       case COMMENT: ((SCWireVOR)scatGroup.getScatterers().get(row)).setComment((String)value);
                     break;

       // An unknown column is only logged; the cell update and the group-modified call below still
       // run.
       default: System.out.println("ERROR: SGWTableModel2PointsLatLngVOR::setValueAt("+row+","+col+"),\n"+
          "   invalid param '"+value.toString()+"'...\n"); break;
      }
      // Table listeners are notified first, then onScattererGroupModified runs, for every column
      // that got through the switch, including the logged default.
      fireTableCellUpdated(row, col);

      onScattererGroupModified();
   }

   @Override
   public void removeRow( int row )
   {
      scatGroup.getScatterers().remove( row );
      // A full data-changed event is fired because every row after the removed one shifts up by
      // one index.
      fireTableDataChanged();
   }
}
