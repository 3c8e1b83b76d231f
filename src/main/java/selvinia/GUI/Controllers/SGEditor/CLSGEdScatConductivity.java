package selvinia.GUI.Controllers.SGEditor;

import GUI.NAVAIDInputVerifier;
import GUI.NAVAIDNumericInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.SGTableModelBase;
import selvinia.GUI.CTRL;
import selvinia.SGEditor;

/**
 * CLSGEdScatConductivity = Controller Scatterer Editor Scatterer Conductivity
 * Observes a JTextField that allows the user to enter a conductivity value.
 * Setting the value of this field will automatically
 * set the scatterer material to custom.
 */
public class CLSGEdScatConductivity extends CTRL{
    SGEditor ed = null;
    /**
     * This controller is not built from a model: navModel stays null and every value comes from
     * the editor's scatterer table. ed must be set before initializeDataStructWithGUI, which reads
     * the selection through it.
     */
    public CLSGEdScatConductivity(JComponent comp, SGEditor ed){
        this.comp = comp;
        this.navModel = null;
        this.ed = ed;
        this.initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e){
        JTextField txt = (JTextField)this.comp;
        if(txt.getInputVerifier().shouldYieldFocus(txt)){
            this.syncGUItoDataStruct();
        }
    }


    @Override
    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidValue();
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).getLastValidUnit();

        // Each selected row index is used directly as an index into the model's scatterer list, so
        // the table's row order must match the model's.
        int[] selRows = ed.getScattererTable().getSelectedRows();
        // With nothing selected no plate changes, but the table is still refreshed and synced
        // below.
        for(int i = 0; i < selRows.length; ++i){
            //get a reference to each scatterer

            SCPlate plate = (SCPlate)((SGTableModelBase)ed.getTable().getModel()).getScatterers().get(selRows[i]);

            //if the material is not set to custom, set it to custom
            int oldMaterial = plate.getMaterial();
            int customMaterial = SCPlate.getMaterial("Custom");
            // Switching to Custom copies the old material's permitivity and permiability, so only
            // conductivity changes. A plate already on Custom keeps its own custom values.
            if(oldMaterial != customMaterial){
                //if it's not set to custom, change the material to custom
                plate.setMaterial(customMaterial);

                //dont forget to set the custom permitivity and permiability to old values
                plate.setCustomPermitivity(SCPlate.epsr[oldMaterial]);
                plate.setCustomPermiability(SCPlate.mur[oldMaterial]);

            }
            
            //set the scatterer's conductivity to val
            plate.setCustomConductivity(val);
        }

        //notify the model that changes have been made
        ((SGTableModelBase)ed.getTable().getModel()).updateEntireTable();
        
        //sync all changes from the model to the plate editor
        ed.syncScatDataToEditorTable(selRows);
        
        
    }


    @Override
    public void syncDataStructToGUI() {
        //show the conductivity for the first selected row

        int[] selRows = ed.getScattererTable().getSelectedRows();
        // With no selection the field keeps and redisplays its last valid value.
        if(selRows.length != 0){
            SCPlate plate = (SCPlate)((SGTableModelBase)ed.getTable().getModel()).getScatterers().get(selRows[0]);
            ((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidValue(plate.getCustomConductivity());
        }

        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        NAVAIDInputVerifier verifier = new NAVAIDNumericInputVerifier((JTextField)this.comp);
        // No unit is set on this numeric verifier; it shows three decimal places.
        verifier.setNumDecimalPlaces(3);
        this.comp.setInputVerifier(verifier);
        this.syncDataStructToGUI();

    }




}
