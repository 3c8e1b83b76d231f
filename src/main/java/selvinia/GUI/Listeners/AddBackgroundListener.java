/*
 * Opens a background selector window for an iteration plot frame whenever the bound action fires,
 * passing along the frame given at construction.
 */
package selvinia.GUI.Listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.PositionSelector.IteratorPlotBackgroundSelectorFrame;

import org.jfree.chart.JFreeChart;

public class AddBackgroundListener implements ActionListener {

    IterationPlotChartFrame frame;
    JFreeChart chart;

    public AddBackgroundListener(IterationPlotChartFrame frame, JFreeChart chart) {
        this.frame = frame;
        this.chart = chart;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new selector is built on every event, so repeated triggers open separate windows.
        IteratorPlotBackgroundSelectorFrame ipbsf = new IteratorPlotBackgroundSelectorFrame(frame);
        ipbsf.setVisible(true);
    }
}
