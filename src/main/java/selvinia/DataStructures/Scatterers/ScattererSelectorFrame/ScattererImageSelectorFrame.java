/*
 * A window for drawing scatterers on an image: a toolbar (Draw, single segment, Undo) above a
 * pull-from-image panel and an imagery selection panel. The panel reports, through
 * IFacePullFromImageCallbacks, when the image is ready or needs choosing again. The Draw button is
 * enabled only between those reports, and it switches SELECT_PLATE_REGION on the image panel. Undo
 * removes table rows but never goes below the count taken when the window opened. Subclasses
 * change the panel through createPullFromImagePanel.
 */
package selvinia.DataStructures.Scatterers.ScattererSelectorFrame;

import selvinia.DataStructures.Scatterers.SGTableModelBase;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImage;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageAddPlate;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageImagerySelect;
import selvinia.GUI.PullFromImage.Plates.PanelPullFromImageImagePanelPlate;
import selvinia.GUI.PullFromImage.Plates.PanelPullFromImageImagePanelPlateHorizontal;
import selvinia.SEditor;

/**
 * Draws the ground plan of scatterers (plates or wires) of an editor's group on a loaded image, for instance an aerial
 * photo whose corners may be given in latitude and longitude. Each segment drawn becomes a row of the editor's table.
 */
public class ScattererImageSelectorFrame extends javax.swing.JFrame implements IFacePullFromImageCallbacks {

    /**
     * Must be set before initComponents, because the panel factory it calls passes the editor on.
     */
    protected SEditor editor;
    /** Rows of the editor's table when this window opened: undo removes only scatterers drawn here. */
    int rowsAtOpen;

    /** Creates new form ScattererImageSelectorFrame */
    public ScattererImageSelectorFrame(SEditor editor) {
        this.editor = editor;
        // Taken before anything is drawn, so rows that existed before this window opened are never
        // removed by onUndo.
        this.rowsAtOpen = editor.getScattererTable().getRowCount();
        initComponents();
    }

    /**
     * Called from inside the constructor by initComponents. An override therefore runs before the
     * subclass's own constructor body.
     */
    protected PanelPullFromImage createPullFromImagePanel() {
        return new PanelPullFromImageAddPlate(this, editor);
    }

    /**
     * The cast requires the panel's image panel to be a plate image panel. Every toolbar handler
     * relies on it.
     */
    protected PanelPullFromImageImagePanelPlate getImagePanel() {
        return (PanelPullFromImageImagePanelPlate) panelPullFromImage.getImagePanel();
    }

    @Override
    public void selectUncompleteCallback() {
        jToggleButtonDraw.setSelected(false);
        jToggleButtonDraw.setEnabled(false);
        getImagePanel().SELECT_PLATE_REGION = false;
    }

    @Override
    public void selectCompleteCallback() {
        // Only enables the button; drawing starts when the user presses it.
        jToggleButtonDraw.setEnabled(true);
    }

    /** Takes back the last segment drawn and the scatterer it made. */
    public void onUndo() {
        // The panel's own undo always runs, but a table row goes only while the table is above its
        // opening size. For example, with 3 rows at opening and 2 drawn (5 rows), two undos leave
        // 3 rows. Further undos then change only the panel.
        panelPullFromImage.onUndo();
        SGTableModelBase model = (SGTableModelBase) editor.getScattererTable().getModel();
        if (model.getRowCount() > rowsAtOpen) {
            model.removeRow(model.getRowCount() - 1);
            // Tells the table model its group changed after the last row is dropped.
            model.onScattererGroupModified();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jToggleButtonDraw = new javax.swing.JToggleButton();
        jCheckBoxSingleSegment = new javax.swing.JCheckBox();
        jButtonUndo = new javax.swing.JButton();
        // Created through the overridable factory before the imagery selection panel, because that
        // panel is given it in its constructor.
        panelPullFromImage = createPullFromImagePanel();
        panelPullFromImageImagerySelect = new PanelPullFromImageImagerySelect(panelPullFromImage);

        // Closing disposes only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(ScattererImageSelectorFrame.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setName("jToolBar1"); // NOI18N

        jToggleButtonDraw.setText(resourceMap.getString("jToggleButtonDraw.text")); // NOI18N
        jToggleButtonDraw.setToolTipText(resourceMap.getString("jToggleButtonDraw.toolTipText")); // NOI18N
        // Stays disabled until selectCompleteCallback, so no drawing can start before the image's
        // axes and scale are chosen.
        jToggleButtonDraw.setEnabled(false);
        jToggleButtonDraw.setName("jToggleButtonDraw"); // NOI18N
        jToggleButtonDraw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonDrawActionPerformed(evt);
            }
        });
        jToolBar1.add(jToggleButtonDraw);

        // Starts selected, but the panel's addSingleSegment flag is only written when the box is
        // clicked.
        jCheckBoxSingleSegment.setSelected(true);
        jCheckBoxSingleSegment.setText(resourceMap.getString("jCheckBoxSingleSegment.text")); // NOI18N
        jCheckBoxSingleSegment.setToolTipText(resourceMap.getString("jCheckBoxSingleSegment.toolTipText")); // NOI18N
        jCheckBoxSingleSegment.setName("jCheckBoxSingleSegment"); // NOI18N
        jCheckBoxSingleSegment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSingleSegmentActionPerformed(evt);
            }
        });
        jToolBar1.add(jCheckBoxSingleSegment);

        jButtonUndo.setText(resourceMap.getString("jButtonUndo.text")); // NOI18N
        jButtonUndo.setName("jButtonUndo"); // NOI18N
        jButtonUndo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Calls onUndo, so the panel and the table are undone together.
                onUndo();
            }
        });
        jToolBar1.add(jButtonUndo);

        panelPullFromImage.setName("panelPullFromImage"); // NOI18N
        panelPullFromImageImagerySelect.setName("panelPullFromImageImagerySelect"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelPullFromImage, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelPullFromImageImagerySelect, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(panelPullFromImage, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelPullFromImageImagerySelect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jToggleButtonDrawActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonDrawActionPerformed
        // Focus moves to the image panel so keyboard input reaches it rather than the toggle
        // button.
        getImagePanel().SELECT_PLATE_REGION = jToggleButtonDraw.isSelected();
        getImagePanel().requestFocusInWindow();
    }//GEN-LAST:event_jToggleButtonDrawActionPerformed

    /**
     * Casts to the horizontal plate panel and stores the box's state in addSingleSegment.
     */
    private void jCheckBoxSingleSegmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxSingleSegmentActionPerformed
        ((PanelPullFromImageImagePanelPlateHorizontal) getImagePanel()).addSingleSegment = jCheckBoxSingleSegment.isSelected();
    }//GEN-LAST:event_jCheckBoxSingleSegmentActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonUndo;
    /**
     * These components are protected so subclasses can add to the toolbar or hide parts, as the
     * complex-face window does.
     */
    protected javax.swing.JCheckBox jCheckBoxSingleSegment;
    protected javax.swing.JToggleButton jToggleButtonDraw;
    protected javax.swing.JToolBar jToolBar1;
    protected selvinia.GUI.PullFromImage.Panels.PanelPullFromImage panelPullFromImage;
    protected selvinia.GUI.PullFromImage.Panels.PanelPullFromImageImagerySelect panelPullFromImageImagerySelect;
    // End of variables declaration//GEN-END:variables
}
