/*
 * Binds a text field to the runway length of a localizer or glideslope facility, stored in feet.
 * An accepted entry is written to the model and reported to the main view. Subscribers then
 * receive a new event rather than the one that arrived. initializeDataStructWithGUI has to run
 * first, because it installs the verifier the other methods cast to.
 */
package selvinia.GUI.Controllers;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLRwyLen extends CTRL {

    public CLRwyLen(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    public void actionPerformed(ActionEvent e) {
        JTextField txt = (JTextField) comp;

        // Rejected text leaves the stored runway length unchanged.
        if (txt.getInputVerifier().shouldYieldFocus(txt)) {
            syncGUItoDataStruct();
        }
        // Subscribers get a fresh event whose source is this controller, not the text field, with
        // the command "Runway Length Changed". They are notified whether or not the text passed.
        notifySubscripedControllers(new ActionEvent(this, 0, "Runway Length Changed"));
    }

    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        String u = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
        // setRwyLenFt takes feet, so the entered value is converted from its reported unit.
        double valFt = AftrUnits.convertLengthValue(val, u, "ft");
        ((FILocalizerOrGlideslope) navModel.getFacilityInfo()).getRunway().setRwyLenFt(valFt);
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

    /**
     * The field is rebuilt from the stored length, labelled ft.
     */
    public void syncDataStructToGUI() {
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FILocalizerOrGlideslope) navModel.getFacilityInfo()).getRunway().getRwyLenFt());
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("ft");
        ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    public void initializeDataStructWithGUI() {
        comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) comp));
        syncDataStructToGUI();
    }

}
