package selvinia.renderables._2D;

import java.awt.Color;
import java.awt.Graphics;

import selvinia.renderables.Renderable;

/**
 * A small white square with a black outline centred on the position.
 */
public class RenderableWhiteBox extends Renderable {
    static final int HALF = 5;

    public RenderableWhiteBox() {
        color = Color.WHITE;
    }

    @Override
    public void render(Graphics g) {
        g.setColor(color);
        g.fillRect((int) position.x - HALF, (int) position.y - HALF, HALF * 2, HALF * 2);
        g.setColor(Color.BLACK);
        g.drawRect((int) position.x - HALF, (int) position.y - HALF, HALF * 2, HALF * 2);
    }
}
