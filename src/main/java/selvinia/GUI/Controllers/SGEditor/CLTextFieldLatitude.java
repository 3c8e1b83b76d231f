/*
 * Binds one latitude text field to one latitude slot of a pull-from-image imagery panel, chosen by
 * a LatLongWhich value. Construction installs a seven-decimal degree verifier and fills the field
 * from the panel. Each valid edit then goes through syncGUItoDataStruct, which clamps the value,
 * rewrites the field if it clamped, and stores the result on the panel.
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

public class CLTextFieldLatitude extends CTRL
{
   private final PanelPullFromImageImagerySelect parent;
   /**
    * Selects which of the panel's latitudes this field edits; it is passed unchanged to every
    * getLatitude and setLatitude call.
    */
   private final LatLongWhich which;

   public CLTextFieldLatitude( JComponent comp, PanelPullFromImageImagerySelect parent, LatLongWhich which)
   {
      super(comp);
      this.parent = parent;
      this.which = which;
      // Must come after the field assignments, because it ends in syncDataStructToGUI, which reads
      // parent and which.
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
      // The casts require the field's verifier to be a NAVAIDInputVerifier.
      double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue(); //in degrees
      
      //clamp to the Web Mercator latitude limits
      if( val > 85.05112878 )
      {
         // Example: typing 90 gives val 85.05112878, and both the verifier's stored value and the
         // visible text are reset to it, so field and panel agree.
         val = 85.05112878;
         ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(val);
         ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
      } else if( val < -85.05112878 )
      {
         val = -85.05112878;
         ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(val);
         ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
      }
      
      // Every valid edit reaches this line, clamped or not, so the panel only ever receives values
      // within plus or minus 85.05112878.
      parent.setLatitude(which, val );  
   }

   @Override
   public void syncDataStructToGUI()
   {
      // The unit is forced to deg below, replacing whatever unit the field showed before.
      double valueToDisplay =  parent.getLatitude(which);  //in degrees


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
      // The verifier has to be installed first, since this sync reads it back through
      // comp.getInputVerifier().
      syncDataStructToGUI();
   }

}
