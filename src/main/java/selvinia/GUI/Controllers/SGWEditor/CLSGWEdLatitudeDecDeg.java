/*
 * Edits the threshold latitude in the facility info of the NPPM model given at construction. A
 * valid entry is written straight into that model, and the main application view is then told that
 * an NPPM parameter changed. Displaying the value reads it back, resets the unit to degrees, and
 * redraws the field with seven decimals.
 */
package selvinia.GUI.Controllers.SGWEditor;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLSGWEdLatitudeDecDeg extends CTRL
{

   public CLSGWEdLatitudeDecDeg( JComponent comp, NPPM navModel )
   {
      // This constructor does not call initializeDataStructWithGUI; that method must run before
      // either sync, because both cast the verifier it installs.
      super(comp, navModel);
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      final JTextField txt = (JTextField)comp;
      if ( txt.getInputVerifier().shouldYieldFocus(txt) )
         syncGUItoDataStruct(); //only when the input is valid
   }

   @Override
   public void syncGUItoDataStruct()
   {
      double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();
      ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit();

      // The entered number is stored as typed, with no range check or unit conversion.
      navModel.getFacilityInfo().getThresholdLatLng().setLatitude(val);

      //notify the main view that an NPPM parameter changed
      ((SELVINIAView)(SELVINIAApp.getApplication().getMainView())).onNPPMParameterModified(this);
   }

   @Override
   public void syncDataStructToGUI()
   {
      // The threshold coordinate is read fresh from the model each time, so the field shows the
      // model's current state.
      double valueToDisplay = navModel.getFacilityInfo().getThresholdLatLng().getLatitude();
      ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(valueToDisplay);
      ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("deg");
      ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
   }

   @Override
   public void initializeDataStructWithGUI()
   {
      final SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier((JTextField) comp);
      verifier.setNumDecimalPlaces(7);
      comp.setInputVerifier(verifier);
      // Fills the field from the model as soon as the verifier exists.
      syncDataStructToGUI();
   }
}
