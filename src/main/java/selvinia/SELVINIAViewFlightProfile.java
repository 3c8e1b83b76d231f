/*
 * Builds the ILS flight profile tab and keeps it in step with the flight parameters held by
 * parent.navModel. initComponents creates and lays out the widgets, with one CardLayout card per
 * profile kind, while createControllers binds the parameter fields to the model and must run
 * before the profile and table code does anything useful. A profile change from the kind choice or
 * from an opened .flt file always goes through setProfile: it carries the back course setting
 * over, replaces the model's parameters, refreshes the parent's controllers and calls showProfile.
 * showProfile then selects the kind, shows its card and rebuilds the control point table, raising
 * showingProfile so its own selection is not taken as a user choice.
 */
package selvinia;

import Base.NAVAIDUtil;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS1Approach;
import selvinia.DataStructures.FlightParameters.FPILS2Approach;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPUserDefinedApproach;
import selvinia.DataStructures.FlightParameters.FPUserDefinedTableModelILS;
import selvinia.DataStructures.FlightParameters.FlightParameters;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.GUI.Controllers.FlightParametersCTRL.*;
import selvinia.GUI.FileFilterFLT;
import selvinia.GUI.JTablePerCellEditorFPUserDefined;

/**
 * The ILS flight profile tab: the profile (ILS1 azimuth orbit, ILS2 elevation run, ILS3 approach on the front or
 * back course, or a user defined path through a table of control points), its parameters, and .flt files.
 */
public class SELVINIAViewFlightProfile extends JPanel {

	/**
	 * The order is load-bearing: getProfileName maps the ILS1, ILS2 and ILS3 classes to indexes 0
	 * to 2 and anything else to 3, and these same strings are the combo items, the card names and
	 * the keys jComboBoxProfileActionPerformed compares against, so reordering or renaming breaks
	 * all four together.
	 */
	public static final String[] PROFILES = { "ILS1 Azimuth Orbit", "ILS2 Elevation Run", "ILS3 Approach", "User Defined" };
	/**
	 * Index 1 is the only value the course setter treats as back course; any other string selects
	 * front course.
	 */
	public static final String[] COURSES = { "Front Course", "Back Course" };

	/**
	 * Supplies the model, the tab pane, the controller registry, the shared file chooser, the
	 * frame for dialogs and the fly-relative flag.
	 */
	SELVINIAView parent;
	/**
	 * Raised only while showProfile selects the kind programmatically, so
	 * jComboBoxProfileActionPerformed ignores the action event that selection fires.
	 */
	protected boolean showingProfile = false;

	/**
	 * Only builds the widgets; no controllers or table model exist until createControllers is
	 * called.
	 */
	public SELVINIAViewFlightProfile(SELVINIAView parent) {
		this.parent = parent;
		initComponents();
	}

	/** The name of a flight profile's kind, as the profile choice shows it. */
	public static String getProfileName(FlightParameters fp) {
		// Any parameters that are none of the three ILS classes, a user defined approach or even
		// null, fall to index 3. Example: an FPILS2Approach gives "ILS2 Elevation Run".
		return PROFILES[fp instanceof FPILS1Approach ? 0 : fp instanceof FPILS2Approach ? 1 : fp instanceof FPILS3Approach ? 2 : 3];
	}

	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jLabelProfile = new JLabel();
		jComboBoxProfile = new JComboBox();
		jLabelCourse = new JLabel();
		jComboBoxCourse = new JComboBox();
		jCheckBoxFlyRelative = new JCheckBox();
		jButtonOpenFlight = new JButton();
		jButtonSaveFlight = new JButton();
		jPanelCards = new JPanel();
		jPanelILS1 = new JPanel();
		jLabelIL1AzStart = new JLabel();
		jTextFieldIL1AzStart = new JTextField();
		jLabelIL1AzStop = new JLabel();
		jTextFieldIL1AzStop = new JTextField();
		jLabelIL1AngInc = new JLabel();
		jTextFieldIL1AngInc = new JTextField();
		jLabelIL1Range = new JLabel();
		jTextFieldIL1Range = new JTextField();
		jLabelIL1Altitude = new JLabel();
		jTextFieldIL1Altitude = new JTextField();
		jLabelIL1Velocity = new JLabel();
		jTextFieldIL1Velocity = new JTextField();
		jPanelILS2 = new JPanel();
		jLabelIL2ElStart = new JLabel();
		jTextFieldIL2ElStart = new JTextField();
		jLabelIL2ElStop = new JLabel();
		jTextFieldIL2ElStop = new JTextField();
		jLabelIL2Step = new JLabel();
		jTextFieldIL2Step = new JTextField();
		jLabelIL2Azimuth = new JLabel();
		jTextFieldIL2Azimuth = new JTextField();
		jLabelIL2Altitude = new JLabel();
		jTextFieldIL2Altitude = new JTextField();
		jLabelIL2Velocity = new JLabel();
		jTextFieldIL2Velocity = new JTextField();
		jPanelILS3 = new JPanel();
		jLabelIL3Start = new JLabel();
		jTextFieldIL3Start = new JTextField();
		jLabelIL3Stop = new JLabel();
		jTextFieldIL3Stop = new JTextField();
		jLabelIL3Inc = new JLabel();
		jTextFieldIL3Inc = new JTextField();
		jLabelIL3Azimuth = new JLabel();
		jTextFieldIL3Azimuth = new JTextField();
		jLabelIL3Elevation = new JLabel();
		jTextFieldIL3Elevation = new JTextField();
		jLabelIL3AltThreshold = new JLabel();
		jTextFieldIL3AltThreshold = new JTextField();
		jLabelIL3MinAlt = new JLabel();
		jTextFieldIL3MinAlt = new JTextField();
		jLabelIL3Velocity = new JLabel();
		jTextFieldIL3Velocity = new JTextField();
		jCheckBoxIL3Decelerate = new JCheckBox();
		jPanelUser = new JPanel();
		jLabelUserCoordSys = new JLabel();
		jComboBoxUserCoordSys = new JComboBox();
		jLabelUserDomain = new JLabel();
		jComboBoxUserDomain = new JComboBox();
		jLabelUserInc = new JLabel();
		jTextFieldUserInc = new JTextField();
		jLabelUserAngInc = new JLabel();
		jTextFieldUserAngInc = new JTextField();
		jLabelUserVelocity = new JLabel();
		jTextFieldUserVelocity = new JTextField();
		jToolBarUser = new JToolBar();
		jButtonAddPoint = new JButton();
		jButtonRemovePoint = new JButton();
		jScrollPaneUser = new JScrollPane();
		jTableUser = new JTablePerCellEditorFPUserDefined();

		setName("Form"); // NOI18N
		// Texts, icons and tooltips come from the resource map of this class, looked up by
		// component name plus a suffix.
		ResourceMap resourceMap = Application.getInstance(SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewFlightProfile.class);

		// Parallel to names: entry i here receives the name at index i there, so both arrays must
		// keep the same length and order or components get wrong texts or the loop runs past the
		// shorter array.
		JComponent[] named = { jLabelProfile, jComboBoxProfile, jLabelCourse, jComboBoxCourse, jCheckBoxFlyRelative, jButtonOpenFlight, jButtonSaveFlight,
			jPanelCards, jPanelILS1, jLabelIL1AzStart, jTextFieldIL1AzStart, jLabelIL1AzStop, jTextFieldIL1AzStop, jLabelIL1AngInc, jTextFieldIL1AngInc,
			jLabelIL1Range, jTextFieldIL1Range, jLabelIL1Altitude, jTextFieldIL1Altitude, jLabelIL1Velocity, jTextFieldIL1Velocity, jPanelILS2, jLabelIL2ElStart,
			jTextFieldIL2ElStart, jLabelIL2ElStop, jTextFieldIL2ElStop, jLabelIL2Step, jTextFieldIL2Step, jLabelIL2Azimuth, jTextFieldIL2Azimuth, jLabelIL2Altitude,
			jTextFieldIL2Altitude, jLabelIL2Velocity, jTextFieldIL2Velocity, jPanelILS3, jLabelIL3Start, jTextFieldIL3Start, jLabelIL3Stop, jTextFieldIL3Stop,
			jLabelIL3Inc, jTextFieldIL3Inc, jLabelIL3Azimuth, jTextFieldIL3Azimuth, jLabelIL3Elevation, jTextFieldIL3Elevation, jLabelIL3AltThreshold,
			jTextFieldIL3AltThreshold, jLabelIL3MinAlt, jTextFieldIL3MinAlt, jLabelIL3Velocity, jTextFieldIL3Velocity, jCheckBoxIL3Decelerate, jPanelUser,
			jLabelUserCoordSys, jComboBoxUserCoordSys, jLabelUserDomain, jComboBoxUserDomain, jLabelUserInc, jTextFieldUserInc, jLabelUserAngInc, jTextFieldUserAngInc,
			jLabelUserVelocity, jTextFieldUserVelocity, jToolBarUser, jButtonAddPoint, jButtonRemovePoint, jScrollPaneUser, jTableUser };
		String[] names = { "jLabelProfile", "jComboBoxProfile", "jLabelCourse", "jComboBoxCourse", "jCheckBoxFlyRelative", "jButtonOpenFlight", "jButtonSaveFlight",
			"jPanelCards", "jPanelILS1", "jLabelIL1AzStart", "jTextFieldIL1AzStart", "jLabelIL1AzStop", "jTextFieldIL1AzStop", "jLabelIL1AngInc", "jTextFieldIL1AngInc",
			"jLabelIL1Range", "jTextFieldIL1Range", "jLabelIL1Altitude", "jTextFieldIL1Altitude", "jLabelIL1Velocity", "jTextFieldIL1Velocity", "jPanelILS2", "jLabelIL2ElStart",
			"jTextFieldIL2ElStart", "jLabelIL2ElStop", "jTextFieldIL2ElStop", "jLabelIL2Step", "jTextFieldIL2Step", "jLabelIL2Azimuth", "jTextFieldIL2Azimuth", "jLabelIL2Altitude",
			"jTextFieldIL2Altitude", "jLabelIL2Velocity", "jTextFieldIL2Velocity", "jPanelILS3", "jLabelIL3Start", "jTextFieldIL3Start", "jLabelIL3Stop", "jTextFieldIL3Stop",
			"jLabelIL3Inc", "jTextFieldIL3Inc", "jLabelIL3Azimuth", "jTextFieldIL3Azimuth", "jLabelIL3Elevation", "jTextFieldIL3Elevation", "jLabelIL3AltThreshold",
			"jTextFieldIL3AltThreshold", "jLabelIL3MinAlt", "jTextFieldIL3MinAlt", "jLabelIL3Velocity", "jTextFieldIL3Velocity", "jCheckBoxIL3Decelerate", "jPanelUser",
			"jLabelUserCoordSys", "jComboBoxUserCoordSys", "jLabelUserDomain", "jComboBoxUserDomain", "jLabelUserInc", "jTextFieldUserInc", "jLabelUserAngInc", "jTextFieldUserAngInc",
			"jLabelUserVelocity", "jTextFieldUserVelocity", "jToolBarUser", "jButtonAddPoint", "jButtonRemovePoint", "jScrollPaneUser", "jTableUser" };
		for (int i = 0; i < named.length; i++) {
			named[i].setName(names[i]); // NOI18N
			// Only labels, check boxes and buttons take a text; buttons also take an icon and a
			// tooltip, while text fields, combos, panels, the toolbar and the table only get their
			// name.
			if (named[i] instanceof JLabel)
				((JLabel) named[i]).setText(resourceMap.getString(names[i] + ".text")); // NOI18N
			else if (named[i] instanceof JCheckBox)
				((JCheckBox) named[i]).setText(resourceMap.getString(names[i] + ".text")); // NOI18N
			else if (named[i] instanceof JButton) {
				((JButton) named[i]).setText(resourceMap.getString(names[i] + ".text")); // NOI18N
				((JButton) named[i]).setIcon(resourceMap.getIcon(names[i] + ".icon")); // NOI18N
				named[i].setToolTipText(resourceMap.getString(names[i] + ".toolTipText")); // NOI18N
			}
		}
		setBorder(BorderFactory.createTitledBorder(resourceMap.getString("Form.border.title"))); // NOI18N

		// Built from PROFILES, so every item is also a card name in jPanelCards.
		jComboBoxProfile.setModel(new DefaultComboBoxModel(PROFILES));
		jComboBoxProfile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxProfileActionPerformed(evt);
			}
		});
		jCheckBoxFlyRelative.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jCheckBoxFlyRelativeActionPerformed(evt);
			}
		});
		jButtonOpenFlight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonOpenFlightActionPerformed(evt);
			}
		});
		jButtonSaveFlight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonSaveFlightActionPerformed(evt);
			}
		});
		// Keeps the add and remove buttons fixed above the control point table.
		jToolBarUser.setFloatable(false);
		jToolBarUser.add(jButtonAddPoint);
		jToolBarUser.add(jButtonRemovePoint);
		jButtonAddPoint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAddPointActionPerformed(evt);
			}
		});
		jButtonRemovePoint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonRemovePointActionPerformed(evt);
			}
		});
		jScrollPaneUser.setViewportView(jTableUser);

		// Each parameter panel is a two column grid of label and field; in the ILS3 panel the
		// decelerate check box sits in the field column with a null cell as its label.
		layoutGrid(jPanelILS1, new JComponent[][] {
			{ jLabelIL1AzStart, jTextFieldIL1AzStart }, { jLabelIL1AzStop, jTextFieldIL1AzStop }, { jLabelIL1AngInc, jTextFieldIL1AngInc },
			{ jLabelIL1Range, jTextFieldIL1Range }, { jLabelIL1Altitude, jTextFieldIL1Altitude }, { jLabelIL1Velocity, jTextFieldIL1Velocity } });
		layoutGrid(jPanelILS2, new JComponent[][] {
			{ jLabelIL2ElStart, jTextFieldIL2ElStart }, { jLabelIL2ElStop, jTextFieldIL2ElStop }, { jLabelIL2Step, jTextFieldIL2Step },
			{ jLabelIL2Azimuth, jTextFieldIL2Azimuth }, { jLabelIL2Altitude, jTextFieldIL2Altitude }, { jLabelIL2Velocity, jTextFieldIL2Velocity } });
		layoutGrid(jPanelILS3, new JComponent[][] {
			{ jLabelIL3Start, jTextFieldIL3Start }, { jLabelIL3Stop, jTextFieldIL3Stop }, { jLabelIL3Inc, jTextFieldIL3Inc },
			{ jLabelIL3Azimuth, jTextFieldIL3Azimuth }, { jLabelIL3Elevation, jTextFieldIL3Elevation }, { jLabelIL3AltThreshold, jTextFieldIL3AltThreshold },
			{ jLabelIL3MinAlt, jTextFieldIL3MinAlt }, { jLabelIL3Velocity, jTextFieldIL3Velocity }, { null, jCheckBoxIL3Decelerate } });
		// On the user defined card the toolbar and the table's scroll pane run full width below
		// the grid, and only the scroll pane, being last, stretches vertically.
		layoutGrid(jPanelUser, new JComponent[][] {
			{ jLabelUserCoordSys, jComboBoxUserCoordSys }, { jLabelUserDomain, jComboBoxUserDomain }, { jLabelUserInc, jTextFieldUserInc },
			{ jLabelUserAngInc, jTextFieldUserAngInc }, { jLabelUserVelocity, jTextFieldUserVelocity } }, jToolBarUser, jScrollPaneUser);

		// Cards are keyed by the PROFILES strings, which showProfile picks through getProfileName.
		jPanelCards.setLayout(new CardLayout());
		jPanelCards.add(jPanelILS1, PROFILES[0]);
		jPanelCards.add(jPanelILS2, PROFILES[1]);
		jPanelCards.add(jPanelILS3, PROFILES[2]);
		jPanelCards.add(jPanelUser, PROFILES[3]);
		// The second row is padded with nulls to four cells because layoutGrid sizes its columns
		// from the first row; the fly-relative box and the card panel go below, with the cards
		// taking the spare height.
		layoutGrid(this, new JComponent[][] {
			{ jLabelProfile, jComboBoxProfile, jButtonOpenFlight, jButtonSaveFlight },
			{ jLabelCourse, jComboBoxCourse, null, null } }, jCheckBoxFlyRelative, jPanelCards);
	}// </editor-fold>//GEN-END:initComponents

	/** Lays the panel out as a grid (null: an empty cell), the given components below it at full width. */
	private static void layoutGrid(JPanel p, JComponent[][] grid, JComponent... below) {
		// Every component is added once to the horizontal groups and once to the vertical groups,
		// as GroupLayout requires. grid needs at least one row, and no row may be shorter than the
		// first, since column count comes from grid[0].
		GroupLayout l = new GroupLayout(p);
		p.setLayout(l);
		l.setAutoCreateGaps(true);
		l.setAutoCreateContainerGaps(true);
		GroupLayout.SequentialGroup columns = l.createSequentialGroup();
		for (int c = 0; c < grid[0].length; c++) {
			GroupLayout.ParallelGroup column = l.createParallelGroup(GroupLayout.Alignment.LEADING);
			for (int r = 0; r < grid.length; r++)
				if (grid[r][c] != null)
					column.addComponent(grid[r][c], GroupLayout.PREFERRED_SIZE, grid[r][c] instanceof JTextField || grid[r][c] instanceof JComboBox ? 140 : GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			columns.addGroup(column);
		}
		GroupLayout.ParallelGroup horizontal = l.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(columns);
		GroupLayout.SequentialGroup vertical = l.createSequentialGroup();
		for (int r = 0; r < grid.length; r++) {
			// Baseline alignment keeps each label level with the text in its field.
			GroupLayout.ParallelGroup row = l.createParallelGroup(GroupLayout.Alignment.BASELINE);
			for (int c = 0; c < grid[r].length; c++)
				if (grid[r][c] != null)
					row.addComponent(grid[r][c], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			vertical.addGroup(row);
		}
		for (int i = 0; i < below.length; i++) {
			// Below components may grow to any width, so they span the whole grid.
			horizontal.addComponent(below[i], GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
			// Only the last below component may grow tall; the others stay at preferred height.
			vertical.addComponent(below[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, i == below.length - 1 ? Short.MAX_VALUE : GroupLayout.PREFERRED_SIZE);
		}
		l.setHorizontalGroup(horizontal);
		l.setVerticalGroup(vertical);
	}

	// a value of the model's flight profile when it is of class c, else null
	private <T> Double get(Class<T> c, Function<T, Double> f) {
		FlightParameters fp = parent.navModel.getFlightParameters();
		return c.isInstance(fp) ? f.apply(c.cast(fp)) : null;
	}

	/**
	 * The returned setter repeats the class test each time it runs, so a value typed for a profile
	 * kind that is no longer the model's is silently dropped.
	 */
	private <T> Consumer<Double> set(Class<T> c, BiConsumer<T, Double> f) {
		return v -> {
			FlightParameters fp = parent.navModel.getFlightParameters();
			if (c.isInstance(fp))
				f.accept(c.cast(fp), v);
		};
	}

	/**
	 * Casts the model's current parameters on each call; a parameters object that is not an
	 * FPLocalizerOrGlideslope makes this throw ClassCastException.
	 */
	private FPLocalizerOrGlideslope getProfile() {
		return (FPLocalizerOrGlideslope) parent.navModel.getFlightParameters();
	}

	private FPUserDefinedApproach getUserDefined() {
		// Null unless the current profile is a user defined approach; the coordinate system and
		// domain getters rely on this null.
		return getProfile() instanceof FPUserDefinedApproach ? (FPUserDefinedApproach) getProfile() : null;
	}

	/** Makes the flight profile controllers for parent.navModel; the tab is enabled only for a localizer or glideslope model. */
	public void createControllers() {
		// The tab is enabled or disabled before the model check below, so a non-localizer model
		// leaves the tab disabled and registers no controllers.
		int tab = parent.getTabs().indexOfComponent(this);
		parent.getTabs().setEnabledAt(tab, parent.navModel instanceof NPPMLocalizerOrGlidelsope);
		if (!(parent.navModel instanceof NPPMLocalizerOrGlidelsope))
			return;
		NPPM m = parent.navModel;

		parent.registerController(new CLFPIL1AzimuthAtStart(jTextFieldIL1AzStart, m));
		parent.registerController(new CLFPIL1AzimuthAtStop(jTextFieldIL1AzStop, m));
		parent.registerController(new CLFPIL1AngularIncrement(jTextFieldIL1AngInc, m));
		parent.registerController(new CLFPIL1Range(jTextFieldIL1Range, m));
		parent.registerController(new CLFPIL1Altitude(jTextFieldIL1Altitude, m));
		parent.registerController(new CLFPIL1Velocity(jTextFieldIL1Velocity, m));
		parent.registerController(new CLFPIL2ElevationAtStart(jTextFieldIL2ElStart, m));
		parent.registerController(new CLFPIL2ElevationAtStop(jTextFieldIL2ElStop, m));
		parent.registerController(new CLFPIL2LinearStep(jTextFieldIL2Step, m));
		parent.registerController(new CLFPIL2AzimuthAngle(jTextFieldIL2Azimuth, m));
		parent.registerController(new CLFPIL2Altitude(jTextFieldIL2Altitude, m));
		parent.registerController(new CLFPIL2Velocity(jTextFieldIL2Velocity, m));
		// CLValue takes the field, the model, a unit string, a getter and a setter; wrapping both
		// in get and set keeps these ILS3 fields inert whenever another profile kind is installed.
		parent.registerController(new SELVINIAViewLocalizerModel.CLValue(jTextFieldIL3Start, m, "ft", () -> get(FPILS3Approach.class, FPILS3Approach::getRangeAtStartFt), set(FPILS3Approach.class, FPILS3Approach::setRangeAtStartFt)));
		parent.registerController(new SELVINIAViewLocalizerModel.CLValue(jTextFieldIL3Stop, m, "ft", () -> get(FPILS3Approach.class, FPILS3Approach::getRangeAtStopFt), set(FPILS3Approach.class, FPILS3Approach::setRangeAtStopFt)));
		parent.registerController(new CLFPILS3LinearIncrement(jTextFieldIL3Inc, m));
		parent.registerController(new CLFPILS3AzmithAngle(jTextFieldIL3Azimuth, m));
		parent.registerController(new CLFPILS3ElevationAngle(jTextFieldIL3Elevation, m));
		parent.registerController(new CLFPILS3AltAtThreshold(jTextFieldIL3AltThreshold, m));
		parent.registerController(new SELVINIAViewLocalizerModel.CLValue(jTextFieldIL3MinAlt, m, "ft", () -> get(FPILS3Approach.class, FPILS3Approach::getMinAltFt), set(FPILS3Approach.class, FPILS3Approach::setMinAltFt)));
		parent.registerController(new SELVINIAViewLocalizerModel.CLValue(jTextFieldIL3Velocity, m, "knots", () -> get(FPILS3Approach.class, FPILS3Approach::getVelocityKnots), set(FPILS3Approach.class, FPILS3Approach::setVelocityKnots)));
		parent.registerController(new CLFPILS3DecelerateAfterTouchdown(jCheckBoxIL3Decelerate, m));
		// The course getter turns the profile's back course flag into one of the COURSES strings,
		// and the setter turns the chosen string back into the flag.
		parent.registerController(new SELVINIAViewLocalizerModel.CLChoice(jComboBoxCourse, m, () -> Arrays.asList(COURSES),
			() -> getProfile().isApproachTypeBackCourse() ? COURSES[1] : COURSES[0], s -> {
				if (s.equals(COURSES[1]))
					getProfile().setApproachTypeToBackCourse();
				else
					getProfile().setApproachTypeToFrontCourse();
			}));
		// The offered strings are passed to COORD_SYSTEM.valueOf, so each must equal an enum
		// constant name exactly or valueOf throws IllegalArgumentException; the table is rebuilt
		// from the model after the change.
		parent.registerController(new SELVINIAViewLocalizerModel.CLChoice(jComboBoxUserCoordSys, m, () -> Arrays.asList("CARTESIAN", "SPHERICAL", "CYCLINDRICAL"),
			() -> getUserDefined() == null ? null : getUserDefined().getCoordinateSystem().name(), s -> {
				getUserDefined().setCoordinateSystem(FPUserDefinedApproach.COORD_SYSTEM.valueOf(s));
				updateControlPointTable();
			}));
		// Same scheme as the coordinate system: the strings must match DOMAIN_VARIABLE constant
		// names.
		parent.registerController(new SELVINIAViewLocalizerModel.CLChoice(jComboBoxUserDomain, m, () -> Arrays.asList("DISTANCE", "AZIMUTH", "ELEVATION"),
			() -> getUserDefined() == null ? null : getUserDefined().getDomainVariable().name(),
			s -> getUserDefined().setDomainVariable(FPUserDefinedApproach.DOMAIN_VARIABLE.valueOf(s))));
		parent.registerController(new SELVINIAViewLocalizerModel.CLValue(jTextFieldUserInc, m, "ft", () -> get(FPUserDefinedApproach.class, FPUserDefinedApproach::getIncrementFt), set(FPUserDefinedApproach.class, FPUserDefinedApproach::setIncrementFt)));
		parent.registerController(new SELVINIAViewLocalizerModel.CLValue(jTextFieldUserAngInc, m, "deg", () -> get(FPUserDefinedApproach.class, FPUserDefinedApproach::getAngularIncrementDeg), set(FPUserDefinedApproach.class, FPUserDefinedApproach::setAngularIncrementDeg)));
		parent.registerController(new SELVINIAViewLocalizerModel.CLValue(jTextFieldUserVelocity, m, "knots", () -> get(FPUserDefinedApproach.class, FPUserDefinedApproach::getVelocityKnots), set(FPUserDefinedApproach.class, FPUserDefinedApproach::setVelocityKnots)));

		// Installing this model is what lets updateControlPointTable do any work, since it returns
		// early for any other table model.
		jTableUser.setModel(new FPUserDefinedTableModelILS(jTableUser));
		// The check box mirrors the parent's flag; only its action handler writes the flag back.
		jCheckBoxFlyRelative.setSelected(parent.flyRelativeToSelvinia);
		showProfile();
	}

	/** Shows the model's flight profile: its kind, its card, and for a user defined path its control points. */
	public void showProfile() {
		// Runs at the end of createControllers and of setProfile, so the visible card and table
		// always follow the model's current parameters.
		FlightParameters fp = parent.navModel.getFlightParameters();
		showingProfile = true;
		jComboBoxProfile.setSelectedItem(getProfileName(fp));
		showingProfile = false;
		((CardLayout) jPanelCards.getLayout()).show(jPanelCards, getProfileName(fp));
		// Saving is offered only for the three ILS kinds, the same kinds openFlightFile can read
		// back.
		jButtonSaveFlight.setEnabled(!(fp instanceof FPUserDefinedApproach));
		updateControlPointTable();
	}

	protected void updateControlPointTable() {
		// Before createControllers installs the table model there is nothing to refresh.
		if (!(jTableUser.getModel() instanceof FPUserDefinedTableModelILS))
			return;
		// A pending edit is cancelled rather than committed, so a stale value is not written into
		// a table whose rows are about to be reloaded from the model.
		if (jTableUser.isEditing())
			jTableUser.getCellEditor().cancelCellEditing();
		((FPUserDefinedTableModelILS) jTableUser.getModel()).updateEntireTable();
		// Editors are made per cell, so they are rebuilt whenever the table's contents are
		// reloaded.
		jTableUser.recreateCellEditors();
	}

	/** Makes fp, on the course of the current profile, the model's flight profile. */
	protected void setProfile(FPLocalizerOrGlideslope fp) {
		// Only back course is copied over; when the current profile is on the front course, fp
		// keeps whatever course it was built with.
		if (getProfile().isApproachTypeBackCourse())
			fp.setApproachTypeToBackCourse();
		parent.navModel.setFlightParameters(fp);
		// The registered controllers read the parameters lazily, so the parent refreshes them
		// after the swap to show the new profile's values.
		parent.updateCurrentActiveControllersAndTables();
		showProfile();
	}

	private void jComboBoxProfileActionPerformed(ActionEvent evt) {
		// Ignores the event fired by showProfile's own selection, and does nothing when the model
		// is not a localizer or glideslope model.
		if (showingProfile || !(parent.navModel instanceof NPPMLocalizerOrGlidelsope))
			return;
		String kind = (String) jComboBoxProfile.getSelectedItem();
		// Reselecting the kind already installed keeps its current parameters instead of replacing
		// them with new ones.
		if (kind.equals(getProfileName(getProfile())))
			return;
		// A new profile is built from the model's facility info. Example: with an ILS3 back course
		// profile installed, choosing "ILS1 Azimuth Orbit" installs a new FPILS1Approach(fi),
		// which setProfile sets to back course before the ILS1 card is shown.
		FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope) parent.navModel.getFacilityInfo();
		if (kind.equals(PROFILES[0]))
			setProfile(new FPILS1Approach(fi));
		else if (kind.equals(PROFILES[1]))
			setProfile(new FPILS2Approach(fi));
		else if (kind.equals(PROFILES[2]))
			setProfile(new FPILS3Approach(fi));
		else
			setProfile(new FPUserDefinedApproach(fi));
	}

	private void jCheckBoxFlyRelativeActionPerformed(ActionEvent evt) {
		// Only the parent's flag changes; the model is not marked modified.
		parent.flyRelativeToSelvinia = jCheckBoxFlyRelative.isSelected();
	}

	private void jButtonAddPointActionPerformed(ActionEvent evt) {
		// The pending edit is committed before the append, so a value still being typed is kept.
		if (jTableUser.isEditing())
			jTableUser.getCellEditor().stopCellEditing();
		((FPUserDefinedTableModelILS) jTableUser.getModel()).appendRow();
		jTableUser.recreateCellEditors();
		// Tells the parent the model changed after the row count changes.
		parent.onNPPMParameterModified(null);
	}

	private void jButtonRemovePointActionPerformed(ActionEvent evt) {
		int row = jTableUser.getSelectedRow();
		// getSelectedRow gives -1 when no row is selected, so nothing is removed.
		if (row < 0)
			return;
		// The pending edit is cancelled because its row may be the one deleted.
		if (jTableUser.isEditing())
			jTableUser.getCellEditor().cancelCellEditing();
		((FPUserDefinedTableModelILS) jTableUser.getModel()).removeRow(row);
		jTableUser.recreateCellEditors();
		parent.onNPPMParameterModified(null);
	}

	private void jButtonOpenFlightActionPerformed(ActionEvent evt) {
		JFileChooser fc = parent.getFileChooser();
		// The chooser is shared through the parent, so its filters are reset before only the .flt
		// filter is set.
		fc.resetChoosableFileFilters();
		fc.setFileFilter(new FileFilterFLT());
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			openFlightFile(fc.getSelectedFile().getPath());
	}

	/** Reads a .flt file (an ILS1, ILS2 or ILS3 line) into a new profile of its kind, which becomes the model's. */
	public void openFlightFile(String path) {
		String s = NAVAIDUtil.readASCIITextFile(path);
		// The kind is the first comma separated field of the trimmed text. Example: a file
		// starting "ILS2,..." gives "ILS2" and an FPILS2Approach; an unreadable file or any other
		// first field leaves fp null.
		String kind = s == null ? "" : s.trim().split(",")[0];
		FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope) parent.navModel.getFacilityInfo();
		FPLocalizerOrGlideslope fp = kind.equals("ILS1") ? new FPILS1Approach(fi) : kind.equals("ILS2") ? new FPILS2Approach(fi) : kind.equals("ILS3") ? new FPILS3Approach(fi) : null;
		try {
			// A result of 0 from fromFile is taken as success; only then is the new profile
			// installed, so a failed read leaves the model's parameters untouched.
			if (fp != null && fp.fromFile(path) == 0) {
				setProfile(fp);
				return;
			}
		} catch (Exception e) {
			// The exception is printed, then falls through to the same message as an unknown kind
			// or a non-zero result.
			e.printStackTrace();
		}
		JOptionPane.showMessageDialog(parent.getFrame(), "'" + new File(path).getName() + "' is not an ILS1, ILS2 or ILS3 flight profile.");
	}

	private void jButtonSaveFlightActionPerformed(ActionEvent evt) {
		JFileChooser fc = parent.getFileChooser();
		fc.resetChoosableFileFilters();
		fc.setFileFilter(new FileFilterFLT());
		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		String path = fc.getSelectedFile().getPath();
		// The extension test ignores case: "approach" becomes "approach.flt", while "A.FLT" is
		// kept as it is.
		if (!path.toLowerCase().endsWith(".flt"))
			path += ".flt";
		try {
			getProfile().toFile(path);
		} catch (Exception e) {
			// The dialog shows the exception message; a successful save shows nothing.
			JOptionPane.showMessageDialog(parent.getFrame(), "Could not save '" + path + "': " + e.getMessage());
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButtonAddPoint;
	private JButton jButtonOpenFlight;
	private JButton jButtonRemovePoint;
	private JButton jButtonSaveFlight;
	private JCheckBox jCheckBoxFlyRelative;
	private JCheckBox jCheckBoxIL3Decelerate;
	private JComboBox jComboBoxCourse;
	private JComboBox jComboBoxProfile;
	private JComboBox jComboBoxUserCoordSys;
	private JComboBox jComboBoxUserDomain;
	private JLabel jLabelCourse;
	private JLabel jLabelIL1Altitude;
	private JLabel jLabelIL1AngInc;
	private JLabel jLabelIL1AzStart;
	private JLabel jLabelIL1AzStop;
	private JLabel jLabelIL1Range;
	private JLabel jLabelIL1Velocity;
	private JLabel jLabelIL2Altitude;
	private JLabel jLabelIL2Azimuth;
	private JLabel jLabelIL2ElStart;
	private JLabel jLabelIL2ElStop;
	private JLabel jLabelIL2Step;
	private JLabel jLabelIL2Velocity;
	private JLabel jLabelIL3AltThreshold;
	private JLabel jLabelIL3Azimuth;
	private JLabel jLabelIL3Elevation;
	private JLabel jLabelIL3Inc;
	private JLabel jLabelIL3MinAlt;
	private JLabel jLabelIL3Start;
	private JLabel jLabelIL3Stop;
	private JLabel jLabelIL3Velocity;
	private JLabel jLabelProfile;
	private JLabel jLabelUserAngInc;
	private JLabel jLabelUserCoordSys;
	private JLabel jLabelUserDomain;
	private JLabel jLabelUserInc;
	private JLabel jLabelUserVelocity;
	private JPanel jPanelCards;
	private JPanel jPanelILS1;
	private JPanel jPanelILS2;
	private JPanel jPanelILS3;
	private JPanel jPanelUser;
	private JScrollPane jScrollPaneUser;
	/**
	 * Per-cell editor table for the user defined control points; its model is set in
	 * createControllers.
	 */
	private JTablePerCellEditorFPUserDefined jTableUser;
	private JTextField jTextFieldIL1Altitude;
	private JTextField jTextFieldIL1AngInc;
	private JTextField jTextFieldIL1AzStart;
	private JTextField jTextFieldIL1AzStop;
	private JTextField jTextFieldIL1Range;
	private JTextField jTextFieldIL1Velocity;
	private JTextField jTextFieldIL2Altitude;
	private JTextField jTextFieldIL2Azimuth;
	private JTextField jTextFieldIL2ElStart;
	private JTextField jTextFieldIL2ElStop;
	private JTextField jTextFieldIL2Step;
	private JTextField jTextFieldIL2Velocity;
	private JTextField jTextFieldIL3AltThreshold;
	private JTextField jTextFieldIL3Azimuth;
	private JTextField jTextFieldIL3Elevation;
	private JTextField jTextFieldIL3Inc;
	private JTextField jTextFieldIL3MinAlt;
	private JTextField jTextFieldIL3Start;
	private JTextField jTextFieldIL3Stop;
	private JTextField jTextFieldIL3Velocity;
	private JTextField jTextFieldUserAngInc;
	private JTextField jTextFieldUserInc;
	private JTextField jTextFieldUserVelocity;
	private JToolBar jToolBarUser;
	// End of variables declaration//GEN-END:variables
}
