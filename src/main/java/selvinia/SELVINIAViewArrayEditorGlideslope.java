/*
 * Provides the Swing form that edits a glideslope antenna array as two tables, one for course
 * elements and one for clearance elements, plus unit, frequency, description and clearance fields.
 * The form holds no array itself: its handlers read and replace parentView.AAEDGlideslopeAA and
 * call parentView to move data between GUI and array, to load GDU files and to write them.
 * initComponents builds placeholder tables, and init() must run afterwards to swap in the typed
 * tables and models that every table handler casts to. An ASY import parses element rows,
 * normalizes amplitudes and converts distances to feet before refreshing the GUI.
 */
package selvinia;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.io.File;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AAEDGlideslopeTableModel;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAEDGlideslopeTableModelCL;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AntennaArray;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.AntennaArray.JTablePerCellEditorAAED;
import selvinia.DataStructures.FacilityInfo.AntennaArray.JTablePerCellEditorAAEDGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.JTablePerCellEditorAAEDGlideslopeCL;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.GUI.FileFilterASY;
import selvinia.GUI.FileFilterGDU;
import selvinia.GUI.Listeners.MoustListenerJTableHeaderCopyEntireColumn;

import org.jdesktop.application.ResourceMap;

/**
 * Glideslope variant of SELVINIAViewArrayEditor; its getArrayUnit override reports the unit chosen
 * by the three unit radio buttons, so code working through the base type gets "ft", "m" or "w"
 * from this form.
 */
public class SELVINIAViewArrayEditorGlideslope extends SELVINIAViewArrayEditor {

    /**
     * Owning view that supplies the file chooser, the navigation model, the edited array
     * AAEDGlideslopeAA and the GUI/array mapping calls; every file, import and reload handler
     * dereferences it, so it must be set before those buttons are used.
     */
    public SELVINIAView parentView = null;

    /**
     * Builds the components only; parentView stays null and init() is not called, so the tables
     * keep their placeholder models until a caller runs init().
     */
    public SELVINIAViewArrayEditorGlideslope()
    {
        initComponents();
    }

    /**
     * Builds the components and records the owning view; init() is still a separate step the
     * caller must take before the table handlers and unit changes work.
     */
    public SELVINIAViewArrayEditorGlideslope(SELVINIAView parentView)
    {
        initComponents();
        // Assigned after initComponents, which does not touch parentView; the listeners wired
        // there only read the field when an event fires.
        this.parentView = parentView;
    }

    /**
     * Replaces the placeholder tables with the glideslope course and clearance editor tables.
     */
    void init()
    {
        // Overwrites the placeholder table created in initComponents; the course handlers later
        // cast this field to JTablePerCellEditorAAEDGlideslope, so it must hold that type.
        this.jTableAAEDGlideslope = new JTablePerCellEditorAAEDGlideslope();
        this.jTableAAEDGlideslope.setName("jTableAAEDGlideslope");
        // The scroll pane keeps showing the placeholder until its viewport is pointed at the new
        // table.
        jScrollPaneAAEDGlideslopeCO.setViewportView(jTableAAEDGlideslope);
        // The model receives both the table and this editor, and onCreateAfterModelInit is called
        // on the next line, only after setModel has attached this model to the table.
        this.jTableAAEDGlideslope.setModel(new AAEDGlideslopeTableModel(this.jTableAAEDGlideslope,this));
        ((AAEDGlideslopeTableModel)this.jTableAAEDGlideslope.getModel()).onCreateAfterModelInit();
        // The header listener is bound to this table and its header; it is attached here rather
        // than in initComponents because the placeholder table it would otherwise be bound to is
        // replaced.
        this.jTableAAEDGlideslope.getTableHeader().addMouseListener(new MoustListenerJTableHeaderCopyEntireColumn(this.jTableAAEDGlideslope, this.jTableAAEDGlideslope.getTableHeader()));
        // Same sequence for the clearance table, whose field the clearance handlers cast to
        // JTablePerCellEditorAAEDGlideslopeCL and whose model they cast to
        // AAEDGlideslopeTableModelCL.
        this.jTableAAEDGlideslopeCL = new JTablePerCellEditorAAEDGlideslopeCL();
        this.jTableAAEDGlideslopeCL.setName("jTableAAEDGlideslopeCL");
        // Points the clearance scroll pane at the new table, replacing the placeholder set in
        // initComponents.
        jScrollPaneAAEDGlideslopeCL.setViewportView(jTableAAEDGlideslopeCL);
        this.jTableAAEDGlideslopeCL.setModel(new AAEDGlideslopeTableModelCL(this.jTableAAEDGlideslopeCL,this));
        ((AAEDGlideslopeTableModelCL)this.jTableAAEDGlideslopeCL.getModel()).onCreateAfterModelInit();
        // After this line both typed models are installed, which lets onAAEDGlideslopeUnitModified
        // get past its DefaultTableModel check.
        this.jTableAAEDGlideslopeCL.getTableHeader().addMouseListener(new MoustListenerJTableHeaderCopyEntireColumn(this.jTableAAEDGlideslopeCL, this.jTableAAEDGlideslopeCL.getTableHeader()));
    }

    
    /**
     * Creates, configures and lays out every component; texts, tooltips, icons and colors come
     * from the resource map under keys formed from a component name plus a property, and buttons
     * and unit radios are wired to the handler methods below.
     */
    private void initComponents() {
        jLabel222 = new javax.swing.JLabel();
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jScrollPaneAAEDGlideslopeCO = new javax.swing.JScrollPane();
        jTableAAEDGlideslope = new javax.swing.JTable();
        jToolBar11 = new javax.swing.JToolBar();
        jButAAEDOpenGDU = new javax.swing.JButton();
        jButAAEDSaveToGDU = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButAAGImportASY = new javax.swing.JButton();
        jScrollPaneAAEDGlideslopeCL = new javax.swing.JScrollPane();
        jTableAAEDGlideslopeCL = new javax.swing.JTable();
        jlblGDUFileName = new javax.swing.JLabel();
        jLabel46 = new javax.swing.JLabel();
        jtxtAAEDGsCrsAryDesc = new javax.swing.JTextField();
        jLabel47 = new javax.swing.JLabel();
        jtxtAAEDGsClrAryDesc = new javax.swing.JTextField();
        jRdoAAEDGsUnitFT = new javax.swing.JRadioButton();
        jRdoAAEDGsUnitM = new javax.swing.JRadioButton();
        jRdoAAEDGsUnitW = new javax.swing.JRadioButton();
        jLabel48 = new javax.swing.JLabel();
        jToolBar12 = new javax.swing.JToolBar();
        jButAddGlideslopeCourseAEEntry = new javax.swing.JButton();
        jButRemoveGlideslopeCourseAEEntry = new javax.swing.JButton();
        jButAAEDGlideslopeRemoveAllCO = new javax.swing.JButton();
        jToolBar13 = new javax.swing.JToolBar();
        jButAddGlideslopeClearanceAEEntry = new javax.swing.JButton();
        jButRemoveGlideslopeClearanceAEEntry = new javax.swing.JButton();
        jButAAEDGlideslopeRemoveAllCL = new javax.swing.JButton();
        jLabel89 = new javax.swing.JLabel();
        jtxtAAEDGsClrWidthDeg = new javax.swing.JTextField();
        jLabel90 = new javax.swing.JLabel();
        jtxtAAEDGsClrCrsSeparationDB = new javax.swing.JTextField();
        jcboAAEDGsFreqMhz = new javax.swing.JComboBox<String>();
        jLabel101 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff = new javax.swing.JRadioButton();
        jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef = new javax.swing.JRadioButton();
        jRdoButAAEDGsGrpLoadDefaultGSArraySBRef = new javax.swing.JRadioButton();
        jButAAEDGsLoadDefaultArray = new javax.swing.JButton();
        jLabel224 = new javax.swing.JLabel();
        jLabel225 = new javax.swing.JLabel();
        jlblGDUFileName1 = new javax.swing.JLabel();

        // Resource map for this class, obtained through the SELVINIAApp application context; each
        // getString, getIcon and getColor call below looks up a "name.property" key in it.
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewArrayEditorGlideslope.class);
        jLabel222.setBackground(resourceMap.getColor("jLabel222.background")); // NOI18N
        jLabel222.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel222.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel222.setText(resourceMap.getString("jLabel222.text")); // NOI18N
        jLabel222.setName("jLabel222"); // NOI18N
        jLabel222.setOpaque(true);

        setName("Form"); // NOI18N

        jScrollPaneAAEDGlideslopeCO.setName("jScrollPaneAAEDGlideslopeCO"); // NOI18N

        // Placeholder 4x4 model with null cells; init() replaces table and model, and
        // onAAEDGlideslopeUnitModified treats a DefaultTableModel as the sign that init() has not
        // run yet.
        jTableAAEDGlideslope.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jTableAAEDGlideslope.setName("jTableAAEDGlideslope"); // NOI18N
        jScrollPaneAAEDGlideslopeCO.setViewportView(jTableAAEDGlideslope);

        // The file toolbar is fixed in place, and rollover draws button borders only while the
        // mouse is over a button.
        jToolBar11.setFloatable(false);
        jToolBar11.setRollover(true);
        jToolBar11.setName("jToolBar11"); // NOI18N

        // Opens a GDU file through parentView; see jButAAEDOpenGDUActionPerformed.
        jButAAEDOpenGDU.setIcon(resourceMap.getIcon("jButAAEDOpenGDU.icon")); // NOI18N
        jButAAEDOpenGDU.setToolTipText(resourceMap.getString("jButAAEDOpenGDU.toolTipText")); // NOI18N
        jButAAEDOpenGDU.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAAEDOpenGDU.setName("jButAAEDOpenGDU"); // NOI18N
        jButAAEDOpenGDU.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAAEDOpenGDU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAAEDOpenGDUActionPerformed(evt);
            }
        });
        jToolBar11.add(jButAAEDOpenGDU);

        // Writes the current GUI contents to a GDU file; see jButAAEDSaveToGDUActionPerformed.
        jButAAEDSaveToGDU.setIcon(resourceMap.getIcon("jButAAEDSaveToGDU.icon")); // NOI18N
        jButAAEDSaveToGDU.setToolTipText(resourceMap.getString("jButAAEDSaveToGDU.toolTipText")); // NOI18N
        jButAAEDSaveToGDU.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAAEDSaveToGDU.setName("jButAAEDSaveToGDU"); // NOI18N
        jButAAEDSaveToGDU.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAAEDSaveToGDU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAAEDSaveToGDUActionPerformed(evt);
            }
        });
        jToolBar11.add(jButAAEDSaveToGDU);

        // Reloads the edited array from the facility info held by the navigation model and
        // rebuilds both tables.
        jButton1.setIcon(resourceMap.getIcon("jButton1.icon")); // NOI18N
        jButton1.setToolTipText(resourceMap.getString("jButton1.toolTipText")); // NOI18N
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setName("jButton1"); // NOI18N
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar11.add(jButton1);

        jButton4.setIcon(resourceMap.getIcon("jButton4.icon")); // NOI18N
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton4.setName("jButton4"); // NOI18N
        jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar11.add(jButton4);

        // Builds a fresh glideslope array from an ASY file; a failed import restores the previous
        // array.
        jButAAGImportASY.setIcon(resourceMap.getIcon("jButAAGImportASY.icon")); // NOI18N
        jButAAGImportASY.setFocusable(false);
        jButAAGImportASY.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAAGImportASY.setName("jButAAGImportASY"); // NOI18N
        jButAAGImportASY.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAAGImportASY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAAGImportASYActionPerformed(evt);
            }
        });
        jToolBar11.add(jButAAGImportASY);

        jScrollPaneAAEDGlideslopeCL.setName("jScrollPaneAAEDGlideslopeCL"); // NOI18N

        // Same placeholder as the course table, likewise replaced by init().
        jTableAAEDGlideslopeCL.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jTableAAEDGlideslopeCL.setName("jTableAAEDGlideslopeCL"); // NOI18N
        jScrollPaneAAEDGlideslopeCL.setViewportView(jTableAAEDGlideslopeCL);

        jlblGDUFileName.setText(resourceMap.getString("jlblGDUFileName.text")); // NOI18N
        jlblGDUFileName.setName("jlblGDUFileName"); // NOI18N

        jLabel46.setText(resourceMap.getString("jLabel46.text")); // NOI18N
        jLabel46.setName("jLabel46"); // NOI18N

        jtxtAAEDGsCrsAryDesc.setName("jtxtAAEDGsCrsAryDesc"); // NOI18N

        jLabel47.setText(resourceMap.getString("jLabel47.text")); // NOI18N
        jLabel47.setName("jLabel47"); // NOI18N

        jtxtAAEDGsClrAryDesc.setName("jtxtAAEDGsClrAryDesc"); // NOI18N

        // The three unit radios share buttonGroup1, so at most one is selected at a time; feet is
        // preselected so getAAEDGlideslopeArrayUnit has an answer from the start.
        buttonGroup1.add(jRdoAAEDGsUnitFT);
        jRdoAAEDGsUnitFT.setSelected(true);
        jRdoAAEDGsUnitFT.setText(resourceMap.getString("jRdoAAEDGsUnitFT.text")); // NOI18N
        jRdoAAEDGsUnitFT.setName("jRdoAAEDGsUnitFT"); // NOI18N
        // Each unit radio calls onAAEDGlideslopeUnitModified on a user click, which redraws both
        // tables in the newly chosen unit.
        jRdoAAEDGsUnitFT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRdoAAEDGsUnitFTActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRdoAAEDGsUnitM);
        jRdoAAEDGsUnitM.setText(resourceMap.getString("jRdoAAEDGsUnitM.text")); // NOI18N
        jRdoAAEDGsUnitM.setName("jRdoAAEDGsUnitM"); // NOI18N
        jRdoAAEDGsUnitM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRdoAAEDGsUnitMActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRdoAAEDGsUnitW);
        jRdoAAEDGsUnitW.setText(resourceMap.getString("jRdoAAEDGsUnitW.text")); // NOI18N
        jRdoAAEDGsUnitW.setName("jRdoAAEDGsUnitW"); // NOI18N
        jRdoAAEDGsUnitW.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRdoAAEDGsUnitWActionPerformed(evt);
            }
        });

        jLabel48.setText(resourceMap.getString("jLabel48.text")); // NOI18N
        jLabel48.setName("jLabel48"); // NOI18N

        // Course toolbar: append row, remove selected rows and remove all rows, each acting on the
        // course table only.
        jToolBar12.setFloatable(false);
        jToolBar12.setRollover(true);
        jToolBar12.setName("jToolBar12"); // NOI18N

        jButAddGlideslopeCourseAEEntry.setIcon(resourceMap.getIcon("jButAddGlideslopeCourseAEEntry.icon")); // NOI18N
        jButAddGlideslopeCourseAEEntry.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAddGlideslopeCourseAEEntry.setName("jButAddGlideslopeCourseAEEntry"); // NOI18N
        jButAddGlideslopeCourseAEEntry.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAddGlideslopeCourseAEEntry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAddGlideslopeCourseAEEntryActionPerformed(evt);
            }
        });
        jToolBar12.add(jButAddGlideslopeCourseAEEntry);

        jButRemoveGlideslopeCourseAEEntry.setIcon(resourceMap.getIcon("jButRemoveGlideslopeCourseAEEntry.icon")); // NOI18N
        jButRemoveGlideslopeCourseAEEntry.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButRemoveGlideslopeCourseAEEntry.setName("jButRemoveGlideslopeCourseAEEntry"); // NOI18N
        jButRemoveGlideslopeCourseAEEntry.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButRemoveGlideslopeCourseAEEntry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButRemoveGlideslopeCourseAEEntryActionPerformed(evt);
            }
        });
        jToolBar12.add(jButRemoveGlideslopeCourseAEEntry);

        jButAAEDGlideslopeRemoveAllCO.setIcon(resourceMap.getIcon("jButAAEDGlideslopeRemoveAllCO.icon")); // NOI18N
        jButAAEDGlideslopeRemoveAllCO.setToolTipText(resourceMap.getString("jButAAEDGlideslopeRemoveAllCO.toolTipText")); // NOI18N
        jButAAEDGlideslopeRemoveAllCO.setFocusable(false);
        jButAAEDGlideslopeRemoveAllCO.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAAEDGlideslopeRemoveAllCO.setName("jButAAEDGlideslopeRemoveAllCO"); // NOI18N
        jButAAEDGlideslopeRemoveAllCO.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAAEDGlideslopeRemoveAllCO.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAAEDGlideslopeRemoveAllCOActionPerformed(evt);
            }
        });
        jToolBar12.add(jButAAEDGlideslopeRemoveAllCO);

        // Clearance toolbar: the same three actions as the course toolbar, acting on the clearance
        // table only.
        jToolBar13.setFloatable(false);
        jToolBar13.setRollover(true);
        jToolBar13.setName("jToolBar13"); // NOI18N

        jButAddGlideslopeClearanceAEEntry.setIcon(resourceMap.getIcon("jButAddGlideslopeClearanceAEEntry.icon")); // NOI18N
        jButAddGlideslopeClearanceAEEntry.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAddGlideslopeClearanceAEEntry.setName("jButAddGlideslopeClearanceAEEntry"); // NOI18N
        jButAddGlideslopeClearanceAEEntry.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAddGlideslopeClearanceAEEntry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAddGlideslopeClearanceAEEntryActionPerformed(evt);
            }
        });
        jToolBar13.add(jButAddGlideslopeClearanceAEEntry);

        jButRemoveGlideslopeClearanceAEEntry.setIcon(resourceMap.getIcon("jButRemoveGlideslopeClearanceAEEntry.icon")); // NOI18N
        jButRemoveGlideslopeClearanceAEEntry.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButRemoveGlideslopeClearanceAEEntry.setName("jButRemoveGlideslopeClearanceAEEntry"); // NOI18N
        jButRemoveGlideslopeClearanceAEEntry.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButRemoveGlideslopeClearanceAEEntry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButRemoveGlideslopeClearanceAEEntryActionPerformed(evt);
            }
        });
        jToolBar13.add(jButRemoveGlideslopeClearanceAEEntry);

        jButAAEDGlideslopeRemoveAllCL.setIcon(resourceMap.getIcon("jButAAEDGlideslopeRemoveAllCL.icon")); // NOI18N
        jButAAEDGlideslopeRemoveAllCL.setToolTipText(resourceMap.getString("jButAAEDGlideslopeRemoveAllCL.toolTipText")); // NOI18N
        jButAAEDGlideslopeRemoveAllCL.setFocusable(false);
        jButAAEDGlideslopeRemoveAllCL.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAAEDGlideslopeRemoveAllCL.setName("jButAAEDGlideslopeRemoveAllCL"); // NOI18N
        jButAAEDGlideslopeRemoveAllCL.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAAEDGlideslopeRemoveAllCL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAAEDGlideslopeRemoveAllCLActionPerformed(evt);
            }
        });
        jToolBar13.add(jButAAEDGlideslopeRemoveAllCL);

        jLabel89.setText(resourceMap.getString("jLabel89.text")); // NOI18N
        jLabel89.setName("jLabel89"); // NOI18N

        // Initial clearance width text comes from the resource map rather than from any array; the
        // field is public, as is the separation field below.
        jtxtAAEDGsClrWidthDeg.setText(resourceMap.getString("jtxtAAEDGsClrWidthDeg.text")); // NOI18N
        jtxtAAEDGsClrWidthDeg.setName("jtxtAAEDGsClrWidthDeg"); // NOI18N
        // Preferred size 105 by 20 pixels; the layout adds it at that size, since -1 there is
        // GroupLayout.DEFAULT_SIZE between two PREFERRED_SIZE bounds.
        jtxtAAEDGsClrWidthDeg.setPreferredSize(new java.awt.Dimension(105, 20));

        jLabel90.setText(resourceMap.getString("jLabel90.text")); // NOI18N
        jLabel90.setName("jLabel90"); // NOI18N

        jtxtAAEDGsClrCrsSeparationDB.setText(resourceMap.getString("jtxtAAEDGsClrCrsSeparationDB.text")); // NOI18N
        jtxtAAEDGsClrCrsSeparationDB.setName("jtxtAAEDGsClrCrsSeparationDB"); // NOI18N

        // The frequency combo box starts empty; nothing in this form adds items to it.
        jcboAAEDGsFreqMhz.setName("jcboAAEDGsFreqMhz"); // NOI18N

        jLabel101.setText(resourceMap.getString("jLabel101.text")); // NOI18N
        jLabel101.setName("jLabel101"); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N

        // buttonGroup2 holds the three default-array choices, with CAPT_EFF preselected; they have
        // no listeners and are only read when the load-default button is pressed.
        buttonGroup2.add(jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff);
        jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff.setSelected(true);
        jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff.setText(resourceMap.getString("jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff.text")); // NOI18N
        jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff.setName("jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff"); // NOI18N

        buttonGroup2.add(jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef);
        jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef.setText(resourceMap.getString("jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef.text")); // NOI18N
        jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef.setName("jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef"); // NOI18N

        buttonGroup2.add(jRdoButAAEDGsGrpLoadDefaultGSArraySBRef);
        jRdoButAAEDGsGrpLoadDefaultGSArraySBRef.setText(resourceMap.getString("jRdoButAAEDGsGrpLoadDefaultGSArraySBRef.text")); // NOI18N
        jRdoButAAEDGsGrpLoadDefaultGSArraySBRef.setName("jRdoButAAEDGsGrpLoadDefaultGSArraySBRef"); // NOI18N

        jButAAEDGsLoadDefaultArray.setIcon(resourceMap.getIcon("jButAAEDGsLoadDefaultArray.icon")); // NOI18N
        jButAAEDGsLoadDefaultArray.setToolTipText(resourceMap.getString("jButAAEDGsLoadDefaultArray.toolTipText")); // NOI18N
        jButAAEDGsLoadDefaultArray.setFocusable(false);
        jButAAEDGsLoadDefaultArray.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAAEDGsLoadDefaultArray.setName("jButAAEDGsLoadDefaultArray"); // NOI18N
        jButAAEDGsLoadDefaultArray.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Loads the default array matching the selected radio; see
        // jButAAEDGsLoadDefaultArrayActionPerformed.
        jButAAEDGsLoadDefaultArray.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAAEDGsLoadDefaultArrayActionPerformed(evt);
            }
        });

        // jPanel2 lays the three default-array radios and the 30-pixel-wide load button out in one
        // row, the radios aligned on their text baseline and the button fixed at 23 pixels high.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jRdoButAAEDGsGrpLoadDefaultGSArraySBRef)
                .addGap(17)
                .addComponent(jButAAEDGsLoadDefaultArray, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jButAAEDGsLoadDefaultArray, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
            .addGroup(Alignment.TRAILING, jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff)
                .addComponent(jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef)
                .addComponent(jRdoButAAEDGsGrpLoadDefaultGSArraySBRef))
        );

        // Opaque so the resource-map background color is painted behind the bold section heading;
        // jLabel225 is styled the same way.
        jLabel224.setBackground(resourceMap.getColor("jLabel224.background")); // NOI18N
        jLabel224.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel224.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel224.setText(resourceMap.getString("jLabel224.text")); // NOI18N
        jLabel224.setName("jLabel224"); // NOI18N
        jLabel224.setOpaque(true);

        jLabel225.setBackground(resourceMap.getColor("jLabel225.background")); // NOI18N
        jLabel225.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel225.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel225.setText(resourceMap.getString("jLabel225.text")); // NOI18N
        jLabel225.setName("jLabel225"); // NOI18N
        jLabel225.setOpaque(true);

        jlblGDUFileName1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jlblGDUFileName1.setText(resourceMap.getString("jlblGDUFileName1.text")); // NOI18N
        jlblGDUFileName1.setName("jlblGDUFileName1"); // NOI18N

        // Main layout: a 23-pixel margin on each side, section heading labels stretched to full
        // width, and the inner block of toolbars, tables and fields inset by a further 20 pixels
        // on each side.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The 672-pixel minimum gap before the unit label pushes the unit radios to the right, and
        // the file name label takes all spare width between the file toolbar and the right-hand
        // label and panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(23)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(ComponentPlacement.RELATED, 672, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel48)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jRdoAAEDGsUnitW)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jRdoAAEDGsUnitM)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jRdoAAEDGsUnitFT))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(20)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jScrollPaneAAEDGlideslopeCL)
                                    .addComponent(jScrollPaneAAEDGlideslopeCO, Alignment.TRAILING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jToolBar11, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addGap(9)
                                        .addComponent(jlblGDUFileName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(18)
                                        .addComponent(jlblGDUFileName1, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(jToolBar13, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel47)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jtxtAAEDGsClrAryDesc, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel89)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jtxtAAEDGsClrWidthDeg, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addGap(48)
                                        .addComponent(jLabel90)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jtxtAAEDGsClrCrsSeparationDB, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jToolBar12, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addGap(57)
                                        .addComponent(jLabel101)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jcboAAEDGsFreqMhz, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel46)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jtxtAAEDGsCrsAryDesc, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)))))
                        .addGap(20))
                    .addComponent(jLabel225, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel224, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(23))
        );
        // Vertical order: file toolbar row, unit radios, course heading, course toolbar with
        // frequency and description, course table at 169 px, clearance heading, clearance toolbar
        // with description, clearance table at 170 px, then the width and separation fields.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(52)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jToolBar11, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblGDUFileName1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblGDUFileName, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(6)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jRdoAAEDGsUnitFT)
                    .addComponent(jRdoAAEDGsUnitM)
                    .addComponent(jRdoAAEDGsUnitW)
                    .addComponent(jLabel48))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel224)
                .addGap(10)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jtxtAAEDGsCrsAryDesc, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel46)
                        .addComponent(jcboAAEDGsFreqMhz, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel101))
                    .addComponent(jToolBar12, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(6)
                .addComponent(jScrollPaneAAEDGlideslopeCO, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                .addGap(40)
                .addComponent(jLabel225)
                .addGap(11)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel47)
                        .addComponent(jtxtAAEDGsClrAryDesc, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jToolBar13, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPaneAAEDGlideslopeCL, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtAAEDGsClrWidthDeg, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtxtAAEDGsClrCrsSeparationDB, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel89)
                    .addComponent(jLabel90))
                .addContainerGap(53, Short.MAX_VALUE))
        );
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButAAEDGlideslopeRemoveAllCL;
    private javax.swing.JButton jButAAEDGlideslopeRemoveAllCO;
    private javax.swing.JButton jButAAEDGsLoadDefaultArray;
    private javax.swing.JButton jButAAEDOpenGDU;
    private javax.swing.JButton jButAAEDSaveToGDU;
    private javax.swing.JButton jButAAGImportASY;
    private javax.swing.JButton jButAddGlideslopeClearanceAEEntry;
    private javax.swing.JButton jButAddGlideslopeCourseAEEntry;
    private javax.swing.JButton jButRemoveGlideslopeClearanceAEEntry;
    private javax.swing.JButton jButRemoveGlideslopeCourseAEEntry;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel101;
    private javax.swing.JLabel jLabel222;
    private javax.swing.JLabel jLabel224;
    private javax.swing.JLabel jLabel225;
    private javax.swing.JLabel jLabel46;
    private javax.swing.JLabel jLabel47;
    private javax.swing.JLabel jLabel48;
    private javax.swing.JLabel jLabel89;
    private javax.swing.JLabel jLabel90;
    private javax.swing.JPanel jPanel2;
    /**
     * Unit radios are public; their selection is the only source of the unit returned by
     * getAAEDGlideslopeArrayUnit.
     */
    public javax.swing.JRadioButton jRdoAAEDGsUnitFT;
    public javax.swing.JRadioButton jRdoAAEDGsUnitM;
    public javax.swing.JRadioButton jRdoAAEDGsUnitW;
    private javax.swing.JRadioButton jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff;
    private javax.swing.JRadioButton jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef;
    private javax.swing.JRadioButton jRdoButAAEDGsGrpLoadDefaultGSArraySBRef;
    private javax.swing.JScrollPane jScrollPaneAAEDGlideslopeCL;
    private javax.swing.JScrollPane jScrollPaneAAEDGlideslopeCO;
    /**
     * Declared as JTable, yet after init() it holds a JTablePerCellEditorAAEDGlideslope; every
     * course-table handler casts it to that type and its model to AAEDGlideslopeTableModel.
     */
    public JTable jTableAAEDGlideslope;
    /**
     * After init() holds a JTablePerCellEditorAAEDGlideslopeCL with an AAEDGlideslopeTableModelCL,
     * the types every clearance handler casts to.
     */
    public JTable jTableAAEDGlideslopeCL;
    private javax.swing.JToolBar jToolBar11;
    private javax.swing.JToolBar jToolBar12;
    private javax.swing.JToolBar jToolBar13;
    public javax.swing.JComboBox<String> jcboAAEDGsFreqMhz;
    /**
     * Public label placed to take all spare width of the file toolbar row; this form only sets its
     * initial text.
     */
    public javax.swing.JLabel jlblGDUFileName;
    private javax.swing.JLabel jlblGDUFileName1;
    public javax.swing.JTextField jtxtAAEDGsClrAryDesc;
    public javax.swing.JTextField jtxtAAEDGsClrCrsSeparationDB;
    public javax.swing.JTextField jtxtAAEDGsClrWidthDeg;
    public javax.swing.JTextField jtxtAAEDGsCrsAryDesc;
    // End of variables declaration//GEN-END:variables

    private void jButAAEDOpenGDUActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAAEDOpenGDUActionPerformed
        // Switches the chooser owned by parentView to GDU files; the filter stays set on that
        // shared chooser after this dialog closes.
        parentView.fileChooser.setFileFilter(new FileFilterGDU());
        // Blocks until the user decides; only APPROVE_OPTION loads anything, so cancel or an error
        // leaves the edited array as it was.
        int retVal = parentView.fileChooser.showOpenDialog(parentView.getComponent());
        if(retVal == JFileChooser.APPROVE_OPTION)
        {
           File file = parentView.fileChooser.getSelectedFile();
           System.out.println("Opening file '" +file.getPath() + "'...");
           // Loading is left entirely to parentView; this handler makes no table calls of its own.
           parentView.loadGDUFromFile(file.getPath());
        }
    }//GEN-LAST:event_jButAAEDOpenGDUActionPerformed

    /**
     * Saves in three steps whose order matters: copy GUI edits into the array, write the array to
     * disk, then copy the array back to the GUI.
     */
    private void jButAAEDSaveToGDUActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAAEDSaveToGDUActionPerformed

        // Set JFileChooser to only support gdu files
        parentView.fileChooser.setFileFilter(new FileFilterGDU());
        // Save dialog on the same shared chooser; cancel or error skips everything below.
        int retVal = parentView.fileChooser.showSaveDialog(parentView.getComponent());
        if(retVal == JFileChooser.APPROVE_OPTION)
        {
           File file = parentView.fileChooser.getSelectedFile();
           String filePath = file.getPath();
           
           // The extension check ignores case: "arr" becomes "arr.gdu", while "ARR.GDU" is kept
           // unchanged.
           if(!filePath.toLowerCase().endsWith(".gdu"))
           {
               filePath += ".gdu";
           }
           
           System.out.println("Saving to file '" +filePath+ "'...");
           
           // Mapping, write and refresh are all inside the try, so a failure in any of them
           // reaches the message dialog rather than the event thread.
           try
           {
               //GUI -> Data mapping
               parentView.updateAAEDGUIToGlideslopeArray();

               // The file name is stored on the array before writing; if toFile throws, the array
               // keeps this new name even though the write did not complete.
               parentView.AAEDGlideslopeAA.setFileName(filePath);
               // Runs after updateAAEDGUIToGlideslopeArray, so values typed into the tables and
               // fields are part of the written file.
               parentView.AAEDGlideslopeAA.toFile(filePath);

               //AA -> GUI mapping
               parentView.updateAAEDNewGlideslopeArrayToGUI();

               System.out.println("Successfully saved '" +filePath+ "'");

           }
           catch(Exception e)
           {
               // The user sees the path and the exception text, and the GUI is not refreshed from
               // the array after a failure.
               JOptionPane.showMessageDialog(parentView.getComponent(), "Failed to save '" +filePath+ "'.\n\n"+e.toString());
           }

        }
    }//GEN-LAST:event_jButAAEDSaveToGDUActionPerformed

    /**
     * Returns the selected glideslope antenna array unit.
     * @return the selected unit
     */
    public String getAAEDGlideslopeArrayUnit()
    {
        // Checks feet, then meters, then the third unit; with buttonGroup1 only one can be
        // selected, so the order only matters when none is.
        if(jRdoAAEDGsUnitFT.isSelected())
        {
            return "ft";
        }
        else if(jRdoAAEDGsUnitM.isSelected())
        {
            return "m";
        }
        else if(jRdoAAEDGsUnitW.isSelected())
        {
            return "w";
        }

        System.out.println("ERROR: UNKNOWN UNIT from getAAEDLocalizerArrayUnit... Is a radio button selected?");
        // Returned when no radio is selected, which a ButtonGroup allows only through a
        // programmatic clear; callers comparing against "ft", "m" or "w" match none of them.
        return "UNKNOWN UNIT from getAAEDGlideslopeArrayUnit...";
    }

    /**
     * Sets the selected glideslope antenna array unit.
     * @param unitStr Unit to select
     */
    public void setAAEDGlideslopeArrayUnit(String unitStr)
    {
        // unitStr must be non-null, since toLowerCase is called on it; matching ignores case, so
        // "FT" and "Ft" both select feet.
        if(unitStr.toLowerCase().equals("ft"))
        {
            jRdoAAEDGsUnitFT.setSelected(true);
        }
        else if(unitStr.toLowerCase().equals("m"))
        {
            jRdoAAEDGsUnitM.setSelected(true);
        }
        else if(unitStr.toLowerCase().equals("w"))
        {
            jRdoAAEDGsUnitW.setSelected(true);
        }
        else
        {
            // An unknown unit leaves the current selection in place and only logs, yet the table
            // refresh below still runs.
            System.out.println("ERROR: UNKNOWN UNIT from setAAEDGlideslopArrayUnit... Invalid unit '" +unitStr+ "'...");
        }

        // Needed because setSelected fires no ActionEvent, so the radio listeners that normally
        // trigger the refresh do not run for a programmatic change.
        onAAEDGlideslopeUnitModified();
    }

    /**
     * Called when the unit is modified.
     */
    public void onAAEDGlideslopeUnitModified()
    {
        //If jTableAAEDGlideslope model is still the default blank table then don't process the unit modified call
        if(jTableAAEDGlideslope.getModel() instanceof DefaultTableModel)
        {
            // Before init() the course table still has the placeholder DefaultTableModel and the
            // casts below would fail; this return makes a unit change before init() do nothing.
            return;
        }

        //If jTableAAEDGlideslope isn't an instance of JTablePerCellEditorAAED then don't process the unit modified call
        if(!(jTableAAEDGlideslope instanceof JTablePerCellEditorAAED))
        {
            // Only the course table is type-checked; the clearance table is cast below without its
            // own check, so both tables must have been replaced together, as init() does.
            return;
        }

        ((AAEDGlideslopeTableModel)jTableAAEDGlideslope.getModel()).updateEntireTable();

        //Reapply all cell values so unit conversions are displayed correctly
        ((JTablePerCellEditorAAED)jTableAAEDGlideslope).reapplyInputVerifierValues();

        //Reapply all cell values so unit conversions are displayed correctly
        ((AAEDGlideslopeTableModelCL)jTableAAEDGlideslopeCL.getModel()).updateEntireTable();
        ((JTablePerCellEditorAAED)jTableAAEDGlideslopeCL).reapplyInputVerifierValues();
    }

    /**
     * Discards the array being edited and takes the facility's own antenna array again, printing
     * both for comparison, then rebuilds the cell editors and contents of both tables and maps the
     * array to the rest of the GUI.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

        System.out.println("Before:\n"+this.parentView.AAEDGlideslopeAA.toString());
        // The casts require the facility info to be a FILocalizerOrGlideslope holding an
        // AAGlideslope; otherwise a ClassCastException leaves this handler after the "Before"
        // print, with AAEDGlideslopeAA unchanged.
        this.parentView.AAEDGlideslopeAA = (AAGlideslope)((FILocalizerOrGlideslope)this.parentView.navModel.getFacilityInfo()).getAntennaArray();
        System.out.println("After:\n"+this.parentView.AAEDGlideslopeAA.toString());


        //Regenerate course JTable
        ((JTablePerCellEditorAAEDGlideslope)jTableAAEDGlideslope).recreateCellEditors();
        ((AAEDGlideslopeTableModel)jTableAAEDGlideslope.getModel()).updateEntireTable();

        //Regenerate clearance JTable
        ((JTablePerCellEditorAAEDGlideslopeCL)jTableAAEDGlideslopeCL).recreateCellEditors();
        ((AAEDGlideslopeTableModelCL)jTableAAEDGlideslopeCL.getModel()).updateEntireTable();

        //AA -> GUI mapping
        this.parentView.updateAAEDNewGlideslopeArrayToGUI();


    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * The import runs against a fresh array, so a failed parse cannot leave half-read data in the
     * array being edited.
     */
    private void jButAAGImportASYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAAGImportASYActionPerformed

        // Saved reference used to undo the swap below when importASY throws.
        AAGlideslope previousAA = parentView.AAEDGlideslopeAA;
        try
        {
            //Create new antenna array
            parentView.AAEDGlideslopeAA = new AAGlideslope(((FILocalizerOrGlideslope)parentView.navModel.getFacilityInfo()));

            //Import ASY into the antenna array object
            importASY(parentView.AAEDGlideslopeAA);
        }
        catch(Exception e)
        {
            //Keep the previous antenna array when the import does not complete
            parentView.AAEDGlideslopeAA = previousAA;
            // A failure is only printed, with no dialog; because importASY refreshes the GUI as
            // its last step, an exception thrown before that step leaves the GUI showing the
            // previous array.
            e.printStackTrace();
        }
    }//GEN-LAST:event_jButAAGImportASYActionPerformed

    /**
     * All three unit radios route to onAAEDGlideslopeUnitModified; the chosen unit is read back
     * from the radios, not from the event.
     */
    private void jRdoAAEDGsUnitFTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRdoAAEDGsUnitFTActionPerformed
        this.onAAEDGlideslopeUnitModified();
    }//GEN-LAST:event_jRdoAAEDGsUnitFTActionPerformed

    private void jRdoAAEDGsUnitMActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRdoAAEDGsUnitMActionPerformed
        this.onAAEDGlideslopeUnitModified();
    }//GEN-LAST:event_jRdoAAEDGsUnitMActionPerformed

    private void jRdoAAEDGsUnitWActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRdoAAEDGsUnitWActionPerformed
        this.onAAEDGlideslopeUnitModified();
    }//GEN-LAST:event_jRdoAAEDGsUnitWActionPerformed

    /**
     * Appends through the course table model; no selection is consulted, so the new row always
     * goes to the end.
     */
    private void jButAddGlideslopeCourseAEEntryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAddGlideslopeCourseAEEntryActionPerformed

        //TODO: If a row is selected then allow the user to insert rows before and after the selected row
        //TODO: The selected row shall be the default value for the inserted row or shift tab
        
        //Add empty row to the end of the table and then update all data within the table model
        ((AAEDGlideslopeTableModel)jTableAAEDGlideslope.getModel()).appendRow();


    }//GEN-LAST:event_jButAddGlideslopeCourseAEEntryActionPerformed

    /**
     * Removes every selected course row through the model, then rebuilds the cell editors and
     * redraws the table; an empty selection skips the loop but still rebuilds and redraws.
     */
    private void jButRemoveGlideslopeCourseAEEntryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButRemoveGlideslopeCloseAEEntryActionPerformed

        //Course Removal

        //For every selected row
        int[] selRows = jTableAAEDGlideslope.getSelectedRows();
        // getSelectedRows returns ascending indices, so reading it from the end gives descending
        // order: with rows 1, 3 and 4 selected, 4 goes first, then 3, then 1, and each index still
        // points at the intended row.
        for(int i=0; i < selRows.length; i++)
        {
            //Remove course AA.DataCourse.ArrayEntries entry through the course table model
            ((AAEDGlideslopeTableModel)jTableAAEDGlideslope.getModel()).removeRow(selRows[(selRows.length-1)-i]); //Remove from the last selected row backwards so earlier indices stay valid

        }

        //Regenerate cell editors of the table
        ((JTablePerCellEditorAAEDGlideslope)jTableAAEDGlideslope).recreateCellEditors();

        //Update the entire table
        ((AAEDGlideslopeTableModel)jTableAAEDGlideslope.getModel()).updateEntireTable();
    }//GEN-LAST:event_jButRemoveGlideslopeCloseAEEntryActionPerformed

    /**
     * Clears the course table row by row through the model, so every entry is removed by the same
     * path as a single delete.
     */
    private void jButAAEDGlideslopeRemoveAllCOActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAAEDGlideslopeRemoveAllCOActionPerformed
        //Remove all rows from AntennaArray object CO array
        //For every row
        int rowCount = jTableAAEDGlideslope.getRowCount();
        // rowCount is taken once before the loop; with 3 rows the loop removes index 2, then 1,
        // then 0, so each index is the current last row of the shrinking table.
        for(int i=0; i < rowCount; i++)
        {
            //Remove the row from the AA data
            //See jButRemoveGlideslopeCourseAEEntryActionPerformed for additional documentation
            ((AAEDGlideslopeTableModel)jTableAAEDGlideslope.getModel()).removeRow(rowCount-1-i); //Remove from the last row backwards

        }

        //Regenerate cell editors of the table
        ((JTablePerCellEditorAAEDGlideslope)jTableAAEDGlideslope).recreateCellEditors();

        //Update the entire table
        ((AAEDGlideslopeTableModel)jTableAAEDGlideslope.getModel()).updateEntireTable();

    }//GEN-LAST:event_jButAAEDGlideslopeRemoveAllCOActionPerformed

    /**
     * Appends an empty clearance row at the end, mirroring the course add button.
     */
    private void jButAddGlideslopeClearanceAEEntryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAddGlideslopeClearanceAEEntryActionPerformed
        //TODO: See jButAddGlideslopeCourseAEEntryActionPerformed for additional notes

        //Add empty row to the end of the table and then update all data within the table model
        ((AAEDGlideslopeTableModelCL)jTableAAEDGlideslopeCL.getModel()).appendRow();
    }//GEN-LAST:event_jButAddGlideslopeClearanceAEEntryActionPerformed

    /**
     * Clearance counterpart of the course removal; it differs only in using the clearance table,
     * model and editor types.
     */
    private void jButRemoveGlideslopeClearanceAEEntryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButRemoveGlideslopeClearanceAEEntryActionPerformed

        //Clearance Removal

        //For every selected row
        int[] selRows = jTableAAEDGlideslopeCL.getSelectedRows();
        // Same descending walk as the course removal: selections 0 and 2 remove row 2 first, so
        // row 0 is unaffected.
        for(int i=0; i < selRows.length; i++)
        {
            //Remove the row from the data
            //Remove clearance AA.DataClearance.ArrayEntries entry
            ((AAEDGlideslopeTableModelCL)jTableAAEDGlideslopeCL.getModel()).removeRow(selRows[(selRows.length-1)-i]); //Remove from the last selected row backwards so earlier indices stay valid

        }

        //Regenerate cell editors of the table
        ((JTablePerCellEditorAAEDGlideslopeCL)jTableAAEDGlideslopeCL).recreateCellEditors();

        //Update the entire table
        ((AAEDGlideslopeTableModelCL)jTableAAEDGlideslopeCL.getModel()).updateEntireTable();
    }//GEN-LAST:event_jButRemoveGlideslopeClearanceAEEntryActionPerformed

    /**
     * Empties the clearance table; with zero rows the loop does nothing, and the editors and table
     * are still refreshed.
     */
    private void jButAAEDGlideslopeRemoveAllCLActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAAEDGlideslopeRemoveAllCLActionPerformed
        //Remove all rows from AntennaArray object CL array
        //For every row
        int rowCount = jTableAAEDGlideslopeCL.getRowCount();
        // Counts down from rowCount-1 to 0, as in the course remove-all handler.
        for(int i=0; i < rowCount; i++)
        {
            //Remove the row from the AA data
            //See jButRemoveGlideslopeClearanceAEEntryActionPerformed for additional documentation
            ((AAEDGlideslopeTableModelCL)jTableAAEDGlideslopeCL.getModel()).removeRow(rowCount-1-i); //Remove from the last row backwards

        }

        //Regenerate cell editors of the table
        ((JTablePerCellEditorAAEDGlideslopeCL)jTableAAEDGlideslopeCL).recreateCellEditors();

        //Update the entire table
        ((AAEDGlideslopeTableModelCL)jTableAAEDGlideslopeCL.getModel()).updateEntireTable();
    }//GEN-LAST:event_jButAAEDGlideslopeRemoveAllCLActionPerformed

    /**
     * Action handler that loads the specified default antenna array GDU file.
     */
    private void jButAAEDGsLoadDefaultArrayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAAEDGsLoadDefaultArrayActionPerformed

        // Radios are checked CAPT_EFF first, then NULL_REF; any other state, the SB_REF radio or
        // no selection at all, takes the final branch.
        if(this.jRdoButAAEDGsGrpLoadDefaultGSArrayCaptEff.isSelected())
        {
            // Uses the two-path form of loadGDUFromFile, passing the ./UnalteredPara and ./para
            // copies of the same file name, both relative to the working directory.
            parentView.loadGDUFromFile("./UnalteredPara/CAPT_EFF.gdu", "./para/CAPT_EFF.gdu");
        }
        else if(this.jRdoButAAEDGsGrpLoadDefaultGSArrayNullRef.isSelected())
        {
            parentView.loadGDUFromFile("./UnalteredPara/NULL_REF.gdu", "./para/NULL_REF.gdu");
        }
        else
        {
            //Default to SB_REF
            parentView.loadGDUFromFile("./UnalteredPara/SB_REF.gdu", "./para/SB_REF.gdu");
        }

    }//GEN-LAST:event_jButAAEDGsLoadDefaultArrayActionPerformed

    /**
     * Loads the specified ASY file into the supplied antenna array.
     *
     * @param AA AA data destination container to load ASY file data into
     */
    private void importASY(AntennaArray AA)
    {
        //TODO: Check number of elements
        //TODO: Prevent mid-string truncation?
        //TODO: Test case where left side has a frequency of 108.1 while the right is 107.9?

        //Prompt user to select an ASY file
        parentView.fileChooser.setFileFilter(new FileFilterASY());
        // Reads the ASY file by fixed line positions: the element count, a group of header values,
        // a column-count probe line, then one row per element, with course data in columns 2 to 5
        // and clearance data in columns 6 to 9 when present. All rows are parsed into lists before
        // any entry is built, because amplitudes are divided by maxima known only after the last
        // row.
        int retVal = parentView.fileChooser.showOpenDialog(parentView.getComponent());
        // Stays empty when the dialog is cancelled; splitting an empty string gives a single empty
        // line, so reading lines[2] throws and the calling handler restores the previous array.
        String contents = "";
        if(retVal == JFileChooser.APPROVE_OPTION)
        {
           File file = parentView.fileChooser.getSelectedFile();
           // The whole file is read as text; lines are split on "\n" only, and most fields below
           // are trimmed before splitting on runs of spaces.
           contents = NAVAIDUtil.readASCIITextFile(file.getAbsolutePath());
        }

        //Split contents into lines
        String lines[] = contents.split("\n");

        //Get the number of sources from the third line of the ASY file
        int i=0;
        i++;
        i++;
        // This line is split without trim, so the element count must start at its first character;
        // a leading space would give an empty t[0] and parseInt would throw.
        String t[] = lines[i].split("[ ]+"); //Split on space

        // numElements fixes how many rows the loop below reads; element rows occupy indices 9 to
        // 8+numElements, for example 9 to 12 when the count is 4.
        int numElements = Integer.parseInt(t[0]); //# sources data lines

        //Skip header rows (Beyond this point the line data can be parsed generically)
        i++;
        // Indices 3 and 4 are skipped; the next three reads take indices 5, 6 and 7.
        i++;

        //Get Margin (parsed but not used)
        i++;
        t = lines[i].trim().split("[ ]+"); //# Margin
        // The result is discarded, but the parse still runs, so a non-numeric value here aborts
        // the import.
        OUNPPMUtil.parseDouble(t[0]);

        //Get CourseWidth (parsed but not used)
        i++;
        t = lines[i].trim().split("[ ]+"); //# Course Width
        OUNPPMUtil.parseDouble(t[0]);

        //Get ClearanceWidth
        i++;
        t = lines[i].trim().split("[ ]+"); //# Clearance Width
        // Clearance width from index 7; it is set on the clearance data of the target array below.
        Double clearanceWidth = OUNPPMUtil.parseDouble(t[0]);

        //Determine if the file contains both sets of data
        i++;
        // Index 8 is not an element row; its token count only decides whether clearance columns
        // exist.
        t = lines[i].trim().split("[ ]+");
        boolean both = false;
        // More than six tokens means clearance columns 6 to 9 are read on every element row; with
        // six or fewer, the clearance lists stay empty and no clearance entries are created.
        if(t.length>6)
        {
            both=true;
        }



        //Local data
        double maxCourseSBOAmp=0.0;
        // Running maxima start at 0.0 and only grow, so once parsing ends they hold the largest
        // amplitude of each column.
        double maxCourseCSBAmp=0.0;
        double maxClearanceSBOAmp=0.0;
        double maxClearanceCSBAmp=0.0;

        //Data
        AA.getAADataClearance().setClearanceWidthDeg(clearanceWidth);
        // Clearance width comes from the file, but the separation is always set to -17.0 dB here,
        // whatever the ASY contains.
        AA.getAADataClearance().setCLRCLSSeperationDB(-17.0);

        //Create lists for the latest course and clearance data
        ArrayList<Double> courseSBOAmps = new ArrayList<Double>();
        // Parallel lists indexed by element order: entry j of each belongs to element row j, and
        // the clearance lists are filled only when both is true.
        ArrayList<Double> courseSBOPhases = new ArrayList<Double>();    
        ArrayList<Double> courseCSBAmps = new ArrayList<Double>();
        ArrayList<Double> courseCSBPhases = new ArrayList<Double>();
        ArrayList<Double> clearanceSBOAmps = new ArrayList<Double>();
        ArrayList<Double> clearanceSBOPhases = new ArrayList<Double>();
        ArrayList<Double> clearanceCSBAmps = new ArrayList<Double>();
        ArrayList<Double> clearanceCSBPhases = new ArrayList<Double>();

        // Distances in meters as read; conversion to feet happens when the entries are built.
        ArrayList<Double> distances = new ArrayList<Double>();

        //Parse the element data
        for(int j=0; j < numElements; j++)
        {
            // Advances to the next element row, index 9 for the first element.
            i++;
            //Get values X sources/antennas
            t = lines[i].trim().split("[ ]+"); //# -140  17.008   1.000 -90.000   0.935 179.604   1.000 -90.000   0.935 179.604
            // The first column is parsed as an integer and discarded, so it must still be a valid
            // integer, such as -140 in the sample row.
            Integer.parseInt(t[0]); //ex: -85
            // Column 1 is the distance, 17.008 in the sample row.
            double distanceMeters = OUNPPMUtil.parseDouble(t[1]); //distance in meters

            distances.add(distanceMeters);


            //TODO: No need to calculate magnitude and angle when a SBO angle of 0/180/90/270 is present?


            //Course Data

            //Parse amplitude
            double courseSBOAmp = OUNPPMUtil.parseDouble(t[2]);
            // Column 2 holds the course SBO amplitude, 1.000 in the sample row.
            if(courseSBOAmp > maxCourseSBOAmp)
            {
                maxCourseSBOAmp = courseSBOAmp;
            }

            //Parse phase
            double courseSBOPhase = OUNPPMUtil.parseDouble(t[3]);

            //Remap SBO phase: -90 -> 180, 0 -> 90, 90 -> 0
            if(NAVAIDUtil.isZeroDiff(courseSBOPhase, -90.0))
            {
                // Only these three values, as matched by isZeroDiff, are rewritten, each to 90
                // minus the phase: -90 becomes 180, 0 becomes 90, 90 becomes 0, while any other
                // value, such as 30, is kept as is. The sample row's -90.000 becomes 180.
                courseSBOPhase = 180;
            }
            else if(NAVAIDUtil.isZeroDiff(courseSBOPhase, 0.0))
            {
                courseSBOPhase = 90;
            }
            else if(NAVAIDUtil.isZeroDiff(courseSBOPhase, 90.0))
            {
                courseSBOPhase = 0;
            }

            //Parse amplitude
            double courseCSBAmp = OUNPPMUtil.parseDouble(t[4]);
            // Column 4 is the course CSB amplitude, 0.935 in the sample row, and this maximum is
            // later the divisor for both course amplitudes.
            if(courseCSBAmp > maxCourseCSBAmp)
            {
                maxCourseCSBAmp = courseCSBAmp;
            }

            //Parse Phase
            double courseCSBPhase = OUNPPMUtil.parseDouble(t[5]);

            //Update lists
            courseCSBAmps.add(courseCSBAmp);
            // The CSB phase from column 5, 179.604 in the sample row, is stored without any
            // remapping, unlike the SBO phase.
            courseCSBPhases.add(courseCSBPhase);

            courseSBOAmps.add(courseSBOAmp);
            courseSBOPhases.add(courseSBOPhase);

            //Clearance Data if both existed in the ASY
            if(both)
            {
                //SBO

                //Parse amplitude
                double clearanceSBOAmp = OUNPPMUtil.parseDouble(t[6]);
                // Clearance SBO amplitude is column 6; its maximum is tracked like the course one.
                if(clearanceSBOAmp > maxClearanceSBOAmp)
                {
                    maxClearanceSBOAmp = clearanceSBOAmp;
                }

                //Parse phase
                double clearanceSBOPhase = OUNPPMUtil.parseDouble(t[7]);

                //Remap SBO phase: -90 -> 180, 0 -> 90, 90 -> 0
                if(NAVAIDUtil.isZeroDiff(clearanceSBOPhase, -90.0))
                {
                    // Same three-value remap as the course SBO phase, applied to column 7.
                    clearanceSBOPhase = 180;
                }
                else if(NAVAIDUtil.isZeroDiff(clearanceSBOPhase, 0.0))
                {
                    clearanceSBOPhase = 90;
                }
                else if(NAVAIDUtil.isZeroDiff(clearanceSBOPhase, 90.0))
                {
                    clearanceSBOPhase = 0;
                }


                //CSB

                //Parse amplitude
                double clearanceCSBAmp = OUNPPMUtil.parseDouble(t[8]);
                // Column 8 is the clearance CSB amplitude; its maximum later divides both
                // clearance amplitudes.
                if(clearanceCSBAmp > maxClearanceCSBAmp)
                {
                    maxClearanceCSBAmp = clearanceCSBAmp;
                }

                //Parse phase
                double clearanceCSBPhase = OUNPPMUtil.parseDouble(t[9]);

                //Update lists
                clearanceCSBAmps.add(clearanceCSBAmp);
                // Column 9, the clearance CSB phase, is stored unchanged.
                clearanceCSBPhases.add(clearanceCSBPhase);

                clearanceSBOAmps.add(clearanceSBOAmp);
                clearanceSBOPhases.add(clearanceSBOPhase);

            }
        }


        //For all data entries
        for(int j=0; j < numElements; j++)
        {
            // Second pass: the maxima are now final, so each element becomes a course entry and,
            // when both is true, a matching clearance entry with the same ID and position.
            AEEntry course;
            // IDs run from 1 to numElements in file order.
            course = new AEEntry(j+1); //ID from 1

            //Amplitudes are normalized to the largest CSB amplitude; distances are converted from meters to feet
            course.setCSBAmp((courseCSBAmps.get(j))/maxCourseCSBAmp );
            course.setCSBPhase(courseCSBPhases.get(j));
            // Both course amplitudes share the CSB maximum as divisor: with CSB amplitudes 0.935
            // and 0.5, the first entry gets CSB 1.0 and an SBO of 1.000/0.935, about 1.0695.
            course.setSBOAmp((courseSBOAmps.get(j))/maxCourseCSBAmp );
            course.setSBOPhase(courseSBOPhases.get(j));
            // The distance goes into the middle vector component with the others zero; 17.008 m
            // times 3.2808 gives about 55.80 ft. The facility's current frequency is passed along
            // with the position.
            course.setPosInFt(new Vec3(0, distances.get(j)*3.280839895013123, 0), this.parentView.navModel.getFacilityInfo().getCurrentFrequencyMhz());

            // Entries are appended with add, so they follow any entries the array already holds.
            AA.getAADataCourse().getArrayEntries().add(course);

            // The clearance lists have one item per element only when both is true, so this check
            // keeps get(j) within range.
            if(both)
            {
                AEEntry clearance;
                clearance = new AEEntry(j+1);
                // Normalized by the clearance CSB maximum, independently of the course values.
                clearance.setCSBAmp((clearanceCSBAmps.get(j))/maxClearanceCSBAmp );
                clearance.setCSBPhase(clearanceCSBPhases.get(j));
                clearance.setSBOAmp((clearanceSBOAmps.get(j))/maxClearanceCSBAmp );
                clearance.setSBOPhase(clearanceSBOPhases.get(j));
                // Same converted position and frequency as the course entry for this element.
                clearance.setPosInFt(new Vec3(0, distances.get(j)*3.280839895013123, 0), this.parentView.navModel.getFacilityInfo().getCurrentFrequencyMhz());

                // Added to the clearance data of the same array; the GUI refresh after the loop is
                // the only one, so it shows every imported entry at once.
                AA.getAADataClearance().getArrayEntries().add(clearance);
            }
        }

        //Update the GUI
        this.parentView.updateAAEDNewGlideslopeArrayToGUI();
    }

    /**
     * Base-class hook answered with the radio-selected unit: "ft", "m", "w", or the fallback text
     * when no radio is selected.
     */
    @Override
    public String getArrayUnit() {
        // Wraps getAAEDGlideslopeArrayUnit()
        return getAAEDGlideslopeArrayUnit();
    }
}
