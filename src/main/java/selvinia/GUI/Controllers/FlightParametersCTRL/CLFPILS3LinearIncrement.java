/*
 * Links a text field to the linear increment of an FPILS3Approach, kept in feet by the model.
 * Setup attaches a NAVAIDInputVerifier and loads the stored feet into the field. When an edit is
 * committed and the verifier accepts it, the value is converted from its entered unit to feet,
 * saved with setLinearIncFt, and announced to the main view.
 */
package selvinia.GUI.Controllers.FlightParametersCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLFPILS3LinearIncrement extends CTRL {

    public CLFPILS3LinearIncrement(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JTextField txt = (JTextField)comp;
        if (txt.getInputVerifier().shouldYieldFocus(txt) == true) {
            syncGUItoDataStruct();
        }
    }

    @Override
    public void syncGUItoDataStruct() {
        // Returns before any cast unless the model's flight parameters are an FPILS3Approach.
        if ((navModel.getFlightParameters() instanceof FPILS3Approach) == false) return;

        double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();
        String u =   ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();

        // Converting here means the model holds feet whatever unit was typed; syncDataStructToGUI
        // shows the value back labelled "ft".
        double valFt = AftrUnits.convertLengthValue(val, u, "ft");
        
        ((FPILS3Approach)navModel.getFlightParameters()).setLinearIncFt(valFt);
        
        // Tell our app that the data has changed.
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

    @Override
    public void syncDataStructToGUI() {
        if ((navModel.getFlightParameters() instanceof FPILS3Approach) == false) return;

        double val = ((FPILS3Approach) navModel.getFlightParameters()).getLinearIncFt();
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(val);
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("ft");
        ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        // Attached before syncDataStructToGUI, which reads and writes through this verifier.
        NAVAIDInputVerifier v = new NAVAIDInputVerifier((JTextField)comp);
        comp.setInputVerifier(v);
        syncDataStructToGUI(); // Copy the data from the data structure to the GUI.
    }
}
