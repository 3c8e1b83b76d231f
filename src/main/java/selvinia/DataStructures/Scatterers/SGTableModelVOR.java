/*
 * Backs a VOR plate editor table with one live ScattererGroupVORPlates, one row per plate. The end
 * points are stored as feet offsets from the facility's threshold and are shown and edited as
 * longitude and latitude about that point. Lengths are converted to feet on entry. Each edit
 * updates its cell and then sends all plate vertices, add or subtract roles and selected rows to
 * the virtual world, as does any settled change of selection. ILS plates and groups are converted
 * on entry. onCreateAfterModelInit must run once the table shows this model's columns.
 */
package selvinia.DataStructures.Scatterers;

import Geom.LatLongCoord;
import Geom.Vec3;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import selvinia.DataStructures.StrValPair;
import selvinia.SELVINIAApp;

/**
 * Table model of a VOR plate group editor: one row per VOR plate, its end points as longitude/latitude
 * about the facility's reference point.
 */
public class SGTableModelVOR extends SGTableModelBase
{
	/**
	 * Column indexes, in the same order as the names built by updateTableColumnNames.
	 */
	public static final int TYPE = 0;
	public static final int MATERIAL = 1;
	public static final int LNG1 = 2;
	public static final int LAT1 = 3;
	public static final int LNG2 = 4;
	public static final int LAT2 = 5;
	public static final int LENGTH = 6;
	public static final int GND_ELEV = 7;
	public static final int BASE_ELEVATION = 8;
	public static final int HEIGHT = 9;
	public static final int TILT_ANGLE = 10;
	public static final int COMMENT = 11;

	String[] colNames = null;
	/**
	 * The group behind the rows; a VOR group given to setScatterGroup or a VOR plate given to
	 * appendRow is used as it is, without a copy.
	 */
	ScattererGroupVORPlates scatGroup = new ScattererGroupVORPlates();
	JTable parentTable = null;

	public SGTableModelVOR(final JTable parentTable)
	{
		super();
		this.parentTable = parentTable;
		updateTableColumnNames();
		// Selection changes reach valueChanged, so the virtual world also shows which rows are
		// selected.
		this.parentTable.getSelectionModel().addListSelectionListener(this);
	}

	/**
	 * Looks up the columns by index, so the table must already have built them from this model.
	 */
	public void onCreateAfterModelInit()
	{
		JComboBox flags = new JComboBox();
		// Only field flags 1 and 2 are offered; onScattererGroupModified treats 2 as subtracting.
		flags.addItem(SCPlateVOR.getFieldFlagStr(1));
		flags.addItem(SCPlateVOR.getFieldFlagStr(2));
		parentTable.getColumnModel().getColumn(TYPE).setCellEditor(new DefaultCellEditor(flags));
		JComboBox mats = new JComboBox();
		// Offers material indexes 0 up to, but not including, the supported count.
		for (int i = 0; i < SCPlateVOR.getNumSupportedMaterials(); i++)
			mats.addItem(SCPlateVOR.getMaterialStr(i));
		parentTable.getColumnModel().getColumn(MATERIAL).setCellEditor(new DefaultCellEditor(mats));
		// Columns LNG1 to TILT_ANGLE (2 to 10), LENGTH among them, get the numeric renderer.
		for (int i = LNG1; i <= TILT_ANGLE; i++)
			parentTable.getColumnModel().getColumn(i).setCellRenderer(new SGTableCellRenderer(parentTable));
	}

	protected void updateTableColumnNames()
	{
		colNames = new String[] { "Type", "Material",
			"Longitude 1(" + AftrUnits.getDefaultRotationUnit() + " E)", "Latitude 1(" + AftrUnits.getDefaultRotationUnit() + " N)",
			"Longitude 2(" + AftrUnits.getDefaultRotationUnit() + " E)", "Latitude 2(" + AftrUnits.getDefaultRotationUnit() + " N)",
			"Length(" + AftrUnits.getDefaultLengthUnit() + ")", "Gnd Elev(" + AftrUnits.getDefaultLengthUnit() + ")",
			"Base Elevation(" + AftrUnits.getDefaultLengthUnit() + ")", "Height(" + AftrUnits.getDefaultLengthUnit() + ")",
			"Tilt Angle(" + AftrUnits.getDefaultRotationUnit() + ")", "Comment" };
	}

	@Override
	public String getColumnName(int col) { return colNames[col]; }
	@Override
	public int getRowCount() { return scatGroup.getScattererPlates().size(); }
	@Override
	public int getColumnCount() { return colNames.length; }
	@Override
	public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
	/**
	 * Only LENGTH is read-only, because it is derived from the two end points.
	 */
	@Override
	public boolean isCellEditable(int row, int col) { return col != LENGTH; }

	public ArrayList<SCPlateVOR> getScattererPlates() { return scatGroup.getScattererPlates(); }

	/**
	 * Returns null until the view, its model and the facility information all exist; the
	 * coordinate columns then show null and ignore edits.
	 */
	protected LatLongCoord getReference()
	{
		if (SELVINIAApp.getSELVINIAView() == null || SELVINIAApp.getSELVINIAView().navModel == null
			|| SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() == null)
			return null;
		return SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo().getThresholdLatLng();
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		SCPlateVOR p = getScattererPlates().get(row);
		LatLongCoord ref = getReference();
		switch (col)
		{
			case TYPE:
				return p.getFieldFlagStr();
			case MATERIAL:
				return p.getMaterialStr();
			case LNG1:
				// Each call converts the end point's feet offset from the threshold into a
				// position and takes one coordinate from it, so a row redraw does four
				// conversions.
				return ref == null ? null : ref.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT(p.getPtAFt()).getLongitude();
			case LAT1:
				return ref == null ? null : ref.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT(p.getPtAFt()).getLatitude();
			case LNG2:
				return ref == null ? null : ref.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT(p.getPtBFt()).getLongitude();
			case LAT2:
				return ref == null ? null : ref.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT(p.getPtBFt()).getLatitude();
			case LENGTH:
				// The straight distance between the end points in feet; for A at (0,0) and B at
				// (3,4) it is 5.
				return p.getPtAFt().subtract(p.getPtBFt()).magnitude();
			case GND_ELEV:
				return p.getGndElevFt();
			case BASE_ELEVATION:
				return p.getBaseElevationFt();
			case HEIGHT:
				return p.getHeightFt();
			case TILT_ANGLE:
				return p.getTiltDeg();
			case COMMENT:
				return p.getComment();
			default:
				return null;
		}
	}

	@Override
	public void setValueAt(Object val, int row, int col)
	{
		// Column editors hand over a StrValPair for numbers and a String for the type, material
		// and comment.
		SCPlateVOR p = getScattererPlates().get(row);
		LatLongCoord ref = getReference();
		switch (col)
		{
			case TYPE:
				p.setFieldFlag((String) val);
				break;
			case MATERIAL:
				p.setMaterial((String) val);
				break;
			case LNG1:
			case LAT1:
			case LNG2:
			case LAT2:
			{
				// Without a reference point the edit is dropped before any event fires or anything
				// is sent.
				if (ref == null)
					return;
				// LNG1 and LAT1 edit point A; LNG2 and LAT2 edit point B.
				boolean ptA = (col == LNG1 || col == LAT1);
				Vec3 pt = ptA ? p.getPtAFt() : p.getPtBFt();
				// Turns the current point into longitude and latitude, allowing for WGS84
				// curvature, so that the coordinate not being edited keeps its value.
				LatLongCoord ll = ref.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature(pt);
				// The entered value replaces only one coordinate; its unit is not converted.
				if (col == LNG1 || col == LNG2)
					ll.setLongitude(((StrValPair) val).getVal());
				else
					ll.setLatitude(((StrValPair) val).getVal());
				// Converts the changed position back to a feet offset from the threshold.
				Vec3 v = ref.getXYOffsetFTInLTPSpaceBetween(ll);
				// The offset conversion gives only x and y, so the point's old height is kept.
				v.z = pt.z;
				if (ptA)
					p.setPtAFt(v);
				else
					p.setPtBFt(v);
				break;
			}
			case GND_ELEV:
				// Converts from the unit entered to feet, so 10 m is stored as about 32.81 ft.
				p.setGndElevFt(AftrUnits.convertLengthValue(((StrValPair) val).getVal(), ((StrValPair) val).getUnit(), "ft"));
				break;
			case BASE_ELEVATION:
				p.setBaseElevationFt(AftrUnits.convertLengthValue(((StrValPair) val).getVal(), ((StrValPair) val).getUnit(), "ft"));
				break;
			case HEIGHT:
				p.setHeightFt(AftrUnits.convertLengthValue(((StrValPair) val).getVal(), ((StrValPair) val).getUnit(), "ft"));
				break;
			case TILT_ANGLE:
				// The angle is stored as entered, without a unit conversion.
				p.setTiltDeg(((StrValPair) val).getVal());
				break;
			case COMMENT:
				p.setComment((String) val);
				break;
			default:
				System.out.println("ERROR: SGTableModelVOR::setValueAt(" + row + "," + col + "), invalid param '" + val + "'...\n");
		}
		// The cell is redrawn and the group resent even after the invalid-column message.
		fireTableCellUpdated(row, col);
		onScattererGroupModified();
	}

	@Override
	public void appendRow()
	{
		scatGroup.getScattererPlates().add(new SCPlateVOR());
		fireTableDataChanged();
	}

	@Override
	public void appendRow(Object plate)
	{
		// An ILS plate becomes a VOR copy; any other object is only reported and changes nothing.
		if (plate instanceof SCPlateVOR)
			scatGroup.getScattererPlates().add((SCPlateVOR) plate);
		else if (plate instanceof SCPlate)
			scatGroup.getScattererPlates().add(((SCPlate) plate).cloneMeToSCPlateVOR());
		else
		{
			System.out.println("WARNING: SGTableModelVOR::appendRow(Object) was passed something other than a plate: '" + plate + "'\n");
			return;
		}
		fireTableDataChanged();
	}

	@Override
	public void removeRow(int row)
	{
		scatGroup.getScattererPlates().remove(row);
		fireTableDataChanged();
	}

	@Override
	public ScattererGroupBase getScatterers() { return scatGroup; }

	@Override
	public void setScatterGroup(ScattererGroupBase scatGrp)
	{
		// An ILS group is converted to a new VOR group; any other group is reported and the
		// current one is kept.
		if (scatGrp instanceof ScattererGroupVORPlates)
			scatGroup = (ScattererGroupVORPlates) scatGrp;
		else if (scatGrp instanceof ScattererGroupPlates)
			scatGroup = ((ScattererGroupPlates) scatGrp).cloneMeToScattererGroupVOR();
		else
		{
			System.out.println("WARNING: SGTableModelVOR::setScatterGroup was passed a '" + scatGrp.getClass().getSimpleName() + "'");
			return;
		}
		fireTableDataChanged();
	}

	@Override
	public void setScatterGroupWithAppend(ScattererGroupBase scatGrpToAddIntoList)
	{
		int before = getRowCount();
		// Only plates are passed on, so wires in the appended group are skipped silently instead
		// of being reported.
		for (int i = 0; i < scatGrpToAddIntoList.getScattererCount(); i++)
		{
			Scatterer s = scatGrpToAddIntoList.get(i);
			if (s instanceof SCPlateVOR || s instanceof SCPlate)
				appendRow(s);
		}
		int after = getRowCount();
		fireTableDataChanged();
		// Selects just the new rows, with the rows before the append as the first index; this must
		// follow the last data-changed event, which clears the selection.
		if (after > before)
			parentTable.setRowSelectionInterval(before, after - 1);
	}

	@Override
	public ScattererGroupVORPlates cloneScatGrpToVORScatGroup() { return scatGroup.cloneMe(); }

	/**
	 * Converts a copy of the group, so the DME group does not share this table's plates.
	 */
	@Override
	public ScattererGroupDMEPlates cloneScatGrpToDMEScatGroup() { return scatGroup.cloneMeToScattererGroupDME(); }

	/**
	 * Rebuilds the names so their units match the current defaults, then copies them into the
	 * existing headers.
	 */
	public void updateColumnNames()
	{
		updateTableColumnNames();
		for (int i = 0; i < getColumnCount(); i++)
		{
			TableColumn t = parentTable.getColumnModel().getColumn(i);
			t.setHeaderValue(colNames[i]);
		}
		parentTable.getTableHeader().repaint();
	}

	@Override
	public void updateEntireTable()
	{
		updateColumnNames();
		fireTableDataChanged();
	}

	/** Sends the plates (four vertices each, in metres), their add/subtract flags and the selected rows to STEAMiE. */
	@Override
	public void onScattererGroupModified()
	{
		// Collects the vertices of each plate in order as x, y, z triples; each list is sent after
		// its size.
		ArrayList<Double> x = new ArrayList<Double>();
		ArrayList<Integer> addPlates = new ArrayList<Integer>();
		ArrayList<Integer> subPlates = new ArrayList<Integer>();
		ArrayList<Integer> skipPlates = new ArrayList<Integer>();
		ArrayList<Integer> selected = new ArrayList<Integer>();
		ArrayList<SCPlateVOR> plates = getScattererPlates();
		for (int i = 0; i < plates.size(); i++)
		{
			ArrayList<Vec3> verts = plates.get(i).getVertices();
			for (int j = 0; j < verts.size(); j++)
			{
				// Feet to metres: 0.3048 m per foot.
				x.add(verts.get(j).x * 0.3048);
				x.add(verts.get(j).y * 0.3048);
				x.add(verts.get(j).z * 0.3048);
			}
			// Field flag 2 marks a subtracting plate here, unlike flag 1 in the DME table.
			if (plates.get(i).getFieldFlag() == 2)
				subPlates.add(i);
			else
				addPlates.add(i);
		}
		int[] selRows = parentTable.getSelectedRows();
		for (int i = 0; i < selRows.length; i++)
			selected.add(selRows[i]);
		// Sends only once the view and its connection exist.
		if (SELVINIAApp.getSELVINIAView() != null && SELVINIAApp.getSELVINIAView().ssc != null)
			SELVINIAApp.getSELVINIAView().ssc.sendMessageToSTEAMiE("NetMsgUpdateEditableWO",
				x.size(), x, addPlates.size(), addPlates, subPlates.size(), subPlates, skipPlates.size(), skipPlates, selected.size(), selected);
	}
}
