/*
 * Binds one text field to the normalized amplitude of the array-element-pattern entry currently
 * selected in a list, and the list's selected index also serves as the index into the view's
 * AEPEntries. A numeric verifier with six decimal places sits between the field and the data.
 * Values reach the entry only through the verifier's last valid value, and loading an entry sets
 * that value and restores the field from it. After a write, the view refreshes the matching list
 * element.
 */
package selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement;

import GUI.NAVAIDNumericInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 *
 * CLAEPAmplitudeNorm is a GUI <--> DataStructure Controller class for handling
 * the amplitudes associated with an Array Element Pattern.
 * 
 */
public class CLAEPAmplitudeNorm extends CTRL
{
   protected JList list = null;

   /**
    * comp must be a JTextField, because both the verifier setup and actionPerformed cast it.
    */
   public CLAEPAmplitudeNorm(JComponent comp, NPPM navModel, JList traceList  )
   {
       this.comp = comp;
       this.navModel = navModel;
       list = traceList;
       this.initializeDataStructWithGUI();
       this.comp.addFocusListener(this);
   }


   @Override
   public void actionPerformed( ActionEvent e)
   {
     JTextField txt = (JTextField)comp;
     // Only input the verifier accepts is written; rejected text leaves the entry unchanged.
     if( txt.getInputVerifier().shouldYieldFocus( txt ) )
     {
       syncGUItoDataStruct();
     }
   }

   @Override
   public void syncGUItoDataStruct()
   {
       int i = list.getSelectedIndex();
       // getSelectedIndex returns -1 when nothing is selected, so nothing is written.
       if( i < 0 ) 
          return;

       double val = ( (NAVAIDNumericInputVerifier) comp.getInputVerifier() ).getLastValidValue();
       SELVINIAApp.getSELVINIAView().AEPEntries.get( i ).setAmplitudeNorm( val );      
       //keep the list element in sync with the updated entry
       ( (SELVINIAView) SELVINIAApp.getApplication().getMainView() ).syncAEPListElementWithUpdatedAEPEntry( i, list );
   }

   @Override
   public void syncDataStructToGUI()
   {
      int i = list.getSelectedIndex();
      // Also returns when the entry list is empty, leaving the field as it is.
      if( i < 0 || SELVINIAApp.getSELVINIAView().AEPEntries.size() == 0 ) 
      {
            return; 
      }
      ( (NAVAIDNumericInputVerifier)comp.getInputVerifier() ).setLastValidValue( SELVINIAApp.getSELVINIAView().AEPEntries.get( i ).getAmplitudeNorm() );
      ( (NAVAIDNumericInputVerifier)comp.getInputVerifier() ).setLastValidUnit( "" );
      ( (NAVAIDNumericInputVerifier)comp.getInputVerifier() ).restoreInputToLastValidValue();
   }

   @Override
   public void initializeDataStructWithGUI()
   {
      // The verifier is installed before the first sync, because that sync casts and calls
      // comp.getInputVerifier().
      NAVAIDNumericInputVerifier verifier = new NAVAIDNumericInputVerifier( (JTextField)comp );
      verifier.setNumDecimalPlaces( 6 );
      comp.setInputVerifier( verifier );
      this.syncDataStructToGUI( );
   }
}
