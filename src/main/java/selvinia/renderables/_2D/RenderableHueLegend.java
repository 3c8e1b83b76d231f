package selvinia.renderables._2D;

import Base.NAVAIDUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.renderables.Renderable;

/**
 * RenderableHueLegend is a 2D object that serves to display a legend for a set of data displayed in a HUE color scale
 */
public class RenderableHueLegend extends Renderable {
    int hueSegments;
    int top;
    int bottom;
    int widthPreText;
    String[] labels;
    int x;
    /***
     * Creates a new Renderable Hue Legend Object
     */
    public RenderableHueLegend(int hueSegments, int top, int bottom, int widthPreText, String[] labels, int x){
        this.hueSegments = hueSegments;
        this.top = top;
        this.bottom = bottom;
        this.widthPreText = widthPreText;
        this.labels = labels;
        this.x = x;
    }

    /***
     * Render the hue legend in the current view
     * @param g The graphics context to render the legend to
     */
    @Override
    public void render(Graphics g) {
        Color[] colors= new Color[hueSegments];
        for(int i = 0; i < hueSegments; i++){
            // hue runs from 0.33 to 1.0 across the segments
            double percentage = (i)/(hueSegments-1.0);
            percentage = 0.33 + 0.67*percentage;
            ArrayList<Double> hsv = new ArrayList<Double>();
            hsv.add(percentage);
            hsv.add(1.0);
            hsv.add(1.0);
            percentage = percentage - .33;
            ArrayList<Double> rgb = NAVAIDUtil.convertHSVtoRGB(hsv);
            float red = (float)rgb.get(0).doubleValue();
            float blue = (float)rgb.get(1).doubleValue();
            float green = (float)rgb.get(2).doubleValue();
            colors[i] =  new Color(red, blue, green);
            System.out.println("Color"+i + " " + colors[i].toString()) ;
        }
        float[] dist = new float[hueSegments];
        for(int i = 0; i < hueSegments; i++){
            // Fractions go evenly from 0 to 1 and strictly increase, as LinearGradientPaint
            // requires; five segments give 0, 0.25, 0.5, 0.75, 1.
            dist[i] = i*1.0f/(hueSegments-1);
            System.out.println("Dist"+i + " " + dist[i]);
        }
        // The gradient runs vertically, so top and bottom must differ.
        Point2D start = new Point2D.Float(x, top);
        Point2D end = new Point2D.Float(x, bottom);
        LinearGradientPaint p = new LinearGradientPaint(start,end,dist,colors);
        ((Graphics2D)g).setPaint(p);
        g.fillRect(x, top, widthPreText, bottom-top);
        for(int i = 0; i< labels.length; i++){
            // Labels sit 10 px right of the bar, spread evenly from top to bottom. With top 100,
            // bottom 300 and three labels, they land at y 100, 200 and 300. A single label yields
            // NaN, cast to y 0.
            g.drawString(labels[i], x+widthPreText+10, (int)(top+i*(bottom-top)/(labels.length-1.0)));
        }
    }
}
