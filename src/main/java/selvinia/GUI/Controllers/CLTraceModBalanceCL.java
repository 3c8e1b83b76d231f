/*
 * Edits the ClrModBalance of the trace selected in a list, through a NAVAIDNumericInputVerifier on
 * the text field. The list's selected index is reused as the index into navModel.getTraces(), so
 * list order and trace order must match. The constructor sets the fields, installs the verifier,
 * loads the field and then registers itself as a focus listener. An accepted value is stored
 * unconverted and the list element for that trace is refreshed. The field is labelled uA when
 * loaded from the model.
 */
package selvinia.GUI.Controllers;

import GUI.NAVAIDNumericInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLTraceModBalanceCL  extends CTRL
{
    /**
     * The selected index of this list chooses the trace to read and write.
     */
    protected JList list = null;
    
    public CLTraceModBalanceCL(JComponent comp, NPPM navModel, JList traceList) {
        this.comp = comp;
        this.navModel = navModel;
        this.list = traceList;
        // list is assigned first, because the load reads its selection.
        initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        JTextField txt = (JTextField)comp;
        if (txt.getInputVerifier().shouldYieldFocus(txt))
            syncGUItoDataStruct();
    }

    public void syncGUItoDataStruct() {
        int i = list.getSelectedIndex();
        // Returns when no row is selected (index -1).
        if (i < 0)
            return;

        // The value is stored as the verifier reports it, without converting from any unit typed.
        double val = ((NAVAIDNumericInputVerifier) comp.getInputVerifier()).getLastValidValue();
        
        ((PreTraceLocalizerOrGlideslope)(navModel.getTraces().get(i))).setClrModBalance(val);
        
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(i);
    }

    public void syncDataStructToGUI() {
        int i = list.getSelectedIndex();
        // Returns when nothing is selected or the index is at or past the trace count. For
        // example, index 2 with two traces returns.
        if (i < 0 || navModel.getTraces().size() <= i || navModel.getTraces().isEmpty())
            return;

        ((NAVAIDNumericInputVerifier) comp.getInputVerifier()).setLastValidValue(((PreTraceLocalizerOrGlideslope)(navModel.getTraces().get(i))).getClrModBalance());
        ((NAVAIDNumericInputVerifier) comp.getInputVerifier()).setLastValidUnit("uA");
        ((NAVAIDNumericInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    public void initializeDataStructWithGUI() {
        comp.setInputVerifier(new NAVAIDNumericInputVerifier((JTextField)comp));
        syncDataStructToGUI();
    }
}
