/*
 * Edits the chart of its parent IterationPlotChartFrame through a dialog. The constructor builds
 * the form, then copies the chart's title, the frame's subtitle string, both axis labels and both
 * axis bounds into text fields. OK writes the fields back to the chart and frame and hides the
 * dialog. Cancel only hides it. Only the constructor loads the fields from the chart, so the
 * fields always show the chart as it was when this instance was built, plus any typing since.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart;

import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.OUNPPMUtil;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;

/**
 * Dialog for the attributes an iteration plot displays: title, subtitle, axis labels and ranges.
 * The parent is the plot's IterationPlotChartFrame; OK applies the values to its chart.
 */
public class IterationPlotParameters extends javax.swing.JDialog {

    /**
     * The owning chart frame, reached by casting the dialog's parent; both sync methods read its
     * chart panel and subtitle field.
     */
    IterationPlotChartFrame frame;

    /** Creates new form IterationPlotParameters */
    public IterationPlotParameters(java.awt.Frame parent, boolean modal) {
        // The parent must be an IterationPlotChartFrame, or the cast on the next line throws
        // ClassCastException.
        super(parent, modal);
        frame = (IterationPlotChartFrame) parent;
        // The text fields must exist before they are filled, so initComponents has to run before
        // syncDataStructToGUI.
        initComponents();
        syncDataStructToGUI();
        // Runs after pack in initComponents, so the dialog is centred over the frame at its packed
        // size.
        setLocationRelativeTo(parent);
    }

    /**
     * Copies the chart's current values into the form; the plot must be an XYPlot, or the cast
     * throws.
     */
    void syncDataStructToGUI() {
        JFreeChart chart = frame.getChartPanel().getChart();
        XYPlot plot = (XYPlot) chart.getPlot();
        // A chart with no title gives an empty field rather than a null text.
        jTextFieldTitle.setText(chart.getTitle() != null ? chart.getTitle().getText() : "");
        // The subtitle is read from the frame's own string field, not from the chart's subtitles.
        jTextFieldSubtitle.setText(frame.strSubTitle);
        jTextFieldXLabel.setText(plot.getDomainAxis().getLabel());
        jTextFieldYLabel.setText(plot.getRangeAxis().getLabel());
        // String concatenation formats each bound the way Double.toString does, so a lower bound
        // of 0 shows as "0.0".
        jTextFieldXMin.setText("" + plot.getDomainAxis().getLowerBound());
        jTextFieldXMax.setText("" + plot.getDomainAxis().getUpperBound());
        jTextFieldYMin.setText("" + plot.getRangeAxis().getLowerBound());
        jTextFieldYMax.setText("" + plot.getRangeAxis().getUpperBound());
    }

    /**
     * Writes the form back in a fixed order: title, subtitle, labels, then X range, then Y range.
     * Title, subtitle and labels are applied even when a range field fails to parse.
     */
    void syncGUIToDataStruct() {
        JFreeChart chart = frame.getChartPanel().getChart();
        XYPlot plot = (XYPlot) chart.getPlot();
        chart.setTitle(jTextFieldTitle.getText());
        // Only the frame's string is updated here; this method does not add a subtitle to the
        // chart itself.
        frame.strSubTitle = jTextFieldSubtitle.getText();
        plot.getDomainAxis().setLabel(jTextFieldXLabel.getText());
        plot.getRangeAxis().setLabel(jTextFieldYLabel.getText());
        // X is parsed and applied before Y is parsed, so a bad X field throws before the Y range
        // is read and the Y axis stays as it was.
        try {
            // Trimming lets values such as " 12.5 " with stray spaces parse.
            double xMin = OUNPPMUtil.parseDouble(jTextFieldXMin.getText().trim());
            double xMax = OUNPPMUtil.parseDouble(jTextFieldXMax.getText().trim());
            // Equal or reversed bounds leave the axis unchanged: min 5 and max 5, or min 3 and max
            // 1, are skipped. JFreeChart's setRange also turns the axis's auto-range off.
            if (xMin < xMax)
                plot.getDomainAxis().setRange(xMin, xMax);
            double yMin = OUNPPMUtil.parseDouble(jTextFieldYMin.getText().trim());
            double yMax = OUNPPMUtil.parseDouble(jTextFieldYMax.getText().trim());
            if (yMin < yMax)
                plot.getRangeAxis().setRange(yMin, yMax);
        } catch (NumberFormatException e) {
            // A parse failure is only reported on standard error; the dialog still closes on OK.
            System.err.println("Plot parameters: the axis range is not a number: " + e.getMessage());
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelTitle = new javax.swing.JLabel();
        jTextFieldTitle = new javax.swing.JTextField();
        jLabelSubtitle = new javax.swing.JLabel();
        jTextFieldSubtitle = new javax.swing.JTextField();
        jLabelXLabel = new javax.swing.JLabel();
        jTextFieldXLabel = new javax.swing.JTextField();
        jLabelYLabel = new javax.swing.JLabel();
        jTextFieldYLabel = new javax.swing.JTextField();
        jLabelXRange = new javax.swing.JLabel();
        jTextFieldXMin = new javax.swing.JTextField();
        jTextFieldXMax = new javax.swing.JTextField();
        jLabelYRange = new javax.swing.JLabel();
        jTextFieldYMin = new javax.swing.JTextField();
        jTextFieldYMax = new javax.swing.JTextField();
        jButtonOK = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        // Closing the window disposes the dialog, while OK and Cancel only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Plot Parameters");
        setName("Form"); // NOI18N

        jLabelTitle.setText("Title:");
        jLabelSubtitle.setText("Subtitle:");
        jLabelXLabel.setText("X Axis Label:");
        jLabelYLabel.setText("Y Axis Label:");
        jLabelXRange.setText("X Axis Min / Max:");
        jLabelYRange.setText("Y Axis Min / Max:");

        jButtonOK.setText("OK");
        // Each button forwards to its handler method below, which holds the actual behaviour.
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        // The form is two columns: labels on the left, fields on the right, with each min/max pair
        // sharing one row.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Single fields prefer 260 pixels and each min/max field 127, all stretching to the
        // dialog's width. The buttons sit right-aligned under the fields.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelTitle)
                    .addComponent(jLabelSubtitle)
                    .addComponent(jLabelXLabel)
                    .addComponent(jLabelYLabel)
                    .addComponent(jLabelXRange)
                    .addComponent(jLabelYRange))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTextFieldTitle, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jTextFieldSubtitle, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jTextFieldXLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jTextFieldYLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTextFieldXMin, javax.swing.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldXMax, javax.swing.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTextFieldYMin, javax.swing.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldYMax, javax.swing.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButtonOK)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonCancel)))
                .addContainerGap())
        );
        // Each row aligns its label and fields on the text baseline, with a wider unrelated gap
        // above the button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelTitle)
                    .addComponent(jTextFieldTitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelSubtitle)
                    .addComponent(jTextFieldSubtitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelXLabel)
                    .addComponent(jTextFieldXLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelYLabel)
                    .addComponent(jTextFieldYLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelXRange)
                    .addComponent(jTextFieldXMin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldXMax, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelYRange)
                    .addComponent(jTextFieldYMin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldYMax, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonOK)
                    .addComponent(jButtonCancel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the layout's preferred sizes; the constructor centres it afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOKActionPerformed
        // The values are applied before hiding, so the chart has them once the dialog disappears.
        syncGUIToDataStruct();
        setVisible(false);
    }//GEN-LAST:event_jButtonOKActionPerformed

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        // Nothing is written back, but the fields keep what was typed, because only the
        // constructor reloads them from the chart.
        setVisible(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonOK;
    private javax.swing.JLabel jLabelSubtitle;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JLabel jLabelXLabel;
    private javax.swing.JLabel jLabelXRange;
    private javax.swing.JLabel jLabelYLabel;
    private javax.swing.JLabel jLabelYRange;
    /**
     * Text fields read by both sync methods: title, subtitle, axis labels and the four axis
     * bounds.
     */
    private javax.swing.JTextField jTextFieldSubtitle;
    private javax.swing.JTextField jTextFieldTitle;
    private javax.swing.JTextField jTextFieldXLabel;
    private javax.swing.JTextField jTextFieldXMax;
    private javax.swing.JTextField jTextFieldXMin;
    private javax.swing.JTextField jTextFieldYLabel;
    private javax.swing.JTextField jTextFieldYMax;
    private javax.swing.JTextField jTextFieldYMin;
    // End of variables declaration//GEN-END:variables
}
