/*
 * Links a text field to the course array's antenna setback, stored in feet on a localizer or
 * glideslope facility. Each action verifies the text and, if it is accepted, writes the value in
 * feet and notifies the main view. The event is then always passed on to subscribed controllers.
 */
package selvinia.GUI.Controllers;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLAntennaSetbackCO extends CTRL{
	
	public CLAntennaSetbackCO(JComponent comp, NPPM navModel)
	{
		super(comp, navModel);
	}

	public void actionPerformed(ActionEvent e) {
		
		JTextField txt = (JTextField)this.comp;
		if( txt.getInputVerifier().shouldYieldFocus(txt) )
		{
			this.syncGUItoDataStruct();
		}
		
		// The event is forwarded even when the verifier rejects the text, so dependent controllers
		// are notified on every action, not only on accepted edits.
		this.notifySubscripedControllers(e);
	}
	
	@Override
	public void syncGUItoDataStruct() 
	{
		double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidValue();
		String unit = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidUnit();
		double valFt = AftrUnits.convertLengthValue(val, unit, "ft");
		
		( (FILocalizerOrGlideslope)this.navModel.getFacilityInfo() ).getAntennaArray().getAADataCourse().setSetbackFt(valFt);
		
		//Fires off an event into SELVINIAView saying that the NPPM has been modified
		SELVINIAView mainView = (SELVINIAView)SELVINIAApp.getApplication().getMainView();
		mainView.onNPPMParameterModified(this);
	}

	@Override
	public void syncDataStructToGUI() 
	{
		((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidValue( ((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt() );
		((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidUnit( "ft" );
		
		((NAVAIDInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
	}

	@Override
	public void initializeDataStructWithGUI() 
	{
		// syncDataStructToGUI casts the verifier to NAVAIDInputVerifier, so the verifier has to be
		// installed before that call.
		this.comp.setInputVerifier(new NAVAIDInputVerifier( (JTextField)this.comp ) );
		
		this.syncDataStructToGUI();
	}

}
