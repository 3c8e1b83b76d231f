package selvinia.DataStructures.GraphPTS.Listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.GUI.AxesFrames.AdjustAxesFrame;

import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Changes the x axis unit of a plot to the one selected in the combo box: rescales the plotted
 * data by the factor the subclass gives and lets the axes frame relabel and rescale the axis.
 */
public abstract class ActionListenerAdjustXUnits implements ActionListener {

    protected Plot plot;
    protected JComboBox box;
    protected AdjustAxesFrame parentFrame;

    public ActionListenerAdjustXUnits(Plot plot, JComboBox box, AdjustAxesFrame parentFrame) {
        this.plot = plot;
        this.box = box;
        this.parentFrame = parentFrame;
    }

    /**
     * @return the factor that converts a value in the plot's current x unit to the selected unit
     */
    protected abstract double getModifier();

    @Override
    public void actionPerformed(ActionEvent e) {
        String unit = box.getSelectedItem().toString();
        if (unit.equals(((XYPlotSELVINIA) plot).getCurrentXAxisUnit())) {
            return;
        }
        double modifier = getModifier();

        XYPlot xyPlot = (XYPlot) plot;
        for (int j = 0; j < xyPlot.getDatasetCount(); j++) {
            XYSeriesCollection current = (XYSeriesCollection) xyPlot.getDataset(j);
            if (current == null) {
                continue;
            }
            XYSeriesCollection scaled = new XYSeriesCollection();
            for (int k = 0; k < current.getSeriesCount(); k++) {
                XYSeries series = current.getSeries(k);
                XYSeries newSeries = new XYSeries(series.getKey(), series.getAutoSort(), series.getAllowDuplicateXValues());
                for (int i = 0; i < series.getItemCount(); i++) {
                    newSeries.add(series.getX(i).doubleValue() * modifier, series.getY(i));
                }
                scaled.addSeries(newSeries);
            }
            xyPlot.setDataset(j, scaled);
        }

        ((XYPlotSELVINIA) plot).setCurrentXAxisUnit(unit);
        parentFrame.updateXLabelsForNewUnit(unit);
    }
}
