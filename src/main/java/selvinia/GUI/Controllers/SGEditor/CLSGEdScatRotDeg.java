package selvinia.GUI.Controllers.SGEditor;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SGEditor;

/**
 * CLSGEdScatRotDeg = Controller Scatterer Editor Scatterer Rotation Degree
 * Observes a JTextField that allows the user to enter a clockwise degree rotation
 * value for the current plate.
 * 
 * Changes to the value of this field automatically call the editor
 * and set its current plate CW rotation to equal this value.
 */
public class CLSGEdScatRotDeg extends CTRL{
    SGEditor ed = null;
    /**
     * navModel stays null, and the value belongs to the editor's current plate rather than to the
     * selected table rows. ed must be set before initializeDataStructWithGUI reads from it.
     */
    public CLSGEdScatRotDeg(JComponent comp, SGEditor ed){
        this.comp = comp;
        this.navModel = null;
        this.ed = ed;
        this.initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e){
        JTextField txt = (JTextField)this.comp;
        if(txt.getInputVerifier().shouldYieldFocus(txt)){
            this.syncGUItoDataStruct();
        }
    }


    @Override
    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidValue();
        ((SELVINIADegreeInputVerifier)this.comp.getInputVerifier()).getLastValidUnit();

        // The value is passed on in clockwise degrees and applies only to the editor's current
        // plate.
        ed.setCurrentPlateRotCWDeg(val);
    
    }


    /**
     * Always redisplays in degrees, so the unit shown is "deg" after every sync.
     */
    @Override
    public void syncDataStructToGUI() {
        //show the rotation of the current plate
        

        ((SELVINIADegreeInputVerifier)this.comp.getInputVerifier()).setLastValidValue(ed.getCurrentPlateRotCWDeg());
        ((SELVINIADegreeInputVerifier)this.comp.getInputVerifier()).setLastValidUnit("deg");

        ((SELVINIADegreeInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        // No decimal-place count is set here, so the verifier's default applies.
        SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier((JTextField)this.comp);
        this.comp.setInputVerifier(verifier);
        this.syncDataStructToGUI();

    }




}
