/*
 * Parses and formats decibel values in text fields for the shared input-verifier base.
 * getNumericValue takes the leading signed decimal number. getUnitValue reports "dB" when exactly
 * one d or dB qualifier appears and "" when none does. setTextFieldText rounds a value and writes
 * it back with the default decibel unit. Both constructors start lastValidUnit at "dB", and
 * setLastValidUnit accepts only 'd' or 'db'.
 */
package selvinia.GUI;

import Base.NAVAIDUtil;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;

import selvinia.OUNPPMUtil;

/**
 * Used for ensuring the user is entering valid values into the text boxes for
 * known units of Decibels
 * 
 */
public class SELVINIADecibelInputVerifier extends NAVAIDInputVerifier
{

   public SELVINIADecibelInputVerifier(JTextField txt)
   {
      super(txt);
      lastValidUnit = "dB";
   }

   public SELVINIADecibelInputVerifier()
   {
      lastValidUnit = "dB";
   }

   @Override
   public void setLastValidValue(double val)
   {
      lastValidValue = val;
   }

   @Override
   public void setLastValidUnit(String unit)
   {
      // Lowercased first, so an accepted unit is stored as "d" or "db"; any other text leaves the
      // previous unit unchanged.
      unit = unit.trim().toLowerCase();
      if (unit.equals("d") || unit.equals("db"))
      {
         lastValidUnit = unit;
      }
   }

   @Override
   public void setTextFieldText(double val, String unit)
   {
      // The unit argument is ignored and val is taken to be in decibels already; with two decimal
      // places, 3.14159 is stored and shown as 3.14.
      double valDefault = NAVAIDUtil.roundToXDecimalPoints(val, this.getNumDecimalPlaces());
      lastValidValue = valDefault;
      lastValidUnit = "dB";// store the input
      txtField.setText(valDefault + " " + AftrUnits.getDefaultDecibelUnit());
   }

   @Override
   public double getNumericValue(String text) throws Exception
   {
      try
      {
         // Only the exact empty string maps to 0. Whitespace-only text trims to "", find matches
         // nothing, and matcher.start throws; that exception is rethrown.
         if (text.equals(""))
         {
            return 0;
         }

         // Commas become dots, so "1,5 dB" reads as 1.5.
         String trimmed = text.trim().replace(",", ".");
         Pattern pattern = Pattern.compile("^\\s*[-+]?([0-9]*\\.[0-9]+|[0-9]+)", Pattern.CASE_INSENSITIVE);
         Matcher matcher = pattern.matcher(trimmed);
         matcher.find();
         int start = matcher.start();
         int end = matcher.end();
         String numericVal = trimmed.substring(start, end);
         numericVal = numericVal.trim();
         double val = OUNPPMUtil.parseDouble(numericVal);
         // The dot count rejects input such as "1.2.3", where the first match is "1.2" but two
         // dots remain.
         if (matcher.find() || trimmed.indexOf('.') != trimmed.lastIndexOf('.'))
         {
            throw new Exception("Too many '.' or ',' in input; expects a maximum of only one of either");
         }
         return val;
      }
      catch (Exception e)
      {
         System.out.println("Invalid input to text box '" + text + "'");
         throw e;
      }
   }

   @Override
   public String getUnitValue(String text) throws Exception
   {
      try
      {
         // Counts case-insensitive d or dB matches anywhere in the text: "23 DB" returns "dB",
         // "23" returns "", and "3 d 4 d" throws.
         Pattern pattern = Pattern.compile("dB|d", Pattern.CASE_INSENSITIVE);
         Matcher matcher = pattern.matcher(text);
         if (matcher.find())
         {
            int start = matcher.start();
            int end = matcher.end();
            String unit = text.substring(start, end);
            unit = unit.trim().toLowerCase();
            if (matcher.find())
            {
               // then we have more than one unit qualifier, can't do
               // that
               throw new Exception("Invalid unit qualifier, must be only 'd', 'db' for decibel (case insensitive)");
            }
            else
            {
               // then we found only a valid unit
               return "dB";
            }
         }
         else
         {
            // then we found no valid unit qualifier
            return "";
         }
      }
      catch (Exception e)
      {
         System.out.println("Invalid unit qualifier in SELVINIADecibelInputVerifier::getUnitValue...");
         throw e;
      }
   }

   /**
    * Runs a fixed sample string through a verifier built with a null text field, then prints the
    * parsed number and unit or the failure.
    */
   public static void main(String[] args)
   {
      ArrayList<String> input = new ArrayList<String>();

      String str = "  23.0 f";

      input.add(str);

      try
      {
         for (int i = 0; i < input.size(); i++)
         {
            NAVAIDInputVerifier v = new SELVINIADegreeInputVerifier(null);
            double numericVal = v.getNumericValue(input.get(i));
            String unit = v.getUnitValue(input.get(i));
            System.out.println("PASSED on input " + i + " '" + numericVal + "' '" + unit + "'");
         }

      }
      catch (Exception e)
      {
         System.out.println("Failed to verify input" + e.toString());
         e.printStackTrace();
      }
   }
}
