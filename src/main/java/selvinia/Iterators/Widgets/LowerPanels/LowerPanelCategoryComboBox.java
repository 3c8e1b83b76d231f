package selvinia.Iterators.Widgets.LowerPanels;

import javax.swing.JComboBox;

/**
 * The category box of a localizer lower panel. A new box keeps the category of the box it replaces,
 * and a change of category rebuilds the zone box before the plot is updated.
 */
public class LowerPanelCategoryComboBox extends JComboBox {

    IterationPlotLowerPanelLocalizerOrGlideslope parent;

    public LowerPanelCategoryComboBox(IterationPlotLowerPanelLocalizerOrGlideslope parent) {
        super(new String[] { "CAT I", "CAT II", "CAT III" });
        this.parent = parent;
        if (parent.getCatBox() != null) {
            setSelectedIndex(parent.getCatBox().getSelectedIndex());
        }
    }

    @Override
    protected void fireActionEvent() {
        parent.updateZoneBox(getSelectedItem().toString());
        super.fireActionEvent();
    }
}
