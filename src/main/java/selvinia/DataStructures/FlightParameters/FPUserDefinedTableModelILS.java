/*
 * A table model for the control points of an FPUserDefinedApproach, built on
 * FPUserDefinedTableModel. It overrides column naming, the choice of which columns hold lengths,
 * and cell access. Column names follow that flight's coordinate system, including its CYCLINDRICAL
 * member. Length edits are converted to feet and angles are kept as entered; each edit is reported
 * through onFlightParameterModified.
 */
package selvinia.DataStructures.FlightParameters;

import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.StrValPair;
import selvinia.SELVINIAApp;

/**
 * The control points of the model's FPUserDefinedApproach, one row per point, its columns named after the
 * path's coordinate system; lengths are kept in feet, angles in degrees.
 */
public class FPUserDefinedTableModelILS extends FPUserDefinedTableModel {

	public FPUserDefinedTableModelILS(JTable parentTable)
	{
		super(parentTable);
	}

	protected FPUserDefinedApproach getFlight()
	{
		// The cast throws ClassCastException when the current flight parameters are another
		// non-null type. updateTableColumnNames checks the type before calling this.
		return (FPUserDefinedApproach) SELVINIAApp.getSELVINIAView().navModel.getFlightParameters();
	}

	@Override
	protected void updateTableColumnNames()
	{
		// The inherited names run first and stay in place whenever the guard below returns early.
		super.updateTableColumnNames();
		// Returns early when there is no view, no model, or a flight of another type.
		if (SELVINIAApp.getSELVINIAView() == null || SELVINIAApp.getSELVINIAView().navModel == null
				|| !(SELVINIAApp.getSELVINIAView().navModel.getFlightParameters() instanceof FPUserDefinedApproach))
			return;
		String d = AftrUnits.getDefaultLengthUnit(), r = AftrUnits.getDefaultRotationUnit();
		FPUserDefinedApproach.COORD_SYSTEM c = getFlight().getCoordinateSystem();
		if (c == FPUserDefinedApproach.COORD_SYSTEM.SPHERICAL)
			colNames = new String[] { "Range (" + d + ")", "Azimuth (" + r + ")", "Elevation (" + r + ")" };
		else if (c == FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL)
			colNames = new String[] { "Range (" + d + ")", "Azimuth (" + r + ")", "Z (" + d + ")" };
		else
			colNames = new String[] { "X (" + d + ")", "Y (" + d + ")", "Z (" + d + ")" };
	}

	@Override
	public Class getColumnClass(int c)
	{
		return Double.class;
	}

	protected boolean isLengthColumn(int col)
	{
		FPUserDefinedApproach.COORD_SYSTEM c = getFlight().getCoordinateSystem();
		if (c == FPUserDefinedApproach.COORD_SYSTEM.SPHERICAL)
			return col == 0;
		// In the cylindrical system, range (0) and Z (2) are lengths and azimuth (1) is an angle.
		if (c == FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL)
			return col != 1;
		return true;
	}

	public Object getValueAt(int row, int col)
	{
		Vec3 p = getFlight().getControlPoints().get(row);
		return col == 0 ? p.x : (col == 1 ? p.y : p.z);
	}

	@Override
	public void setValueAt(Object val, int row, int col)
	{
		StrValPair v = (StrValPair) val;
		// The editor must supply a StrValPair; only length columns are converted from its unit to
		// feet.
		double d = isLengthColumn(col) ? AftrUnits.convertLengthValue(v.getVal(), v.getUnit(), "ft") : v.getVal();
		Vec3 p = getFlight().getControlPoints().get(row);
		if (col == 0)
			p.x = d;
		else if (col == 1)
			p.y = d;
		else
			p.z = d;
		fireTableCellUpdated(row, col);
		onFlightParameterModified();
	}

	public void removeRow(int row)
	{
		getFlight().getControlPoints().remove(row);
		// The whole table is refreshed because the row count changed.
		fireTableDataChanged();
	}
}
