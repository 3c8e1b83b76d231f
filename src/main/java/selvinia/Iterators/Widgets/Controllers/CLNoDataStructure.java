/*
 * Controller for a field with no backing data. Pushing to data does nothing, pulling restores the
 * field to its verifier's last valid value, and an action only notifies subscribed controllers.
 */
package selvinia.Iterators.Widgets.Controllers;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.GUI.CTRL;

public class CLNoDataStructure extends CTRL {

	public CLNoDataStructure(JComponent comp) {
		super(comp);
	}

	@Override
	public void syncGUItoDataStruct() {
		//disable this code
	}

	@Override
	public void syncDataStructToGUI() {
		((NAVAIDInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
	}

	@Override
	public void initializeDataStructWithGUI() {
		//disable this code
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// comp must be a JTextField with a verifier; verification runs but only gates a sync that
		// does nothing.
		JTextField txt = (JTextField) comp;
		if( txt.getInputVerifier().shouldYieldFocus(txt) ) {
			syncGUItoDataStruct();			//syncronize data on the struct
		}
		notifySubscripedControllers(e);		//notify subscribed controllers of action
	}

}
