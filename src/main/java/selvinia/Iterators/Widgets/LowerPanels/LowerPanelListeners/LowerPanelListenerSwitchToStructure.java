/*
 * Switches a localizer lower panel to its structure widgets, redraws the plot, then revalidates
 * and repaints the panel and its frame so the rebuilt widgets are laid out.
 */
package selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanelLocalizer;

/**
 * Turns the lower panel to the structure widgets and plots the structure.
 */
public class LowerPanelListenerSwitchToStructure implements ActionListener {

    IterationPlotLowerPanelLocalizer parent;

    public LowerPanelListenerSwitchToStructure(IterationPlotLowerPanelLocalizer parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        parent.reinitializeToStructurePlots();
        // Runs after the switch, so the plot is drawn from the newly built structure widgets.
        parent.updatePlot();
        parent.revalidate();
        parent.repaint();
        parent.getParentFrame().repaint();
    }
}
