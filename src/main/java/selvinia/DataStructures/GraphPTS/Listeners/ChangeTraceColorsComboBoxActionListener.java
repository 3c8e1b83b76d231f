/*
 * On each action, lists every series of every dataset in the plot and lets the user pick one in a
 * confirm dialog. It then opens a colour chooser seeded with that series' current paint and sets
 * the chosen colour on the dataset's renderer.
 */
package selvinia.DataStructures.GraphPTS.Listeners;

import java.awt.Color;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Lets the user pick a trace of the plot from a combo box and choose a new colour for it.
 */
public class ChangeTraceColorsComboBoxActionListener implements ActionListener {

    private XYPlot plot;

    public ChangeTraceColorsComboBoxActionListener(XYPlot plot) {
        this.plot = plot;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // names and indices are parallel lists: entry k holds a series name and its {dataset
        // index, series index} pair. Null datasets are skipped, so indices keep the real dataset
        // numbers.
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<int[]> indices = new ArrayList<int[]>();
        for (int i = 0; i < plot.getDatasetCount(); i++) {
            XYDataset dataset = plot.getDataset(i);
            if (dataset == null) {
                continue;
            }
            for (int j = 0; j < dataset.getSeriesCount(); j++) {
                names.add(dataset.getSeriesKey(j).toString());
                indices.add(new int[]{i, j});
            }
        }
        // With no series there is nothing to recolour, so no dialog is shown.
        if (names.isEmpty()) {
            return;
        }

        JComboBox traces = new JComboBox(names.toArray());
        int option = JOptionPane.showConfirmDialog(null, traces, "Change Trace Colors", JOptionPane.OK_CANCEL_OPTION);
        // Cancelling or closing the dialog leaves every colour unchanged.
        if (option != JOptionPane.OK_OPTION) {
            return;
        }
        int[] index = indices.get(traces.getSelectedIndex());
        // The renderer is looked up for the selected dataset, and the colour is set per series
        // index on that renderer.
        XYItemRenderer renderer = plot.getRendererForDataset(plot.getDataset(index[0]));
        Paint current = renderer.getSeriesPaint(index[1]);
        Color color = JColorChooser.showDialog(null, "Color of " + names.get(traces.getSelectedIndex()),
                current instanceof Color ? (Color) current : Color.BLACK);
        // The chooser returns null when cancelled, and the paint is then kept.
        if (color != null) {
            renderer.setSeriesPaint(index[1], color);
        }
    }
}
