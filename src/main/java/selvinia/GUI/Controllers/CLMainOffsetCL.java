/*
 * Edits the offset in the getAADataClearance entry of a localizer's antenna array, and can make it
 * follow the offset in the getAADataCourse entry. The first entry of preReqs names the
 * prerequisite controller. When that controller's component fires and enforcePrereqs is set, the
 * field is overwritten with the course offset in the default length unit. When any other source
 * fires with enforcePrereqs set, the prerequisite is asked to notify its subscribers with a
 * default event. The model is written only while the field is enabled and its text passes the
 * verifier.
 */
package selvinia.GUI.Controllers;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLMainOffsetCL  extends CTRL
{
    public CLMainOffsetCL(JComponent comp, NPPM navModel) {
        super(comp, navModel);
    }

    public void actionPerformed(ActionEvent e) {
        JComponent source = (JComponent) e.getSource();
        // preReqs must hold at least one entry, since get(0) runs on every action, even when
        // enforcePrereqs is false.
        JComponent preReq = preReqs.get(0).getJComponent();

        // when the prerequisite fires, the clearance offset follows the course offset
        if (source == preReq && enforcePrereqs) {
            double offset = ((FILocalizer) (navModel.getFacilityInfo())).getAntennaArray().getAADataCourse().getOffsetFt();
            // The course offset is stored in feet and converted for display. For example, 10 ft
            // with ft as the default unit becomes "10.0 ft", because String.valueOf on a double
            // always prints a decimal part.
            double offsetCL = AftrUnits.convertLengthValue(offset, "ft", AftrUnits.getDefaultLengthUnit());
            String s = String.valueOf(offsetCL) + " " + AftrUnits.getDefaultLengthUnit();
            ((JTextField) comp).setText(s);
            ((NAVAIDInputVerifier) comp.getInputVerifier()).shouldYieldFocus((JTextField) comp);
        } else {
            if (enforcePrereqs) {
                // Any other event source, such as this field itself, prompts the prerequisite to
                // notify its subscribers.
                preReqs.get(0).notifySubscripedControllersWithDefaultEvent();
            }
        }


        // When the field is disabled, text copied in above is shown but never stored in the model.
        if (comp.isEnabled()) {
            JTextField txt = (JTextField) comp;

            if (txt.getInputVerifier().shouldYieldFocus(txt)) {
                syncGUItoDataStruct();
            }
        }

    }

    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        String unit = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
        // The clearance setter takes feet, so the value is converted from the unit the verifier
        // reports.
        double valFt = AftrUnits.convertLengthValue(val, unit, "ft");
        ((FILocalizer) (navModel.getFacilityInfo())).getAntennaArray().getAADataClearance().setOffsetFt(valFt);
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

    /**
     * The field shows the clearance offset, not the course offset that is copied into it in
     * actionPerformed.
     */
    public void syncDataStructToGUI() {
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FILocalizer) (navModel.getFacilityInfo())).getAntennaArray().getAADataClearance().getOffsetFt());
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("ft");
        ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    public void initializeDataStructWithGUI() {
        comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) comp));
        syncDataStructToGUI();
    }

}
