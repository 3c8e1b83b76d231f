package selvinia.GUI.PullFromImage.ImagePanels;

/**
 * This class inherits from PanelPullFromImageImagePanel, for using the PullFromImage
 *  components for obtaining and setting the backgrounds of an iteration plot.
 *
 */
public class PanelPullFromImageImagePanelIterationChartBackground extends PanelPullFromImageImagePanel {
   
}
