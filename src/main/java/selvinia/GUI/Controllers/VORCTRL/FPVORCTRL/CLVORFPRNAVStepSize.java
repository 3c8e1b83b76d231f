/*
 * Binds one text field to the step size of the flight selected in a list, in both directions. The
 * constructor installs a NAVAIDInputVerifier and copies the selected flight's value into the
 * field. On an action event, the verified entry is converted to NM, written to that flight, and
 * the main view's list entry is refreshed. Both sync methods pass values through the verifier's
 * last valid value and unit.
 */
package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLVORFPRNAVStepSize extends CTRL
{
    /**
     * Its selected index picks which flight in the model's flight list this field edits.
     */
    JList list=null;
    
    public CLVORFPRNAVStepSize(JComponent comp, NPPM m, JList list)
    {
        this.comp = comp;
        this.navModel = m;
        this.list=list;
        initializeDataStructWithGUI();
        
            this.comp.addFocusListener(this);
    }
    
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // The entry is written back only when the verifier lets focus leave, but subscribed
        // controllers are notified either way.
        JTextField txt = (JTextField)comp;
        if(txt.getInputVerifier().shouldYieldFocus(txt))
            syncGUItoDataStruct();
        notifySubscripedControllers(evt);
    }
    
    @Override
    public void syncGUItoDataStruct() 
    {
        // getSelectedIndex gives -1 with no selection, so nothing is written; with selection 1 the
        // second flight is updated.
        int i=this.list.getSelectedIndex();
        if (i<0)
            return;
        
        double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();
        String u = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();
        // The stored value is in NM whatever unit was typed, matching the unit that
        // syncDataStructToGUI hands back.
        double valNMI= AftrUnits.convertLengthValue(val,u,"NM");
        ((FPVOR)navModel.getFlightParameters()).getFlights().get(i).setStepSizeDegOrNMI(valNMI);
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).syncFPVORListElementWithUpdatedFPVORFlight(i);

    }
    
    @Override
    public void syncDataStructToGUI()
    {
        int i=this.list.getSelectedIndex();
        // An empty flight list also returns here, before get(i) is reached.
        if (i<0 || ((FPVOR)navModel.getFlightParameters()).getFlights().size()==0)
            return;
        
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(((FPVOR)navModel.getFlightParameters()).getFlights().get(i).getStepSizeDegOrNMI());
        ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("NM");
        
        ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
    }
    
    @Override
    public void initializeDataStructWithGUI()
    {
        JTextField txt = (JTextField)comp;
        
        // This must come before syncDataStructToGUI, whose casts read the verifier back from the
        // component.
        comp.setInputVerifier(new NAVAIDInputVerifier(txt)) ;
        
        syncDataStructToGUI();
    }
}
