package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import javax.swing.JTextField;

/**
 * Input verifier for use in the GUI for velocities (knots by default; also
 * ft/s, m/s, km/h); keeps last valid input value in case the input gets mangled
 */
public class SELVINIAVelocityInputVerifier extends NAVAIDInputVerifier {

   public SELVINIAVelocityInputVerifier
      (JTextField txt) {
      super(txt);
      this.lastValidUnit = "knots";
      this.defaultUnit = "knots";
   }

   public void setLastValidValue (double val) {
      this.lastValidValue = val;
   }

   public void setLastValidUnit (String unit) {
      if ("velocity".equals(AftrUnits.getDimension(unit))) {
         this.lastValidUnit = AftrUnits.resolveAllAliases(unit);
      }
   }

   /**
    * The velocity unit written after the number ("" if none): knots, kts,
    * ft/s, m/s, km/h (case insensitive).
    */
   public String getUnitValue(String s) throws Exception {
      String unit = super.getUnitValue(s);
      if (!unit.equals("") && !"velocity".equals(AftrUnits.getDimension(unit))) {
         throw
           (new Exception("Invalid unit qualifier, must be a velocity such as 'knots', 'ft/s', 'm/s', 'km/h'"));
      }
      return unit;
   }
}
