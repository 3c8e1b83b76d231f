/*
 * Builds a Swing window that shows a chart panel above a label with the cursor coordinates, adds
 * file, CSV, axes, colour and subtitle items to the panel's popup menu, and records the chart's
 * title when the window closes. The constructors first create the panel with initializeChartPanel
 * and then lay it out in initComponents. The full constructor then extends the popup menu and
 * registers the frame as its own window listener. The chartPanel field is shared by
 * initComponents, modifyPopupMenu and windowClosed, so it must be set before any of them runs.
 * Subclasses decide how an axes window is opened.
 */
package selvinia.DataStructures.GraphPTS.Frames;

import Base.NAVAIDUtil;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.LayoutStyle;

import selvinia.DataStructures.GraphPTS.AdjustAxesListener;
import selvinia.DataStructures.GraphPTS.Listeners.ChangeTraceColorsComboBoxActionListener;
import selvinia.DataStructures.GraphPTS.Panels.ChartPanelSELVINIA;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.SaveFileListener;
import selvinia.DataStructures.GraphPTS.SaveToCSVListener;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.GUI.Listeners.ChangeSubtitleActionListener;
import selvinia.SELVINIAApp;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * This class creates a frame to hold the graph for a
 * <code>SELVINIAModel</code>
 * <p>
 * @see selvinia.DataStructures.Traces.Results.SimulationResults
 * @see selvinia.DataStructures.GraphPTS.Panels.ChartPanelSELVINIA
 * @see selvinia.SELVINIAModel
 */
public abstract  class ChartFrameSELVINIA extends JFrame implements WindowListener {

    /**
     * Replaced with a new panel on every initializeChartPanel call; the layout, popup menu and
     * title lookup all use whichever panel it holds when they run.
     */
    public ChartPanelSELVINIA chartPanel;
    

    /**
     * Builds the panel with a null chart and a null NPPM and lays it out, but adds no popup items
     * and no window listener, so the EXIT_ON_CLOSE set in initComponents stays in effect.
     */
    public ChartFrameSELVINIA() {
        initializeChartPanel(null, null);
        initComponents();
    }

    /**
     * Constructs a ChartFrame object
     *
     * @param title the frame's title
     * @param chart the graph to be displayed
     * @param NP The <code>NPPM</code> which is associated with the displayed
     * graph
     * @param results The <code>SimulationResults</code> object that contains
     * the data about the traces used to create this plot
     */
    public ChartFrameSELVINIA(String title, JFreeChart chart, NPPM NP, SimulationResults results) {

        super(title);

        // The panel has to exist before initComponents, which places it in the layout, and before
        // modifyPopupMenu, which edits its popup menu.
        initializeChartPanel(chart, NP);

        initComponents();

        // This must follow initComponents, which sets EXIT_ON_CLOSE; without this line, closing
        // one chart window would end the whole application.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        modifyPopupMenu(chart, results);
        // Registering itself is what makes windowClosed run once the window is disposed.
        addWindowListener(this);
    }

    public ChartPanelSELVINIA getChartPanel() {
        return chartPanel;
    }
    /**
     * Stays null until initComponents creates it, so updateXYLabel depends on the constructor
     * having finished.
     */
    private JLabel xylabel;

    /**
     * Passes this frame to the new panel and makes the panel focusable so it can receive keyboard
     * focus.
     */
    public void initializeChartPanel(JFreeChart chart, NPPM npNPPM) {
        chartPanel = new ChartPanelSELVINIA(this, chart, npNPPM);
        chartPanel.setFocusable(true);
    }

    /**
     * The chart must be non-null because its plot is read for two listeners, and that plot must be
     * an XYPlot or the cast for the colour item fails. The results go only to the two save
     * listeners.
     */
    public void modifyPopupMenu(JFreeChart chart, SimulationResults results) {

        JMenuItem saveFile = new JMenuItem("Save to File...");

        // Sets the command string that SaveFileListener receives in its ActionEvent.
        saveFile.setActionCommand("From Menu Item");
        saveFile.addActionListener(new SaveFileListener(results, this));

        JMenuItem saveToCSV = new JMenuItem("Save to CSV...");
        saveToCSV.addActionListener(new SaveToCSVListener(results));


        JMenuItem resizeAxes = new JMenuItem("Adjust Axes...");
        resizeAxes.addActionListener(new AdjustAxesListener(this, chart.getPlot()));

        JMenuItem changeColors = new JMenuItem("Change Trace Colors...");
        changeColors.addActionListener(new ChangeTraceColorsComboBoxActionListener((XYPlot) chart.getPlot()));

        JMenuItem subtitle = new JMenuItem("Set sub-title");
        subtitle.addActionListener(new ChangeSubtitleActionListener(chart));


        // Each insert at index 1 pushes the earlier ones down, so after item 0 the menu reads
        // subtitle, colours, axes, CSV, file, the reverse of the order they are inserted.
        chartPanel.getPopupMenu().insert(saveFile, 1);

        chartPanel.getPopupMenu().insert(saveToCSV, 1);

        chartPanel.getPopupMenu().insert(resizeAxes, 1);

        chartPanel.getPopupMenu().insert(changeColors, 1);

        chartPanel.getPopupMenu().insert(subtitle, 1);
    }

    /**
     * Each concrete subclass supplies how an axes window is opened for the given plot.
     */
    abstract public void spawnAxesFrame(Plot plot);

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        chartPanel = chartPanel;
        xylabel = new JLabel();

        // The full constructor overrides this with DISPOSE_ON_CLOSE later on.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        chartPanel.setName("chartPanel"); // NOI18N

        // With no children, the panel's own preferred size comes from these gaps: width 0 and
        // height 440, either of which can stretch without limit.
        GroupLayout chartPanelLayout = new GroupLayout(chartPanel);
        chartPanel.setLayout(chartPanelLayout);
        chartPanelLayout.setHorizontalGroup(
            chartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        chartPanelLayout.setVerticalGroup(
            chartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 440, Short.MAX_VALUE)
        );

        // Reads the label's starting text from the running application's resource map for this
        // class, under the key xylabel.text.
        ResourceMap resourceMap = ((SELVINIAApp)Application.getInstance(selvinia.SELVINIAApp.class)).getContext().getResourceMap(ChartFrameSELVINIA.class);
        xylabel.setText(resourceMap.getString("xylabel.text")); // NOI18N
        xylabel.setName("xylabel"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel and the label share one column and both stretch horizontally; the label's
        // preferred width of 680 sets the frame's starting width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(chartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(xylabel, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        // The panel sits above the label with a related gap between them, and only the panel
        // stretches vertically beyond its preferred 440.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(chartPanel, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(xylabel))
        );

        // Sizes the frame to these preferred sizes.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to the first installed look and feel named Nimbus; if there is none, the
            // loop ends and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE and the method continues with the current look and
            // feel.
            java.util.logging.Logger.getLogger(ChartFrameSELVINIA.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ChartFrameSELVINIA.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ChartFrameSELVINIA.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ChartFrameSELVINIA.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    /**
     * Passes each coordinate with 2 to NAVAIDUtil.roundToXDecimalPoints, then builds "Cursor X:",
     * X, " Y: ", Y using double's default string form.
     */
    public void updateXYLabel(double X, double Y) {
        X = NAVAIDUtil.roundToXDecimalPoints(X, 2);
        Y = NAVAIDUtil.roundToXDecimalPoints(Y, 2);
        xylabel.setText("Cursor X:" + X + " Y: " + Y);
    }

    /**
     * Of the WindowListener callbacks, only windowClosed does any work; the others exist only to
     * satisfy the interface.
     */
    @Override
    public void windowOpened(WindowEvent e) {
    }

    @Override
    public void windowClosing(WindowEvent e) {
    }

    @Override
    public void windowClosed(WindowEvent e) {
        // Captures the title currently shown on the chart, which is what gets stored for later
        // use.
        String oldTitle = chartPanel.getChart().getTitle().getText();

        JFreeChart chart = chartPanel.getChart();
        Plot plot = chart.getPlot();
        // Only plot classes that already have an entry in mapOfClassToTitle are updated. The title
        // is stored under the class name of the view's navModel and replaces any earlier value, so
        // the last window closed for that pair wins.
        if (XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()) != null) {
            XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).put(
                    (SELVINIAApp.getSELVINIAView()).navModel.getClass().getName(), oldTitle);
        }





    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowActivated(WindowEvent e) {
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }
}
