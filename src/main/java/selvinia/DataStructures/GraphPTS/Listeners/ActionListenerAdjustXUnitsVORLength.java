/*
 * Supplies the length conversion factor from the plot's current x-axis unit to the chosen unit for
 * VOR plots.
 */
package selvinia.DataStructures.GraphPTS.Listeners;

import Units.AftrUnits;

import javax.swing.JComboBox;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.GUI.AxesFrames.AdjustAxesFrame;

import org.jfree.chart.plot.Plot;

public class ActionListenerAdjustXUnitsVORLength extends ActionListenerAdjustXUnits {

    public ActionListenerAdjustXUnitsVORLength(Plot plot, JComboBox box, AdjustAxesFrame parentFrame) {

        super(plot, box, parentFrame);
    }

    @Override
    protected double getModifier() {
        // Passes NaN in the frequency slot, where the other length listeners pass a frequency in
        // Hz.
        double modifier = AftrUnits.convertLengthValue(
                1,
                ((XYPlotSELVINIA) plot).getCurrentXAxisUnit(),
                box.getSelectedItem().toString(),
                Double.NaN);

        return modifier;
    }
}
