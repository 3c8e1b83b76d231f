/*
 * Draws a white box inset from the legend panel's edges. Over it goes a centred heading naming the
 * tolerance category in parent.cat, then a hue scale labelled 0%, 50% and 100% in the space below.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;
import selvinia.renderables._2D.RenderableHueLegend;

/**
 * Legend for values written on the plot: the hue scale their colour gives as a percentage of
 * tolerance.
 */
public class PlotLegendRendererStructureAbsolute extends PlotLegendRenderer
    {
        @Override
        public void render(Graphics g)
        {
            int pad = 10;
            FontMetrics fm = g.getFontMetrics();

            g.setColor(new java.awt.Color(255,255,255,255));
            // The box is inset 10 pixels on every side.
            g.fillRect(pad, pad, parent.getWidth()-pad*2, parent.getHeight() - pad*2);

            String s = "Colour: Percentage of ";
            // If cat is none of the three categories, the heading reads "Colour: Percentage of
            // Tolerences".
            if(parent.cat == ZoneRangeCalculator.Category.CATI) s+= "Category I ";
            else if(parent.cat == ZoneRangeCalculator.Category.CATII) s+= "Category II ";
            else if(parent.cat == ZoneRangeCalculator.Category.CATIII) s+= "Category III ";
            s+= "Tolerences";
            g.setColor(Color.black);
            g.drawString(s, parent.getWidth() / 2 - fm.stringWidth(s) / 2, pad*2 + fm.getHeight() / 2);

            // For example, with a font height of 15 and a panel height of 400, top is 45 and
            // bottom is 380.
            int top = pad*3 + fm.getHeight();
            int bottom = parent.getHeight() - pad*2;
            // A panel too short for the scale gets only the box and heading.
            if(bottom > top)
            {
                String[] labels = {"0%", "50%", "100%"};
                new RenderableHueLegend(10, top, bottom, 20, labels, pad*3).render(g);
            }
        }

        public PlotLegendRendererStructureAbsolute(LegendPanel parent)
        {
            // render reads parent, so it must be set here before any drawing.
            this.parent = parent;
        }
    }
