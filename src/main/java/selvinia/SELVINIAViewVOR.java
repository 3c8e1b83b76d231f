/*
 * Builds the VOR tab: a facility form made of label/field pairs, and a flight panel with the
 * flight list, the shared flight settings, the unit combos and a grid of fields per flight type.
 * Values move between widgets and model through controllers, which createControllers builds for
 * the parent's current model and registers with the parent. Controllers that edit the selected
 * flight are also kept in flightCTRLs. Selecting an entry, adding or removing a flight, or an
 * outside change reported through syncFlightListElement refreshes them from the model with
 * GUI-to-data syncing switched off. The ground plane combo is the one widget whose own handler
 * writes straight into the model.
 */
package selvinia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.ModelingParameters.MPVOR;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.JListTraceList;
import selvinia.GUI.CTRL;
import selvinia.GUI.Controllers.VORCTRL.CLVORAntHeight;
import selvinia.GUI.Controllers.VORCTRL.CLVORCounterpoiseHt;
import selvinia.GUI.Controllers.VORCTRL.CLVORCounterpoiseRadius;
import selvinia.GUI.Controllers.VORCTRL.CLVORGndElev;
import selvinia.GUI.Controllers.VORCTRL.CLVORMagneticVariation;
import selvinia.GUI.Controllers.VORCTRL.CLVORPosEast;
import selvinia.GUI.Controllers.VORCTRL.CLVORPosNorth;
import selvinia.GUI.Controllers.VORCTRL.CLVORType;
import selvinia.GUI.Controllers.VORCTRL.FPVORCTRL.*;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The VOR tab: the facility, and the list of flights with the editor of the selected flight.
 */
public class SELVINIAViewVOR extends JPanel {

	/**
	 * Owner; it is assigned after initComponents, so the ground plane handler checks it for null.
	 */
	SELVINIAView parent;
	/**
	 * Controllers bound to the selected flight: they are enabled, disabled and refreshed together,
	 * and createControllers refills the list.
	 */
	protected ArrayList<CTRL> flightCTRLs = new ArrayList<CTRL>();
	/**
	 * Controller of the flight type combo, which receives the four per-type field lists; null
	 * until a VOR model's controllers are built.
	 */
	protected CLVORFPFlightType flightTypeCTRL = null;

	public SELVINIAViewVOR(SELVINIAView parent) {
		// initComponents runs while parent is still null.
		initComponents();
		this.parent = parent;
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {

		jPanelVORFacility = new JPanel();
		jLabelVORType = new JLabel();
		jComboBoxVORType = new JComboBox();
		jLabelVORAntHeight = new JLabel();
		jTextFieldVORAntHeight = new JTextField();
		jLabelVORCounterpoiseHt = new JLabel();
		jTextFieldVORCounterpoiseHt = new JTextField();
		jLabelVORCounterpoiseRadius = new JLabel();
		jTextFieldVORCounterpoiseRadius = new JTextField();
		jLabelVORGndElev = new JLabel();
		jTextFieldVORGndElev = new JTextField();
		jLabelVORPosNorth = new JLabel();
		jTextFieldVORPosNorth = new JTextField();
		jLabelVORPosEast = new JLabel();
		jTextFieldVORPosEast = new JTextField();
		jLabelVORMagneticVariation = new JLabel();
		jTextFieldVORMagneticVariation = new JTextField();
		jLabelVORGroundPlane = new JLabel();
		jComboBoxVORGroundPlane = new JComboBox();
		jPanelVORFlights = new JPanel();
		jToolBarVORFlights = new JToolBar();
		jButtonAddVORFlight = new JButton();
		jButtonRemoveVORFlight = new JButton();
		jScrollPaneVORFlights = new JScrollPane();
		jListVORFlights = new JListTraceList();
		jLabelVORFlightType = new JLabel();
		jComboBoxVORFlightType = new JComboBox();
		buttonGroupVORNorth = new ButtonGroup();
		jRadioButtonVORTrueNorth = new JRadioButton();
		jRadioButtonVORMagneticNorth = new JRadioButton();
		jLabelVORSpeed = new JLabel();
		jTextFieldVORSpeed = new JTextField();
		jLabelVORUnitsRange = new JLabel();
		jComboBoxVORUnitsRange = new JComboBox();
		jLabelVORUnitsAlt = new JLabel();
		jComboBoxVORUnitsAlt = new JComboBox();
		jLabelVORUnitsStep = new JLabel();
		jComboBoxVORUnitsStep = new JComboBox();
		jLabelVOROrbital = new JLabel();
		jLabelVORRadial = new JLabel();
		jLabelVORRNAV = new JLabel();
		jLabelVORFixed = new JLabel();
		jLabelVORStartRadial = new JLabel();
		jLabelVORStopRadial = new JLabel();
		jLabelVORStartRange = new JLabel();
		jLabelVORStopRange = new JLabel();
		jLabelVORStartAlt = new JLabel();
		jLabelVORStopAlt = new JLabel();
		jLabelVORStepSize = new JLabel();
		jTextFieldVOROrbitalStartRadial = new JTextField();
		jTextFieldVOROrbitalStopRadial = new JTextField();
		jTextFieldVOROrbitalStartRange = new JTextField();
		jTextFieldVOROrbitalStopRange = new JTextField();
		jTextFieldVOROrbitalStartAlt = new JTextField();
		jTextFieldVOROrbitalStopAlt = new JTextField();
		jTextFieldVOROrbitalStepSize = new JTextField();
		jTextFieldVORRadialRadial = new JTextField();
		jTextFieldVORRadialStartRange = new JTextField();
		jTextFieldVORRadialStopRange = new JTextField();
		jTextFieldVORRadialStartAlt = new JTextField();
		jTextFieldVORRadialStopAlt = new JTextField();
		jTextFieldVORRadialStepSize = new JTextField();
		jTextFieldVORRNAVStartRadial = new JTextField();
		jTextFieldVORRNAVStopRadial = new JTextField();
		jTextFieldVORRNAVStartRange = new JTextField();
		jTextFieldVORRNAVStopRange = new JTextField();
		jTextFieldVORRNAVStartAlt = new JTextField();
		jTextFieldVORRNAVStopAlt = new JTextField();
		jTextFieldVORRNAVStepSize = new JTextField();
		jTextFieldVORFixRadial = new JTextField();
		jTextFieldVORFixRange = new JTextField();
		jTextFieldVORFixAlt = new JTextField();

		setName("Form"); // NOI18N
		// Label texts, titles, icons and tool tips come from this class's resource map, keyed by
		// component name.
		ResourceMap resourceMap = Application.getInstance(SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewVOR.class);

		jPanelVORFacility.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanelVORFacility.border.title"))); // NOI18N
		jPanelVORFacility.setName("jPanelVORFacility"); // NOI18N
		// Label/field pairs in display order, each label at an even index with its field right
		// after it; the layout loop below depends on this pairing and on an even length.
		JComponent[] facility = { jLabelVORType, jComboBoxVORType, jLabelVORAntHeight, jTextFieldVORAntHeight, jLabelVORCounterpoiseHt, jTextFieldVORCounterpoiseHt,
			jLabelVORCounterpoiseRadius, jTextFieldVORCounterpoiseRadius, jLabelVORGndElev, jTextFieldVORGndElev, jLabelVORPosNorth, jTextFieldVORPosNorth,
			jLabelVORPosEast, jTextFieldVORPosEast, jLabelVORMagneticVariation, jTextFieldVORMagneticVariation, jLabelVORGroundPlane, jComboBoxVORGroundPlane };
		// Names in the same order as facility; each label's text is looked up under its name plus
		// '.text'.
		String[] facilityNames = { "jLabelVORType", "jComboBoxVORType", "jLabelVORAntHeight", "jTextFieldVORAntHeight", "jLabelVORCounterpoiseHt", "jTextFieldVORCounterpoiseHt",
			"jLabelVORCounterpoiseRadius", "jTextFieldVORCounterpoiseRadius", "jLabelVORGndElev", "jTextFieldVORGndElev", "jLabelVORPosNorth", "jTextFieldVORPosNorth",
			"jLabelVORPosEast", "jTextFieldVORPosEast", "jLabelVORMagneticVariation", "jTextFieldVORMagneticVariation", "jLabelVORGroundPlane", "jComboBoxVORGroundPlane" };
		for (int i = 0; i < facility.length; i++) {
			facility[i].setName(facilityNames[i]);
			if (facility[i] instanceof JLabel)
				((JLabel) facility[i]).setText(resourceMap.getString(facilityNames[i] + ".text")); // NOI18N
		}
		// Ground plane choices as plain strings; the selected string itself is what gets stored in
		// the modeling parameters.
		jComboBoxVORGroundPlane.setModel(new DefaultComboBoxModel(new String[] { "Perfect Ground", "Average Ground", "Desert", "Snow Covered", "Fresh Water", "Sea Water" }));
		// The listener is attached after the items are set, so filling the combo does not call the
		// handler.
		jComboBoxVORGroundPlane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxVORGroundPlaneActionPerformed(evt);
			}
		});

		GroupLayout jPanelVORFacilityLayout = new GroupLayout(jPanelVORFacility);
		jPanelVORFacility.setLayout(jPanelVORFacilityLayout);
		jPanelVORFacilityLayout.setAutoCreateGaps(true);
		jPanelVORFacilityLayout.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup facilityLabels = jPanelVORFacilityLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.ParallelGroup facilityFields = jPanelVORFacilityLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup facilityRows = jPanelVORFacilityLayout.createSequentialGroup();
		// Two items per step: the labels form one column and the fields a second at 150 wide, with
		// each pair on a shared baseline row, giving 9 rows for the 18 components.
		for (int i = 0; i < facility.length; i += 2) {
			facilityLabels.addComponent(facility[i]);
			facilityFields.addComponent(facility[i + 1], GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE);
			facilityRows.addGroup(jPanelVORFacilityLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(facility[i])
				.addComponent(facility[i + 1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		// GroupLayout needs each component in both the horizontal and the vertical group; the two
		// columns and the rows cover every component once in each.
		jPanelVORFacilityLayout.setHorizontalGroup(jPanelVORFacilityLayout.createSequentialGroup().addGroup(facilityLabels).addGroup(facilityFields));
		jPanelVORFacilityLayout.setVerticalGroup(facilityRows);

		jPanelVORFlights.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("jPanelVORFlights.border.title"))); // NOI18N
		jPanelVORFlights.setName("jPanelVORFlights"); // NOI18N

		jToolBarVORFlights.setFloatable(false);
		jToolBarVORFlights.setName("jToolBarVORFlights"); // NOI18N

		// The remove button is enabled by showSelectedFlight only while a flight is selected.
		jButtonAddVORFlight.setIcon(resourceMap.getIcon("jButtonAddVORFlight.icon")); // NOI18N
		jButtonAddVORFlight.setText(resourceMap.getString("jButtonAddVORFlight.text")); // NOI18N
		jButtonAddVORFlight.setToolTipText(resourceMap.getString("jButtonAddVORFlight.toolTipText")); // NOI18N
		jButtonAddVORFlight.setName("jButtonAddVORFlight"); // NOI18N
		jButtonAddVORFlight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAddVORFlightActionPerformed(evt);
			}
		});
		jToolBarVORFlights.add(jButtonAddVORFlight);

		jButtonRemoveVORFlight.setIcon(resourceMap.getIcon("jButtonRemoveVORFlight.icon")); // NOI18N
		jButtonRemoveVORFlight.setText(resourceMap.getString("jButtonRemoveVORFlight.text")); // NOI18N
		jButtonRemoveVORFlight.setToolTipText(resourceMap.getString("jButtonRemoveVORFlight.toolTipText")); // NOI18N
		jButtonRemoveVORFlight.setName("jButtonRemoveVORFlight"); // NOI18N
		jButtonRemoveVORFlight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonRemoveVORFlightActionPerformed(evt);
			}
		});
		jToolBarVORFlights.add(jButtonRemoveVORFlight);

		// Single selection: the editor shows one flight, and removal deletes the selected index.
		jListVORFlights.setModel(new DefaultListModel());
		jListVORFlights.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jListVORFlights.setName("jListVORFlights"); // NOI18N
		jListVORFlights.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				jListVORFlightsValueChanged(evt);
			}
		});
		jScrollPaneVORFlights.setName("jScrollPaneVORFlights"); // NOI18N
		jScrollPaneVORFlights.setViewportView(jListVORFlights);

		// The button group keeps true and magnetic north exclusive; true north starts selected
		// until the controllers sync the widgets.
		buttonGroupVORNorth.add(jRadioButtonVORTrueNorth);
		buttonGroupVORNorth.add(jRadioButtonVORMagneticNorth);
		jRadioButtonVORTrueNorth.setSelected(true);
		JComponent[] named = { jLabelVORFlightType, jComboBoxVORFlightType, jRadioButtonVORTrueNorth, jRadioButtonVORMagneticNorth, jLabelVORSpeed, jTextFieldVORSpeed,
			jLabelVORUnitsRange, jComboBoxVORUnitsRange, jLabelVORUnitsAlt, jComboBoxVORUnitsAlt, jLabelVORUnitsStep, jComboBoxVORUnitsStep,
			jLabelVOROrbital, jLabelVORRadial, jLabelVORRNAV, jLabelVORFixed, jLabelVORStartRadial, jLabelVORStopRadial, jLabelVORStartRange, jLabelVORStopRange,
			jLabelVORStartAlt, jLabelVORStopAlt, jLabelVORStepSize };
		String[] namedNames = { "jLabelVORFlightType", "jComboBoxVORFlightType", "jRadioButtonVORTrueNorth", "jRadioButtonVORMagneticNorth", "jLabelVORSpeed", "jTextFieldVORSpeed",
			"jLabelVORUnitsRange", "jComboBoxVORUnitsRange", "jLabelVORUnitsAlt", "jComboBoxVORUnitsAlt", "jLabelVORUnitsStep", "jComboBoxVORUnitsStep",
			"jLabelVOROrbital", "jLabelVORRadial", "jLabelVORRNAV", "jLabelVORFixed", "jLabelVORStartRadial", "jLabelVORStopRadial", "jLabelVORStartRange", "jLabelVORStopRange",
			"jLabelVORStartAlt", "jLabelVORStopAlt", "jLabelVORStepSize" };
		// Labels and radio buttons get resource text; the combos and the speed field in this array
		// are only named.
		for (int i = 0; i < named.length; i++) {
			named[i].setName(namedNames[i]);
			if (named[i] instanceof JLabel)
				((JLabel) named[i]).setText(resourceMap.getString(namedNames[i] + ".text")); // NOI18N
			else if (named[i] instanceof JRadioButton)
				((JRadioButton) named[i]).setText(resourceMap.getString(namedNames[i] + ".text")); // NOI18N
		}

		// The flight editor: one row per flight value, one column per flight type (null: the type has no such value)
		JComponent[][] grid = {
			{ null, jLabelVOROrbital, jLabelVORRadial, jLabelVORRNAV, jLabelVORFixed },
			{ jLabelVORStartRadial, jTextFieldVOROrbitalStartRadial, jTextFieldVORRadialRadial, jTextFieldVORRNAVStartRadial, jTextFieldVORFixRadial },
			{ jLabelVORStopRadial, jTextFieldVOROrbitalStopRadial, null, jTextFieldVORRNAVStopRadial, null },
			{ jLabelVORStartRange, jTextFieldVOROrbitalStartRange, jTextFieldVORRadialStartRange, jTextFieldVORRNAVStartRange, jTextFieldVORFixRange },
			{ jLabelVORStopRange, jTextFieldVOROrbitalStopRange, jTextFieldVORRadialStopRange, jTextFieldVORRNAVStopRange, null },
			{ jLabelVORStartAlt, jTextFieldVOROrbitalStartAlt, jTextFieldVORRadialStartAlt, jTextFieldVORRNAVStartAlt, jTextFieldVORFixAlt },
			{ jLabelVORStopAlt, jTextFieldVOROrbitalStopAlt, jTextFieldVORRadialStopAlt, jTextFieldVORRNAVStopAlt, null },
			{ jLabelVORStepSize, jTextFieldVOROrbitalStepSize, jTextFieldVORRadialStepSize, jTextFieldVORRNAVStepSize, null } };
		// The grid's text fields are not in the named array, so each is named here.
		jTextFieldVOROrbitalStartRadial.setName("jTextFieldVOROrbitalStartRadial"); // NOI18N
		jTextFieldVOROrbitalStopRadial.setName("jTextFieldVOROrbitalStopRadial"); // NOI18N
		jTextFieldVOROrbitalStartRange.setName("jTextFieldVOROrbitalStartRange"); // NOI18N
		jTextFieldVOROrbitalStopRange.setName("jTextFieldVOROrbitalStopRange"); // NOI18N
		jTextFieldVOROrbitalStartAlt.setName("jTextFieldVOROrbitalStartAlt"); // NOI18N
		jTextFieldVOROrbitalStopAlt.setName("jTextFieldVOROrbitalStopAlt"); // NOI18N
		jTextFieldVOROrbitalStepSize.setName("jTextFieldVOROrbitalStepSize"); // NOI18N
		jTextFieldVORRadialRadial.setName("jTextFieldVORRadialRadial"); // NOI18N
		jTextFieldVORRadialStartRange.setName("jTextFieldVORRadialStartRange"); // NOI18N
		jTextFieldVORRadialStopRange.setName("jTextFieldVORRadialStopRange"); // NOI18N
		jTextFieldVORRadialStartAlt.setName("jTextFieldVORRadialStartAlt"); // NOI18N
		jTextFieldVORRadialStopAlt.setName("jTextFieldVORRadialStopAlt"); // NOI18N
		jTextFieldVORRadialStepSize.setName("jTextFieldVORRadialStepSize"); // NOI18N
		jTextFieldVORRNAVStartRadial.setName("jTextFieldVORRNAVStartRadial"); // NOI18N
		jTextFieldVORRNAVStopRadial.setName("jTextFieldVORRNAVStopRadial"); // NOI18N
		jTextFieldVORRNAVStartRange.setName("jTextFieldVORRNAVStartRange"); // NOI18N
		jTextFieldVORRNAVStopRange.setName("jTextFieldVORRNAVStopRange"); // NOI18N
		jTextFieldVORRNAVStartAlt.setName("jTextFieldVORRNAVStartAlt"); // NOI18N
		jTextFieldVORRNAVStopAlt.setName("jTextFieldVORRNAVStopAlt"); // NOI18N
		jTextFieldVORRNAVStepSize.setName("jTextFieldVORRNAVStepSize"); // NOI18N
		jTextFieldVORFixRadial.setName("jTextFieldVORFixRadial"); // NOI18N
		jTextFieldVORFixRange.setName("jTextFieldVORFixRange"); // NOI18N
		jTextFieldVORFixAlt.setName("jTextFieldVORFixAlt"); // NOI18N

		GroupLayout jPanelVORFlightsLayout = new GroupLayout(jPanelVORFlights);
		jPanelVORFlights.setLayout(jPanelVORFlightsLayout);
		jPanelVORFlightsLayout.setAutoCreateGaps(true);
		jPanelVORFlightsLayout.setAutoCreateContainerGaps(true);
		GroupLayout.SequentialGroup gridColumns = jPanelVORFlightsLayout.createSequentialGroup();
		// One parallel group per grid column: column 0 holds the value labels at natural width and
		// each type column its fields at 100 wide; null cells, the header corner included, are
		// left out.
		for (int c = 0; c < grid[0].length; c++) {
			GroupLayout.ParallelGroup column = jPanelVORFlightsLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
			for (int r = 0; r < grid.length; r++)
				if (grid[r][c] != null)
					column.addComponent(grid[r][c], GroupLayout.PREFERRED_SIZE, c == 0 ? GroupLayout.DEFAULT_SIZE : 100, GroupLayout.PREFERRED_SIZE);
			gridColumns.addGroup(column);
		}
		GroupLayout.SequentialGroup gridRows = jPanelVORFlightsLayout.createSequentialGroup();
		// One baseline group per grid row, skipping null cells, so a type that lacks a value
		// leaves a gap in its column: orbital shows 7 fields, radial 6, RNAV 7 and fixed 3.
		for (int r = 0; r < grid.length; r++) {
			GroupLayout.ParallelGroup row = jPanelVORFlightsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
			for (int c = 0; c < grid[r].length; c++)
				if (grid[r][c] != null)
					row.addComponent(grid[r][c], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			gridRows.addGroup(row);
		}
		// Top to bottom: toolbar, flight list (560 wide and growing), the flight type/north/speed
		// row, the unit row, then the grid.
		jPanelVORFlightsLayout.setHorizontalGroup(
			jPanelVORFlightsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jToolBarVORFlights)
			.addComponent(jScrollPaneVORFlights, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
			.addGroup(jPanelVORFlightsLayout.createSequentialGroup()
				.addComponent(jLabelVORFlightType)
				.addComponent(jComboBoxVORFlightType, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
				.addComponent(jRadioButtonVORTrueNorth)
				.addComponent(jRadioButtonVORMagneticNorth)
				.addComponent(jLabelVORSpeed)
				.addComponent(jTextFieldVORSpeed, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
			.addGroup(jPanelVORFlightsLayout.createSequentialGroup()
				.addComponent(jLabelVORUnitsRange)
				.addComponent(jComboBoxVORUnitsRange, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(jLabelVORUnitsAlt)
				.addComponent(jComboBoxVORUnitsAlt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(jLabelVORUnitsStep)
				.addComponent(jComboBoxVORUnitsStep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(gridColumns));
		// The list starts at 110 high and takes any spare height.
		jPanelVORFlightsLayout.setVerticalGroup(
			jPanelVORFlightsLayout.createSequentialGroup()
			.addComponent(jToolBarVORFlights, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
			.addComponent(jScrollPaneVORFlights, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
			.addGroup(jPanelVORFlightsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabelVORFlightType)
				.addComponent(jComboBoxVORFlightType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(jRadioButtonVORTrueNorth)
				.addComponent(jRadioButtonVORMagneticNorth)
				.addComponent(jLabelVORSpeed)
				.addComponent(jTextFieldVORSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(jPanelVORFlightsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabelVORUnitsRange)
				.addComponent(jComboBoxVORUnitsRange, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(jLabelVORUnitsAlt)
				.addComponent(jComboBoxVORUnitsAlt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(jLabelVORUnitsStep)
				.addComponent(jComboBoxVORUnitsStep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(gridRows));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		// The facility panel keeps its preferred size on the left; the flight panel takes the
		// remaining width and height.
		layout.setHorizontalGroup(
			layout.createSequentialGroup()
			.addComponent(jPanelVORFacility, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(jPanelVORFlights, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jPanelVORFacility, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(jPanelVORFlights, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}

	/** Makes the VOR controllers for parent.navModel; the tab is enabled only for a VOR model. */
	public void createControllers() {
		// The tab is found by this panel's own index among the parent's tabs and is enabled only
		// for a VOR model.
		int tab = parent.getTabs().indexOfComponent(this);
		parent.getTabs().setEnabledAt(tab, parent.navModel instanceof NPPMVOR);
		// Cleared before the early return, so after a non-VOR model this panel keeps neither
		// flight controllers nor a type controller.
		flightCTRLs.clear();
		flightTypeCTRL = null;
		if (!(parent.navModel instanceof NPPMVOR))
			return;
		// A VOR model brings this tab to the front.
		parent.getTabs().setSelectedIndex(tab);

		// Built before the type controller, which receives it, but registered after it.
		CLVORCounterpoiseRadius radius = new CLVORCounterpoiseRadius(jTextFieldVORCounterpoiseRadius, parent.navModel);
		parent.registerController(new CLVORType(jComboBoxVORType, parent.navModel, radius));
		parent.registerController(new CLVORAntHeight(jTextFieldVORAntHeight, parent.navModel));
		parent.registerController(new CLVORCounterpoiseHt(jTextFieldVORCounterpoiseHt, parent.navModel));
		parent.registerController(radius);
		parent.registerController(new CLVORGndElev(jTextFieldVORGndElev, parent.navModel));
		parent.registerController(new CLVORPosNorth(jTextFieldVORPosNorth, parent.navModel));
		parent.registerController(new CLVORPosEast(jTextFieldVORPosEast, parent.navModel));
		parent.registerController(new CLVORMagneticVariation(jTextFieldVORMagneticVariation, parent.navModel));
		// Selects the stored ground plane string among the combo's items.
		jComboBoxVORGroundPlane.setSelectedItem(parent.navModel.getModelingParameters().getGroundPlaneStr());

		// The list is filled before its controllers exist, and it is given flightCTRLs so that it
		// can notify them before its selection changes.
		syncFlightList();
		JList l = jListVORFlights;
		((JListTraceList) l).setNotifyBeforeSelectionChange(flightCTRLs);
		// orbital, radial, rnav and fix hold each flight type's grid fields for the type
		// controller; ranges, alts and steps group fields by unit for the three unit combos.
		ArrayList<CTRL> orbital = new ArrayList<CTRL>(), radial = new ArrayList<CTRL>(), rnav = new ArrayList<CTRL>(), fix = new ArrayList<CTRL>();
		ArrayList<CTRL> ranges = new ArrayList<CTRL>(), alts = new ArrayList<CTRL>(), steps = new ArrayList<CTRL>();
		// flight(c) puts c in flightCTRLs and the parent's registry; flight(ranges, c), as on the
		// next lines, also files it in a unit group first.
		orbital.add(flight(new CLVORFPOrbitalStartRadial(jTextFieldVOROrbitalStartRadial, parent.navModel, l)));
		orbital.add(flight(new CLVORFPOrbitalStopRadial(jTextFieldVOROrbitalStopRadial, parent.navModel, l)));
		orbital.add(flight(ranges, new CLVORFPOrbitalStartRange(jTextFieldVOROrbitalStartRange, parent.navModel, l)));
		orbital.add(flight(ranges, new CLVORFPOrbitalStopRange(jTextFieldVOROrbitalStopRange, parent.navModel, l)));
		orbital.add(flight(alts, new CLVORFPOrbitalStartAlt(jTextFieldVOROrbitalStartAlt, parent.navModel, l)));
		orbital.add(flight(alts, new CLVORFPOrbitalStopAlt(jTextFieldVOROrbitalStopAlt, parent.navModel, l)));
		orbital.add(flight(new CLVORFPOrbitalStepSize(jTextFieldVOROrbitalStepSize, parent.navModel, l)));
		radial.add(flight(new CLVORFPRadialRadial(jTextFieldVORRadialRadial, parent.navModel, l)));
		radial.add(flight(ranges, new CLVORFPRadialStartRange(jTextFieldVORRadialStartRange, parent.navModel, l)));
		radial.add(flight(ranges, new CLVORFPRadialStopRange(jTextFieldVORRadialStopRange, parent.navModel, l)));
		radial.add(flight(alts, new CLVORFPRadialStartAlt(jTextFieldVORRadialStartAlt, parent.navModel, l)));
		radial.add(flight(alts, new CLVORFPRadialStopAlt(jTextFieldVORRadialStopAlt, parent.navModel, l)));
		radial.add(flight(steps, new CLVORFPRadialStepSize(jTextFieldVORRadialStepSize, parent.navModel, l)));
		rnav.add(flight(new CLVORFPRNAVStartRadial(jTextFieldVORRNAVStartRadial, parent.navModel, l)));
		rnav.add(flight(new CLVORFPRNAVStopRadial(jTextFieldVORRNAVStopRadial, parent.navModel, l)));
		rnav.add(flight(ranges, new CLVORFPRNAVStartRange(jTextFieldVORRNAVStartRange, parent.navModel, l)));
		rnav.add(flight(ranges, new CLVORFPRNAVStopRange(jTextFieldVORRNAVStopRange, parent.navModel, l)));
		rnav.add(flight(alts, new CLVORFPRNAVStartAlt(jTextFieldVORRNAVStartAlt, parent.navModel, l)));
		rnav.add(flight(alts, new CLVORFPRNAVStopAlt(jTextFieldVORRNAVStopAlt, parent.navModel, l)));
		rnav.add(flight(steps, new CLVORFPRNAVStepSize(jTextFieldVORRNAVStepSize, parent.navModel, l)));
		fix.add(flight(new CLVORFPFixRadial(jTextFieldVORFixRadial, parent.navModel, l)));
		fix.add(flight(ranges, new CLVORFPFixRange(jTextFieldVORFixRange, parent.navModel, l)));
		fix.add(flight(alts, new CLVORFPFixAlt(jTextFieldVORFixAlt, parent.navModel, l)));
		// North choice and speed edit the selected flight but belong to none of the four type
		// lists.
		flight(new CLVORFPFlightTrueNorth(jRadioButtonVORTrueNorth, parent.navModel, l));
		flight(new CLVORFPFlightMagneticNorth(jRadioButtonVORMagneticNorth, parent.navModel, l));
		flight(new CLVORFPSpeed(jTextFieldVORSpeed, parent.navModel, l));
		// The cast needs registerController to return a CLVORFPFlightType here.
		flightTypeCTRL = (CLVORFPFlightType) flight(new CLVORFPFlightType(jComboBoxVORFlightType, parent.navModel, l, orbital, radial, rnav, fix));
		// Unit controllers are registered but are not flight controllers, so showSelectedFlight
		// does not disable them when no flight is selected.
		parent.registerController(new CLVORFPUnitsRange(jComboBoxVORUnitsRange, parent.navModel, ranges));
		parent.registerController(new CLVORFPUnitsAlt(jComboBoxVORUnitsAlt, parent.navModel, alts));
		parent.registerController(new CLVORFPUnitsStep(jComboBoxVORUnitsStep, parent.navModel, steps));
		// Clearing first makes the next call a real change even if syncFlightList left index 0
		// selected; on an empty list, setSelectedIndex(0) selects nothing.
		jListVORFlights.clearSelection();
		jListVORFlights.setSelectedIndex(0);
		// Called directly so that the editor and the remove button match the selection whether or
		// not the listener fired.
		showSelectedFlight();
		parent.syncTraceListEditorWithNavModelForVOR();
		// Switches the trace tab's inner tabs to index 1.
		parent.getTraceTab().getTabbedPanTraces().setSelectedIndex(1);
	}

	/**
	 * Every flight controller passes through here: it is listed in flightCTRLs, registered with
	 * the parent, and registerController's return value is handed back.
	 */
	protected CTRL flight(CTRL c) {
		flightCTRLs.add(c);
		return parent.registerController(c);
	}

	/**
	 * Files c under a unit group first, so the matching unit combo controller receives it.
	 */
	protected CTRL flight(ArrayList<CTRL> unitGroup, CTRL c) {
		unitGroup.add(c);
		return flight(c);
	}

	/**
	 * The cast is valid only while navModel is a VOR model.
	 */
	protected FPVOR getFPVOR() {
		return (FPVOR) parent.navModel.getFlightParameters();
	}

	/** Rebuilds the flight list from the model, keeping the selection where it can. */
	public void syncFlightList() {
		// The index is read before the model is cleared and restored afterwards, clamped to the
		// last entry: if index 2 was selected and the rebuild yields 2 entries, index 1 is
		// selected; an empty list leaves no selection.
		int sel = jListVORFlights.getSelectedIndex();
		DefaultListModel m = (DefaultListModel) jListVORFlights.getModel();
		m.clear();
		for (FPVORFlight f : getFPVOR().getFlights())
			m.addElement(f.toStringListMenu());
		if (sel >= m.getSize())
			sel = m.getSize() - 1;
		if (sel >= 0)
			jListVORFlights.setSelectedIndex(sel);
	}

	/** Shows the i-th flight's text in the list, and the selected flight in the editor, again. */
	public void syncFlightListElement(int i) {
		DefaultListModel m = (DefaultListModel) jListVORFlights.getModel();
		// An index outside either the list or the flight list skips the text update, but the
		// editor is still refreshed.
		if (i >= 0 && i < m.getSize() && i < getFPVOR().getFlights().size())
			m.set(i, getFPVOR().getFlights().get(i).toStringListMenu());
		syncFlightEditor();
	}

	protected void syncFlightEditor() {
		for (CTRL c : flightCTRLs) {
			// GUI-to-data syncing is switched off around each refresh, so values written into the
			// widgets are not written back into the flight.
			c.disableSyncGUItoDataStruct(true);
			c.syncDataStructToGUI();
			c.disableSyncGUItoDataStruct(false);
		}
	}

	/** Shows the selected flight in the editor and enables the fields of its type. */
	protected void showSelectedFlight() {
		// With no selection every flight widget is disabled; the widgets are refreshed either way.
		boolean selected = jListVORFlights.getSelectedIndex() >= 0;
		for (CTRL c : flightCTRLs)
			c.getJComponent().setEnabled(selected);
		syncFlightEditor();
		// Runs last, after the fields are refreshed, and only when a flight is selected and the
		// type controller exists.
		if (selected && flightTypeCTRL != null)
			flightTypeCTRL.syncGUItoDataStruct();
		// Removal needs a selected flight.
		jButtonRemoveVORFlight.setEnabled(selected);
	}

	private void jListVORFlightsValueChanged(ListSelectionEvent evt) {
		// Adjusting events are skipped, as are all events while the model is not a VOR model.
		if (!evt.getValueIsAdjusting() && parent.navModel instanceof NPPMVOR)
			showSelectedFlight();
	}

	private void jButtonAddVORFlightActionPerformed(ActionEvent evt) {
		// A default flight is appended, the list rebuilt and the new last entry selected; with 2
		// flights the new one is index 2, and that index is passed to the parent.
		getFPVOR().getFlights().add(new FPVORFlight());
		syncFlightList();
		// Selecting fires the list listener, which shows the new flight in the editor.
		jListVORFlights.setSelectedIndex(getFPVOR().getFlights().size() - 1);
		parent.syncFPVORListElementWithUpdatedFPVORFlight(getFPVOR().getFlights().size() - 1);
	}

	private void jButtonRemoveVORFlightActionPerformed(ActionEvent evt) {
		int i = jListVORFlights.getSelectedIndex();
		if (i < 0)
			return;
		// After removal, syncFlightList clamps the old index: removing index 2 of 3 selects index
		// 1, and removing the only flight leaves -1, which is the index the parent receives.
		getFPVOR().getFlights().remove(i);
		syncFlightList();
		// Called directly because the clamped index can equal the old one, and then the selection
		// listener may not fire.
		showSelectedFlight();
		parent.syncFPVORListElementWithUpdatedFPVORFlight(jListVORFlights.getSelectedIndex());
	}

	private void jComboBoxVORGroundPlaneActionPerformed(ActionEvent evt) {
		if (parent != null && parent.navModel instanceof NPPMVOR)
			((MPVOR) parent.navModel.getModelingParameters()).setGroundPlane((String) jComboBoxVORGroundPlane.getSelectedItem());
	}

	// Variables declaration - do not modify
	private ButtonGroup buttonGroupVORNorth;
	private JButton jButtonAddVORFlight;
	private JButton jButtonRemoveVORFlight;
	private JComboBox jComboBoxVORFlightType;
	private JComboBox jComboBoxVORGroundPlane;
	private JComboBox jComboBoxVORType;
	private JComboBox jComboBoxVORUnitsAlt;
	private JComboBox jComboBoxVORUnitsRange;
	private JComboBox jComboBoxVORUnitsStep;
	private JLabel jLabelVORAntHeight;
	private JLabel jLabelVORCounterpoiseHt;
	private JLabel jLabelVORCounterpoiseRadius;
	private JLabel jLabelVORFixed;
	private JLabel jLabelVORFlightType;
	private JLabel jLabelVORGndElev;
	private JLabel jLabelVORGroundPlane;
	private JLabel jLabelVORMagneticVariation;
	private JLabel jLabelVOROrbital;
	private JLabel jLabelVORPosEast;
	private JLabel jLabelVORPosNorth;
	private JLabel jLabelVORRNAV;
	private JLabel jLabelVORRadial;
	private JLabel jLabelVORSpeed;
	private JLabel jLabelVORStartAlt;
	private JLabel jLabelVORStartRadial;
	private JLabel jLabelVORStartRange;
	private JLabel jLabelVORStepSize;
	private JLabel jLabelVORStopAlt;
	private JLabel jLabelVORStopRadial;
	private JLabel jLabelVORStopRange;
	private JLabel jLabelVORType;
	private JLabel jLabelVORUnitsAlt;
	private JLabel jLabelVORUnitsRange;
	private JLabel jLabelVORUnitsStep;
	/**
	 * Created as a JListTraceList; createControllers casts it back to reach
	 * setNotifyBeforeSelectionChange.
	 */
	private JList jListVORFlights;
	private JPanel jPanelVORFacility;
	private JPanel jPanelVORFlights;
	private JRadioButton jRadioButtonVORMagneticNorth;
	private JRadioButton jRadioButtonVORTrueNorth;
	private JScrollPane jScrollPaneVORFlights;
	private JTextField jTextFieldVORAntHeight;
	private JTextField jTextFieldVORCounterpoiseHt;
	private JTextField jTextFieldVORCounterpoiseRadius;
	private JTextField jTextFieldVORFixAlt;
	private JTextField jTextFieldVORFixRadial;
	private JTextField jTextFieldVORFixRange;
	private JTextField jTextFieldVORGndElev;
	private JTextField jTextFieldVORMagneticVariation;
	private JTextField jTextFieldVOROrbitalStartAlt;
	private JTextField jTextFieldVOROrbitalStartRadial;
	private JTextField jTextFieldVOROrbitalStartRange;
	private JTextField jTextFieldVOROrbitalStepSize;
	private JTextField jTextFieldVOROrbitalStopAlt;
	private JTextField jTextFieldVOROrbitalStopRadial;
	private JTextField jTextFieldVOROrbitalStopRange;
	private JTextField jTextFieldVORPosEast;
	private JTextField jTextFieldVORPosNorth;
	private JTextField jTextFieldVORRNAVStartAlt;
	private JTextField jTextFieldVORRNAVStartRadial;
	private JTextField jTextFieldVORRNAVStartRange;
	private JTextField jTextFieldVORRNAVStepSize;
	private JTextField jTextFieldVORRNAVStopAlt;
	private JTextField jTextFieldVORRNAVStopRadial;
	private JTextField jTextFieldVORRNAVStopRange;
	private JTextField jTextFieldVORRadialRadial;
	private JTextField jTextFieldVORRadialStartAlt;
	private JTextField jTextFieldVORRadialStartRange;
	private JTextField jTextFieldVORRadialStepSize;
	private JTextField jTextFieldVORRadialStopAlt;
	private JTextField jTextFieldVORRadialStopRange;
	private JTextField jTextFieldVORSpeed;
	private JToolBar jToolBarVORFlights;
	// End of variables declaration
}
