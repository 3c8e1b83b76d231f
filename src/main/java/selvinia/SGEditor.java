/*
 * Edits a group of plate scatterers: a table of plates, three text fields for the material of the
 * selected plates, and four fields for moving or turning them. The overridden hooks supply the
 * base editor with its table, latitude/longitude controllers, file filter, extension and group
 * creation or loading. The placement controllers are built with this editor, and the public
 * getters and setters below expose the selected plates' position as the centre and lowest base of
 * their footprint and their rotation as the first selected plate's direction. Each setter turns a
 * target value into a delta for all selected plates. onSelectedPlatesMoved then rebuilds the
 * table, restores the selection and flags the group as modified.
 */
package selvinia;

import Geom.Vec3;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import selvinia.DataStructures.BoundingBox;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Scatterers.SGTableModel2PointsLatLng;
import selvinia.DataStructures.Scatterers.SGTableModel2PointsLatLngDME;
import selvinia.DataStructures.Scatterers.SGTableModelVOR;
import selvinia.DataStructures.Scatterers.Scatterer;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupVORPlates;
import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.ScattererComplexFaceImageSelectorFrame;
import selvinia.GUI.CTRL;
import selvinia.GUI.Controllers.SGEditor.CLSGEdLatitudeDecDeg;
import selvinia.GUI.Controllers.SGEditor.CLSGEdLongitudeDecDeg;
import selvinia.GUI.Controllers.SGEditor.CLSGEdScatConductivity;
import selvinia.GUI.Controllers.SGEditor.CLSGEdScatPermativity;
import selvinia.GUI.Controllers.SGEditor.CLSGEdScatPermiability;
import selvinia.GUI.Controllers.SGEditor.CLSGEdScatRotDeg;
import selvinia.GUI.Controllers.SGEditor.CLSGEdScatTransX;
import selvinia.GUI.Controllers.SGEditor.CLSGEdScatTransY;
import selvinia.GUI.Controllers.SGEditor.CLSGEdScatTransZ;
import selvinia.GUI.FileFilterPSC;
import selvinia.GUI.JTablePerCellEditor;
import selvinia.GUI.JTablePerCellEditorSGModel2PointsLatLng;
import selvinia.GUI.JTablePerCellEditorSGModel2PointsLatLngDME;
import selvinia.GUI.JTablePerCellEditorSGModel2PointsLatLngVOR;

/**
 * The plate group editor (.psc): the scatterer editor with the custom material of the selected plates and moving or
 * turning the selected plates. The "current plate" position is the centre of the selected plates' footprint (z: their
 * lowest base), its rotation the direction of the first selected plate (clockwise from +x).
 */
public class SGEditor extends SEditor {

    /**
     * Controllers of the X, Y, Z and rotation fields, kept apart from the material controllers so
     * that a settled selection change can refresh just the fields that depend on which rows are
     * selected.
     */
    ArrayList<CTRL> placementControllers;

    /** Creates new form SGEditor */
    public SGEditor() {
        // The base constructor runs first, so the inherited table, toolbar and editor panel that
        // initComponents adds to already exist.
        super();
        // Creates the text fields, so it must run before any controller is attached below;
        // otherwise addController would be handed null fields.
        initComponents();
        placementControllers = new ArrayList<CTRL>();
        // Material controllers are attached but not kept in placementControllers, so selection
        // changes do not refresh these three fields.
        addController(jTextFieldPermiability, new CLSGEdScatPermiability(jTextFieldPermiability, this));
        addController(jTextFieldPermativity, new CLSGEdScatPermativity(jTextFieldPermativity, this));
        addController(jTextFieldConductivity, new CLSGEdScatConductivity(jTextFieldConductivity, this));
        placementControllers.add(addController(jTextFieldTransX, new CLSGEdScatTransX(jTextFieldTransX, this)));
        placementControllers.add(addController(jTextFieldTransY, new CLSGEdScatTransY(jTextFieldTransY, this)));
        placementControllers.add(addController(jTextFieldTransZ, new CLSGEdScatTransZ(jTextFieldTransZ, this)));
        placementControllers.add(addController(jTextFieldRotDeg, new CLSGEdScatRotDeg(jTextFieldRotDeg, this)));
        // the custom material is an ILS plate's (its controllers edit SCPlate)
        boolean ils = getModel() instanceof SGTableModel2PointsLatLng;
        // The three material fields follow the type of the model that getModel returns here, so a
        // VOR or DME table leaves them disabled.
        jTextFieldPermiability.setEnabled(ils);
        jTextFieldPermativity.setEnabled(ils);
        jTextFieldConductivity.setEnabled(ils);
        jTableScatterers.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent e) {
                // Adjusting events arrive repeatedly during a mouse drag; refreshing only on the
                // final event reads the footprint once per finished selection.
                if (!e.getValueIsAdjusting())
                    for (int i = 0; i < placementControllers.size(); i++)
                        placementControllers.get(i).syncDataStructToGUI();
            }
        });
    }

    /**
     * Registers the controller as the field's action listener, so it fires when Enter is pressed
     * in that field, and returns it so the constructor can also collect it in one expression.
     */
    private CTRL addController(javax.swing.JTextField field, CTRL c) {
        field.addActionListener(c);
        return c;
    }

    /** The plates of the current model's kind: VOR and DME plates have their own tables. */
    @Override
    protected JTable createScattererTable() {
        // The navigation model chooses the table: a VOR model is tested first, then DME, and any
        // other model, including null, falls through to the ILS-style two-point table.
        NPPM nppm = SELVINIAApp.getSELVINIAView().navModel;
        if (nppm instanceof NPPMVOR) {
            JTablePerCellEditorSGModel2PointsLatLngVOR table = new JTablePerCellEditorSGModel2PointsLatLngVOR();
            SGTableModelVOR model = new SGTableModelVOR(table);
            // Each branch sets the model on the table before calling onCreateAfterModelInit, so
            // that hook runs with the table and model already linked.
            table.setModel(model);
            model.onCreateAfterModelInit();
            return table;
        }
        if (nppm instanceof NPPMDME) {
            JTablePerCellEditorSGModel2PointsLatLngDME table = new JTablePerCellEditorSGModel2PointsLatLngDME();
            SGTableModel2PointsLatLngDME model = new SGTableModel2PointsLatLngDME(table);
            table.setModel(model);
            model.onCreateAfterModelInit();
            return table;
        }
        JTablePerCellEditorSGModel2PointsLatLng table = new JTablePerCellEditorSGModel2PointsLatLng(this);
        SGTableModel2PointsLatLng model = new SGTableModel2PointsLatLng(table);
        table.setModel(model);
        model.onCreateAfterModelInit();
        return table;
    }

    /**
     * Wires the latitude and longitude fields to controllers that receive the current navigation
     * model, not the plate group, when this hook is invoked.
     */
    @Override
    protected void initThresholdControllers() {
        NPPM nppm = SELVINIAApp.getSELVINIAView().navModel;
        jTextFieldLatitude.addActionListener(new CLSGEdLatitudeDecDeg(jTextFieldLatitude, nppm));
        jTextFieldLongitude.addActionListener(new CLSGEdLongitudeDecDeg(jTextFieldLongitude, nppm));
    }

    /**
     * A new document starts as an empty plate group, whatever the navigation model is.
     */
    @Override
    protected ScattererGroupBase newGroup() {
        return new ScattererGroupPlates();
    }

    /**
     * Loads a file of any of the three kinds and converts it into a plain plate group.
     */
    @Override
    protected ScattererGroupBase loadGroup(String fileName) throws Exception {
        return ScattererGroupPlates.loadFromFileILSorVORorDMEtoILS(fileName);
    }

    /**
     * Loads a file of any of the three kinds and converts it into a VOR plate group, the
     * counterpart of loadGroup for VOR models.
     */
    @Override
    protected ScattererGroupBase loadGroupVOR(String fileName) throws Exception {
        return ScattererGroupVORPlates.loadFromFileILSorVORorDMEtoVOR(fileName);
    }

    @Override
    protected FileFilter getFileFilter() {
        return new FileFilterPSC();
    }

    @Override
    protected String getFileExtension() {
        return ".psc";
    }

    public JTable getTable() {
        return jTableScatterers;
    }

    /**
     * Selected view rows are used directly as indices into the model's scatterer list, so the
     * table's row order must match that list for the right plates to be edited.
     */
    private ArrayList<Scatterer> getSelectedPlates() {
        ArrayList<Scatterer> plates = new ArrayList<Scatterer>();
        int[] rows = jTableScatterers.getSelectedRows();
        for (int i = 0; i < rows.length; i++)
            plates.add(getModel().getScatterers().get(rows[i]));
        return plates;
    }

    /**
     * Two points are collected per plate, its A and B ends lifted to the plate's base elevation,
     * so the box spans every end and every base. Example: plates A(0,0) B(10,0) at base 5 and
     * A(20,4) B(20,10) at base 2 give x 0..20, y 0..10, z 2..5.
     */
    private BoundingBox getSelectedFootprint() {
        ArrayList<Vec3> pts = new ArrayList<Vec3>();
        ArrayList<Scatterer> plates = getSelectedPlates();
        for (int i = 0; i < plates.size(); i++) {
            Scatterer p = plates.get(i);
            pts.add(new Vec3(p.getPtAFt().x, p.getPtAFt().y, p.getBaseElevationFt()));
            pts.add(new Vec3(p.getPtBFt().x, p.getPtBFt().y, p.getBaseElevationFt()));
        }
        return new BoundingBox(pts);
    }

    /**
     * The X shown is the footprint centre; in the example above, (0+20)/2 = 10.
     */
    public double getCurrnetPlateTransXFt() {
        return getSelectedFootprint().getCenterPt().x;
    }

    public double getCurrnetPlateTransYFt() {
        return getSelectedFootprint().getCenterPt().y;
    }

    /**
     * Z is the lowest base elevation, not the centre: 2 in the example above, not 3.5.
     */
    public double getCurrnetPlateTransZFt() {
        return getSelectedFootprint().getMin().z;
    }

    /**
     * With no selection the rotation shows 0. Otherwise the angle of the first selected plate's
     * A-to-B vector is negated to read clockwise from +x. Example: A(0,0) B(0,-10) gives
     * atan2(-10,0) = -90 degrees, shown as 90.
     */
    public double getCurrentPlateRotCWDeg() {
        ArrayList<Scatterer> plates = getSelectedPlates();
        if (plates.isEmpty())
            return 0;
        Vec3 d = plates.get(0).getPtBFt().subtract(plates.get(0).getPtAFt());
        return -Math.atan2(d.y, d.x) * 180.0 / Math.PI;
    }

    public void setCurrentPlateTransXFt(double x) {
        // The target becomes a delta from the current centre. Example: centre x 10, target 15, so
        // every selected plate moves by +5 in x, and the centre then reads 15.
        moveSelectedPlates(new Vec3(x - getCurrnetPlateTransXFt(), 0, 0));
    }

    public void setCurrentPlateTransYFt(double y) {
        moveSelectedPlates(new Vec3(0, y - getCurrnetPlateTransYFt(), 0));
    }

    public void setCurrentPlateTransZFt(double z) {
        // The Z delta is measured from the lowest base, so all selected bases shift by the same
        // amount and keep their relative heights.
        moveSelectedPlates(new Vec3(0, 0, z - getCurrnetPlateTransZFt()));
    }

    /** Turns the selected plates about the centre of their footprint. */
    public void setCurrentPlateRotCWDeg(double deg) {
        // The pivot is the footprint centre with z cleared, so the turn is about a vertical axis
        // through the centre at zero height.
        Vec3 c = getSelectedFootprint().getCenterPt();
        c.z = 0;
        // Only the change from the current angle is applied, negated to match the sign convention
        // of getCurrentPlateRotCWDeg. Example: current 30, target 90, so rad = -60 degrees in
        // radians, and the first plate ends at 90 while the others turn by the same amount.
        double rad = -(deg - getCurrentPlateRotCWDeg()) * Math.PI / 180.0;
        Vec3 up = new Vec3(0.0, 0.0, 1.0);
        ArrayList<Scatterer> plates = getSelectedPlates();
        for (int i = 0; i < plates.size(); i++) {
            Scatterer p = plates.get(i);
            // Each end is shifted to the pivot, rotated about +z and shifted back. Base elevations
            // are left untouched.
            p.setPtAFt(p.getPtAFt().subtract(c).rotate(up, rad).add(c));
            p.setPtBFt(p.getPtBFt().subtract(c).rotate(up, rad).add(c));
        }
        onSelectedPlatesMoved();
    }

    /**
     * X and Y move both plate ends, with z zeroed before adding. The Z part of the delta changes
     * only the base elevation, so the ends' own z values stay as they were.
     */
    private void moveSelectedPlates(Vec3 d) {
        ArrayList<Scatterer> plates = getSelectedPlates();
        for (int i = 0; i < plates.size(); i++) {
            Scatterer p = plates.get(i);
            p.setPtAFt(p.getPtAFt().add(new Vec3(d.x, d.y, 0)));
            p.setPtBFt(p.getPtBFt().add(new Vec3(d.x, d.y, 0)));
            p.setBaseElevationFt(p.getBaseElevationFt() + d.z);
        }
        onSelectedPlatesMoved();
    }

    private void onSelectedPlatesMoved() {
        // The selected rows are read before updateEntireTable, because refreshing the whole table
        // can reset the selection that is restored afterwards.
        int[] rows = jTableScatterers.getSelectedRows();
        getModel().updateEntireTable();
        syncScatDataToEditorTable(rows);
        // The group is flagged as modified only after the table and selection are restored.
        getModel().onScattererGroupModified();
    }

    /** Refreshes the cell editors from the group and selects the given rows again. */
    public void syncScatDataToEditorTable(int[] selRows) {
        ((JTablePerCellEditor) jTableScatterers).recreateCellEditors();
        // Clearing first makes the result exactly the given rows, not those rows added to any
        // leftover selection.
        jTableScatterers.clearSelection();
        for (int i = 0; i < selRows.length; i++)
            if (selRows[i] < jTableScatterers.getRowCount())
                jTableScatterers.addRowSelectionInterval(selRows[i], selRows[i]);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Form components built by the GUI builder; the material and placement text fields created
        // here are the ones the constructor attaches controllers to.
        jButtonComplexFace = new javax.swing.JButton();
        jPanelPlate = new javax.swing.JPanel();
        jLabelPermiability = new javax.swing.JLabel();
        jTextFieldPermiability = new javax.swing.JTextField();
        jLabelPermativity = new javax.swing.JLabel();
        jTextFieldPermativity = new javax.swing.JTextField();
        jLabelConductivity = new javax.swing.JLabel();
        jTextFieldConductivity = new javax.swing.JTextField();
        jLabelTransX = new javax.swing.JLabel();
        jTextFieldTransX = new javax.swing.JTextField();
        jLabelTransY = new javax.swing.JLabel();
        jTextFieldTransY = new javax.swing.JTextField();
        jLabelTransZ = new javax.swing.JLabel();
        jTextFieldTransZ = new javax.swing.JTextField();
        jLabelRotDeg = new javax.swing.JLabel();
        jTextFieldRotDeg = new javax.swing.JTextField();

        // Titles and label texts come from the application resource map of this class, not from
        // literals.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(SGEditor.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N

        jButtonComplexFace.setText(resourceMap.getString("jButtonComplexFace.text")); // NOI18N
        jButtonComplexFace.setName("jButtonComplexFace"); // NOI18N
        jButtonComplexFace.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonComplexFaceActionPerformed(evt);
            }
        });
        // The complex-face button goes into the toolbar inherited from the base editor.
        jToolBar1.add(jButtonComplexFace);

        jPanelPlate.setName("jPanelPlate"); // NOI18N

        jLabelPermiability.setText(resourceMap.getString("jLabelPermiability.text")); // NOI18N
        jLabelPermiability.setName("jLabelPermiability"); // NOI18N
        jTextFieldPermiability.setName("jTextFieldPermiability"); // NOI18N

        jLabelPermativity.setText(resourceMap.getString("jLabelPermativity.text")); // NOI18N
        jLabelPermativity.setName("jLabelPermativity"); // NOI18N
        jTextFieldPermativity.setName("jTextFieldPermativity"); // NOI18N

        jLabelConductivity.setText(resourceMap.getString("jLabelConductivity.text")); // NOI18N
        jLabelConductivity.setName("jLabelConductivity"); // NOI18N
        jTextFieldConductivity.setName("jTextFieldConductivity"); // NOI18N

        jLabelTransX.setText(resourceMap.getString("jLabelTransX.text")); // NOI18N
        jLabelTransX.setName("jLabelTransX"); // NOI18N
        jTextFieldTransX.setName("jTextFieldTransX"); // NOI18N

        jLabelTransY.setText(resourceMap.getString("jLabelTransY.text")); // NOI18N
        jLabelTransY.setName("jLabelTransY"); // NOI18N
        jTextFieldTransY.setName("jTextFieldTransY"); // NOI18N

        jLabelTransZ.setText(resourceMap.getString("jLabelTransZ.text")); // NOI18N
        jLabelTransZ.setName("jLabelTransZ"); // NOI18N
        jTextFieldTransZ.setName("jTextFieldTransZ"); // NOI18N

        jLabelRotDeg.setText(resourceMap.getString("jLabelRotDeg.text")); // NOI18N
        jLabelRotDeg.setName("jLabelRotDeg"); // NOI18N
        jTextFieldRotDeg.setName("jTextFieldRotDeg"); // NOI18N

        javax.swing.GroupLayout jPanelPlateLayout = new javax.swing.GroupLayout(jPanelPlate);
        jPanelPlate.setLayout(jPanelPlateLayout);
        // Laid out as a grid of label and field columns: the material fields share columns with X,
        // Y and Z, and the rotation label and field take a fourth column used only by the
        // placement row.
        jPanelPlateLayout.setHorizontalGroup(
            jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPlateLayout.createSequentialGroup()
                .addGroup(jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelPermiability)
                    .addComponent(jLabelTransX))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTextFieldPermiability, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(jTextFieldTransX, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelPermativity)
                    .addComponent(jLabelTransY))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTextFieldPermativity, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(jTextFieldTransY, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelConductivity)
                    .addComponent(jLabelTransZ))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTextFieldConductivity, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(jTextFieldTransZ, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabelRotDeg)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldRotDeg, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
        );
        // Two baseline-aligned rows: the first holds the three material pairs, the second the X,
        // Y, Z and rotation pairs.
        jPanelPlateLayout.setVerticalGroup(
            jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPlateLayout.createSequentialGroup()
                .addGroup(jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelPermiability)
                    .addComponent(jTextFieldPermiability, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelPermativity)
                    .addComponent(jTextFieldPermativity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelConductivity)
                    .addComponent(jTextFieldConductivity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelPlateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelTransX)
                    .addComponent(jTextFieldTransX, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelTransY)
                    .addComponent(jTextFieldTransY, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelTransZ)
                    .addComponent(jTextFieldTransZ, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelRotDeg)
                    .addComponent(jTextFieldRotDeg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        // The plate panel fills the centre of the inherited editor panel, and pack then sizes the
        // window to fit it.
        jPanelEditor.add(jPanelPlate, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens a complex-face image selector, given this editor, at a position chosen by the platform
     * each time the button is pressed.
     */
    private void jButtonComplexFaceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonComplexFaceActionPerformed
        ScattererComplexFaceImageSelectorFrame frame = new ScattererComplexFaceImageSelectorFrame(this);
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
    }//GEN-LAST:event_jButtonComplexFaceActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonComplexFace;
    private javax.swing.JLabel jLabelConductivity;
    private javax.swing.JLabel jLabelPermativity;
    private javax.swing.JLabel jLabelPermiability;
    private javax.swing.JLabel jLabelRotDeg;
    private javax.swing.JLabel jLabelTransX;
    private javax.swing.JLabel jLabelTransY;
    private javax.swing.JLabel jLabelTransZ;
    private javax.swing.JPanel jPanelPlate;
    /**
     * The three material fields are public, unlike the placement fields.
     */
    public javax.swing.JTextField jTextFieldConductivity;
    public javax.swing.JTextField jTextFieldPermativity;
    public javax.swing.JTextField jTextFieldPermiability;
    private javax.swing.JTextField jTextFieldRotDeg;
    private javax.swing.JTextField jTextFieldTransX;
    private javax.swing.JTextField jTextFieldTransY;
    private javax.swing.JTextField jTextFieldTransZ;
    // End of variables declaration//GEN-END:variables
}
