package selvinia;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Polar grid marks drawn about the current origin of the graphics (the pattern centre). Angles run counter-clockwise
 * from straight up, as the element pattern drawn on an image reads them.
 */
public class SELVINIAGraphicsUtils
{
	/** The degree labels every 30 degrees, just outside the circle of the given diameter. */
	public static void paintAngleLabels(Graphics2D g, int diameter)
	{
		FontMetrics fm = g.getFontMetrics();
		double r = diameter / 2.0 + fm.getHeight();
		for(int deg = 0; deg < 360; deg += 30)
		{
			String s = Integer.toString(deg);
			double a = Math.toRadians(deg);
			int x = (int)Math.round(-r * Math.sin(a)) - fm.stringWidth(s) / 2;
			int y = (int)Math.round(-r * Math.cos(a)) + fm.getAscent() / 2;
			g.drawString(s, x, y);
		}
	}

	/** Short ticks every 10 degrees on the circle of the given diameter. */
	public static void paintMinorAngles(Graphics g, int diameter)
	{
		paintRadialLines(g, diameter, 10, 0.95);
	}

	/** Lines from the centre to the circle of the given diameter every 30 degrees. */
	public static void paintMajorAngles(Graphics g, int diameter)
	{
		paintRadialLines(g, diameter, 30, 0.0);
	}

	private static void paintRadialLines(Graphics g, int diameter, int stepDeg, double innerFraction)
	{
		double r = diameter / 2.0;
		for(int deg = 0; deg < 360; deg += stepDeg)
		{
			double a = Math.toRadians(deg);
			double sx = -Math.sin(a), sy = -Math.cos(a);
			g.drawLine((int)Math.round(sx * r * innerFraction), (int)Math.round(sy * r * innerFraction), (int)Math.round(sx * r), (int)Math.round(sy * r));
		}
	}
}
