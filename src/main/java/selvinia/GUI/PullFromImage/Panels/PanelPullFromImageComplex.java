/*
 * Sets up the pull-from-image panel with a vertical plate image panel built from the given
 * SGEditor, exposes that panel under its concrete type and passes undo on to it.
 */
package selvinia.GUI.PullFromImage.Panels;

import javax.swing.JFrame;

import selvinia.GUI.PullFromImage.Plates.PanelPullFromImageImagePanelPlateVertical;
import selvinia.SGEditor;

public class PanelPullFromImageComplex extends PanelPullFromImage
{

    public PanelPullFromImageComplex(JFrame parent, SGEditor editor)
    {
        super(parent, new PanelPullFromImageImagePanelPlateVertical(editor));
    }

    @Override
    public PanelPullFromImageImagePanelPlateVertical getImagePanel() {return (PanelPullFromImageImagePanelPlateVertical) imagePanel;}

    @Override
    public void onUndo()
    {
        ((PanelPullFromImageImagePanelPlateVertical) imagePanel).onUndo();
    }
}
