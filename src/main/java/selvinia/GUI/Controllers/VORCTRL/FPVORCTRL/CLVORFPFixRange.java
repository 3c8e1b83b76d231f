/*
 * Binds a text field to the start range, in nautical miles, of the VOR flight selected in a flight
 * list. The constructor installs a NAVAIDInputVerifier whose default unit is nmi and loads the
 * selected flight's range. On Enter, a verified entry is converted to nmi, stored on the flight,
 * and the list row in the main view is refreshed.
 */
package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLVORFPFixRange extends CTRL {

	/**
	 * The selected row index here indexes the FPVOR flight list directly.
	 */
	JList list = null;
	
	public CLVORFPFixRange(final JComponent comp, NPPM navModel, JList flightList)
	{
		super();
		this.comp = comp;
		this.navModel = navModel;
		this.list = flightList;
		// The list and model must be assigned before this call, which reads both.
		this.initializeDataStructWithGUI();
		this.comp.addFocusListener(this);
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		JTextField txt = ((JTextField)comp);
		// Storing happens only for an accepted entry, and subscribers are notified either way.
		if (txt.getInputVerifier().shouldYieldFocus(txt))
			this.syncGUItoDataStruct();
		
		this.notifySubscripedControllers(e);
	}
	
	
	public void syncGUItoDataStruct()
	{
		int i = list.getSelectedIndex();
		// A negative index means no selection, so the edit is ignored.
		if (i < 0) return;
		
		double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();
		String u = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();
		
		// The entry may carry any length unit the verifier accepts. It is normalized here so the
		// model always holds nautical miles; for example, an entry in ft is stored as the matching
		// nmi value.
		double valNMI = AftrUnits.convertLengthValue(val, u, "nmi");

		((FPVORFlight)(((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i))).setStartRangeNMI(valNMI);

		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).syncFPVORListElementWithUpdatedFPVORFlight(i);
	}
	
	public void syncDataStructToGUI()
	{
		int i = list.getSelectedIndex();
		// Exits when there is no selection or no flights. The unit is set before the value, and
		// the text is restored from both last.
		if (i < 0 || ((FPVOR)this.navModel.getFlightParameters()).getFlights().size() == 0)
			return;
		
		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("nmi");
		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(((FPVORFlight)((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i)).getStartRangeNMI());		
		((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
	}
	
	public void initializeDataStructWithGUI()
	{
		// After the verifier is created, its default unit is set to nmi, the same unit the model
		// stores ranges in.
		comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) comp));
		((NAVAIDInputVerifier)comp.getInputVerifier()).setDefaultUnitForThisVerifier("nmi");
		syncDataStructToGUI();
	}

}
