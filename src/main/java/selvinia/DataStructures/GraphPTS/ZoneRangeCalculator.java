/*
 * Computes the start and end of each inspection zone and of the alignment area for an NPPM, as
 * distances in nautical miles along the course, and interpolates tolerance values against those
 * distances. Public zone getters test whether the facility info is an FILocalizer or an
 * FIGlideslope and dispatch to a protected variant. Localizer variants branch further on front
 * versus back course and on whether the antenna array is aligned, offset or LDA. Feet become
 * nautical miles by dividing by 6076.11549. Zone 1 ends where zone 2 starts, zone 2 where zone 3
 * starts, and zone 4 where zone 5 starts, while zones 4 and 5 lie at zero and below.
 * getTolerenceAt gathers per-zone tolerance points from the Tolerences classes and interpolates
 * linearly between them.
 */
package selvinia.DataStructures.GraphPTS;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences1Glideslope;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences1Localizer;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences2Glideslope;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences2Localizer;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences3Glideslope;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences3Localizer;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences4Localizer;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences5Localizer;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.Exceptions.TolerenceOutOfRangeException;

/**
 * ZoneRangeCalculator
 * 
 * Class that can be accessed statically to calculate the range of various zones
 * as well as the tolerance value of various zones.
 */

public class ZoneRangeCalculator
{
	/**
	 * Category
	 * 
	 * CATEGORY OF TOLERENCE ENUM
	 */
	public static enum Category {CATI, CATII, CATIII, SDF_CENTERLINE, SDF_OFFSET, OFFSET, LDA, BACK_COURSE, LOCALIZER_ONLY, ERROR};
	
	
	/**
	 * Inspection Area
	 * 
	 * INSPECTION AREA ENUM
	 */
	public static enum InspectionArea { FAA, CRITICAL, SENSITIVE, TWO, FOUR, FIVE, MILE, BACK,ENTIRE, ERROR};
	
	/**
	 * Tolerence Bias
	 * 
	 * TOLERENCE BIAS ENUM
	 */
	public static enum TolerenceBias { NONE, ENTIRE, FAA, ERROR};

	/**
	 * Facility info of any other type prints to stderr and yields 0.0.
	 */
	public static double getZone1StartDistance(NPPM nppm)
	{
		if (nppm.getFacilityInfo() instanceof FILocalizer)
		{
			return getZone1StartDistanceLocalizer(nppm);
		}
		else if (nppm.getFacilityInfo() instanceof FIGlideslope)
		{
			return getZone1StartDistanceGlideslope(nppm);
		}
		System.err.println("Zone 1 Calculations being performed for unknown Facility Info");
		return 0.0;
		
	}
	
	/**
	 * getZone1Start
	 * 
	 * Distance of entry into Zone 1 (LOCALIZER) 
	 */
	protected static double getZone1StartDistanceLocalizer(NPPM nppm)
	{
		// Edge of usable field value
		double ESV = 109370.07882;
		
		// Front course places the antenna at (-setback, offset) in feet and adds a unit vector
		// along the array rotation scaled by ESV; only x is returned, in nm. Example with rotation
		// 0 and setback 1000 ft: x = -1000 + 109370.07882 = 108370.07882 ft, about 17.835 nm.
		if (((FPLocalizerOrGlideslope)nppm.getFlightParameters()).isApproachTypeFrontCourse())
		{
			Point2D.Double aa = new Point2D.Double(((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getSetBackFt()*-1.0, ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getOffsetFt());
			double rot = ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getArrayRotationDeg();
			
			double y = Math.sin(rot*(Math.PI/180.0));
			double x = Math.cos(rot*(Math.PI/180.0));
			aa.x+=x*ESV;
			aa.y+=y*ESV;
			
			// Return x distance
			return aa.x/6076.11549;
		}
		else
		{
			// Back course takes the setback as a positive x and ignores the offset, so the result
			// is setback plus cos(rot) times ESV, in nm.
			double aa = ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getSetBackFt();
			double rot = ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getArrayRotationDeg();
			double x = Math.cos(rot*(Math.PI/180.0));
			aa += x*ESV;
			return aa/6076.11549;
		}
	}
	
	/**
	 * getZone1Start
	 * 
	 * Distance of entry into Zone 1 (GLIDESLOPE) 
	 */
	protected static double getZone1StartDistanceGlideslope(NPPM nppm)
	{
		// Edge of usable field value
		double ESV = 109370.07882;
		
		// Glideslope uses the same geometry as the localizer front course, reads the array through
		// FILocalizerOrGlideslope without the AALocalizer cast, and does not check the approach
		// direction.
		Point2D.Double aa = new Point2D.Double(((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt()*-1.0, ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getOffsetFt());
		double rot = ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayRotationDeg();
		
		double y = Math.sin(rot*(Math.PI/180.0));
		double x = Math.cos(rot*(Math.PI/180.0));
		aa.x+=x*ESV;
		aa.y+=y*ESV;
		
		// Return x distance
		return aa.x/6076.11549;
	}
	
	/**
	 * Defined as zone 2's start so both zones share one boundary; changing zone 2's start moves
	 * this end as well.
	 */
	public static double getZone1EndDistance(NPPM nppm)
	{
		return getZone2StartDistance(nppm);
	}

	/**
	 * Zone2Start
	 * 
	 * Distance of entry into Zone 2 
	 */
	public static double getZone2StartDistance(NPPM nppm)
	{
		if (nppm.getFacilityInfo() instanceof FILocalizer)
		{
			return getZone2StartDistanceLocalizer(nppm);
		}
		else if (nppm.getFacilityInfo() instanceof FIGlideslope)
		{
			return getZone2StartDistanceGlideslope(nppm);
		}
		System.err.println("Zone Calculations being performed for unknown Facility Info");
		return 0.0;
	}
	
	/**
	 * Zone2Start
	 * 
	 * Distance of entry into Zone 2 (LOCALIZER) 
	 */
	protected static double getZone2StartDistanceLocalizer(NPPM nppm)
	{
		double ZONE2DISTANCE=24304.46196;
		
		if (((FPLocalizerOrGlideslope)nppm.getFlightParameters()).isApproachTypeFrontCourse())
		{
			// Aligned and offset arrays measure from the point abeam the front-course threshold
			// and move cos(rot) times ZONE2DISTANCE feet along x; with rotation 0 that is the
			// point's x plus 24304.46196 ft, then converted to nm.
			if (((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).isAlignedLocalizer() 
					||((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).isOffsetLocalizer())
			{
				Point2D.Double p=((FILocalizer)nppm.getFacilityInfo()).getAbeamFrontCourseThesholdPosition();

				double rot = ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getArrayRotationDeg();
				double x = Math.cos(rot*(Math.PI/180.0));
				p.x+=x*ZONE2DISTANCE;
				return p.x/6076.11549;
			}
			else if (((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).isLDALocalizer())
			{
				// LDA arrays start from the setback plus the runway length instead of the abeam
				// threshold point, then add the same rotated zone 2 distance.
				double aa = ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getSetBackFt();
				aa+= ((FILocalizer)nppm.getFacilityInfo()).getRunway().getRwyLenFt();
				double rot = ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getArrayRotationDeg();
				double x = Math.cos(rot*(Math.PI/180.0));
				aa += x*ZONE2DISTANCE;
				return aa/6076.11549;
			}
			else
			{
				// Any other array type prints an error and falls back to 1.0 nm.
				System.out.println("Error: No valid match in Zone 2 start");
				return 1.0;
			}
		}
		else
		{
			// Back course starts from the array setback, read through FILocalizerOrGlideslope,
			// while the rotation still needs the FILocalizer and AALocalizer casts.
			double aa = ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt();	
			double rot = ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getArrayRotationDeg();
			double x = Math.cos(rot*(Math.PI/180.0));
			aa += x*ZONE2DISTANCE;
			return aa/6076.11549;
		}
	}
	
	
	/**
	 * Zone2Start
	 * 
	 * Distance of entry into Zone 2 (GLIDESLOPE) 
	 */
	protected static double getZone2StartDistanceGlideslope(NPPM nppm)
	{
		double ZONE2DISTANCE=24304.46196;

		// Glideslope zone 2 starts at a fixed distance that does not depend on the facility
		// geometry.
		return ZONE2DISTANCE/6076.11549;
	}
	
	
	/**
	 * Zone 2 ends at zone 3's start by definition, so the two stay contiguous.
	 */
	public static double getZone2EndDistance(NPPM nppm)
	{
		return getZone3StartDistance(nppm);
	}
	
	public static double getZone3StartDistance(NPPM nppm)
	{
		if (nppm.getFacilityInfo() instanceof FILocalizer)
		{
			return getZone3StartDistanceLocalizer(nppm);
		}
		else if (nppm.getFacilityInfo() instanceof FIGlideslope)
		{
			return getZone3StartDistanceGlideslope(nppm);
		}
		System.err.println("Zone Calculations being performed for unknown Facility Info");
		return 0.0;
	}
	
	/**
	 * getZone3Start
	 * 
	 * Distance of entry into Zone 3 (LOCALIZER) 
	 */
	protected static double getZone3StartDistanceLocalizer(NPPM nppm)
	{
		double ZONE3DISTANCE=3500.0;
		
		// Front course puts zone 3 ZONE3DISTANCE feet, scaled by cos(rot), beyond the abeam
		// front-course threshold point; with rotation 0 and that point at x = 0, the result is
		// 3500/6076.11549, about 0.576 nm.
		if (((FPLocalizerOrGlideslope)nppm.getFlightParameters()).isApproachTypeFrontCourse())
		{
			Point2D.Double p=((FILocalizer)nppm.getFacilityInfo()).getAbeamFrontCourseThesholdPosition();

			double rot = ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getArrayRotationDeg();
			double x = Math.cos(rot*(Math.PI/180.0));
			p.x+=x*ZONE3DISTANCE;
			return p.x/6076.11549;
		}
		
		// Back course on an aligned array gives 1 nm plus the setback in nm; a setback of
		// 607.611549 ft gives 1.1 nm.
		if (((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).isAlignedLocalizer())
			return 1.0+((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getSetBackFt()/6076.11549;
		else{
			Point2D.Double p=((FILocalizer)nppm.getFacilityInfo()).getAbeamBackCourseThresholdPosition();
			
			double rot = ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).getAADataCourse().getArrayRotationDeg();
			double x = Math.cos(rot*(Math.PI/180.0));
			// Other back-course arrays add 6076.11549 ft, one nautical mile, scaled by cos(rot),
			// to the x of the point abeam the back-course threshold.
			p.x+=x*6076.11549;
			return p.x/6076.11549;
		}
	}
	
	
	/**
	 * getZone3Start
	 * 
	 * Distance of entry into Zone 3 (GLIDESLOPE) 
	 */
	protected static double getZone3StartDistanceGlideslope(NPPM nppm)
	{
		double ZONE3DISTANCE=3500.0;

		
		// Fixed glideslope zone 3 start of 3500 ft, about 0.576 nm.
		return ZONE3DISTANCE/6076.11549;
	}
	
	
	public static double getZone3EndDistance(NPPM nppm, Category category)
	{
		// CATII and CATIII run zone 3 down to 0 nm, where zone 4 starts; every other category ends
		// zone 3 at getILSptCInFt() converted from feet to nm.
		if (category==Category.CATII || category==Category.CATIII)
			return 0;
		else 
			return ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getILSptCInFt()/6076.11549;
	}
	
	public static double getZone4StartDistance(NPPM nppm)
	{
		// Zone 4 starts at 0 nm whatever the facility.
		return 0;
	}
	
	public static double getZone4EndDistance(NPPM nppm)
	{
		// Same constant as zone 5's start, so zones 4 and 5 meet.
		return -0.4937365007194753;
	}
	
	public static double getZone5StartDistance(NPPM nppm)
	{
		return -0.4937365007194753;
	}

	public static double getZone5EndDistance(NPPM nppm)
	{
		// Zone 5 ends at the negated runway length less 2000 ft, in nm; a 10000 ft runway gives
		// -8000/6076.11549, about -1.317 nm.
		return -1.0*(((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getRunway().getRwyLenFt()-2000.0)/6076.11549;
	}
	
	
	public static double getAlignmentAreaStart(NPPM nppm)
	{
		boolean newRequestFromFAA=true;
		
		// Front course returns 1.0 nm, because the flag above is true and the nested condition
		// needs it false; back course returns 2 nm plus the array setback in nm.
		if (((FPLocalizerOrGlideslope)nppm.getFlightParameters()).isApproachTypeFrontCourse())
		{
			if (!newRequestFromFAA && (!(nppm.getFacilityInfo() instanceof FILocalizer) || !((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).isAlignedLocalizer()))
			{
				if (nppm.getFacilityInfo() instanceof FILocalizer && ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).isOffsetLocalizer())
				{
					return 1.0;

				}
				else if (nppm.getFacilityInfo() instanceof FILocalizer && (((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).isLDALocalizer()))
				{
					return ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getILSptCInFt()/6076.11549+1.0;
				}	
				else if (nppm.getFacilityInfo() instanceof FIGlideslope)
				{
					return 0.0;
				}	
				else
				{
					System.out.println("Error: No valid match in alignment area start");
					return 1.0;
				}
			}
			return 1.0;
		}
		else
			return 2.0+((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt()/6076.11549;
		
	}
	
	public static double getAlignmentAreaEnd(NPPM nppm)
	{
		// Front course ends the area at 0 nm for aligned localizers and glideslopes, at the abeam
		// front-course threshold x for offset arrays, at getILSptCInFt() for LDA arrays, and at
		// 0.0 with a message otherwise; back course ends 1 nm past the setback, 1 nm short of
		// where getAlignmentAreaStart begins it.
		if (((FPLocalizerOrGlideslope)nppm.getFlightParameters()).isApproachTypeFrontCourse())
		{
			if (nppm.getFacilityInfo() instanceof FILocalizer && (((AALocalizer)((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray()).isAlignedLocalizer()))
			{
				return 0.0;
			}
			else if (nppm.getFacilityInfo() instanceof FILocalizer && ((AALocalizer)(((FILocalizer)nppm.getFacilityInfo()).getAntennaArray())).isOffsetLocalizer())
			{
				Point2D.Double result = ((FILocalizer)nppm.getFacilityInfo()).getAbeamFrontCourseThesholdPosition();
				return result.x/6076.11549;

			}
			else if (nppm.getFacilityInfo() instanceof FILocalizer && (((AALocalizer)((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray()).isLDALocalizer()))
			{
				return ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getILSptCInFt()/6076.11549;
			}	
			else if (nppm.getFacilityInfo() instanceof FIGlideslope)
			{
				return 0.0;
			}	
			else
			{
				System.out.println("Error: No valid match in alignment area end");
				return 0.0;
			}
		}
		else
			return 1.0+((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt()/6076.11549;
	}
	
	/**
	 * Interpolates the upper or lower tolerance at distance x in nm, on the same axis as the zone
	 * getters. Points from zones 1 to 3 are concatenated in order, with zone 4 added for CATII and
	 * CATIII and zone 5 only for CATIII; the range checks treat the first point as the largest x
	 * and the last as the smallest. A null x fails on unboxing, and an empty list makes get(0)
	 * throw IndexOutOfBoundsException.
	 */
	public static Double getTolerenceAt(boolean isUpper, Double x, NPPM nppm, Category category, SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException, TolerenceOutOfRangeException
	{
		ArrayList<Point2D.Double> tolerences = new ArrayList<Point2D.Double>();
		
		//tolerances are given totally different for Glideslope/Localizer. 
		if (nppm instanceof NPPMLocalizer)
		{
			Tolerences t = new Tolerences1Localizer();
			tolerences.addAll(t.getTolerences(isUpper, category, nppm, sr, useBias, index));
			t = new Tolerences2Localizer();
			tolerences.addAll(t.getTolerences(isUpper, category, nppm, sr, useBias, index));
			t = new Tolerences3Localizer();
			tolerences.addAll(t.getTolerences(isUpper, category, nppm, sr, useBias, index));
			
			if (category==ZoneRangeCalculator.Category.CATII || category==ZoneRangeCalculator.Category.CATIII)
			{
				t = new Tolerences4Localizer();
				tolerences.addAll(t.getTolerences(isUpper, category, nppm, sr, useBias, index));
			}
			if (category==ZoneRangeCalculator.Category.CATIII)
			{
				t = new Tolerences5Localizer();
				tolerences.addAll(t.getTolerences(isUpper, category, nppm, sr, useBias, index));
			}
		}
		else
		{
			// Any NPPM that is not an NPPMLocalizer is handled as a glideslope and gets zones 1 to
			// 3 for every category.
			Tolerences t = new Tolerences1Glideslope();
			tolerences.addAll(t.getTolerences(isUpper, category, nppm, sr, useBias, index));
			t = new Tolerences2Glideslope();
			tolerences.addAll(t.getTolerences(isUpper, category, nppm, sr, useBias, index));
			t = new Tolerences3Glideslope();
			tolerences.addAll(t.getTolerences(isUpper, category, nppm, sr, useBias, index));
		}
			
		// x above the first point or below the last throws TolerenceOutOfRangeException carrying x
		// and both ends; x equal to either end passes.
		if (x > tolerences.get(0).x) throw new TolerenceOutOfRangeException(x,new Double( tolerences.get(0).x), new Double(tolerences.get(tolerences.size()-1).x));
		if (x<tolerences.get(tolerences.size()-1).x) throw new TolerenceOutOfRangeException(x,Double.valueOf( tolerences.get(0).x), Double.valueOf( tolerences.get(tolerences.size()-1).x));	
		
		// Get interpolated value
		for (int i=1;i<tolerences.size();i++)
		{
			// The first point at or below x marks the segment, so x lies between point i and the
			// larger-x point i-1.
			if (x>=tolerences.get(i).x)
			{
				double before = tolerences.get(i).x;
				double after = tolerences.get(i-1).x;
				double beforeY = tolerences.get(i).y;
				double afterY = tolerences.get(i-1).y;
						
				double alpha = x - before;
				double beta = after - x;
						
				double total = after - before;
				// The weights sum to one because alpha + beta = total, which gives linear
				// interpolation. Example: points (5, 2.0) then (3, 1.0) with x = 4 give alpha = 1,
				// beta = 1, total = 2, and value = 0.5·1.0 + 0.5·2.0 = 1.5.
				double value = (1.0-alpha/total)*beforeY + (1.0-beta/total)*afterY;
				return value;
			}
		}
		
		//somehow didnt find a zone, throw an exception
		throw new TolerenceOutOfRangeException(Double.toString(x) + " between start and end, but no range found!");
	}
	
	
}
