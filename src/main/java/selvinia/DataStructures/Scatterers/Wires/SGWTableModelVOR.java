/*
 * Backs a JTable that lists a group of VOR wires, one row per wire, and reads the group live so
 * the row count follows the list. Rows arrive one at a time, by replacing the whole group, or by
 * appending another group, and plain wires are converted to VOR wires on the way.
 * onScattererGroupModified sends every wire's end points in metres, together with the selected
 * rows, as one update message. Removing rows is left to subclasses.
 */
package selvinia.DataStructures.Scatterers.Wires;

import Geom.Vec3;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import selvinia.DataStructures.Scatterers.SGTableModelBase;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupVORWires;
import selvinia.SELVINIAApp;

/**
 * Table model of a VOR wire group editor (one row per VOR wire), the VOR counterpart of SGWTableModel.
 */
public abstract class SGWTableModelVOR extends SGTableModelBase
{
	protected String[] colNames = null;
	protected ScattererGroupVORWires scatGroup = new ScattererGroupVORWires();
	protected JTable parentTable = null;

	/**
	 * Registers this model with the parent table's selection model, so parentTable must not be
	 * null.
	 */
	public SGWTableModelVOR(final JTable parentTable)
	{
		super();
		this.parentTable = parentTable;
		updateTableColumnNames();
		this.parentTable.getSelectionModel().addListSelectionListener(this);
	}

	public void onCreateAfterModelInit() {}

	protected void updateTableColumnNames()
	{
		// Nine columns, with the comment last; getColumnCount and updateColumnNames both follow
		// the length of this array.
		colNames = new String[]{ "Not Specified", "Not Specified", "Not Specified", "Not Specified", "Not Specified",
								 "Not Specified", "Not Specified", "Not Specified", "Comment" };
	}

	@Override
	public String getColumnName(int col) { return colNames[col]; }
	@Override
	public int getRowCount() { return scatGroup.getScatterers().size(); }
	@Override
	public int getColumnCount() { return colNames.length; }
	/**
	 * The class is taken from the column's value in row 0.
	 */
	@Override
	public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
	@Override
	public boolean isCellEditable(int row, int col) { return true; }

	@Override
	public void appendRow()
	{
		scatGroup.getScatterers().add(new SCWireVOR());
		fireTableDataChanged();
	}

	@Override
	public void appendRow(Object wire)
	{
		// A SCWireVOR is added as it is, so the table and the caller share it. A plain wire is
		// converted with ground elevation 0 and the default name. Anything else only logs a
		// warning.
		if(wire instanceof SCWireVOR)
		{
			scatGroup.getScatterers().add((SCWireVOR)wire);
			fireTableDataChanged();
		}
		else if(wire instanceof SCWire)
		{
			scatGroup.getScatterers().add(((SCWire)wire).cloneMeToSCWireVOR());
			fireTableDataChanged();
		}
		else
			System.out.println("WARNING: SGWTableModelVOR::appendRow(Object) was passed something other than a wire: '" + wire + "'\n");
	}

	public ArrayList<SCWireVOR> getScattererWires() { return scatGroup.getScatterers(); }

	@Override
	public ScattererGroupBase getScatterers() { return scatGroup; }

	@Override
	public void setScatterGroup(ScattererGroupBase scatGrp)
	{
		if(!(scatGrp instanceof ScattererGroupVORWires))
		{
			System.out.println("WARNING: SGWTableModelVOR::setScatterGroup was passed a '" + scatGrp.getClass().getSimpleName() + "'");
			return;
		}
		// The given group becomes this model's group, not a copy, so later edits made through the
		// table change it.
		scatGroup = (ScattererGroupVORWires)scatGrp;
		fireTableDataChanged();
	}

	@Override
	public void setScatterGroupWithAppend(ScattererGroupBase scatGrpToAddIntoList)
	{
		int before = scatGroup.getScatterers().size();
		// Wires are added as in appendRow(Object), but other scatterer types are skipped without a
		// warning.
		for(int i = 0; i < scatGrpToAddIntoList.getScattererCount(); i++)
		{
			if(scatGrpToAddIntoList.get(i) instanceof SCWireVOR)
				scatGroup.getScatterers().add((SCWireVOR)scatGrpToAddIntoList.get(i));
			else if(scatGrpToAddIntoList.get(i) instanceof SCWire)
				scatGroup.getScatterers().add(((SCWire)scatGrpToAddIntoList.get(i)).cloneMeToSCWireVOR());
		}
		int after = scatGroup.getScatterers().size();
		// The data-changed event comes before the selection because a full data change clears a
		// JTable's selection; with 3 rows before and 2 appended, rows 3 to 4 end up selected.
		fireTableDataChanged();
		if(after > before)
			parentTable.setRowSelectionInterval(before, after - 1);
	}

	public void updateColumnNames()
	{
		updateTableColumnNames();
		// Assumes the table's column model has at least as many columns as colNames;
		// setHeaderValue alone does not redraw the header, so it is repainted afterwards.
		for(int i = 0; i < getColumnCount(); i++)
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

	/** Sends the wires (two vertices each, in metres) and the selected rows to STEAMiE. */
	@Override
	public void onScattererGroupModified()
	{
		ArrayList<Double> x = new ArrayList<Double>();
		ArrayList<Integer> addWires = new ArrayList<Integer>();
		ArrayList<Integer> none = new ArrayList<Integer>();
		ArrayList<Integer> selected = new ArrayList<Integer>();
		ArrayList<SCWireVOR> wires = scatGroup.getScatterers();
		for(int i = 0; i < wires.size(); i++)
		{
			ArrayList<Vec3> verts = wires.get(i).getVertices();
			for(int j = 0; j < verts.size(); j++)
			{
				// Converts feet to metres at 0.3048 m per ft, with three values per vertex and two
				// vertices per wire, so two wires send 12 values and the wire indices 0 and 1.
				x.add(verts.get(j).x * 0.3048);
				x.add(verts.get(j).y * 0.3048);
				x.add(verts.get(j).z * 0.3048);
			}
			addWires.add(i);
		}
		int[] selRows = parentTable.getSelectedRows();
		for(int i = 0; i < selRows.length; i++)
			selected.add(selRows[i]);
		// Nothing is sent while the view or its ssc is null; each list follows its own size, and
		// the two unused lists are sent empty.
		if(SELVINIAApp.getSELVINIAView() != null && SELVINIAApp.getSELVINIAView().ssc != null)
			SELVINIAApp.getSELVINIAView().ssc.sendMessageToSTEAMiE("NetMsgUpdateEditableWO",
				x.size(), x, addWires.size(), addWires, none.size(), none, none.size(), none, selected.size(), selected);
	}

	@Override
	public abstract void removeRow(int row);
}
