package selvinia;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import selvinia.AutoUpdater.AutoUpdater;

/**
 * A small window that downloads an update from the update server in the
 * settings and shows the download's progress.
 */
public class AutoUpdateManager extends JFrame {

	public JProgressBar progressBar = new JProgressBar(0, 100);
	protected JLabel status = new JLabel("Ready");

	public AutoUpdateManager() {
		super("SELVINIA Update");
		progressBar.setStringPainted(true);
		getContentPane().add(status, BorderLayout.NORTH);
		getContentPane().add(progressBar, BorderLayout.CENTER);
		setSize(400, 90);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Downloads the update file in the background and marks it for install. */
	public void downloadUpdate(final String updateFileName) {
		final OUNPPMPersistantSettings p = new OUNPPMPersistantSettings();
		p.loadFromFile();
		status.setText("Downloading " + p.getOUNPPM_UPDATE_SERVER_URL() + updateFileName + "...");
		new Thread(new Runnable() {
			public void run() {
				final boolean ok = new AutoUpdater(AutoUpdateManager.this).downloadAndBootstrapUpdate(p.getOUNPPM_UPDATE_SERVER_URL(), updateFileName, null);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						status.setText(ok ? "Update downloaded; it is installed at the next start." : "Update failed.");
						progressBar.setValue(100);
					}
				});
			}
		}).start();
	}
}
