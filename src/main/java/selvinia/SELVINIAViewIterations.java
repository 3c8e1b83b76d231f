/*
 * Shows the iterators of the parent view's model as a list, opens two frames that set up start,
 * stop and increment ranges for iterators, and deactivates the iterators selected in the list. One
 * frame covers the course array's placement; the other covers its array elements through group
 * iterators and their proxies. Both frames build IteratorRow objects, and each row binds three
 * text fields to one iterator. Their OK button applies every row, runs an optional follow-up step,
 * refreshes the list and pushes positions to the virtual world. The model comes from
 * parent.navModel. After a model is set, createControllers must run: it activates deferred
 * iterators, closes any open setup frame and binds the list.
 */
package selvinia;

import GUI.NAVAIDInputVerifier;
import GUI.NAVAIDNumericInputVerifier;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AntennaArray;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.GUI.CTRL;
import selvinia.GUI.FileFilterCAS;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupAmplitude;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupAmplitudeProxy;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPhase;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPhaseProxy;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPosition;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPositionProxy;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.IterableGroupOneAtATime;
import selvinia.Iterators.IteratorSSIGroupProxy;
import selvinia.Iterators.IteratorStartStopInc;
import selvinia.Iterators.Widgets.IterationFileViewer;
import selvinia.Iterators.Widgets.Controllers.CLFISSIInc;
import selvinia.Iterators.Widgets.Controllers.CLFISSIMax;
import selvinia.Iterators.Widgets.Controllers.CLFISSIMin;
import selvinia.Iterators.facilityIterators.IteratorAntSetback;
import selvinia.Iterators.facilityIterators.iteratorAntennaRotation;
import selvinia.Iterators.facilityIterators.iteratorArrayRotation;
import selvinia.Iterators.facilityIterators.iteratorMainHeight;
import selvinia.Iterators.facilityIterators.iteratorMainOffset;

/**
 * The iteration tab: the model's active iterators with their values and the total number of runs, the frames that
 * set up the facility placement and array element iterators, and deactivating the selected iterators.
 */
public class SELVINIAViewIterations extends JPanel {

	/**
	 * Supplies navModel, the deferred iterators, the shared frameIterateDU, the total label and
	 * the file chooser.
	 */
	SELVINIAView parent;
	/** The iterators the list shows, in its order. */
	ArrayList<IFaceIterable> listed = new ArrayList<IFaceIterable>();
	/**
	 * The open facility frame, or null. Its rows' controllers hold the model they were built with,
	 * so createControllers disposes it when a model is bound.
	 */
	JFrame frameIterateFacility = null;

	/** Creates new form SELVINIAViewIterations */
	public SELVINIAViewIterations(SELVINIAView parent) {
		// Must be set before initComponents, which takes jLabelTotalIterations from parent.
		this.parent = parent;
		initComponents();
		// Rebuilds listed each time the tab is shown, so changes made while it was hidden appear.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				refresh();
			}
		});
		// With no model, the instanceof test is false and navModel is null, so every button starts
		// disabled.
		enableButtons();
	}

	/** Shows the iterators of parent.navModel in the list (its iterators made before it was shown join it). */
	public void createControllers() {
		NPPM m = parent.navModel;
		// Iterating over a copy keeps the loop independent of anything activate does to the
		// deferred list. An iterator the model already holds is skipped, so it is never activated
		// twice.
		for (IFaceIterable it : new ArrayList<IFaceIterable>(parent.getDeferredIterators())) {
			if (it.isActive() && !m.getIterables().contains(it)) {
				it.activate(m);
			}
		}
		// Deferred iterators that are not active are dropped here without being activated.
		parent.getDeferredIterators().clear();
		// Both setup frames are closed because their rows and controllers were bound to the
		// previous model.
		for (JFrame f : new JFrame[] { frameIterateFacility, parent.frameIterateDU }) {
			if (f != null) {
				f.dispose();
			}
		}
		frameIterateFacility = null;
		parent.frameIterateDU = null;
		// The list is bound first, then listed is rebuilt and the buttons are re-enabled for the
		// new model.
		m.getIterables().setField(jListIterations);
		refresh();
		enableButtons();
	}

	/** Shows the model's iterators and their total again. */
	public void refresh() {
		// Cleared before the null check, so with no model listed is empty and deactivation finds
		// nothing to index.
		listed.clear();
		if (parent.navModel == null) {
			return;
		}
		for (int i = 0; i < parent.navModel.getIterables().size(); i++) {
			IFaceIterable it = parent.navModel.getIterables().get(i);
			// Iterators whose total is exactly 1 are left out. jButtonDeactivateActionPerformed
			// maps list indices through listed, so this filter and order decide which iterator a
			// selected row means.
			if (it.isActive() && it.getTotalIterations() != 1) {
				listed.add(it);
			}
		}
		parent.navModel.getIterables().updateTextField();
	}

	void enableButtons() {
		// The three setup and analysis buttons are enabled only for this model type.
		// getAntennaArray casts its facility info, and would fail for other models.
		boolean ils = parent.navModel instanceof NPPMLocalizerOrGlidelsope;
		jButtonFacility.setEnabled(ils);
		jButtonArrayElements.setEnabled(ils);
		jButtonOpenAnalysis.setEnabled(ils);
		// Runs on every list selection change, so the button follows the selection.
		jButtonDeactivate.setEnabled(parent.navModel != null && jListIterations.getSelectedIndex() >= 0);
	}

	/**
	 * Precondition: the model's facility info is an FILocalizerOrGlideslope. Otherwise the cast
	 * throws ClassCastException.
	 */
	private AntennaArray getAntennaArray() {
		return ((FILocalizerOrGlideslope) parent.navModel.getFacilityInfo()).getAntennaArray();
	}

	/** The model's iterator of the given class, or null. */
	private IFaceIterable findIterator(Class<?> c) {
		for (int i = 0; i < parent.navModel.getIterables().size(); i++) {
			if (c.isInstance(parent.navModel.getIterables().get(i))) {
				return parent.navModel.getIterables().get(i);
			}
		}
		return null;
	}

	/** A row of start, stop and increment fields bound to the iterator with the CLFISSI controllers, and its check box. */
	private class IteratorRow {
		JLabel label;
		/**
		 * Index 0 is start, 1 is stop and 2 is increment, in both fields and ctrls.
		 */
		JTextField[] fields = new JTextField[3];
		CTRL[] ctrls = new CTRL[3];
		JCheckBox iterate = new JCheckBox();
		IteratorStartStopInc it;

		/**
		 * The controllers take a list, so the single iterator is wrapped in l.
		 */
		IteratorRow(String text, IteratorStartStopInc it) {
			this.it = it;
			label = new JLabel(text);
			ArrayList<IteratorStartStopInc> l = new ArrayList<IteratorStartStopInc>();
			l.add(it);
			double[] values = { it.getStart(), it.getStop(), it.getInc() };
			for (int i = 0; i < 3; i++) {
				fields[i] = new JTextField(8);
				// The name is the label text plus the index, e.g. "Main Height (ft)0".
				fields[i].setName(text + i);
				NAVAIDNumericInputVerifier v = new NAVAIDNumericInputVerifier(fields[i]);
				fields[i].setInputVerifier(v);
				// Seeding the verifier's last valid value and restoring it makes each field open
				// with the iterator's current value.
				v.setLastValidValue(values[i]);
				v.restoreInputToLastValidValue();
			}
			// Each controller receives the model that is current when the row is built.
			ctrls[0] = new CLFISSIMin(fields[0], parent.navModel, l);
			ctrls[1] = new CLFISSIMax(fields[1], parent.navModel, l);
			ctrls[2] = new CLFISSIInc(fields[2], parent.navModel, l);
			for (int i = 0; i < 3; i++) {
				// Pressing Enter in a field fires its controller.
				fields[i].addActionListener(ctrls[i]);
			}
			// A new iterator the model does not hold starts unticked.
			iterate.setSelected(it.isActive() && parent.navModel.getIterables().contains(it));
		}

		/** Takes the fields (a start above the stop is swapped, the increment made positive); (de)activates the iterator. */
		void apply() {
			for (int i = 0; i < 3; i++) {
				// Verifies any typed text that has not been committed, since OK can be clicked
				// without leaving the field. Then the controller writes the field into the
				// iterator. This must run before the swap below.
				fields[i].getInputVerifier().shouldYieldFocus(fields[i]);
				ctrls[i].syncGUItoDataStruct();
			}
			// Example: start 10 and stop 2 become start 2 and stop 10.
			if (it.getStart() > it.getStop()) {
				double t = it.getStart();
				it.setStart(it.getStop());
				it.setStop(t);
			}
			// Example: an increment of -0.5 becomes 0.5.
			it.setInc(Math.abs(it.getInc()));
			// A ticked row is still deactivated if its increment is 0 or its total is not above 1.
			if (iterate.isSelected() && it.getInc() > 0 && it.getTotalIterations() > 1) {
				it.activate(parent.navModel);
			} else {
				it.deactivate(parent.navModel);
			}
		}
	}

	/** A frame with a grid of iterator rows under the given head line, and an OK button that applies them. */
	private JFrame createIteratorFrame(String title, JComponent head, final ArrayList<IteratorRow> rows, final Runnable afterApply) {
		ResourceMap resourceMap = Application.getInstance(SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewIterations.class);
		final JFrame f = new JFrame(title);
		JPanel p = new JPanel();
		GroupLayout layout = new GroupLayout(p);
		p.setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		// heads[0] is blank because it sits over the label column.
		JLabel[] heads = { new JLabel(), new JLabel(resourceMap.getString("jLabelStart.text")), new JLabel(resourceMap.getString("jLabelStop.text")),
				new JLabel(resourceMap.getString("jLabelInc.text")), new JLabel(resourceMap.getString("jLabelIterate.text")) };
		JButton ok = new JButton(resourceMap.getString("jButtonOK.text"));
		ok.setName("jButtonOK");
		// Rows are applied first, so afterApply sees each iterator's new activation state. The
		// list and virtual world are updated before the frame closes.
		ok.addActionListener(evt -> {
			for (IteratorRow r : rows) {
				r.apply();
			}
			if (afterApply != null) {
				afterApply.run();
			}
			refresh();
			parent.sendIterationPositionsToVirtualWorld();
			f.dispose();
		});
		// Five columns: label, start, stop, increment, and the check box, which is centred.
		GroupLayout.ParallelGroup[] cols = new GroupLayout.ParallelGroup[5];
		for (int c = 0; c < 5; c++) {
			cols[c] = layout.createParallelGroup(c == 4 ? GroupLayout.Alignment.CENTER : GroupLayout.Alignment.LEADING).addComponent(heads[c]);
		}
		// Vertically the layout holds the head, then the header row, then one baseline-aligned row
		// per iterator, with OK added last.
		GroupLayout.SequentialGroup vertical = layout.createSequentialGroup().addComponent(head)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(heads[0]).addComponent(heads[1]).addComponent(heads[2]).addComponent(heads[3]).addComponent(heads[4]));
		for (IteratorRow r : rows) {
			cols[0].addComponent(r.label);
			for (int c = 0; c < 3; c++) {
				cols[c + 1].addComponent(r.fields[c]);
			}
			cols[4].addComponent(r.iterate);
			vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(r.label).addComponent(r.fields[0]).addComponent(r.fields[1]).addComponent(r.fields[2]).addComponent(r.iterate));
		}
		GroupLayout.SequentialGroup grid = layout.createSequentialGroup();
		for (GroupLayout.ParallelGroup c : cols) {
			grid.addGroup(c);
		}
		// The head and the grid share the width, and OK sits at the right.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(head).addGroup(grid).addComponent(ok, GroupLayout.Alignment.TRAILING));
		layout.setVerticalGroup(vertical.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(ok));
		// Closing the frame with its window button skips apply.
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		f.getContentPane().add(p);
		f.pack();
		f.setLocationRelativeTo(this);
		return f;
	}

	/** Opens the frame that iterates the course array's placement: setback, offset, height, array and antenna rotation. */
	private void jButtonFacilityActionPerformed(java.awt.event.ActionEvent evt) {
		// Only one facility frame is kept open at a time.
		if (frameIterateFacility != null) {
			frameIterateFacility.dispose();
		}
		AntennaArray aa = getAntennaArray();
		ArrayList<IteratorRow> rows = new ArrayList<IteratorRow>();
		IFaceIterable it;
		// Each row reuses the model's iterator of that class, so its current range shows.
		// Otherwise it builds a new one on the same array with start 0, stop 0 and increment 1.
		rows.add(new IteratorRow("Antenna Setback (ft)", (it = findIterator(IteratorAntSetback.class)) != null ? (IteratorStartStopInc) it : new IteratorAntSetback(aa, 0, 0, 1)));
		rows.add(new IteratorRow("Main Offset (ft)", (it = findIterator(iteratorMainOffset.class)) != null ? (IteratorStartStopInc) it : new iteratorMainOffset(aa, 0, 0, 1)));
		rows.add(new IteratorRow("Main Height (ft)", (it = findIterator(iteratorMainHeight.class)) != null ? (IteratorStartStopInc) it : new iteratorMainHeight(aa, 0, 0, 1)));
		rows.add(new IteratorRow("Array Rotation (deg)", (it = findIterator(iteratorArrayRotation.class)) != null ? (IteratorStartStopInc) it : new iteratorArrayRotation(aa, 0, 0, 1)));
		rows.add(new IteratorRow("Antenna Rotation (deg)", (it = findIterator(iteratorAntennaRotation.class)) != null ? (IteratorStartStopInc) it : new iteratorAntennaRotation(aa, 0, 0, 1)));
		// The frame title is the button text without "...".
		frameIterateFacility = createIteratorFrame(jButtonFacility.getText().replace("...", ""),
				new JLabel("Offsets from the course array's placement, one run per combination:"), rows, null);
		frameIterateFacility.setVisible(true);
	}

	/**
	 * Opens the frame that iterates the amplitude, phase and X position of the chosen course array elements, one
	 * element at a time (the array's group iterators and their proxies).
	 */
	private void jButtonArrayElementsActionPerformed(java.awt.event.ActionEvent evt) {
		// The frame is stored on parent so createControllers can dispose it.
		if (parent.frameIterateDU != null) {
			parent.frameIterateDU.dispose();
		}
		final AntennaArray aa = getAntennaArray();
		// All six group and proxy iterators are created together, but only groupAmplitude is
		// tested for null.
		if (aa.groupAmplitude == null) {
			aa.groupAmplitude = new IteratorAEEGroupAmplitude(null);
			aa.groupAmplitudeProxy = new IteratorAEEGroupAmplitudeProxy(null);
			aa.groupPhase = new IteratorAEEGroupPhase(null);
			aa.groupPhaseProxy = new IteratorAEEGroupPhaseProxy(null);
			aa.groupPosition = new IteratorAEEGroupPosition(null);
			aa.groupPositionProxy = new IteratorAEEGroupPositionProxy(null);
		}
		// In each pair, [0] is the group and [1] is its proxy. The pairs run amplitude, phase,
		// position, matching labels.
		final IFaceIterable[][] pairs = { { aa.groupAmplitude, aa.groupAmplitudeProxy }, { aa.groupPhase, aa.groupPhaseProxy }, { aa.groupPosition, aa.groupPositionProxy } };
		final ArrayList<AEEntry> entries = aa.getAADataCourse().getArrayEntries();
		final JList elements = new JList();
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Integer> selected = new ArrayList<Integer>();
		for (int i = 0; i < entries.size(); i++) {
			// The name joins the entry's position and side.
			names.add(entries.get(i).getEntryPosition() + entries.get(i).getEntrySide());
			for (IFaceIterable[] p : pairs) {
				// An element in any of the three groups is preselected. The contains test keeps an
				// element found in several groups to one index, so indices stay ascending.
				if (p[0].getGroup().contains(entries.get(i)) && !selected.contains(i)) {
					selected.add(i);
				}
			}
		}
		elements.setListData(names.toArray());
		elements.setName("jListElements");
		// Clamped from 1 to 8 rows: 12 elements show 8, and none shows 1.
		elements.setVisibleRowCount(Math.min(8, Math.max(1, names.size())));
		int[] sel = new int[selected.size()];
		for (int i = 0; i < sel.length; i++) {
			sel[i] = selected.get(i);
		}
		elements.setSelectedIndices(sel);
		final ArrayList<IteratorRow> rows = new ArrayList<IteratorRow>();
		String[] labels = { "Amplitude (change)", "Phase (deg)", "X Position (ft)" };
		// Each proxy is rebound to its group before its row reads its values. The rows hold the
		// proxies, so each check box ticks a proxy.
		for (int k = 0; k < 3; k++) {
			((IteratorSSIGroupProxy) pairs[k][1]).setGroup((IterableGroupOneAtATime) pairs[k][0]);
			rows.add(new IteratorRow(labels[k], (IteratorStartStopInc) pairs[k][1]));
		}
		JPanel head = new JPanel();
		GroupLayout layout = new GroupLayout(head);
		head.setLayout(layout);
		JLabel text = new JLabel("Course array elements to vary, one at a time:");
		JScrollPane scroll = new JScrollPane(elements);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(text).addComponent(scroll));
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(text).addPreferredGap(ComponentPlacement.RELATED).addComponent(scroll));
		// the proxy varies the group's current element: both run, or neither
		parent.frameIterateDU = createIteratorFrame(jButtonArrayElements.getText().replace("...", ""), head, rows, () -> {
			// Each group's contents are replaced by the selected entries. A group runs only if its
			// proxy is in the model and the selection is not empty. Example: phase is ticked but
			// no element is selected, so the phase proxy activated by apply is deactivated again
			// along with its group.
			for (int k = 0; k < 3; k++) {
				IFaceIterable group = pairs[k][0];
				group.getGroup().clear();
				for (int i : elements.getSelectedIndices()) {
					group.getGroup().add(entries.get(i));
				}
				if (parent.navModel.getIterables().contains(pairs[k][1]) && !group.getGroup().isEmpty()) {
					group.activate(parent.navModel);
				} else {
					group.deactivate(parent.navModel);
					pairs[k][1].deactivate(parent.navModel);
				}
			}
		});
		parent.frameIterateDU.setVisible(true);
	}

	/** Opens the plot of an iteration analysis saved as a .cas. */
	private void jButtonOpenAnalysisActionPerformed(java.awt.event.ActionEvent evt) {
		// The chooser is shared with parent, so its filters are reset to leave only the .cas
		// filter.
		JFileChooser chooser = parent.getFileChooser();
		chooser.resetChoosableFileFilters();
		chooser.setFileFilter(new FileFilterCAS());
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			IterationFileViewer.plotCASFile(chooser.getSelectedFile().getPath(), parent.navModel);
		}
	}

	/** Takes the selected iterators out of the run. */
	private void jButtonDeactivateActionPerformed(java.awt.event.ActionEvent evt) {
		int[] rows = jListIterations.getSelectedIndices();
		if (rows.length == 0) {
			JOptionPane.showMessageDialog(this, "Select the iterators to deactivate in the list.");
			return;
		}
		// Iterators are resolved from listed before any deactivation changes the model.
		ArrayList<IFaceIterable> its = new ArrayList<IFaceIterable>();
		for (int r : rows) {
			// A selected index past the end of listed is ignored instead of throwing.
			if (r < listed.size()) {
				its.add(listed.get(r));
			}
		}
		for (IFaceIterable it : its) {
			it.deactivate(parent.navModel);
			// a proxy's group goes with it
			if (it instanceof IteratorSSIGroupProxy) {
				// Any model iterator among the proxy's prerequisites is deactivated. The i--
				// re-examines the same index, which holds the next iterator if deactivation
				// removed the entry.
				for (int i = 0; i < parent.navModel.getIterables().size(); i++) {
					if (it.getPrerequisites().contains(parent.navModel.getIterables().get(i))) {
						parent.navModel.getIterables().get(i--).deactivate(parent.navModel);
					}
				}
			}
		}
		// The refresh and the virtual-world update mirror what the frames' OK button does.
		refresh();
		parent.sendIterationPositionsToVirtualWorld();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jLabelIterators = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		jListIterations = new javax.swing.JList();
		// This is the parent's label, not a new one, so the total is shown in the parent's
		// component.
		jLabelTotalIterations = parent.jLabelTotalIterations;
		jButtonFacility = new javax.swing.JButton();
		jButtonArrayElements = new javax.swing.JButton();
		jButtonDeactivate = new javax.swing.JButton();
		jButtonOpenAnalysis = new javax.swing.JButton();

		ResourceMap resourceMap = Application.getInstance(SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewIterations.class);
		setName("Form"); // NOI18N

		jLabelIterators.setText(resourceMap.getString("jLabelIterators.text")); // NOI18N
		jLabelIterators.setName("jLabelIterators"); // NOI18N

		jScrollPane1.setName("jScrollPane1"); // NOI18N

		jListIterations.setName("jListIterations"); // NOI18N
		jListIterations.setToolTipText(resourceMap.getString("jListIterations.toolTipText")); // NOI18N
		jListIterations.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
				enableButtons();
			}
		});
		jScrollPane1.setViewportView(jListIterations);

		jLabelTotalIterations.setName("jLabelTotalIterations"); // NOI18N

		jButtonFacility.setText(resourceMap.getString("jButtonFacility.text")); // NOI18N
		jButtonFacility.setToolTipText(resourceMap.getString("jButtonFacility.toolTipText")); // NOI18N
		jButtonFacility.setName("jButtonFacility"); // NOI18N
		jButtonFacility.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonFacilityActionPerformed(evt);
			}
		});

		jButtonArrayElements.setText(resourceMap.getString("jButtonArrayElements.text")); // NOI18N
		jButtonArrayElements.setToolTipText(resourceMap.getString("jButtonArrayElements.toolTipText")); // NOI18N
		jButtonArrayElements.setName("jButtonArrayElements"); // NOI18N
		jButtonArrayElements.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonArrayElementsActionPerformed(evt);
			}
		});

		jButtonDeactivate.setText(resourceMap.getString("jButtonDeactivate.text")); // NOI18N
		jButtonDeactivate.setToolTipText(resourceMap.getString("jButtonDeactivate.toolTipText")); // NOI18N
		jButtonDeactivate.setName("jButtonDeactivate"); // NOI18N
		jButtonDeactivate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonDeactivateActionPerformed(evt);
			}
		});

		jButtonOpenAnalysis.setText(resourceMap.getString("jButtonOpenAnalysis.text")); // NOI18N
		jButtonOpenAnalysis.setToolTipText(resourceMap.getString("jButtonOpenAnalysis.toolTipText")); // NOI18N
		jButtonOpenAnalysis.setName("jButtonOpenAnalysis"); // NOI18N
		jButtonOpenAnalysis.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonOpenAnalysisActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally the list stretches, the total sits at the right, and Deactivate is pushed
		// to the right of the other buttons.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jLabelIterators)
						.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jLabelTotalIterations))
					.addGroup(layout.createSequentialGroup()
						.addComponent(jButtonFacility)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jButtonArrayElements)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jButtonOpenAnalysis)
						.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jButtonDeactivate)))
				.addContainerGap())
		);
		// Vertically the list takes the extra height, starting at a preferred 300.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelIterators)
					.addComponent(jLabelTotalIterations))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jButtonFacility)
					.addComponent(jButtonArrayElements)
					.addComponent(jButtonOpenAnalysis)
					.addComponent(jButtonDeactivate))
				.addContainerGap())
		);
	}// </editor-fold>//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton jButtonArrayElements;
	private javax.swing.JButton jButtonDeactivate;
	private javax.swing.JButton jButtonFacility;
	private javax.swing.JButton jButtonOpenAnalysis;
	private javax.swing.JLabel jLabelIterators;
	private javax.swing.JLabel jLabelTotalIterations;
	/**
	 * Package-visible; createControllers binds it to the model's iterables.
	 */
	javax.swing.JList jListIterations;
	private javax.swing.JScrollPane jScrollPane1;
	// End of variables declaration//GEN-END:variables
}
