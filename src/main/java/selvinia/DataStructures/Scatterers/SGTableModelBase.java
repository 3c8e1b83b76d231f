package selvinia.DataStructures.Scatterers;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Parent of the table models of a scatterer group editor (one row per scatterer of the group).
 */
public abstract class SGTableModelBase extends AbstractTableModel implements ListSelectionListener
{
	public SGTableModelBase()
	{
		super();
	}

	public abstract void appendRow();
	public abstract void appendRow(Object scatterer);
	public abstract void removeRow(int row);
	public abstract ScattererGroupBase getScatterers();
	public abstract void setScatterGroup(ScattererGroupBase scatGrp);
	/** Appends the scatterers of the given group to this table's group. */
	public abstract void setScatterGroupWithAppend(ScattererGroupBase scatGrpToAddIntoList);
	public abstract void updateEntireTable();
	/** Sends the group as it now stands to the virtual world. */
	public abstract void onScattererGroupModified();

	public void setScatGroupDescription(String description) { getScatterers().setComments(description); }
	public String getScatGroupDescription() { return getScatterers().getComments(); }
	public void setScatGroupFileName(String filePath) { getScatterers().setFileName(filePath); }
	public String getScatGroupFileName() { return getScatterers().getFileName(); }

	/** The group as an ILS plate group; null when this table's group cannot be one (wires). */
	public ScattererGroupPlates cloneScatGrpToILSScatGroup() { return null; }
	/** The group as a VOR plate group; null when this table's group cannot be one (wires). */
	public ScattererGroupVORPlates cloneScatGrpToVORScatGroup() { return null; }
	/** The group as a DME plate group; null when this table's group cannot be one (wires). */
	public ScattererGroupDMEPlates cloneScatGrpToDMEScatGroup() { return null; }

	/** The selection is part of what the virtual world shows. */
	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		if(!e.getValueIsAdjusting())
			onScattererGroupModified();
	}
}
