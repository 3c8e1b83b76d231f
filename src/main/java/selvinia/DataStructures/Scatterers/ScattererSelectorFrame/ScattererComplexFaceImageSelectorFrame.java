/*
 * Adapts the image-drawing window to the vertical plates of a face photo. It swaps in a
 * PanelPullFromImageComplex through the createPullFromImagePanel hook. It also adds Add/Subtract
 * radio buttons and a force-normals box to the inherited toolbar. The single-segment box and the
 * imagery selection panel are built by the base window but stay hidden here. Each control writes a
 * public flag on the image panel: ADD_PLATE or FORCE_NORMALS.
 */
package selvinia.DataStructures.Scatterers.ScattererSelectorFrame;

import selvinia.GUI.PullFromImage.Panels.PanelPullFromImage;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageComplex;
import selvinia.GUI.PullFromImage.Plates.PanelPullFromImageImagePanelPlateVertical;
import selvinia.SGEditor;

/**
 * Draws the plates of a complex face (a building front, an aircraft tail) on a photo of it: each rectangle drawn becomes
 * a plate of the editor's group, adding to the field or, for openings, subtracting from it.
 */
public class ScattererComplexFaceImageSelectorFrame extends ScattererImageSelectorFrame {

    /** Creates new form ScattererComplexFaceImageSelectorFrame */
    public ScattererComplexFaceImageSelectorFrame(SGEditor editor) {
        // The base constructor stores the editor and then builds the base form. While doing that
        // it calls the overridden createPullFromImagePanel. That call runs before this class's own
        // initComponents, so the override may only use the editor already set in the base.
        super(editor);
        // Runs after the base form exists, because it adds to jToolBar1 and hides components the
        // base created.
        initComponents();
    }

    @Override
    protected PanelPullFromImage createPullFromImagePanel() {
        // The cast holds because this class's only constructor takes an SGEditor.
        return new PanelPullFromImageComplex(this, (SGEditor) editor);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupField = new javax.swing.ButtonGroup();
        jRadioButtonAdd = new javax.swing.JRadioButton();
        jRadioButtonSubtract = new javax.swing.JRadioButton();
        jCheckBoxForceNormals = new javax.swing.JCheckBox();

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(ScattererComplexFaceImageSelectorFrame.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        // The base window's single-segment box and imagery selection panel are left in place but
        // not shown in this window.
        jCheckBoxSingleSegment.setVisible(false);
        panelPullFromImageImagerySelect.setVisible(false);

        // Both radio buttons share one ButtonGroup, so exactly one is selected, and Add starts
        // selected.
        buttonGroupField.add(jRadioButtonAdd);
        jRadioButtonAdd.setSelected(true);
        jRadioButtonAdd.setText(resourceMap.getString("jRadioButtonAdd.text")); // NOI18N
        jRadioButtonAdd.setName("jRadioButtonAdd"); // NOI18N
        jRadioButtonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Both radio buttons share this handler. It reads only jRadioButtonAdd, so
                // selecting Subtract sets ADD_PLATE to false.
                jRadioButtonFieldActionPerformed(evt);
            }
        });
        jToolBar1.add(jRadioButtonAdd);

        buttonGroupField.add(jRadioButtonSubtract);
        jRadioButtonSubtract.setText(resourceMap.getString("jRadioButtonSubtract.text")); // NOI18N
        jRadioButtonSubtract.setName("jRadioButtonSubtract"); // NOI18N
        jRadioButtonSubtract.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonFieldActionPerformed(evt);
            }
        });
        jToolBar1.add(jRadioButtonSubtract);

        jCheckBoxForceNormals.setText(resourceMap.getString("jCheckBoxForceNormals.text")); // NOI18N
        jCheckBoxForceNormals.setToolTipText(resourceMap.getString("jCheckBoxForceNormals.toolTipText")); // NOI18N
        jCheckBoxForceNormals.setName("jCheckBoxForceNormals"); // NOI18N
        jCheckBoxForceNormals.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxForceNormalsActionPerformed(evt);
            }
        });
        jToolBar1.add(jCheckBoxForceNormals);

        // Packed again so the window size takes in the toolbar items added after the base form was
        // packed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Assumes the complex panel's image panel is a PanelPullFromImageImagePanelPlateVertical. Any
     * other panel type throws ClassCastException here.
     */
    private void jRadioButtonFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonFieldActionPerformed
        ((PanelPullFromImageImagePanelPlateVertical) getImagePanel()).ADD_PLATE = jRadioButtonAdd.isSelected();
    }//GEN-LAST:event_jRadioButtonFieldActionPerformed

    /**
     * Copies the check box state into FORCE_NORMALS on the vertical image panel each time the box
     * is clicked.
     */
    private void jCheckBoxForceNormalsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxForceNormalsActionPerformed
        ((PanelPullFromImageImagePanelPlateVertical) getImagePanel()).FORCE_NORMALS = jCheckBoxForceNormals.isSelected();
    }//GEN-LAST:event_jCheckBoxForceNormalsActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupField;
    private javax.swing.JCheckBox jCheckBoxForceNormals;
    private javax.swing.JRadioButton jRadioButtonAdd;
    private javax.swing.JRadioButton jRadioButtonSubtract;
    // End of variables declaration//GEN-END:variables
}
