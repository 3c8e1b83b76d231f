package selvinia.DataStructures.GraphPTS.Axes;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

/**
 * A vertical number axis whose line is drawn at a value of the horizontal positioning axis
 * (0 unless set), clamped to the left or right edge of the data area.
 */
public class NumberAxisVerticalAtValueClampsToEdge extends NumberAxis {

	private NumberAxisHorizontalAtValueClampsToEdge positioningAxis;
	private Double positionPlotSpace = 0.0;

	public NumberAxisVerticalAtValueClampsToEdge(String label) {
		super(label);
	}

	public void setPositioningAxis(NumberAxisHorizontalAtValueClampsToEdge axis) {
		positioningAxis = axis;
	}

	public void setPositionPlotSpace(Double value) {
		positionPlotSpace = value;
	}

	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge,
			PlotRenderingInfo plotState) {
		if (positioningAxis == null || positionPlotSpace == null) {
			return super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
		}
		double pos = positioningAxis.valueToJava2D(positionPlotSpace, dataArea, RectangleEdge.BOTTOM);
		pos = Math.max(dataArea.getMinX(), Math.min(dataArea.getMaxX(), pos));
		AxisState state = super.draw(g2, pos, plotArea, dataArea, edge, plotState);
		state.setCursor(cursor + state.getCursor() - pos);
		return state;
	}
}
