package selvinia.DataStructures.Traces;

import javax.swing.AbstractListModel;
import javax.swing.JList;

import selvinia.DataStructures.NPPM;

/**
 * List model over the traces of a model: one row per trace, read live from the model.
 */
public class TraceListModel extends AbstractListModel {
	protected NPPM navModel = null;
	protected JList list = null;

	public TraceListModel(NPPM navModel, JList list) {
		this.navModel = navModel;
		this.list = list;
	}

	@Override
	public int getSize() {
		if (navModel == null || navModel.getTraces() == null)
			return 0;
		return navModel.getTraces().size();
	}

	@Override
	public Object getElementAt(int i) {
		PreTrace t = navModel.getTraces().get(i);
		if (t instanceof PreTraceLocalizerOrGlideslope)
			return ((PreTraceLocalizerOrGlideslope)t).toStringListMenu();
		return t.toString();
	}

	//tells the list that the traces were added, removed or changed
	public void update() {
		fireContentsChanged(this, 0, Math.max(getSize() - 1, 0));
		list.revalidate();
		list.repaint();
	}
}
