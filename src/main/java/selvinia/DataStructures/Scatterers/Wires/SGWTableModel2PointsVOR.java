/*
 * Presents each wire of a scatterer group as one table row: both endpoints as raw XYZ offsets,
 * then ground elevation, diameter and comment. Each column maps directly to one stored value, so
 * reads are plain field lookups. An edit converts the entered length to feet and writes one
 * coordinate or scalar back. Each edit then fires a cell update and calls
 * onScattererGroupModified.
 */
package selvinia.DataStructures.Scatterers.Wires;

import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.Scatterers.SGTableCellRenderer;
import selvinia.DataStructures.StrValPair;

public class SGWTableModel2PointsVOR extends SGWTableModelVOR
{
	/**
	 * Column indices matching the header order in updateTableColumnNames. The x components are
	 * labelled N and the y components E in those headers.
	 */
	public static final int X1 = 0;
   public static final int Y1 = 1;
   public static final int Z1 = 2;
   public static final int X2 = 3;
   public static final int Y2 = 4;
   public static final int Z2 = 5;
   public static final int GND_ELEV = 6;
   public static final int DIAM = 7;
   public static final int COMMENT = 8;

   public SGWTableModel2PointsVOR( JTable parentTable )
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
      // All eight numeric headers use the default length unit, which is read on each call.
      colNames = new String[]{ "N1("+AftrUnits.getDefaultLengthUnit()+")",
                               "E1("+AftrUnits.getDefaultLengthUnit()+")",
                               "Height 1("+AftrUnits.getDefaultLengthUnit()+")",
                               "N2("+AftrUnits.getDefaultLengthUnit()+")",
                               "E2("+AftrUnits.getDefaultLengthUnit()+")",
                               "Height 2("+AftrUnits.getDefaultLengthUnit()+")",
                               "Gnd Elev("+AftrUnits.getDefaultLengthUnit()+")",
                               "Diameter("+AftrUnits.getDefaultLengthUnit()+")",
                               "Comment"
      };
   }

   @Override
   public Object getValueAt( int row, int col )
   {
      // Each numeric case fetches the endpoint again and returns one component as stored in feet.
      // Nothing is converted to the display unit here.
      switch (col)
      {  case X1: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt().x;
         case Y1: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt().y;
         case Z1: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt().z;
         case X2: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt().x;
         case Y2: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt().y;
         case Z2: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt().z;
         case GND_ELEV: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getGndElevFt();
         case DIAM: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getDiameterFt();
         case COMMENT: return ((SCWireVOR)scatGroup.getScatterers().get(row)).getComment();
         default: return null;
      }
   }

   @Override
   public void setValueAt( Object value, int row, int col )
   {
      // Every numeric case follows one pattern: convert the entered StrValPair to feet, fetch the
      // endpoint, change one component, and pass the vector to the setter. For example, 3 entered
      // in metres under X1 stores about 9.84 as point A's x, and its y and z are written back
      // unchanged.
      switch (col)
      {  case X1: {
                     double theVal = AftrUnits.convertLengthValue(
                        ((StrValPair)value).getVal(),
                        ((StrValPair)value).getUnit(),
                        "ft" );
                     Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt();
                     p.x = theVal;
                     ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtAFt(p);
                  }
                  break;
			// The y component of point A, shown under the E1 header.
			case Y1: {
                     double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt();
                     p.y = theVal;
                     ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtAFt(p);
                  }
                  break;
         case Z1: {
                     double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtAFt();
                     p.z = theVal;
                     ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtAFt(p);
                  }
                  break;
         // The point B cases mirror X1 through Z1, using getPtBFt and setPtBFt.
         case X2: {
                     double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                      Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt();
                     p.x = theVal;
                     ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtBFt(p);
                  }
                  break;
         case Y2: {
                     double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                     Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt();
                     p.y = theVal;
                     ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtBFt(p);
                  }
                  break;
         case Z2: {
                     double theVal = AftrUnits.convertLengthValue(
                     ((StrValPair)value).getVal(),
                     ((StrValPair)value).getUnit(),
                     "ft" );
                      Vec3 p = ((SCWireVOR)scatGroup.getScatterers().get(row)).getPtBFt();
                     p.z = theVal;
                     ((SCWireVOR)scatGroup.getScatterers().get(row)).setPtBFt(p);
                  }
                  break;
         // Ground elevation and diameter are scalar fields stored in feet.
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
         // Comment edits arrive as a String rather than a StrValPair.
         case COMMENT: ((SCWireVOR)scatGroup.getScatterers().get(row)).setComment((String)value);
                     break;
         // An unknown column is only logged; the notifications after the switch still fire.
         default: System.out.println("ERROR: SGWTableModel2PointsVOR::setValueAt("+row+","+col+"),\n"+
            "   invalid param '"+value.toString()+"'...\n"); break;
      }
      // Listeners hear about the single cell before the group-modified hook runs.
      fireTableCellUpdated(row, col);

      onScattererGroupModified();
   }

   @Override
   public void removeRow( int row )
   {
      // Removing a row shifts every later row up, so the whole table is refreshed.
      scatGroup.getScatterers().remove( row );
      fireTableDataChanged();
   }
}
