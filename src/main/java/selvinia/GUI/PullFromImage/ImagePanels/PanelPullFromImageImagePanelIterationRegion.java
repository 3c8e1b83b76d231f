/*
 * Lets the user pick out a region on the image whose sides run along and across the axis line set
 * in the base panel. It draws the region in pink with a grid of step-sized cells and reports its
 * extent in scale units. A press stores one corner and a release stores the opposite corner. Paint
 * rebuilds the outline and the grid from those two points. Pixel lengths become units through the
 * scale line and the value in the parent panel's scale-units field, so both must be set before
 * painting or querying the region.
 */
package selvinia.GUI.PullFromImage.ImagePanels;

import GUI.NAVAIDInputVerifier;

import Geom.Vec3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;

import selvinia.GUI.PullFromImage.Panels.PanelPullFromImage;

public class PanelPullFromImageImagePanelIterationRegion extends PanelPullFromImageImagePanel
{
    /**
     * Gates region selection: when false, presses and releases leave the region points untouched.
     */
    public boolean SELECT_ITERATION_REGION;

    /**
     * Grid cell size in scale units; it is divided by units per pixel before drawing, and a step
     * that comes out zero or negative in pixels draws no cells.
     */
    double xStep = 50.0;
    double yStep = 50.0;
    
    public void setXStep(double x){xStep = x;}
    public void setYStep(double y){yStep = y;}

    /**
     * Set on a press in selection mode; until then paint shows only what the base panel draws.
     */
    boolean drawIterationRegion = false;
    /**
     * Press and release points in panel pixels; they are opposite corners of the region.
     */
    Point2D.Double regionFirst  = new Point2D.Double();
    Point2D.Double regionSecond = new Point2D.Double();
    Point2D.Double regionThird  = new Point2D.Double();
    Point2D.Double regionFourth = new Point2D.Double();

    public PanelPullFromImageImagePanelIterationRegion() {super();}
    public PanelPullFromImageImagePanelIterationRegion(PanelPullFromImage parentPanel)
    {
        super(parentPanel);
    }

    @Override
    public void paint(Graphics g)
    {
        super.paint(g);

        if (drawIterationRegion)
        {
            drawIterationRegion(g);
        }

    }

    protected void drawIterationRegion(Graphics g)
    {
        g.setColor(Color.PINK);

        // Draw region border
        double dx  = axesSecond.x - axesFirst.x;
        double dy  = axesSecond.y - axesFirst.y;


        // Direction vector of the axes, normalized
        double len  = Math.sqrt(dx*dx + dy*dy);
        double xdx = dx / len;
        double xdy = dy / len;
        // A vector rotated by 90 degrees from the axes
        double ydx = xdy;
        double ydy = -xdx;

        double ndx = regionSecond.x - regionFirst.x;
        double ndy = regionSecond.y - regionFirst.y;

        // Project onto x direction
        double ulen = ndx * xdx + ndy * xdy;

        // Corners 2 and 4 come from sliding corners 1 and 3 by the diagonal's projection on the
        // axis, so the sides run along and across the axis. Example: with the axis from (0,0) to
        // (10,0), first point (10,10) and second point (40,30), ulen is 30 and the corners are
        // (10,10), (40,10), (40,30), (10,30).
        int x1 = (int)regionFirst.x;
        int y1 = (int)regionFirst.y;

        int x2 = (int)(x1 + ulen * xdx);
        int y2 = (int)(y1 + ulen * xdy);

        int x3 = (int)regionSecond.x;
        int y3 = (int)regionSecond.y;

        int x4 = (int)(x3 - ulen * xdx);
        int y4 = (int)(y3 - ulen * xdy);

        g.drawLine(x1, y1, x2, y2);
        g.drawLine(x2, y2, x3, y3);
        g.drawLine(x3, y3, x4, y4);
        g.drawLine(x4, y4, x1, y1);


        // Draw iteration region
        double xlen = ndx * xdx + ndy * xdy; // projection of vector onto x direction
        double ylen = ndx * ydx + ndy * ydy; // projection of vector onto y direction
        // Units per pixel is the scale-units value divided by the scale line's pixel length; for
        // example, 500 over 100 px gives 5, so a 50-unit step becomes 10 px.
        int sdx = (int)(scaleSecond.x - scaleFirst.x);
        int sdy = (int)(scaleSecond.y - scaleFirst.y);
        double scaleLen = Math.sqrt(sdx * sdx + sdy * sdy);
        double distancePerPixel = ((NAVAIDInputVerifier) parentPanel.getScaleUnits().getInputVerifier()).getLastValidValue() / scaleLen;
        System.out.println(scaleLen + " " + distancePerPixel + " " + ((NAVAIDInputVerifier) parentPanel.getScaleUnits().getInputVerifier()).getLastValidValue());

        double xStepPx = xStep / distancePerPixel;
        double yStepPx = yStep / distancePerPixel;
        System.out.println("Xstep:" + xStepPx + " xLen: " + xlen);
        System.out.println("Ystep:" + yStepPx + " yLen: " + ylen);


        int xsign; int ysign;
        // The signs point the unit vectors toward the release corner, so the loop counters can run
        // upward over the absolute lengths. In the example, xlen is 30 and ylen is -20, so only
        // the across-axis vector flips, to (0,1).
        if(xlen < 0) xsign = -1; else xsign = 1;
        if(ylen < 0) ysign = -1; else ysign = 1;

        xdx *= xsign; xdy *= xsign;
        ydx *= ysign; ydy *= ysign;

        // Only iterate with a positive step, otherwise the loops never end
        for(double x = xStepPx; xStepPx > 0 && x <= Math.abs(xlen); x += xStepPx)
        {
            for(double y = yStepPx; yStepPx > 0 && y <= Math.abs(ylen);  y += yStepPx)
            {
                // Each cell spans from the corner one step back in both directions to the current
                // corner. With 10 px steps the example draws three by two cells, up to x 30 and y
                // 20, and any remainder shorter than a step gets no cell.
                double currentx = x1 + x*xdx + y*ydx;
                double currenty = y1 + x*xdy + y*ydy;

                double nextx = x1 + (x-xStepPx)*xdx + (y-yStepPx)*ydx;
                double nexty = y1 + (x-xStepPx)*xdy + (y-yStepPx)*ydy;

                int xx1 = (int)currentx;
                int yy1 = (int)currenty;

                int xx2 = (int)(xx1 - xStepPx * xdx);
                int yy2 = (int)(yy1  - xStepPx * xdy);

                int xx3 = (int)nextx;
                int yy3 = (int)nexty;

                int xx4 = (int)(xx3+xStepPx * xdx);
                int yy4 = (int)(yy3+xStepPx * xdy);

                g.drawLine(xx1, yy1, xx2, yy2);
                g.drawLine(xx2, yy2, xx3, yy3);
                g.drawLine(xx3, yy3, xx4, yy4);
                g.drawLine(xx4, yy4, xx1, yy1);
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        super.mousePressed(e);

        if(SELECT_ITERATION_REGION)
        {
            // Only the first corner is taken on a press; the outline uses the opposite corner
            // stored by the last release.
            regionFirst.x = e.getX();
            regionFirst.y = e.getY();
            drawIterationRegion = true;
        }
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
        super.mouseMoved(e);
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        super.mouseDragged(e);

        // Dragging repaints but does not move the second corner, which is set only on release.
        if(SELECT_ITERATION_REGION && drawIterationRegion)
        {
            repaint();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        super.mouseReleased(e);

        if(SELECT_ITERATION_REGION)
        {
            regionSecond.x = e.getX();
            regionSecond.y = e.getY();
            repaint();
        }
    }

    /**
     * Returns four values in scale units: min x, max x, min y and max y of the region's corners.
     * These are measured from the first axis point, with y negated and the points rotated about
     * the z axis by the azimuth angle that Vec3 gives for the axis vector.
     */
    public ArrayList<Double> getRegionMinMax()
    {
        ArrayList<Double> ret = new ArrayList<Double>();
        // Axes vector original
        double dx  = axesSecond.x - axesFirst.x;
        double dy  = axesSecond.y - axesFirst.y;
        // Direction vector of the axes, normalized
        double len  = Math.sqrt(dx*dx + dy*dy);
        Vec3 rot = new Vec3(dx, dy, 0);
        double rotation = rot.getAzimuthTheta();
        double xdx = dx / len;
        double xdy = dy / len;
        double ndx = regionSecond.x - regionFirst.x;
        double ndy = regionSecond.y - regionFirst.y;
        // Project onto x direction
        double ulen = ndx * xdx + ndy * xdy;
        double x1 = (int)regionFirst.x;
        double y1 = (int)regionFirst.y;
        double x2 = (int)(regionFirst.x + ulen * xdx);
        double y2 = (int)(regionFirst.y + ulen * xdy);
        double x3 = (int)regionSecond.x;
        double y3 = (int)regionSecond.y;
        double x4 = (int)(regionSecond.x - ulen * xdx);
        double y4 = (int)(regionSecond.y - ulen * xdy);

        int sdx = (int)(scaleSecond.x - scaleFirst.x);
        int sdy = (int)(scaleSecond.y - scaleFirst.y);
        double scaleLen = Math.sqrt(sdx * sdx + sdy * sdy);
        double distancePerPixel = ((NAVAIDInputVerifier) parentPanel.getScaleUnits().getInputVerifier()).getLastValidValue() / scaleLen;

        // The first axis point is the origin; pixel offsets from it times units per pixel give
        // distances in scale units.
        int xo = (int)axesFirst.x;
        int yo = (int)axesFirst.y;

        double x1d = (x1 - xo) * distancePerPixel;
        double y1d = (y1 - yo) * distancePerPixel;
        double x2d = (x2 - xo) * distancePerPixel;
        double y2d = (y2 - yo) * distancePerPixel;
        double x3d = (x3 - xo) * distancePerPixel;
        double y3d = (y3 - yo) * distancePerPixel;
        double x4d = (x4 - xo) * distancePerPixel;
        double y4d = (y4 - yo) * distancePerPixel;

        Vec3 vec1 = new Vec3(x1d, y1d, 0);
        Vec3 vec2 = new Vec3(x2d, y2d, 0);
        Vec3 vec3 = new Vec3(x3d, y3d, 0);
        Vec3 vec4 = new Vec3(x4d, y4d, 0);

        // Screen y grows downward in Swing, so it is negated before rotating.
        vec1.y *= -1;
        vec2.y *= -1;
        vec3.y *= -1;
        vec4.y *= -1;


        vec1 = vec1.rotate(new Vec3(0,0,1), rotation);
        vec2 = vec2.rotate(new Vec3(0,0,1), rotation);
        vec3 = vec3.rotate(new Vec3(0,0,1), rotation);
        vec4 = vec4.rotate(new Vec3(0,0,1), rotation);
        

        x1d = vec1.x;
        y1d = vec1.y;
        x2d = vec2.x;
        y2d = vec2.y;
        x3d = vec3.x;
        y3d = vec3.y;
        x4d = vec4.x;
        y4d = vec4.y;


        ArrayList<Double> xs = new ArrayList<Double>();
        xs.add(x1d); xs.add(x2d); xs.add(x3d); xs.add(x4d);
        ArrayList<Double> ys = new ArrayList<Double>();
        ys.add(y1d); ys.add(y2d); ys.add(y3d); ys.add(y4d);

        ret.add(Collections.min(xs)); ret.add(Collections.max(xs));
        ret.add(Collections.min(ys)); ret.add(Collections.max(ys));
        return ret;
    }
}
