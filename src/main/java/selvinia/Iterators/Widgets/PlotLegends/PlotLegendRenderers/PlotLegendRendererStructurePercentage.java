/*
 * Paints a two-column percentage legend. All positions are worked out from font metrics before
 * anything is drawn. The first column has four icons labelled one to four times preferredStepSize.
 * The second column has a green rectangle for values over 100% that pass the 95% rule. The title
 * names category I, II or III, or has no numeral for any other value.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;
import selvinia.renderables.Renderable;
import selvinia.renderables._2D.RenderableBlackRectangle;
import selvinia.renderables._2D.RenderableBlueX;
import selvinia.renderables._2D.RenderableGreenCross;
import selvinia.renderables._2D.RenderableGreenRectangle;
import selvinia.renderables._2D.RenderableRedRectangle;

public class PlotLegendRendererStructurePercentage extends PlotLegendRendererPercentage
    {
        @Override
        public void render(Graphics g)
        {
            int pad = 10;
            int iconSize = 16;
           FontMetrics fm = g.getFontMetrics();

           // use the following 'row strings' to derive column widths
           int textCenter =     fm.getHeight() / 4;
            // Concatenating a double gives text such as "5.0". The four strings are built first so
            // the widest one can set where the second column starts.
            double value = preferredStepSize;
            String s_row1_col0 = " > " +  value + "%";
              value = preferredStepSize*2;
            String s_row2_col0 =  " > " + value + "%";
             value = preferredStepSize*3;
            String s_row3_col0 =  " > " + value + "%";
             value = preferredStepSize*4;
            String s_row4_col0 = " > " + value + "%";
            String[] col0Strings = {s_row1_col0, s_row2_col0, s_row3_col0,s_row4_col0};
            String s_row1_col1 = " > 100%, but passes 95% rule.";
            int col0Iconx, col0Textx, col0width, col1Iconx, col1Textx, rowTitle,row1,row2,row3,row4;
           col0Iconx = pad + pad + pad;
           col0Textx = col0Iconx+iconSize;
           col0width = 0;
           for(int i = 0; i < col0Strings.length; i++) if( fm.stringWidth(col0Strings[i])>col0width) col0width = fm.stringWidth(col0Strings[i]);
           // The second column starts after the widest first-column label. With pad 10 and icon
           // 16: col0Iconx=30, col0Textx=46, and a widest label of 60 gives
           // col1Iconx=46+10+60+10=126 and col1Textx=142.
           col1Iconx = col0Textx + pad + col0width + pad;
           col1Textx = col1Iconx + iconSize;
           rowTitle = pad + pad;
           // With font height 14: rowTitle=20 and row1=20+21+10=51, then each row adds 24, giving
           // 75, 99 and 123.
           row1 = (int) (rowTitle+fm.getHeight()*1.5 + pad);
           row2 = row1 + fm.getHeight() + pad;
           row3 = row2 + fm.getHeight() + pad;
           row4 = row3 + fm.getHeight() + pad;


            g.setColor( new java.awt.Color(255,255,255,255));
            // Fills white inside a pad margin, drawn before the title and icons so they stay
            // visible.
            g.fillRect(pad, pad, parent.getWidth()-pad*2, parent.getHeight() - pad*2);
            String s = "Percentage of Category ";
            if(parent.cat == ZoneRangeCalculator.Category.CATI) s+= "I";
            else if(parent.cat == ZoneRangeCalculator.Category.CATII) s+= "II";
            else if(parent.cat == ZoneRangeCalculator.Category.CATIII) s+= "III";
            s+= " Tolerences";
            g.setColor(Color.black);

            g.drawString(s, parent.getWidth() / 2 - fm.stringWidth(s) / 2 , pad*2 + fm.getHeight() /2);

            // The outline's height is pad*7 plus four font heights. With height 14 it spans y=34
            // to 160, which encloses row4 at 123.
            g.drawRect( pad*2, fm.getHeight() + pad*2, parent.getWidth() - pad*4, pad*7+fm.getHeight()*4);

            Renderable r = new RenderableGreenCross();
            // Icons are placed at the column x and row y, and their labels are drawn at the same
            // row offset by textCenter.
            r.setPosition( col0Iconx, row1);
            r.render(g);
            g.drawString(s_row1_col0, col0Textx,  row1+textCenter);
           
            r = new RenderableBlueX();
            r.setPosition( col0Iconx, row2);
            r.render(g);
            
            g.drawString(s_row2_col0,col0Textx,  row2+textCenter);

            r = new RenderableRedRectangle();
            r.setPosition( col0Iconx, row3);
            r.render(g);
            g.drawString(s_row3_col0, col0Textx,  row3+textCenter);
         
            r = new RenderableBlackRectangle();
            r.setPosition( col0Iconx, row4);
            r.render(g);
            g.drawString(s_row4_col0, col0Textx,  row4+textCenter);
   
            // The only second-column entry, sharing row1 with the first threshold.
            r = new RenderableGreenRectangle();
            r.setPosition( col1Iconx, row1);
            r.render(g);
            g.drawString(s_row1_col1, col1Textx,  row1+textCenter);
        }


        /**
         * parent and preferredStepSize are inherited fields, and both are needed before render
         * runs.
         */
        public PlotLegendRendererStructurePercentage(LegendPanel parent, double preferredPercentageStep)
        {
            this.parent = parent;
            this.preferredStepSize = preferredPercentageStep;
        }
    }
