/*
 * Paints a percentage legend into the owning LegendPanel. It draws a white inset box, a centred
 * title naming category I, II or III, an outline rectangle, and four icon rows. The rows are
 * labelled with thresholds at one to four times preferredStepSize. If cat matches none of the
 * three categories, the title has no numeral.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import Geom.Vec3;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;
import selvinia.renderables.Renderable;
import selvinia.renderables._2D.RenderableBlackRectangle;
import selvinia.renderables._2D.RenderableBlueX;
import selvinia.renderables._2D.RenderableGreenCross;
import selvinia.renderables._2D.RenderableRedRectangle;

public class PlotLegendRendererAnglePercentage extends PlotLegendRendererPercentage
    {
        @Override
        public void render(Graphics g)
        {
            int pad = 10;
            int iconSize = 16;
           g.drawString("Legend", 20, 20);
            g.setColor( new java.awt.Color(255,255,255,255));
            // Fills white inside a pad margin. A 300-wide panel gives a box 280 wide starting at
            // x=10.
            g.fillRect(pad, pad, parent.getWidth()-pad*2, parent.getHeight() - pad*2);
            FontMetrics fm = g.getFontMetrics();
            String s = "Percentage of Category ";
            if(parent.cat == ZoneRangeCalculator.Category.CATI) s+= "I";
            else if(parent.cat == ZoneRangeCalculator.Category.CATII) s+= "II";
            else if(parent.cat == ZoneRangeCalculator.Category.CATIII) s+= "III";
            s+= " Tolerences";
            System.out.println(parent.getWidth() + " " + fm.stringWidth(s) + " " + fm.getHeight());
            g.setColor(Color.black);
            // Centres the title: with panel width 300 and text width 180, x = 150 - 90 = 60.
            g.drawString(s, parent.getWidth() / 2 - fm.stringWidth(s) / 2 , pad*2 + fm.getHeight() /2);

            g.drawRect( pad*2, fm.getHeight() + pad*3, parent.getWidth() - pad*4, (int)( pad*5+fm.getHeight()*7.5));

            Renderable r = new RenderableGreenCross();
            // Rows sit at pad*3 plus font height times 2.5, 4.5, 6.5 and 8.5, less half an icon.
            // With height 14 the first row is 30+35-8 = 57. Each label baseline is at the row
            // centre minus a quarter icon.
            r.setPosition( new Vec3(pad*2 + iconSize, (int) (pad*3+fm.getHeight()*2.5 - iconSize/2), 0.0));
            r.render(g);
            // The boxed Double's toString gives decimal text, so a step of 5 yields "5.0%",
            // "10.0%", "15.0%" and "20.0%".
            Double value = preferredStepSize;
            g.drawString(" > " +  value.toString() + "%", (int)( pad*2 + iconSize*1.5), (int) (pad*3+fm.getHeight()*2.5 - iconSize/4));

            r = new RenderableBlueX();
            r.setPosition( pad*2 + iconSize, (int) (pad*3+fm.getHeight()*4.5) - iconSize/2);
            r.render(g);
              value = preferredStepSize*2;
            g.drawString(" > " + value.toString() + "%", (int)( pad*2 + iconSize*1.5), (int) (pad*3+fm.getHeight()*4.5 - iconSize/4));

            r = new RenderableRedRectangle();
            r.setPosition( new Vec3(pad*2 + iconSize, (int) (pad*3+fm.getHeight()*6.5) - iconSize/2, 0.0));
            r.render(g);
              value = preferredStepSize*3;
            g.drawString(" > " + value.toString() + "%", (int)( pad*2 + iconSize*1.5), (int) (pad*3+fm.getHeight()*6.5 - iconSize/4));

            r = new RenderableBlackRectangle();
            r.setPosition( new Vec3(pad*2 + iconSize, (int) (pad*3+fm.getHeight()*8.5 - iconSize/2), 0.0));
            r.render(g);
            value = preferredStepSize*4;
            g.drawString(" > " + value.toString() + "%", (int)( pad*2 + iconSize*1.5), (int) (pad*3+fm.getHeight()*8.5 - iconSize/4));

        }
        /**
         * parent and preferredStepSize are inherited fields, and both are needed before render
         * runs.
         */
        public PlotLegendRendererAnglePercentage(LegendPanel parent, double preferredStepSize)
        {
            this.parent = parent;
            this.preferredStepSize = preferredStepSize;
        }
    }
