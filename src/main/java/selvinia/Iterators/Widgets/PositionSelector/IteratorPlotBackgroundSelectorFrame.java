/*
 * Lets the user load and orient an image, then installs it as the background of the iteration plot
 * frame that opened this one. The embedded image panel reports through selectCompleteCallback and
 * selectUncompleteCallback whether its setup is complete, and only those callbacks enable or
 * disable Apply. Apply copies the image, origin, rotation and extents from the panel into the plot
 * frame, forces a chart redraw and closes.
 */
package selvinia.Iterators.Widgets.PositionSelector;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle.ComponentPlacement;

import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.IFacePullFromImageCallbacks;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageIterationPlotAddBackground;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;

/**
 * Puts an image behind an iteration plot: load the image, orient its axes and scale, and Apply
 * hands the image, its origin, rotation and size to the plot.
 */
public class IteratorPlotBackgroundSelectorFrame extends javax.swing.JFrame implements IFacePullFromImageCallbacks {

	/**
	 * Plot frame that receives the background on Apply.
	 */
	IterationPlotChartFrame frame;

	/** Creates new form IteratorPlotBackgroundSelectorFrame */
	public IteratorPlotBackgroundSelectorFrame(IterationPlotChartFrame frame) {
		this.frame = frame;
		initComponents();
		// Apply starts disabled so the plot cannot get a background before the image panel reports
		// a complete setup.
		jButtonApply.setEnabled(false);
	}

	public void selectUncompleteCallback() {
		jButtonApply.setEnabled(false);
	}

	public void selectCompleteCallback() {
		jButtonApply.setEnabled(true);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// The panel gets this frame as its callback target, which is how the callbacks above are
		// reached.
		panelPullFromImage = new PanelPullFromImageIterationPlotAddBackground(this);
		jButtonApply = new javax.swing.JButton();

		// Closing the window disposes only this frame, the same end Apply reaches.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(IteratorPlotBackgroundSelectorFrame.class);
		setTitle(resourceMap.getString("Form.title")); // NOI18N
		setName("Form"); // NOI18N

		panelPullFromImage.setName("panelPullFromImage"); // NOI18N

		jButtonApply.setText(resourceMap.getString("jButtonApply.text")); // NOI18N
		jButtonApply.setName("jButtonApply"); // NOI18N
		jButtonApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonApplyActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The image panel fills the width and takes the spare height. Apply sits alone at the
		// bottom right, pushed there by a flexible leading gap.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(panelPullFromImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jButtonApply)
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(panelPullFromImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jButtonApply)
				.addContainerGap())
		);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
		// The image and its placement are all copied before the chart is told to change, so the
		// redraw already sees the new background.
		frame.setBackgroundImage(panelPullFromImage.getImagePanel().getImage());
		frame.setBackgroundImageOrigin(panelPullFromImage.getImagePanel().getOrigin());
		frame.setBackgroundImageRotation(panelPullFromImage.getImagePanel().getAxisRotation());
		frame.setBackgroundImageExtents(panelPullFromImage.getImagePanel().getExtents());
		// Firing a chart change makes the chart redraw with the new background; repaint then
		// refreshes the frame itself.
		frame.getChartPanel().getChart().fireChartChanged();
		frame.repaint();
		// After Apply the selector is gone, so changing the background again needs a new selector
		// frame.
		dispose();
	}//GEN-LAST:event_jButtonApplyActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton jButtonApply;
	private selvinia.GUI.PullFromImage.Panels.PanelPullFromImageIterationPlotAddBackground panelPullFromImage;
	// End of variables declaration//GEN-END:variables
}
