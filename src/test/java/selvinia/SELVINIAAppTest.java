/*
 * Starts the whole application with no accepted licence version stored. The licence window must
 * show while the main frame stays hidden and disabled, and accepting must show the frame and store
 * the current version. findByName is also used by other tests.
 */
package selvinia;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.prefs.Preferences;
import javax.swing.JButton;
import javax.swing.JFrame;
import org.junit.Test;

import selvinia.GUI.LicenseWindow;

public class SELVINIAAppTest {

	@Test
	public void startShowsTheLicenceInFrontOfTheMainWindowUntilAccepted() throws Exception {
		Preferences prefs = Preferences.userRoot().node(SELVINIAView.class.getName());
		String before = prefs.get("acceptedVersion", null);
		// With the key removed the start finds no accepted version; the earlier value is put back
		// in the finally block.
		prefs.remove("acceptedVersion");
		try {
			SELVINIAApp.main(new String[0]);
			LicenseWindow eula = null;
			// Polls up to 200 times at 100 ms, about 20 s in all, for a visible licence window.
			for (int i = 0; i < 200 && eula == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows()) {
					if (w instanceof LicenseWindow && w.isVisible()) {
						eula = (LicenseWindow) w;
					}
				}
			}
			assertNotNull("the EULA is shown", eula);
			JFrame main = SELVINIAApp.getSELVINIAView().getFrame();
			assertFalse(main.isVisible());
			assertFalse(main.isEnabled());

			final JButton accept = (JButton) findByName(eula, "butAccept");
			ViewFixture.onEDT(() -> accept.doClick());
			assertTrue(main.isVisible());
			assertTrue(main.isEnabled());
			assertFalse(eula.isVisible());
			assertEquals(Version.getVersion().toString(), prefs.get("acceptedVersion", null));
		} finally {
			if (before == null) {
				prefs.remove("acceptedVersion");
			} else {
				prefs.put("acceptedVersion", before);
			}
		}
	}

	/**
	 * Searches depth first by component name and returns the first match, or null if none is
	 * found.
	 */
	static java.awt.Component findByName(java.awt.Container c, String name) {
		for (java.awt.Component k : c.getComponents()) {
			if (name.equals(k.getName())) {
				return k;
			}
			if (k instanceof java.awt.Container) {
				java.awt.Component f = findByName((java.awt.Container) k, name);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
