package selvinia.Iterators.Widgets.LowerPanels;

import javax.swing.JComboBox;

/**
 * Shared widget fields for localizer and glideslope lower panels. Every field is null until a
 * subclass builds it.
 */
public abstract class IterationPlotLowerPanelLocalizerOrGlideslope extends IterationPlotLowerPanel {
    
    LowerPanelCategoryComboBox catBox=null;
    JComboBox zoneBox=null;
    
    javax.swing.JRadioButton buttonStructure=null;
    
    javax.swing.JRadioButton buttonAngle=null;
    
    public javax.swing.JRadioButton buttonStructureAbsolute=null;
    public javax.swing.JRadioButton buttonStructurePercentage=null;
    public javax.swing.JRadioButton buttonStructureContour=null;
    public javax.swing.JRadioButton buttonAngleDegrees=null;
    public javax.swing.JRadioButton buttonAngleUAmps=null;
    public javax.swing.JRadioButton buttonAngleContour=null;
    public javax.swing.JRadioButton buttonAnglePercentageCharms=null;
    
    public javax.swing.JLabel lblLabel=null;
    public javax.swing.JLabel lblLabel2=null;
    public javax.swing.JLabel lblSubtitle=null;
    
    public javax.swing.JTextField txtSubtitle=null;
    public javax.swing.JTextField txtPercentage=null;
    
    public javax.swing.JButton btnRepaint=null;
    public javax.swing.JCheckBox jCheckBoxShowAllLocations=null;
    
    /**
     * Updates the zone box on lower panel. For example, if category changes to
     * CAT III, then allow zone 5 to be available.
     *
     * @param s the selected category text
     */
    public abstract void updateZoneBox(String s);
    
    /**
     * @return the catBox
     */
    public LowerPanelCategoryComboBox getCatBox() {
        return catBox;
    }
    
    /**
     * Reinitialize the BOTTOM components and layout for viewing parameter as
     * angle. Automatically clears bottom components of lower panel without resetting
     * the category or zone.
     */
    public abstract void reinitializeToAnglePlots();
    
    /**
     * Reinitialize the components and layout for viewing parameter as structure.
     * Automatically clears previous (old) state of lower panel without resetting
     * the category or zone.
     */
    public abstract void reinitializeToStructurePlots();
    
    /**
     * Reflects the show-all-locations checkbox, so the subclass must have built its middle row
     * before this is called.
     */
    @Override
    public boolean isRenderingBlankWhenLessThanPreferredStepSize() {
        return jCheckBoxShowAllLocations.isSelected();
    }
}
