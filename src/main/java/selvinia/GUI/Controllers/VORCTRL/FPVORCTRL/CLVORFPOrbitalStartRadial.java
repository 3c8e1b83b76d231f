/*
 * Binds a text field to the start radial, in degrees, of the orbital VOR flight selected in a
 * flight list. The constructor installs a SELVINIADegreeInputVerifier and shows the stored radial.
 * On Enter, a verified entry is written back and the flight's list row is refreshed.
 */
package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import GUI.NAVAIDInputVerifier;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLVORFPOrbitalStartRadial extends CTRL {
	
	/**
	 * The selected index of this list is the position in the FPVOR flight list.
	 */
	JList list = null;
	
	public CLVORFPOrbitalStartRadial(final JComponent comp, NPPM navModel, JList flightList)
	{
		super();
		this.comp = comp;
		this.navModel = navModel;
		this.list = flightList;
		// Runs only after list and navModel are assigned, because the sync reads them.
		this.initializeDataStructWithGUI();
		this.comp.addFocusListener(this);
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		JTextField txt = ((JTextField)comp);
		// An invalid entry is not stored, but subscribers are still notified.
		if (txt.getInputVerifier().shouldYieldFocus(txt))
			this.syncGUItoDataStruct();
		
		this.notifySubscripedControllers(e);
	}
	
	
	public void syncGUItoDataStruct()
	{
		int i = list.getSelectedIndex();
		// Without a selected flight, the entry is ignored.
		if (i < 0) return;
		
		// The value is stored as read, with no unit conversion, and treated as degrees. Only the
		// start radial changes, so the end radial keeps its own value.
		double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();

		((FPVORFlight)(((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i))).setStartRadialDeg(val);
		
		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).syncFPVORListElementWithUpdatedFPVORFlight(i);
	}
	
	public void syncDataStructToGUI()
	{
		int i = list.getSelectedIndex();
		// Skips when there is no selection or the flight list is empty. Otherwise it loads the
		// radial with unit "deg" and restores the text from it.
		if (i < 0 || ((FPVOR)this.navModel.getFlightParameters()).getFlights().size() == 0)
			return;
		
		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(((FPVORFlight)((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i)).getStartRadialDeg());
		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("deg");
		
		((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
	}
	
	public void initializeDataStructWithGUI()
	{
		// Installed before syncing because the sync casts the installed verifier.
		comp.setInputVerifier(new SELVINIADegreeInputVerifier((JTextField) comp));
		syncDataStructToGUI();
	}

}
