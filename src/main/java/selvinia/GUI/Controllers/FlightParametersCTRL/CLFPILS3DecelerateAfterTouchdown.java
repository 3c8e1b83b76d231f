/*
 * Mirrors a check box onto the decelerate setting of an FPILS3Approach, which is held as an
 * integer flag. Each action event copies the box state into the model and notifies the main view;
 * syncDataStructToGUI sets the box from the stored flag.
 */
package selvinia.GUI.Controllers.FlightParametersCTRL;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLFPILS3DecelerateAfterTouchdown extends CTRL {

    public CLFPILS3DecelerateAfterTouchdown(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A check box state needs no input verifier, so every action is written straight to the
        // model.
        syncGUItoDataStruct();
    }

    @Override
    public void syncGUItoDataStruct() {
        if ((navModel.getFlightParameters() instanceof FPILS3Approach) == false) return;

        if (((JCheckBox)comp).isSelected()) {
            ((FPILS3Approach)navModel.getFlightParameters()).setDecelerate(1);
        }
        else {
            ((FPILS3Approach)navModel.getFlightParameters()).setDecelerate(0);
        }
        
        // Tell our app that the data has changed.
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }
    
    /**
     * Any stored value above zero shows as checked; zero or a negative value shows as unchecked,
     * while writes store only 1 or 0.
     */
    @Override
    public void syncDataStructToGUI() {
        if ((navModel.getFlightParameters() instanceof FPILS3Approach) == false) return;

        ((JCheckBox)comp).setSelected(((FPILS3Approach)navModel.getFlightParameters()).getDecelerate() > 0);
    }

    /**
     * Copies the data structure's property to the GUI element.
     */
    @Override
    public void initializeDataStructWithGUI() {
        syncDataStructToGUI(); // Copy the data from the data structure to the GUI.
    }
}
