/*
 * Lets the user mark an X/Y iteration region on an image and passes it to the iterator form that
 * opened this frame. The embedded image panel calls back through selectCompleteCallback and
 * selectUncompleteCallback, and those callbacks gate the region toggle and the Apply button. The
 * toggle copies both step values into the image panel and arms its region flag. Apply reads the
 * region's four bounds back from that panel. Steps always come from the step fields' input
 * verifiers, not the raw text, and are passed as absolute values.
 */
package selvinia.Iterators.Widgets.PositionSelector;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle.ComponentPlacement;

import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.IFacePullFromImageCallbacks;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageIterationRegion;
import selvinia.GUI.SELVINIAInputVerifierNonZero;
import selvinia.Iterators.Widgets.FrameIteratorScattererXYZAngle;

/**
 * Picks the X and Y iteration range of a scatterer group on an image: load the image, orient its
 * axes and scale, drag the region, and Apply hands the range and steps to the iterator form.
 */
public class IterationPositionSelectorFrame extends javax.swing.JFrame implements IFacePullFromImageCallbacks {

	/**
	 * Form that receives the chosen range and steps; only the Apply handler uses it.
	 */
	FrameIteratorScattererXYZAngle parent;

	/** Creates new form IterationPositionSelectorFrame */
	public IterationPositionSelectorFrame(FrameIteratorScattererXYZAngle parent) {
		this.parent = parent;
		// initComponents must run first, because the lines below use the step fields and buttons
		// it creates.
		initComponents();
		// Each step field gets a verifier seeded with 50.0, and the field is restored to that
		// value, so getStep has a value before the user types anything.
		jTextFieldXStep.setInputVerifier(new SELVINIAInputVerifierNonZero(jTextFieldXStep));
		((NAVAIDInputVerifier) jTextFieldXStep.getInputVerifier()).setLastValidValue(50.0);
		((NAVAIDInputVerifier) jTextFieldXStep.getInputVerifier()).restoreInputToLastValidValue();
		jTextFieldYStep.setInputVerifier(new SELVINIAInputVerifierNonZero(jTextFieldYStep));
		((NAVAIDInputVerifier) jTextFieldYStep.getInputVerifier()).setLastValidValue(50.0);
		((NAVAIDInputVerifier) jTextFieldYStep.getInputVerifier()).restoreInputToLastValidValue();
		// Both controls stay disabled until the image panel reports a complete setup; Apply also
		// waits for the toggle to be selected.
		jToggleButtonSelectRegion.setEnabled(false);
		jButtonApply.setEnabled(false);
	}

	/**
	 * Called by the image panel when its setup becomes incomplete. It unselects and disables the
	 * toggle, disables Apply and clears the panel's region flag, so a half-configured region can
	 * be neither drawn nor applied.
	 */
	public void selectUncompleteCallback() {
		jToggleButtonSelectRegion.setSelected(false);
		jToggleButtonSelectRegion.setEnabled(false);
		jButtonApply.setEnabled(false);
		panelPullFromImage.getImagePanel().SELECT_ITERATION_REGION = false;
	}

	/**
	 * Only the toggle is enabled here; Apply is enabled by the toggle handler, so a region must be
	 * armed before it can be applied.
	 */
	public void selectCompleteCallback() {
		jToggleButtonSelectRegion.setEnabled(true);
	}

	/**
	 * Reads the verifier's last valid value rather than the field text and drops its sign, so an
	 * entry of -25 yields a step of 25.
	 */
	private double getStep(javax.swing.JTextField field) {
		return Math.abs(((NAVAIDInputVerifier) field.getInputVerifier()).getLastValidValue());
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// The panel gets this frame as its callback target, which is how it reaches the two
		// callbacks above.
		panelPullFromImage = new PanelPullFromImageIterationRegion(this);
		jLabelXStep = new javax.swing.JLabel();
		jTextFieldXStep = new javax.swing.JTextField();
		jLabelYStep = new javax.swing.JLabel();
		jTextFieldYStep = new javax.swing.JTextField();
		jToggleButtonSelectRegion = new javax.swing.JToggleButton();
		jButtonApply = new javax.swing.JButton();

		// Closing the window disposes only this frame and leaves the application running.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(IterationPositionSelectorFrame.class);
		setTitle(resourceMap.getString("Form.title")); // NOI18N
		setName("Form"); // NOI18N

		panelPullFromImage.setName("panelPullFromImage"); // NOI18N

		jLabelXStep.setText(resourceMap.getString("jLabelXStep.text")); // NOI18N
		jLabelXStep.setName("jLabelXStep"); // NOI18N

		jTextFieldXStep.setName("jTextFieldXStep"); // NOI18N

		jLabelYStep.setText(resourceMap.getString("jLabelYStep.text")); // NOI18N
		jLabelYStep.setName("jLabelYStep"); // NOI18N

		jTextFieldYStep.setName("jTextFieldYStep"); // NOI18N

		jToggleButtonSelectRegion.setText(resourceMap.getString("jToggleButtonSelectRegion.text")); // NOI18N
		jToggleButtonSelectRegion.setName("jToggleButtonSelectRegion"); // NOI18N
		jToggleButtonSelectRegion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jToggleButtonSelectRegionActionPerformed(evt);
			}
		});

		jButtonApply.setText(resourceMap.getString("jButtonApply.text")); // NOI18N
		jButtonApply.setName("jButtonApply"); // NOI18N
		jButtonApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonApplyActionPerformed(evt);
			}
		});

		// The image panel spans the full width. Below it, one row holds each step label with an
		// 80-pixel field, then the toggle, and a flexible gap pushes Apply to the right edge.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(panelPullFromImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabelXStep)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jTextFieldXStep, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addComponent(jLabelYStep)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jTextFieldYStep, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addComponent(jToggleButtonSelectRegion)
				.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jButtonApply)
				.addContainerGap())
		);
		// Vertically, the image panel takes any spare height, and the bottom row is
		// baseline-aligned.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(panelPullFromImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelXStep)
					.addComponent(jTextFieldXStep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelYStep)
					.addComponent(jTextFieldYStep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jToggleButtonSelectRegion)
					.addComponent(jButtonApply))
				.addContainerGap())
		);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void jToggleButtonSelectRegionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonSelectRegionActionPerformed
		// Steps are pushed to the image panel before the flag is set, so the next region uses the
		// current values. Edits made later take effect only on the next toggle click.
		panelPullFromImage.getImagePanel().setXStep(getStep(jTextFieldXStep));
		panelPullFromImage.getImagePanel().setYStep(getStep(jTextFieldYStep));
		panelPullFromImage.getImagePanel().SELECT_ITERATION_REGION = jToggleButtonSelectRegion.isSelected();
		jButtonApply.setEnabled(jToggleButtonSelectRegion.isSelected());
	}//GEN-LAST:event_jToggleButtonSelectRegionActionPerformed

	private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
		// The list must hold at least four values: elements 0 and 1 go ahead of the X step, and
		// elements 2 and 3 go ahead of the Y step.
		ArrayList<Double> region = panelPullFromImage.getImagePanel().getRegionMinMax();
		parent.setVisualValues(region.get(0), region.get(1), getStep(jTextFieldXStep), region.get(2), region.get(3), getStep(jTextFieldYStep));
		// The frame closes after handing over the values, so each opening yields at most one
		// Apply.
		dispose();
	}//GEN-LAST:event_jButtonApplyActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton jButtonApply;
	private javax.swing.JLabel jLabelXStep;
	private javax.swing.JLabel jLabelYStep;
	private javax.swing.JTextField jTextFieldXStep;
	private javax.swing.JTextField jTextFieldYStep;
	private javax.swing.JToggleButton jToggleButtonSelectRegion;
	private selvinia.GUI.PullFromImage.Panels.PanelPullFromImageIterationRegion panelPullFromImage;
	// End of variables declaration//GEN-END:variables
}
