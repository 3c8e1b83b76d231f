/*
 * Binds one text field to the altitude of the second ILS approach parameters, kept in feet.
 * initializeDataStructWithGUI installs a length verifier defaulting to feet and loads the model
 * value into it. On Enter, an accepted entry is converted to feet from its recorded unit with
 * AftrUnits. The result is stored and the main view is notified. The reverse sync loads the feet
 * value with unit "ft" and redisplays it. Both directions act only when the flight parameters are
 * FPILS2Approach, and actionPerformed notifies no subscribers.
 */
package selvinia.GUI.Controllers.FlightParametersCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLFPIL2Altitude extends CTRL {

	public CLFPIL2Altitude(JComponent comp, NPPM navModel) {
		super(comp, navModel);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JTextField txt = (JTextField)comp;

		// A rejected entry leaves the stored altitude unchanged.
		if( txt.getInputVerifier().shouldYieldFocus(txt) ) {
			syncGUItoDataStruct();
		}
	}

	@Override
	public void syncGUItoDataStruct() {

		// This controller only applies to FPILS2Approach; other types return before the cast.
		if( !(this.navModel.getFlightParameters() instanceof selvinia.DataStructures.FlightParameters.FPILS2Approach) )
			return;

		double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();
		String u   = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();

		// Converts whatever length unit the entry used into feet, the unit the model stores.
		double valFt = AftrUnits.convertLengthValue(val, u, "ft");

		((selvinia.DataStructures.FlightParameters.FPILS2Approach)this.navModel.getFlightParameters()).setAltitudeFt(valFt);

		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
	}

	@Override
	public void syncDataStructToGUI() {

		if( !(this.navModel.getFlightParameters() instanceof selvinia.DataStructures.FlightParameters.FPILS2Approach) )
			return;

		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(
				((selvinia.DataStructures.FlightParameters.FPILS2Approach)this.navModel.getFlightParameters()).getAltitudeFt()
		);

		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit(
				"ft"
		);

		((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
	}

	@Override
	public void initializeDataStructWithGUI() {
		// Feet is the default unit, so a unitless entry matches the model's unit without
		// conversion.
		NAVAIDInputVerifier v = new NAVAIDInputVerifier( (JTextField) this.comp);
		v.setDefaultUnitForThisVerifier("ft");
		this.comp.setInputVerifier( v );
		this.syncDataStructToGUI();
	}
}
