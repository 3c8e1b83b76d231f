/*
 * Converts the y values of every dataset drawn against one range axis when the user picks a new
 * unit in the combo box. It records the new unit on the plot and then asks the axes frame to
 * relabel the primary or secondary axis. convert is the per-value hook, and subclasses override it
 * for conversions that are not plain factors.
 */
package selvinia.DataStructures.GraphPTS.Listeners.YUnits;

import Units.AftrUnits;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.AxesFrames.AdjustAxesFrameGeneric;
import selvinia.OUNPPMUtil;
import selvinia.SELVINIAApp;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Changes the unit of one range axis (0 primary, 1 secondary) to the one selected in the combo box:
 * converts the data plotted against that axis and lets the axes frame relabel and rescale the axis.
 */
public class ActionListenerAdjustYUnits implements ActionListener {

    protected XYPlotSELVINIA plot;
    protected JComboBox box;
    protected AdjustAxesFrameGeneric parentFrame;
    /**
     * Which range axis this listener controls: 0 for the primary axis, any other value for the
     * secondary axis.
     */
    protected int axisIndex;

    public ActionListenerAdjustYUnits(XYPlotSELVINIA plot, JComboBox box, AdjustAxesFrameGeneric parentFrame, int axisIndex) {
        this.plot = plot;
        this.box = box;
        this.parentFrame = parentFrame;
        this.axisIndex = axisIndex;
    }

    // CDI and flag current convert between uA and degrees by the model's course width
    protected double convert(double value, String srcUnit, String dstUnit) {
        // The course width comes from the application's current model, and only when its facility
        // info is a FILocalizerOrGlideslope. Otherwise null is passed to the conversion.
        NPPM m = SELVINIAApp.getSELVINIAView().navModel;
        Object courseWidth = m != null && m.getFacilityInfo() instanceof FILocalizerOrGlideslope ? ((FILocalizerOrGlideslope) m.getFacilityInfo()).getCourseWidth() : null;
        return AftrUnits.convertCourseWidthValue(value, srcUnit, dstUnit, courseWidth);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String unit = box.getSelectedItem().toString();
        String currentUnit = plot.getCurrentYAxisUnit().get(axisIndex);
        // Choosing the unit already shown does nothing.
        if (unit.equals(currentUnit)) {
            return;
        }
        // A null result when converting 1.0 means there is no factor between the two units. The
        // listener then beeps and moves the combo back to the entry whose resolved alias matches
        // the current unit.
        if (OUNPPMUtil.convert(1.0, currentUnit, unit, -1) == null) {
            // the chart scales its tolerances by a factor of the two units: none, no change
            Toolkit.getDefaultToolkit().beep();
            for (int i = 0; i < box.getItemCount(); i++) {
                if (AftrUnits.resolveAllAliases(box.getItemAt(i).toString()).equals(AftrUnits.resolveAllAliases(currentUnit))) {
                    box.setSelectedIndex(i);
                }
            }
            return;
        }

        for (int j = 0; j < plot.getDatasetCount(); j++) {
            XYSeriesCollection current = (XYSeriesCollection) plot.getDataset(j);
            // Only datasets whose range axis is this axis object are converted. Datasets on the
            // other axis keep their values.
            if (current == null || plot.getRangeAxisForDataset(j) != plot.getRangeAxis(axisIndex)) {
                continue;
            }
            XYSeriesCollection converted = new XYSeriesCollection();
            for (int k = 0; k < current.getSeriesCount(); k++) {
                XYSeries series = current.getSeries(k);
                // Each new series keeps the original key, auto-sort and duplicate-x settings. x is
                // copied unchanged and only y goes through convert.
                XYSeries newSeries = new XYSeries(series.getKey(), series.getAutoSort(), series.getAllowDuplicateXValues());
                for (int i = 0; i < series.getItemCount(); i++) {
                    newSeries.add(series.getX(i), convert(series.getY(i).doubleValue(), currentUnit, unit));
                }
                converted.addSeries(newSeries);
            }
            // The dataset is replaced as a whole rather than edited in place.
            plot.setDataset(j, converted);
        }

        // The unit is recorded only after all data is converted. Axis 0 updates the y labels, and
        // any other index updates the secondary labels.
        plot.setCurrentYAxisUnit(unit, axisIndex);
        if (axisIndex == 0) {
            parentFrame.updateYLabelsForNewUnit(unit);
        } else {
            parentFrame.updateSecondaryLabelsForNewUnit(unit);
        }
    }
}
