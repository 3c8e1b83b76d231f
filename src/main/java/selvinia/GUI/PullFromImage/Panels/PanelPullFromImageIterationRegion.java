/*
 * Sets up the pull-from-image panel with an iteration-region image panel, exposes that panel under
 * its concrete type and ignores undo.
 */
package selvinia.GUI.PullFromImage.Panels;

import javax.swing.JFrame;

import selvinia.GUI.PullFromImage.ImagePanels.PanelPullFromImageImagePanelIterationRegion;

public class PanelPullFromImageIterationRegion extends PanelPullFromImage
{
    public PanelPullFromImageIterationRegion()
    {
        super();
    }

    public PanelPullFromImageIterationRegion(JFrame parent)
    {
        super(parent, new PanelPullFromImageImagePanelIterationRegion());
    }

    @Override
    public PanelPullFromImageImagePanelIterationRegion getImagePanel()
    {
        return (PanelPullFromImageImagePanelIterationRegion)imagePanel;
    }
    @Override
    public void onUndo() {}


}
