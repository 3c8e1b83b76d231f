/*
 * Binds a text field to the VOR counterpoise height in the facility info, which is kept in feet.
 * Accepted input goes through the field's NAVAIDInputVerifier and is converted before it is
 * stored. Stored values are pushed back through the same verifier to rewrite the field's text.
 */
package selvinia.GUI.Controllers.VORCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLVORCounterpoiseHt extends CTRL {

    public CLVORCounterpoiseHt(JComponent comp, NPPM navModel) {

        super(comp, navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        JTextField txt = (JTextField) comp;

        // shouldYieldFocus runs the verifier on the current text. If it fails, nothing is written,
        // yet notifySubscripedControllers still runs.
        if (txt.getInputVerifier().shouldYieldFocus(txt)) {

            this.syncGUItoDataStruct();
        }

        notifySubscripedControllers(e);
    }

    @Override
    public void syncGUItoDataStruct() {

        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        String u = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();

        // The verifier keeps the typed unit, and here it is normalised to feet to match the
        // setter's unit.
        double valFt = AftrUnits.convertLengthValue(val, u, "ft");
        ((FIVOR) navModel.getFacilityInfo()).setCounterpoisePosHeightFt(valFt);

        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).
                onNPPMParameterModified(this);
    }

    /**
     * The unit is reset to "ft" because the model value is in feet. The field text is then rebuilt
     * from that pair.
     */
    @Override
    public void syncDataStructToGUI() {

        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FIVOR) navModel.getFacilityInfo()).getCounterpoisePosHeightFt());
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("ft");

        ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {

        // Installs the verifier before the first sync, since every sync method casts
        // getInputVerifier() to NAVAIDInputVerifier.
        comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) comp));
        syncDataStructToGUI();
    }

}
