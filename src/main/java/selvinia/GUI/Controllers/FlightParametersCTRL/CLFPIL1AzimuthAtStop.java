/*
 * Binds one text field to the stopping azimuth, in degrees, of the first ILS approach parameters.
 * A degree verifier is attached and filled from the model during initialisation. When Enter is
 * pressed, an accepted entry is copied unchanged into the model and the main view is notified. The
 * reverse sync loads the model value with unit "deg" and redisplays it. Neither direction does
 * anything unless the model's flight parameters are FPILS1Approach, and no subscribed controllers
 * are notified.
 */
package selvinia.GUI.Controllers.FlightParametersCTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLFPIL1AzimuthAtStop extends CTRL {

	public CLFPIL1AzimuthAtStop(JComponent comp, NPPM navModel) {
		super(comp, navModel);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JTextField txt = (JTextField)comp;

		// The model changes only when the verifier accepts the current text.
		if( txt.getInputVerifier().shouldYieldFocus(txt) ) {
			syncGUItoDataStruct();
		}
	}

	@Override
	public void syncGUItoDataStruct() {

		// Returns early for other flight parameter types so the cast below cannot fail.
		if( !(this.navModel.getFlightParameters() instanceof selvinia.DataStructures.FlightParameters.FPILS1Approach) )
			return;

		// Used directly as degrees; the verifier's unit is not consulted.
		double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();

		((selvinia.DataStructures.FlightParameters.FPILS1Approach)this.navModel.getFlightParameters()).setAzimuthAtStopDeg(val);

		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
	}

	@Override
	public void syncDataStructToGUI() {

		if( !(this.navModel.getFlightParameters() instanceof selvinia.DataStructures.FlightParameters.FPILS1Approach) )
			return;

		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(
				((selvinia.DataStructures.FlightParameters.FPILS1Approach)this.navModel.getFlightParameters()).getAzimuthAtStopDeg()
		);

		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit(
				"deg"
		);

		((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
	}

	@Override
	public void initializeDataStructWithGUI() {
		// Must precede the sync, which casts the field's verifier.
		this.comp.setInputVerifier( new SELVINIADegreeInputVerifier( (JTextField) this.comp) );
		this.syncDataStructToGUI();
	}
}
