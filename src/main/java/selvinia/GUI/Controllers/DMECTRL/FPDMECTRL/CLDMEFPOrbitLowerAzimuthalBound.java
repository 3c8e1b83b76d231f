/*
 * Binds a text field to the lower azimuth bound, in degrees, of FPDMEFlightOrbit flight
 * parameters. Accepted input is stored and reported to the main view. syncDataStructToGUI writes
 * the stored degrees back into the field through a degree verifier. Neither sync method acts when
 * the flight parameters are of another type.
 */
package selvinia.GUI.Controllers.DMECTRL.FPDMECTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPDMEFlightOrbit;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEFPOrbitLowerAzimuthalBound extends CTRL
{

   public CLDMEFPOrbitLowerAzimuthalBound(JComponent comp, NPPM navModel) {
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
      // For any other flight parameter type the input is dropped and the view is not notified.
      if (!(navModel.getFlightParameters() instanceof FPDMEFlightOrbit))
         return;
      
      // The value is stored as read, with no unit conversion and without consulting the last valid
      // unit, unlike the length controllers.
      double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
      ((FPDMEFlightOrbit) (navModel.getFlightParameters())).setLowAzimuthDeg(val);
      ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
   }

   @Override
   public void syncDataStructToGUI() {
      if (!(navModel.getFlightParameters() instanceof FPDMEFlightOrbit))
         return;
      
      ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).setLastValidValue(((FPDMEFlightOrbit) (navModel.getFlightParameters())).getLowAzimuthDeg());
      ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).setLastValidUnit("deg");
      ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
   }

   @Override
   public void initializeDataStructWithGUI() {
      // This is installed before syncDataStructToGUI, which casts the component's verifier to
      // SELVINIADegreeInputVerifier.
      comp.setInputVerifier(new SELVINIADegreeInputVerifier((JTextField) (comp)));
      syncDataStructToGUI();
   }
}
