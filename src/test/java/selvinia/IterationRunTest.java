/*
 * Exercises model iteration end to end. A helper builds a localizer whose one plate group steps
 * its X offset. The tests run those iterations through the view's result window, save and reopen
 * the iterators, and check the increment fields of the group iteration window. They also nest an
 * element-group phase iterator inside a facility iterator and step a group height iterator by
 * hand. Setup that touches the view runs on the event dispatch thread through ViewFixture.onEDT,
 * and each test takes its view from ViewFixture.view().
 */
package selvinia;

import static org.junit.Assert.*;

import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Test;

import GUI.NAVAIDInputVerifier;
import Geom.Vec3;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AntennaArray;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.IteratorStartStopInc;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPhase;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPhaseProxy;
import selvinia.Iterators.facilityIterators.IteratorAntSetback;
import selvinia.Iterators.scattererIterators.IteratorSGIX;
import selvinia.Iterators.scattererIterators.IteratorScattererGroupHeight;
import selvinia.Iterators.Widgets.FrameIteratorScattererXYZAngle;
import selvinia.Iterators.Widgets.IterationFileViewer;

public class IterationRunTest {

	/** A new localizer with one trace and one plate group at (-3000, 400) ft whose X iterates from -500 to 500 ft by 500. */
	static ScattererGroupInstanceILS localizerWithOneIteratedGroup(SELVINIAView view) throws Exception {
		// The new model is made on the event dispatch thread, and navModel is read only after that
		// call returns, so it holds the model just made.
		ViewFixture.onEDT(() -> view.newModel("localizer"));
		NPPM m = view.navModel;
		PreTraceLocalizerOrGlideslope t = new PreTraceLocalizerOrGlideslope();
		t.initializeToLocalizerDefaults((FILocalizer) m.getFacilityInfo());
		m.getTraces().add(t);
		ScattererGroupInstanceILS sgi = new ScattererGroupInstanceILS(ScattererGroupPlates.loadFromFileILSorVORorDMEtoILS("para/747.psc"));
		sgi.setOffsetFt(new Vec3(-3000, 400, 0));
		m.getScattererGroupInstances().add(sgi);
		sgi.activateIterators(m);
		// activateIterators is called once before the range is set and once after. The range of
		// -500 to 500 by 500 gives three X values, -500, 0 and 500, which the tests see as three
		// total iterations.
		sgi.getXIterator().setStart(-500);
		sgi.getXIterator().setStop(500);
		sgi.getXIterator().setInc(500);
		sgi.activateIterators(m);
		return sgi;
	}

	/**
	 * Searches the component tree depth first and returns the first JTable met, or null if the
	 * container holds none.
	 */
	static JTable table(Container c) {
		for (java.awt.Component x : c.getComponents()) {
			JTable t = x instanceof JTable ? (JTable) x : x instanceof Container ? table((Container) x) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	@Test
	public void iteratingOneGroupsXOverThreeValuesRunsThreeTimesWithDifferentResults() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ScattererGroupInstanceILS sgi = localizerWithOneIteratedGroup(view);
		NPPM m = view.navModel;
		// The three X values set by the helper give three total iterations.
		assertEquals(3, SELVINIAView.getTotalIterations(m));

		IterationFileViewer[] ifv = new IterationFileViewer[1];
		// The rows fill in after runIterations returns, so the loop below polls the table rather
		// than reading it at once.
		ViewFixture.onEDT(() -> ifv[0] = view.runIterations(m, false));
		JTable rows = table(ifv[0].getContentPane());
		long end = System.currentTimeMillis() + 60000;
		// Waits up to 60 s, in 200 ms steps, until three rows exist and the group's X is back at
		// its base of -3000. Both conditions matter because the last assertions read the restored
		// offset.
		while ((rows.getRowCount() < 3 || sgi.getOffsetFt().x != -3000) && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		// An empty task on the event thread lets table updates already queued finish before the
		// rows are read.
		ViewFixture.onEDT(() -> { });

		assertEquals(3, rows.getRowCount());
		HashSet<String> results = new HashSet<String>();
		for (int r = 0; r < 3; r++) {
			assertTrue(new File(view.datFilePath + "model" + r + ".dat").exists());
			// The last column holds the group's X for that run: the base -3000 plus -500, 0 and
			// 500, that is -3500, -3000 and -2500 for rows 0 to 2.
			assertEquals(-3500.0 + 500 * r, Double.parseDouble(rows.getValueAt(r, rows.getColumnCount() - 1).toString()), 1e-9);
			// Columns 2 to 4 of a row are joined into one key, so three distinct keys mean no two
			// positions gave the same results.
			results.add(rows.getValueAt(r, 2) + " " + rows.getValueAt(r, 3) + " " + rows.getValueAt(r, 4));
		}
		assertEquals("each position gives its own alignment and structure", 3, results.size());
		// the group is back where it was, and the results are filed under its three X values for the plots
		assertEquals(-3000.0, sgi.getOffsetFt().x, 1e-9);
		assertEquals(3, m.getIterables().getResults().singleMap.get(sgi.getXIterator()).size());
		ViewFixture.onEDT(() -> ifv[0].dispose());
	}

	/**
	 * Saves the helper's model to a temporary .dat file, then opens and shows it. The single
	 * iterable must come back active, be the same object as the group's X iterator and keep its
	 * range. The view's deferred iterator list must be empty and its label must show three
	 * iterations.
	 */
	@Test
	public void theIteratorsAreSavedWithTheModelAndComeBackWhenItIsOpened() throws Exception {
		SELVINIAView view = ViewFixture.view();
		localizerWithOneIteratedGroup(view);
		File f = File.createTempFile("iterated", ".dat");
		f.deleteOnExit();
		assertTrue(view.saveModelToFile(f.getPath()));

		NPPM opened = view.loadModelFromFile(f.getPath());
		ViewFixture.onEDT(() -> view.setNavModel(opened));
		assertEquals(1, opened.getIterables().size());
		IFaceIterable it = opened.getIterables().get(0);
		assertTrue(it instanceof IteratorSGIX && it.isActive());
		assertSame(it, opened.getScattererGroupInstances().get(0).getXIterator());
		assertEquals(-500.0, ((IteratorSGIX) it).getStart(), 1e-9);
		assertEquals(500.0, ((IteratorSGIX) it).getStop(), 1e-9);
		assertEquals(3, SELVINIAView.getTotalIterations(opened));
		assertTrue(view.getDeferredIterators().isEmpty());
		assertEquals("Total Iterations: 3", view.jLabelTotalIterations.getText());
	}

	/**
	 * For each of the four step fields, typing 0 must be refused: the verifier does not yield
	 * focus. After an Enter, both the verifier's last valid value and the group's matching
	 * iterator increment keep their earlier value.
	 */
	@Test
	public void theGroupIterationWindowRefusesAZeroIncrementAndKeepsTheGroupsSteps() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ScattererGroupInstanceILS sgi = localizerWithOneIteratedGroup(view);
		NPPM m = view.navModel;
		FrameIteratorScattererXYZAngle[] frame = new FrameIteratorScattererXYZAngle[1];
		ViewFixture.onEDT(() -> frame[0] = new FrameIteratorScattererXYZAngle(m));
		String[] fields = { "xInc", "yInc", "zInc", "thInc" };
		// Paired by index with fields: xInc with the X iterator, and so on, up to thInc with the
		// theta iterator.
		IteratorStartStopInc[] its = { sgi.getXIterator(), sgi.getYIterator(), sgi.getZIterator(), sgi.getThetaIterator() };
		for (int i = 0; i < fields.length; i++) {
			JTextField f = FlightProfileAndTracesTest.find(frame[0], fields[i]);
			NAVAIDInputVerifier v = (NAVAIDInputVerifier) f.getInputVerifier();
			double before = v.getLastValidValue();
			boolean[] yields = new boolean[1];
			ViewFixture.onEDT(() -> {
				// The text is set to 0 again before postActionEvent, so the action sees 0 whatever
				// shouldYieldFocus did to the field.
				f.setText("0");
				yields[0] = v.shouldYieldFocus(f);
				f.setText("0");
				f.postActionEvent();
			});
			assertFalse(fields[i], yields[0]);
			assertEquals(fields[i], before, v.getLastValidValue(), 1e-9);
			assertEquals(fields[i], before, its[i].getInc(), 1e-9);
		}
		ViewFixture.onEDT(() -> frame[0].dispose());
	}

	/**
	 * Builds a two-element phase group, drives it through a proxy stepping 1 to 2 by 1, and adds
	 * an antenna setback iterator. On each pass where the group's counter is 0, the first
	 * element's SBO phase must equal its original phase plus the proxy's current value.
	 */
	@Test
	public void anElementGroupInsideAFacilityIteratorStartsItsFirstElementAgainOnEachPass() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("localizer"));
		NPPM m = view.navModel;
		AntennaArray aa = ((FILocalizerOrGlideslope) m.getFacilityInfo()).getAntennaArray();
		// A copy of the first two course entries, so the group holds its own list while the entry
		// objects stay shared with the array.
		ArrayList<AEEntry> two = new ArrayList<AEEntry>(aa.getAADataCourse().getArrayEntries().subList(0, 2));
		double phase0 = two.get(0).getSBOPhase();
		IteratorAEEGroupPhase group = new IteratorAEEGroupPhase(two);
		IteratorAEEGroupPhaseProxy proxy = new IteratorAEEGroupPhaseProxy(group);
		proxy.setStart(1);
		proxy.setStop(2);
		proxy.setInc(1);
		proxy.activate(m);
		group.activate(m);
		new IteratorAntSetback(aa, 0, 1, 1).activate(m);

		int runs = 0;
		// Readies all iterables for the pass; the loop below ends when iterate() returns false.
		m.initializeIterablesForThisLoop();
		do {
			if (group.getCounter() == 0) {
				assertEquals("run " + runs, phase0 + (Double) proxy.getCurrentValue(), two.get(0).getSBOPhase(), 1e-9);
			}
		} while (++runs < 20 && m.iterate());
		// Puts the model back to its state before iterating. The run count, capped at 20 so that a
		// loop that never ends still stops, must equal the total iteration count.
		m.resyncIterablesWithOriginalState();
		assertEquals(SELVINIAView.getTotalIterations(m), runs);
	}

	/**
	 * Two copies of the plate group get plate heights 100 + j and 50 + j, and only group 1 is
	 * marked iterating.
	 */
	@Test
	public void theGroupHeightIteratorMovesOnlyTheIteratingGroupFromItsOwnHeights() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("localizer"));
		NPPM m = view.navModel;
		ArrayList<ScattererGroupInstanceILS> groups = new ArrayList<ScattererGroupInstanceILS>();
		for (int g = 0; g < 2; g++) {
			groups.add(new ScattererGroupInstanceILS(ScattererGroupPlates.loadFromFileILSorVORorDMEtoILS("para/747.psc")));
			m.getScattererGroupInstances().add(groups.get(g));
			for (int j = 0; j < groups.get(g).getScatGrp().getScattererCount(); j++) {
				((SCPlate) groups.get(g).getScatGrp().get(j)).setHeightFt(100 - 50 * g + j);
			}
		}
		groups.get(1).isIterating(true, null);
		// The range -2 to 2 by 2 gives the values -2, 0 and 2.
		IteratorScattererGroupHeight h = new IteratorScattererGroupHeight(-2, 2, 2, m);

		h.sync();
		assertFalse(h.isDefault());
		// steps counts the value set by sync plus each nextIteration that returns false. With
		// three values, the third call returns true, so steps ends at 3; the cap of 10 stops a
		// loop that never ends.
		int steps = 1;
		while (!h.nextIteration() && steps < 10) {
			steps++;
		}
		assertEquals(3, steps);
		// After the wrap the iterator stands on its first value, -2. Group 1's plate 0 is at 50 -
		// 2 = 48, while group 0 keeps 100, 101 and so on.
		for (int g = 0; g < 2; g++) {
			for (int j = 0; j < groups.get(g).getScatGrp().getScattererCount(); j++) {
				double shift = g == 1 ? -2 : 0;
				assertEquals("group " + g + " plate " + j, 100 - 50 * g + j + shift, ((SCPlate) groups.get(g).getScatGrp().get(j)).getHeightFt(), 1e-9);
			}
		}
		h.unsync();
	}
}
