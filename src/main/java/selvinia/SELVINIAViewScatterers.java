/*
 * Shows the current navigation model's scatterer groups in a table and applies the toolbar actions
 * to that model. setView builds a new table and table model for each view and model kind: DME
 * models get one offset table, VOR models the VOR table classes, and every other model the ILS
 * table classes. Table row i stands for entry i of parent.navModel's generic scatterer group
 * instance list, and removal, editor lookup and anchor changes rely on that index match. The
 * constructor installs only a plain placeholder table, so createControllers must run for a model
 * before any action that reads the table model.
 */
package selvinia;

import Base.NAVAIDUtil;

import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.SSGDMETableModel;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupDMEPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceDME;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupVORPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupVORWires;
import selvinia.DataStructures.Scatterers.ScattererGroupWires;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModel;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModelLatLon;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModelRangeBearing;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModelXYZOffset;
import selvinia.DataStructures.Scatterers.Tables.Models.SSGTableModelBase;
import selvinia.DataStructures.Scatterers.Tables.Models.VOR.SSGVORTableModel;
import selvinia.DataStructures.Scatterers.Tables.Models.VOR.SSGVORTableModelLatLon;
import selvinia.DataStructures.Scatterers.Tables.Models.VOR.SSGVORTableModelRangeBearing;
import selvinia.DataStructures.Scatterers.Tables.Models.VOR.SSGVORTableModelXYZOffset;
import selvinia.GUI.FileFilterPSC;
import selvinia.GUI.FileFilterWRS;
import selvinia.GUI.Listeners.SelectionListenerScatGrpTable;
import selvinia.GUI.Scatterers.Tables.ILS.JTablePerCellEditorSSGModelLatLon;
import selvinia.GUI.Scatterers.Tables.ILS.JTablePerCellEditorSSGModelOffsetFromThresh;
import selvinia.GUI.Scatterers.Tables.ILS.JTablePerCellEditorSSGModelRangeBearing;
import selvinia.GUI.Scatterers.Tables.JTablePerCellEditorSSG;
import selvinia.GUI.Scatterers.Tables.JTablePerCellEditorSSGDMEModelOffsetFromThresh;
import selvinia.GUI.Scatterers.Tables.VOR.JTablePerCellEditorSSGVORModelLatLon;
import selvinia.GUI.Scatterers.Tables.VOR.JTablePerCellEditorSSGVORModelOffsetFromThresh;
import selvinia.GUI.Scatterers.Tables.VOR.JTablePerCellEditorSSGVORModelRangeBearing;
import selvinia.Iterators.Widgets.FrameIteratorScattererVOR;
import selvinia.Iterators.Widgets.FrameIteratorScattererXYZAngle;

/**
 * The scatterer tab: the model's scatterer groups, placed in one of three views (offset from the threshold, latitude
 * and longitude, range and bearing), with adding groups from .psc/.wrs files, removing them and the group editors.
 */
public class SELVINIAViewScatterers extends javax.swing.JPanel {

    /**
     * Display strings of the three views; setView compares the selected combo item against these,
     * so they also serve as the view keys.
     */
    public static final String VIEW_XYZ = "Offset X/Y/Z";
    public static final String VIEW_LAT_LON = "Latitude/Longitude";
    public static final String VIEW_RANGE_BEARING = "Range/Bearing";

    /**
     * Owner window; its navModel field is read anew on every action, so the tab follows whichever
     * model is current, and a null model disables the controls.
     */
    SELVINIAView parent;

    /** Creates new form SELVINIAViewScatterers */
    public SELVINIAViewScatterers(SELVINIAView parent) {
        // parent is set before initComponents and enableButtons because enableButtons reads
        // parent.navModel; with no model yet, the buttons, the toggle and the view combo start
        // disabled.
        this.parent = parent;
        initComponents();
        enableButtons();
    }

    /** Shows the scatterer groups of parent.navModel: the views its kind offers, the first one selected. */
    public void createControllers() {
        NPPM m = parent.navModel;
        // DME models get only the offset view; VOR models list latitude/longitude first so it
        // becomes their default; any other model starts on the offset view.
        String[] views = m instanceof NPPMDME ? new String[] { VIEW_XYZ }
                : m instanceof NPPMVOR ? new String[] { VIEW_LAT_LON, VIEW_RANGE_BEARING, VIEW_XYZ }
                : new String[] { VIEW_XYZ, VIEW_LAT_LON, VIEW_RANGE_BEARING };
        jComboBoxView.setModel(new DefaultComboBoxModel(views));
        // setView is called directly with the first entry, which is the item the new combo model
        // starts with selected.
        setView(views[0]);
    }

    /** Puts a new table for the given view of the current model in the tab. */
    public void setView(String view) {
        // An open cell edit belongs to the table about to be replaced; cancelling drops the
        // uncommitted value instead of leaving the old editor active.
        if (jTableScatterers.isEditing())
            jTableScatterers.getCellEditor().cancelCellEditing();
        NPPM m = parent.navModel;
        JTablePerCellEditorSSG table;
        // DME models use the one offset table whatever view string is passed.
        if (m instanceof NPPMDME) {
            table = new JTablePerCellEditorSSGDMEModelOffsetFromThresh();
            SSGDMETableModel model = new SSGDMETableModel(table, m);
            // In each of the three branches the table is given its model before
            // onCreateAfterModelInit runs, so the table already holds the model when that call
            // runs.
            table.setModel(model);
            model.onCreateAfterModelInit();
        } else if (m instanceof NPPMVOR) {
            SSGVORTableModel model;
            // For VOR, any string other than range/bearing or offset, an unknown one included,
            // falls to the latitude/longitude table.
            if (view.equals(VIEW_RANGE_BEARING)) {
                table = new JTablePerCellEditorSSGVORModelRangeBearing();
                model = new SSGVORTableModelRangeBearing(table, m);
            } else if (view.equals(VIEW_XYZ)) {
                table = new JTablePerCellEditorSSGVORModelOffsetFromThresh();
                model = new SSGVORTableModelXYZOffset(table, m);
            } else {
                table = new JTablePerCellEditorSSGVORModelLatLon();
                model = new SSGVORTableModelLatLon(table, m);
            }
            table.setModel(model);
            model.onCreateAfterModelInit();
        } else {
            SSGTableModel model;
            // For the remaining models an unknown view string falls to the offset table.
            if (view.equals(VIEW_LAT_LON)) {
                table = new JTablePerCellEditorSSGModelLatLon();
                model = new SSGTableModelLatLon(table, m);
            } else if (view.equals(VIEW_RANGE_BEARING)) {
                table = new JTablePerCellEditorSSGModelRangeBearing();
                model = new SSGTableModelRangeBearing(table, m);
            } else {
                table = new JTablePerCellEditorSSGModelOffsetFromThresh();
                model = new SSGTableModelXYZOffset(table, m);
            }
            table.setModel(model);
            model.onCreateAfterModelInit();
        }
        table.setName("jTableScatterers"); // NOI18N
        // Listeners are added to each new table, so the old table's listeners are discarded along
        // with it; the selection listener keeps the remove button in step with the selection.
        table.addMouseListener(new SelectionListenerScatGrpTable(table));
        table.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                enableButtons();
            }
        });
        // The field now points at the new table; references obtained earlier through
        // getScattererTable still name the old one.
        jTableScatterers = table;
        jScrollPaneScatterers.setViewportView(table);
        // Run once more because a freshly built table has no selection, which leaves removal
        // disabled.
        enableButtons();
    }

    /**
     * Returns whichever table the most recent setView installed, or the placeholder before that.
     */
    public JTable getScattererTable() {
        return jTableScatterers;
    }

    /**
     * The combo is filled with RotationAnchor.values(), so the cast holds; the value is used for
     * groups loaded later and for selected rows when the combo changes.
     */
    public ScattererGroupBase.RotationAnchor getRotationAnchor() {
        return (ScattererGroupBase.RotationAnchor) jComboBoxRotationAnchor.getSelectedItem();
    }

    /** Removing needs selected groups; DME models have no wires. */
    public void enableButtons() {
        NPPM m = parent.navModel;
        jButtonAddGroup.setEnabled(m != null);
        jComboBoxView.setEnabled(m != null);
        // Removal also needs at least one selected row; the short-circuit means the row count is
        // read only when a model exists.
        jButtonRemoveGroups.setEnabled(m != null && jTableScatterers.getSelectedRowCount() > 0);
        jButtonPlateEditor.setEnabled(m != null);
        // Iterating as a group and the wire editor are off for DME models, which addGroupFromFile
        // loads only as plate groups.
        jToggleIterateAsGroup.setEnabled(m != null && !(m instanceof NPPMDME));
        jButtonWireEditor.setEnabled(m != null && !(m instanceof NPPMDME));
    }

    /**
     * Valid only after setView has installed one of the scatterer table models; the placeholder
     * from initComponents holds a plain table model, so the cast would fail.
     */
    private SSGTableModelBase getModel() {
        return (SSGTableModelBase) jTableScatterers.getModel();
    }

    /** Loads a group file and appends it to the model as the row's table model does for the model's kind. */
    public void addGroupFromFile(String path) throws Exception {
        NPPM m = parent.navModel;
        // Wire files are recognised by a case-insensitive .wrs suffix, so 'para/mast.WRS' gives
        // true; any other name loads as plates.
        boolean wires = path.toLowerCase().endsWith(".wrs");
        ScattererGroupBase g;
        // For DME models the suffix is not consulted: the plate loader is used for every file.
        if (m instanceof NPPMDME) {
            g = ScattererGroupDMEPlates.loadFromFileILSorVORorDMEtoDME(path);
            // The anchor is read from the anchor combo at load time and set on the group before
            // the group is appended as a row.
            g.setAnchor(getRotationAnchor());
            ((SSGDMETableModel) getModel()).appendRow(new ScattererGroupInstanceDME((ScattererGroupDMEPlates) g));
        } else if (m instanceof NPPMVOR) {
            g = wires ? ScattererGroupVORWires.loadFromFileILSorVORtoVOR(path) : ScattererGroupVORPlates.loadFromFileILSorVORorDMEtoVOR(path);
            g.setAnchor(getRotationAnchor());
            ((SSGVORTableModel) getModel()).appendRow(new ScattererGroupInstanceVOR(g));
        } else {
            g = wires ? ScattererGroupWires.loadFromFileILSorVORtoILS(path) : ScattererGroupPlates.loadFromFileILSorVORorDMEtoILS(path);
            g.setAnchor(getRotationAnchor());
            ((SSGTableModel) getModel()).appendRow(new ScattererGroupInstanceILS(g));
        }
        // Reached only when loading and appending succeeded; a loader exception leaves the rows
        // untouched and propagates to the caller.
        getModel().onScattererGroupModified();
        enableButtons();
    }

    /** The group of the selected row, when it is of one of the given kinds. */
    private ScattererGroupBase getSelectedGroup(Class... kinds) {
        // getSelectedRow gives the lowest selected index, so with several rows selected only the
        // first counts; -1 means nothing is selected.
        int row = jTableScatterers.getSelectedRow();
        if (row < 0)
            return null;
        // The table row indexes the model's generic instance list directly, which holds only while
        // rows stay in list order.
        ScattererGroupBase g = parent.navModel.getScattererGroupInstancesGeneric().get(row).getScatGrp();
        // The first listed kind that the group is an instance of wins; a group matching none of
        // them yields null, as does no selection.
        for (Class kind : kinds)
            if (kind.isInstance(g))
                return g;
        return null;
    }

    private void showEditor(SEditor editor, ScattererGroupBase g) {
        // With a null group the editor is shown without setScatterGroup being called; SGEditor is
        // passed here as an SEditor.
        if (g != null)
            editor.setScatterGroup(g);
        // The platform picks the window position before it is shown.
        editor.setLocationByPlatform(true);
        editor.setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBarScatterers = new javax.swing.JToolBar();
        jButtonAddGroup = new javax.swing.JButton();
        jButtonRemoveGroups = new javax.swing.JButton();
        jButtonPlateEditor = new javax.swing.JButton();
        jButtonWireEditor = new javax.swing.JButton();
        jLabelView = new javax.swing.JLabel();
        jComboBoxView = new javax.swing.JComboBox();
        jLabelRotationAnchor = new javax.swing.JLabel();
        jComboBoxRotationAnchor = new javax.swing.JComboBox();
        jToggleIterateAsGroup = new javax.swing.JToggleButton();
        jScrollPaneScatterers = new javax.swing.JScrollPane();
        // Placeholder table; setView replaces it, and getModel cannot be used while it is shown.
        jTableScatterers = new javax.swing.JTable();

        setName("Form"); // NOI18N

        jToolBarScatterers.setFloatable(false);
        jToolBarScatterers.setRollover(true);
        jToolBarScatterers.setName("jToolBarScatterers"); // NOI18N

        // Icons, texts and tool tips come from the application's resource map for this class,
        // looked up by the keys given beside each component.
        ResourceMap resourceMap = Application.getInstance(SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewScatterers.class);
        jButtonAddGroup.setIcon(resourceMap.getIcon("jButtonAddGroup.icon")); // NOI18N
        jButtonAddGroup.setText(resourceMap.getString("jButtonAddGroup.text")); // NOI18N
        jButtonAddGroup.setToolTipText(resourceMap.getString("jButtonAddGroup.toolTipText")); // NOI18N
        jButtonAddGroup.setName("jButtonAddGroup"); // NOI18N
        jButtonAddGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddGroupActionPerformed(evt);
            }
        });
        jToolBarScatterers.add(jButtonAddGroup);

        jButtonRemoveGroups.setIcon(resourceMap.getIcon("jButtonRemoveGroups.icon")); // NOI18N
        jButtonRemoveGroups.setText(resourceMap.getString("jButtonRemoveGroups.text")); // NOI18N
        jButtonRemoveGroups.setToolTipText(resourceMap.getString("jButtonRemoveGroups.toolTipText")); // NOI18N
        jButtonRemoveGroups.setName("jButtonRemoveGroups"); // NOI18N
        jButtonRemoveGroups.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemoveGroupsActionPerformed(evt);
            }
        });
        jToolBarScatterers.add(jButtonRemoveGroups);
        jToolBarScatterers.addSeparator();

        jButtonPlateEditor.setIcon(resourceMap.getIcon("jButtonPlateEditor.icon")); // NOI18N
        jButtonPlateEditor.setText(resourceMap.getString("jButtonPlateEditor.text")); // NOI18N
        jButtonPlateEditor.setToolTipText(resourceMap.getString("jButtonPlateEditor.toolTipText")); // NOI18N
        jButtonPlateEditor.setName("jButtonPlateEditor"); // NOI18N
        jButtonPlateEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPlateEditorActionPerformed(evt);
            }
        });
        jToolBarScatterers.add(jButtonPlateEditor);

        jButtonWireEditor.setIcon(resourceMap.getIcon("jButtonWireEditor.icon")); // NOI18N
        jButtonWireEditor.setText(resourceMap.getString("jButtonWireEditor.text")); // NOI18N
        jButtonWireEditor.setToolTipText(resourceMap.getString("jButtonWireEditor.toolTipText")); // NOI18N
        jButtonWireEditor.setName("jButtonWireEditor"); // NOI18N
        jButtonWireEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonWireEditorActionPerformed(evt);
            }
        });
        jToolBarScatterers.add(jButtonWireEditor);

        jLabelView.setText(resourceMap.getString("jLabelView.text")); // NOI18N
        jLabelView.setName("jLabelView"); // NOI18N

        // Placeholder list; createControllers replaces it with the views that the current model's
        // kind offers.
        jComboBoxView.setModel(new javax.swing.DefaultComboBoxModel(new String[] { VIEW_XYZ, VIEW_LAT_LON, VIEW_RANGE_BEARING }));
        jComboBoxView.setToolTipText(resourceMap.getString("jComboBoxView.toolTipText")); // NOI18N
        jComboBoxView.setName("jComboBoxView"); // NOI18N
        jComboBoxView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxViewActionPerformed(evt);
            }
        });

        jLabelRotationAnchor.setText(resourceMap.getString("jLabelRotationAnchor.text")); // NOI18N
        jLabelRotationAnchor.setName("jLabelRotationAnchor"); // NOI18N

        // Lists every RotationAnchor constant; the first one starts selected and is the anchor
        // loaded groups get until the user picks another.
        jComboBoxRotationAnchor.setModel(new javax.swing.DefaultComboBoxModel(ScattererGroupBase.RotationAnchor.values()));
        jComboBoxRotationAnchor.setToolTipText(resourceMap.getString("jComboBoxRotationAnchor.toolTipText")); // NOI18N
        jComboBoxRotationAnchor.setName("jComboBoxRotationAnchor"); // NOI18N
        jComboBoxRotationAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxRotationAnchorActionPerformed(evt);
            }
        });

        jToggleIterateAsGroup.setText(resourceMap.getString("jToggleIterateAsGroup.text")); // NOI18N
        jToggleIterateAsGroup.setToolTipText(resourceMap.getString("jToggleIterateAsGroup.toolTipText")); // NOI18N
        jToggleIterateAsGroup.setName("jToggleIterateAsGroup"); // NOI18N
        jToggleIterateAsGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleIterateAsGroupActionPerformed(evt);
            }
        });

        jScrollPaneScatterers.setName("jScrollPaneScatterers"); // NOI18N

        jTableScatterers.setName("jTableScatterers"); // NOI18N
        jScrollPaneScatterers.setViewportView(jTableScatterers);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The toolbar spans the full width; below it, the combo row and the table share one
        // column, the table at 760 preferred width and growing with the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jToolBarScatterers, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPaneScatterers, javax.swing.GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelView)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBoxView, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabelRotationAnchor)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBoxRotationAnchor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jToggleIterateAsGroup)))
                .addContainerGap())
        );
        // Toolbar fixed at 25 high, then the combo row on one baseline, then the table at 400
        // preferred height taking all the extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBarScatterers, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelView)
                    .addComponent(jComboBoxView, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelRotationAnchor)
                    .addComponent(jComboBoxRotationAnchor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jToggleIterateAsGroup))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPaneScatterers, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonAddGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddGroupActionPerformed
        JFileChooser chooser = parent.getFileChooser();
        // Filters left by earlier uses of the shared chooser are removed first; wire files are
        // offered only when the model is not DME.
        chooser.resetChoosableFileFilters();
        chooser.addChoosableFileFilter(new FileFilterPSC());
        if (!(parent.navModel instanceof NPPMDME))
            chooser.addChoosableFileFilter(new FileFilterWRS());
        // The reset keeps the accept-all filter at index 0, so index 1 is the .psc filter, which
        // becomes the starting choice.
        chooser.setFileFilter(chooser.getChoosableFileFilters()[1]);
        // The folder is relative to the process's working directory.
        chooser.setCurrentDirectory(new File("./para"));
        if (chooser.showOpenDialog(parent.getFrame()) != JFileChooser.APPROVE_OPTION)
            return;
        String path = chooser.getSelectedFile().getPath();
        try {
            // The path is made relative to user.dir with a trailing slash before loading; if the
            // conversion throws, the message shows the absolute path.
            path = NAVAIDUtil.convertToRelativePath(path, System.getProperty("user.dir") + "/");
            addGroupFromFile(path);
        } catch (Exception e) {
            // Any exception, from path conversion or from loading, is reported as an invalid
            // format together with its text; nothing is rethrown.
            JOptionPane.showMessageDialog(parent.getFrame(), "Failed to load '" + path + "'. Invalid file format.\n\n" + e.toString());
        }
    }//GEN-LAST:event_jButtonAddGroupActionPerformed

    private void jButtonRemoveGroupsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRemoveGroupsActionPerformed
        // Cancelled first so an open editor cannot write into a row that is about to be removed or
        // shifted.
        if (jTableScatterers.isEditing())
            jTableScatterers.getCellEditor().cancelCellEditing();
        int[] rows = jTableScatterers.getSelectedRows();
        NPPM m = parent.navModel;
        // getSelectedRows is ascending, so removing from the end keeps lower indices valid: for
        // rows {1, 3}, row 3 goes first and row 1 still names the same group, whereas ascending
        // order would make index 3 reach the old row 4.
        for (int i = rows.length - 1; i >= 0; i--) {
            SGI sgi = m.getScattererGroupInstancesGeneric().get(rows[i]);
            // A group that is iterating has its iterators deactivated against the model before its
            // row is removed.
            if (sgi.isIterating())
                sgi.deactivateIterators(m);
            getModel().removeRow(rows[i]);
        }
        ((JTablePerCellEditorSSG) jTableScatterers).recreateCellEditors();
        // A single change notice covers all removed rows.
        getModel().onScattererGroupModified();
        enableButtons();
    }//GEN-LAST:event_jButtonRemoveGroupsActionPerformed

    private void jButtonPlateEditorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPlateEditorActionPerformed
        // Plate kinds of all three model families; if a wire group is selected, the plate editor
        // opens without a group.
        showEditor(new SGEditor(), getSelectedGroup(ScattererGroupPlates.class, ScattererGroupVORPlates.class, ScattererGroupDMEPlates.class));
    }//GEN-LAST:event_jButtonPlateEditorActionPerformed

    private void jButtonWireEditorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonWireEditorActionPerformed
        // Wire kinds exist only for the ILS and VOR families; the button is disabled for DME
        // models.
        showEditor(new SEditor(), getSelectedGroup(ScattererGroupWires.class, ScattererGroupVORWires.class));
    }//GEN-LAST:event_jButtonWireEditorActionPerformed

    private void jComboBoxViewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxViewActionPerformed
        // Events before a model exists, or while the combo has no selected item, are ignored.
        if (parent.navModel != null && jComboBoxView.getSelectedItem() != null)
            setView((String) jComboBoxView.getSelectedItem());
    }//GEN-LAST:event_jComboBoxViewActionPerformed

    private void jComboBoxRotationAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxRotationAnchorActionPerformed
        if (parent.navModel == null)
            return;
        // The current anchor is applied to the group of every selected row; with no selection,
        // only groups loaded later are affected.
        int[] rows = jTableScatterers.getSelectedRows();
        for (int i = 0; i < rows.length; i++)
            parent.navModel.getScattererGroupInstancesGeneric().get(rows[i]).getScatGrp().setAnchor(getRotationAnchor());
        // Listeners are notified only when at least one group was changed.
        if (rows.length > 0)
            getModel().onScattererGroupModified();
    }//GEN-LAST:event_jComboBoxRotationAnchorActionPerformed

    /** Pressed: the ranges all iterated groups move through together are set in the group iteration window. */
    private void jToggleIterateAsGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleIterateAsGroupActionPerformed
        // Releasing the toggle does nothing here; only pressing it opens the window. enableButtons
        // enables the toggle only for a non-DME model.
        if (!jToggleIterateAsGroup.isSelected())
            return;
        // the window's fields also set each group's own ranges: groups that never iterated get their (idle) iterators
        for (SGI s : parent.navModel.getScattererGroupInstancesGeneric())
            if (s.getXIterator() == null)
                s.deactivateIterators(parent.navModel);
        // VOR models get the VOR iteration window; every other kind uses the XYZ/angle window,
        // which takes the model as an NPPM.
        javax.swing.JFrame frame = parent.navModel instanceof NPPMVOR ? new FrameIteratorScattererVOR((NPPMVOR) parent.navModel) : new FrameIteratorScattererXYZAngle(parent.navModel);
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
    }//GEN-LAST:event_jToggleIterateAsGroupActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonAddGroup;
    private javax.swing.JButton jButtonPlateEditor;
    private javax.swing.JButton jButtonRemoveGroups;
    private javax.swing.JButton jButtonWireEditor;
    private javax.swing.JComboBox jComboBoxRotationAnchor;
    private javax.swing.JComboBox jComboBoxView;
    private javax.swing.JLabel jLabelRotationAnchor;
    private javax.swing.JLabel jLabelView;
    private javax.swing.JScrollPane jScrollPaneScatterers;
    private javax.swing.JTable jTableScatterers;
    /**
     * Public, unlike the other widgets, so code outside the panel can read or change the toggle
     * state.
     */
    public javax.swing.JToggleButton jToggleIterateAsGroup;
    private javax.swing.JToolBar jToolBarScatterers;
    // End of variables declaration//GEN-END:variables
}
