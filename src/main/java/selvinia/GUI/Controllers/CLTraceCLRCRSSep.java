/*
 * Binds a text field to the clearance-to-course separation, in dB, of the localizer or glideslope
 * trace selected in a trace list. The list's selected index is used as the trace's position in the
 * model's trace list. Enter, or a lasting loss of focus handled by CTRL, commits the decibel
 * verifier's last valid value to the trace. syncDataStructToGUI loads the trace's value back
 * through the verifier.
 */
package selvinia.GUI.Controllers;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADecibelInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

// Clearance to course separation of the trace selected in the trace list
public class CLTraceCLRCRSSep extends CTRL
{
    protected JList list = null;
    
    /**
     * Sets the fields itself instead of using the two-argument base constructor, which would run
     * initializeDataStructWithGUI while list is still null and fail in list.getSelectedIndex().
     */
    public CLTraceCLRCRSSep(JComponent comp, NPPM navModel, JList traceList) {
        this.comp = comp;
        this.navModel = navModel;
        this.list = traceList;
        initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        JTextField txt = (JTextField)comp;
        // Commits only when the verifier accepts the current text; rejected text leaves the trace
        // unchanged.
        if (txt.getInputVerifier().shouldYieldFocus(txt))
            syncGUItoDataStruct();
    }

    public void syncGUItoDataStruct() {
        int i = list.getSelectedIndex();
        if (i < 0)
            return;

        // Writes the verifier's last valid value, not the field's raw text, and casts the selected
        // trace, which must be a PreTraceLocalizerOrGlideslope.
        double val = ((SELVINIADecibelInputVerifier) comp.getInputVerifier()).getLastValidValue();
        
        ((PreTraceLocalizerOrGlideslope)(navModel.getTraces().get(i))).setCrsClrSeperation(val);
        
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(i);
    }

    /**
     * Does nothing when no row is selected or the index is past the end, e.g. index 3 with three
     * traces; value and unit go into the verifier before restoreInputToLastValidValue puts them in
     * the field.
     */
    public void syncDataStructToGUI() {
        int i = list.getSelectedIndex();
        if (i < 0 || navModel.getTraces().size() <= i || navModel.getTraces().isEmpty())
            return;

        ((SELVINIADecibelInputVerifier) comp.getInputVerifier()).setLastValidValue(((PreTraceLocalizerOrGlideslope)(navModel.getTraces().get(i))).getCrsClrSeperation());
        ((SELVINIADecibelInputVerifier) comp.getInputVerifier()).setLastValidUnit("dB");
        ((SELVINIADecibelInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    public void initializeDataStructWithGUI() {
        // The verifier must be installed first, since syncDataStructToGUI casts
        // comp.getInputVerifier() and calls it, which fails on null.
        comp.setInputVerifier(new SELVINIADecibelInputVerifier((JTextField)comp));
        syncDataStructToGUI();
    }
}
