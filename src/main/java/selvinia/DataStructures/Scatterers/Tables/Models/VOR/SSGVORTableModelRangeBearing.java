/*
 * Shows each VOR scatterer-group instance as a row whose position is a range and bearing from the
 * origin, with bearing measured from the +y axis toward +x. Range and bearing edits are written
 * straight into the stored x/y offset in feet as y = r·cos(b) and x = r·sin(b), and z is left
 * alone. The other columns, the empty-list guard and the resend after each edit behave as in the
 * latitude/longitude model.
 */
package selvinia.DataStructures.Scatterers.Tables.Models.VOR;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGTableCellRenderer;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.StrValPair;

public class SSGVORTableModelRangeBearing extends SSGVORTableModel
{
	public static final int	IN_USE				= 0;
	public static final int	TYPE				= 1;
	public static final int	SCATTERER			= 2;
	public static final int	DESCRIPTION			= 3;
	/**
	 * Only columns 4 and 5 differ from the latitude/longitude layout.
	 */
	public static final int	RANGE				= 4;
	public static final int	BEARING				= 5;
	public static final int	GROUND_ELEVATION	= 6;
	public static final int	BASE_ELEVATION		= 7;
	public static final int	ANGLE				= 8;
	public static final int	ITERATE				= 9;

	public SSGVORTableModelRangeBearing( JTable parentTable, NPPM navModel )
	{
		super( parentTable, navModel );
	}

	@Override
	public void onCreateAfterModelInit()
	{
		super.onCreateAfterModelInit();
		// Sets a renderer on range through angle; the parent table's columns must already exist.
		for( int i = 4; i < 9; i++ )
		{
			parentTable.getColumnModel().getColumn( i ).setCellRenderer( new SGTableCellRenderer( parentTable ) );
		}
		fireTableDataChanged();
		onScattererGroupModified();
	}

	@Override
	protected void updateTableColumnNames()
	{
		colNames = new String[] { "In Use", "Type", "Scatterer", "Description", "Range (" + AftrUnits.getDefaultLengthUnit() + ")",
				"Bearing (" + AftrUnits.getDefaultAngleUnit() + ")", "Ground Elevation (" + AftrUnits.getDefaultLengthUnit() + ")",
				"Base Elevation (" + AftrUnits.getDefaultLengthUnit() + ")", "Angle(" + AftrUnits.getDefaultRotationUnit() + ")",
				"Iterate" };
	}
	@Override
	public Object getValueAt( int row, int col )
	{
		switch( col )
		{
			case IN_USE:
				return getScattererGroups().get( row ).isInUse();
			case TYPE:
				return getScattererGroups().get( row ).getScatType();
			case SCATTERER:
				return getScattererGroups().get( row ).getScatGrp().getFileName();
			case DESCRIPTION:
				return getScattererGroups().get( row ).getScatGrp().getComments();
			case RANGE:
				// Range is read from the instance, while the bearing edit below works from the
				// hypot of the stored x and y.
				return getScattererGroups().get( row ).getRangeFromOriginInFeet();
			// Example: a bearing of π/2 radians reads as 90.
			case BEARING:
				// radians to degrees
				return getScattererGroups().get( row ).getBearingInRadians() * 57.29577951308232;
			case GROUND_ELEVATION:
				return getScattererGroups().get( row ).getGroundElevation();
			case BASE_ELEVATION:
				return getScattererGroups().get( row ).getOffsetFt().z;
			case ANGLE:
				return getScattererGroups().get( row ).getAngleDeg();
			case ITERATE:
				return getScattererGroups().get( row ).isIterating();
			default:
				return null;
		}
	}
	@Override
	public void setValueAt( Object val, int row, int col )
	{
		// With no rows the edit is ignored and no update fires.
		if( getScattererGroups().size() == 0 )
			{
				System.out.println(
						"SSGVORTableModelXYZOffset::setValueAt(...): getScattererGroups().size() == 0, cannot perform setValueAt... Ignoring and returning...\n" );
				return;
			}

		double bearing;
		double range;
		double x, y;

		switch( col )
		{
			case IN_USE:
				getScattererGroups().get( row ).isInUse( ( ( Boolean ) val ).booleanValue() );
				break;
			case TYPE:
				break;
			case SCATTERER:
				String oldScatName = getScattererGroups().get( row ).getScatGrp().getFileName();
				break;
			case DESCRIPTION:
				break;
			case RANGE:
				StrValPair p = ( StrValPair ) val;
				// Keeps the current bearing and scales to the new range. Example: a bearing of π/2
				// with a range of 1000 ft gives x = 1000 and y ≈ 0.
				bearing = getScattererGroups().get( row ).getBearingInRadians();
				range = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );
				y = range * Math.cos( bearing );
				x = range * Math.sin( bearing );
				getScattererGroups().get( row ).getOffsetFt().x = x;
				getScattererGroups().get( row ).getOffsetFt().y = y;
				break;
			case BEARING:
				p = ( StrValPair ) val;
				// Keeps the current horizontal range and turns to the new bearing, which is read
				// in degrees with no unit conversion. Example: an offset of (300, 400) has range
				// 500; a bearing of 0 gives (0, 500), and a bearing of 90 gives (500, ≈0).
				range = Math.hypot( getScattererGroups().get( row ).getOffsetFt().x, getScattererGroups().get( row ).getOffsetFt().y ); // in feet
				bearing = p.getVal();
				// degrees to radians
				y = range * Math.cos( bearing * 0.017453292519943295 );
				x = range * Math.sin( bearing * 0.017453292519943295 );
				getScattererGroups().get( row ).getOffsetFt().x = x;
				getScattererGroups().get( row ).getOffsetFt().y = y;
				break;
			case GROUND_ELEVATION:
				p = ( StrValPair ) val;
				// Elevations are converted from the entered unit to feet before they are stored.
				double theVal = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );
				getScattererGroups().get( row ).setGroundElevation( theVal );
				break;

			case BASE_ELEVATION:
				p = ( StrValPair ) val;
				theVal = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );
				getScattererGroups().get( row ).getOffsetFt().z = theVal;
				break;
			case ANGLE:
				p = ( StrValPair ) val;
				getScattererGroups().get( row ).setAngleDeg( ( ( StrValPair ) val ).getVal() );
				break;
			case ITERATE:
				getScattererGroups().get( row ).isIterating( ( ( Boolean ) val ).booleanValue() );
				break;
			default:
			System.out.println( "ERROR: SSGVORTableModelXYZOffset::setValueAt(" + row + "," + col + "),\n   invalid param '" + val.toString()
					+ "'...\n" );
				break;
		}
		// Each edit, including one to a column that changes no data, resends all scatterers and
		// the iteration positions.
		fireTableCellUpdated( row, col );
		onScattererGroupModified();
	}
	@Override
	public boolean isCellEditable( int row, int col )
	{
		// Type and description are read-only; every other column accepts edits.
		if( col == TYPE || col == DESCRIPTION )
		{
			return false;
		}

		return true;
	}

	@Override
	public void removeRow( int row )
	{
		// Removes the instance from the same list the rows are read from, then redraws the whole
		// table.
		getScattererGroups().remove( row );
		fireTableDataChanged();
	}
}
