package selvinia.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a file (http:, https: or file: URL) to a local path in a thread of
 * its own. getProgress() goes from 0 to 100 (percent); it reaches 100 when the
 * download ends, also when it fails (then getError() tells why).
 */
public class Update implements Runnable {

	protected URL url;
	protected String localPath;
	protected volatile float progress = 0f;
	protected volatile String error = null;

	public Update(URL url, String localPath) {
		this.url = url;
		this.localPath = localPath;
		new Thread(this, "Update " + url).start();
	}

	@Override
	public void run() {
		try {
			URLConnection c = url.openConnection();
			long total = c.getContentLengthLong();
			File f = new File(localPath);
			if (f.getParentFile() != null)
				f.getParentFile().mkdirs();
			try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(f)) {
				byte[] buf = new byte[65536];
				long done = 0;
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
					done += n;
					if (total > 0)
						progress = Math.min(99.9f, 100f * done / total);
				}
			}
			System.out.println("Update: downloaded '" + url + "' to '" + localPath + "'");
		} catch (Exception e) {
			error = e.toString();
			System.out.println("Update: failed to download '" + url + "': " + e);
		}
		progress = 100f;
	}

	public float getProgress() {
		return progress;
	}

	public boolean isSuccessful() {
		return progress >= 100f && error == null;
	}
}
