/*
 * Swing panel that edits a localizer model held by the parent view: its facility data, its
 * modelling parameters and its antenna array. The constructor builds the widgets and links this
 * tab's frequency combo with the one in the array editor. Each createControllers call binds every
 * widget to a getter and setter on parent.navModel through controller objects registered with the
 * parent. Clearance-side controllers take their course-side twins as prerequisites, which are
 * enforced while the follow check box is ticked. The nested CLValue, CLChoice and CLShow classes
 * adapt plain supplier and consumer pairs to the CTRL protocol.
 */
package selvinia;

import GUI.NAVAIDInputVerifier;
import GUI.NAVAIDNumericInputVerifier;

import Units.AftrUnits;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AADataClearance;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AADataCourse;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AEPEntry;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.ArrayElementPattern;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.ModelingParameters.MPLocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.GUI.CTRL;
import selvinia.GUI.Controllers.CLAAEDLocFreq;
import selvinia.GUI.Controllers.CLAntennaClrCrsSeparation;
import selvinia.GUI.Controllers.CLAntennaClrWidth;
import selvinia.GUI.Controllers.CLAntennaElevationCL;
import selvinia.GUI.Controllers.CLAntennaElevationCO;
import selvinia.GUI.Controllers.CLAntennaRotationCL;
import selvinia.GUI.Controllers.CLAntennaSetbackCL;
import selvinia.GUI.Controllers.CLAntennaSetbackCO;
import selvinia.GUI.Controllers.CLArrayRotationCL;
import selvinia.GUI.Controllers.CLArrayType;
import selvinia.GUI.Controllers.CLMainHeightCO;
import selvinia.GUI.Controllers.CLMainOffsetCL;
import selvinia.GUI.Controllers.CLMainOffsetCO;
import selvinia.GUI.Controllers.SGEditor.CLSGEdLatitudeDecDeg;
import selvinia.GUI.Controllers.SGEditor.CLSGEdLongitudeDecDeg;
import selvinia.GUI.Controllers.CLRwyLen;
import selvinia.GUI.Controllers.CLRwyWidth;
import selvinia.GUI.SELVINIADecibelInputVerifier;
import selvinia.GUI.SELVINIADegreeInputVerifier;

import org.jdesktop.application.ResourceMap;

/**
 * The localizer tab: the facility (frequency, runway, threshold, ILS point C), the modelling parameters and the
 * antenna array (type, element type, course and clearance placement), with the array editors and the runs once per
 * array type.
 */
public class SELVINIAViewLocalizerModel extends JPanel {

	/**
	 * Owning view; it supplies navModel, the tabs, controller registration, the array and element
	 * editor frames and the shared AEPEntries list.
	 */
	SELVINIAView parent;
	/**
	 * Indices of array types ticked in the iteration list; one instance is shared by every
	 * ArrayIteratorListener and the run button's listener, so a tick is visible at click time
	 * without copying.
	 */
	protected ArrayList<Integer> arraysToIterate = new ArrayList<Integer>();
	/**
	 * Held so the next createControllers call can detach it from jButRunArrays before adding a new
	 * one; without that, each call would stack another listener and one click would start several
	 * runs.
	 */
	protected ArrayIteratorButtonActionListener arrayIterator = null;
	/**
	 * Held so the previous controller can be removed as a mouse listener of jCboArrayType when a
	 * new model is bound.
	 */
	protected CLArrayType arrayTypeCtrl = null;
	/**
	 * Clearance controllers whose first prerequisite is the matching course controller; read by
	 * jChkClrFollowsCrsActionPerformed to switch enforcement on or off together.
	 */
	protected ArrayList<CTRL> clearanceFollowers = new ArrayList<CTRL>();
	/**
	 * Re-entry guard: refreshing the model updates both frequency combos, and setting a JComboBox
	 * selection fires action events that would call onFrequencyChanged again without this flag.
	 */
	private boolean inFrequencySync = false;

	public SELVINIAViewLocalizerModel(SELVINIAView parent) {
		this.parent = parent;
		// Must run before the listeners are added, because jCboFreqLoc is null until
		// initComponents creates it.
		initComponents();
		// the array editor shows the same frequency: either combo refreshes the other
		java.awt.event.ActionListener freqChanged = evt -> onFrequencyChanged();
		jCboFreqLoc.addActionListener(freqChanged);
		// Needs the parent's localizer array editor to exist already, since its combo is reached
		// here during construction.
		parent.getArrayEditorLocalizer().jcboAAEDLocFreqMhz.addActionListener(freqChanged);
	}

	/**
	 * Makes the controllers of this tab (and of the localizer array editor's frequency) for parent.navModel and shows
	 * its array in the array editor; the tab is enabled only for a localizer model.
	 */
	public void createControllers() {
		// The tab is looked up by component rather than by a fixed index, so reordering the
		// parent's tabs does not break the enable and select calls.
		int tab = parent.getTabs().indexOfComponent(this);
		parent.getTabs().setEnabledAt(tab, parent.navModel instanceof NPPMLocalizer);
		if (!(parent.navModel instanceof NPPMLocalizer)) {
			return;
		}
		// Reached only for a localizer model, so loading one brings this tab to the front.
		parent.getTabs().setSelectedIndex(tab);
		final NPPM m = parent.navModel;
		final FILocalizer fi = (FILocalizer) m.getFacilityInfo();
		final MPLocalizerOrGlideslope mp = (MPLocalizerOrGlideslope) m.getModelingParameters();
		// The editor's array is pointed at the model's own array before the editor is refreshed,
		// so it never shows the array of a previously loaded model.
		parent.AAEDLocalizerAA = (AALocalizer) fi.getAntennaArray();
		parent.updateAAEDNewLocalizerArrayToGUI();

		// CLAAEDLocFreq starts its array at the default frequency: the model keeps its own
		double freq = fi.getAntennaArray().getFrequencyInMhz();
		parent.registerController(new CLAAEDLocFreq(jCboFreqLoc, m));
		parent.registerController(new CLAAEDLocFreq(parent.getArrayEditorLocalizer().jcboAAEDLocFreqMhz, m));
		// Writes the saved value back once both frequency controllers are registered; e.g. a model
		// stored at one frequency keeps it instead of the default.
		fi.getAntennaArray().setFrequencyInMhz(freq, true);

		parent.registerController(new CLRwyLen(jtxtRwyLen, m));
		parent.registerController(new CLRwyWidth(jtxtRwyWidth, m));
		// The runway is fetched inside each lambda, so the controller reads whatever runway fi
		// holds at call time; "deg" selects the degree verifier in CLValue.
		parent.registerController(new CLValue(jtxtRwyHeading, m, "deg", () -> fi.getRunway().getRwyHeadingDeg(), v -> fi.getRunway().setRwyHeadingDeg(v)));
		parent.registerController(new CLValue(jtxtThresholdElev, m, "ft", fi::getThresholdElevFt, fi::setThresholdElevFt));
		parent.registerController(new CLSGEdLatitudeDecDeg(jtxtThresholdLat, m));
		parent.registerController(new CLSGEdLongitudeDecDeg(jtxtThresholdLon, m));
		parent.registerController(new CLValue(jtxtILSPtC, m, "ft", fi::getILSptCInFt, fi::setILSptCInFt));
		// The valid-values supplier is static, while getter and setter act on this model's
		// parameters; CLChoice rebuilds the combo from the supplier on every sync.
		parent.registerController(new CLChoice(jCboFieldCalc, m, MPLocalizerOrGlideslope::getAllValidFieldCalculations, mp::getFieldCalculation, mp::setFieldCalculation));
		parent.registerController(new CLChoice(jCboGroundPlane, m, MPLocalizerOrGlideslope::getAllValidGroundPlanes, mp::getGroundPlaneStr, mp::setGroundPlane));
		// Fills the read-only text area from the model's most recently applied airport data sheet.
		parent.showMostRecentlyAppliedDatasheetIn(jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet);

		// arrayCtrls gathers every controller under the array panel and clearanceCtrls only the
		// clearance side; both go to CLArrayType, and arrayCtrls later absorbs clearanceCtrls too.
		ArrayList<CTRL> arrayCtrls = new ArrayList<CTRL>();
		ArrayList<CTRL> clearanceCtrls = new ArrayList<CTRL>();
		// The combo shows the course element pattern's abbreviated name, or nothing when no
		// pattern is loaded; choosing a name such as "abc" sets "./para/abc.lel" on the course
		// data and, when a clearance array exists, on the clearance data too.
		arrayCtrls.add(new CLChoice(jCboElementType, m, fi::getAllValidElementTypes, () -> patternName(fi.getAntennaArray().getAADataCourse().getArrayElementPattern()), name -> {
			fi.getAntennaArray().getAADataCourse().setArrayElementPatternFileName("./para/" + name + ".lel");
			if (fi.getAntennaArray().hasClearanceArray()) {
				fi.getAntennaArray().getAADataClearance().setArrayElementPatternFileName("./para/" + name + ".lel");
			}
		}));
		// Course controllers are kept in locals because each becomes the prerequisite of its
		// clearance twin below.
		CTRL setbackCO = new CLAntennaSetbackCO(jtxtSetbackCO, m);
		CTRL offsetCO = new CLMainOffsetCO(jtxtOffsetCO, m);
		CTRL elevationCO = new CLAntennaElevationCO(jtxtElevationCO, m);
		// course(fi) is called on every get and set rather than captured once, so the lambdas
		// reach the course data of whichever array fi holds at that moment.
		CTRL arrayRotationCO = new CLValue(jtxtArrayRotationCO, m, "deg", () -> course(fi).getArrayRotationDeg(), v -> course(fi).setArrayRotationDeg(v));
		CTRL antennaRotationCO = new CLValue(jtxtAntennaRotationCO, m, "deg", () -> course(fi).getAntennaRotationDeg(), v -> course(fi).setAntennaRotationDeg(v));
		arrayCtrls.add(setbackCO);
		arrayCtrls.add(offsetCO);
		arrayCtrls.add(new CLMainHeightCO(jtxtHeightCO, m));
		arrayCtrls.add(elevationCO);
		arrayCtrls.add(arrayRotationCO);
		arrayCtrls.add(antennaRotationCO);

		// Emptied first, so a repeated call does not keep followers bound to the previous model.
		clearanceFollowers.clear();
		// Each pair links the same quantity on both sides; height, width and separation are not
		// followers, so they stay independent even with the follow box ticked.
		clearanceFollowers.add(follow(new CLAntennaSetbackCL(jtxtSetbackCL, m), setbackCO));
		clearanceFollowers.add(follow(new CLMainOffsetCL(jtxtOffsetCL, m), offsetCO));
		clearanceFollowers.add(follow(new CLAntennaElevationCL(jtxtElevationCL, m), elevationCO));
		clearanceFollowers.add(follow(new CLArrayRotationCL(jtxtArrayRotationCL, m), arrayRotationCO));
		clearanceFollowers.add(follow(new CLAntennaRotationCL(jtxtAntennaRotationCL, m), antennaRotationCO));
		clearanceCtrls.addAll(clearanceFollowers);
		// The clearance height uses CLValue in feet; like the course height, it is never tied to
		// the other side.
		clearanceCtrls.add(new CLValue(jtxtHeightCL, m, "ft", () -> clearance(fi).getHeightFt(), v -> clearance(fi).setHeightFt(v)));
		clearanceCtrls.add(new CLAntennaClrWidth(jtxtClrWidth, m));
		clearanceCtrls.add(new CLAntennaClrCrsSeparation(jtxtClrCrsSeparation, m));
		arrayCtrls.addAll(clearanceCtrls);
		// Every controller on the array panel, course and clearance alike, is registered with the
		// parent view.
		for (CTRL c : arrayCtrls) {
			parent.registerController(c);
		}
		// A null event only applies the check box's current state to the followers' enforcement
		// flag and pushes no course values.
		jChkClrFollowsCrsActionPerformed(null);

		// CLArrayType loads the default array into the model it starts with: it starts with a scratch model
		try {
			// Detaches the previous controller so clicks on the combo do not reach a controller
			// bound to an old model.
			if (arrayTypeCtrl != null) {
				jCboArrayType.removeMouseListener(arrayTypeCtrl);
			}
			// The scratch model takes the default array that construction loads, and navModel is
			// switched to m afterwards, so later choices act on m; if anything here throws, the
			// stack trace is printed and setup continues with the iteration list.
			arrayTypeCtrl = new CLArrayType(jCboArrayType, NPPMLocalizer.New(), clearanceCtrls, arrayCtrls);
			arrayTypeCtrl.navModel = m;
			jCboArrayType.addMouseListener(arrayTypeCtrl);
			parent.registerController(arrayTypeCtrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// one check box per array type (the array type combo's indices) for the runs once per array type
		arraysToIterate = new ArrayList<Integer>();
		jPanelArrayList.removeAll();
		ArrayList<String> types = fi.getAllValidArrayTypes();
		// Box i stands for position i in getAllValidArrayTypes, which ArrayIteratorListener
		// records as the index to run.
		for (int i = 0; i < types.size(); i++) {
			JCheckBox chk = new JCheckBox(types.get(i));
			chk.setName("jChkIterateArray" + i); // NOI18N
			chk.addItemListener(new ArrayIteratorListener(i, arraysToIterate));
			jPanelArrayList.add(chk);
		}
		// The container changed after it was shown, so it must be laid out and painted again for
		// the new boxes to appear.
		jPanelArrayList.revalidate();
		jPanelArrayList.repaint();
		if (arrayIterator != null) {
			jButRunArrays.removeActionListener(arrayIterator);
		}
		// Gets the same list instance the item listeners fill, so the runs reflect the boxes
		// ticked when the button is pressed.
		arrayIterator = new ArrayIteratorButtonActionListener(arraysToIterate, parent);
		jButRunArrays.addActionListener(arrayIterator);
	}

	private static AADataCourse course(FILocalizer fi) {
		return fi.getAntennaArray().getAADataCourse();
	}

	private static AADataClearance clearance(FILocalizer fi) {
		return fi.getAntennaArray().getAADataClearance();
	}

	/**
	 * Null-safe, so a model without a loaded pattern leaves the element combo with no selection
	 * instead of throwing.
	 */
	private static String patternName(ArrayElementPattern p) {
		return p == null ? null : p.getNameAbbrev();
	}

	/**
	 * Adds the course controller as a prerequisite and hands the clearance controller back, so it
	 * can be added to a list in one expression; this is the only place where followers gain that
	 * first prerequisite.
	 */
	private static CTRL follow(CTRL clearance, CTRL course) {
		clearance.addPreReq(course);
		return clearance;
	}

	/**
	 * Ignored for other model types; e.g. picking a frequency in the array editor sets the flag,
	 * the parent refresh updates jCboFreqLoc, the event that refresh fires finds the flag set and
	 * returns, and then the flag is cleared.
	 */
	private void onFrequencyChanged() {
		if (!inFrequencySync && parent.navModel instanceof NPPMLocalizer) {
			inFrequencySync = true;
			parent.onNPPMParameterModified(null);
			inFrequencySync = false;
		}
	}

	/**
	 * Ticking turns on enforcement for every follower and, for a real click, makes each follower's
	 * first prerequisite (the course controller added by follow) notify its subscribed controllers
	 * with a default event; unticking only turns enforcement off and sends nothing.
	 */
	private void jChkClrFollowsCrsActionPerformed(ActionEvent evt) {
		for (CTRL c : clearanceFollowers) {
			c.setEnforcePrereqs(jChkClrFollowsCrs.isSelected());
			if (evt != null && jChkClrFollowsCrs.isSelected()) {
				c.preReqs.get(0).notifySubscripedControllersWithDefaultEvent();
			}
		}
	}

	// forgets the sheet, as the glideslope tab's remove button does
	private void jButLocRemoveMostRecentArptSelviniaDatasheetActionPerformed(ActionEvent evt) {
		parent.navModel.clearMostRecentlyAppliedAirportSelviniaDatasheet();
		// Refreshes the view after the model's sheet reference is cleared.
		parent.updateCurrentActiveControllersAndTables();
	}

	/**
	 * Only a localizer model has an array this editor can show; otherwise the click does nothing.
	 */
	private void jButEditArrayActionPerformed(ActionEvent evt) {
		if (!(parent.navModel instanceof NPPMLocalizer)) {
			return;
		}
		// Re-read on each click because the model's array may have been replaced since
		// createControllers ran, e.g. after an array type change.
		parent.AAEDLocalizerAA = (AALocalizer) ((FILocalizer) parent.navModel.getFacilityInfo()).getAntennaArray();
		parent.updateAAEDNewLocalizerArrayToGUI();
		parent.selviniaArrayEditorFrameLocalizer.setVisible(true);
		// setVisible alone leaves an already-open frame behind others; toFront raises it.
		parent.selviniaArrayEditorFrameLocalizer.toFront();
	}

	/**
	 * Copies the course element pattern into the element editor: the shared entry list is emptied
	 * first, then pair i takes angle i and amplitude i for each i below getNumPatternDataPts; with
	 * no localizer model or no pattern, the frame opens showing whatever entries the parent holds.
	 */
	private void jButEditElementActionPerformed(ActionEvent evt) {
		if (parent.navModel instanceof NPPMLocalizer) {
			ArrayElementPattern p = ((FILocalizer) parent.navModel.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayElementPattern();
			if (p != null) {
				parent.AEPEntries.clear();
				for (int i = 0; i < p.getNumPatternDataPts(); i++) {
					parent.AEPEntries.add(new AEPEntry(p.getAngles().get(i), p.getAmplitudes().get(i)));
				}
				parent.syncAEPEntriesToAEPListEditor(-1, parent.getAEPList());
			}
		}
		parent.selviniaArrayEditorFrameElementEditor.setVisible(true);
		parent.selviniaArrayEditorFrameElementEditor.toFront();
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {
		jPanelFacility = new JPanel();
		jLabelFreq = new JLabel();
		jCboFreqLoc = new JComboBox();
		jLabelRwyLen = new JLabel();
		jtxtRwyLen = new JTextField();
		jLabelRwyWidth = new JLabel();
		jtxtRwyWidth = new JTextField();
		jLabelRwyHeading = new JLabel();
		jtxtRwyHeading = new JTextField();
		jLabelThresholdElev = new JLabel();
		jtxtThresholdElev = new JTextField();
		jLabelThresholdLat = new JLabel();
		jtxtThresholdLat = new JTextField();
		jLabelThresholdLon = new JLabel();
		jtxtThresholdLon = new JTextField();
		jLabelILSPtC = new JLabel();
		jtxtILSPtC = new JTextField();
		jPanelModeling = new JPanel();
		jLabelFieldCalc = new JLabel();
		jCboFieldCalc = new JComboBox();
		jLabelGroundPlane = new JLabel();
		jCboGroundPlane = new JComboBox();
		jPanelArray = new JPanel();
		jLabelArrayType = new JLabel();
		jCboArrayType = new JComboBox();
		jButEditArray = new JButton();
		jLabelElementType = new JLabel();
		jCboElementType = new JComboBox();
		jButEditElement = new JButton();
		jLabelCourse = new JLabel();
		jLabelClearance = new JLabel();
		jLabelSetback = new JLabel();
		jtxtSetbackCO = new JTextField();
		jtxtSetbackCL = new JTextField();
		jLabelOffset = new JLabel();
		jtxtOffsetCO = new JTextField();
		jtxtOffsetCL = new JTextField();
		jLabelHeight = new JLabel();
		jtxtHeightCO = new JTextField();
		jtxtHeightCL = new JTextField();
		jLabelElevation = new JLabel();
		jtxtElevationCO = new JTextField();
		jtxtElevationCL = new JTextField();
		jLabelArrayRotation = new JLabel();
		jtxtArrayRotationCO = new JTextField();
		jtxtArrayRotationCL = new JTextField();
		jLabelAntennaRotation = new JLabel();
		jtxtAntennaRotationCO = new JTextField();
		jtxtAntennaRotationCL = new JTextField();
		jLabelClrWidth = new JLabel();
		jtxtClrWidth = new JTextField();
		jLabelClrCrsSeparation = new JLabel();
		jtxtClrCrsSeparation = new JTextField();
		jChkClrFollowsCrs = new JCheckBox();
		jPanelIterate = new JPanel();
		jScrollPaneArrayList = new JScrollPane();
		jPanelArrayList = new JPanel();
		jButRunArrays = new JButton();
		jPanelDatasheet = new JPanel();
		jToolBarDatasheet = new JToolBar();
		jButLocViewMostRecentArptSelviniaDatasheet = new JButton();
		jButLocRemoveMostRecentArptSelviniaDatasheet = new JButton();
		jScrollPaneDatasheet = new JScrollPane();
		jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet = new JTextArea();

		// Texts, tooltips, icons, fonts and border titles are looked up by component name in this
		// class's resource map from the application context.
		ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewLocalizerModel.class);
		setName("Form"); // NOI18N

		// Parallel to names below: entry i of both arrays must be the same component and keep the
		// same order and length, because names[i] becomes the component name and the resource key
		// prefix.
		JComponent[] named = { jPanelFacility, jLabelFreq, jCboFreqLoc, jLabelRwyLen, jtxtRwyLen, jLabelRwyWidth, jtxtRwyWidth, jLabelRwyHeading,
			jtxtRwyHeading, jLabelThresholdElev, jtxtThresholdElev, jLabelThresholdLat, jtxtThresholdLat, jLabelThresholdLon, jtxtThresholdLon, jLabelILSPtC,
			jtxtILSPtC, jPanelModeling, jLabelFieldCalc, jCboFieldCalc, jLabelGroundPlane, jCboGroundPlane, jPanelArray, jLabelArrayType,
			jCboArrayType, jButEditArray, jLabelElementType, jCboElementType, jButEditElement, jLabelCourse, jLabelClearance, jLabelSetback,
			jtxtSetbackCO, jtxtSetbackCL, jLabelOffset, jtxtOffsetCO, jtxtOffsetCL, jLabelHeight, jtxtHeightCO, jtxtHeightCL, jLabelElevation,
			jtxtElevationCO, jtxtElevationCL, jLabelArrayRotation, jtxtArrayRotationCO, jtxtArrayRotationCL, jLabelAntennaRotation,
			jtxtAntennaRotationCO, jtxtAntennaRotationCL, jLabelClrWidth, jtxtClrWidth, jLabelClrCrsSeparation, jtxtClrCrsSeparation,
			jChkClrFollowsCrs, jPanelIterate, jScrollPaneArrayList, jPanelArrayList, jButRunArrays };
		// E.g. "jLabelFreq" names jLabelFreq and reads its text from key "jLabelFreq.text";
		// datasheet widgets are absent from both arrays and are named one by one below.
		String[] names = { "jPanelFacility", "jLabelFreq", "jCboFreqLoc", "jLabelRwyLen", "jtxtRwyLen", "jLabelRwyWidth", "jtxtRwyWidth", "jLabelRwyHeading",
			"jtxtRwyHeading", "jLabelThresholdElev", "jtxtThresholdElev", "jLabelThresholdLat", "jtxtThresholdLat", "jLabelThresholdLon", "jtxtThresholdLon", "jLabelILSPtC",
			"jtxtILSPtC", "jPanelModeling", "jLabelFieldCalc", "jCboFieldCalc", "jLabelGroundPlane", "jCboGroundPlane", "jPanelArray", "jLabelArrayType",
			"jCboArrayType", "jButEditArray", "jLabelElementType", "jCboElementType", "jButEditElement", "jLabelCourse", "jLabelClearance", "jLabelSetback",
			"jtxtSetbackCO", "jtxtSetbackCL", "jLabelOffset", "jtxtOffsetCO", "jtxtOffsetCL", "jLabelHeight", "jtxtHeightCO", "jtxtHeightCL", "jLabelElevation",
			"jtxtElevationCO", "jtxtElevationCL", "jLabelArrayRotation", "jtxtArrayRotationCO", "jtxtArrayRotationCL", "jLabelAntennaRotation",
			"jtxtAntennaRotationCO", "jtxtAntennaRotationCL", "jLabelClrWidth", "jtxtClrWidth", "jLabelClrCrsSeparation", "jtxtClrCrsSeparation",
			"jChkClrFollowsCrs", "jPanelIterate", "jScrollPaneArrayList", "jPanelArrayList", "jButRunArrays" };
		// Labels get text; buttons and check boxes, both AbstractButton, get text and tooltip;
		// text fields get 12 columns; combos, panels and scroll panes get only their name.
		for (int i = 0; i < named.length; i++) {
			named[i].setName(names[i]); // NOI18N
			if (named[i] instanceof JLabel) {
				((JLabel) named[i]).setText(resourceMap.getString(names[i] + ".text")); // NOI18N
			} else if (named[i] instanceof javax.swing.AbstractButton) {
				((javax.swing.AbstractButton) named[i]).setText(resourceMap.getString(names[i] + ".text")); // NOI18N
				((javax.swing.AbstractButton) named[i]).setToolTipText(resourceMap.getString(names[i] + ".toolTipText")); // NOI18N
			} else if (named[i] instanceof JTextField) {
				((JTextField) named[i]).setColumns(12);
			}
		}
		// Only the two edit buttons carry icons; their texts still come from the loop above.
		jButEditArray.setIcon(resourceMap.getIcon("jButEditArray.icon")); // NOI18N
		jButEditElement.setIcon(resourceMap.getIcon("jButEditElement.icon")); // NOI18N
		jPanelFacility.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanelFacility.border.title"))); // NOI18N
		jPanelModeling.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanelModeling.border.title"))); // NOI18N
		jPanelArray.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanelArray.border.title"))); // NOI18N
		jPanelIterate.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanelIterate.border.title"))); // NOI18N

		// the most recently applied airport data sheet, as on the glideslope tab
		jPanelDatasheet.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanelDatasheet.border.title"))); // NOI18N
		jPanelDatasheet.setName("jPanelDatasheet"); // NOI18N
		jToolBarDatasheet.setFloatable(false);
		jToolBarDatasheet.setRollover(true);
		jToolBarDatasheet.setName("jToolBarDatasheet"); // NOI18N
		jButLocViewMostRecentArptSelviniaDatasheet.setIcon(resourceMap.getIcon("jButLocViewMostRecentArptSelviniaDatasheet.icon")); // NOI18N
		jButLocViewMostRecentArptSelviniaDatasheet.setToolTipText(resourceMap.getString("jButLocViewMostRecentArptSelviniaDatasheet.toolTipText")); // NOI18N
		jButLocViewMostRecentArptSelviniaDatasheet.setFocusable(false);
		jButLocViewMostRecentArptSelviniaDatasheet.setName("jButLocViewMostRecentArptSelviniaDatasheet"); // NOI18N
		// Viewing the sheet is handled by the parent view, while removing it is handled here.
		jButLocViewMostRecentArptSelviniaDatasheet.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				parent.jButLocViewMostRecentArptSelviniaDatasheetActionPerformedWrapper(evt);
			}
		});
		jToolBarDatasheet.add(jButLocViewMostRecentArptSelviniaDatasheet);
		jButLocRemoveMostRecentArptSelviniaDatasheet.setIcon(resourceMap.getIcon("jButLocRemoveMostRecentArptSelviniaDatasheet.icon")); // NOI18N
		jButLocRemoveMostRecentArptSelviniaDatasheet.setToolTipText(resourceMap.getString("jButLocRemoveMostRecentArptSelviniaDatasheet.toolTipText")); // NOI18N
		jButLocRemoveMostRecentArptSelviniaDatasheet.setFocusable(false);
		jButLocRemoveMostRecentArptSelviniaDatasheet.setName("jButLocRemoveMostRecentArptSelviniaDatasheet"); // NOI18N
		jButLocRemoveMostRecentArptSelviniaDatasheet.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButLocRemoveMostRecentArptSelviniaDatasheetActionPerformed(evt);
			}
		});
		jToolBarDatasheet.add(jButLocRemoveMostRecentArptSelviniaDatasheet);
		// Read-only, three rows tall; the scroll pane below shows any further lines.
		jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet.setEditable(false);
		jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet.setFont(resourceMap.getFont("jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet.font")); // NOI18N
		jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet.setRows(3);
		jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet.setName("jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet"); // NOI18N
		jScrollPaneDatasheet.setName("jScrollPaneDatasheet"); // NOI18N
		jScrollPaneDatasheet.setViewportView(jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet);
		jPanelDatasheet.setLayout(new BorderLayout());
		jPanelDatasheet.add(jToolBarDatasheet, BorderLayout.NORTH);
		jPanelDatasheet.add(jScrollPaneDatasheet, BorderLayout.CENTER);

		// Filled here so the combos have entries before any model is bound; CLChoice replaces
		// these models on each sync.
		jCboFieldCalc.setModel(new DefaultComboBoxModel(MPLocalizerOrGlideslope.getAllValidFieldCalculations().toArray()));
		jCboGroundPlane.setModel(new DefaultComboBoxModel(MPLocalizerOrGlideslope.getAllValidGroundPlanes().toArray()));
		// The follow check box acts on every click, ticked or not; see
		// jChkClrFollowsCrsActionPerformed.
		jChkClrFollowsCrs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jChkClrFollowsCrsActionPerformed(evt);
			}
		});
		jButEditArray.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButEditArrayActionPerformed(evt);
			}
		});
		jButEditElement.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButEditElementActionPerformed(evt);
			}
		});

		// Facility rows form two columns, a label and its widget.
		layoutRows(jPanelFacility, new JComponent[][] { { jLabelFreq, jCboFreqLoc }, { jLabelRwyLen, jtxtRwyLen }, { jLabelRwyWidth, jtxtRwyWidth },
			{ jLabelRwyHeading, jtxtRwyHeading }, { jLabelThresholdElev, jtxtThresholdElev }, { jLabelThresholdLat, jtxtThresholdLat },
			{ jLabelThresholdLon, jtxtThresholdLon }, { jLabelILSPtC, jtxtILSPtC } });
		layoutRows(jPanelModeling, new JComponent[][] { { jLabelFieldCalc, jCboFieldCalc }, { jLabelGroundPlane, jCboGroundPlane } });
		// Three columns: label, course, clearance; empty labels fill unused cells so
		// clearance-only widgets line up under the clearance heading, and each empty cell needs
		// its own JLabel because a component can sit in one place only.
		layoutRows(jPanelArray, new JComponent[][] { { jLabelArrayType, jCboArrayType, jButEditArray }, { jLabelElementType, jCboElementType, jButEditElement },
			{ new JLabel(), jLabelCourse, jLabelClearance }, { jLabelSetback, jtxtSetbackCO, jtxtSetbackCL }, { jLabelOffset, jtxtOffsetCO, jtxtOffsetCL },
			{ jLabelHeight, jtxtHeightCO, jtxtHeightCL }, { jLabelElevation, jtxtElevationCO, jtxtElevationCL },
			{ jLabelArrayRotation, jtxtArrayRotationCO, jtxtArrayRotationCL }, { jLabelAntennaRotation, jtxtAntennaRotationCO, jtxtAntennaRotationCL },
			{ jLabelClrWidth, new JLabel(), jtxtClrWidth }, { jLabelClrCrsSeparation, new JLabel(), jtxtClrCrsSeparation },
			{ new JLabel(), new JLabel(), jChkClrFollowsCrs } });

		// Check boxes stack vertically and scroll once the list outgrows the panel.
		jPanelArrayList.setLayout(new BoxLayout(jPanelArrayList, BoxLayout.Y_AXIS));
		jScrollPaneArrayList.setViewportView(jPanelArrayList);
		// The list is at least 180 wide and 120 high and takes any extra space; the run button
		// sits under it at its preferred size.
		GroupLayout jPanelIterateLayout = new GroupLayout(jPanelIterate);
		jPanelIterate.setLayout(jPanelIterateLayout);
		jPanelIterateLayout.setHorizontalGroup(
			jPanelIterateLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanelIterateLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelIterateLayout.createParallelGroup(Alignment.LEADING)
					.addComponent(jScrollPaneArrayList, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
					.addComponent(jButRunArrays))
				.addContainerGap())
		);
		jPanelIterateLayout.setVerticalGroup(
			jPanelIterateLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanelIterateLayout.createSequentialGroup()
				.addComponent(jScrollPaneArrayList, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jButRunArrays)
				.addContainerGap())
		);

		// Left column holds facility, modelling and iteration; right column holds array and
		// datasheet; the iteration and datasheet panels absorb spare height while the others keep
		// their preferred size.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jPanelFacility, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jPanelModeling, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jPanelIterate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(Alignment.LEADING, false)
					.addComponent(jPanelArray, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jPanelDatasheet, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jPanelFacility, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jPanelModeling, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jPanelIterate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(layout.createSequentialGroup()
						.addComponent(jPanelArray, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jPanelDatasheet, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap())
		);
	}

	// rows of a titled panel: a label, then its widgets in columns
	private static void layoutRows(JPanel panel, JComponent[][] rows) {
		// rows must contain at least one row, since the column count comes from rows[0]; a row
		// longer than the first would have components left out of the horizontal groups.
		GroupLayout l = new GroupLayout(panel);
		panel.setLayout(l);
		l.setAutoCreateGaps(true);
		l.setAutoCreateContainerGaps(true);
		GroupLayout.SequentialGroup h = l.createSequentialGroup();
		// One leading-aligned parallel group per column; rows shorter than the first skip the
		// missing cells, e.g. jPanelModeling's 2 rows of 2 give 2 column groups.
		for (int col = 0; col < rows[0].length; col++) {
			GroupLayout.ParallelGroup g = l.createParallelGroup(Alignment.LEADING);
			for (JComponent[] row : rows) {
				if (col < row.length) {
					g.addComponent(row[col]);
				}
			}
			h.addGroup(g);
		}
		GroupLayout.SequentialGroup v = l.createSequentialGroup();
		for (JComponent[] row : rows) {
			// Each row is baseline-aligned and fixed at preferred height, so labels line up with
			// their fields and nothing stretches vertically.
			GroupLayout.ParallelGroup g = l.createParallelGroup(Alignment.BASELINE);
			for (JComponent c : row) {
				g.addComponent(c, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			}
			v.addGroup(g);
		}
		l.setHorizontalGroup(h);
		l.setVerticalGroup(v);
	}

	/**
	 * Controller of a value that has no CL* class of its own: a text field whose verifier goes with the unit the
	 * value is kept in ("ft", "deg", "dB", or "" for a plain number).
	 */
	public static class CLValue extends CTRL {
		/**
		 * Unit the model stores the value in; it also chooses the verifier in
		 * initializeDataStructWithGUI.
		 */
		protected String unit;
		protected Supplier<Double> get;
		protected Consumer<Double> set;
		protected Runnable onChange;

		/**
		 * Fields are assigned before initializeDataStructWithGUI, which reads unit and calls get;
		 * the controller then listens for focus changes on its field.
		 */
		public CLValue(JTextField comp, NPPM navModel, String unit, Supplier<Double> get, Consumer<Double> set) {
			this.comp = comp;
			this.navModel = navModel;
			this.unit = unit;
			this.get = get;
			this.set = set;
			// The default change action refreshes the whole application view, passing this
			// controller as the one that changed.
			this.onChange = () -> SELVINIAApp.getSELVINIAView().onNPPMParameterModified(this);
			this.initializeDataStructWithGUI();
			this.comp.addFocusListener(this);
		}

		/** What follows a change of the value (by default the whole program shows the model again). */
		public CLValue setOnChange(Runnable r) {
			onChange = r;
			return this;
		}

		public void actionPerformed(ActionEvent e) {
			JTextField txt = (JTextField) comp;
			// The value is written only when the field is enabled and its verifier accepts the
			// text; subscribers are notified in either case.
			if (comp.isEnabled() && txt.getInputVerifier().shouldYieldFocus(txt)) {
				syncGUItoDataStruct();
			}
			notifySubscripedControllers(e);
		}

		public void syncGUItoDataStruct() {
			NAVAIDInputVerifier v = (NAVAIDInputVerifier) comp.getInputVerifier();
			// Converts the last valid entry from the unit it was typed in to this controller's
			// unit; where AftrUnits.convert returns null, the number is stored as entered.
			Double val = AftrUnits.convert(v.getLastValidValue(), v.getLastValidUnit(), unit);
			set.accept(val == null ? v.getLastValidValue() : val);
			onChange.run();
		}

		public void syncDataStructToGUI() {
			Double val = get.get();
			// A null value leaves the field showing its previous text.
			if (val == null) {
				return;
			}
			NAVAIDInputVerifier v = (NAVAIDInputVerifier) comp.getInputVerifier();
			// Loads the model value into the verifier in this controller's unit and lets the
			// verifier rewrite the field's text from it.
			v.setLastValidValue(val);
			v.setLastValidUnit(unit);
			v.restoreInputToLastValidValue();
		}

		public void initializeDataStructWithGUI() {
			JTextField t = (JTextField) comp;
			// "deg" and "dB" get their own verifiers, "" gets a plain numeric one, and any other
			// unit, "ft" here, gets the generic verifier; this must precede syncDataStructToGUI,
			// which casts the field's verifier.
			if (unit.equals("deg")) {
				comp.setInputVerifier(new SELVINIADegreeInputVerifier(t));
			} else if (unit.equals("dB")) {
				comp.setInputVerifier(new SELVINIADecibelInputVerifier(t));
			} else if (unit.isEmpty()) {
				comp.setInputVerifier(new NAVAIDNumericInputVerifier(t));
			} else {
				comp.setInputVerifier(new NAVAIDInputVerifier(t));
			}
			syncDataStructToGUI();
		}
	}

	/** Controller of what the tab only shows: it shows the model again with the other controllers and when a controller it follows changes. */
	public static class CLShow extends CTRL {
		/**
		 * Writes the current model state into the component; there is no write-back path.
		 */
		protected Runnable show;

		public CLShow(JComponent comp, NPPM navModel, Runnable show) {
			this.comp = comp;
			this.navModel = navModel;
			this.show = show;
			this.initializeDataStructWithGUI();
		}

		/**
		 * Any event, including one from a controller this one follows, just shows the model again.
		 */
		public void actionPerformed(ActionEvent e) {
			syncDataStructToGUI();
		}

		public void syncGUItoDataStruct() {
		}

		public void syncDataStructToGUI() {
			show.run();
		}

		public void initializeDataStructWithGUI() {
			syncDataStructToGUI();
		}
	}

	/** Controller of a choice that has no CL* class of its own: a combo box of the valid values. */
	public static class CLChoice extends CTRL {
		/**
		 * Asked again on every sync, so the list of valid values can change with the model, e.g.
		 * element types from the facility.
		 */
		protected Supplier<? extends List<String>> choices;
		protected Supplier<String> get;
		protected Consumer<String> set;

		public CLChoice(JComboBox comp, NPPM navModel, Supplier<? extends List<String>> choices, Supplier<String> get, Consumer<String> set) {
			this.comp = comp;
			this.navModel = navModel;
			this.choices = choices;
			this.get = get;
			this.set = set;
			this.initializeDataStructWithGUI();
		}

		public void actionPerformed(ActionEvent e) {
			syncGUItoDataStruct();
		}

		/**
		 * Focus loss does nothing: a choice is written only on action events.
		 */
		@Override
		public void focusLost(FocusEvent e) {
		}

		public void syncGUItoDataStruct() {
			Object s = ((JComboBox) comp).getSelectedItem();
			// Skips while a sync is refilling the combo, when nothing is selected, or when the
			// selection already equals the model value, so reselecting the same item triggers no
			// write and no refresh.
			if (DisableSyncGUItoDataStruct || s == null || s.toString().equals(get.get())) {
				return;
			}
			set.accept(s.toString());
			SELVINIAApp.getSELVINIAView().onNPPMParameterModified(this);
		}

		@SuppressWarnings("unchecked")
		public void syncDataStructToGUI() {
			// Saving and restoring the flag instead of clearing it keeps an outer caller's guard
			// in place; while it is set, the action events from setModel and setSelectedItem
			// cannot write the first list entry back into the model.
			boolean disabled = DisableSyncGUItoDataStruct;
			DisableSyncGUItoDataStruct = true;
			((JComboBox) comp).setModel(new DefaultComboBoxModel(choices.get().toArray()));
			((JComboBox) comp).setSelectedItem(get.get());
			DisableSyncGUItoDataStruct = disabled;
		}

		public void initializeDataStructWithGUI() {
			syncDataStructToGUI();
		}
	}

	// Variables declaration - do not modify
	private JButton jButEditArray;
	private JButton jButLocRemoveMostRecentArptSelviniaDatasheet;
	private JButton jButLocViewMostRecentArptSelviniaDatasheet;
	private JButton jButEditElement;
	protected JButton jButRunArrays;
	protected JComboBox jCboArrayType;
	protected JComboBox jCboElementType;
	protected JComboBox jCboFieldCalc;
	protected JComboBox jCboFreqLoc;
	protected JComboBox jCboGroundPlane;
	protected JCheckBox jChkClrFollowsCrs;
	private JLabel jLabelAntennaRotation;
	private JLabel jLabelArrayRotation;
	private JLabel jLabelArrayType;
	private JLabel jLabelClearance;
	private JLabel jLabelClrCrsSeparation;
	private JLabel jLabelClrWidth;
	private JLabel jLabelCourse;
	private JLabel jLabelElementType;
	private JLabel jLabelElevation;
	private JLabel jLabelFieldCalc;
	private JLabel jLabelFreq;
	private JLabel jLabelGroundPlane;
	private JLabel jLabelHeight;
	private JLabel jLabelILSPtC;
	private JLabel jLabelOffset;
	private JLabel jLabelThresholdLat;
	private JLabel jLabelThresholdLon;
	private JLabel jLabelRwyHeading;
	private JLabel jLabelRwyLen;
	private JLabel jLabelRwyWidth;
	private JLabel jLabelSetback;
	private JLabel jLabelThresholdElev;
	private JPanel jPanelArray;
	protected JPanel jPanelArrayList;
	private JPanel jPanelDatasheet;
	private JPanel jPanelFacility;
	private JPanel jPanelIterate;
	private JPanel jPanelModeling;
	private JScrollPane jScrollPaneArrayList;
	private JScrollPane jScrollPaneDatasheet;
	private JToolBar jToolBarDatasheet;
	protected JTextField jtxtAntennaRotationCL;
	protected JTextField jtxtAntennaRotationCO;
	protected JTextField jtxtArrayRotationCL;
	protected JTextField jtxtArrayRotationCO;
	protected JTextField jtxtClrCrsSeparation;
	protected JTextField jtxtClrWidth;
	protected JTextField jtxtElevationCL;
	protected JTextField jtxtElevationCO;
	protected JTextField jtxtHeightCL;
	protected JTextField jtxtHeightCO;
	protected JTextField jtxtILSPtC;
	/**
	 * Read-only view of the model's most recently applied airport data sheet, filled by the parent
	 * in createControllers.
	 */
	protected JTextArea jtxtLocMostRecentlyAppliedAirportSelviniaDatasheet;
	protected JTextField jtxtOffsetCL;
	protected JTextField jtxtOffsetCO;
	protected JTextField jtxtThresholdLat;
	protected JTextField jtxtThresholdLon;
	protected JTextField jtxtRwyHeading;
	protected JTextField jtxtRwyLen;
	protected JTextField jtxtRwyWidth;
	protected JTextField jtxtSetbackCL;
	protected JTextField jtxtSetbackCO;
	protected JTextField jtxtThresholdElev;
	// End of variables declaration
}
