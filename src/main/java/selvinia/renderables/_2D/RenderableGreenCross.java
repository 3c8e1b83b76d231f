/*
 * Draws a green plus sign: two 2-pixel-wide lines reaching HALF pixels either side of the
 * position, then puts back the caller's stroke.
 */
package selvinia.renderables._2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import selvinia.renderables.Renderable;

/**
 * A small green cross (+) centred on the position.
 */
public class RenderableGreenCross extends Renderable {
    static final int HALF = 5;

    public RenderableGreenCross() {
        color = new Color(0, 160, 0);
    }

    @Override
    public void render(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Stroke old = g2.getStroke();
        g2.setStroke(new BasicStroke(2.0f));
        g2.setColor(color);
        int x = (int) position.x, y = (int) position.y;
        g2.drawLine(x - HALF, y, x + HALF, y);
        g2.drawLine(x, y - HALF, x, y + HALF);
        // Restoring the saved stroke keeps the wider line out of whatever the shared Graphics
        // draws next.
        g2.setStroke(old);
    }
}
