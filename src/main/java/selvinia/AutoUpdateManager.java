package selvinia;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * The window that shows an update's download progress: the AutoUpdater it is
 * given to writes its progress bar.
 */
public class AutoUpdateManager extends JFrame {

	public JProgressBar progressBar = new JProgressBar(0, 100);
}
