package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers;

import Base.NAVAIDUtil;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;
import selvinia.SELVINIAApp;

/**
 * Writes each point's value as text at its position, coloured by its percentage.
 */
public class PlotChartRendererAngleDegrees2D extends PlotChartRenderer2D 
{
	ArrayList<IterationPlotPanel2D.IterateData2D> points;
	
	public PlotChartRendererAngleDegrees2D(ArrayList p)
	{
		points = p;
	}
	
	public void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart)
	{
		// The runway is drawn first so the labels appear on top of it.
		super.render(g2, plotArea, parentPlotChart);//draws runway if it is appropriate.
		
		for(int i = 0; i < points.size(); i ++)
		{
	
			float x, y;
			
			 x= (float) parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(points.get(i).x, plotArea);
		
			 y = (float) parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(points.get(i).y, plotArea);
				
			// Same hue mapping as the contour renderer: 0% gives 0.33 and 100% gives 1.0.
			Double percentage = Math.abs(points.get(i).percentage);
			if (percentage > 100.0)
				percentage = 100.0;
			percentage = percentage / 100.0;//now its a %
		
			percentage = percentage * .67 + .33; //0 -> .33(RED), .67(ORANGE), 1.00 GREEN) .67 is orange and .33 is red
			ArrayList<Double> hsv = new ArrayList();
			hsv.add(percentage);
			hsv.add(new Double(1.0));
			hsv.add(new Double(1));
			
			percentage = percentage - .33;
			
			ArrayList<Double> rgb = NAVAIDUtil.convertHSVtoRGB(hsv);

			float red = rgb.get(0).floatValue();
			float blue = rgb.get(1).floatValue();
			float green = rgb.get(2).floatValue();
			g2.setColor(new Color(red, blue, green, 1.0f));		
			
			Double value = points.get(i).absolute;
			// The model type comes from the global SELVINIAApp view, not from parentPlotChart. Any
			// other model type leaves the value unscaled.
			if(SELVINIAApp.getSELVINIAView().navModel instanceof NPPMLocalizer)
			{
				//need to take the absolute value from a [-150, 150] to [-1.0 , 1.0], then multiply the course width
				value = (value / 150.0);
				//*1.0 is the amount on either side of centerline.
				value = value * ((FILocalizer) ((NPPMLocalizer) SELVINIAApp.getSELVINIAView().navModel).getFacilityInfo()).getCourseWidth();
				
				//need to divide by 2.0 because the course width is actually width to both sides.
				value = value * .5;
			}
			else if(SELVINIAApp.getSELVINIAView().navModel instanceof NPPMGlideslope)
			{
				// Example: a value of 37.5 with a course width of 1.4 gives 0.7.
				value = value / 75.0; // 75.0 is max and min of GS models.
				//need to multiply by course width
				value = value * ((FIGlideslope)((NPPMGlideslope)SELVINIAApp.getSELVINIAView().navModel).getFacilityInfo()).getCourseWidth();			
			}
			
			value = NAVAIDUtil.roundToXDecimalPoints(value.doubleValue(), 2);
			
			String s = value.toString();
			FontMetrics fm = g2.getFontMetrics();
			int width = fm.stringWidth(s);
			int height = fm.getHeight();
			// The text is centred on the point, using integer halves of the text width and height.
			g2.drawString(s, (float)x-width/2, (float)y+height/2);	
		}
	}
}
