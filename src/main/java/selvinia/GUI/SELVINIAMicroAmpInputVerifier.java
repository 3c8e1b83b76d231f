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
 * Input verifier for use in the GUI; keeps last valid input value in case
 * the input gets mangled
 */
public class SELVINIAMicroAmpInputVerifier
        extends NAVAIDInputVerifier {

    public SELVINIAMicroAmpInputVerifier
        (JTextField txt) {
        super(txt);
        // Starts with "uA" as the last valid unit.
        this.lastValidUnit = "uA";
    }

    public SELVINIAMicroAmpInputVerifier() {
        this.lastValidUnit = "uA";
    }

    public void setLastValidValue(double val) {
        this.lastValidValue = val;
    }


    public void setLastValidUnit(String unit) {
        // The comparisons run after lower-casing, so only "u" or "ua" can be stored.
        String s = unit.trim().toLowerCase();
        if (s.equals("u") || s.equals("uA") || s.equals("ua")) {
            this.lastValidUnit = s;
        }
    }


    public void setTextFieldText(double val, String unit) {
        // The unit argument is ignored. The rounded value becomes the last valid value and is
        // shown with the default amp unit.
        double valDefault = NAVAIDUtil.roundToXDecimalPoints
            (val, this.getNumDecimalPlaces());
        this.lastValidValue = valDefault;
        this.lastValidUnit = "uA";
        this.txtField.setText(valDefault + " " + AftrUnits.getDefaultAmpUnit());
    }

    /**
     * Valid values for the input format include:
     * c1. + is optional, if present it has to be first non-whitespace char
     * c2. - is optional, (only one of +- allowed), if present
     * it has to be first non-whitespace char [spaces between - and #
     * not correct]
     * c3. assumes '.' is decimal point; ',' is treated as '.'
     * c4. leading spaces are automatically ignored for input
     * c5. trailing spaces are automatically ignored for input
     * 1.0 : VALID
     * 0001.0 : VALID
     * 0001 : VALID
     * 1 : VALID
     * 1. : VALID
     * .1 : VALID (leading zeros implied...
     * +.1 : VALID
     * -.1 : VALID
     * -1.3 : VALID
     * Further rules:
     * f1: Allow values to include commas or decimal points as separators,
     * no intent to separate out thousands for now: so equivalent
     * to European/South American input delimiters
     *
     * @param s Raw input
     * @return - the numeric value of the input string when set to type
     * double; 0.0 for empty input
     *
     *  Throws exception on failure
     */
    public double getNumericValue(String s)
            throws Exception {
        try {
            // Only the exact empty string maps to 0.0. Whitespace-only input trims to empty and
            // throws below.
            if (s.equals("")) {
                return 0.0;
            }
            String str = s.trim().replace(",", ".");
            Pattern pattern = Pattern.compile
                    ("^\\s*[-+]?([0-9]*\\.[0-9]+|[0-9]+)", Pattern.CASE_INSENSITIVE);
            Matcher m = pattern.matcher(str);
            // With no leading number, m.start() throws and the catch rethrows. "ua 5" fails this
            // way.
            m.find();
            int start = m.start();
            int len = m.end();

            String numericVal = str.substring(start, len);
            numericVal = numericVal.trim();
            double val = OUNPPMUtil.parseDouble(numericVal);
            // Only the dot count is checked here. Text after the number, digits included, is not,
            // so "23 5 ua" parses as 23.0.
            if (str.indexOf('.') != str.lastIndexOf('.')) {
                throw
                        (
                                new Exception("Too many '.' or ',' in input; expects a maximum of only one of either")
                        );
            }

            return val;
        } catch (Exception e) {
            System.out.println("Invalid input to text box '" + s + "'");
            throw (e);
        }
    }


    /**
     * Valid unit values for input include:
     * p1: the units have to come after the numeric value
     *    (slightly more convenient for users and programmer?)
     * p2: THE MAY EITHER BE ISOLATED FROM THE NUMERIC VALUE BY SPACES,
     * OR NOT: SO ' 23ua' is OK and ' 23 ua' is OK
     * p3: Case does not matter: 'UA' = 'ua' for example
     *
     * @param s Input string to get units from
     * @return - "ua" if a micro amp unit was given, empty string if no unit
     * was given
     *
     * Throws exception on failure
     */
    public String getUnitValue(String s)
            throws Exception {
        try {
            // Only "ua", in any case, is recognised. A lone "u" or "a" counts as no unit and
            // returns "".
            Pattern pattern = Pattern.compile
                    ("ua", Pattern.CASE_INSENSITIVE);
            Matcher m = pattern.matcher(s);
            if (!m.find()) {
                return ""; //no unit given
            }
            int start = m.start();
            int len = m.end();

            String unit = s.substring(start, len);
            unit = unit.trim().toLowerCase();


            //a second unit qualifier is not allowed
            if (m.find()) {
                // A second "ua" anywhere lands here. For example, "3 uaua" throws.
                throw
                        (
                                new Exception("Invalid unit qualifier, must be only 'u', 'ua', 'a' for micro amp (case insensitive)")
                        );
            }

            // Returns lower-case "ua", while setTextFieldText stores "uA".
            return "ua";
        } catch (Exception e) {
            System.out.println("Invalid unit qualifier in SELVINIAMicroAmpInputVerifier::getUnitValue...");
            throw (e);
        }
    }

    public static void main(String[] args) {
        ArrayList<String> input = new ArrayList<String>();
        input.add("  23.0 f");

        try {
            for (int i = 0; i < input.size(); i++) {
                NAVAIDInputVerifier v = new SELVINIADegreeInputVerifier(null);
                double numericVal = v.getNumericValue(input.get(i));
                String unit = v.getUnitValue(input.get(i));
                System.out.println("PASSED on input " + i + " '" + numericVal + "' '" + unit + "'");
            }
        } catch (Exception e) {
            System.out.println("Failed to verify input" + e.toString());
            e.printStackTrace();
        }
    }
}
