package selvinia.GUI;

import Base.NAVAIDUtil;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.JTextField;

import selvinia.SELVINIAApp;

/**
 * Used in the GlideslopeArrayEditor for ensuring the user is entering valid
 * values into the text boxes for position
 * 
 */
public class SELVINIAArrayElementPosInputVerifierGs extends NAVAIDInputVerifier
{

   /**
    * No text field is attached here. lastValidUnit starts as "w" until setTextFieldText stores the
    * glideslope array's unit.
    */
   public SELVINIAArrayElementPosInputVerifierGs()
   {
      lastValidUnit = "w"; // default
   }

   /**
    * Needs the view and its glideslope array editor to exist already, because the field is filled
    * with "0 <array unit>" at construction.
    */
   public SELVINIAArrayElementPosInputVerifierGs(JTextField txt)
   {
      txtField = txt;

      String GlideslopeUnit = SELVINIAApp.getSELVINIAView().getArrayEditorGlideslope().getAAEDGlideslopeArrayUnit();
      txtField.setText("0" +" " + GlideslopeUnit);
   }
   @Override
   public void setVerifierJTextField(JTextField txtField)
   {
      // Attaching a field resets its text to zero in the array's current unit, discarding what it
      // held.
      this.txtField = txtField;

      String GlideslopeUnit = SELVINIAApp.getSELVINIAView().getArrayEditorGlideslope().getAAEDGlideslopeArrayUnit();
      this.txtField.setText("0" +" " + GlideslopeUnit);
   }
   
   /**
    * Converts the value from the given unit into the glideslope array's
    * current unit and shows it. An empty unit is taken to already be the
    * array's current unit.
    */
   @Override
   public void setTextFieldText(double val, String unit)
   {
      String GlideslopeUnit= SELVINIAApp.getSELVINIAView().getArrayEditorGlideslope().getAAEDGlideslopeArrayUnit();
      if(unit.equals(""))
      {
         unit = GlideslopeUnit;
      }
      // The frequency is passed to the conversion in Hz, e.g. 329.15 MHz becomes 3.2915e8.
      double freq = SELVINIAApp.getSELVINIAView().AAEDGlideslopeAA.getFrequencyInMhz();
      freq *= Math.pow(10, 6);
      if(unit == null)
      {
         System.out.println("About to crash.");
      }
      
      double valDefault = AftrUnits.convertLengthValue(val, unit, GlideslopeUnit, freq);
      // Rounded before storing, so lastValidValue matches the text shown.
      valDefault = NAVAIDUtil.roundToXDecimalPoints(valDefault, this.getNumDecimalPlaces());
      this.lastValidValue = valDefault;
      this.lastValidUnit = GlideslopeUnit;// store the input
      txtField.setText(valDefault+" "+GlideslopeUnit);
   }

   @Override
   public String getUnitValue(String value) throws Exception
   {
      try
      {
         // Commas count as decimal points, so "1,5 m" reads as 1.5.
         String trimmed = value.trim().replace(",", ".");
         // Splitting on the leading number leaves an empty first part and the unit text second,
         // e.g. "12.5 m" gives ["", " m"]. A bare number such as "12.5" leaves only empty parts,
         // which split drops, giving length 0. Text without a leading number gives one part. Both
         // of these cases fall back to the array's current unit.
         String[] parts = trimmed.split("^\\s*[-+]?([0-9]*\\.[0-9]+|[0-9]+)");
         if (parts.length == 2)
         {
            String rhs = parts[1].trim();
            String theUnit = Units.AftrUnits.resolveLengthAliases(rhs);
            if (theUnit == null)
            {
               // then this unit was invalid
               ArrayList<String> supportedLenUnits = AftrUnits.getAllLengthAliases();
               String error = "Invalid unit qualifier, must be only )";
               // The message lists every supported alias in quotes, each followed by ", ".
               for (int j = 0; j < supportedLenUnits.size(); j++)
               {
                  error += "'" + supportedLenUnits.get(j) + "'" + ", ";
               }
               throw new Exception(error);
            }
            else
            {
               return theUnit;
            }
         }
         else // cant parse number and unit qualifier just return the array's
            // current unit
            return SELVINIAApp.getSELVINIAView().getArrayEditorGlideslope().getAAEDGlideslopeArrayUnit();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.out.println("Invalid unit qualifier in SELVINIAArrayElementPosInputVerifierGs::getUnitValue...");

         // The same exception reaches the caller after logging.
         throw e;
      }
   }
}
