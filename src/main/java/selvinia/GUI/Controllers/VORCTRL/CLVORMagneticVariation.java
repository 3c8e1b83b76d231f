/*
 * Binds a text field to the VOR magnetic variation in the facility info, using a
 * SELVINIADegreeInputVerifier. Accepted input is stored as degrees without any unit conversion.
 * Stored values are shown by restoring the verifier's last valid value. Unlike the length fields
 * here, no main-view notification is sent when the value is stored.
 */
package selvinia.GUI.Controllers.VORCTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;

public class CLVORMagneticVariation extends CTRL {

    public CLVORMagneticVariation(JComponent comp, NPPM navModel) {

        super(comp, navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        JTextField txt = (JTextField) comp;

        // Only text the verifier accepts is written. Subscribers are notified even when it is
        // rejected.
        if (txt.getInputVerifier().shouldYieldFocus(txt)) {

            this.syncGUItoDataStruct();
        }

        notifySubscripedControllers(e);
    }

    @Override
    public void syncGUItoDataStruct() {

        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        String u = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
        // The unit read above is not applied, and the number goes to the model unchanged as
        // degrees.
        double valDegrees = val;

        ((FIVOR) navModel.getFacilityInfo()).setMagneticVariationDegrees(valDegrees);

    }

    /**
     * Only the value is pushed into the verifier; its unit is left as it was.
     */
    @Override
    public void syncDataStructToGUI() {

        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FIVOR) navModel.getFacilityInfo()).getMagneticVariationDegrees());


        ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {

        // A degree verifier is installed instead of a plain NAVAIDInputVerifier, and it must exist
        // before the first sync.
        comp.setInputVerifier(new SELVINIADegreeInputVerifier((JTextField) comp));
        syncDataStructToGUI();
    }

}
