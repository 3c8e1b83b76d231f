package selvinia.GUI.Controllers;

import Base.NAVAIDUtil;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * Controller for the clearance course width field in degrees. Every sync does nothing unless the
 * localizer antenna array has a clearance array.
 */
public class CLAntennaClrWidth extends CTRL
{
public CLAntennaClrWidth (JComponent comp, NPPM navModel)
   {
   super (comp, navModel);
   }

@Override
public void actionPerformed (ActionEvent e)
   {
   // Disabled fields are ignored, and the model is only written once the verifier accepts the
   // text.
   if (comp.isEnabled())
      {
      JTextField txt = (JTextField) comp;
      if (txt.getInputVerifier().shouldYieldFocus(txt))
         {this.syncGUItoDataStruct();}
      }
   }

@Override
public void syncGUItoDataStruct ()
   {
   //ASSUMES comp ALREADY VALID - THIS ROUTINE SIMPLY COPIES DATA FROM COMPONENT CELL TO BACKING NPPM MODEL
   if (((FILocalizer) navModel.getFacilityInfo()).getAntennaArray().hasClearanceArray())
      {
      // The verifier's last accepted value is used, so rejected text left in the field never
      // reaches the model.
      double val = ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).getLastValidValue();
      ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).getLastValidUnit();
      ((FILocalizer) navModel.getFacilityInfo()).getAntennaArray().getAADataClearance().
         setClearanceWidthDeg(val);
      
      //update the entire program knowing that a pertinent datastructure has been modified.  
      ((SELVINIAView) (SELVINIAApp.getApplication().getMainView())).onNPPMParameterModified(this);
      
      //adjust existing traces to the new value
      adjustTraces();
      }
   }

@Override
public void syncDataStructToGUI ()
   {
   // The unit is forced to "deg" to match the stored number. This also runs the trace prompt
   // unless a file is loading.
   if (((FILocalizer) navModel.getFacilityInfo()).getAntennaArray().hasClearanceArray())
      {
      ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).setLastValidValue (
         ((FILocalizer) navModel.getFacilityInfo()).getAntennaArray().getAADataClearance().getClearanceWidthDeg());
      ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).setLastValidUnit ("deg");
      ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
      
      //adjust existing traces to the new value
      adjustTraces();
      }
   }

/**
 * The verifier must be installed before syncDataStructToGUI, which reads and writes the value
 * through it.
 */
@Override
public void initializeDataStructWithGUI ()
   {
   comp.setInputVerifier(new SELVINIADegreeInputVerifier ((JTextField) comp));
   syncDataStructToGUI();
   }

/**
 * Offers to copy the new width into every existing trace. The question is asked at most once per
 * call, at the first trace whose value differs.
 */
private void adjustTraces ()
   {
   //adjust existing traces to the new value
   
   //Display a dialog box (only at the first mismatch) asking whether to replace the existing traces' value...
   double val = ((SELVINIADegreeInputVerifier) comp.getInputVerifier()).getLastValidValue();
   // With the view's yes-to-all flag set, the prompt is skipped and all traces are overwritten.
   boolean yes = SELVINIAApp.getSELVINIAView().iterateArrayYesToAll;
   //if this is part of loading from file, do not ask...
   if (SELVINIAApp.getSELVINIAView().bypassStateUpdateDuringLoading == false)
      {
      if (!yes)
         {
         for (int i=0;i<navModel.getTraces().size();i++)
            {
            double x = ((PreTraceLocalizerOrGlideslope) navModel.getTraces().get(i)).getClrCourseWidth();
            // Traces whose width already matches by isZeroDiff never trigger the dialog.
            if (!NAVAIDUtil.isZeroDiff(x,val))
               {
               Object[] options = {"Yes","No"};
               int n = JOptionPane.showOptionDialog
                  (null, "At least one existing trace has a different Course Width value.  Replace existing traces?",
                  "Replace Traces", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
               if (n == JOptionPane.YES_OPTION)
                  {yes=true;}
               // Stop at the first mismatch whatever the answer, so the dialog shows only once.
               break;
               }
            }
         }
      }
   // During file loading without yes-to-all, yes stays false and the traces are left as they are.
   if (yes)
      {
      for (int j=0;j<navModel.getTraces().size();j++)
         {
         ((PreTraceLocalizerOrGlideslope) navModel.getTraces().get(j)).
            setClrCourseWidth(val);
         ((SELVINIAView) (SELVINIAApp.getApplication().getMainView())).
            syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(j);
         }
      ((SELVINIAView) (SELVINIAApp.getApplication().getMainView())).
         syncTraceListEditorWithNavModelForLocalizerOrGlideslope();
      }
   }
}
