/*
 * Supplies the length conversion factor from the plot's current x-axis unit to the unit chosen in
 * the combo box, for localizer or glideslope facilities.
 */
package selvinia.DataStructures.GraphPTS.Listeners;

import Units.AftrUnits;

import javax.swing.JComboBox;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.GUI.AxesFrames.AdjustAxesFrame;
import selvinia.SELVINIAApp;

import org.jfree.chart.plot.Plot;

public class ActionListenerAdjustXUnitsLength extends ActionListenerAdjustXUnits {

    public ActionListenerAdjustXUnitsLength(Plot plot, JComboBox box, AdjustAxesFrame parentFrame) {

        super(plot, box, parentFrame);
    }

    @Override
    protected double getModifier() {
        // The frequency is the antenna array's MHz value times 1e6, i.e. in Hz. The facility info
        // must be an FILocalizerOrGlideslope, otherwise the cast throws ClassCastException.
        double modifier = AftrUnits.convertLengthValue(
                1,
                ((XYPlotSELVINIA) plot).getCurrentXAxisUnit(),
                box.getSelectedItem().toString(),
                ((FILocalizerOrGlideslope) (SELVINIAApp.getSELVINIAView()).navModel.getFacilityInfo()).getAntennaArray().getFrequencyInMhz() * 1e6);

        return modifier;
    }
}
