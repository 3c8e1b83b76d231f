/*
 * Builds zone 3 localizer tolerance lines, choosing first by front or back course and then by
 * category. Flat two-point lines at a constant offset plus an alignment bias are built directly
 * for CATI, OFFSET, CATII, CATIII and BACK_COURSE. LDA, LOCALIZER_ONLY and the SDF categories
 * delegate to graphicalAverageShift with equal start and end offsets. getAllTolerences returns the
 * upper and lower results in that order.
 */
package selvinia.DataStructures.GraphPTS.Tolerences;

import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone3EndDistance;
import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone3StartDistance;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.Category;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.TolerenceBias;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

/**
 * This class returns the tolerence data for the third zone of a localizer approach.
 *
 *
 */

public class Tolerences3Localizer extends Tolerences
{
	/** {@inheritDoc} */
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, Category category, NPPM nppm,
											 SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//Select the correct tolerence function based on the category
		ArrayList<Point2D.Double> toReturn = new ArrayList<Point2D.Double>();
		// One bias variable is shared by the branches that fill toReturn; it stays 0 when useBias
		// is neither FAA nor ENTIRE.
		double bias = 0;

		// This cast throws ClassCastException if the flight parameters are not an
		// FPLocalizerOrGlideslope.
		if(((FPLocalizerOrGlideslope)nppm.getFlightParameters()).isApproachTypeFrontCourse())
		{
			if ((category == Category.CATI)||(category == Category.OFFSET))
			{
				if (useBias == TolerenceBias.FAA)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.FAA);
				else if (useBias == TolerenceBias.ENTIRE)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.ENTIRE);
				// Both points use the same ±15 offset, so the band is flat; with bias -1, the
				// upper line sits at 14 and the lower at -16.
				toReturn.add(new Point2D.Double(getZone3StartDistance(nppm), (isUpper ? 1 : -1) * 15d + bias));
				// The zone 3 end distance depends on the category, while the start distance does
				// not.
				toReturn.add(new Point2D.Double(getZone3EndDistance(nppm, category), (isUpper ? 1 : -1) * 15d + bias));
			}
			else if ((category == Category.LDA)||(category == Category.LOCALIZER_ONLY))
			{
				// Distances are multiplied by 6076.11549 and passed start first; the start and end
				// offsets are both 15, with no bias.
				return sr.graphicalAverageShift(index, getZone3StartDistance(nppm)*6076.11549,
											  getZone3EndDistance(nppm, category)*6076.11549,
											  (isUpper ? 1 : -1) * 15d, (isUpper ? 1 : -1) * 15d);
			}
			else if ((category == Category.CATII)||(category == Category.CATIII))
			{
				// CATII and CATIII take the FAA bias from the MILE inspection area instead of the
				// FAA area.
				if (useBias == TolerenceBias.FAA)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.MILE);
				else if (useBias == TolerenceBias.ENTIRE)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.ENTIRE);
				// This is a flat ±5 band, narrower than the ±15 used for CATI and OFFSET.
				toReturn.add(new Point2D.Double(getZone3StartDistance(nppm), (isUpper ? 1 : -1) * 5d + bias));
				toReturn.add(new Point2D.Double(getZone3EndDistance(nppm, category), (isUpper ? 1 : -1) * 5d + bias));
			}
			else if((category == Category.SDF_CENTERLINE)||(category == Category.SDF_OFFSET))
			{
				// The SDF categories get a constant ±20 band through the shifted-average call.
				return sr.graphicalAverageShift(index, getZone3StartDistance(nppm)*6076.11549,
											  getZone3EndDistance(nppm, category)*6076.11549,
											  (isUpper ? 1 : -1) * 20d, (isUpper ? 1 : -1) * 20d);
			}
		}
		else
		{
			// Only BACK_COURSE is valid on a back course. Front course categories with no matching
			// branch do not throw; they fall through and return an empty list.
			if (category == Category.BACK_COURSE)
			{
				// For FAA, the bias here comes from the BACK inspection area.
				if (useBias == TolerenceBias.FAA)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.BACK);
				else if (useBias == TolerenceBias.ENTIRE)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.ENTIRE);
				// The literal 20f promotes to exactly 20.0, giving ±20 plus bias at both ends.
				toReturn.add(new Point2D.Double(getZone3StartDistance(nppm), (isUpper ? 1 : -1) * 20f + bias));
				// isUpper should indicate if it's lower or upper
				toReturn.add(new Point2D.Double(getZone3EndDistance(nppm, category), (isUpper ? 1 : -1) * 20f + bias));
			}
			else
				throw new InvalidCategoryException(category.toString());
		}
		// The list holds two points for the flat-band categories, or is empty for unmatched front
		// course categories.
		return toReturn;
	}

	/** {@inheritDoc}*/
	@Override
	public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(Category category, NPPM nppm,
		SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		// If the first getTolerences call throws, nothing is returned; each call reads the bias
		// separately.
		ArrayList<ArrayList<Point2D.Double>> toReturn = new ArrayList<ArrayList<Point2D.Double>>();
		//Adds the upper and lower tolerence
		toReturn.add(this.getTolerences(true, category, nppm, sr, useBias, index));
		// The lower line is added second, so index 0 is upper and index 1 is lower.
		toReturn.add(this.getTolerences(false, category, nppm, sr, useBias, index));
		// On success, exactly two lists are returned, either of which may be empty.
		return toReturn;
	}
}
