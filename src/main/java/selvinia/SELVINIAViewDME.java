/*
 * Builds and drives the DME tab: a facility panel of uplink and downlink settings, and a flight
 * panel whose CardLayout shows one card per entry of FLIGHT_TYPES. initComponents lays out both
 * panels with the layoutGrid helper. When the parent's model is an NPPMDME, createControllers
 * binds each field to the model through the parent's controller registry and installs the control
 * point table model. Changing the flight type builds a new flight object, carries over its datum
 * and final approach fix in setFlight, and redraws everything with showFlight. The showingFlight
 * flag keeps the combo listeners from writing back while showFlight sets them. Flight files
 * (.dmeflt) are read and written through the parent's shared file chooser.
 */
package selvinia;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.FlightParameters.FPDMEFlightOrbit;
import selvinia.DataStructures.FlightParameters.FPDMEFlightRadial;
import selvinia.DataStructures.FlightParameters.FPDMEFlightStraight;
import selvinia.DataStructures.FlightParameters.FPDMEUserDefinedApproach;
import selvinia.DataStructures.FlightParameters.FPDMEUserDefinedTableModel;
import selvinia.DataStructures.NPPMDME;
import selvinia.GUI.CTRL;
import selvinia.GUI.Controllers.DMECTRL.*;
import selvinia.GUI.Controllers.DMECTRL.FPDMECTRL.*;
import selvinia.GUI.FileFilterDMEFLT;
import selvinia.GUI.JTablePerCellEditorFPDMEUserDefined;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The DME tab: the facility (array, uplink and downlink receiver settings) and the flight (Radial, Orbit, Straight or
 * User Defined through a table of control points; datum, final approach fix; .dmeflt files).
 */
public class SELVINIAViewDME extends JPanel {

	/**
	 * These strings are at once the combo items, the card names, and the values compared with
	 * FPDME.getFlightType(). Their order is also the index order that
	 * jComboBoxDMEFlightTypeActionPerformed maps to flight classes, so renaming or reordering an
	 * entry changes all three uses.
	 */
	public static final String[] FLIGHT_TYPES = { "Radial", "Orbit", "Straight", "User Defined" };

	/**
	 * Set only after initComponents, so layout code must not use it. Every handler reaches the
	 * model, tabs, chooser and controllers through it.
	 */
	SELVINIAView parent;
	/**
	 * True only inside showFlight while it sets the combos, so their action listeners return
	 * instead of replacing or changing the model's flight.
	 */
	protected boolean showingFlight = false;

	/**
	 * Needs the parent's trace tab to exist already, since the listener is added to its DME list
	 * here.
	 */
	public SELVINIAViewDME(SELVINIAView parent) {
		initComponents();
		this.parent = parent;
		// the DME trace list is a plain list: its selection is shown in the link and plot type controllers
		parent.getTraceTab().getjListTraceListDME().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				// Skipping adjusting events means a drag across the list redraws the controllers
				// once, for the final selection.
				if (!evt.getValueIsAdjusting())
					showSelectedTrace();
			}
		});
	}

	/**
	 * Unchecked warnings come from the raw JComboBox and DefaultComboBoxModel types that fill the
	 * combos with strings and enum values.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jPanelDMEFacility = new JPanel();
		jLabelDMEArrayType = new JLabel();
		jComboBoxDMEArrayType = new JComboBox();
		jLabelDMEUplink = new JLabel();
		jLabelDMEDownlink = new JLabel();
		jLabelDMEFreq = new JLabel();
		jTextFieldDMEFreqUP = new JTextField();
		jTextFieldDMEFreqDN = new JTextField();
		jLabelDMEAS1 = new JLabel();
		jTextFieldDMEAS1UP = new JTextField();
		jTextFieldDMEAS1DN = new JTextField();
		jLabelDMETRS1 = new JLabel();
		jTextFieldDMETRS1UP = new JTextField();
		jTextFieldDMETRS1DN = new JTextField();
		jLabelDMESigMin = new JLabel();
		jTextFieldDMESigMinUP = new JTextField();
		jTextFieldDMESigMinDN = new JTextField();
		jPanelDMEFlight = new JPanel();
		jLabelDMEFlightType = new JLabel();
		jComboBoxDMEFlightType = new JComboBox();
		jButtonDMEOpenFlight = new JButton();
		jButtonDMESaveFlight = new JButton();
		jLabelDMEDatum = new JLabel();
		jTextFieldDMEDatumX = new JTextField();
		jTextFieldDMEDatumY = new JTextField();
		jTextFieldDMEDatumZ = new JTextField();
		jLabelDMEFAF = new JLabel();
		jTextFieldDMEFAF = new JTextField();
		jPanelDMEFlightCards = new JPanel();
		jPanelDMERadial = new JPanel();
		jLabelDMERadialAzimuth = new JLabel();
		jTextFieldDMERadialAzimuth = new JTextField();
		jLabelDMERadialStartDist = new JLabel();
		jTextFieldDMERadialStartDist = new JTextField();
		jLabelDMERadialEndDist = new JLabel();
		jTextFieldDMERadialEndDist = new JTextField();
		jLabelDMERadialElevation = new JLabel();
		jTextFieldDMERadialElevation = new JTextField();
		jLabelDMERadialVelocity = new JLabel();
		jTextFieldDMERadialVelocity = new JTextField();
		jPanelDMEOrbit = new JPanel();
		jLabelDMEOrbitRadius = new JLabel();
		jTextFieldDMEOrbitRadius = new JTextField();
		jLabelDMEOrbitElevation = new JLabel();
		jTextFieldDMEOrbitElevation = new JTextField();
		jLabelDMEOrbitLowerAzimuth = new JLabel();
		jTextFieldDMEOrbitLowerAzimuth = new JTextField();
		jLabelDMEOrbitUpperAzimuth = new JLabel();
		jTextFieldDMEOrbitUpperAzimuth = new JTextField();
		jLabelDMEOrbitVelocity = new JLabel();
		jTextFieldDMEOrbitVelocity = new JTextField();
		jPanelDMEStraight = new JPanel();
		jLabelDMEStraightVelocity = new JLabel();
		jTextFieldDMEStraightVelocity = new JTextField();
		jLabelDMEStraightMinGlidePathAngle = new JLabel();
		jTextFieldDMEStraightMinGlidePathAngle = new JTextField();
		jPanelDMEUserDefined = new JPanel();
		jLabelDMEUserDefinedVelocity = new JLabel();
		jTextFieldDMEUserDefinedVelocity = new JTextField();
		jLabelDMEUserDefinedSamples = new JLabel();
		jTextFieldDMEUserDefinedSamples = new JTextField();
		jLabelDMECoordSys = new JLabel();
		jComboBoxDMECoordSys = new JComboBox();
		jLabelDMEUserDefinedPlotType = new JLabel();
		jComboBoxDMEUserDefinedPlotType = new JComboBox();
		jToolBarDMEControlPoints = new JToolBar();
		jButtonDMEAddPoint = new JButton();
		jButtonDMERemovePoint = new JButton();
		jScrollPaneDMEControlPoints = new JScrollPane();
		// Declared as the per cell editor subclass so recreateCellEditors can be called without a
		// cast. Its real model is set only in createControllers.
		jTableDMEControlPoints = new JTablePerCellEditorFPDMEUserDefined();

		setName("Form"); // NOI18N
		ResourceMap resourceMap = Application.getInstance(SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewDME.class);

		// named and names are parallel arrays: the loop takes names[i] for named[i]. Both must
		// keep the same length and order. A missing entry throws ArrayIndexOutOfBoundsException,
		// and a shifted one gives widgets the wrong names and resource texts.
		JComponent[] named = { jPanelDMEFacility, jLabelDMEArrayType, jComboBoxDMEArrayType, jLabelDMEUplink, jLabelDMEDownlink, jLabelDMEFreq, jTextFieldDMEFreqUP,
			jTextFieldDMEFreqDN, jLabelDMEAS1, jTextFieldDMEAS1UP, jTextFieldDMEAS1DN, jLabelDMETRS1, jTextFieldDMETRS1UP, jTextFieldDMETRS1DN, jLabelDMESigMin,
			jTextFieldDMESigMinUP, jTextFieldDMESigMinDN, jPanelDMEFlight, jLabelDMEFlightType, jComboBoxDMEFlightType, jButtonDMEOpenFlight, jButtonDMESaveFlight,
			jLabelDMEDatum, jTextFieldDMEDatumX, jTextFieldDMEDatumY, jTextFieldDMEDatumZ, jLabelDMEFAF, jTextFieldDMEFAF, jPanelDMEFlightCards, jPanelDMERadial,
			jLabelDMERadialAzimuth, jTextFieldDMERadialAzimuth, jLabelDMERadialStartDist, jTextFieldDMERadialStartDist, jLabelDMERadialEndDist, jTextFieldDMERadialEndDist,
			jLabelDMERadialElevation, jTextFieldDMERadialElevation, jLabelDMERadialVelocity, jTextFieldDMERadialVelocity, jPanelDMEOrbit, jLabelDMEOrbitRadius,
			jTextFieldDMEOrbitRadius, jLabelDMEOrbitElevation, jTextFieldDMEOrbitElevation, jLabelDMEOrbitLowerAzimuth, jTextFieldDMEOrbitLowerAzimuth,
			jLabelDMEOrbitUpperAzimuth, jTextFieldDMEOrbitUpperAzimuth, jLabelDMEOrbitVelocity, jTextFieldDMEOrbitVelocity, jPanelDMEStraight, jLabelDMEStraightVelocity,
			jTextFieldDMEStraightVelocity, jLabelDMEStraightMinGlidePathAngle, jTextFieldDMEStraightMinGlidePathAngle, jPanelDMEUserDefined, jLabelDMEUserDefinedVelocity,
			jTextFieldDMEUserDefinedVelocity, jLabelDMEUserDefinedSamples, jTextFieldDMEUserDefinedSamples, jLabelDMECoordSys, jComboBoxDMECoordSys,
			jLabelDMEUserDefinedPlotType, jComboBoxDMEUserDefinedPlotType, jToolBarDMEControlPoints, jButtonDMEAddPoint, jButtonDMERemovePoint,
			jScrollPaneDMEControlPoints, jTableDMEControlPoints };
		String[] names = { "jPanelDMEFacility", "jLabelDMEArrayType", "jComboBoxDMEArrayType", "jLabelDMEUplink", "jLabelDMEDownlink", "jLabelDMEFreq", "jTextFieldDMEFreqUP",
			"jTextFieldDMEFreqDN", "jLabelDMEAS1", "jTextFieldDMEAS1UP", "jTextFieldDMEAS1DN", "jLabelDMETRS1", "jTextFieldDMETRS1UP", "jTextFieldDMETRS1DN", "jLabelDMESigMin",
			"jTextFieldDMESigMinUP", "jTextFieldDMESigMinDN", "jPanelDMEFlight", "jLabelDMEFlightType", "jComboBoxDMEFlightType", "jButtonDMEOpenFlight", "jButtonDMESaveFlight",
			"jLabelDMEDatum", "jTextFieldDMEDatumX", "jTextFieldDMEDatumY", "jTextFieldDMEDatumZ", "jLabelDMEFAF", "jTextFieldDMEFAF", "jPanelDMEFlightCards", "jPanelDMERadial",
			"jLabelDMERadialAzimuth", "jTextFieldDMERadialAzimuth", "jLabelDMERadialStartDist", "jTextFieldDMERadialStartDist", "jLabelDMERadialEndDist", "jTextFieldDMERadialEndDist",
			"jLabelDMERadialElevation", "jTextFieldDMERadialElevation", "jLabelDMERadialVelocity", "jTextFieldDMERadialVelocity", "jPanelDMEOrbit", "jLabelDMEOrbitRadius",
			"jTextFieldDMEOrbitRadius", "jLabelDMEOrbitElevation", "jTextFieldDMEOrbitElevation", "jLabelDMEOrbitLowerAzimuth", "jTextFieldDMEOrbitLowerAzimuth",
			"jLabelDMEOrbitUpperAzimuth", "jTextFieldDMEOrbitUpperAzimuth", "jLabelDMEOrbitVelocity", "jTextFieldDMEOrbitVelocity", "jPanelDMEStraight", "jLabelDMEStraightVelocity",
			"jTextFieldDMEStraightVelocity", "jLabelDMEStraightMinGlidePathAngle", "jTextFieldDMEStraightMinGlidePathAngle", "jPanelDMEUserDefined", "jLabelDMEUserDefinedVelocity",
			"jTextFieldDMEUserDefinedVelocity", "jLabelDMEUserDefinedSamples", "jTextFieldDMEUserDefinedSamples", "jLabelDMECoordSys", "jComboBoxDMECoordSys",
			"jLabelDMEUserDefinedPlotType", "jComboBoxDMEUserDefinedPlotType", "jToolBarDMEControlPoints", "jButtonDMEAddPoint", "jButtonDMERemovePoint",
			"jScrollPaneDMEControlPoints", "jTableDMEControlPoints" };
		// Every widget gets its name. Labels also get "<name>.text". Buttons get text, icon and
		// tooltip from "<name>.text", ".icon" and ".toolTipText". Fields, combos, panels, the
		// toolbar and the table get only the name.
		for (int i = 0; i < named.length; i++) {
			named[i].setName(names[i]); // NOI18N
			if (named[i] instanceof JLabel)
				((JLabel) named[i]).setText(resourceMap.getString(names[i] + ".text")); // NOI18N
			else if (named[i] instanceof JButton) {
				((JButton) named[i]).setText(resourceMap.getString(names[i] + ".text")); // NOI18N
				((JButton) named[i]).setIcon(resourceMap.getIcon(names[i] + ".icon")); // NOI18N
				named[i].setToolTipText(resourceMap.getString(names[i] + ".toolTipText")); // NOI18N
			}
		}
		// Only the two outer panels get titled borders; the cards inside the flight panel have
		// none.
		jPanelDMEFacility.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanelDMEFacility.border.title"))); // NOI18N
		jPanelDMEFlight.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanelDMEFlight.border.title"))); // NOI18N

		// The flight type combo holds the FLIGHT_TYPES strings, which is why its selection is cast
		// to String in the handler.
		jComboBoxDMEFlightType.setModel(new DefaultComboBoxModel(FLIGHT_TYPES));
		jComboBoxDMEFlightType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxDMEFlightTypeActionPerformed(evt);
			}
		});
		jButtonDMEOpenFlight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonDMEOpenFlightActionPerformed(evt);
			}
		});
		jButtonDMESaveFlight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonDMESaveFlightActionPerformed(evt);
			}
		});
		// Both user-defined combos hold the enum values themselves, so showFlight can select the
		// model's value directly, and the handlers cast the selection back to the enum.
		jComboBoxDMECoordSys.setModel(new DefaultComboBoxModel(FPDMEUserDefinedApproach.COORD_SYS_TYPE.values()));
		jComboBoxDMECoordSys.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxDMECoordSysActionPerformed(evt);
			}
		});
		jComboBoxDMEUserDefinedPlotType.setModel(new DefaultComboBoxModel(FPDMEUserDefinedApproach.PLOT_TYPE.values()));
		jComboBoxDMEUserDefinedPlotType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxDMEUserDefinedPlotTypeActionPerformed(evt);
			}
		});
		jToolBarDMEControlPoints.setFloatable(false);
		jToolBarDMEControlPoints.add(jButtonDMEAddPoint);
		jToolBarDMEControlPoints.add(jButtonDMERemovePoint);
		jButtonDMEAddPoint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonDMEAddPointActionPerformed(evt);
			}
		});
		jButtonDMERemovePoint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonDMERemovePointActionPerformed(evt);
			}
		});
		jScrollPaneDMEControlPoints.setViewportView(jTableDMEControlPoints);

		// A 3-column grid: labels, uplink and downlink. The empty cells keep the array type combo
		// in the uplink column and leave the first cell of the header row blank.
		layoutGrid(jPanelDMEFacility, new JComponent[][] {
			{ jLabelDMEArrayType, jComboBoxDMEArrayType, null },
			{ null, jLabelDMEUplink, jLabelDMEDownlink },
			{ jLabelDMEFreq, jTextFieldDMEFreqUP, jTextFieldDMEFreqDN },
			{ jLabelDMEAS1, jTextFieldDMEAS1UP, jTextFieldDMEAS1DN },
			{ jLabelDMETRS1, jTextFieldDMETRS1UP, jTextFieldDMETRS1DN },
			{ jLabelDMESigMin, jTextFieldDMESigMinUP, jTextFieldDMESigMinDN } });
		layoutGrid(jPanelDMERadial, new JComponent[][] {
			{ jLabelDMERadialAzimuth, jTextFieldDMERadialAzimuth },
			{ jLabelDMERadialStartDist, jTextFieldDMERadialStartDist },
			{ jLabelDMERadialEndDist, jTextFieldDMERadialEndDist },
			{ jLabelDMERadialElevation, jTextFieldDMERadialElevation },
			{ jLabelDMERadialVelocity, jTextFieldDMERadialVelocity } });
		layoutGrid(jPanelDMEOrbit, new JComponent[][] {
			{ jLabelDMEOrbitRadius, jTextFieldDMEOrbitRadius },
			{ jLabelDMEOrbitElevation, jTextFieldDMEOrbitElevation },
			{ jLabelDMEOrbitLowerAzimuth, jTextFieldDMEOrbitLowerAzimuth },
			{ jLabelDMEOrbitUpperAzimuth, jTextFieldDMEOrbitUpperAzimuth },
			{ jLabelDMEOrbitVelocity, jTextFieldDMEOrbitVelocity } });
		layoutGrid(jPanelDMEStraight, new JComponent[][] {
			{ jLabelDMEStraightVelocity, jTextFieldDMEStraightVelocity },
			{ jLabelDMEStraightMinGlidePathAngle, jTextFieldDMEStraightMinGlidePathAngle } });
		// Four label and field rows, then the toolbar and the table pane at full width below them.
		// The pane comes last, so it takes the card's extra height.
		layoutGrid(jPanelDMEUserDefined, new JComponent[][] {
			{ jLabelDMEUserDefinedVelocity, jTextFieldDMEUserDefinedVelocity },
			{ jLabelDMEUserDefinedSamples, jTextFieldDMEUserDefinedSamples },
			{ jLabelDMECoordSys, jComboBoxDMECoordSys },
			{ jLabelDMEUserDefinedPlotType, jComboBoxDMEUserDefinedPlotType } },
			jToolBarDMEControlPoints, jScrollPaneDMEControlPoints);

		// Cards are named by the FLIGHT_TYPES strings. showFlight finds a card only when
		// getFlightType returns exactly one of them; otherwise CardLayout.show leaves the current
		// card showing.
		jPanelDMEFlightCards.setLayout(new CardLayout());
		jPanelDMEFlightCards.add(jPanelDMERadial, FLIGHT_TYPES[0]);
		jPanelDMEFlightCards.add(jPanelDMEOrbit, FLIGHT_TYPES[1]);
		jPanelDMEFlightCards.add(jPanelDMEStraight, FLIGHT_TYPES[2]);
		jPanelDMEFlightCards.add(jPanelDMEUserDefined, FLIGHT_TYPES[3]);
		// A 4-column grid of flight type with the open and save buttons, then datum X/Y/Z, then
		// the final approach fix. The card panel sits below at full width and gets the remaining
		// height.
		layoutGrid(jPanelDMEFlight, new JComponent[][] {
			{ jLabelDMEFlightType, jComboBoxDMEFlightType, jButtonDMEOpenFlight, jButtonDMESaveFlight },
			{ jLabelDMEDatum, jTextFieldDMEDatumX, jTextFieldDMEDatumY, jTextFieldDMEDatumZ },
			{ jLabelDMEFAF, jTextFieldDMEFAF, null, null } },
			jPanelDMEFlightCards);

		// The facility panel keeps its preferred size on the left. The flight panel stretches
		// across the rest of the width and the full height, and both are top aligned.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(
			layout.createSequentialGroup()
			.addComponent(jPanelDMEFacility, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(jPanelDMEFlight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jPanelDMEFacility, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(jPanelDMEFlight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}// </editor-fold>//GEN-END:initComponents

	/** Lays the panel out as a grid (null: an empty cell), the given components below it at full width. */
	private static void layoutGrid(JPanel p, JComponent[][] grid, JComponent... below) {
		// Builds a GroupLayout from a row-major grid. Columns come from grid[0].length, so every
		// row must have that many cells: a shorter row throws ArrayIndexOutOfBoundsException in
		// the column loop. For example, the facility grid of 6 rows by 3 cells gives 3 columns and
		// 6 baseline rows.
		GroupLayout l = new GroupLayout(p);
		p.setLayout(l);
		l.setAutoCreateGaps(true);
		l.setAutoCreateContainerGaps(true);
		GroupLayout.SequentialGroup columns = l.createSequentialGroup();
		// Each column is a leading-aligned group of its non-null cells. Text fields prefer 120 px
		// and other widgets their own size, and none of them stretch.
		for (int c = 0; c < grid[0].length; c++) {
			GroupLayout.ParallelGroup column = l.createParallelGroup(GroupLayout.Alignment.LEADING);
			for (int r = 0; r < grid.length; r++)
				if (grid[r][c] != null)
					column.addComponent(grid[r][c], GroupLayout.PREFERRED_SIZE, grid[r][c] instanceof JTextField ? 120 : GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			columns.addGroup(column);
		}
		GroupLayout.ParallelGroup horizontal = l.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(columns);
		GroupLayout.SequentialGroup vertical = l.createSequentialGroup();
		// Rows are baseline aligned, so labels line up with the text in the fields beside them.
		for (int r = 0; r < grid.length; r++) {
			GroupLayout.ParallelGroup row = l.createParallelGroup(GroupLayout.Alignment.BASELINE);
			for (int c = 0; c < grid[r].length; c++)
				if (grid[r][c] != null)
					row.addComponent(grid[r][c], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			vertical.addGroup(row);
		}
		// Components below the grid span its full width. Only the last one may grow in height
		// (Short.MAX_VALUE); earlier ones keep their preferred height.
		for (int i = 0; i < below.length; i++) {
			horizontal.addComponent(below[i], GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
			vertical.addComponent(below[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, i == below.length - 1 ? Short.MAX_VALUE : GroupLayout.PREFERRED_SIZE);
		}
		l.setHorizontalGroup(horizontal);
		l.setVerticalGroup(vertical);
	}

	/** Makes the DME controllers for parent.navModel; the tab is enabled only for a DME model. */
	public void createControllers() {
		// Enables the tab only for an NPPMDME model. For any other model it returns before binding
		// anything, so none of the controllers below exist then. For a DME model it also switches
		// to this tab.
		int tab = parent.getTabs().indexOfComponent(this);
		parent.getTabs().setEnabledAt(tab, parent.navModel instanceof NPPMDME);
		if (!(parent.navModel instanceof NPPMDME))
			return;
		parent.getTabs().setSelectedIndex(tab);
		NPPMDME m = (NPPMDME) parent.navModel;

		// Each controller ties one facility widget to m, through the parent's registry.
		parent.registerController(new CLDMEArrayType(jComboBoxDMEArrayType, m));
		parent.registerController(new CLDMEFreqUP(jTextFieldDMEFreqUP, m));
		parent.registerController(new CLDMEFreqDN(jTextFieldDMEFreqDN, m));
		parent.registerController(new CLDMEAS1UP(jTextFieldDMEAS1UP, m));
		parent.registerController(new CLDMEAS1DN(jTextFieldDMEAS1DN, m));
		parent.registerController(new CLDMETRS1UP(jTextFieldDMETRS1UP, m));
		parent.registerController(new CLDMETRS1DN(jTextFieldDMETRS1DN, m));
		parent.registerController(new CLDMESigMinUP(jTextFieldDMESigMinUP, m));
		parent.registerController(new CLDMESigMinDN(jTextFieldDMESigMinDN, m));

		// The flight controllers for all four cards are registered whatever the current flight
		// type is, so the fields on the hidden cards are bound too.
		parent.registerController(new CLDMEFPDatumPosX(jTextFieldDMEDatumX, m));
		parent.registerController(new CLDMEFPDatumPosY(jTextFieldDMEDatumY, m));
		parent.registerController(new CLDMEFPDatumPosZ(jTextFieldDMEDatumZ, m));
		parent.registerController(new CLDMEFPFinalApproachFix(jTextFieldDMEFAF, m));
		parent.registerController(new CLDMEFPRadialAzimuth(jTextFieldDMERadialAzimuth, m));
		parent.registerController(new CLDMEFPRadialStartDist(jTextFieldDMERadialStartDist, m));
		parent.registerController(new CLDMEFPRadialEndDist(jTextFieldDMERadialEndDist, m));
		parent.registerController(new CLDMEFPRadialElevation(jTextFieldDMERadialElevation, m));
		parent.registerController(new CLDMEFPRadialVelocity(jTextFieldDMERadialVelocity, m));
		parent.registerController(new CLDMEFPOrbitRadius(jTextFieldDMEOrbitRadius, m));
		parent.registerController(new CLDMEFPOrbitElevation(jTextFieldDMEOrbitElevation, m));
		parent.registerController(new CLDMEFPOrbitLowerAzimuthalBound(jTextFieldDMEOrbitLowerAzimuth, m));
		parent.registerController(new CLDMEFPOrbitUpperAzimuthalBound(jTextFieldDMEOrbitUpperAzimuth, m));
		parent.registerController(new CLDMEFPOrbitVelocity(jTextFieldDMEOrbitVelocity, m));
		parent.registerController(new CLDMEFPStraightVelocity(jTextFieldDMEStraightVelocity, m));
		parent.registerController(new CLDMEFPStraightMinGlidePathAngle(jTextFieldDMEStraightMinGlidePathAngle, m));
		parent.registerController(new CLDMEFPUserDefinedVelocity(jTextFieldDMEUserDefinedVelocity, m));
		parent.registerController(new CLDMEFPUserDefinedNumSamplesPerSegment(jTextFieldDMEUserDefinedSamples, m));

		// A fresh table model is built on every call. showFlight then fills it, and the parent
		// syncs its DME trace list editor last.
		jTableDMEControlPoints.setModel(new FPDMEUserDefinedTableModel(jTableDMEControlPoints));
		showFlight();
		parent.syncTraceListEditorWithNavModelForDME();
	}

	/** Shows the model's flight: its type, its card, and for a user defined flight its settings and control points. */
	public void showFlight() {
		// Assumes the model's flight parameters are an FPDME. The combos are set with
		// showingFlight raised so their listeners ignore it. The flag drops before the card
		// change, which fires no combo events. Saving is disabled only for user-defined flights,
		// and the table is refreshed whatever the type.
		FPDME fp = (FPDME) parent.navModel.getFlightParameters();
		showingFlight = true;
		jComboBoxDMEFlightType.setSelectedItem(fp.getFlightType());
		if (fp instanceof FPDMEUserDefinedApproach) {
			jComboBoxDMECoordSys.setSelectedItem(((FPDMEUserDefinedApproach) fp).getCoordinateSystem());
			jComboBoxDMEUserDefinedPlotType.setSelectedItem(((FPDMEUserDefinedApproach) fp).getPlotType());
		}
		showingFlight = false;
		((CardLayout) jPanelDMEFlightCards.getLayout()).show(jPanelDMEFlightCards, fp.getFlightType());
		jButtonDMESaveFlight.setEnabled(!(fp instanceof FPDMEUserDefinedApproach));
		updateControlPointTable();
	}

	/**
	 * A running edit is cancelled rather than committed, so a half-typed value isn't written into
	 * a row the refresh replaces. Editors are rebuilt after the refresh so they match the new
	 * rows.
	 */
	protected void updateControlPointTable() {
		if (jTableDMEControlPoints.isEditing())
			jTableDMEControlPoints.getCellEditor().cancelCellEditing();
		((FPDMEUserDefinedTableModel) jTableDMEControlPoints.getModel()).updateEntireTable();
		jTableDMEControlPoints.recreateCellEditors();
	}

	/** Makes fp, with the datum and final approach fix of the current flight, the model's flight. */
	protected void setFlight(FPDME fp) {
		// Only the datum and the final approach fix carry over; everything else starts from the
		// new flight's defaults. The datum goes in as a new Vec3 built from the old one, so the
		// two flights don't share that object. The parent updates its controllers and tables
		// before the tab redraws.
		FPDME old = (FPDME) parent.navModel.getFlightParameters();
		fp.setDatumPosFt(new Vec3(old.getDatumPosFt()));
		fp.setFinalApproachFixNMI(old.getFinalApproachFixNMI());
		parent.navModel.setFlightParameters(fp);
		parent.updateCurrentActiveControllersAndTables();
		showFlight();
	}

	/** Shows the selected DME trace in the trace tab's link and plot type controllers. */
	protected void showSelectedTrace() {
		// Turns off GUI-to-model writing on each trace controller while it pushes model values
		// into its widgets, so events from that refresh don't write back into the trace. Writing
		// is turned on again afterwards.
		for (CTRL c : parent.DMETraceMVCControllers) {
			c.disableSyncGUItoDataStruct(true);
			c.syncDataStructToGUI();
			c.disableSyncGUItoDataStruct(false);
		}
	}

	private void jComboBoxDMEFlightTypeActionPerformed(ActionEvent evt) {
		// Ignores events raised by showFlight and any event while the model is not a DME model.
		if (showingFlight || !(parent.navModel instanceof NPPMDME))
			return;
		String type = (String) jComboBoxDMEFlightType.getSelectedItem();
		// Picking the current type again keeps the existing flight and its parameters instead of
		// resetting them.
		if (type.equals(((FPDME) parent.navModel.getFlightParameters()).getFlightType()))
			return;
		// Indices 0, 1 and 2 map to radial, orbit and straight. Any other string, "User Defined"
		// included, becomes a user-defined approach.
		if (type.equals(FLIGHT_TYPES[0]))
			setFlight(new FPDMEFlightRadial());
		else if (type.equals(FLIGHT_TYPES[1]))
			setFlight(new FPDMEFlightOrbit());
		else if (type.equals(FLIGHT_TYPES[2]))
			setFlight(new FPDMEFlightStraight());
		else
			setFlight(new FPDMEUserDefinedApproach());
	}

	private void jComboBoxDMECoordSysActionPerformed(ActionEvent evt) {
		// Acts only on a user-defined flight. The table is redrawn before the parent is told, so
		// the cells follow the newly chosen coordinate system.
		if (showingFlight || !(parent.navModel.getFlightParameters() instanceof FPDMEUserDefinedApproach))
			return;
		((FPDMEUserDefinedApproach) parent.navModel.getFlightParameters()).setCoordinateSystem((FPDMEUserDefinedApproach.COORD_SYS_TYPE) jComboBoxDMECoordSys.getSelectedItem());
		updateControlPointTable();
		parent.onNPPMParameterModified(null);
	}

	/**
	 * The plot type only reaches the model and the parent; the table is not redrawn for it.
	 */
	private void jComboBoxDMEUserDefinedPlotTypeActionPerformed(ActionEvent evt) {
		if (showingFlight || !(parent.navModel.getFlightParameters() instanceof FPDMEUserDefinedApproach))
			return;
		((FPDMEUserDefinedApproach) parent.navModel.getFlightParameters()).setPlotType((FPDMEUserDefinedApproach.PLOT_TYPE) jComboBoxDMEUserDefinedPlotType.getSelectedItem());
		parent.onNPPMParameterModified(null);
	}

	/**
	 * A running edit is stopped, which keeps the typed value, before the row is appended.
	 * Otherwise the open editor would be left on a table whose editors are about to be rebuilt.
	 */
	private void jButtonDMEAddPointActionPerformed(ActionEvent evt) {
		if (jTableDMEControlPoints.isEditing())
			jTableDMEControlPoints.getCellEditor().stopCellEditing();
		((FPDMEUserDefinedTableModel) jTableDMEControlPoints.getModel()).appendRow();
		jTableDMEControlPoints.recreateCellEditors();
		parent.onNPPMParameterModified(null);
	}

	private void jButtonDMERemovePointActionPerformed(ActionEvent evt) {
		// getSelectedRow gives the first selected row, or -1 when none is selected. So one click
		// removes one row even with several selected, and it does nothing with no selection.
		int row = jTableDMEControlPoints.getSelectedRow();
		if (row < 0)
			return;
		if (jTableDMEControlPoints.isEditing())
			jTableDMEControlPoints.getCellEditor().cancelCellEditing();
		((FPDMEUserDefinedTableModel) jTableDMEControlPoints.getModel()).removeRow(row);
		jTableDMEControlPoints.recreateCellEditors();
		parent.onNPPMParameterModified(null);
	}

	/**
	 * Filters left on the shared chooser by other tabs are cleared first, so only the DME flight
	 * filter is offered.
	 */
	private void jButtonDMEOpenFlightActionPerformed(ActionEvent evt) {
		JFileChooser fc = parent.getFileChooser();
		fc.resetChoosableFileFilters();
		fc.setFileFilter(new FileFilterDMEFLT());
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			openFlightFile(fc.getSelectedFile().getPath());
	}

	/** Reads a .dmeflt file (DRAD, DORB or DSTR line) into a new flight of its type. */
	public void openFlightFile(String path) {
		// The whole file is read, and the first comma-separated token of its trimmed text picks
		// the flight class. For example, "DORB,..." gives an orbit. Text like "DRAD\n1,2" gives
		// the token "DRAD\n1", which matches nothing.
		String s = NAVAIDUtil.readASCIITextFile(path);
		// A failed read (null) becomes an empty token, which matches no type and ends in the
		// message below.
		String type = s == null ? "" : s.trim().split(",")[0];
		FPDME fp = type.equals("DRAD") ? new FPDMEFlightRadial() : type.equals("DORB") ? new FPDMEFlightOrbit() : type.equals("DSTR") ? new FPDMEFlightStraight() : null;
		try {
			// fromFile must return 0 for success. A non-zero result, an unknown type or an
			// exception leaves the current flight in place and shows the message. Exceptions are
			// only printed.
			if (fp != null && fp.fromFile(path) == 0) {
				setFlight(fp);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		JOptionPane.showMessageDialog(parent.getFrame(), "'" + new File(path).getName() + "' is not a DME radial, orbit or straight flight profile.");
	}

	private void jButtonDMESaveFlightActionPerformed(ActionEvent evt) {
		JFileChooser fc = parent.getFileChooser();
		fc.resetChoosableFileFilters();
		fc.setFileFilter(new FileFilterDMEFLT());
		// Cancelling the dialog writes nothing. The path gets ".dmeflt" unless it already ends so
		// in any letter case, e.g. "approach" becomes "approach.dmeflt".
		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		String path = fc.getSelectedFile().getPath();
		if (!path.toLowerCase().endsWith(".dmeflt"))
			path += ".dmeflt";
		try {
			((FPDME) parent.navModel.getFlightParameters()).toFile(path);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(parent.getFrame(), "Could not save '" + path + "': " + e.getMessage());
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButtonDMEAddPoint;
	private JButton jButtonDMEOpenFlight;
	private JButton jButtonDMERemovePoint;
	private JButton jButtonDMESaveFlight;
	private JComboBox jComboBoxDMEArrayType;
	private JComboBox jComboBoxDMECoordSys;
	private JComboBox jComboBoxDMEFlightType;
	private JComboBox jComboBoxDMEUserDefinedPlotType;
	private JLabel jLabelDMEAS1;
	private JLabel jLabelDMEArrayType;
	private JLabel jLabelDMECoordSys;
	private JLabel jLabelDMEDatum;
	private JLabel jLabelDMEDownlink;
	private JLabel jLabelDMEFAF;
	private JLabel jLabelDMEFlightType;
	private JLabel jLabelDMEFreq;
	private JLabel jLabelDMEOrbitElevation;
	private JLabel jLabelDMEOrbitLowerAzimuth;
	private JLabel jLabelDMEOrbitRadius;
	private JLabel jLabelDMEOrbitUpperAzimuth;
	private JLabel jLabelDMEOrbitVelocity;
	private JLabel jLabelDMERadialAzimuth;
	private JLabel jLabelDMERadialElevation;
	private JLabel jLabelDMERadialEndDist;
	private JLabel jLabelDMERadialStartDist;
	private JLabel jLabelDMERadialVelocity;
	private JLabel jLabelDMESigMin;
	private JLabel jLabelDMEStraightMinGlidePathAngle;
	private JLabel jLabelDMEStraightVelocity;
	private JLabel jLabelDMETRS1;
	private JLabel jLabelDMEUplink;
	private JLabel jLabelDMEUserDefinedPlotType;
	private JLabel jLabelDMEUserDefinedSamples;
	private JLabel jLabelDMEUserDefinedVelocity;
	private JPanel jPanelDMEFacility;
	private JPanel jPanelDMEFlight;
	private JPanel jPanelDMEFlightCards;
	private JPanel jPanelDMEOrbit;
	private JPanel jPanelDMERadial;
	private JPanel jPanelDMEStraight;
	private JPanel jPanelDMEUserDefined;
	private JScrollPane jScrollPaneDMEControlPoints;
	private JTablePerCellEditorFPDMEUserDefined jTableDMEControlPoints;
	private JTextField jTextFieldDMEAS1DN;
	private JTextField jTextFieldDMEAS1UP;
	private JTextField jTextFieldDMEDatumX;
	private JTextField jTextFieldDMEDatumY;
	private JTextField jTextFieldDMEDatumZ;
	private JTextField jTextFieldDMEFAF;
	private JTextField jTextFieldDMEFreqDN;
	private JTextField jTextFieldDMEFreqUP;
	private JTextField jTextFieldDMEOrbitElevation;
	private JTextField jTextFieldDMEOrbitLowerAzimuth;
	private JTextField jTextFieldDMEOrbitRadius;
	private JTextField jTextFieldDMEOrbitUpperAzimuth;
	private JTextField jTextFieldDMEOrbitVelocity;
	private JTextField jTextFieldDMERadialAzimuth;
	private JTextField jTextFieldDMERadialElevation;
	private JTextField jTextFieldDMERadialEndDist;
	private JTextField jTextFieldDMERadialStartDist;
	private JTextField jTextFieldDMERadialVelocity;
	private JTextField jTextFieldDMESigMinDN;
	private JTextField jTextFieldDMESigMinUP;
	private JTextField jTextFieldDMEStraightMinGlidePathAngle;
	private JTextField jTextFieldDMEStraightVelocity;
	private JTextField jTextFieldDMETRS1DN;
	private JTextField jTextFieldDMETRS1UP;
	private JTextField jTextFieldDMEUserDefinedSamples;
	private JTextField jTextFieldDMEUserDefinedVelocity;
	private JToolBar jToolBarDMEControlPoints;
	// End of variables declaration//GEN-END:variables
}
