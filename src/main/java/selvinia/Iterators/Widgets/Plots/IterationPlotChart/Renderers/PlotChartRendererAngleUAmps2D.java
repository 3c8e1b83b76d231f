/*
 * Labels each 2D iteration point with its absolute value, rounded to two decimals and centred on
 * the point. The inherited render runs first and draws the runway box and antenna marker when the
 * axes call for them. Label colour comes from the point's percentage: its magnitude is capped at
 * 100 and mapped linearly onto hues 0.33 to 1.0.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers;

import Base.NAVAIDUtil;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;

public class PlotChartRendererAngleUAmps2D extends PlotChartRenderer2D 
{
	ArrayList<IterationPlotPanel2D.IterateData2D> points;
	
	public PlotChartRendererAngleUAmps2D(ArrayList p)
	{
		points = p;
	}
	
	public void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart)
	{
		super.render(g2, plotArea, parentPlotChart);
		
		for(int i = 0; i < points.size(); i ++)
		{
	
			float x, y;
			
			 x= (float) parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(points.get(i).x, plotArea);
		
			 y = (float) parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(points.get(i).y, plotArea);
			 
			Double percentage = Math.abs(points.get(i).percentage);
			if (percentage > 100.0)
				percentage = 100.0;
			percentage = percentage / 100.0;//now its a %
		
			// For example, 50 gives 0.5 and hue 0.5*0.67+0.33 = 0.665.
			percentage = percentage * 0.67 + 0.33;//0.3 -> 1(yellow)
			ArrayList<Double> hsv = new ArrayList();
			hsv.add(percentage);
			hsv.add(new Double(1.0));
			hsv.add(new Double(1));
			
			percentage = percentage - 0.33;//0.0 -> 0.67(greenish)  0% = Y/G _____100% = ORANGE
			
			ArrayList<Double> rgb = NAVAIDUtil.convertHSVtoRGB(hsv);

			float red = rgb.get(0).floatValue();
			float blue = rgb.get(1).floatValue();
			float green = rgb.get(2).floatValue();
			g2.setColor(new Color(red, blue, green, 1.0f));		
			
			Double value = points.get(i).absolute;
			
					
			value = NAVAIDUtil.roundToXDecimalPoints(value.doubleValue(), 2);
			
		
			
			String s = value.toString();
			
			FontMetrics fm = g2.getFontMetrics();
			int width = fm.stringWidth(s);
			int height = fm.getHeight();
			// Shifts left by half the text width and down by half the font height, so the label
			// sits around the point.
			g2.drawString(s, (float)x-width/2, (float)y+height/2);	
		}
	}
}
