/*
 * Binds a combo box to the VOR type in the facility info and keeps the counterpoise radius matched
 * to that type. A selection stores the type and may swap the radius between the two type defaults.
 * It then refreshes the radius field and notifies the main view and subscribers.
 */
package selvinia.GUI.Controllers.VORCTRL;

import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLVORType extends CTRL {

    /**
     * Radius controller whose field must be redrawn after a type change rewrites the radius.
     */
    CLVORCounterpoiseRadius radius;

    public CLVORType(JComponent comp, NPPM navModel, CLVORCounterpoiseRadius radius) {

        super(comp, navModel);

        this.radius = radius;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // While the inherited DisableSyncGUItoDataStruct flag is set, the event is dropped
        // entirely, including the subscriber notification.
        if (DisableSyncGUItoDataStruct) return;
        this.syncGUItoDataStruct();

        notifySubscripedControllers(e);
    }

    @Override
    public void syncGUItoDataStruct() {

        String vorType = (String) ((JComboBox) comp).getSelectedItem();
        ((FIVOR) navModel.getFacilityInfo()).setVORType(vorType);

        // The radius swaps only while it still equals the other type's default. Choosing Doppler
        // at 26 ft gives 90 ft, and choosing Conventional at 90 ft gives 26 ft. A user-set 40 ft
        // is kept.
        if (vorType.equals("Doppler") &&
                ((FIVOR) navModel.getFacilityInfo()).getCounterpoisePosRadiusFt() == 26.0f) {

            ((FIVOR) navModel.getFacilityInfo()).setCounterpoisePosRadiusFt(90.0f);
        } else if (vorType.equals("Conventional") &&
                ((FIVOR) navModel.getFacilityInfo()).getCounterpoisePosRadiusFt() == 90.0f) {

            ((FIVOR) navModel.getFacilityInfo()).setCounterpoisePosRadiusFt(26.0f);
        }

        radius.syncDataStructToGUI();
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).
                onNPPMParameterModified(this);

    }

    @Override
    public void syncDataStructToGUI() {

        ((JComboBox) comp).setModel(new DefaultComboBoxModel(
                ((FIVOR) navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()));

        ((FIVOR) navModel.getFacilityInfo()).getAllValidArrayTypes().toArray();

        // In a non-editable combo box, this selection takes effect only if the string equals one
        // of the listed valid types.
        String vorTypeStr = ((FIVOR) navModel.getFacilityInfo()).getVORTypeStr();
        ((JComboBox) comp).setSelectedItem(vorTypeStr);

    }

    @Override
    public void initializeDataStructWithGUI() {


        ((JComboBox) comp).setModel(new DefaultComboBoxModel(
                ((FIVOR) navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()));

        // Selects the default type rather than the stored one, and nothing is written to the model
        // here.
        String s = ((FIVOR) navModel.getFacilityInfo()).getDefaultArrayTypeStr();
        ((JComboBox) comp).setSelectedItem(s);
    }
}
