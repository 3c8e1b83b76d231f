/*
 * Keeps a text field and the azimuth angle of an FPILS3Approach in step, in degrees. A degree
 * verifier is attached during initializeDataStructWithGUI, which then copies the model's angle
 * into the field. Committed text that the verifier accepts is stored unchanged as degrees and the
 * main view is told a parameter changed. syncDataStructToGUI pushes model values back through the
 * same verifier.
 */
package selvinia.GUI.Controllers.FlightParametersCTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLFPILS3AzmithAngle extends CTRL {

    public CLFPILS3AzmithAngle(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The verifier check guards the model: text it rejects is never stored.
        JTextField txt = (JTextField)comp;
        if (txt.getInputVerifier().shouldYieldFocus(txt) == true) {
            syncGUItoDataStruct();
        }
    }

    @Override
    public void syncGUItoDataStruct() {
        if ((navModel.getFlightParameters() instanceof FPILS3Approach) == false) return;

        // Read through the SELVINIADegreeInputVerifier type installed at setup; no unit is fetched
        // because the value is stored directly as degrees.
        double val = ((SELVINIADegreeInputVerifier)comp.getInputVerifier()).getLastValidValue();

        // Store data in our desired NPPM units.
        ((FPILS3Approach)navModel.getFlightParameters()).setAzmithAngDeg(val);

        // Tell our app that the data has changed.
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

        @Override
    public void syncDataStructToGUI() {
        if ((navModel.getFlightParameters() instanceof FPILS3Approach) == false) return;

        double val = ((FPILS3Approach) navModel.getFlightParameters()).getAzmithAngDeg();
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(val);
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("deg");
        ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        SELVINIADegreeInputVerifier v = new SELVINIADegreeInputVerifier((JTextField)comp);
        comp.setInputVerifier(v);
        syncDataStructToGUI(); // Copy the data from the data structure to the GUI.
    }
}
