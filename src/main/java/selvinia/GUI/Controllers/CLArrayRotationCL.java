/*
 * Links a text field to the clearance array's rotation in degrees on a localizer. It follows the
 * same prerequisite pattern as the clearance setback field, but without any unit conversion. With
 * prerequisites enforced, an event from the prerequisite's component copies the course array's
 * rotation into the field; any other event makes the prerequisite re-broadcast its default event.
 * An enabled field whose verifier accepts the text is then stored on the clearance array, and the
 * main view is notified.
 */
package selvinia.GUI.Controllers;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLArrayRotationCL extends CTRL
{
	public CLArrayRotationCL(JComponent comp, NPPM navModel)
	{
		super(comp, navModel);
	}

	public void actionPerformed(ActionEvent e) {
		
		JComponent source = (JComponent) e.getSource();
		JComponent preReq = this.preReqs.get(0).getJComponent();
		if(source == preReq && this.enforcePrereqs)
		{
			double deg = ( (FILocalizer)this.navModel.getFacilityInfo() ).getAntennaArray().getAADataCourse().getArrayRotationDeg();
			// The course rotation is read in degrees and shown next to the name of the default
			// rotation unit. The field's verifier then parses this text.
			String s  = deg + " " + AftrUnits.getDefaultRotationUnit();
			((JTextField)this.comp).setText( s );
			((SELVINIADegreeInputVerifier)this.comp.getInputVerifier()).shouldYieldFocus( (JTextField)this.comp );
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
		// The verifier's last valid value is stored as given, with no unit conversion, unlike the
		// setback controllers, which convert to feet.
		double val = ((SELVINIADegreeInputVerifier)this.comp.getInputVerifier()).getLastValidValue();
		( (FILocalizer)this.navModel.getFacilityInfo() ).getAntennaArray().getAADataClearance().setArrayRotationDeg(val);
		
		//Fires off an event into SELVINIAView saying that the NPPM has been modified
		SELVINIAView mainView = (SELVINIAView)SELVINIAApp.getApplication().getMainView();
		mainView.onNPPMParameterModified(this);
	}

	@Override
	public void syncDataStructToGUI() 
	{
		((SELVINIADegreeInputVerifier)this.comp.getInputVerifier()).setLastValidValue( ((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray().getAADataClearance().getArrayRotationDeg() );
		((SELVINIADegreeInputVerifier)this.comp.getInputVerifier()).setLastValidUnit( "deg" );
		
		((SELVINIADegreeInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
	}

	@Override
	public void initializeDataStructWithGUI() 
	{
		// The degree verifier has to be installed before syncDataStructToGUI, because that method
		// and the others cast the field's verifier to SELVINIADegreeInputVerifier.
		this.comp.setInputVerifier(new SELVINIADegreeInputVerifier( (JTextField)this.comp ) );
		
		this.syncDataStructToGUI();
	}
}
