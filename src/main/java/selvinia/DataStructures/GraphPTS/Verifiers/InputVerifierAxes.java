/*
 * Base verifier for axis text fields. When focus leaves, valid text is committed and focus is
 * released; invalid text causes a beep, the last valid value is restored and selected, and focus
 * is kept. Subclasses supply unit handling through setTextFieldText and getUnitValue, and
 * updateText writes the rounded value with the last valid unit back into the field.
 */
package selvinia.DataStructures.GraphPTS.Verifiers;

import Base.NAVAIDUtil;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.OUNPPMUtil;

public abstract class InputVerifierAxes extends NAVAIDInputVerifier{

	public InputVerifierAxes( JTextField txt) {
		super(txt);
	}

	@Override
	public boolean shouldYieldFocus(JComponent comp) {
		System.out.println("Axes should yeild focus");
		boolean validInput = verify(comp);
		if(validInput == true){
			System.out.println("Returning ture");
			// The value is committed before focus is allowed to leave, so the field never holds
			// uncommitted valid text after focus moves.
			commitNewValue(comp);
			return true;
		}
		else{
			System.out.println("Returning false.");
			Toolkit.getDefaultToolkit().beep();

			JTextField txt = (JTextField) comp;

			// Restoring before selectAll means the highlighted text is the last valid value, not
			// the rejected input.
			restoreInputToLastValidValue()	;
			txt.selectAll();//highlight it
			txt.requestFocusInWindow();//focus it essentially

			return false;
		}
	}

	protected void updateText(double newVal){
		// The value is rounded before it is stored, so lastValidValue matches the number shown in
		// the field.
		newVal = NAVAIDUtil.roundToXDecimalPoints(newVal, AftrUnits.getDefaultNumDecimalPlaces());
		lastValidValue = newVal;
		txtField.setText(newVal + " " + lastValidUnit );
	}

	protected boolean checkField(JComponent comp, boolean changeIt){
		String s = ((JTextField) comp).getText();
		try{

			Double v = getNumericValue(s);
			String unit = getUnitValue(s);
			System.out.println("v: " + v + " unit: " + unit + "*");
			// If the whole string parses as a plain number, the unit found by getUnitValue is
			// discarded and the last valid unit is kept. Typing 12 therefore stays in the current
			// unit.
			boolean unitless = true;
			try{
				OUNPPMUtil.parseDouble(s);
			}catch( Exception e){unitless = false;}

			if(unitless) unit = lastValidUnit;

			// With changeIt false this only validates; any exception from parsing, unit lookup or
			// setTextFieldText returns false.
			if(changeIt) setTextFieldText(v, unit);
			return true;
		}catch(Exception e){
			return false;
		}
	}

}
