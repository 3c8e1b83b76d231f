/*
 * Axis verifier for angles in degrees or radians. Input text is split into a number and the
 * longest degree or radian alias it contains; the number is converted into the last valid unit and
 * written back rounded. convertAngle switches the field to a new unit by converting the current
 * text and updating lastValidValue and lastValidUnit together.
 */
package selvinia.DataStructures.GraphPTS.Verifiers;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTextField;

/***********************************************************************
 * This is an input verifier used for angular units
 **********************************************************************/
public class InputVerifierAxesAngle extends InputVerifierAxes{
	public InputVerifierAxesAngle(JTextField txt) {
		super(txt);
	}

	/**************************************************
	 * Sets the text of the input field
	 *************************************************/
	@Override
	public void setTextFieldText(double val, String unit){
		// Converts from the typed unit into the field's current unit, so the field keeps showing
		// one unit whatever was typed.
		double newVal = AftrUnits.convertAngleValue(val, unit, this.lastValidUnit);
		updateText(newVal);
	}



	@Override
	public void setLastValidUnit(String unit){
		// The trimmed, lowered alias itself is stored, not its resolved name. A unit that does not
		// resolve to deg or rad is ignored, and the old unit stays.
		String s = unit.trim().toLowerCase();
		if(AftrUnits.resolveAllAliases(s).equals("deg")||
				AftrUnits.resolveAllAliases(s).equals("rad"))
			lastValidUnit =  s;
		else
			System.out.println("INVALID input to setLastValidUnit in InputVerifierAxes '" + s + "'" +
					"Not changing last valid unit...");
	}

	/********************************************
	 *  Gets the units from the input value.
	 *******************************************/
	@Override
	public String getUnitValue(String s) throws Exception{
		//get all the possible aliases
		ArrayList<String> units = new ArrayList<String>();
		units.addAll(Arrays.asList(AftrUnits.DEGREE_ALIASES ));
		units.addAll(Arrays.asList(AftrUnits.RADIAN_ALIASES ));

		//longest aliases first, so the longest match wins
		class MyComparator implements Comparator<String> {
			@Override
			public int compare(String s1, String s2) {
				return s2.length() - s1.length();
			}
		}
		Collections.sort(units, new MyComparator());

		// A substring test on the lowered input; because of the sort, the first hit is the longest
		// alias present.
		for(int i = 0; i < units.size(); i++)
			if(s.toLowerCase().contains(units.get(i)))
				return units.get(i);

		// Text with no alias gets the default angle unit rather than an empty string.
		return AftrUnits.getDefaultAngleUnit();
	}

	public boolean convertAngle(String newUnit){
		newUnit = newUnit.trim().toLowerCase();
		// The new unit is stored in its resolved form, whereas setLastValidUnit stores the alias
		// as typed.
		newUnit = AftrUnits.resolveAllAliases(newUnit);

		String s = txtField.getText();
		try{
			Double v = getNumericValue(s);
			String unit = getUnitValue( s );
			if( unit.length() == 0) unit = lastValidUnit;

			double newVal = AftrUnits.convertAngleValue(v, unit, newUnit);
			newVal = NAVAIDUtil.roundToXDecimalPoints(newVal, AftrUnits.getDefaultNumDecimalPlaces());
			// Value and unit change together, and only after conversion and rounding succeed. On
			// an exception the stack trace is printed, false is returned, and both stay as they
			// were.
			lastValidValue = newVal;
			lastValidUnit = newUnit;
			System.out.println("Converting old value of " + v +" with old unit " + unit +
					" to new value " + newVal + " with new unit " + newUnit);
			txtField.setText(newVal + " " + newUnit);
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
}
