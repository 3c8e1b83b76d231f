package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers._1D;

import Base.NAVAIDUtil;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers.PlotChartRenderer1D;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel1D;

/**
 * Writes the structure value of each iteration at (iterated value, structure value), coloured by its
 * percentage of tolerance.
 */
public class PlotChartRendererStructureDecimal1D extends PlotChartRenderer1D
{
	ArrayList<IterationPlotPanel1D.IterateData1D> points;

	public PlotChartRendererStructureDecimal1D(ArrayList p)
	{
		points = p;
	}

	public void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart)
	{
		for (int i = 0; i < points.size(); i++)
		{
			float x = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(points.get(i).value, plotArea);
			float y = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(points.get(i).absolute, plotArea);

			g2.setColor(percentageColor(points.get(i).percentage));

			Double value = NAVAIDUtil.roundToXDecimalPoints(points.get(i).absolute, 2);
			String s = value.toString();
			FontMetrics fm = g2.getFontMetrics();
			g2.drawString(s, x - fm.stringWidth(s) / 2, y + fm.getHeight() / 2);
		}
	}

	/**
	 * The colour of a percentage of tolerance, on the hue scale the 2D renderers use (0% to 100%
	 * runs over hue 0.33 to 1.0).
	 */
	static Color percentageColor(double percent)
	{
		double percentage = Math.abs(percent);
		if (percentage > 100.0)
			percentage = 100.0;
		percentage = percentage / 100.0 * 0.67 + 0.33;
		ArrayList<Double> hsv = new ArrayList<Double>();
		hsv.add(percentage);
		hsv.add(1.0);
		hsv.add(1.0);
		ArrayList<Double> rgb = NAVAIDUtil.convertHSVtoRGB(hsv);
		return new Color(rgb.get(0).floatValue(), rgb.get(1).floatValue(), rgb.get(2).floatValue());
	}
}
