/*
 * Builds and drives the control strip under a localizer iteration plot, placing every widget by
 * hand with absolute bounds. The constructor builds the structure view, selects its N% option and
 * calls that button's listener once by hand. The Structure and Angle buttons lead to
 * reinitializeToStructurePlots or reinitializeToAnglePlots, which clear all children, recreate the
 * widgets inherited from the parent class and lay them out again. updatePlot reads the category
 * and zone boxes and clamps the zone to what the category offers. It then swaps the frame's chart
 * panel for a structure or angle variant that reuses the current chart and data, and plots it.
 */
package selvinia.Iterators.Widgets.LowerPanels;

import GUI.NAVAIDNumericInputVerifier;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JTextField;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.Iterators.Widgets.Controllers.CLPercentageTextBox;
import selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.IterationPlotLowerPanelWidgetActionListener;
import selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.LowerPanelListenerSwitchToAngle;
import selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners.LowerPanelListenerSwitchToStructure;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel1D;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel1DLocalizerAngle;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel1DLocalizerStructure;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2DLocalizerAngle;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2DLocalizerStructure;

import org.jfree.chart.JFreeChart;

public class IterationPlotLowerPanelLocalizer extends
        IterationPlotLowerPanelLocalizerOrGlideslope {
    
    /**
     * Groups the Structure and Angle view buttons; a fresh group is made on every rebuild of the
     * top row.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Groups the "Display as" buttons of whichever view is current; replaced on each view rebuild,
     * so only that view's buttons are in it.
     */
    private ButtonGroup buttonGroup2;
    
    public IterationPlotLowerPanelLocalizer(
            IterationPlotChartFrame parent) {
        // Must be set before the rebuild below, because building the percentage field reads
        // parentFrame.getChartPanel().
        parentFrame = parent;
        // The GroupLayout installed here is discarded at once, since the rebuild below removes all
        // children and sets a null layout.
        initComponents();
        reinitializeToStructurePlots();
        // Overrides the Absolute choice the rebuild made; as both buttons share buttonGroup2,
        // selecting N% deselects Absolute.
        buttonStructurePercentage.setSelected(true);
        buttonStructure.setSelected(true);
        // setSelected does not fire action events in Swing, so the first registered listener (the
        // widget listener added with the N% button) is called directly; it receives a null event
        // and must cope with that.
        buttonStructurePercentage.getActionListeners()[0].actionPerformed(null);
        // Preferred height is 100 while the current size is set to 200, so a layout manager in the
        // parent may resize it.
        this.setPreferredSize(new Dimension(500, 100));
        this.setSize(500, 200);
    }
    
    @Override
    public void updatePlot() {
        System.out.println("Update plot called");
        ZoneRangeCalculator.Category cat = ZoneRangeCalculator.Category.CATI;
        // "CAT III" also contains "CAT II" and "CAT I", so the longest name is tested first; in
        // the reverse order "CAT III" would be read as CAT I.
        if (catBox.getSelectedItem().toString().contains("CAT III")) {
            cat = ZoneRangeCalculator.Category.CATIII;
        } else if (catBox.getSelectedItem().toString().contains("CAT II")) {
            cat = ZoneRangeCalculator.Category.CATII;
        } else if (catBox.getSelectedItem().toString().contains("CAT I")) {
            cat = ZoneRangeCalculator.Category.CATI;
        }
        
        // Zone 0 stands for all zones. "All Zones" holds no digit, so it falls through to the last
        // test; with no selection the zone stays 1.
        int zone = 1;
        if (zoneBox.getSelectedItem() != null) {
            if (zoneBox.getSelectedItem().toString().contains("1")) {
                zone = 1;
            } else if (zoneBox.getSelectedItem().toString().contains("2")) {
                zone = 2;
            } else if (zoneBox.getSelectedItem().toString().contains("3")) {
                zone = 3;
            } else if (zoneBox.getSelectedItem().toString().contains("4")) {
                zone = 4;
            } else if (zoneBox.getSelectedItem().toString().contains("5")) {
                zone = 5;
            } else if (zoneBox.getSelectedItem().toString().contains("All")) {
                zone = 0;
            }
        }
        
        final int ZONE_3_INDEX = 3;
        if ((cat == ZoneRangeCalculator.Category.CATI && (zone == 4 || zone == 5))
                || (cat == ZoneRangeCalculator.Category.CATII && zone == 4)) {
            zone = 3;
            zoneBox.setSelectedIndex(ZONE_3_INDEX);
        }
        
        // If neither view button is selected nothing is replotted, but the status labels are still
        // reset below.
        if (buttonStructure.isSelected()) {
            updatePlotStructure(cat, zone);
            parentFrame.modifyPopupMenuForParameters();

        } else if (buttonAngle.isSelected()) {
            updatePlotAngle(cat, zone);
            parentFrame.modifyPopupMenuForParameters();
        }
        parentFrame.getStatusPanel().reinitLabels();
        
    }
    
    /**
     * Reads the chart and data from the current panel before replacing it, so the new structure
     * panel takes them over. 2D is tested before 1D. For any other panel type only a message is
     * printed, and the existing panel is plotted unchanged.
     */
    void updatePlotStructure(ZoneRangeCalculator.Category cat, int zone) {
        JFreeChart chart = parentFrame.getChartPanel().getChart();
        Object data = parentFrame.getChartPanel().getData();
        if (parentFrame.getChartPanel() instanceof IterationPlotPanel2D) {
            parentFrame.setChartPanel(new IterationPlotPanel2DLocalizerStructure(
                    chart, data, cat, zone, parentFrame));
        } else if (parentFrame.getChartPanel() instanceof IterationPlotPanel1D) {
            parentFrame.setChartPanel(new IterationPlotPanel1DLocalizerStructure(
                    chart, data, cat, zone, parentFrame));
        } else {
            System.err.println("No support for panel: "
                    + parentFrame.getChartPanel().getClass().toString() + " in update plot structure.");
        }
        parentFrame.getChartPanel().plot(this);
        // The legend gets the same, possibly clamped, category and zone as the new panel.
        parentFrame.getLegendPanel().setCategoryAndZone(cat, zone);
        
    }
    
    /**
     * Same as the structure path, except only 1D is tested: every other panel type, whatever it
     * is, is replaced by the 2D angle panel.
     */
    void updatePlotAngle(ZoneRangeCalculator.Category cat, int zone) {
        JFreeChart chart = parentFrame.getChartPanel().getChart();
        Object data = parentFrame.getChartPanel().getData();
        if (parentFrame.getChartPanel() instanceof IterationPlotPanel1D) {
            parentFrame.setChartPanel(new IterationPlotPanel1DLocalizerAngle(chart, data, cat, zone, parentFrame));
        } else {
            parentFrame.setChartPanel(new IterationPlotPanel2DLocalizerAngle(chart,
                    data, cat, zone, parentFrame));
        }
        parentFrame.getChartPanel().plot(this);
        parentFrame.getLegendPanel().setCategoryAndZone(cat, zone);
        
    }

    /**
     * Sets up both button groups and a placeholder GroupLayout (180 by 79 minimum gap). Both are
     * superseded by the first reinitializeToStructurePlots.
     */
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        
        this.setName("Form"); // NOI18N
        
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 180, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 79, Short.MAX_VALUE)
                );
    }
    
    /**
     * Reinitialize the components and layout for viewing parameter as structure.
     * Automatically clears previous (old) state of lower panel without resetting
     * the category or zone.
     */
    @Override
    public void reinitializeToStructurePlots() {
        // A null layout is needed so the setBounds calls in positionStructureWidgets are not
        // overridden by a layout manager.
        this.removeAll();
        this.setLayout(null);
        // Every widget must exist before positionStructureWidgets, which adds them to the panel,
        // so the top row, display buttons and middle row are all built first.
        reinitializeTopRow();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonStructureAbsolute = new javax.swing.JRadioButton();
        buttonStructurePercentage = new javax.swing.JRadioButton();
        buttonStructureContour = new javax.swing.JRadioButton();
        
        buttonStructureAbsolute.setText(".N");
        buttonStructureAbsolute.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));
        buttonStructurePercentage.setText("N%");
        buttonStructurePercentage.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));
        
        // A new field each rebuild, so any value typed in the previous view is lost. Its
        // controller is bound to the chart panel the frame holds at this moment.
        txtPercentage = new JTextField("25");
        CLPercentageTextBox controller = new CLPercentageTextBox(this.txtPercentage, null, parentFrame.getChartPanel());
        this.txtPercentage.addActionListener(controller);
        // The verifier is given 25 as its last valid value and the field is reset to it, so input
        // the verifier rejects falls back to 25.
        txtPercentage.setInputVerifier(new NAVAIDNumericInputVerifier(txtPercentage));
        ((NAVAIDNumericInputVerifier)txtPercentage.getInputVerifier()).setLastValidValue(25);
        ((NAVAIDNumericInputVerifier)txtPercentage.getInputVerifier()).restoreInputToLastValidValue();
        buttonStructureContour.setText("Contour");
        buttonStructureContour.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));
        
        buttonGroup2.add(buttonStructureAbsolute);
        buttonGroup2.add(buttonStructurePercentage);
        buttonGroup2.add(buttonStructureContour);

        // Recreates the category box and the checkbox; the zone box is kept and only its items are
        // rebuilt.
        reinitializeMiddleRow();
        
        lblSubtitle = new JLabel("Plot Subtitle:");
        this.txtSubtitle = new javax.swing.JTextField();

        positionStructureWidgets();
        // Marks Absolute and Structure as selected without firing their action listeners.
        buttonStructureAbsolute.setSelected(true);
        buttonStructure.setSelected(true);
    }
    
    /**
     * Lays the controls out in two rows with a 5 px pad. Each top-row widget goes at x = pad +
     * rowWidthSoFar, and the running width then grows by its preferred width. For example, with an
     * 80 px label, Structure sits at x = 85.
     */
    void positionStructureWidgets() {
        
        final int pad = 5;
        int rowWidthSoFar = 0;
        int colHeightSoFar = 0;
        int rowWidgetsSoFar = 0;
        int colWidgetsSoFar = 1;
        
        Dimension size = null;
        this.add(lblLabel);
        lblLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        size = lblLabel.getPreferredSize();
        // Labels sit 3 px lower than the buttons in the same row, so their text lines up with the
        // button text.
        lblLabel.setBounds(pad, pad + 3, size.width, size.height);
        rowWidthSoFar += lblLabel.getPreferredSize().width;
        rowWidgetsSoFar++;
        this.add(buttonStructure);
        size = buttonStructure.getPreferredSize();
        buttonStructure.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        rowWidthSoFar += pad + buttonStructure.getPreferredSize().width;
        rowWidgetsSoFar++;
        this.add(buttonAngle);
        size = buttonAngle.getPreferredSize();
        buttonAngle.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        
        rowWidgetsSoFar++;
        rowWidthSoFar += pad + buttonAngle.getPreferredSize().width;
        this.add(lblLabel2);
        lblLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        size = lblLabel2.getPreferredSize();
        // A 6 × pad (30 px) gap separates the view buttons from the "Display as" group.
        lblLabel2.setBounds(6 * pad + rowWidthSoFar, pad + 3, size.width, size.height);
        rowWidthSoFar += 6 * pad + lblLabel2.getSize().width;
        rowWidgetsSoFar++;
        this.add(buttonStructureAbsolute);
        size = buttonStructureAbsolute.getPreferredSize();
        buttonStructureAbsolute.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        // Only the width is added here, with no pad, so Absolute, N% and the text field sit edge
        // to edge.
        rowWidthSoFar += size.width;
        rowWidgetsSoFar++;
        this.add(buttonStructurePercentage);
        size = buttonStructurePercentage.getPreferredSize();
        buttonStructurePercentage.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        rowWidthSoFar += size.width;
        rowWidgetsSoFar++;
        this.add(txtPercentage);
        size = txtPercentage.getPreferredSize();
        // The text field is drawn at twice its preferred width.
        txtPercentage.setBounds(pad + rowWidthSoFar, pad, size.width * 2, size.height);
        rowWidthSoFar += size.width * 2;
        rowWidgetsSoFar++;
        this.add(buttonStructureContour);
        size = buttonStructureContour.getPreferredSize();
        buttonStructureContour.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        
        rowWidthSoFar += size.width;
        rowWidgetsSoFar++;
        colWidgetsSoFar++;
        
        // Second row: x starts at 1 and each widget adds one pad, so with colWidgetsSoFar = 2 and
        // a 23 px contour button, catBox sits at (6, 33). zoneBox then lands at 11 + the catBox
        // width, leaving a 5 px gap between neighbours.
        rowWidthSoFar = 1;
        rowWidgetsSoFar = 1;
        colHeightSoFar += buttonStructureContour.getPreferredSize().height;
        
        this.add(catBox);
        size = catBox.getPreferredSize();
        catBox.setBounds(pad * rowWidgetsSoFar + rowWidthSoFar, pad
                * colWidgetsSoFar + colHeightSoFar, size.width,
                size.height);
        
        rowWidthSoFar += size.width;
        rowWidgetsSoFar++;
        this.add(zoneBox);
        size = zoneBox.getPreferredSize();
        zoneBox.setBounds(pad * rowWidgetsSoFar + rowWidthSoFar, pad
                * colWidgetsSoFar + colHeightSoFar, size.width,
                size.height);
        
        rowWidthSoFar += size.width;
        rowWidgetsSoFar++;
        this.add(jCheckBoxShowAllLocations);
        size = jCheckBoxShowAllLocations.getPreferredSize();
        jCheckBoxShowAllLocations.setBounds(pad * rowWidgetsSoFar + rowWidthSoFar, pad
                * colWidgetsSoFar + colHeightSoFar, size.width,
                size.height);
        
        rowWidthSoFar += size.width;
        rowWidgetsSoFar++;
        int intTopRowWidth = rowWidthSoFar;

        colWidgetsSoFar++;
        rowWidthSoFar = 0;
        rowWidgetsSoFar = 1;
        colHeightSoFar += zoneBox.getPreferredSize().height;
        
    }
    
    /**
     * Same two-row scheme as positionStructureWidgets, except each angle display button also adds
     * a pad to the running width, so Deg, uAmps, N% and Contour are 5 px apart rather than
     * abutting.
     */
    void positionAngleWidgets() {
        final int pad = 5;
        int rowWidthSoFar = 0;
        int colHeightSoFar = 0;
        int rowWidgetsSoFar = 0;
        int colWidgetsSoFar = 1;
        
        lblLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        this.add(lblLabel);
        Dimension size = lblLabel.getPreferredSize();
        lblLabel.setBounds(pad, pad + 3, size.width, size.height);
        rowWidthSoFar += lblLabel.getPreferredSize().width;
        rowWidgetsSoFar++;
        this.add(buttonStructure);
        size = buttonStructure.getPreferredSize();
        buttonStructure.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        rowWidthSoFar += pad + buttonStructure.getPreferredSize().width;
        rowWidgetsSoFar++;
        this.add(buttonAngle);
        size = buttonAngle.getPreferredSize();
        buttonAngle.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        
        rowWidgetsSoFar++;
        rowWidthSoFar += pad + buttonAngle.getPreferredSize().width;
        lblLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        this.add(lblLabel2);
        size = lblLabel2.getPreferredSize();
        lblLabel2.setBounds(6 * pad + rowWidthSoFar, pad + 3, size.width, size.height);
        rowWidthSoFar += 6 * pad + lblLabel2.getPreferredSize().width;
        rowWidgetsSoFar++;
        this.add(buttonAngleDegrees);
        size = buttonAngleDegrees.getPreferredSize();
        buttonAngleDegrees.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        rowWidthSoFar += pad + size.width;
        rowWidgetsSoFar++;
        this.add(buttonAngleUAmps);
        size = buttonAngleUAmps.getPreferredSize();
        buttonAngleUAmps.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        rowWidthSoFar += pad + size.width;
        rowWidgetsSoFar++;
        this.add(buttonAnglePercentageCharms);
        size = buttonAnglePercentageCharms.getPreferredSize();
        buttonAnglePercentageCharms.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        rowWidthSoFar += pad + size.width;
        rowWidgetsSoFar++;
        this.add(txtPercentage);
        size = txtPercentage.getPreferredSize();
        // As in the structure view, the text field gets double its preferred width and no trailing
        // pad, so Contour sits right against it.
        txtPercentage.setBounds(pad + rowWidthSoFar, pad, size.width * 2, size.height);
        rowWidthSoFar += size.width * 2;
        rowWidgetsSoFar++;
        this.add(buttonAngleContour);
        size = buttonAngleContour.getPreferredSize();
        buttonAngleContour.setBounds(pad + rowWidthSoFar, pad, size.width, size.height);
        rowWidthSoFar += pad + size.width;
        rowWidgetsSoFar++;
        colWidgetsSoFar++;
        
        rowWidthSoFar = 1;
        rowWidgetsSoFar = 1;
        colHeightSoFar += buttonStructureContour.getPreferredSize().height;
        
        this.add(catBox);
        size = catBox.getPreferredSize();
        catBox.setBounds(pad * rowWidgetsSoFar + rowWidthSoFar, pad
                * colWidgetsSoFar + colHeightSoFar, size.width,
                size.height);
        
        rowWidthSoFar += size.width;
        rowWidgetsSoFar++;
        this.add(zoneBox);
        size = zoneBox.getPreferredSize();
        zoneBox.setBounds(pad * rowWidgetsSoFar + rowWidthSoFar, pad
                * colWidgetsSoFar + colHeightSoFar, size.width, size.height);
        
        rowWidthSoFar += size.width;
        rowWidgetsSoFar++;
        this.add(jCheckBoxShowAllLocations);
        size = jCheckBoxShowAllLocations.getPreferredSize();
        jCheckBoxShowAllLocations.setBounds(pad * rowWidgetsSoFar + rowWidthSoFar,
                pad * colWidgetsSoFar + colHeightSoFar, size.width,
                size.height);
        
        rowWidthSoFar += size.width;
        rowWidgetsSoFar++;
        int intTopRowWidth = rowWidthSoFar;
        
        colWidgetsSoFar++;
        rowWidthSoFar = 0;
        colHeightSoFar += zoneBox.getPreferredSize().height;
    }
    
    /**
     * Creates new top-row widgets each call. The Structure and Angle buttons get the listeners
     * that switch views, and both share a fresh buttonGroup1 so only one can be selected.
     */
    void reinitializeTopRow() {
        lblLabel = new javax.swing.JLabel();

        // start top row
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonStructure = new javax.swing.JRadioButton();
        buttonAngle = new javax.swing.JRadioButton();
        
        lblLabel.setText("View Parameter:");
        
        buttonStructure.setText("Structure");
        buttonStructure.addActionListener(new LowerPanelListenerSwitchToStructure(this));
        buttonAngle.setText("Angle");
        buttonAngle.addActionListener(new LowerPanelListenerSwitchToAngle(this));
        
        buttonGroup1.add(buttonStructure);
        buttonGroup1.add(buttonAngle);
        
        lblLabel2 = new javax.swing.JLabel();
        lblLabel2.setText("Display as:");
    }
    
    /**
     * catBox is recreated on each rebuild, but zoneBox is created only once, so it keeps its
     * selection across view switches.
     */
    void reinitializeMiddleRow() {
        
        catBox = new LowerPanelCategoryComboBox(this);
        catBox.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));
        
        if (zoneBox == null) {
            zoneBox = new javax.swing.JComboBox();
        }
        // Rebuilds the zone items for whatever the new category box has selected, keeping the old
        // index where it still fits.
        updateZoneBox(catBox.getSelectedItem().toString());
        
        // A new checkbox starts unselected on every rebuild, so
        // isRenderingBlankWhenLessThanPreferredStepSize reports false right after a view switch.
        jCheckBoxShowAllLocations = new javax.swing.JCheckBox();
        jCheckBoxShowAllLocations.setText("Show all inspection points.");
        jCheckBoxShowAllLocations.setEnabled(false);
        jCheckBoxShowAllLocations.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));
        
    }
    
    /**
     * Rebuild the zone entries of the zone box for the given category.
     *
     * @param s one of CAT I, CAT II, CAT III
     */
    @Override
    public void updateZoneBox(String s) {
        System.out.println("updating the zone box with string " + s);
        int oldIndex = 2;
        // Returns without change before the middle row has created the zone box, so the default of
        // 2 is always overwritten when it is used.
        if(zoneBox == null){
            return ;
        }
        if (zoneBox != null) {
            oldIndex = zoneBox.getSelectedIndex();
        }
        System.out.println("old index" + oldIndex);
        // An index of -1 (no selection, as on the first build when the box is empty) maps to 0,
        // "All Zones".
        if (oldIndex == -1) {
            oldIndex = 0;
        }
        // All action listeners are removed first, because removing, adding and selecting items
        // fire action events mid-rebuild. Only one new widget listener is added back at the end.
        ActionListener[] listeners = zoneBox.getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            zoneBox.removeActionListener(listeners[i]);
        }
        
        zoneBox.removeAllItems();
        // Index 0 is always "All Zones" and indexes 1 to 3 are Zones 1 to 3, which the updatePlot
        // clamp to index 3 relies on.
        zoneBox.addItem("All Zones");
        
        zoneBox.addItem("Zone 1");
        zoneBox.addItem("Zone 2");
        zoneBox.addItem("Zone 3 ");

        if (s.contains("CAT II")) {
            zoneBox.addItem("Zone 4");
        }
        if (s.contains("CAT III")) {
            zoneBox.addItem("Zone 5");
        }
        
        // Keeps the old index but clamps it to the new item count. For example, Zone 5 (index 5)
        // under CAT III becomes min(5, 3) = 3, Zone 3, when switching to CAT I.
        zoneBox.setSelectedIndex(Math.min(oldIndex, zoneBox.getItemCount() - 1));
        // Added after the selection is set, so the rebuild itself does not trigger the listener.
        zoneBox.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));

    }
    
    /**
     * Reinitialize the BOTTOM components and layout for viewing parameter as
     * angle. Automatically clears bottom components of lower panel without resetting
     * the category or zone.
     */
    @Override
    public void reinitializeToAnglePlots() {
        // Clears the panel and rebuilds it in the same order as the structure view. The structure
        // display buttons keep their old references but are no longer added to the panel.
        this.setLayout(null);
        this.removeAll();
        reinitializeTopRow();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonAngleDegrees = new javax.swing.JRadioButton();
        buttonAngleUAmps = new javax.swing.JRadioButton();
        buttonAngleDegrees.setText("Deg");
        buttonAngleDegrees.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));
        buttonAngleUAmps.setText("uAmps");
        buttonAngleUAmps.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));

        // A new field reset to 25, built the same way as in the structure view, so the previous
        // percentage value is not carried over.
        this.txtPercentage = new JTextField("25");
        CLPercentageTextBox controller = new CLPercentageTextBox(this.txtPercentage, null, parentFrame.getChartPanel());
        this.txtPercentage.addActionListener(controller);
        txtPercentage.setInputVerifier(new NAVAIDNumericInputVerifier(txtPercentage));
        ((NAVAIDNumericInputVerifier)txtPercentage.getInputVerifier()).setLastValidValue(25);
        ((NAVAIDNumericInputVerifier)txtPercentage.getInputVerifier()).restoreInputToLastValidValue();
        
        
        buttonAnglePercentageCharms = new javax.swing.JRadioButton();
        buttonAnglePercentageCharms.setText("N%");
        buttonAnglePercentageCharms.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));
        buttonAngleContour = new javax.swing.JRadioButton();
        buttonAngleContour.setText("Contour");
        buttonAngleContour.addActionListener(new IterationPlotLowerPanelWidgetActionListener(this));
        buttonGroup2.add(buttonAngleDegrees);
        buttonGroup2.add(buttonAngleUAmps);
        buttonGroup2.add(buttonAnglePercentageCharms);
        buttonGroup2.add(buttonAngleContour);
        
        // Must come after the angle buttons exist and before positionAngleWidgets, which adds the
        // middle-row widgets.
        reinitializeMiddleRow();
        
        lblSubtitle = new javax.swing.JLabel();
        txtSubtitle = new javax.swing.JTextField();
        btnRepaint = new javax.swing.JButton();
        
        lblSubtitle.setText("Plot Subtitle:");
        
        btnRepaint.setText("Refresh Plot");
        
        positionAngleWidgets();
        // The angle view starts on N% with Angle marked, set without firing their action
        // listeners.
        buttonAnglePercentageCharms.setSelected(true);
        buttonAngle.setSelected(true);

    }
    
}
