/*
 * Edits one scatterer group as rows of a table, keeps it in a text file and adds that file to the
 * current NAVAID model. The table, its model and its cell editors all come from
 * createScattererTable, chosen by whether the view's navModel is an NPPMVOR. Every change of group
 * (new, open, change of view) goes through setScatterGroup, which rebuilds the cell editors and
 * the title. Saving writes the description into the group's comment line first. Adding to the
 * model saves first and then reads the saved file back, so a group is only added once it is on
 * disk.
 */
package selvinia;

import Base.NAVAIDUtil;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Scatterers.SGTableModelBase;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupDMEPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceDME;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupVORWires;
import selvinia.DataStructures.Scatterers.ScattererGroupWires;
import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.ScattererImageSelectorFrame;
import selvinia.DataStructures.Scatterers.Tables.Models.SSGTableModelBase;
import selvinia.DataStructures.Scatterers.Wires.SGWTableModel2PointsLatLngVOR;
import selvinia.DataStructures.Scatterers.Wires.SGWTableModel2PointsVOR;
import selvinia.DataStructures.Scatterers.Wires.SGWTableModelRangeBearing;
import selvinia.DataStructures.Scatterers.Wires.SGWTableModelVOR;
import selvinia.GUI.Controllers.SGWEditor.CLSGWEdLatitudeDecDeg;
import selvinia.GUI.Controllers.SGWEditor.CLSGWEdLongitudeDecDeg;
import selvinia.GUI.FileFilterWRS;
import selvinia.GUI.JTablePerCellEditor;
import selvinia.GUI.Wires.JTablePerCellEditorSGW;
import selvinia.GUI.Wires.JTablePerCellEditorSGWModel2PointsLatLngVOR;
import selvinia.GUI.Wires.JTablePerCellEditorSGWModel2PointsVOR;
import selvinia.GUI.Wires.JTablePerCellEditorSGWModelRangeBearing;

/**
 * Scatterer group editor window: a table of the group's scatterers (here wires, .wrs; SGEditor does plates), the group
 * file (new, open, save), the threshold the table's coordinates refer to, adding the group to the model and drawing
 * scatterers on an image.
 */
public class SEditor extends javax.swing.JFrame {

    /**
     * Shown in the view combo box and compared in createScattererTable; any view string other than
     * this one gets the North/East table.
     */
    public static final String VIEW_LAT_LON = "Latitude/Longitude";
    public static final String VIEW_NORTH_EAST = "North/East";

    /** The view of a VOR wire table. */
    String view = VIEW_LAT_LON;

    /** Creates new form SEditor */
    public SEditor() {
        // The field initializer of view has already run here, so createScattererTable, called
        // inside initComponents, sees VIEW_LAT_LON.
        initComponents();
        initThresholdControllers();
        // The combo box is added only when the table built by initComponents has a VOR wire model,
        // that is, when navModel was an NPPMVOR at construction.
        if (getModel() instanceof SGWTableModelVOR) {
            final javax.swing.JComboBox views = new javax.swing.JComboBox(new String[] { VIEW_LAT_LON, VIEW_NORTH_EAST });
            views.setName("jComboBoxView"); // NOI18N
            // Capping the maximum size at the preferred size keeps the combo box from stretching
            // across the rest of the toolbar.
            views.setMaximumSize(views.getPreferredSize());
            views.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    setView((String) views.getSelectedItem());
                }
            });
            jToolBar1.add(views);
        }
    }

    /** Shows the group in a new table of the given view. */
    public void setView(String view) {
        // An open cell editor would otherwise keep a value for the table that is about to be
        // dropped; cancelling discards it rather than writing it into the group.
        if (jTableScatterers.isEditing())
            jTableScatterers.getCellEditor().cancelCellEditing();
        // The group is taken from the old model before the table is replaced, because the new
        // table starts with a fresh model that holds no group.
        ScattererGroupBase g = getModel().getScatterers();
        this.view = view;
        jTableScatterers = createScattererTable();
        jTableScatterers.setName("jTableScatterers"); // NOI18N
        // The new table must be put in the scroll pane itself, since the old one stays there until
        // it is replaced.
        jScrollPane1.setViewportView(jTableScatterers);
        // Hands the same group to the new model and rebuilds its cell editors, title and
        // description.
        setScatterGroup(g);
    }

    /** The table of the group's scatterers; its model is an SGTableModelBase. VOR wires have their own tables. */
    protected JTable createScattererTable() {
        // Also called from initComponents during construction, so it must not use members that are
        // set only after initComponents returns.
        if (SELVINIAApp.getSELVINIAView().navModel instanceof NPPMVOR) {
            // Each view has its own editor class and model class; the two ternaries must agree, so
            // a view string other than VIEW_LAT_LON gives the 2-points VOR pair in both.
            JTablePerCellEditorSGW table = view.equals(VIEW_LAT_LON) ? new JTablePerCellEditorSGWModel2PointsLatLngVOR() : new JTablePerCellEditorSGWModel2PointsVOR();
            SGWTableModelVOR model = view.equals(VIEW_LAT_LON) ? new SGWTableModel2PointsLatLngVOR(table) : new SGWTableModel2PointsVOR(table);
            table.setModel(model);
            // Runs after setModel, so the table already holds this model when it is called.
            model.onCreateAfterModelInit();
            return table;
        }
        // Every non-VOR NAVAID gets the range/bearing wire table.
        JTablePerCellEditorSGWModelRangeBearing table = new JTablePerCellEditorSGWModelRangeBearing();
        SGWTableModelRangeBearing model = new SGWTableModelRangeBearing(table);
        table.setModel(model);
        model.onCreateAfterModelInit();
        return table;
    }

    /**
     * Protected so subclasses can attach other controllers; the controllers get the NPPM that is
     * current when the editor is built and keep that reference.
     */
    protected void initThresholdControllers() {
        NPPM nppm = SELVINIAApp.getSELVINIAView().navModel;
        jTextFieldLatitude.addActionListener(new CLSGWEdLatitudeDecDeg(jTextFieldLatitude, nppm));
        jTextFieldLongitude.addActionListener(new CLSGWEdLongitudeDecDeg(jTextFieldLongitude, nppm));
    }

    /**
     * Used by the New button; a VOR model gets an empty VOR wire group, any other model an ILS
     * wire group.
     */
    protected ScattererGroupBase newGroup() {
        return SELVINIAApp.getSELVINIAView().navModel instanceof NPPMVOR ? new ScattererGroupVORWires() : new ScattererGroupWires();
    }

    /**
     * Loader for non-VOR models; subclasses override it together with newGroup, getFileFilter and
     * getFileExtension to edit another kind of group.
     */
    protected ScattererGroupBase loadGroup(String fileName) throws Exception {
        return ScattererGroupWires.loadFromFileILSorVORtoILS(fileName);
    }

    /**
     * Used by both the Open and the Save As dialogs.
     */
    protected FileFilter getFileFilter() {
        return new FileFilterWRS();
    }

    /**
     * Compared case-insensitively in saveAs and appended to a chosen name that lacks it.
     */
    protected String getFileExtension() {
        return ".wrs";
    }

    /**
     * Loader used when navModel is an NPPMVOR, both for Open and for adding to a VOR model.
     */
    protected ScattererGroupBase loadGroupVOR(String fileName) throws Exception {
        return ScattererGroupVORWires.loadFromFileILSorVORtoVOR(fileName);
    }

    /** Puts the group in the model of the current NAVAID, loaded from its saved file as the scatterer table loads groups. */
    private void addGroupFileToModel(NPPM nppm, String fileName) throws Exception {
        // The branch follows the type of nppm, not the kind of group edited here; the DME branch
        // does not go through the overridable loaders and always reads the file as DME plates.
        if (nppm instanceof NPPMVOR)
            nppm.getScattererGroupInstancesVOR().add(new ScattererGroupInstanceVOR(loadGroupVOR(fileName)));
        else if (nppm instanceof NPPMDME)
            nppm.getScattererGroupInstancesDME().add(new ScattererGroupInstanceDME(ScattererGroupDMEPlates.loadFromFileILSorVORorDMEtoDME(fileName)));
        else
            nppm.getScattererGroupInstances().add(new ScattererGroupInstanceILS(loadGroup(fileName)));
    }

    /**
     * Callers must not keep this table: setView replaces it with a new instance.
     */
    public JTable getScattererTable() {
        return jTableScatterers;
    }

    /**
     * Throws ClassCastException if an override of createScattererTable gives the table a model
     * that is not an SGTableModelBase.
     */
    public SGTableModelBase getModel() {
        return (SGTableModelBase) jTableScatterers.getModel();
    }

    /** Shows the given group in the editor. */
    public void setScatterGroup(ScattererGroupBase g) {
        // The group goes into the model first, because the per-cell editors rebuilt next are
        // created for the model's current rows.
        getModel().setScatterGroup(g);
        ((JTablePerCellEditor) jTableScatterers).recreateCellEditors();
        // Only the part of the comment line after "CM" and the file name is shown; see
        // getDescription.
        jTextFieldDescription.setText(getDescription(g.getComments()));
        setTitle(getTitleBase() + " - " + g.getFileName());
        // Tells listeners of the table model that the group changed, after the table, description
        // and title are already up to date.
        getModel().onScattererGroupModified();
    }

    /**
     * Looks up the resource map of the runtime class, so a subclass with its own resources gets
     * its own title here, while initComponents always reads the SEditor map.
     */
    private String getTitleBase() {
        return org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(getClass()).getString("Form.title");
    }

    /** The group's comment line is "CM", the file's name (which the ILS model file reads back), then the description. */
    private String getDescription(String comments) {
        // Splitting with a limit of 3 keeps the spaces inside the description: "CM   fence.wrs
        // north fence" gives "CM", "fence.wrs" and "north fence".
        String[] t = comments.trim().split("\\s+", 3);
        // A line with fewer than three tokens, such as "CM fence.wrs", or not starting with "CM"
        // yields an empty description.
        return (t.length > 2 && t[0].equals("CM")) ? t[2] : "";
    }

    /**
     * Rebuilds the whole comment line from the current file name and description, so a renamed
     * file also changes the name in the comment.
     */
    private void updateComments() {
        String name = getModel().getScatGroupFileName();
        // With an empty description the line becomes "CM   fence.wrs"; the trailing spaces are
        // trimmed away, and getDescription then shows an empty field.
        getModel().setScatGroupDescription(("CM   " + name + "   " + jTextFieldDescription.getText().trim()).trim());
    }

    /**
     * Returns false when the user cancels Save As or writing fails; the Add to Model button relies
     * on this to stop.
     */
    private boolean save() {
        String fileName = getModel().getScatGroupFileName();
        // A group without a file name goes to Save As, which sets a name and calls save again, so
        // the second call always takes the path below.
        if (fileName.length() == 0)
            return saveAs();
        // The comment line is refreshed before the group is turned into text, so the description
        // typed last is written even if Enter was never pressed in the field.
        updateComments();
        if (!NAVAIDUtil.writeASCIITextFile(fileName, getModel().getScatterers().toStringToFile())) {
            JOptionPane.showMessageDialog(this, "Failed to save '" + fileName + "'.");
            return false;
        }
        return true;
    }

    private boolean saveAs() {
        // The dialog opens in the "para" folder below the working directory, the same start folder
        // as Open.
        JFileChooser chooser = new JFileChooser("./para");
        chooser.setFileFilter(getFileFilter());
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return false;
        String path = chooser.getSelectedFile().getPath();
        // The check ignores case, so "FENCE.WRS" is kept as typed while "fence" becomes
        // "fence.wrs".
        if (!path.toLowerCase().endsWith(getFileExtension()))
            path += getFileExtension();
        try {
            // Paths are stored relative to the working directory; if conversion throws, the stack
            // trace is printed and the absolute path is kept.
            path = NAVAIDUtil.convertToRelativePath(path, System.getProperty("user.dir") + "/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name and title are set before writing, so they stay set even if the write that
        // follows fails.
        getModel().setScatGroupFileName(path);
        setTitle(getTitleBase() + " - " + path);
        return save();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jButtonNew = new javax.swing.JButton();
        jButtonOpen = new javax.swing.JButton();
        jButtonSave = new javax.swing.JButton();
        jButtonSaveAs = new javax.swing.JButton();
        jButtonAddRow = new javax.swing.JButton();
        jButtonRemoveRows = new javax.swing.JButton();
        jButtonPullFromImage = new javax.swing.JButton();
        jButtonAddToModel = new javax.swing.JButton();
        jLabelDescription = new javax.swing.JLabel();
        jTextFieldDescription = new javax.swing.JTextField();
        jLabelLatitude = new javax.swing.JLabel();
        jTextFieldLatitude = new javax.swing.JTextField();
        jLabelLongitude = new javax.swing.JLabel();
        jTextFieldLongitude = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        // Built by the overridable factory instead of a plain JTable, so the model exists from the
        // start; the VOR check in the constructor relies on this.
        jTableScatterers = createScattererTable();
        jPanelEditor = new javax.swing.JPanel();

        // Closing disposes only this window and leaves the rest of the application running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(SEditor.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setName("jToolBar1"); // NOI18N

        jButtonNew.setText(resourceMap.getString("jButtonNew.text")); // NOI18N
        jButtonNew.setName("jButtonNew"); // NOI18N
        jButtonNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNewActionPerformed(evt);
            }
        });
        jToolBar1.add(jButtonNew);

        jButtonOpen.setText(resourceMap.getString("jButtonOpen.text")); // NOI18N
        jButtonOpen.setName("jButtonOpen"); // NOI18N
        jButtonOpen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOpenActionPerformed(evt);
            }
        });
        jToolBar1.add(jButtonOpen);

        jButtonSave.setText(resourceMap.getString("jButtonSave.text")); // NOI18N
        jButtonSave.setName("jButtonSave"); // NOI18N
        jButtonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The result of save is ignored here; a write failure has already been reported in
                // a dialog.
                save();
            }
        });
        jToolBar1.add(jButtonSave);

        jButtonSaveAs.setText(resourceMap.getString("jButtonSaveAs.text")); // NOI18N
        jButtonSaveAs.setName("jButtonSaveAs"); // NOI18N
        jButtonSaveAs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveAs();
            }
        });
        jToolBar1.add(jButtonSaveAs);

        jButtonAddRow.setText(resourceMap.getString("jButtonAddRow.text")); // NOI18N
        jButtonAddRow.setName("jButtonAddRow"); // NOI18N
        jButtonAddRow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddRowActionPerformed(evt);
            }
        });
        jToolBar1.add(jButtonAddRow);

        jButtonRemoveRows.setText(resourceMap.getString("jButtonRemoveRows.text")); // NOI18N
        jButtonRemoveRows.setName("jButtonRemoveRows"); // NOI18N
        jButtonRemoveRows.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemoveRowsActionPerformed(evt);
            }
        });
        jToolBar1.add(jButtonRemoveRows);

        jButtonPullFromImage.setText(resourceMap.getString("jButtonPullFromImage.text")); // NOI18N
        jButtonPullFromImage.setName("jButtonPullFromImage"); // NOI18N
        jButtonPullFromImage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPullFromImageActionPerformed(evt);
            }
        });
        jToolBar1.add(jButtonPullFromImage);

        jButtonAddToModel.setText(resourceMap.getString("jButtonAddToModel.text")); // NOI18N
        jButtonAddToModel.setName("jButtonAddToModel"); // NOI18N
        jButtonAddToModel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddToModelActionPerformed(evt);
            }
        });
        jToolBar1.add(jButtonAddToModel);

        jLabelDescription.setText(resourceMap.getString("jLabelDescription.text")); // NOI18N
        jLabelDescription.setName("jLabelDescription"); // NOI18N

        jTextFieldDescription.setName("jTextFieldDescription"); // NOI18N
        jTextFieldDescription.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Pressing Enter writes the description into the group's comment line at once;
                // save does the same again before writing.
                updateComments();
            }
        });

        jLabelLatitude.setText(resourceMap.getString("jLabelLatitude.text")); // NOI18N
        jLabelLatitude.setName("jLabelLatitude"); // NOI18N

        jTextFieldLatitude.setName("jTextFieldLatitude"); // NOI18N
        jTextFieldLatitude.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Both threshold fields share this handler, which only refreshes the table;
                // storing the typed value is left to the controllers added in
                // initThresholdControllers.
                jTextFieldThresholdActionPerformed(evt);
            }
        });

        jLabelLongitude.setText(resourceMap.getString("jLabelLongitude.text")); // NOI18N
        jLabelLongitude.setName("jLabelLongitude"); // NOI18N

        jTextFieldLongitude.setName("jTextFieldLongitude"); // NOI18N
        jTextFieldLongitude.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldThresholdActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        jTableScatterers.setName("jTableScatterers"); // NOI18N
        jScrollPane1.setViewportView(jTableScatterers);

        jPanelEditor.setName("jPanelEditor"); // NOI18N
        jPanelEditor.setLayout(new java.awt.BorderLayout());

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Toolbar, table and bottom panel stretch with the window; the description field grows
        // from 250 pixels, while the two coordinate fields stay at 110 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, javax.swing.GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
                    .addComponent(jPanelEditor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelDescription)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldDescription, javax.swing.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabelLatitude)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldLatitude, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabelLongitude)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldLongitude, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Only the table grows vertically, from 300 pixels; toolbar, field row and bottom panel
        // keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelDescription)
                    .addComponent(jTextFieldDescription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelLatitude)
                    .addComponent(jTextFieldLatitude, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelLongitude)
                    .addComponent(jTextFieldLongitude, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelEditor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes set above before the constructor adds the view
        // combo box.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNewActionPerformed
        // The empty group replaces the shown one at once; unsaved rows are discarded without
        // asking.
        setScatterGroup(newGroup());
    }//GEN-LAST:event_jButtonNewActionPerformed

    private void jButtonOpenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOpenActionPerformed
        JFileChooser chooser = new JFileChooser("./para");
        chooser.setFileFilter(getFileFilter());
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        // The chosen path is made relative before loading, so the group keeps the same kind of
        // file name that saveAs stores.
        String path = chooser.getSelectedFile().getPath();
        try {
            path = NAVAIDUtil.convertToRelativePath(path, System.getProperty("user.dir") + "/");
            // The loader follows the type of the current navModel, so a VOR model reads the file
            // as VOR wires and any other model as ILS wires.
            setScatterGroup(SELVINIAApp.getSELVINIAView().navModel instanceof NPPMVOR ? loadGroupVOR(path) : loadGroup(path));
        } catch (Exception e) {
            // Any exception from converting the path or loading the file lands here; the editor
            // keeps the group it showed before.
            JOptionPane.showMessageDialog(this, "Failed to load '" + path + "'. Invalid file format.\n\n" + e.toString());
        }
    }//GEN-LAST:event_jButtonOpenActionPerformed

    private void jButtonAddRowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddRowActionPerformed
        // The new row is appended at the end of the group; listeners are told afterwards, as with
        // every other change made here.
        getModel().appendRow();
        getModel().onScattererGroupModified();
    }//GEN-LAST:event_jButtonAddRowActionPerformed

    private void jButtonRemoveRowsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRemoveRowsActionPerformed
        // Cancelling first keeps an open editor from writing into a row that is removed or shifted
        // below.
        if (jTableScatterers.isEditing())
            jTableScatterers.getCellEditor().cancelCellEditing();
        int[] rows = jTableScatterers.getSelectedRows();
        // getSelectedRows is ascending, so removal runs backwards: for rows 1 and 3, row 3 goes
        // first and row 1 keeps its index, while going forwards would shift old row 3 to 2 and
        // remove the wrong row.
        for (int i = rows.length - 1; i >= 0; i--)
            getModel().removeRow(rows[i]);
        ((JTablePerCellEditor) jTableScatterers).recreateCellEditors();
        getModel().onScattererGroupModified();
    }//GEN-LAST:event_jButtonRemoveRowsActionPerformed

    private void jButtonPullFromImageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPullFromImageActionPerformed
        // The frame is handed this editor and placed where the platform chooses.
        ScattererImageSelectorFrame frame = new ScattererImageSelectorFrame(this);
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
    }//GEN-LAST:event_jButtonPullFromImageActionPerformed

    private void jButtonAddToModelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddToModelActionPerformed
        // The group is added by reading back its saved file, so it must be on disk first; a
        // cancelled or failed save adds nothing.
        if (!save())
            return;
        SELVINIAView view = SELVINIAApp.getSELVINIAView();
        try {
            // Each click adds another instance of the file to the model, even when the same file
            // was added before.
            addGroupFileToModel(view.navModel, getModel().getScatGroupFileName());
            // The main view's scatterer table is expected to hold an SSGTableModelBase; it is
            // refreshed and notified so the new instance appears there.
            SSGTableModelBase instances = (SSGTableModelBase) view.getScattererTable().getModel();
            instances.updateEntireTable();
            instances.onScattererGroupModified();
        } catch (Exception e) {
            // Load errors from addGroupFileToModel are reported here; the file has already been
            // saved by then.
            JOptionPane.showMessageDialog(this, "Failed to add '" + getModel().getScatGroupFileName() + "' to the model.\n\n" + e.toString());
        }
    }//GEN-LAST:event_jButtonAddToModelActionPerformed

    private void jTextFieldThresholdActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldThresholdActionPerformed
        // the threshold controller stores the value first; the coordinates of the table follow
        SwingUtilities.invokeLater(new Runnable() {
            // invokeLater runs this after all listeners of the current Enter event have finished,
            // whatever order they were registered in.
            public void run() {
                // Refreshes every row, since a new threshold changes the coordinates shown in
                // every row of the table.
                getModel().updateEntireTable();
            }
        });
    }//GEN-LAST:event_jTextFieldThresholdActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonAddRow;
    private javax.swing.JButton jButtonAddToModel;
    private javax.swing.JButton jButtonNew;
    private javax.swing.JButton jButtonOpen;
    /**
     * Protected so subclasses can reach these components; the Pull from Image button is one of
     * them.
     */
    protected javax.swing.JButton jButtonPullFromImage;
    private javax.swing.JButton jButtonRemoveRows;
    private javax.swing.JButton jButtonSave;
    private javax.swing.JButton jButtonSaveAs;
    private javax.swing.JLabel jLabelDescription;
    private javax.swing.JLabel jLabelLatitude;
    private javax.swing.JLabel jLabelLongitude;
    /**
     * Empty BorderLayout panel below the table, left for subclasses to fill.
     */
    protected javax.swing.JPanel jPanelEditor;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Replaced by setView; code outside this class should fetch it through getScattererTable each
     * time.
     */
    protected javax.swing.JTable jTableScatterers;
    private javax.swing.JTextField jTextFieldDescription;
    /**
     * Threshold coordinate fields; their typed values are applied by the controllers from
     * initThresholdControllers.
     */
    protected javax.swing.JTextField jTextFieldLatitude;
    protected javax.swing.JTextField jTextFieldLongitude;
    /**
     * The constructor appends the view combo box here for VOR models.
     */
    protected javax.swing.JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables
}
