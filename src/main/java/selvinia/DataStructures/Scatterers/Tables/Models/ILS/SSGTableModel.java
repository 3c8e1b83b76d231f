/*
 * Adapts the navigation model's list of ILS scatterer-group instances to a Swing table and pushes
 * the in-use groups to the virtual world through a socket client. Rows are read straight from
 * navModel's list, so appending, replacing or removing a row edits that list and then fires a
 * table event so the table repaints. onScattererGroupModified sends the plate groups, then the
 * wire groups, then iteration positions, so a caller that invokes it after an edit keeps the
 * outside world in step with the table. Column labels live in colNames, which subclasses replace
 * by overriding updateTableColumnNames.
 */
package selvinia.DataStructures.Scatterers.Tables.Models.ILS;

import Geom.Vec3;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.Scatterer;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupDMEPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupVORPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupVORWires;
import selvinia.DataStructures.Scatterers.ScattererGroupWires;
import selvinia.DataStructures.Scatterers.Tables.Models.SSGTableModelBase;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public abstract class SSGTableModel extends SSGTableModelBase
{
   /**
    * Table this model backs; updateColumnNames relabels its column headers.
    */
   JTable parentTable = null;
   /**
    * Header labels indexed by column; its length is the column count.
    */
   String[] colNames = null;
   /**
    * Holds the scatterer-group list that serves as the row data.
    */
   NPPM navModel = null;

   ////////////////////////////
   SSGTableModel( JTable parentTable, NPPM navModel )
   {
      this.navModel = navModel;
      this.parentTable = parentTable;
      // Fills colNames before any column query; the call goes through the override, so a
      // subclass's label set runs here while that subclass's own fields are not yet set.
      updateTableColumnNames();
   }

   /**
    * Meant to run once the model is attached to its table; here it only runs the combo-box setup,
    * which does nothing unless overridden.
    */
   public void onCreateAfterModelInit()
   {
      initPlateTypeComboBox();
   }

   protected void initPlateTypeComboBox() {}

   protected void updateTableColumnNames()
   {
      colNames = new String [] { "In Use", "Type", "Scatterer", "Description", "Unspecified" };
   }

   public String getColumnName( int col ) { return colNames[col]; }
   /**
    * A null list counts as zero rows rather than an error.
    */
   public int getRowCount()
   {
      if( navModel.getScattererGroupInstances() == null )
         return 0;
      return navModel.getScattererGroupInstances().size();
   }

   public int getColumnCount() { return colNames.length; }

   /**
    * The class is taken from the value in row 0, so it follows whatever getValueAt returns for
    * that column.
    */
   public Class getColumnClass( int c )
   {
      return getValueAt(0, c).getClass();
   }

   public boolean isCellEditable( int row, int col )
   {
      return true;
   }

   
   /**
    * Adds at the end of the shared list; fireTableDataChanged makes the table reread every row.
    */
   public void appendRow( ScattererGroupInstanceILS g )
   {
      navModel.getScattererGroupInstances().add( g );
      this.fireTableDataChanged(); 
   }

   
   /**
    * Inserts at index, pushing the row there and all later rows down by one.
    */
   public void appendRow( int index, ScattererGroupInstanceILS g )
   {
      navModel.getScattererGroupInstances().add( index, g );
      this.fireTableDataChanged();
   }


   /**
    * Replaces a row with g but first copies the old row's offset and angle onto g, so swapping the
    * scatterer group keeps its placement; g must be a ScattererGroupInstanceILS for the cast to
    * pass.
    */
   public void updateRow( int row, SGI g )
   {
      ScattererGroupInstanceILS x = (ScattererGroupInstanceILS)g;
      ScattererGroupInstanceILS old = navModel.getScattererGroupInstances().get( row );
      g.setOffsetFt( old.getOffsetFt() );
      g.setAngleDeg( old.getAngleDeg() );
      navModel.getScattererGroupInstances().set( row, x );
      this.fireTableDataChanged();
   }



   /**
    * Returns navModel's list itself, so changes made through it change the model.
    */
   public ArrayList<ScattererGroupInstanceILS> getScattererGroups() { return navModel.getScattererGroupInstances(); }


   /**
    * Rebuilds colNames and writes each label into the matching header; the loop bound comes from
    * the new colNames, so the table must have at least that many columns.
    */
   public void updateColumnNames()
   {
      updateTableColumnNames();

      for( int i = 0; i < getColumnCount(); i++ )
      {
  		    String colName = parentTable.getColumnName(i);
		    TableColumn t = parentTable.getColumnModel().getColumn( i );

          String u = (String)t.getHeaderValue();
          t.setHeaderValue( colNames[i] );
          t.setWidth( 1 );
      }
   }

   /**
    * Signals a row change, relabels the headers, then signals a full data change so every cell
    * redraws under the new labels.
    */
   public void updateEntireTable()
   {
      this.fireTableRowsUpdated(0,0);
      updateColumnNames();
      this.fireTableDataChanged(); 
   }

   public void onScattererGroupModified()
   {
      // A null list means there is nothing to send, so both scatterer messages and the iteration
      // positions are skipped.
      if( getScattererGroups() == null )
      {
         System.out.println( "SSGTableModel has null scatterergroup...\n" );
         return;
      }

      System.out.println( "ScattererGroup Modified..." );
      sendPlateScatterers();
      sendWireScatterers();

      // Sent last, after both scatterer messages.
      SELVINIAApp.getSELVINIAView().sendIterationPositionsToVirtualWorld();
   }

   /**
    * Builds one flat Object list for all in-use plate groups and sends it as
    * NetMsgUpdateInWorldScatterers. Layout: group count; for each group the scatterer count, x,y,z
    * in meters of every vertex of every scatterer, then the count and index list of Add, Subtract
    * and Skip plates; last the count and indices of the selected rows of the main view's scatterer
    * table. For example, one group of two 4-vertex plates, both Add, with nothing selected gives
    * 1, 2, 24 coordinates, 2, [0,1], 0, [], 0, [], 0.
    */
   public void sendPlateScatterers()
   {
      ArrayList< Object > x = new ArrayList< Object >();


      //1) count how many plate groups we iterate through
      ArrayList<SGI> plates = new ArrayList<SGI>();

      // Keeps only groups that are in use and whose group is one of the three plate kinds.
      for( int i = 0; i < this.getScattererGroups().size(); i++ )
      {
         if( ( ( ( ScattererGroupInstanceILS )this.getScattererGroups().get( i ) ).getScatGrp() instanceof ScattererGroupPlates ||
               ( ( ScattererGroupInstanceILS )this.getScattererGroups().get( i ) ).getScatGrp() instanceof ScattererGroupVORPlates ||
               ( ( ScattererGroupInstanceILS )this.getScattererGroups().get( i ) ).getScatGrp() instanceof ScattererGroupDMEPlates ) &&
               ( ( ScattererGroupInstanceILS )this.getScattererGroups().get( i ) ).isInUse() )
            plates.add( this.getScattererGroups().get( i ) );
      }


       int count = plates.size();
       x.add( count );

       for( int i = 0; i < plates.size(); i++ )
       {
           ArrayList< Integer > addPlates = new ArrayList< Integer >();
           ArrayList< Integer > subtractPlates = new ArrayList< Integer >();
           ArrayList< Integer > skipPlates = new ArrayList< Integer >();

           // Vertices are read from the group placed at its global position rather than from the
           // stored local one.
           ScattererGroupBase sg = plates.get( i ).transformToGlobalPosition( false );
           x.add( sg.getScatterers().size() );
           for( int j = 0; j < sg.getScatterers().size(); j++ )
            {
               ArrayList<Vec3> verts = ((Scatterer)sg.getScatterers().get(j)).getVertices();

                for( int k = 0; k < verts.size(); k++ )
                {
                    // Feet to meters at 0.3048 per foot, so 10 ft is sent as 3.048.
                    x.add( verts.get(k).x * 0.3048 );
                    x.add( verts.get(k).y * 0.3048 );
                    x.add( verts.get(k).z * 0.3048 );
                }

                // Every scatterer in a plate group is cast to SCPlate; a flag other than Add,
                // Subtract or Skip puts its index in no list.
                SCPlate s = (SCPlate)sg.getScatterers().get(j);
                if( s.getFieldFlagStr().equals( "Add" ) )
                   addPlates.add( j );
                else if( s.getFieldFlagStr().equals( "Subtract" ) )
                   subtractPlates.add( j );
                else if( s.getFieldFlagStr().equals( "Skip" ) )
                   skipPlates.add( j );
            }

            x.add( addPlates.size() );
            x.add( addPlates );
            x.add( subtractPlates.size() );
            x.add( subtractPlates );
            x.add( skipPlates.size() );
            x.add( skipPlates );
      }


        // Selection indices follow the last group's Skip list.
        int[] rows =  (( SELVINIAView )SELVINIAApp.getApplication().getMainView()).getScattererTable().getSelectedRows();
        int length = rows.length;
        x.add( length );
        for( int i = 0; i < rows.length; i++ )
            x.add( rows[ i ] );


        System.out.println( "Before LOC/GS Plate send" );
        // Without a socket client the message is built but only logged as discarded.
        if(  (( SELVINIAView )SELVINIAApp.getApplication().getMainView()).ssc != null )
        {
            (( SELVINIAView )SELVINIAApp.getApplication().getMainView()).ssc.sendMessageToSTEAMiE( "NetMsgUpdateInWorldScatterers", new Object[]{ x } );
            // x.size() counts every element of the message, not just the groups.
            System.out.println( "Sent " + x.size() + " plate groups." );
        }
        else
            System.out.println( "Steamie Sock Client Socket is null, cannot send message... Message discarded..." );
   }


   /**
    * Same layout as the plate message but for in-use wire and VOR-wire groups, with no flag lists
    * or selection: group count, then for each group the scatterer count and each vertex as x,y,z
    * in meters; sent as NetMsgUpdateInWorldScatterersPolyline.
    */
   public void sendWireScatterers()
   {
      ArrayList< Object > x = new ArrayList< Object >();

      //1) count how many wire groups we iterate through
      ArrayList<SGI> wires = new ArrayList<SGI>();

      for( int i = 0; i < this.getScattererGroups().size(); i++ )
      {
         if( ( ( ( ScattererGroupInstanceILS )this.getScattererGroups().get( i ) ).getScatGrp() instanceof ScattererGroupWires ||
               ( ( ScattererGroupInstanceILS )this.getScattererGroups().get( i ) ).getScatGrp() instanceof ScattererGroupVORWires ) &&
               ( ( ScattererGroupInstanceILS )this.getScattererGroups().get( i ) ).isInUse() )
            wires.add( this.getScattererGroups().get( i ) );
      }

       int count = wires.size();
       x.add( count );

       for( int i = 0; i < wires.size(); i++ )
       {
           ScattererGroupBase sg = wires.get( i ).transformToGlobalPosition( false );
           x.add( sg.getScatterers().size() );
           for( int j = 0; j < sg.getScatterers().size(); j++ )
            {
               ArrayList<Vec3> verts = ((Scatterer)sg.getScatterers().get(j)).getVertices();

                for( int k = 0; k < verts.size(); k++ )
                {
                    x.add( verts.get(k).x * 0.3048 );
                    x.add( verts.get(k).y * 0.3048 );
                    x.add( verts.get(k).z * 0.3048 );
                }
            }
      }

      System.out.println( "Before LOC/GS Wire send" );
      if(   (( SELVINIAView )SELVINIAApp.getApplication().getMainView()).ssc != null )
      {
         (( SELVINIAView )SELVINIAApp.getApplication().getMainView()).ssc.sendMessageToSTEAMiE( "NetMsgUpdateInWorldScatterersPolyline", new Object[]{ x } );
         System.out.println( "Sent " + x.size() + " wire groups." );
      }
      else
         System.out.println( "Steamie Sock Client Socket is null, cannot send message... Message discarded..." );
   }

   /**
    * Subclasses decide how a row is removed from the shared list.
    */
   public abstract void removeRow( int row );
}
