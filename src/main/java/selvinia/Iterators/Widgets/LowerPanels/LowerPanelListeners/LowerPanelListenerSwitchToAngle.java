/*
 * Switches a localizer lower panel to its angle widgets, redraws the plot, then revalidates and
 * repaints the panel and its frame so the rebuilt widgets are laid out.
 */
package selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelLocalizer;

/**
 * Turns the lower panel to the angle widgets and plots the angle.
 */
public class LowerPanelListenerSwitchToAngle implements ActionListener {

    IterationPlotLowerPanelLocalizer parent;

    public LowerPanelListenerSwitchToAngle(IterationPlotLowerPanelLocalizer parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        parent.reinitializeToAnglePlots();
        // Runs after the switch, so the plot is drawn from the newly built angle widgets.
        parent.updatePlot();
        parent.revalidate();
        parent.repaint();
        parent.getParentFrame().repaint();
    }
}
