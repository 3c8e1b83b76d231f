package GUI;

import javax.swing.JTextField;

/**
 * Stand-in for the maker's shared library (GUI.NAVAIDNumericInputVerifier),
 * written from the project's callers: verifies a plain number with no unit
 * (a unit the caller sets is only shown after the number).
 */
public class NAVAIDNumericInputVerifier extends NAVAIDInputVerifier {

	public NAVAIDNumericInputVerifier(JTextField txt) {
		super(txt);
		lastValidUnit = "";
		defaultUnit = "";
	}

	/** "" after a bare number; throws on anything but the field's own unit. */
	@Override
	public String getUnitValue(String s) throws Exception {
		java.util.regex.Matcher m = NUMBER.matcher(s.replace(',', '.'));
		String rest = m.find() ? s.substring(m.end()).trim() : s.trim();
		if (rest.isEmpty() || rest.equalsIgnoreCase(lastValidUnit))
			return "";
		throw new Exception("Invalid input '" + s + "': a number is expected");
	}

	@Override
	public void setTextFieldText(double val, String unit) {
		lastValidValue = Base.NAVAIDUtil.roundToXDecimalPoints(val, getNumDecimalPlaces());
		if (txtField != null)
			txtField.setText(lastValidUnit.isEmpty() ? Double.toString(lastValidValue) : lastValidValue + " " + lastValidUnit);
	}
}
