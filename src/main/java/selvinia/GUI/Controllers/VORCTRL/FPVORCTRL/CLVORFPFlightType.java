/*
 * Drives a combo box that chooses the type of the selected VOR flight and switches which groups of
 * editor controls are usable. The chosen text is lowercased and stored on the flight. All four
 * control lists are disabled, then only the list matching orbital, radial, rnav or fixed is
 * enabled again. The main view then refreshes the flight's row and is told a parameter changed.
 * syncDataStructToGUI goes the other way, matching the stored type against the valid types without
 * regard to case.
 */
package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLVORFPFlightType extends CTRL {
	
	protected JList list = null;
	
	/**
	 * These are the controls for each flight type. syncGUItoDataStruct walks all four lists, so
	 * none may be null when a selection is made.
	 */
	protected ArrayList<CTRL> orbitalCTRLs = null, radialCTRLs = null, RNAVCTRLs = null, fixCTRLs = null;
	
	public CLVORFPFlightType(final JComponent comp,
							  NPPM navModel, 
							  JList FPVORFlightList,
							  ArrayList<CTRL> orbitalCTRLs,
							  ArrayList<CTRL> radialCTRLs,
							  ArrayList<CTRL> RNAVCTRLs,
							  ArrayList<CTRL> fixCTRLs)
	{
		super();
		this.comp = comp;
		this.navModel = navModel;
		this.list = FPVORFlightList;		
		this.orbitalCTRLs = orbitalCTRLs;
		this.radialCTRLs = radialCTRLs;
		this.RNAVCTRLs = RNAVCTRLs;
		this.fixCTRLs = fixCTRLs;
		
		// This only fills the combo box model and does not load the selected flight's type into
		// it.
		this.initializeDataStructWithGUI();
		this.comp.addFocusListener(this);
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{		
		// When the inherited DisableSyncGUItoDataStruct flag is set, selection events are ignored
		// and neither the flight nor the controls are touched.
		if (DisableSyncGUItoDataStruct) return;
		this.syncGUItoDataStruct();
	}
	
	public void focusGained(FocusEvent e) {}
	public void focusLost(FocusEvent e) {}
	
	
	public void syncGUItoDataStruct()
	{
		int i = list.getSelectedIndex();
		// Without a selected flight, neither the model nor the enabled state changes.
		if (i < 0)
			return;
		
		// The text is lowercased so the comparisons below match however the valid types are
		// capitalized; for example, "Radial" becomes "radial".
		String outputParam = ((JComboBox)comp).getSelectedItem().toString().toLowerCase();
		((FPVORFlight)(((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i))).setFlightType(outputParam.toLowerCase());

		//Enable the GUI components (menus, combo boxes, text boxes, panels) for the control flight type
		for (CTRL e : orbitalCTRLs)
			e.getJComponent().setEnabled(false);
		for (CTRL e : radialCTRLs)
			e.getJComponent().setEnabled(false);
		for (CTRL e : RNAVCTRLs)
			e.getJComponent().setEnabled(false);
		for (CTRL e : fixCTRLs)
			e.getJComponent().setEnabled(false);
		
		// Because everything is disabled first, only the chosen group ends up enabled. A control
		// listed in two groups ends up enabled if either group is chosen.
		if(outputParam.equals("orbital"))		
		{
			for (CTRL e : orbitalCTRLs)
				e.getJComponent().setEnabled(true);
		}
		else if(outputParam.equals("radial"))
		{
			// The start radial is copied to the end radial, not the other way round. For example,
			// a start of 090 makes the end 090.
			for (CTRL e : radialCTRLs)
				e.getJComponent().setEnabled(true);
			
			//When an instance of FPVORFlight is set to be a "radial," the start and end radial must be set to the same value
			((FPVORFlight)(((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i))).setEndRadialDeg(
			    (((FPVORFlight)(((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i))).getStartRadialDeg()));
		}
		else if(outputParam.equals("rnav"))
		{
			for (CTRL e : RNAVCTRLs)
				e.getJComponent().setEnabled(true);
		}
		else if(outputParam.equals("fixed"))
		{
			for (CTRL e : fixCTRLs)
				e.getJComponent().setEnabled(true);
		}
		else
		{
			// An unknown type leaves every group disabled. It is still stored on the flight, and
			// the view is still refreshed.
			System.out.println("ERROR: Invalid VORFP Flight Type value '"+outputParam+"'...");
		}
		
		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).syncFPVORListElementWithUpdatedFPVORFlight(i);
		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
	}
	
	public void syncDataStructToGUI()
	{
		int i = list.getSelectedIndex();
		if (i < 0 || ((FPVOR)this.navModel.getFlightParameters()).getFlights().size() == 0)
			return;
		String s = ((FPVORFlight)(((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i))).getFlightTypeStr();
		// This fallback is shown when the stored type matches none of the valid types.
		String t = "INVALID FPVORFlightType";
		for (String j : FPVORFlight.getAllValidVORFlightTypes())
		{
			// The match ignores case, so a stored "radial" selects the list's own spelling. If
			// several entries match, the last one wins.
			if (j.toLowerCase().equals(s.toLowerCase()))
			{
				System.out.println("'"+j+"' '"+s+"'");
				t = j;
			}
		}		
		((JComboBox)comp).setSelectedItem(t);
	}
	
	/**
	 * Replaces the combo box contents with the valid flight types.
	 */
	public void initializeDataStructWithGUI()
	{		
		((JComboBox)comp).setModel(new DefaultComboBoxModel(FPVORFlight.getAllValidVORFlightTypes().toArray()));
		((JComboBox)comp).setSelectedItem(PreTraceLocalizerOrGlideslope.getDefaultArrayUsed());
	}
}
