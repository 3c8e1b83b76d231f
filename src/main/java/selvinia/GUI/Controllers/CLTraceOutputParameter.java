/*
 * Keeps the output-parameter combo box in step with the trace selected in the trace list, and
 * adjusts the controls that depend on that choice. A user action writes the chosen parameter into
 * the selected PreTraceLocalizerOrGlideslope and sets which of the switch field and switch
 * filtering controls is enabled. It then narrows or widens the array-used combo and asks the main
 * view to refresh that trace's list label. syncDataStructToGUI runs the other way: it copies the
 * trace's stored parameter into the combo and applies the same two enforcement steps. The list's
 * selected index is also used as the index into the model's trace list.
 */
package selvinia.GUI.Controllers;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLTraceOutputParameter extends CTRL{
    /**
     * Trace list whose selected index chooses which trace is read and written.
     */
    protected JList list = null;
    protected JComponent switchField = null;
    protected JComponent switchFiltering = null;
    /**
     * Array-used combo whose choices are rebuilt to suit the selected output parameter.
     */
    protected JComboBox jCboTraceUseCLRCRS = null;

    /**
     * Sets the inherited comp and navModel fields directly, and fills the combo before the focus
     * listener is attached.
     */
    public CLTraceOutputParameter(JComponent comp, NPPM navModel, JList traceList, JComponent traceSwitchField, JComponent traceSwitchFiltering,
    JComboBox jCboTraceUseCLRCRS)
    {
        this.comp = comp;
        this.navModel = navModel;
        list = traceList;
        switchField = traceSwitchField;
        switchFiltering = traceSwitchFiltering;
        this.jCboTraceUseCLRCRS = jCboTraceUseCLRCRS;
        initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }
    public void actionPerformed(ActionEvent e)
    {
        syncGUItoDataStruct();
    }
    public void focusGained(FocusEvent e) {}
    public void focusLost(FocusEvent e) {}
    /**
     * Stores the combo's current item on trace i, then enables one of the two switch controls and
     * disables the other. The CDI and flag parameters enable filtering and disable the field; the
     * two signal-strength parameters do the opposite. Matching ignores case. An unknown parameter
     * is still stored but only logged, and both enable states stay as they were.
     */
    public void enforceSwitchFieldAndSwitchFiltering(int i)
    {
        String outputParam = (String) ((JComboBox)comp).getSelectedItem();
        PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) navModel.getTraces().get(i);
        t.setOutputParam(outputParam);
        if(outputParam.toLowerCase().equals("cdi digital") || outputParam.toLowerCase().equals("cdi analog") || outputParam.toLowerCase().equals("flag"))
        {
            switchField.setEnabled(false);
            switchFiltering.setEnabled(true);
        }
        else
        if(outputParam.toLowerCase().equals("csb sig str") || outputParam.toLowerCase().equals("sbo sig str"))
        {
            switchField.setEnabled(true);
            switchFiltering.setEnabled(false);
        }
        else
            System.out.println("ERROR: Invalid TraceOutputParameter '" + outputParam + "'...");
    }
    /**
     * Rebuilds the array-used choices for trace i. CDI and flag parameters get every array allowed
     * by the antenna's capture-effect setting, while signal-strength parameters get only the first
     * two entries of the capture-effect list.
     */
    public void enforceUseCourseOrClearanceOrBoth(int i)
    {
        String outputParam = (String) ((JComboBox)comp).getSelectedItem();
        PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) navModel.getTraces().get(i);
        if(outputParam.toLowerCase().equals("cdi digital") || outputParam.toLowerCase().equals("cdi analog") || outputParam.toLowerCase().equals("flag"))
        {
            if(jCboTraceUseCLRCRS.getModel().getSize() == 3)    // Check to make sure the jCboTraceUseCLRCRS model hasn't already been corrected
                return; // This prevents it from resetting jCboTraceUseCLRCRS to 0 in the else clause below...
            // The full list depends on whether the facility's antenna array has capture effect, so
            // the facility info has to be a FILocalizerOrGlideslope here.
            jCboTraceUseCLRCRS.setModel(new DefaultComboBoxModel(
                    PreTraceLocalizerOrGlideslope.getAllValidArraysUsed(((FILocalizerOrGlideslope)navModel.getFacilityInfo()).
                            getAntennaArray().isCaptureEffect()).toArray()
            ));
            // Restores the trace's stored choice by fixed position: Course is index 0, Clearance
            // 1, Both 2. Any other name leaves the new model's own selection.
            if(t.getArrayUsed().equals("Course"))
                jCboTraceUseCLRCRS.setSelectedIndex(0);
            else
            if(t.getArrayUsed().equals("Clearance"))
                jCboTraceUseCLRCRS.setSelectedIndex(1);
            else
            if(t.getArrayUsed().equals("Both"))
                jCboTraceUseCLRCRS.setSelectedIndex(2);
        }
        else
        if(outputParam.toLowerCase().equals("csb sig str") || outputParam.toLowerCase().equals("sbo sig str"))
        {
            if(jCboTraceUseCLRCRS.getModel().getSize() == 2)    // Check to make sure the jCboTraceUseCLRCRS model hasn't already been corrected
                return; // This prevents it from resetting jCboTraceUseCLRCRS to 0 below...
            // Builds the list as if capture effect were on and keeps only its first two entries,
            // so a signal-strength trace is never offered a third choice.
            Object s[] = PreTraceLocalizerOrGlideslope.getAllValidArraysUsed(true).toArray();
            Object crsOrCls[] = new Object[2];
            crsOrCls[0] = s[0];
            crsOrCls[1] = s[1];
            jCboTraceUseCLRCRS.setModel(new DefaultComboBoxModel(
                crsOrCls
            ));
            // A freshly narrowed list starts on its first entry rather than on the trace's stored
            // choice.
            jCboTraceUseCLRCRS.setSelectedIndex(0);
        }
        else
            System.out.println("ERROR: Invalid TraceOutputParameter '" + outputParam + "'...");
    }
    public void syncGUItoDataStruct()
    {
        // -1 means no trace is selected, so nothing is written.
        int i = list.getSelectedIndex();
        if(i < 0)
            return;
        // Both steps read the combo's current item, not the trace, so they see the user's new
        // choice.
        enforceSwitchFieldAndSwitchFiltering(i);
        enforceUseCourseOrClearanceOrBoth(i);
        // Synchronize the labels in the list with the data structure
        SELVINIAView nv = (SELVINIAView) SELVINIAApp.getApplication().getMainView();
        // Refreshes the label of list entry i so it reflects the new parameter.
        nv.syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(i);
    }
    public void syncDataStructToGUI()
    {
        int i = list.getSelectedIndex();
        // Returns when nothing is selected or the model holds no traces, before get(i) is reached.
        if(i < 0 || !(navModel.getTraces().size() >= i-1) || navModel.getTraces().isEmpty())
            return;
        PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) navModel.getTraces().get(i);
        String s = t.getOutputParam();
        ((JComboBox)comp).setSelectedItem(s);
        // The enforcement steps run after the combo is set because they read the parameter from
        // the combo; the first one also writes that value back to the trace.
        enforceSwitchFieldAndSwitchFiltering(i);
        enforceUseCourseOrClearanceOrBoth(i);
    }
    /**
     * Offers every valid output parameter and selects the default one. No trace is touched, so the
     * model is not written at construction.
     */
    public void initializeDataStructWithGUI()
    {
        ((JComboBox)comp).setModel(new DefaultComboBoxModel(
                PreTraceLocalizerOrGlideslope.getAllValidOutputParams().toArray()
        ));
        ((JComboBox)comp).setSelectedItem(PreTraceLocalizerOrGlideslope.getDefaultOutputParam());
    }
}
