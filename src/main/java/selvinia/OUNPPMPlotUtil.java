package selvinia;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import selvinia.DataStructures.GraphPTS.Listeners.YUnits.ActionListenerAdjustYUnits;
import selvinia.DataStructures.GraphPTS.Listeners.YUnits.ActionListenerAdjustYUnitsSignalStrength;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxes;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxesCourseWidth;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxesDegrees;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxesLength;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxesSignalStrength;
import selvinia.GUI.AxesFrames.AdjustAxesFrameGeneric;

/**
 * Maps axis descriptor labels to the matching Y-unit listener and input verifier.
 */
public class OUNPPMPlotUtil {


	/**
	 * A factory method to return an ActionListener and initialize it based on the descriptor
	 * @param descriptor The label of what type of value is present, e.g., Signal Strength or
	 *  Azimuth Angle.
	 * @return the listener for this descriptor, or null if the descriptor is not supported
	 */
	public static ActionListener getActionListenerAdjustYAxisForThisDescriptor(String descriptor, XYPlotSELVINIA plot, JComboBox jComboBoxSecondaryUnit, AdjustAxesFrameGeneric adjustFrame, int xOrY) {

		// Labels must match exactly, including case. A null descriptor makes the String switch
		// throw NullPointerException. Only the two signal-strength labels get the dedicated
		// listener; every other supported label shares ActionListenerAdjustYUnits.
		switch(descriptor) {
		case "Brg Error":
		case "Azimuth Angle":
		case "Angle":
			return new ActionListenerAdjustYUnits(plot, jComboBoxSecondaryUnit, adjustFrame, xOrY);
		case "Distance":
		case "Distance from Threshold":
			return new ActionListenerAdjustYUnits(plot, jComboBoxSecondaryUnit, adjustFrame, xOrY);
		case "CDI":
		case "Flag Current":
			return new ActionListenerAdjustYUnits(plot, jComboBoxSecondaryUnit, adjustFrame, xOrY);
		case "Normalized Signal Strength":
		case "Signal Strength":
			return new ActionListenerAdjustYUnitsSignalStrength(plot, jComboBoxSecondaryUnit, adjustFrame, xOrY);
		}

		return null;

	}

	/**
	 * Return an InputVerifier for this descriptor, e.g., Signal Strength or Azimuth
	 * @param descriptor type generic value, e.g, Signal Strength, or Azimuth
	 * @param jTextFieldXAxisMin Defines the bounds plot min value
	 * @return an InputVerifier for this value
	 */
	public static InputVerifierAxes getInputVerifierForDescriptor(String descriptor, JTextField jTextFieldXAxisMin) {

		// This accepts more labels than the listener factory: "Elevation Angle", "Offset",
		// "Elevation", "Range" and "Altitude" get a verifier but no listener. Unknown labels
		// return null, so callers must check for it.
		switch(descriptor) {
		case "Brg Error":
		case "Azimuth Angle":
		case "Angle":
		case "Elevation Angle":
			return new InputVerifierAxesDegrees(jTextFieldXAxisMin);
			
		case "Distance":
		case "Distance from Threshold":
		case "Offset":
		case "Elevation":
		case "Range":
		case "Altitude":
			return new InputVerifierAxesLength(jTextFieldXAxisMin);
			
		case "CDI":
		case "Flag Current":
			return new InputVerifierAxesCourseWidth(jTextFieldXAxisMin);
			
		case "Normalized Signal Strength":
		case "Signal Strength":
			return new InputVerifierAxesSignalStrength(jTextFieldXAxisMin);
		
		}

		return null;
	}


}
