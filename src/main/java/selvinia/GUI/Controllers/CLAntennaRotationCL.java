/*
 * Mirrors the clearance antenna array's rotation in degrees in a text field checked by a
 * SELVINIADegreeInputVerifier, which initializeDataStructWithGUI installs before the first copy
 * from model to field. An event from the first prerequisite's component, with prerequisites
 * enforced, copies the course array's rotation into the field. Other events under enforcement only
 * ask that prerequisite to fire its default event. In both cases an enabled field that passes
 * verification is stored in the clearance data, and the view is notified.
 */
package selvinia.GUI.Controllers;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLAntennaRotationCL extends CTRL
{
public CLAntennaRotationCL (JComponent comp, NPPM navModel)
   {
   super (comp, navModel);
   }

@Override
public void actionPerformed (ActionEvent e)
   {
   JComponent source = (JComponent) e.getSource();
   JComponent preReq = preReqs.get(0).getJComponent();
   
   if (source == preReq && enforcePrereqs)
      {
      double deg = ((FILocalizer) navModel.getFacilityInfo()).getAntennaArray().getAADataCourse().
         getAntennaRotationDeg();
      // The forced copy writes the default rotation unit, while syncDataStructToGUI sets the unit
      // to "deg"; both go through the same verifier.
      String s = deg + " " + AftrUnits.getDefaultRotationUnit();
      ((JTextField) comp).setText(s);
      //setting text is like user input, so process like user input...
      ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).shouldYieldFocus((JTextField) comp);
      }
   else if (enforcePrereqs)
      { preReqs.get(0).notifySubscripedControllersWithDefaultEvent();}
   
   if (comp.isEnabled())
      {
      JTextField txt = (JTextField) comp;
      if (txt.getInputVerifier().shouldYieldFocus(txt))
         {this.syncGUItoDataStruct();}
      }
   }

/**
 * Reads the verifier's cached last valid value rather than the raw text, so it relies on
 * shouldYieldFocus having just succeeded.
 */
@Override
public void syncGUItoDataStruct ()
   {
   //ASSUMES comp ALREADY VALID - THIS ROUTINE SIMPLY COPIES DATA FROM COMPONENT CELL TO BACKING NPPM MODEL
   double val = ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).getLastValidValue();
   ((FILocalizer) navModel.getFacilityInfo()).getAntennaArray().getAADataClearance().
      setAntennaRotationDeg(val);
   
   //update the entire program knowing that a pertinent datastructure has been modified.  
   ((SELVINIAView) (SELVINIAApp.getApplication().getMainView())).onNPPMParameterModified(this);
   }

@Override
public void syncDataStructToGUI ()
   {
   ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).setLastValidValue (
      ((FILocalizer) navModel.getFacilityInfo()).getAntennaArray().getAADataClearance().
         getAntennaRotationDeg());
   ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).setLastValidUnit ("deg");
   ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
   }

@Override
public void initializeDataStructWithGUI ()
   {
   comp.setInputVerifier(new SELVINIADegreeInputVerifier ((JTextField) comp));
   syncDataStructToGUI();
   }
}
