/*
 * Binds one text field to the end altitude of the flight selected in a list, and keeps that
 * altitude in feet in the model. The constructor installs a length verifier and loads the selected
 * flight's end altitude into the field. When the field fires an action, an accepted entry is
 * converted to feet and stored on the flight, and the flight's entry in the main view is
 * refreshed. Every change is keyed by the list's selected index.
 */
package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLVORFPOrbitalStopAlt extends CTRL
{
   /**
    * Its selected index is the position of the edited flight in the model's flight list, so both
    * must stay in the same order.
    */
   JList list = null;
   public CLVORFPOrbitalStopAlt( JComponent comp, NPPM navModel, JList flightList )
   {
      this.comp = comp;
      this.navModel = navModel;
      this.list = flightList;

      // Installs the verifier and shows the current value before the controller starts listening
      // for focus events.
      this.initializeDataStructWithGUI();
      this.comp.addFocusListener( this);//from super.
   }


   /**
    * Invoked when an action occurs.
    *
    * @param e
    */
   @Override
   public void actionPerformed( ActionEvent e )
   {
      JTextField txt = ( JTextField )comp;
      // Rejected input is not written; subscribers are still notified below.
      if( txt.getInputVerifier().shouldYieldFocus( txt ) )
      {
         this.syncGUItoDataStruct();
      }

      notifySubscripedControllers( e );
   }//end actionPerformed

   @Override
   public void syncGUItoDataStruct()
   {

      int i = list.getSelectedIndex();
      // Without a selection nothing is written. A selected index beyond the model's flights is not
      // guarded against here.
      if( i < 0 )
      {
         return;
      }

      double val = ( ( NAVAIDInputVerifier )comp.getInputVerifier() ).getLastValidValue();
      String u = ( ( NAVAIDInputVerifier )comp.getInputVerifier() ).getLastValidUnit();
      // Any length unit the verifier accepted is normalised to feet; for example, 1 nmi is stored
      // as about 6076 ft.
      val = AftrUnits.convertLengthValue( val, u, "ft" );
      ( ( FPVORFlight )( ( FPVOR )navModel.getFlightParameters() ).getFlights().get( i ) ).setEndAltFT( val );

      //now update the GUI object list
      SELVINIAView v = ( SELVINIAView )( SELVINIAApp.getApplication().getMainView() );
      // Updates the list entry text for this flight after the change.
      v.syncFPVORListElementWithUpdatedFPVORFlight( i );

   }

   @Override
   public void syncDataStructToGUI()
   {

      int i = list.getSelectedIndex();
      // Guards against having no selection and against an empty flight list.
      if( i < 0 || ( ( FPVOR )navModel.getFlightParameters() ).getFlights().size() == 0 )
      {
         return;
      }

      ( ( NAVAIDInputVerifier )comp.getInputVerifier() ).setLastValidValue( ( ( FPVORFlight )( ( FPVOR )navModel.getFlightParameters() ).getFlights().get( i ) ).getEndAltFT() );
      ( ( NAVAIDInputVerifier )comp.getInputVerifier() ).setLastValidUnit( "ft" );
      //next function fills in the text field with the true units formatted double.
      ( ( NAVAIDInputVerifier )comp.getInputVerifier() ).restoreInputToLastValidValue();

   }

   @Override
   public void initializeDataStructWithGUI()
   {
      comp.setInputVerifier( new NAVAIDInputVerifier( ( JTextField )comp ) );
      this.syncDataStructToGUI();
   }

}
