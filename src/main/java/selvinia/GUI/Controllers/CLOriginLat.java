/*
 * Binds a text field to the latitude of the model's origin, stored in degrees.
 * initializeDataStructWithGUI installs a SELVINIADegreeInputVerifier set to six decimal places and
 * then fills the field from the model. Every other method casts that verifier to
 * NAVAIDInputVerifier, so it must be of that type at run time. Actions are ignored while the field
 * is disabled, and no subscribed controllers are notified.
 */
package selvinia.GUI.Controllers;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLOriginLat extends CTRL {

    public CLOriginLat(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    public void actionPerformed(ActionEvent e) {
        // A disabled field never writes to the model.
        if (comp.isEnabled()) {
            JTextField txt = (JTextField) comp;

            if (txt.getInputVerifier().shouldYieldFocus(txt)) {
                syncGUItoDataStruct();
            }
        }
    }

    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        String unit = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
        // The value is converted from the unit the verifier reports, so the model always holds
        // degrees.
        double valDeg = AftrUnits.convertAngleValue(val, unit, "deg");
        navModel.getOriginLatLon().setLatitude(valDeg);
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

    /**
     * The stored latitude is labelled deg before the verifier restores the text from it.
     */
    public void syncDataStructToGUI() {
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(navModel.getOriginLatLon().getLatitude());
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("deg");
        ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    public void initializeDataStructWithGUI() {
        SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier((JTextField) comp);
        // Six decimal places of a degree of latitude is about 0.11 m, since one degree is about
        // 111 km.
        verifier.setNumDecimalPlaces(6);
        comp.setInputVerifier(verifier);
        syncDataStructToGUI();
    }
}
