package selvinia.Iterators.Widgets.LowerPanels;

import java.util.HashMap;

import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame2DVOROrbital;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2DVOROrbital;

/**
 * The VOR lower panel of an orbit's iteration plot: roughness and scalloping are plotted over the
 * orbit.
 */
public class IterationPlotLowerPanelVOROrbital extends IterationPlotLowerPanelVOR
{
  public IterationPlotLowerPanelVOROrbital(IterationPlotChartFrame2DVOROrbital parent)
  {
    super(parent);
  }

  @Override
  void updatePlotRoughness() {
    parentFrame.setChartPanel(new IterationPlotPanel2DVOROrbital(parentFrame.getChartPanel().getChart(), (HashMap) parentFrame.getChartPanel().getData(), (IterationPlotChartFrame2DVOROrbital) parentFrame));
    parentFrame.getChartPanel().plot(this);
  }
}
