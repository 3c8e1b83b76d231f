package selvinia;

import java.awt.EventQueue;
import org.jdesktop.application.Application;

/** Builds and shows the main window the way the start does, behind the licence check. */
public class ViewFixture {

	public static SELVINIAView view() throws Exception {
		// The view is built once per JVM on the EDT, and later calls reuse it. Tests therefore
		// share one window and start with newModel.
		if (SELVINIAApp.getSELVINIAView() == null) {
			EventQueue.invokeAndWait(() -> {
				SELVINIAApp app = Application.getInstance(SELVINIAApp.class);
				app.show(new SELVINIAView(app));
			});
		}
		return SELVINIAApp.getSELVINIAView();
	}

	public static void onEDT(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}
}
