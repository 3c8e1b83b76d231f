/*
 * Lets the user pick the DME antenna array type from a combo box. Its choices come from the
 * facility info and are reloaded each time the mouse enters the box. Picking an entry reads
 * ./para/<name>.ddu as text and stores the name in the FIDME only when that read succeeds; the
 * main view is told of a parameter change either way. Refreshing the list runs with syncing
 * switched off, so the model swap is not taken as a new choice.
 */
package selvinia.GUI.Controllers.DMECTRL;

import Base.NAVAIDUtil;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import selvinia.DataStructures.FacilityInfo.FIDME;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEArrayType extends CTRL implements MouseListener{

    protected boolean updatingContents = false;

    public CLDMEArrayType(JComponent comp, NPPM navModel)
    {
        this.comp = comp;
        this.navModel = navModel;
        initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
        this.comp.addMouseListener(this);
    }
    public void mouseClicked(MouseEvent e) {}
    /**
     * Sends a synthetic UpdateFileListing action so the choices are reloaded before the user opens
     * the list.
     */
    public void mouseEntered(MouseEvent e) {
        ActionEvent updateEvent = new ActionEvent(this, 0, "UpdateFileListing");
        actionPerformed(updateEvent);
    }
    public void mouseExited(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}
    public void actionPerformed(ActionEvent e)
    {
        // Skipped while the popup is open, so the list is not replaced while the user is looking
        // at it.
        if(e.getActionCommand().equals("UpdateFileListing") && !((JComboBox) comp).isPopupVisible())
        {
            // Keeps the current choice so it can be reselected in the new model.
            Object item = (String) ((JComboBox) comp).getSelectedItem();
            // Swapping the model and reselecting can cause selection changes. With syncing off,
            // these do not reach syncGUItoDataStruct, and the file is not reread.
            disableSyncGUItoDataStruct(true);
            ((JComboBox) comp).setModel(new DefaultComboBoxModel(
                    ((FIDME) navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()
            ));
            ((JComboBox) comp).getModel().setSelectedItem(item);
            disableSyncGUItoDataStruct(false);
            // A refresh stores nothing; every other command commits the selection.
            return;
        }
        syncGUItoDataStruct();
    }
    public void focusGained(FocusEvent e) {}
    public void focusLost(FocusEvent e) {}
    public void syncGUItoDataStruct()
    {
        if(DisableSyncGUItoDataStruct)
        {
            System.out.println("Disabled invocation of CLDMEArrayType::syncGUItoDataStruct");
            return;
        }
        String filenameNoExtension = (String) ((JComboBox) comp).getSelectedItem();
        // The path is relative to the working directory; choosing ABC reads ./para/ABC.ddu.
        String filename = "./para/" + filenameNoExtension + ".ddu";
        try{
            String s = NAVAIDUtil.readASCIITextFile(filename);
            // A null read counts as failure, so the stored array type stays unchanged.
            if(s == null)
                throw new Exception("Failed to open file '" + filename + "'... DME Simulation will not run properly without a valid Antenna Array...\n");
            else
                System.out.println("Loaded '" + filename + "'... " + s);
            ((FIDME) navModel.getFacilityInfo()).setArrayType(filenameNoExtension);
        }
        catch(Exception e){
            // Failures are only logged; the main view is still notified below.
            System.out.println("Failed to load ddu file '" + filename + "'...");
            e.printStackTrace();
        }
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }
    /**
     * Reloads the choices as well as the selection, so the list reflects the facility's current
     * valid array types.
     */
    public void syncDataStructToGUI()
    {
        String arrayName = ((FIDME) navModel.getFacilityInfo()).getArrayType();
        ((JComboBox) comp).setModel(new DefaultComboBoxModel(
                ((FIDME) navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()
        ));
        ((JComboBox) comp).setSelectedItem(arrayName);
    }
    public void initializeDataStructWithGUI()
    {
        ((JComboBox) comp).setModel(new DefaultComboBoxModel(
                ((FIDME) navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()
        ));
        ((JComboBox) comp).setSelectedItem(((FIDME) navModel.getFacilityInfo()).getArrayType());
        // Runs the file step at construction, so the stored array type's .ddu file is read once
        // and the main view is notified.
        syncGUItoDataStruct();
    }
}
