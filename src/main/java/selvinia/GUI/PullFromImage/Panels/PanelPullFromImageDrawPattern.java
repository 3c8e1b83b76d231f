/*
 * Sets up the pull-from-image panel with a pattern-drawing image panel and exposes that panel
 * under its concrete type; undo does nothing here.
 */
package selvinia.GUI.PullFromImage.Panels;

import javax.swing.JFrame;

import selvinia.GUI.PullFromImage.ImagePanels.PanelPullFromImageImagePanelDrawPattern;

public class PanelPullFromImageDrawPattern extends PanelPullFromImage 
{

    public PanelPullFromImageDrawPattern(JFrame parent)
    {
        super(parent, new PanelPullFromImageImagePanelDrawPattern());
    }

    @Override
    public PanelPullFromImageImagePanelDrawPattern getImagePanel(){return (PanelPullFromImageImagePanelDrawPattern) imagePanel;}

    @Override
    public void onUndo() {}
}
