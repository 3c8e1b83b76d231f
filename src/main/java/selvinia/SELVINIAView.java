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
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

import Base.NAVAIDUtil;
import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AEPEntry;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsDME;
import selvinia.GUI.CTRL;
import selvinia.GUI.FileFilterDAT;
import selvinia.GUI.FileFilterGPH;
import selvinia.GUI.FileFilterPTS;
import selvinia.Iterators.IFaceIterable;
import selvinia.SELVINIAConst.IFaceOUNPPMAuthenticationClientCallback;
import selvinia.SELVINIAConst.OUNPPMClientAuthenticationInfo;
import selvinia.ScattererSteamieInterface.STEAMiEClient;

/**
 * The application's main frame: the menus, the tabs that host the model's editors, and the run driver.
 */
public class SELVINIAView extends FrameView implements IFaceOUNPPMAuthenticationClientCallback {

	public static enum VORFilter { FAA, NAVCANADA };

	/** A window hosting one of the array editors. */
	public static class EditorFrame<T extends JPanel> extends JFrame {
		private final T editor;

		public EditorFrame(String title, T editor) {
			super(title);
			this.editor = editor;
			getContentPane().add(editor);
			pack();
		}

		public T getEditor() {
			return editor;
		}
	}

	public NPPM navModel = null;
	public AALocalizer AAEDLocalizerAA = null;
	public AAGlideslope AAEDGlideslopeAA = null;
	public ArrayList<AEPEntry> AEPEntries = new ArrayList<AEPEntry>();
	public boolean bypassStateUpdateDuringLoading = false;
	public boolean iterateArrayYesToAll = false;
	public boolean fixedPrecisionILS = false;
	public boolean fixedPrecisionVOR = false;
	public boolean flyRelativeToSelvinia = false;
	public boolean improvedDoppler = false;
	public boolean useAxesPersistance = false;
	public String datFilePath = "." + File.separator + "scratch" + File.separator;
	public VORFilter vorFilter = VORFilter.NAVCANADA;
	public ZoneRangeCalculator.TolerenceBias defaultReference0 = ZoneRangeCalculator.TolerenceBias.FAA;
	public JFrame frameIterateDU = null;
	public JLabel jLabelTotalIterations = new JLabel("Total Iterations: 0");
	public JFileChooser fileChooser = new JFileChooser(new File("."));
	public ArrayList<CTRL> TraceMVCControllers = new ArrayList<CTRL>();
	public ArrayList<CTRL> VORTraceMVCControllers = new ArrayList<CTRL>();
	public ArrayList<CTRL> DMETraceMVCControllers = new ArrayList<CTRL>();
	public ArrayList<JComponent> traceGUIJComponents = new ArrayList<JComponent>();
	public ArrayList<JComponent> VORtraceGUIJComponents = new ArrayList<JComponent>();
	public ArrayList<JComponent> DMEtraceGUIJComponents = new ArrayList<JComponent>();
	public EditorFrame<SELVINIAViewArrayEditorGlideslope> selviniaArrayEditorFrameGlideslope;
	public EditorFrame<SELVINIAViewArrayEditorLocalizer> selviniaArrayEditorFrameLocalizer;
	public EditorFrame<SELVINIAViewArrayEditorElementEditor> selviniaArrayEditorFrameElementEditor;
	public STEAMiEClient ssc;

	private String datFilePrefix = "model";
	private File currentModelFile = null;
	private final ArrayList<IFaceIterable> deferredIterators = new ArrayList<IFaceIterable>();
	private final ArrayList<CTRL> activeControllers = new ArrayList<CTRL>();

	public SELVINIAView(SingleFrameApplication app) {
		super(app);
		SELVINIAApp.view = this;
		OUNPPMPersistantSettings settings = new OUNPPMPersistantSettings();
		settings.loadFromFile();
		ssc = new STEAMiEClient(settings.getSTEAMIE_HOST(), settings.getSTEAMIE_PORT());
		initComponents();
		getFrame().setTitle("SELVINIA " + Version.getVersion());
		getFrame().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	private void initComponents() {
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.setName("mainPanel"); // NOI18N
		jTabbedPane = new JTabbedPane();
		jTabbedPane.setName("jTabbedPane"); // NOI18N

		traceTab = new SELVINIAViewTraces(this);
		glideslopeTab = new SELVINIAViewGlideslopeModel(this);
		selviniaArrayEditorFrameGlideslope = new EditorFrame<SELVINIAViewArrayEditorGlideslope>("Glideslope Array Editor", new SELVINIAViewArrayEditorGlideslope(this));
		selviniaArrayEditorFrameLocalizer = new EditorFrame<SELVINIAViewArrayEditorLocalizer>("Localizer Array Editor", new SELVINIAViewArrayEditorLocalizer(this));
		selviniaArrayEditorFrameElementEditor = new EditorFrame<SELVINIAViewArrayEditorElementEditor>("Element Pattern Editor", new SELVINIAViewArrayEditorElementEditor(this));

		jPanelLocalizer = new JPanel();
		jPanelLocalizer.setName("jPanelLocalizer"); // NOI18N
		jTabbedPane.addTab("Localizer", jPanelLocalizer);
		jTabbedPane.addTab("Glideslope", glideslopeTab);
		jTabbedPane.addTab("Traces", traceTab);
		mainPanel.add(jTabbedPane, BorderLayout.CENTER);

		menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.setName("fileMenu"); // NOI18N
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
		fileMenu.addSeparator();
		addMenuItem(fileMenu, "Exit", evt -> getApplication().exit());
		menuBar.add(fileMenu);
		JMenu runMenu = new JMenu("Run");
		runMenu.setName("runMenu"); // NOI18N
		addMenuItem(runMenu, "Run", evt -> runSimulation(false));
		menuBar.add(runMenu);
		JMenu plotMenu = new JMenu("Options");
		plotMenu.setName("optionsMenu"); // NOI18N
		plotMenu.add(jCheckBoxHideZones);
		plotMenu.add(jCheckBoxHideTolerences);
		plotMenu.add(jCheckBoxHideAnalysisBox);
		plotMenu.add(jCheckBoxInvertXAxes);
		plotMenu.add(jCheckBoxInvertYAxes);
		plotMenu.addSeparator();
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

		statusPanel = new JPanel(new BorderLayout());
		statusPanel.setName("statusPanel"); // NOI18N
		statusMessageLabel = new JLabel(" ");
		progressBar = new JProgressBar(0, 100);
		statusPanel.add(statusMessageLabel, BorderLayout.CENTER);
		statusPanel.add(progressBar, BorderLayout.EAST);

		setComponent(mainPanel);
		setMenuBar(menuBar);
		setStatusBar(statusPanel);
	}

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
		System.out.println("SELVINIAView: authentication check complete.");
	}

	//------------------------------------------------------------------------------------------------
	// Model: New, Open, Save
	//------------------------------------------------------------------------------------------------

	/** Creates a new model of the given kind ("localizer", "glideslope", "vor", "dme") and shows it. */
	public void newModel(String kind) {
		try {
			NPPM m;
			if (kind.equals("localizer")) {
				m = NPPMLocalizer.New();
			} else if (kind.equals("glideslope")) {
				m = NPPMGlideslope.New();
			} else if (kind.equals("vor")) {
				m = NPPMVOR.New();
			} else {
				m = NPPMDME.New();
			}
			currentModelFile = null;
			setNavModel(m);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getFrame(), "Could not create the model: " + e.getMessage());
		}
	}

	/** Reads a model file of any kind; returns null (after a message) when the file holds no known model. */
	public NPPM loadModelFromFile(String path) throws Exception {
		String dat = NAVAIDUtil.readASCIITextFile(path);
		if (dat == null) {
			return null;
		}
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
		if (askForName || currentModelFile == null) {
			fileChooser.resetChoosableFileFilters();
			fileChooser.setFileFilter(new FileFilterDAT());
			if (fileChooser.showSaveDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File f = fileChooser.getSelectedFile();
			if (!f.getName().toLowerCase().endsWith(".dat")) {
				f = new File(f.getPath() + ".dat");
			}
			currentModelFile = f;
		}
		if (!saveModelToFile(currentModelFile.getPath())) {
			JOptionPane.showMessageDialog(getFrame(), "Could not save '" + currentModelFile.getName() + "'.");
		}
	}

	/** Writes the model text to the given path. */
	public boolean saveModelToFile(String path) {
		return NAVAIDUtil.writeASCIITextFile(path, navModel.toStringILSCalc());
	}

	/** Makes the given model the current one: the tabs' controllers are made anew for it. */
	public void setNavModel(NPPM m) {
		bypassStateUpdateDuringLoading = true;
		detachControllers();
		navModel = m;
		traceTab.initializeTraceListEditor();
		if (m instanceof NPPMVOR) {
			traceTab.createVORTraceParametersControllers();
		} else if (m instanceof NPPMDME) {
			traceTab.createDMETraceParametersControllers();
		} else {
			traceTab.createLocalizerAndGlideslopeTraceParametersControllers();
		}
		updateCurrentActiveControllersAndTables();
		bypassStateUpdateDuringLoading = false;
	}

	/** Binds a controller to its widget and keeps it among the active controllers. */
	public CTRL registerController(CTRL c) {
		addActionListenerTo(c.getJComponent(), c);
		activeControllers.add(c);
		return c;
	}

	private static void addActionListenerTo(JComponent comp, CTRL c) {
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
		ArrayList<CTRL> all = new ArrayList<CTRL>(activeControllers);
		all.addAll(TraceMVCControllers);
		all.addAll(VORTraceMVCControllers);
		all.addAll(DMETraceMVCControllers);
		for (CTRL c : all) {
			JComponent comp = c.getJComponent();
			if (comp == null) {
				continue;
			}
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
		traceGUIJComponents.clear();
		VORtraceGUIJComponents.clear();
		DMEtraceGUIJComponents.clear();
	}

	/** The view's own settings, written to the model's key=value map before the model is saved. */
	public void updateEnvMapPriorToSerializationViaToStringILSCalc(DatEnvironmentMap env) {
		env.getMap().put("SELVINIAView_fixedPrecisionILS", Boolean.toString(fixedPrecisionILS));
		env.getMap().put("SELVINIAView_fixedPrecisionVOR", Boolean.toString(fixedPrecisionVOR));
		env.getMap().put("SELVINIAView_improvedDoppler", Boolean.toString(improvedDoppler));
		env.getMap().put("SELVINIAView_vorFilter", vorFilter.name());
		env.getMap().put("SELVINIAView_defaultReference0", defaultReference0.name());
	}

	/** The view's own settings, read back from the model's key=value map when a model is loaded. */
	public void fromStringILSCalc(DatEnvironmentMap env) {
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
		return selviniaArrayEditorFrameElementEditor.getEditor().jLstAEPEntries;
	}

	public JComboBox getArrayType() {
		return jComboBoxArrayType;
	}

	public String getFlightType() {
		return navModel == null ? "" : navModel.getFlightParameters().getClass().getSimpleName();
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
		return !jToggleIterateAsGroup.isSelected();
	}

	public AbstractButton getIterateAsGroupButton() {
		return jToggleIterateAsGroup;
	}

	//------------------------------------------------------------------------------------------------
	// Keeping the controllers and the model in step
	//------------------------------------------------------------------------------------------------

	/** Called by a controller (or null) after it wrote the model: every other controller shows the model again. */
	public void onNPPMParameterModified(CTRL src) {
		if (bypassStateUpdateDuringLoading) {
			return;
		}
		for (CTRL c : activeControllers) {
			if (c != src) {
				c.disableSyncGUItoDataStruct(true);
				c.syncDataStructToGUI();
				c.disableSyncGUItoDataStruct(false);
			}
		}
	}

	/** Every active controller shows the current model. */
	public void updateCurrentActiveControllersAndTables() {
		ArrayList<CTRL> ctrls = getAllCurrentlyActiveControllers();
		for (CTRL c : ctrls) {
			c.disableSyncGUItoDataStruct(true);
		}
		for (CTRL c : ctrls) {
			c.syncDataStructToGUI();
		}
		for (CTRL c : ctrls) {
			c.disableSyncGUItoDataStruct(false);
		}
	}

	public void syncTraceListElementWithUpdatedPreTraceLocalizerOrGlideslope(int i) {
		traceTab.getjListTraceList().repaint();
	}

	public void syncFPVORListElementWithUpdatedFPVORFlight(int i) {
	}

	public void syncAEPListElementWithUpdatedAEPEntry(int i, JList list) {
		list.repaint();
	}

	public void syncAEPEntriesToAEPListEditor(int selected, JList list) {
		syncAEPEntriesToAEPListEditor(selected, list, true);
	}

	public void syncAEPEntriesToAEPListEditor(int selected, JList list, boolean redraw) {
	}

	public void syncAEPListSelectionFromDataStructToGUI() {
	}

	public void setAEPListJComponentsEnabledStatusTo(boolean enabled) {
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

	public void syncTraceListEditorWithNavModelForLocalizerOrGlideslope() {
	}

	public void syncTraceListEditorWithNavModelForVOR() {
	}

	public void syncTraceListEditorWithNavModelForDME() {
	}

	public void redrawAzimuthalElementPattern() {
	}

	public void enableScatListRemoveButtons() {
	}

	public void updateAAEDGUIToGlideslopeArray() {
	}

	public void updateAAEDNewGlideslopeArrayToGUI() {
	}

	public void updateAAEDNewLocalizerArrayToGUI() {
	}

	public void loadGDUFromFile(String path) {
	}

	public void loadGDUFromFile(String path, String kind) {
	}

	public void setAutomaticallyUpdateGlideslopePositionsOnOffsetChange(boolean b, NPPMGlideslope gs) {
		gs.automaticallyUpdateGlideslopePositionsOnOffsetChange = b;
		glideslopeTab.jCheckBoxAutoUpdatePosition.setSelected(b);
	}

	public void jButLocViewMostRecentArptSelviniaDatasheetActionPerformedWrapper(ActionEvent evt) {
	}

	public void sendIterationPositionsToVirtualWorld() {
	}

	public void sendScatterersVORtoSTEAMIE() {
	}

	public ScattererGroupBase.RotationAnchor getScattererRotationAnchor() {
		return (ScattererGroupBase.RotationAnchor) jComboBoxRotationAnchor.getSelectedItem();
	}

	public JTable getScattererTable() {
		return jTableScatterers;
	}

	private void openResultsActionPerformed() {
		fileChooser.resetChoosableFileFilters();
		fileChooser.addChoosableFileFilter(new FileFilterPTS());
		fileChooser.setFileFilter(new FileFilterGPH());
		if (fileChooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		String f = fileChooser.getSelectedFile().getPath();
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
			e.printStackTrace();
		}
		if (sr == null || sr.getNumFlightPoints() == 0) {
			JOptionPane.showMessageDialog(getFrame(), "'" + f + "' holds no results that can be charted.");
			return;
		}
		sr.toGraph(suffix.equalsIgnoreCase(".gph") ? null : navModel);
	}

	/**
	 * Runs the current model: checks it, writes datFilePath + prefix + ".dat" and processes it through the ILSCalcQueue
	 * off the event thread, with the progress bar; the results are shown as a chart.
	 */
	public void runSimulation(boolean arrayIteration) {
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
		new File(datFilePath).mkdirs();
		if (!nppm.scanForDefaults().isEmpty()) {
			runIterations(nppm, arrayIteration);
			return;
		}
		String prefix = getDatFilePrefix() + (arrayIteration ? "_" + getArrayType().getSelectedIndex() : "");
		if (!NAVAIDUtil.writeASCIITextFile(datFilePath + prefix + ".dat", nppm.toStringILSCalc())) {
			JOptionPane.showMessageDialog(getFrame(), "Could not write '" + datFilePath + prefix + ".dat'.");
			return;
		}
		final ILSCalcQueue queue = new ILSCalcQueue();
		queue.addDefaultInstanceToQueue(datFilePath, prefix, nppm, new CalcCallbackEntity() {
			private int last = -1;

			@Override
			public void CalcCallback(SimulationResults sr, String func, String name, ZoneRangeCalculator.TolerenceBias cb) {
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
		runExecutor.execute(() -> {
			queue.process();
			SwingUtilities.invokeLater(() -> statusMessageLabel.setText(" "));
		});
	}

	/** Runs the model once per iteration of its active iterators. */
	protected void runIterations(NPPM nppm, boolean arrayIteration) {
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
	private JPanel jPanelLocalizer;
	private JMenuBar menuBar;
	private JPanel statusPanel;
	private JLabel statusMessageLabel;
	private JProgressBar progressBar;
	private SELVINIAViewTraces traceTab;
	private SELVINIAViewGlideslopeModel glideslopeTab;
	private JComboBox jComboBoxArrayType = new JComboBox();
	private JTable jTableScatterers = new JTable();
	private JComboBox jComboBoxRotationAnchor = new JComboBox(ScattererGroupBase.RotationAnchor.values());
	private JToggleButton jToggleIterateAsGroup = new JToggleButton("Iterate As Group");
	private javax.swing.JCheckBoxMenuItem jCheckBoxHideZones = new javax.swing.JCheckBoxMenuItem("Hide Zones In Plots");
	private javax.swing.JCheckBoxMenuItem jCheckBoxHideTolerences = new javax.swing.JCheckBoxMenuItem("Hide Tolerences In Plots");
	private javax.swing.JCheckBoxMenuItem jCheckBoxHideAnalysisBox = new javax.swing.JCheckBoxMenuItem("Hide Analysis Box In Plots");
	private javax.swing.JCheckBoxMenuItem jCheckBoxInvertXAxes = new javax.swing.JCheckBoxMenuItem("Invert X Axes");
	private javax.swing.JCheckBoxMenuItem jCheckBoxInvertYAxes = new javax.swing.JCheckBoxMenuItem("Invert Y Axes");
	private javax.swing.JCheckBoxMenuItem jCheckBoxImprovedDoppler = new javax.swing.JCheckBoxMenuItem("Improved Doppler");
}
