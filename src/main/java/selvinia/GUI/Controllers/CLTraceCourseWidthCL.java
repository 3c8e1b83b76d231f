/*
 * Binds a text field to the clearance course width, in degrees, of the localizer or glideslope
 * trace selected in a trace list. The row index of the selection is used directly as the index
 * into the model's trace list. A committed edit, by enter or lasting focus loss through CTRL,
 * stores the degree verifier's last valid value. syncDataStructToGUI shows the trace's width with
 * unit "deg".
 */
package selvinia.GUI.Controllers;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

// Clearance course width of the trace selected in the trace list
public class CLTraceCourseWidthCL extends CTRL
{
    protected JList list = null;
    
    /**
     * Avoids the two-argument base constructor: it would call initializeDataStructWithGUI before
     * list is assigned, and list.getSelectedIndex() would throw.
     */
    public CLTraceCourseWidthCL(JComponent comp, NPPM navModel, JList traceList) {
        this.comp = comp;
        this.navModel = navModel;
        this.list = traceList;
        initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        JTextField txt = (JTextField)comp;
        // Rejected text leaves the trace as it was.
        if (txt.getInputVerifier().shouldYieldFocus(txt))
            syncGUItoDataStruct();
    }

    public void syncGUItoDataStruct() {
        int i = list.getSelectedIndex();
        if (i < 0)
            return;

        // Uses the last value the verifier accepted, not the field text; casting the selected
        // trace requires a PreTraceLocalizerOrGlideslope.
        double val = ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).getLastValidValue();
        
        ((PreTraceLocalizerOrGlideslope)(navModel.getTraces().get(i))).setClrCourseWidth(val);
        
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(i);
    }

    /**
     * Skips the update when nothing is selected or the index is out of range; the value and "deg"
     * go into the verifier before it restores the field.
     */
    public void syncDataStructToGUI() {
        int i = list.getSelectedIndex();
        if (i < 0 || navModel.getTraces().size() <= i || navModel.getTraces().isEmpty())
            return;

        ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).setLastValidValue(((PreTraceLocalizerOrGlideslope)(navModel.getTraces().get(i))).getClrCourseWidth());
        ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).setLastValidUnit("deg");
        ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    public void initializeDataStructWithGUI() {
        // Must precede syncDataStructToGUI, which reads the verifier back from comp and would hit
        // null without it.
        comp.setInputVerifier(new SELVINIADegreeInputVerifier((JTextField)comp));
        syncDataStructToGUI();
    }
}
