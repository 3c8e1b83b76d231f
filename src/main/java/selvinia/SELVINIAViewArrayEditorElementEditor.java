/*
 * Builds a Swing panel for editing an azimuthal element pattern. The panel has a list of
 * azimuth/amplitude entries, toolbars to open, save, add, remove, clear and sort them, a row of
 * entry fields, and a drawing panel with a normalized/dB toggle. The entries live in
 * parent.AEPEntries on the owning SELVINIAView, as does the shared file chooser. Each handler
 * changes that list and then calls the parent's sync methods, passing this panel's JList, so the
 * display catches up. Open and save go through AEPLocOrGS with a chooser filtered by
 * FileFilterLELorGEL. The parent must be set, through the one-argument constructor or the public
 * field, before any toolbar button is pressed.
 */
package selvinia;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AEPEntry;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEPListModel;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEPLocOrGS;
import selvinia.DataStructures.FacilityInfo.AntennaArray.PanelElementPatternDrawing;
import selvinia.DataStructures.FacilityInfo.AntennaArray.PanelElementPatternDrawingDrawFrame;
import selvinia.GUI.FileFilterLELorGEL;

/**
 * Extends JPanel so it can sit inside the parent view. All child components are created,
 * configured and laid out in initComponents, which also wires each listener to a private handler
 * further down.
 */
public class SELVINIAViewArrayEditorElementEditor extends javax.swing.JPanel
{
    /**
     * Owning view that supplies the entry list, the file chooser and the sync helpers. Only the
     * one-argument constructor sets it, and every toolbar handler dereferences it, so leaving it
     * null makes those handlers throw NullPointerException. The radio-button handlers touch only
     * the drawing panel and work without it.
     */
    public SELVINIAView parent;
    
    /**
     * Creates new form SELVINIAViewArrayEditorElementEditor
     */
    public SELVINIAViewArrayEditorElementEditor()
    {
        // Builds the components only. parent stays null, so a caller using this constructor must
        // assign the public parent field before the toolbar buttons are used.
        initComponents();
    }
    /**
     * Creates new form SELVINIAViewArrayEditorElementEditor and sets its parent
     */
    public SELVINIAViewArrayEditorElementEditor(SELVINIAView parent)
    {
        // Components are built before parent is assigned. Anything that runs during initComponents
        // therefore still sees parent as null, including the drawing panel, which receives this
        // editor as a constructor argument.
        initComponents();
        this.parent = parent;
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is constructed first and configured afterwards, so the listener wiring
        // and layout groups below can refer to any of them regardless of the order they are set up
        // in.
        jButtonGroupElementPatternEditorUnit = new javax.swing.ButtonGroup();
        jToolBar20 = new javax.swing.JToolBar();
        jButOpenAzimuthalElementPattern = new javax.swing.JButton();
        jButSaveAzimuthalElementPattern = new javax.swing.JButton();
        jlblCurrentElementPattern = new javax.swing.JLabel();
        jScrollPane11 = new javax.swing.JScrollPane();
        jLstAEPEntries = new javax.swing.JList<>();
        jToolBar21 = new javax.swing.JToolBar();
        jButAddAEPEntry = new javax.swing.JButton();
        jButRemoveAEPEntry = new javax.swing.JButton();
        jButRemoveAllAEPEntries = new javax.swing.JButton();
        jButSortAllAEPEntries = new javax.swing.JButton();
        jPanel20 = new javax.swing.JPanel();
        jTxtAEPAzimuthDeg = new javax.swing.JTextField();
        jLabel132 = new javax.swing.JLabel();
        jTxtAEPAmpNorm = new javax.swing.JTextField();
        jLabel133 = new javax.swing.JLabel();
        jTxtAEPAmpDb = new javax.swing.JTextField();
        jLabel134 = new javax.swing.JLabel();
        jLabel135 = new javax.swing.JLabel();
        jLabel136 = new javax.swing.JLabel();
        jLabel137 = new javax.swing.JLabel();
        // Built as PanelElementPatternDrawing rather than a plain JPanel and handed this editor.
        // Both radio-button handlers cast the field back to that type to change its render mode,
        // so building another panel class here would make those casts throw ClassCastException.
        jPanelAzimuthalElementPatternDrawing = new PanelElementPatternDrawing(this);
        jToolBar22 = new javax.swing.JToolBar();
        jButDrawDrawElementPattern = new javax.swing.JButton();
        jButtonDrawElementPatternSetAxis = new javax.swing.JButton();
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm = new javax.swing.JRadioButton();
        // Selected before any button group exists. The Norm button is added to the group first, so
        // its selected state becomes the group's selection, and the DB button starts unselected.
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm.setSelected(true);
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB = new javax.swing.JRadioButton();
        jLabel226 = new javax.swing.JLabel();

        setName("Form"); // NOI18N

        jToolBar20.setFloatable(false);
        jToolBar20.setRollover(true);
        jToolBar20.setName("jToolBar20"); // NOI18N

        // Icons, tooltips, label texts, a font and a colour are looked up in the Swing Application
        // Framework resource map for this class. The keys are literal strings built from a
        // component name plus a property, such as name.icon or name.text. Renaming a key here
        // without renaming it in the resources leaves that property unset.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(SELVINIAViewArrayEditorElementEditor.class);
        jButOpenAzimuthalElementPattern.setIcon(resourceMap.getIcon("jButOpenAzimuthalElementPattern.icon")); // NOI18N
        jButOpenAzimuthalElementPattern.setToolTipText(resourceMap.getString("jButOpenAzimuthalElementPattern.toolTipText")); // NOI18N
        // Toolbar buttons are non-focusable, so clicking one does not pull keyboard focus away
        // from the list or text fields. The same settings repeat for every toolbar button below.
        jButOpenAzimuthalElementPattern.setFocusable(false);
        jButOpenAzimuthalElementPattern.setHorizontalTextPosition(SwingConstants.CENTER);
        jButOpenAzimuthalElementPattern.setName("jButOpenAzimuthalElementPattern"); // NOI18N
        jButOpenAzimuthalElementPattern.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each anonymous listener only forwards the event to a private handler method, so changes
        // to a button's behaviour belong in that handler.
        jButOpenAzimuthalElementPattern.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButOpenAzimuthalElementPatternActionPerformed(evt);
            }
        });
        jToolBar20.add(jButOpenAzimuthalElementPattern);

        jButSaveAzimuthalElementPattern.setIcon(resourceMap.getIcon("jButSaveAzimuthalElementPattern.icon")); // NOI18N
        jButSaveAzimuthalElementPattern.setToolTipText(resourceMap.getString("jButSaveAzimuthalElementPattern.toolTipText")); // NOI18N
        jButSaveAzimuthalElementPattern.setFocusable(false);
        jButSaveAzimuthalElementPattern.setHorizontalTextPosition(SwingConstants.CENTER);
        jButSaveAzimuthalElementPattern.setName("jButSaveAzimuthalElementPattern"); // NOI18N
        jButSaveAzimuthalElementPattern.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButSaveAzimuthalElementPattern.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButSaveAzimuthalElementPatternActionPerformed(evt);
            }
        });
        jToolBar20.add(jButSaveAzimuthalElementPattern);

        jlblCurrentElementPattern.setText(resourceMap.getString("jlblCurrentElementPattern.text")); // NOI18N
        jlblCurrentElementPattern.setName("jlblCurrentElementPattern"); // NOI18N

        jScrollPane11.setName("jScrollPane11"); // NOI18N

        jLstAEPEntries.setFont(resourceMap.getFont("jLstAEPEntries.font")); // NOI18N
        jLstAEPEntries.setModel(new AbstractListModel()
        {
            // The initial model holds one fixed text row. The add handler casts the list's model
            // to AEPListModel, so that cast succeeds only after an AEPListModel has replaced this
            // model on the list; otherwise it throws ClassCastException.
            String[] strings = { "-180.0000    -180.0000   -180.0000" };
            
            public int getSize()
            {
                return strings.length;
            }
            
            public Object getElementAt(int i)
            {
                return strings[i];
            }
        });
        jLstAEPEntries.setName("jLstAEPEntries"); // NOI18N
        jScrollPane11.setViewportView(jLstAEPEntries);

        jToolBar21.setFloatable(false);
        jToolBar21.setRollover(true);
        jToolBar21.setName("jToolBar21"); // NOI18N

        jButAddAEPEntry.setIcon(resourceMap.getIcon("jButAddAEPEntry.icon")); // NOI18N
        jButAddAEPEntry.setToolTipText(resourceMap.getString("jButAddAEPEntry.toolTipText")); // NOI18N
        jButAddAEPEntry.setFocusable(false);
        jButAddAEPEntry.setHorizontalTextPosition(SwingConstants.CENTER);
        jButAddAEPEntry.setName("jButAddAEPEntry"); // NOI18N
        jButAddAEPEntry.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButAddAEPEntry.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButAddAEPEntryActionPerformed(evt);
            }
        });
        jToolBar21.add(jButAddAEPEntry);

        jButRemoveAEPEntry.setIcon(resourceMap.getIcon("jButRemoveAEPEntry.icon")); // NOI18N
        jButRemoveAEPEntry.setToolTipText(resourceMap.getString("jButRemoveAEPEntry.toolTipText")); // NOI18N
        jButRemoveAEPEntry.setFocusable(false);
        jButRemoveAEPEntry.setHorizontalTextPosition(SwingConstants.CENTER);
        jButRemoveAEPEntry.setName("jButRemoveAEPEntry"); // NOI18N
        jButRemoveAEPEntry.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButRemoveAEPEntry.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButRemoveAEPEntryActionPerformed(evt);
            }
        });
        jToolBar21.add(jButRemoveAEPEntry);

        jButRemoveAllAEPEntries.setIcon(resourceMap.getIcon("jButRemoveAllAEPEntries.icon")); // NOI18N
        jButRemoveAllAEPEntries.setToolTipText(resourceMap.getString("jButRemoveAllAEPEntries.toolTipText")); // NOI18N
        jButRemoveAllAEPEntries.setFocusable(false);
        jButRemoveAllAEPEntries.setHorizontalTextPosition(SwingConstants.CENTER);
        jButRemoveAllAEPEntries.setName("jButRemoveAllAEPEntries"); // NOI18N
        jButRemoveAllAEPEntries.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButRemoveAllAEPEntries.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButRemoveAllAEPEntriesActionPerformed(evt);
            }
        });
        jToolBar21.add(jButRemoveAllAEPEntries);

        jButSortAllAEPEntries.setIcon(resourceMap.getIcon("jButSortAllAEPEntries.icon")); // NOI18N
        jButSortAllAEPEntries.setToolTipText(resourceMap.getString("jButSortAllAEPEntries.toolTipText")); // NOI18N
        jButSortAllAEPEntries.setFocusable(false);
        jButSortAllAEPEntries.setHorizontalTextPosition(SwingConstants.CENTER);
        jButSortAllAEPEntries.setName("jButSortAllAEPEntries"); // NOI18N
        jButSortAllAEPEntries.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButSortAllAEPEntries.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButSortAllAEPEntriesActionPerformed(evt);
            }
        });
        jToolBar21.add(jButSortAllAEPEntries);

        jPanel20.setName("jPanel20"); // NOI18N

        jTxtAEPAzimuthDeg.setText(resourceMap.getString("jTxtAEPAzimuthDeg.text")); // NOI18N
        jTxtAEPAzimuthDeg.setName("jTxtAEPAzimuthDeg"); // NOI18N

        jLabel132.setText(resourceMap.getString("jLabel132.text")); // NOI18N
        jLabel132.setName("jLabel132"); // NOI18N

        jTxtAEPAmpNorm.setText(resourceMap.getString("jTxtAEPAmpNorm.text")); // NOI18N
        jTxtAEPAmpNorm.setName("jTxtAEPAmpNorm"); // NOI18N

        jLabel133.setText(resourceMap.getString("jLabel133.text")); // NOI18N
        jLabel133.setName("jLabel133"); // NOI18N

        jTxtAEPAmpDb.setText(resourceMap.getString("jTxtAEPAmpDb.text")); // NOI18N
        jTxtAEPAmpDb.setName("jTxtAEPAmpDb"); // NOI18N

        jLabel134.setText(resourceMap.getString("jLabel134.text")); // NOI18N
        jLabel134.setName("jLabel134"); // NOI18N

        GroupLayout jPanel20Layout = new GroupLayout(jPanel20);
        jPanel20.setLayout(jPanel20Layout);
        // Horizontally, the azimuth label and field form the first column. A second column has two
        // labels side by side above the normalized and dB fields. Each text field is fixed at 86
        // pixels wide, with preferred, minimum and maximum all equal, so the fields never stretch.
        jPanel20Layout.setHorizontalGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel20Layout.createSequentialGroup()
                .addGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel132)
                    .addComponent(jTxtAEPAzimuthDeg, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel20Layout.createSequentialGroup()
                        .addComponent(jLabel133)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel134))
                    .addGroup(jPanel20Layout.createSequentialGroup()
                        .addComponent(jTxtAEPAmpNorm, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTxtAEPAmpDb, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        // Vertically, one baseline-aligned row of labels sits above one baseline-aligned row of
        // the three text fields, so label text and field text line up across the columns.
        jPanel20Layout.setVerticalGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel20Layout.createSequentialGroup()
                .addGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel132)
                    .addComponent(jLabel133)
                    .addComponent(jLabel134))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTxtAEPAzimuthDeg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTxtAEPAmpNorm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTxtAEPAmpDb, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // These three raised, opaque labels form a header row over the entry list. The main layout
        // gives each 102 pixels with zero gaps between them, 3 × 102 = 306, which matches the
        // 306-pixel width of the scroll pane below.
        jLabel135.setText(resourceMap.getString("jLabel135.text")); // NOI18N
        jLabel135.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jLabel135.setName("jLabel135"); // NOI18N
        // Opaque so the label paints its own background. A JLabel is non-opaque by default and
        // would otherwise show the panel behind it.
        jLabel135.setOpaque(true);

        jLabel136.setText(resourceMap.getString("jLabel136.text")); // NOI18N
        jLabel136.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jLabel136.setName("jLabel136"); // NOI18N
        jLabel136.setOpaque(true);

        jLabel137.setText(resourceMap.getString("jLabel137.text")); // NOI18N
        jLabel137.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jLabel137.setName("jLabel137"); // NOI18N
        jLabel137.setOpaque(true);

        // A one-pixel black line border marks the edges of the drawing area.
        jPanelAzimuthalElementPatternDrawing.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanelAzimuthalElementPatternDrawing.setName("jPanelAzimuthalElementPatternDrawing"); // NOI18N

        GroupLayout jPanelAzimuthalElementPatternDrawingLayout = new GroupLayout(jPanelAzimuthalElementPatternDrawing);
        jPanelAzimuthalElementPatternDrawing.setLayout(jPanelAzimuthalElementPatternDrawingLayout);
        // A zero minimum, preferred sizes of 356 by 355 and Short.MAX_VALUE maximums let the
        // drawing panel start near a square area and grow if the layout gives it more room.
        jPanelAzimuthalElementPatternDrawingLayout.setHorizontalGroup(jPanelAzimuthalElementPatternDrawingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 356, Short.MAX_VALUE)
        );
        jPanelAzimuthalElementPatternDrawingLayout.setVerticalGroup(jPanelAzimuthalElementPatternDrawingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 355, Short.MAX_VALUE)
        );

        jToolBar22.setFloatable(false);
        jToolBar22.setRollover(true);
        jToolBar22.setName("jToolBar22"); // NOI18N

        jButDrawDrawElementPattern.setIcon(resourceMap.getIcon("jButDrawDrawElementPattern.icon")); // NOI18N
        jButDrawDrawElementPattern.setToolTipText(resourceMap.getString("jButDrawDrawElementPattern.toolTipText")); // NOI18N
        jButDrawDrawElementPattern.setFocusable(false);
        jButDrawDrawElementPattern.setHorizontalTextPosition(SwingConstants.CENTER);
        jButDrawDrawElementPattern.setName("jButDrawDrawElementPattern"); // NOI18N
        jButDrawDrawElementPattern.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButDrawDrawElementPattern.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButDrawDrawElementPatternActionPerformed(evt);
            }
        });
        jToolBar22.add(jButDrawDrawElementPattern);

        jButtonDrawElementPatternSetAxis.setFocusable(false);
        jButtonDrawElementPatternSetAxis.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonDrawElementPatternSetAxis.setName("jButtonDrawElementPatternSetAxis"); // NOI18N
        jButtonDrawElementPatternSetAxis.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonDrawElementPatternSetAxis.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonDrawElementPatternSetAxisActionPerformed(evt);
            }
        });
        jToolBar22.add(jButtonDrawElementPatternSetAxis);

        jButtonGroupElementPatternEditorUnit.add(jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm);
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm.setText(resourceMap.getString("jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm.text")); // NOI18N
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm.setFocusable(false);
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm.setHorizontalTextPosition(SwingConstants.RIGHT);
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm.setName("jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm"); // NOI18N
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm.setVerticalTextPosition(SwingConstants.BOTTOM);
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNormActionPerformed(evt);
            }
        });

        // Both radio buttons share one ButtonGroup. Choosing one deselects the other, so exactly
        // one render mode appears selected at any time.
        jButtonGroupElementPatternEditorUnit.add(jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB);
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB.setText(resourceMap.getString("jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB.text")); // NOI18N
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB.setFocusable(false);
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB.setHorizontalTextPosition(SwingConstants.RIGHT);
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB.setName("jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB"); // NOI18N
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB.setVerticalTextPosition(SwingConstants.BOTTOM);
        jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDBActionPerformed(evt);
            }
        });

        jLabel226.setBackground(resourceMap.getColor("jLabel226.background")); // NOI18N
        // The font is set in code, bold at 11 points, rather than taken from the resource map. The
        // background colour still comes from the resource map and shows only because the label is
        // set opaque.
        jLabel226.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel226.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel226.setText(resourceMap.getString("jLabel226.text")); // NOI18N
        jLabel226.setName("jLabel226"); // NOI18N
        jLabel226.setOpaque(true);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, a 7-pixel left margin and an 8-pixel right margin frame everything. The
        // bold heading spans the full width, while everything else is indented a further 20
        // pixels. Under the open/save toolbar and the 442-wide file label sit two columns. The
        // left column holds the entry toolbar, the 306-wide list, the header labels and the entry
        // fields. After a 30-pixel gap, the right column holds the radio buttons, the draw toolbar
        // and the drawing panel. A trailing gap of at least 178 pixels absorbs extra width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel226, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jToolBar20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jlblCurrentElementPattern, GroupLayout.PREFERRED_SIZE, 442, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jToolBar21, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jScrollPane11, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel135, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, 0)
                                        .addComponent(jLabel136, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, 0)
                                        .addComponent(jLabel137, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(18, 18, 18)
                                        .addComponent(jPanel20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB))
                                    .addComponent(jToolBar22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jPanelAzimuthalElementPatternDrawing, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 178, Short.MAX_VALUE)))))
                .addGap(8, 8, 8))
        );
        // Vertically, the file toolbar and label take 25 pixels, then an 11-pixel gap, the
        // heading, a 10-pixel gap, and both 25-pixel toolbars on one row. The list stack (headers,
        // a 290-high list, a flexible gap, the entry fields) runs beside the drawing panel in a
        // parallel group created non-resizable, so that band keeps its preferred height. The radio
        // buttons follow, and spare height goes to a bottom gap of at least 199 pixels.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jToolBar20, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblCurrentElementPattern, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addComponent(jLabel226)
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jToolBar21, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jToolBar22, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel136, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel137)
                                .addComponent(jLabel135)))
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane11, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanelAzimuthalElementPatternDrawing, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB, GroupLayout.Alignment.TRAILING)
                    .addComponent(jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm, GroupLayout.Alignment.TRAILING))
                .addContainerGap(199, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Replaces the parent's entries with the contents of a file the user picks; cancelling the
     * dialog does nothing. fromFile runs before parent.AEPEntries is cleared. A file that cannot
     * be read or parsed therefore throws into the catch while the existing entries and list are
     * still untouched.
     */
    private void jButOpenAzimuthalElementPatternActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButOpenAzimuthalElementPatternActionPerformed
    {//GEN-HEADEREND:event_jButOpenAzimuthalElementPatternActionPerformed
        // The chooser is reached through parent and shared, so this filter is installed again on
        // every call rather than once.
        parent.fileChooser.setFileFilter(new FileFilterLELorGEL());
        int retVal = parent.fileChooser.showOpenDialog(parent.getComponent());
        if (retVal == JFileChooser.APPROVE_OPTION)
        {
            File file = parent.fileChooser.getSelectedFile();
            System.out.println("Opening file '" + file.getPath() + "'...");
            try
            {
                AEPLocOrGS aep = new AEPLocOrGS();
                aep.fromFile(file.getPath());
                System.out.println("Successfully loaded '" + file.getPath() + "'");
                
                // The loop below treats these as parallel lists, where index i of each describes
                // the same pattern point.
                ArrayList<Double> angles = aep.getAngles();
                ArrayList<Double> ampNorm = aep.getAmplitudes();
                
                parent.AEPEntries.clear();
                // The loop runs to the size of the angle list and pairs angles.get(i) with
                // ampNorm.get(i). For example, angles [0.0, 10.0] with amplitudes [1.0, 0.8]
                // become entries (0.0, 1.0) and (10.0, 0.8), appended in that order.
                for (int i=0; i<angles.size(); i++) { AEPEntry e = new AEPEntry(angles.get(i), ampNorm.get(i)); parent.AEPEntries.add(e); }
                // Both sync calls run only after the entry list is rebuilt, so they read the
                // loaded entries. The index argument is -1 here, as it is in the add, remove and
                // clear handlers.
                parent.syncAEPListSelectionFromDataStructToGUI();
                parent.syncAEPEntriesToAEPListEditor(-1, this.jLstAEPEntries);
                
                // Updated only on success, so after a failed load the label still names the last
                // file that loaded.
                jlblCurrentElementPattern.setText("Current Azimuthal Element Pattern is: " + file.getPath());
            }
            catch (Exception e)
            {
                // Any exception from fromFile, the entry loop or the sync calls ends here. The
                // stack trace goes to standard error and the exception text is shown in a dialog
                // over the parent component.
                e.printStackTrace();
                javax.swing.JOptionPane.showMessageDialog(parent.getComponent(), "Failed to load '" + file.getPath() + "'. Invalid file format.\n\n" + e.toString());
            }
            
        }
        
    }//GEN-LAST:event_jButOpenAzimuthalElementPatternActionPerformed

    /**
     * Writes the parent's current entries to a file chosen in a save dialog; cancelling does
     * nothing. Entries are copied in the order they have in parent.AEPEntries, so pressing sort
     * first is the only way to get them written in sorted order.
     */
    private void jButSaveAzimuthalElementPatternActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButSaveAzimuthalElementPatternActionPerformed
    {//GEN-HEADEREND:event_jButSaveAzimuthalElementPatternActionPerformed
        parent.fileChooser.setFileFilter(new FileFilterLELorGEL());
        int retVal = parent.fileChooser.showSaveDialog(parent.getComponent());
        if (retVal == JFileChooser.APPROVE_OPTION)
        {
            File file = parent.fileChooser.getSelectedFile();
            String filePath = file.getPath();
            // The extension check is case-insensitive. 'pattern.GEL' is kept as is, 'pattern'
            // becomes 'pattern.lel', and 'pattern.txt' becomes 'pattern.txt.lel'. Only the path
            // string changes; file keeps the chooser's original selection and is not used after
            // this point.
            if ( (!filePath.toLowerCase().endsWith(".lel")) && (!filePath.toLowerCase().endsWith(".gel")) )
            {
                filePath += (".lel");
            }
            System.out.println("Saving to file '" + filePath + "'...");
            try
            {

                // A new AEPLocOrGS is filled from the entries rather than reusing any loaded
                // object. The chosen path is given to it through setFilename and passed again to
                // toFile.
                AEPLocOrGS aep = new AEPLocOrGS();
                aep.setFilename(filePath);
                ArrayList<Double> angles = aep.getAngles();
                ArrayList<Double> ampNorm = aep.getAmplitudes();
                // Each entry appends its azimuth in degrees to one list and its normalized
                // amplitude to the other in the same iteration, so the two lists grow together.
                for (int i=0; i<parent.AEPEntries.size(); i++)
                {
                    angles.add(parent.AEPEntries.get(i).getAzimuthDeg());
                    ampNorm.add(parent.AEPEntries.get(i).getAmplitudeNorm());
                }
                aep.toFile(filePath);
                System.out.println("Successfully saved '" + filePath + "'");
            }
            catch (Exception e)
            {
                // A failure shows the exception text in a dialog. Unlike the open handler, no
                // stack trace is printed.
                javax.swing.JOptionPane.showMessageDialog(parent.getComponent(), "Failed to save '" + filePath + "'.\n\n" + e.toString());
            }

        }

    }//GEN-LAST:event_jButSaveAzimuthalElementPatternActionPerformed

    /**
     * Appends a default-constructed entry, rebuilds the list model, syncs, and selects the new
     * last row. With 4 entries before the click there are 5 after, and setSelectedIndex(4) selects
     * the one just added.
     */
    private void jButAddAEPEntryActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButAddAEPEntryActionPerformed
    {//GEN-HEADEREND:event_jButAddAEPEntryActionPerformed
        AEPEntry e = new AEPEntry();
        parent.AEPEntries.add(e);
        //Rebuild the JList model after an entry was added
        ((AEPListModel)jLstAEPEntries.getModel()).clear();
        // The model is emptied and refilled in list order, so row i of the JList shows
        // parent.AEPEntries.get(i). The cast requires the list's model to be an AEPListModel.
        for (int i=0; i<parent.AEPEntries.size(); i++)
        {
            ((AEPListModel)jLstAEPEntries.getModel()).addElement(parent.AEPEntries.get(i));
        }

        // These run after the model is rebuilt, in the same order as in the open handler:
        // selection sync first, then the list-editor sync with -1.
        parent.syncAEPListSelectionFromDataStructToGUI();
        parent.syncAEPEntriesToAEPListEditor(-1, jLstAEPEntries);
        //Select the last index (the element that was just added) in the element pattern list
        jLstAEPEntries.setSelectedIndex(parent.AEPEntries.size()-1);
        // JList.setSelectedIndex does nothing for an index that is not below the model size. The
        // check therefore makes sure the list actually reports a selection before the editor
        // components are enabled.
        if (jLstAEPEntries.getSelectedIndex() != -1)
        {
            parent.setAEPListJComponentsEnabledStatusTo(true);
        }

    }//GEN-LAST:event_jButAddAEPEntryActionPerformed

    /**
     * Removes every selected entry, syncs the list, and disables the editor components when
     * nothing is selected afterwards.
     */
    private void jButRemoveAEPEntryActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButRemoveAEPEntryActionPerformed
    {//GEN-HEADEREND:event_jButRemoveAEPEntryActionPerformed
        // getSelectedIndices returns indices in increasing order, and the loop walks them from
        // last to first so each removal leaves the smaller indices still valid. With rows {1, 3}
        // selected, index 3 goes first, then 1. Removing 1 first would shift the old row 3 to
        // position 2, and the second removal would hit a different entry. With no selection the
        // array is empty and nothing is removed.
        int[] selRows = jLstAEPEntries.getSelectedIndices();
        for (int i=0; i<selRows.length; i++)
        {
            // The argument is an int, so the entry is removed by position, not by value.
            parent.AEPEntries.remove(selRows[selRows.length-1-i]);
        }
        // The selection check that follows reads the JList as this sync call leaves it.
        parent.syncAEPEntriesToAEPListEditor(-1, jLstAEPEntries);
        //Disable the AEP list editor's JComponents if no index is selected in the JList
        if (jLstAEPEntries.getSelectedIndex() == -1)
        {
            parent.setAEPListJComponentsEnabledStatusTo(false);
        }

    }//GEN-LAST:event_jButRemoveAEPEntryActionPerformed

    private void jButRemoveAllAEPEntriesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButRemoveAllAEPEntriesActionPerformed
    {//GEN-HEADEREND:event_jButRemoveAllAEPEntriesActionPerformed
        //Clear ArrayList<AEPEntry> object, delegate to GUI JList objects
        parent.AEPEntries.clear();
        // The JList is not cleared directly; it shows the empty list only through this sync call,
        // which must therefore run before the selection check.
        parent.syncAEPEntriesToAEPListEditor(-1, jLstAEPEntries);
        //Disable the AEP list editor's JComponents if no index is selected in the JList
        if (jLstAEPEntries.getSelectedIndex() == -1)
        {
            parent.setAEPListJComponentsEnabledStatusTo(false);
        }

    }//GEN-LAST:event_jButRemoveAllAEPEntriesActionPerformed

    /**
     * Passes the lowest selected row, or -1 when nothing is selected, to the three-argument sync
     * along with true. Because getSelectedIndices is in increasing order, rows {2, 5} selected
     * give idx 2.
     */
    private void jButSortAllAEPEntriesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButSortAllAEPEntriesActionPerformed
    {//GEN-HEADEREND:event_jButSortAllAEPEntriesActionPerformed
        int[] selRows = jLstAEPEntries.getSelectedIndices();
        int idx = -1;
        if (selRows.length > 0)
        {
            idx = selRows[0];
        }
        parent.syncAEPEntriesToAEPListEditor(idx, jLstAEPEntries, true);

    }//GEN-LAST:event_jButSortAllAEPEntriesActionPerformed

    /**
     * Builds a new frame from parent on every click. Frames are not reused, so repeated clicks
     * open several windows. pack sizes the frame to its contents' preferred sizes before it is
     * shown.
     */
    private void jButDrawDrawElementPatternActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButDrawDrawElementPatternActionPerformed
    {//GEN-HEADEREND:event_jButDrawDrawElementPatternActionPerformed
        PanelElementPatternDrawingDrawFrame frame = new PanelElementPatternDrawingDrawFrame(parent);
        frame.pack();
        frame.setVisible(true);
    }//GEN-LAST:event_jButDrawDrawElementPatternActionPerformed

    private void jButtonDrawElementPatternSetAxisActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDrawElementPatternSetAxisActionPerformed
    {//GEN-HEADEREND:event_jButtonDrawElementPatternSetAxisActionPerformed

    }//GEN-LAST:event_jButtonDrawElementPatternSetAxisActionPerformed

    /**
     * Switches the embedded drawing panel to normalized rendering and repaints it straight away.
     * The cast holds because initComponents created the panel as PanelElementPatternDrawing.
     */
    private void jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNormActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNormActionPerformed
    {//GEN-HEADEREND:event_jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNormActionPerformed
        ((PanelElementPatternDrawing)this.jPanelAzimuthalElementPatternDrawing).setRenderMode(PanelElementPatternDrawing.RenderMode.NORMALIZED);
        this.jPanelAzimuthalElementPatternDrawing.repaint();
    }//GEN-LAST:event_jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNormActionPerformed

    /**
     * Same as the normalized handler but selects dB rendering. By the time this action fires, the
     * button group has already deselected the normalized button.
     */
    private void jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDBActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDBActionPerformed
    {//GEN-HEADEREND:event_jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDBActionPerformed
        ((PanelElementPatternDrawing)this.jPanelAzimuthalElementPatternDrawing).setRenderMode(PanelElementPatternDrawing.RenderMode.DB);
        this.jPanelAzimuthalElementPatternDrawing.repaint();
    }//GEN-LAST:event_jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDBActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButAddAEPEntry;
    private JButton jButDrawDrawElementPattern;
    private JButton jButOpenAzimuthalElementPattern;
    private JButton jButRemoveAEPEntry;
    private JButton jButRemoveAllAEPEntries;
    private JButton jButSaveAzimuthalElementPattern;
    private JButton jButSortAllAEPEntries;
    private JButton jButtonDrawElementPatternSetAxis;
    /**
     * Holds the two render-mode radio buttons so that selecting one deselects the other.
     */
    private ButtonGroup jButtonGroupElementPatternEditorUnit;
    private JLabel jLabel132;
    private JLabel jLabel133;
    private JLabel jLabel134;
    private JLabel jLabel135;
    private JLabel jLabel136;
    private JLabel jLabel137;
    private JLabel jLabel226;
    /**
     * Public so code outside this panel can reach the list. The handlers pass it to the parent's
     * sync methods, which update it from parent.AEPEntries.
     */
    public JList jLstAEPEntries;
    private JPanel jPanel20;
    /**
     * Declared as JPanel but holds the PanelElementPatternDrawing built in initComponents. The
     * field is public, so outside code could reassign it, and the radio-button casts depend on it
     * keeping that type.
     */
    public JPanel jPanelAzimuthalElementPatternDrawing;
    private JRadioButton jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeDB;
    private JRadioButton jRadioButtonAzimuthalElementPatternEditorDrawingPanelRenderTypeNorm;
    private JScrollPane jScrollPane11;
    private JToolBar jToolBar20;
    private JToolBar jToolBar21;
    private JToolBar jToolBar22;
    /**
     * The three entry fields are public so code outside this panel can read and fill them. Within
     * this class, only their initial text is set, from the resource map.
     */
    public JTextField jTxtAEPAmpDb;
    public JTextField jTxtAEPAmpNorm;
    public JTextField jTxtAEPAzimuthDeg;
    private JLabel jlblCurrentElementPattern;
    // End of variables declaration//GEN-END:variables
}
