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

/**
 * Binds a text field to the runway width of a localizer or glideslope facility, stored in feet. An
 * accepted entry is converted to feet, written to the model and reported to the main view. Unlike
 * the runway length controller, this one notifies no subscribed controllers.
 * initializeDataStructWithGUI installs the verifier the other methods rely on.
 */
public class CLRwyWidth extends CTRL {

    public CLRwyWidth(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    public void actionPerformed(ActionEvent e) {
        JTextField txt = (JTextField) comp;

        // Only text the verifier accepts reaches the model. Nothing else happens on an action.
        if (txt.getInputVerifier().shouldYieldFocus(txt)) {
            syncGUItoDataStruct();
        }
    }

    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        String u = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
        // The value is converted to ft to match setRwyWidthFt.
        double valFt = AftrUnits.convertLengthValue(val, u, "ft");
        ((FILocalizerOrGlideslope) navModel.getFacilityInfo()).getRunway().setRwyWidthFt(valFt);
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

    /**
     * Refreshes the field from the stored width, labelled in feet.
     */
    public void syncDataStructToGUI() {
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FILocalizerOrGlideslope) navModel.getFacilityInfo()).getRunway().getRwyWidthFt());
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("ft");
        ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    public void initializeDataStructWithGUI() {
        comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) comp));
        syncDataStructToGUI();
    }

}
