/*
 * A NumberAxis that replaces JFreeChart's computed ticks with one tick per given name. Each tick
 * sits at a position read from its name: the digits give the size, and a trailing L makes it
 * negative. Names whose position falls outside the axis range are skipped. The text anchor depends
 * on which edge of the plot the axis lies on.
 */
package selvinia.DataStructures.GraphPTS.Axes;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTick;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

/**
 * An axis over array element positions (left elements negative) whose ticks are the
 * element names, e.g. "1L", "2R".
 */
public class AxesAEEntry extends NumberAxis {

	private ArrayList<String> ticks;

	public AxesAEEntry(ArrayList<String> ticks, String label) {
		super(label);
		this.ticks = ticks;
	}

	private static double positionOf(String tick) {
		// Every non-digit is stripped. "12L" gives -12 and "3R" gives 3, a name with no digits
		// lands at 0, and "1.5L" gives -15 because the dot is removed too. The L test ignores
		// case.
		String digits = tick.replaceAll("[^0-9]", "");
		double x = digits.isEmpty() ? 0 : Double.parseDouble(digits);
		return tick.toUpperCase().endsWith("L") ? -x : x;
	}

	@Override
	public List refreshTicks(Graphics2D g2, AxisState state, Rectangle2D dataArea, RectangleEdge edge) {
		List result = new ArrayList();
		TextAnchor anchor;
		// Each anchor puts the label on the side of the tick away from the plot area.
		if (edge == RectangleEdge.TOP) {
			anchor = TextAnchor.BOTTOM_CENTER;
		} else if (edge == RectangleEdge.BOTTOM) {
			anchor = TextAnchor.TOP_CENTER;
		} else if (edge == RectangleEdge.LEFT) {
			anchor = TextAnchor.CENTER_RIGHT;
		} else {
			anchor = TextAnchor.CENTER_LEFT;
		}
		for (String tick : ticks) {
			double x = positionOf(tick);
			// Names with the same position, such as "2" and "2R", put two ticks at the same spot.
			if (getRange().contains(x)) {
				result.add(new NumberTick(x, tick, anchor, anchor, 0.0));
			}
		}
		return result;
	}
}
