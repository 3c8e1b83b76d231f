/*
 * Binds a text field in the adjust-axes frame so that an action on it pushes every axis field into
 * the frame. This happens only when the field's input verifier accepts the current text.
 */
package selvinia.DataStructures.GraphPTS.Listeners;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

import selvinia.GUI.AxesFrames.AdjustAxesFrame;
import selvinia.GUI.CTRL;

public class CLAdjustAxes extends CTRL {

    AdjustAxesFrame parent;

    public CLAdjustAxes(AdjustAxesFrame aThis, JTextField comp) {
        super(comp);
        parent = aThis;
    }

    @Override
    public void syncGUItoDataStruct() {
        // Applies every axis bound and increment at once, not just this field's, in this fixed
        // order.
        parent.UpdateXAxisMax();
        parent.UpdateYAxisMax();
        parent.UpdateYAxisMin();
        parent.updateXAxisMin();
        parent.UpdateSecondaryAxisMin();
        parent.UpdateSecondaryAxisMax();
        parent.UpdateXAxisInc();
        parent.UpdateYAxisInc();
        parent.UpdateSecondaryAxisInc();
    }

    @Override
    public void syncDataStructToGUI() {
    }

    @Override
    public void initializeDataStructWithGUI() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JTextField txt = (JTextField) comp;
        // The field must have an input verifier set. If the verifier rejects the text, no axis is
        // changed.
        if (txt.getInputVerifier().shouldYieldFocus(txt)) {
            syncGUItoDataStruct();
        }
    }
}
