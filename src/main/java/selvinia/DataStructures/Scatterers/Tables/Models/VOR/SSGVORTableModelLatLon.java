/*
 * Presents each VOR scatterer-group instance as a row whose position is shown as latitude and
 * longitude, alongside its elevations, angle and flags. Stored offsets are in feet in the
 * instance's own x/y frame. Reads rotate them into local-tangent-plane axes as (y, -x, z) and add
 * them to the navigation model's origin. Latitude or longitude edits go the other way, from the
 * new coordinate back to an LTP offset that is then rotated back. Every edit fires a cell update
 * and calls onScattererGroupModified.
 */
package selvinia.DataStructures.Scatterers.Tables.Models.VOR;

import GUI.NAVAIDInputVerifier;

import Geom.LatLongCoord;
import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGTableCellRenderer;
import selvinia.DataStructures.Scatterers.SSGTableCellEditor;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.StrValPair;

public class SSGVORTableModelLatLon extends SSGVORTableModel
{
	/**
	 * Column indices, in the same order as the names built in updateTableColumnNames.
	 */
	public static final int	IN_USE				= 0;
	public static final int	TYPE				= 1;
	public static final int	SCATTERER			= 2;
	public static final int	DESCRIPTION			= 3;
	public static final int	LAT					= 4;
	public static final int	LON					= 5;
	public static final int	GROUND_ELEVATION	= 6;
	public static final int	BASE_ELEVATION		= 7;
	public static final int	ANGLE				= 8;
	public static final int	ITERATE				= 9;

	public SSGVORTableModelLatLon( JTable parentTable, NPPM navModel )
	{
		super( parentTable, navModel );
	}

	@Override
	public void onCreateAfterModelInit()
	{
		super.onCreateAfterModelInit();
		// Sets a renderer on the latitude through angle columns (4 to 8); this must run after the
		// parent table's column model holds these columns.
		for( int i = 4; i < 9; i++ )
		{
			parentTable.getColumnModel().getColumn( i ).setCellRenderer( new SGTableCellRenderer( parentTable ) );
		}
		fireTableDataChanged();
		// Sends the rows out once at creation, before any edit happens.
		onScattererGroupModified();
	}

	@Override
	protected void updateTableColumnNames()
	{
		// Unit labels use the AftrUnits defaults at the time of the call; updateColumnNames calls
		// this again to refresh them.
		colNames = new String[] { "In Use", "Type", "Scatterer", "Description", "Latitude (" + AftrUnits.getDefaultAngleUnit() + ")",
				"Longitude (" + AftrUnits.getDefaultAngleUnit() + ")", "Ground Elevation (" + AftrUnits.getDefaultLengthUnit() + ")",
				"Base Elevation (" + AftrUnits.getDefaultLengthUnit() + ")", "Angle(" + AftrUnits.getDefaultRotationUnit() + ")",
				"Iterate" };
	}
	@Override
	public Object getValueAt( int row, int col )
	{
		LatLongCoord origin = null;
		double runwayHeading = 0.0;
		Vec3 offset = null;
		LatLongCoord lle = null;
		double temp = 0.0;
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
			case LAT:
				// Example: a stored offset of (100, 0, 5) ft becomes the LTP vector (0, -100, 5)
				// before it is added to the origin, with 0.0 passed as the second argument.
				origin = navModel.getOriginLatLon();
				offset = new Vec3( ( getScattererGroups().get( row ) ).getOffsetFt().y, -( getScattererGroups().get( row ) ).getOffsetFt().x,
						getScattererGroups().get( row ).getOffsetFt().z );
				lle = origin.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace( offset, 0.0 );
				return lle.getLatitude();
			case LON:
				origin = navModel.getOriginLatLon();
				offset = new Vec3( ( getScattererGroups().get( row ) ).getOffsetFt().y, -( getScattererGroups().get( row ) ).getOffsetFt().x,
						getScattererGroups().get( row ).getOffsetFt().z );
				lle = origin.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace( offset, 0.0 );
				return lle.getLongitude();
			case GROUND_ELEVATION:
				return getScattererGroups().get( row ).getGroundElevation();
			case BASE_ELEVATION:
				// Base elevation is the z of the stored offset, in feet.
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
		// With no rows there is nothing to edit, so the call returns before firing any update.
		if( getScattererGroups().size() == 0 )
			{
				System.out.println(
						"SSGVORTableModelXYZOffset::setValueAt(...): getScattererGroups().size() == 0, cannot perform setValueAt... Ignoring and returning...\n" );
				return;
			}
		switch( col )
		{
			case IN_USE:
				getScattererGroups().get( row ).isInUse( ( ( Boolean ) val ).booleanValue() );
				break;
			// TYPE, SCATTERER and DESCRIPTION change no data, but they still fall through to the
			// update and resend at the end.
			case TYPE:
				break;
			case SCATTERER:
				String oldScatName = getScattererGroups().get( row ).getScatGrp().getFileName();
				break;
			case DESCRIPTION:
				break;
			case LAT:
				// The editor delivers latitude and longitude as a StrValPair; the cell editor's
				// input verifier is given the new value so its text field shows it.
				StrValPair p = ( StrValPair ) val;

				SSGTableCellEditor ced = ( SSGTableCellEditor ) parentTable.getCellEditor( row, col );
				NAVAIDInputVerifier v = ( NAVAIDInputVerifier ) ced.getComp().getInputVerifier();

				v.setLastValidValue( p.getVal() );
				v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );

				// The new latitude is paired with the row's current longitude, so only one
				// coordinate changes; the value is used as given, with no unit conversion.
				double theVal = p.getVal();
				LatLongCoord origin = navModel.getOriginLatLon();
				Vec3 offset = getScattererGroups().get( row ).getOffsetFt();
				offset = new Vec3( ( getScattererGroups().get( row ) ).getOffsetFt().y, -( getScattererGroups().get( row ) ).getOffsetFt().x,
						getScattererGroups().get( row ).getOffsetFt().z );
				LatLongCoord lle = origin.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace( offset, 0.0 );
				Vec3 n = origin.getXYOffsetFTInLTPSpaceBetween( new LatLongCoord( theVal, lle.getLongitude() ) );
				// Height is kept from the old offset; only x and y come from the new coordinate.
				n.z = offset.z;

				getScattererGroups().get( row ).setOffsetFt( n );

				// rotate the LTP offset back into the scatterer's x/y frame
				double temp = getScattererGroups().get( row ).getOffsetFt().x;
				// This is the inverse of the read mapping (y, -x): an LTP offset of (0, -100) is
				// stored as (100, 0), so reading the cell again gives back the entered latitude.
				getScattererGroups().get( row ).getOffsetFt().x = -( getScattererGroups().get( row ) ).getOffsetFt().y;
				getScattererGroups().get( row ).getOffsetFt().y = temp;

				break;
			case LON:
				// Same steps as LAT, but the new longitude is paired with the current latitude.
				p = ( StrValPair ) val;
				ced = ( SSGTableCellEditor ) parentTable.getCellEditor( row, col );
				v = ( NAVAIDInputVerifier ) ced.getComp().getInputVerifier();
				v.setLastValidValue( p.getVal() );
				v.setTextFieldText( v.getLastValidValue(), v.getLastValidUnit() );
				theVal = p.getVal();
				origin = navModel.getOriginLatLon();
				offset = getScattererGroups().get( row ).getOffsetFt();
				offset = new Vec3( ( getScattererGroups().get( row ) ).getOffsetFt().y, -( getScattererGroups().get( row ) ).getOffsetFt().x,
						getScattererGroups().get( row ).getOffsetFt().z );
				lle = origin.getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace( offset, 0.0 );
				n = origin.getXYOffsetFTInLTPSpaceBetween( new LatLongCoord( lle.getLatitude(), theVal ) );
				n.z = offset.z;

				getScattererGroups().get( row ).setOffsetFt( n );

				temp = getScattererGroups().get( row ).getOffsetFt().x;
				getScattererGroups().get( row ).getOffsetFt().x = -( getScattererGroups().get( row ) ).getOffsetFt().y;
				getScattererGroups().get( row ).getOffsetFt().y = temp;

				break;
			case GROUND_ELEVATION:
				p = ( StrValPair ) val;
				// Elevations are converted from the entered unit to feet before they are stored.
				double theVal2 = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );
				getScattererGroups().get( row ).setGroundElevation( theVal2 );
				break;

			case BASE_ELEVATION:
				p = ( StrValPair ) val;
				theVal2 = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );
				getScattererGroups().get( row ).getOffsetFt().z = theVal2;
				break;
			case ANGLE:
				p = ( StrValPair ) val;
				// The angle is stored as entered, with no unit conversion.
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
		// Runs for every column, so each edit resends all plate and wire scatterers and the
		// iteration positions, not just the changed row.
		fireTableCellUpdated( row, col );
		onScattererGroupModified();
	}
	@Override
	public boolean isCellEditable( int row, int col )
	{
		// Type and description are read-only; every other column, including Scatterer, accepts
		// edits.
		if( col == TYPE || col == DESCRIPTION )
		{
			return false;
		}

		return true;
	}

	@Override
	public void removeRow( int row )
	{
		// Removes the instance from the list returned by getScattererGroups, the same list the
		// rows are read from.
		getScattererGroups().remove( row );
		fireTableDataChanged();
	}
}
