/*
 * Binds a text field to the longitude of the model's facility threshold.
 * initializeDataStructWithGUI installs a degree verifier and shows the stored longitude. Each
 * accepted action event writes the verifier's last valid value back to the model and notifies the
 * main view that a parameter changed. The field, the verifier and the model share one value, with
 * the verifier holding the last accepted number and its unit.
 */
package selvinia.GUI.Controllers.SGEditor;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * CLSGEdLongitudeDecDeg = Controller Scatterer Ground Editor Longitude Decimal Degree
 * Observes a JTextField that allows the user to input the longitude of the 
 * threshold for the model
 */
public class CLSGEdLongitudeDecDeg extends CTRL{
    public CLSGEdLongitudeDecDeg(JComponent comp, NPPM navModel){
        super(comp,navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e){
        JTextField txt = (JTextField)this.comp;
        // The model is updated only when the verifier accepts the current text; rejected input
        // leaves the stored longitude as it was.
        if(txt.getInputVerifier().shouldYieldFocus(txt)){
            this.syncGUItoDataStruct();
        }
    }


    @Override
    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidValue();
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidUnit();

        // The value is written in degrees, exactly as the verifier holds it, with no unit
        // conversion.
        this.navModel.getFacilityInfo().getThresholdLatLng().setLongitude(val);

        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }


    @Override
    public void syncDataStructToGUI() {
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidValue(this.navModel.getFacilityInfo().getThresholdLatLng().getLongitude());
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidUnit("deg");

        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier((JTextField)this.comp);
        verifier.setNumDecimalPlaces(7);
        this.comp.setInputVerifier(verifier);
        // This call must follow setInputVerifier so that the displayed value goes through the new
        // seven-decimal verifier.
        this.syncDataStructToGUI();

    }




}
