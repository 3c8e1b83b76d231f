/*
 * SELVINIAApp.java
 */
package selvinia;

import java.util.prefs.Preferences;
import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

import selvinia.GUI.LicenseWindow;
import selvinia.SELVINIAConst.OUNPPMAuthenticationClient;

/**
 * The main class of the application.
 */
public class SELVINIAApp extends SingleFrameApplication {

	static SELVINIAView view = null;

	/**
	 * At startup create and show the main frame of the application.
	 */
	@Override
	protected void startup() {
		show(new SELVINIAView(this));

		//The EULA is shown until this version has been accepted.
		Preferences prefs = Preferences.userRoot().node(view.getClass().getName());
		if (!Version.getVersion().toString().equals(prefs.get("acceptedVersion", null))) {
			new LicenseWindow(view.getFrame()).setVisible(true);
		}
		OUNPPMAuthenticationClient.startAsyncAuthentication(view);
	}

	/**
	 * This method is to initialize the specified window by injecting resources.
	 * Windows shown in our application come fully initialized from the GUI
	 * builder, so this additional configuration is not needed.
	 */
	@Override
	protected void configureWindow(java.awt.Window root) {
	}

	/**
	 * A convenient static getter for the application instance.
	 * @return the instance of SELVINIAApp
	 */
	public static SELVINIAApp getApplication() {
		return Application.getInstance(SELVINIAApp.class);
	}

	/**
	 * The main window, or null before it exists.
	 */
	public static SELVINIAView getSELVINIAView() {
		return view;
	}

	/**
	 * Main method launching the application.
	 */
	public static void main(String[] args) {
		launch(SELVINIAApp.class, args);
	}
}
