package selvinia.renderables;

import Geom.Vec3;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Abstract 2d & 3d renderable object.
 */
public abstract class Renderable {
    protected Vec3 position = new Vec3(0,0,0);
    // position is where the object should be rendered to relative to the upper left or center of a window

    protected Color color;

	/*** Function called for every instance in the render loop to actually have the object displayed
     *
	 * @param g The graphics object used for the general render loop
	 */
	abstract public void render(Graphics g);

    /***
     * Sets the position of the renderable object
     * @param x the position to go to relative to a graphics context
     */
    public void setPosition(Vec3 x){
        // Keeps the caller's Vec3 itself, so a later setPosition(int, int) also changes that
        // caller's object.
        position = x;
    }
    public void setPosition(int x, int y){
        // Only x and y change; z keeps whatever value it had.
        position.x = x;
        position.y = y;
    }

    /**
     * Changes the color with which an object will be rendered
     * @param x The color to change to
     */
	public void setColor(Color x){
		color = x;
	}
}
