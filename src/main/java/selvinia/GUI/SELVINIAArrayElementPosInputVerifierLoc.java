package selvinia.GUI;

import Base.NAVAIDUtil;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.JTextField;

import selvinia.SELVINIAApp;

/**
 * Used in the localizer array editor for ensuring the user is entering
 * valid values into the text boxes for position
 * 
 */
public class SELVINIAArrayElementPosInputVerifierLoc extends NAVAIDInputVerifier
{

   /**
    * No field is attached here. lastValidUnit starts as "w" until setTextFieldText stores the
    * localizer array's unit.
    */
   public SELVINIAArrayElementPosInputVerifierLoc()
   {
      lastValidUnit = "w"; // default
   }

   public SELVINIAArrayElementPosInputVerifierLoc(JTextField txt)
   {
      txtField = txt;

      // Needs the view and its localizer array editor to exist at construction.
      String localizerUnit = SELVINIAApp.getSELVINIAView().getArrayEditorLocalizer().getAAEDLocalizerArrayUnit();
      txtField.setText("0" +" " + localizerUnit);
   }
   @Override
   public void setVerifierJTextField(JTextField txtField)
   {
      // Attaching a field resets its text to zero in the array's current unit.
      this.txtField = txtField;

      String localizerUnit = SELVINIAApp.getSELVINIAView().getArrayEditorLocalizer().getAAEDLocalizerArrayUnit();
      this.txtField.setText("0" +" " + localizerUnit);
   }
   
   /**
    * Converts the value from the given unit into the localizer array's
    * current unit and shows it. An empty unit is taken to already be the
    * array's current unit.
    */
   @Override
   public void setTextFieldText(double val, String unit)
   {
      String localizerUnit= SELVINIAApp.getSELVINIAView().getArrayEditorLocalizer().getAAEDLocalizerArrayUnit();
      if(unit.equals(""))
      {
         unit = localizerUnit;
      }
      double freq = SELVINIAApp.getSELVINIAView().AAEDLocalizerAA.getFrequencyInMhz();
      // Passed to the conversion in Hz, e.g. 110.1 MHz becomes 1.101e8.
      freq *= Math.pow(10, 6);
      
      double valDefault = AftrUnits.convertLengthValue(val, unit, localizerUnit, freq);
      // Rounded before storing, so lastValidValue matches the displayed text.
      valDefault = NAVAIDUtil.roundToXDecimalPoints(valDefault, this.getNumDecimalPlaces());
      this.lastValidValue = valDefault;
      this.lastValidUnit = localizerUnit;// store the input
      txtField.setText(valDefault+" "+localizerUnit);
   }

   @Override
   public String getUnitValue(String value) throws Exception
   {
      try
      {
         String trimmed = value.trim().replace(",", ".");
         // "12.5 m" splits into ["", " m"]. A bare number gives no parts, and text with no leading
         // number gives one part. Both fall back to the array's current unit.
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
            return SELVINIAApp.getSELVINIAView().getArrayEditorLocalizer().getAAEDLocalizerArrayUnit();
      }
      catch (Exception e)
      {
         System.out.println("Invalid unit qualifier in SELVINIAArrayElementPosInputVerifierLoc::getUnitValue...");
         throw e;
      }
   }
}
