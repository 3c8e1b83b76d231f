/*
 * Binds a text field to the name of the trace selected in a trace list, for any trace type, since
 * it uses the base trace's name accessors. Enter, or a lasting focus loss through CTRL's
 * focusLost, commits the text. The selected index is the trace's position in the model's trace
 * list.
 */
package selvinia.GUI.Controllers;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

// Name of the trace selected in the trace list
public class CLTraceTraceName extends CTRL
{
    protected JList list = null;
    
    /**
     * Fields are set before initializeDataStructWithGUI, which reads list.
     */
    public CLTraceTraceName(JComponent comp, NPPM navModel, JList traceList) {
        this.comp = comp;
        this.navModel = navModel;
        this.list = traceList;
        initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        // No verifier: any text is accepted.
        syncGUItoDataStruct();
    }

    public void syncGUItoDataStruct() {
        int i = list.getSelectedIndex();
        if (i < 0)
            return;

        // the .dat writes the name between double quotes
        String name = ((JTextField)comp).getText().replace("\"", "");
        // Double quotes are stripped first, e.g. Run "A" becomes Run A.
        navModel.getTraces().get(i).setTraceName(name);
        
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(i);
    }

    public void syncDataStructToGUI() {
        int i = list.getSelectedIndex();
        // Nothing is shown for no selection or an out-of-range index.
        if (i < 0 || navModel.getTraces().size() <= i || navModel.getTraces().isEmpty())
            return;

        ((JTextField)comp).setText(navModel.getTraces().get(i).getTraceName());
    }

    /**
     * Only loads the selected trace's name; there is no widget setup.
     */
    public void initializeDataStructWithGUI() {
        syncDataStructToGUI();
    }
}
