package selvinia.GUI.PullFromImage.ImagePanels;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AEPEntry;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImage;
import selvinia.SELVINIAGraphicsUtils;
import selvinia.SELVINIAView;

/**
 * This class inherits from PanelPullFromImageImagePanel. In addition, it
 *  handles drawing an element pattern with little guidance. All the user
 *  needs to do is select an origin, and then click on different positions
 *  that indicate where the user thinks the azimuthal element pattern
 *  markings reside.
 *
 */
public class PanelPullFromImageImagePanelDrawPattern extends PanelPullFromImageImagePanel {

    /**
     * The array of points.
     */
    ArrayList<Point2D.Double> pattern = new ArrayList<Point2D.Double>();

    //Indicates whether drawing the element pattern as initially guided by the
    // input thingy is enabled.
    boolean drawElementPattern = false;

    /**
     * Indicates whether the origin must be drawn for the azimuthal element
     * markings
     */
    boolean drawOrigin = false;

    /**
     * Whether the origin position is still being selected.
     */
    boolean stillSelectingOrigin = false;
    /**
     * This public flag gates origin tracking and point capture in the mouse handlers. It is only
     * set, by setOrigin, and never cleared here.
     */
    public boolean DRAW_ELEMENT_PATTERN;

    /**
     * Basic, default constructor. No parent is associated with this panel, so
     * it must not be used in an IDE designer.
     */
    public PanelPullFromImageImagePanelDrawPattern() {
    }

    public PanelPullFromImageImagePanelDrawPattern(PanelPullFromImage parentPanel) {
        super(parentPanel);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        if (drawElementPattern) {
            drawElementPattern(g);
        }
    }

    @Override
    public void mouseMoved(java.awt.event.MouseEvent e) {
        super.mouseMoved(e);

        // After setOrigin the origin follows the mouse until the next press fixes it.
        if (DRAW_ELEMENT_PATTERN) {

            if (stillSelectingOrigin) {
                System.out.println("upgrading origin position.");
                originPosX = e.getX();
                originPosY = e.getY();

                repaint();
            }
        }
    }

    /**
     * Sets the origin position for the element marking.
     */
    public void setOrigin() {
        System.out.println("Set origin");

        DRAW_ELEMENT_PATTERN = true;
        stillSelectingOrigin = true;
        drawOrigin = true;
        drawElementPattern = true;

    }

    @Override
    public void mousePressed(java.awt.event.MouseEvent e) {
        super.mousePressed(e);

        // The press that fixes the origin also adds a point when user drawing is enabled, so the
        // origin click can become the first pattern point.
        if (DRAW_ELEMENT_PATTERN) {
            if (stillSelectingOrigin) {
                stillSelectingOrigin = false;
            }

            if (isUserDrawingEnabled) {
                System.out.println("Adding point");
                pattern.add(new Point2D.Double(e.getX(), e.getY()));
                repaint();
            } else {
                System.out.println("User drawing not enabled.");
            }
        }
    }

    //Draws the origin, the element markings and the pattern.
    private void drawElementPattern(Graphics g) {

        if (drawOrigin) {
            // The origin is drawn as an X spanning 10 px each way from its centre.
            g.drawLine(originPosX - 10, originPosY - 10, originPosX + 10, originPosY + 10);
            g.drawLine(originPosX - 10, originPosY + 10, originPosX + 10, originPosY - 10);
        }

        if (drawElementMarkingsAsNormalized) {
            System.out.println("Painting normalzied");
            paintNormalized(g);
        } else if (drawElementMarkingsAsDb) {
            paintDB(g);
        }

        paintPattern(g);
    }

    private void paintNormalized(Graphics g) {

        System.out.println("Repainign pattenr panel.");

        java.awt.Graphics2D g2 = (java.awt.Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g.setColor(Color.white);

        double radius = parentPanel.getScaleXPixels();

        //Translate to origin first.
        g2.translate(originPosX, originPosY);

        // There are ten evenly spaced rings, and the outermost has the scale radius. A radius of
        // 200 px gives diameters of 40, 80, and so on up to 400.
        for (int i = 1; i <= 10; i++) {
            Ellipse2D.Double ring = new Ellipse2D.Double();
            ring.width = radius * 2.0 / 10.0 * i;
            ring.height = radius * 2.0 / 10.0 * i;
            ring.x = -ring.width / 2.0;
            ring.y = -ring.height / 2.0;

            g2.draw(ring);
        }

        //Translate back to normal first.
        g2.translate(-originPosX, -originPosY);

        //Paint the angles.
        g2.translate(originPosX, originPosY);

        // The cast applies before doubling, so a fractional radius is truncated first; 200.7 gives
        // 400.
        SELVINIAGraphicsUtils.paintAngleLabels(g2, (int) radius * 2);
        SELVINIAGraphicsUtils.paintMinorAngles(g, (int) radius * 2);
        SELVINIAGraphicsUtils.paintMajorAngles(g, (int) radius * 2);

        //Translate back to normal.
        g2.translate(-originPosX, -originPosY);

    }

    private void paintDB(Graphics g) {
        java.awt.Graphics2D g2 = (java.awt.Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g.setColor(Color.white);

        double radius = parentPanel.getScaleXPixels();

        g2.translate(originPosX, originPosY);

        //Draw four rings
        Ellipse2D.Double ring = new Ellipse2D.Double();
        ring.width = radius * 2;
        ring.height = radius * 2;
        ring.x = -ring.width / 2.0;
        ring.y = -ring.height / 2.0;
        g2.draw(ring);   //Draw 0 dB

        //Now for -3 dB
        ring.width = radius * 2 * 0.501;
        ring.height = radius * 2 * 0.501;
        ring.x = -ring.width / 2.0;
        ring.y = -ring.height / 2.0;
        g2.draw(ring);

        //Now for -5 dB
        ring.width = radius * 2 * 0.3162;
        ring.height = radius * 2 * 0.3162;
        ring.x = -ring.width / 2.0;
        ring.y = -ring.height / 2.0;
        g2.draw(ring);

        //Now for -10 dB
        ring.width = radius * 2 * 0.1;
        ring.height = radius * 2 * 0.1;
        ring.x = -ring.width / 2.0;
        ring.y = -ring.height / 2.0;
        g2.draw(ring);

        g2.translate(-originPosX, -originPosY);

        //Paint the angles.
        g2.translate(originPosX, originPosY);

        SELVINIAGraphicsUtils.paintAngleLabels(g2, (int) radius * 2);
        SELVINIAGraphicsUtils.paintMinorAngles(g, (int) radius * 2);
        SELVINIAGraphicsUtils.paintMajorAngles(g, (int) radius * 2);

        g2.translate(-originPosX, -originPosY);
    }

    private void paintPattern(Graphics g) {

        //Now draw the element pattern...
        g.setColor(Color.yellow);
        //Draw lines connecting each point.
        double x1 = 0.0;
        double y2 = 0.0;

        double x2 = 0.0;
        double y1 = 0.0;
        System.out.println("Paint patern of " + pattern.size() + " elements");

        // Lines are drawn only with at least two points. Consecutive points are joined, and the
        // last is joined back to the first to close the outline.
        if (pattern.size() > 1) {
            x1 = pattern.get(0).x;
            y1 = pattern.get(0).y;
        }

        for (int i = 1; i < pattern.size(); i++) {
            x2 = pattern.get(i).x;
            y2 = pattern.get(i).y;
            g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
            x1 = x2;
            y1 = y2;
        }

        //Draw the line from last point to first point.
        if (pattern.size() > 1) {
            x2 = pattern.get(0).x;
            y2 = pattern.get(0).y;
            g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
        }

    }

    /**
     * Synchronizes this panel's element markings pattern to the given SELVINIAView instance.
     * @param parent 
     */
    public void syncPatternToParent(SELVINIAView parent) {
        // Points are appended to parent.AEPEntries and existing entries are kept, so each call
        // adds the whole pattern again.
        for (int i = 0; i < pattern.size(); i++) {
            double full = parentPanel.getScaleXPixels();
            double length = (originPosX - pattern.get(i).x) * (originPosX - pattern.get(i).x) + (originPosY - pattern.get(i).y) * (originPosY - pattern.get(i).y);
            length = Math.sqrt(length);
            // The radius is a fraction of the panel's x scale. For example, a point 100 px from
            // the origin with a scale of 200 px gives 0.5.
            double percent = length / full;
            // The angle is atan2(dx, dy) with both offsets taken as origin minus point. 0 degrees
            // is straight up from the origin, +90 is to the left, -90 is to the right and ±180 is
            // straight down.
            double angle = Math.atan2((originPosX - pattern.get(i).x), (originPosY - pattern.get(i).y));
            //Radians to degrees.
            parent.AEPEntries.add(new AEPEntry(angle * 57.29577951308232, percent));
        }

        System.out.println("After sync: "+parent.AEPEntries.size());
        
        parent.syncAEPEntriesToAEPListEditor(-1, parent.getAEPList());
        parent.redrawAzimuthalElementPattern();
    }

    public void undoPattern() {
        // This removes the most recent point. The pattern must not be empty, since remove(-1)
        // throws.
        pattern.remove(pattern.size() - 1);
        repaint();
    }

    public void clearPattern() {
        pattern.clear();
        repaint();
    }
}
