/*
 * Edits the localizer course antenna array kept in parentView.AAEDLocalizerAA, through a table of
 * array elements plus file, description, frequency and unit controls. The constructor builds every
 * widget around a plain placeholder table, and init() must be called afterwards to put in the
 * JTablePerCellEditorAAED with its AAEDLocalizerTableModel; until then, unit changes and
 * updateArrayToGUI skip the table. Opening an .ldu file loads or reloads the parent's array and
 * then pushes it back into the widgets with updateArrayToGUI. Saving first copies the description
 * into the array with updateGUIToArray. The unit radio buttons map to the strings "ft", "m" and
 * "w", and any unit change redraws the table in that unit.
 */
package selvinia;

import GUI.NAVAIDInputVerifier;

import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AAEDLocalizerTableModel;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.AntennaArray.JTablePerCellEditorAAED;
import selvinia.GUI.FileFilterLDU;
import selvinia.GUI.SELVINIAArrayElementPosInputVerifierLoc;
import selvinia.GUI.Listeners.MoustListenerJTableHeaderCopyEntireColumn;

import org.jdesktop.application.ResourceMap;

/**
 * The localizer antenna array editor: the course array of SELVINIAView.AAEDLocalizerAA
 * (sibling of SELVINIAViewArrayEditorGlideslope).
 */
public class SELVINIAViewArrayEditorLocalizer extends SELVINIAViewArrayEditor {

    /**
     * Shared owner of the file chooser and of AAEDLocalizerAA, which every handler and both update
     * methods read. It is still null while initComponents runs, but only listeners use it, and
     * they fire after construction.
     */
    public SELVINIAView parentView = null;

    /**
     * Assigning parentView after initComponents works because initComponents only registers
     * listeners that read it later. The table stays a DefaultTableModel placeholder until the
     * caller also runs init().
     */
    public SELVINIAViewArrayEditorLocalizer(SELVINIAView parentView)
    {
        initComponents();
        this.parentView = parentView;
    }

    /**
     * Replaces the placeholder table with the localizer course editor table.
     */
    void init()
    {
        // An anonymous subclass that hands the table SELVINIAArrayElementPosInputVerifierLoc
        // whenever it asks for a position verifier, so the shared per cell editor table gets the
        // localizer rules.
        this.jTableAAEDLocalizer = new JTablePerCellEditorAAED() {
            @Override
            protected NAVAIDInputVerifier createPositionVerifier()
            {
                return new SELVINIAArrayElementPosInputVerifierLoc();
            }
        };
        // The new table takes the placeholder's name and its place in the scroll pane, and the
        // field now points at it. The casts to JTablePerCellEditorAAED and AAEDLocalizerTableModel
        // in the handlers below hold only after this swap.
        this.jTableAAEDLocalizer.setName("jTableAAEDLocalizer");
        jScrollPaneAAEDLocalizerCO.setViewportView(jTableAAEDLocalizer);
        // The model receives both the table and this editor. onCreateAfterModelInit runs on the
        // next line, only after setModel, so the model is already attached to the table when it
        // runs.
        this.jTableAAEDLocalizer.setModel(new AAEDLocalizerTableModel(this.jTableAAEDLocalizer,this));
        ((AAEDLocalizerTableModel)this.jTableAAEDLocalizer.getModel()).onCreateAfterModelInit();
        // The header listener gets both the table and its header. It is added to the new table's
        // header, because the placeholder's header went away with the placeholder.
        this.jTableAAEDLocalizer.getTableHeader().addMouseListener(new MoustListenerJTableHeaderCopyEntireColumn(this.jTableAAEDLocalizer, this.jTableAAEDLocalizer.getTableHeader()));
    }

    /**
     * Builds all widgets, reads their texts, icons and colours from the resource map, wires the
     * listeners and lays everything out. The 4×4 DefaultTableModel set here is what
     * onAAEDLocalizerUnitModified tests for to recognise the state before init().
     */
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jScrollPaneAAEDLocalizerCO = new javax.swing.JScrollPane();
        jTableAAEDLocalizer = new javax.swing.JTable();
        jToolBar11 = new javax.swing.JToolBar();
        jButAAEDOpenLDU = new javax.swing.JButton();
        jButAAEDSaveToLDU = new javax.swing.JButton();
        jlblLDUFileName = new javax.swing.JLabel();
        jLabel46 = new javax.swing.JLabel();
        jtxtAAEDLocCrsAryDesc = new javax.swing.JTextField();
        jRdoAAEDLocUnitFT = new javax.swing.JRadioButton();
        jRdoAAEDLocUnitM = new javax.swing.JRadioButton();
        jRdoAAEDLocUnitW = new javax.swing.JRadioButton();
        jLabel48 = new javax.swing.JLabel();
        jToolBar12 = new javax.swing.JToolBar();
        jButAddLocalizerCourseAEEntry = new javax.swing.JButton();
        jButRemoveLocalizerCourseAEEntry = new javax.swing.JButton();
        jButAAEDLocalizerRemoveAllCO = new javax.swing.JButton();
        jcboAAEDLocFreqMhz = new javax.swing.JComboBox<Double>();
        jLabel101 = new javax.swing.JLabel();
        jLabel224 = new javax.swing.JLabel();

        // Resources are looked up for this class through the SELVINIAApp instance. Keys follow
        // "componentName.property", so renaming a component also needs its keys renamed.
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewArrayEditorLocalizer.class);

        setName("Form"); // NOI18N

        jScrollPaneAAEDLocalizerCO.setName("jScrollPaneAAEDLocalizerCO"); // NOI18N

        // This placeholder model with "Title" columns is only shown until init() replaces the
        // whole table.
        jTableAAEDLocalizer.setModel(new javax.swing.table.DefaultTableModel(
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
        jTableAAEDLocalizer.setName("jTableAAEDLocalizer"); // NOI18N
        jScrollPaneAAEDLocalizerCO.setViewportView(jTableAAEDLocalizer);

        jToolBar11.setFloatable(false);
        jToolBar11.setRollover(true);
        jToolBar11.setName("jToolBar11"); // NOI18N

        jButAAEDOpenLDU.setIcon(resourceMap.getIcon("jButAAEDOpenLDU.icon")); // NOI18N
        jButAAEDOpenLDU.setToolTipText(resourceMap.getString("jButAAEDOpenLDU.toolTipText")); // NOI18N
        jButAAEDOpenLDU.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAAEDOpenLDU.setName("jButAAEDOpenLDU"); // NOI18N
        jButAAEDOpenLDU.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAAEDOpenLDU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAAEDOpenLDUActionPerformed(evt);
            }
        });
        jToolBar11.add(jButAAEDOpenLDU);

        jButAAEDSaveToLDU.setIcon(resourceMap.getIcon("jButAAEDSaveToLDU.icon")); // NOI18N
        jButAAEDSaveToLDU.setToolTipText(resourceMap.getString("jButAAEDSaveToLDU.toolTipText")); // NOI18N
        jButAAEDSaveToLDU.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAAEDSaveToLDU.setName("jButAAEDSaveToLDU"); // NOI18N
        jButAAEDSaveToLDU.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAAEDSaveToLDU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAAEDSaveToLDUActionPerformed(evt);
            }
        });
        jToolBar11.add(jButAAEDSaveToLDU);

        jlblLDUFileName.setText(resourceMap.getString("jlblLDUFileName.text")); // NOI18N
        jlblLDUFileName.setName("jlblLDUFileName"); // NOI18N

        jLabel46.setText(resourceMap.getString("jLabel46.text")); // NOI18N
        jLabel46.setName("jLabel46"); // NOI18N

        jtxtAAEDLocCrsAryDesc.setName("jtxtAAEDLocCrsAryDesc"); // NOI18N

        // The three unit buttons share buttonGroup1, so selecting one clears the others. Feet is
        // preselected, so getAAEDLocalizerArrayUnit returns "ft" by default. This setSelected runs
        // before any listener exists, so it starts no table refresh.
        buttonGroup1.add(jRdoAAEDLocUnitFT);
        jRdoAAEDLocUnitFT.setSelected(true);
        jRdoAAEDLocUnitFT.setText(resourceMap.getString("jRdoAAEDLocUnitFT.text")); // NOI18N
        jRdoAAEDLocUnitFT.setName("jRdoAAEDLocUnitFT"); // NOI18N
        // Each of the three unit buttons calls onAAEDLocalizerUnitModified on a user click, which
        // redraws the table in the new unit.
        jRdoAAEDLocUnitFT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onAAEDLocalizerUnitModified();
            }
        });

        buttonGroup1.add(jRdoAAEDLocUnitM);
        jRdoAAEDLocUnitM.setText(resourceMap.getString("jRdoAAEDLocUnitM.text")); // NOI18N
        jRdoAAEDLocUnitM.setName("jRdoAAEDLocUnitM"); // NOI18N
        jRdoAAEDLocUnitM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onAAEDLocalizerUnitModified();
            }
        });

        buttonGroup1.add(jRdoAAEDLocUnitW);
        jRdoAAEDLocUnitW.setText(resourceMap.getString("jRdoAAEDLocUnitW.text")); // NOI18N
        jRdoAAEDLocUnitW.setName("jRdoAAEDLocUnitW"); // NOI18N
        jRdoAAEDLocUnitW.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onAAEDLocalizerUnitModified();
            }
        });

        jLabel48.setText(resourceMap.getString("jLabel48.text")); // NOI18N
        jLabel48.setName("jLabel48"); // NOI18N

        jToolBar12.setFloatable(false);
        jToolBar12.setRollover(true);
        jToolBar12.setName("jToolBar12"); // NOI18N

        jButAddLocalizerCourseAEEntry.setIcon(resourceMap.getIcon("jButAddLocalizerCourseAEEntry.icon")); // NOI18N
        jButAddLocalizerCourseAEEntry.setToolTipText(resourceMap.getString("jButAddLocalizerCourseAEEntry.toolTipText")); // NOI18N
        jButAddLocalizerCourseAEEntry.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAddLocalizerCourseAEEntry.setName("jButAddLocalizerCourseAEEntry"); // NOI18N
        jButAddLocalizerCourseAEEntry.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAddLocalizerCourseAEEntry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAddLocalizerCourseAEEntryActionPerformed(evt);
            }
        });
        jToolBar12.add(jButAddLocalizerCourseAEEntry);

        jButRemoveLocalizerCourseAEEntry.setIcon(resourceMap.getIcon("jButRemoveLocalizerCourseAEEntry.icon")); // NOI18N
        jButRemoveLocalizerCourseAEEntry.setToolTipText(resourceMap.getString("jButRemoveLocalizerCourseAEEntry.toolTipText")); // NOI18N
        jButRemoveLocalizerCourseAEEntry.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButRemoveLocalizerCourseAEEntry.setName("jButRemoveLocalizerCourseAEEntry"); // NOI18N
        jButRemoveLocalizerCourseAEEntry.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButRemoveLocalizerCourseAEEntry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButRemoveLocalizerCourseAEEntryActionPerformed(evt);
            }
        });
        jToolBar12.add(jButRemoveLocalizerCourseAEEntry);

        jButAAEDLocalizerRemoveAllCO.setIcon(resourceMap.getIcon("jButAAEDLocalizerRemoveAllCO.icon")); // NOI18N
        jButAAEDLocalizerRemoveAllCO.setToolTipText(resourceMap.getString("jButAAEDLocalizerRemoveAllCO.toolTipText")); // NOI18N
        jButAAEDLocalizerRemoveAllCO.setFocusable(false);
        jButAAEDLocalizerRemoveAllCO.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButAAEDLocalizerRemoveAllCO.setName("jButAAEDLocalizerRemoveAllCO"); // NOI18N
        jButAAEDLocalizerRemoveAllCO.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButAAEDLocalizerRemoveAllCO.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButAAEDLocalizerRemoveAllCOActionPerformed(evt);
            }
        });
        jToolBar12.add(jButAAEDLocalizerRemoveAllCO);

        jcboAAEDLocFreqMhz.setName("jcboAAEDLocFreqMhz"); // NOI18N

        jLabel101.setText(resourceMap.getString("jLabel101.text")); // NOI18N
        jLabel101.setName("jLabel101"); // NOI18N

        // The resource map background only shows because the label is made opaque below; a
        // non-opaque JLabel paints no background.
        jLabel224.setBackground(resourceMap.getColor("jLabel224.background")); // NOI18N
        jLabel224.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel224.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel224.setText(resourceMap.getString("jLabel224.text")); // NOI18N
        jLabel224.setName("jLabel224"); // NOI18N
        jLabel224.setOpaque(true);

        // Horizontally there are 23 px margins around four stacked rows. Row one holds the file
        // toolbar, the stretching file name label, the unit label and the W, M and FT buttons.
        // Next comes the full-width jLabel224. Then the edit toolbar, a 57 px gap, the frequency
        // combo (112 px), a stretching gap, and the 300 px description field. Last is the table
        // pane, preferred 760 px, which grows.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(23)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jToolBar11, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(9)
                        .addComponent(jlblLDUFileName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel48)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jRdoAAEDLocUnitW)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jRdoAAEDLocUnitM)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jRdoAAEDLocUnitFT))
                    .addComponent(jLabel224, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jToolBar12, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(57)
                        .addComponent(jLabel101)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jcboAAEDLocFreqMhz, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel46)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jtxtAAEDLocCrsAryDesc, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPaneAAEDLocalizerCO, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE))
                .addGap(23))
        );
        // Vertically the top row is centre aligned with 25 px toolbars, then jLabel224, a 10 px
        // gap, the baseline-aligned frequency and description row beside the edit toolbar, a 6 px
        // gap, and the table pane. The pane prefers 300 px and absorbs all extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(23)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(jToolBar11, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblLDUFileName, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel48)
                    .addComponent(jRdoAAEDLocUnitW)
                    .addComponent(jRdoAAEDLocUnitM)
                    .addComponent(jRdoAAEDLocUnitFT))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel224)
                .addGap(10)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jtxtAAEDLocCrsAryDesc, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel46)
                        .addComponent(jcboAAEDLocFreqMhz, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel101))
                    .addComponent(jToolBar12, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(6)
                .addComponent(jScrollPaneAAEDLocalizerCO, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addGap(23))
        );
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButAAEDLocalizerRemoveAllCO;
    private javax.swing.JButton jButAAEDOpenLDU;
    private javax.swing.JButton jButAAEDSaveToLDU;
    private javax.swing.JButton jButAddLocalizerCourseAEEntry;
    private javax.swing.JButton jButRemoveLocalizerCourseAEEntry;
    private javax.swing.JLabel jLabel101;
    private javax.swing.JLabel jLabel224;
    private javax.swing.JLabel jLabel46;
    private javax.swing.JLabel jLabel48;
    /**
     * Public unit buttons: outside callers should still go through setAAEDLocalizerArrayUnit,
     * since selecting one directly starts no table refresh.
     */
    public javax.swing.JRadioButton jRdoAAEDLocUnitFT;
    public javax.swing.JRadioButton jRdoAAEDLocUnitM;
    public javax.swing.JRadioButton jRdoAAEDLocUnitW;
    private javax.swing.JScrollPane jScrollPaneAAEDLocalizerCO;
    /**
     * Typed as plain JTable because it holds the placeholder first and the JTablePerCellEditorAAED
     * after init().
     */
    public JTable jTableAAEDLocalizer;
    private javax.swing.JToolBar jToolBar11;
    private javax.swing.JToolBar jToolBar12;
    public javax.swing.JComboBox<Double> jcboAAEDLocFreqMhz;
    public javax.swing.JLabel jlblLDUFileName;
    public javax.swing.JTextField jtxtAAEDLocCrsAryDesc;
    // End of variables declaration//GEN-END:variables

    private void jButAAEDOpenLDUActionPerformed(java.awt.event.ActionEvent evt) {
        // The chooser is shared with the parent, so the LDU filter is set on each use. Dialogs are
        // placed over the parent's component.
        parentView.fileChooser.setFileFilter(new FileFilterLDU());
        int retVal = parentView.fileChooser.showOpenDialog(parentView.getComponent());
        if(retVal == JFileChooser.APPROVE_OPTION)
        {
           File file = parentView.fileChooser.getSelectedFile();
           System.out.println("Opening file '" +file.getPath() + "'...");
           try
           {
               //The array's placement (setback, offset, ...) stays; its elements come from the file
               if(parentView.AAEDLocalizerAA == null)
               {
                   // With no array yet, a new AALocalizer is built from the file, with null as its
                   // first argument. Otherwise the existing object reloads in place, so other
                   // holders of the reference see the new elements.
                   parentView.AAEDLocalizerAA = new AALocalizer(null, file.getPath());
               }
               else
               {
                   parentView.AAEDLocalizerAA.fromFilePreservingCourseAndClearanceParams(file.getPath());
               }
               // The widgets are refreshed from the array before the parent is told the parameters
               // changed. An exception from loading or refreshing is caught below and shown along
               // with the path.
               updateArrayToGUI();
               parentView.onNPPMParameterModified(null);
           }
           catch(Exception e)
           {
               JOptionPane.showMessageDialog(parentView.getComponent(), "Failed to load '" +file.getPath()+ "'.\n\n"+e.toString());
           }
        }
    }

    /**
     * The path gets ".ldu" only when it lacks that ending in any letter case: "course" becomes
     * "course.ldu", while "COURSE.LDU" stays as it is.
     */
    private void jButAAEDSaveToLDUActionPerformed(java.awt.event.ActionEvent evt) {
        parentView.fileChooser.setFileFilter(new FileFilterLDU());
        int retVal = parentView.fileChooser.showSaveDialog(parentView.getComponent());
        if(retVal == JFileChooser.APPROVE_OPTION)
        {
           String filePath = parentView.fileChooser.getSelectedFile().getPath();
           if(!filePath.toLowerCase().endsWith(".ldu"))
           {
               filePath += ".ldu";
           }
           System.out.println("Saving to file '" +filePath+ "'...");
           try
           {
               //GUI -> Data mapping
               updateGUIToArray();
               // The file name is stored before writing, so updateArrayToGUI afterwards shows the
               // saved path in the label. With no array loaded, updateGUIToArray throws a
               // NullPointerException, which the catch turns into the failure dialog.
               parentView.AAEDLocalizerAA.setFileName(filePath);
               parentView.AAEDLocalizerAA.toFile(filePath);
               //AA -> GUI mapping
               updateArrayToGUI();
           }
           catch(Exception e)
           {
               JOptionPane.showMessageDialog(parentView.getComponent(), "Failed to save '" +filePath+ "'.\n\n"+e.toString());
           }
        }
    }

    /**
     * Adds a row through the model, which picks where the row lands.
     */
    private void jButAddLocalizerCourseAEEntryActionPerformed(java.awt.event.ActionEvent evt) {
        ((AAEDLocalizerTableModel)jTableAAEDLocalizer.getModel()).appendRow();
        //appendRow may insert at the front: the per cell editors follow the rows
        ((JTablePerCellEditorAAED)jTableAAEDLocalizer).recreateCellEditors();
    }

    /**
     * getSelectedRows returns indices in ascending order, so the loop walks them backwards. For a
     * selection {1,3,4} it removes 4, then 3, then 1. With nothing selected, only the editor
     * rebuild and table refresh run.
     */
    private void jButRemoveLocalizerCourseAEEntryActionPerformed(java.awt.event.ActionEvent evt) {
        int[] selRows = jTableAAEDLocalizer.getSelectedRows();
        for(int i=0; i < selRows.length; i++)
        {
            //Remove from the last selected row backwards so earlier indices stay valid
            ((AAEDLocalizerTableModel)jTableAAEDLocalizer.getModel()).removeRow(selRows[(selRows.length-1)-i]);
        }
        ((JTablePerCellEditorAAED)jTableAAEDLocalizer).recreateCellEditors();
        ((AAEDLocalizerTableModel)jTableAAEDLocalizer.getModel()).updateEntireTable();
    }

    /**
     * The row count is read once before the loop, because each removal shrinks the table. With 3
     * rows, the loop removes 2, 1 and then 0, leaving an empty table whose editors are rebuilt.
     */
    private void jButAAEDLocalizerRemoveAllCOActionPerformed(java.awt.event.ActionEvent evt) {
        int rowCount = jTableAAEDLocalizer.getRowCount();
        for(int i=0; i < rowCount; i++)
        {
            ((AAEDLocalizerTableModel)jTableAAEDLocalizer.getModel()).removeRow(rowCount-1-i);
        }
        ((JTablePerCellEditorAAED)jTableAAEDLocalizer).recreateCellEditors();
        ((AAEDLocalizerTableModel)jTableAAEDLocalizer.getModel()).updateEntireTable();
    }

    /**
     * Shows SELVINIAView.AAEDLocalizerAA (file name, description, elements) in the editor.
     */
    public void updateArrayToGUI()
    {
        // Requires AAEDLocalizerAA to be non-null, since getFileName is called on it directly. The
        // instanceof test skips the table part until init() has put in the per cell editor table.
        jlblLDUFileName.setText(parentView.AAEDLocalizerAA.getFileName());
        jtxtAAEDLocCrsAryDesc.setText(parentView.AAEDLocalizerAA.getAADataCourse().getArrayName());
        if(jTableAAEDLocalizer instanceof JTablePerCellEditorAAED)
        {
            ((JTablePerCellEditorAAED)jTableAAEDLocalizer).recreateCellEditors();
            ((AAEDLocalizerTableModel)jTableAAEDLocalizer.getModel()).updateEntireTable();
        }
    }

    /**
     * Copies the editor's fields that are not table cells into SELVINIAView.AAEDLocalizerAA.
     */
    public void updateGUIToArray()
    {
        // Only the description text goes back to the array here; table contents are left alone by
        // this method.
        parentView.AAEDLocalizerAA.getAADataCourse().setArrayName(jtxtAAEDLocCrsAryDesc.getText());
    }

    /**
     * Returns the selected localizer antenna array unit.
     */
    public String getAAEDLocalizerArrayUnit()
    {
        // The buttons are checked in the order feet, metres, W. Since the group keeps one
        // selected, the fall-through runs only if the group was cleared. Its return value is an
        // error message, not a unit, so it matches none of "ft", "m" or "w".
        if(jRdoAAEDLocUnitFT.isSelected())
        {
            return "ft";
        }
        else if(jRdoAAEDLocUnitM.isSelected())
        {
            return "m";
        }
        else if(jRdoAAEDLocUnitW.isSelected())
        {
            return "w";
        }

        System.out.println("ERROR: UNKNOWN UNIT from getAAEDLocalizerArrayUnit... Is a radio button selected?");
        return "UNKNOWN UNIT from getAAEDLocalizerArrayUnit...";
    }

    /**
     * Sets the selected localizer antenna array unit.
     */
    public void setAAEDLocalizerArrayUnit(String unitStr)
    {
        // Matching ignores letter case, so "FT" and "ft" both select feet. An unknown string
        // leaves the selection as it was, and a null string throws a NullPointerException here.
        if(unitStr.toLowerCase().equals("ft"))
        {
            jRdoAAEDLocUnitFT.setSelected(true);
        }
        else if(unitStr.toLowerCase().equals("m"))
        {
            jRdoAAEDLocUnitM.setSelected(true);
        }
        else if(unitStr.toLowerCase().equals("w"))
        {
            jRdoAAEDLocUnitW.setSelected(true);
        }
        else
        {
            System.out.println("ERROR: UNKNOWN UNIT from setAAEDLocalizerArrayUnit... Invalid unit '" +unitStr+ "'...");
        }

        // Called explicitly because setSelected does not fire ActionEvents, so the buttons' own
        // listeners don't run. The refresh also runs after an unknown unit.
        onAAEDLocalizerUnitModified();
    }

    /**
     * Called when the unit is modified: the table shows the positions in the new unit.
     */
    public void onAAEDLocalizerUnitModified()
    {
        // Returns while the placeholder table or model is still in place, i.e. before init().
        // Otherwise the cells are redrawn in the unit first, and only then are the input
        // verifiers' values reapplied to match.
        if(jTableAAEDLocalizer.getModel() instanceof DefaultTableModel || !(jTableAAEDLocalizer instanceof JTablePerCellEditorAAED))
        {
            return;
        }
        ((AAEDLocalizerTableModel)jTableAAEDLocalizer.getModel()).updateEntireTable();
        ((JTablePerCellEditorAAED)jTableAAEDLocalizer).reapplyInputVerifierValues();
    }

    /**
     * Lets code working through SELVINIAViewArrayEditor read the same "ft", "m" or "w" string that
     * getAAEDLocalizerArrayUnit gives.
     */
    @Override
    public String getArrayUnit() {
        return getAAEDLocalizerArrayUnit();
    }
}
