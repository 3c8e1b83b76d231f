/*
 * Binds a text field to the orbit's ground speed in the flight parameters. A committed entry in
 * any velocity unit is converted to "knots" before it is stored, and the main view is told about
 * the change. Loading does the reverse and always shows the field in "knots". A velocity verifier
 * is configured and installed once in initializeDataStructWithGUI, and later calls depend on it.
 */
package selvinia.GUI.Controllers.DMECTRL.FPDMECTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPDMEFlightOrbit;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIAVelocityInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEFPOrbitVelocity extends CTRL {

    public CLDMEFPOrbitVelocity(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
       JTextField txt = (JTextField) comp;
       // The model is updated only for input the verifier accepts, while subscribers hear about
       // every action.
       if ( txt.getInputVerifier().shouldYieldFocus(txt) ) {
           syncGUItoDataStruct();
       }
       this.notifySubscripedControllers(e);
    }

    @Override
    public void syncGUItoDataStruct() {
        if (!(navModel.getFlightParameters() instanceof FPDMEFlightOrbit)) {
            return;
        }
        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        String u = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
        // The conversion makes the model's speed independent of the unit the user typed.
        val = AftrUnits.convertVelocityValue(val, u, "knots");
        ((FPDMEFlightOrbit) navModel.getFlightParameters()).setVelocityKnots(val);
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

    @Override
    public void syncDataStructToGUI() {
        if (!(navModel.getFlightParameters() instanceof FPDMEFlightOrbit)) {
            return;
        }
        ((SELVINIAVelocityInputVerifier) comp.getInputVerifier()).
                setLastValidValue(((FPDMEFlightOrbit) navModel.getFlightParameters()).getVelocityKnots());
        ((SELVINIAVelocityInputVerifier) comp.getInputVerifier()).setLastValidUnit("knots");
        ((SELVINIAVelocityInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        SELVINIAVelocityInputVerifier v = new SELVINIAVelocityInputVerifier((JTextField)comp);
        // The verifier is fully set up, including its default unit, before it is attached to the
        // field.
        v.setDefaultUnitForThisVerifier("knots");
        comp.setInputVerifier(v);
        this.syncDataStructToGUI();
    }

}
