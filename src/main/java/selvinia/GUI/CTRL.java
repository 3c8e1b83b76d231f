package selvinia.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.JComponent;

import selvinia.DataStructures.NPPM;

/**
 * Base of the GUI <--> DataStructure controllers: each is bound to one widget
 * (comp) and the model (navModel). It listens to the widget's actions and
 * focus (leaving a field commits it like pressing enter), keeps the data
 * structure and the widget in sync, and passes its events on to the
 * controllers subscribed to it (those that list it among their preReqs).
 */
public abstract class CTRL implements ActionListener, FocusListener
{
	public JComponent comp = null;
	public NPPM navModel = null;
	/** Controllers whose widget this one depends on; they notify this one of their changes. */
	public ArrayList<CTRL> preReqs = new ArrayList<CTRL>();
	/** When true, this controller's value follows its first prerequisite. */
	public boolean enforcePrereqs = false;
	public boolean DisableSyncGUItoDataStruct = false;
	protected ArrayList<CTRL> subscribedControllers = new ArrayList<CTRL>();

	public CTRL()
	{
	}

	public CTRL(JComponent comp)
	{
		this.comp = comp;
	}

	public CTRL(JComponent comp, NPPM navModel)
	{
		this.comp = comp;
		this.navModel = navModel;
		this.initializeDataStructWithGUI();
		this.comp.addFocusListener(this);
	}

	/** Copies the (valid) widget value into the model. */
	public abstract void syncGUItoDataStruct();

	/** Shows the model's value in the widget. */
	public abstract void syncDataStructToGUI();

	/** Sets up the widget (verifier, choices) and shows the model's value. */
	public abstract void initializeDataStructWithGUI();

	public JComponent getJComponent()
	{
		return comp;
	}

	public void disableSyncGUItoDataStruct(boolean disable)
	{
		DisableSyncGUItoDataStruct = disable;
	}

	/** Makes c a prerequisite of this controller: c's events are passed on to this one. */
	public void addPreReq(CTRL c)
	{
		preReqs.add(c);
		c.subscribe(this);
	}

	public void setEnforcePrereqs(boolean enforce)
	{
		enforcePrereqs = enforce;
	}

	public void subscribe(CTRL c)
	{
		if (!subscribedControllers.contains(c))
			subscribedControllers.add(c);
	}

	public void notifySubscripedControllers(ActionEvent e)
	{
		for (int i = 0; i < subscribedControllers.size(); i++)
			subscribedControllers.get(i).actionPerformed(e);
	}

	/** Notifies the subscribers with an event whose source is this controller's widget. */
	public void notifySubscripedControllersWithDefaultEvent()
	{
		notifySubscripedControllers(new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, "default"));
	}

	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		if (!e.isTemporary())
			actionPerformed(new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, "focusLost"));
	}
}
