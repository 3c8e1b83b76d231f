package selvinia;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings, read from OUNPPMSettings.properties in the working
 * directory (the project root), which ships with the program. A missing file
 * or key keeps the default.
 */
public class OUNPPMPersistantSettings {

	public static final String SETTINGS_FILE = "./OUNPPMSettings.properties";

	protected String OUNPPM_UPDATE_SERVER_URL = "file:./update/";
	protected String STEAMIE_HOST = "localhost";
	protected int STEAMIE_PORT = 12683;

	public OUNPPMPersistantSettings() {
	}

	public void loadFromFile() {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(SETTINGS_FILE)) {
			p.load(in);
		} catch (Exception e) {
			System.out.println("OUNPPMPersistantSettings: could not read '" + SETTINGS_FILE + "', using the defaults...");
			return;
		}
		OUNPPM_UPDATE_SERVER_URL = p.getProperty("OUNPPM_UPDATE_SERVER_URL", OUNPPM_UPDATE_SERVER_URL).trim();
		STEAMIE_HOST = p.getProperty("STEAMIE_HOST", STEAMIE_HOST).trim();
		try {
			STEAMIE_PORT = Integer.parseInt(p.getProperty("STEAMIE_PORT", Integer.toString(STEAMIE_PORT)).trim());
		} catch (NumberFormatException e) {
			System.out.println("OUNPPMPersistantSettings: STEAMIE_PORT is not a number, using " + STEAMIE_PORT);
		}
	}

	/** Where updates are downloaded from; ends with '/' (a file: URL names a local folder). */
	public String getOUNPPM_UPDATE_SERVER_URL() {
		return OUNPPM_UPDATE_SERVER_URL;
	}

	/** Host of the STEAMiE virtual world that scatterer messages go to. */
	public String getSTEAMIE_HOST() {
		return STEAMIE_HOST;
	}

	public int getSTEAMIE_PORT() {
		return STEAMIE_PORT;
	}
}
