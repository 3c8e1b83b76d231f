/*
 * Base for legend renderers whose threshold labels are multiples of a settable percentage step.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

public abstract class PlotLegendRendererPercentage extends PlotLegendRenderer
{
    double preferredStepSize;
    public void  setPreferredPercentageStep(double x) { preferredStepSize = x; }
}
