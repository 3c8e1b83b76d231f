/*
 * Keeps a text field in step with the DMESigMinDN value of the model's FIDME facility info. Input
 * the verifier accepts is written to the model and reported to the main view, and
 * syncDataStructToGUI copies the model value back into the field.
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

public class CLDMESigMinDN extends CTRL
{
   public CLDMESigMinDN(JComponent comp, NPPM navModel) {
      super(comp, navModel);
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      JTextField txt = (JTextField) (comp);
      // Only input the verifier accepts reaches the model. Rejected text leaves the stored value
      // unchanged.
      if (txt.getInputVerifier().shouldYieldFocus(txt)) {
         syncGUItoDataStruct();
      }
      // Runs whether or not the input was accepted.
      notifySubscripedControllers(e);
   }

   @Override
   public void syncGUItoDataStruct() {
      double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
      String u = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();
      ((FIDME) (navModel.getFacilityInfo())).setDMESigMinDN(val);
      ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
   }

   @Override
   public void syncDataStructToGUI() {
      ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FIDME) (navModel.getFacilityInfo())).getDMESigMinDN());
      ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
   }

   @Override
   public void initializeDataStructWithGUI() {
      // This runs first because every other method reads back and casts the verifier that is set
      // here.
      comp.setInputVerifier(new NAVAIDNumericInputVerifier((JTextField) (comp)));
      syncDataStructToGUI();
   }
}
