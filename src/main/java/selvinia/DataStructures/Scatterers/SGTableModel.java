package selvinia.DataStructures.Scatterers;

import GUI.NAVAIDInputVerifier;

import Geom.Vec3;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumn;

import selvinia.GUI.JTablePerCellEditorSG;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;
import selvinia.SGEditor;

/**
 * You build a SCTableModel by calling the constructor with the
 * JTable that is being controlled
 * by this JTableModel.
 */
public abstract
class SGTableModel extends SGTableModelBase {

	/** Names of all the columns in the JTable */
	String[] colNames = null;
	/**
	 * Starts with an empty plate group, so row counting works before a group is set.
	 */
	ScattererGroupPlates scatGroup = new ScattererGroupPlates();
	JTable parentTable = null;
	//**********************************************
	//***************** PLATE UI ********************
	//**********************************************
	/** Combo box for plate output */
	JComboBox plateFieldFlag = null;
	JComboBox plateMat = null;

	/**
	 * Column indices for the combo-box editors. They must match the positions of "Type" and
	 * "Material" in colNames.
	 */
	public static final int TYPE = 0;
	public static final int MATERIAL = 1;

	/**
	 * Call the constructor and pass a typed "Java-Built-In" JTable object.
	 * This will be the object used to reflect the intrinsic data structures
	 * of your GUI back to the JTable. They are synchronized via this object.
	 */
    SGTableModel(final JTable parentTable) {
    	super();
        this.parentTable = parentTable;

        // colNames must exist before the table asks for column names or the column count.
        updateTableColumnNames();

        // create a selection listener to listen for changes to
        //   the table-model and, particularly, "selected row" changes
        ListSelectionModel lstSelModel = this.parentTable.getSelectionModel();
        // The model listens to its own table's selection, which drives valueChanged below.
        lstSelModel.addListSelectionListener(this);

    }
    public
    void
    onCreateAfterModelInit() {
    	// Run only once the table has the model's columns, because both editors look columns up by
    	// index.
    	initPlateTypeComboBox();
    	initPlateMatComboBox();
    }
    protected
    void
    initPlateMatComboBox() {
        TableColumn materialColumn = parentTable.getColumnModel().getColumn(
        		SGTableModel.MATERIAL);
        plateMat = new JComboBox();
        // Item i is material i, so the combo order follows SCPlate's material numbering.
        for (int i = 0; i<SCPlate.getNumSupportedMaterials(); i++)
        {plateMat.addItem(SCPlate.getMaterialStr(i));}

        materialColumn.setCellEditor(new DefaultCellEditor(plateMat));
    }
    protected
    void
    initPlateTypeComboBox() {
        // Get the combo box for the model type so that I can
        // specify (only allow from a selection of models)
        // the user to select from the available models only
        TableColumn fieldFlags = parentTable.getColumnModel().getColumn(
        		SGTableModel.TYPE);
        plateFieldFlag = new JComboBox();
        for (int i = 0; i<SCPlate.getNumSupportedFieldFlags(); i++)
        {plateFieldFlag.addItem(SCPlate.getFieldFlagStr(i));}

        fieldFlags.setCellEditor(new DefaultCellEditor(plateFieldFlag));
    }
    /**
	 * Does not update ANY other column headers ...
	 * You need to write code to do this!
	 * The column headers A - D still read "Not Specified"
	 */
    protected void updateTableColumnNames()
    {
        // Ten headers. Unit labels use the default units at the time of the call, so this must be
        // rerun after the units change.
        colNames = new String[]{ "Type", "Material",
        						"Not Specified", "Not Specified", "Not Specified", "Not Specified",
        						"Base Elevation("+AftrUnits.getDefaultLengthUnit()+")",
        						"Height("+AftrUnits.getDefaultLengthUnit()+")",
        						"Tilt Angle("+AftrUnits.getDefaultRotationUnit()+")",
        						"Comment"};
    }

    public String getColumnName(int col)
    { return colNames[col]; }

    /**
	 * Returns the number of rows in the JTable
	 */
    public int getRowCount()
    {

        return this.scatGroup.getScattererPlates().size();
    }

    /**
	 * Returns the number of columns in the JTable
	 */
    public int getColumnCount()
    {
        return colNames.length;
    }


    public Class getColumnClass(int c)
    { return getValueAt(0,c).getClass(); }


	/**
	 * Makes all cells editable
	 */
    public boolean isCellEditable(int row, int col)
    {
       return true;
    }
    
    @Override
	public void appendRow() {	
		SCPlate p = new SCPlate();
		scatGroup.getScattererPlates().add(p);
		this.fireTableDataChanged();
	}	
    
    @Override
	public void
	appendRow(Object ILSScat) {
    	// Only SCPlate objects become rows. Anything else is logged and dropped.
    	if ((ILSScat instanceof SCPlate))
    	{SGTableModel.this.appendRow((SCPlate)ILSScat);}
    	else { System.out.println("WARNING: SGTableModel::appendRow(Object ILSScat) was passed something other than an SCPlate. It was passed '"+ILSScat.toString()+"'\n"); }
	}

	public void
	appendRow(SCPlate p) {
		scatGroup.getScattererPlates().add(p);
		fireTableDataChanged();	
	}

	@Override
	public void setScatterGroup(ScattererGroupBase scatGrp)
	{
		// Any other group type is only logged. The cast below then throws ClassCastException.
		if(!(scatGrp instanceof ScattererGroupPlates))
			{System.out.println("WARNING: SGTableModel::setScattererGroup");}
		this.scatGroup = (ScattererGroupPlates) scatGrp;
		this.fireTableDataChanged();
	}
	
	@Override
	public void setScatterGroupWithAppend(ScattererGroupBase scatGrpToAddIntoList)//should really add a simple rowSelected value...
	{
		if(!(scatGrpToAddIntoList instanceof ScattererGroupPlates))
			{System.out.println("WARNING: SGTableModel::setScattererGroup");}
		// Row counts before and after the append mark the new rows. For example, 4 existing plates
		// plus 3 appended select rows 4 to 6.
		int before = this.scatGroup.getScattererPlates().size();
		for(int i=0; i< scatGrpToAddIntoList.getScattererCount(); i++)
		{this.scatGroup.getScattererPlates().add( (SCPlate)scatGrpToAddIntoList.get(i) );}
		int after = this.scatGroup.getScattererPlates().size();
		this.fireTableDataChanged();
		// The selection is made after the data-changed event, so the table already has the new
		// rows. Nothing is selected when nothing was added.
		if (after > before)
		{this.parentTable.setRowSelectionInterval(before, after-1);}
	}

	

	@Override
	public ScattererGroupBase  getScatterers()
	{return scatGroup;}

	public ArrayList<SCPlate>
	getScattererPlates()
	{return scatGroup.getScattererPlates();}
	
	public ScattererGroupPlates getScattererGroup()
	{return this.scatGroup;}
	public void
	setScattererGroup(ScattererGroupPlates sg)
	{ this.scatGroup = sg; }

    /**
	 * Returns the ILS scatterer group class that can be used in this JTable.
	 */
	@Override
	public ScattererGroupPlates cloneScatGrpToILSScatGroup()
	{return scatGroup.cloneMe();}
	
	/**
	 * Returns the VOR scatterer group class that can be used in this JTable.
	 */
	@Override
	public ScattererGroupVORPlates cloneScatGrpToVORScatGroup()
	{return scatGroup.cloneMeToScattererGroupVOR();}
	
	/**
	 * Returns the DME scatterer group class that can be used in this JTable.
	 */
	@Override
	public ScattererGroupDMEPlates cloneScatGrpToDMEScatGroup()
	{return scatGroup.cloneMeToScattererGroupDME();}

	@Override
	public void setScatGroupDescription(String description)
	{scatGroup.setComments(description);}
	@Override
	public String getScatGroupDescription()
	{return scatGroup.getComments();}
	@Override
	public void setScatGroupFileName(String filePath)
	{scatGroup.setFileName(filePath);}
	@Override
	public String getScatGroupFileName()
	{return scatGroup.getFileName();}

	public void
	updateColumnNames() {
		updateTableColumnNames();

		for (int i =0; i<this.getColumnCount(); i++) {
			String u = parentTable.getColumnName(i);
			TableColumn t = parentTable.getColumnModel().getColumn(i);
			String v = (String)t.getHeaderValue();
			// Replaces the header text in place on the existing column objects.
			t.setHeaderValue(colNames[i]);
			t.setWidth(1);

		}

	}

    @Override
	public void updateEntireTable() {
		fireTableRowsUpdated(0,parentTable.getRowCount()-1);
		// Headers are renamed before the full data-changed event, so the redraw shows the new
		// names.
		updateColumnNames();
		fireTableDataChanged();
	}
	/** Automatically called by super class when the table changes */
	public void
	onScattererGroupModified() {
		ArrayList<Double> x = new ArrayList(); //x,y,z coords for plate vertices
		ArrayList<Integer> addPlates=new ArrayList(); //the indices of added plates
		ArrayList<Integer> subPlates=new ArrayList(); //the indices of subtracted plates
		ArrayList<Integer> skipPlates=new ArrayList(); //the indices of skipped plates
		ArrayList<Integer> selectedPlates=new ArrayList(); //the indices of selected plates

		ArrayList<SCPlate> scats=getScattererGroup().getScattererPlates();


		//iterate through plates and calculate and store vertex coords and field flags
		for(int i=0; i<scats.size();i++) {
			//get all vertices
			ArrayList<Vec3> verts = scats.get(i).getVertices();
			for(int j=0; j < verts.size(); j++) {
				// Feet to metres. For example, a vertex at (10, 0, 5) ft is sent as (3.048, 0,
				// 1.524). x holds three values per vertex for every plate, in row order.
				x.add(verts.get(j).x*0.3048);//need to be converted to m for STEAMiE, so scale by 0.3048
				x.add(verts.get(j).y*0.3048);
				x.add(verts.get(j).z*0.3048);
			}

			//get the status flag and add index to an arraylist depending on the status flag
			if(scats.get(i).getFieldFlagStr().equals("Add"))
			{addPlates.add(i);}
			else if(scats.get(i).getFieldFlagStr().equals("Subtract"))
			{subPlates.add(i);}
			else if(scats.get(i).getFieldFlagStr().equals("Skip"))
			{skipPlates.add(i);}
		}

		//get the selected plates using from the table
		int[] selRows = parentTable.getSelectedRows();
		// JTable returns view row indices, and they are sent unchanged.
		for (int i=0; i<selRows.length; i++)
		{selectedPlates.add(selRows[i]);}
		//send the complete list of active plates and selected plates to STEAMiE as well as status flags
		if (((SELVINIAView)SELVINIAApp.getApplication().getMainView()).ssc != null) {
			//Transmit the current table state to STEAMiE
			((SELVINIAView)SELVINIAApp.getApplication().getMainView()).ssc.
			sendMessageToSTEAMiE("NetMsgUpdateEditableWO", 
					x.size(), x, addPlates.size(), addPlates, 
					subPlates.size(), subPlates, skipPlates.size(), skipPlates,
					selectedPlates.size(), selectedPlates);
		}
	}

	/** Excises the indicated row from the vbt */
	@Override
	public abstract void removeRow(int row);

	//**********************************************
	//******************RESPONDERS******************
	//**********************************************

	public
	void
	valueChanged(final ListSelectionEvent e) {
		// get the model of the JTable
		ListSelectionModel lstSelModel = parentTable.getSelectionModel();

		// Get the current row that is "selected" whatever that means
		int index = lstSelModel.getMinSelectionIndex();
		// make sure it is a legal row count
		if (index>=0) {
			// Only the lowest selected row drives the material fields. An empty selection gives -1
			// and skips this block.
			System.out.println("Selection  row is: "+index);
			// Get the material that this plate should be made up out of
			// If it is custom then we can just query it's material
			// Otherwise, we need to go to the SCPlate generic store for that information
			//UPDATE THE GUI TEXT BOXES WITH THIS MATERIAL

			int materialIndex = ((SCPlate)scatGroup.get(index)).getMaterial();
			System.out.println("Selection material for the newly selected row is: "+materialIndex);



			SGEditor parent = ((JTablePerCellEditorSG)parentTable).getParentEditor();
			// Standard materials read SCPlate's tables by material number. Custom reads the
			// plate's own values.
			if (materialIndex != SCPlate.getMaterial("Custom")) {
				((NAVAIDInputVerifier)parent.jTextFieldPermiability.getInputVerifier())
					.setLastValidValue(SCPlate.mur[materialIndex]);
				((NAVAIDInputVerifier)parent.jTextFieldPermativity.getInputVerifier())
					.setLastValidValue(SCPlate.epsr[materialIndex]);
				((NAVAIDInputVerifier)parent.jTextFieldConductivity.getInputVerifier())
					.setLastValidValue(SCPlate.sigma[materialIndex]);
			}
			else { //If custom then the values come from the plate itself
				((NAVAIDInputVerifier)parent.jTextFieldPermiability.getInputVerifier())
					.setLastValidValue(((SCPlate)this.getScatterers().get(index)).getCustomPermiability());
				((NAVAIDInputVerifier)parent.jTextFieldPermativity.getInputVerifier())
					.setLastValidValue(((SCPlate)this.getScatterers().get(index)).getCustomPermitivity());
				((NAVAIDInputVerifier)parent.jTextFieldConductivity.getInputVerifier())
					.setLastValidValue(((SCPlate)this.getScatterers().get(index)).getCustomConductivity());
			}
			//refresh the text in the TextBoxes
			((NAVAIDInputVerifier)parent.jTextFieldConductivity.getInputVerifier())
				.restoreInputToLastValidValue();
			((NAVAIDInputVerifier)parent.jTextFieldPermativity.getInputVerifier())
				.restoreInputToLastValidValue();
			((NAVAIDInputVerifier)parent.jTextFieldPermiability.getInputVerifier())
				.restoreInputToLastValidValue();
		}

		// The base class handles the selection after the material fields have been refreshed.
		super.valueChanged(e);
	}

}
