/*
 * Binds one text field to the number of samples per segment of a user-defined DME approach. Unlike
 * its siblings, the constructor wires itself up at once by installing a numeric verifier and
 * copying the model value into it. If the model held another flight parameter type at that moment,
 * hasBeenSyncd stays false, and the first Enter press retries the copy before checking the entry.
 * Accepted entries go to the model and the main view, and the event is always forwarded to
 * subscribers.
 */
package selvinia.GUI.Controllers.DMECTRL.FPDMECTRL;

import GUI.NAVAIDInputVerifier;
import GUI.NAVAIDNumericInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPDMEUserDefinedApproach;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEFPUserDefinedNumSamplesPerSegment extends CTRL {

	/**
	 * Set to true only once syncDataStructToGUI has passed its type guard and loaded a model
	 * value.
	 */
	boolean hasBeenSyncd = false;

	public CLDMEFPUserDefinedNumSamplesPerSegment(JComponent comp, NPPM navModel) {
		super(comp, navModel);

		// Called from the constructor, so the verifier exists before any action event can arrive.
		initializeDataStructWithGUI();
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Late first sync: loads the model value into the verifier when construction happened
		// while other flight parameters were active.
		if( !hasBeenSyncd ) this.syncDataStructToGUI();

		JTextField txt = (JTextField)comp;

		if( txt.getInputVerifier().shouldYieldFocus(txt) ) {

			syncGUItoDataStruct();
		}

		this.notifySubscripedControllers(e);
	}

	@Override
	public void syncGUItoDataStruct() {

		if( !(this.navModel.getFlightParameters() instanceof FPDMEUserDefinedApproach) )
			return;

		// The double from the verifier is passed to setNumSamplesPerSegment unchanged; no rounding
		// happens here.
		double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidValue();

		((FPDMEUserDefinedApproach)this.navModel.getFlightParameters()).setNumSamplesPerSegment(val);

		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
	}

	@Override
	public void syncDataStructToGUI() {

		if( !(this.navModel.getFlightParameters() instanceof FPDMEUserDefinedApproach) )
			return;

		// Marked before copying, and only after the guard, so a skipped sync leaves the retry in
		// actionPerformed armed.
		hasBeenSyncd = true;

		((NAVAIDNumericInputVerifier)this.comp.getInputVerifier()).setLastValidValue(
				((FPDMEUserDefinedApproach)this.navModel.getFlightParameters()).getNumSamplesPerSegment()
		);

		((NAVAIDNumericInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
	}

	@Override
	public void initializeDataStructWithGUI() {
		this.comp.setInputVerifier( new NAVAIDNumericInputVerifier( (JTextField) this.comp) );
		this.syncDataStructToGUI();
	}
}
