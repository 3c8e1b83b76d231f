package selvinia.GUI.Controllers;

import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * Controller for the glideslope array editor's frequency dropdown. Items are Double values in MHz,
 * so the selection is used without any text parsing.
 */
public class CLAAEDGsFreq extends CTRL
{
public CLAAEDGsFreq (JComponent comp, NPPM navModel)
   {
   super (comp, navModel);
   }

@Override
public void actionPerformed (ActionEvent e)
   {
   //don't do tricks to convert input pattern; the items are stored as doubles in a dropdown.  
   
   //force selected unit to w -- so we're always using w as the input unit to the aaed arrays
   String oldVal = ((SELVINIAView) (SELVINIAApp.getApplication().getMainView())).getArrayEditorGlideslope().
      getAAEDGlideslopeArrayUnit();
   ((SELVINIAView) (SELVINIAApp.getApplication().getMainView())).getArrayEditorGlideslope().
      setAAEDGlideslopeArrayUnit("w");
   
   //sync to data
   this.syncGUItoDataStruct();
   
   //update all controllers subscribed to this modification.  
   this.notifySubscripedControllers (e);
   //restore unit
   ((SELVINIAView) (SELVINIAApp.getApplication().getMainView())).getArrayEditorGlideslope().
      setAAEDGlideslopeArrayUnit(oldVal);
   }

/**
 * The selected Double goes straight into the glideslope array editor's model as MHz.
 */
@Override
public void syncGUItoDataStruct ()
   {
   Double freq = (Double) ((JComboBox) comp).getSelectedItem();
   SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.setFrequencyInMhz(freq, true);
   }

@Override
public void syncDataStructToGUI ()
   {
   //ASSUMES comp ALREADY VALID - THIS ROUTINE SIMPLY COPIES DATA FROM MODEL TO COMPONENT.  
   double freq = SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getFrequencyInMhz();
   
   //refresh the combo box options
   ((JComboBox) comp).setModel(new DefaultComboBoxModel<> (FIGlideslope.getAllValidFrequenciesStatic().toArray()));   
   
   //update the selected item
   Object[] freqList = FIGlideslope.getAllValidFrequenciesStatic().toArray();
   // Index 0 is the fallback when the stored frequency matches no entry in the valid list.
   int selectedIndex = 0;
   for (int i=0;i<freqList.length;i++)
      {
      double d = (Double) freqList[i];
      // Doubles are compared within 0.0001 MHz, not exactly, so a stored value that differs only
      // by rounding still selects its entry.
      if (Math.abs (freq-d) < 0.0001)
         {
         selectedIndex = i;
         break;
         }
      }
   ((JComboBox) comp).setSelectedIndex(selectedIndex);
   }

@Override
public void initializeDataStructWithGUI ()
   {
   // A default glideslope model is built only to read its valid frequency list and its default
   // frequency.
   NPPMGlideslope model = null;
   try {model = NPPMGlideslope.New();}catch (Exception e)
      {
      System.out.println ("Failed to create an NPPMGlideslope");
      e.printStackTrace();
      }
   
   //update the combo box options
   ((JComboBox) comp).setModel(new DefaultComboBoxModel<> (
      ((FILocalizerOrGlideslope) model.getFacilityInfo()).getAllValidFrequencies().toArray()));
   
   //update the selected item
   Object[] freqList = ((FILocalizerOrGlideslope) model.getFacilityInfo()).getAllValidFrequencies().toArray();
   double freq = ((FILocalizerOrGlideslope) model.getFacilityInfo()).getDefaultFrequencyMhz();
   int selectedIndex = 0;
   for (int i=0;i<freqList.length;i++)
      {
      double d = (Double) freqList[i];
      if (Math.abs (freq-d) < 0.0001)
         {
         selectedIndex = i;
         break;
         }
      }
   ((JComboBox) comp).setSelectedIndex(selectedIndex);
   // Read back from the box so the model gets the exact list value, or the first entry when the
   // default was not found.
   freq = (Double) ((JComboBox) comp).getSelectedItem();
   SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.setFrequencyInMhz(freq, true);
   }
}
