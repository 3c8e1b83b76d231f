/*
 * Axis verifier for course-width values in degrees or microamps. Conversions between the two use
 * the course width of the facility currently held by the application view, which must be an
 * FILocalizerOrGlideslope. Text is split into a number and the longest matching alias, converted
 * into the last valid unit and written back rounded. convertCourseWidth switches the field to a
 * new unit.
 */
package selvinia.DataStructures.GraphPTS.Verifiers;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.SELVINIAApp;

public class InputVerifierAxesCourseWidth extends InputVerifierAxes{
	public InputVerifierAxesCourseWidth(JTextField txt) {
		super(txt);
	}

	@Override
	public void setTextFieldText(double val, String unit) {
		// The facility course width is read afresh on every call, so a changed facility takes
		// effect at the next conversion.
		double newVal = AftrUnits.convertCourseWidthValue(val, unit, lastValidUnit, ((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getCourseWidth());
		updateText(newVal);
	}

	public boolean convertCourseWidth(String newUnit){
		newUnit = newUnit.trim().toLowerCase();
		newUnit = AftrUnits.resolveAllAliases(newUnit);

		String s = txtField.getText();
		try{
			Double v = getNumericValue(s);
			String unit = getUnitValue( s );
			// getUnitValue here returns an empty string when no alias matches, so text without a
			// unit is read as being in the last valid unit.
			if( unit.length() == 0) unit = lastValidUnit;

			double newVal = AftrUnits.convertCourseWidthValue(v, unit, newUnit, ((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getCourseWidth());
			newVal = NAVAIDUtil.roundToXDecimalPoints(newVal, AftrUnits.getDefaultNumDecimalPlaces());
			// Both fields change only after conversion and rounding succeed. Any failure returns
			// false, prints no stack trace, and leaves them as they were.
			lastValidValue = newVal;
			lastValidUnit = newUnit;
			System.out.println("Converting old value of " + v +" with old unit " + unit +
					" to new value " + newVal + " with new unit " + newUnit);
			txtField.setText(newVal + " " + newUnit);
			return true;
		}catch(Exception e){
			return false;
		}
	}

	@Override
	public void setLastValidUnit(String unit){
		String s = unit.trim().toLowerCase();
		// Accepts aliases that resolve to deg or uA. Unlike the other verifiers, this one stores
		// the original untrimmed argument rather than the lowered alias.
		if(AftrUnits.resolveAllAliases(s).equals("deg")||
			AftrUnits.resolveAllAliases(s).equals("uA"))
			lastValidUnit =  unit;
		else
			System.out.println("INVALID input to setLastValidUnit in InputVerifierYAxes '" + s + "'" +
					"Not changing last valid unit...");
	}

	@Override
	public String getUnitValue(String s) throws Exception{
		//get all the possible aliases
		ArrayList<String> units = new ArrayList<String>();
		units.addAll(Arrays.asList(AftrUnits.DEGREE_ALIASES ));
		units.addAll(Arrays.asList(AftrUnits.MICROAMP_ALIASES   ));

		//longest aliases first, so the longest match wins
		class MyComparator implements Comparator<String> {
			@Override
			public int compare(String s1, String s2) {
				return s2.length() - s1.length();
			}
		}
		Collections.sort(units, new MyComparator());

		// After the sort, the first alias found as a substring of the lowered text is the longest
		// one present.
		for(int i = 0; i < units.size(); i++)
			if(s.toLowerCase().contains(units.get(i)))
				return units.get(i);

		// An empty string means no unit was found; convertCourseWidth then falls back to
		// lastValidUnit.
		return "";
	}

}
