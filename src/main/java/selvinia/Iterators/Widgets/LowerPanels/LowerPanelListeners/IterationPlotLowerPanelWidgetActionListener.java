package selvinia.Iterators.Widgets.LowerPanels.LowerPanelListeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;

/**
 * Replots when a widget of a lower panel (a display button, the category or zone box...) changes.
 */
public class IterationPlotLowerPanelWidgetActionListener implements ActionListener {

    IterationPlotLowerPanel parent;

    public IterationPlotLowerPanelWidgetActionListener(IterationPlotLowerPanel parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        parent.updatePlot();
        parent.revalidate();
        parent.repaint();
        parent.getParentFrame().repaint();
    }
}
