/*
 * Drives the localizer antenna array selection combo box. A selection change loads the chosen .ldu
 * file into the facility's antenna array. It then refreshes the dependent controllers, enables or
 * disables the clearance-only widgets, and reconciles each trace's array-used choice when the
 * array gains or loses its clearance part. Hovering the mouse over the box refreshes its list of
 * files without reloading anything. The "Overriding" pair reloads with fromFile instead of the
 * preserving loader, and is run while normal syncing is disabled.
 */
package selvinia.GUI.Controllers;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * Controller for a JComboBox listing the localizer antenna array types the user
 * may pick from. The chosen array is loaded from ./para/&lt;name&gt;.ldu.
 */
public class CLArrayType extends CTRL implements MouseListener
{
	/**
	 * Controllers whose components are enabled only when the loaded array has a clearance array.
	 * They are toggled after every load and sync.
	 */
	protected ArrayList<CTRL> clearanceWidgets = null;
	/**
	 * Controllers re-read from the model after a new array file is loaded, so their widgets
	 * reflect the replaced course and clearance data.
	 */
	protected ArrayList<CTRL> controllersToInvalidateOnArrayTypeChange = null;
	protected boolean updatingContents = false;
	
	public CLArrayType(JComponent comp, NPPM navModel, ArrayList<CTRL> clearanceWidgets, ArrayList<CTRL> controllersToInvalidateOnArrayTypeChange)
	{
		this.comp = comp;
		this.navModel = navModel;
		this.clearanceWidgets = clearanceWidgets;
		this.controllersToInvalidateOnArrayTypeChange = controllersToInvalidateOnArrayTypeChange;
		// Both lists must be assigned before this call, because initializeDataStructWithGUI ends
		// in syncGUItoDataStruct, which iterates over them.
		this.initializeDataStructWithGUI();
		this.comp.addFocusListener(this);
	}

	public void mouseClicked(MouseEvent e) 
	{
	}

	public void mouseEntered(MouseEvent e) 
	{
		// Entering the box with the mouse triggers a refresh of the file listing, so files that
		// have appeared since the last refresh become selectable.
		ActionEvent updateEvent = new ActionEvent(this, 0, "UpdateFileListing");
		this.actionPerformed(updateEvent);
	}

	public void mouseExited(MouseEvent e) 
	{
	}

	public void mouseReleased(MouseEvent e) 
	{
	}

	public void mousePressed(MouseEvent e) 
	{
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		// A refresh is skipped while the popup is open, so the list is not replaced under the
		// user. Any other action command loads the selected array.
		if( e.getActionCommand().equals("UpdateFileListing") && !((JComboBox)this.comp).isPopupVisible() )
		{
			Object item = (String) ((JComboBox)this.comp).getSelectedItem();
			// Syncing is disabled while the model is swapped and the previous selection restored.
			// Otherwise an action event fired by that change would reload the array file.
			this.disableSyncGUItoDataStruct(true);
			((JComboBox)this.comp).setModel(new DefaultComboBoxModel(((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()));
			((JComboBox)this.comp).getModel().setSelectedItem(item);
				
			System.out.println("Updated Loc Antenna Array Listing...");
			this.disableSyncGUItoDataStruct(false);
			return;
		}
		
		this.syncGUItoDataStruct();
		
	}

	public void focusGained(FocusEvent e) 
	{
		//Do Nothing
	}

	public void focusLost(FocusEvent e) 
	{
	}
	
	public void syncGUItoDataStruct() 
	{
		// While the disable flag is set, this method returns without loading anything or notifying
		// the main view.
		if(DisableSyncGUItoDataStruct)
		{ 
			System.out.println("Disabled invocation of CLArrayType::syncGUItoDataStruct");
			return; 
		}
		
		String filename = (String) ((JComboBox)this.comp).getSelectedItem();
		// A combo entry is a bare array name. For example, "arrayA" becomes "./para/arrayA.ldu".
		filename = "./para/" + filename + ".ldu";
		
		try 
		{
			// The capture-effect state before the load is kept so it can be compared with the
			// state after the load to decide whether traces need updating.
			boolean wasCourseOnly = !((AALocalizer)((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray()).isCaptureEffect();
			( (AALocalizer)((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray() ).fromFilePreservingCourseAndClearanceParams(filename);
			
			//Forces syncing of GUI struct classes from any invalidated CRS/CLR structs
			//~enumeration types and that may need to be populated from
			//that have have the enumeration type stored as a private member array
			for(int i=0; i<this.controllersToInvalidateOnArrayTypeChange.size(); i++)
			{
				// These controllers are refreshed before the widgets are enabled, so they show the
				// new array's values.
				this.controllersToInvalidateOnArrayTypeChange.get(i).syncDataStructToGUI();
			}

			//Enables or disables the underlying trace tab widget, based on
			//whether or not the localizer antenna has a clearance array attached to 
			//it.
			if( ((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray().hasClearanceArray() )
			{
				for(int i=0; i<this.clearanceWidgets.size(); i++)
				{
					this.clearanceWidgets.get(i).getJComponent().setEnabled(true);
				}
			}
			else
			{
				for(int i=0; i<this.clearanceWidgets.size(); i++)
				{
					this.clearanceWidgets.get(i).getJComponent().setEnabled(false);
				}
			}

			boolean isCourseOnly = !((AALocalizer)((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray()).isCaptureEffect();
			boolean mandatory = false;
			boolean optional = false;
			
			// Traces are checked only when the course-only state changes, and the loop stops at
			// the first trace that needs action. Example: a capture-effect array is replaced by a
			// course-only one, and the traces use "Course" and "Both". The loop reaches "Both" at
			// index 1, mandatory is set, and every trace becomes "Course".
			if( wasCourseOnly != isCourseOnly )
			{
				for(int i=0; i<this.navModel.getTraces().size(); i++)
				{
					PreTraceLocalizerOrGlideslope trace = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
					if( isCourseOnly && trace.getArrayUsed().equals("Both") )
					{
						mandatory = true;
						break;
					}
					else if( !isCourseOnly && trace.getArrayUsed().equals("Course") )
					{
						optional = true;
						break;
					}
				}
				
			}
			
			if(mandatory)
			{
				// The yes-to-all flag on the view suppresses the notice. The change itself is
				// applied regardless, since "Both" is not possible without a clearance array.
				boolean yes = SELVINIAApp.getSELVINIAView().iterateArrayYesToAll;
				if(!yes)
				{
					JOptionPane.showMessageDialog(null, "New array only has course array, changing all traces to be course only.");
				}
				
				// The trace tab's array-used choices are rebuilt for the new capture-effect state
				// before the traces are rewritten.
				SELVINIAApp.getSELVINIAView().getTraceTab().getUseCLRCRS().setModel( new DefaultComboBoxModel(PreTraceLocalizerOrGlideslope.getAllValidArraysUsed( ((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).getAntennaArray().isCaptureEffect() ).toArray()) );

				for(int i=0; i<this.navModel.getTraces().size(); i++)
				{
					PreTraceLocalizerOrGlideslope trace = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
					trace.setArrayUsed("Course");
					
				}
			}
			else if( optional )
			{
				
				Object[] options = {"Change", "Keep"};
				SELVINIAApp.getSELVINIAView().getTraceTab().getUseCLRCRS().setModel( new DefaultComboBoxModel(PreTraceLocalizerOrGlideslope.getAllValidArraysUsed( ((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).getAntennaArray().isCaptureEffect() ).toArray()) );

				boolean yes = SELVINIAApp.getSELVINIAView().iterateArrayYesToAll;
				
				if(!yes)
				{
					// "Change" is options[0], so choosing it returns YES_OPTION. "Keep" or closing
					// the dialog leaves yes false.
					int v = JOptionPane.showOptionDialog(null, "New array has both course and clearance array, change all Course only to Both?", "New Array",
					   							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
					   							options, options[0]);
					if(v == JOptionPane.YES_OPTION)
					{
						yes = true;
					}
				}
				
				// When accepted, every trace is set to "Both", not only those that were "Course".
				if(yes)
				{
					for(int i=0; i<this.navModel.getTraces().size(); i++)
					{
						PreTraceLocalizerOrGlideslope trace = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
						trace.setArrayUsed("Both");
					}
				}
				
			}
		}
		catch(Exception e)
		{
			// A failed load is only printed. The code below still runs, so the main view is
			// notified even when the file did not load.
			System.out.println("Failed to load ldu file '" + filename + "'...");
			e.printStackTrace();
		}
		
		
		//Fires off an event into SELVINIAView saying that the NPPM has been modified
		SELVINIAView mainView = (SELVINIAView)SELVINIAApp.getApplication().getMainView();
		// The trace list editor is refreshed after the notification, so the selected trace shows
		// the array-used value that may have just been rewritten.
		mainView.onNPPMParameterModified(this);
		//The trace editor shows the selected trace as the new array left it
		mainView.syncTraceListEditorWithNavModelForLocalizerOrGlideslope();
	}

	public void syncDataStructToGUI() 
	{
		String arrayName = ((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray().getFileName();
		
		// The regex removes a case-insensitive .ldu extension, and the last "/" piece removes the
		// path. For example, "./para/arrayA.LDU" gives "./para/arrayA" and then "arrayA", which
		// matches a combo entry.
		String[] s = arrayName.split("\\.[lL][dD][uU]");
		if(s.length == 0)
		{
			System.out.println("GOT BAD FILE NAME FROM ((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray().getFileName(); in CLArrayType.java");
		}
		String[] t = s[s.length-1].split("/");
		String fileNameNoPath = t[t.length-1];
		((JComboBox)this.comp).setModel(new DefaultComboBoxModel(((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()));
		((JComboBox)this.comp).setSelectedItem(fileNameNoPath);
		
		if( ((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray().hasClearanceArray() )
		{
			for(int i=0; i<this.clearanceWidgets.size(); i++)
			{
				this.clearanceWidgets.get(i).getJComponent().setEnabled(true);
			}
		}
		else
		{
			for(int i=0; i<this.clearanceWidgets.size(); i++)
			{
				this.clearanceWidgets.get(i).getJComponent().setEnabled(false);
			}
		}
	}
	
	public void syncDataStructToGUIOverridingExistingCrsClsParams()
	{
		String arrayName = ((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray().getFileName();

		String[] s = arrayName.split("\\.[lL][dD][uU]");
		if (s.length == 0) {
			System.out.println(
					"GOT BAD FILE NAME FROM ((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray().getFileName(); in CLArrayType.java");
		}
		String[] t = s[s.length - 1].split("/");
		String fileNameNoPath = t[t.length - 1];
		// Syncing is disabled around the model swap and selection. The reload is then done
		// explicitly below instead of through syncGUItoDataStruct.
		this.disableSyncGUItoDataStruct(true);
		((JComboBox) this.comp).setModel(new DefaultComboBoxModel(((FILocalizerOrGlideslope) this.navModel.getFacilityInfo())
				.getAllValidArrayTypes().toArray()));
		((JComboBox) this.comp).setSelectedItem(fileNameNoPath);
		
		// This method does not check the disable flag, so it runs even while syncing is disabled.
		syncGUItoDataStructOverridingExistingCrsClsParams();	
		this.disableSyncGUItoDataStruct(false);
		
		if (((FILocalizer) this.navModel.getFacilityInfo()).getAntennaArray().hasClearanceArray()) {
			for (int i = 0; i < this.clearanceWidgets.size(); i++) {
				this.clearanceWidgets.get(i).getJComponent().setEnabled(true);
			}
		} else {
			for (int i = 0; i < this.clearanceWidgets.size(); i++) {
				this.clearanceWidgets.get(i).getJComponent().setEnabled(false);
			}
		}
	}
	
	public void syncGUItoDataStructOverridingExistingCrsClsParams()
	{
		String filename = (String) ((JComboBox) this.comp).getSelectedItem();
		filename = "./para/" + filename + ".ldu";

		try {
			
			// Here course-only means the clearance data is null, rather than a lack of capture
			// effect as in syncGUItoDataStruct.
			boolean wasCourseOnly = ((AALocalizer) ((FILocalizer) this.navModel.getFacilityInfo()).getAntennaArray()).getAADataClearance() == null;
			
			//Ignore CRS and CLR values
			( (AALocalizer)((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray() ).fromFile(filename);
			
			// Forces syncing of GUI struct classes from any invalidated CRS/CLR structs
			// ~enumeration types and that may need to be populated from
			// that have have the enumeration type stored as a private member array
			for (int i = 0; i < this.controllersToInvalidateOnArrayTypeChange.size(); i++) {
				this.controllersToInvalidateOnArrayTypeChange.get(i).syncDataStructToGUI();
			}

			// Enables or disables the underlying trace tab widget, based on
			// whether or not the localizer antenna has a clearance array attached to
			// it.
			if (((FILocalizer) this.navModel.getFacilityInfo()).getAntennaArray().hasClearanceArray()) {
				for (int i = 0; i < this.clearanceWidgets.size(); i++) {
					this.clearanceWidgets.get(i).getJComponent().setEnabled(true);
				}
			} else {
				for (int i = 0; i < this.clearanceWidgets.size(); i++) {
					this.clearanceWidgets.get(i).getJComponent().setEnabled(false);
				}
			}

			boolean isCourseOnly = 
					((AALocalizer) ((FILocalizer) this.navModel.getFacilityInfo()).getAntennaArray()).getAADataClearance() == null;
			boolean mandatory = false;
			boolean optional = false;

			if (wasCourseOnly != isCourseOnly)
			{
				for (int i = 0; i < this.navModel.getTraces().size(); i++) 
				{
					PreTraceLocalizerOrGlideslope trace = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
					if (isCourseOnly && trace.getArrayUsed().equals("Both")) 
					{
						mandatory = true;
						break;
					} 
					else if (!isCourseOnly && trace.getArrayUsed().equals("Course"))
					{
						optional = true;
						break;
					}
				}

			}

			// Unlike syncGUItoDataStruct, neither branch here rebuilds the trace tab's array-used
			// combo model, and the trace list editor is not refreshed afterwards.
			if (mandatory) 
			{
				boolean yes = SELVINIAApp.getSELVINIAView().iterateArrayYesToAll;
				if (!yes) 
				{
					JOptionPane.showMessageDialog(null, "New array only has course array, changing all traces to be course only.");
				}
				for (int i = 0; i < this.navModel.getTraces().size(); i++) 
				{
					PreTraceLocalizerOrGlideslope trace = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
					trace.setArrayUsed("Course");

				}
			} 
			else if (optional) 
			{
				boolean yes = SELVINIAApp.getSELVINIAView().iterateArrayYesToAll;
				Object[] options = {"Change", "Keep"};
				if (!yes) 
				{
					int v = JOptionPane.showOptionDialog(null, "New array has both course and clearance array, change all Course only to Both?", "New Array",
														JOptionPane.YES_NO_OPTION,
														JOptionPane.QUESTION_MESSAGE,
														null,
														options,
														options[0]);
					if (v == JOptionPane.YES_OPTION) 
					{
						yes = true;
					}
				}

				if (yes) 
				{
					for (int i = 0; i < this.navModel.getTraces().size(); i++) 
					{
						PreTraceLocalizerOrGlideslope trace = (PreTraceLocalizerOrGlideslope) this.navModel.getTraces().get(i);
						trace.setArrayUsed("Both");
					}
				}
			}
		} 
		catch (Exception e) 
		{
			System.out.println("Failed to load ldu file '" + filename + "'...");
			e.printStackTrace();
		}

		// Fires off an event into SELVINIAView saying that the NPPM has been modified
		SELVINIAView mainView = (SELVINIAView) SELVINIAApp.getApplication().getMainView();
		mainView.onNPPMParameterModified(this);
	}

	public void initializeDataStructWithGUI() 
	{
		((JComboBox)this.comp).setModel(new DefaultComboBoxModel(((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()));
		((JComboBox)this.comp).setSelectedItem(((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).getDefaultArrayType());
		
		// The default array is loaded right away, so the model holds an array that matches the box
		// from the start.
		this.syncGUItoDataStruct();
	}

}
