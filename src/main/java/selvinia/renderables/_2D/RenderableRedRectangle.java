/*
 * Fills a red square, 2*HALF pixels on a side, around the position.
 */
package selvinia.renderables._2D;

import java.awt.Color;
import java.awt.Graphics;

import selvinia.renderables.Renderable;

/**
 * A small filled red square centred on the position.
 */
public class RenderableRedRectangle extends Renderable {
    static final int HALF = 5;

    public RenderableRedRectangle() {
        color = Color.RED;
    }

    @Override
    public void render(Graphics g) {
        g.setColor(color);
        // A position of (20.7, 30) truncates to 20 and 30, giving fillRect(15, 25, 10, 10).
        g.fillRect((int) position.x - HALF, (int) position.y - HALF, HALF * 2, HALF * 2);
    }
}
