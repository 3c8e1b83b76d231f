/*
 * Binds one longitude text field to one longitude slot of a pull-from-image imagery panel, chosen
 * by a LatLongWhich value. Construction installs a seven-decimal degree verifier and shows the
 * panel's value. A valid edit is clamped to the range from -180 to 180 degrees, written back into
 * the field if it was clamped, and then stored on the panel.
 */
package selvinia.GUI.Controllers.SGEditor;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageImagerySelect;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageImagerySelect.LatLongWhich;

public class CLTextFieldLongitude extends CTRL
{
   private final PanelPullFromImageImagerySelect parent;
   /**
    * Picks which of the panel's longitudes this field reads and writes.
    */
   private final LatLongWhich which;

   public CLTextFieldLongitude( JComponent comp, PanelPullFromImageImagerySelect parent, LatLongWhich which)
   {
      super(comp);
      this.parent = parent;
      this.which = which;
      // Runs only after parent and which are set, because the sync it ends with reads both.
      initializeDataStructWithGUI();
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
      double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue(); //in degrees
      
      // Bounds are inclusive: exactly 180 or -180 passes unchanged. 200 becomes 180 and -181
      // becomes -180, and the text is redrawn to match.
      if( val > 180 )
      {
         val = 180;
         ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(val);
         ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
      } else if( val < -180 )
      {
         val = -180;
         ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(val);
         ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
      }
      
      // The panel always gets a value in the range -180 to 180, in degrees.
      parent.setLongitude(which, val );
   }

   @Override
   public void syncDataStructToGUI()
   {
      double valueToDisplay =  parent.getLongitude(which);  //in degrees

      ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(valueToDisplay);
      ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("deg");
      ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
   }

   @Override
   public void initializeDataStructWithGUI()
   {
      final SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier((JTextField) comp);
      verifier.setNumDecimalPlaces(7);
      // Installing the verifier before the sync matters, since syncDataStructToGUI casts whatever
      // verifier the field holds.
      comp.setInputVerifier(verifier);
      syncDataStructToGUI();
   }

}
