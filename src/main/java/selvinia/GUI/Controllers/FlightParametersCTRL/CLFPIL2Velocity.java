/*
 * Ties a text field to the approach velocity of an FPILS2Approach, stored in knots. Setup attaches
 * a velocity verifier whose default unit is knots and then fills the field from the model. When an
 * edit is committed and accepted, syncGUItoDataStruct takes the verifier's last valid value and
 * unit, converts the value to knots, stores it and notifies the main view. syncDataStructToGUI
 * does the reverse, always labelling the shown value in knots.
 */
package selvinia.GUI.Controllers.FlightParametersCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPILS2Approach;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIAVelocityInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLFPIL2Velocity extends CTRL {

    public CLFPIL2Velocity(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JTextField txt = (JTextField)comp;
        // Runs the model update only when the verifier accepts the current text.
        if (txt.getInputVerifier().shouldYieldFocus(txt) == true) {
            syncGUItoDataStruct();
        }
    }

    @Override
    public void syncGUItoDataStruct() {
        if ((navModel.getFlightParameters() instanceof FPILS2Approach) == false) return;

        double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();
        String u   = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();

        // Whatever unit the verifier accepted, the model receives knots, the same unit
        // syncDataStructToGUI uses when showing the value back.
        double valknots = AftrUnits.convertLengthValue(val, u, "knots");

        // Store data in our desired NPPM units.
        ((FPILS2Approach)navModel.getFlightParameters()).setVelocityKnots(valknots);

        // Tell our app that the data has changed.
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

        @Override
    public void syncDataStructToGUI() {
        if ((navModel.getFlightParameters() instanceof FPILS2Approach) == false) return;

        double val = ((FPILS2Approach) navModel.getFlightParameters()).getVelocityKnots();
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(val);
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("knots");
        ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        SELVINIAVelocityInputVerifier v = new SELVINIAVelocityInputVerifier((JTextField)comp);
        v.setDefaultUnitForThisVerifier("knots");
        comp.setInputVerifier(v);
        syncDataStructToGUI(); // Copy the data from the data structure to the GUI.
    }
}
