/*
 * Holds the traces of one navaid flight simulation and runs the tolerance analysis on them.
 * Loaders for PTS text, PRN text, DME text and saved files put every trace into flatTraces in
 * source order. They also regroup the same points by unit into primaryTraces and secondaryTraces,
 * and record in the two index lists which flat positions went where. numFlightPoints is the shared
 * point count that most loops use as their bound. Most analysis methods (pattern B and D
 * tolerances, zone maxima, alignment averages, graphical averages, interpolation) read flatTraces
 * by index, while charting and the CSV and saved-file writers read the primary and secondary
 * lists. Results are cached lazily in single-slot pattern caches, a per-trace zone cache, a
 * graphical-average map and a DME slot, and neither the loaders nor the setters reset them, so a
 * loader should run on a fresh object before any analysis call.
 */
package selvinia.DataStructures.Traces.Results;

import Base.NAVAIDUtil;

import Geom.Vec3;

import Units.AftrUnits;

import java.awt.geom.Point2D;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.FlightParameters.FPDMEFlightRadial;
import selvinia.DataStructures.FlightParameters.FPDMEFlightStraight;
import selvinia.DataStructures.FlightParameters.FPDMEUserDefinedApproach;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPUserDefinedApproach;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.GraphPTS.Charts.VOR.XYLineChartNAVAIDVOR;
import selvinia.DataStructures.GraphPTS.DMEParser;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.XYLineChartSELVINIAWrapper;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.PostTrace;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.DataStructures.Traces.PreTraceVOR;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.Exceptions.TolerenceOutOfRangeException;
import selvinia.Exceptions.ValueOutOfRangeException;
import selvinia.SELVINIAApp;
import selvinia.OUNPPMUtil;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * This class is a wrapper for a single flight simulation result, as well as the ILS analysis done on it.
 * Results can be read from PTS, PRN and saved files, and written to saved and CSV files.
 * You can get to the raw traces and all calculated traces.
 */
public class SimulationResults
{
	/**
	 * Title and subtitle restored from a version 1.0 saved file; toGraph applies each one only
	 * when it is non-null and not empty.
	 */
	String savedTitle = "", savedSubtitle = "";
	double xmin, xmax, xinc, ymin, ymax, yinc, y2min, y2max, y2inc;
	/**
	 * Detached axes that carry only a range and a tick unit. toGraph copies those onto the chart's
	 * own axes, and null leaves the chart's defaults in place.
	 */
	NumberAxis xaxis = null, yaxis = null, y2axis = null;
	/**
	 * Builds a new result holding one trace: this object's primary trace 0 minus the other
	 * object's primary trace 0, point by point. Points are paired by index, not by x, and the x
	 * values come from this object, so both results must share the same sampling and the argument
	 * needs at least getNumFlightPoints() points. Example: y values 3.0 and 1.25 at index 5 give
	 * 1.75 at this object's x for index 5.
	 */
	public SimulationResults subtract(SimulationResults in)
	{
		
		// The difference keeps this object's navigation model, so later tolerance and zone lookups
		// use its geometry.
		SimulationResults sr = new SimulationResults(this.nppm); 
		
		List<PostTrace> first = getPrimaryTraces();
		List<PostTrace> second = in.getPrimaryTraces();
		PostTrace result = new PostTrace();
	    List<PostTrace> results = new ArrayList<PostTrace>(); 

		for(int i=0; i<this.getNumFlightPoints(); i++)
		{
			float value = first.get(0).getYAtIndex(i) - second.get(0).getYAtIndex(i); 
			result.addXCoordinate(first.get(0).getXAtIndex(i));
			result.addYCoordinate(value);
		}
		
		results.add(result);
		// The same list instance becomes both the primary and the flat traces, so flat index 0 and
		// primary index 0 refer to one object.
		sr.setPrimaryTraces(results); 
		sr.setFlatTraces(results); 
		sr.setNumFlightPoints(this.getNumFlightPoints());
		
		// The index lists and unit strings are passed by reference, and the setters store what
		// they receive, so both objects share the same index lists afterwards.
		sr.setPrimaryTraceIndices(this.getPrimaryTraceIndices()); 
		sr.setSecondaryTraceIndices(this.getSecondaryTraceIndices());
		
		sr.setPrimaryUnit(this.getPrimaryUnit()); 
		sr.setSecondaryUnit(this.getSecondaryUnit()); 
			
		return sr; 
	}
	void setSavedTitle(String title)
	{
		this.savedTitle = title; 
	}
	void setSavedSubtitle(String subtitle)
	{
		this.savedSubtitle = subtitle; 
	}
	/**
	 * JFreeChart's Range rejects a lower bound above the upper bound, so xmin must not exceed xmax
	 * here; the increment becomes the fixed tick spacing.
	 */
	void setSavedXAxis(double xmin, double xmax, double xinc)
	{
		NumberAxis axis = new NumberAxis(); 
		Range r = new Range(xmin, xmax); 
		axis.setRange(r); 
		axis.setTickUnit(new NumberTickUnit(xinc));
		this.xaxis = axis; 
	}
	/**
	 * Same holder pattern as the x axis; toGraph applies it to range axis 0.
	 */
	void setSavedYAxis(double ymin, double ymax, double yinc)
	{
		NumberAxis axis = new NumberAxis(); 
		Range r = new Range(ymin, ymax); 
		axis.setRange(r); 
		axis.setTickUnit(new NumberTickUnit(yinc));
		this.yaxis = axis; 
	}

	/**
	 * if deciding on a single point, y2min == y2max, so we don't want to use y2
	 * @param y2min
	 * @param y2max
	 * @param y2inc
	 */
	void setSavedSecondaryAxis(double y2min, double y2max, double y2inc)
	{
		// Cleared first so that a call with equal bounds also removes a secondary axis saved
		// earlier. Missing y2 keys parse as 0 in parseVersion1_0File, which gives y2min == y2max
		// == 0 and therefore no secondary axis.
		this.y2axis = null; 
		if( y2min != y2max )
		{
			NumberAxis axis = new NumberAxis(); 
			Range r = new Range(y2min, y2max); 
			axis.setRange(r); 
			axis.setTickUnit(new NumberTickUnit(y2inc));
			this.y2axis = axis;
		}
		
	}
	
	/**
	 * Glideslope models use pattern B and every other model type uses pattern D. Each pattern has
	 * one cache slot keyed by trace index, so asking for a different trace recomputes and
	 * overwrites the slot. The two symmetries differ in scale: pattern B returns (angle - high75)
	 * / width as a fraction, while pattern D returns an absolute percentage.
	 */
	public Float getSymmetry(int trace)
	{
		if( nppm instanceof NPPMGlideslope)
		{
			if(patternBcache != null && patternBcache.trace == trace)
				return patternBcache.sngSymmetry; 
			else
			{
				patternBcache = PatternB(trace);
				return patternBcache.sngSymmetry; 
			}
		}
		else
		{
			if(patternDcache != null && patternDcache.trace == trace)
				return patternDcache.sngSymmetry; 
			else
			{
				patternDcache = PatternD(trace);
				return patternDcache.sngSymmetry; 				
			}
		}
	}

	/**
	 * Pattern B width is the x distance from the +75 crossing to the -75 crossing. Pattern D width
	 * is the smallest gap between a +150 crossing and a -150 crossing that lie on opposite sides
	 * of the course angle. Both share the single cache slots described at getSymmetry.
	 */
	public Float getWidth(int trace)
	{
		if( nppm instanceof NPPMGlideslope)
			if(patternBcache != null && patternBcache.trace == trace)
				return patternBcache.sngWidth; 
			else
			{
				patternBcache = PatternB(trace);
				return patternBcache.sngWidth; 
			}
		else
			if(patternDcache != null && patternDcache.trace == trace)
				return patternDcache.sngWidth; 
			else
			{
				patternDcache = PatternD(trace);
				return patternDcache.sngWidth; 				
			}
	}

	/**
	 * Reads pattern D without checking the model type, unlike getSymmetry. The value is the
	 * smallest absolute CDI found in the band that the second pass of PatternD assigns to the 90
	 * Hz side, or 1000 if that band holds no points.
	 */
	public Float get90HzValue(int trace)
	{
		if(patternDcache != null && patternDcache.trace == trace)
			return patternDcache.sng90HzMinCLRVal; 
		else
		{
			patternDcache = PatternD(trace);
			return patternDcache.sng90HzMinCLRVal;		
		}
	}

	/**
	 * x location of the value returned by get90HzValue. It is not reset between the two passes of
	 * PatternD, so a band that is empty in the second pass keeps the first-pass location.
	 */
	public Float get90HzLoc(int trace)
	{
		if(patternDcache != null && patternDcache.trace == trace)
			return patternDcache.sng90HzMinCLRLoc; 
		else
		{
			patternDcache = PatternD(trace);
			return patternDcache.sng90HzMinCLRLoc;		
		}
	}

	/**
	 * Counterpart of get90HzValue for the opposite side of the course, taken from the same cached
	 * pattern D result.
	 */
	public Float get150HzValue(int trace)
	{
		if(patternDcache != null && patternDcache.trace == trace)
			return patternDcache.sng150HzMinCLRVal; 
		else
		{
			patternDcache = PatternD(trace);
			return patternDcache.sng150HzMinCLRVal;		
		}
	}

	/**
	 * x location paired with get150HzValue, taken from the same cached result.
	 */
	public Float get150HzLoc(int trace)
	{
		if(patternDcache != null && patternDcache.trace == trace)
			return patternDcache.sng150HzMinCLRLoc; 
		else
		{
			patternDcache = PatternD(trace);
			return patternDcache.sng150HzMinCLRLoc;		
		}
	}

	/**
	 * Pattern B reports the x where the trace first falls through zero. Pattern D reports the zero
	 * crossing closest to x = 0, or 99999 when no crossing was found outside the clearance bands.
	 */
	public Float getAngle(int trace)
	{
		if( nppm instanceof NPPMGlideslope)
			if(patternBcache != null && patternBcache.trace == trace)
				return patternBcache.sngAngle; 
			else
			{
				patternBcache = PatternB(trace);
				return patternBcache.sngAngle; 
			}
		else
			if(patternDcache != null && patternDcache.trace == trace)
				return patternDcache.sngAngle; 
			else
			{
				patternDcache = PatternD(trace);
				return patternDcache.sngAngle; 				
			}
	}

	/**
	 * Loads a single DME trace, parsed from the text s, into flat and primary trace 0 and sets the
	 * units. It expects an object with empty trace lists, because the points are written through
	 * index 0.
	 */
	public void fromDMEFile(String s, String flightType, String outputType)
	{
		// An "Orbit" flight type is checked before the flight parameter class and gives a degrees
		// domain.
		if( flightType.equals("Orbit"))
		{
			domainUnit = "Degrees";
		}
		else if((nppm.getFlightParameters() instanceof FPDMEFlightRadial) || (nppm.getFlightParameters() instanceof FPDMEFlightStraight) || ((nppm.getFlightParameters() instanceof FPDMEUserDefinedApproach) && ((FPDMEUserDefinedApproach)nppm.getFlightParameters()).getPlotType() == FPDMEUserDefinedApproach.PLOT_TYPE.SEGMENTED))
		{
			// Radial and straight DME flights, and user-defined approaches plotted as segmented,
			// are measured in nautical miles; other parameter types fall through to feet.
			domainUnit = "Nautical Miles"; 
		}
		else
		{
			domainUnit = "Feet";
		}
		// Fixed units for DME results: y values are in feet and there is no secondary axis.
		this.primaryUnit = "Feet";
		this.secondaryUnit = "None";
		
		XYSeries x = DMEParser.parse(s); 
		// The series length becomes the shared point count used by later loops.
		this.numFlightPoints = x.getItemCount();
		primaryTraces.add(new PostTrace());
		flatTraces.add(new PostTrace());

	    ArrayList<Vec3> points = new ArrayList<Vec3>();
	    ArrayList<Vec3> vels = new ArrayList<Vec3>();
	    // Point generation from the DME flight parameters is attempted and any failure is only
	    // printed; the trace filling below does not read points or vels.
	    try
	    {
	    	((FPDME)nppm.getFlightParameters()).generatePoints(points, vels);
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	   

	    // The offset is zero, so the primary and flat traces end up with identical x values.
	    double xOffset = 0;
	    
		for(int i=0; i<x.getItemCount(); i++)
		{
			primaryTraces.get(0).addXCoordinate(x.getX(i).floatValue() + (float) xOffset);
			primaryTraces.get(0).addYCoordinate(x.getY(i).floatValue());
			flatTraces.get(0).addXCoordinate(x.getX(i).floatValue());
			flatTraces.get(0).addYCoordinate(x.getY(i).floatValue());
		}
		// Only flat index 0 is registered as primary; the secondary index list is left as it was.
		primaryTraceIndices.add(0); 
	}
	
	/**
	 * This takes ptsunit[i], and finds its index in the segment of this type
	 * (i.e. it returns 3 if it is the 3rd degrees, 2 if the second radians, etc.
	 * @param i
	 * @return
	 */
	private int getHierarchicalIndexForFlatIndexForPTSFiles(ArrayList<String> units, int i)
	{
		// Returns the zero-based position of trace i among the traces that share its unit, by
		// counting matches in units[0..i] starting from -1. Example: units [uA, dB, uA, dB] with i
		// = 2 count two uA entries and give 1, so flat trace 2 goes to slot 1 of its group. The
		// PTS parsers call this for every value of every row, and each call rescans the list
		// prefix.
		int counter =-1; 
		String unit = units.get(i);
		for(int j=0; j<=i; j++)
		{
			if( units.get(j).equals(unit))
				counter ++;
		}
		
		return counter; 
	}
	
	/**
	 * Counts how many traces use the given unit.
	 */
	private int calculateNumTracesForUnitForPTSFile(ArrayList<String> units, String unit)
	{
		// Matches are exact and case-sensitive String.equals comparisons, so an empty unit string
		// counts only the entries that are themselves empty.
		int counter = 0; 
		for(int i=0; i<units.size(); i++)
			if(units.get(i).equals(unit))
				counter++;
		
		return counter; 
	}
	
	
	public String getDomainUnit()
	{
		return domainUnit;
	}
	
	/**
	 * Turns each trace into a JFreeChart series of numFlightPoints points, naming series i after
	 * the model's i-th PreTrace by its position in the given list. For localizer or glideslope
	 * parameters of the ILS3 analysis type, x is divided by 6076.11549 feet per nautical mile, so
	 * 12152.23 ft plots as 2.0.
	 */
	private XYSeriesCollection loadDataset(List<PostTrace> traces, NPPM useThisOne)
	{
		XYSeriesCollection dataset = new XYSeriesCollection( ); 
		for(int i=0; i<traces.size(); i++)
		{
			XYSeries series = new XYSeries(((PreTrace) useThisOne.getTraces().get(i) ).getTraceName() );
			for(int j=0; j<this.numFlightPoints; j++)
			{
				if( useThisOne.getFlightParameters() instanceof FPLocalizerOrGlideslope &&
						((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType() == NAVAIDUtil.FlightParamAnalysisType.ILS3 )
				{
					/*
					 * We calculate azimuth and distance in feet, but whenever we display it, we display it in NM.  So do this conversion.
					 */
					series.add( traces.get(i).getXAtIndex(j) / 6076.11549, traces.get(i).getYAtIndex(j) );
					// Side effect: building the chart dataset rewrites domainUnit, so
					// getDomainUnit reports nautical miles after any toGraph call on ILS3 data.
					this.domainUnit = "Nautical Miles"; 
				}
				else
				{
					series.add( traces.get(i).getXAtIndex(j), traces.get(i).getYAtIndex(j) );					
				}
			}
			dataset.addSeries(series); 
		}
		return dataset; 
	}
	/**
	 * Positions in flatTraces of the traces grouped as primary, in source order; the secondary
	 * list holds the positions that matched the secondary unit.
	 */
	protected List<Integer> primaryTraceIndices = new ArrayList<Integer>();
	protected List<Integer> secondaryTraceIndices = new ArrayList<Integer>();
	public List<Integer> getPrimaryTraceIndices()
	{
		return primaryTraceIndices;
	}
	public List<Integer> getSecondaryTraceIndices()
	{
		return secondaryTraceIndices;
	}
	/**
	 * Stores the caller's list itself rather than a copy.
	 */
	public void setPrimaryTraceIndices(List<Integer> x)
	{
		primaryTraceIndices = x;
	}
	public void setSecondaryTraceIndices(List<Integer> x)
	{
		secondaryTraceIndices = x; 
	}
	
	public void setPrimaryUnit(String primaryUnit)
	{
		this.primaryUnit = primaryUnit;
	}
	public void setSecondaryUnit(String secondaryUnit)
	{
		this.secondaryUnit = secondaryUnit;
	}
	/**
	 * Used by subtract and the saved-file readers to install prebuilt lists; afterwards this
	 * object shares those lists with the caller.
	 */
	private void setPrimaryTraces(List<PostTrace> primaryTraces)
	{
	    this.primaryTraces = primaryTraces;
	}
	private void setSecondaryTraces(List<PostTrace> secondaryTraces)
	{
	    this.secondaryTraces = secondaryTraces;		
	}
	private void setFlatTraces(List<PostTrace> flatTraces)
	{
	    this.flatTraces = flatTraces;
	}
	public void setDomainUnit(String domainUnit)
	{
		this.domainUnit = domainUnit; 
	}
	
	
	/**
	 * Computed once from flat trace 0 and then returned from cacheDME; no method in this class
	 * clears it.
	 */
	public ZoneMax getDMEMaximumValues()
	{
		if( this.cacheDME != null)
			return this.cacheDME;
		ZoneMax zm =  extractMaximumValuesDME(flatTraces.get(0), numFlightPoints ); 
		cacheDME = zm;
		return zm; 
	}
	
	/**
	 * Rates each point against a fixed symmetric limit of ±1215.223098, so the percentage is |y| /
	 * 1215.223098 × 100; for example, y = 607.61 gives 50%. It keeps the point with the largest
	 * percentage and collects the x spans where the percentage stays above 100. The 95 percent
	 * rule passes when those spans add up to less than 5% of the trace's x extent.
	 */
	private ZoneMax extractMaximumValuesDME(PostTrace trace, int size)
	{
		boolean outOfTolerence = false;
		double outBegin = 0;
		ArrayList<Point2D> regionsOutOfBounds = new ArrayList<Point2D> ();
		ZoneMax zm = new ZoneMax(); 
		
		// An empty trace yields a ZoneMax holding its default field values.
		if (size == 0)
		{
			return zm;
		}
		else
		{
			Double maxValue = (double) trace.getYAtIndex(0);
			Double maxDistance = (double) trace.getXAtIndex(0);
			Double maxPercentage = new Double(0.0);
			Double maxPercentageAligned = new Double(0.0);
			Double maxValueAligned = new Double(0.0);
			for (int i = 0; i < size; i++)
			{
					float x = trace.getXAtIndex(i);
					float y = trace.getYAtIndex(i);
					// No bias is removed for DME, so the aligned value equals the raw value and
					// the two percentages match.
					float yaligned = y;
					Double high = 1.0;
					Double low = 1.0;
					high = 1215.2230980000002; 
					low = -1215.2230980000002; 
					Double percentage = 0.0;
					Double percentageAligned = 0.0;
					percentage = (Math.abs(y) / ((high - low) / 2) ) * 100; 
					percentageAligned = (Math.abs(yaligned) / ((high - low) / 2) ) * 100; 
					// The strict comparison keeps the earliest point on ties. If no percentage
					// exceeds 0, maxValueAligned stays 0.0 while maxValue and maxDistance hold the
					// first point.
					if (percentageAligned > maxPercentageAligned)
					{
						maxPercentageAligned = percentageAligned;
						maxPercentage = percentage;
						maxDistance = (double) x;
						maxValue = (double) y;
						maxValueAligned = (double) yaligned;
					}
					// A span opens at the first point above 100% and closes at the first later
					// point below 100%; a point at exactly 100% neither opens nor closes one.
					if (!outOfTolerence && percentageAligned > 100)
					{
						outOfTolerence = true;
						outBegin = trace.getXAtIndex(i);
					}
					else if (outOfTolerence && percentageAligned < 100)
					{
						outOfTolerence = false;
						regionsOutOfBounds.add(new Point2D.Double(outBegin, trace.getXAtIndex(i)));
					}
			}
			// A span that is still open after the last point is closed at the last x.
			if (outOfTolerence)
			{
				regionsOutOfBounds.add(new Point2D.Double(outBegin, trace.getXAtIndex(size-1)));
			}
			zm.maxAbsolute = maxValue;
			zm.percentAbsolute = maxPercentage;
			zm.location = maxDistance;
			zm.maxRelative = maxValueAligned;
			zm.percentRelative = maxPercentageAligned;
			double sum = 0.0; 
			for (int i = 0; i < regionsOutOfBounds.size(); i++)
			{
				sum = sum + (regionsOutOfBounds.get(i).getY() - regionsOutOfBounds.get(i).getX());
			}
			// With no spans the divisor is 1.0 and the sum is 0, so percent is 0 and the rule
			// passes. Example: spans totalling 150 over an extent of 4000 give 0.0375, which
			// passes, while spans totalling 250 give 0.0625, which fails.
			double total = regionsOutOfBounds.isEmpty() ? 1.0 : trace.getXAtIndex(size - 1) - trace.getXAtIndex(0); 
			double percent = (sum / total); 
			if (percent < .05)
			{
				zm.passes95PercentRule = true;
			}
			else
			{
				zm.passes95PercentRule = false;
			}

			return zm; 
		}
		
	}

	
	
	
		/**
		 * The x where the trace first falls through +190 (see getXValueForY), taken from the
		 * shared pattern B cache slot.
		 */
		public Float getBPStruct(int trace)
	{
		
		if( patternBcache != null && patternBcache.trace == trace )
			return patternBcache.bpStruct; 
		else
		{
			patternBcache = PatternB(trace);
			return patternBcache.bpStruct;
		}
	}

	/**
	 * Finds four falling crossings of the flat trace with getXValueForY: +190, +75, -75 and 0.
	 * Width is low75 - high75, and symmetry is (angle - high75) / width as a fraction. Example:
	 * high75 = 2.8, angle = 3.0 and low75 = 3.3 give width 0.5 and symmetry 0.4. A missing
	 * crossing comes back as NaN and carries NaN into width and symmetry.
	 */
	private SimulationResults.TolerencesB PatternB(int trace)
	{	
		TolerencesB b = new TolerencesB(); 
		b.trace = trace;
		b.bpStruct = getXValueForY(trace, 190.0f);
		b.high75 = getXValueForY(trace, 75.0f); 
		b.low75 = getXValueForY(trace, -75.0f);
		b.sngAngle = getXValueForY(trace,0);
		b.sngWidth = b.low75 - b.high75;
		b.sngSymmetry = (b.sngAngle - b.high75) / (b.sngWidth) ;
		return b;
	}
	/**
	 * Returns the interpolated x of the first place where the flat trace drops from above target
	 * to below it, or NaN if it never does. In the body, the y-named locals hold x positions and
	 * the x-named locals hold y values. Example: points (2.0, 100) then (2.1, 50) with target 75
	 * give 2.1 + (2.0 - 2.1) × (75 - 50) / (100 - 50) = 2.05. Rising crossings and samples that
	 * land exactly on target are not matched.
	 */
	public float getXValueForY(int trace, float target)
	{
		// Starting at negative infinity keeps index 0 from matching, so i - 1 is never read below
		// zero.
		Float yPrev = new Float(Float.NEGATIVE_INFINITY); 
		for(int i=0; i<this.numFlightPoints; i++)
		{
			if ( (yPrev > target) && getFlatTraces().get(trace).getYAtIndex(i) < target)
			{
				float y0 = getFlatTraces().get(trace).getXAtIndex(i);
				float y1 = getFlatTraces().get(trace).getXAtIndex(i-1);
				float x = target;
				float x0 = getFlatTraces().get(trace).getYAtIndex(i);
				float x1 = getFlatTraces().get(trace).getYAtIndex(i-1);
				float y = y0 + (y1 - y0)*(x-x0)/(x1-x0); 
				return y ;
			}
			yPrev = getFlatTraces().get(trace).getYAtIndex(i); 
		}

		return Float.NaN; 
	}
	
	/**
	 * The +190 crossing from the pattern B slot, narrowed to float before being widened to double.
	 */
	public double getNegative190uALoc(int trace)
	{
		if( patternBcache != null && patternBcache.trace == trace )
			return patternBcache.bpStruct.floatValue(); 
		else
		{
			patternBcache = PatternB(trace);
			return patternBcache.bpStruct.floatValue();
		}
	}
	/**
	 * The -75 crossing from the same pattern B slot; a trace number different from the cached one
	 * recomputes all four crossings.
	 */
	public double getNegative75uALoc(int trace)
	{
		if( patternBcache != null && patternBcache.trace == trace )
			return patternBcache.low75.floatValue(); 
		else
		{
			patternBcache = PatternB(trace);
			return patternBcache.low75.floatValue();
		}
	}
	/**
	 * The +75 crossing, which is the start of the width measured in PatternB.
	 */
	public double getPositive75uALoc(int trace)
	{
		if( patternBcache != null && patternBcache.trace == trace )
			return patternBcache.high75.floatValue(); 
		else
		{
			patternBcache = PatternB(trace);
			return patternBcache.high75.floatValue();
		}
	}
	
	/**
	 * Result fields common to both patterns; trace records which flat trace they came from and
	 * serves as the cache key in the getters.
	 */
	class Tolerences
	{
		public int trace;
		public Float sngAngle;
		public float sngWidth;
		public float sngSymmetry;
		
	}
	
	/**
	 * Clearance minima from PatternD: the smallest absolute CDI found in each side band and the x
	 * where it occurred.
	 */
	class TolerencesD extends Tolerences
	{
		public Float sng90HzMinCLRVal;
		public Float sng150HzMinCLRLoc;
		public Float sng150HzMinCLRVal;
		public Float sng90HzMinCLRLoc;
		TolerencesD(){super();}
	}
	
	/**
	 * The falling-crossing positions used by PatternB.
	 */
	class TolerencesB extends Tolerences
	{
		public Float bpStruct;
		public Float high75;
		public Float low75;
		TolerencesB(){super();}
	}
	
	
	/**
	 * One slot per pattern. A call for another trace replaces the slot, so alternating between two
	 * traces recomputes every time.
	 */
	TolerencesB patternBcache = null;
	TolerencesD patternDcache = null;
	
	/**
	 * File names read from the PTS header text.
	 */
	String dataFile;
	String outputFile;
	
	/**
	 * Shared point count used as the loop bound over trace points; every trace is expected to hold
	 * at least this many points. PRN parsing adds up the points of all segments.
	 */
	int numFlightPoints;
	/**
	 * Group sizes counted while parsing a PTS file, used to create the empty traces before any
	 * points are read.
	 */
	int numPrimaryTracesWhileReading;
	int numSecondaryTracesWhileReading;
	int numFlatTracesWhileReading;
	/**
	 * flatTraces keeps every trace in source order and is what most analysis methods index.
	 * primaryTraces and secondaryTraces hold the same points regrouped by unit, for charting and
	 * for the CSV and saved-file writers.
	 */
	protected List<PostTrace> flatTraces = new ArrayList<PostTrace>();
	protected List<PostTrace> primaryTraces = new ArrayList<PostTrace>();
	protected List<PostTrace> secondaryTraces = new ArrayList<PostTrace>();
	protected String primaryUnit = "";
	protected String secondaryUnit = "";
	/**
	 * The spelling depends on the loader: "Degrees", "Nautical Miles" and "Feet" for DME, "deg"
	 * and "ft" for PRN, and "feet" and "degrees" for PTS.
	 */
	protected String domainUnit = "";

	NPPM nppm;
	
	public List<PostTrace> getFlatTraces()
	{
		return this.flatTraces;
	}

	public List<PostTrace> getPrimaryTraces()
	{
		return this.primaryTraces;
	}
	
	public List<PostTrace> getSecondaryTraces()
	{
		return this.secondaryTraces;
	}
	
	/**
	 * Starts with empty trace lists; a loader or the setters must fill them before any analysis or
	 * charting call.
	 */
	public SimulationResults(NPPM nppm)
	{
	    this.nppm = nppm;
	}
	
	/**
	 * Loads the results from a PTS file.
	 *
	 * @param filePath
	 */
	public void fromPTSFile(String filePath)
	{
		// Neither a read failure nor a parse failure reaches the caller: both are printed. A
		// failed read leaves the text empty, so parsing then fails too, and the lists may be left
		// partly filled.
		String file = "";
		try
		{
			file = NAVAIDUtil.readASCIITextFile(filePath);
		}
		catch (Exception e)
		{
			System.out.println("Simulation Results failed in fromFile parsing file '" + filePath + "'");
			System.out.println(e.toString());
			e.printStackTrace();
		}
		
		try
		{
			// Uses the line-based parser; parsePTSFileData is the variant that consumes the text
			// as one stream.
			this.parsePTSFileDataFast(file);
		}
		catch (Exception e)
		{
			System.out.println("Invalid PTS file contents for file'" + filePath + "'" );
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}
	


	/**
	 * types and units are parallel lists with one entry per output trace: types names the
	 * PreTraceVOR output parameter and units gives its unit. Errors are handled as in fromPTSFile.
	 */
	public void fromPRNFile(String filePath, ArrayList<String> types, ArrayList<String> units)
	{
		String file = "";
		try
		{
			file = NAVAIDUtil.readASCIITextFile(filePath);
		}
		catch (Exception e)
		{
			System.out.println("Simulation Results failed in fromFile parsing file '" + filePath + "'");
			System.out.println(e.toString());
			e.printStackTrace();
		}
		
		try
		{
			this.parsePRNFileData(file, types, units);
		}
		catch (Exception e)
		{
			System.out.println("Invalid PTS file contents for file'" + filePath + "'" );
			System.out.println(e.toString());
			e.printStackTrace();
		}
		
	}

	/**
	 * Reads a PRN export: a header ending in fixed column titles, then the test type, then one
	 * block per flight segment with a summary line and semicolon-separated point rows. The points
	 * of every segment are appended to the same traces, so each trace runs through all segments in
	 * file order.
	 */
	protected void parsePRNFileData(String data, ArrayList<String> types, ArrayList<String> units) throws Exception
	{
		String[] rawLines = data.split("\n"); 

		System.out.println("File has " + rawLines.length + " lines");
		// headerParts[1] is everything after the column titles; if the titles are missing, this
		// index raises an exception that fromPRNFile catches.
		String[] headerParts = data.split("\" Test Type\"; \" St Radial\"; \"  St DME  \"; \" St Alt Ft\"; \"End Radial\"; \" End DME  \"; \"End Alt Ft\"; \"      Step\"");	
		// Splitting at the first semicolon leaves the test type in part 0 and the rest of the
		// file, segments included, in part 1.
		String[] testTypeParts = headerParts[1].split(";", 2);
		double testType = OUNPPMUtil.parseDouble(testTypeParts[0]);
		int tt = (int) testType;
		
			data = testTypeParts[1];
		
		// Test type 1 gives an angular domain and types 2 and 3 a distance domain; other values
		// leave domainUnit as it was.
		switch (tt)
		{
		case 1:
			this.domainUnit = "deg";
			break;
		case 2: case 3:
			this.domainUnit = "ft";
			break;
		}
		
			// Each flight segment starts with its own header line
			String[] lines = data.split("\"   Segment\"; \" Test Type\"; \"   Obs Pts\"");
				if (lines.length==1)
				{
					System.out.println("Full content was: " + data);
					throw new Exception("Missing token: PRN Header, possibly no flight segments selected?");
				}


			// hasDegrees counts the traces whose unit resolves to "deg". secondarySieve[j] counts
			// the degree traces at positions 0..j, so j - secondarySieve[j] is the slot of a
			// non-degree trace in secondaryTraces. Example: units [deg, dB, deg, dB] give a sieve
			// of [1, 1, 2, 2], so flat 1 goes to secondary 0 and flat 3 to secondary 1.
			int hasDegrees = 0;
			primaryUnit = "deg";
			ArrayList<Integer> secondarySieve = new ArrayList<Integer>();
			for ( int i=0; i<units.size(); i++)
				secondarySieve.add(0);
			for ( int i=0; i<units.size(); i++)
			{
				if ("deg".equals(AftrUnits.resolveAllAliases(units.get(i))))
				{
					hasDegrees++;
					for ( int j=i; j<units.size(); j++)
						secondarySieve.set(j, secondarySieve.get(j) + 1); // keeps track of # degrees up to each index				
					primaryTraceIndices.add(i);
				}
				else
				{
					// When several non-degree units appear, the last one becomes the secondary
					// unit.
					this.secondaryUnit = units.get(i);
					secondaryTraceIndices.add(i);
				}
			}
			// With no degree traces, every trace is primary and the secondary index list is
			// emptied.
			if ( hasDegrees == 0)
			{
				primaryTraceIndices.clear();
				for (int i=0; i<secondaryTraceIndices.size(); i++)
					primaryTraceIndices.add(secondaryTraceIndices.get(i));
				secondaryTraceIndices.clear();
			}
		
			if ( hasDegrees > 0)
			{
				for ( int i=0; i<hasDegrees; i++)
					primaryTraces.add(new PostTrace());
				// These sizes assume types and units have the same length.
				for ( int i=0; i<types.size() - hasDegrees; i++)
						secondaryTraces.add(new PostTrace()); 
			}
			else
			{
				// Without degree traces, the first trace's unit labels the primary axis.
				primaryUnit = units.get(0); 
				for ( int i=0; i<types.size(); i++)
				{
					primaryTraces.add(new PostTrace());
				}
			}
		
			for ( int i=0; i<types.size(); i++)
			{
				PostTrace trace = new PostTrace();
				flatTraces.add(trace);
			}
		
			// numFlightPoints accumulates over segments: after two segments of 50 points it is
			// 100, and each trace holds 100 points.
			for(int i=1; i<lines.length; i++)
			{
				String[] t = lines[i].split("\n"); 
				String[] s = t[1].split(";");
				// The third field of the segment summary line is the point count; t[1] is the line
				// after the segment header.
				int numFlightPointsThisSegment = (int) OUNPPMUtil.parseDouble(s[2]).doubleValue();
				numFlightPoints +=  numFlightPointsThisSegment; 
				System.out.println("NumPoints: " + numFlightPoints);
				System.out.println("found: " + t.length); 
				ArrayList<Float> dist = new ArrayList<Float>();
				ArrayList<Float> brg = new ArrayList<Float>();
				ArrayList<Float> direct = new ArrayList<Float> ();
				ArrayList<Float> scat = new ArrayList<Float> ();
				ArrayList<Float> total = new ArrayList<Float> ();
				
				for ( int j = 0; j < numFlightPointsThisSegment; j++)
				{					
					// Point rows start at t[3], and each holds x, bearing, direct, scattered and
					// total values in that order.
					s = t[j+3].split(";");
					float x = Float.parseFloat(s[0].trim());
					Float bering = Float.parseFloat(s[1].trim());
					Float directSS = Float.parseFloat(s[2].trim());
					Float scatSS = Float.parseFloat(s[3].trim());
					Float totalSS = Float.parseFloat(s[4].trim());

					// Requires a FIVOR facility and FPVOR flight parameters; other types raise
					// ClassCastException at these casts.
					float magneticVariation = (float) ((FIVOR) nppm.getFacilityInfo()).getMagneticVariationDegrees();

					// The last flight in the parameter list decides for the whole file. When that
					// flight is not true north, x is shifted by the magnetic variation, so 90 with
					// a variation of 5 becomes 85.
					if (!((FPVORFlight) ((FPVOR) nppm.getFlightParameters()).getFlights().get(((FPVOR) nppm.getFlightParameters()).getFlights().size() - 1)).getTrueNorth())
					{
						dist.add(x - magneticVariation);
					}
					else
					{
						dist.add(x); 
					}
					brg.add(bering);
					direct.add(directSS);
					scat.add(scatSS);
					total.add(totalSS);
				}
				
				// One maximum is taken across the direct, scattered and total columns of the
				// segment, so the three stay comparable after scaling. For example, if total peaks
				// at 2.0, a direct value of 1.5 becomes 0.75.
				Float max = - Float.MAX_VALUE; 
				for (int j = 0; j < direct.size(); j++)
				{
					if (direct.get(j) > max)
					{
						max = direct.get(j);
					}
					if (scat.get(j) > max)
					{
						max = scat.get(j);
					}
					if (total.get(j) > max)
					{
						max = total.get(j);
					}
				}
				for (int j = 0; j < direct.size(); j++)
				{
					direct.set(j, direct.get(j) / max );
					scat.set(j, scat.get(j) / max);
					total.set(j, total.get(j) / max);
				}
				
				// Counts the degree traces already filled for this segment, which gives the next
				// primary slot.
				int degreesSoFar = 0;
				for ( int j=0; j < flatTraces.size(); j++)
				{
					int pos = 0;
					// Looks up types[j] among the valid output parameters; a name that is not
					// found leaves pos at 0, which selects bearing.
					for ( int l=0; l<PreTraceVOR.getAllValidOutputParams().toArray().length; l++)
					{
						if ( types.get(j).equals(PreTraceVOR.getAllValidOutputParams().get(l)))
						{
							pos = l; 
							break;
						}
					}
					boolean incrementDegrees = false; 
					for ( int k=0; k<direct.size(); k++)
					{
						// Positions 0 to 2 pick bearing, direct and scattered; any later position
						// picks total.
						Float y;
						if( pos == 0)
							y = brg.get(k); 
						else
							if( pos == 1)
								y = direct.get(k);
							else
								if( pos == 2)
									y = scat.get(k);
								else
									y = total.get(k); 
						
						// Convert y to dB if appropriate
						if( pos != 0 && units.get(j).equals("dB"))
						{
							// Amplitudes within 1e-7 of zero are set to -140 dB instead of being
							// converted, giving near-silent points a fixed floor.
							if( Math.abs(y.floatValue()) <.0000001)
								y = -140.f;
							else
								y = AftrUnits.convertAmplitudeToDecibels(y.doubleValue()).floatValue();
							
							System.out.println("Converting to: " + y); 
						}
						
						flatTraces.get(j).addXCoordinate(dist.get(k));
						flatTraces.get(j).addYCoordinate(y);
						
						// Degree traces fill primary slots in order, and other traces go to the
						// secondary slot computed from secondarySieve; with no degree traces, the
						// flat index is used directly.
						if ( hasDegrees > 0)
						{
							if ( "deg".equals(AftrUnits.resolveAllAliases(units.get(j))))
							{
								primaryTraces.get(degreesSoFar).addXCoordinate(dist.get(k));
								primaryTraces.get(degreesSoFar).addYCoordinate(y);
								incrementDegrees = true; 
							}
							else
							{
								secondaryTraces.get(j-secondarySieve.get(j)).addXCoordinate(dist.get(k));
								secondaryTraces.get(j-secondarySieve.get(j)).addYCoordinate(y);								
							}
						}
						else
						{
							primaryTraces.get(j).addXCoordinate(dist.get(k));
							primaryTraces.get(j).addYCoordinate(y);
						}
					}
					// The primary slot advances once per degree trace, and only when the segment
					// had at least one point.
					if ( incrementDegrees)
						degreesSoFar ++; 
				}
			}
	}
	
	/**
	 * Line-based PTS reader. The first text line must contain "Data File:" and "Output File:", and
	 * the second carries the flight point and trace counts; the data file name is taken as the
	 * first token of the second text line. The label line holding the units follows the CRS/CLR
	 * summary lines, and point rows start two lines after it.
	 */
	protected void parsePTSFileDataFast(String data) throws Exception
	{
		String[] lines = data.split("\\n"); 
		
		String[] t = lines[0].split("\\n*\\s*Data File:\\s+",2); // separate it by spaces
		if (t.length==1){throw new Exception("Missing token: 'Data File:'");}
		
		String[] s = lines[1].trim().split("\\s+",2); // separate it by spaces
		dataFile = s[0]; 
		
		// The output file name is the first token after its label on the first text line.
		t = lines[0].split("\\n*\\s*Output File:\\s+",2);
		if (t.length==1){throw new Exception("Missing token: 'Output File:'");}
		s = t[1].trim().split("\\s+",2); // separate it by spaces
		
		outputFile = s[0]; 
		
		t = lines[1].split("\\n*\\s*Flight Points:\\s+",2);
		if (t.length==1){throw new Exception("Missing token: 'Flight Points:'");}
		s = t[1].trim().split("\\s+",2); // separate it by spaces

		// The point count and trace count are the first tokens after their labels on the second
		// text line.
		this.numFlightPoints = NAVAIDUtil.toInt(s[0]);

		t = lines[1].split("\\n*\\s*Traces:\\s+",2);
		if (t.length==1){throw new Exception("Missing token: 'Traces:'");}
		s = t[1].trim().split("\\s+",2); // separate it by spaces

		numFlatTracesWhileReading = NAVAIDUtil.toInt(s[0]);
		
		boolean done = false;
		
		// Skip the CRS / CLR summary lines
		int index = 4;
		// Scanning starts at the fifth text line and stops at the first line that mentions neither
		// CRS nor CLR.
		while(!done)
		{
			if( lines[index].contains("CRS") || lines[index].contains("CLR"))
			{
				index++; 
			}
			else
			{
				done = true; 
				break; 
			}
		}

		// The label line is two lines past the first line after the summary lines.
		index++; 
		index++;
		
		data = lines[index]; 
		
		// The domain unit depends on which word appears on the label line; "feet" is checked
		// first.
		if (data.contains("feet"))
			domainUnit = "feet"; 
		else if( data.contains("degrees"))
			domainUnit = "degrees"; 
		else
			throw new Exception("Missing token: '(feet)' or '(degrees)' on label line");
		
		data = lines[index]; 
		
		ArrayList<String> units = new ArrayList<String>();	
		// Runs one more time than there are traces, because the first parenthesised group is the
		// domain unit and is discarded. Example: "X (feet) A (uA) B (uA) C (dB)" with three traces
		// gives [uA, uA, dB].
		for(int i=0; i<=this.numFlatTracesWhileReading; i++)
		{
			String[] unit = data.split("\\(",2);
			unit = unit[1].split("\\)", 2);
			if( i!=0)
				units.add(unit[0].trim());
			data = unit[1]; 
		}
		
		// The first trace's unit is primary and the first different unit is secondary. If all
		// units match, secondaryUnit keeps its earlier value ("" on a new object) and the
		// secondary count is 0.
		this.primaryUnit = units.get(0); 
		for(int i= 1; i<units.size(); i++)
		{
			if( ! units.get(i).equals(primaryUnit) )
			{
				secondaryUnit = units.get(i);
				break; 
			}
		}
		// These group sizes set the length of the primary and secondary lists, so the slots from
		// getHierarchicalIndexForFlatIndexForPTSFiles stay in range for the two known units.
		numPrimaryTracesWhileReading = calculateNumTracesForUnitForPTSFile(units, primaryUnit);
		numSecondaryTracesWhileReading = calculateNumTracesForUnitForPTSFile(units, secondaryUnit);
		
		for (int i=0; i<this.numFlatTracesWhileReading; i++)
		{
			PostTrace trace = new PostTrace(); 
			flatTraces.add(trace); 
		}
		
		for (int i=0; i<this.numPrimaryTracesWhileReading; i++)
		{
			PostTrace trace = new PostTrace(); 
			primaryTraces.add(trace); 
		}
		for (int i=0; i<this.numSecondaryTracesWhileReading; i++)
		{
			PostTrace trace = new PostTrace(); 
			secondaryTraces.add(trace); 
		}
		this.primaryTraceIndices = new ArrayList<Integer> ();
		this.secondaryTraceIndices = new ArrayList<Integer> (); 
		
		// Point rows begin two lines after the label line.
		index++;
		index++;
		
		for(int i=0; i<this.flatTraces.size(); i++)
		{
			if( units.get(i).equals(primaryUnit))
			{
				this.primaryTraceIndices.add(i); 
			}
			else
				if( units.get(i).equals(secondaryUnit))
				{
					this.secondaryTraceIndices.add(i); 
				}
		}
		
		
		// Each row holds x followed by one value per flat trace. Values are peeled off by trimming
		// and splitting at the first whitespace character, so runs of spaces are absorbed by the
		// next trim.
		for (int j=0; j<this.numFlightPoints; j++)
		{
			data = lines[index];
			index++; 
			s = data.trim().split("\\s",2); // separate it by spaces
			data = s[1];
			float x = NAVAIDUtil.toFloat(s[0]);
			for(int i=0; i<this.flatTraces.size(); i++)
			{
				flatTraces.get(i).addXCoordinate(x);
				s = data.trim().split("\\s",2); // separate it by spaces
				// The last value has no remainder, so data keeps it; the next row replaces data
				// anyway.
				if (s.length>1)
					data = s[1]; // get rid of the other stuff
				float y = NAVAIDUtil.toFloat(s[0]);
				flatTraces.get(i).addYCoordinate(y);

				int hierarchicalIndex = getHierarchicalIndexForFlatIndexForPTSFiles(units, i);
				
				if( units.get(i).equals(primaryUnit))
				{
					primaryTraces.get(hierarchicalIndex).addXCoordinate(x);
					primaryTraces.get(hierarchicalIndex).addYCoordinate(y);
				}
				else
					if( units.get(i).equals(secondaryUnit))
					{
						secondaryTraces.get(hierarchicalIndex).addXCoordinate(x);
						secondaryTraces.get(hierarchicalIndex).addYCoordinate(y);
					}
					else
					{
						// A value whose unit matches neither group is stored only in flatTraces,
						// and the dialog is raised for that value on every row.
						JOptionPane.showConfirmDialog(null, "Using three different units.  Plots may be in error.");
					}
			}
		}
	}
	
	/**
	 * Stream variant of the PTS reader: each label is found with a split limited to two parts, and
	 * the remainder becomes the new text, so labels must appear in the order read here. It expects
	 * the column header "Crs Wid  Mod Bal  SBO Phs  Clr/Crs  Cpt Ang" and any number of "CDI CLR:"
	 * or "CDI CRS:" summary lines before the X label line.
	 */
	protected void parsePTSFileData(String data) throws Exception
	{
		String[] lines = data.split("\\n*\\s*Data File:\\s+",2); // separate it by spaces
		if (lines.length==1){throw new Exception("Missing token: 'Data File:'");}
		String[] s = lines[1].trim().split("\\s+",2); // separate it by spaces
		dataFile = s[0]; 
		data = s[1]; // get rid of the other stuff
		
		lines = data.split("\\n*\\s*Output File:\\s+",2);
		if (lines.length==1){throw new Exception("Missing token: 'Output File:'");}
		s = lines[1].trim().split("\\s+",2); // separate it by spaces
		outputFile = s[0]; 
		data = s[1]; // get rid of the other stuff
		
		lines = data.split("\\n*\\s*Flight Points:\\s+",2);
		if (lines.length==1){throw new Exception("Missing token: 'Flight Points:'");}
		
		s = lines[1].trim().split("\\s+",2); // separate it by spaces
		this.numFlightPoints = NAVAIDUtil.toInt(s[0]);
		data = s[1]; // get rid of the other stuff

		lines = data.split("\\n*\\s*Traces:\\s+",2);
		if (lines.length==1){
				throw new Exception("Missing token: 'Traces:'");}
		
		s = lines[1].trim().split("\\s+",2); // separate it by spaces
		numFlatTracesWhileReading = NAVAIDUtil.toInt(s[0]);
		data = s[1]; // get rid of the other stuff
		
		lines = data.split("\\n*\\s*Crs Wid  Mod Bal  SBO Phs  Clr/Crs  Cpt Ang\\s+",2);
		if (lines.length==1){throw new Exception("Missing token: 'Crs Wid  Mod Bal  SBO Phs  Clr/Crs  Cpt Ang'");}
		data = lines[1]; // get rid of the other stuff
		
		boolean done = false;
		// Each pass consumes one CDI summary line. Its tokens are split but not stored, and the
		// loop ends when no further summary label is found.
		while(!done)
		{
			lines = data.split("CDI C[LR][RS]:\\s+",2);
			if (lines.length>1)
			{
				s = lines[0].split("Tr",2);
				s = s[1].trim().split("\\s+");
				s = lines[1].trim().split("\\n",2);
				String[] t = s[0].trim().split("\\s+");
				if(t.length!=3 && t.length!=5){System.out.println("LEngth of t" + t.length);}
				
			}
			else
				done = true;
			data = s[1];
		}
		
		
		lines = data.split("\\n*\\s*X\\s+",2);
		if (lines.length==1){throw new Exception("Missing token: 'X' on XY line");
		}
		data = lines[1]; // get rid of the other stuff

		
		// "(feet)" is tried first. The split also removes the domain unit, so the unit loop below
		// reads exactly one group per trace.
		lines = data.split("\\n*\\s*\\(feet\\)\\s+",2);
		if (lines.length==2){
			domainUnit = "feet";
		}
		else if (lines.length==1){
			lines = data.split("\\n*\\s*\\(degrees\\)\\s+",2);
			if (lines.length==1){throw new Exception("Missing token: '(feet)' or '(degrees)' on label line");}
			domainUnit = "degrees";
		}
		data = lines[1]; // get rid of the other stuff
		data.trim();
		
		ArrayList<String> units = new ArrayList<String>();	
		for(int i=0; i<this.numFlatTracesWhileReading; i++)
		{
			String[] unit = data.split("\\(",2);
			unit = unit[1].split("\\)", 2);
			units.add(unit[0].trim());
			data = unit[1]; 
		}
			

		for(int i=0; i<units.size(); i++)
		{
			System.out.println("Unit: " + units.get(i)); 
		}

		this.primaryUnit = units.get(0); 
		for(int i=1; i<units.size(); i++)
		{
			if( ! units.get(i).equals(primaryUnit) )
			{
				this.secondaryUnit = units.get(i);
				break; 
			}
		}
		this.numPrimaryTracesWhileReading = calculateNumTracesForUnitForPTSFile(units, primaryUnit);
		this.numSecondaryTracesWhileReading = calculateNumTracesForUnitForPTSFile(units, secondaryUnit);
		
		for (int i=0; i<this.numFlatTracesWhileReading; i++)
		{
			PostTrace trace = new PostTrace(); 
			flatTraces.add(trace); 
		}
		
		for (int i=0; i<this.numPrimaryTracesWhileReading; i++)
		{
			PostTrace trace = new PostTrace(); 
			primaryTraces.add(trace); 
		}
		for (int i=0; i<this.numSecondaryTracesWhileReading; i++)
		{
			PostTrace trace = new PostTrace(); 
			secondaryTraces.add(trace); 
		}
		this.primaryTraceIndices = new ArrayList<Integer> ();
		this.secondaryTraceIndices = new ArrayList<Integer> (); 
		
		// Two line drops discard the rest of the label line and the line after it, leaving the
		// first point row.
		lines = data.split("\\n",2);	
		data = lines[1]; // get rid of the other stuff
		lines = data.split("\\n",2);	
		data = lines[1]; // get rid of the other stuff
		
		
		System.out.println("Start reading flight points"); 
		for(int i=0; i<this.flatTraces.size(); i++)
		{
			if( units.get(i).equals(primaryUnit))
			{
				this.primaryTraceIndices.add(i); 
			}
			else
				if( units.get(i).equals(secondaryUnit))
				{
					this.secondaryTraceIndices.add(i); 
				}
		}
		
		
		// The remaining text is read as one stream of whitespace-separated values, so row
		// boundaries are not checked and a row with a missing value shifts every later value.
		for (int j=0; j<this.numFlightPoints; j++)
		{
			s = data.trim().split("\\s",2); // separate it by spaces
			data = s[1];
			float x = NAVAIDUtil.toFloat(s[0]);
			for(int i=0; i<this.flatTraces.size(); i++)
			{
				flatTraces.get(i).addXCoordinate(x);
				s = data.trim().split("\\s",2); // separate it by spaces
				if (s.length>1)
					data = s[1]; // get rid of the other stuff
				float y = NAVAIDUtil.toFloat(s[0]);
				flatTraces.get(i).addYCoordinate(y);

				int hierarchicalIndex = getHierarchicalIndexForFlatIndexForPTSFiles(units, i);
				
				if( units.get(i).equals(primaryUnit))
				{
					this.primaryTraces.get(hierarchicalIndex).addXCoordinate(x);
					this.primaryTraces.get(hierarchicalIndex).addYCoordinate(y);
				}
				else
					if( units.get(i).equals(secondaryUnit))
					{
						this.secondaryTraces.get(hierarchicalIndex).addXCoordinate(x);
						this.secondaryTraces.get(hierarchicalIndex).addYCoordinate(y);
					}
					else
					{
						JOptionPane.showConfirmDialog(null, "Using three different units.  Plots may be in error.");
					}
			}
		}
	}
	
	/**
	 * Shortcut that builds the chart and shows it.
	 */
	public ChartFrameSELVINIA toGraph(NPPM nppm)
	{
		return toGraph(nppm, true); 
	}
	
	
	/**
	 * Chooses the glideslope chart: a user-defined approach is checked first, then ILS analysis
	 * types 3, 1 or 2. Series names come from this object's own model, while the chart is built
	 * for useThisOne. Flight parameters of neither kind raise ClassCastException, and an unmatched
	 * analysis type returns null after a message.
	 */
	public ChartFrameSELVINIA GlideslopeGraph(NPPM useThisOne, ArrayList<XYDataset> datasets)
	{
		ChartFrameSELVINIA frame = null; 
		List<String> traceNames = new ArrayList<String> (); 
		for( int i=0; i<nppm.getTraces().size(); i++)
		{
			traceNames.add( ((PreTrace)nppm.getTraces().get(i)).getTraceName());
		}
		
		if (useThisOne.getFlightParameters() instanceof FPUserDefinedApproach)
		{
			System.out.println(((FPUserDefinedApproach)useThisOne.getFlightParameters()).getDomainVariable().toString());
			frame = XYLineChartSELVINIAWrapper.createXYLineChartSELVINIAUserDefined( useThisOne, datasets, PlotOrientation.VERTICAL, true, true, false, (FPUserDefinedApproach)useThisOne.getFlightParameters(), this, traceNames);
		}
		else if(((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType() == NAVAIDUtil.FlightParamAnalysisType.ILS3 )
		{
			frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDILS3 (useThisOne, "Distance", "CDI", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames ); 
		}
		else 	if(((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType() == NAVAIDUtil.FlightParamAnalysisType.ILS1 )
		{
			frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDILS1(useThisOne, "Azimuthal Angle (deg)", "CDI (uA)", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames );		
		}
		else 	if(((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType() == NAVAIDUtil.FlightParamAnalysisType.ILS2 )
		{
			frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDILS2(useThisOne, "Azimuthal Angle (deg)", "CDI (uA)", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames );					
		}
		else
		{
			System.err.println("No plot for this FP yet. " + ((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType().toString() );
		}
		
		return frame; 
	}
	/**
	 * Same dispatch as GlideslopeGraph, but the series names come from useThisOne.
	 */
	public ChartFrameSELVINIA LocalizerGraph(NPPM useThisOne, ArrayList<XYDataset> datasets)
	{
		ChartFrameSELVINIA frame = null; 
		List<String> traceNames = new ArrayList<String> (); 
		for( int i=0; i<useThisOne.getTraces().size(); i++)
		{
			traceNames.add( ((PreTrace)useThisOne.getTraces().get(i)).getTraceName());
		}
		
		if (useThisOne.getFlightParameters() instanceof FPUserDefinedApproach)
		{
			System.out.println(((FPUserDefinedApproach)useThisOne.getFlightParameters()).getDomainVariable().toString());
			frame = XYLineChartSELVINIAWrapper.createXYLineChartSELVINIAUserDefined( useThisOne, datasets, PlotOrientation.VERTICAL, true, true, false, (FPUserDefinedApproach)useThisOne.getFlightParameters(), this, traceNames);
		}
		else if(((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType() == NAVAIDUtil.FlightParamAnalysisType.ILS3 )
		{
			frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDILS3 (useThisOne, "Distance", "CDI", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames ); 
		}
		else 	if(((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType() == NAVAIDUtil.FlightParamAnalysisType.ILS1 )
		{
			frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDILS1(useThisOne, "Azimuthal Angle (deg)", "CDI (uA)", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames );		
		}
		else 	if(((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType() == NAVAIDUtil.FlightParamAnalysisType.ILS2 )
		{
			frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDILS2(useThisOne, "Azimuthal Angle (deg)", "CDI (uA)", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames );					
		}
		else
		{
			System.err.println("No plot for this FP yet. " + ((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType().toString() );
		}
		
		return frame; 
	}

	/**
	 * Returns null when the VOR model has no flights. Radial and RNAV flights get the radial chart
	 * over distance, and orbital and fixed flights get the orbital chart over azimuth angle.
	 */
	public ChartFrameSELVINIA VORGraph(NPPM useThisOne, ArrayList<XYDataset> datasets)
	{
		ChartFrameSELVINIA frame = null; 

		if(((FPVOR)((NPPMVOR)useThisOne).getFlightParameters()).getFlights().isEmpty())
		{
			System.err.println("No flight paths, returning null."); 
			return null; 
		}
				
		List<String> traceNames = new ArrayList<String> (); 
		for( int i=0; i<useThisOne.getTraces().size(); i++)
		{
			traceNames.add( ((PreTraceVOR)useThisOne.getTraces().get(i)).getTraceName());
		}
		
		int type = ((FPVOR)((NPPMVOR)useThisOne).getFlightParameters()).getSelectedType();
		
		if (type == FPVORFlight.getFlightType("Radial"))

		{
			
		frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDVORRadial(useThisOne, "Distance (nmi)", "Bering Error (deg)", datasets, PlotOrientation.VERTICAL, true, true, false,  this, traceNames);
		}

		else if (type == FPVORFlight.getFlightType("Orbital"))
		{
			frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDVOROrbital(useThisOne, "Azimuthal Angle (deg)", "Bering Error (deg)", datasets, PlotOrientation.VERTICAL, true, true, false, this, traceNames );		
		}
		else if (type == FPVORFlight.getFlightType("RNAV"))
		{
			frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDVORRadial(useThisOne, "Distance (nmi)", "Bering Error (deg)", datasets, PlotOrientation.VERTICAL, true, true, false,  this, traceNames);
		}
		else if (type == FPVORFlight.getFlightType("Fixed"))
		{
			frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDVOROrbital(useThisOne, "Azimuthal Angle (deg)",	"Bering Error (deg)",	datasets, PlotOrientation.VERTICAL, true, true, false,	this, traceNames );		
		}
		else
		{
			System.err.println("No plot for this FP yet. " + ((FPLocalizerOrGlideslope)useThisOne.getFlightParameters()).getFlightParamAnalysisType().toString() );
		}
		
		return frame; 
	}

	/**
	 * This class builds no DME chart itself and returns null after a message.
	 */
	public ChartFrameSELVINIA DMEGraph(NPPM useThisOne, ArrayList<XYDataset> datasets)
	{
		System.err.println("Calling SimulationResults::DMEGraph -- not supported, use inherited type SimulationResultsDME");
		return null; 
		
	}

	
	/**
	 * Mean y of one VOR trace over numFlightPoints points. The trace comes from secondaryTraces
	 * when only the secondary unit resolves to degrees, and otherwise from primaryTraces; index is
	 * a slot in that list, not a flat index. Example: values 1, 2 and 3 give 2.0, and zero points
	 * give NaN.
	 */
	private double getVORAlignment(int index)
	{
		boolean usePrimaryAxis = true;
		if( "deg".equals(AftrUnits.resolveAllAliases(secondaryUnit)) && !"deg".equals(AftrUnits.resolveAllAliases(primaryUnit)))
		{
			usePrimaryAxis = false;
		}
		
		List<PostTrace> traces = primaryTraces; 
		if( !usePrimaryAxis)
		{
			traces = secondaryTraces;
		}

		
		double max = -Double.MAX_VALUE, min = Double.MIN_VALUE, mean = 0;
		for(int i=0; i<this.numFlightPoints; i++)
		{
			if( traces.get(index).getYAtIndex(i) > max)
				max = traces.get(index).getYAtIndex(i); 
			if( traces.get(index).getYAtIndex(i) < min )
				min = traces.get(index).getYAtIndex(i); 
			mean += traces.get(index).getYAtIndex(i); 
		}
		mean /= this.numFlightPoints; 
		return mean;
	}
	
	/**
	 * Builds the chart hidden, reads the maximum bend statistics from the VOR chart, then disposes
	 * of the frame. The model must produce an XYLineChartNAVAIDVOR for the cast to succeed.
	 */
	public ZoneMax getBend(int i)
	{
		ChartFrameSELVINIA x = toGraph(nppm, false); 
		ZoneMax m = new ZoneMax(); 
		m.maxRelative = ((XYLineChartNAVAIDVOR)x.getChartPanel().getChart()).getMaxBendValue(); 
		m.percentRelative = ((XYLineChartNAVAIDVOR)x.getChartPanel().getChart()).getMaxBendPercentage(); 
		m.location = ((XYLineChartNAVAIDVOR)x.getChartPanel().getChart()).getMaxBendPosition(); 
		x.dispose(); 
		
		return m; 
		
	}
	/**
	 * Same hidden-chart approach as getBend, reading the roughness statistics instead.
	 */
	public ZoneMax getRoughness(int trace)
	{
		ChartFrameSELVINIA x = toGraph(nppm, false); 
		ZoneMax m = new ZoneMax(); 
		m.maxRelative = ((XYLineChartNAVAIDVOR)x.getChartPanel().getChart()).getMaxRoughnessValue(); 
		m.percentRelative = ((XYLineChartNAVAIDVOR)x.getChartPanel().getChart()).getMaxRoughnessPercentage(); 
		m.location = ((XYLineChartNAVAIDVOR)x.getChartPanel().getChart()).getMaxRoughnessPosition(); 
		x.dispose(); 
		
		return m; 		
	}
	
	/**
	 * Zone results keyed by zone, then category, then inspection area. The map holds results only
	 * for the trace in cacheIndex and is cleared when another trace is requested.
	 */
	HashMap<Integer, HashMap<ZoneRangeCalculator.Category, HashMap<ZoneRangeCalculator.InspectionArea, ZoneMax>>> cacheZoneToCatToAreaToMax = new HashMap<Integer, HashMap<ZoneRangeCalculator.Category, HashMap<ZoneRangeCalculator.InspectionArea, ZoneMax>>>();
	ZoneMax cacheDME = null;
	int cacheIndex = 0;
	
	/**
	 * Picks the model: the argument, else this object's model, else the application view's model.
	 * It builds the primary dataset and adds the secondary one only when it has series, so
	 * datasets holds one or two entries. The model builds the frame, and a null frame returns null
	 * before any saved settings are applied. Otherwise the saved title, subtitle and axis ranges
	 * override what the chart builder chose.
	 */
	public ChartFrameSELVINIA toGraph(NPPM nppm, boolean show)
	{
		NPPM useThisOne = null; 
		
		if( nppm == null)
		{
			if( this.nppm != null)
			{
				useThisOne = this.nppm; 
			}
			else
			{
				useThisOne = SELVINIAApp.getSELVINIAView().navModel; 
				if( useThisOne == null)
					System.out.println("Still null...");
			}
		}
		else
			useThisOne = nppm; 

		XYSeriesCollection primaryDataset = new XYSeriesCollection(); 
		XYSeriesCollection secondaryDataset = new XYSeriesCollection(); 
			
		primaryDataset = loadDataset(primaryTraces, useThisOne);
		secondaryDataset = loadDataset(secondaryTraces, useThisOne);

		ArrayList<XYDataset> datasets = new ArrayList<XYDataset> ();
		datasets.add(primaryDataset);
		if( secondaryDataset.getSeriesCount() != 0 )
			datasets.add(secondaryDataset);
		
		for(int i=0; i<primaryTraces.size(); i++)
		{
		}
		    	
	        ChartFrameSELVINIA frame = null;
	        frame = useThisOne.graphSimulationResults(this, datasets);
       
		if( frame != null)
		{
	    	frame.setLocationByPlatform(true);
	        frame.pack();
	    	// A hidden frame is still packed, so getBend and getRoughness can read statistics from
	    	// its chart.
	    	frame.setVisible(show);
		}
		else
			return null;

		JFreeChart c = frame.chartPanel.getChart(); 
		if( this.savedTitle != null && !this.savedTitle.equals(""))
		{
			frame.chartPanel.getChart().setTitle(this.savedTitle); 
		}
		if( this.savedSubtitle != null && !this.savedSubtitle.equals(""))
		{
			// With no subtitle or one subtitle, the saved subtitle is added. With more, it
			// replaces the last subtitle when that one is a TextTitle, and is skipped otherwise.
			if( c.getSubtitleCount() == 0 || c.getSubtitleCount() == 1)
			{
				c.addSubtitle(new TextTitle( this.savedSubtitle ));
			}
			else if( c.getSubtitle( c.getSubtitleCount()-1) instanceof TextTitle)
			{
				c.getSubtitles().set(c.getSubtitleCount()-1, new TextTitle( this.savedSubtitle )); 
			}
				
		}
		
		if( xaxis != null)
		{
			((XYPlot)c.getPlot()).getDomainAxis().setRange(xaxis.getRange());
			((NumberAxis)((XYPlot)c.getPlot()).getDomainAxis()).setTickUnit(xaxis.getTickUnit());
		}
		// A saved secondary axis also applies yaxis, so both must be set together, as
		// parseVersion1_0File does, and the plot needs a range axis at index 1.
		if( y2axis != null)
		{
			ValueAxis [] v = new ValueAxis[] {yaxis, y2axis};  
			((XYPlot)c.getPlot()).getRangeAxis().setRange(yaxis.getRange());
			((NumberAxis)((XYPlot)c.getPlot()).getRangeAxis()).setTickUnit(yaxis.getTickUnit());

			((XYPlot)c.getPlot()).getRangeAxis(1).setRange(y2axis.getRange());
			((NumberAxis)((XYPlot)c.getPlot()).getRangeAxis(1)).setTickUnit(y2axis.getTickUnit());
		}
		else
		{
			if( yaxis != null)
			{
				((XYPlot)c.getPlot()).getRangeAxis().setRange(yaxis.getRange());
				((NumberAxis)((XYPlot)c.getPlot()).getRangeAxis()).setTickUnit(yaxis.getTickUnit());
			

			}
		}
		
		return frame;
	}
	/**
	 * Makes two passes over a flat trace. The first pass tracks the smallest |CDI| for 10 < x < 35
	 * and for -35 ≤ x ≤ -10, records interpolated zero crossings outside those bands, and records
	 * every crossing of +150 and -150. The course angle is the zero crossing nearest x = 0, the
	 * direction comes from the slope at that point, and the width is the smallest gap between a
	 * +150 and a -150 crossing on opposite sides of the angle. The second pass redoes the band
	 * minima, with sides assigned by direction.
	 */
	public TolerencesD PatternD(int trace)
	{
		
		Float sngClrMin150HzLoc=0f,sngClrMin90HzLoc=0f;
		Float sngSymmetry=0f;
		Integer lngPoint = 1;
		Float sngWidth150;
	 	// Fixed capacity of 1000 crossings per level.
	 	Float[] sngWidthX90 = new Float[1000];
		Float[] sngWidthX150= new Float[1000];
		Float[] sngAngleX   = new Float[1000];
		Integer[] lngAnglePointNumber = new Integer[1000];
		Integer lngAnglePoint = 0;
		Integer lngNumPoints = this.numFlightPoints;
		Float sngX;
		Float sngCDI;
		Integer  intDirFlag=0;  // 0 for initial state, 1 for normal, -1 for reverse
		Integer	intStartFlag=0; // 0 for initial state, -1 for started
		Float sngXPrev  = 0f; // initial state
		// sngXPrev starts at 0 and sngValPrev at the first sample, and the loop starts at point 0,
		// so the first point is compared with itself.
		Float sngValPrev = flatTraces.get(trace).getYAtIndex(0);
		lngPoint = 0;
		Integer lngWidth90Count = 0;
		Integer lngWidth150Count = 0;
		Integer lngAngleCount = 0;
		Float sngClrMin150HzVal = 1000f;
		Float sngClrMin90HzVal  = 1000f;
		lngAnglePoint = 1;
		lngAnglePointNumber[0] = 1;
		Float sngWidth = 1000f;
		Float sng90Width = 0f;
		Integer lngT, lngN;
		Float sngAngle;
		System.err.println("Size: " +lngNumPoints +" ");

	    while (lngPoint.intValue() < lngNumPoints.intValue()  ){
			sngX   = flatTraces.get(trace).getXAtIndex(lngPoint);
			sngCDI = flatTraces.get(trace).getYAtIndex(lngPoint);
			if (intStartFlag.intValue() == 0)
		   		intStartFlag = -1;

			// Clearance bands; the values found here are reset before the second pass.
			if ((sngX <  35.0) &&  (sngX > 10.0)){
				 if (Math.abs(sngCDI.floatValue()) <= sngClrMin90HzVal){
				 	sngClrMin90HzVal = Math.abs(sngCDI.floatValue());
				 	sngClrMin90HzLoc = sngX;					
				 }	

			}
			else if ((sngX >=-35.0) && (sngX <=-10.0)){
				if (Math.abs(sngCDI.floatValue() ) <=  sngClrMin150HzVal){
					sngClrMin150HzVal = Math.abs(sngCDI.floatValue());
					sngClrMin150HzLoc = sngX;					
				}
			}
			else {

				if (((sngCDI <= 0.0) && (sngValPrev >= 0.0)) || ((sngCDI >= 0.0) && (sngValPrev <= 0.0))){
					if (lngAngleCount.intValue() == 1000) 
			    		lngAngleCount = 1000;
					if (sngValPrev != sngCDI){
						// Fraction t of the step at which CDI reaches zero: (0 - previous) /
						// (current - previous).
						if (sngCDI.floatValue() - sngValPrev.floatValue() != 0.0) sngAngleX[lngAngleCount.intValue()] = ((float) 0.0 - sngValPrev) / (sngCDI - sngValPrev);
						else 	sngAngleX[lngAngleCount.intValue() ]= sngCDI;									
				 	}
					else sngAngleX[lngAngleCount.intValue()] = 500.0f;

					// Converts t into x by scaling it by the step length and adding the previous
					// x. Example: (-1.0, 30) then (-0.5, -10) give t = 0.75 and x = 0.75 × 0.5 -
					// 1.0 = -0.625.
					if (sngXPrev > sngX) sngAngleX[lngAngleCount.intValue()] = sngAngleX[lngAngleCount.intValue()] * (sngXPrev - sngX) + sngXPrev;
					else sngAngleX[lngAngleCount.intValue()] = sngAngleX[lngAngleCount.intValue()] * (sngX - sngXPrev) + sngXPrev;
			   		

					// Angle crossings are stored from slot 0 and counted afterwards. The ±150
					// counters below increment first, so those arrays start at slot 1 and the
					// pairing loops run from 1 to the count.
					lngAngleCount++; 
				}
				// Runs for every point outside the bands, so slot k ends up holding the index of
				// the last such point before zero crossing k was detected; that index feeds the
				// slope test.
				lngAnglePointNumber[lngAngleCount.intValue()] = lngPoint;

			}

			// ±150 crossings are checked for every point, band points included; a point that meets
			// +150 is not also tested against -150.
			if (((sngCDI <= 150.0) && (sngValPrev >= 150.0)) || ((sngCDI >= 150.0) && (sngValPrev <= 150.0))){
				lngWidth150Count = lngWidth150Count + 1;
				if (lngWidth150Count.intValue() == 1000)
			   		lngWidth150Count = 1000;
				if (sngValPrev != sngCDI){
				 	if (sngCDI.floatValue() - sngValPrev .floatValue()!= 0.0) sngWidthX150[lngWidth150Count.intValue()] = (150.0f - sngValPrev) / (sngCDI - sngValPrev);
				 	else sngWidthX150[lngWidth150Count.intValue()] = sngCDI;					
				}
				else 
					sngWidthX150[lngWidth150Count.intValue()] = 500.0f;

				if (sngXPrev > sngX) sngWidthX150[lngWidth150Count.intValue()] = sngWidthX150[lngWidth150Count.intValue()] * (sngXPrev - sngX) + sngXPrev;
				else sngWidthX150[lngWidth150Count.intValue()] = sngWidthX150[lngWidth150Count.intValue()] * (sngX - sngXPrev) + sngXPrev;
			}
			else if (((sngCDI <= -150.0) && (sngValPrev >= -150.0)) || ((sngCDI >= -150.0) && (sngValPrev <= -150.0))){
				lngWidth90Count = lngWidth90Count.intValue() + 1;
				if (lngWidth90Count.intValue() == 1000)
			   		lngWidth90Count = 1000;
		
				if (sngValPrev != sngCDI){
					if (sngCDI.floatValue() - sngValPrev.floatValue() != 0.0) sngWidthX90[lngWidth90Count.intValue()] = (-150.0f - sngValPrev) / (sngCDI - sngValPrev);
					else sngWidthX90[lngWidth90Count.intValue()] = sngCDI;						 
				}
				else 
					sngWidthX90[lngWidth90Count.intValue()] = 500.0f;
	
					if (sngXPrev > sngX) sngWidthX90[lngWidth90Count.intValue()] = sngWidthX90[lngWidth90Count.intValue()] * (sngXPrev - sngX) + sngXPrev;
					else sngWidthX90[lngWidth90Count.intValue()] = sngWidthX90[lngWidth90Count.intValue()] * (sngX - sngXPrev) + sngXPrev;
			}

			sngXPrev = sngX; 
			sngValPrev = sngCDI; 
			lngPoint++;
	    }

					
		
		// 99999 marks "no angle yet". If no zero crossing was found, it stays as the angle and
		// lngAnglePoint stays 1.
		sngAngle = 99999.0f;
		lngT = 0;
		while (lngT.intValue() < lngAngleCount.intValue()){
			if (sngAngle.floatValue() == 99999.0f){
				sngAngle = sngAngleX[lngT.intValue()];
				lngAnglePoint = lngAnglePointNumber[lngT.intValue()];
			}
			else if (java.lang.Math.abs(sngAngleX[lngT.intValue()].floatValue()) < java.lang.Math.abs(sngAngle.floatValue())){
				sngAngle = sngAngleX[lngT.intValue()];
				lngAnglePoint = lngAnglePointNumber[lngT.intValue()];
			}
			lngT++;
	 	}
	
		// CDI rising from the point before the angle point to the point after it sets direction 1,
		// otherwise direction is -1; both indices must lie inside the trace.
		if (flatTraces.get(trace).getYAtIndex(lngAnglePoint.intValue()+ 1)> flatTraces.get(trace).getYAtIndex(lngAnglePoint.intValue()- 1)){
			intDirFlag = 1;
		}
		else{
			intDirFlag = -1;
		}
		
		lngN = 1;
	    // Every pairing of a -150 crossing with a +150 crossing is tried. With direction 1, the
	    // +150 crossing must lie above the angle and the -150 crossing below it; direction -1
	    // reverses this. sng90Width keeps |x| of the chosen -150 crossing.
	    while (lngN.intValue() <= lngWidth90Count.intValue() ){
			lngT =1;
		    while (lngT.intValue() <=  lngWidth150Count.intValue() ){
				if ( intDirFlag .intValue() == 1){
					if (sngWidthX150[lngT.intValue()] > sngAngle && sngWidthX90[lngN.intValue()] < sngAngle){
						if (java.lang.Math.abs(sngWidthX150[lngT.intValue()].floatValue()- sngWidthX90[lngN.intValue()].floatValue()) < sngWidth){
							sngWidth = java.lang.Math.abs(sngWidthX150[lngT.intValue()].floatValue() - sngWidthX90[lngN.intValue()].floatValue());
							sng90Width = java.lang.Math.abs(sngWidthX90[lngN.intValue()].floatValue());
							sngWidth150 = java.lang.Math.abs(sngWidthX150[lngT.intValue()].floatValue() );
							
						}
					}
				}
				else if ((intDirFlag.intValue()) == -1){
					if (sngWidthX150[lngT.intValue()] < sngAngle && sngWidthX90[lngN.intValue()] > sngAngle){
						if (java.lang.Math.abs(sngWidthX150[lngT.intValue()].floatValue() - sngWidthX90[lngN.intValue()].floatValue ()) < sngWidth){
							sngWidth = java.lang.Math.abs(sngWidthX150[lngT.intValue()].floatValue() - sngWidthX90[lngN.intValue()].floatValue() );
							sng90Width = java.lang.Math.abs(sngWidthX90[lngN.intValue()].floatValue() );
							sngWidth150 = java.lang.Math.abs(sngWidthX150[lngT.intValue()].floatValue());

						}
					}
				}
				lngT++;
			}
			lngN++;
		}
		
		// Example: angle 0.1, -150 at -2.0 and +150 at 2.2 give width 4.2 and symmetry |(2.0 -
		// 0.1) / 4.2| × 100 ≈ 45.2. With no valid pair, width stays 1000 and sng90Width stays 0.
		if (sngWidth.floatValue() != 0) 
			sngSymmetry = java.lang.Math.abs((sng90Width.floatValue() - sngAngle.floatValue()) / sngWidth.floatValue()) * 100;
		
		 
		// The values restart at 1000 but the locations keep their first-pass values, so a band
		// with no points in this pass reports 1000 with the earlier location.
		sngClrMin150HzVal = 1000f;
		sngClrMin90HzVal = 1000f;

		sngXPrev = flatTraces.get(trace).getXAtIndex(0);
		sngValPrev = flatTraces.get(trace).getYAtIndex(0);
		// The second pass starts at point 1.
		lngPoint = 1;
				
		while (lngPoint.intValue() < lngNumPoints.intValue()){
			sngX = flatTraces.get(trace).getXAtIndex(lngPoint);
			sngCDI = flatTraces.get(trace).getYAtIndex(lngPoint);
			if (intDirFlag.intValue() == 1){
				if ((sngX < 35.0) &&  (sngX > 10.0))
				{
					if (java.lang.Math.abs(sngCDI.floatValue()) <= sngClrMin90HzVal){
						sngClrMin90HzVal = java.lang.Math.abs(sngCDI.floatValue());
						sngClrMin90HzLoc = sngX;
					}	
				}
				else if ((sngX >=-35.0) && (sngX <=-10.0))
				{
					if (java.lang.Math.abs(sngCDI.floatValue()) <= sngClrMin150HzVal )
					{
						sngClrMin150HzVal = java.lang.Math.abs(sngCDI.floatValue());
						sngClrMin150HzLoc = sngX;					
					}
				}
			}
			else if (intDirFlag.intValue() == -1){
				// For the reverse direction, the 90 Hz band moves to the negative side with open
				// bounds, and the 150 Hz band moves to the positive side with closed bounds.
				if ((sngX > -35.0) && (sngX < -10.0)){
					if (java.lang.Math.abs(sngCDI.floatValue()) <= sngClrMin90HzVal)
					{
						sngClrMin90HzVal = java.lang.Math.abs(sngCDI.floatValue());
						sngClrMin90HzLoc = sngX;
					}
				}
				else if ((sngX <= 35.0) && (sngX >= 10.0))
				{
					if (java.lang.Math.abs(sngCDI.floatValue()) <= sngClrMin150HzVal )
						{
							sngClrMin150HzVal = java.lang.Math.abs(sngCDI.floatValue());
							sngClrMin150HzLoc = sngX;
						}
				}
			}
			sngXPrev = sngX;
			sngValPrev = sngCDI;
			lngPoint++;
		}
		TolerencesD t = new TolerencesD(); 
		t.trace = trace;
		t.sngAngle = sngAngle;
		// Width and symmetry are stored as absolute values; this symmetry is a percentage, unlike
		// PatternB's fraction.
		t.sngWidth = java.lang.Math.abs(sngWidth);
		t.sngSymmetry = java.lang.Math.abs(sngSymmetry);
		t.sng90HzMinCLRLoc = sngClrMin90HzLoc;
		t.sng90HzMinCLRVal = sngClrMin90HzVal;
		t.sng150HzMinCLRLoc = sngClrMin150HzLoc;
		t.sng150HzMinCLRVal = sngClrMin150HzVal;

		return t; 
		
	}

	/**
	 * Key for graphicalAverageCache. Equality compares all five fields exactly, with doubles
	 * compared by ==, so keys match only for identical arguments.
	 */
	class GraphicalAverageShiftCache
	{
		int index;
		double endFt;
		double startFt;
		double shift;
		ZoneRangeCalculator.Category cat;
	
		public GraphicalAverageShiftCache(int index, double endFt, double startFt, double shift, ZoneRangeCalculator.Category cat)
		{
		this.index = index;
		this.endFt = endFt;
		this.startFt = startFt;
		this.shift = shift;
		this.cat = cat;
		}

		@Override
		public boolean equals(Object o)
		{
			if (o instanceof GraphicalAverageShiftCache)
			{
				if (this.index == ((GraphicalAverageShiftCache)o).index && this.endFt == ((GraphicalAverageShiftCache)o).endFt && this.startFt == ((GraphicalAverageShiftCache)o).startFt && this.shift == ((GraphicalAverageShiftCache)o).shift  && this.cat == ((GraphicalAverageShiftCache) o).cat)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		
		@Override
		public int hashCode()
		{
			int hash = 3;
			hash = 31 * hash + index;
			// Because ^ binds more loosely than >>>, each double is folded as bits ^ (bits >>>
			// 32), the same mixing that Double.hashCode uses.
			hash = 31 * hash + (int) (Double.doubleToLongBits(this.endFt) ^ Double.doubleToLongBits(this.endFt) >>> 32);
			hash = 31 * hash + (int) (Double.doubleToLongBits(this.startFt) ^ Double.doubleToLongBits(this.startFt) >>> 32);
			hash = 31 * hash + (int) (Double.doubleToLongBits(this.shift) ^ Double.doubleToLongBits(this.shift) >>> 32);
			// cat must be non-null, because ordinal() is called on it.
			hash = 31 * hash + (int) (Double.doubleToLongBits(this.cat.ordinal()) ^ Double.doubleToLongBits(this.cat.ordinal()) >>> 32);
			
			return hash;
		}
	}

	/**
	 * Holds the lists returned by the five-argument graphicalAverageShift; callers receive the
	 * cached list instance itself.
	 */
	HashMap<GraphicalAverageShiftCache, ArrayList<Point2D.Double>> graphicalAverageCache = new HashMap<GraphicalAverageShiftCache, ArrayList<Point2D.Double>>();
	
	/**
	 * Produces a smoothed curve in nautical miles for the zone running from startFt down to endFt.
	 * Each point with endFt ≤ x ≤ startFt, except the final sample, becomes (x / 6076.11549, mean
	 * y within a 1500 ft window around x, plus shift), with the window clipped at one zone edge. A
	 * first point at startFt is prepended when the curve does not already start there, and an
	 * empty result becomes a flat line at 0. The result is cached under all five arguments.
	 */
	public ArrayList<Point2D.Double> graphicalAverageShift(int index, double endFt, double startFt, double shift, ZoneRangeCalculator.Category cat)
	{
		if (graphicalAverageCache.get(new GraphicalAverageShiftCache(index, endFt, startFt, shift, cat)) != null)
		{
			return graphicalAverageCache.get(new GraphicalAverageShiftCache(index, endFt, startFt, shift, cat));
		}
		
		ArrayList<Point2D.Double> list = new ArrayList<Point2D.Double> ();
		double distance = 1500; // 1500 feet 
		for( int i=0; i<numFlightPoints-1; i++)
		{
			if( flatTraces.get(index).getXAtIndex(i) <= startFt && flatTraces.get(index).getXAtIndex(i) >= endFt)
			{
				// For the first sample, a raw, unaveraged point is also added ahead of its
				// averaged one.
				if (i == 0)
								{
								    Double x2 = flatTraces.get(index).getXAtIndex(i) / 6076.11549;
								    Double y2 = flatTraces.get(index).getYAtIndex(i) + shift;
								    list.add(new Point2D.Double(x2,y2));
								}
				
				double add = distance / 2.0;
				double subtract = distance / 2.0;
				double priorPosition = flatTraces.get(index).getXAtIndex(i) + add;
				double currentPosition = flatTraces.get(index).getXAtIndex(i) - subtract;
				// Only one edge is clipped per point: the start edge when the upper bound reaches
				// it, otherwise the end edge. Example: x = 10000 with startFt 10500 gives a window
				// from 9250 to 10500.
				if( flatTraces.get(index).getXAtIndex(i) + add >= startFt)
				{
					priorPosition = startFt;
				}
				else if (flatTraces.get(index).getXAtIndex(i) - subtract <= endFt)
				{
					currentPosition = endFt;
				}
				
				double mean = 0; 
				int counter = 0;
				for(int j=0; j<numFlightPoints; j++)
				{
					if( flatTraces.get(index).getXAtIndex(j) >= currentPosition && flatTraces.get(index).getXAtIndex(j) <= priorPosition)
					{
						mean += flatTraces.get(index).getYAtIndex(j);
						counter++; 
					}
				}
				// A window with no samples gives a mean of 0, so the point sits at the shift
				// value.
				if( counter != 0 )
				{
					mean /= counter; 
				}
					
				Double x = flatTraces.get(index).getXAtIndex(i) / 6076.11549;
				Double y = mean + shift;
				list.add(new Point2D.Double(x,y)); 
			}
		}
		
		double EPSILON = 0.00001; // (In nautical miles) 
		double startScaled = startFt / 6076.11549;
		// The tolerance is in nautical miles: a first point more than 0.00001 NM from startFt gets
		// a copy of its y placed at startFt.
		if( list.size() != 0 && Math.abs( list.get(0).x - (startScaled) )  > EPSILON)
		{
			ArrayList<Point2D.Double> list2 = new ArrayList<Point2D.Double>();
			list2.add(new Point2D.Double(startScaled, list.get(0).y));
			list2.addAll(list);
			list = list2; 
		}
		
		// No points in range: fall back to a flat line across the zone
		if (list.isEmpty())
		{
			list.add(new Point2D.Double(startFt / 6076.11549, 0));			
			list.add(new Point2D.Double((endFt + EPSILON) / 6076.11549, 0));						
		}
		
		graphicalAverageCache.put(new GraphicalAverageShiftCache(index, endFt, startFt, shift, cat), list);
		
		return list; 		
	}
	
	/**
	 * Straight-line shifted curve from start to end in feet, with output in nautical miles. The
	 * end points use getValueAt plus their own shift, falling back to the shift alone when the
	 * position is out of range. Each pair of neighbouring samples lying strictly inside (end,
	 * start) adds its midpoint x and mean y, plus a shift interpolated from shiftStart at start to
	 * shiftEnd at end. Example: start 10000, end 0 and shifts 10 and 0 give slope 0.001, so a
	 * sample at 4000 adds 10 - 6000 × 0.001 = 4.
	 */
	public ArrayList<Point2D.Double> graphicalAverageShift(int index, double start, double end, double shiftStart, double shiftEnd)
	{
		ArrayList<Point2D.Double> list = new ArrayList<Point2D.Double> ();
		
		try
		{
			list.add(new Point2D.Double( start/6076.11549, getValueAt(start, index) + shiftStart) );
		}
		catch(Exception e){
			list.add(new Point2D.Double( start/6076.11549, shiftStart) );
		}
		for( int i=0; i<numFlightPoints-1; i++)
		{
			if( flatTraces.get(index).getXAtIndex(i) < start && flatTraces.get(index).getXAtIndex(i) > end && flatTraces.get(index).getXAtIndex(i+1) < start && flatTraces.get(index).getXAtIndex(i+1) > end)
			{
				Double x = (flatTraces.get(index).getXAtIndex(i) + flatTraces.get(index).getXAtIndex(i+1)) / 2.f / 6076.11549;
				Double slope = (shiftStart - shiftEnd) / (start - end);
				// The shift uses the x of the first sample in the pair, not the midpoint.
				Double shift = shiftStart - (start - flatTraces.get(index).getXAtIndex(i) ) * slope;
				Double y = ( (flatTraces.get(index).getYAtIndex(i) + flatTraces.get(index).getYAtIndex(i+1) )/ 2.f) + shift;			
				list.add(new Point2D.Double(x,y));
			}
		}
		try
		{
			list.add(new Point2D.Double( end/6076.11549, getValueAt(end, index) + shiftEnd) );
		}
		catch(Exception e){
			list.add(new Point2D.Double( end/6076.11549, shiftEnd) );
		}
		
		return list; 		
	}
		
	/**
	 * Resolves a zone number to a distance range in nautical miles and delegates. Zone 0 spans the
	 * whole trace from its first x to its last x. Zones 1 to 5 take their start and end from
	 * ZoneRangeCalculator, and CRITICAL then clamps the range into 2 to 4 NM while SENSITIVE
	 * clamps it into 0 to 2 NM. Any other zone number returns a ZoneMax filled with NaN.
	 */
	public ZoneMax getZoneMaximumValues(int zone, int index, ZoneRangeCalculator.Category category, 
			ZoneRangeCalculator.InspectionArea area, 
			ZoneRangeCalculator.TolerenceBias useBias )
	{
		double max = 0.0, min = 0.0; 
		switch(zone)
		{
		case 0:
			return getZoneMaximumValues(zone, index, category, area, useBias, flatTraces.get(index).getXAtIndex(0) / 6076.11549, flatTraces.get(index).getXAtIndex(numFlightPoints-1) / 6076.11549);
		case 1:
			max = ZoneRangeCalculator.getZone1StartDistance(nppm);
			min = ZoneRangeCalculator.getZone1EndDistance(nppm);
			break;
		case 2:
			max = ZoneRangeCalculator.getZone2StartDistance(nppm);
			min = ZoneRangeCalculator.getZone2EndDistance(nppm);
			break;
		case 3:
			max = ZoneRangeCalculator.getZone3StartDistance(nppm);
			min = ZoneRangeCalculator.getZone3EndDistance(nppm, category);
			break;
		case 4:
			max = ZoneRangeCalculator.getZone4StartDistance(nppm);
			min = ZoneRangeCalculator.getZone4EndDistance(nppm);
			break;
		case 5:
			max = ZoneRangeCalculator.getZone5StartDistance(nppm);
			min = ZoneRangeCalculator.getZone5EndDistance(nppm);
			break;
		}	
		
		if (zone >= 0 && zone <= 5)
		{
		
			if (area == ZoneRangeCalculator.InspectionArea.CRITICAL)
			{
				// Example: zone 2 running from 4.5 to 1.0 NM becomes 4 to 2 under CRITICAL.
				if (max > 4)
				{
					max = 4;
				}
				if (min < 2)
				{
					min = 2;
				}
			}
			else if (area == ZoneRangeCalculator.InspectionArea.SENSITIVE)
			{
				if (max > 2)
				{
					max = 2;
				}
				if (min < 0)
				{
					min = 0;
				}
			}
			return getZoneMaximumValues(zone, index, category, area, useBias, max, min);
		}
		
		else
		{
			ZoneMax zm = new ZoneMax();
			zm.location = Double.NaN;
			zm.maxAbsolute = Double.NaN;
			zm.maxRelative = Double.NaN;
			zm.percentAbsolute = Double.NaN;
			zm.percentRelative = Double.NaN;
			return zm; 
		}
	}

	/**
	 * Builds the point list for the range from the interpolated values at startNM and stopNM, when
	 * those lie on the trace, plus every sample strictly between them, and rates the list with
	 * extractMaximumValues. The range is read as startNM > stopNM, matching distance falling along
	 * the trace.
	 */
	public ZoneMax getZoneMaximumValues(Integer zone, int index, ZoneRangeCalculator.Category category, ZoneRangeCalculator.InspectionArea area, ZoneRangeCalculator.TolerenceBias useBias, Double startNM, Double stopNM)
	{
		// The cache serves one trace at a time, and a different index discards every cached zone
		// result.
		if (index != cacheIndex)
		{
			cacheZoneToCatToAreaToMax.clear();
			cacheIndex = index;
		}
		if (cacheZoneToCatToAreaToMax.get(zone) != null && cacheZoneToCatToAreaToMax.get(zone).get(category) != null && cacheZoneToCatToAreaToMax.get(zone).get(category).get(area) != null)
		{
			return cacheZoneToCatToAreaToMax.get(zone).get(category).get(area);
		}
		
		ArrayList<Point2D.Double> list = new ArrayList<Point2D.Double> ();
		try
		{
			// Endpoints outside the trace are dropped rather than extrapolated.
			list.add(new Point2D.Double( startNM, getValueAt(startNM * 6076.11549, index)) );
		}
		catch(ValueOutOfRangeException e){}
		for( int i=0; i<numFlightPoints; i++)
		{
			Double x = flatTraces.get(index).getXAtIndex(i) / 6076.11549;
			if( x < startNM && x > stopNM)
			{
				list.add(new Point2D.Double(x, flatTraces.get(index).getYAtIndex(i))); 
			}
		}
		try
		{
			list.add(new Point2D.Double( stopNM, getValueAt(stopNM * 6076.11549, index)) );
		}
		catch(ValueOutOfRangeException e){}
		
		
		if (cacheZoneToCatToAreaToMax.get(zone) == null)
		{
			cacheZoneToCatToAreaToMax.put(zone, new HashMap<ZoneRangeCalculator.Category, HashMap<ZoneRangeCalculator.InspectionArea, ZoneMax>>());
		}
		if (cacheZoneToCatToAreaToMax.get(zone).get(category) == null)
		{
			cacheZoneToCatToAreaToMax.get(zone).put(category, new HashMap<ZoneRangeCalculator.InspectionArea, ZoneMax>());
		}
		
		double bias = 0.0;
		// FAA areas are mapped to the zone-specific areas after the cache lookup, and the result
		// is stored under the mapped area.
		if (nppm instanceof NPPMLocalizer)
		{
			if (area == ZoneRangeCalculator.InspectionArea.FAA && zone == 4)
			{
				area = ZoneRangeCalculator.InspectionArea.FOUR;
			}
			else if (area == ZoneRangeCalculator.InspectionArea.FAA && zone == 5)
			{
				area = ZoneRangeCalculator.InspectionArea.FIVE;
			}
		}
		if (nppm instanceof NPPMGlideslope)
		{
			if (area == ZoneRangeCalculator.InspectionArea.FAA && zone == 2)
			{
				area = ZoneRangeCalculator.InspectionArea.TWO;
			}
		}
		
		// Zones rated by graphical average use bias 0 and measure from the middle of the tolerance
		// band; other zones subtract the mean alignment over the area.
		boolean graphicalAverage = usesGraphicalAverage(category, zone);
		if (!graphicalAverage)
		{
			bias = getAlignmentAverage(index, area);
		}
		
		ZoneMax zm = extractMaximumValues(list, category, useBias, bias, index, graphicalAverage);
		
		cacheZoneToCatToAreaToMax.get(zone).get(category).put(area, zm);
		
		return zm;
	}

	/**
	 * Defaults to bias-based percentages.
	 */
	protected ZoneMax extractMaximumValues(ArrayList<Point2D.Double> list, ZoneRangeCalculator.Category category, ZoneRangeCalculator.TolerenceBias useBias, double bias, int index)
	{
		return extractMaximumValues(list, category, useBias, bias, index, false);
	}
	
	/**
	 * Rates each point against the tolerance band at its x in nautical miles, shifted by bias.
	 * percentage is |y| over the half-width, and the aligned percentage uses y - bias, or y minus
	 * the band's midpoint for a graphical average. Example: limits of ±10 with bias 2 give high 12
	 * and low -8, so y = 7 rates 70% raw and 50% aligned. Points whose tolerance lookup throws
	 * TolerenceOutOfRangeException are skipped.
	 */
	protected ZoneMax extractMaximumValues(ArrayList<Point2D.Double> list, ZoneRangeCalculator.Category category, ZoneRangeCalculator.TolerenceBias useBias, double bias, int index, boolean graphicalAverage)
	{
		boolean outOfTolerence = false;
		double outBegin = 0;
		double totalDistanceOutOfTolerence = 0.0;
		ArrayList<Point2D> regionsOutOfBounds = new ArrayList<Point2D> ();
		ZoneMax zm = new ZoneMax(); 
		
		if (list.isEmpty())
		{
			return zm;
		}
		else
		{
			Double maxValue = list.get(0).y;
			Double maxDistance = list.get(0).x;
			Double maxPercentage = new Double(0.0);
			Double maxPercentageAligned = new Double(0.0);
			Double maxValueAligned = new Double(0.0);
			
			// Subtracting a small amount from one of the selected data points
			// will yield accurate percentage calculations on lines with no
			// data points exactly on the endpoints of zones (which is most
			// of the time on FIVOR data)
			double epsilon = 0.00001;
			
			for (int i = 0; i < list.size(); i++)
			{
				try
				{
					Double x = list.get(i).x;
					// The epsilon shifts only the tolerance lookup and the reported location of
					// the first point; a span starting there records the unshifted x.
					if (i == 0)
						x = x - epsilon; //x is loc in NM
					Double high = ZoneRangeCalculator.getTolerenceAt(true, x, nppm, category, this, ZoneRangeCalculator.TolerenceBias.NONE, index) + bias;
					Double low = ZoneRangeCalculator.getTolerenceAt(false, x, nppm, category, this, ZoneRangeCalculator.TolerenceBias.NONE, index) + bias;
					
					Double y = list.get(i).y;
					Double yaligned = y - bias;
					Double percentage = 0.0;
					Double percentageAligned = 0.0;
					percentage = (Math.abs(y) / ((high - low) / 2) ) * 100; 
					
					if (graphicalAverage)
					{
						double midpoint = (high + low) / 2.0;
						double difference = y - midpoint;
						double range = (high - low) / 2.0;
						
						percentageAligned = (Math.abs(difference) / range) * 100.0;
					}
					else
					{
						percentageAligned = (Math.abs(yaligned) / ((high - low) / 2) ) * 100; 
					}
					
					if (percentageAligned > maxPercentageAligned)
					{
						maxPercentageAligned = percentageAligned;
						maxPercentage = percentage;
						maxDistance = x;
						maxValue = y;
						maxValueAligned = yaligned;
					}
					// Spans open and close as in extractMaximumValuesDME, using x in nautical
					// miles.
					if (!outOfTolerence && percentageAligned > 100)
					{
						outOfTolerence = true;
						outBegin = list.get(i).x;
					}
					else if (outOfTolerence && percentageAligned < 100)
					{
						outOfTolerence = false;
						regionsOutOfBounds.add(new Point2D.Double(outBegin, list.get(i).x));
					}
				}
				catch (TolerenceOutOfRangeException e)
				{
				}
				catch (InvalidCategoryException e)
				{
					e.printStackTrace();
				}
			}
			if (outOfTolerence)
			{
				regionsOutOfBounds.add(new Point2D.Double(outBegin, list.get(list.size() - 1).x));
			}
			zm.maxAbsolute = maxValue;
			zm.percentAbsolute = maxPercentage;
			zm.location = maxDistance;
			zm.maxRelative = maxValueAligned;
			zm.percentRelative = maxPercentageAligned;
			
			// When no point exceeds 100%, passes95PercentRule keeps the default value of a new
			// ZoneMax.
			if(zm.percentRelative <= 100)
			{
			  return zm;
			}
				
			double distanceFt = 1.1650535628643885;
			double maxAllowedFt = 0.05826090708489808;
			boolean pass = true; 

			// Spans are stored as (first x, last x), so along a list running from startNM down to
			// stopNM, X - Y is the span's length. With begin at -Double.MAX_VALUE, begin -
			// distanceFt lies below every finite bound, so the second branch takes each span and
			// adds its length. Example: spans of 0.03 and 0.04 sum to 0.07, which is above 0.0583,
			// so the rule fails.
			double accumulate = 0, begin = -Double.MAX_VALUE, end = 0;
			for (int i = 0; i < regionsOutOfBounds.size(); i++)
			{
				if( begin - distanceFt > regionsOutOfBounds.get(i).getX() )
				{
					accumulate = 0; 
					begin = regionsOutOfBounds.get(i).getX(); 
				}
				
				if( begin - distanceFt < regionsOutOfBounds.get(i).getY())
				{
					
					accumulate += regionsOutOfBounds.get(i).getX() - regionsOutOfBounds.get(i).getY();
					if( accumulate > maxAllowedFt)
					{ 
						pass = false; 
						break;
					}
				}
				else if( begin - distanceFt < regionsOutOfBounds.get(i).getX() && begin - distanceFt > regionsOutOfBounds.get(i).getY())
				{
					accumulate += regionsOutOfBounds.get(i).getX() - (begin-distanceFt);
					begin = begin - distanceFt; 
					
					if( accumulate > maxAllowedFt)
					{
						pass = false;
						break;
					}
					accumulate = 0; 
				}				
			}
			zm.passes95PercentRule = pass;
			 
			return zm;
		}
		
	}
	/**
	 * Mean y of the samples strictly between zone 1's end and start distances, converted from
	 * nautical miles to feet. The other zone methods below differ only in the zone, with zone 3
	 * also taking the category.
	 */
	public double getZone1ActualAlignmentValue(int index)
	{
		double end = ZoneRangeCalculator.getZone1StartDistance(nppm) * 6076.11549;			
		double start = ZoneRangeCalculator.getZone1EndDistance(nppm) * 6076.11549;

		return getAlignmentAverage(index, start, end);
	}
	public double getZone2ActualAlignmentValue(int index)
	{
		double end = ZoneRangeCalculator.getZone2StartDistance(nppm) * 6076.11549;			
		double start = ZoneRangeCalculator.getZone2EndDistance(nppm) * 6076.11549;

		return getAlignmentAverage(index, start, end);
	}
	public double getZone3ActualAlignmentValue(int index, ZoneRangeCalculator.Category category)
	{
		double end = ZoneRangeCalculator.getZone3StartDistance(nppm) * 6076.11549;			
		double start = ZoneRangeCalculator.getZone3EndDistance(nppm, category) * 6076.11549;

		return getAlignmentAverage(index, start, end);
	}
	public double getZone4ActualAlignmentValue(int index)
	{
		double end = ZoneRangeCalculator.getZone4StartDistance(nppm) * 6076.11549;			
		double start = ZoneRangeCalculator.getZone4EndDistance(nppm) * 6076.11549;

		return getAlignmentAverage(index, start, end);
	}
	public double getZone5ActualAlignmentValue(int index)
	{
		double end = ZoneRangeCalculator.getZone5StartDistance(nppm) * 6076.11549;			
		double start = ZoneRangeCalculator.getZone5EndDistance(nppm) * 6076.11549;

		return getAlignmentAverage(index, start, end);
	}
	
	

	/**
	 * For localizer and glideslope models, averages y over the alignment area in feet, adjusted by
	 * area. CRITICAL clamps it into 2 to 4 NM, SENSITIVE into 0 to 2 NM, FOUR, FIVE and TWO
	 * replace it with that zone's range, and ENTIRE takes every sample. VOR models use
	 * getVORAlignment, where index selects a primary or secondary slot, and DME models return 0.
	 */
	public double getAlignmentAverage(int index, ZoneRangeCalculator.InspectionArea area)
	{
		if( this.nppm instanceof NPPMLocalizer || this.nppm instanceof NPPMGlideslope)
		{
		double start = ZoneRangeCalculator.getAlignmentAreaEnd(nppm) * 6076.11549;
		double end = ZoneRangeCalculator.getAlignmentAreaStart(nppm) * 6076.11549;
		
		if (area == ZoneRangeCalculator.InspectionArea.CRITICAL)
		{
			if (end > (4 * 6076.11549))
			{
				end = 4 * 6076.11549;
			}
			if (start < (2 * 6076.11549))
			{
				start = 2 * 6076.11549;
			}
		}
		if (area == ZoneRangeCalculator.InspectionArea.SENSITIVE)
		{
			if (end > (2 * 6076.11549))
			{
				end = 2 * 6076.11549;
			}
			if (start < 0)
			{
				start = 0;
			}
		}
		if (area == ZoneRangeCalculator.InspectionArea.FOUR)
		{
			start = ZoneRangeCalculator.getZone4EndDistance(nppm) * 6076.11549;
			end = ZoneRangeCalculator.getZone4StartDistance(nppm) * 6076.11549;
		}
		if (area == ZoneRangeCalculator.InspectionArea.FIVE)
		{
			start = ZoneRangeCalculator.getZone5EndDistance(nppm) * 6076.11549;
			end = ZoneRangeCalculator.getZone5StartDistance(nppm) * 6076.11549;
		}
		if (area == ZoneRangeCalculator.InspectionArea.TWO)
		{
			start = ZoneRangeCalculator.getZone2EndDistance(nppm) * 6076.11549;
			end = ZoneRangeCalculator.getZone2StartDistance(nppm) * 6076.11549;
		}
		
		
		if (area == ZoneRangeCalculator.InspectionArea.ENTIRE)
		{
			end = Double.POSITIVE_INFINITY;
			start = Double.NEGATIVE_INFINITY;
		}
		
		double align = getAlignmentAverage(index, start, end);
		return align; 
		}
		else if( this.nppm instanceof NPPMVOR)
		{
			return getVORAlignment(index);
		}
		else if( this.nppm instanceof NPPMDME)
		{
			return 0.;
		}
		else
		{
			System.err.println("Bad SELVINIA passed into SimulationResults::getAlignmentAverage");
			return 0;
		}
	}
	/**
	 * Same as the two-argument form but for the given model. It handles only CRITICAL, SENSITIVE
	 * and ENTIRE; other areas keep the alignment area unchanged.
	 */
	public double getAlignmentAverage(int index, NPPM nppm, ZoneRangeCalculator.InspectionArea area)
	{
		if( nppm instanceof NPPMLocalizer || nppm instanceof NPPMGlideslope)
		{
			double start = ZoneRangeCalculator.getAlignmentAreaEnd(nppm) * 6076.11549;
			double end = ZoneRangeCalculator.getAlignmentAreaStart(nppm) * 6076.11549;
			
			if (area == ZoneRangeCalculator.InspectionArea.CRITICAL)
			{
				if (end > (4 * 6076.11549))
				{
					end = 4 * 6076.11549;
				}
				if (start < (2 * 6076.11549))
				{
					start = 2 * 6076.11549;
				}
			}
			if (area == ZoneRangeCalculator.InspectionArea.SENSITIVE)
			{
				if (end > (2 * 6076.11549))
				{
					end = 2 * 6076.11549;
				}
				if (start < 0)
				{
					start = 0;
				}
			}
			else if (area == ZoneRangeCalculator.InspectionArea.ENTIRE)
			{
				start = Double.NEGATIVE_INFINITY;
				end = Double.POSITIVE_INFINITY;
			}
			return getAlignmentAverage(index, start, end);
		}
		else if( nppm instanceof NPPMVOR)
		{
			return getVORAlignment(index);
		}
		else if( nppm instanceof NPPMDME)
		{
			return 0.;
		}
		else
		{
			System.err.println("Bad SELVINIA in SimulationResults::getAlignment");
			return 0.0;
		}
	}
	
	
	/**
	 * Mean y of the samples with start < x < end, in trace x units, or 0 when none fall inside.
	 * Example: samples at 1000, 2000 and 3000 with y values 1, 2 and 4, and bounds 500 to 2500,
	 * average 1.5.
	 */
	public double getAlignmentAverage(int index, double start, double end) {
		double total = 0;
		int counter = 0;
		for (int i = 0; i < numFlightPoints; i++) {
			if (flatTraces.get(index).getXAtIndex(i) > start && flatTraces.get(index).getXAtIndex(i) < end) {
				total = total + flatTraces.get(index).getYAtIndex(i);
				counter++;
			}
		}
		if (counter == 0) {
			return 0;
		}
		else
		{
			double ave = total / counter; 
			return ave;
		}
	}

	/**
	 * && binds tighter than ||, so localizer zone 1 qualifies for any category, while zones 2 and
	 * 3 qualify only for LDA, localizer-only and the SDF categories. Glideslope zones 1 and 3
	 * qualify, and other model types return false.
	 */
	private boolean usesGraphicalAverage(ZoneRangeCalculator.Category catagory, Integer zone)
	{
		if( nppm instanceof NPPMLocalizer)
			if (zone == 1 || (zone == 2  || zone == 3) && (catagory == ZoneRangeCalculator.Category.LDA ||catagory ==  ZoneRangeCalculator.Category.LOCALIZER_ONLY || catagory == ZoneRangeCalculator.Category.SDF_CENTERLINE || catagory == ZoneRangeCalculator.Category.SDF_OFFSET)) 
			{
				return true;
			}
			else
			{
				return false;
			}
		else if( nppm instanceof NPPMGlideslope)
		{
			if( zone == 1 || zone == 3)
				return true; 
			else
				return false; 
		}
		else
			return false; 
	}
	/**
	 * Throws when position lies outside the closed span between the first and last x, whichever
	 * order they are in. Inside that span, it finds the first sample below position and
	 * interpolates linearly with the sample before it, which assumes x is decreasing. Example:
	 * (6000, y 1) then (5000, y 3) at 5500 give alpha = beta = 500 and total 1000, so 0.5 × 3 +
	 * 0.5 × 1 = 2.0. A position equal to the last x finds no sample below it and throws the second
	 * exception.
	 */
	public double getValueAt(double position, int index) throws ValueOutOfRangeException
	{
		if ( (position > flatTraces.get(index).getXAtIndex(0)  || position < flatTraces.get(index).getXAtIndex(numFlightPoints-1))
				&& 
			 (position < flatTraces.get(index).getXAtIndex(0) || position > flatTraces.get(index).getXAtIndex(numFlightPoints-1) ))
		{
			throw new ValueOutOfRangeException(new Double(position), new Double(flatTraces.get(index).getXAtIndex(numFlightPoints-1)), new Double(flatTraces.get(index).getXAtIndex(0)));
		}
		else
		{
			for (int i = 1; i < numFlightPoints; i++)
			{
				if ( flatTraces.get(index).getXAtIndex(i) < position) 
				{
					double alpha = position - flatTraces.get(index).getXAtIndex(i);
					double beta = flatTraces.get(index).getXAtIndex(i - 1) - position;
					double total = flatTraces.get(index).getXAtIndex(i - 1) - flatTraces.get(index).getXAtIndex(i);
					return (1 - (alpha / total)) * flatTraces.get(index).getYAtIndex(i) + (1 - (beta / total)) * flatTraces.get(index).getYAtIndex(i - 1);
				}

			}

			throw new ValueOutOfRangeException("Value not found at position: " + Double.toString(position));
		}
	}
	
	
	public int getNumFlatTraces()
	{
		return flatTraces.size();
	}
	
	/**
	 * Writes one comma-separated row per point with no header: the x of primary trace 0, then the
	 * y of every primary trace, then the y of every secondary trace. Requires at least one primary
	 * trace.
	 */
	public void toCSV(String filename) throws IOException
	{
		System.out.println(" Writing to " + filename); 
		FileWriter writer = null;
		

			writer = new FileWriter(filename);
	
			for(int i=0; i< numFlightPoints; i++)
			{

				writer.write(primaryTraces.get(0).getXAtIndex(i) + ",");
				writer.write(primaryTraces.get(0).getYAtIndex(i) + "");
				
				for(int j=1; j<primaryTraces.size(); j++)
				{
					writer.write("," + primaryTraces.get(j).getYAtIndex(i) + "");
				}
				for(int j=0; j<secondaryTraces.size(); j++)
				{
					writer.write("," + secondaryTraces.get(j).getYAtIndex(i) + "");
				}
				writer.write("\n");
			}
			
		writer.close();
	}
	
	
	/**
	 * Writes version 1.0: key=value header lines, extraData as given, the primary block, a second
	 * block of secondary points, then the model text. parseVersion1_0File looks up title, subtitle
	 * and axis keys in a key=value map of the whole file, so those keys have to arrive through
	 * extraData, which should end with a newline.
	 */
	public void toSavedFile(String filename, String extraData) throws IOException
	{
		System.out.println(" Writing to " + filename); 
		FileWriter writer = null;
		writer = new FileWriter(filename);
		
		int majorVersion = 1;
		int minorVersion = 0;
		
		writer.write("Version=" + majorVersion + "." + minorVersion + "\n");
		writer.write("DomainUnit=" + domainUnit + "\n");
		writer.write("PrimaryUnit=" + primaryUnit + "\n");
		writer.write("SecondaryUnit=" + secondaryUnit + "\n");
		writer.write("NumberOfFlightPoint=" + numFlightPoints + "\n");
		writer.write("NumberOfPrimaryTraces=" + primaryTraces.size() + "\n");
		writer.write("NumberOfSecondaryTraces=" + secondaryTraces.size() + "\n");
		writer.write(extraData);
		
		// Primary Traces
		writer.write("Primary Trace Block:" + "\n");
		for(int i=0; i<primaryTraces.size(); i++)
		{
			for(int j=0; j<numFlightPoints; j++)
			{
				writer.write(primaryTraces.get(i).getXAtIndex(j) + " " + primaryTraces.get(i).getYAtIndex(j) + "\n");
			}
		}
		
		// Secondary Traces
		writer.write("Primary Trace Block:" + "\n");
		for(int i=0; i<secondaryTraces.size(); i++)
		{
			for(int j=0; j<numFlightPoints; j++)
			{
				writer.write(secondaryTraces.get(i).getXAtIndex(j) + " " + secondaryTraces.get(i).getYAtIndex(j) + "\n");
			}
		}
		
		
		// The reader skips one more line here and hands all the remaining text to the model
		// parsers.
		writer.write("NPPM block:" + "\n");
		writer.write(this.nppm.toStringILSCalc());
		System.out.println("Closing."); 
		writer.close();
	}

	/**
	 * Reads a version 1.0 file. Header values come from a key=value map of the whole text, and the
	 * point blocks are read by position after the first "Primary Trace Block:" line, as
	 * numFlightPoints lines of "x y" separated by a single space per trace. Flat traces are
	 * rebuilt as the primary traces followed by the secondary ones. The model type is detected
	 * from the trailing text, and DME models get a SimulationResultsDME built with prefix and
	 * suffix values from the model's environment map.
	 */
	private static SimulationResults parseVersion1_0File(String file) throws Exception
	{
		DatEnvironmentMap map = new DatEnvironmentMap(); 
		map.fromString(file); 

		String[] s = file.split("\n");

		String domainUnit = (String) map.getMap().get("DomainUnit"); 
		String primaryUnit  = (String)map.getMap().get("PrimaryUnit"); 
		
		String secondaryUnit = (String) map.getMap().get("SecondaryUnit");
		String title = (String) map.getMap().get("title");
		String subtitle = (String) map.getMap().get("subtitle");
		
		Object y2 = map.getMap().get("y2inc");
		// Missing secondary axis keys default to 0, which setSavedSecondaryAxis treats as no
		// secondary axis.
		double y2inc = (y2!=null) ? Double.parseDouble(y2.toString()) : 0;
		y2 = map.getMap().get("y2min");
		double y2min = (y2!=null) ? Double.parseDouble(y2.toString()) : 0;
		y2 = map.getMap().get("y2max");
		double y2max = (y2!=null) ? Double.parseDouble(y2.toString()) : 0;

		if( secondaryUnit.equals(""))
			secondaryUnit = "None"; 
		int numFlightPoints = Integer.parseInt(	 (String) map.getMap().get("NumberOfFlightPoint"));
		int numPrimaryTracesWhileReading = Integer.parseInt(  (String) map.getMap().get("NumberOfPrimaryTraces"));
		int numSecondaryTracesWhileReading = Integer.parseInt(  (String) map.getMap().get("NumberOfSecondaryTraces"));
		
		int index = 0; 

		// Finds the first block label; after the increment below, index points at the first
		// primary point line.
		for(int i=0; i<s.length; i++)
		{
			if( s[i].equals("Primary Trace Block:"))
				break; 
			index++;
		}
		index++;
		
		List<PostTrace> primaryTraces = new ArrayList<PostTrace> (); 
		List<PostTrace> secondaryTraces = new ArrayList<PostTrace> (); 
		List<PostTrace> flatTraces = new ArrayList<PostTrace> (); 
		List<Integer> primaryTraceIndices = new ArrayList<Integer> (); 
		List<Integer> secondaryTraceIndices = new ArrayList<Integer> (); 
		
		for(int i=0; i<numPrimaryTracesWhileReading; i++)
		{
			primaryTraces.add( new PostTrace() ); 
			flatTraces.add( new PostTrace() ); 
			for (int j=0; j<numFlightPoints; j++)
			{
				String[] t = s[index].split(" "); 
				Float x,y;
				x = Float.parseFloat(t[0]); 
				y = Float.parseFloat(t[1]);
				primaryTraces.get(i).addXCoordinate(x);
				primaryTraces.get(i).addYCoordinate(y);
				flatTraces.get(flatTraces.size()-1).addXCoordinate(x);
				flatTraces.get(flatTraces.size()-1).addYCoordinate(y);				
				index++;
			}
			primaryTraceIndices.add(i); 
		}

		// Skips the secondary block label.
		index++;
		for(int i=0; i<numSecondaryTracesWhileReading; i++)
		{
			secondaryTraces.add( new PostTrace() ); 
			flatTraces.add( new PostTrace() ); 
			for (int j=0; j<numFlightPoints; j++)
			{
				String[] t = s[index].split(" "); 
				Float x,y;
				x = Float.parseFloat(t[0]); 
				y = Float.parseFloat(t[1]);
				secondaryTraces.get(i).addXCoordinate(x);
				secondaryTraces.get(i).addYCoordinate(y);
				flatTraces.get(flatTraces.size()-1).addXCoordinate(x);
				flatTraces.get(flatTraces.size()-1).addYCoordinate(y);				
				index++;
			}
			// Secondary traces follow the primary ones in flatTraces, so with two primary traces,
			// secondary 0 is flat index 2.
			secondaryTraceIndices.add(i+primaryTraceIndices.size()); 
		}
		
		// Skips the "NPPM block:" line.
		index++; 
		String remaining = ""; 
		for(int i=index; i<s.length; i++)
		{
			remaining+= s[i]; 
			remaining += "\n";
		}

		NPPM nppm = null;
		SimulationResults sr = null; 
		// Checks run in the order localizer, glideslope, VOR, DME, and the first match decides.
		if( NPPM.isLocalizerDataModel(remaining)) 
		{
			nppm = NPPMLocalizer.New(remaining);
			sr = new SimulationResults( nppm);
		}
		else if( NPPM.isGlideslopeDataModel(remaining))
		{
			nppm = NPPMGlideslope.New(remaining);
			sr = new SimulationResults(	 nppm);
		}
		else if( NPPM.isVORDataModel(remaining) ) 
		{
			nppm = NPPMVOR.New(remaining);
			sr = new SimulationResults(	 nppm);
		}
		else if( NPPM.isDMEDataModel(remaining) )
		{
			nppm = NPPMDME.New(remaining);
			
			String prefix = (String) nppm.getEnvironmentMap().getMap().get("DME_Prefix_For_Loading_Graph");
			String suffix = (String) nppm.getEnvironmentMap().getMap().get("DME_Suffix_For_Loading_Graph");
			
			sr =  new SimulationResultsDME(nppm, prefix, suffix);
		}
		else
			System.out.println("Not a valid nppm");	
				
		
		sr.setNumFlightPoints(numFlightPoints); 
		sr.setPrimaryTraceIndices(primaryTraceIndices); 
		sr.setSecondaryTraceIndices(secondaryTraceIndices); 
		
		sr.setPrimaryTraces(primaryTraces);
		sr.setSecondaryTraces(secondaryTraces);
		sr.setPrimaryUnit(primaryUnit);
		sr.setSecondaryUnit(secondaryUnit);
		sr.setFlatTraces(flatTraces); 
		sr.setDomainUnit(domainUnit);
		sr.setSavedTitle(title);
		sr.setSavedSubtitle(subtitle); 
		
		// Axis settings are restored only when xinc is present, and in that case xmin, xmax, ymin,
		// ymax and yinc are all required.
		Object x = map.getMap().get("xinc"); 
		if (x != null)
		{
			double xinc = Double.parseDouble(x.toString()); 
			double xmin = Double.parseDouble((String)map.getMap().get("xmin"));
			double xmax = Double.parseDouble((String)map.getMap().get("xmax"));
			double ymin = Double.parseDouble((String)map.getMap().get("ymin"));
			double ymax = Double.parseDouble((String)map.getMap().get("ymax"));
			double yinc = Double.parseDouble((String)map.getMap().get("yinc"));
			
			sr.setSavedXAxis(xmin, xmax, xinc); 
			sr.setSavedYAxis(ymin, ymax, yinc); 
			sr.setSavedSecondaryAxis(y2min , y2max, y2inc);
			
		}
		
		return sr;
	}
	
	/**
	 * Reads a version 0.1 file by fixed line positions: the domain, primary and secondary units,
	 * the point count and the two trace counts sit on the second to seventh lines, one line is
	 * skipped, and the point blocks follow as in version 1.0. No title or axis settings are
	 * restored.
	 */
	private static SimulationResults parseVerion0_1File(String file) throws Exception
	{

		String[] s = file.split("\n");

		int index = 1;
		String domainUnit = s[index].split("=")[1]; 
		index++;
		String primaryUnit = s[index].split("=")[1]; 
		index++;
		String[] secondline = s[index].split("=");
		String secondaryUnit = ""; 
		// A "SecondaryUnit=" line with nothing after it splits into one part and becomes "None".
		if( secondline.length > 1 )
		{
			secondaryUnit = secondline[1]; 
		}
		else
			secondaryUnit = "None";
		index++;
		int numFlightPoints = Integer.parseInt( s[index].split("=")[1]); 
		index++;
		int numPrimaryTracesWhileReading = Integer.parseInt(s[index].split("=")[1]);
		index++;
		int numSecondaryTracesWhileReading = Integer.parseInt(s[index].split("=")[1]);
		index++;
		// Skips the line before the first point block.
		index++; 
		
		List<PostTrace> primaryTraces = new ArrayList<PostTrace> (); 
		List<PostTrace> secondaryTraces = new ArrayList<PostTrace> (); 
		List<PostTrace> flatTraces = new ArrayList<PostTrace> (); 
		List<Integer> primaryTraceIndices = new ArrayList<Integer> (); 
		List<Integer> secondaryTraceIndices = new ArrayList<Integer> (); 
		
		for(int i=0; i<numPrimaryTracesWhileReading; i++)
		{
			primaryTraces.add( new PostTrace() ); 
			flatTraces.add( new PostTrace() ); 
			for (int j=0; j<numFlightPoints; j++)
			{
				String[] t = s[index].split(" "); 
				Float x,y;
				x = Float.parseFloat(t[0]); 
				y = Float.parseFloat(t[1]);
				primaryTraces.get(i).addXCoordinate(x);
				primaryTraces.get(i).addYCoordinate(y);
				flatTraces.get(flatTraces.size()-1).addXCoordinate(x);
				flatTraces.get(flatTraces.size()-1).addYCoordinate(y);				
				index++;
			}
			primaryTraceIndices.add(i); 
		}

		index++;
		for(int i=0; i<numSecondaryTracesWhileReading; i++)
		{
			secondaryTraces.add( new PostTrace() ); 
			flatTraces.add( new PostTrace() ); 
			for (int j=0; j<numFlightPoints; j++)
			{
				String[] t = s[index].split(" "); 
				Float x,y;
				x = Float.parseFloat(t[0]); 
				y = Float.parseFloat(t[1]);
				secondaryTraces.get(i).addXCoordinate(x);
				secondaryTraces.get(i).addYCoordinate(y);
				flatTraces.get(flatTraces.size()-1).addXCoordinate(x);
				flatTraces.get(flatTraces.size()-1).addYCoordinate(y);				
				index++;
			}
			secondaryTraceIndices.add(i+primaryTraceIndices.size()); 
		}
		
		index++; 
		String remaining = ""; 
		for(int i=index; i<s.length; i++)
		{
			remaining+= s[i]; 
			remaining += "\n";
		}
		
		NPPM nppm = null;
		SimulationResults sr = null; 
		if( NPPM.isLocalizerDataModel(remaining)) 
		{
			nppm = NPPMLocalizer.New(remaining);
			sr = new SimulationResults( nppm);
		}
		else if( NPPM.isGlideslopeDataModel(remaining))
		{
			nppm = NPPMGlideslope.New(remaining);
			sr = new SimulationResults(	 nppm);
		}
		else if( NPPM.isVORDataModel(remaining) ) 
		{
			nppm = NPPMVOR.New(remaining);
			sr = new SimulationResults(	 nppm);
		}
		else if( NPPM.isDMEDataModel(remaining) )
		{
			nppm = NPPMDME.New(remaining);
			
			String prefix = (String) nppm.getEnvironmentMap().getMap().get("DME_Prefix_For_Loading_Graph");
			String suffix = (String) nppm.getEnvironmentMap().getMap().get("DME_Suffix_For_Loading_Graph");
			
			sr =  new SimulationResultsDME(nppm, prefix, suffix);
		}
		else
			System.out.println("Not a valid nppm");	
		
		sr.setNumFlightPoints(numFlightPoints); 
		sr.setPrimaryTraceIndices(primaryTraceIndices); 
		sr.setSecondaryTraceIndices(secondaryTraceIndices); 
		
		sr.setPrimaryTraces(primaryTraces);
		sr.setSecondaryTraces(secondaryTraces);
		sr.setPrimaryUnit(primaryUnit);
		sr.setSecondaryUnit(secondaryUnit);
		sr.setFlatTraces(flatTraces); 
		sr.setDomainUnit(domainUnit);
		
		return sr;


	}
	
	// Has header information
	public static SimulationResults fromSavedFile(String filename) throws FileNotFoundException
	{
		
		
		// Returns null on any read or parse failure and for unknown versions. A read failure
		// leaves the text empty, which then fails inside parseSavedFileData.
		String file = ""; 
		
		try
		{
			file = NAVAIDUtil.readASCIITextFile(filename);
		}
		catch (Exception e)
		{
			System.out.println("Simulation Results failed in fromSaveFile parsing file '" + filename + "'");
			System.out.println(e.toString());
			e.printStackTrace();
		}
		
		try
		{
			return SimulationResults.parseSavedFileData(file);
		}
		catch (Exception e)
		{
			System.out.println("Invalid GPH file contents for file'" + filename + "'" );
			System.out.println(e.toString());
			e.printStackTrace();
			return null; 
		}

	}
	
	/**
	 * The first line must be "Version=major.minor"; only 0.1 and 1.0 are recognised.
	 */
	protected static SimulationResults parseSavedFileData(String file) throws Exception
	{
		System.out.println("Parsing saved file data."); 
		String[] s = file.split("\n"); 
		
		String version = s[0].split("=")[1]; 
		String majorVersion = version.split("\\.")[0];
		String minorVersion = version.split("\\.")[1];

		if( majorVersion.equals("0") && minorVersion.equals("1"))
			return parseVerion0_1File(file); 
		else if( majorVersion.equals("1") && minorVersion.equals("0"))
			return parseVersion1_0File(file); 
		else
		{
			return null;  // unknown version
		}
	}
	
	/**
	 * Sets the bound used by the loops over trace points; it must not exceed the length of any
	 * trace that is read afterwards.
	 */
	public void setNumFlightPoints(int x )
	{
		this.numFlightPoints = x; 
	}
	public int getNumFlightPoints()
	{
		return this.numFlightPoints;
	}
	public String getPrimaryUnit()
	{
		return this.primaryUnit; 
	}
	public String getSecondaryUnit()
	{
		return this.secondaryUnit; 
	}
	public NPPM getNavModel()
	{
	    return this.nppm;
	}
}
