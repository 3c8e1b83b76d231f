/*
 * Draws ILS flight-check charts with inspection zones. It shades zone ranges on the distance axis,
 * overlays per-trace tolerance curves on the axis labelled CDI, and prints a translucent box
 * listing each zone's maximum error beside the alignment value. The category, derived once from
 * the NPPM's facility and flight parameters, and the ICAO tolerances checkbox in the trace tab
 * together decide whether zones 4 and 5 appear in these outputs. Zone distances are scaled into
 * the current X-axis unit by getCurrentXModifier. The zone maxima shown in the box are fetched
 * from the simulation results on first draw and cached in the cat1, cat2 and cat3 error lists.
 */
package selvinia.DataStructures.GraphPTS.Charts.ILS;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences1Glideslope;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences1Localizer;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences2Glideslope;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences2Localizer;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences3Glideslope;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences3Localizer;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences4Glideslope;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences4Localizer;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences5Glideslope;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences5Localizer;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.Category;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.InspectionArea;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.TolerenceBias;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.Exceptions.UnimplementedException;
import selvinia.SELVINIAApp;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

public class XYLineChartNAVAIDILS3 extends XYLineChartNAVAIDILS
{
	/**
	 * Number of spaces between the alignment column and the zone column. It enters both the box
	 * width and the x offset of each zone row, which keeps the two in step.
	 */
	int SPACES_BETWEN_COLUMNS = 3;
	
	public XYLineChartNAVAIDILS3(String title, Font titleFont, Plot plot,
				boolean createLegend, NPPM nppm, SimulationResults sr) 
	{
			super(title, titleFont, plot, createLegend, nppm, sr);
			// The category is computed once, after the superclass constructor has run, from the
			// nppm field. Every zone and tolerance choice in this class reads it.
			category = determineCategory();
	}

	/**
	 * Rebuilds the domain-axis zone markers on every draw. Clearing first keeps markers from
	 * piling up across repaints, and when the view hides zones the plot is left with none.
	 * Otherwise zones 1 to 3 are always added.
	 */
	@Override
	protected void drawAugments(Graphics2D g2, Rectangle2D chartArea)
	{
		((XYPlot)this.getPlot()).clearDomainMarkers();
		
		if (!SELVINIAApp.getSELVINIAView().getHideZonesInPlots())
		{
			augmentZone1();
			augmentZone2();
			augmentZone3();
			
			// The CAT II / CAT III test below is the whole body of this instanceof check, so zones
			// 4 and 5 are shaded only for localizer NPPMs. CAT II with ICAO tolerances off adds
			// zone 4, CAT III adds zones 4 and 5, and CAT II with ICAO tolerances on adds neither.
			if((nppm instanceof NPPMLocalizer))
			//Use CAT II?
			if(useCATII())
					{
					augmentZone4();
					}
			else if(category == Category.CATIII)
				{
				//these augmentations are specific to CATII & CATIII
				augmentZone4();
				augmentZone5();
				} 
		}
	}

	//this function will iterate over appropriate traces drawing their tolerances
	@Override
	protected void drawTolerences(Graphics2D g2)
	{
		// Clips drawing to the plot area minus the space the axes take, so tolerance lines cannot
		// spill over the axes. The previous clip is put back on both exit paths.
		AxisSpace space = ((XYPlotSELVINIA)getPlot()).getAxisSpace(g2, plotArea);
		Rectangle2D area = space.shrink(plotArea, null);
		Shape clip = g2.getClip();
		g2.clip(area);
		
		//scan for the axis who have CDI value
		int axis = whichAxisRequiresTolerences();
		
		// With no range axis labelled CDI there is nothing to draw tolerances against.
		if(axis == -1)// no CDI axis
			{
			g2.setClip(clip);
			return;
			}
		
		List<Integer> indices = null;
		// Axis 0 uses the primary traces, and any other index found is treated as the secondary
		// axis.
		if(axis == 0)// primary
			indices = sr.getPrimaryTraceIndices();
		else//secondary
			indices = sr.getSecondaryTraceIndices();
		
		try 
		{
			// For each trace, tolerance sets 1 to 3 are always drawn. Set 4 is added for CAT II
			// without ICAO tolerances or for CAT III, and set 5 only for CAT III. Each set is
			// built as its localizer or glideslope variant. Any other NPPM type throws
			// UnimplementedException, which the catch below prints.
			if((nppm instanceof NPPMLocalizer) || (nppm instanceof NPPMGlideslope))
			 for (int i=0; i < indices.size(); i++)
			 {
				 draw((nppm instanceof NPPMLocalizer) ? new Tolerences1Localizer() : new Tolerences1Glideslope() , g2, area, indices.get(i), axis);
				 draw((nppm instanceof NPPMLocalizer) ? new Tolerences2Localizer() : new Tolerences2Glideslope() , g2, area, indices.get(i), axis);
				 draw((nppm instanceof NPPMLocalizer) ? new Tolerences3Localizer() : new Tolerences3Glideslope() , g2, area, indices.get(i), axis);
				 //CAT II / CAT III
				 if(useCATII() || category == Category.CATIII)
					 draw((nppm instanceof NPPMLocalizer) ? new Tolerences4Localizer() : new Tolerences4Glideslope() , g2, area, indices.get(i), axis);

				//CAT III
				if(category == Category.CATIII)
					 draw((nppm instanceof NPPMLocalizer) ? new Tolerences5Localizer() : new Tolerences5Glideslope() , g2, area, indices.get(i), axis);
			 }
			else
				throw new UnimplementedException("XYLineChartNAVAIDILS3: Only has tolerences for Localizer and Glideslope: "
						 + nppm.getClass().getName());
		}
		catch (InvalidCategoryException e) // tolerences can only work on recognized SELVINIA categories
		{
			System.out.println(e.toString());
			e.printStackTrace();
		} 
		catch (UnimplementedException e)
		{
			e.printStackTrace();
		}
		// Reached after either caught exception as well, so a failing tolerance set still leaves
		// the caller's clip in place.
		g2.setClip(clip);
	}

	/**
	 * Shades zone 1 in blue at alpha 64 of 255 (about 25% opaque), with the label centred at the
	 * top. The calculator's bounds are multiplied by the axis modifier. The end distance becomes
	 * the marker's start value and the start distance its end value.
	 */
	protected void augmentZone1()
	{
		double modifier = getCurrentXModifier();
		
		IntervalMarker vm = new IntervalMarker(ZoneRangeCalculator.getZone1EndDistance(nppm) * modifier 
										, ZoneRangeCalculator.getZone1StartDistance(nppm) * modifier);
		
		vm.setLabel("Zone 1");
		vm.setPaint(new Color(0, 0, 255, 64));
		vm.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
		vm.setLabelAnchor(RectangleAnchor.TOP);
		vm.setLabelTextAnchor(TextAnchor.TOP_CENTER);
		
		((XYPlot)this.getPlot()).addDomainMarker(vm);
	}

	/**
	 * Same layout as zone 1, in translucent red.
	 */
	protected void augmentZone2()
	{
		double modifier = getCurrentXModifier();
		
		IntervalMarker vm = new IntervalMarker(ZoneRangeCalculator.getZone2EndDistance(nppm) * modifier 
										, ZoneRangeCalculator.getZone2StartDistance(nppm) * modifier);
		vm.setLabel("Zone 2");
		vm.setPaint(new Color(255, 0, 0, 64));
		vm.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
		vm.setLabelAnchor(RectangleAnchor.TOP);
		vm.setLabelTextAnchor(TextAnchor.TOP_CENTER);
		
		((XYPlot)this.getPlot()).addDomainMarker(vm);
	}

	/**
	 * Translucent green. Unlike the other zones, the end distance of zone 3 also depends on the
	 * category.
	 */
	protected void augmentZone3()
	{
		double modifier = getCurrentXModifier();
		
		IntervalMarker vm = new IntervalMarker(ZoneRangeCalculator.getZone3EndDistance(nppm, category) * modifier 
				, ZoneRangeCalculator.getZone3StartDistance(nppm) * modifier);
		vm.setLabel("Zone 3");
		vm.setPaint(new Color(0, 255, 0, 64));
		vm.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
		vm.setLabelAnchor(RectangleAnchor.TOP);
		vm.setLabelTextAnchor(TextAnchor.TOP_CENTER);
		
		((XYPlot)this.getPlot()).addDomainMarker(vm);
	}
	
	/**
	 * Translucent yellow. It is added only for localizer charts that are CAT II without ICAO
	 * tolerances, or CAT III.
	 */
	protected void augmentZone4()
	{
		double modifier = getCurrentXModifier();
		
		IntervalMarker vm = new IntervalMarker(ZoneRangeCalculator.getZone4EndDistance(nppm) * modifier 
				, ZoneRangeCalculator.getZone4StartDistance(nppm) * modifier);
		vm.setLabel("Zone 4");
		vm.setPaint(new Color(255, 255, 0, 64)); //yellow
		vm.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
		vm.setLabelAnchor(RectangleAnchor.TOP);
		vm.setLabelTextAnchor(TextAnchor.TOP_CENTER);
		
		((XYPlot)this.getPlot()).addDomainMarker(vm);
	}
	
	/**
	 * Translucent cyan. It is added only for localizer charts in CAT III.
	 */
	protected void augmentZone5()
	{
		double modifier = getCurrentXModifier();
		
		IntervalMarker vm = new IntervalMarker(ZoneRangeCalculator.getZone5EndDistance(nppm) * modifier 
				, ZoneRangeCalculator.getZone5StartDistance(nppm) * modifier);
		
		vm.setLabel("Zone 5");
		vm.setPaint(new Color(0, 255, 255, 64));
		vm.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
		vm.setLabelAnchor(RectangleAnchor.TOP);
		vm.setLabelTextAnchor(TextAnchor.TOP_CENTER);
		
		 ((XYPlot)this.getPlot()).addDomainMarker(vm);
	}
	
	/**
	 * Each tolerance set returns several point lists, one per polyline, built for the current
	 * category, bias and trace. Each list is converted to screen coordinates on the given axis and
	 * drawn on its own. InvalidCategoryException passes up to drawTolerences.
	 */
	@Override
	protected void draw(Tolerences t, Graphics2D g2, Rectangle2D area, int traceIndex, int axis) 
			throws InvalidCategoryException
	{
		ArrayList<ArrayList<Point2D.Double>> lists = t.
				getAllTolerences(category, nppm, sr, useBias, traceIndex);
		
		for(int i=0; i < lists.size(); i++)
		{
			drawConvertedPoints(lists.get(i), g2, area, axis);
		}
	}
		
	
	/**
	 * Picks the box layout from the category. The CAT I-like categories (including back course,
	 * SDF, LDA, offset and localizer only) show three zones. CAT II uses the CAT II layout whether
	 * or not ICAO tolerances are on, and that method adds zone 4 only when useCATII holds. CAT III
	 * shows up to five zones. A null category matches no branch, so no box is drawn.
	 */
	@Override
	protected void drawZoneTolerencePercentagesBox(Graphics2D g2, Point center, int index)
	{
		if(category == Category.CATI || category == Category.BACK_COURSE || category == Category.SDF_CENTERLINE
				|| category == Category.SDF_OFFSET || category==Category.LDA || category == Category.OFFSET ||
				category == Category.LOCALIZER_ONLY)
			drawZoneTolerencePercentageBoxForCatI(g2, center, useBias, index);
		else if(useCATII())
			drawZoneTolerencePercentageBoxForCatII(g2, center, useBias, index);
		else if(category == Category.CATII)
			drawZoneTolerencePercentageBoxForCatII(g2, center, useBias, index);
		else if(category == Category.CATIII)
			drawZoneTolerencePercentageBoxForCatIII(g2, center, useBias, index);
	}
	
	/** CATS I */
	protected void drawZoneTolerencePercentageBoxForCatI(Graphics2D g2, Point center, TolerenceBias useBias, int index)
	{
		// Draws the three-zone box. Its width is the longest zone line plus the padding and
		// alignment text, its height is one font line per zone, and calculateBoxPosition places
		// it.
		InspectionArea area = referenceTypeWhenCreated;
		
		// Zone maxima are fetched only while the cache is empty, so later calls reuse the first
		// values even if index or useBias differ.
		if(cat1errors.isEmpty())//only need to do once
		{
			cat1errors.add(sr.getZoneMaximumValues(1, index, category, area, useBias));
			cat1errors.add(sr.getZoneMaximumValues(2, index, category, area, useBias));
			cat1errors.add(sr.getZoneMaximumValues(3, index, category, area, useBias));
		}

		String alignmentString = getAlignmentString();
		String buffer = "";
		for(int i=0; i < SPACES_BETWEN_COLUMNS; i++)
			buffer += " ";
		
		String zoneString = "";
		int zones = 3;
		//figure out the longest string
		for(int i=0; i <  zones; i++)
		{
			// The longest line is chosen by character count, not rendered width. Its pixel width
			// is measured afterwards.
			String temp = getZoneString(i+1, cat1errors.get(i), g2);
			if (temp.length() > zoneString.length())
				zoneString = temp;
		}
		
		FontMetrics fm = g2.getFontMetrics();
		// Measures the alignment label, padding and longest zone line as one row, matching the x
		// offset that printZone uses.
		int width = fm.stringWidth(zoneString +  buffer + alignmentString + " ");
		int height = (zones)*fm.getHeight();
		Dimension size = new Dimension(width,height);
		Point location = calculateBoxPosition(g2, size);
		
		Rectangle rec = new Rectangle(location,size);
		g2.setPaint(Color.BLACK);
		// Half-transparent black background. The composite is reset to opaque before the white
		// text is drawn, so the text and any later drawing are not faded.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.50f));
		g2.fill(rec);
		g2.setColor(Color.WHITE);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0F));
		 
		// The alignment label sits one pixel in from the left edge, at the box's vertical middle.
		g2.drawString(alignmentString, (float)(location.getX() + 1), (float)(location.getY() + size.getHeight()/2.0) );
		 
		// Rows sit at odd multiples of 1/(2*zones) of the box height. With 3 zones that gives 1/6,
		// 3/6 and 5/6, the centre of each third.
		printZone(1, cat1errors.get(0), g2, size, location, 1.0/(zones*2));
		printZone(2, cat1errors.get(1), g2, size, location, 3.0/(zones*2));
		printZone(3, cat1errors.get(2), g2, size, location, 5.0/(zones*2));
	}	
	
	/** CATS II*/
	protected void drawZoneTolerencePercentageBoxForCatII(Graphics2D g2, Point center, TolerenceBias useBias, int index)
	{
		// Draws the CAT II box. A localizer with ICAO tolerances off gets zone 4 as a fourth row;
		// every other case gets three rows.
		InspectionArea area = referenceTypeWhenCreated;
		
		if(cat2errors.isEmpty())//only need to do once
		{
			cat2errors.add(sr.getZoneMaximumValues(1, index, category, area, useBias));
			cat2errors.add(sr.getZoneMaximumValues(2, index, category, area, useBias));
			cat2errors.add(sr.getZoneMaximumValues(3, index, category, area, useBias));
			
			
			// The cache length sets the row count below, so zones is 4 or 3.
			if (nppm instanceof NPPMLocalizer && useCATII())
			{
				cat2errors.add(sr.getZoneMaximumValues(4, index, category, area, useBias));
			}
		}
		
		String alignmentString = getAlignmentString();
		String buffer = "";
		for(int i=0; i < SPACES_BETWEN_COLUMNS; i++)
			buffer += " ";
		
		String zoneString = "";
		int zones = cat2errors.size();
		//figure out the longest string
		for(int i=0; i <  zones; i++)
		{
			String temp = getZoneString(i+1, cat2errors.get(i), g2);
			if (temp.length() > zoneString.length())
				zoneString = temp;
		}
		
		FontMetrics fm = g2.getFontMetrics();
		int width = fm.stringWidth(zoneString +  buffer + alignmentString + " ");
		int height = (zones)*fm.getHeight();
		Dimension size = new Dimension(width,height);
		Point location = calculateBoxPosition(g2, size);
		
		Rectangle rec = new Rectangle(location,size);
		g2.setPaint(Color.BLACK);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.50f));
		g2.fill(rec);
		g2.setColor(Color.WHITE);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0F));
		 
		g2.drawString(alignmentString, (float)(location.getX() + 1), (float)(location.getY() + size.getHeight()/2.0) );
		 
		// With 4 rows the fractions are 1/8, 3/8, 5/8 and 7/8.
		printZone(1, cat2errors.get(0), g2, size, location, 1.0/(zones*2));
		printZone(2, cat2errors.get(1), g2, size, location, 3.0/(zones*2));
		printZone(3, cat2errors.get(2), g2, size, location, 5.0/(zones*2));
		
		if (nppm instanceof NPPMLocalizer && useCATII())
		{
			printZone(4, cat2errors.get(3), g2, size, location, 7.0/(zones*2));
		}
	}		
	
	/** JUST CAT III */
	protected void drawZoneTolerencePercentageBoxForCatIII(Graphics2D g2, Point center, TolerenceBias useBias, int index)
	{
		// Draws the CAT III box: five rows for a localizer and three otherwise. The cache is
		// filled only on the first call.
		InspectionArea area = referenceTypeWhenCreated;
		
		if(cat3errors.isEmpty())//only need to do once
		{
			cat3errors.add(sr.getZoneMaximumValues(1, index, category, area, useBias));
			cat3errors.add(sr.getZoneMaximumValues(2, index, category, area, useBias));
			cat3errors.add(sr.getZoneMaximumValues(3, index, category, area, useBias));
			if (nppm instanceof NPPMLocalizer)
				cat3errors.add(sr.getZoneMaximumValues(4, index, category, area, useBias));
			if (nppm instanceof NPPMLocalizer)
				cat3errors.add(sr.getZoneMaximumValues(5, index, category, area, useBias));
		}
		
		
		String alignmentString = getAlignmentString();
		String buffer = "";
		for(int i=0; i < SPACES_BETWEN_COLUMNS; i++)
			buffer += " ";
		
		String zoneString = "";
		// The row count follows the NPPM type rather than the cache size. A localizer gives 5
		// rows, placed at 1/10, 3/10, 5/10, 7/10 and 9/10 of the height.
		int zones = (nppm instanceof NPPMGlideslope) ? 3 : 5;
		//figure out the longest string
		for(int i=0; i <  zones; i++)
		{
			String temp = getZoneString(i+1, cat3errors.get(i), g2);
			if (temp.length() > zoneString.length())
				zoneString = temp;
		}
		
		
		FontMetrics fm = g2.getFontMetrics();
		int width = fm.stringWidth(zoneString +  buffer + alignmentString + " ");
		int height = (zones)*fm.getHeight();
		Dimension size = new Dimension(width,height);
		Point location = calculateBoxPosition(g2, size);
		
		Rectangle rec = new Rectangle(location,size);
		g2.setPaint(Color.BLACK);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.50f));
		g2.fill(rec);
		g2.setColor(Color.WHITE);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0F));
		g2.drawString(alignmentString, (float)(location.getX() + 1), (float)(location.getY() + size.getHeight()/2.0) );
		 
		printZone(1, cat3errors.get(0), g2, size, location, 1.0/(zones*2));
		printZone(2, cat3errors.get(1), g2, size, location, 3.0/(zones*2));
		printZone(3, cat3errors.get(2), g2, size, location, 5.0/(zones*2));
		
		if(nppm instanceof NPPMLocalizer)
			printZone(4, cat3errors.get(3), g2, size, location, 7.0/(zones*2 ));
		if(nppm instanceof NPPMLocalizer)
			printZone(5, cat3errors.get(4), g2, size, location, 9.0/(zones*2 ));
	}
	
	/**
	 * Draws one zone line to the right of the alignment column. The x position skips the width of
	 * the alignment label plus padding. The y position is the box top plus heightProportion of the
	 * box height plus ROW_BUFFER.
	 */
	@Override
	protected void printZone(int zone, ZoneMax values, Graphics2D g2, Dimension size, Point location, double heightProportion)
	{
		String x = getZoneString(zone, values, g2);
		String buffer = "";
		for(int i=0; i < SPACES_BETWEN_COLUMNS; i++)
			buffer += " ";
		
		float posX = (float) (location.getX() + g2.getFontMetrics().stringWidth(getAlignmentString() + buffer));
		float posY = (float) (location.getY()  + size.getHeight() * heightProportion) + ROW_BUFFER;
		
		g2.drawString(x, posX, posY);
	}
	
	
	/**
	 * Formats one zone line. A NaN location marks a zone with no values. With any tolerance bias
	 * the line shows the relative maximum and percentage, otherwise the absolute ones. Each number
	 * is rounded to two decimals and followed by the location after "@".
	 */
	protected String getZoneString(int zone, ZoneMax values, Graphics2D g2)
	{
		 String x = new String();
		 
		 //a NaN location means this zone has no values
		 if(Double.isNaN(values.location))
		 {
			 x = "Zone " + Integer.toString(zone)
			 + " has no values.";
		 }
		 else if(useBias != TolerenceBias.NONE)
		 {	 
			 x = "Zone "  + Integer.toString(zone) + " " +
			 NAVAIDUtil.roundToXDecimalPoints(values.maxRelative, 2)
			 + " uA (" + NAVAIDUtil.roundToXDecimalPoints(values.percentRelative,2) + "%)"
			 + " @" + NAVAIDUtil.roundToXDecimalPoints(values.location,2);
		 }
		 else
		 {
			 x = "Zone " + Integer.toString(zone) + " " +
			 NAVAIDUtil.roundToXDecimalPoints(values.maxAbsolute, 2)
			 + " uA (" + NAVAIDUtil.roundToXDecimalPoints(values.percentAbsolute, 2) + "%)"
			 + " @" + NAVAIDUtil.roundToXDecimalPoints(values.location, 2);
		 }

		return x;
	}
	
	protected String getAlignmentString()
	{
		double realValue;
		// With this flag set to true, the alignment bias is not added, and the label is given in
		// uA for every NPPM type.
		boolean newRequestFromFAAPTR75 = true;
		if(newRequestFromFAAPTR75)
			realValue = alignmentValue;
		else realValue = ((NPPMLocalizerOrGlidelsope)nppm).getAlignmentBias() + alignmentValue;
			
		
		//microamps
		if(nppm instanceof NPPMLocalizer || newRequestFromFAAPTR75)
		 return "Align = " + Double.toString(NAVAIDUtil.roundToXDecimalPoints(realValue, 2) )
						+ "uA";
		//degrees
		else if(nppm instanceof NPPMGlideslope)
			return "Align = " + Double.toString(NAVAIDUtil.roundToXDecimalPoints(realValue, 2) )
						+ "deg";
		else
			return "Invalid class: " + nppm.getClass().toString() + " in getAlignmentString()";
	 }
	

	/**
	 * Returns how many current X-axis units equal one nautical mile, and zone distances are
	 * multiplied by it. The axis unit is trimmed, lower-cased and alias-resolved before
	 * conversion. The facility's antenna frequency, converted from MHz to Hz, is passed to the
	 * length conversion as its last argument.
	 */
	@Override
	protected double getCurrentXModifier()
	{
		 String srcUnit = "nmi"; 
		 String dstUnit = AftrUnits.resolveAllAliases(((XYPlotSELVINIA)this.getPlot()).
				 getCurrentXAxisUnit().trim().toLowerCase());
		 double wavelength = ((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).
				 getAntennaArray().getFrequencyInMhz()  * 1000000; // in Hz
		 
		 return AftrUnits.convertLengthValue(1.0, srcUnit, dstUnit, wavelength);
	 }
	
	/**
	 * Derives the category from the NPPM. For a localizer front course, an aligned array gives
	 * CATI, or LOCALIZER_ONLY for a localizer-only facility. An offset array gives OFFSET and an
	 * LDA array gives LDA; anything else prints a warning and returns null. A localizer back
	 * course gives BACK_COURSE, and any non-localizer NPPM falls back to CATI.
	 */
	private Category determineCategory()
	{
		Category cat = null;
		
		if (nppm instanceof NPPMLocalizer)
		{
			if(((FPLocalizerOrGlideslope)nppm.getFlightParameters()).isApproachTypeFrontCourse())
			{
				// The first else pairs with the localizer-only test, and the else-if chain pairs
				// with this aligned-array test.
				if(((AALocalizer)((FILocalizer)nppm.getFacilityInfo()).getAntennaArray()).isAlignedLocalizer())
					if(!((FILocalizer)nppm.getFacilityInfo()).isLocalizerOnly())
					cat = Category.CATI;
				else
					cat = Category.LOCALIZER_ONLY;
				else if(((AALocalizer)((FILocalizer)nppm.getFacilityInfo()).getAntennaArray()).isOffsetLocalizer())
					cat = Category.OFFSET;
				else if(((AALocalizer)((FILocalizer)nppm.getFacilityInfo()).getAntennaArray()).isLDALocalizer())
					cat = Category.LDA;
				else System.out.println("Warning: No Category Match Found for this Facility");
			}
			else
			{
				cat = Category.BACK_COURSE;
			}
		}
		else
		{
			System.out.println("No support other than Localizer so far: XYLineChartSELVINIA::XYLineChartSELVINIA");
			cat = Category.CATI;
		}
		
		return cat;
	}
	
	/**
	 * True only for CAT II with the ICAO tolerances checkbox unchecked. The checkbox is read live
	 * from the view, so the result can change between repaints.
	 */
	private boolean useCATII()
	{
		return  (category == Category.CATII && !SELVINIAApp.getSELVINIAView().getTraceTab().useICAOTolerences.isSelected());
	}
	
	/**
	 * Returns the index of the first range axis whose label contains "CDI", or -1 when none does.
	 */
	private int whichAxisRequiresTolerences()
	{
		XYPlot plot = (XYPlot)getPlot();
    	for(int i=0; i < plot.getRangeAxisCount(); i++)
    	{
    		if(plot.getRangeAxis(i).getLabel().contains("CDI"))
    			return i;
    	}
		
    	return -1;
	}

}
