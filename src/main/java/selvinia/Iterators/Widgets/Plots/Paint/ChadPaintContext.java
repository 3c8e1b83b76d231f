/*
 * Fills device-space tiles with a gradient that starts at colour c1 at p1 and blends toward c2
 * along p1→p2 and toward c3 along p1→p3, extrapolating past those points and clamping each
 * channel. The constructor projects one-pixel device steps onto both user-space directions and
 * stores p1's device position. getRaster turns a tile origin into distances along each direction,
 * and clipFillRaster colours every pixel from them. A static, weakly held raster slot shared by
 * all instances lets dispose return a raster that a later getRaster can reuse.
 */
package selvinia.Iterators.Widgets.Plots.Paint;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

class ChadPaintContext implements PaintContext {
    static ColorModel xrgbmodel = new DirectColorModel(24,
							0x00FF0000, // Red
							0x0000FF00, // Green
							0x000000FF);// Blue
    static ColorModel xbgrmodel = new DirectColorModel(24,
							0x000000FF, // Red
							0x0000FF00, // Green
							0x00FF0000);// Blue
    static ColorModel cachedModel;
    static WeakReference cached;

    /**
     * Reuses the cached raster only if it was stored for this same model and covers at least w×h;
     * the slot is cleared on return so two contexts never get the same raster, otherwise a new
     * compatible raster is made.
     */
    static synchronized Raster getCachedRaster(ColorModel cm, int w, int h)
    {
        if (cm == cachedModel) {
	    if (cached != null) {
	        Raster ras = (Raster) cached.get();
		if (ras != null &&
		    ras.getWidth() >= w &&
		    ras.getHeight() >= h)
		{
		    cached = null;
	            return ras;
		}
	    }
	}
        return cm.createCompatibleWritableRaster(w, h);
    }

    /**
     * Keeps the current cached raster if it covers the new one in both dimensions or has at least
     * its area, e.g. cached 64×64 against new 32×128 keeps 64×64 (4096 ≥ 4096); otherwise the new
     * raster replaces it.
     */
    static synchronized void putCachedRaster(ColorModel cm, Raster ras)
    {
        if (cached != null) {
	    Raster cras = (Raster) cached.get();
	    if (cras != null) {
		int cw = cras.getWidth();
		int ch = cras.getHeight();
		int iw = ras.getWidth();
		int ih = ras.getHeight();
		if (cw >= iw && ch >= ih) {
		    return;
		}
		if (cw * ch >= iw * ih) {
		    return;
		}
	    }
	}
	cachedModel = cm;
	cached = new WeakReference(ras);
    }	

    /**
     * Raster owned by this context between getRaster calls and handed back to the cache by
     * dispose.
     */
    Raster saved;
    ColorModel model;
    double x1;
    double y1;
    double dx1;
    double dy1;
    double dx2;
    double dy2;
    double ulen;
    double vlen;
    Color c1;
    Color c2;
    Color c3;

    ArrayList<ArrayList<Integer>> interp = null;

    public ChadPaintContext(ColorModel cm,
			   Point2D p1, Point2D p2, Point2D p3,
			   AffineTransform xform,
			   Color c1, Color c2, Color c3) {
	// Device unit steps along x and y, later mapped into user space; the u and v pairs start
	// identical and are filled the same way.
	Point2D xvec1 = new Point2D.Double(1, 0);
	Point2D yvec1 = new Point2D.Double(0, 1);
	Point2D xvec2 = new Point2D.Double(1, 0);
	Point2D yvec2 = new Point2D.Double(0, 1);
	try {
	    AffineTransform inverse = xform.createInverse();
	    inverse.deltaTransform(xvec1, xvec1);
	    inverse.deltaTransform(yvec1, yvec1);
	    inverse.deltaTransform(xvec2, xvec2);
	    inverse.deltaTransform(yvec2, yvec2);
	} catch (NoninvertibleTransformException e) {
	    xvec1.setLocation(0, 0);
	    yvec1.setLocation(0, 0);
	    xvec2.setLocation(0, 0);
	    yvec2.setLocation(0, 0);
	} 
	this.c1 = c1;
	this.c2 = c2;
	this.c3 = c3;
	double udx = p2.getX() - p1.getX();
	double udy = p2.getY() - p1.getY();
	double ulenSq = udx * udx + udy * udy;
	ulen = Math.sqrt(ulenSq);
	double vdx = p3.getX() - p1.getX();
	double vdy = p3.getY() - p1.getY();
	double vlenSq = vdx * vdx + vdy * vdy;
	vlen = Math.sqrt(vlenSq);
	// Both directions degenerate gives a flat fill; with only one degenerate, its divisions below
	// still run.
	if (ulenSq <= java.lang.Double.MIN_VALUE && 
	    vlenSq <= java.lang.Double.MIN_VALUE) 
	{
	    dx1 = 0;
	    dy1 = 0;
	    dx2 = 0;
	    dy2 = 0;
	} else {
	    // Distance moved along p1→p2, in user units, per device step in x; e.g. identity transform
	    // with p1=(0,0), p2=(100,0) gives (1*100+0*0)/100 = 1, and dy1 = (0*100+1*0)/100 = 0.
	    dx1 = (xvec1.getX() * udx + xvec1.getY() * udy) / ulen;
	    dy1 = (yvec1.getX() * udx + yvec1.getY() * udy) / ulen;
	    dx2 = (xvec2.getX() * vdx + xvec2.getY() * vdy) / vlen;
	    dy2 = (yvec2.getX() * vdx + yvec2.getY() * vdy) / vlen;
	}
	// Device position of p1, the origin that getRaster measures tiles from.
	Point2D dp1 = xform.transform(p1, null);
	x1 = dp1.getX();
	y1 = dp1.getY();

	int rgb1 = c1.getRGB();
	int rgb2 = c2.getRGB();
	int rgb3 = c3.getRGB();

	int r1, g1, b1, a1, r2, g2, b2, a2, r3, g3, b3, a3;

	a1 = ((rgb1 >> 24) &0xff);
	r1 = ((rgb1 >> 16) &0xff);
        g1 = ((rgb1 >> 8) &0xff);
        b1 = (rgb1 &0xff);

        a2 = ((rgb2 >> 24) &0xff);
        r2 = ((rgb2 >> 16) &0xff);
        g2 = ((rgb2 >> 8) &0xff);
        b2 = (rgb2 &0xff);

        a3 = ((rgb3 >> 24) &0xff);
        r3 = ((rgb3 >> 16) &0xff);
        g3 = ((rgb3 >> 8) &0xff);
        b3 = (rgb3 &0xff);

	int au, ru, gu, bu, av, rv, gv, bv;

	au = a2 - a1;
	ru = r2 - r1;
	gu = g2 - g1;
	bu = b2 - b1;

	av = a3 - a1;
	rv = r3 - r1;
	gv = g3 - g1;
	bv = b3 - b1;

	model = ColorModel.getRGBdefault();

	// 257×257 table of packed ARGB colours: entry [i][j] is c1 plus fraction i/256 of the c1→c2
	// difference and j/256 of the c1→c3 difference, so [256][0] equals c2 and [0][256] equals c3.
	interp = new ArrayList<ArrayList<Integer>>();
	for(int i = 0; i < 256 + 1; i++) {
	    interp.add(new ArrayList<Integer>());
	}
	for(int i = 0; i < interp.size(); i++) {
	    for(int j = 0; j < 256 + 1; j++) {
		interp.get(i).add(0);
	    }
	}

	for(int i = 0; i <= 256; i++) {
            for(int j = 0; j <= 256; j++) {
		float relu = i / 256.0F;
		float relv = j / 256.0F;
                int a = (int) (a1 + (au * relu) + (av * relv));
                int r = (int) (r1 + (ru * relu) + (rv * relv));
                int g = (int) (g1 + (gu * relu) + (gv * relv));
                int b = (int) (b1 + (bu * relu) + (bv * relv));

		int rgb = ((int) a << 24) | ((int)r <<16) | ((int)g << 8) | (int)b;

		interp.get(i).set(j, rgb);
	    }
	}
    }

    public void dispose() {
	if (saved != null) {
	    putCachedRaster(model, saved);
	    saved = null;
	}
    }
    
    public ColorModel getColorModel() {
	return model;
    }

    /**
     * rowrel and colrel are the tile origin's user-space distances from p1 along p1→p2 and p1→p3.
     * A held raster smaller than the request is swapped for one from the cache and remembered in
     * saved so dispose can return it.
     */
    public Raster getRaster(int x, int y, int w, int h) {
	double rowrel = (x - x1) * dx1 + (y - y1) * dy1;
	double colrel = (x - x1) * dx2 + (y - y1) * dy2;
	Raster rast = saved;
	if (rast == null ||
	    rast.getWidth() < w || rast.getHeight() < h)
	{
	    rast = getCachedRaster(this.model, w, h);
	    this.saved = rast;
	}
	// The cast holds because every raster here comes from createCompatibleWritableRaster; a larger
	// reused raster is filled only in its top-left w×h.
	WritableRaster irast = (WritableRaster) rast;
	int off = 0;
	int adjust = 0;
	clipFillRaster(irast, off, adjust, w, h, rowrel, colrel, dx1, dy1);
	return rast;
    }

    void clipFillRaster(WritableRaster irast,
                        int off, int adjust, int w, int h,
                        double rowrel, double colrel, double dx, double dy) 
    {
    	int rgb1 = c1.getRGB();
    	int rgb2 = c2.getRGB();
    	int rgb3 = c3.getRGB();
    	
    	int r1, g1, b1, a1, r2, g2, b2, a2, r3, g3, b3, a3;
    	
    	a1 = ((rgb1 >> 24) &0xff);
    	r1 = ((rgb1 >> 16) &0xff);
    	g1 = ((rgb1 >> 8) &0xff);
    	b1 = (rgb1 &0xff);
    
    	a2 = ((rgb2 >> 24) &0xff);
    	r2 = ((rgb2 >> 16) &0xff);
    	g2 = ((rgb2 >> 8) &0xff);
    	b2 = (rgb2 &0xff);
    
    	a3 = ((rgb3 >> 24) &0xff);
    	r3 = ((rgb3 >> 16) &0xff);
    	g3 = ((rgb3 >> 8) &0xff);
    	b3 = (rgb3 &0xff);
    
    	double au, ru, gu, bu, av, rv, gv, bv;
    
    	// Channel change per user unit: the c1→c2 difference spread over the length of p1→p2,
    	// likewise for v.
    	au = (a2 - a1) / this.ulen;
    	ru = (r2 - r1) / this.ulen;
    	gu = (g2 - g1) / this.ulen;
    	bu = (b2 - b1) / this.ulen;
    
    	av = (a3 - a1) / this.vlen;
    	rv = (r3 - r1) / this.vlen;
    	gv = (g3 - g1) / this.vlen;
    	bv = (b3 - b1) / this.vlen;
    	int alpha = (int) (a1+(au*rowrel)+(av*colrel));
    	int red = (int) (r1+(ru*rowrel)+(rv*colrel));
    	int green = (int) (g1+(gu*rowrel)+(gv*colrel));
    	int blue = (int) (b1+(bu*rowrel)+(bv*colrel));
    	
    	double d1, d2;
    
    	for (int i = 0; i < h; i++) {
    	    for (int j = 0; j < w; j++) {
    		// Pixel (j,i) lies rowrel + d1 along u and colrel + d2 along v; e.g. red c1 (255)
    		// toward blue c2 (0) with ulen 100, at 50 along u gives 255 - 2.55*50 = 127.5, stored
    		// as 127.
    		d1 = this.dx1 * j + this.dy1 * i;
    		d2 = this.dx2 * j + this.dy2 * i;
    		alpha = (int) (a1+(au*(rowrel + d1))+(av*(colrel + d2)));
    		red = (int) (r1+(ru*(rowrel + d1))+(rv*(colrel + d2)));
    		green = (int) (g1+(gu*(rowrel + d1))+(gv*(colrel + d2)));
    		blue = (int) (b1+(bu*(rowrel + d1))+(bv*(colrel + d2)));
    		// Points outside the p1/p2/p3 span extrapolate beyond 0..255, so each channel is
    		// clamped.
    		if(alpha > 255) alpha = 255; else if(alpha < 0) alpha = 0;
    		if(red > 255) red = 255; else if(red < 0) red = 0;
    		if(blue > 255) blue = 255; else if(blue < 0) blue = 0;
    		if(green > 255) green = 255; else if(green < 0) green = 0;
    
                int []colors = new int[4];
                // Band order red, green, blue, alpha matches the default RGB model returned by
                // getColorModel.
                colors[0]=red;
                colors[1]=green;
                colors[2]=blue;
                colors[3]=alpha;
                irast.setPixel(j,i,colors);
    		off++;
    	    }
    	    off += adjust;
    	}
    }
}
