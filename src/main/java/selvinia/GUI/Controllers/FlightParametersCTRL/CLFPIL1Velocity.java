/*
 * Binds one text field to the velocity of the first ILS approach parameters, which the model keeps
 * in knots. Initialisation installs a velocity verifier that defaults to knots, then loads the
 * model value into it. On Enter, an accepted entry's value and unit are passed through AftrUnits
 * with "knots" as the target before being stored. The main view is then notified of the change.
 * The reverse sync shows the model's knots value labelled "knots". Both directions are skipped
 * unless the flight parameters are FPILS1Approach, and no subscribers are notified.
 */
package selvinia.GUI.Controllers.FlightParametersCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIAVelocityInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLFPIL1Velocity extends CTRL {

	public CLFPIL1Velocity(JComponent comp, NPPM navModel) {
		super(comp, navModel);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JTextField txt = (JTextField)comp;

		// Writes to the model only for entries the verifier accepts.
		if( txt.getInputVerifier().shouldYieldFocus(txt) ) {
			syncGUItoDataStruct();
		}
	}

	@Override
	public void syncGUItoDataStruct() {

		// Returns early for any other flight parameter type.
		if( !(this.navModel.getFlightParameters() instanceof selvinia.DataStructures.FlightParameters.FPILS1Approach) )
			return;

		double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();
		String u   = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();

		// The verifier's last valid unit is the source unit of the conversion; a value already in
		// "knots" maps to knots.
		double valKnts = AftrUnits.convertLengthValue(val, u, "knots");

		((selvinia.DataStructures.FlightParameters.FPILS1Approach)this.navModel.getFlightParameters()).setVelocityKnots(valKnts);

		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
	}

	@Override
	public void syncDataStructToGUI() {

		if( !(this.navModel.getFlightParameters() instanceof selvinia.DataStructures.FlightParameters.FPILS1Approach) )
			return;

		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(
				((selvinia.DataStructures.FlightParameters.FPILS1Approach)this.navModel.getFlightParameters()).getVelocityKnots()
		);

		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit(
				"knots"
		);

		((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
	}

	@Override
	public void initializeDataStructWithGUI() {
		SELVINIAVelocityInputVerifier v = new SELVINIAVelocityInputVerifier( (JTextField) this.comp);
		// Sets knots as the default unit before installation, so a unitless entry is read in the
		// model's unit.
		v.setDefaultUnitForThisVerifier("knots");
		this.comp.setInputVerifier( v );
		this.syncDataStructToGUI();
	}
}
