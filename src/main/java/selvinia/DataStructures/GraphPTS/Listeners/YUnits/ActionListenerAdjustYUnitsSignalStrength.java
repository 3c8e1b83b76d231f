package selvinia.DataStructures.GraphPTS.Listeners.YUnits;

import Units.AftrUnits;

import javax.swing.JComboBox;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.GUI.AxesFrames.AdjustAxesFrameGeneric;

/**
 * Changes the unit of a signal strength axis (dB or normalized); the conversion is not a factor.
 */
public class ActionListenerAdjustYUnitsSignalStrength extends ActionListenerAdjustYUnits {

    public ActionListenerAdjustYUnitsSignalStrength(XYPlotSELVINIA plot, JComboBox box, AdjustAxesFrameGeneric parentFrame, int axisIndex) {
        super(plot, box, parentFrame, axisIndex);
    }

    @Override
    protected double convert(double value, String srcUnit, String dstUnit) {
        return AftrUnits.convertSignalStrengthValue(value, srcUnit, dstUnit);
    }
}
