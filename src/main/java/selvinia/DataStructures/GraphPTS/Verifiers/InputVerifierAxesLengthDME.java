/*
 * Converts a DME axis length between units in the same way as its parent. The frequency it passes
 * is chosen from the DME facility by the link type of the first trace. An uplink trace uses the
 * uplink frequency and a downlink trace uses the downlink one. Any other link type uses the mean
 * of the two.
 */
package selvinia.DataStructures.GraphPTS.Verifiers;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FIDME;
import selvinia.DataStructures.Traces.PreTraceDME;
import selvinia.SELVINIAApp;

public class InputVerifierAxesLengthDME extends InputVerifierAxesLength {

	public InputVerifierAxesLengthDME (JTextField txt){
		super(txt);
	}
	
	
	@Override
	public boolean convertLength (String newUnit){
		newUnit = newUnit.trim().toLowerCase();
		newUnit = AftrUnits.resolveAllAliases(newUnit);
		String s = txtField.getText();

		try {	
			Double v = getNumericValue (s);
			String unit = getUnitValue (s);

			if (unit.length() == 0){
				unit = lastValidUnit;
			}
			// Wavelength depends on the link direction: uplink, downlink, or the mean of both
			double freq = 0;
			// The first trace must be a PreTraceDME. An empty trace list or a different trace type
			// throws, and the catch returns false.
			String type = ((PreTraceDME)SELVINIAApp.getSELVINIAView().navModel.getTraces().get(0)).getLinkType();
			type = type.toLowerCase();
			if (type.startsWith("up")){
				freq = ((FIDME) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getFreqMhzUP()*1e6;
			}
			else if (type.startsWith("down")){
				freq = ((FIDME) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getFreqMhzDN()*1e6;
			}
			else{
				// Mean of both links, e.g. (1025 + 962) / 2 = 993.5 MHz, passed as 993,500,000 Hz.
				freq = (((FIDME) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getFreqMhzUP() + 
						((FIDME) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getFreqMhzDN())/2.0*1e6;
			}
			double newVal =  AftrUnits.convertLengthValue(v, unit, newUnit, freq);
			// The value is rounded before it is stored, so the stored value and the displayed text
			// agree.
			newVal = NAVAIDUtil.roundToXDecimalPoints(newVal, AftrUnits.getDefaultNumDecimalPlaces());
			lastValidValue = newVal;
			lastValidUnit = newUnit;
			
			System.out.println("Converting old value of " + v + " with old unit " + 
					unit + " to new value " + newVal + " with new unit " + newUnit);

			txtField.setText(newVal + " " + newUnit);
			
		    return true;
		}
		catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
}
