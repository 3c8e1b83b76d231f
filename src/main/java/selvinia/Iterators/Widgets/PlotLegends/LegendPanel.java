/*
 * A panel that paints a legend by first doing normal Swing painting and then handing the Graphics
 * to a swappable PlotLegendRenderer, PlotLegendRendererStructureAbsolute by default. It holds the
 * category and zone, which renderers read back through their reference to this panel.
 */
package selvinia.Iterators.Widgets.PlotLegends;

import java.awt.Graphics;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRenderer;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructureAbsolute;

public class LegendPanel extends JPanel
{

  // read by the plot legend renderers
    public ZoneRangeCalculator.Category cat;
    /**
     * paint dereferences this, so it must not be set to null.
     */
    PlotLegendRenderer legendRenderer = null;
    int zone;
    
    /** @todo move cat and zone to the legend render class? */
    public LegendPanel() {
        initComponents();
        legendRenderer = new PlotLegendRendererStructureAbsolute(this);
    }

    private void initComponents() {//GEN-BEGIN:initComponents

        setName("Form"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 317, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 120, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    /**
     * Only stores the values and does not repaint. A change shows up on the next paint.
     */
    public void setCategoryAndZone(ZoneRangeCalculator.Category cat, int zone)
    {
        this.cat = cat;
        this.zone = zone;
    }

    @Override
    public void paint( Graphics g)
    {
        // super.paint runs first so the renderer draws on top of the background and any children.
        super.paint(g);
        legendRenderer.render(g);
    }

    /**
     * Swapping the renderer requests a repaint, so the new legend appears without further calls.
     */
    public void setLegendRenderer(PlotLegendRenderer renderer) { legendRenderer = renderer;
    repaint();
    }
    public PlotLegendRenderer getLegendRenderer() { return legendRenderer; }

}
