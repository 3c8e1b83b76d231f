package selvinia.GUI.Controllers;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * Binds a text field to the longitude of the model's origin, stored in degrees, and refreshes a
 * table after every action. The field uses a SELVINIADegreeInputVerifier set to six decimal
 * places, which the other methods read through the NAVAIDInputVerifier type. An accepted entry is
 * written to the model and reported to the main view. The table is told its data changed whether
 * or not anything was stored.
 */
public class CLOriginLon extends CTRL {

    /**
     * The table is refreshed after every action. Its model must be an AbstractTableModel, or the
     * cast in actionPerformed fails.
     */
    JTable table;

    public CLOriginLon(JComponent comp, NPPM navModel, JTable table) {
        super(comp, navModel);
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        // While the field is disabled nothing is stored, but the table below is still refreshed.
        if (comp.isEnabled()) {
            JTextField txt = (JTextField) comp;

            if (txt.getInputVerifier().shouldYieldFocus(txt)) {
                syncGUItoDataStruct();
            }
        }

        ((AbstractTableModel) table.getModel()).fireTableDataChanged();
    }

    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        String unit = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
        // The value is converted from the unit the verifier reports, so the model always holds
        // degrees.
        double valDeg = AftrUnits.convertAngleValue(val, unit, "deg");
        navModel.getOriginLatLon().setLongitude(valDeg);
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }

    public void syncDataStructToGUI() {
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(navModel.getOriginLatLon().getLongitude());
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("deg");
        ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    /**
     * The verifier must be installed before syncDataStructToGUI, which casts it and writes through
     * it.
     */
    public void initializeDataStructWithGUI() {
        SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier((JTextField) comp);
        verifier.setNumDecimalPlaces(6);
        comp.setInputVerifier(verifier);
        syncDataStructToGUI();
    }
}
