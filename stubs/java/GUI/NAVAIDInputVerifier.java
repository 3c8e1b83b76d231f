package GUI;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.awt.Color;
import java.awt.Toolkit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Stand-in for the maker's shared library (GUI.NAVAIDInputVerifier), written from
 * the project's callers: verifies a text field holding a number and an optional
 * unit (lengths by default, "10", "10 ft", "3.5 m", "2 nmi"), keeps the last valid
 * value and unit, shows a typed value in the field's current unit, and on bad
 * input beeps, colours the field red and restores the last valid text.
 */
public class NAVAIDInputVerifier extends InputVerifier {

	protected static final Color INVALID_COLOR = new Color(255, 160, 160);
	protected static final Pattern NUMBER = Pattern.compile("^\\s*[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?");

	/** Most recent valid value, in lastValidUnit. */
	protected double lastValidValue = 0.0;
	protected String lastValidUnit = AftrUnits.getDefaultLengthUnit();
	protected String defaultUnit = AftrUnits.getDefaultLengthUnit();
	protected int numDecimalPlaces = AftrUnits.getDefaultNumDecimalPlaces();
	/** Text field whose values are verified, restored and shown. */
	protected JTextField txtField = null;

	public NAVAIDInputVerifier() {
	}

	public NAVAIDInputVerifier(JTextField txt) {
		txtField = txt;
	}

	public void setVerifierJTextField(JTextField txtField) {
		this.txtField = txtField;
	}

	public double getLastValidValue() {
		return lastValidValue;
	}

	public void setLastValidValue(double val) {
		lastValidValue = val;
	}

	public String getLastValidUnit() {
		return lastValidUnit;
	}

	public void setLastValidUnit(String unit) {
		lastValidUnit = unit == null ? "" : unit.trim();
	}

	/** The unit a value typed without a unit is taken to be in. */
	public void setDefaultUnitForThisVerifier(String unit) {
		defaultUnit = unit;
		lastValidUnit = unit;
	}

	public int getNumDecimalPlaces() {
		return numDecimalPlaces;
	}

	public void setNumDecimalPlaces(int numDecimalPlaces) {
		this.numDecimalPlaces = numDecimalPlaces;
	}

	public String getTextFieldText() {
		return txtField == null ? "" : txtField.getText();
	}

	/**
	 * Shows the value given in the unit, converted to the field's current unit
	 * when the two are alike (else the field takes the new unit); an empty unit
	 * means the field's current unit.
	 */
	public void setTextFieldText(double val, String unit) {
		if (unit == null || unit.trim().isEmpty())
			unit = lastValidUnit;
		Double conv = lastValidUnit.isEmpty() ? null : AftrUnits.convert(val, unit, lastValidUnit);
		if (conv != null) {
			val = conv;
		} else {
			lastValidUnit = unit.trim();
		}
		lastValidValue = NAVAIDUtil.roundToXDecimalPoints(val, getNumDecimalPlaces());
		if (txtField != null)
			txtField.setText(lastValidUnit.isEmpty() ? Double.toString(lastValidValue) : lastValidValue + " " + lastValidUnit);
	}

	public void restoreInputToLastValidValue() {
		setTextFieldText(lastValidValue, lastValidUnit);
	}

	/** The leading number of the text ("" gives 0); throws if there is none. */
	public double getNumericValue(String s) throws Exception {
		if (s.trim().isEmpty())
			return 0.0;
		Matcher m = NUMBER.matcher(s.replace(',', '.'));
		if (!m.find())
			throw new Exception("Invalid input to text box '" + s + "'");
		return Double.parseDouble(m.group().trim());
	}

	/**
	 * The canonical unit written after the number ("" if none); throws if the text
	 * there is no unit of the same kind as the verifier's default unit.
	 */
	public String getUnitValue(String s) throws Exception {
		Matcher m = NUMBER.matcher(s.replace(',', '.'));
		String rest = m.find() ? s.substring(m.end()).trim() : s.trim();
		if (rest.isEmpty())
			return "";
		String unit = AftrUnits.resolveAllAliases(rest);
		String dim = AftrUnits.getDimension(unit);
		if (dim == null || (AftrUnits.getDimension(defaultUnit) != null && !dim.equals(AftrUnits.getDimension(defaultUnit))))
			throw new Exception("Invalid unit qualifier '" + rest + "'");
		return unit;
	}

	protected boolean checkField(JComponent comp, boolean changeIt) {
		String s = ((JTextField) comp).getText();
		try {
			double v = getNumericValue(s);
			String unit = getUnitValue(s);
			if (changeIt)
				setTextFieldText(v, unit);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public boolean verify(JComponent comp) {
		return checkField(comp, false);
	}

	/** Takes the field's (valid) text as the new last valid value. */
	public void commitNewValue(JComponent comp) {
		checkField(comp, true);
		comp.setBackground(UIManager.getColor("TextField.background"));
	}

	@Override
	public boolean shouldYieldFocus(JComponent comp) {
		if (verify(comp)) {
			commitNewValue(comp);
			return true;
		}
		Toolkit.getDefaultToolkit().beep();
		JTextField txt = (JTextField) comp;
		txt.setBackground(INVALID_COLOR);
		restoreInputToLastValidValue();
		txt.selectAll();
		txt.requestFocusInWindow();
		return false;
	}
}
