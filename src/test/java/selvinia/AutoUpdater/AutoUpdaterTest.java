/*
 * Checks AutoUpdater.downloadAndBootstrapUpdate against a temporary folder given as a file: URL. A
 * file that exists is copied byte for byte to ./updates/dl/ with a .apply marker beside it. A
 * missing name returns false and leaves no marker.
 */
package selvinia.AutoUpdater;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class AutoUpdaterTest {

	@Test
	public void anUpdateInALocalFolderIsDownloadedAndMarkedAndAMissingOneIsNot() throws Exception {
		File server = Files.createTempDirectory("updateserver").toFile();
		// System.nanoTime makes the name unique, so a file left from an earlier run cannot pass
		// the checks.
		String name = "AutoUpdaterTest" + System.nanoTime() + ".zip";
		byte[] content = new byte[200000];
		new java.util.Random(1).nextBytes(content);
		Files.write(new File(server, name).toPath(), content);
		File got = new File("./updates/dl/" + name);
		File mark = new File(got.getPath() + ".apply");
		try {
			assertTrue(new AutoUpdater(null).downloadAndBootstrapUpdate(server.toURI().toString(), name, null));
			assertArrayEquals(content, Files.readAllBytes(got.toPath()));
			assertTrue(mark.exists());

			assertFalse(new AutoUpdater(null).downloadAndBootstrapUpdate(server.toURI().toString(), "missing" + name, null));
			assertFalse(new File("./updates/dl/missing" + name + ".apply").exists());
		} finally {
			got.delete();
			mark.delete();
			new File("./updates/dl").delete();
			new File("./updates").delete();
		}
	}
}
