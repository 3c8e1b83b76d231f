/*
 * Links a text field to the clearance array's antenna setback on a localizer, stored in feet. When
 * the prerequisite controller's component fires and prerequisites are enforced, the field is
 * seeded from the course array's setback. Any other event with prerequisites enforced asks the
 * prerequisite to re-broadcast its default event instead. After either case, an enabled field
 * whose verifier accepts the text is written back in feet, and the main view is told the model
 * changed.
 */
package selvinia.GUI.Controllers;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLAntennaSetbackCL extends CTRL{
	
	public CLAntennaSetbackCL(JComponent comp, NPPM navModel)
	{
		super(comp, navModel);
	}

	public void actionPerformed(ActionEvent e) {
		JComponent source = (JComponent) e.getSource();
		JComponent preReq = this.preReqs.get(0).getJComponent();
		if(source == preReq && this.enforcePrereqs)
		{
			// The course setback is held in feet and is shown in the default length unit. For
			// example, with a metre default, 10 ft appears as roughly 3.048 followed by that
			// unit's name.
			double setback = ( (FILocalizer)this.navModel.getFacilityInfo() ).getAntennaArray().getAADataCourse().getSetBackFt();
			double setbackCL = AftrUnits.convertLengthValue(setback, "ft", AftrUnits.getDefaultLengthUnit());
			String s  = setbackCL + " " + AftrUnits.getDefaultLengthUnit();
			((JTextField)this.comp).setText( s );
			((NAVAIDInputVerifier)this.comp.getInputVerifier()).shouldYieldFocus( (JTextField)this.comp );
		}
		else if(this.enforcePrereqs)
		{
			this.preReqs.get(0).notifySubscripedControllersWithDefaultEvent();
		}
		
		if( this.comp.isEnabled() )
		{
			JTextField txt = (JTextField)this.comp;
			if( txt.getInputVerifier().shouldYieldFocus(txt) )
			{
				this.syncGUItoDataStruct();
			}
		}
	}
	
	@Override
	public void syncGUItoDataStruct() 
	{
		double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidValue();
		String unit = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidUnit();
		// The verifier keeps the value in whatever unit the user typed. It is converted to feet
		// here because the clearance array stores feet only.
		double valFt = AftrUnits.convertLengthValue(val, unit, "ft");
		
		( (FILocalizer)this.navModel.getFacilityInfo() ).getAntennaArray().getAADataClearance().setSetbackFt(valFt);
		
		//Fires off an event into SELVINIAView saying that the NPPM has been modified
		SELVINIAView mainView = (SELVINIAView)SELVINIAApp.getApplication().getMainView();
		mainView.onNPPMParameterModified(this);
	}

	@Override
	public void syncDataStructToGUI() 
	{
		((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidValue( ((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray().getAADataClearance().getSetBackFt() );
		((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidUnit( "ft" );
		
		((NAVAIDInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
	}

	@Override
	public void initializeDataStructWithGUI() 
	{
		// The verifier must be installed before syncDataStructToGUI runs, because every method
		// here casts the field's verifier to NAVAIDInputVerifier.
		this.comp.setInputVerifier(new NAVAIDInputVerifier( (JTextField)this.comp ) );
		
		this.syncDataStructToGUI();
	}

}
