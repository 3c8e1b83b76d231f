/*
 * Abstract base for the panel under an iteration plot: subclasses redraw via updatePlot and set
 * parentFrame themselves, which getParentFrame returns.
 */
package selvinia.Iterators.Widgets.LowerPanels;

import javax.swing.JPanel;

import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;

public abstract class IterationPlotLowerPanel extends JPanel{
    IterationPlotChartFrame parentFrame;
    public abstract void updatePlot();
    
    public IterationPlotChartFrame getParentFrame(){
        return parentFrame;
    }
    
    public boolean isRenderingBlankWhenLessThanPreferredStepSize(){
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
