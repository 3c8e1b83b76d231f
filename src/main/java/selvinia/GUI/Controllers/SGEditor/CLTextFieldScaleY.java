/*
 * Binds the Y-scale length field of a pull-from-image panel. It converts a valid entry from the
 * field's unit to meters for the panel, and redisplays the panel's length, computed as meters per
 * pixel times pixel count, in meters.
 */
package selvinia.GUI.Controllers.SGEditor;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.GUI.CTRL;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImage;

public class CLTextFieldScaleY extends CTRL
{
   PanelPullFromImage parent;
   public CLTextFieldScaleY(JComponent comp, PanelPullFromImage parent)
   {
      // No verifier is installed here; the field must already carry a NAVAIDInputVerifier.
      super( comp, null );
      this.parent = parent;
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
      double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue(); //in lastValidUnit units
      val = AftrUnits.convert(val, 
            ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidUnit(), "m");
      // Unlike the X field, this never mirrors the value to X, even with the aspect ratio locked.
      parent.updateScaleYGivenLengthInMeters( val );
   }

   @Override
   public void syncDataStructToGUI()
   {
      // Example: 0.25 m per pixel times 800 pixels displays 200 m.
      double valueToDisplay =  parent.getScaleYPerPixelInMeters()*parent.getScaleYPixels();
      ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(valueToDisplay);
      ((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidUnit("m");
      ((NAVAIDInputVerifier)comp.getInputVerifier()).restoreInputToLastValidValue();
   }

   @Override
   public void initializeDataStructWithGUI()
   {
   }

}
