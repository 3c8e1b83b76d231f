package selvinia.GUI.Controllers.SGEditor;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.GUI.CTRL;
import selvinia.SGEditor;

/**
 * CLSGEdScatTransY = Controller Scatterer Editor Scatterer Translation Y
 * Observes a JTextField that allows the user to enter a length value
 * for the Y translation of the plate. 
 * Note the controller will automatically call the editor and set its
 * current plate Y translation to the value entered into this field
 * 
 * Length is converted to ft for reporting and acception of entered
 * values
 */
public class CLSGEdScatTransY extends CTRL{
    SGEditor ed = null;
    /**
     * navModel stays null, and the value belongs to the editor's current plate. ed must be set
     * before initializeDataStructWithGUI, which reads that plate through it.
     */
    public CLSGEdScatTransY(JComponent comp, SGEditor ed){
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
        String u = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidUnit();
        // The editor takes feet whatever unit was typed; for example 2 m becomes about 6.56 ft.
        double valFt = AftrUnits.convertLengthValue(val, u,"ft");

        ed.setCurrentPlateTransYFt(valFt);
    }


    /**
     * Always redisplays in feet, so a value typed in another unit reappears converted after a
     * sync.
     */
    @Override
    public void syncDataStructToGUI() {
        //show the translation of the current plate
        
        
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidValue(ed.getCurrnetPlateTransYFt());
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidUnit("ft");

        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
        
    }

    @Override
    public void initializeDataStructWithGUI() {
        // No decimal-place count is set here, so the verifier's default applies.
        NAVAIDInputVerifier verifier = new NAVAIDInputVerifier((JTextField)this.comp);
        this.comp.setInputVerifier(verifier);
        this.syncDataStructToGUI();

    }




}
