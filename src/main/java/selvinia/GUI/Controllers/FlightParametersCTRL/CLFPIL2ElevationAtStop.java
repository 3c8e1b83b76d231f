/*
 * Connects one text field to the stop elevation angle of an FPILS2Approach, kept in degrees with
 * no unit conversion. initializeDataStructWithGUI must run first, since it attaches the degree
 * verifier that actionPerformed, syncGUItoDataStruct and syncDataStructToGUI all read through.
 * Accepted edits go from the verifier into the model and trigger onNPPMParameterModified on the
 * main view; model values go back into the field via the verifier.
 */
package selvinia.GUI.Controllers.FlightParametersCTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPILS2Approach;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLFPIL2ElevationAtStop extends CTRL {

    public CLFPIL2ElevationAtStop(JComponent comp, NPPM navModel) {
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
        // When the model holds another flight-parameter type the method returns before casting, so
        // the field has no effect and no change is announced.
        if ((navModel.getFlightParameters() instanceof FPILS2Approach) == false) return;

        double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();
        String u =   ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();

        // Store data in our desired NPPM units.
        ((FPILS2Approach)navModel.getFlightParameters()).setElevationAtStopDeg(val);
        
        // Tell our app that the data has changed.
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }
    
    @Override
    public void syncDataStructToGUI() {
        if ((navModel.getFlightParameters() instanceof FPILS2Approach) == false) return;

        double val = ((FPILS2Approach) navModel.getFlightParameters()).getElevationAtStopDeg();
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(val);
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("deg");
        ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        SELVINIADegreeInputVerifier v = new SELVINIADegreeInputVerifier((JTextField)comp);
        // The verifier must be attached before syncDataStructToGUI runs, since that method calls
        // methods on it.
        comp.setInputVerifier(v);
        syncDataStructToGUI(); // Copy the data from the data structure to the GUI.
    }    
}
