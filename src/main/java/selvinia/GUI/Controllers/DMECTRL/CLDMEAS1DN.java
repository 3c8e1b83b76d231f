/*
 * Binds a numeric text field to the DME facility's DMEAS1DN value through a
 * NAVAIDNumericInputVerifier, which holds the last accepted number and redraws the field from it.
 */
package selvinia.GUI.Controllers.DMECTRL;

import GUI.NAVAIDInputVerifier;
import GUI.NAVAIDNumericInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FIDME;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEAS1DN extends CTRL{
     public CLDMEAS1DN(JComponent comp, NPPM navModel){super(comp, navModel);}
     /**
      * Commits only when the verifier accepts the current text; subscribed controllers are
      * notified either way.
      */
     public void actionPerformed(ActionEvent e)
     {
         JTextField txt = (JTextField) comp;
         if(txt.getInputVerifier().shouldYieldFocus(txt)){
             syncGUItoDataStruct();
         }
         notifySubscripedControllers(e);
     }
     public void syncGUItoDataStruct()
     {
         // Reads the verifier's last accepted value rather than the raw text, so rejected input
         // never reaches the model.
         double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
         String unit = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
         ((FIDME) navModel.getFacilityInfo()).setDMEAS1DN(val);
         ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
     }
     /**
      * Puts the model's value into the verifier and then redraws the field from it.
      */
     public void syncDataStructToGUI()
     {
         ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FIDME) navModel.getFacilityInfo()).getDMEAS1DN());
         ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
     }
     /**
      * Installs the verifier first, because syncDataStructToGUI casts it.
      */
     public void initializeDataStructWithGUI()
     {
         ((JTextField)comp).setInputVerifier(new NAVAIDNumericInputVerifier((JTextField)comp));
         syncDataStructToGUI();
     }
}
