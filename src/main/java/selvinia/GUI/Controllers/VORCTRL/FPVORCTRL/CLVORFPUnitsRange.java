/*
 * Drives a unit combo box for range fields: selecting an entry pushes the lowercased unit name as
 * the default unit into each listed controller's NAVAIDInputVerifier. Each affected field is then
 * restored to its last valid value. Focus handlers and syncDataStructToGUI are empty, so only a
 * combo action changes anything.
 */
package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;

public class CLVORFPUnitsRange extends CTRL {

	protected ArrayList <CTRL> rangeCTRLs = null;
	
	public CLVORFPUnitsRange(JComponent comp, NPPM navModel, ArrayList <CTRL> rangeCTRLs) {
		super(comp, navModel);
		this.rangeCTRLs = rangeCTRLs;
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		syncGUItoDataStruct();
	}

	@Override
	public void focusGained(FocusEvent e) {
		
		
	}

	@Override
	public void focusLost(FocusEvent e) {
		
		
	}

	@Override
	public void syncGUItoDataStruct() {
		
		//now get selected unit of the combo box
		String unit = ((JComboBox)this.comp).getSelectedItem().toString().toLowerCase();
		
		//set default
		for ( CTRL e: this.rangeCTRLs) {
			// Null slots are skipped. Any other component's verifier is cast to
			// NAVAIDInputVerifier, so a different verifier type throws ClassCastException. The
			// default is set before the restore so the field is rewritten after the new unit is in
			// place.
			if ( e != null) {

				((NAVAIDInputVerifier)e.getJComponent().getInputVerifier()).setDefaultUnitForThisVerifier(unit);
				
				((NAVAIDInputVerifier)e.getJComponent().getInputVerifier()).restoreInputToLastValidValue();
				
			}
		}
		
	}

	@Override
	public void syncDataStructToGUI() {
		
		
		
	}

	@Override
	public void initializeDataStructWithGUI() {
			
		// The names match what the verifiers receive, because lowercasing leaves them as they are;
		// index 0 is "nmi".
		String [] units = {"nmi","ft", "km", "m" }; 
		
		((JComboBox)this.comp).setModel(new DefaultComboBoxModel<String>(units));
		((JComboBox)this.comp).setSelectedIndex(0); // set default to nmi
		
	}

}
