/*
 * Binds one text field to the velocity, in knots, of the straight DME flight parameters held by
 * the navigation model. initializeDataStructWithGUI installs a velocity verifier that defaults to
 * knots and fills the field from the model. Pressing Enter runs that verifier. Only an accepted
 * entry is written back to the model and reported to the main view, but the event is forwarded to
 * subscribed controllers either way. Both sync directions do nothing while the model holds any
 * other kind of flight parameters.
 */
package selvinia.GUI.Controllers.DMECTRL.FPDMECTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPDMEFlightStraight;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIAVelocityInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEFPStraightVelocity extends CTRL {

	public CLDMEFPStraightVelocity(JComponent comp, NPPM navModel) {
		super(comp, navModel);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JTextField txt = (JTextField)comp;

		// Runs the installed verifier on the current text, so this relies on
		// initializeDataStructWithGUI having set one first; a rejected entry leaves the model
		// unchanged.
		if( txt.getInputVerifier().shouldYieldFocus(txt) ) {
			syncGUItoDataStruct();
		}

		// Subscribers hear about every action, accepted or not.
		this.notifySubscripedControllers(e);
	}

	@Override
	public void syncGUItoDataStruct() {

		// Guard: with other flight parameter types the cast below would fail, so the call is
		// skipped.
		if( !(this.navModel.getFlightParameters() instanceof FPDMEFlightStraight) )
			return;

		// Reads the verifier's stored last valid value rather than parsing the text again; it is
		// written to the model as knots with no unit conversion.
		double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidValue();
		String u   = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidUnit();

		((FPDMEFlightStraight)this.navModel.getFlightParameters()).setVelocityKnots(val);

		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
	}

	@Override
	public void syncDataStructToGUI() {

		if( !(this.navModel.getFlightParameters() instanceof FPDMEFlightStraight) )
			return;

		((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidValue(
				((FPDMEFlightStraight)this.navModel.getFlightParameters()).getVelocityKnots()
		);

		((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidUnit(
				"knots"
		);

		((NAVAIDInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
	}

	@Override
	public void initializeDataStructWithGUI() {
		// The verifier must be in place before syncDataStructToGUI runs, because that method casts
		// it to NAVAIDInputVerifier.
		SELVINIAVelocityInputVerifier v = new SELVINIAVelocityInputVerifier( (JTextField) this.comp);
		v.setDefaultUnitForThisVerifier("knots");
		this.comp.setInputVerifier( v );
		this.syncDataStructToGUI();
	}
}
