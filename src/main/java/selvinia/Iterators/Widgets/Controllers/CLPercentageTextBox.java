/*
 * Connects a numeric text field to an IterationPlotPanel's preferred percentage step. While the
 * field is enabled, an action writes any value that passes verification to the panel and then
 * repaints it. Initializing installs a fresh numeric verifier and loads the panel's current step
 * into it.
 */
package selvinia.Iterators.Widgets.Controllers;

import GUI.NAVAIDInputVerifier;
import GUI.NAVAIDNumericInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel;

public class CLPercentageTextBox extends CTRL {
	
	IterationPlotPanel panel;

	public CLPercentageTextBox(JComponent comp, NPPM navModel, IterationPlotPanel panel) {
		super(comp, navModel);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(comp.isEnabled()) {
			
			JTextField txt = (JTextField) comp;
			
			// A rejected entry leaves the panel's step unchanged, but the panel is still
			// repainted.
			if( txt.getInputVerifier().shouldYieldFocus(txt) ) {
				syncGUItoDataStruct();			//syncronize data on the struct
			}
			
			panel.repaint();
		}
	}

	@Override
	public void syncGUItoDataStruct() {
		double val = ((NAVAIDInputVerifier)comp.getInputVerifier()).getLastValidValue();
		panel.setPreferredPercentageStep(val);
	}

	@Override
	public void syncDataStructToGUI() {
		// Without a panel the verifier keeps its own last valid value.
		if( panel != null ) {
			double x = panel.getPreferredPercentageStep();
		((NAVAIDInputVerifier)comp.getInputVerifier()).setLastValidValue(x);
		}
	}

	@Override
	public void initializeDataStructWithGUI() {
		// The verifier is installed first because the sync that follows casts it to
		// NAVAIDInputVerifier.
		comp.setInputVerifier(new NAVAIDNumericInputVerifier( (JTextField) comp));
		syncDataStructToGUI();
	}

}
