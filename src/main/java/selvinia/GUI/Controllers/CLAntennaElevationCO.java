package selvinia.GUI.Controllers;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * Controller for the course antenna elevation above threshold. Dependent controllers are notified
 * on every action.
 */
public class CLAntennaElevationCO extends CTRL
{
public CLAntennaElevationCO (JComponent comp, NPPM navModel)
   {
   super (comp, navModel);
   }

@Override
public void actionPerformed (ActionEvent e)
   {
   JTextField txt = (JTextField) comp;
   // Rejected text leaves the model unchanged, but subscribers are still notified below.
   if (txt.getInputVerifier().shouldYieldFocus(txt))
      {this.syncGUItoDataStruct();}
   
   //the course elevation might've changed - cascade the event to all elements that depend on it
   notifySubscripedControllers (e);
   }

@Override
public void syncGUItoDataStruct ()
   {
   //ASSUMES comp ALREADY VALID - THIS ROUTINE SIMPLY COPIES DATA FROM COMPONENT CELL TO BACKING NPPM MODEL
   double val = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
   ((FILocalizer) navModel.getFacilityInfo()).getAntennaArray().getAADataCourse().
      setElevationDifferenceFromThreshold(val);
   
   //update the entire program knowing that a pertinent datastructure has been modified.  
   ((SELVINIAView) (SELVINIAApp.getApplication().getMainView())).onNPPMParameterModified(this);
   }

/**
 * The unit is reset to the default length unit so the restored text matches the stored number.
 */
@Override
public void syncDataStructToGUI ()
   {
   ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue (
      ((FILocalizer) navModel.getFacilityInfo()).getAntennaArray().getAADataCourse().
         getElevationDifferenceFromThreshold());
   ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit (AftrUnits.getDefaultLengthUnit());
   ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
   }

/**
 * The verifier must be installed before syncDataStructToGUI, which works through it.
 */
@Override
public void initializeDataStructWithGUI ()
   {
   comp.setInputVerifier(new NAVAIDInputVerifier ((JTextField) comp));
   syncDataStructToGUI();
   }
}
