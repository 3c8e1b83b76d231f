/*
 * A small window that moves one scatterer group in the table: the constructor seeds a range field
 * and a bearing field from the group's current offset and installs input verifiers on them, Apply
 * checks both fields, converts them to feet and radians and writes a new offset, then refreshes
 * the table, and Close disposes the window. The verifiers hold the last accepted value and unit of
 * each field, and Apply reads its numbers from them rather than from the raw text.
 */
package selvinia.GUI.Calculator;

import GUI.NAVAIDInputVerifier;

import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.Tables.Models.SSGTableModelBase;
import selvinia.GUI.JTablePerCellEditor;
import selvinia.GUI.SELVINIADegreeInputVerifier;

/**
 * Places a scatterer group (a row of the scatterer table) by its range and bearing from the origin; the bearing is the
 * angle of its offset from the x axis towards the y axis, as SGI.getBearingInRadians gives it. Height is kept.
 */
public class Calculator extends javax.swing.JFrame {

    /**
     * The table whose model and editors are refreshed after Apply.
     */
    JTable table;
    /**
     * The scatterer group being edited; its offset is both the source of the initial field values
     * and the target of Apply.
     */
    SGI sgi;

    /** Creates new form Calculator */
    public Calculator(JTable table, SGI sgi, int row, int col) {
        this.table = table;
        this.sgi = sgi;
        initComponents();
        NAVAIDInputVerifier range = new NAVAIDInputVerifier(jTextFieldRange);
        // Range is the horizontal length of the offset only, so z plays no part: an offset of (3,
        // 4, 10) ft gives 5 ft.
        range.setLastValidValue(Math.hypot(sgi.getOffsetFt().x, sgi.getOffsetFt().y));
        // The seeded value and unit are set before the restore call below, which works from them.
        range.setLastValidUnit("ft");
        range.restoreInputToLastValidValue();
        jTextFieldRange.setInputVerifier(range);
        NAVAIDInputVerifier bearing = new SELVINIADegreeInputVerifier(jTextFieldBearing);
        // Stored radians become degrees for the degree verifier: a bearing of π/2 rad shows as 90.
        bearing.setLastValidValue(sgi.getBearingInRadians() * 180.0 / Math.PI);
        bearing.restoreInputToLastValidValue();
        jTextFieldBearing.setInputVerifier(bearing);
        // The row index is zero-based, so row 0 gets the suffix " 1".
        setTitle(getTitle() + " " + (row + 1));
        // When the dialog is opened from column index 5, the bearing field is focused first; any
        // other column leaves the default focus order.
        if (col == 5)
            jTextFieldBearing.requestFocusInWindow();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelRange = new javax.swing.JLabel();
        jTextFieldRange = new javax.swing.JTextField();
        jLabelBearing = new javax.swing.JLabel();
        jTextFieldBearing = new javax.swing.JTextField();
        jButtonApply = new javax.swing.JButton();
        jButtonClose = new javax.swing.JButton();

        // Closing the window by its frame disposes it, the same as the Close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // All label, button and title texts come from the application's resource map for this
        // class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(Calculator.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jLabelRange.setText(resourceMap.getString("jLabelRange.text")); // NOI18N
        jLabelRange.setName("jLabelRange"); // NOI18N

        jTextFieldRange.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jTextFieldRange.setName("jTextFieldRange"); // NOI18N

        jLabelBearing.setText(resourceMap.getString("jLabelBearing.text")); // NOI18N
        jLabelBearing.setToolTipText(resourceMap.getString("jLabelBearing.toolTipText")); // NOI18N
        jLabelBearing.setName("jLabelBearing"); // NOI18N

        jTextFieldBearing.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jTextFieldBearing.setName("jTextFieldBearing"); // NOI18N

        jButtonApply.setText(resourceMap.getString("jButtonApply.text")); // NOI18N
        jButtonApply.setName("jButtonApply"); // NOI18N
        jButtonApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });

        jButtonClose.setText(resourceMap.getString("jButtonClose.text")); // NOI18N
        jButtonClose.setName("jButtonClose"); // NOI18N
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        // Labels sit in a right-aligned column beside fields that start at 140 pixels and stretch,
        // with the two buttons right-aligned underneath.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabelRange)
                            .addComponent(jLabelBearing))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jTextFieldRange, javax.swing.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                            .addComponent(jTextFieldBearing, javax.swing.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButtonApply)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonClose)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelRange)
                    .addComponent(jTextFieldRange, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelBearing)
                    .addComponent(jTextFieldBearing, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonApply)
                    .addComponent(jButtonClose))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
        // Both fields are verified explicitly, so the last valid values are current before they
        // are read; if either fails, nothing is written. Because of the short-circuit, a failed
        // range field skips the bearing check.
        if (!jTextFieldRange.getInputVerifier().shouldYieldFocus(jTextFieldRange) || !jTextFieldBearing.getInputVerifier().shouldYieldFocus(jTextFieldBearing))
            return;
        NAVAIDInputVerifier range = (NAVAIDInputVerifier) jTextFieldRange.getInputVerifier();
        NAVAIDInputVerifier bearing = (NAVAIDInputVerifier) jTextFieldBearing.getInputVerifier();
        // Whatever unit the user typed is normalised here, so the trigonometry below always works
        // in feet and radians.
        double rFt = AftrUnits.convertLengthValue(range.getLastValidValue(), range.getLastValidUnit(), "ft");
        double bRad = AftrUnits.convertAngleValue(bearing.getLastValidValue(), bearing.getLastValidUnit(), "rad");
        // Polar to Cartesian with z kept: range 100 ft and bearing 90 degrees give bRad = π/2, so
        // x ≈ 0 and y = 100.
        sgi.setOffsetFt(new Vec3(rFt * Math.cos(bRad), rFt * Math.sin(bRad), sgi.getOffsetFt().z));
        ((AbstractTableModel) table.getModel()).fireTableDataChanged();
        // A table with per-cell editors has them rebuilt, so no editor keeps showing the old
        // offset.
        if (table instanceof JTablePerCellEditor)
            ((JTablePerCellEditor) table).recreateCellEditors();
        // The model's modification hook runs only when the model is a scatterer-group table model.
        if (table.getModel() instanceof SSGTableModelBase)
            ((SSGTableModelBase) table.getModel()).onScattererGroupModified();
    }//GEN-LAST:event_jButtonApplyActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonApply;
    private javax.swing.JButton jButtonClose;
    private javax.swing.JLabel jLabelBearing;
    private javax.swing.JLabel jLabelRange;
    private javax.swing.JTextField jTextFieldBearing;
    private javax.swing.JTextField jTextFieldRange;
    // End of variables declaration//GEN-END:variables
}
