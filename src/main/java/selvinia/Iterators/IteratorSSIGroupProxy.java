package selvinia.Iterators;

import java.util.ArrayList;

import javax.swing.JCheckBox;

import selvinia.DataStructures.NPPM;

/**
 * Start/stop/increment iterator that varies one member of an IterableGroupOneAtATime at a time:
 * it runs through its values for the group's current member, puts that member back, and
 * starts on the next one. The group (an IterableGroupOneAtATime) is kept as a prerequisite, so it is the outer iterator.
 */
public abstract class IteratorSSIGroupProxy extends IteratorStartStopInc {

	protected IFaceIterable group;

	protected ArrayList<Double> originalValues = new ArrayList<Double>();

	public IteratorSSIGroupProxy(IterableGroupOneAtATime group) {
		super(0, 0, 1);
		this.group = group;
	}

	public IteratorSSIGroupProxy(String config, NPPM nppm) {
		super(config, nppm);
	}

	public void setGroup(IterableGroupOneAtATime group) {
		this.group = group;
	}

	@Override
	public ArrayList<IFaceIterable> getPrerequisites() {
		if (group != null && !prerequisites.contains(group)) {
			prerequisites.add(group);
		}
		return prerequisites;
	}

	@Override
	public JCheckBox getCheckbox() {
		return new JCheckBox();
	}
}
