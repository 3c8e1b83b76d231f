/*
 * Backs a DME plate editor table with one live ScattererGroupDMEPlates, one row per plate. It
 * converts ILS and VOR plates or groups into DME form when they are appended or set. After edits
 * or selection changes it sends every plate's vertices, its add or subtract role and the selected
 * rows to the virtual world. Subclasses supply the column names and row removal.
 * onCreateAfterModelInit must run once the table shows this model's columns.
 */
package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import selvinia.SELVINIAApp;

/**
 * Table model of a DME plate group editor (one row per DME plate), the DME counterpart of SGTableModel.
 */
public abstract class SGTableModelDME extends SGTableModelBase
{
	/**
	 * Column indexes; TYPE and MATERIAL get combo box editors.
	 */
	public static final int TYPE = 0;
	public static final int MATERIAL = 1;

	protected String[] colNames = null;
	/**
	 * The group the rows read from and write to; a DME group passed to setScatterGroup replaces
	 * this object and is not copied.
	 */
	protected ScattererGroupDMEPlates scatGroup = new ScattererGroupDMEPlates();
	protected JTable parentTable = null;

	public SGTableModelDME(final JTable parentTable)
	{
		super();
		this.parentTable = parentTable;
		updateTableColumnNames();
		// Names are built first because getColumnCount and getColumnName read colNames. Listening
		// to the selection resends the group whenever the selected rows settle.
		this.parentTable.getSelectionModel().addListSelectionListener(this);
	}

	/**
	 * Needs the table's columns to exist already, because it looks them up by index.
	 */
	public void onCreateAfterModelInit()
	{
		parentTable.getColumnModel().getColumn(TYPE).setCellEditor(new DefaultCellEditor(new JComboBox(SCPlateDME.getAllValidFieldFlags().toArray())));
		parentTable.getColumnModel().getColumn(MATERIAL).setCellEditor(new DefaultCellEditor(new JComboBox(SCPlateDME.getAllValidMaterials().toArray())));
	}

	protected abstract void updateTableColumnNames();

	@Override
	public String getColumnName(int col) { return colNames[col]; }
	@Override
	public int getRowCount() { return scatGroup.getScattererPlates().size(); }
	@Override
	public int getColumnCount() { return colNames.length; }
	@Override
	public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
	@Override
	public boolean isCellEditable(int row, int col) { return true; }

	public ArrayList<SCPlateDME> getScattererPlates() { return scatGroup.getScattererPlates(); }

	@Override
	public void appendRow()
	{
		scatGroup.getScattererPlates().add(new SCPlateDME());
		fireTableDataChanged();
	}

	@Override
	public void appendRow(Object plate)
	{
		// An ILS or VOR plate is converted into a DME plate. Any other object is only reported:
		// the table does not change and no event fires.
		if (plate instanceof SCPlateDME)
			scatGroup.getScattererPlates().add((SCPlateDME) plate);
		else if (plate instanceof SCPlate)
			scatGroup.getScattererPlates().add(((SCPlate) plate).cloneMeToSCPlateDME());
		else if (plate instanceof SCPlateVOR)
			scatGroup.getScattererPlates().add(((SCPlateVOR) plate).cloneMeToSCPlateDME());
		else
		{
			System.out.println("WARNING: SGTableModelDME::appendRow(Object) was passed something other than a plate: '" + plate + "'\n");
			return;
		}
		fireTableDataChanged();
	}

	@Override
	public ScattererGroupBase getScatterers() { return scatGroup; }

	@Override
	public void setScatterGroup(ScattererGroupBase scatGrp)
	{
		// A group of an unsupported kind leaves the current group in place.
		if (scatGrp instanceof ScattererGroupDMEPlates)
			scatGroup = (ScattererGroupDMEPlates) scatGrp;
		else if (scatGrp instanceof ScattererGroupPlates)
			scatGroup = ((ScattererGroupPlates) scatGrp).cloneMeToScattererGroupDME();
		else if (scatGrp instanceof ScattererGroupVORPlates)
			scatGroup = ((ScattererGroupVORPlates) scatGrp).cloneMeToScattererGroupDME();
		else
		{
			System.out.println("WARNING: SGTableModelDME::setScatterGroup was passed a '" + scatGrp.getClass().getSimpleName() + "'");
			return;
		}
		fireTableDataChanged();
	}

	@Override
	public void setScatterGroupWithAppend(ScattererGroupBase scatGrpToAddIntoList)
	{
		// Rows are counted before and after because skipped scatterers add none; with 3 rows and 2
		// plates appended, rows 3 to 4 get selected.
		int before = getRowCount();
		for (int i = 0; i < scatGrpToAddIntoList.getScattererCount(); i++)
			appendRow(scatGrpToAddIntoList.get(i));
		int after = getRowCount();
		fireTableDataChanged();
		// The selection is set only after the last data-changed event, which clears a JTable's
		// selection; setting it also resends the group through valueChanged.
		if (after > before)
			parentTable.setRowSelectionInterval(before, after - 1);
	}

	@Override
	public ScattererGroupDMEPlates cloneScatGrpToDMEScatGroup() { return scatGroup.cloneMe(); }

	/**
	 * Rebuilds the names, whose units may have changed, and copies them into the existing column
	 * headers, which keep their own header values.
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
		// Builds the flat coordinate list of every vertex and the index lists of added, subtracted
		// and selected plates; each list goes out after its size.
		ArrayList<Double> x = new ArrayList<Double>();
		ArrayList<Integer> addPlates = new ArrayList<Integer>();
		ArrayList<Integer> subPlates = new ArrayList<Integer>();
		ArrayList<Integer> skipPlates = new ArrayList<Integer>();
		ArrayList<Integer> selected = new ArrayList<Integer>();
		ArrayList<SCPlateDME> plates = getScattererPlates();
		for (int i = 0; i < plates.size(); i++)
		{
			ArrayList<Vec3> verts = plates.get(i).getVertices();
			for (int j = 0; j < verts.size(); j++)
			{
				// Vertices are held in feet; multiplying by 0.3048 sends metres, so 10 ft becomes
				// 3.048.
				x.add(verts.get(j).x * 0.3048);
				x.add(verts.get(j).y * 0.3048);
				x.add(verts.get(j).z * 0.3048);
			}
			// Field flag 1 marks a subtracting plate; every other flag counts as adding.
			if (plates.get(i).getFieldFlag() == 1)
				subPlates.add(i);
			else
				addPlates.add(i);
		}
		int[] selRows = parentTable.getSelectedRows();
		for (int i = 0; i < selRows.length; i++)
			selected.add(selRows[i]);
		// Nothing is sent until the view and its connection exist.
		if (SELVINIAApp.getSELVINIAView() != null && SELVINIAApp.getSELVINIAView().ssc != null)
			SELVINIAApp.getSELVINIAView().ssc.sendMessageToSTEAMiE("NetMsgUpdateEditableWO",
				x.size(), x, addPlates.size(), addPlates, subPlates.size(), subPlates, skipPlates.size(), skipPlates, selected.size(), selected);
	}

	@Override
	public abstract void removeRow(int row);
}
