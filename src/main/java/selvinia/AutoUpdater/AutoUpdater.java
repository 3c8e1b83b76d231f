/*
 * Downloads an update archive from a server into ./updates/dl/ and writes a ".apply" marker file
 * beside it. It can also unpack a patch archive with an external unzip program.
 * downloadAndBootstrapUpdate runs the steps in order: downloadFileViaWGET fetches the file on a
 * worker thread and waits for it, then markForExtractionAndInstall writes the marker. A false from
 * either step ends the chain with false. The optional manager supplies a progress bar that is
 * updated during the download.
 */
package selvinia.AutoUpdater;

import Base.NAVAIDUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JProgressBar;

import selvinia.AutoUpdateManager;
import selvinia.DataStructures.NPPMProcessExec;
import selvinia.OUNPPMPersistantSettings;
import selvinia.Version;
import selvinia.update.Update;

public class AutoUpdater {

	/**
	 * Supplies the progress bar during downloads; it may be null, as when started from main, and
	 * then no progress is shown.
	 */
	AutoUpdateManager parent;

	public AutoUpdater(AutoUpdateManager parent) {
		super();
		this.parent = parent;

	}

	public static Date checkForLatestVersion(String httpUrl) {

		return null;

	}


	/**
	 * The source URL is plain concatenation, so serverURL needs its own trailing separator: "S/"
	 * and "p.zip" give "S/p.zip", saved to "./updates/dl/p.zip".
	 */
	public boolean downloadAndBootstrapUpdate(String serverURL, String updateFileName, ArrayList<NPPMProcessExec> dlAndUpdateProcesses) {
		String url = serverURL + updateFileName;
		String saveTo = "./updates/dl/" + updateFileName;
		boolean dlSuccess = downloadFileViaWGET(url, saveTo, dlAndUpdateProcesses);

		if (dlSuccess) {
			System.out.println("Downloaded patch to '" + saveTo + "'...");
			if (markForExtractionAndInstall(saveTo, dlAndUpdateProcesses)) {
				// TODO: bootstrap process to extract and apply resulting patch
				
				
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}


	public static boolean markForExtractionAndInstall(String saveTo, ArrayList<NPPMProcessExec> dlAndUpdateProcesses) {

		// The marker path is the archive path plus ".apply", holding the text "1"; the write
		// result is passed straight back.
		if (NAVAIDUtil.writeASCIITextFile(saveTo + ".apply", "1")) {
			return true;
		} else {
			return false;
		}

	}


	/**
	 * Extract and apply the patch file
	 * @param patchFileName The path to the .zip file
	 */
	public static boolean extractAndBootstrapPatch(String patchFileName) {


		System.out.println("extractAndBootstrap '" + patchFileName + "'...");

		// -o overwrites existing files without prompting and -d .\ extracts into the working
		// directory.
		String[] s = {"\".\\updates\\unzip.exe", " -o " + patchFileName + " -d .\\"};
		NPPMProcessExec p = NPPMProcessExec.execute(s);
		System.out.println(p.toString());

		// Success is judged only by a zero exit value from the unzip process.
		if (p.getExitVal() == 0) {
			return true;
		} else {
			return false;
		}

	}


	/**
	 * Download a file either remotely or locally (FILE protocol).  Does not automatically load or launch
	 * the file.
	 */
	public boolean downloadFileViaWGET(String httpUrl, String filePathToSaveFile, ArrayList<NPPMProcessExec> dlAndApplyProcessResults) {

		filePathToSaveFile = filePathToSaveFile.replace('\\', '/');

		// the updater may run without a manager (e.g. from main), so there may be no progress bar
		JProgressBar progressBar = parent != null ? parent.progressBar : null;

		String path = httpUrl;

		String pathLocal = filePathToSaveFile;

		// A one-element array lets the anonymous Runnable hand its result back, since captured
		// locals must be effectively final.
		final boolean[] downloaded = { false };

		Thread outer = new Thread(new Runnable() {

			public void run() {
				try {
					Update u = new Update(new URL(path), pathLocal);

					// Polls until the Update reports 100 percent, pushing each reading to the bar
					// when there is one.
					while (u.getProgress() < 100f) {
						if (progressBar != null) {
							progressBar.setValue((int)u.getProgress());
							progressBar.setString(new Double(NAVAIDUtil.roundToXDecimalPoints(u.getProgress(), 2)).toString() + "%");
						}
					}
					// The result comes from isSuccessful, not from reaching 100; a malformed URL
					// leaves the flag false.
					downloaded[0] = u.isSuccessful();

				} catch (MalformedURLException ex) {
					ex.printStackTrace();
				}
			}});
		outer.start();

		try {
			// join makes this method block until the worker ends; an interrupt skips the list add
			// and returns whatever the flag holds.
			outer.join();
			if (dlAndApplyProcessResults != null) dlAndApplyProcessResults.add(null);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}

		System.out.println("AutoUpdater::downloadFileViaWGET(...) file download Complete...");
		return downloaded[0];

	}


	/**
	 * Runs one download-and-mark cycle against the server URL read from the persisted settings,
	 * with no manager and no process list.
	 */
	public static void main(String[] args) {

		System.out.println("Current version is: " + Version.getCompileTime() + "...\n");

		OUNPPMPersistantSettings p = new OUNPPMPersistantSettings();
		p.loadFromFile();

		AutoUpdater au = new AutoUpdater(null);

		au.downloadAndBootstrapUpdate(p.getOUNPPM_UPDATE_SERVER_URL(), "OUNPPM.svn1135x1138.2013.May.21.13.22.51.EDT.zip", null);

	}

}
