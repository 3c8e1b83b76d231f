/*
 * Paints a triangle by shading between colours set at three corner points. The constructor keeps
 * the corners and colours. createContext hands them, with the colour model and transform, to a
 * ChadPaintContext, which produces the pixels.
 */
package selvinia.Iterators.Widgets.Plots.Paint;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * A paint that shades a triangle from the colours of its three corners.
 */
public class ChadPaint implements Paint
{
	Point2D.Float p1, p2, p3;
	Color c1, c2, c3;

	public ChadPaint(float x1, float y1, Color c1, float x2, float y2, Color c2, float x3, float y3, Color c3)
	{
		p1 = new Point2D.Float(x1, y1);
		p2 = new Point2D.Float(x2, y2);
		p3 = new Point2D.Float(x3, y3);
		this.c1 = c1;
		this.c2 = c2;
		this.c3 = c3;
	}

	/**
	 * Only the colour model and the transform are passed on; the device and user bounds and the
	 * rendering hints are not used.
	 */
	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
	{
		return new ChadPaintContext(cm, p1, p2, p3, xform, c1, c2, c3);
	}

	/**
	 * Opaque only when all three colours have alpha 255; any partly transparent corner makes the
	 * whole paint translucent.
	 */
	public int getTransparency()
	{
		if (c1.getAlpha() == 255 && c2.getAlpha() == 255 && c3.getAlpha() == 255)
			return Transparency.OPAQUE;
		return Transparency.TRANSLUCENT;
	}
}
