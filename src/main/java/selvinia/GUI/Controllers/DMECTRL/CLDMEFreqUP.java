/*
 * Binds a text field to the FIDME FreqMhzUP value in MHz. A SELVINIAFrequencyInputVerifier
 * validates entries and remembers the last accepted value.
 */
package selvinia.GUI.Controllers.DMECTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FIDME;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIAFrequencyInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEFreqUP extends CTRL{
     public CLDMEFreqUP(JComponent comp, NPPM navModel){super(comp, navModel);}
     /**
      * Text the verifier rejects is not committed, but subscribed controllers are still notified.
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
         // Reads the verifier's remembered value instead of parsing the field, so only accepted
         // input reaches setFreqMhzUP.
         double val = (double) ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
         String unit = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidUnit();
         ((FIDME) navModel.getFacilityInfo()).setFreqMhzUP(val);
         ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
     }
     /**
      * Fixes the unit as MHz together with the stored value, then rewrites the field from them.
      */
     public void syncDataStructToGUI()
     {
         ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FIDME) navModel.getFacilityInfo()).getFreqMhzUP());
         ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("MHz");
         ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
     }
     /**
      * Installs the frequency verifier before the first sync, since syncDataStructToGUI depends on
      * it being present.
      */
     public void initializeDataStructWithGUI()
     {
         ((JTextField)comp).setInputVerifier(new SELVINIAFrequencyInputVerifier((JTextField)comp));
         syncDataStructToGUI();
     }
}
