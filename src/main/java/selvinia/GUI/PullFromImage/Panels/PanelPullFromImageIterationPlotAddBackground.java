/*
 * Sets up the pull-from-image panel with the iteration-plot background image panel and adds
 * nothing else to the base panel.
 */
package selvinia.GUI.PullFromImage.Panels;

import javax.swing.JFrame;

import selvinia.GUI.PullFromImage.ImagePanels.PanelPullFromImageImagePanelIterationPlotAddBackground;

public class PanelPullFromImageIterationPlotAddBackground extends PanelPullFromImage 
{

    public PanelPullFromImageIterationPlotAddBackground(JFrame parent)
    {
        super(parent, new PanelPullFromImageImagePanelIterationPlotAddBackground());
    }
}
