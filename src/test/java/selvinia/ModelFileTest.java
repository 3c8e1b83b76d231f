/*
 * Checks that saving and opening a model file round-trips each model kind, comparing class and ILS
 * calculation text, and that a file of no known kind is refused.
 */
package selvinia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

import selvinia.DataStructures.NPPM;

public class ModelFileTest {

	@Test
	public void aNewModelOfEachKindSavedAndOpenedAgainGivesTheSameModel() throws Exception {
		SELVINIAView view = ViewFixture.view();
		for (String kind : new String[] { "localizer", "glideslope", "vor", "dme" }) {
			ViewFixture.onEDT(() -> view.newModel(kind));
			// The text is taken before saving so it can be compared with the reopened model once
			// setNavModel has shown it.
			String text = view.navModel.toStringILSCalc();
			File f = File.createTempFile(kind, ".dat");
			f.deleteOnExit();
			assertTrue(view.saveModelToFile(f.getPath()));

			NPPM opened = view.loadModelFromFile(f.getPath());
			assertEquals(view.navModel.getClass(), opened.getClass());
			ViewFixture.onEDT(() -> view.setNavModel(opened));
			assertEquals(kind, text, view.navModel.toStringILSCalc());
		}
	}

	@Test
	public void aFileOfNoKnownKindIsRefusedAndTheModelStays() throws Exception {
		SELVINIAView view = ViewFixture.view();
		ViewFixture.onEDT(() -> view.newModel("localizer"));
		NPPM before = view.navModel;
		File f = File.createTempFile("notes", ".dat");
		f.deleteOnExit();
		Files.write(f.toPath(), "just some notes\n".getBytes());
		// An unreadable file gives null, and the view's model object stays the same.
		assertNull(view.loadModelFromFile(f.getPath()));
		assertSame(before, view.navModel);
	}
}
