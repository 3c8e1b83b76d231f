package selvinia.GUI.Controllers.GlideSlopeCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * CLGSMainOffsetCOCL = Controller Localizer/Glideslope Main Offset Course
 * Observes a JTextField that allows the user to input the offset from the localizer
 * and glideslope to the runway threshold
 */
public class CLGSMainOffsetCOCL extends CTRL{
    /**
     * The component must be a JTextField, because every handler here casts it to one.
     */
    public CLGSMainOffsetCOCL(JComponent comp, NPPM navModel){
        super(comp,navModel);
    }

    @Override
    public void actionPerformed(ActionEvent e){
        JTextField txt = (JTextField)this.comp;
        // The model is written only when the verifier accepts the text in the field.
        if(txt.getInputVerifier().shouldYieldFocus(txt)){
            this.syncGUItoDataStruct();
        }

        // This runs whether or not the input was accepted. The glideslope call after it casts the
        // view's facility info to FIGlideslope, so any other facility type throws
        // ClassCastException.
        this.notifySubscripedControllers(e);



        //if enabled, notify the glideslope to reposition itself on offset change
        ((FIGlideslope)
                SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).
                updateGlideslopePositionsOnOffsetChangeIfEnabled();

    }



    @Override
    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidValue();
        String u = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidUnit();

        // Offsets are stored in feet whatever unit was typed; for example 100 m is stored as about
        // 328.08 ft.
        double valFt = AftrUnits.convertLengthValue(val, u,"ft");

        //set the offset for the course antenna array, and for the
        //clearance array too if there is one
        ((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).
        getAntennaArray().
        getAADataCourse().setOffsetFt(valFt);

        // Course and clearance arrays get the same offset, and syncDataStructToGUI reads only the
        // course one, so both must be written here to stay equal.
        if( ((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).
        getAntennaArray().hasClearanceArray()){
            ((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).
            getAntennaArray().
            getAADataClearance().setOffsetFt(valFt);
        }

        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }



    /**
     * Always redisplays the stored offset in feet, whatever unit the user last typed.
     */
    @Override
    public void syncDataStructToGUI() {
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).
        setLastValidValue(((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).
        getAntennaArray().
        getAADataCourse().getOffsetFt());


        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidUnit("ft");
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        // The verifier must be installed before the sync below, which casts getInputVerifier() to
        // NAVAIDInputVerifier.
        this.comp.setInputVerifier(new NAVAIDInputVerifier((JTextField)this.comp));
        this.syncDataStructToGUI();
    }
    



}
