/*
 * Lists the DME scatterer group instances held by the NPPM model, one row per instance. Each row
 * shows its type, group file, offset in feet, angle and description. Edits change the offset,
 * angle or in-use flag of the instance in the model's list, with lengths converted to feet, and
 * then redraw the table. updateRow swaps in a new instance but keeps the old placement. The
 * model's list is live, so rows change as soon as that list does.
 */
package selvinia.DataStructures.Scatterers;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.Tables.Models.SSGTableModelBase;
import selvinia.DataStructures.StrValPair;

/**
 * The scatterer group table of a DME model: one row per ScattererGroupInstanceDME, placed by its offset from
 * the origin (feet) and its angle.
 */
public class SSGDMETableModel extends SSGTableModelBase
{
	/**
	 * Column indexes, in the order of colNames.
	 */
	public static final int IN_USE = 0;
	public static final int TYPE = 1;
	public static final int SCATTERER = 2;
	public static final int XOFFSET = 3;
	public static final int YOFFSET = 4;
	public static final int ZOFFSET = 5;
	public static final int ANGLE = 6;
	public static final int DESCRIPTION = 7;

	JTable parentTable = null;
	String colNames[] = null;
	/**
	 * Holds the instance list the rows read and change.
	 */
	NPPM navModel = null;

	public SSGDMETableModel(JTable parentTable, NPPM navModel)
	{
		this.navModel = navModel;
		this.parentTable = parentTable;
		updateTableColumnNames();
	}

	/**
	 * Needs the table's columns, so it runs after the table has adopted this model; the offset and
	 * angle columns (3 to 6) get the numeric renderer.
	 */
	public void onCreateAfterModelInit()
	{
		for (int i = XOFFSET; i <= ANGLE; i++)
			parentTable.getColumnModel().getColumn(i).setCellRenderer(new SGTableCellRenderer(parentTable));
		fireTableDataChanged();
	}

	protected void updateTableColumnNames()
	{
		colNames = new String[] { "In Use", "Type", "Scatterer",
			"X Offset (" + AftrUnits.getDefaultLengthUnit() + ")", "Y Offset (" + AftrUnits.getDefaultLengthUnit() + ")",
			"Z Offset (" + AftrUnits.getDefaultLengthUnit() + ")", "Angle(" + AftrUnits.getDefaultRotationUnit() + ")", "Description" };
	}

	@Override
	public String getColumnName(int col)
	{
		return colNames[col];
	}

	@Override
	public int getRowCount()
	{
		// A model that has no list yet shows an empty table.
		if (navModel.getScattererGroupInstancesDME() == null)
			return 0;
		return navModel.getScattererGroupInstancesDME().size();
	}

	@Override
	public int getColumnCount()
	{
		return colNames.length;
	}

	@Override
	public Class getColumnClass(int c)
	{
		return getValueAt(0, c).getClass();
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		// Type, group file and description come from the group itself and are read-only here.
		return col != TYPE && col != SCATTERER && col != DESCRIPTION;
	}

	public ArrayList<ScattererGroupInstanceDME> getScattererGroups()
	{
		return navModel.getScattererGroupInstancesDME();
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		ScattererGroupInstanceDME g = getScattererGroups().get(row);
		switch (col)
		{
			case IN_USE:
				return g.isInUse();
			case TYPE:
				return g.getScatType();
			case SCATTERER:
				return g.getScatGrp().getFileName();
			case XOFFSET:
				return g.getOffsetFt().x;
			case YOFFSET:
				return g.getOffsetFt().y;
			case ZOFFSET:
				return g.getOffsetFt().z;
			case ANGLE:
				return g.getAngleDeg();
			case DESCRIPTION:
				return g.getScatGrp().getComments();
			default:
				return null;
		}
	}

	@Override
	public void setValueAt(Object val, int row, int col)
	{
		ScattererGroupInstanceDME g = getScattererGroups().get(row);
		switch (col)
		{
			// The in-use column's editor hands over a Boolean; the other editable columns hand
			// over a StrValPair.
			case IN_USE:
				g.isInUse(((Boolean) val).booleanValue());
				break;
			case XOFFSET:
				// Writes into the vector that getOffsetFt returns, after converting from the
				// entered unit to feet, so 1 m becomes about 3.28 ft.
				g.getOffsetFt().x = AftrUnits.convertLengthValue(((StrValPair) val).getVal(), ((StrValPair) val).getUnit(), "ft");
				break;
			case YOFFSET:
				g.getOffsetFt().y = AftrUnits.convertLengthValue(((StrValPair) val).getVal(), ((StrValPair) val).getUnit(), "ft");
				break;
			case ZOFFSET:
				g.getOffsetFt().z = AftrUnits.convertLengthValue(((StrValPair) val).getVal(), ((StrValPair) val).getUnit(), "ft");
				break;
			case ANGLE:
				// The angle is stored as entered, without a unit conversion.
				g.setAngleDeg(((StrValPair) val).getVal());
				break;
			default:
				break;
		}
		// Columns that are not handled still fire a cell update and a redraw.
		fireTableCellUpdated(row, col);
		onScattererGroupModified();
	}

	public void appendRow(ScattererGroupInstanceDME g)
	{
		getScattererGroups().add(g);
		fireTableDataChanged();
	}

	@Override
	public void updateRow(int row, SGI g)
	{
		// The new instance takes the old one's offset and angle, so swapping in another group
		// keeps its place; g must be a ScattererGroupInstanceDME for the cast that follows.
		ScattererGroupInstanceDME old = getScattererGroups().get(row);
		g.setOffsetFt(old.getOffsetFt());
		g.setAngleDeg(old.getAngleDeg());
		getScattererGroups().set(row, (ScattererGroupInstanceDME) g);
		fireTableDataChanged();
	}

	@Override
	public void removeRow(int row)
	{
		getScattererGroups().remove(row);
		fireTableDataChanged();
	}

	public void updateColumnNames()
	{
		// Rebuilds the names with the current default units and copies them into the existing
		// column headers.
		updateTableColumnNames();
		for (int i = 0; i < getColumnCount(); i++)
		{
			TableColumn t = parentTable.getColumnModel().getColumn(i);
			t.setHeaderValue(colNames[i]);
			t.setWidth(1);
		}
	}

	@Override
	public void updateEntireTable()
	{
		// Row 0 is reported updated before the names are rebuilt and the whole table is refreshed.
		fireTableRowsUpdated(0, 0);
		updateColumnNames();
		fireTableDataChanged();
	}

	/** The DME model has no 3D view of its plates; the table only redraws. */
	@Override
	public void onScattererGroupModified()
	{
		parentTable.repaint();
	}
}
