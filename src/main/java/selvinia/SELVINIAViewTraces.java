/*
 * Builds the trace-editing panel of a larger view: a tabbed pane with localizer/glideslope, VOR
 * and DME tabs, each with an add/remove toolbar, a trace list and parameter widgets. The handlers
 * change the trace list of the parent SELVINIAView's navModel and call the parent's resync method
 * for that tab. They then set the remove buttons from the list size. initializeTraceListEditor
 * installs the list models, and the create...Controllers methods attach a controller to each
 * widget in the parent's controller lists. Option boxes and radio buttons write straight into
 * shared parent fields such as useAxesPersistance, fixedPrecisionILS, vorFilter and
 * defaultReference0.
 */
package selvinia;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.Traces.JListTraceList;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.DataStructures.Traces.PreTraceDME;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.DataStructures.Traces.PreTraceVOR;
import selvinia.DataStructures.Traces.TraceListModel;
import selvinia.GUI.CTRL;
import selvinia.GUI.Controllers.CLCorrection;
import selvinia.GUI.Controllers.CLTraceCLRCRSSep;
import selvinia.GUI.Controllers.CLTraceCapAngle;
import selvinia.GUI.Controllers.CLTraceCourseWidthCL;
import selvinia.GUI.Controllers.CLTraceCourseWidthCO;
import selvinia.GUI.Controllers.CLTraceCrsModBalance;
import selvinia.GUI.Controllers.CLTraceCrsSBOPhase;
import selvinia.GUI.Controllers.CLTraceModBalanceCL;
import selvinia.GUI.Controllers.CLTraceOutputParameter;
import selvinia.GUI.Controllers.CLTraceSBOPhaseCL;
import selvinia.GUI.Controllers.CLTraceSwitchField;
import selvinia.GUI.Controllers.CLTraceSwitchFiltering;
import selvinia.GUI.Controllers.CLTraceTraceName;
import selvinia.GUI.Controllers.CLTraceUseCLRCRS;
import selvinia.GUI.Controllers.DMECTRL.DMETraceCTRL.CLDMETraceLinkType;
import selvinia.GUI.Controllers.DMECTRL.DMETraceCTRL.CLDMETracePlotType;
import selvinia.GUI.Controllers.VORCTRL.VORTraceCTRL.CLVORTraceName;
import selvinia.GUI.Controllers.VORCTRL.VORTraceCTRL.CLVORTraceNewModel;
import selvinia.GUI.Controllers.VORCTRL.VORTraceCTRL.CLVORTraceOldModel;
import selvinia.GUI.Controllers.VORCTRL.VORTraceCTRL.CLVORTraceOutput;
import selvinia.GUI.Controllers.VORCTRL.VORTraceCTRL.CLVORTraceSSUnitsDB;
import selvinia.GUI.Controllers.VORCTRL.VORTraceCTRL.CLVORTraceSSUnitsRelative;
import selvinia.GUI.SELVINIAListCellRenderer;
import selvinia.Iterators.Widgets.FPCheckboxList;

/**
 * A JPanel whose only content is one fixed-size inner panel holding the tabbed pane. Every widget
 * is a field, and the parent reaches the few it needs through the public and package-level getters
 * in this class.
 */
public class SELVINIAViewTraces extends javax.swing.JPanel {
	//Link to the SELVINIAView
  SELVINIAView parent; //set in constructor
  
  /** Creates new form SELVINIAViewTraces */
  public SELVINIAViewTraces( SELVINIAView parent ) {
    // Stores the owning view before the widgets are built. Every event handler and controller
    // factory below dereferences parent, so a working panel needs this constructor.
    this.parent = parent;
    initComponents();
  }
  
  /**
   * Builds and lays out the widgets with parent left null. The form can be shown, but any handler
   * or method that touches parent.navModel or a parent field then throws a NullPointerException.
   */
  public SELVINIAViewTraces() {
    initComponents();
  }
  
  //obtain a pointer to the jComboTraceUseCLRCRS
  public JComboBox getUseCLRCRS() {
    // Returns the live combo box that CLTraceUseCLRCRS is attached to, so a caller can read or
    // change the clearance/course choice directly.
    return jCboTraceUseCLRCRS;
  }
  
  //obtain a pointer to the Differential Correction Box
  public JComboBox getDifferentialCorrectionBox() {
    // Returns the combo that createLocalizerAndGlideslopeTraceParametersControllers wires to a
    // CLCorrection controller. Its items are None, Differential and Theodolite, at indices 0, 1
    // and 2.
    return jComboBoxCorrection;
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Each button group keeps its radios mutually exclusive. Group 1 holds the VOR flight segment
    // types, group 2 the VOR model, and group 3 the signal-strength units. The filter and analysis
    // groups are separate.
    buttonGroup1 = new javax.swing.ButtonGroup();
    buttonGroup2 = new javax.swing.ButtonGroup();
    buttonGroup3 = new javax.swing.ButtonGroup();
    buttonGroupFilters = new javax.swing.ButtonGroup();
    buttonGroupAnalysis = new javax.swing.ButtonGroup();
    jPanTraces = new javax.swing.JPanel();
    jTabbedPanTraces = new javax.swing.JTabbedPane();
    jPanTracesLocOrGs = new javax.swing.JPanel();
    jScrollPane2 = new javax.swing.JScrollPane();
    // The localizer/glideslope and VOR trace lists are built as JListTraceList so that
    // initializeTraceListEditor can cast them and install a before-selection-change hook. The DME
    // list further down is a plain JList and gets no such hook.
    jListTraceList = new JListTraceList();
    jToolBar4 = new javax.swing.JToolBar();
    jButTraceAddTrace = new javax.swing.JButton();
    jButTraceRemoveTrace = new javax.swing.JButton();
    jButTraceRemoveAllTraces = new javax.swing.JButton();
    jPanel5Output = new javax.swing.JPanel();
    jLabel20Filtering = new javax.swing.JLabel();
    // The switch filter and switch field combos start with placeholder items.
    // CLTraceOutputParameter receives both boxes and also has a controller of its own attached to
    // each one.
    jCboTraceSwitchFilter = new javax.swing.JComboBox<>();
    jCboTraceSwitchField = new javax.swing.JComboBox<>();
    jLabel21Fields = new javax.swing.JLabel();
    jPanel6Switches = new javax.swing.JPanel();
    jLabel20 = new javax.swing.JLabel();
    jtxtTraceTraceName = new javax.swing.JTextField();
    jPanel8 = new javax.swing.JPanel();
    jLabel28 = new javax.swing.JLabel();
    jtxtTraceClsCourseWidth = new javax.swing.JTextField();
    jLabel29 = new javax.swing.JLabel();
    jtxtTraceClsModBalance = new javax.swing.JTextField();
    jLabel30 = new javax.swing.JLabel();
    jtxtTraceClsSBOPhase = new javax.swing.JTextField();
    jLabel31 = new javax.swing.JLabel();
    jtxtTraceCLRCRSSep = new javax.swing.JTextField();
    jLabel32 = new javax.swing.JLabel();
    jtxtTraceCaptureAngle = new javax.swing.JTextField();
    jPanel7 = new javax.swing.JPanel();
    jLabel24 = new javax.swing.JLabel();
    jtxtTraceCourseWidth = new javax.swing.JTextField();
    jLabel25 = new javax.swing.JLabel();
    jtxtTraceCrsModBalance = new javax.swing.JTextField();
    jLabel26 = new javax.swing.JLabel();
    jtxtTraceCrsSBOPhase = new javax.swing.JTextField();
    jbutTraceCalcCourseWidth = new javax.swing.JButton();
    jPanel1 = new javax.swing.JPanel();
    useICAOTolerences = new javax.swing.JCheckBox();
    jChkboxMaintainAxes = new javax.swing.JCheckBox();
    jCheckBoxFixedPrecisionILS = new javax.swing.JCheckBox();
    jLabel36 = new javax.swing.JLabel();
    jLabel37 = new javax.swing.JLabel();
    jLabel38 = new javax.swing.JLabel();
    jLabel39 = new javax.swing.JLabel();
    jLabel18 = new javax.swing.JLabel();
    jLabel22UseClsCrs = new javax.swing.JLabel();
    jCboTraceOutputParam = new javax.swing.JComboBox<>();
    jCboTraceUseCLRCRS = new javax.swing.JComboBox<>();
    jLabel40 = new javax.swing.JLabel();
    jLabel41 = new javax.swing.JLabel();
    jLabel42 = new javax.swing.JLabel();
    jLabel47 = new javax.swing.JLabel();
    jRadioButtonAnalysisFAA = new javax.swing.JRadioButton();
    jRadioButtonAnalysisICAO = new javax.swing.JRadioButton();
    jRadioButtonAnalysisZero = new javax.swing.JRadioButton();
    jComboBoxCorrection = new javax.swing.JComboBox<>();
    jLabel1 = new javax.swing.JLabel();
    jPanTracesVOR = new javax.swing.JPanel();
    jScrollPane5 = new javax.swing.JScrollPane();
    jListTraceListVOR = new JListTraceList();
    jRadioButtonOrbital = new javax.swing.JRadioButton();
    jRadioButtonRNAV = new javax.swing.JRadioButton();
    jRadioButtonRadial = new javax.swing.JRadioButton();
    jRadioButtonFix = new javax.swing.JRadioButton();
    jScrollPane6 = new javax.swing.JScrollPane();
    // Built as FPCheckboxList because activeFlightSegmentsOfType casts this field to that type to
    // record the current flight type.
    jListFlightSegmentsVOR = new FPCheckboxList();
    jToolBar15 = new javax.swing.JToolBar();
    jButAddVORTrace = new javax.swing.JButton();
    jButRemoveVORTrace = new javax.swing.JButton();
    jButRemoveAllVORTraces = new javax.swing.JButton();
    jChkboxMaintainAxesVOR = new javax.swing.JCheckBox();
    jLabel35 = new javax.swing.JLabel();
    jLabel21 = new javax.swing.JLabel();
    jCboVOROutput = new javax.swing.JComboBox<>();
    jLabel22 = new javax.swing.JLabel();
    jLabel23 = new javax.swing.JLabel();
    jVORTraceSSUnitsDB = new javax.swing.JRadioButton();
    jVORTraceSSUnitsRelative = new javax.swing.JRadioButton();
    jLabel27 = new javax.swing.JLabel();
    jRdoVORTraceModelTypeOldModel = new javax.swing.JRadioButton();
    jRdoVORTraceModelTypeNewModel = new javax.swing.JRadioButton();
    jLabel34 = new javax.swing.JLabel();
    jTextFieldVORTraceName = new javax.swing.JTextField();
    jLabel43 = new javax.swing.JLabel();
    jLabel44 = new javax.swing.JLabel();
    jLabel45 = new javax.swing.JLabel();
    jCheckBoxFixedPrecisionVOR = new javax.swing.JCheckBox();
    jLabel46 = new javax.swing.JLabel();
    jRadioButtonFilterFAA = new javax.swing.JRadioButton();
    jRadioButtonNavFilterCanada = new javax.swing.JRadioButton();
    jPanTracesDME = new javax.swing.JPanel();
    jToolBar23 = new javax.swing.JToolBar();
    jButAddDMETrace = new javax.swing.JButton();
    jButRemoveDMETrace = new javax.swing.JButton();
    jButRemoveAllDMETraces = new javax.swing.JButton();
    jScrollPane10 = new javax.swing.JScrollPane();
    // The DME list is an ordinary JList. Casting it to JListTraceList, as is done for the other
    // two lists, would throw a ClassCastException.
    jListTraceListDME = new javax.swing.JList<>();
    jComboBoxDMELinkType = new javax.swing.JComboBox<>();
    jComboBoxDMEPlotType = new javax.swing.JComboBox<>();
    jButOpenRecentDME = new javax.swing.JButton();
    jLabel33 = new javax.swing.JLabel();

    // Every text, tooltip, icon and header colour is looked up in the application resource map for
    // this class by keys of the form widgetName.property. Wording and images are therefore changed
    // in the resource files, not in this code.
    org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewTraces.class);
    setName("Form"); // NOI18N

    jPanTraces.setName("jPanTraces"); // NOI18N
    // The 790×600 preferred size is overridden by the outer layout at the end of this method,
    // which pins jPanTraces to 960×681. That pair sets the size on screen.
    jPanTraces.setPreferredSize(new java.awt.Dimension(790, 600));

    jTabbedPanTraces.setName("jTabbedPanTraces"); // NOI18N

    jPanTracesLocOrGs.setName("jPanTracesLocOrGs"); // NOI18N

    jScrollPane2.setName("jScrollPane2"); // NOI18N

    // Only one localizer/glideslope trace can be selected at a time. The remove handler and
    // getSelectedCrsCourseWidth both rely on a single index from getSelectedIndex.
    jListTraceList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    jListTraceList.setName("jListTraceList"); // NOI18N
    // Gaining focus refreshes the remove buttons, so they catch up with any change to the trace
    // count made without this panel's buttons.
    jListTraceList.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent evt) {
        jListTraceListFocusGained(evt);
      }
    });
    // Each selection change sends a course width to STEAMiE through jListTraceListValueChanged.
    // The value is that of the selected localizer/glideslope trace, or of the first such trace
    // when nothing is selected.
    jListTraceList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
      public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
        jListTraceListValueChanged(evt);
      }
    });
    jScrollPane2.setViewportView(jListTraceList);

    jToolBar4.setFloatable(false);
    jToolBar4.setRollover(true);
    jToolBar4.setName("jToolBar4"); // NOI18N

    // Add is enabled from the start and has mnemonic A. The two remove buttons start disabled and
    // are switched only by enableTraceListRemoveButtons, which looks at the list's row count.
    jButTraceAddTrace.setIcon(resourceMap.getIcon("jButTraceAddTrace.icon")); // NOI18N
    jButTraceAddTrace.setMnemonic('A');
    jButTraceAddTrace.setToolTipText(resourceMap.getString("jButTraceAddTrace.toolTipText")); // NOI18N
    // The toolbar buttons are not focusable, so clicking one leaves keyboard focus where it was,
    // for example on the trace list.
    jButTraceAddTrace.setFocusable(false);
    jButTraceAddTrace.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButTraceAddTrace.setName("jButTraceAddTrace"); // NOI18N
    jButTraceAddTrace.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButTraceAddTrace.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButTraceAddTraceActionPerformed(evt);
      }
    });
    jToolBar4.add(jButTraceAddTrace);

    jButTraceRemoveTrace.setIcon(resourceMap.getIcon("jButTraceRemoveTrace.icon")); // NOI18N
    jButTraceRemoveTrace.setToolTipText(resourceMap.getString("jButTraceRemoveTrace.toolTipText")); // NOI18N
    jButTraceRemoveTrace.setEnabled(false);
    jButTraceRemoveTrace.setFocusable(false);
    jButTraceRemoveTrace.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButTraceRemoveTrace.setName("jButTraceRemoveTrace"); // NOI18N
    jButTraceRemoveTrace.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButTraceRemoveTrace.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButTraceRemoveTraceActionPerformed(evt);
      }
    });
    jToolBar4.add(jButTraceRemoveTrace);

    jButTraceRemoveAllTraces.setIcon(resourceMap.getIcon("jButTraceRemoveAllTraces.icon")); // NOI18N
    jButTraceRemoveAllTraces.setToolTipText(resourceMap.getString("jButTraceRemoveAllTraces.toolTipText")); // NOI18N
    jButTraceRemoveAllTraces.setEnabled(false);
    jButTraceRemoveAllTraces.setFocusable(false);
    jButTraceRemoveAllTraces.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButTraceRemoveAllTraces.setName("jButTraceRemoveAllTraces"); // NOI18N
    jButTraceRemoveAllTraces.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButTraceRemoveAllTraces.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButTraceRemoveAllTracesActionPerformed(evt);
      }
    });
    jToolBar4.add(jButTraceRemoveAllTraces);

    jPanel5Output.setName("jPanel5Output"); // NOI18N

    jLabel20Filtering.setText(resourceMap.getString("jLabel20Filtering.text")); // NOI18N
    jLabel20Filtering.setName("jLabel20Filtering"); // NOI18N

    jCboTraceSwitchFilter.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    jCboTraceSwitchFilter.setName("jCboTraceSwitchFilter"); // NOI18N

    jCboTraceSwitchField.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    jCboTraceSwitchField.setName("jCboTraceSwitchField"); // NOI18N

    jLabel21Fields.setText(resourceMap.getString("jLabel21Fields.text")); // NOI18N
    jLabel21Fields.setName("jLabel21Fields"); // NOI18N

    // Two rows, filter above fields, each with its label followed by its combo. The filter combo
    // is fixed at 120 px, while the field combo may stretch. The flexible leading gap pushes both
    // rows toward the right edge.
    GroupLayout jPanel5OutputLayout = new GroupLayout(jPanel5Output);
    jPanel5Output.setLayout(jPanel5OutputLayout);
    jPanel5OutputLayout.setHorizontalGroup(
      jPanel5OutputLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5OutputLayout.createSequentialGroup()
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(jPanel5OutputLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addGroup(jPanel5OutputLayout.createSequentialGroup()
            .addGap(10, 10, 10)
            .addComponent(jLabel21Fields)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCboTraceSwitchField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .addGroup(jPanel5OutputLayout.createSequentialGroup()
            .addComponent(jLabel20Filtering)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCboTraceSwitchFilter, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap())
    );
    // Both combos keep their preferred height, and the flexible bottom gap takes up any extra
    // vertical space.
    jPanel5OutputLayout.setVerticalGroup(
      jPanel5OutputLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5OutputLayout.createSequentialGroup()
        .addGap(3, 3, 3)
        .addGroup(jPanel5OutputLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jCboTraceSwitchFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel20Filtering))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel5OutputLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel21Fields)
          .addComponent(jCboTraceSwitchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    jPanel6Switches.setName("jPanel6Switches"); // NOI18N

    jLabel20.setText(resourceMap.getString("jLabel20.text")); // NOI18N
    jLabel20.setName("jLabel20"); // NOI18N

    jtxtTraceTraceName.setText(resourceMap.getString("jtxtTraceTraceName.text")); // NOI18N
    jtxtTraceTraceName.setName("jtxtTraceTraceName"); // NOI18N

    GroupLayout jPanel6SwitchesLayout = new GroupLayout(jPanel6Switches);
    jPanel6Switches.setLayout(jPanel6SwitchesLayout);
    // Trace-name row: a 58 px indent, the label, then a name field fixed at 116 px, aligned to the
    // trailing edge of the panel.
    jPanel6SwitchesLayout.setHorizontalGroup(
      jPanel6SwitchesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel6SwitchesLayout.createSequentialGroup()
        .addGap(58, 58, 58)
        .addComponent(jLabel20)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jtxtTraceTraceName, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
    jPanel6SwitchesLayout.setVerticalGroup(
      jPanel6SwitchesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel6SwitchesLayout.createSequentialGroup()
        .addGap(3, 3, 3)
        .addGroup(jPanel6SwitchesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jtxtTraceTraceName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel20))
        .addContainerGap())
    );

    jPanel8.setName("jPanel8"); // NOI18N

    jLabel28.setText(resourceMap.getString("jLabel28.text")); // NOI18N
    jLabel28.setName("jLabel28"); // NOI18N

    jtxtTraceClsCourseWidth.setText(resourceMap.getString("jtxtTraceClsCourseWidth.text")); // NOI18N
    jtxtTraceClsCourseWidth.setName("jtxtTraceClsCourseWidth"); // NOI18N

    jLabel29.setText(resourceMap.getString("jLabel29.text")); // NOI18N
    jLabel29.setName("jLabel29"); // NOI18N

    jtxtTraceClsModBalance.setText(resourceMap.getString("jtxtTraceClsModBalance.text")); // NOI18N
    jtxtTraceClsModBalance.setName("jtxtTraceClsModBalance"); // NOI18N

    jLabel30.setText(resourceMap.getString("jLabel30.text")); // NOI18N
    jLabel30.setName("jLabel30"); // NOI18N

    jtxtTraceClsSBOPhase.setText(resourceMap.getString("jtxtTraceClsSBOPhase.text")); // NOI18N
    jtxtTraceClsSBOPhase.setName("jtxtTraceClsSBOPhase"); // NOI18N

    jLabel31.setText(resourceMap.getString("jLabel31.text")); // NOI18N
    jLabel31.setName("jLabel31"); // NOI18N

    jtxtTraceCLRCRSSep.setText(resourceMap.getString("jtxtTraceCLRCRSSep.text")); // NOI18N
    jtxtTraceCLRCRSSep.setName("jtxtTraceCLRCRSSep"); // NOI18N

    jLabel32.setText(resourceMap.getString("jLabel32.text")); // NOI18N
    jLabel32.setName("jLabel32"); // NOI18N

    jtxtTraceCaptureAngle.setText(resourceMap.getString("jtxtTraceCaptureAngle.text")); // NOI18N
    jtxtTraceCaptureAngle.setName("jtxtTraceCaptureAngle"); // NOI18N

    // Clearance parameters panel: five labels in one trailing-aligned column sit beside five
    // fields in a second column, so each label ends next to its field. The capture-angle field is
    // fixed at 116 px, and the other four fields share the column width.
    GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
    jPanel8.setLayout(jPanel8Layout);
    jPanel8Layout.setHorizontalGroup(
      jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel8Layout.createSequentialGroup()
        .addContainerGap(39, Short.MAX_VALUE)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel30)
          .addComponent(jLabel29)
          .addComponent(jLabel31)
          .addComponent(jLabel32)
          .addComponent(jLabel28))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addComponent(jtxtTraceCLRCRSSep, GroupLayout.Alignment.LEADING)
          .addComponent(jtxtTraceClsSBOPhase, GroupLayout.Alignment.LEADING)
          .addComponent(jtxtTraceClsModBalance, GroupLayout.Alignment.LEADING)
          .addComponent(jtxtTraceClsCourseWidth, GroupLayout.Alignment.LEADING)
          .addComponent(jtxtTraceCaptureAngle, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    // Rows from top to bottom: course width, modulation balance, SBO phase, CLR/CRS separation,
    // capture angle. The last two rows align by their top edge instead of by text baseline.
    jPanel8Layout.setVerticalGroup(
      jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel8Layout.createSequentialGroup()
        .addGap(3, 3, 3)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jtxtTraceClsCourseWidth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel28))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel29)
          .addComponent(jtxtTraceClsModBalance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel30)
          .addComponent(jtxtTraceClsSBOPhase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel31)
          .addComponent(jtxtTraceCLRCRSSep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel32)
          .addComponent(jtxtTraceCaptureAngle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    jPanel7.setName("jPanel7"); // NOI18N

    jLabel24.setText(resourceMap.getString("jLabel24.text")); // NOI18N
    jLabel24.setName("jLabel24"); // NOI18N

    jtxtTraceCourseWidth.setText(resourceMap.getString("jtxtTraceCourseWidth.text")); // NOI18N
    jtxtTraceCourseWidth.setName("jtxtTraceCourseWidth"); // NOI18N

    jLabel25.setText(resourceMap.getString("jLabel25.text")); // NOI18N
    jLabel25.setName("jLabel25"); // NOI18N

    jtxtTraceCrsModBalance.setText(resourceMap.getString("jtxtTraceCrsModBalance.text")); // NOI18N
    jtxtTraceCrsModBalance.setName("jtxtTraceCrsModBalance"); // NOI18N

    jLabel26.setText(resourceMap.getString("jLabel26.text")); // NOI18N
    jLabel26.setName("jLabel26"); // NOI18N

    jtxtTraceCrsSBOPhase.setText(resourceMap.getString("jtxtTraceCrsSBOPhase.text")); // NOI18N
    jtxtTraceCrsSBOPhase.setName("jtxtTraceCrsSBOPhase"); // NOI18N

    jbutTraceCalcCourseWidth.setText(resourceMap.getString("jbutTraceCalcCourseWidth.text")); // NOI18N
    jbutTraceCalcCourseWidth.setToolTipText(resourceMap.getString("jbutTraceCalcCourseWidth.toolTipText")); // NOI18N
    jbutTraceCalcCourseWidth.setName("jbutTraceCalcCourseWidth"); // NOI18N
    jbutTraceCalcCourseWidth.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jbutTraceCalcCourseWidthActionPerformed(evt);
      }
    });

    // Course parameters panel: three label/field rows, where the modulation-balance field prefers
    // 121 px and sets the field column width. The Calculate button is aligned to the trailing edge
    // beneath the rows.
    GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
    jPanel7.setLayout(jPanel7Layout);
    jPanel7Layout.setHorizontalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
        .addContainerGap(48, Short.MAX_VALUE)
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(jbutTraceCalcCourseWidth)
          .addGroup(jPanel7Layout.createSequentialGroup()
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addComponent(jLabel25)
              .addComponent(jLabel24)
              .addComponent(jLabel26))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
              .addComponent(jtxtTraceCrsModBalance, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
              .addComponent(jtxtTraceCourseWidth)
              .addComponent(jtxtTraceCrsSBOPhase))))
        .addContainerGap())
    );
    // The SBO phase row aligns by top edge. The Calculate button follows directly under the three
    // rows, and a flexible gap fills the rest.
    jPanel7Layout.setVerticalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
        .addGap(3, 3, 3)
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel24)
          .addComponent(jtxtTraceCourseWidth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel25)
          .addComponent(jtxtTraceCrsModBalance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel26)
          .addComponent(jtxtTraceCrsSBOPhase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jbutTraceCalcCourseWidth)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    jPanel1.setName("jPanel1"); // NOI18N

    useICAOTolerences.setText(resourceMap.getString("useICAOTolerences.text")); // NOI18N
    useICAOTolerences.setName("useICAOTolerences"); // NOI18N

    jChkboxMaintainAxes.setText(resourceMap.getString("jChkboxMaintainAxes.text")); // NOI18N
    jChkboxMaintainAxes.setName("jChkboxMaintainAxes"); // NOI18N
    // Of the two listeners, the item listener is the one that copies the checked state into
    // parent.useAxesPersistance.
    jChkboxMaintainAxes.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jChkboxMaintainAxesItemStateChanged(evt);
      }
    });
    jChkboxMaintainAxes.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jChkboxMaintainAxesActionPerformed(evt);
      }
    });

    jCheckBoxFixedPrecisionILS.setText(resourceMap.getString("jCheckBoxFixedPrecisionILS.text")); // NOI18N
    jCheckBoxFixedPrecisionILS.setName("jCheckBoxFixedPrecisionILS"); // NOI18N
    // Toggling this box writes parent.fixedPrecisionILS. When the controllers are created, the
    // value is copied the other way, from parent into the box.
    jCheckBoxFixedPrecisionILS.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jCheckBoxFixedPrecisionILSItemStateChanged(evt);
      }
    });

    // Three option boxes stacked top to bottom: ICAO tolerances, maintain axes, fixed precision.
    // They share a left-aligned column, which a flexible gap of at least 10 px pushes toward the
    // right.
    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
        .addContainerGap(10, Short.MAX_VALUE)
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jCheckBoxFixedPrecisionILS)
          .addComponent(jChkboxMaintainAxes)
          .addComponent(useICAOTolerences))
        .addContainerGap())
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(useICAOTolerences)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jChkboxMaintainAxes)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jCheckBoxFixedPrecisionILS))
    );

    // Section header style: bold 11 pt Tahoma on a background colour from the resource map.
    // setOpaque(true) is needed because a JLabel paints no background unless it is opaque.
    jLabel36.setBackground(resourceMap.getColor("jLabel36.background")); // NOI18N
    jLabel36.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel36.setText(resourceMap.getString("jLabel36.text")); // NOI18N
    jLabel36.setName("jLabel36"); // NOI18N
    jLabel36.setOpaque(true);

    jLabel37.setBackground(resourceMap.getColor("jLabel37.background")); // NOI18N
    jLabel37.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel37.setText(resourceMap.getString("jLabel37.text")); // NOI18N
    jLabel37.setName("jLabel37"); // NOI18N
    jLabel37.setOpaque(true);

    jLabel38.setBackground(resourceMap.getColor("jLabel38.background")); // NOI18N
    jLabel38.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel38.setText(resourceMap.getString("jLabel38.text")); // NOI18N
    jLabel38.setName("jLabel38"); // NOI18N
    jLabel38.setOpaque(true);

    jLabel39.setBackground(resourceMap.getColor("jLabel39.background")); // NOI18N
    jLabel39.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel39.setText(resourceMap.getString("jLabel39.text")); // NOI18N
    jLabel39.setName("jLabel39"); // NOI18N
    jLabel39.setOpaque(true);

    jLabel18.setText(resourceMap.getString("jLabel18.text")); // NOI18N
    jLabel18.setName("jLabel18"); // NOI18N

    jLabel22UseClsCrs.setText(resourceMap.getString("jLabel22UseClsCrs.text")); // NOI18N
    jLabel22UseClsCrs.setName("jLabel22UseClsCrs"); // NOI18N

    // The output-parameter and CLR/CRS combos also start with placeholder items. Other classes
    // reach them through getjCboTraceOutputParam and getUseCLRCRS.
    jCboTraceOutputParam.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    jCboTraceOutputParam.setName("jCboTraceOutputParam"); // NOI18N

    jCboTraceUseCLRCRS.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    jCboTraceUseCLRCRS.setName("jCboTraceUseCLRCRS"); // NOI18N

    jLabel40.setBackground(resourceMap.getColor("jLabel40.background")); // NOI18N
    jLabel40.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel40.setText(resourceMap.getString("jLabel40.text")); // NOI18N
    jLabel40.setName("jLabel40"); // NOI18N
    jLabel40.setOpaque(true);

    jLabel41.setBackground(resourceMap.getColor("jLabel41.background")); // NOI18N
    jLabel41.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel41.setText(resourceMap.getString("jLabel41.text")); // NOI18N
    jLabel41.setName("jLabel41"); // NOI18N
    jLabel41.setOpaque(true);

    jLabel42.setBackground(resourceMap.getColor("jLabel42.background")); // NOI18N
    jLabel42.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel42.setText(resourceMap.getString("jLabel42.text")); // NOI18N
    jLabel42.setName("jLabel42"); // NOI18N
    jLabel42.setOpaque(true);

    jLabel47.setBackground(resourceMap.getColor("jLabel47.background")); // NOI18N
    jLabel47.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel47.setText(resourceMap.getString("jLabel47.text")); // NOI18N
    jLabel47.setName("jLabel47"); // NOI18N
    jLabel47.setOpaque(true);

    // buttonGroupAnalysis keeps one of FAA, Zero and ICAO selected. A switch gives the old button
    // a DESELECTED event and the new one a SELECTED event, and only SELECTED writes
    // defaultReference0.
    buttonGroupAnalysis.add(jRadioButtonAnalysisFAA);
    // FAA is preselected before its item listener is attached, so building the form runs no
    // handler. That matters because the handlers dereference parent, which the no-argument
    // constructor leaves null.
    jRadioButtonAnalysisFAA.setSelected(true);
    jRadioButtonAnalysisFAA.setText(resourceMap.getString("jRadioButtonAnalysisFAA.text")); // NOI18N
    jRadioButtonAnalysisFAA.setName("jRadioButtonAnalysisFAA"); // NOI18N
    jRadioButtonAnalysisFAA.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jRadioButtonAnalysisFAAItemStateChanged(evt);
      }
    });

    buttonGroupAnalysis.add(jRadioButtonAnalysisICAO);
    jRadioButtonAnalysisICAO.setText(resourceMap.getString("jRadioButtonAnalysisICAO.text")); // NOI18N
    jRadioButtonAnalysisICAO.setName("jRadioButtonAnalysisICAO"); // NOI18N
    jRadioButtonAnalysisICAO.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jRadioButtonAnalysisICAOItemStateChanged(evt);
      }
    });
    jRadioButtonAnalysisICAO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonAnalysisICAOActionPerformed(evt);
      }
    });

    buttonGroupAnalysis.add(jRadioButtonAnalysisZero);
    jRadioButtonAnalysisZero.setText(resourceMap.getString("jRadioButtonAnalysisZero.text")); // NOI18N
    jRadioButtonAnalysisZero.setName("jRadioButtonAnalysisZero"); // NOI18N
    jRadioButtonAnalysisZero.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jRadioButtonAnalysisZeroItemStateChanged(evt);
      }
    });

    // Fixed correction choices in index order 0 None, 1 Differential, 2 Theodolite. The box is
    // handed to a CLCorrection controller together with the trace list.
    jComboBoxCorrection.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "None", "Differential", "Theodolite" }));
    jComboBoxCorrection.setName("jComboBoxCorrection"); // NOI18N

    jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
    jLabel1.setName("jLabel1"); // NOI18N

    // Localizer/glideslope tab, horizontal layout. The left column holds the header, toolbar,
    // trace list, name, output, switch and analysis sections. The right column holds the course
    // (jPanel7) and clearance (jPanel8) panels. Section headers are 363 px wide, and the
    // right-hand slack gap can shrink from 171 px to 0.
    GroupLayout jPanTracesLocOrGsLayout = new GroupLayout(jPanTracesLocOrGs);
    jPanTracesLocOrGs.setLayout(jPanTracesLocOrGsLayout);
    jPanTracesLocOrGsLayout.setHorizontalGroup(
      jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
        .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
            .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                  .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                    .addGap(32, 32, 32)
                    .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                      .addComponent(jPanel6Switches, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addComponent(jPanel5Output, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                  .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                    .addGap(91, 91, 91)
                    .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                      .addComponent(jLabel22UseClsCrs)
                      .addComponent(jLabel18))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                      .addComponent(jCboTraceUseCLRCRS, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addComponent(jCboTraceOutputParam, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)))
                  .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE))
                  .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel41, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE))
                  .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                        .addComponent(jRadioButtonAnalysisFAA)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jRadioButtonAnalysisZero))
                      .addComponent(jLabel47, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jRadioButtonAnalysisICAO)))
                  .addGroup(GroupLayout.Alignment.TRAILING, jPanTracesLocOrGsLayout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(jComboBoxCorrection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jLabel1))
                    .addGap(30, 30, 30)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel42, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)))
              .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                    .addComponent(jLabel37, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(jLabel38, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE))
                  .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                    .addComponent(jLabel39, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
              .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel36, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE))
              .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(jToolBar4, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)))
            .addGap(0, 171, Short.MAX_VALUE))
          .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
            .addGap(30, 30, 30)
            .addComponent(jScrollPane2)))
        .addGap(30, 30, 30))
    );
    // Vertical order: header, a 25 px toolbar, a 130 px trace list, then two stacks side by side.
    // The left stack has the name, output, switch, analysis and correction sections; the right
    // stack has the course and clearance panels.
    jPanTracesLocOrGsLayout.setVerticalGroup(
      jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
        .addGap(11, 11, 11)
        .addComponent(jLabel36)
        .addGap(11, 11, 11)
        .addComponent(jToolBar4, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
        .addGap(6, 6, 6)
        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
        .addGap(26, 26, 26)
        .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel37)
          .addComponent(jLabel38))
        .addGap(15, 15, 15)
        .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
            .addComponent(jPanel6Switches, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel39)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(jLabel18)
              .addComponent(jCboTraceOutputParam, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(jLabel22UseClsCrs)
              .addComponent(jCboTraceUseCLRCRS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel40)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanel5Output, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel47)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(jRadioButtonAnalysisFAA)
              .addComponent(jRadioButtonAnalysisZero))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 2, Short.MAX_VALUE)
            .addComponent(jRadioButtonAnalysisICAO)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel41)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanTracesLocOrGsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBoxCorrection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
            .addGap(41, 41, 41))
          .addGroup(jPanTracesLocOrGsLayout.createSequentialGroup()
            .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(16, 16, 16)
            .addComponent(jLabel42)
            .addGap(15, 15, 15)
            .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())))
    );
    // Tabs are added in the order localizer/glideslope, VOR, DME, which gives them indices 0, 1
    // and 2 in the pane that getTabbedPanTraces returns.
    jTabbedPanTraces.addTab(resourceMap.getString("jPanTracesLocOrGs.TabConstraints.tabTitle"), jPanTracesLocOrGs); // NOI18N

    jPanTracesVOR.setName("jPanTracesVOR"); // NOI18N

    jScrollPane5.setName("jScrollPane5"); // NOI18N

    // No selection mode is set here, so the VOR list keeps the JList default of multiple-interval
    // selection. The handlers read only getSelectedIndex or the row under the mouse.
    jListTraceListVOR.setName("jListTraceListVOR"); // NOI18N
    jListTraceListVOR.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent evt) {
        jListTraceListVORFocusGained(evt);
      }
    });
    // Uses a mouse press rather than a selection listener. The output combo and unit radios are
    // therefore refreshed from the pressed row even when it is already selected, but keyboard
    // navigation does not refresh them.
    jListTraceListVOR.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent evt) {
        jListTraceListVORMousePressed(evt);
      }
    });
    jScrollPane5.setViewportView(jListTraceListVOR);

    // Orbital is preselected before its listener is attached, so no flight list is built during
    // construction. initializeTraceListEditor selects it again with setSelected, which does not
    // fire action listeners.
    buttonGroup1.add(jRadioButtonOrbital);
    jRadioButtonOrbital.setSelected(true);
    jRadioButtonOrbital.setText(resourceMap.getString("jRadioButtonOrbital.text")); // NOI18N
    jRadioButtonOrbital.setName("jRadioButtonOrbital"); // NOI18N
    jRadioButtonOrbital.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonOrbitalActionPerformed(evt);
      }
    });

    buttonGroup1.add(jRadioButtonRNAV);
    jRadioButtonRNAV.setText(resourceMap.getString("jRadioButtonRNAV.text")); // NOI18N
    jRadioButtonRNAV.setName("jRadioButtonRNAV"); // NOI18N
    jRadioButtonRNAV.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonRNAVActionPerformed(evt);
      }
    });

    buttonGroup1.add(jRadioButtonRadial);
    jRadioButtonRadial.setText(resourceMap.getString("jRadioButtonRadial.text")); // NOI18N
    jRadioButtonRadial.setName("jRadioButtonRadial"); // NOI18N
    jRadioButtonRadial.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonRadialActionPerformed(evt);
      }
    });

    buttonGroup1.add(jRadioButtonFix);
    jRadioButtonFix.setText(resourceMap.getString("jRadioButtonFix.text")); // NOI18N
    jRadioButtonFix.setName("jRadioButtonFix"); // NOI18N
    jRadioButtonFix.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonFixActionPerformed(evt);
      }
    });

    jScrollPane6.setName("jScrollPane6"); // NOI18N

    // The model must be a DefaultListModel, because activeFlightSegmentsOfType casts getModel() to
    // that type to clear and refill the list.
    jListFlightSegmentsVOR.setModel(new javax.swing.DefaultListModel<Object>());
    jListFlightSegmentsVOR.setName("jListFlightSegmentsVOR"); // NOI18N
    jScrollPane6.setViewportView(jListFlightSegmentsVOR);

    jToolBar15.setFloatable(false);
    jToolBar15.setRollover(true);
    jToolBar15.setName("jToolBar15"); // NOI18N

    jButAddVORTrace.setIcon(resourceMap.getIcon("jButAddVORTrace.icon")); // NOI18N
    jButAddVORTrace.setToolTipText(resourceMap.getString("jButAddVORTrace.toolTipText")); // NOI18N
    jButAddVORTrace.setName("jButAddVORTrace"); // NOI18N
    jButAddVORTrace.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButAddVORTraceActionPerformed(evt);
      }
    });
    jToolBar15.add(jButAddVORTrace);

    jButRemoveVORTrace.setIcon(resourceMap.getIcon("jButRemoveVORTrace.icon")); // NOI18N
    jButRemoveVORTrace.setToolTipText(resourceMap.getString("jButRemoveVORTrace.toolTipText")); // NOI18N
    // The VOR remove buttons start disabled and follow the VOR list's row count through
    // enableTraceListVORRemoveButtons.
    jButRemoveVORTrace.setEnabled(false);
    jButRemoveVORTrace.setName("jButRemoveVORTrace"); // NOI18N
    jButRemoveVORTrace.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButRemoveVORTraceActionPerformed(evt);
      }
    });
    jToolBar15.add(jButRemoveVORTrace);

    jButRemoveAllVORTraces.setIcon(resourceMap.getIcon("jButRemoveAllVORTraces.icon")); // NOI18N
    jButRemoveAllVORTraces.setToolTipText(resourceMap.getString("jButRemoveAllVORTraces.toolTipText")); // NOI18N
    jButRemoveAllVORTraces.setEnabled(false);
    jButRemoveAllVORTraces.setName("jButRemoveAllVORTraces"); // NOI18N
    jButRemoveAllVORTraces.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButRemoveAllVORTracesActionPerformed(evt);
      }
    });
    jToolBar15.add(jButRemoveAllVORTraces);

    // Writes the same parent.useAxesPersistance field as the localizer/glideslope box, but this
    // class does not keep the two ticks in step.
    jChkboxMaintainAxesVOR.setText(resourceMap.getString("jChkboxMaintainAxesVOR.text")); // NOI18N
    jChkboxMaintainAxesVOR.setName("jChkboxMaintainAxesVOR"); // NOI18N
    jChkboxMaintainAxesVOR.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jChkboxMaintainAxesVORItemStateChanged(evt);
      }
    });

    jLabel35.setBackground(resourceMap.getColor("jLabel35.background")); // NOI18N
    jLabel35.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel35.setText(resourceMap.getString("jLabel35.text")); // NOI18N
    jLabel35.setName("jLabel35"); // NOI18N
    jLabel35.setOpaque(true);

    jLabel21.setText(resourceMap.getString("jLabel21.text")); // NOI18N
    jLabel21.setName("jLabel21"); // NOI18N

    // These captions are compared with PreTraceVOR output types: case-insensitively in
    // jListTraceListVORMousePressed, and exactly ('Brg Error') in
    // adjustGUIStateForNewlySelectedVORTrace. Renaming a caption means changing the matching side
    // too.
    jCboVOROutput.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Brg Error", "Direct SS", "Reflected SS", "Total SS" }));
    jCboVOROutput.setName("jCboVOROutput"); // NOI18N

    jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jLabel22.setText(resourceMap.getString("jLabel22.text")); // NOI18N
    jLabel22.setName("jLabel22"); // NOI18N

    jLabel23.setText(resourceMap.getString("jLabel23.text")); // NOI18N
    jLabel23.setName("jLabel23"); // NOI18N

    // dB is the starting unit. adjustGUIStateForNewlySelectedVORTrace later reselects one of these
    // two radios for each trace and falls back to dB.
    buttonGroup3.add(jVORTraceSSUnitsDB);
    jVORTraceSSUnitsDB.setSelected(true);
    jVORTraceSSUnitsDB.setText(resourceMap.getString("jVORTraceSSUnitsDB.text")); // NOI18N
    jVORTraceSSUnitsDB.setName("jVORTraceSSUnitsDB"); // NOI18N

    buttonGroup3.add(jVORTraceSSUnitsRelative);
    jVORTraceSSUnitsRelative.setText(resourceMap.getString("jVORTraceSSUnitsRelative.text")); // NOI18N
    jVORTraceSSUnitsRelative.setName("jVORTraceSSUnitsRelative"); // NOI18N

    jLabel27.setText(resourceMap.getString("jLabel27.text")); // NOI18N
    jLabel27.setName("jLabel27"); // NOI18N

    // The old model starts selected. Choosing the new model shows a warning the first time,
    // through jRdoVORTraceModelTypeNewModelActionPerformed.
    buttonGroup2.add(jRdoVORTraceModelTypeOldModel);
    jRdoVORTraceModelTypeOldModel.setSelected(true);
    jRdoVORTraceModelTypeOldModel.setText(resourceMap.getString("jRdoVORTraceModelTypeOldModel.text")); // NOI18N
    jRdoVORTraceModelTypeOldModel.setName("jRdoVORTraceModelTypeOldModel"); // NOI18N

    buttonGroup2.add(jRdoVORTraceModelTypeNewModel);
    jRdoVORTraceModelTypeNewModel.setText(resourceMap.getString("jRdoVORTraceModelTypeNewModel.text")); // NOI18N
    jRdoVORTraceModelTypeNewModel.setName("jRdoVORTraceModelTypeNewModel"); // NOI18N
    jRdoVORTraceModelTypeNewModel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRdoVORTraceModelTypeNewModelActionPerformed(evt);
      }
    });

    jLabel34.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jLabel34.setText(resourceMap.getString("jLabel34.text")); // NOI18N
    jLabel34.setName("jLabel34"); // NOI18N

    jTextFieldVORTraceName.setText(resourceMap.getString("jTextFieldVORTraceName.text")); // NOI18N
    jTextFieldVORTraceName.setName("jTextFieldVORTraceName"); // NOI18N

    jLabel43.setBackground(resourceMap.getColor("jLabel43.background")); // NOI18N
    jLabel43.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel43.setText(resourceMap.getString("jLabel43.text")); // NOI18N
    jLabel43.setName("jLabel43"); // NOI18N
    jLabel43.setOpaque(true);

    jLabel44.setBackground(resourceMap.getColor("jLabel44.background")); // NOI18N
    jLabel44.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel44.setText(resourceMap.getString("jLabel44.text")); // NOI18N
    jLabel44.setName("jLabel44"); // NOI18N
    jLabel44.setOpaque(true);

    jLabel45.setBackground(resourceMap.getColor("jLabel45.background")); // NOI18N
    jLabel45.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel45.setText(resourceMap.getString("jLabel45.text")); // NOI18N
    jLabel45.setName("jLabel45"); // NOI18N
    jLabel45.setOpaque(true);

    jCheckBoxFixedPrecisionVOR.setText(resourceMap.getString("jCheckBoxFixedPrecisionVOR.text")); // NOI18N
    jCheckBoxFixedPrecisionVOR.setName("jCheckBoxFixedPrecisionVOR"); // NOI18N
    jCheckBoxFixedPrecisionVOR.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jCheckBoxFixedPrecisionVORItemStateChanged(evt);
      }
    });
    jCheckBoxFixedPrecisionVOR.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxFixedPrecisionVORActionPerformed(evt);
      }
    });

    jLabel46.setBackground(resourceMap.getColor("jLabel46.background")); // NOI18N
    jLabel46.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel46.setText(resourceMap.getString("jLabel46.text")); // NOI18N
    jLabel46.setName("jLabel46"); // NOI18N
    jLabel46.setOpaque(true);

    // Disabled at construction, and this class never calls setEnabled on it. From this panel the
    // user's filter choice is therefore NavCanada unless the button is enabled elsewhere.
    buttonGroupFilters.add(jRadioButtonFilterFAA);
    jRadioButtonFilterFAA.setText(resourceMap.getString("jRadioButtonFilterFAA.text")); // NOI18N
    jRadioButtonFilterFAA.setEnabled(false);
    jRadioButtonFilterFAA.setName("jRadioButtonFilterFAA"); // NOI18N
    jRadioButtonFilterFAA.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jRadioButtonFilterFAAItemStateChanged(evt);
      }
    });

    buttonGroupFilters.add(jRadioButtonNavFilterCanada);
    // Selected before its listener is attached, so parent.vorFilter is not written at
    // construction. The field keeps the parent's value until a filter radio fires SELECTED.
    jRadioButtonNavFilterCanada.setSelected(true);
    jRadioButtonNavFilterCanada.setText(resourceMap.getString("jRadioButtonNavFilterCanada.text")); // NOI18N
    jRadioButtonNavFilterCanada.setName("jRadioButtonNavFilterCanada"); // NOI18N
    jRadioButtonNavFilterCanada.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jRadioButtonNavFilterCanadaItemStateChanged(evt);
      }
    });

    // VOR tab: header, toolbar and trace list, the flight-type radios, and the flight-segment
    // list. Trace settings come next, with the filter radios beside them. Both scroll panes
    // stretch together and prefer 897 px.
    GroupLayout jPanTracesVORLayout = new GroupLayout(jPanTracesVOR);
    jPanTracesVOR.setLayout(jPanTracesVORLayout);
    jPanTracesVORLayout.setHorizontalGroup(
      jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanTracesVORLayout.createSequentialGroup()
        .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanTracesVORLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jLabel35, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanTracesVORLayout.createSequentialGroup()
            .addGap(30, 30, 30)
            .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(jLabel44, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
              .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 897, Short.MAX_VALUE)
                .addComponent(jScrollPane5)
                .addComponent(jToolBar15, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanTracesVORLayout.createSequentialGroup()
                  .addComponent(jLabel21)
                  .addGap(4, 4, 4)
                  .addComponent(jRadioButtonOrbital)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                  .addComponent(jRadioButtonRadial)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jRadioButtonRNAV)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jRadioButtonFix))
                .addGroup(jPanTracesVORLayout.createSequentialGroup()
                  .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel43, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanTracesVORLayout.createSequentialGroup()
                      .addGap(30, 30, 30)
                      .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jLabel34)
                        .addComponent(jLabel22)
                        .addComponent(jLabel27)
                        .addComponent(jLabel23))
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanTracesVORLayout.createSequentialGroup()
                          .addComponent(jRdoVORTraceModelTypeOldModel)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(jRdoVORTraceModelTypeNewModel))
                        .addComponent(jTextFieldVORTraceName, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jCboVOROutput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanTracesVORLayout.createSequentialGroup()
                          .addComponent(jVORTraceSSUnitsDB)
                          .addGap(18, 18, 18)
                          .addComponent(jVORTraceSSUnitsRelative))
                        .addComponent(jChkboxMaintainAxesVOR)
                        .addComponent(jCheckBoxFixedPrecisionVOR))))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRadioButtonFilterFAA)
                    .addComponent(jLabel46, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jRadioButtonNavFilterCanada))))
              .addComponent(jLabel45, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE))))
        .addContainerGap(28, Short.MAX_VALUE))
    );
    // The vertical order follows the sections top to bottom. It ends with a fixed 235 px gap,
    // which keeps the settings in the upper part of the tab.
    jPanTracesVORLayout.setVerticalGroup(
      jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanTracesVORLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel35, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGap(11, 11, 11)
        .addComponent(jToolBar15, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
        .addGap(6, 6, 6)
        .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jRadioButtonOrbital)
          .addComponent(jRadioButtonRadial)
          .addComponent(jRadioButtonRNAV)
          .addComponent(jRadioButtonFix)
          .addComponent(jLabel21))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel43)
          .addComponent(jLabel46))
        .addGap(9, 9, 9)
        .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jTextFieldVORTraceName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel34)
          .addComponent(jRadioButtonFilterFAA))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jRadioButtonNavFilterCanada)
        .addGap(1, 1, 1)
        .addComponent(jLabel44)
        .addGap(10, 10, 10)
        .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jCboVOROutput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel22))
        .addGap(4, 4, 4)
        .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jRdoVORTraceModelTypeOldModel)
          .addComponent(jRdoVORTraceModelTypeNewModel)
          .addComponent(jLabel27))
        .addGap(26, 26, 26)
        .addComponent(jLabel45)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanTracesVORLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel23)
          .addComponent(jVORTraceSSUnitsDB)
          .addComponent(jVORTraceSSUnitsRelative))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jChkboxMaintainAxesVOR)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jCheckBoxFixedPrecisionVOR)
        .addGap(235, 235, 235))
    );
    jTabbedPanTraces.addTab(resourceMap.getString("jPanTracesVOR.TabConstraints.tabTitle"), jPanTracesVOR); // NOI18N

    jPanTracesDME.setName("jPanTracesDME"); // NOI18N

    jToolBar23.setFloatable(false);
    jToolBar23.setRollover(true);
    jToolBar23.setName("jToolBar23"); // NOI18N

    // Unlike the localizer/glideslope add button, the DME add button stays focusable and has no
    // mnemonic. Its two remove buttons start disabled and follow enableTraceListDMERemoveButtons.
    jButAddDMETrace.setIcon(resourceMap.getIcon("jButAddDMETrace.icon")); // NOI18N
    jButAddDMETrace.setToolTipText(resourceMap.getString("jButAddDMETrace.toolTipText")); // NOI18N
    jButAddDMETrace.setName("jButAddDMETrace"); // NOI18N
    jButAddDMETrace.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButAddDMETraceActionPerformed(evt);
      }
    });
    jToolBar23.add(jButAddDMETrace);

    jButRemoveDMETrace.setIcon(resourceMap.getIcon("jButRemoveDMETrace.icon")); // NOI18N
    jButRemoveDMETrace.setToolTipText(resourceMap.getString("jButRemoveDMETrace.toolTipText")); // NOI18N
    jButRemoveDMETrace.setEnabled(false);
    jButRemoveDMETrace.setFocusable(false);
    jButRemoveDMETrace.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButRemoveDMETrace.setName("jButRemoveDMETrace"); // NOI18N
    jButRemoveDMETrace.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButRemoveDMETrace.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButRemoveDMETraceActionPerformed(evt);
      }
    });
    jToolBar23.add(jButRemoveDMETrace);

    jButRemoveAllDMETraces.setIcon(resourceMap.getIcon("jButRemoveAllDMETraces.icon")); // NOI18N
    jButRemoveAllDMETraces.setToolTipText(resourceMap.getString("jButRemoveAllDMETraces.toolTipText")); // NOI18N
    jButRemoveAllDMETraces.setEnabled(false);
    jButRemoveAllDMETraces.setFocusable(false);
    jButRemoveAllDMETraces.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButRemoveAllDMETraces.setName("jButRemoveAllDMETraces"); // NOI18N
    jButRemoveAllDMETraces.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButRemoveAllDMETraces.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButRemoveAllDMETracesActionPerformed(evt);
      }
    });
    jToolBar23.add(jButRemoveAllDMETraces);

    jScrollPane10.setName("jScrollPane10"); // NOI18N

    jListTraceListDME.setName("jListTraceListDME"); // NOI18N
    jScrollPane10.setViewportView(jListTraceListDME);

    // Link choices Uplink, Downlink, Mean, All. createDMETraceParametersControllers later attaches
    // a CLDMETraceLinkType controller next to the handler added here.
    jComboBoxDMELinkType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Uplink", "Downlink", "Mean", "All" }));
    jComboBoxDMELinkType.setName("jComboBoxDMELinkType"); // NOI18N
    jComboBoxDMELinkType.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBoxDMELinkTypeActionPerformed(evt);
      }
    });

    // Plot choices Static, Dynamic, CMN, PFE, All. A CLDMETracePlotType controller is attached
    // once createDMETraceParametersControllers runs.
    jComboBoxDMEPlotType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Static", "Dynamic", "CMN", "PFE", "All" }));
    jComboBoxDMEPlotType.setName("jComboBoxDMEPlotType"); // NOI18N
    jComboBoxDMEPlotType.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBoxDMEPlotTypeActionPerformed(evt);
      }
    });

    // Plots the fixed set of recent DME result files through jButOpenRecentDMEActionPerformed.
    jButOpenRecentDME.setText(resourceMap.getString("jButOpenRecentDME.text")); // NOI18N
    jButOpenRecentDME.setName("jButOpenRecentDME"); // NOI18N
    jButOpenRecentDME.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButOpenRecentDMEActionPerformed(evt);
      }
    });

    jLabel33.setBackground(resourceMap.getColor("jLabel33.background")); // NOI18N
    jLabel33.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel33.setText(resourceMap.getString("jLabel33.text")); // NOI18N
    jLabel33.setName("jLabel33"); // NOI18N
    jLabel33.setOpaque(true);

    // DME tab: header, toolbar, a list that stretches and prefers 895 px, and one row with the two
    // combos and the open-recent button.
    GroupLayout jPanTracesDMELayout = new GroupLayout(jPanTracesDME);
    jPanTracesDME.setLayout(jPanTracesDMELayout);
    jPanTracesDMELayout.setHorizontalGroup(
      jPanTracesDMELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanTracesDMELayout.createSequentialGroup()
        .addGroup(jPanTracesDMELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanTracesDMELayout.createSequentialGroup()
            .addGap(30, 30, 30)
            .addGroup(jPanTracesDMELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(jToolBar23, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
              .addGroup(jPanTracesDMELayout.createSequentialGroup()
                .addComponent(jComboBoxDMELinkType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBoxDMEPlotType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButOpenRecentDME))
              .addComponent(jScrollPane10, GroupLayout.DEFAULT_SIZE, 895, Short.MAX_VALUE)))
          .addGroup(jPanTracesDMELayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jLabel33, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)))
        .addGap(30, 30, 30))
    );
    // A bottom gap that prefers 428 px and may grow keeps the DME controls near the top of the
    // tab.
    jPanTracesDMELayout.setVerticalGroup(
      jPanTracesDMELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanTracesDMELayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel33)
        .addGap(11, 11, 11)
        .addComponent(jToolBar23, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
        .addGap(6, 6, 6)
        .addComponent(jScrollPane10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanTracesDMELayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jComboBoxDMELinkType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jComboBoxDMEPlotType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jButOpenRecentDME))
        .addContainerGap(428, Short.MAX_VALUE))
    );
    jTabbedPanTraces.addTab(resourceMap.getString("jPanTracesDME.TabConstraints.tabTitle"), jPanTracesDME); // NOI18N

    // The tabbed pane fills jPanTraces horizontally and prefers 681 px of height.
    GroupLayout jPanTracesLayout = new GroupLayout(jPanTraces);
    jPanTraces.setLayout(jPanTracesLayout);
    jPanTracesLayout.setHorizontalGroup(
      jPanTracesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jTabbedPanTraces)
    );
    jPanTracesLayout.setVerticalGroup(
      jPanTracesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jTabbedPanTraces, GroupLayout.PREFERRED_SIZE, 681, Short.MAX_VALUE)
    );

    // The outer layout fixes jPanTraces at 960 px wide by giving the same minimum, preferred and
    // maximum. The zero-minimum flexible gaps on both sides centre it when this panel is wider.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 960, Short.MAX_VALUE)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addGap(0, 0, Short.MAX_VALUE)
          .addComponent(jPanTraces, GroupLayout.PREFERRED_SIZE, 960, GroupLayout.PREFERRED_SIZE)
          .addGap(0, 0, Short.MAX_VALUE)))
    );
    // Same scheme vertically: the height is fixed at 681 px and the panel is centred when there is
    // extra room.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 681, Short.MAX_VALUE)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addGap(0, 0, Short.MAX_VALUE)
          .addComponent(jPanTraces, GroupLayout.PREFERRED_SIZE, 681, GroupLayout.PREFERRED_SIZE)
          .addGap(0, 0, Short.MAX_VALUE)))
    );
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Creates a localizer/glideslope trace, seeds it from the nav model's facility info, appends it
   * to the model's traces and selects it. When navModel is neither NPPMLocalizer nor
   * NPPMGlideslope, the trace keeps the values its constructor gave it.
   */
  private void jButTraceAddTraceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButTraceAddTraceActionPerformed
    PreTraceLocalizerOrGlideslope t = new PreTraceLocalizerOrGlideslope();
    // The instanceof tests choose the defaults method. The casts assume a localizer model returns
    // FILocalizer from getFacilityInfo and a glideslope model returns FIGlideslope.
    if (parent.navModel instanceof NPPMLocalizer) {
      t.initializeToLocalizerDefaults((FILocalizer) parent.navModel.getFacilityInfo());
    }
    else if (parent.navModel instanceof NPPMGlideslope)
      t.initializeToGlideslopeDefaults((FIGlideslope) parent.navModel.getFacilityInfo());
    // The trace is put into the model before the parent resync call, so the resync sees the new
    // trace.
    parent.navModel.getTraces().add(t);
    parent.syncTraceListEditorWithNavModelForLocalizerOrGlideslope();
    // Selects the last row. For example, with three traces after the add it selects index 2, where
    // the new trace sits if the list mirrors the model's order.
    jListTraceList.setSelectedIndex(parent.navModel.getTraces().size() - 1);
    if (jListTraceList.getSelectedIndex() == -1) {
      parent.setTraceListJComponentsEnabledStatusTo(true);
    }
    // Both remove buttons become enabled as soon as the list has at least one row.
    enableTraceListRemoveButtons();
}//GEN-LAST:event_jButTraceAddTraceActionPerformed

  /**
   * Removes the selected trace by its list index, which assumes list rows and model traces are in
   * the same order. With no selection (-1) nothing is removed, but the list is still resynced and
   * the controls updated.
   */
  private void jButTraceRemoveTraceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButTraceRemoveTraceActionPerformed
    // Get the index of the trace to be removed or -1
    int i = jListTraceList.getSelectedIndex();
    if (i >= 0) {
      parent.navModel.getTraces().remove(i); // remove the trace
    }
    // After the resync, an empty selection leaves no trace to edit, so the parent's trace widgets
    // are set disabled through setTraceListJComponentsEnabledStatusTo(false).
    parent.syncTraceListEditorWithNavModelForLocalizerOrGlideslope();
    if (jListTraceList.getSelectedIndex() == -1) {
      parent.setTraceListJComponentsEnabledStatusTo(false);
    }
    enableTraceListRemoveButtons();
  }//GEN-LAST:event_jButTraceRemoveTraceActionPerformed

  /**
   * Clears every trace of the nav model, not only localizer or glideslope ones, then resyncs the
   * list and updates the buttons.
   */
  private void jButTraceRemoveAllTracesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButTraceRemoveAllTracesActionPerformed
    parent.navModel.getTraces().clear();
    parent.syncTraceListEditorWithNavModelForLocalizerOrGlideslope();
    if (jListTraceList.getSelectedIndex() == -1) {
      parent.setTraceListJComponentsEnabledStatusTo(false);
    }
    enableTraceListRemoveButtons();
  }//GEN-LAST:event_jButTraceRemoveAllTracesActionPerformed

  /**
   * Computes a course width from the nav model and writes it into the course-width field, for
   * example as '4.5 deg'. It then passes the text through the field's controller and sends the
   * number to STEAMiE. Nothing happens if the model is neither localizer nor glideslope or the
   * field is disabled.
   */
  private void jbutTraceCalcCourseWidthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbutTraceCalcCourseWidthActionPerformed
    if(parent.navModel instanceof NPPMLocalizer) {
      // The enabled check stops the button from writing into the field while trace editing is
      // switched off.
      if(this.jtxtTraceCourseWidth != null && this.jtxtTraceCourseWidth.isEnabled()) {
        // The width comes from the nav model's getTailoredCourseWidth(true), not from the selected
        // trace. Double.toString gives forms such as 4.5, or 1.0E-4 for values below 0.001.
        double width = ((NPPMLocalizer) parent.navModel).getTailoredCourseWidth(true);
        jtxtTraceCourseWidth.setText(Double.toString(width) + " deg");
        // Calls the field's first action listener directly with a made-up event (id 123, command
        // CalcCrsWidth), as pressing Enter in the field would. That listener is the
        // CLTraceCourseWidthCO added by createLocalizerAndGlideslopeTraceParametersControllers. If
        // that method has not run, the [0] index throws ArrayIndexOutOfBoundsException.
        jtxtTraceCourseWidth.getActionListeners()[0].actionPerformed(new ActionEvent(jbutTraceCalcCourseWidth, 123, "CalcCrsWidth"));
        // Sends the double itself, without the ' deg' text, as the single argument of
        // NetMsgSetCrsCourseWidth.
        parent.ssc.sendMessageToSTEAMiE("NetMsgSetCrsCourseWidth", new Object[] { width });
      }
    }
    else if(parent.navModel instanceof NPPMGlideslope) {
      // Glideslope branch: the same steps as the localizer branch, using NPPMGlideslope's
      // getTailoredCourseWidth(true).
      if(this.jtxtTraceCourseWidth != null && this.jtxtTraceCourseWidth.isEnabled()) {
        double crsWidth = ((NPPMGlideslope) parent.navModel).getTailoredCourseWidth(true);
        jtxtTraceCourseWidth.setText(Double.toString(crsWidth) + " deg");
        jtxtTraceCourseWidth.getActionListeners()[0].actionPerformed(new ActionEvent(jbutTraceCalcCourseWidth, 123, "CalcCrsWidth"));
        parent.ssc.sendMessageToSTEAMiE("NetMsgSetCrsCourseWidth", new Object[] { crsWidth });
      }
    }
  }//GEN-LAST:event_jbutTraceCalcCourseWidthActionPerformed

  private void jChkboxMaintainAxesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jChkboxMaintainAxesActionPerformed
  }//GEN-LAST:event_jChkboxMaintainAxesActionPerformed

  /**
   * DESELECTED sets parent.useAxesPersistance to false, and SELECTED sets it to true.
   */
  private void jChkboxMaintainAxesItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jChkboxMaintainAxesItemStateChanged
    if (evt.getStateChange() == ItemEvent.DESELECTED) {
      parent.useAxesPersistance = false;
    }
    else {
      parent.useAxesPersistance = true;
    }
  }//GEN-LAST:event_jChkboxMaintainAxesItemStateChanged

  private void jListTraceListFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jListTraceListFocusGained
    enableTraceListRemoveButtons();
  }//GEN-LAST:event_jListTraceListFocusGained

  /**
   * Enables both remove buttons when the localizer/glideslope list model has rows and disables
   * both when it is empty. It reads the list model's size, not the nav model's, so it belongs
   * after the resync.
   */
  private void enableTraceListRemoveButtons() {
    if (jListTraceList.getModel().getSize() != 0) {
      jButTraceRemoveTrace.setEnabled(true);
      jButTraceRemoveAllTraces.setEnabled(true);
    }
    else {
      jButTraceRemoveTrace.setEnabled(false);
      jButTraceRemoveAllTraces.setEnabled(false);
    }
  }

  /**
   * Plots each recent DME file: 3 prefixes times 4 suffixes gives 12 plotThisFile calls. For
   * example, i=0 and j=1 pass './DME/UP/DMEUPLNK' and '.STA'. The paths are relative to the
   * process's working directory.
   */
  private void jButOpenRecentDMEActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButOpenRecentDMEActionPerformed
    String[] prefix = { "./DME/UP/DMEUPLNK", "./DME/DN/DMEDNLNK", "./DME/MEAN/DMEMEAN"};
    String[] suffix = { ".CMN", ".STA", ".DYN", ".PFE"}; 
    for (int i = 0; i < prefix.length; i++) {
      for(int j=0; j< suffix.length; j++) {
       // Each file is tried on its own. A failure prints the stack trace and the file name, and
       // the loops carry on, so one missing or unreadable file does not stop the other eleven.
       try {
       parent.plotThisFile(prefix[i], suffix[j]);
      } catch (Exception e) {
        e.printStackTrace();
        System.err.println("File: " + prefix[i] + suffix[j] + " failed to parse.");
      }  
      }     
      
    }
  }//GEN-LAST:event_jButOpenRecentDMEActionPerformed

  private void jComboBoxDMEPlotTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxDMEPlotTypeActionPerformed
  }//GEN-LAST:event_jComboBoxDMEPlotTypeActionPerformed

  private void jComboBoxDMELinkTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxDMELinkTypeActionPerformed
     if (jListTraceListDME.getSelectedIndex() == -1)
      return;
  }//GEN-LAST:event_jComboBoxDMELinkTypeActionPerformed

  /**
   * Clears every trace of the nav model, resyncs the DME list and sets the DME remove buttons from
   * that list's size.
   */
  private void jButRemoveAllDMETracesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButRemoveAllDMETracesActionPerformed
    parent.navModel.getTraces().clear();
    parent.syncTraceListEditorWithNavModelForDME();
    if (jListTraceList.getSelectedIndex() == -1) {
      parent.setTraceListJComponentsEnabledStatusTo(false);
    }
    enableTraceListDMERemoveButtons();
  }//GEN-LAST:event_jButRemoveAllDMETracesActionPerformed

  /**
   * Same steps as the localizer/glideslope remove, keyed to the DME list's selected index and the
   * parent's DME resync.
   */
  private void jButRemoveDMETraceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButRemoveDMETraceActionPerformed
    // Get the index of the trace to be removed or -1
    int i = jListTraceListDME.getSelectedIndex();
    if (i >= 0) {
      parent.navModel.getTraces().remove(i); // remove the trace
    }
    parent.syncTraceListEditorWithNavModelForDME();
    if (jListTraceListDME.getSelectedIndex() == -1) {
      parent.setTraceListJComponentsEnabledStatusTo(false);
    }
    enableTraceListDMERemoveButtons();
  }//GEN-LAST:event_jButRemoveDMETraceActionPerformed

  /**
   * Creates a DME trace with DME defaults (no facility info is read), appends it, resyncs the DME
   * list and selects its last row.
   */
  private void jButAddDMETraceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAddDMETraceActionPerformed
    PreTraceDME t = new PreTraceDME();
    t.initializeToDMEDefaults();
    parent.navModel.getTraces().add(t);
    parent.syncTraceListEditorWithNavModelForDME();
    // Selects index size-1, where the new trace sits if the DME list mirrors the model's order.
    jListTraceListDME.setSelectedIndex(parent.navModel.getTraces().size() - 1);
    if (jListTraceListDME.getSelectedIndex() == -1) {
      parent.setTraceListJComponentsEnabledStatusTo(true);
    }
    enableTraceListDMERemoveButtons();
  }//GEN-LAST:event_jButAddDMETraceActionPerformed

  /**
   * Shares parent.useAxesPersistance with the localizer/glideslope box, so ticking either box
   * changes the one setting used by both tabs.
   */
  private void jChkboxMaintainAxesVORItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jChkboxMaintainAxesVORItemStateChanged
    if (evt.getStateChange() == ItemEvent.DESELECTED) {
      parent.useAxesPersistance = false;
    }
    else {
      parent.useAxesPersistance = true;
    }
  }//GEN-LAST:event_jChkboxMaintainAxesVORItemStateChanged

  /**
   * With several VOR rows selected, getSelectedIndex returns the lowest selected index, so only
   * that trace is removed.
   */
  private void jButRemoveVORTraceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButRemoveVORTraceActionPerformed
    // Get the index of the trace to be removed or -1
    int i = jListTraceListVOR.getSelectedIndex();
    if (i >= 0) {
      parent.navModel.getTraces().remove(i); // remove the trace
    }
    parent.syncTraceListEditorWithNavModelForVOR();
    if (jListTraceListVOR.getSelectedIndex() == -1) {
      parent.setTraceListJComponentsEnabledStatusTo(false);
    }
    enableTraceListVORRemoveButtons();
  }//GEN-LAST:event_jButRemoveVORTraceActionPerformed

  /**
   * Adds a VOR trace with VOR defaults, resyncs and selects it. It then applies the trace's output
   * type to the unit radios before the user edits it.
   */
  private void jButAddVORTraceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButAddVORTraceActionPerformed
    PreTraceVOR t = new PreTraceVOR();
    t.initializeToVORDefaults();
    parent.navModel.getTraces().add(t);
    parent.syncTraceListEditorWithNavModelForVOR();
    jListTraceListVOR.setSelectedIndex(parent.navModel.getTraces().size() - 1);
    if (jListTraceListVOR.getSelectedIndex() == -1) {
      parent.setTraceListJComponentsEnabledStatusTo(true);
    }
    // Passes the stored trace object itself, so a unit default set there is written to the trace
    // in the model.
    adjustGUIStateForNewlySelectedVORTrace(t);
    enableTraceListVORRemoveButtons();
  }//GEN-LAST:event_jButAddVORTraceActionPerformed

  /**
   * Passes 'fixed' as the flight type name. activeFlightSegmentsOfSelectedType passes the same
   * 'fixed' but records the segment as 'fix'.
   */
  private void jRadioButtonFixActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonFixActionPerformed
    activeFlightSegmentsOfType("fixed");
  }//GEN-LAST:event_jRadioButtonFixActionPerformed

  private void jRadioButtonRadialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRadialActionPerformed
    activeFlightSegmentsOfType("radial");
  }//GEN-LAST:event_jRadioButtonRadialActionPerformed

  private void jRadioButtonRNAVActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRNAVActionPerformed
    activeFlightSegmentsOfType("rnav");
  }//GEN-LAST:event_jRadioButtonRNAVActionPerformed

  private void jRadioButtonOrbitalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonOrbitalActionPerformed
    activeFlightSegmentsOfType("orbital");
  }//GEN-LAST:event_jRadioButtonOrbitalActionPerformed

  /**
   * Syncs the output combo and unit radios with the pressed trace. locationToIndex gives -1 only
   * for an empty list; a press below the last row maps to the nearest row, and that row's trace is
   * used.
   */
  private void jListTraceListVORMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jListTraceListVORMousePressed
    int index = jListTraceListVOR.locationToIndex(evt.getPoint());//get the selected trace index using the event
    if (index != -1) {
      // Case-insensitive scan over the output captions. For example, an output type 'total ss'
      // matches 'Total SS' at index 3. The loop does not stop at a match, so the last matching
      // caption would win.
      for (int i = 0; i < this.jCboVOROutput.getItemCount(); i++) {
        if (((PreTraceVOR) parent.navModel.getTraces().get(index)).getOutputType().toLowerCase().equals(jCboVOROutput.getItemAt(i).toString().toLowerCase()))
          jCboVOROutput.setSelectedIndex(i);
      }
      // Casts the trace at the pressed index to PreTraceVOR, so this handler assumes the model
      // holds only VOR traces while this tab is in use.
      adjustGUIStateForNewlySelectedVORTrace((PreTraceVOR) parent.navModel.getTraces().get(index));
    }
  }//GEN-LAST:event_jListTraceListVORMousePressed

  private void jListTraceListVORFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jListTraceListVORFocusGained
    enableTraceListVORRemoveButtons();
  }//GEN-LAST:event_jListTraceListVORFocusGained

  /**
   * One-time flag for the new-model warning. It belongs to this panel instance, so a new panel
   * shows the warning again.
   */
  boolean warningAlfordLoop = true;

  /**
   * Shows the warning on the first new-model action only. The dialog has a null parent and blocks
   * until it is dismissed, then the flag is cleared.
   */
  private void jRdoVORTraceModelTypeNewModelActionPerformed(java.awt.event.ActionEvent evt) {
    if (warningAlfordLoop) {
      JOptionPane.showMessageDialog(null, "Warning: Alford Loop Results have not been validated.");
      warningAlfordLoop = false;
    }
  }

  /**
   * Copies the box state into parent.fixedPrecisionILS: DESELECTED gives false and SELECTED gives
   * true.
   */
  private void jCheckBoxFixedPrecisionILSItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBoxFixedPrecisionILSItemStateChanged
    if (evt.getStateChange() == ItemEvent.DESELECTED) {
      parent.fixedPrecisionILS = false;
    }
    else {
      parent.fixedPrecisionILS = true;
    }
  }//GEN-LAST:event_jCheckBoxFixedPrecisionILSItemStateChanged

  private void jCheckBoxFixedPrecisionVORActionPerformed(java.awt.event.ActionEvent evt) {
  }

  /**
   * Same pattern for parent.fixedPrecisionVOR. Unlike the ILS box, this box is never set from the
   * parent field in this class.
   */
  private void jCheckBoxFixedPrecisionVORItemStateChanged(java.awt.event.ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.DESELECTED) {
      parent.fixedPrecisionVOR = false;
    }
    else {
      parent.fixedPrecisionVOR = true;
    }
  }

  /**
   * Only SELECTED events write vorFilter. The DESELECTED event the other radio in
   * buttonGroupFilters receives is ignored, so the field names the most recently chosen filter.
   */
  private void jRadioButtonFilterFAAItemStateChanged(java.awt.event.ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      parent.vorFilter = SELVINIAView.VORFilter.FAA;
    }
  }

  /**
   * Selecting the NavCanada radio stores VORFilter.NAVCANADA.
   */
  private void jRadioButtonNavFilterCanadaItemStateChanged(java.awt.event.ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      parent.vorFilter = SELVINIAView.VORFilter.NAVCANADA;
    }
  }

  /**
   * Analysis basis mapping written on selection only: FAA radio to TolerenceBias.FAA, ICAO radio
   * to ENTIRE, Zero radio to NONE.
   */
  private void jRadioButtonAnalysisFAAItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRadioButtonAnalysisFAAItemStateChanged
    if(evt.getStateChange() == ItemEvent.SELECTED) {
      parent.defaultReference0 = ZoneRangeCalculator.TolerenceBias.FAA;
    }
  }//GEN-LAST:event_jRadioButtonAnalysisFAAItemStateChanged

  private void jRadioButtonAnalysisICAOActionPerformed(java.awt.event.ActionEvent evt) {
  }

  /**
   * The ICAO choice is stored as ENTIRE. createLocalizerAndGlideslopeTraceParametersControllers
   * maps ENTIRE back to this radio when it shows the parent's setting.
   */
  private void jRadioButtonAnalysisICAOItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRadioButtonAnalysisICAOItemStateChanged
    if(evt.getStateChange() == ItemEvent.SELECTED) {
      parent.defaultReference0 = ZoneRangeCalculator.TolerenceBias.ENTIRE;
    }
  }//GEN-LAST:event_jRadioButtonAnalysisICAOItemStateChanged

  /**
   * NONE is mapped back to this radio when the controllers are created.
   */
  private void jRadioButtonAnalysisZeroItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRadioButtonAnalysisZeroItemStateChanged
    if(evt.getStateChange() == ItemEvent.SELECTED) {
      parent.defaultReference0 = ZoneRangeCalculator.TolerenceBias.NONE;
    }
  }//GEN-LAST:event_jRadioButtonAnalysisZeroItemStateChanged

  /**
   * Sends the selected-or-first localizer/glideslope course width from getSelectedCrsCourseWidth.
   * This is the same value the list selection handler sends.
   */
  public void onCrsCourseWidthUpdate(double courseWidth) {
    parent.ssc.sendMessageToSTEAMiE("NetMsgSetCrsCourseWidth", new Object[] { getSelectedCrsCourseWidth() });
  }

  /**
   * Runs for every selection event, including the interim events JList sends while a mouse drag is
   * still adjusting, so one gesture can send several messages.
   */
  private void jListTraceListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jListTraceListValueChanged
    parent.ssc.sendMessageToSTEAMiE("NetMsgSetCrsCourseWidth", new Object[] { getSelectedCrsCourseWidth() });
  }//GEN-LAST:event_jListTraceListValueChanged

  /**
   * Clears every trace of the nav model, resyncs the VOR list, and sets the VOR remove buttons
   * from its row count.
   */
  private void jButRemoveAllVORTracesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButRemoveAllVORTracesActionPerformed
    parent.navModel.getTraces().clear();
    parent.syncTraceListEditorWithNavModelForVOR();
    enableTraceListVORRemoveButtons();
  }//GEN-LAST:event_jButRemoveAllVORTracesActionPerformed

  /**
   * Enables both VOR remove buttons when the VOR list model has any rows and disables both when it
   * is empty.
   */
  private void enableTraceListVORRemoveButtons() {
    if (jListTraceListVOR.getModel().getSize() != 0) {
      jButRemoveVORTrace.setEnabled(true);
      jButRemoveAllVORTraces.setEnabled(true);
    }
    else {
      jButRemoveVORTrace.setEnabled(false);
      jButRemoveAllVORTraces.setEnabled(false);
    }
  }

  /**
   * DME counterpart, based on the DME list model's size.
   */
  private void enableTraceListDMERemoveButtons() {
    if (jListTraceListDME.getModel().getSize() != 0) {
      jButRemoveDMETrace.setEnabled(true);
      jButRemoveAllDMETraces.setEnabled(true);
    }
    else {
      jButRemoveDMETrace.setEnabled(false);
      jButRemoveAllDMETraces.setEnabled(false);
    }
  }

  // Fills the flight segment list with one check box per flight of the given type
  protected void activeFlightSegmentsOfType(String type) {
    // The nav model's flight parameters must be FPVOR; with any other type this cast throws
    // ClassCastException.
    FPVOR fp = (FPVOR) parent.navModel.getFlightParameters();
    System.out.println(jListFlightSegmentsVOR.getModel().getClass().toString());
    ((DefaultListModel) jListFlightSegmentsVOR.getModel()).clear();
    // With no flights, the list stays empty and the FPVOR selected type is not changed. Otherwise
    // the type is recorded even if no flight matches it.
    if (fp.getFlights().size() > 0) {
      // Stores the chosen type on the flight parameters before the list is refilled.
      fp.setSelectedType(FPVORFlight.getFlightType(type));
      int typeIndex = 0;
      for (int i = 0; i < fp.getFlights().size(); i++) {
        // Example: flights [orbital active, radial, orbital inactive] with type 'orbital' give two
        // check boxes, the first ticked and the second not. The radial flight is skipped.
        if (fp.getFlights().get(i).getFlightType() == FPVORFlight.getFlightType(type)) {
          JCheckBox cb = new JCheckBox(fp.getFlights().get(i).toStringListMenu());
          // Set the check box
          boolean b = fp.getFlights().get(i).isActive();
          // Each box starts with its flight's active flag, and its label is the flight's
          // toStringListMenu text.
          cb.setSelected(b);
          ((FPCheckboxList) jListFlightSegmentsVOR).setCurrentType(type);
          ((DefaultListModel) jListFlightSegmentsVOR.getModel()).addElement(cb);
        }
      }
    }
  }

  /**
   * Segment name set by activeFlightSegmentsOfSelectedType: 'none' until that first runs, then
   * 'orbital', 'radial', 'fix' or 'rnav'.
   */
  public String currentVORFlightSegment = "none";
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.ButtonGroup buttonGroup2;
  private javax.swing.ButtonGroup buttonGroup3;
  private javax.swing.ButtonGroup buttonGroupAnalysis;
  private javax.swing.ButtonGroup buttonGroupFilters;
  private javax.swing.JButton jButAddDMETrace;
  private javax.swing.JButton jButAddVORTrace;
  private javax.swing.JButton jButOpenRecentDME;
  private javax.swing.JButton jButRemoveAllDMETraces;
  private javax.swing.JButton jButRemoveAllVORTraces;
  private javax.swing.JButton jButRemoveDMETrace;
  private javax.swing.JButton jButRemoveVORTrace;
  private javax.swing.JButton jButTraceAddTrace;
  private javax.swing.JButton jButTraceRemoveAllTraces;
  private javax.swing.JButton jButTraceRemoveTrace;
  /**
   * Declared raw. getjCboTraceOutputParam returns it as JComboBox<Object> through an unchecked
   * conversion.
   */
  private javax.swing.JComboBox jCboTraceOutputParam;
  private javax.swing.JComboBox jCboTraceSwitchField;
  private javax.swing.JComboBox jCboTraceSwitchFilter;
  private javax.swing.JComboBox jCboTraceUseCLRCRS;
  private javax.swing.JComboBox jCboVOROutput;
  private javax.swing.JCheckBox jCheckBoxFixedPrecisionILS;
  private javax.swing.JCheckBox jCheckBoxFixedPrecisionVOR;
  private javax.swing.JCheckBox jChkboxMaintainAxes;
  private javax.swing.JCheckBox jChkboxMaintainAxesVOR;
  private javax.swing.JComboBox<String> jComboBoxCorrection;
  private javax.swing.JComboBox jComboBoxDMELinkType;
  private javax.swing.JComboBox jComboBoxDMEPlotType;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel18;
  private javax.swing.JLabel jLabel20;
  private javax.swing.JLabel jLabel20Filtering;
  private javax.swing.JLabel jLabel21;
  private javax.swing.JLabel jLabel21Fields;
  private javax.swing.JLabel jLabel22;
  private javax.swing.JLabel jLabel22UseClsCrs;
  private javax.swing.JLabel jLabel23;
  private javax.swing.JLabel jLabel24;
  private javax.swing.JLabel jLabel25;
  private javax.swing.JLabel jLabel26;
  private javax.swing.JLabel jLabel27;
  private javax.swing.JLabel jLabel28;
  private javax.swing.JLabel jLabel29;
  private javax.swing.JLabel jLabel30;
  private javax.swing.JLabel jLabel31;
  private javax.swing.JLabel jLabel32;
  private javax.swing.JLabel jLabel33;
  private javax.swing.JLabel jLabel34;
  private javax.swing.JLabel jLabel35;
  private javax.swing.JLabel jLabel36;
  private javax.swing.JLabel jLabel37;
  private javax.swing.JLabel jLabel38;
  private javax.swing.JLabel jLabel39;
  private javax.swing.JLabel jLabel40;
  private javax.swing.JLabel jLabel41;
  private javax.swing.JLabel jLabel42;
  private javax.swing.JLabel jLabel43;
  private javax.swing.JLabel jLabel44;
  private javax.swing.JLabel jLabel45;
  private javax.swing.JLabel jLabel46;
  private javax.swing.JLabel jLabel47;
  /**
   * Declared as JList but holds the FPCheckboxList built in initComponents;
   * activeFlightSegmentsOfType casts it back to that type.
   */
  private javax.swing.JList jListFlightSegmentsVOR;
  private javax.swing.JList jListTraceList;
  /**
   * A plain JList. The DME tab gets a TraceListModel, but no cell renderer and no before-selection
   * hook.
   */
  private javax.swing.JList jListTraceListDME;
  private javax.swing.JList jListTraceListVOR;
  private javax.swing.JPanel jPanTraces;
  private javax.swing.JPanel jPanTracesDME;
  private javax.swing.JPanel jPanTracesLocOrGs;
  private javax.swing.JPanel jPanTracesVOR;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel5Output;
  private javax.swing.JPanel jPanel6Switches;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JRadioButton jRadioButtonAnalysisFAA;
  private javax.swing.JRadioButton jRadioButtonAnalysisICAO;
  private javax.swing.JRadioButton jRadioButtonAnalysisZero;
  private javax.swing.JRadioButton jRadioButtonFilterFAA;
  private javax.swing.JRadioButton jRadioButtonFix;
  private javax.swing.JRadioButton jRadioButtonNavFilterCanada;
  private javax.swing.JRadioButton jRadioButtonOrbital;
  private javax.swing.JRadioButton jRadioButtonRNAV;
  private javax.swing.JRadioButton jRadioButtonRadial;
  private javax.swing.JRadioButton jRdoVORTraceModelTypeNewModel;
  private javax.swing.JRadioButton jRdoVORTraceModelTypeOldModel;
  private javax.swing.JScrollPane jScrollPane10;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JScrollPane jScrollPane5;
  private javax.swing.JScrollPane jScrollPane6;
  private javax.swing.JTabbedPane jTabbedPanTraces;
  private javax.swing.JTextField jTextFieldVORTraceName;
  private javax.swing.JToolBar jToolBar15;
  private javax.swing.JToolBar jToolBar23;
  private javax.swing.JToolBar jToolBar4;
  private javax.swing.JRadioButton jVORTraceSSUnitsDB;
  private javax.swing.JRadioButton jVORTraceSSUnitsRelative;
  /**
   * Protected rather than private, so same-package classes and subclasses can reach the
   * course-width button.
   */
  protected javax.swing.JButton jbutTraceCalcCourseWidth;
  private javax.swing.JTextField jtxtTraceCLRCRSSep;
  private javax.swing.JTextField jtxtTraceCaptureAngle;
  private javax.swing.JTextField jtxtTraceClsCourseWidth;
  private javax.swing.JTextField jtxtTraceClsModBalance;
  private javax.swing.JTextField jtxtTraceClsSBOPhase;
  private javax.swing.JTextField jtxtTraceCourseWidth;
  private javax.swing.JTextField jtxtTraceCrsModBalance;
  private javax.swing.JTextField jtxtTraceCrsSBOPhase;
  private javax.swing.JTextField jtxtTraceTraceName;
  /**
   * Public, so other classes can read the ICAO-tolerance tick directly. This class attaches no
   * listener to it.
   */
  public javax.swing.JCheckBox useICAOTolerences;
  // End of variables declaration//GEN-END:variables

  protected void activeFlightSegmentsOfSelectedType() {

    // Checks the segment radios in the order orbital, radial, fix, rnav. The button group allows
    // at most one selection, and with none selected neither the field nor the list changes.
    if (jRadioButtonOrbital.isSelected()) {
      currentVORFlightSegment = "orbital";
      activeFlightSegmentsOfType("orbital");
    }
    else if (jRadioButtonRadial.isSelected()) {
      currentVORFlightSegment = "radial";
      activeFlightSegmentsOfType("radial");
    }
    else if (jRadioButtonFix.isSelected()) {
      // Records 'fix' while loading flights of type 'fixed'.
      currentVORFlightSegment = "fix";
      activeFlightSegmentsOfType("fixed");
    }
    else if (jRadioButtonRNAV.isSelected()) {
      currentVORFlightSegment = "rnav";
      activeFlightSegmentsOfType("rnav");
    }
  }

  /**
   * Sets the unit radios from the trace and may write units back into it. Bearing-error traces get
   * 'deg' with both radios disabled. Other traces get enabled radios and units of either dB or
   * Relative.
   */
  public void adjustGUIStateForNewlySelectedVORTrace(PreTraceVOR t) {
    // Determines what GUI items should be disabled or enabled when a new trace is selected or a trace is changed.
    System.out.println("Output Type: " + t.getOutputType());
    // An exact, case-sensitive match on the 'Brg Error' caption from jCboVOROutput.
    if (t.getOutputType().equals("Brg Error")) {
      t.setSSUnits("deg");
      jVORTraceSSUnitsDB.setEnabled(false);
      jVORTraceSSUnitsRelative.setEnabled(false);
    }
    else {
      jVORTraceSSUnitsDB.setEnabled(true);
      jVORTraceSSUnitsRelative.setEnabled(true);
      // dB and Relative are kept as they are. Any other unit, such as 'deg' left from an earlier
      // bearing-error output, becomes dB. For example, switching a trace from Brg Error to Total
      // SS selects the dB radio and stores dB.
      if (t.getSSUnits().equals("dB")) {
        jVORTraceSSUnitsDB.setSelected(true);
      }
      else if (t.getSSUnits().equals("Relative")) {
        jVORTraceSSUnitsRelative.setSelected(true);
      }
      else {
        jVORTraceSSUnitsDB.setSelected(true);
        t.setSSUnits("dB"); // assign default
      }

    }
  }

  //------------------------------------------------------------------------------------------------
  // These methods are called from within the SELVINIAView class.
  //------------------------------------------------------------------------------------------------

  // Initializes the GUI trace components
  //--------------------------------------------------------------------------------------------------  
  void initializeTraceListEditor() {
    // Each list gets its TraceListModel over navModel before the matching parent resync call. The
    // localizer/glideslope list also gets a renderer over the same model.
    jListTraceList.setModel(new TraceListModel(parent.navModel, jListTraceList));
    jListTraceList.setCellRenderer(new SELVINIAListCellRenderer(parent.navModel));
    // Setup the MVC controller for the jListTraceList.
    ((JListTraceList) jListTraceList).setNotifyBeforeSelectionChange(parent.TraceMVCControllers);
    // Each JListTraceList receives the parent's controller list for its tab through
    // setNotifyBeforeSelectionChange: TraceMVCControllers here, VORTraceMVCControllers for the VOR
    // list.
    parent.syncTraceListEditorWithNavModelForLocalizerOrGlideslope();
    jListTraceListVOR.setModel(new TraceListModel(parent.navModel, jListTraceListVOR));
    // Setup the MVC controller for the jListTraceListVOR.
    ((JListTraceList) jListTraceListVOR).setNotifyBeforeSelectionChange(parent.VORTraceMVCControllers);
    parent.syncTraceListEditorWithNavModelForVOR();
    // Resets the VOR radios to orbital, old model and dB. setSelected does not fire action
    // listeners, so no flight list is loaded and no model warning appears here.
    jRadioButtonOrbital.setSelected(true);
    jRdoVORTraceModelTypeOldModel.setSelected(true);
    jVORTraceSSUnitsDB.setSelected(true);
    // The DME list gets a model and a resync only: no renderer and no before-selection hook.
    jListTraceListDME.setModel(new TraceListModel(parent.navModel, jListTraceListDME));
    parent.syncTraceListEditorWithNavModelForDME();

    // Ends with trace editing disabled, since no trace is selected yet.
    parent.setTraceListJComponentsEnabledStatusTo(false);
  }

  /**
   * Returns the course width for the STEAMiE messages. With a selection, it is the selected row's
   * width, or 0.0 if that row is another trace type. With no selection, it is the first
   * localizer/glideslope trace's width, or 0.0 if there is none. For example, traces [VOR, LOC
   * 5.0] with no selection return 5.0.
   */
  Double getSelectedCrsCourseWidth() {
    int selected = this.jListTraceList.getSelectedIndex();
    if(selected != -1) {
      // The list index is used directly as the model index, so the list must mirror the model's
      // order.
      PreTrace trace = parent.navModel.getTraces().get(selected);
      if(trace instanceof PreTraceLocalizerOrGlideslope)
        return ((PreTraceLocalizerOrGlideslope) trace).getCrsCourseWidth();
      else
        return 0.0;
    }
    else {
      for(int i = 0; i < parent.navModel.getTraces().size(); i++) {
        PreTrace trace = parent.navModel.getTraces().get(i);
        if(trace instanceof PreTraceLocalizerOrGlideslope)
          return ((PreTraceLocalizerOrGlideslope) trace).getCrsCourseWidth();
      }
    }
    // Reached only when nothing is selected and no trace is a PreTraceLocalizerOrGlideslope,
    // including when the trace list is empty.
    return 0.0;
  }

  /**
   * Returns the tabbed pane, whose tab indices are 0 localizer/glideslope, 1 VOR and 2 DME.
   */
  JTabbedPane getTabbedPanTraces() {
    return jTabbedPanTraces;
  }

  JRadioButton getjRdoVORTraceModelTypeNewModel() {
    return jRdoVORTraceModelTypeNewModel;
  }

  /**
   * Returns the raw field as JComboBox<Object> through an unchecked conversion.
   */
  JComboBox<Object> getjCboTraceOutputParam() {
    return jCboTraceOutputParam;
  }

  JList getjListTraceList() {
    return jListTraceList;
  }

  JList getjListTraceListVOR() {
    return jListTraceListVOR;
  }

  JList getjListTraceListDME() {
    return jListTraceListDME;
  }

  // Sets up the array of controllers for the trace parameters.
  // These controllers are activated whenever the mouse is clicked in the "jListTraceList" list box thus changing the active trace.
  public void createLocalizerAndGlideslopeTraceParametersControllers() {
    // Each widget goes through the same four steps. Build its controller over navModel and
    // jListTraceList, and add the widget to parent.traceGUIJComponents. Then register the
    // controller as the widget's ActionListener and add it to parent.TraceMVCControllers. A second
    // call adds a second controller to each widget.
    CTRL c = null;
    // Three groups handed to CLTraceUseCLRCRS. Clearance: clearance course width, modulation
    // balance, SBO phase and capture angle. Course: course width, modulation balance and SBO
    // phase. Both: CLR/CRS separation.
    ArrayList<CTRL> traceClearanceWidgets = new ArrayList<>(), traceCourseWidgets = new ArrayList<>(), traceBothWidgets = new ArrayList<>();

    c = new CLCorrection(jComboBoxCorrection, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jComboBoxCorrection);
    jComboBoxCorrection.addActionListener(c);
    parent.TraceMVCControllers.add(c);

    // The output-parameter controller also receives the switch field, switch filter and CLR/CRS
    // combos, besides its own box.
    c = new CLTraceOutputParameter(jCboTraceOutputParam, parent.navModel, jListTraceList, jCboTraceSwitchField, jCboTraceSwitchFilter, jCboTraceUseCLRCRS);
    parent.traceGUIJComponents.add(jCboTraceOutputParam);
    jCboTraceOutputParam.addActionListener(c);
    parent.TraceMVCControllers.add(c);

    c = new CLTraceSwitchFiltering(jCboTraceSwitchFilter, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jCboTraceSwitchFilter);
    jCboTraceSwitchFilter.addActionListener(c);
    parent.TraceMVCControllers.add(c);

    c = new CLTraceSwitchField(jCboTraceSwitchField, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jCboTraceSwitchField);
    jCboTraceSwitchField.addActionListener(c);
    parent.TraceMVCControllers.add(c);

    // This is the only ActionListener on jtxtTraceCourseWidth, which makes it index 0 for the
    // direct call in jbutTraceCalcCourseWidthActionPerformed.
    c = new CLTraceCourseWidthCO(jtxtTraceCourseWidth, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jtxtTraceCourseWidth);
    jtxtTraceCourseWidth.addActionListener(c);
    parent.TraceMVCControllers.add(c);
    traceCourseWidgets.add(c);

    c = new CLTraceCrsModBalance(jtxtTraceCrsModBalance, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jtxtTraceCrsModBalance);
    jtxtTraceCrsModBalance.addActionListener(c);
    parent.TraceMVCControllers.add(c);
    traceCourseWidgets.add(c);

    c = new CLTraceCrsSBOPhase(jtxtTraceCrsSBOPhase, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jtxtTraceCrsSBOPhase);
    jtxtTraceCrsSBOPhase.addActionListener(c);
    parent.TraceMVCControllers.add(c);
    traceCourseWidgets.add(c);

    c = new CLTraceCourseWidthCL(jtxtTraceClsCourseWidth, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jtxtTraceClsCourseWidth);
    jtxtTraceClsCourseWidth.addActionListener(c);
    parent.TraceMVCControllers.add(c);
    traceClearanceWidgets.add(c);

    c = new CLTraceModBalanceCL(jtxtTraceClsModBalance, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jtxtTraceClsModBalance);
    jtxtTraceClsModBalance.addActionListener(c);
    parent.TraceMVCControllers.add(c);
    traceClearanceWidgets.add(c);

    c = new CLTraceSBOPhaseCL(jtxtTraceClsSBOPhase, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jtxtTraceClsSBOPhase);
    jtxtTraceClsSBOPhase.addActionListener(c);
    parent.TraceMVCControllers.add(c);
    traceClearanceWidgets.add(c);

    c = new CLTraceCLRCRSSep(jtxtTraceCLRCRSSep, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jtxtTraceCLRCRSSep);
    jtxtTraceCLRCRSSep.addActionListener(c);
    parent.TraceMVCControllers.add(c);
    traceBothWidgets.add(c);

    // Capture angle goes into the clearance group, not the both group.
    c = new CLTraceCapAngle(jtxtTraceCaptureAngle, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jtxtTraceCaptureAngle);
    jtxtTraceCaptureAngle.addActionListener(c);
    parent.TraceMVCControllers.add(c);
    traceClearanceWidgets.add(c);

    // Created after the other field controllers because it needs the three groups filled above.
    c = new CLTraceUseCLRCRS(jCboTraceUseCLRCRS, parent.navModel, jListTraceList, traceClearanceWidgets, traceCourseWidgets, traceBothWidgets);
    parent.traceGUIJComponents.add(jCboTraceUseCLRCRS);
    jCboTraceUseCLRCRS.addActionListener(c);
    parent.TraceMVCControllers.add(c);

    c = new CLTraceTraceName(jtxtTraceTraceName, parent.navModel, jListTraceList);
    parent.traceGUIJComponents.add(jtxtTraceTraceName);
    jtxtTraceTraceName.addActionListener(c);
    parent.TraceMVCControllers.add(c);

    // the analysis options show the view's settings (a loaded model brings its own)
    jCheckBoxFixedPrecisionILS.setSelected(parent.fixedPrecisionILS);
    // A setSelected that changes a box's state fires its item listener, which writes the same
    // value back into the parent field. Any defaultReference0 other than ENTIRE or NONE selects
    // the FAA radio.
    jChkboxMaintainAxes.setSelected(parent.useAxesPersistance);
    (parent.defaultReference0 == ZoneRangeCalculator.TolerenceBias.ENTIRE ? jRadioButtonAnalysisICAO
        : parent.defaultReference0 == ZoneRangeCalculator.TolerenceBias.NONE ? jRadioButtonAnalysisZero : jRadioButtonAnalysisFAA).setSelected(true);
    // Brings the localizer/glideslope tab to the front, then resyncs its list and sets the remove
    // buttons from the row count.
    jTabbedPanTraces.setSelectedComponent(jPanTracesLocOrGs);
    parent.syncTraceListEditorWithNavModelForLocalizerOrGlideslope();
    enableTraceListRemoveButtons();
  }

  /**
   * Wires the VOR widgets in the same four steps, into parent.VORtraceGUIJComponents and
   * parent.VORTraceMVCControllers. Each unit radio and each model radio gets its own controller.
   */
  public void createVORTraceParametersControllers() {
    CTRL c = null;

    c = new CLVORTraceOutput(jCboVOROutput, parent.navModel, jListTraceListVOR);
    parent.VORtraceGUIJComponents.add(jCboVOROutput);
    jCboVOROutput.addActionListener(c);
    parent.VORTraceMVCControllers.add(c);

    c = new CLVORTraceSSUnitsDB(jVORTraceSSUnitsDB, parent.navModel, jListTraceListVOR);
    parent.VORtraceGUIJComponents.add(jVORTraceSSUnitsDB);
    jVORTraceSSUnitsDB.addActionListener(c);
    parent.VORTraceMVCControllers.add(c);

    c = new CLVORTraceSSUnitsRelative(jVORTraceSSUnitsRelative, parent.navModel, jListTraceListVOR);
    parent.VORtraceGUIJComponents.add(jVORTraceSSUnitsRelative);
    jVORTraceSSUnitsRelative.addActionListener(c);
    parent.VORTraceMVCControllers.add(c);

    c = new CLVORTraceOldModel(jRdoVORTraceModelTypeOldModel, parent.navModel, jListTraceListVOR);
    parent.VORtraceGUIJComponents.add(jRdoVORTraceModelTypeOldModel);
    jRdoVORTraceModelTypeOldModel.addActionListener(c);
    parent.VORTraceMVCControllers.add(c);

    c = new CLVORTraceNewModel(jRdoVORTraceModelTypeNewModel, parent.navModel, jListTraceListVOR);
    parent.VORtraceGUIJComponents.add(jRdoVORTraceModelTypeNewModel);
    // jRdoVORTraceModelTypeNewModel now has two action listeners: the warning handler added at
    // construction and this controller.
    jRdoVORTraceModelTypeNewModel.addActionListener(c);
    parent.VORTraceMVCControllers.add(c);

    c = new CLVORTraceName(jTextFieldVORTraceName, parent.navModel, jListTraceListVOR);
    parent.VORtraceGUIJComponents.add(jTextFieldVORTraceName);
    jTextFieldVORTraceName.addActionListener(c);
    parent.VORTraceMVCControllers.add(c);

  }

  /**
   * Wires the two DME combos into parent.DMEtraceGUIJComponents and parent.DMETraceMVCControllers.
   * Each combo already has a handler from initComponents, so each ends up with two action
   * listeners.
   */
  public void createDMETraceParametersControllers() {
    CTRL c = null;
    c = new CLDMETraceLinkType(jComboBoxDMELinkType, parent.navModel, jListTraceListDME);
    parent.DMEtraceGUIJComponents.add(jComboBoxDMELinkType);
    jComboBoxDMELinkType.addActionListener(c);
    parent.DMETraceMVCControllers.add(c);

    c = new CLDMETracePlotType(jComboBoxDMEPlotType, parent.navModel, jListTraceListDME);
    parent.DMEtraceGUIJComponents.add(jComboBoxDMEPlotType);
    jComboBoxDMEPlotType.addActionListener(c);
    parent.DMETraceMVCControllers.add(c);
  }

  /**
   * Returns the flight-segment list, which is an FPCheckboxList behind the JList type.
   */
  JList getjListFlightSegmentsVOR() {
    return jListFlightSegmentsVOR;
  }
}
