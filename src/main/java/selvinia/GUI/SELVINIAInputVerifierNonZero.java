/*
 * Generic non-zero check built on the base verifier's parsing: the text must yield a number and a
 * unit without throwing, and the number must not be zero.
 */
package selvinia.GUI;

import Base.NAVAIDUtil;

import GUI.NAVAIDInputVerifier;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Needs a non-zero input to gain focus
 */
public class SELVINIAInputVerifierNonZero
        extends NAVAIDInputVerifier {

    public SELVINIAInputVerifierNonZero
        (JTextField txt) {
        super(txt);
    }

    protected boolean checkField(JComponent comp, boolean changeIt) {
        String s = ( (JTextField) comp).getText();
        try {
            // Any exception from either parse is caught below and turned into false, so a
            // malformed entry never escapes as an error.
            Double v = getNumericValue(s);
            String unit = getUnitValue(s);
            if (NAVAIDUtil.isZero(v)) {
                return false;
            }

            // The field is rewritten only after both checks pass, so a rejected entry leaves the
            // text untouched here.
            if (changeIt) {
                setTextFieldText(v, unit);
            }
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
}
