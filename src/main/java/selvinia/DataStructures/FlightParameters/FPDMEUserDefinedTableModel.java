/*
 * Swing table model that reads and edits, in place, the control points of the flight held by the
 * app view's model; each cell is one component of a Vec3. Column names follow the flight's
 * coordinate system. updateColumnNames recomputes them and pushes them to the parent table's
 * header. Edited lengths are stored in feet, and every edit is reported to the view.
 */
package selvinia.DataStructures.FlightParameters;

import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import selvinia.DataStructures.StrValPair;
import selvinia.SELVINIAApp;

/**
 * Table of the control points of the model's FPDMEUserDefinedApproach, one row per point, its columns after the
 * path's coordinate system.
 */
public class FPDMEUserDefinedTableModel extends AbstractTableModel
{
	String[] colNames = null;
	JTable parentTable = null;

	public FPDMEUserDefinedTableModel(JTable parentTable)
	{
		this.parentTable = parentTable;
		// Runs in the constructor so colNames is set before getColumnCount reads its length.
		updateTableColumnNames();
	}

	/**
	 * Returns null when the current flight parameters are of another type. getRowCount checks for
	 * this; the cell, row and column-kind methods need the flight to be an
	 * FPDMEUserDefinedApproach.
	 */
	protected FPDMEUserDefinedApproach getFlight()
	{
		if (SELVINIAApp.getSELVINIAView().navModel.getFlightParameters() instanceof FPDMEUserDefinedApproach)
			return (FPDMEUserDefinedApproach) SELVINIAApp.getSELVINIAView().navModel.getFlightParameters();
		return null;
	}

	protected void updateTableColumnNames()
	{
		String d = AftrUnits.getDefaultLengthUnit(), r = AftrUnits.getDefaultRotationUnit();
		FPDMEUserDefinedApproach fp = getFlight();
		// With no flight, or a Cartesian flight, the columns are X, Y, Z.
		if (fp != null && fp.getCoordinateSystem() == FPDMEUserDefinedApproach.COORD_SYS_TYPE.SPHERICAL)
			colNames = new String[] { "Range (" + d + ")", "Azimuth (" + r + ")", "Elevation (" + r + ")" };
		else if (fp != null && fp.getCoordinateSystem() == FPDMEUserDefinedApproach.COORD_SYS_TYPE.PLANE_POLAR)
			colNames = new String[] { "Range (" + d + ")", "Azimuth (" + r + ")", "Z (" + d + ")" };
		else
			colNames = new String[] { "X (" + d + ")", "Y (" + d + ")", "Z (" + d + ")" };
	}

	@Override
	public String getColumnName(int col) { return colNames[col]; }

	@Override
	public int getRowCount()
	{
		FPDMEUserDefinedApproach fp = getFlight();
		return fp == null ? 0 : fp.getControlPoints().size();
	}

	@Override
	public int getColumnCount() { return colNames.length; }

	@Override
	public Class getColumnClass(int c) { return Double.class; }

	@Override
	public boolean isCellEditable(int row, int col) { return true; }

	/** Whether the column holds a length (else an angle) in the path's coordinate system. */
	protected boolean isLengthColumn(int col)
	{
		// Spherical has only range as a length. Plane polar has range and Z. Cartesian has all
		// three columns as lengths.
		FPDMEUserDefinedApproach.COORD_SYS_TYPE c = getFlight().getCoordinateSystem();
		if (c == FPDMEUserDefinedApproach.COORD_SYS_TYPE.SPHERICAL)
			return col == 0;
		if (c == FPDMEUserDefinedApproach.COORD_SYS_TYPE.PLANE_POLAR)
			return col == 0 || col == 2;
		return true;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		Vec3 p = getFlight().getControlPoints().get(row);
		return col == 0 ? p.x : (col == 1 ? p.y : p.z);
	}

	@Override
	public void setValueAt(Object val, int row, int col)
	{
		// The editor must supply a StrValPair. A length is converted from its stated unit to feet;
		// an angle is stored as entered.
		StrValPair v = (StrValPair) val;
		double d = isLengthColumn(col) ? AftrUnits.convertLengthValue(v.getVal(), v.getUnit(), "ft") : v.getVal();
		Vec3 p = getFlight().getControlPoints().get(row);
		if (col == 0)
			p.x = d;
		else if (col == 1)
			p.y = d;
		else
			p.z = d;
		// The cell is refreshed first, then the edit is reported to the view.
		fireTableCellUpdated(row, col);
		onFlightParameterModified();
	}

	public void appendRow()
	{
		// The row count changes here, so the whole table is refreshed rather than one cell.
		getFlight().getControlPoints().add(new Vec3());
		fireTableDataChanged();
	}

	public void removeRow(int row)
	{
		getFlight().getControlPoints().remove(row);
		fireTableDataChanged();
	}

	public void updateColumnNames()
	{
		updateTableColumnNames();
		// Needs the parent table to have at least as many columns as colNames.
		for (int i = 0; i < getColumnCount(); i++)
		{
			TableColumn t = parentTable.getColumnModel().getColumn(i);
			t.setHeaderValue(colNames[i]);
		}
		// Repaints the header so the new labels appear without waiting for another repaint.
		parentTable.getTableHeader().repaint();
	}

	public void updateEntireTable()
	{
		updateColumnNames();
		fireTableDataChanged();
	}

	public void onFlightParameterModified()
	{
		SELVINIAApp.getSELVINIAView().onNPPMParameterModified(null);
	}
}
