package selvinia;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The program's version (from the jar manifest, else the one below) and the
 * time its classes were compiled.
 */
public class Version {

	public static final String VERSION = "1.0";

	public static String getVersion() {
		String v = Version.class.getPackage() == null ? null : Version.class.getPackage().getImplementationVersion();
		return v != null ? v : VERSION;
	}

	/** When this class was compiled (the class file's time), or "unknown". */
	public static String getCompileTime() {
		try {
			URL u = Version.class.getResource("Version.class");
			long t = u.openConnection().getLastModified();
			if (t > 0)
				return new SimpleDateFormat("yyyy.MMM.dd HH:mm:ss zzz", Locale.US).format(new Date(t));
		} catch (Exception e) {
		}
		return "unknown";
	}

	/** One line naming the program, its version and compile time. */
	public static String getFileVersionInfo() {
		return "SELVINIA " + getVersion() + " (compiled " + getCompileTime() + ")";
	}
}
