/*
 * A Swing control strip under an iteration chart frame that lets the user pick a view
 * (roughness/scalloping, bends or alignment) and a display mode (.N, N% or Contour). Choosing a
 * view replaces the frame's chart panel with a plot panel of the matching kind, which keeps the
 * current chart and data, and then asks the new panel to plot using this one. The constructor
 * first builds a placeholder GroupLayout and then rebuilds everything with absolute positioning.
 * Every radio button gets its own IterationPlotLowerPanelWidgetActionListener bound to this panel.
 */
package selvinia.Iterators.Widgets.LowerPanels;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.IterationPlotLowerPanelWidgetActionListener;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2DVORAlignment;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2DVORBend;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2DVORRoughness;

import org.jfree.chart.JFreeChart;

public class IterationPlotLowerPanelVOR extends IterationPlotLowerPanel
{
  @Override
  public boolean isRenderingBlankWhenLessThanPreferredStepSize()
  {
    System.err.print("Not supported yet.");
    return true;
  }

  /**
   * The three view buttons share buttonGroup1, so at most one is selected, and updatePlot reads
   * them. reinitializeTopRow replaces them, so any reference held from before a rebuild stops
   * being the one on screen.
   */
  JRadioButton buttonRoughness = null;
  JRadioButton buttonBends = null;
  JRadioButton buttonAlignment = null;
  /**
   * The display-mode buttons are public and grouped in buttonGroup2. They are also recreated on
   * every reinitializeToStructurePlots call.
   */
  public JRadioButton buttonDecimal = null;
  public JRadioButton buttonPercentage = null;
  public JRadioButton buttonContour = null;
  public JLabel lblLabel = null;
  public JLabel lblLabel2 = null;
  /** Creates new form IterationPlotLowerPanelVOR */
  public IterationPlotLowerPanelVOR(IterationPlotChartFrame parent)
  {
    // The frame is stored before any widget exists, because the update methods dereference it.
    parentFrame = parent;
    initComponents();
    // This discards the GroupLayout that initComponents just installed, through removeAll and a
    // null layout.
    reinitializeToStructurePlots();
    // setSelected fires no ActionEvent. The next line therefore calls the .N button's first
    // listener by hand with a null event, which that listener must tolerate. Index 0 is the
    // listener added in reinitializeToStructurePlots.
    buttonRoughness.setSelected(true);
    buttonDecimal.getActionListeners()[0].actionPerformed(null);
    
    // The preferred height is 100 while the initial size is 200.
    setPreferredSize(new Dimension(500,100));
    setSize(500, 200);
  }

  @Override
  public IterationPlotChartFrame getParentFrame()
  {
    return parentFrame;
  }

  @Override
  public void updatePlot() {
    // The buttons are checked in this order. If none is selected, the plot is left unchanged.
    if( buttonRoughness.isSelected()) updatePlotRoughness();
    else if(buttonBends.isSelected()) updatePlotBends();
    else if(buttonAlignment.isSelected()) updatePlotAlignment();
  }

  /**
   * The chart and data are read from the current panel before it is replaced, so the new roughness
   * panel reuses them. plot(this) then runs on the replacement, fetched back through
   * getChartPanel.
   */
  void updatePlotRoughness() {
    JFreeChart chart;
            Object data;
                chart = parentFrame.getChartPanel().getChart();
                data = parentFrame.getChartPanel().getData();

                parentFrame.setChartPanel(new IterationPlotPanel2DVORRoughness(chart,data,parentFrame));
                parentFrame.getChartPanel().plot(this);
  }

  /**
   * Does the same as updatePlotRoughness, but builds a bend panel.
   */
  void updatePlotBends() {
    JFreeChart chart;
          Object data;
              chart = parentFrame.getChartPanel().getChart();
              data = parentFrame.getChartPanel().getData();

              parentFrame.setChartPanel(new IterationPlotPanel2DVORBend(chart,data,parentFrame));
              parentFrame.getChartPanel().plot(this);
  }

  /**
   * Does the same as updatePlotRoughness, but builds an alignment panel.
   */
  void updatePlotAlignment() {
    JFreeChart chart;
    Object data;
    chart = parentFrame.getChartPanel().getChart();
    data = parentFrame.getChartPanel().getData();

    parentFrame.setChartPanel(new IterationPlotPanel2DVORAlignment(chart,data,parentFrame));
    parentFrame.getChartPanel().plot(this);
  }


  /**
   * Both groups are recreated in the reinitialize methods, so buttons from an earlier build do not
   * stay grouped with new ones.
   */
  private javax.swing.ButtonGroup buttonGroup1;
      private javax.swing.ButtonGroup buttonGroup2;

      /** This method is called from within the constructor to
       * initialize the form.
       */
      private void initComponents() {//GEN-BEGIN:initComponents
          buttonGroup1 = new javax.swing.ButtonGroup();
          buttonGroup2 = new javax.swing.ButtonGroup();

          setName("Form"); // NOI18N

          GroupLayout layout = new GroupLayout(this);
          this.setLayout(layout);
          layout.setHorizontalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGap(0, 180, Short.MAX_VALUE)
          );
          layout.setVerticalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGap(0, 79, Short.MAX_VALUE)
          );
      }//GEN-END:initComponents

      /**
       * Clears all children and switches to a null layout, so the setBounds calls in
       * positionWidgets take effect. The top row must be built first because positionWidgets adds
       * its label and buttons. Selecting .N afterwards is silent, with no action event.
       */
      public void reinitializeToStructurePlots()
      {
          removeAll();
          setLayout(null);
          reinitializeTopRow();

          buttonGroup2  = new javax.swing.ButtonGroup();
          buttonDecimal = new JRadioButton(".N");
          buttonDecimal.addActionListener(new selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.IterationPlotLowerPanelWidgetActionListener(this));
          buttonPercentage  = new JRadioButton("N%");
          buttonPercentage.addActionListener(new selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.IterationPlotLowerPanelWidgetActionListener(this));
          buttonContour  = new JRadioButton("Contour");
          buttonContour.addActionListener(new selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.IterationPlotLowerPanelWidgetActionListener(this));
          buttonGroup2.add(buttonDecimal); 
          buttonGroup2.add(buttonPercentage); buttonGroup2.add(buttonContour);
          positionWidgets();
          buttonDecimal.setSelected(true);

      }
      /**
       * Only creates the first label, the three view buttons with their listeners, and the second
       * label. positionWidgets is what adds them to the panel.
       */
      void reinitializeTopRow()
       {
           lblLabel = new JLabel("View Parameter:");
           buttonGroup1 = new javax.swing.ButtonGroup();
           buttonRoughness = new JRadioButton("Roughness/Scalloping");
           buttonRoughness.addActionListener(new selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.IterationPlotLowerPanelWidgetActionListener(this));
           buttonBends = new JRadioButton("Bends");
           buttonBends.addActionListener(new selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.IterationPlotLowerPanelWidgetActionListener(this));
           buttonAlignment = new JRadioButton("Alignment");
           buttonAlignment.addActionListener(new selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.IterationPlotLowerPanelWidgetActionListener(this));
           buttonGroup1.add(buttonRoughness); buttonGroup1.add(buttonBends); buttonGroup1.add(buttonAlignment);
           
         lblLabel2 = new JLabel("Display as:");

      }

      // lays all widgets out left to right in a single row
      void positionWidgets()
      {
        // rowWidthSoFar is the running x offset. Example with label 90, roughness 150, bends 60,
        // alignment 80 and lblLabel2 70 wide: label x=5, roughness x=95, bends x=10+240=250,
        // alignment x=10+300=310. The total then becomes 390, so lblLabel2 x=30+390=420, the total
        // becomes 490, and .N x=495.
        int pad = 5;
        int rowWidthSoFar = 0;
        int colHeightSoFar = 0;
        int rowWidgetsSoFar = 0;
        int colWidgetsSoFar = 1;
        Dimension d = null;

         add(lblLabel);
         // Style 1 is bold. The font is set before the preferred size is read, so the bounds fit
         // the bold text. Labels sit at pad+3 so their text lines up with buttons placed at pad.
         lblLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
         d = lblLabel.getPreferredSize();
         lblLabel.setBounds(
                    pad, pad+3,
                    d.width, d.height);
         rowWidthSoFar += lblLabel.getPreferredSize().width;
         rowWidgetsSoFar++;
         
         add(buttonRoughness);
         d = buttonRoughness.getPreferredSize();
         buttonRoughness.setBounds(
                    pad+rowWidthSoFar, pad,
                    d.width, d.height);
         rowWidthSoFar += buttonRoughness.getPreferredSize().width;
         rowWidgetsSoFar++;

         add(buttonBends);
         d = buttonBends.getPreferredSize();
         buttonBends.setBounds(
                    pad*2+rowWidthSoFar, pad,
                    d.width, d.height);
         rowWidthSoFar += buttonBends.getPreferredSize().width;
         rowWidgetsSoFar++;

         add(buttonAlignment);
         d = buttonAlignment.getPreferredSize();
         buttonAlignment.setBounds(
                    pad*2+rowWidthSoFar, pad,
                    d.width, d.height);
         // Unlike the two buttons before it, the pad*2 gap is added to the running width here.
         // This pushes every later widget right by that extra gap.
         rowWidthSoFar += pad*2 + d.width;

         add(lblLabel2);
         lblLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
         d = lblLabel2.getPreferredSize();
         lblLabel2.setBounds(
                    pad*6 + rowWidthSoFar, pad+3,
                    d.width, d.height);
         rowWidthSoFar += pad*6 + d.width;
         rowWidgetsSoFar++;


         add(buttonDecimal);
         d = buttonDecimal.getPreferredSize();
         buttonDecimal.setBounds(
                    pad+rowWidthSoFar, pad,
                    d.width, d.height);
         rowWidthSoFar += d.width + pad;
         rowWidgetsSoFar++;

         add(buttonPercentage);
         d = buttonPercentage.getPreferredSize();
         buttonPercentage.setBounds(
                    pad+rowWidthSoFar, pad,
                    d.width, d.height);
         rowWidthSoFar += d.width + pad;
         rowWidgetsSoFar++;

         add(buttonContour);
         d = buttonContour.getPreferredSize();
         buttonContour.setBounds(
                    pad+rowWidthSoFar, pad,
                    d.width, d.height);
         rowWidthSoFar += d.width + pad;
         rowWidgetsSoFar++;
      }
}
