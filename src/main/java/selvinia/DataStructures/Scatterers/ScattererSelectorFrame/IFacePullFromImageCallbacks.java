package selvinia.DataStructures.Scatterers.ScattererSelectorFrame;

/**
 * The window hosting a pull-from-image panel hears when the image's axes and scale are all chosen (complete), so
 * scatterers may be drawn, and when a new choice starts (uncomplete).
 */
public interface IFacePullFromImageCallbacks
{
	public void selectUncompleteCallback();
	public void selectCompleteCallback();
}
