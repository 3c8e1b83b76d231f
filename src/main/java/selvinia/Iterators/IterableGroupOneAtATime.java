package selvinia.Iterators;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import selvinia.DataStructures.NPPM;
import selvinia.SELVINIAApp;

/**
 * Iterates over the members of a group one at a time: the current value is the member
 * whose parameter the matching proxy iterator (an IteratorSSIGroupProxy) is varying.
 */
public abstract class IterableGroupOneAtATime extends IFaceIterable {

	protected ArrayList group;

	protected int counter = 0;

	public IterableGroupOneAtATime(ArrayList group) {
		this.group = (group == null) ? new ArrayList() : group;
	}

	/**
	 * Rebuilds the group from the member indices written by toStringILSIterationData.
	 */
	public IterableGroupOneAtATime(String config, ArrayList universe, NPPM nppm) {
		this.group = new ArrayList();
		for (String t : config.split(",")) {
			if (!t.trim().isEmpty() && universe != null) {
				group.add(universe.get(Integer.parseInt(t.trim())));
			}
		}
		this.activate(nppm);
	}

	/**
	 * All the objects the group's members are chosen from, in the order their indices refer to.
	 */
	protected abstract ArrayList getUniverse(NPPM nppm);

	@Override
	public ArrayList getGroup() {
		return group;
	}

	@Override
	public int getCounter() {
		return counter;
	}

	@Override
	public boolean nextIteration() {
		counter++;
		if (counter >= group.size()) {
			counter = 0;
			return true;
		}
		return false;
	}

	@Override
	public void sync() {
		counter = 0;
	}

	@Override
	public void unsync() {
		counter = 0;
	}

	@Override
	public Object getCurrentValue() {
		if (group.isEmpty()) {
			return null;
		}
		return group.get(counter);
	}

	@Override
	public JCheckBox getCheckbox() {
		return new JCheckBox();
	}

	@Override
	public boolean isDefault() {
		return group.isEmpty();
	}

	@Override
	public boolean hasDefault() {
		return group.isEmpty();
	}

	@Override
	public int getTotalIterations() {
		return Math.max(1, group.size());
	}

	@Override
	public List getAllIteratedValues() {
		return new ArrayList(group);
	}

	@Override
	public String toStringForTable() {
		return getLabel().getText() + ", " + group.size() + " members, one at a time";
	}

	@Override
	public String toStringILSIterationData() {
		String s = this.getClass().toString() + ",";
		ArrayList universe = getUniverse(SELVINIAApp.getSELVINIAView().navModel);
		for (int i = 0; i < group.size(); i++) {
			s += (i == 0 ? "" : ",") + universe.indexOf(group.get(i));
		}
		return s + "\n";
	}
}
