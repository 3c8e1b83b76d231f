/*
 * Binds a text field to the azimuth of a radial flight path, stored in degrees. It applies only
 * while the model's flight parameters are the radial kind; for any other kind every sync returns
 * without doing anything. Accepted edits update the model and notify the main view, and loading
 * refreshes the field from the model.
 */
package selvinia.GUI.Controllers.DMECTRL.FPDMECTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPDMEFlightRadial;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEFPRadialAzimuth extends CTRL {

    public CLDMEFPRadialAzimuth(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
       JTextField txt = (JTextField) comp;
       // Only a value the verifier accepts reaches the model, but subscribers are notified in
       // every case.
       if ( txt.getInputVerifier().shouldYieldFocus(txt) ) {
           syncGUItoDataStruct();
       }
       this.notifySubscripedControllers(e);
    }

    @Override
    public void syncGUItoDataStruct() {
        if (!(navModel.getFlightParameters() instanceof FPDMEFlightRadial)) {
            return;
        }
        // The degree value is passed through without conversion.
        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        ((FPDMEFlightRadial) navModel.getFlightParameters()).setAzimuthDeg(val);
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

    @Override
    public void syncDataStructToGUI() {
        if (!(navModel.getFlightParameters() instanceof FPDMEFlightRadial)) {
            return;
        }
        ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).
                setLastValidValue(((FPDMEFlightRadial) navModel.getFlightParameters()).getAzimuthDeg());
        ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).setLastValidUnit("deg");
        ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        // No default unit is set on this verifier; the sync that follows supplies "deg".
        comp.setInputVerifier(new SELVINIADegreeInputVerifier((JTextField)comp));
        this.syncDataStructToGUI();
    }

}
