/*
 * Shows the progress of an iteration run on two bars. The total bar counts finished iterations
 * against the total given to the constructor, and a label beside it reads "done / total". The
 * current bar runs 0 to 100 for the calculation in progress. Callers reach it through
 * getCurrentProgressBar, and each iterationComplete resets it. Each iterationComplete call also
 * advances the count, and the frame disposes itself once the count reaches the total.
 */
package selvinia.Iterators.Widgets;

import javax.swing.GroupLayout;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Shows how far an iteration run has got: the iterations done out of all of them,
 * and the progress of the calculation now running.
 */
public class IterationProgressFrame extends javax.swing.JFrame {

	/**
	 * Fixed at construction; compared against completedIterations to decide when to close.
	 */
	int totalIterations;
	int completedIterations = 0;

	/** Creates new form IterationProgressFrame */
	public IterationProgressFrame(int totalIterations) {
		this.totalIterations = totalIterations;
		initComponents();
		// A total of 0 or less still gives a maximum above the minimum of 0; for example, a total
		// of 0 gives maximum 1 while the label reads "0 / 0".
		jProgressBarTotal.setMaximum(Math.max(1, totalIterations));
		// A maximum of 100 lets callers set the current bar directly as a percentage.
		jProgressBarCurrent.setMaximum(100);
		// Shows "0 / N" before any iteration finishes.
		updateTotalLabel();
	}

	public JProgressBar getCurrentProgressBar() {
		return jProgressBarCurrent;
	}

	/**
	 * One more iteration has finished; closes the frame after the last one.
	 */
	public void iterationComplete() {
		completedIterations++;
		jProgressBarTotal.setValue(completedIterations);
		// Empties the current bar so the next calculation starts from zero.
		jProgressBarCurrent.setValue(0);
		updateTotalLabel();
		repaint();
		// For example, with a total of 3 the third call makes the count 3 and disposes the frame;
		// with a total of 0 the first call disposes it.
		if (completedIterations >= totalIterations) {
			dispose();
		}
	}

	private void updateTotalLabel() {
		jLabelTotalCount.setText(completedIterations + " / " + totalIterations);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jLabelTotal = new javax.swing.JLabel();
		jProgressBarTotal = new javax.swing.JProgressBar();
		jLabelTotalCount = new javax.swing.JLabel();
		jLabelCurrent = new javax.swing.JLabel();
		jProgressBarCurrent = new javax.swing.JProgressBar();

		// Closing the window only disposes this frame, not the application.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(IterationProgressFrame.class);
		setTitle(resourceMap.getString("Form.title")); // NOI18N
		setName("Form"); // NOI18N

		jLabelTotal.setText(resourceMap.getString("jLabelTotal.text")); // NOI18N
		jLabelTotal.setName("jLabelTotal"); // NOI18N

		jProgressBarTotal.setName("jProgressBarTotal"); // NOI18N
		// Paints the percentage text on the bar.
		jProgressBarTotal.setStringPainted(true);

		jLabelTotalCount.setName("jLabelTotalCount"); // NOI18N

		jLabelCurrent.setText(resourceMap.getString("jLabelCurrent.text")); // NOI18N
		jLabelCurrent.setName("jLabelCurrent"); // NOI18N

		jProgressBarCurrent.setName("jProgressBarCurrent"); // NOI18N
		jProgressBarCurrent.setStringPainted(true);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Both bars stretch with the width from a preferred 360 pixels, and the gap between the
		// two top labels pushes the count to the right edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jProgressBarTotal, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
					.addComponent(jProgressBarCurrent, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jLabelTotal)
						.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jLabelTotalCount))
					.addComponent(jLabelCurrent))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelTotal)
					.addComponent(jLabelTotalCount))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jProgressBarTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(jLabelCurrent)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jProgressBarCurrent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// Sizes the frame to the preferred sizes set by the layout above.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JLabel jLabelCurrent;
	private javax.swing.JLabel jLabelTotal;
	private javax.swing.JLabel jLabelTotalCount;
	private javax.swing.JProgressBar jProgressBarCurrent;
	private javax.swing.JProgressBar jProgressBarTotal;
	// End of variables declaration//GEN-END:variables
}
