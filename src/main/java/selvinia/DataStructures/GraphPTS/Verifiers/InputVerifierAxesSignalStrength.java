/*
 * Verifies signal-strength axis input, which recognizes only the units "dB" and "norm".
 * setTextFieldText converts an incoming value into the last valid unit before displaying it.
 * getUnitValue picks the unit named in the typed text, falling back to the default signal-strength
 * unit. setLastValidUnit accepts only names that resolve to one of the two units.
 */
package selvinia.DataStructures.GraphPTS.Verifiers;

import Units.AftrUnits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTextField;

public class InputVerifierAxesSignalStrength extends InputVerifierAxes {

	public InputVerifierAxesSignalStrength (JTextField txt){
		super(txt);
	}
	
	@Override
	public void setTextFieldText (double val, String unit) {
		// The value is converted into lastValidUnit so the display stays in the unit last chosen.
		double newVal = AftrUnits.convertSignalStrengthValue (val, unit, lastValidUnit);
		updateText (newVal);
	}

	@Override
	public void setLastValidUnit(String unit) {
		String s = unit.trim().toLowerCase();
		if (AftrUnits.resolveAllAliases(s).equals("dB") || AftrUnits.resolveAllAliases(s).equals("norm")){
			lastValidUnit = s;
		}
		else{
			System.out.println("INVALID input to setLastValidUnit in InputVerifierAxes '" + s + "'Not changing last valid unit...");
		}		
	}
	
	@Override
	public String getUnitValue (String s)  throws Exception {
		ArrayList<String> units = new ArrayList<String>();
		
		// Only these two units are recognized, unlike the length verifiers' alias lists.
		units.addAll(Arrays.asList("dB"));
		units.addAll(Arrays.asList("norm"));
		
	    // Longest units first so a shorter unit can't match inside a longer one
	    class MyComparator implements Comparator<String> 
	    {
	        @Override
	        public int compare(String s1, String s2)
	        {
	            return s2.length() - s1.length();
	        }
	    }

		Collections.sort(units, new MyComparator());

		for (int i = 0; i < units.size(); i++){
			// Both sides are lower-cased, so "DB" or "db" in the text match and "dB" is returned.
			if (s.toLowerCase().contains(units.get(i).toLowerCase())){
				return units.get(i);
			}
		}
		// Text naming neither unit falls back to the default signal-strength unit.
		return AftrUnits.getDefaultSignalStrengthUnit();
	}

}
