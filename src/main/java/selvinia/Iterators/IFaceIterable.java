package selvinia.Iterators;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.NPPM;
import selvinia.SELVINIAApp;

/**
 * Something the model can iterate over: each call of nextIteration() moves it one step,
 * and it answers true when it has wrapped back to its first value.
 */
public abstract class IFaceIterable {

	protected Boolean active = false;

	protected ArrayList<IFaceIterable> prerequisites = new ArrayList<IFaceIterable>();

	/**
	 * Adds this iterator to the model's iterables (or to the view's deferred iterators when there is no model yet).
	 */
	public void activate(NPPM nppm) {
		active = true;
		if (nppm != null) {
			if (!nppm.getIterables().contains(this)) {
				nppm.getIterables().add(this);
			}
		} else if (SELVINIAApp.getSELVINIAView() != null && !SELVINIAApp.getSELVINIAView().getDeferredIterators().contains(this)) {
			SELVINIAApp.getSELVINIAView().getDeferredIterators().add(this);
		}
	}

	public void deactivate(NPPM nppm) {
		active = false;
		if (nppm != null) {
			nppm.getIterables().remove(this);
		} else if (SELVINIAApp.getSELVINIAView() != null) {
			SELVINIAApp.getSELVINIAView().getDeferredIterators().remove(this);
		}
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Iterators that must sit outside this one: this one runs through all its values for each of theirs.
	 */
	public ArrayList<IFaceIterable> getPrerequisites() {
		return prerequisites;
	}

	/**
	 * The members of a group that is iterated one member at a time (IterableGroupOneAtATime); other iterators have none.
	 */
	public ArrayList getGroup() {
		return new ArrayList();
	}

	/**
	 * The index of the group member now iterated (IterableGroupOneAtATime); other iterators have no group.
	 */
	public int getCounter() {
		return 0;
	}

	/**
	 * Advances one step; returns true when the iterator wrapped back to its start.
	 */
	public abstract boolean nextIteration();

	/**
	 * Stores the model's current values and sets the model to the first iterated value.
	 */
	public abstract void sync();

	/**
	 * Puts the model back to the values stored by sync().
	 */
	public abstract void unsync();

	public abstract Object getCurrentValue();

	public abstract JLabel getLabel();

	public abstract JCheckBox getCheckbox();

	public abstract boolean isDefault();

	public abstract boolean hasDefault();

	public abstract int getTotalIterations();

	public abstract List getAllIteratedValues();

	public abstract String toStringForTable();

	public abstract String toStringILSIterationData();
}
