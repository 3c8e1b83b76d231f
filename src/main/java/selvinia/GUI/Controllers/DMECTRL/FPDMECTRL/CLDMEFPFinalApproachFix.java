/*
 * Moves the final approach fix distance between a text field and FPDME flight parameters, storing
 * it in nautical miles. Accepted input is converted to nmi, set and reported to the main view. The
 * reverse sync shows the stored value with unit nmi. Nothing happens while the flight parameters
 * are of another type.
 */
package selvinia.GUI.Controllers.DMECTRL.FPDMECTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * Controls the Final Approach Fix value.
 */
public class CLDMEFPFinalApproachFix extends CTRL
{
   public CLDMEFPFinalApproachFix(JComponent comp, NPPM navModel) {
      super(comp, navModel);
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      JTextField txt = (JTextField) (comp);
      if (txt.getInputVerifier().shouldYieldFocus(txt)) {
         syncGUItoDataStruct();
      }
      notifySubscripedControllers(e);
   }

   @Override
   public void syncGUItoDataStruct() {
      // The input is dropped silently, without notifying the view, unless the flight parameters
      // are FPDME.
      if (!(navModel.getFlightParameters() instanceof FPDME))
         return;
      
      double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
      String u = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();
      // The conversion starts from whatever unit the verifier recorded. For example, 6076.1 ft
      // gives about 1 nmi.
      double valNMI = AftrUnits.convertLengthValue(val, u, "nmi");
      ((FPDME) (navModel.getFlightParameters())).setFinalApproachFixNMI(valNMI);
      ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
   }

   @Override
   public void syncDataStructToGUI() {
      if (!(navModel.getFlightParameters() instanceof FPDME))
         return;
      
      ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FPDME) (navModel.getFlightParameters())).getFinalApproachFixNMI());
      ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("nmi");
      ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
   }

   @Override
   public void initializeDataStructWithGUI() {
      // The verifier must be installed before the next line, which reads it back from the
      // component to set its default unit.
      comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) comp));
      ((NAVAIDInputVerifier) comp.getInputVerifier()).setDefaultUnitForThisVerifier("nmi");
      syncDataStructToGUI();
   }
}
