/*
 * Edits the y coordinate of the datum position held by FPDME flight parameters. Accepted input is
 * converted to feet, placed into the current position vector, stored and reported to the main
 * view. The field shows the stored y in feet. Neither sync method acts for other flight parameter
 * types.
 */
package selvinia.GUI.Controllers.DMECTRL.FPDMECTRL;

import GUI.NAVAIDInputVerifier;

import Geom.Vec3;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLDMEFPDatumPosY extends CTRL
{
   public CLDMEFPDatumPosY(JComponent comp, NPPM navModel) {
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
      // The input is ignored, with no view notification, unless the flight parameters are FPDME.
      if (!(navModel.getFlightParameters() instanceof FPDME))
         return;
      
      double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
      String u = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();
      // The value is converted from the verifier's recorded unit to feet. For example, 0.5 nmi
      // gives about 3038 ft.
      double valFt = AftrUnits.convertLengthValue(val, u, "ft");
      Vec3 pos = ((FPDME) (navModel.getFlightParameters())).getDatumPosFt();
      // Only y is replaced. x and z keep their current values when the vector is written back.
      pos.y = valFt;
      ((FPDME) (navModel.getFlightParameters())).setDatumPosFt(pos);
      ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
   }

   @Override
   public void syncDataStructToGUI() {
      if (!(navModel.getFlightParameters() instanceof FPDME))
         return;
      
      ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FPDME) (navModel.getFlightParameters())).getDatumPosFt().y);
      ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("ft");
      ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
   }

   @Override
   public void initializeDataStructWithGUI() {
      // The verifier is attached before the sync because the sync fetches it from the component
      // and casts it.
      comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) (comp)));
      syncDataStructToGUI();
   }
}
