/*
 * Builds a shaded contour from the 2D iteration points. On the first render it groups the points
 * into columns by x, sorts each column by y, colours each point from its percentage and caches the
 * grid in sortedPoints. Each render then walks neighbouring columns and rows. It splits every cell
 * into two triangles, places them with the parent chart's coordinate conversions and fills them
 * with a ChadPaint built from the corner colours. The cache is built only once, so later changes
 * to the points list are not drawn, and the inherited runway drawing is not called here.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart.Renderers;

import Base.NAVAIDUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.Paint.ChadPaint;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;

public class PlotChartRendererAngleContour2D extends PlotChartRenderer2D 
{
	
	/**
	 * One point within a column, ordered by its y coordinate; equal y values compare as 0, so a
	 * TreeSet keeps only the first point at a given y.
	 */
	protected class InnerTree implements Comparable<Object>
	{
		public Double coordinate;
		public Color color;
		
		public int compareTo( Object otherInnerTree)
		{
			if (Objects.equals(coordinate, ((InnerTree)otherInnerTree).coordinate))
				return 0;
			else if (coordinate > ((InnerTree)otherInnerTree).coordinate)
				return 1;
			else 
				return -1;
		}
	}
	
	/**
	 * One x column together with its points in ascending y order.
	 */
	protected class InnerGrid
	{
		public Double coordinate;
		public ArrayList<InnerTree> column;	
	}
	
	//TODO:
	//maybe we don't want to keep all of the iteration data in the renderer..but...maybe we do?
	ArrayList<IterationPlotPanel2D.IterateData2D> points;
	
	/**
	 * Stays null until the first render; a non-null value means the grid is built and will be
	 * reused.
	 */
	ArrayList<InnerGrid> sortedPoints = null;
	
	int outerSize;
	/**
	 * Keeps the caller's list itself, not a copy; its elements are read as IterateData2D.
	 */
	public PlotChartRendererAngleContour2D(ArrayList p, int outerSize)
	{
		points = p;
		this.outerSize = outerSize;
	}
	
	public void render(Graphics2D g2, Rectangle2D plotArea, IterationPlotChart parentPlotChart)
	{
		//go through points, and sort them into columns with 
		//TreeMap<column, TreeSet<row points>>
		if(sortedPoints == null)
		{
			sortedPoints = new ArrayList();
			
			//X is column, Y is row(inner represents y axis
			TreeMap<Double, TreeSet<InnerTree> > temp = new TreeMap<Double, TreeSet<InnerTree> >();
			
			// Keying the TreeMap by x sorts the columns in ascending order; points that share an x
			// fall into the same TreeSet.
			for(int  i = 0; i < points.size(); i ++)
			{
				if(temp.get(points.get(i).x) == null)
					temp.put(points.get(i).x, new TreeSet<InnerTree>());
				InnerTree it =  new InnerTree();
			
				it.coordinate = points.get(i).y;
				
				// Magnitude is capped at 100 and then scaled onto a hue from 0.33 to 1.0, e.g. -40
				// gives 0.4 and hue 0.4*0.67+0.33 = 0.598; 0 gives 0.33.
				Double percentage = Math.abs(points.get(i).percentage);
				if (percentage > 100.0)
					percentage = 100.0;
				percentage = percentage / 100.0;//now its a %
				
				//HUE[0,1]
				//SATURATION[0,1]
				//VALUE[0,1]

				percentage = percentage * .67 + .33; //0 -> .33(RED), .67(ORANGE), 1.00 GREEN)
				
				ArrayList<Double> hsv = new ArrayList<Double>();
				hsv.add(percentage);
				hsv.add(new Double(1.0));
				hsv.add(new Double(1));
				
				percentage = percentage - .33;
				
				ArrayList<Double> rgb = NAVAIDUtil.convertHSVtoRGB(hsv);
				
				float red = rgb.get(0).floatValue();
				float blue = rgb.get(1).floatValue();
				float green = rgb.get(2).floatValue();
				
				// The three converted values go to Color in list order as its red, green and blue
				// arguments.
				it.color = new Color(red, blue, green);	
		
				temp.get(points.get(i).x).add(it);
			}
			
			//copy sorted trees into sorted ArrayListArrays
			for(Map.Entry<Double, TreeSet<InnerTree> > e : temp.entrySet())
			{
				// Prints each column's x to standard output while the grid is built.
				System.out.println("Sorted cooreindate: " + e.getKey());
				InnerGrid ig = new InnerGrid();
				ig.coordinate = e.getKey();
				// Copying from the TreeSet keeps the ascending y order, so index j+1 is always
				// above j in plot space.
				ig.column = new ArrayList(e.getValue());
				sortedPoints.add(ig);
			}
		}
		
		// Stops one short so each cell pairs column i with column i+1; fewer than two columns
		// draws nothing.
		for (int i = 0; i < sortedPoints.size() - 1; i ++)
		{
			// Row count comes from column i alone, so column i+1 must have at least as many rows
			// or get throws IndexOutOfBoundsException.
			for(int  j = 0; j < sortedPoints.get(i).column.size() - 1; j ++)
			{
				//plotspace
				//^...|(column)
				//....|
				//....|--->(rows)
				
				//Each cell is split into two triangles, each shaded from the colors of its corners.
				
				float x1, y1, x2, y2, x3, y3, x4, y4;//y1 and x1 follow the trail to the bottom right...
				
				
				
				 // Corners are 1 (column i, row j), 2 (column i, row j+1), 3 (column i+1, row j)
				 // and 4 (column i+1, row j+1). Each column uses its own row y values, so a cell
				 // need not be a rectangle.
				 x1 = (float) parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(sortedPoints.get(i).coordinate, plotArea);
				 y1 = (float) parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(sortedPoints.get(i).column.get(j).coordinate, plotArea);
				 x2 = (float) parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(sortedPoints.get(i).coordinate, plotArea);
				 y2 = (float) parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(sortedPoints.get(i).column.get(j + 1).coordinate, plotArea);
				 x3 = (float) parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(sortedPoints.get(i + 1).coordinate, plotArea);
				 y3 = (float) parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(sortedPoints.get(i + 1).column.get(j).coordinate, plotArea);
				 x4 = (float) parentPlotChart.convertXCoordinateFromPlotSpaceToJavaSpace(sortedPoints.get(i + 1).coordinate, plotArea);
				 y4= (float) parentPlotChart.convertYCoordinateFromPlotSpaceToJavaSpace(sortedPoints.get(i + 1).column.get(j + 1).coordinate, plotArea);
				
				Color color1 = sortedPoints.get(i).column.get(j).color;
				Color color2 = sortedPoints.get(i).column.get(j + 1).color;
				Color color3 = sortedPoints.get(i + 1).column.get(j).color;
				Color color4 = sortedPoints.get(i + 1).column.get(j + 1).color;
				
				// Both triangles share the edge from corner 2 to corner 3.
				Polygon p1 = new Polygon(),p2 = new Polygon();
			
				p1.addPoint((int)x1,(int) y1);
				p1.addPoint((int)x2,(int) y2);
				p1.addPoint((int)x3,(int) y3);
			
				
				p2.addPoint((int)x4, (int)y4);
				p2.addPoint((int)x3, (int)y3);
				p2.addPoint((int)x2, (int)y2);
				// Drawing the outline with the same paint also colours the triangle's edge pixels,
				// not only its interior.
				g2.setPaint(new ChadPaint(x1, y1, color1, x2, y2, color2, x3, y3, color3));
				g2.fill(p1);
				g2.draw(p1);
				
				g2.setPaint(new ChadPaint(x4, y4, color4, x3, y3, color3, x2, y2, color2));
				g2.fill(p2);
				g2.draw(p2);				
				
			}
		}
		
	}
}
