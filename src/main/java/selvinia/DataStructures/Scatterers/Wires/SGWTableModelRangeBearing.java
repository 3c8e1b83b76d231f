/*
 * Presents each wire of a scatterer group as one table row: both endpoints as range, bearing and
 * height, then diameter and comment. The stored wires are SCWire objects. Every geometric read and
 * edit goes through a fresh SCWireVOR copy made by cloneMeToSCWireVOR, which supplies the range,
 * bearing and height values. An edit changes the copy in those terms and then copies both
 * endpoints of the copy back into the stored wire; the copy itself is not kept. Each edit fires a
 * cell update and then onScattererGroupModified.
 */
package selvinia.DataStructures.Scatterers.Wires;

import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.Scatterers.SGTableCellRenderer;
import selvinia.DataStructures.StrValPair;

public class SGWTableModelRangeBearing extends SGWTableModel
{

   /**
    * Column indices in header order. There is no ground elevation column here, so DIAM is 6 and
    * COMMENT is 7.
    */
   public static final int RNG1 = 0;
   public static final int BNG1 = 1;
   public static final int H1 = 2;
   public static final int RNG2 = 3;
   public static final int BNG2 = 4;
   public static final int H2 = 5;
   public static final int DIAM = 6;
   public static final int COMMENT = 7;

   public SGWTableModelRangeBearing( JTable parentTable )
   {
      super( parentTable );
   }

   @Override
   public void onCreateAfterModelInit() {
      super.onCreateAfterModelInit();
      // The loop stops at DIAM, so the Comment column gets no SGTableCellRenderer here. At least
      // DIAM+1 columns must already exist.
      for (int i = 0; i <= DIAM; i++)
      {  parentTable.getColumnModel().getColumn( i ).setCellRenderer( new SGTableCellRenderer( parentTable ) );
      }
   }

   @Override
   protected void updateTableColumnNames() {
      // Ranges and heights use the default length unit, and bearings use the default angle unit.
      colNames = new String[]{ "Range 1("+AftrUnits.getDefaultLengthUnit()+")",
                               "Bearing 1("+AftrUnits.getDefaultAngleUnit()+")",
                               "Height 1("+AftrUnits.getDefaultLengthUnit()+")",
                               "Range 2("+AftrUnits.getDefaultLengthUnit()+")",
                               "Bearing 2("+AftrUnits.getDefaultAngleUnit()+")",
                               "Height 2("+AftrUnits.getDefaultLengthUnit()+")",
                               "Diameter("+AftrUnits.getDefaultLengthUnit()+")",
                               "Comment"
      };
   }

   @Override
   public Object getValueAt( int row, int col )
   {
      // Each range, bearing or height cell builds a new SCWireVOR copy just to read one value, so
      // one row's geometric cells clone the wire six times. Diameter and comment are read directly
      // from the SCWire.
      switch (col)
      {  case RNG1: return ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR().getRangeFtPt1();
         case BNG1: return ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR().getBearingDegPt1();
         case H1: return ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR().getAltPt1();
         case RNG2: return ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR().getRangeFtPt2();
         case BNG2: return ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR().getBearingDegPt2();
         case H2: return ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR().getAltPt2();
         case DIAM: return ((SCWire)scatGroup.getScatterers().get(row)).getDiameterFt();
         case COMMENT: return ((SCWire)scatGroup.getScatterers().get(row)).getComment();
         default: return null;
      }
   }

   @Override
   public void setValueAt( Object value, int row, int col )
   {
      // In each geometric case, both endpoints are copied back from the edited clone, whichever
      // point was changed, so the stored wire's two points match the clone's.
      switch (col)
      {  case RNG1: { double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     // The clone receives the range already converted to feet. For example, 100
                     // entered in metres becomes about 328.08 as point 1's range.
                     SCWireVOR vor = ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR();
                     vor.setRangeFtPt1(theVal);
                     Vec3 ptA = vor.getPtAFt();
                     Vec3 ptB = vor.getPtBFt();
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtAFt(ptA);
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtBFt(ptB);
                  }
                  break;
         // The bearing is taken as the bare number of the pair, with no unit conversion, and
         // passed to setBearingDegPt1.
         case BNG1: { double theVal = ((StrValPair)value).getVal();
                     SCWireVOR vor = ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR();
                     vor.setBearingDegPt1(theVal);
                     Vec3 ptA = vor.getPtAFt();
                     Vec3 ptB = vor.getPtBFt();
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtAFt(ptA);
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtBFt(ptB);
                  }
                  break;
         // Point 1's height is converted to feet before it reaches setAltPt1.
         case H1: { double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     SCWireVOR vor = ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR();
                     vor.setAltPt1(theVal);
                     Vec3 ptA = vor.getPtAFt();
                     Vec3 ptB = vor.getPtBFt();
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtAFt(ptA);
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtBFt(ptB);
                  }
                  break;
         // The point 2 cases mirror RNG1, BNG1 and H1, using the clone's Pt2 setters.
         case RNG2: { double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     SCWireVOR vor = ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR();
                     vor.setRangeFtPt2(theVal);
                     Vec3 ptA = vor.getPtAFt();
                     Vec3 ptB = vor.getPtBFt();
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtAFt(ptA);
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtBFt(ptB);
                  }
                  break;
         case BNG2: { double theVal = ((StrValPair)value).getVal();
                     SCWireVOR vor = ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR();
                     vor.setBearingDegPt2(theVal);
                     Vec3 ptA = vor.getPtAFt();
                     Vec3 ptB = vor.getPtBFt();
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtAFt(ptA);
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtBFt(ptB);
                  }
                  break;
         case H2: { double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     SCWireVOR vor = ((SCWire)scatGroup.getScatterers().get(row)).cloneMeToSCWireVOR();
                     vor.setAltPt2(theVal);
                     Vec3 ptA = vor.getPtAFt();
                     Vec3 ptB = vor.getPtBFt();
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtAFt(ptA);
                     ((SCWire)scatGroup.getScatterers().get(row)).setPtBFt(ptB);
                  }
                  break;
          // Diameter needs no range/bearing view, so it is written straight to the SCWire in feet.
          case DIAM: { double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     ((SCWire)scatGroup.getScatterers().get(row)).setDiameterFt(theVal);
                  }
                  break;
         // Comment edits arrive as a String, not a StrValPair.
         case COMMENT: ((SCWire)scatGroup.getScatterers().get(row)).setComment((String)value);
                     break;
         // Unknown columns are only logged; the notifications below still fire.
         default: System.out.println("ERROR: SGWTableModelRangeBearing::setValueAt("+row+","+col+"),\n"+
            "   invalid param '"+value.toString()+"'...\n"); break;
      }
      // Table listeners hear about the cell before the group-modified hook runs.
      fireTableCellUpdated(row, col);

      onScattererGroupModified();
   }

   @Override
   public void removeRow( int row )
   {
      scatGroup.getScatterers().remove( row );
      // The whole table is refreshed, since every later row shifts up by one index.
      fireTableDataChanged();
   }
}
