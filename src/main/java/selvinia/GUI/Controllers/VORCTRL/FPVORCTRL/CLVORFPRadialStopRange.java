package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * This CTRL class belongs to a subpanel which deals with an indeterminate
 * number of elements from a SELVINIAPlottingModel. Therefore, a particular 
 * instance of this CTRL must get information from/send information to the 
 * MainView to determine which (of the list of dynamically spawned ranges) to 
 * get its information from/send its information to.
 *
 */
public class CLVORFPRadialStopRange extends CTRL {

    /**
     * The selected index of this list picks which entry of the model's flight list is read and
     * written, so both lists must stay in the same order.
     */
    JList list = null;

    /**
     * MEMORY MANAGEMENT: only references are stored; nothing is copied.
     *
     * contructor
     * @param comp reference to GUI component
     * @param navModel reference to navModel
     * @param flightList reference to list of flights
     */
    public CLVORFPRadialStopRange(JComponent comp, NPPM navModel, JList flightList) {
        super();

        //store navModel reference
        this.navModel = navModel;

        // store GUI component reference (does not copy component itself)
        this.comp = comp;

        //store list reference
        this.list = flightList;

        // This installs the verifier and loads the field before focus events can arrive. Both sync
        // methods cast that verifier, so it must exist first.
        initializeDataStructWithGUI();

        // register CTRL to listen to focus events
        this.comp.addFocusListener(this);

    }

    /**
     * Subscribers are notified even when the verifier rejects the text and nothing is stored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        //cast component
        JTextField txt = (JTextField) this.comp;

        //only sync when the input is valid
        if (txt.getInputVerifier().shouldYieldFocus(txt)) {
            syncGUItoDataStruct();
        }

        //now notify subscribers
        notifySubscripedControllers(e);

    }


    @Override
    public void syncGUItoDataStruct() {

        // make sure there is a selected index, otherwise, impossible
        // to sync GUI with data struct
        int i = this.list.getSelectedIndex();

        // if nothing selected, don't do anything
        if (i < 0) {	return;	}

        // The verifier keeps the last accepted number together with the unit it was entered in.
        // The model holds nautical miles, so the value is converted before it is stored.
        double val = ((NAVAIDInputVerifier) this.comp.getInputVerifier()).getLastValidValue();
        String u = ((NAVAIDInputVerifier) this.comp.getInputVerifier()).getLastValidUnit();

        val = AftrUnits.convertLengthValue(val, u, "NM");

        // replace end range with field value
        ((FPVORFlight)((FPVOR) this.navModel.getFlightParameters()).getFlights().get(i)).setEndRangeNMI(val);

        // reflect changes made in data struct in JList
       ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).syncFPVORListElementWithUpdatedFPVORFlight(i);

    }

    @Override
    public void syncDataStructToGUI() {

        // make sure there is a selected index, otherwise, impossible
        // to sync GUI with data struct
        int i = this.list.getSelectedIndex();

        // if nothing selected, don't do anything
        if (i < 0 || ((FPVOR)this.navModel.getFlightParameters()).getFlights().size() == 0) {
            // With no selection or no flights, the field keeps whatever text it already had.
            return;
        }

        // set textfeild text to value stored in end range
        ((NAVAIDInputVerifier) this.comp.getInputVerifier()).setLastValidValue(
                ((FPVORFlight)((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i)).getEndRangeNMI());

        // set unit defaults
        ((NAVAIDInputVerifier) this.comp.getInputVerifier()).setLastValidUnit("NM");
        // resync
        ((NAVAIDInputVerifier) this.comp.getInputVerifier()).restoreInputToLastValidValue();

    }

    @Override
    public void initializeDataStructWithGUI() {
        // The component must be a JTextField. The sync methods cast to this verifier type.
        this.comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) this.comp));
        syncDataStructToGUI();
    }

}
