/*
 * Shared table model for VOR scatterer-group instances: rows are read from and written into the
 * navigation model's VOR instance list, so the table edits those instances directly. Subclasses
 * supply the column names, cell reads and writes, and row removal. The constructor builds the
 * column names through the overridable updateTableColumnNames, so a subclass's override runs
 * there. After a change, onScattererGroupModified sends the plate scatterers, the in-use wire
 * scatterers and the iteration positions out through the application view.
 */
package selvinia.DataStructures.Scatterers.Tables.Models.VOR;

import Geom.Vec3;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.Scatterer;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupVORWires;
import selvinia.DataStructures.Scatterers.ScattererGroupWires;
import selvinia.DataStructures.Scatterers.Tables.Models.SSGTableModelBase;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public abstract class SSGVORTableModel extends SSGTableModelBase
{
	/**
	 * Table this model drives; updateColumnNames writes headers into its column model, and
	 * subclasses fetch cell editors and set renderers through it.
	 */
	JTable						parentTable	   = null;
	/**
	 * Header labels; getColumnCount is this array's length, so the constructor must fill it before
	 * the table asks for columns.
	 */
	String						colNames[]	   = null;
	NPPM						navModel	   = null;

	SSGVORTableModel( JTable parentTable, NPPM navModel )
	{
		this.navModel = navModel;
		this.parentTable = parentTable;
		updateTableColumnNames();
	}

	public void onCreateAfterModelInit()
	{
		initPlateTypeComboBox();
	}

	protected void initPlateTypeComboBox()
	{

	}

	protected void updateTableColumnNames()
	{
		colNames = new String[] { "In Use", "Type", "Scatterer", "Description", "Unspecified" };
	}
	@Override
	public String getColumnName( int col )
	{
		return colNames[col];
	}
	@Override
	public int getRowCount()
	{
		// A missing list reads as an empty table rather than failing.
		if( navModel.getScattererGroupInstancesVOR() == null )
		{
			return 0;
		}
		return navModel.getScattererGroupInstancesVOR().size();
	}
	@Override
	public int getColumnCount()
	{
		return colNames.length;
	}
	@Override
	public Class getColumnClass( int c )
	{
		// The reported column class is the runtime class of row 0's value in that column.
		return getValueAt( 0, c ).getClass();
	}
	@Override
	public boolean isCellEditable( int row, int col )
	{
		return true;
	}
	public void appendRow( ScattererGroupInstanceVOR g )
	{
		navModel.getScattererGroupInstancesVOR().add( g );
		this.fireTableDataChanged();
	}

	@Override
	public void updateRow( int row, SGI g )
	{
		ScattererGroupInstanceVOR x = ( ScattererGroupInstanceVOR ) g;
		// The replacement keeps the old instance's offset and angle, so swapping the group in a
		// row neither moves nor rotates it.
		ScattererGroupInstanceVOR old = navModel.getScattererGroupInstancesVOR().get( row );
		g.setOffsetFt( old.getOffsetFt() );
		g.setAngleDeg( old.getAngleDeg() );
		navModel.getScattererGroupInstancesVOR().set( row, x );
		fireTableDataChanged();
	}

	public ArrayList< ScattererGroupInstanceVOR > getScattererGroups()
	{

		return navModel.getScattererGroupInstancesVOR();

	}

	public void appendRow( ScattererGroupInstanceILS g )
	{
		// The ILS overload only prints an error and adds nothing, so only VOR instances enter this
		// list.
		System.out.println( "ERROR: SSGVORTableModel::appendRow( ScattererGroupInstance )... Should be ScattererGroupInstanceVOR...\n" );
	}

	public void updateColumnNames()
	{
		updateTableColumnNames();
		// Headers are rewritten from the freshly built names, so new default unit labels show
		// without rebuilding the table; the parent table must have at least getColumnCount
		// columns.
		for( int i = 0; i < getColumnCount(); i++ )
		{
			String colName = parentTable.getColumnName( i );
			TableColumn t = parentTable.getColumnModel().getColumn( i );
			String oldHeader = ( String ) t.getHeaderValue();
			t.setHeaderValue( colNames[i] );
			t.setWidth( 1 );
		}
	}
	@Override
	public void updateEntireTable()
	{
		fireTableRowsUpdated( 0, 0 );
		updateColumnNames();
		fireTableDataChanged();
	}

	@Override
	public void onScattererGroupModified()
	{
		// With no list there is nothing to send, so none of the three sends below run.
		if( getScattererGroups() == null )
			{
				System.out.println( "SSGVORTableModel has null scatterergroup...\n" );
				return;
			}

		System.out.println( "ScattererGroupVOR Modified..." );
		sendPlateScatterers();
		sendWireScatterers();
		SELVINIAApp.getSELVINIAView().sendIterationPositionsToVirtualWorld();
	}

	public void sendPlateScatterers()
	{
		SELVINIAApp.getSELVINIAView().sendScatterersVORtoSTEAMIE();
	}

	public void sendWireScatterers()
	{
		// The payload is one flat list: the wire count, then for each wire its scatterer count
		// followed by x, y, z of every vertex of each scatterer, in meters. For example, one wire
		// holding two scatterers of two vertices each gives 1, 2, then 12 doubles, for 14 entries.
		ArrayList< ScattererGroupInstanceVOR > scats = navModel.getScattererGroupInstancesVOR();
		ArrayList< Object > payload = new ArrayList< Object >();
		ArrayList< SGI > wires = new ArrayList< SGI >();
		for( int i = 0; i < getScattererGroups().size(); i++ )
			{
				// Only in-use instances whose group is one of the two wire kinds are collected;
				// other groups are skipped here.
				if( scats.get( i ).getScatGrp() instanceof ScattererGroupWires || scats.get( i ).getScatGrp() instanceof ScattererGroupVORWires )
				{
					if( scats.get( i ).isInUse() )
					{
						wires.add( scats.get( i ) );
					}
				}
			}
		int wireCount = wires.size();
		payload.add( wireCount );
		for( int i = 0; i < wires.size(); i++ )
			{
				// Vertices come from the group returned by transformToGlobalPosition(false,
				// false), not from the stored group.
				ScattererGroupBase sg = ( ( ScattererGroupInstanceVOR ) wires.get( i ) ).transformToGlobalPosition( false,false );
				payload.add( sg.getScatterers().size() );
				for( int j = 0; j < sg.getScatterers().size(); j++ )
				{
					ArrayList< Vec3 > verts = ( ( Scatterer ) sg.getScatterers().get( j ) ).getVertices();
					// vertices are converted from feet to meters
					for( int k = 0; k < verts.size(); k++ )
					{
						// For example, a 100 ft coordinate is sent as 30.48.
						payload.add( ( double ) verts.get( k ).x * 0.3048 );
						payload.add( ( double ) verts.get( k ).y * 0.3048 );
						payload.add( ( double ) verts.get( k ).z * 0.3048 );
					}
				}
			}

		System.out.println( "Before LOC/GS Wire send" );
		// Without a socket client the payload is dropped; nothing is queued or retried.
		if( ( ( SELVINIAView ) SELVINIAApp.getApplication().getMainView() ).ssc != null )
		{
			( ( SELVINIAView ) SELVINIAApp.getApplication().getMainView() ).ssc
					.sendMessageToSTEAMiE( "NetMsgUpdateInWorldScatterersPolyline", new Object[] { payload } );
			System.out.println( "Sent " + payload.size() + " wire groups." );
		}
		else
		{
			System.out.println( "Steamie Sock Client Socket is null, cannot send message... Message discarded..." );
		}
	}

	@Override
	public abstract void removeRow( int row );
}
