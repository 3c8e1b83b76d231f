/*
 * Ties a radio button to the north reference of the selected VOR flight. Selecting the button
 * stores the flight as true north. It acts only on action events, because both focus handlers are
 * empty and no setup is needed.
 */
package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JRadioButton;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;

public class CLVORFPFlightTrueNorth extends CTRL {
	
	/**
	 * The selected index of this list picks the flight in the FPVOR flight list.
	 */
	protected JList list = null;
	
	public CLVORFPFlightTrueNorth(final JComponent comp, NPPM navModel, JList FPVORFlightList)
	{
		super();
		this.comp = comp;
		this.navModel = navModel;
		this.list = FPVORFlightList;
		this.initializeDataStructWithGUI();
		this.comp.addFocusListener(this);
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		// Each action copies the button state straight into the model.
		this.syncGUItoDataStruct();
	}
	
	public void focusGained(FocusEvent e) {}
	/**
	 * The empty focus handlers keep focus changes from having any effect on this control.
	 */
	public void focusLost(FocusEvent e) {}
	
	
	public void syncGUItoDataStruct()
	{
		int i = list.getSelectedIndex();
		// Returns without a selection or when the flight list is empty.
		if (i < 0 || ((FPVOR)this.navModel.getFlightParameters()).getFlights().size() == 0)
			return;
		
		FPVORFlight fp = ((FPVORFlight)((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i));
		// The button state is stored as is: selected gives true, cleared gives false.
		fp.setTrueNorth(((JRadioButton)this.comp).isSelected());
	}
	
	public void syncDataStructToGUI()
	{
		int i = list.getSelectedIndex();
		if (i < 0 || ((FPVOR)this.navModel.getFlightParameters()).getFlights().size() == 0)
			return;
		
		FPVORFlight fp = ((FPVORFlight)((FPVOR)this.navModel.getFlightParameters()).getFlights().get(i));

		// This only selects, never deselects. When the flight is magnetic, the button is left as
		// it was and CLVORFPFlightMagneticNorth selects its own button instead.
		if (fp.getTrueNorth() == true)
			((JRadioButton)this.comp).setSelected(true);
	}
	
	/**
	 * Nothing to set up; the button is set only through syncDataStructToGUI.
	 */
	public void initializeDataStructWithGUI()
	{
		
	}

}
