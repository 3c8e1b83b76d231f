package selvinia.GUI.PullFromImage.ImagePanels;

/**
 * This class extends from PanelPullFromImageImagePanel.
 *
 */
public class PanelPullFromImageImagePanelIterationPlotAddBackground extends PanelPullFromImageImagePanel {

}
