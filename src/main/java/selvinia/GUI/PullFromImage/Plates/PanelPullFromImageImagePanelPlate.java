/*
 * Base image panel for marking plate regions on an image. While SELECT_PLATE_REGION is set, a
 * mouse press fixes the region's first point and dragging moves its second point. Both points are
 * stored as detransformed positions. When the flag is clear, the press goes to the parent class
 * for panning instead. Committed segments are kept in two parallel lists for subclasses to fill
 * and draw. getRegionMinMax turns the current region into bounds in scale units, measured from the
 * axes origin.
 */
package selvinia.GUI.PullFromImage.Plates;

import GUI.NAVAIDInputVerifier;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;

import selvinia.GUI.PullFromImage.ImagePanels.PanelPullFromImageImagePanel;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImage;
import selvinia.SEditor;

/// A bunch of functionality common to plate importing.
public abstract class PanelPullFromImageImagePanelPlate extends PanelPullFromImageImagePanel implements KeyListener
{
    /**
     * Gives subclasses access to the editor's scatterer table.
     */
    SEditor editor;
    /**
     * When true, presses define a region instead of panning; it is read on every mouse press.
     */
    public boolean SELECT_PLATE_REGION;
    /**
     * Set by mousePressed; subclasses draw the in-progress region only while it is true.
     */
    boolean drawPlateRegion = false;

    public PanelPullFromImageImagePanelPlate(SEditor editor, PanelPullFromImage parentPanel)
    {
        super(parentPanel);
        this.editor = editor;
        // The panel listens to its own keys; keyTyped and keyReleased are empty here, leaving
        // keyPressed to subclasses.
        this.addKeyListener(this);
    }

    public PanelPullFromImageImagePanelPlate(SEditor editor)
    {        
        this.editor = editor;
        this.addKeyListener(this);
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        super.mouseDragged(e);

        // The drag position becomes the region's second point in every mode; mousePressed sets the
        // first.
        Point2D mPos = detransformPoint(e.getX(), e.getY());
        regionSecond.x = mPos.getX();
        regionSecond.y = mPos.getY();
        
        this.repaint();
    }

    @Override
    public void mousePressed(MouseEvent e) {
    	// This must be set before the parent handles the press, so the parent pans only when no
    	// region is being selected.
    	PANNING_ENABLED = !SELECT_PLATE_REGION;
        super.mousePressed(e);        

        if (SELECT_PLATE_REGION)
        {
            Point2D mPos = detransformPoint(e.getX(), e.getY());
            regionFirst.x = mPos.getX();
            regionFirst.y = mPos.getY();
            drawPlateRegion = true;
        }
        else
            drawPlateRegion = false;
    }
    
    /**
     * Endpoints of the region being drawn; subclasses read them when committing a segment.
     */
    Point2D.Double regionFirst = new Point2D.Double();
    Point2D.Double regionSecond = new Point2D.Double();
    
    /**
     * Committed segment endpoints; index i of both lists forms one segment, so entries must be
     * added and removed in pairs.
     */
    protected ArrayList<Point2D.Double> regionsFirst = new ArrayList<Point2D.Double>();
    protected ArrayList<Point2D.Double> regionsSecond = new ArrayList<Point2D.Double>();

    /**
     * Returns [minX, maxX, minY, maxY] of the rectangle whose sides run along the axis direction
     * and whose diagonal is the current region, offset from axesFirst and scaled to scale units.
     * Example: axes (0,0)-(10,0) and region (2,3)-(6,7) give ulen 4 and corners (2,3), (6,3),
     * (6,7), (2,7).
     */
    public ArrayList<Double> getRegionMinMax()
    {
        ArrayList<Double> ret = new ArrayList<>();
        
        // First get the axis normal
        double dx = axesSecond.x - axesFirst.x;
        double dy = axesSecond.y - axesFirst.y;
        double len = Math.sqrt(dx*dx + dy*dy);
        
        double xdx = dx/len;
        double xdy = dy/len;
        
        // Now get the projections
        double ndx = regionSecond.x - regionFirst.x;
        double ndy = regionSecond.y - regionFirst.y;        
        // Length of the region's diagonal along the axis; the other two corners lie this far along
        // the axis from each endpoint.
        double ulen = ndx*xdx + ndy*xdy;
        
        // Corners are truncated to whole pixels before scaling.
        int x1 = (int)regionFirst.x;
        int y1 = (int)regionFirst.y;
        
        int x2 = (int)(regionFirst.x + ulen*xdx);
        int y2 = (int)(regionFirst.y + ulen*xdy);
        
        
        int x3 = (int)regionSecond.x;
        int y3 = (int)regionSecond.y;
        
        int x4 = (int)(regionSecond.x - ulen*xdx);
        int y4 = (int)(regionSecond.y - ulen*xdy);
        
        // Scale reference length in pixels. The scale-units field's last valid value divided by it
        // gives units per pixel; for example, 50 units over a 100-pixel line gives 0.5.
        int sdx = (int)(scaleSecond.x-scaleFirst.x);
        int sdy = (int)(scaleSecond.y-scaleFirst.y);
        double scaleLen = Math.sqrt(sdx*sdx + sdy*sdy);
        // amount of scale units per pixel
        double distancePerPixel = 
                ((NAVAIDInputVerifier)parentPanel.getScaleUnits().getInputVerifier()).getLastValidValue()/(scaleLen);
        
        // Offsets are taken from the axes origin along image x and y, not rotated into the axis
        // frame.
        int xo = (int)(axesFirst.x);
        int yo = (int)(axesFirst.y);
        
        double x1d = (x1-xo)*distancePerPixel;
        double y1d = (y1-yo)*distancePerPixel;

        double x2d = (x2-xo)*distancePerPixel;
        double y2d = (y2-yo)*distancePerPixel;

        double x3d = (x3-xo)*distancePerPixel;
        double y3d = (y3-yo)*distancePerPixel;

        double x4d = (x4-xo)*distancePerPixel;
        double y4d = (y4-yo)*distancePerPixel;

        
        ArrayList<Double> xs = new ArrayList<>();
        xs.add(x1d);
        xs.add(x2d);
        xs.add(x3d);
        xs.add(x4d);
        
        ArrayList<Double> ys = new ArrayList<>();
        ys.add(y1d);
        ys.add(y2d);
        ys.add(y3d);
        ys.add(y4d);

        ret.add(Collections.min(xs));
        ret.add(Collections.max(xs));
        
        ret.add(Collections.min(ys));
        ret.add(Collections.max(ys));
        
        return ret;
    }
    
    /**
     * Puts both axis points at the origin and hides the axes until they are set again.
     */
    public void resetAxes()
    {
        drawAxes = false;
        axesFirst = new Point2D.Double(0, 0);
        axesSecond = new Point2D.Double(0, 0);
        this.repaint();
    }

    @Override
    public void keyTyped(KeyEvent e)
    {        
    }

    @Override
    public void keyReleased(KeyEvent e)
    {        
    }    
}
