/*
 * SELVINIAView.java
 */
package selvinia;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

import Base.NAVAIDUtil;
import Geom.Vec3;
import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.FacilityInfo.FacilityInfo;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AEPEntry;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAEDTableModel;
import selvinia.DataStructures.FacilityInfo.AntennaArray.JTablePerCellEditorAAED;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEPListModel;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.CLAEPAmplitudeNorm;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.ModelingParameters.MPLocalizerOrGlideslope;
import selvinia.GUI.Controllers.CLAAEDGsFreq;
import selvinia.GUI.Controllers.GlideSlopeCTRL.CLGSMainOffsetCOCL;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Scatterers.SCPlateVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupVORPlates;
import selvinia.DataStructures.Traces.PreTraceVOR;
import selvinia.DataStructures.Traces.TraceListModel;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsDME;
import selvinia.GUI.CTRL;
import selvinia.GUI.FileFilterDAT;
import selvinia.GUI.FileFilterGPH;
import selvinia.GUI.FileFilterPTS;
import selvinia.GUI.SELVINIADecibelInputVerifierIgnoresInfinity;
import selvinia.Iterators.IFaceIterable;
import selvinia.DataStructures.IterableContainer;
import selvinia.DataStructures.Traces.Results.IterationResultMaps;
import selvinia.Iterators.Widgets.IterationFileViewer;
import selvinia.Iterators.Widgets.IterationFileViewerVOR;
import selvinia.Iterators.Widgets.IterationProgressFrame;
import selvinia.Iterators.Widgets.Callbacks.DoubleCallback;
import selvinia.Iterators.Widgets.Callbacks.IFVCallback;
import selvinia.Iterators.Widgets.Callbacks.SingleCallback;
import selvinia.Iterators.Widgets.Callbacks.ZeroCallback;
import selvinia.Iterators.Widgets.Callbacks.VOR.DoubleVORCallback;
import selvinia.Iterators.Widgets.Callbacks.VOR.IFVCallbackVOR;
import selvinia.Iterators.Widgets.Callbacks.VOR.SingleVORCallback;
import selvinia.Iterators.Widgets.Callbacks.VOR.ZeroVORCallback;
import selvinia.SELVINIAConst.IFaceOUNPPMAuthenticationClientCallback;
import selvinia.SELVINIAConst.OUNPPMClientAuthenticationInfo;
import selvinia.ScattererSteamieInterface.STEAMiEClient;
import selvinia.ScattererSteamieInterface.ScattererGrouptoSTEAMiE;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.JCCBI.AirportSelviniaDataSheet;

/**
 * The application's main frame: the menus, the tabs that host the model's editors, and the run driver.
 */
public class SELVINIAView extends FrameView implements IFaceOUNPPMAuthenticationClientCallback {

	/**
	 * Stored in a model's map by its constant name and read back with valueOf (see
	 * fromStringILSCalc), so renaming a constant stops older model files from loading.
	 */
	public static enum VORFilter { FAA, NAVCANADA };

	/** A window hosting one of the array editors. */
	public static class EditorFrame<T extends JPanel> extends JFrame {
		/**
		 * Fixed for the frame's life; the view reaches each array editor's widgets through this
		 * field, never through the frame's content pane.
		 */
		private final T editor;

		public EditorFrame(String title, T editor) {
			super(title);
			this.editor = editor;
			getContentPane().add(editor);
			// The frame takes the editor's preferred size at construction; it is not shown here.
			pack();
		}

		public T getEditor() {
			return editor;
		}
	}

	/**
	 * The model being edited, or null until File > New or Open succeeds. Only setNavModel changes
	 * it, and most actions return early while it is null.
	 */
	public NPPM navModel = null;
	/**
	 * A public field that other parts of the program read and write.
	 */
	public AALocalizer AAEDLocalizerAA = null;
	/**
	 * The glideslope model's antenna array. createGlideslopeControllers sets it, and so does the
	 * array type choice. loadGDUFromFile, updateAAEDGUIToGlideslopeArray and
	 * updateAAEDNewGlideslopeArrayToGUI all work on it, so it must be set before any of them runs.
	 */
	public AAGlideslope AAEDGlideslopeAA = null;
	/**
	 * The element pattern entries behind the element editor's list. The list model is rebuilt from
	 * this list in the same order, so a list index is also an index here; the field controllers
	 * depend on that when they read AEPEntries at the list's selected index.
	 */
	public ArrayList<AEPEntry> AEPEntries = new ArrayList<AEPEntry>();
	/**
	 * True while setNavModel rebuilds the controllers. During that time onNPPMParameterModified
	 * returns at once, so no controller is asked to reread a model whose controllers are only
	 * partly made.
	 */
	public boolean bypassStateUpdateDuringLoading = false;
	public boolean iterateArrayYesToAll = false;
	/**
	 * These three flags, together with vorFilter and defaultReference0, travel with the model file
	 * through updateEnvMapPriorToSerializationViaToStringILSCalc and fromStringILSCalc.
	 */
	public boolean fixedPrecisionILS = false;
	public boolean fixedPrecisionVOR = false;
	public boolean flyRelativeToSelvinia = false;
	/**
	 * The Improved Doppler menu item's button model reads and writes this field directly. A value
	 * loaded from a model therefore shows in the menu without any separate sync step.
	 */
	public boolean improvedDoppler = false;
	public boolean useAxesPersistance = false;
	/**
	 * The folder that run files go into, relative to the working directory. It ends with a
	 * separator so a prefix can be appended directly, as in ./scratch/model.dat. runSimulation
	 * creates the folder when it is missing.
	 */
	public String datFilePath = "." + File.separator + "scratch" + File.separator;
	public VORFilter vorFilter = VORFilter.NAVCANADA;
	/**
	 * Both defaults hold until a loaded model's map supplies other values.
	 */
	public ZoneRangeCalculator.TolerenceBias defaultReference0 = ZoneRangeCalculator.TolerenceBias.FAA;
	public JFrame frameIterateDU = null;
	public JLabel jLabelTotalIterations = new JLabel("Total Iterations: 0");
	/**
	 * One chooser is shared by every file dialog. Each action resets its filters before showing
	 * it, so filters from an earlier dialog don't carry over; the last folder visited does carry
	 * over.
	 */
	public JFileChooser fileChooser = new JFileChooser(new File("."));
	/**
	 * The trace tab fills these three lists for the current model kind. detachControllers unbinds
	 * and clears all of them when the model changes.
	 */
	public ArrayList<CTRL> TraceMVCControllers = new ArrayList<CTRL>();
	public ArrayList<CTRL> VORTraceMVCControllers = new ArrayList<CTRL>();
	public ArrayList<CTRL> DMETraceMVCControllers = new ArrayList<CTRL>();
	/**
	 * These widgets are enabled and disabled as a group by the trace sync methods and by
	 * setTraceListJComponentsEnabledStatusTo.
	 */
	public ArrayList<JComponent> traceGUIJComponents = new ArrayList<JComponent>();
	public ArrayList<JComponent> VORtraceGUIJComponents = new ArrayList<JComponent>();
	public ArrayList<JComponent> DMEtraceGUIJComponents = new ArrayList<JComponent>();
	/**
	 * The three editor frames are made once in initComponents and outlive every model change; only
	 * their contents are refreshed.
	 */
	public EditorFrame<SELVINIAViewArrayEditorGlideslope> selviniaArrayEditorFrameGlideslope;
	public EditorFrame<SELVINIAViewArrayEditorLocalizer> selviniaArrayEditorFrameLocalizer;
	public EditorFrame<SELVINIAViewArrayEditorElementEditor> selviniaArrayEditorFrameElementEditor;
	/**
	 * Built in the constructor from the settings file's host and port. Both send methods below
	 * pass their messages through it.
	 */
	public STEAMiEClient ssc;

	/**
	 * The base name of run files. A single run writes model.dat, or model_2.dat for an array run
	 * with array type index 2. An iteration appends the step number: model0.dat, model1.dat, or
	 * model_2_0.dat for an array iteration.
	 */
	private String datFilePrefix = "model";
	/**
	 * Null for a new model, which makes Save ask for a name. Open and Save As set it.
	 */
	private File currentModelFile = null;
	/**
	 * The same list object is handed out every time, so callers of getDeferredIterators change it
	 * in place.
	 */
	private final ArrayList<IFaceIterable> deferredIterators = new ArrayList<IFaceIterable>();
	/**
	 * Every controller that registerController bound for the current model. The two resync methods
	 * walk this list, and detachControllers empties it on a model change.
	 */
	private final ArrayList<CTRL> activeControllers = new ArrayList<CTRL>();
	/**
	 * The element editor's field controllers. They are made once in initAEPListEditor and are left
	 * alone by detachControllers, so they persist from one model to the next.
	 */
	private final ArrayList<CTRL> aepControllers = new ArrayList<CTRL>();

	public SELVINIAView(SingleFrameApplication app) {
		super(app);
		// This is set before anything else in the constructor. Static getters such as
		// getUseAxesPersistance, and SELVINIAApp.startup right after construction, reach the view
		// through this field.
		SELVINIAApp.view = this;
		OUNPPMPersistantSettings settings = new OUNPPMPersistantSettings();
		// A missing or unreadable settings file leaves the defaults, localhost and port 12683, in
		// place for the STEAMiE client.
		settings.loadFromFile();
		ssc = new STEAMiEClient(settings.getSTEAMIE_HOST(), settings.getSTEAMIE_PORT());
		// Every tab, menu and status widget exists only after this call, so the frame title is set
		// afterwards.
		initComponents();
		getFrame().setTitle("SELVINIA " + Version.getVersion());
		// Closing the main window ends the whole JVM.
		getFrame().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	private void initComponents() {
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.setName("mainPanel"); // NOI18N
		jTabbedPane = new JTabbedPane();
		jTabbedPane.setName("jTabbedPane"); // NOI18N

		// The tabs are handed this view while it is still being built. localizerTab, for example,
		// is still null while these constructors run, so they cannot rely on fields assigned
		// later.
		traceTab = new SELVINIAViewTraces(this);
		glideslopeTab = new SELVINIAViewGlideslopeModel(this);
		selviniaArrayEditorFrameGlideslope = new EditorFrame<SELVINIAViewArrayEditorGlideslope>("Glideslope Array Editor", new SELVINIAViewArrayEditorGlideslope(this));
		selviniaArrayEditorFrameLocalizer = new EditorFrame<SELVINIAViewArrayEditorLocalizer>("Localizer Array Editor", new SELVINIAViewArrayEditorLocalizer(this));
		selviniaArrayEditorFrameElementEditor = new EditorFrame<SELVINIAViewArrayEditorElementEditor>("Element Pattern Editor", new SELVINIAViewArrayEditorElementEditor(this));

		// This must follow the element editor frame's creation above, because initAEPListEditor
		// reads that frame's editor.
		initAEPListEditor();
		localizerTab = new SELVINIAViewLocalizerModel(this);
		localizerTab.setName("localizerTab"); // NOI18N
		// The order of the tabs fixes their indices: Localizer is 0 and Glideslope is 1.
		// createGlideslopeControllers enables and selects index 1, so reordering these calls
		// breaks that method.
		jTabbedPane.addTab("Localizer", localizerTab);
		jTabbedPane.addTab("Glideslope", glideslopeTab);
		jTabbedPane.addTab("VOR", vorTab = new SELVINIAViewVOR(this));
		jTabbedPane.addTab("DME", dmeTab = new SELVINIAViewDME(this));
		jTabbedPane.addTab("Flight Profile", flightProfileTab = new SELVINIAViewFlightProfile(this));
		jTabbedPane.addTab("Traces", traceTab);
		jTabbedPane.addTab("Scatterers", scattererTab = new SELVINIAViewScatterers(this));
		jTabbedPane.addTab("Iterations", iterationsTab = new SELVINIAViewIterations(this));
		mainPanel.add(jTabbedPane, BorderLayout.CENTER);

		menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.setName("fileMenu"); // NOI18N
		// The kind strings must match newModel's tests; any string not recognised there creates a
		// DME model.
		addMenuItem(fileMenu, "New Localizer", evt -> newModel("localizer"));
		addMenuItem(fileMenu, "New Glideslope", evt -> newModel("glideslope"));
		addMenuItem(fileMenu, "New VOR", evt -> newModel("vor"));
		addMenuItem(fileMenu, "New DME", evt -> newModel("dme"));
		fileMenu.addSeparator();
		addMenuItem(fileMenu, "Open...", evt -> openModelActionPerformed());
		addMenuItem(fileMenu, "Save", evt -> saveModelActionPerformed(false));
		addMenuItem(fileMenu, "Save As...", evt -> saveModelActionPerformed(true));
		fileMenu.addSeparator();
		addMenuItem(fileMenu, "Open Results...", evt -> openResultsActionPerformed());
		addMenuItem(fileMenu, "Apply Airport Data Sheet...", evt -> applyAirportDataSheetActionPerformed());
		fileMenu.addSeparator();
		addMenuItem(fileMenu, "Exit", evt -> getApplication().exit());
		menuBar.add(fileMenu);
		JMenu runMenu = new JMenu("Run");
		runMenu.setName("runMenu"); // NOI18N
		// The Run menu always starts a plain run (arrayIteration false); the array-iteration form
		// of runSimulation is started by other callers.
		addMenuItem(runMenu, "Run", evt -> runSimulation(false));
		menuBar.add(runMenu);
		JMenu plotMenu = new JMenu("Options");
		plotMenu.setName("optionsMenu"); // NOI18N
		// These items keep their own state. The getHide… and getInvert… getters read it each time
		// a plot asks.
		plotMenu.add(jCheckBoxHideZones);
		plotMenu.add(jCheckBoxHideTolerences);
		plotMenu.add(jCheckBoxHideAnalysisBox);
		plotMenu.add(jCheckBoxInvertXAxes);
		plotMenu.add(jCheckBoxInvertYAxes);
		plotMenu.addSeparator();
		// isSelected answers from the improvedDoppler field, not from the button's own state.
		// setSelected writes the field first and then calls super so the item's change events
		// still fire.
		jCheckBoxImprovedDoppler.setModel(new javax.swing.JToggleButton.ToggleButtonModel() {
			@Override
			public boolean isSelected() {
				return improvedDoppler;
			}

			@Override
			public void setSelected(boolean b) {
				improvedDoppler = b;
				super.setSelected(b);
			}
		});
		plotMenu.add(jCheckBoxImprovedDoppler);
		menuBar.add(plotMenu);
		JMenu steamieMenu = new JMenu("STEAMiE");
		steamieMenu.setName("steamieMenu"); // NOI18N
		addMenuItem(steamieMenu, "Send Scatterer Group para/747.psc", evt -> ScattererGrouptoSTEAMiE.main());
		menuBar.add(steamieMenu);

		// The progress bar runs from 0 to 100 percent; runSimulation resets it and updates it from
		// the engine's callback.
		statusPanel = new JPanel(new BorderLayout());
		statusPanel.setName("statusPanel"); // NOI18N
		statusMessageLabel = new JLabel(" ");
		progressBar = new JProgressBar(0, 100);
		statusPanel.add(statusMessageLabel, BorderLayout.CENTER);
		statusPanel.add(progressBar, BorderLayout.EAST);

		// These are FrameView's slots: the tabs fill the centre, with the menu bar above and the
		// status bar below.
		setComponent(mainPanel);
		setMenuBar(menuBar);
		setStatusBar(statusPanel);
	}

	/**
	 * The created item is returned for callers that want it; initComponents ignores it.
	 */
	private JMenuItem addMenuItem(JMenu menu, String text, java.awt.event.ActionListener l) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(l);
		menu.add(item);
		return item;
	}

	//------------------------------------------------------------------------------------------------
	// Licence
	//------------------------------------------------------------------------------------------------

	@Override
	public void onOUNPPMAuthenticationClientCheckComplete(OUNPPMClientAuthenticationInfo info) {
		// Called with the authentication outcome, which this view only logs and does not examine.
		System.out.println("SELVINIAView: authentication check complete.");
	}

	//------------------------------------------------------------------------------------------------
	// Model: New, Open, Save
	//------------------------------------------------------------------------------------------------

	/** Creates a new model of the given kind ("localizer", "glideslope", "vor", "dme") and shows it. */
	public void newModel(String kind) {
		try {
			NPPM m;
			// Each branch builds a fresh model of its kind from that class's defaults.
			if (kind.equals("localizer")) {
				m = NPPMLocalizer.New();
			} else if (kind.equals("glideslope")) {
				m = NPPMGlideslope.New();
				//automatic antenna positions are on by default
				((FIGlideslope) m.getFacilityInfo()).updateGlideslopePositionsOnOffsetChangeIfEnabled();
			} else if (kind.equals("vor")) {
				m = NPPMVOR.New();
			} else {
				m = NPPMDME.New();
			}
			// Cleared before the model is shown, so the first Save on a new model asks for a file
			// name.
			currentModelFile = null;
			setNavModel(m);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getFrame(), "Could not create the model: " + e.getMessage());
		}
	}

	/** Reads a model file of any kind; returns null (after a message) when the file holds no known model. */
	public NPPM loadModelFromFile(String path) throws Exception {
		// An unreadable file also answers null; the only caller then reports it as not being a
		// known model.
		String dat = NAVAIDUtil.readASCIITextFile(path);
		if (dat == null) {
			return null;
		}
		// The kind tests run in the order localizer, glideslope, VOR, DME, and the first one that
		// matches decides the model class.
		if (NPPM.isLocalizerDataModel(dat)) {
			return NPPMLocalizer.New(dat);
		} else if (NPPM.isGlideslopeDataModel(dat)) {
			return NPPMGlideslope.New(dat);
		} else if (NPPM.isVORDataModel(dat)) {
			return NPPMVOR.New(dat);
		} else if (NPPM.isDMEDataModel(dat)) {
			return NPPMDME.New(dat);
		}
		return null;
	}

	private void openModelActionPerformed() {
		// The chooser is shared, so the filters left by the previous dialog are dropped before the
		// .dat filter is set.
		fileChooser.resetChoosableFileFilters();
		fileChooser.setFileFilter(new FileFilterDAT());
		if (fileChooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File f = fileChooser.getSelectedFile();
		try {
			NPPM m = loadModelFromFile(f.getPath());
			if (m == null) {
				JOptionPane.showMessageDialog(getFrame(), "'" + f.getName() + "' is not a localizer, glideslope, VOR or DME model.");
				return;
			}
			// The save target changes only after a successful load, so a failed Open keeps the
			// earlier file as the target of Save.
			currentModelFile = f;
			setNavModel(m);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getFrame(), "Could not open '" + f.getName() + "': " + e.getMessage());
		}
	}

	private void saveModelActionPerformed(boolean askForName) {
		if (navModel == null) {
			return;
		}
		// Save As always asks for a name; a plain Save asks only when the model has never had a
		// file.
		if (askForName || currentModelFile == null) {
			fileChooser.resetChoosableFileFilters();
			fileChooser.setFileFilter(new FileFilterDAT());
			if (fileChooser.showSaveDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File f = fileChooser.getSelectedFile();
			// Appends .dat when the name lacks it: "run" becomes "run.dat", while "RUN.DAT" is
			// kept as it is because the test ignores case.
			if (!f.getName().toLowerCase().endsWith(".dat")) {
				f = new File(f.getPath() + ".dat");
			}
			// Stored before writing, so after a failed write the next Save retries the same file
			// without asking again.
			currentModelFile = f;
		}
		if (!saveModelToFile(currentModelFile.getPath())) {
			JOptionPane.showMessageDialog(getFrame(), "Could not save '" + currentModelFile.getName() + "'.");
		}
	}

	/** Writes the model text to the given path. */
	public boolean saveModelToFile(String path) {
		// navModel must not be null here. The result is whatever the text writer answers for this
		// path.
		return NAVAIDUtil.writeASCIITextFile(path, navModel.toStringILSCalc());
	}

	/** Makes the given model the current one: the tabs' controllers are made anew for it. */
	public void setNavModel(NPPM m) {
		// The flag is raised before anything else, so change notifications fired while controllers
		// are rebuilt are ignored until the final resync below.
		bypassStateUpdateDuringLoading = true;
		// The old controllers are unbound while navModel still holds the old model, so no old
		// controller can write into the new one.
		detachControllers();
		navModel = m;
		traceTab.initializeTraceListEditor();
		// The model class decides which set of trace controllers the trace tab makes: VOR, DME, or
		// else the localizer and glideslope set.
		if (m instanceof NPPMVOR) {
			traceTab.createVORTraceParametersControllers();
		} else if (m instanceof NPPMDME) {
			traceTab.createDMETraceParametersControllers();
		} else {
			traceTab.createLocalizerAndGlideslopeTraceParametersControllers();
		}
		scattererTab.createControllers();
		iterationsTab.createControllers();
		vorTab.createControllers();
		dmeTab.createControllers();
		localizerTab.createControllers();
		flightProfileTab.createControllers();
		// Among other things this enables the Glideslope tab only for a glideslope model, and
		// selects it when the model is one.
		createGlideslopeControllers();
		// With every controller now made, each one shows the new model once, and only then is the
		// flag lowered.
		updateCurrentActiveControllersAndTables();
		bypassStateUpdateDuringLoading = false;
	}

	/** Binds a controller to its widget and keeps it among the active controllers. */
	public CTRL registerController(CTRL c) {
		// Only text fields, combo boxes and buttons get an action listener. Other widgets, such as
		// the text areas of display-only controllers, are kept in the list purely for resyncing.
		addActionListenerTo(c.getJComponent(), c);
		activeControllers.add(c);
		return c;
	}

	private static void addActionListenerTo(JComponent comp, CTRL c) {
		// The three kinds are exclusive, so the order of the tests doesn't matter; any other
		// component kind gets no listener.
		if (comp instanceof javax.swing.JTextField) {
			((javax.swing.JTextField) comp).addActionListener(c);
		} else if (comp instanceof JComboBox) {
			((JComboBox) comp).addActionListener(c);
		} else if (comp instanceof AbstractButton) {
			((AbstractButton) comp).addActionListener(c);
		}
	}

	/** Unbinds the controllers of the previous model from the widgets. */
	private void detachControllers() {
		// A copy is walked, so clearing the lists at the end cannot disturb the loop. It also
		// covers the trace controllers, which are never added to activeControllers.
		ArrayList<CTRL> all = new ArrayList<CTRL>(activeControllers);
		all.addAll(TraceMVCControllers);
		all.addAll(VORTraceMVCControllers);
		all.addAll(DMETraceMVCControllers);
		for (CTRL c : all) {
			JComponent comp = c.getJComponent();
			// A controller without a widget has nothing to unbind.
			if (comp == null) {
				continue;
			}
			// Both the focus listener and the action listener go. Otherwise a widget reused by the
			// next model would still feed the old controller, and through it the old model.
			comp.removeFocusListener(c);
			if (comp instanceof javax.swing.JTextField) {
				((javax.swing.JTextField) comp).removeActionListener(c);
			} else if (comp instanceof JComboBox) {
				((JComboBox) comp).removeActionListener(c);
			} else if (comp instanceof AbstractButton) {
				((AbstractButton) comp).removeActionListener(c);
			}
		}
		activeControllers.clear();
		TraceMVCControllers.clear();
		VORTraceMVCControllers.clear();
		DMETraceMVCControllers.clear();
		// The component lists are cleared as well, because the trace tab fills them again for the
		// new model.
		traceGUIJComponents.clear();
		VORtraceGUIJComponents.clear();
		DMEtraceGUIJComponents.clear();
	}

	/** The view's own settings, written to the model's key=value map before the model is saved. */
	public void updateEnvMapPriorToSerializationViaToStringILSCalc(DatEnvironmentMap env) {
		// Every key carries the "SELVINIAView_" prefix. Booleans are written as "true" or "false"
		// and enums by their constant names, which is exactly the form fromStringILSCalc parses
		// back.
		env.getMap().put("SELVINIAView_fixedPrecisionILS", Boolean.toString(fixedPrecisionILS));
		env.getMap().put("SELVINIAView_fixedPrecisionVOR", Boolean.toString(fixedPrecisionVOR));
		env.getMap().put("SELVINIAView_improvedDoppler", Boolean.toString(improvedDoppler));
		env.getMap().put("SELVINIAView_vorFilter", vorFilter.name());
		env.getMap().put("SELVINIAView_defaultReference0", defaultReference0.name());
	}

	/** The view's own settings, read back from the model's key=value map when a model is loaded. */
	public void fromStringILSCalc(DatEnvironmentMap env) {
		// A missing key leaves the field as it is, so a file without these keys keeps whatever the
		// view already held.
		String v = env.getMap().get("SELVINIAView_fixedPrecisionILS");
		if (v != null) {
			fixedPrecisionILS = Boolean.parseBoolean(v);
		}
		v = env.getMap().get("SELVINIAView_fixedPrecisionVOR");
		if (v != null) {
			fixedPrecisionVOR = Boolean.parseBoolean(v);
		}
		v = env.getMap().get("SELVINIAView_improvedDoppler");
		if (v != null) {
			improvedDoppler = Boolean.parseBoolean(v);
		}
		v = env.getMap().get("SELVINIAView_vorFilter");
		if (v != null) {
			// valueOf throws IllegalArgumentException for a name that is not one of the constants,
			// and the exception propagates to the caller.
			vorFilter = VORFilter.valueOf(v);
		}
		v = env.getMap().get("SELVINIAView_defaultReference0");
		if (v != null) {
			defaultReference0 = ZoneRangeCalculator.TolerenceBias.valueOf(v);
		}
	}

	//------------------------------------------------------------------------------------------------
	// Getters used by the forms, models and charts
	//------------------------------------------------------------------------------------------------

	public static boolean getUseAxesPersistance() {
		// Answers false while no view exists yet.
		SELVINIAView v = SELVINIAApp.getSELVINIAView();
		return v != null && v.useAxesPersistance;
	}

	public JFileChooser getFileChooser() {
		return fileChooser;
	}

	public SELVINIAViewTraces getTraceTab() {
		return traceTab;
	}

	public SELVINIAViewGlideslopeModel getGlideslopeTab() {
		return glideslopeTab;
	}

	public JTabbedPane getTabs() {
		return jTabbedPane;
	}

	public SELVINIAViewArrayEditorGlideslope getArrayEditorGlideslope() {
		return selviniaArrayEditorFrameGlideslope.getEditor();
	}

	public SELVINIAViewArrayEditorLocalizer getArrayEditorLocalizer() {
		return selviniaArrayEditorFrameLocalizer.getEditor();
	}

	public ArrayList<IFaceIterable> getDeferredIterators() {
		return deferredIterators;
	}

	public String getDatFilePrefix() {
		return datFilePrefix;
	}

	public ZoneRangeCalculator.TolerenceBias getDefaultReference0() {
		return defaultReference0;
	}

	public ArrayList<CTRL> getAllCurrentlyActiveControllers() {
		return activeControllers;
	}

	public JList getAEPList() {
		// The element pattern editor's list; its indices match AEPEntries.
		return selviniaArrayEditorFrameElementEditor.getEditor().jLstAEPEntries;
	}

	public JComboBox getArrayType() {
		// runSimulation and runIterations put this combo's selected index into array-run file
		// names.
		return localizerTab.jCboArrayType;
	}

	/** The flight the model flies, as the iteration tables show it: the ILS profile, the VOR flight type or the DME flight. */
	public String getFlightType() {
		// Without a model the flight type is an empty string.
		if (navModel == null) {
			return "";
		}
		selvinia.DataStructures.FlightParameters.FlightParameters fp = navModel.getFlightParameters();
		if (fp instanceof selvinia.DataStructures.FlightParameters.FPVOR) {
			// For a VOR, the name of the flight type currently selected in its flight parameters;
			// for a DME, the DME parameters' own flight type. Anything else is named by the flight
			// profile tab.
			return selvinia.DataStructures.FlightParameters.FPVORFlight.getFlightType(((selvinia.DataStructures.FlightParameters.FPVOR) fp).getSelectedType());
		} else if (fp instanceof selvinia.DataStructures.FlightParameters.FPDME) {
			return ((selvinia.DataStructures.FlightParameters.FPDME) fp).getFlightType();
		}
		return SELVINIAViewFlightProfile.getProfileName(fp);
	}

	public boolean getHideZonesInPlots() {
		return jCheckBoxHideZones.isSelected();
	}

	public boolean getHideTolerencesInPlots() {
		return jCheckBoxHideTolerences.isSelected();
	}

	public boolean getHideAnalysisBoxInPlots() {
		return jCheckBoxHideAnalysisBox.isSelected();
	}

	public boolean getInvertXAxes() {
		return jCheckBoxInvertXAxes.isSelected();
	}

	public boolean getInvertYAxes() {
		return jCheckBoxInvertYAxes.isSelected();
	}

	public boolean getIterateIndividual() {
		// Scatterer groups iterate individually whenever the scatterer tab's "iterate as group"
		// toggle is off.
		return !getIterateAsGroupButton().isSelected();
	}

	public AbstractButton getIterateAsGroupButton() {
		return scattererTab.jToggleIterateAsGroup;
	}

	//------------------------------------------------------------------------------------------------
	// Keeping the controllers and the model in step
	//------------------------------------------------------------------------------------------------

	/** Called by a controller (or null) after it wrote the model: every other controller shows the model again. */
	public void onNPPMParameterModified(CTRL src) {
		// Nothing is resynced while setNavModel is rebuilding; it resyncs everything itself once
		// the rebuild is done.
		if (bypassStateUpdateDuringLoading) {
			return;
		}
		// A copy is walked in case a resync registers or removes controllers in the meantime.
		for (CTRL c : new ArrayList<CTRL>(activeControllers)) {
			// The source is skipped, so the field the user just committed keeps exactly the text
			// that was typed.
			if (c != src) {
				// Each controller gets GUI-to-model syncing switched off while its widget is set
				// from the model, and then gets back its own previous setting rather than a forced
				// false.
				boolean disabled = c.DisableSyncGUItoDataStruct;
				c.disableSyncGUItoDataStruct(true);
				c.syncDataStructToGUI();
				c.disableSyncGUItoDataStruct(disabled);
			}
		}
	}

	/** Every active controller shows the current model. */
	public void updateCurrentActiveControllersAndTables() {
		// This runs in three passes. Every controller is muted before any widget changes, so a
		// change event fired by one widget during the middle pass finds every controller muted;
		// afterwards each controller's own setting is restored.
		ArrayList<CTRL> ctrls = new ArrayList<CTRL>(getAllCurrentlyActiveControllers());
		boolean[] disabled = new boolean[ctrls.size()];
		for (int i = 0; i < ctrls.size(); i++) {
			disabled[i] = ctrls.get(i).DisableSyncGUItoDataStruct;
			ctrls.get(i).disableSyncGUItoDataStruct(true);
		}
		for (CTRL c : ctrls) {
			c.syncDataStructToGUI();
		}
		for (int i = 0; i < ctrls.size(); i++) {
			ctrls.get(i).disableSyncGUItoDataStruct(disabled[i]);
		}
	}

	/** Shows trace i, just edited, again in the trace list. */
	public void syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(int i) {
		// The whole trace list model is refreshed, and only when the list holds a TraceListModel;
		// the index argument does not narrow this.
		JList l = traceTab.getjListTraceList();
		if (l.getModel() instanceof TraceListModel) {
			((TraceListModel) l.getModel()).update();
		}
	}

	/** Shows the i-th VOR flight again in the flight list, and the flights of the selected type in the Traces tab. */
	public void syncFPVORListElementWithUpdatedFPVORFlight(int i) {
		vorTab.syncFlightListElement(i);
		if (navModel instanceof NPPMVOR) {
			traceTab.activeFlightSegmentsOfSelectedType();
		}
	}

	/** The element pattern editor's list and fields: an AEPListModel of AEPEntries, and a controller per field. */
	private void initAEPListEditor() {
		final SELVINIAViewArrayEditorElementEditor ed = selviniaArrayEditorFrameElementEditor.getEditor();
		final JList list = ed.jLstAEPEntries;
		// The list starts with an empty model; syncAEPEntriesToAEPListEditor replaces it with one
		// filled from AEPEntries.
		list.setModel(new AEPListModel());
		aepControllers.add(new CLAEPAmplitudeNorm(ed.jTxtAEPAmpNorm, null, list));
		// With nothing selected the getter answers null for the field. The setter indexes the
		// selection directly, which is acceptable because the fields are enabled only while an
		// entry is selected.
		aepControllers.add(new SELVINIAViewLocalizerModel.CLValue(ed.jTxtAEPAzimuthDeg, null, "deg",
				() -> list.getSelectedIndex() < 0 ? null : AEPEntries.get(list.getSelectedIndex()).getAzimuthDeg(),
				v -> AEPEntries.get(list.getSelectedIndex()).setAzimuthDeg(v)).setOnChange(() -> syncAEPListElementWithUpdatedAEPEntry(list.getSelectedIndex(), list)));
		// A dB entry is stored as a normalised amplitude, 10^(dB/20): 0 dB gives 1.0, −6 dB about
		// 0.501, and 20 dB gives 10.
		aepControllers.add(new SELVINIAViewLocalizerModel.CLValue(ed.jTxtAEPAmpDb, null, "dB",
				() -> list.getSelectedIndex() < 0 ? null : AEPEntries.get(list.getSelectedIndex()).getAmplitudeDB(),
				v -> AEPEntries.get(list.getSelectedIndex()).setAmplitudeNorm(Math.pow(10.0, v / 20.0))).setOnChange(() -> syncAEPListElementWithUpdatedAEPEntry(list.getSelectedIndex(), list)));
		ed.jTxtAEPAmpDb.setInputVerifier(new SELVINIADecibelInputVerifierIgnoresInfinity(ed.jTxtAEPAmpDb));
		// These controllers never pass through registerController, so their listeners are added
		// here and stay on the widgets across model changes.
		for (CTRL c : aepControllers) {
			((javax.swing.JTextField) c.getJComponent()).addActionListener(c);
		}
		list.addListSelectionListener(e -> {
			// Events fired while a selection is still being dragged are ignored, so the fields
			// resync once for each settled selection.
			if (!e.getValueIsAdjusting()) {
				syncAEPListSelectionFromDataStructToGUI();
			}
		});
		// The fields stay disabled until an entry is selected.
		setAEPListJComponentsEnabledStatusTo(false);
	}

	/** Shows entry i, just edited, in the list, the fields and the drawing. */
	public void syncAEPListElementWithUpdatedAEPEntry(int i, JList list) {
		// The set is skipped unless i lies inside both AEPEntries and the list model, so i = −1
		// (no selection) only triggers the resync below.
		if (i >= 0 && i < AEPEntries.size() && list.getModel() instanceof AEPListModel && i < list.getModel().getSize()) {
			((AEPListModel) list.getModel()).set(i, AEPEntries.get(i));
		}
		syncAEPListSelectionFromDataStructToGUI();
	}

	public void syncAEPEntriesToAEPListEditor(int selected, JList list) {
		syncAEPEntriesToAEPListEditor(selected, list, false);
	}

	/** Fills the list with AEPEntries (sorted by azimuth first when sort is true) and selects the entry that was at index selected. */
	public void syncAEPEntriesToAEPListEditor(int selected, JList list, boolean sort) {
		// The entry object is remembered before sorting so the selection follows the entry rather
		// than its index. For example, the entry at index 0 with azimuth 90 may end up at index 3
		// after sorting, and index 3 is then selected.
		AEPEntry sel = (selected >= 0 && selected < AEPEntries.size()) ? AEPEntries.get(selected) : null;
		if (sort) {
			java.util.Collections.sort(AEPEntries);
		}
		AEPListModel model = new AEPListModel();
		for (AEPEntry e : AEPEntries) {
			model.addElement(e);
		}
		// The old list model is replaced, not edited, so the list shows exactly AEPEntries in its
		// current order.
		list.setModel(model);
		if (sel != null) {
			list.setSelectedValue(sel, true);
		}
		// The fields are enabled only if the remembered entry was found and selected again.
		setAEPListJComponentsEnabledStatusTo(list.getSelectedIndex() >= 0);
		redrawAzimuthalElementPattern();
	}

	/** The fields show the selected entry. */
	public void syncAEPListSelectionFromDataStructToGUI() {
		setAEPListJComponentsEnabledStatusTo(getAEPList().getSelectedIndex() >= 0);
		for (CTRL c : aepControllers) {
			// Syncing is muted so that setting the field texts does not write them back into the
			// entry; it is then set to false rather than restored.
			c.disableSyncGUItoDataStruct(true);
			c.syncDataStructToGUI();
			c.disableSyncGUItoDataStruct(false);
		}
		redrawAzimuthalElementPattern();
	}

	public void setAEPListJComponentsEnabledStatusTo(boolean enabled) {
		for (CTRL c : aepControllers) {
			c.getJComponent().setEnabled(enabled);
		}
	}

	public void setTraceListJComponentsEnabledStatusTo(boolean enabled) {
		for (JComponent c : traceGUIJComponents) {
			c.setEnabled(enabled);
		}
		for (JComponent c : VORtraceGUIJComponents) {
			c.setEnabled(enabled);
		}
		for (JComponent c : DMEtraceGUIJComponents) {
			c.setEnabled(enabled);
		}
	}

	/**
	 * Shows the model's traces in the localizer/glideslope trace list, with a trace selected while there are any
	 * (the last one when the selected one is gone); its editor is enabled while there are traces and shows the selected one.
	 */
	public void syncTraceListEditorWithNavModelForLocalizerOrGlideslope() {
		// These list steps run for any model; only the part after the model check needs a
		// localizer or glideslope.
		JList l = traceTab.getjListTraceList();
		if (l.getModel() instanceof TraceListModel) {
			((TraceListModel) l.getModel()).update();
		}
		int n = l.getModel().getSize();
		// A selection past the end moves to the last trace. For example, with 5 traces and index 4
		// selected, deleting two leaves 3 traces and index 2 selected; with no traces left the
		// selection is cleared.
		if (l.getSelectedIndex() >= n) {
			if (n == 0) {
				l.clearSelection();
			} else {
				l.setSelectedIndex(n - 1);
			}
		}
		if (!(navModel instanceof NPPMLocalizerOrGlidelsope)) {
			return;
		}
		// While there are traces, one is always selected, so the editor has a trace to show.
		if (l.getSelectedIndex() < 0 && n > 0) {
			l.setSelectedIndex(0);
		}
		for (JComponent c : traceGUIJComponents) {
			c.setEnabled(n > 0);
		}
		// The trace controllers are resynced with GUI-to-model syncing muted, so showing the
		// selected trace does not write it back.
		for (CTRL c : TraceMVCControllers) {
			c.disableSyncGUItoDataStruct(true);
			c.syncDataStructToGUI();
			c.disableSyncGUItoDataStruct(false);
		}
	}

	/** Shows the model's traces in the VOR trace list; its editor is enabled while there are traces and shows the selected one. */
	public void syncTraceListEditorWithNavModelForVOR() {
		JList l = traceTab.getjListTraceListVOR();
		if (l.getModel() instanceof TraceListModel) {
			((TraceListModel) l.getModel()).update();
		}
		// Unlike the localizer and glideslope list, an out-of-range selection here is cleared
		// rather than moved to the last trace.
		if (l.getSelectedIndex() >= l.getModel().getSize()) {
			l.clearSelection();
		}
		if (!(navModel instanceof NPPMVOR)) {
			return;
		}
		for (JComponent c : VORtraceGUIJComponents) {
			c.setEnabled(!navModel.getTraces().isEmpty());
		}
		((selvinia.DataStructures.Traces.JListTraceList) l).showSelectedTrace();
		if (l.getSelectedIndex() >= 0) {
			// The list's selected index is used directly as an index into the model's traces, so
			// both must keep the same order.
			traceTab.adjustGUIStateForNewlySelectedVORTrace((PreTraceVOR) navModel.getTraces().get(l.getSelectedIndex()));
		}
		traceTab.activeFlightSegmentsOfSelectedType();
	}

	/** Shows the model's traces in the DME trace list; its link and plot type are enabled while there are traces and show the selected one. */
	public void syncTraceListEditorWithNavModelForDME() {
		JList l = traceTab.getjListTraceListDME();
		if (l.getModel() instanceof TraceListModel) {
			((TraceListModel) l.getModel()).update();
		}
		if (l.getSelectedIndex() >= l.getModel().getSize()) {
			l.clearSelection();
		}
		if (!(navModel instanceof NPPMDME)) {
			return;
		}
		for (JComponent c : DMEtraceGUIJComponents) {
			c.setEnabled(!navModel.getTraces().isEmpty());
		}
		dmeTab.showSelectedTrace();
	}

	public void redrawAzimuthalElementPattern() {
		selviniaArrayEditorFrameElementEditor.getEditor().jPanelAzimuthalElementPatternDrawing.repaint();
	}

	public void enableScatListRemoveButtons() {
		scattererTab.enableButtons();
	}

	/** Copies the glideslope array editor's fields (descriptions, clearance width and separation) into AAEDGlideslopeAA. */
	public void updateAAEDGUIToGlideslopeArray() {
		// This reads the fields that updateAAEDNewGlideslopeArrayToGUI fills, which writes the
		// width and separation with " deg" and " dB" appended.
		SELVINIAViewArrayEditorGlideslope ed = getArrayEditorGlideslope();
		AAEDGlideslopeAA.getAADataCourse().setArrayName(ed.jtxtAAEDGsCrsAryDesc.getText());
		AAEDGlideslopeAA.getAADataClearance().setArrayName(ed.jtxtAAEDGsClrAryDesc.getText());
		AAEDGlideslopeAA.getAADataClearance().setClearanceWidthDeg(NAVAIDUtil.toDouble(ed.jtxtAAEDGsClrWidthDeg.getText()));
		AAEDGlideslopeAA.getAADataClearance().setCLRCLSSeperationDB(NAVAIDUtil.toDouble(ed.jtxtAAEDGsClrCrsSeparationDB.getText()));
	}

	/** Shows AAEDGlideslopeAA in the glideslope array editor (whose tables are made the first time). */
	public void updateAAEDNewGlideslopeArrayToGUI() {
		SELVINIAViewArrayEditorGlideslope ed = getArrayEditorGlideslope();
		// init() turns the table into a per-cell-editor table, so checking the table's class means
		// init runs only on the first call.
		if (!(ed.jTableAAEDGlideslope instanceof JTablePerCellEditorAAED)) {
			ed.init();
		}
		ed.jlblGDUFileName.setText(AAEDGlideslopeAA.getFileName());
		ed.jtxtAAEDGsCrsAryDesc.setText(AAEDGlideslopeAA.getAADataCourse().getArrayName());
		ed.jtxtAAEDGsClrAryDesc.setText(AAEDGlideslopeAA.getAADataClearance().getArrayName());
		ed.jtxtAAEDGsClrWidthDeg.setText(AAEDGlideslopeAA.getAADataClearance().getClearanceWidthDeg() + " deg");
		ed.jtxtAAEDGsClrCrsSeparationDB.setText(AAEDGlideslopeAA.getAADataClearance().getCLRCLSSeperationDB() + " dB");
		((JTablePerCellEditorAAED) ed.jTableAAEDGlideslope).recreateCellEditors();
		((AAEDTableModel) ed.jTableAAEDGlideslope.getModel()).updateEntireTable();
		((JTablePerCellEditorAAED) ed.jTableAAEDGlideslopeCL).recreateCellEditors();
		((AAEDTableModel) ed.jTableAAEDGlideslopeCL.getModel()).updateEntireTable();
	}

	/** Shows AAEDLocalizerAA in the localizer array editor (whose table is made the first time). */
	public void updateAAEDNewLocalizerArrayToGUI() {
		if (!(getArrayEditorLocalizer().jTableAAEDLocalizer instanceof JTablePerCellEditorAAED)) {
			getArrayEditorLocalizer().init();
		}
		getArrayEditorLocalizer().updateArrayToGUI();
	}

	/** Replaces the elements of AAEDGlideslopeAA with those of a .gdu file; its placement stays. */
	public void loadGDUFromFile(String path) {
		try {
			AAEDGlideslopeAA.fromFile(path);
			updateAAEDNewGlideslopeArrayToGUI();
			// A null source means every active controller shows the model again.
			onNPPMParameterModified(null);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getFrame(), "Failed to load '" + path + "'.\n\n" + e.toString());
		}
	}

	/** Restores the .gdu file destination from the unaltered copy source, then loads it. */
	public void loadGDUFromFile(String source, String destination) {
		try {
			// Any existing destination file is overwritten. If the copy fails, the method returns
			// without loading anything.
			java.nio.file.Files.copy(new File(source).toPath(), new File(destination).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(getFrame(), "Failed to restore '" + destination + "' from '" + source + "'.\n\n" + e.toString());
			return;
		}
		loadGDUFromFile(destination);
	}

	public void setAutomaticallyUpdateGlideslopePositionsOnOffsetChange(boolean b, NPPMGlideslope gs) {
		gs.automaticallyUpdateGlideslopePositionsOnOffsetChange = b;
		// while a model loads, navModel is still the previous one: its tab is set when the new one is shown
		if (navModel == gs) {
			glideslopeTab.jCheckBoxAutoUpdatePosition.setSelected(b);
		}
	}

	// the antenna heights of the glideslope tab; two and three element arrays only
	private void showGlideslopeAntennaHeights(FIGlideslope fi) {
		// With fewer than two course elements nothing is updated, and the height fields keep what
		// they already show.
		if (fi.getAntennaArray().getAADataCourse().getArrayEntries().size() >= 2) {
			fi.updateOnScreenElementPositions();
		}
	}

	/** Makes the glideslope tab's controllers (and the glideslope array editor's frequency) for a glideslope model; the tab is enabled only for one. */
	private void createGlideslopeControllers() {
		// Index 1 is the Glideslope tab, as initComponents adds it. It is enabled only for a
		// glideslope model, and selected when one is shown.
		jTabbedPane.setEnabledAt(1, navModel instanceof NPPMGlideslope);
		if (!(navModel instanceof NPPMGlideslope)) {
			return;
		}
		jTabbedPane.setSelectedIndex(1);
		final NPPMGlideslope m = (NPPMGlideslope) navModel;
		final FIGlideslope fi = (FIGlideslope) m.getFacilityInfo();
		final MPLocalizerOrGlideslope mp = (MPLocalizerOrGlideslope) m.getModelingParameters();
		final SELVINIAViewGlideslopeModel t = glideslopeTab;
		// Set before the array editor is refreshed, because the refresh reads this field.
		AAEDGlideslopeAA = (AAGlideslope) fi.getAntennaArray();
		updateAAEDNewGlideslopeArrayToGUI();
		t.jCheckBoxAutoUpdatePosition.setSelected(m.automaticallyUpdateGlideslopePositionsOnOffsetChange);

		// CLAAEDGsFreq starts its array at the default frequency: the model keeps its own
		double freq = fi.getAntennaArray().getFrequencyInMhz();
		CTRL freqTab = registerController(new CLAAEDGsFreq(t.jCboFreqGS, m));
		CTRL freqEditor = registerController(new CLAAEDGsFreq(getArrayEditorGlideslope().jcboAAEDGsFreqMhz, m));
		fi.getAntennaArray().setFrequencyInMhz(freq, true);

		// The lambdas reach the array through aa[0]. Loading a .gdu file replaces the elements of
		// this same object, so aa[0] stays current after the array type changes.
		final AAGlideslope[] aa = { (AAGlideslope) fi.getAntennaArray() };
		registerController(new SELVINIAViewLocalizerModel.CLValue(t.jtxtGSGlidePathAngle, m, "deg", () -> aa[0].getGlidePathAngleDeg(), v -> {
			// the same angle committed again (the focus leaving the field after Adjust) keeps the positions Adjust gave
			if (v == aa[0].getGlidePathAngleDeg()) {
				return;
			}
			aa[0].setGlidePathAngleDeg(v);
			fi.updateGlideslopePositionsOnOffsetChangeIfEnabled();
		}));
		registerController(new SELVINIAViewLocalizerModel.CLValue(t.jtxtGSAntennaHeightRatio, m, "", () -> aa[0].getAntennaHeightRatio(), v -> aa[0].setAntennaHeightRatio(v)));
		registerController(new SELVINIAViewLocalizerModel.CLValue(t.jTextFieldTCH, m, "ft", fi::getTCHFt, fi::setTCHFt));
		registerController(new SELVINIAViewLocalizerModel.CLValue(t.jTextFieldILSPtC, m, "ft", fi::getILSptCInFt, fi::setILSptCInFt));
		// The list of choices comes from the modeling parameters class; the current choice is read
		// from, and written to, this model's parameters.
		registerController(new SELVINIAViewLocalizerModel.CLChoice(t.jComboBox2, m, MPLocalizerOrGlideslope::getAllValidFieldCalculations, mp::getFieldCalculation, mp::setFieldCalculation));
		// Choosing array type X loads ./para/X.gdu. AAEDGlideslopeAA is pointed at this model's
		// array first, because loadGDUFromFile works on that field; the positions are then
		// recomputed and the editor refreshed.
		registerController(new SELVINIAViewLocalizerModel.CLChoice(t.jCboArrayTypeCOGS, m, fi::getAllValidArrayTypes, () -> aa[0].getFileNameAbbrev(), name -> {
			AAEDGlideslopeAA = aa[0];
			loadGDUFromFile("./para/" + name + ".gdu");
			fi.updateGlideslopePositionsOnOffsetChangeIfEnabled();
			updateAAEDNewGlideslopeArrayToGUI();
		}));
		// The current choice is null when the course array has no element pattern. A choice sets
		// the same ./para/<name>.gel file on both the course and the clearance arrays.
		registerController(new SELVINIAViewLocalizerModel.CLChoice(t.jCboElementTypeGS, m, fi::getAllValidElementTypes,
				() -> aa[0].getAADataCourse().getArrayElementPattern() == null ? null : aa[0].getAADataCourse().getArrayElementPattern().getNameAbbrev(), name -> {
			aa[0].getAADataCourse().setArrayElementPatternFileName("./para/" + name + ".gel");
			aa[0].getAADataClearance().setArrayElementPatternFileName("./para/" + name + ".gel");
		}));
		// setback and rotation place the whole mast: course and clearance together, as CLGSMainOffsetCOCL does the offset
		registerController(new SELVINIAViewLocalizerModel.CLValue(t.jtxtAntSetbackCOGS, m, "ft", () -> aa[0].getAADataCourse().getSetBackFt(), v -> {
			aa[0].getAADataCourse().setSetbackFt(v);
			aa[0].getAADataClearance().setSetbackFt(v);
		}));
		registerController(new CLGSMainOffsetCOCL(t.jtxtMainOffsetCOGS, m));
		registerController(new SELVINIAViewLocalizerModel.CLValue(t.jtxtArrayRotCOGS, m, "deg", () -> aa[0].getAADataCourse().getArrayRotationDeg(), v -> {
			aa[0].getAADataCourse().setArrayRotationDeg(v);
			aa[0].getAADataClearance().setArrayRotationDeg(v);
		}));
		// These two edit the clearance array only.
		registerController(new SELVINIAViewLocalizerModel.CLValue(t.jtxtGSClrWidth, m, "deg", () -> aa[0].getAADataClearance().getClearanceWidthDeg(), v -> aa[0].getAADataClearance().setClearanceWidthDeg(v)));
		registerController(new SELVINIAViewLocalizerModel.CLValue(t.jtxtGSClrCrsSeparation, m, "dB", () -> aa[0].getAADataClearance().getCLRCLSSeperationDB(), v -> aa[0].getAADataClearance().setCLRCLSSeperationDB(v)));
		// the clearance frequency and the antenna heights are only shown: they follow the model (every change of a
		// parameter shows it again) and its frequency
		CTRL shown = registerController(new SELVINIAViewLocalizerModel.CLShow(t.jtxtFrequencyCLGS, m, () -> {
			// The clearance frequency is shown rounded to 3 decimals, followed by " MHz".
			t.jtxtFrequencyCLGS.setText(NAVAIDUtil.roundToXDecimalPoints(aa[0].getFrequencyCLInMhz(), 3) + " MHz");
			showGlideslopeAntennaHeights(fi);
		}));
		shown.addPreReq(freqTab);
		shown.addPreReq(freqEditor);
		// The data sheet box is registered as one more display-only controller of this model.
		showMostRecentlyAppliedDatasheetIn(t.jtxtGsMostRecentlyAppliedAirportSelviniaDatasheet);
	}

	/** Reads an airport data sheet (KEY=value lines) the user chooses and applies it to the model. */
	private void applyAirportDataSheetActionPerformed() {
		if (navModel == null) {
			JOptionPane.showMessageDialog(getFrame(), "There is no model to apply a data sheet to: create or open one from the File menu.");
			return;
		}
		// No file filter is set, so any file can be chosen.
		fileChooser.resetChoosableFileFilters();
		if (fileChooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File f = fileChooser.getSelectedFile();
		String text = NAVAIDUtil.readASCIITextFile(f.getPath());
		// An unreadable file and a model that refuses the sheet both end in the same message.
		if (text == null || !navModel.applySELVINIADataSheetToNPPMModel(new AirportSelviniaDataSheet(text))) {
			JOptionPane.showMessageDialog(getFrame(), "Could not apply '" + f.getName() + "': an airport data sheet applies to a localizer or glideslope model.");
		}
	}

	/** The tab's box shows the airport data sheet most recently applied to the model (empty when none is). */
	public void showMostRecentlyAppliedDatasheetIn(JTextArea box) {
		// The facility info is captured now, and the box shows whichever sheet it holds at each
		// resync. The controller goes with the other active controllers when the model changes.
		final FacilityInfo fi = navModel.getFacilityInfo();
		registerController(new SELVINIAViewLocalizerModel.CLShow(box, navModel, () -> {
			AirportSelviniaDataSheet ds = fi.getMostRecentlyAppliedAirNavDataSheet();
			box.setText(ds == null ? "" : ds.toString());
		}));
	}

	/** Shows the airport data sheet most recently applied to the model. */
	public void jButLocViewMostRecentArptSelviniaDatasheetActionPerformedWrapper(ActionEvent evt) {
		// Answers the same way when there is no model and when no sheet has been applied.
		AirportSelviniaDataSheet ds = navModel == null ? null : navModel.getFacilityInfo().getMostRecentlyAppliedAirNavDataSheet();
		JOptionPane.showMessageDialog(getFrame(), ds == null ? "No airport data sheet has been applied to this model." : ds.toString(),
				"Most Recently Applied Airport Data Sheet", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Sends STEAMiE the positions the iterating scatterer groups in use take: their number; per group its table row,
	 * the number of positions and each position's x, y, z offset (m) from where the group stands, from the group's own
	 * X, Y, Z iterators or, when the groups are iterated together, from the model's.
	 */
	public void sendIterationPositionsToVirtualWorld() {
		if (navModel == null) {
			return;
		}
		// Positions come from the model's X, Y and Z iterators only when the group toggle is on
		// and the model has an X iterator; otherwise each group supplies its own positions.
		boolean asGroup = !getIterateIndividual() && navModel.getXIterator() != null;
		ArrayList<Object> x = new ArrayList<Object>();
		int count = 0;
		// The index i in this list is what is sent as the group's table row, so groups that are
		// skipped leave gaps in the rows sent.
		ArrayList<SGI> sgis = navModel.getScattererGroupInstancesGeneric();
		for (int i = 0; i < sgis.size(); i++) {
			SGI sgi = sgis.get(i);
			if (!sgi.isInUse() || !sgi.isIterating()) {
				continue;
			}
			ArrayList<Double> pos = new ArrayList<Double>();
			if (asGroup) {
				// Every group gets the same full X×Y×Z product, with X outermost and Z innermost.
				// For example, 3 X, 2 Y and 4 Z values give 24 positions, which is 72 numbers.
				for (Object px : navModel.getXIterator().getAllIteratedValues()) {
					for (Object py : navModel.getYIterator().getAllIteratedValues()) {
						for (Object pz : navModel.getZIterator().getAllIteratedValues()) {
							pos.add((Double) px);
							pos.add((Double) py);
							pos.add((Double) pz);
						}
					}
				}
			} else {
				// Here the group's own list is copied as a flat run of numbers, read in threes as
				// x, y, z.
				for (Object p : sgi.getAllIteratedPositions()) {
					pos.add((Double) p);
				}
			}
			x.add(i);
			// The position count is the number of values divided by 3, using integer division.
			x.add(pos.size() / 3);
			for (Double p : pos) {
				// Feet are converted to metres: 10 ft becomes 3.048 m.
				x.add(p * 0.3048);
			}
			count++;
		}
		// The group count is passed alongside the list instead of inside it.
		ssc.sendMessageToSTEAMiE("NetMsgUpdateIterationPositions", count, x);
	}

	/**
	 * Sends the VOR plate groups in use to STEAMiE: their number; per group the number of plates, each plate's
	 * vertices (m), and the indices of its add, subtract and no-effect plates; then the selected scatterer table rows.
	 */
	public void sendScatterersVORtoSTEAMIE() {
		// Only a VOR model has plate groups to send.
		if (!(navModel instanceof NPPMVOR)) {
			return;
		}
		ArrayList<Object> x = new ArrayList<Object>();
		ArrayList<ScattererGroupInstanceVOR> plates = new ArrayList<ScattererGroupInstanceVOR>();
		for (ScattererGroupInstanceVOR g : navModel.getScattererGroupInstancesVOR()) {
			if (g.getScatGrp() instanceof ScattererGroupVORPlates && g.isInUse()) {
				plates.add(g);
			}
		}
		// The group count comes first, then each group's data in the order the groups were
		// collected.
		x.add(plates.size());
		for (ScattererGroupInstanceVOR g : plates) {
			ArrayList<Integer> addPlates = new ArrayList<Integer>(), subtractPlates = new ArrayList<Integer>(), skipPlates = new ArrayList<Integer>();
			ScattererGroupBase sg = g.transformToGlobalPosition(false, false);
			x.add(sg.getScatterers().size());
			for (int j = 0; j < sg.getScatterers().size(); j++) {
				SCPlateVOR p = (SCPlateVOR) sg.getScatterers().get(j);
				// Each vertex adds three numbers, x, y and z in metres, in the order the plate
				// lists its vertices.
				for (Vec3 v : p.getVertices()) {
					x.add(v.x * 0.3048);
					x.add(v.y * 0.3048);
					x.add(v.z * 0.3048);
				}
				// Material 0 puts a plate in the no-effect list whatever its field flag says.
				// Otherwise "Subtract" selects the subtract list, and every other flag means add.
				// The indices count within the group.
				if (p.getMaterial() == 0) {
					skipPlates.add(j);
				} else if (p.getFieldFlagStr().equals("Subtract")) {
					subtractPlates.add(j);
				} else {
					addPlates.add(j);
				}
			}
			// Each index list is preceded by its size and added as a single list object, not
			// flattened like the vertices.
			x.add(addPlates.size());
			x.add(addPlates);
			x.add(subtractPlates.size());
			x.add(subtractPlates);
			x.add(skipPlates.size());
			x.add(skipPlates);
		}
		// The selected scatterer table rows, preceded by their count, end the message.
		int[] rows = getScattererTable().getSelectedRows();
		x.add(rows.length);
		for (int r : rows) {
			x.add(r);
		}
		// The whole list travels as the message's only argument, unlike the iteration-positions
		// message, which passes the count and the list separately.
		ssc.sendMessageToSTEAMiE("NetMsgUpdateInWorldScatterers", new Object[] { x });
	}

	public ScattererGroupBase.RotationAnchor getScattererRotationAnchor() {
		return scattererTab.getRotationAnchor();
	}

	public JTable getScattererTable() {
		return scattererTab.getScattererTable();
	}

	private void openResultsActionPerformed() {
		// The .gph filter is the default; .PTS is offered beside it.
		fileChooser.resetChoosableFileFilters();
		fileChooser.addChoosableFileFilter(new FileFilterPTS());
		fileChooser.setFileFilter(new FileFilterGPH());
		if (fileChooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		String f = fileChooser.getSelectedFile().getPath();
		// The path is split at its last dot, so "/a/run.PTS" becomes "/a/run" and ".PTS"; with no
		// dot the suffix is empty.
		int dot = f.lastIndexOf('.');
		plotThisFile(dot < 0 ? f : f.substring(0, dot), dot < 0 ? "" : f.substring(dot));
	}

	/** Shows the results file prefix+suffix as a chart: a saved chart (.gph), the ILS post output (.PTS) or a DME output file. */
	public void plotThisFile(String prefix, String suffix) {
		String f = prefix + suffix;
		if (!new File(f).exists()) {
			JOptionPane.showMessageDialog(getFrame(), "There is no file '" + f + "'.");
			return;
		}
		SimulationResults sr = null;
		try {
			// The .gph test comes first, so a saved chart opens under any current model. Any other
			// file is read as DME output whenever the current model is a DME.
			if (suffix.equalsIgnoreCase(".gph")) {
				sr = SimulationResults.fromSavedFile(f);
			} else if (navModel instanceof NPPMDME) {
				sr = new SimulationResultsDME(navModel, prefix, suffix);
			} else if (suffix.equalsIgnoreCase(".PTS") && navModel instanceof NPPMLocalizerOrGlidelsope) {
				sr = new SimulationResults(navModel);
				sr.fromPTSFile(f);
			} else {
				JOptionPane.showMessageDialog(getFrame(), "A .PTS file is shown with the localizer or glideslope model it was run from: please open or create that model first.");
				return;
			}
		} catch (Exception e) {
			// A failure while reading leaves the result null or without points, and the check
			// below then reports the file as unchartable.
			e.printStackTrace();
		}
		if (sr == null || sr.getNumFlightPoints() == 0) {
			JOptionPane.showMessageDialog(getFrame(), "'" + f + "' holds no results that can be charted.");
			return;
		}
		// A saved chart is drawn without a model; other results are drawn with the current one.
		sr.toGraph(suffix.equalsIgnoreCase(".gph") ? null : navModel);
	}

	/**
	 * Runs the current model: checks it, writes datFilePath + prefix + ".dat" and processes it through the ILSCalcQueue
	 * off the event thread, with the progress bar; the results are shown as a chart.
	 */
	public void runSimulation(boolean arrayIteration) {
		// The model is captured so that the checks, the written file and the chart all use the
		// same model, even if the user switches models while the run is in progress.
		final NPPM nppm = navModel;
		if (nppm == null) {
			JOptionPane.showMessageDialog(getFrame(), "There is no model to run: create or open one from the File menu.");
			return;
		}
		if (nppm.checkForTerminatingErrors() || !nppm.verifyValidTraceParametersGivenFlightParameters()) {
			return;
		}
		if (!nppm.verifyNoScattererGroupsHaveSizeOfZero()) {
			JOptionPane.showMessageDialog(getFrame(), "A scatterer group has a size of zero.  Please give each scatterer group a width and a height.");
			return;
		}
		double wavelengthFt = nppm.getShortestWavelengthFtOfCurrentSelvinia();
		// Each of these checks asks for confirmation and stops unless the answer is Yes. A
		// wavelength of 3.0 ft, for example, gives a wire limit of 0.3 ft in the next message.
		if (!nppm.verifyNoScattererGroupsHaveSizeShorterThanSelviniaWavelength(wavelengthFt)
				&& JOptionPane.showConfirmDialog(getFrame(), "A scatterer group is smaller than one wavelength (" + NAVAIDUtil.roundToXDecimalPoints(wavelengthFt, 2)
				+ " ft); its results may be in error.  Run anyway?", "Scatterer size", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		if (!nppm.verifyNoWireScattererGroupsHaveSizeShorterThanOneTenthSelviniaWavelength(wavelengthFt)
				&& JOptionPane.showConfirmDialog(getFrame(), "A wire is thicker than one tenth of a wavelength (" + NAVAIDUtil.roundToXDecimalPoints(wavelengthFt / 10, 2)
				+ " ft); its results may be in error.  Run anyway?", "Wire size", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		// The run folder is created before either path below writes into it.
		new File(datFilePath).mkdirs();
		// More than one combination of active iterators hands the work to runIterations, which
		// writes its own numbered files.
		if (getTotalIterations(nppm) > 1) {
			runIterations(nppm, arrayIteration);
			return;
		}
		// The prefix is "model", or "model_2" for an array run with array type index 2.
		String prefix = getDatFilePrefix() + (arrayIteration ? "_" + getArrayType().getSelectedIndex() : "");
		// The .dat file is written on the event thread before the engine is queued, so a failed
		// write stops the run before anything is queued.
		if (!NAVAIDUtil.writeASCIITextFile(datFilePath + prefix + ".dat", nppm.toStringILSCalc())) {
			JOptionPane.showMessageDialog(getFrame(), "Could not write '" + datFilePath + prefix + ".dat'.");
			return;
		}
		final ILSCalcQueue queue = new ILSCalcQueue();
		queue.addDefaultInstanceToQueue(datFilePath, prefix, nppm, new CalcCallbackEntity() {
			// Only changes of value are posted, so repeated callbacks with the same percentage do
			// not flood the event thread.
			private int last = -1;

			@Override
			public void CalcCallback(SimulationResults sr, String func, String name, ZoneRangeCalculator.TolerenceBias cb) {
				// Engine callbacks arrive on the run thread, so the chart is built on the event
				// thread.
				SwingUtilities.invokeLater(() -> sr.toGraph(nppm));
			}

			@Override
			public void setValue(int dat) {
				if (dat != last) {
					last = dat;
					SwingUtilities.invokeLater(() -> progressBar.setValue(dat));
				}
			}
		});
		statusMessageLabel.setText("Running " + prefix + ".dat ...");
		progressBar.setValue(0);
		// The single-thread executor runs the queue off the event thread; a second Run waits until
		// the first has finished.
		runExecutor.execute(() -> {
			queue.process();
			SwingUtilities.invokeLater(() -> statusMessageLabel.setText(" "));
		});
	}

	/** The number of runs an iteration makes: the product of the active iterators' numbers of values. */
	public static int getTotalIterations(NPPM nppm) {
		// The product of the active iterators' value counts. For example, active iterators with 5
		// and 4 values and an inactive one with 10 give 20; with no active iterators the total is
		// 1.
		int total = 1;
		for (int i = 0; i < nppm.getIterables().size(); i++) {
			if (nppm.getIterables().get(i).isActive()) {
				total *= nppm.getIterables().get(i).getTotalIterations();
			}
		}
		return total;
	}

	/**
	 * Runs the model once per combination of its active iterators, off the event thread: each step is written to
	 * datFilePath + prefix + i + ".dat" and run, its results go to the progress frame, the iteration file viewer
	 * (returned) and the model's result maps; the model gets its own values back at the end.
	 */
	protected IterationFileViewer runIterations(final NPPM nppm, boolean arrayIteration) {
		// The prefix ends in "_" for an array iteration so the step number stays apart:
		// model_2_0.dat, model_2_1.dat. A plain iteration gives model0.dat, model1.dat.
		final String prefix = getDatFilePrefix() + (arrayIteration ? "_" + getArrayType().getSelectedIndex() + "_" : "");
		final IterableContainer iterables = nppm.getIterables();
		final IterationResultMaps results = iterables.getResults();
		// Results from an earlier iteration are cleared before the first step files anything.
		results.reset();
		final IterationProgressFrame ipf = new IterationProgressFrame(getTotalIterations(nppm));
		// A VOR model gets the VOR viewer, and the callback choice below follows the viewer's
		// class.
		final IterationFileViewer ifv = nppm instanceof NPPMVOR ? new IterationFileViewerVOR(nppm) : new IterationFileViewer(nppm);
		ifv.setLocationByPlatform(true);
		ifv.setVisible(true);
		ipf.setLocationRelativeTo(getFrame());
		ipf.setVisible(true);
		statusMessageLabel.setText("Iterating " + prefix + " ...");
		runExecutor.execute(() -> {
			// The iterators are set to their first combination on the run thread, just before the
			// first step is written.
			nppm.initializeIterablesForThisLoop();
			try {
				int i = 0;
				// The do-while runs the starting combination before iterate() is consulted, and
				// stops when iterate() answers false.
				do {
					if (!NAVAIDUtil.writeASCIITextFile(datFilePath + prefix + i + ".dat", nppm.toStringILSCalc())) {
						SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(getFrame(), "Could not write '" + datFilePath + prefix + "*.dat'."));
						// A failed write ends the loop; the finally block still restores the
						// model.
						break;
					}
					// the values of all iterators now, in the order of the model's iterables; the callback files the
					// results under the iterators that are off their model's value (none, one or two)
					ArrayList<Object> values = new ArrayList<Object>();
					for (int k = 0; k < iterables.size(); k++) {
						values.add(iterables.get(k).getCurrentValue());
					}
					ArrayList<IFaceIterable> off = nppm.scanForDefaults();
					CalcCallbackEntity cce;
					if (ifv instanceof IterationFileViewerVOR) {
						IterationFileViewerVOR v = (IterationFileViewerVOR) ifv;
						// The callback class follows how many iterators are off their model value:
						// none, one, two, or more than two.
						cce = off.isEmpty() ? new ZeroVORCallback(v, ipf, results.singleMap, results.pairMap, iterables, values)
								: off.size() == 1 ? new SingleVORCallback(v, ipf, results.singleMap, results.pairMap, off.get(0), iterables, values)
								: off.size() == 2 ? new DoubleVORCallback(v, ipf, results.singleMap, results.pairMap, off.get(0), off.get(1), values)
								: new IFVCallbackVOR(v, ipf, results.singleMap, results.pairMap, values);
					} else {
						cce = off.isEmpty() ? new ZeroCallback(ifv, ipf, results.singleMap, results.pairMap, iterables, values)
								: off.size() == 1 ? new SingleCallback(ifv, ipf, results.singleMap, results.pairMap, off.get(0), iterables, values)
								: off.size() == 2 ? new DoubleCallback(ifv, ipf, results.singleMap, results.pairMap, off.get(0), off.get(1), values)
								: new IFVCallback(ifv, ipf, results.singleMap, results.pairMap, values);
					}
					// A fresh queue is processed synchronously on this thread for each step, so
					// steps run strictly one after another.
					ILSCalcQueue queue = new ILSCalcQueue();
					queue.addDefaultInstanceToQueue(datFilePath, prefix + i, nppm, cce);
					queue.process();
					i++;
				} while (nppm.iterate());
			} catch (Exception e) {
				e.printStackTrace();
				SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(getFrame(), "The iteration stopped: " + e));
			} finally {
				// This runs on every exit path, including break and exceptions, so the model gets
				// its own values back after the iteration.
				nppm.resyncIterablesWithOriginalState();
				SwingUtilities.invokeLater(() -> {
					statusMessageLabel.setText(" ");
					ipf.dispose();
					// The widgets are resynced so they show the restored values instead of the
					// last step's values.
					updateCurrentActiveControllersAndTables();
				});
			}
		});
		// The viewer is returned at once, while the steps are still running.
		return ifv;
	}

	// one run at a time: the engine is a single instance
	private final java.util.concurrent.ExecutorService runExecutor = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "ILSCalcQueue");
		t.setDaemon(true);
		return t;
	});

	// Declarations of the main window's own components.
	private JPanel mainPanel;
	private JTabbedPane jTabbedPane;
	private SELVINIAViewLocalizerModel localizerTab;
	private JMenuBar menuBar;
	private JPanel statusPanel;
	private JLabel statusMessageLabel;
	private JProgressBar progressBar;
	private SELVINIAViewTraces traceTab;
	private SELVINIAViewGlideslopeModel glideslopeTab;
	private SELVINIAViewScatterers scattererTab;
	private SELVINIAViewVOR vorTab;
	private SELVINIAViewIterations iterationsTab;
	private SELVINIAViewDME dmeTab;
	private SELVINIAViewFlightProfile flightProfileTab;
	/**
	 * These items are created as the object is constructed, before initComponents places them in
	 * the Options menu.
	 */
	private javax.swing.JCheckBoxMenuItem jCheckBoxHideZones = new javax.swing.JCheckBoxMenuItem("Hide Zones In Plots");
	private javax.swing.JCheckBoxMenuItem jCheckBoxHideTolerences = new javax.swing.JCheckBoxMenuItem("Hide Tolerences In Plots");
	private javax.swing.JCheckBoxMenuItem jCheckBoxHideAnalysisBox = new javax.swing.JCheckBoxMenuItem("Hide Analysis Box In Plots");
	private javax.swing.JCheckBoxMenuItem jCheckBoxInvertXAxes = new javax.swing.JCheckBoxMenuItem("Invert X Axes");
	private javax.swing.JCheckBoxMenuItem jCheckBoxInvertYAxes = new javax.swing.JCheckBoxMenuItem("Invert Y Axes");
	private javax.swing.JCheckBoxMenuItem jCheckBoxImprovedDoppler = new javax.swing.JCheckBoxMenuItem("Improved Doppler");
}
