/*
 * Edits the bounds and tick spacing of a chart's x axis, its first range axis and, when present,
 * its second range axis. Each text field has a verifier, and that verifier's last valid value is
 * what gets applied. Enter in a field goes through a CLAdjustAxes listener, while Apply validates
 * every enabled field and then applies all nine values. A minimum is applied only while it stays
 * below its maximum, and increments reach only numeric axes. The plot must be an XYPlot, and also
 * an XYPlotSELVINIA when axis persistence is on.
 */
package selvinia.GUI.AxesFrames;

import java.awt.Toolkit;

import javax.swing.JTextField;

import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.Listeners.CLAdjustAxes;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxes;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * Frame to set the minimum, maximum, tick increment and unit of the x, y and secondary y axes
 * of a chart frame's plot. Subclasses fill in the units and the verifiers of the fields.
 */
public abstract class AdjustAxesFrame extends javax.swing.JFrame {

	/**
	 * The chart frame that this window opens centred over.
	 */
	protected ChartFrameSELVINIA parent;
	/**
	 * The plot whose axes are changed; it is cast to XYPlot throughout, so it must be one.
	 */
	protected Plot plot;

	/**
	 * One verifier per text field, created by the subclass in assignVerifiers; the update methods
	 * apply their last valid values.
	 */
	protected InputVerifierAxes xAxisMinVerifier;
	protected InputVerifierAxes xAxisMaxVerifier;
	protected InputVerifierAxes xAxisIncVerifier;
	protected InputVerifierAxes yAxisMinVerifier;
	protected InputVerifierAxes yAxisMaxVerifier;
	protected InputVerifierAxes yAxisIncVerifier;
	protected InputVerifierAxes secondaryAxisMinVerifier;
	protected InputVerifierAxes secondaryAxisMaxVerifier;
	protected InputVerifierAxes secondaryAxisIncVerifier;

	public AdjustAxesFrame(ChartFrameSELVINIA parent, Plot plot) {
		this.parent = parent;
		this.plot = plot;
		// Builds the components first, because every step below reads the fields and combo boxes.
		initComponents();

		// A second range axis counts only when the plot has more than one range axis and slot 1 is
		// filled. Otherwise its three fields and its unit box stay disabled, and Apply skips them.
		boolean hasSecondary = ((XYPlot) plot).getRangeAxisCount() > 1 && ((XYPlot) plot).getRangeAxis(1) != null;
		jTextFieldSecondaryMin.setEnabled(hasSecondary);
		jTextFieldSecondaryMax.setEnabled(hasSecondary);
		jTextFieldSecondaryInc.setEnabled(hasSecondary);
		jComboBoxSecondaryUnit.setEnabled(hasSecondary);

		// Verifiers are created once the components exist and before any field listener is
		// attached.
		assignVerifiers();

		for (JTextField field : getFields()) {
			// Every field gets its own listener bound to this frame and that field, including the
			// disabled secondary ones.
			field.addActionListener(new CLAdjustAxes(this, field));
		}
		setLocationRelativeTo(parent);
	}

	private JTextField[] getFields() {
		// The nine fields in row order x, y, secondary, each row as min, max, increment; Apply
		// checks them in this order.
		return new JTextField[]{
			jTextFieldXAxisMin, jTextFieldXAxisMax, jTextFieldXAxisInc,
			jTextFieldYAxisMin, jTextFieldYAxisMax, jTextFieldYAxisInc,
			jTextFieldSecondaryMin, jTextFieldSecondaryMax, jTextFieldSecondaryInc};
	}

	/** Creates the verifiers of the text fields and fills the unit combo boxes. */
	protected abstract void assignVerifiers();

	public abstract void updateXLabelsForNewUnit(String unit);

	public abstract void updateYLabelsForNewUnit(String unit);

	public abstract void updateSecondaryLabelsForNewUnit(String unit);

	private ValueAxis getSecondaryAxis() {
		// Returns null when the plot has a single range axis, and also when slot 1 is empty.
		// Callers either check for null or pass the axis to setIncrement, which ignores null.
		if (((XYPlot) plot).getRangeAxisCount() > 1) {
			return ((XYPlot) plot).getRangeAxis(1);
		}
		return null;
	}

	private void setIncrement(ValueAxis axis, double inc) {
		// Only a NumberAxis takes a tick unit, and an increment of zero or less is ignored, so the
		// axis keeps its spacing; a null axis fails the instanceof test and is skipped as well.
		if (axis instanceof NumberAxis && inc > 0) {
			((NumberAxis) axis).setTickUnit(new NumberTickUnit(inc));
		}
	}

	// a minimum at or above its maximum is refused: the field gets the axis' bound back
	private boolean ordered(InputVerifierAxes min, InputVerifierAxes max, InputVerifierAxes edited, double bound) {
		// Compares the two verifiers' stored values, not the axis range, so min 10 with max 10
		// also fails; the beep and reset affect only the field being edited, whichever of the pair
		// it is.
		if (min.getLastValidValue() < max.getLastValidValue()) {
			return true;
		}
		Toolkit.getDefaultToolkit().beep();
		// Both the verifier and the text are reset, so a later Apply reads the restored bound and
		// not the refused value.
		edited.setLastValidValue(bound);
		edited.restoreInputToLastValidValue();
		return false;
	}

	// with "Maintain axes" ticked the axes applied here are kept for the plot's class, for its next chart;
	// each way of applying them (a field's Enter, Apply, a new unit) ends with an increment
	private void storeAxes() {
		if (SELVINIAView.getUseAxesPersistance()) {
			((XYPlotSELVINIA) plot).storeAxes();
		}
	}

	public void updateXAxisMin() {
		// The check uses the max verifier's value, which may not be on the axis yet.
		ValueAxis a = ((XYPlot) plot).getDomainAxis();
		if (ordered(xAxisMinVerifier, xAxisMaxVerifier, xAxisMinVerifier, a.getLowerBound())) {
			a.setLowerBound(xAxisMinVerifier.getLastValidValue());
		}
	}

	public void UpdateXAxisMax() {
		ValueAxis a = ((XYPlot) plot).getDomainAxis();
		// Same check as for the minimum, with the axis's current upper bound as the fallback for a
		// refused value.
		if (ordered(xAxisMinVerifier, xAxisMaxVerifier, xAxisMaxVerifier, a.getUpperBound())) {
			a.setUpperBound(xAxisMaxVerifier.getLastValidValue());
		}
	}

	public void UpdateXAxisInc() {
		// Applies the increment regardless of the bounds, then stores the axes when persistence is
		// on.
		setIncrement(((XYPlot) plot).getDomainAxis(), xAxisIncVerifier.getLastValidValue());
		storeAxes();
	}

	public void UpdateYAxisMin() {
		// Range axis 0 is the primary y axis.
		ValueAxis a = ((XYPlot) plot).getRangeAxis(0);
		if (ordered(yAxisMinVerifier, yAxisMaxVerifier, yAxisMinVerifier, a.getLowerBound())) {
			a.setLowerBound(yAxisMinVerifier.getLastValidValue());
		}
	}

	/**
	 * Same check and fallback as for the x maximum, applied to range axis 0.
	 */
	public void UpdateYAxisMax() {
		ValueAxis a = ((XYPlot) plot).getRangeAxis(0);
		if (ordered(yAxisMinVerifier, yAxisMaxVerifier, yAxisMaxVerifier, a.getUpperBound())) {
			a.setUpperBound(yAxisMaxVerifier.getLastValidValue());
		}
	}

	public void UpdateYAxisInc() {
		setIncrement(((XYPlot) plot).getRangeAxis(0), yAxisIncVerifier.getLastValidValue());
		storeAxes();
	}

	public void UpdateSecondaryAxisMin() {
		ValueAxis a = getSecondaryAxis();
		// Without a second axis nothing happens, and the field is left as typed.
		if (a != null && ordered(secondaryAxisMinVerifier, secondaryAxisMaxVerifier, secondaryAxisMinVerifier, a.getLowerBound())) {
			a.setLowerBound(secondaryAxisMinVerifier.getLastValidValue());
		}
	}

	public void UpdateSecondaryAxisMax() {
		ValueAxis a = getSecondaryAxis();
		// Checked like the other maxima; a refused value takes the second axis's upper bound.
		if (a != null && ordered(secondaryAxisMinVerifier, secondaryAxisMaxVerifier, secondaryAxisMaxVerifier, a.getUpperBound())) {
			a.setUpperBound(secondaryAxisMaxVerifier.getLastValidValue());
		}
	}

	public void UpdateSecondaryAxisInc() {
		// setIncrement ignores a null secondary axis, but storeAxes still runs.
		setIncrement(getSecondaryAxis(), secondaryAxisIncVerifier.getLastValidValue());
		storeAxes();
	}

	/** Shows the verifiers' values (e.g. after a change of unit) and applies them to the x axis. */
	public void updateXAxisMinAndMaxAndInc() {
		// Each field first shows its verifier's value, then the min, max and increment are applied
		// in that order, with each bound checked against the other verifier.
		xAxisMinVerifier.restoreInputToLastValidValue();
		xAxisMaxVerifier.restoreInputToLastValidValue();
		xAxisIncVerifier.restoreInputToLastValidValue();
		updateXAxisMin();
		UpdateXAxisMax();
		UpdateXAxisInc();
	}

	public void updateYAxisMinAndMaxAndInc() {
		// Same sequence for range axis 0.
		yAxisMinVerifier.restoreInputToLastValidValue();
		yAxisMaxVerifier.restoreInputToLastValidValue();
		yAxisIncVerifier.restoreInputToLastValidValue();
		UpdateYAxisMin();
		UpdateYAxisMax();
		UpdateYAxisInc();
	}

	public void updateSecondaryAxisMinAndMaxAndInc() {
		secondaryAxisMinVerifier.restoreInputToLastValidValue();
		secondaryAxisMaxVerifier.restoreInputToLastValidValue();
		secondaryAxisIncVerifier.restoreInputToLastValidValue();
		// With no second axis, the min and max calls do nothing and only the increment step
		// reaches storeAxes.
		UpdateSecondaryAxisMin();
		UpdateSecondaryAxisMax();
		UpdateSecondaryAxisInc();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jLabelMin = new javax.swing.JLabel();
		jLabelMax = new javax.swing.JLabel();
		jLabelInc = new javax.swing.JLabel();
		jLabelUnits = new javax.swing.JLabel();
		jLabelXAxis = new javax.swing.JLabel();
		jTextFieldXAxisMin = new javax.swing.JTextField();
		jTextFieldXAxisMax = new javax.swing.JTextField();
		jTextFieldXAxisInc = new javax.swing.JTextField();
		jComboBoxXAxisUnits = new javax.swing.JComboBox();
		jLabelYAxis = new javax.swing.JLabel();
		jTextFieldYAxisMin = new javax.swing.JTextField();
		jTextFieldYAxisMax = new javax.swing.JTextField();
		jTextFieldYAxisInc = new javax.swing.JTextField();
		jComboBoxYAxisUnit = new javax.swing.JComboBox();
		jLabelSecondary = new javax.swing.JLabel();
		jTextFieldSecondaryMin = new javax.swing.JTextField();
		jTextFieldSecondaryMax = new javax.swing.JTextField();
		jTextFieldSecondaryInc = new javax.swing.JTextField();
		jComboBoxSecondaryUnit = new javax.swing.JComboBox();
		jButtonApply = new javax.swing.JButton();
		jButtonClose = new javax.swing.JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// The title and label texts come from the application's resource map for this class.
		org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(AdjustAxesFrame.class);
		setTitle(resourceMap.getString("Form.title")); // NOI18N
		setName("Form"); // NOI18N

		jLabelMin.setText(resourceMap.getString("jLabelMin.text")); // NOI18N
		jLabelMin.setName("jLabelMin"); // NOI18N

		jLabelMax.setText(resourceMap.getString("jLabelMax.text")); // NOI18N
		jLabelMax.setName("jLabelMax"); // NOI18N

		jLabelInc.setText(resourceMap.getString("jLabelInc.text")); // NOI18N
		jLabelInc.setName("jLabelInc"); // NOI18N

		jLabelUnits.setText(resourceMap.getString("jLabelUnits.text")); // NOI18N
		jLabelUnits.setName("jLabelUnits"); // NOI18N

		jLabelXAxis.setText(resourceMap.getString("jLabelXAxis.text")); // NOI18N
		jLabelXAxis.setName("jLabelXAxis"); // NOI18N

		jTextFieldXAxisMin.setName("jTextFieldXAxisMin"); // NOI18N
		jTextFieldXAxisMax.setName("jTextFieldXAxisMax"); // NOI18N
		jTextFieldXAxisInc.setName("jTextFieldXAxisInc"); // NOI18N
		jComboBoxXAxisUnits.setName("jComboBoxXAxisUnits"); // NOI18N

		jLabelYAxis.setText(resourceMap.getString("jLabelYAxis.text")); // NOI18N
		jLabelYAxis.setName("jLabelYAxis"); // NOI18N

		jTextFieldYAxisMin.setName("jTextFieldYAxisMin"); // NOI18N
		jTextFieldYAxisMax.setName("jTextFieldYAxisMax"); // NOI18N
		jTextFieldYAxisInc.setName("jTextFieldYAxisInc"); // NOI18N
		jComboBoxYAxisUnit.setName("jComboBoxYAxisUnit"); // NOI18N

		jLabelSecondary.setText(resourceMap.getString("jLabelSecondary.text")); // NOI18N
		jLabelSecondary.setName("jLabelSecondary"); // NOI18N

		jTextFieldSecondaryMin.setName("jTextFieldSecondaryMin"); // NOI18N
		jTextFieldSecondaryMax.setName("jTextFieldSecondaryMax"); // NOI18N
		jTextFieldSecondaryInc.setName("jTextFieldSecondaryInc"); // NOI18N
		jComboBoxSecondaryUnit.setName("jComboBoxSecondaryUnit"); // NOI18N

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
				jButtonCloseActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Columns hold the axis labels, then the min, max and increment fields (110 px preferred),
		// then the unit boxes (120 px); Apply and Close sit right-aligned underneath.
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabelXAxis)
					.addComponent(jLabelYAxis)
					.addComponent(jLabelSecondary))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabelMin)
					.addComponent(jTextFieldXAxisMin, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
					.addComponent(jTextFieldYAxisMin, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
					.addComponent(jTextFieldSecondaryMin, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabelMax)
					.addComponent(jTextFieldXAxisMax, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
					.addComponent(jTextFieldYAxisMax, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
					.addComponent(jTextFieldSecondaryMax, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabelInc)
					.addComponent(jTextFieldXAxisInc, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
					.addComponent(jTextFieldYAxisInc, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
					.addComponent(jTextFieldSecondaryInc, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabelUnits)
					.addComponent(jComboBoxXAxisUnits, 0, 120, Short.MAX_VALUE)
					.addComponent(jComboBoxYAxisUnit, 0, 120, Short.MAX_VALUE)
					.addComponent(jComboBoxSecondaryUnit, 0, 120, Short.MAX_VALUE))
				.addContainerGap())
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jButtonApply)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jButtonClose)
				.addContainerGap())
		);
		// Rows hold the headers and then the x, y and secondary axes, each aligned on its
		// baseline, followed by the buttons after a larger gap.
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelMin)
					.addComponent(jLabelMax)
					.addComponent(jLabelInc)
					.addComponent(jLabelUnits))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelXAxis)
					.addComponent(jTextFieldXAxisMin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTextFieldXAxisMax, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTextFieldXAxisInc, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jComboBoxXAxisUnits, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelYAxis)
					.addComponent(jTextFieldYAxisMin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTextFieldYAxisMax, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTextFieldYAxisInc, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jComboBoxYAxisUnit, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelSecondary)
					.addComponent(jTextFieldSecondaryMin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTextFieldSecondaryMax, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTextFieldSecondaryInc, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jComboBoxSecondaryUnit, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jButtonApply)
					.addComponent(jButtonClose))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
		// Any enabled field whose verifier rejects its text stops Apply before anything changes;
		// disabled secondary fields are not checked.
		for (JTextField field : getFields()) {
			if (field.isEnabled() && !field.getInputVerifier().shouldYieldFocus(field)) {
				return;
			}
		}
		// For x and y the maximum goes first, so a refused maximum is reset to the axis's upper
		// bound before the minimum is compared against that restored value; for the secondary axis
		// the order is reversed. The increments come last, so with persistence on, storeAxes runs
		// after all bounds are set.
		UpdateXAxisMax();
		UpdateYAxisMax();
		UpdateYAxisMin();
		updateXAxisMin();
		UpdateSecondaryAxisMin();
		UpdateSecondaryAxisMax();
		UpdateXAxisInc();
		UpdateYAxisInc();
		UpdateSecondaryAxisInc();
	}//GEN-LAST:event_jButtonApplyActionPerformed

	private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
		// Disposes the frame, just as closing the window does.
		dispose();
	}//GEN-LAST:event_jButtonCloseActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton jButtonApply;
	private javax.swing.JButton jButtonClose;
	/**
	 * The combo boxes and text fields are protected, visible to the subclasses that fill the units
	 * and set the verifiers.
	 */
	protected javax.swing.JComboBox jComboBoxSecondaryUnit;
	protected javax.swing.JComboBox jComboBoxXAxisUnits;
	protected javax.swing.JComboBox jComboBoxYAxisUnit;
	private javax.swing.JLabel jLabelInc;
	private javax.swing.JLabel jLabelMax;
	private javax.swing.JLabel jLabelMin;
	private javax.swing.JLabel jLabelSecondary;
	private javax.swing.JLabel jLabelUnits;
	private javax.swing.JLabel jLabelXAxis;
	private javax.swing.JLabel jLabelYAxis;
	protected javax.swing.JTextField jTextFieldSecondaryInc;
	protected javax.swing.JTextField jTextFieldSecondaryMax;
	protected javax.swing.JTextField jTextFieldSecondaryMin;
	protected javax.swing.JTextField jTextFieldXAxisInc;
	protected javax.swing.JTextField jTextFieldXAxisMax;
	protected javax.swing.JTextField jTextFieldXAxisMin;
	protected javax.swing.JTextField jTextFieldYAxisInc;
	protected javax.swing.JTextField jTextFieldYAxisMax;
	protected javax.swing.JTextField jTextFieldYAxisMin;
	// End of variables declaration//GEN-END:variables
}
