/*
 * Keeps the latitude and longitude of two image corners in parallel two-slot arrays indexed by
 * corner; four text-field listeners are each given this panel and the corner they edit. The Apply
 * button turns the corners into a ground width and height, sets the target panel's pixel spans
 * from the loaded image, passes the lengths in meters to its scale updates and refreshes its scale
 * fields. An axis selection already made on the image panel is then marked complete and its
 * callback run.
 */
package selvinia.GUI.PullFromImage.Panels;

import Geom.LatLongCoord;

import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

import selvinia.GUI.Controllers.SGEditor.CLTextFieldLatitude;
import selvinia.GUI.Controllers.SGEditor.CLTextFieldLongitude;

/**
 * The latitude and longitude of the north-west and south-east corners of the image loaded in a pull-from-image panel
 * (e.g. an aerial photo): applying them sets the image's scale from the distances between the corners.
 */
public class PanelPullFromImageImagerySelect extends javax.swing.JPanel {

    /** Which corner of the image. */
    public enum LatLongWhich { NORTH_WEST, SOUTH_EAST }

    /**
     * The pull-from-image panel whose image Apply measures and whose scale it changes.
     */
    PanelPullFromImage target;
    /**
     * Slot 0 holds the NORTH_WEST value and slot 1 the SOUTH_EAST value, following the enum's
     * ordinal order; both corners read 0.0 degrees until set.
     */
    double[] latitudes = { 0.0, 0.0 };
    double[] longitudes = { 0.0, 0.0 };

    /** Creates new form PanelPullFromImageImagerySelect */
    public PanelPullFromImageImagerySelect(PanelPullFromImage target) {
        this.target = target;
        initComponents();
        // Listeners are attached only after initComponents, because the text fields are created
        // there; each gets its field, this panel and the corner it edits.
        jTextFieldLatNW.addActionListener(new CLTextFieldLatitude(jTextFieldLatNW, this, LatLongWhich.NORTH_WEST));
        jTextFieldLonNW.addActionListener(new CLTextFieldLongitude(jTextFieldLonNW, this, LatLongWhich.NORTH_WEST));
        jTextFieldLatSE.addActionListener(new CLTextFieldLatitude(jTextFieldLatSE, this, LatLongWhich.SOUTH_EAST));
        jTextFieldLonSE.addActionListener(new CLTextFieldLongitude(jTextFieldLonSE, this, LatLongWhich.SOUTH_EAST));
    }

    public double getLatitude(LatLongWhich which) {
        // Indexing by ordinal ties the arrays to the enum: reordering NORTH_WEST and SOUTH_EAST
        // swaps their slots, and a third constant would index past the two-element arrays.
        return latitudes[which.ordinal()];
    }

    public void setLatitude(LatLongWhich which, double latitudeDeg) {
        latitudes[which.ordinal()] = latitudeDeg;
    }

    public double getLongitude(LatLongWhich which) {
        return longitudes[which.ordinal()];
    }

    public void setLongitude(LatLongWhich which, double longitudeDeg) {
        longitudes[which.ordinal()] = longitudeDeg;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelNW = new javax.swing.JLabel();
        jTextFieldLatNW = new javax.swing.JTextField();
        jTextFieldLonNW = new javax.swing.JTextField();
        jLabelSE = new javax.swing.JLabel();
        jTextFieldLatSE = new javax.swing.JTextField();
        jTextFieldLonSE = new javax.swing.JTextField();
        jButtonApply = new javax.swing.JButton();

        setName("Form"); // NOI18N

        // Label texts and tooltips come from this class's resource map; both latitude fields share
        // the key jTextFieldLat.toolTipText and both longitude fields share
        // jTextFieldLon.toolTipText.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(PanelPullFromImageImagerySelect.class);
        jLabelNW.setText(resourceMap.getString("jLabelNW.text")); // NOI18N
        jLabelNW.setName("jLabelNW"); // NOI18N

        jTextFieldLatNW.setToolTipText(resourceMap.getString("jTextFieldLat.toolTipText")); // NOI18N
        jTextFieldLatNW.setName("jTextFieldLatNW"); // NOI18N

        jTextFieldLonNW.setToolTipText(resourceMap.getString("jTextFieldLon.toolTipText")); // NOI18N
        jTextFieldLonNW.setName("jTextFieldLonNW"); // NOI18N

        jLabelSE.setText(resourceMap.getString("jLabelSE.text")); // NOI18N
        jLabelSE.setName("jLabelSE"); // NOI18N

        jTextFieldLatSE.setToolTipText(resourceMap.getString("jTextFieldLat.toolTipText")); // NOI18N
        jTextFieldLatSE.setName("jTextFieldLatSE"); // NOI18N

        jTextFieldLonSE.setToolTipText(resourceMap.getString("jTextFieldLon.toolTipText")); // NOI18N
        jTextFieldLonSE.setName("jTextFieldLonSE"); // NOI18N

        jButtonApply.setText(resourceMap.getString("jButtonApply.text")); // NOI18N
        jButtonApply.setToolTipText(resourceMap.getString("jButtonApply.toolTipText")); // NOI18N
        jButtonApply.setName("jButtonApply"); // NOI18N
        jButtonApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // One horizontal row: each corner label followed by its latitude and longitude fields,
        // then the button; the four fields prefer 90 pixels and may stretch without limit.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelNW)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldLatNW, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldLonNW, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabelSE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldLatSE, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldLonSE, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonApply)
                .addContainerGap())
        );
        // Vertically all seven components sit on one baseline-aligned row, fields at their
        // preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelNW)
                    .addComponent(jTextFieldLatNW, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldLonNW, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelSE)
                    .addComponent(jTextFieldLatSE, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldLonSE, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonApply))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Updates the target in a fixed order: pixel spans first, then lengths, then the text fields.
     */
    private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
        BufferedImage bi = target.getImagePanel().getImage();
        // Without an image there are no pixel dimensions, so the user is told and no scale is
        // touched.
        if (bi == null) {
            JOptionPane.showMessageDialog(this, "Load an image first.");
            return;
        }
        LatLongCoord nw = new LatLongCoord(getLatitude(LatLongWhich.NORTH_WEST), getLongitude(LatLongWhich.NORTH_WEST));
        // Width runs along the north-west latitude to the south-east longitude and height along
        // the north-west longitude to the south-east latitude; magnitude keeps both non-negative
        // even with swapped corners.
        double widthFt = nw.getXYOffsetFTInLTPSpaceBetween(new LatLongCoord(nw.getLatitude(), getLongitude(LatLongWhich.SOUTH_EAST))).magnitude();
        double heightFt = nw.getXYOffsetFTInLTPSpaceBetween(new LatLongCoord(getLatitude(LatLongWhich.SOUTH_EAST), nw.getLongitude())).magnitude();
        // With lockAspectRatio the Y span also uses the image width, so an 800 by 600 pixel image
        // gets 800 for both.
        target.setScaleXPixels(bi.getWidth());
        target.setScaleYPixels(target.lockAspectRatio ? bi.getWidth() : bi.getHeight());
        // The lengths are in feet and are scaled by 0.3048: a 1000 ft width is passed as 304.8 m.
        target.updateScaleXGivenLengthInMeters(widthFt * 0.3048);
        // With the aspect ratio locked only the X length is applied; the measured height goes
        // unused.
        if (!target.lockAspectRatio)
            target.updateScaleYGivenLengthInMeters(heightFt * 0.3048);
        target.syncScaleTextFields();
        // SELECT_COMPLETE is set before the callback runs, and only when an axis is already
        // selected on the image panel.
        if (target.getImagePanel().isAxisSelected()) {
            target.getImagePanel().SELECT_COMPLETE = true;
            target.selectCompleteCallback();
        }
    }//GEN-LAST:event_jButtonApplyActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonApply;
    private javax.swing.JLabel jLabelNW;
    private javax.swing.JLabel jLabelSE;
    private javax.swing.JTextField jTextFieldLatNW;
    private javax.swing.JTextField jTextFieldLatSE;
    private javax.swing.JTextField jTextFieldLonNW;
    private javax.swing.JTextField jTextFieldLonSE;
    // End of variables declaration//GEN-END:variables
}
