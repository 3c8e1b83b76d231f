/*
 * Re-labels columns 4 and 5 of the range/bearing VOR table to show and edit each group's offset x
 * and y. Reads and writes for those two columns work on the group's offset vector; every other
 * column goes to the superclass unchanged.
 */
package selvinia.DataStructures.Scatterers.Tables.Models.VOR;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.StrValPair;

/** The VOR scatterer table with each group's offset from the facility as X (east) and Y (north) in feet. */
public class SSGVORTableModelXYZOffset extends SSGVORTableModelRangeBearing
{
	/**
	 * These indexes take over the columns the superclass puts at positions 4 and 5; the names are
	 * overwritten after super.updateTableColumnNames fills the array.
	 */
	public static final int	XOFFSET	= 4;
	public static final int	YOFFSET	= 5;

	public SSGVORTableModelXYZOffset( JTable parentTable, NPPM navModel )
	{
		super( parentTable, navModel );
	}

	@Override
	protected void updateTableColumnNames()
	{
		super.updateTableColumnNames();
		colNames[XOFFSET] = "X Offset (" + AftrUnits.getDefaultLengthUnit() + ")";
		colNames[YOFFSET] = "Y Offset (" + AftrUnits.getDefaultLengthUnit() + ")";
	}
	@Override
	public Object getValueAt( int row, int col )
	{
		if( col == XOFFSET )
			return getScattererGroups().get( row ).getOffsetFt().x;
		if( col == YOFFSET )
			return getScattererGroups().get( row ).getOffsetFt().y;
		return super.getValueAt( row, col );
	}
	@Override
	public void setValueAt( Object val, int row, int col )
	{
		if( col != XOFFSET && col != YOFFSET )
		{
			super.setValueAt( val, row, col );
			return;
		}
		// The edit arrives as a value with a unit and is stored in feet, so 3 m is written as
		// about 9.84 ft.
		StrValPair p = ( StrValPair ) val;
		double theVal = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );
		// Only the x or y of the vector returned by getOffsetFt is written; z stays as it was.
		if( col == XOFFSET )
			getScattererGroups().get( row ).getOffsetFt().x = theVal;
		else
			getScattererGroups().get( row ).getOffsetFt().y = theVal;
		// The cell is redrawn first, then onScattererGroupModified runs so the group change is
		// reported.
		fireTableCellUpdated( row, col );
		onScattererGroupModified();
	}
}
