package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.scattererIterators.IteratorSGIX;
import selvinia.Iterators.scattererIterators.IteratorSGIY;

/**
 * This class has no member variables.  All it merely does is determine what to render based on
 * what its two axis iterators are.  If those iterators are a SGIX and a SGIY, then it draws
 * the runway box and a marker at the antenna array position.
 */
public class PlotChartRenderer2D extends PlotChartRenderer
{
	/**
	 * Draws only if the two axis iterators are exactly IteratorSGIX and IteratorSGIY, in either
	 * order, and the facility is a FILocalizerOrGlideslope. Otherwise it draws nothing.
	 */
	public void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart)
	{	
		
		IFaceIterable  xItr = parentPlotChart.getParentFrame().getXAxisIterator();
		IFaceIterable yItr =parentPlotChart.getParentFrame().getYAxisIterator();
		if(xItr == null || yItr == null) return; // the orbit frames have no axis iterators
		
		//if X is a SGIX and Y is a SGIY, then we need to draw the runway.
		ArrayList<Class> descriptions = new ArrayList();
		// getClass() is matched exactly, so a subclass of IteratorSGIX or IteratorSGIY does not
		// count as a match.
		descriptions.add(xItr.getClass());
		descriptions.add(yItr.getClass());
		
		if(descriptions.contains(IteratorSGIX.class)
		&& descriptions.contains(IteratorSGIY.class)
		&& parentPlotChart.getParentFrame().getModel().getFacilityInfo() instanceof FILocalizerOrGlideslope)
		{
			// X is SGIX here, so the runway lies along the horizontal axis.
			if(xItr instanceof IteratorSGIX)
			{

					double length = 
						((FILocalizerOrGlideslope) parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getRunway().getRwyLenFt();
					
					double width = 
						((FILocalizerOrGlideslope)parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getRunway().getRwyWidthFt();
					
					//figure out x0,y0 and x1,y1.  x0,y0 will represent one corner, and x1,y1 will represent the opposite corner.
					double x0,y0,x1,y1;
					
					// In plot space the runway runs from -length to 0 along SGIX and from -width/2
					// to +width/2 across it.
					x0 = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(-length, plotArea);
					x1 = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(0.0, plotArea);
				
					y0 = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(width / 2.0 , plotArea);
					y1 = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(-width / 2.0, plotArea);
					
					// Taking the smaller corner and the absolute sizes keeps the width and height
					// of drawRect non-negative, whichever way an axis increases.
					int l = (int) ( x0 < x1 ? x0 : x1);
					int u = (int) ( y1 < y0 ? y1 : y0 );
					int w = (int) Math.abs(x1 - x0);
					int h = (int) Math.abs(y0 - y1);
					// Drawn in whatever colour g2 already holds.
					g2.drawRect((int)l, (int)u, w, h);		
					
					//added this section for drawing runway markers					
					double x,y,z;
					// The marker stays at plot x = 0 if the facility is neither a localizer nor a
					// glideslope.
					x = 0.0;
					
					// A localizer marker sits at -(setback + runway length). A glideslope marker
					// sits at -setback. For example, setback 1000 and length 8000 put a localizer
					// at -9000.
					if( parentPlotChart.getParentFrame().getModel().getFacilityInfo() instanceof FILocalizer)
						x = -1.0 * ( ((FILocalizerOrGlideslope)parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt() + ((FILocalizerOrGlideslope) parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getRunway().getRwyLenFt());
					else if ( parentPlotChart.getParentFrame().getModel().getFacilityInfo() instanceof FIGlideslope)
						x = -1.0 * ( ((FILocalizerOrGlideslope)parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt());
						
					x = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(x, plotArea);	
						
					y = ((FILocalizerOrGlideslope) parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getAntennaArray().getAADataCourse().getOffsetFt();
					y = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(y, plotArea);
					
					
					// Integer division: a font height of 15 gives 3. This drops the ">" a little
					// so it looks centred on y.
					z = g2.getFontMetrics().getHeight()/4;
					
					g2.drawString(">",(int)x,(int)(y+z));
					
				
				//otherwise yItr is SGIX, so the runway is rendered vertically.
			}
			else
			{
				// Y is SGIX here, so the runway lies along the vertical axis. The same plot-space
				// box is used with the axes swapped.
				double length = 
					((FILocalizerOrGlideslope) parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getRunway().getRwyLenFt();
				
				double width = 
					((FILocalizerOrGlideslope)parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getRunway().getRwyWidthFt();
				
				double y1,y0,x0,x1;
				
				y1 = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(-length, plotArea);
				y0 = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(0.0, plotArea);
			
				x1 = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(width / 2.0 , plotArea);
				x0 = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(-width / 2.0, plotArea);
				
				// The red stays set on g2 after render returns, so any later drawing that sets no
				// colour is also red.
				g2.setColor(Color.red);
				
				int l = (int) ( x0 < x1 ? x0 : x1);
				int u = (int) ( y1 < y0 ? y1 : y0 );
				int w = (int) Math.abs(x1 - x0);
				int h = (int) Math.abs(y0 - y1);
				g2.drawRect((int)l, (int)u, w, h);		
				
				//added this section for drawing runway markers

				double x,y,z;
				
				y = 0.0;
				// Same placement rule as the horizontal case, now along Y.
				if( parentPlotChart.getParentFrame().getModel().getFacilityInfo() instanceof FILocalizer)
					y = -1.0 * ( ((FILocalizerOrGlideslope)parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt() + ((FILocalizerOrGlideslope) parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getRunway().getRwyLenFt());
				else if ( parentPlotChart.getParentFrame().getModel().getFacilityInfo() instanceof FIGlideslope)
					y = -1.0 * ( ((FILocalizerOrGlideslope)parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt());
					
				x = ((FILocalizerOrGlideslope) parentPlotChart.getParentFrame().getModel().getFacilityInfo()).getAntennaArray().getAADataCourse().getOffsetFt();
				
				x = parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(x, plotArea);
				y = parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(y, plotArea);
				
						
				// Half the caret width, as an integer, so the "^" is centred horizontally on x.
				z = g2.getFontMetrics().stringWidth("^") / 2;
				
				g2.drawString("^",(int)(x-z),(int)y);
			}
		
				
		}
		 

	}
}
