/*
 * Sets up the pull-from-image panel with a horizontal plate image panel built from the editor and
 * exposes that panel under its concrete type.
 */
package selvinia.GUI.PullFromImage.Panels;

import javax.swing.JFrame;

import selvinia.GUI.PullFromImage.Plates.PanelPullFromImageImagePanelPlate;
import selvinia.GUI.PullFromImage.Plates.PanelPullFromImageImagePanelPlateHorizontal;
import selvinia.SEditor;

public class PanelPullFromImageAddPlate extends PanelPullFromImage
{

    public PanelPullFromImageAddPlate(JFrame parent, SEditor editor)
    {
        super(parent, new PanelPullFromImageImagePanelPlateHorizontal(editor));
    }

    @Override
    public PanelPullFromImageImagePanelPlateHorizontal getImagePanel(){return (PanelPullFromImageImagePanelPlateHorizontal)imagePanel;}

    /**
     * Turns off plate-region selection on the image panel, reached through the plate base type.
     */
    @Override
    public void disableOtherActiveDragables()
    {
        ((PanelPullFromImageImagePanelPlate) imagePanel).SELECT_PLATE_REGION = false;
    }

    /**
     * Undo is handled entirely by the image panel.
     */
    @Override
    public void onUndo()
    {
        ((PanelPullFromImageImagePanelPlateHorizontal)imagePanel).onUndo();
    }
}
