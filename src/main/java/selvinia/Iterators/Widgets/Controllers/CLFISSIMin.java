/*
 * Binds one verified text field to the start value of every IteratorStartStopInc in the list. The
 * last valid value reaches all of them at construction and whenever the field fires an action,
 * after which subscribed controllers are notified. The field's verifier must be a
 * NAVAIDInputVerifier.
 */
package selvinia.Iterators.Widgets.Controllers;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.Iterators.IteratorStartStopInc;

public class CLFISSIMin extends CTRL {
	
JTextField text;
	ArrayList<IteratorStartStopInc> issi;
	
	public CLFISSIMin(JTextField comp, NPPM navModel, ArrayList<IteratorStartStopInc> issi){
		this.comp = comp;
		this.navModel = navModel;
		text = comp;
		this.issi = issi;
		// text and issi are assigned first because this call uses both.
		initializeDataStructWithGUI();
		comp.addFocusListener(this);
	}

	@Override
	public void syncGUItoDataStruct() {
		for( int i=0; i<issi.size(); i++ )
			issi.get(i).setStart( ((NAVAIDInputVerifier)text.getInputVerifier()).getLastValidValue());
	}

	@Override
	public void syncDataStructToGUI() {
		// The field keeps only the last entry's start, since each pass overwrites it; an empty
		// list leaves it as is.
		for( int i=0; i<issi.size(); i++ )
			((NAVAIDInputVerifier)text.getInputVerifier()).setLastValidValue(issi.get(i).getStart());
	}

	@Override
	public void initializeDataStructWithGUI() {
		for( int i=0; i<issi.size(); i++ )
			issi.get(i).setStart( ((NAVAIDInputVerifier)text.getInputVerifier()).getLastValidValue());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		syncGUItoDataStruct();
		notifySubscripedControllers(e);
	}


}
