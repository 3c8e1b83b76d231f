package selvinia.DataStructures.GraphPTS.Axes;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

/**
 * A horizontal number axis whose line is drawn where the vertical positioning axis is 0,
 * clamped to the top or bottom edge of the data area.
 */
public class NumberAxisHorizontalAtValueClampsToEdge extends NumberAxis {

	private NumberAxisVerticalAtValueClampsToEdge positioningAxis;

	public NumberAxisHorizontalAtValueClampsToEdge(String label) {
		super(label);
	}

	public void setPositioningAxis(NumberAxisVerticalAtValueClampsToEdge axis) {
		positioningAxis = axis;
	}

	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge,
			PlotRenderingInfo plotState) {
		if (positioningAxis == null) {
			return super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
		}
		double pos = positioningAxis.valueToJava2D(0.0, dataArea, RectangleEdge.LEFT);
		pos = Math.max(dataArea.getMinY(), Math.min(dataArea.getMaxY(), pos));
		AxisState state = super.draw(g2, pos, plotArea, dataArea, edge, plotState);
		state.setCursor(cursor + state.getCursor() - pos);
		return state;
	}
}
