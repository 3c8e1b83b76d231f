/*
 * Builds a Swing form for editing a glideslope model and routes user actions to the owning
 * SELVINIAView held in parent. initComponents creates, configures and lays out every widget with
 * GroupLayout, and each constructor calls it first. Button and combo handlers reach the view's
 * current navModel, change its facility info or modeling parameters, and then ask the view to
 * refresh its controllers and tables. Other handlers open array and element editor frames that the
 * view owns. Handlers other than the check-box one use parent without a null test, so they need
 * the one-argument constructor. Many widgets are public or protected so the view and its
 * controllers can fill them and read them back.
 */
package selvinia;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AAEDGlideslopeTableModel;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAEDGlideslopeTableModelCL;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.JTablePerCellEditorAAEDGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.JTablePerCellEditorAAEDGlideslopeCL;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.ModelingParameters.MPLocalizerOrGlideslope;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.GUI.CTRL;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Panel that adds no behaviour beyond its form: every handler works through parent, and the only
 * state of its own is the widget fields declared at the end and the two fields below.
 */
public class SELVINIAViewGlideslopeModel extends JPanel {

    /**
     * Owning view, set only by the one-argument constructor and null after the no-argument one;
     * handlers reach navModel, the tab pane and the editor frames through it.
     */
    SELVINIAView parent;
    double TCHpreferred;

    /**
     * Creates new form SELVINIAViewGlideslopeModel
     */
    public SELVINIAViewGlideslopeModel() {
        // Builds the whole form but leaves parent null, so only the check-box handler, which tests
        // for null, can fire without throwing; the buttons and the combo box all dereference
        // parent.
        initComponents();
    }

    /**
     * Creates new form SELVINIAViewGlideslopeModel
     *
     * @param parent the owning view
     */
    public SELVINIAViewGlideslopeModel(SELVINIAView parent) {
        // Widgets are built before parent is assigned; this works because the listeners wired in
        // initComponents read parent only when an event fires, and no event fires during
        // construction.
        initComponents();
        this.parent = parent;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created first, so the configuration and layout code that follows can
        // refer to any of them, whatever order it is written in.
        jPanGlideslope = new JPanel();
        jPanel1 = new JPanel();
        jLabel197 = new JLabel();
        jtxtGSGlidePathAngle = new JTextField();
        jtxtGSAntennaHeightRatio = new JTextField();
        jLabel196 = new JLabel();
        jtxtGSAutoAdjustNoSetback = new JButton();
        jtxtGsAutoAdjustWithSetback = new JButton();
        jLabel198 = new JLabel();
        jLabel199 = new JLabel();
        jCheckBoxAutoUpdatePosition = new JCheckBox();
        jTextField1 = new JTextField();
        jTextFieldTCH = new JTextField();
        jLabel1 = new JLabel();
        jLabel102 = new JLabel();
        jtxtFrequencyCLGS = new JTextField();
        jLabel36 = new JLabel();
        jLabel35 = new JLabel();
        jLabel37 = new JLabel();
        jLabel33 = new JLabel();
        jChkDUErrorGS = new JCheckBox();
        jCboFreqGS = new JComboBox<>();
        jCboArrayTypeCOGS = new JComboBox<>();
        jPanel17 = new JPanel();
        jToolBar17 = new JToolBar();
        jButGsViewMostRecentArptSelviniaDatasheet = new JButton();
        jButGsRemoveMostRecentArptSelviniaDatasheet = new JButton();
        jScrollPane8 = new JScrollPane();
        jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet = new JTextArea();
        jLabel77 = new JLabel();
        jComboBox2 = new JComboBox<>();
        jLabel24 = new JLabel();
        jLabel76 = new JLabel();
        jPanel3 = new JPanel();
        jLabel22 = new JLabel();
        jCboElementTypeGS = new JComboBox<>();
        jtxtAntSetbackCOGS = new JTextField();
        jtxtMainOffsetCOGS = new JTextField();
        jtxtArrayRotCOGS = new JTextField();
        jLabel38 = new JLabel();
        jLabel39 = new JLabel();
        jLabel41 = new JLabel();
        jtxtGSClrWidth = new JTextField();
        jLabel78 = new JLabel();
        jtxtGSClrCrsSeparation = new JTextField();
        jLabel79 = new JLabel();
        jButtonEditElementType = new JButton();
        jLabel2 = new JLabel();
        jTextFieldGlideslopeLowerZ = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldGlideslopeMiddleZ = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldGlideslopeUpperZ = new JTextField();
        jButtonShowGlideslopeArrayEditor = new JButton();
        jLabel5 = new JLabel();
        jTextFieldILSPtC = new JTextField();

        // Each component's name matches the prefix of its resource keys, so jLabel197 reads its
        // text from "jLabel197.text" and a renamed component needs its keys renamed to match.
        setName("Form"); // NOI18N

        jPanGlideslope.setName("jPanGlideslope"); // NOI18N
        // When the inner panel gains focus, the handler sets an icon on tab 1 of the view's tab
        // pane; this relies on parent being set and on that tab existing.
        jPanGlideslope.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jPanGlideslopeFocusGained(evt);
            }
        });

        jPanel1.setName("jPanel1"); // NOI18N

        // One ResourceMap keyed by this class supplies every text, colour, font and icon below,
        // each looked up as "componentName.property".
        ResourceMap resourceMap = Application.getInstance(SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewGlideslopeModel.class);
        jLabel197.setText(resourceMap.getString("jLabel197.text")); // NOI18N
        jLabel197.setName("jLabel197"); // NOI18N

        // Glide path angle and antenna height ratio fields; they start with resource text and are
        // public to nothing here, so other code in the package fills and reads them.
        jtxtGSGlidePathAngle.setText(resourceMap.getString("jtxtGSGlidePathAngle.text")); // NOI18N
        jtxtGSGlidePathAngle.setName("jtxtGSGlidePathAngle"); // NOI18N

        jtxtGSAntennaHeightRatio.setText(resourceMap.getString("jtxtGSAntennaHeightRatio.text")); // NOI18N
        jtxtGSAntennaHeightRatio.setName("jtxtGSAntennaHeightRatio"); // NOI18N

        jLabel196.setText(resourceMap.getString("jLabel196.text")); // NOI18N
        jLabel196.setName("jLabel196"); // NOI18N

        // This is a JButton despite its prefix; its handler recomputes the glideslope array
        // heights from the current angle with no setback, passing false and 0.0.
        jtxtGSAutoAdjustNoSetback.setText(resourceMap.getString("jtxtGSAutoAdjustNoSetback.text")); // NOI18N
        jtxtGSAutoAdjustNoSetback.setName("jtxtGSAutoAdjustNoSetback"); // NOI18N
        jtxtGSAutoAdjustNoSetback.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jtxtGSAutoAdjustNoSetbackActionPerformed(evt);
            }
        });

        // Companion button that recomputes heights with setback, taking the threshold value from
        // jTextFieldTCH's input verifier rather than from the field's text.
        jtxtGsAutoAdjustWithSetback.setText(resourceMap.getString("jtxtGsAutoAdjustWithSetback.text")); // NOI18N
        jtxtGsAutoAdjustWithSetback.setName("jtxtGsAutoAdjustWithSetback"); // NOI18N
        jtxtGsAutoAdjustWithSetback.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jtxtGsAutoAdjustWithSetbackActionPerformed(evt);
            }
        });

        jLabel198.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel198.setText(resourceMap.getString("jLabel198.text")); // NOI18N
        jLabel198.setName("jLabel198"); // NOI18N

        jLabel199.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel199.setText(resourceMap.getString("jLabel199.text")); // NOI18N
        jLabel199.setName("jLabel199"); // NOI18N

        // Selected before the item listener is attached below, so the initial state fires no item
        // event and the model's auto-update flag is changed only when the user toggles the box.
        jCheckBoxAutoUpdatePosition.setSelected(true);
        jCheckBoxAutoUpdatePosition.setText(resourceMap.getString("jCheckBoxAutoUpdatePosition.text")); // NOI18N
        jCheckBoxAutoUpdatePosition.setName("jCheckBoxAutoUpdatePosition"); // NOI18N
        jCheckBoxAutoUpdatePosition.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxAutoUpdatePositionItemStateChanged(evt);
            }
        });

        // Plain text field placed after jLabel1 with a fixed 208-pixel gap in the with-setback
        // row; no handler in this class reads it.
        jTextField1.setText(resourceMap.getString("jTextField1.text")); // NOI18N
        jTextField1.setName("jTextField1"); // NOI18N

        // The with-setback handler casts this field's input verifier to NAVAIDInputVerifier, and
        // initComponents installs none, so a verifier of that type has to be set before that
        // button is used.
        jTextFieldTCH.setText(resourceMap.getString("jTextFieldTCH.text")); // NOI18N
        jTextFieldTCH.setName("jTextFieldTCH"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // jPanel1 stacks the angle and ratio rows above the two auto-adjust rows and the check
        // box; both value fields are held at 100 pixels, and jLabel196 is indented 25 pixels so
        // its text ends near jLabel197's.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(25, 25, 25)
                                .addComponent(jLabel196))
                            .addComponent(jLabel197))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jtxtGSAntennaHeightRatio, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxtGSGlidePathAngle, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jtxtGsAutoAdjustWithSetback)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel199)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldTCH, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel1)
                                .addGap(208, 208, 208)
                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jCheckBoxAutoUpdatePosition)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jtxtGSAutoAdjustNoSetback, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jLabel198, GroupLayout.PREFERRED_SIZE, 305, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())))
        );
        // The column is trailing-aligned and the gap before the check box may grow from 4 pixels
        // without limit, so extra height opens up between the with-setback row and the check box.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel196)
                    .addComponent(jtxtGSGlidePathAngle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtGSAntennaHeightRatio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel197))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel198)
                    .addComponent(jtxtGSAutoAdjustNoSetback))
                .addGap(13, 13, 13)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtGsAutoAdjustWithSetback)
                    .addComponent(jLabel199)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldTCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(ComponentPlacement.RELATED, 4, Short.MAX_VALUE)
                .addComponent(jCheckBoxAutoUpdatePosition))
        );

        jLabel102.setText(resourceMap.getString("jLabel102.text")); // NOI18N
        jLabel102.setName("jLabel102"); // NOI18N

        // Both non-editable and disabled, so the field only shows a value: the user can neither
        // change it nor focus it.
        jtxtFrequencyCLGS.setEditable(false);
        jtxtFrequencyCLGS.setText(resourceMap.getString("jtxtFrequencyCLGS.text")); // NOI18N
        jtxtFrequencyCLGS.setEnabled(false);
        jtxtFrequencyCLGS.setName("jtxtFrequencyCLGS"); // NOI18N

        jLabel36.setBackground(resourceMap.getColor("jLabel36.background")); // NOI18N
        jLabel36.setFont(resourceMap.getFont("jLabel36.font")); // NOI18N
        jLabel36.setText(resourceMap.getString("jLabel36.text")); // NOI18N
        // The 146 by 15 sizes fix the label's height at 15, but the main layout adds it with an
        // explicit preferred width of 373, which overrides the 146 horizontally.
        jLabel36.setMaximumSize(new Dimension(146, 15));
        jLabel36.setMinimumSize(new Dimension(146, 15));
        jLabel36.setName("jLabel36"); // NOI18N
        // JLabel is not opaque by default, so without this the background colour from the resource
        // map would not be painted.
        jLabel36.setOpaque(true);
        jLabel36.setPreferredSize(new Dimension(146, 15));

        jLabel35.setBackground(resourceMap.getColor("jLabel35.background")); // NOI18N
        jLabel35.setFont(resourceMap.getFont("jLabel35.font")); // NOI18N
        jLabel35.setText(resourceMap.getString("jLabel35.text")); // NOI18N
        jLabel35.setName("jLabel35"); // NOI18N
        jLabel35.setOpaque(true);

        jLabel37.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel37.setText(resourceMap.getString("jLabel37.text")); // NOI18N
        jLabel37.setName("jLabel37"); // NOI18N

        jLabel33.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel33.setText(resourceMap.getString("jLabel33.text")); // NOI18N
        jLabel33.setName("jLabel33"); // NOI18N

        // Check box with no listener; its state is read by other code through the protected field.
        jChkDUErrorGS.setText(resourceMap.getString("jChkDUErrorGS.text")); // NOI18N
        jChkDUErrorGS.setName("jChkDUErrorGS"); // NOI18N

        // The three combo boxes get no items in initComponents, so they stay empty until other
        // code sets their models.
        jCboFreqGS.setName("jCboFreqGS"); // NOI18N

        jCboArrayTypeCOGS.setName("jCboArrayTypeCOGS"); // NOI18N

        // The titled border groups the datasheet toolbar and text area under one heading taken
        // from the resources.
        jPanel17.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanel17.border.title"))); // NOI18N
        jPanel17.setName("jPanel17"); // NOI18N

        // Not floatable, so the toolbar cannot be dragged out of its panel; rollover draws button
        // borders only under the mouse.
        jToolBar17.setFloatable(false);
        jToolBar17.setRollover(true);
        jToolBar17.setName("jToolBar17"); // NOI18N

        jButGsViewMostRecentArptSelviniaDatasheet.setIcon(resourceMap.getIcon("jButGsViewMostRecentArptSelviniaDatasheet.icon")); // NOI18N
        jButGsViewMostRecentArptSelviniaDatasheet.setToolTipText(resourceMap.getString("jButGsViewMostRecentArptSelviniaDatasheet.toolTipText")); // NOI18N
        // Not focusable, so clicking the button leaves keyboard focus, and any half-typed field,
        // where it was.
        jButGsViewMostRecentArptSelviniaDatasheet.setFocusable(false);
        jButGsViewMostRecentArptSelviniaDatasheet.setHorizontalTextPosition(SwingConstants.CENTER);
        jButGsViewMostRecentArptSelviniaDatasheet.setName("jButGsViewMostRecentArptSelviniaDatasheet"); // NOI18N
        jButGsViewMostRecentArptSelviniaDatasheet.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButGsViewMostRecentArptSelviniaDatasheet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButGsViewMostRecentArptSelviniaDatasheetActionPerformed(evt);
            }
        });
        // The view button goes into the toolbar first and the remove button second, which fixes
        // their left-to-right order.
        jToolBar17.add(jButGsViewMostRecentArptSelviniaDatasheet);

        jButGsRemoveMostRecentArptSelviniaDatasheet.setIcon(resourceMap.getIcon("jButGsRemoveMostRecentArptSelviniaDatasheet.icon")); // NOI18N
        jButGsRemoveMostRecentArptSelviniaDatasheet.setToolTipText(resourceMap.getString("jButGsRemoveMostRecentArptSelviniaDatasheet.toolTipText")); // NOI18N
        jButGsRemoveMostRecentArptSelviniaDatasheet.setFocusable(false);
        jButGsRemoveMostRecentArptSelviniaDatasheet.setHorizontalTextPosition(SwingConstants.CENTER);
        jButGsRemoveMostRecentArptSelviniaDatasheet.setName("jButGsRemoveMostRecentArptSelviniaDatasheet"); // NOI18N
        jButGsRemoveMostRecentArptSelviniaDatasheet.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButGsRemoveMostRecentArptSelviniaDatasheet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButGsRemoveMostRecentArptSelviniaDatasheetActionPerformed(evt);
            }
        });
        jToolBar17.add(jButGsRemoveMostRecentArptSelviniaDatasheet);

        jScrollPane8.setName("jScrollPane8"); // NOI18N

        // Read-only three-row area that wraps long text at word boundaries; it is scrolled by
        // jScrollPane8 and written by other code through the protected field.
        jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet.setEditable(false);
        jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet.setColumns(20);
        jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet.setFont(resourceMap.getFont("jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet.font")); // NOI18N
        jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet.setLineWrap(true);
        jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet.setRows(3);
        jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet.setWrapStyleWord(true);
        jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet.setName("jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet"); // NOI18N
        jScrollPane8.setViewportView(jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet);

        GroupLayout jPanel17Layout = new GroupLayout(jPanel17);
        jPanel17.setLayout(jPanel17Layout);
        // The toolbar is held at 208 pixels plus a 65-pixel gap, while the scroll pane starts at
        // 302 and may grow to the panel's full width.
        jPanel17Layout.setHorizontalGroup(
            jPanel17Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel17Layout.createSequentialGroup()
                .addComponent(jToolBar17, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                .addGap(65, 65, 65))
            .addComponent(jScrollPane8, GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE)
        );
        // The toolbar is fixed at 25 pixels high; the scroll pane starts at 65 and takes any extra
        // height.
        jPanel17Layout.setVerticalGroup(
            jPanel17Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel17Layout.createSequentialGroup()
                .addComponent(jToolBar17, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane8, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                .addContainerGap())
        );

        jLabel77.setBackground(resourceMap.getColor("jLabel77.background")); // NOI18N
        jLabel77.setFont(resourceMap.getFont("jLabel77.font")); // NOI18N
        jLabel77.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel77.setText(resourceMap.getString("jLabel77.text")); // NOI18N
        jLabel77.setName("jLabel77"); // NOI18N
        jLabel77.setOpaque(true);

        // The handler passes the chosen string unchanged to setFieldCalculation, so "Automatic",
        // "Near" and "Far" are the exact values the model receives; editing these labels changes
        // what is stored.
        jComboBox2.setModel(new DefaultComboBoxModel<>(new String[] { "Automatic", "Near", "Far" }));
        jComboBox2.setName("jComboBox2"); // NOI18N
        // The model is set before this listener is added, so building the combo fires nothing;
        // later selections, including ones made from code, reach the handler and need parent and
        // navModel set.
        jComboBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });

        jLabel24.setText(resourceMap.getString("jLabel24.text")); // NOI18N
        jLabel24.setName("jLabel24"); // NOI18N

        jLabel76.setBackground(resourceMap.getColor("jLabel76.background")); // NOI18N
        jLabel76.setFont(resourceMap.getFont("jLabel76.font")); // NOI18N
        jLabel76.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel76.setText(resourceMap.getString("jLabel76.text")); // NOI18N
        jLabel76.setName("jLabel76"); // NOI18N
        jLabel76.setOpaque(true);

        jPanel3.setName("jPanel3"); // NOI18N

        jLabel22.setText(resourceMap.getString("jLabel22.text")); // NOI18N
        jLabel22.setName("jLabel22"); // NOI18N

        jCboElementTypeGS.setName("jCboElementTypeGS"); // NOI18N

        // Setback, offset and rotation fields start with resource text and have no listeners;
        // other code reads and writes them through their protected fields.
        jtxtAntSetbackCOGS.setText(resourceMap.getString("jtxtAntSetbackCOGS.text")); // NOI18N
        jtxtAntSetbackCOGS.setName("jtxtAntSetbackCOGS"); // NOI18N

        jtxtMainOffsetCOGS.setText(resourceMap.getString("jtxtMainOffsetCOGS.text")); // NOI18N
        jtxtMainOffsetCOGS.setName("jtxtMainOffsetCOGS"); // NOI18N

        jtxtArrayRotCOGS.setText(resourceMap.getString("jtxtArrayRotCOGS.text")); // NOI18N
        jtxtArrayRotCOGS.setName("jtxtArrayRotCOGS"); // NOI18N

        jLabel38.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel38.setText(resourceMap.getString("jLabel38.text")); // NOI18N
        jLabel38.setName("jLabel38"); // NOI18N

        jLabel39.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel39.setText(resourceMap.getString("jLabel39.text")); // NOI18N
        jLabel39.setName("jLabel39"); // NOI18N

        jLabel41.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel41.setText(resourceMap.getString("jLabel41.text")); // NOI18N
        jLabel41.setName("jLabel41"); // NOI18N

        jtxtGSClrWidth.setText(resourceMap.getString("jtxtGSClrWidth.text")); // NOI18N
        jtxtGSClrWidth.setName("jtxtGSClrWidth"); // NOI18N

        jLabel78.setText(resourceMap.getString("jLabel78.text")); // NOI18N
        jLabel78.setName("jLabel78"); // NOI18N

        jtxtGSClrCrsSeparation.setText(resourceMap.getString("jtxtGSClrCrsSeparation.text")); // NOI18N
        jtxtGSClrCrsSeparation.setName("jtxtGSClrCrsSeparation"); // NOI18N

        jLabel79.setText(resourceMap.getString("jLabel79.text")); // NOI18N
        jLabel79.setName("jLabel79"); // NOI18N

        // Opens the element editor frame; unlike the array editor button, it refreshes no data
        // before showing it.
        jButtonEditElementType.setIcon(resourceMap.getIcon("jButtonEditElementType.icon")); // NOI18N
        jButtonEditElementType.setText(resourceMap.getString("jButtonEditElementType.text")); // NOI18N
        jButtonEditElementType.setName("jButtonEditElementType"); // NOI18N
        jButtonEditElementType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEditElementTypeActionPerformed(evt);
            }
        });

        // jPanel3 puts right-aligned labels in one column and the editors in a second column; that
        // column's group is not resizable, so the fields share one width, 151 pixels unless
        // another is wider, and a 54-pixel gap follows on the right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap(15, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel78, Alignment.TRAILING)
                    .addComponent(jLabel41, Alignment.TRAILING)
                    .addComponent(jLabel39, Alignment.TRAILING)
                    .addComponent(jLabel38, Alignment.TRAILING)
                    .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addComponent(jButtonEditElementType)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel22))
                    .addComponent(jLabel79, Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jtxtGSClrCrsSeparation, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                    .addComponent(jtxtGSClrWidth)
                    .addComponent(jtxtAntSetbackCOGS)
                    .addComponent(jCboElementTypeGS, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jtxtMainOffsetCOGS)
                    .addComponent(jtxtArrayRotCOGS))
                .addGap(54, 54, 54))
        );
        // Rows stack in the order element type, setback, offset, rotation, clearance width and
        // separation; jLabel39 is forced to 12 pixels high, and any extra height goes below the
        // last row.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel22)
                        .addComponent(jCboElementTypeGS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jButtonEditElementType))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtAntSetbackCOGS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel38))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtMainOffsetCOGS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel39, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtArrayRotCOGS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel41))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtGSClrWidth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel78))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtGSClrCrsSeparation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel79))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        // The lower, middle and upper Z fields are display-only and public, so other code writes
        // their values; they sit on one row under the two sub-panels.
        jTextFieldGlideslopeLowerZ.setEditable(false);
        jTextFieldGlideslopeLowerZ.setText(resourceMap.getString("jTextFieldGlideslopeLowerZ.text")); // NOI18N
        jTextFieldGlideslopeLowerZ.setName("jTextFieldGlideslopeLowerZ"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        jTextFieldGlideslopeMiddleZ.setEditable(false);
        jTextFieldGlideslopeMiddleZ.setText(resourceMap.getString("jTextFieldGlideslopeMiddleZ.text")); // NOI18N
        jTextFieldGlideslopeMiddleZ.setName("jTextFieldGlideslopeMiddleZ"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        jTextFieldGlideslopeUpperZ.setEditable(false);
        jTextFieldGlideslopeUpperZ.setText(resourceMap.getString("jTextFieldGlideslopeUpperZ.text")); // NOI18N
        jTextFieldGlideslopeUpperZ.setName("jTextFieldGlideslopeUpperZ"); // NOI18N

        // Its handler loads the current antenna array into both editor tables before showing the
        // frame.
        jButtonShowGlideslopeArrayEditor.setIcon(resourceMap.getIcon("jButtonShowGlideslopeArrayEditor.icon")); // NOI18N
        jButtonShowGlideslopeArrayEditor.setText(resourceMap.getString("jButtonShowGlideslopeArrayEditor.text")); // NOI18N
        jButtonShowGlideslopeArrayEditor.setName("jButtonShowGlideslopeArrayEditor"); // NOI18N
        jButtonShowGlideslopeArrayEditor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonShowGlideslopeArrayEditorActionPerformed(evt);
            }
        });

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        // Public text field with no listener, shown under the frequency rows; other code fills and
        // reads it.
        jTextFieldILSPtC.setText(resourceMap.getString("jTextFieldILSPtC.text")); // NOI18N
        jTextFieldILSPtC.setName("jTextFieldILSPtC"); // NOI18N

        // The main panel has a top block with label/field pairs on the left, then a 139-pixel gap,
        // then the datasheet panel, calculation combo and check box; below it are jPanel3, the Z
        // row and jPanel1, and the header labels are sized 373 and 353 or 363 plus flexible.
        GroupLayout jPanGlideslopeLayout = new GroupLayout(jPanGlideslope);
        jPanGlideslope.setLayout(jPanGlideslopeLayout);
        jPanGlideslopeLayout.setHorizontalGroup(
            jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jLabel33)
                            .addComponent(jLabel102)
                            .addComponent(jLabel5))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jCboFreqGS, 0, 151, Short.MAX_VALUE)
                            .addComponent(jtxtFrequencyCLGS)
                            .addComponent(jTextFieldILSPtC)))
                    .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                        .addComponent(jButtonShowGlideslopeArrayEditor)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel37, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jCboArrayTypeCOGS, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)))
                .addGap(139, 139, 139)
                .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jChkDUErrorGS)
                    .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(jLabel24)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(322, Short.MAX_VALUE))
            .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(45, 45, 45)
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jLabel2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldGlideslopeLowerZ, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel3)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldGlideslopeMiddleZ, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel4)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldGlideslopeUpperZ, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 539, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addGroup(Alignment.LEADING, jPanGlideslopeLayout.createSequentialGroup()
                                .addComponent(jLabel36, GroupLayout.PREFERRED_SIZE, 373, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel76, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE))
                            .addGroup(Alignment.LEADING, jPanGlideslopeLayout.createSequentialGroup()
                                .addComponent(jLabel35, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel77, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Vertically the header labels come first, then the two top columns side by side, then
        // jPanel3 and jPanel1 offset by 10 and 18 pixels, then the Z row; a trailing gap of at
        // least 251 pixels takes any extra height.
        jPanGlideslopeLayout.setVerticalGroup(
            jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel35)
                    .addComponent(jLabel77))
                .addGap(11, 11, 11)
                .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                        .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel24))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jChkDUErrorGS))
                    .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jCboArrayTypeCOGS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel37)
                            .addComponent(jButtonShowGlideslopeArrayEditor))
                        .addGap(3, 3, 3)
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jCboFreqGS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel33))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jtxtFrequencyCLGS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel102))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel5)
                            .addComponent(jTextFieldILSPtC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(123, 123, 123)
                        .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel36, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel76))))
                .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanGlideslopeLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanGlideslopeLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextFieldGlideslopeLowerZ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(jTextFieldGlideslopeMiddleZ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jTextFieldGlideslopeUpperZ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(251, Short.MAX_VALUE))
        );

        // The outer layout keeps jPanGlideslope at its preferred size, with a default gap on the
        // left and a right gap that absorbs extra width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanGlideslope, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The top gap may grow from zero and the group is trailing-aligned, so when this panel is
        // taller than its content the inner panel sits against the bottom edge.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jPanGlideslope, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Recomputes heights only when navModel is an NPPMGlideslope, whose facility info is cast to
     * FIGlideslope; false and 0.0 mean no setback and a zero threshold value. The view is
     * refreshed even when the type test fails.
     */
    private void jtxtGSAutoAdjustNoSetbackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jtxtGSAutoAdjustNoSetbackActionPerformed
        if (parent.navModel instanceof NPPMGlideslope) {
            ((FIGlideslope) parent.navModel.getFacilityInfo()).updateGSArrayHeightsBasedOnCurrentAngle(false, 0.0);
        }
        parent.updateCurrentActiveControllersAndTables();;
    }//GEN-LAST:event_jtxtGSAutoAdjustNoSetbackActionPerformed

    /**
     * The threshold value comes from the TCH verifier's last valid value and unit, converted with
     * the target unit "ft", so text the verifier rejected is not used; the refresh runs whether or
     * not the model matched.
     */
    private void jtxtGsAutoAdjustWithSetbackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jtxtGsAutoAdjustWithSetbackActionPerformed
        if (parent.navModel instanceof NPPMGlideslope) {
            ((FIGlideslope) parent.navModel.getFacilityInfo()).updateGSArrayHeightsBasedOnCurrentAngle(true, AftrUnits.convert(((NAVAIDInputVerifier) jTextFieldTCH.getInputVerifier()).getLastValidValue(), ((NAVAIDInputVerifier) jTextFieldTCH.getInputVerifier()).getLastValidUnit(), "ft"));
        }
        parent.updateCurrentActiveControllersAndTables();
    }//GEN-LAST:event_jtxtGsAutoAdjustWithSetbackActionPerformed

    /**
     * Delegates to the view's wrapper with a null event, so that wrapper has to work without an
     * event object.
     */
    private void jButGsViewMostRecentArptSelviniaDatasheetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButGsViewMostRecentArptSelviniaDatasheetActionPerformed
        parent.jButLocViewMostRecentArptSelviniaDatasheetActionPerformedWrapper(null);
    }//GEN-LAST:event_jButGsViewMostRecentArptSelviniaDatasheetActionPerformed

    /**
     * Clears the datasheet on the model, then makes three passes over the active controllers: turn
     * off syncing from GUI to data on every one, push data to the GUI on each, then turn syncing
     * back on. Because each pass covers all controllers before the next starts, no controller has
     * syncing re-enabled while another is still refreshing its widgets. With an empty list only
     * the model is cleared.
     */
    private void jButGsRemoveMostRecentArptSelviniaDatasheetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButGsRemoveMostRecentArptSelviniaDatasheetActionPerformed
        parent.navModel.clearMostRecentlyAppliedAirportSelviniaDatasheet();

        ArrayList<CTRL> ctrls = parent.getAllCurrentlyActiveControllers();
        for (int i = 0; i < ctrls.size(); i++) {
            ctrls.get(i).disableSyncGUItoDataStruct(true);
        }
        for (int i = 0; i < ctrls.size(); i++) {
            ctrls.get(i).syncDataStructToGUI();
        }
        for (int i = 0; i < ctrls.size(); i++) {
            ctrls.get(i).disableSyncGUItoDataStruct(false);
        }
    }//GEN-LAST:event_jButGsRemoveMostRecentArptSelviniaDatasheetActionPerformed

    /**
     * A new ImageIcon is loaded from a path relative to the working directory on every focus gain,
     * and the index 1 is fixed, so reordering the view's tabs changes which tab receives the icon.
     */
    private void jPanGlideslopeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jPanGlideslopeFocusGained
        ImageIcon icn = new ImageIcon("images/tabicon16x16.png");
        parent.getTabs().setIconAt(1, icn);
    }//GEN-LAST:event_jPanGlideslopeFocusGained

    /**
     * Returns early when parent or its navModel is null, which covers the no-argument constructor;
     * past that guard navModel is cast to NPPMGlideslope without a type test, so another model
     * type throws here.
     */
    private void jCheckBoxAutoUpdatePositionItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxAutoUpdatePositionItemStateChanged
        if (parent != null) {
            if (parent.navModel == null) {
                return;
            }
        } else {
            return;
        }
        // The flag copies the box: SELECTED sets it to true, and any other state change, which
        // here is DESELECTED, sets it to false.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            ((NPPMGlideslope) parent.navModel).automaticallyUpdateGlideslopePositionsOnOffsetChange = true;
        } else {
            ((NPPMGlideslope) parent.navModel).automaticallyUpdateGlideslopePositionsOnOffsetChange = false;
        }
    }//GEN-LAST:event_jCheckBoxAutoUpdatePositionItemStateChanged

    /**
     * Reads the selection from the event's source rather than the field; the modeling parameters
     * are cast to MPLocalizerOrGlideslope, so another parameter type throws, and a cleared
     * selection would pass null through.
     */
    private void jComboBox2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBox2ActionPerformed
        JComboBox cb = (JComboBox) evt.getSource();
        String fieldCalculation = (String) cb.getSelectedItem();
        ((MPLocalizerOrGlideslope) parent.navModel.getModelingParameters()).setFieldCalculation(fieldCalculation);
    }//GEN-LAST:event_jComboBox2ActionPerformed

    /**
     * The array is stored on the view before the tables are refreshed, so any refresh that reads
     * AAEDGlideslopeAA from the view sees this facility's array. Each of the two tables has its
     * cell editors rebuilt before its model reloads, and the view then updates its array display.
     */
    private void jButtonShowGlideslopeArrayEditorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonShowGlideslopeArrayEditorActionPerformed
        parent.AAEDGlideslopeAA = (AAGlideslope) ((FILocalizerOrGlideslope) parent.navModel.getFacilityInfo()).getAntennaArray();

        ((JTablePerCellEditorAAEDGlideslope) parent.selviniaArrayEditorFrameGlideslope.getEditor().jTableAAEDGlideslope).recreateCellEditors();
        ((AAEDGlideslopeTableModel) parent.selviniaArrayEditorFrameGlideslope.getEditor().jTableAAEDGlideslope.getModel()).updateEntireTable();

        ((JTablePerCellEditorAAEDGlideslopeCL) parent.selviniaArrayEditorFrameGlideslope.getEditor().jTableAAEDGlideslopeCL).recreateCellEditors();
        ((AAEDGlideslopeTableModelCL) parent.selviniaArrayEditorFrameGlideslope.getEditor().jTableAAEDGlideslopeCL.getModel()).updateEntireTable();

        parent.updateAAEDNewGlideslopeArrayToGUI();
        // setVisible alone leaves an already open frame behind other windows, so toFront is called
        // after it to bring the frame forward.
        parent.selviniaArrayEditorFrameGlideslope.setVisible(true);
        parent.selviniaArrayEditorFrameGlideslope.toFront();
    }//GEN-LAST:event_jButtonShowGlideslopeArrayEditorActionPerformed

    /**
     * Shows the shared element editor frame and brings it forward; no table or model is refreshed
     * first.
     */
    private void jButtonEditElementTypeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEditElementTypeActionPerformed
        parent.selviniaArrayEditorFrameElementEditor.setVisible(true);
        parent.selviniaArrayEditorFrameElementEditor.toFront();
    }//GEN-LAST:event_jButtonEditElementTypeActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected JButton jButGsRemoveMostRecentArptSelviniaDatasheet;
    /**
     * Protected toolbar buttons that view the datasheet or remove it; other code can enable or
     * disable them.
     */
    protected JButton jButGsViewMostRecentArptSelviniaDatasheet;
    private JButton jButtonEditElementType;
    private JButton jButtonShowGlideslopeArrayEditor;
    /**
     * The combo fields are declared raw even though built with the diamond operator, so their
     * items are plain Objects and readers must cast, as the calculation handler does with String.
     */
    protected JComboBox jCboArrayTypeCOGS;
    protected JComboBox jCboElementTypeGS;
    protected JComboBox jCboFreqGS;
    /**
     * Public so other code can set the auto-update box; a change made in code after construction
     * also fires the item listener and updates the model flag.
     */
    public JCheckBox jCheckBoxAutoUpdatePosition;
    protected JCheckBox jChkDUErrorGS;
    protected JComboBox jComboBox2;
    private JLabel jLabel1;
    private JLabel jLabel102;
    private JLabel jLabel196;
    private JLabel jLabel197;
    private JLabel jLabel198;
    private JLabel jLabel199;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel24;
    private JLabel jLabel3;
    private JLabel jLabel33;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel41;
    private JLabel jLabel5;
    private JLabel jLabel76;
    private JLabel jLabel77;
    private JLabel jLabel78;
    private JLabel jLabel79;
    private JPanel jPanGlideslope;
    private JPanel jPanel1;
    private JPanel jPanel17;
    private JPanel jPanel3;
    private JScrollPane jScrollPane8;
    private JTextField jTextField1;
    /**
     * Public display-only Z fields that other code writes; users cannot edit them.
     */
    public JTextField jTextFieldGlideslopeLowerZ;
    public JTextField jTextFieldGlideslopeMiddleZ;
    public JTextField jTextFieldGlideslopeUpperZ;
    public JTextField jTextFieldILSPtC;
    /**
     * Public so other code can install the NAVAIDInputVerifier that the with-setback handler
     * reads.
     */
    public JTextField jTextFieldTCH;
    private JToolBar jToolBar17;
    protected JTextField jtxtAntSetbackCOGS;
    protected JTextField jtxtArrayRotCOGS;
    protected JTextField jtxtFrequencyCLGS;
    protected JTextField jtxtGSAntennaHeightRatio;
    /**
     * A button kept under a text-field-style name; only the no-setback handler uses it.
     */
    private JButton jtxtGSAutoAdjustNoSetback;
    protected JTextField jtxtGSClrCrsSeparation;
    protected JTextField jtxtGSClrWidth;
    protected JTextField jtxtGSGlidePathAngle;
    private JButton jtxtGsAutoAdjustWithSetback;
    /**
     * Read-only datasheet text, protected so other code can write the most recently applied sheet
     * into it.
     */
    protected JTextArea jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet;
    protected JTextField jtxtMainOffsetCOGS;
    // End of variables declaration//GEN-END:variables
}
