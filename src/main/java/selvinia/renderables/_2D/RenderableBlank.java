package selvinia.renderables._2D;

import java.awt.Graphics;

import selvinia.renderables.Renderable;

/**
 * Marks a position by drawing nothing there.
 */
public class RenderableBlank extends Renderable {

    @Override
    public void render(Graphics g) {
    }
}
