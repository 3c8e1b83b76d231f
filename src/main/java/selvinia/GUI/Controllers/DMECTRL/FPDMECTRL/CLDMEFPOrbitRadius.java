/*
 * Binds one text field to the orbit radius held in the navigation model's flight parameters, in
 * both directions. Committed input is read from the field's input verifier, converted to "nmi",
 * stored, and then reported to the main view and to subscribed controllers. The reverse path
 * copies the stored radius into the verifier and redraws the field. initializeDataStructWithGUI
 * has to run first, because every other method casts and uses the verifier it installs.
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
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEFPOrbitRadius extends CTRL {

    public CLDMEFPOrbitRadius(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
       JTextField txt = (JTextField) comp;
       // The model is written only when the verifier accepts the text, but subscribers are
       // notified either way.
       if ( txt.getInputVerifier().shouldYieldFocus(txt) ) {
           syncGUItoDataStruct();
       }
       this.notifySubscripedControllers(e);
    }

    @Override
    public void syncGUItoDataStruct() {
        // Any other flight-parameter type turns this into a no-op, so the field has no effect
        // outside orbit mode.
        if (!(navModel.getFlightParameters() instanceof FPDMEFlightOrbit)) {
            return;
        }
        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        String u = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
        // The user may enter any length unit, but the model always receives the radius in "nmi".
        val = AftrUnits.convertLengthValue(val, u, "nmi");
        ((FPDMEFlightOrbit) navModel.getFlightParameters()).setRadiusNMI(val);
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

    @Override
    public void syncDataStructToGUI() {
        if (!(navModel.getFlightParameters() instanceof FPDMEFlightOrbit)) {
            return;
        }
        ((NAVAIDInputVerifier) comp.getInputVerifier()).
                setLastValidValue(((FPDMEFlightOrbit) navModel.getFlightParameters()).getRadiusNMI());
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("nmi");
        ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        comp.setInputVerifier(new NAVAIDInputVerifier((JTextField)comp));
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setDefaultUnitForThisVerifier("nmi");
        this.syncDataStructToGUI();
    }

}
