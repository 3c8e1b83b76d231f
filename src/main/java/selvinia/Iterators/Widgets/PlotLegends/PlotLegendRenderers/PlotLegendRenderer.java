package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import java.awt.Graphics;

import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;

/**
 * Draws the legend of an iteration plot into its legend panel.
 */
public abstract class PlotLegendRenderer
{
    LegendPanel parent;

    public abstract void render(Graphics g);
}
