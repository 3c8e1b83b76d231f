/*
 * Keeps the array-used combo box (course, clearance or both) in step with the selected localizer
 * or glideslope trace, and enables the widget groups that go with that choice. On a user action
 * the chosen name is stored on the selected trace and the clearance, course and both groups are
 * switched on or off. The main view then refreshes the trace's list label. syncDataStructToGUI
 * copies the trace's stored name back into the combo but leaves the widget enable states alone.
 */
package selvinia.GUI.Controllers;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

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

public class CLTraceUseCLRCRS extends CTRL{
    protected JList list = null;
    /**
     * Controllers whose components are enabled only while the matching array choice is selected.
     * The lists are the caller's own objects, held by reference.
     */
    protected ArrayList<CTRL> clearanceWidgets = null;
    protected ArrayList<CTRL> courseWidgets = null;
    protected ArrayList<CTRL> bothWidgets = null;

    public CLTraceUseCLRCRS(JComponent comp, NPPM navModel, JList traceList,
        ArrayList<CTRL> traceClearanceWidgets, ArrayList<CTRL> traceCourseWidgets, ArrayList<CTRL> traceBothWidgets)
    {
        this.comp = comp;
        this.navModel = navModel;
        list = traceList;
        clearanceWidgets = traceClearanceWidgets;
        courseWidgets = traceCourseWidgets;
        bothWidgets = traceBothWidgets;
        initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }
    public void actionPerformed(ActionEvent e)
    {
        syncGUItoDataStruct();
    }
    public void focusGained(FocusEvent e) {}
    public void focusLost(FocusEvent e) {}
    public void syncGUItoDataStruct()
    {
        // Nothing selected gives -1, so no trace is updated.
        int i = list.getSelectedIndex();
        if(i < 0)
            return;
        String s = (String) ((JComboBox)comp).getSelectedItem();
        PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) navModel.getTraces().get(i);
        // The name is stored before it is checked, so an unrecognised value still reaches the
        // trace.
        t.setArrayUsed(s);
        // Matching ignores case. Course enables only the course group and clearance only the
        // clearance group; both enables all three groups, the both group included.
        if(s.toLowerCase().equals("course"))
        {
            for(int j = 0; j < clearanceWidgets.size(); j++)
                clearanceWidgets.get(j).getJComponent().setEnabled(false);
            for(int j = 0; j < courseWidgets.size(); j++)
                courseWidgets.get(j).getJComponent().setEnabled(true);
            for(int j = 0; j < bothWidgets.size(); j++)
                bothWidgets.get(j).getJComponent().setEnabled(false);
        }
        else
        if(s.toLowerCase().equals("clearance"))
        {
            for(int j = 0; j < clearanceWidgets.size(); j++)
                clearanceWidgets.get(j).getJComponent().setEnabled(true);
            for(int j = 0; j < courseWidgets.size(); j++)
                courseWidgets.get(j).getJComponent().setEnabled(false);
            for(int j = 0; j < bothWidgets.size(); j++)
                bothWidgets.get(j).getJComponent().setEnabled(false);
        }
        else
        if(s.toLowerCase().equals("both"))
        {
            for(int j = 0; j < clearanceWidgets.size(); j++)
                clearanceWidgets.get(j).getJComponent().setEnabled(true);
            for(int j = 0; j < courseWidgets.size(); j++)
                courseWidgets.get(j).getJComponent().setEnabled(true);
            for(int j = 0; j < bothWidgets.size(); j++)
                bothWidgets.get(j).getJComponent().setEnabled(true);
        }
        else
            System.out.println("ERROR: Invalid TraceUseCLSCRS value '" + s + "'...");
        // Synchronize the labels in the list with the data structure
        SELVINIAView nv = (SELVINIAView) SELVINIAApp.getApplication().getMainView();
        // Updates list entry i so its label shows the new array choice.
        nv.syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(i);
    }
    public void syncDataStructToGUI()
    {
        JComboBox s_cbo = (JComboBox)comp;
        // Only acts when the application's main view holds localizer or glideslope facility info.
        // This check reads the view's model rather than this controller's own navModel.
        if(!(SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() instanceof FILocalizerOrGlideslope))
            return;
        int i = list.getSelectedIndex();
        // Stops when nothing is selected or no traces exist, before get(i) is reached.
        if(i < 0 || !(navModel.getTraces().size() >= i-1) || navModel.getTraces().isEmpty())
            return;
        PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope) navModel.getTraces().get(i);
        String s = t.getArrayUsed();
        ((JComboBox)comp).setSelectedItem(s);
    }
    /**
     * Starts with the full set of arrays allowed under capture effect plus the default choice;
     * CLTraceOutputParameter may later replace this model with a narrower one.
     */
    public void initializeDataStructWithGUI()
    {
        ((JComboBox)comp).setModel(new DefaultComboBoxModel(
                PreTraceLocalizerOrGlideslope.getAllValidArraysUsed(true).toArray()
        ));
        ((JComboBox)comp).setSelectedItem(PreTraceLocalizerOrGlideslope.getDefaultArrayUsed());
     }
}
