/*
 * Gives the adjust-axes frame the angle conversion factor between the plot's current x-axis unit
 * and the unit picked in the combo box.
 */
package selvinia.DataStructures.GraphPTS.Listeners;

import Units.AftrUnits;

import javax.swing.JComboBox;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.GUI.AxesFrames.AdjustAxesFrame;

import org.jfree.chart.plot.Plot;

public class ActionListenerAdjustXUnitsAngleDME extends ActionListenerAdjustXUnits {

    public ActionListenerAdjustXUnitsAngleDME(Plot plot, JComboBox box, AdjustAxesFrame parentFrame) {
        super(plot, box, parentFrame);
    }

    @Override
    protected double getModifier() {
        // Converting the value 1 from the current unit to the selected unit yields the factor for
        // one unit, which callers can use to scale values.
        double modifier = AftrUnits.convertAngleValue(
                1,
                ((XYPlotSELVINIA) plot).getCurrentXAxisUnit(),
                box.getSelectedItem().toString());
        return modifier;
    }
}
