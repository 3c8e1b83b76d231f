/*
 * Supplies the DME length conversion factor from the current x-axis unit to the chosen unit, using
 * a frequency picked by the first trace's link type.
 */
package selvinia.DataStructures.GraphPTS.Listeners;

import Units.AftrUnits;

import javax.swing.JComboBox;

import selvinia.DataStructures.FacilityInfo.FIDME;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.Traces.PreTraceDME;
import selvinia.GUI.AxesFrames.AdjustAxesFrame;
import selvinia.SELVINIAApp;

import org.jfree.chart.plot.Plot;

public class ActionListenerAdjustXUnitsLengthDME extends ActionListenerAdjustXUnits {

    public ActionListenerAdjustXUnitsLengthDME(Plot plot, JComboBox box, AdjustAxesFrame parentFrame) {
        super(plot, box, parentFrame);
    }

    @Override
    protected double getModifier() {
        double freq = 0;
        // Requires at least one trace and that the first is a PreTraceDME; lowercasing lets
        // "Uplink" match the "up" prefix.
        String type = ((PreTraceDME) (SELVINIAApp.getSELVINIAView()).navModel.getTraces().get(0)).getLinkType().toLowerCase();
        if (type.startsWith("up")) {
            freq = ((FIDME) (SELVINIAApp.getSELVINIAView()).navModel.getFacilityInfo()).getFreqMhzUP() * 1e6;
        } else if (type.startsWith("down")) {
            freq = ((FIDME) (SELVINIAApp.getSELVINIAView()).navModel.getFacilityInfo()).getFreqMhzDN() * 1e6;
        } else {
            // average of the uplink and downlink frequencies
            freq = ((FIDME) (SELVINIAApp.getSELVINIAView()).navModel.getFacilityInfo()).getFreqMhzUP() + ((FIDME) (SELVINIAApp.getSELVINIAView()).navModel.getFacilityInfo()).getFreqMhzDN();
            freq = (freq / 2.0)* 1e6;
        }

        double modifier = AftrUnits.convertLengthValue(
                1,
                ((XYPlotSELVINIA) plot).getCurrentXAxisUnit(),
                box.getSelectedItem().toString(),
                freq);

        return modifier;
    }
}
