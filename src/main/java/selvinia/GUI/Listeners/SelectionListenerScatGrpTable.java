package selvinia.GUI.Listeners;

import Base.NAVAIDUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.SSGDMETableModel;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupDMEPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceDME;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupVORPlates;
import selvinia.DataStructures.Scatterers.ScattererGroupVORWires;
import selvinia.DataStructures.Scatterers.ScattererGroupWires;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModel;
import selvinia.DataStructures.Scatterers.Tables.Models.VOR.SSGVORTableModel;
import selvinia.GUI.Calculator.Calculator;
import selvinia.GUI.FileFilterPSC;
import selvinia.SELVINIAApp;

/**
 * This class listens for the user clicking on the scatterer group table for the
 * airborne receiver simulation page. On a right mouse click, the code checks
 * which cell the user clicked on. If the user clicked on the scatterer column,
 * a new scatterer group is loaded from a file into that row. If the user
 * instead clicked on one of the displacement columns, a calculator dialog
 * appears for the scatterer group at that row.
 *
 */
public class SelectionListenerScatGrpTable implements java.awt.event.MouseListener {

     JTable table = null;

    public SelectionListenerScatGrpTable(JTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        System.out.println("Table clicked" + e.toString());

        // Only right clicks act. Column 2 loads a scatterer file into the clicked row, and columns
        // 3 to 5 open a calculator for that row.
        if (SwingUtilities.isRightMouseButton(e)) {
            // rowAtPoint and columnAtPoint give -1 when the click falls outside any row or column.
            int row = table.rowAtPoint(e.getPoint());
            int col = table.columnAtPoint(e.getPoint());

            if (col == 2) {
                loadNewScatterer(row);
            } else if (col == 3 || col == 4 || col == 5) {
                // The clicked row indexes the navigation model's scatterer group instance list
                // directly, so table rows and that list must stay in the same order.
                Calculator calc = new Calculator(table, (SGI) SELVINIAApp.getSELVINIAView().navModel.getScattererGroupInstances().get(row), row, col);
                calc.setVisible(true);
            }
        }
    }

    /**
     * Only clicks are handled; the other MouseListener callbacks do nothing.
     */
    @Override
    public void mousePressed(MouseEvent me) {
    }

    @Override
    public void mouseReleased(MouseEvent me) {
    }

    @Override
    public void mouseEntered(MouseEvent me) {
    }

    @Override
    public void mouseExited(MouseEvent me) {
    }

    /**
     * This method loads a scatterer from a file into the given row of the
     * scatterer table.
     *
     * @param row
     */
    protected void loadNewScatterer(int row) {
        //Load scatterer
        SELVINIAApp.getSELVINIAView().getFileChooser().setFileFilter(new FileFilterPSC());

        // Cancelling the dialog leaves the table unchanged.
        int retVal = SELVINIAApp.getSELVINIAView().getFileChooser().showOpenDialog(SELVINIAApp.getSELVINIAView().getComponent());
        if (retVal == JFileChooser.APPROVE_OPTION) {
            File file = SELVINIAApp.getSELVINIAView().getFileChooser().getSelectedFile();
            System.out.println("Opening file '" + file.getPath() + "'...");

            // If making the path relative throws, the full selected path is used instead.
            String relativePath = "";
            File cwd = new File(".");

            try {
                String strCwd = System.getProperty("user.dir") + "/";

                relativePath = NAVAIDUtil.convertToRelativePath(file.getPath(), strCwd);

                System.out.println("relative fileName is '" + relativePath + "'...");
            } catch (Exception ex) {
                ex.printStackTrace();
                relativePath = file.getPath();
            }

            try {
                // The loader is picked by navigation model type: localizer or glideslope load ILS
                // groups, VOR loads VOR groups, DME loads DME plates. Any other model type loads
                // nothing and leaves the table as it was.
                if (SELVINIAApp.getSELVINIAView().navModel instanceof NPPMLocalizer || SELVINIAApp.getSELVINIAView().navModel instanceof NPPMGlideslope) { 

                    ScattererGroupBase g = null;
                    // The extension is matched case-insensitively. .psc gives plates and .wrs
                    // gives wires. Any other extension leaves g null, so the row is not replaced.
                    if (relativePath.toLowerCase().endsWith(".psc")) {
                        g = ScattererGroupPlates.loadFromFileILSorVORorDMEtoILS(relativePath);
                    } else if (relativePath.toLowerCase().endsWith(".wrs")) {
                        g = ScattererGroupWires.loadFromFileILSorVORtoILS(relativePath);
                    }

                    if (g != null) {
                        System.out.println("Successfully loaded '" + g.toStringToFile() + "'");

                        //Create the corresponding SGI for this scatterer group.
                        ScattererGroupInstanceILS scatInstance = new ScattererGroupInstanceILS(g);

                        //Let the scatterer shown in the table be replaced.
                        ((SSGTableModel) SELVINIAApp.getSELVINIAView().getScattererTable().getModel()).updateRow(row, scatInstance);

                        ((SSGTableModel) SELVINIAApp.getSELVINIAView().getScattererTable().getModel()).onScattererGroupModified();

                        //Set the anchor of the view.
                        g.setAnchor(SELVINIAApp.getSELVINIAView().getScattererRotationAnchor());

                    } else {
                        System.out.println("Failed to load Scatterers from file '" + relativePath + "'...\n");
                    }
                }
                // vor stuff
                else if (SELVINIAApp.getSELVINIAView().navModel instanceof NPPMVOR ) {
                     
                    ScattererGroupBase g = null;
                    if (relativePath.toLowerCase().endsWith(".psc")) {
                        g = ScattererGroupVORPlates.loadFromFileILSorVORorDMEtoVOR(relativePath);
                    } else if (relativePath.toLowerCase().endsWith(".wrs")) {
                        g = ScattererGroupVORWires.loadFromFileILSorVORtoVOR(relativePath);
                    }

                    // A VOR load that returns null prints nothing, unlike the ILS branch.
                    if (g != null) {
                        System.out.println("Successfully loaded '" + g.toStringToFile() + "'");

                        //Create the corresponding SGI for this scatterer group.
                        ScattererGroupInstanceVOR scatInstance = new ScattererGroupInstanceVOR(g);

                        //Let the scatterer shown in the table be replaced.
                        ((SSGVORTableModel) SELVINIAApp.getSELVINIAView().getScattererTable().getModel()).updateRow(row, scatInstance);

                        ((SSGVORTableModel) SELVINIAApp.getSELVINIAView().getScattererTable().getModel()).onScattererGroupModified();

                        //Set the anchor of the view.
                        g.setAnchor(SELVINIAApp.getSELVINIAView().getScattererRotationAnchor());
                    }

                } 
                // dme stuff
                else if(SELVINIAApp.getSELVINIAView().navModel instanceof NPPMDME){
                     
                    // The DME branch ignores the file extension and always reads the file as
                    // plates.
                    ScattererGroupDMEPlates g = ScattererGroupDMEPlates.loadFromFileILSorVORorDMEtoDME(relativePath);
                     
                    if (g != null) {
                        System.out.println("Successfully loaded '" + g.toStringToFile() + "'");

                        //Create the corresponding SGI for this scatterer group.
                        ScattererGroupInstanceDME scatInstance = new ScattererGroupInstanceDME(g);

                        //Let the scatterer shown in the table be replaced.
                        ((SSGDMETableModel) SELVINIAApp.getSELVINIAView().getScattererTable().getModel()).updateRow(row, scatInstance);

                        ((SSGDMETableModel) SELVINIAApp.getSELVINIAView().getScattererTable().getModel()).onScattererGroupModified();

                        //Set the anchor of the view.
                        g.setAnchor(SELVINIAApp.getSELVINIAView().getScattererRotationAnchor());
                        
                        //Notify user that DME Model currently only models 10 scatterers.
                        if(scatInstance.getScatGrp().getScattererPlates().size() > 10){
                            JOptionPane.showMessageDialog(null, "DME Model currently only models 10 plates at a time.\n"
                                    + "The scatterer loaded contains more than 10 plates.\n"
                                    + "Only the first 10 will be modeled during the simulation.",
                                    "DME Only Supports Up to 10 Scatterers",
                                    JOptionPane.WARNING_MESSAGE);
                        }
                    }
                }
                
            } catch (Exception ex) {
                // Any load or table update failure is only printed; the user sees no dialog.
                System.out.println("Failed to load '" + file.getPath() + "'. Invalid file format. Relative path is '" + relativePath + "'...\n\n" + ex.toString());
            }
        }
    }
}
