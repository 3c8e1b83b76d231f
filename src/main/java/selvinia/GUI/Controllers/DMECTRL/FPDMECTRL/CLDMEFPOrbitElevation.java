/*
 * Binds a text field to the orbit elevation of FPDMEFlightOrbit flight parameters, kept in feet.
 * Accepted input is converted to feet, stored and reported to the main view. The reverse sync
 * displays the stored value in feet. Both sync methods return at once for any other flight
 * parameter type.
 */
package selvinia.GUI.Controllers.DMECTRL.FPDMECTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPDMEFlightOrbit;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEFPOrbitElevation extends CTRL
{

   public CLDMEFPOrbitElevation(JComponent comp, NPPM navModel) {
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
      // With any other flight parameter type the input is ignored and the view is not told.
      if (!(navModel.getFlightParameters() instanceof FPDMEFlightOrbit))
         return;
      
      double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
      String u = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();
      // For example, 0.5 nmi entered is stored as about 3038 ft.
      double valFt = AftrUnits.convertLengthValue(val, u, "ft");
      ((FPDMEFlightOrbit) (navModel.getFlightParameters())).setElevationFt(valFt);
      ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
   }

   @Override
   public void syncDataStructToGUI() {
      if (!(navModel.getFlightParameters() instanceof FPDMEFlightOrbit))
         return;
      
      ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FPDMEFlightOrbit) (navModel.getFlightParameters())).getElevationFT());
      ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("ft");
      ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
   }

   @Override
   public void initializeDataStructWithGUI() {
      // The verifier is given its default unit of ft before it is attached. It must be attached
      // before syncDataStructToGUI, which reads it from the component.
      NAVAIDInputVerifier v = new NAVAIDInputVerifier((JTextField)comp);
      v.setDefaultUnitForThisVerifier("ft");
      comp.setInputVerifier(v);
      syncDataStructToGUI();
   }
}
