/*
 * Builds zone 2 tolerance lines for a localizer approach, first splitting on whether the flight
 * parameters mark a front course and then on category. CATI, OFFSET, CATII, CATIII and BACK_COURSE
 * get a two-point line drawn by hand from the zone start to the zone end, offset by an alignment
 * bias read from SimulationResults. LDA, LOCALIZER_ONLY and the SDF categories delegate to
 * graphicalAverageShift with a start and an end half-width and no bias. getAllTolerences calls
 * getTolerences for the upper side and then the lower side.
 */
package selvinia.DataStructures.GraphPTS.Tolerences;

import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone2EndDistance;
import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone2StartDistance;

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
 * This class returns the tolerence data for the second zone of a localizer approach.
 *
 *
 */

public class Tolerences2Localizer extends Tolerences
{
	/** {@inheritDoc}*/
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, Category category, NPPM nppm,
												 SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//Bias varies based on category. Need to select the correct one then call the correct tolerence function.
		ArrayList<Point2D.Double> toReturn = new ArrayList<Point2D.Double>();

		// The flight parameters are cast to FPLocalizerOrGlideslope, so an NPPM holding any other
		// parameter type fails here with ClassCastException before the category is checked.
		if(((FPLocalizerOrGlideslope)nppm.getFlightParameters()).isApproachTypeFrontCourse())
		{
			if ((category == Category.CATI)||(category == Category.OFFSET))
			{
				// Bias stays 0 unless useBias is FAA or ENTIRE.
				double bias = 0;
				// FAA averages alignment over the FAA inspection area, and ENTIRE averages it over
				// the ENTIRE inspection area.
				if (useBias == TolerenceBias.FAA)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.FAA);
				else if (useBias == TolerenceBias.ENTIRE)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.ENTIRE);
				// With bias 2.5 on the upper side, this gives (start distance, 32.5) and (end
				// distance, 17.5); the lower side gives -27.5 and -12.5. The band narrows from 30
				// to 15 on either side of the bias.
				toReturn.add(new Point2D.Double(getZone2StartDistance(nppm), (isUpper ? 1 : -1) * 30d + bias));
				toReturn.add(new Point2D.Double(getZone2EndDistance(nppm), (isUpper ? 1 : -1) * 15d + bias));
				return toReturn;
			}
			else if ((category == Category.LDA)||(category == Category.LOCALIZER_ONLY))
			{
				// These distances are multiplied by 6076.11549 before the call, unlike the
				// hand-built points, which keep the raw zone distances. The two half-widths, 30
				// and 15, are passed as the start and end values, with no bias added.
				return sr.graphicalAverageShift(index, getZone2StartDistance(nppm)*6076.11549,
											  getZone2EndDistance(nppm)*6076.11549,
											  (isUpper ? 1 : -1) * 30d, (isUpper ? 1 : -1) * 15d);
			}
			else if ((category == Category.CATII)||(category == Category.CATIII))
			{
				double bias = 0;
				if (useBias == TolerenceBias.FAA)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.FAA);
				else if (useBias == TolerenceBias.ENTIRE)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.ENTIRE);
				toReturn.add(new Point2D.Double(getZone2StartDistance(nppm), (isUpper ? 1 : -1) * 30d + bias));
				// CATII and CATIII narrow from 30 at the start to 5 at the end, both around the
				// same bias.
				toReturn.add(new Point2D.Double(getZone2EndDistance(nppm), (isUpper ? 1 : -1) * 5d + bias));
				return toReturn;
			}
			else if((category == Category.SDF_CENTERLINE)||(category == Category.SDF_OFFSET))
			{
				// The SDF categories use a wider band, 40 at the start down to 20 at the end,
				// through the same shifted-average call.
				return sr.graphicalAverageShift(index, getZone2StartDistance(nppm)*6076.11549,
											  getZone2EndDistance(nppm)*6076.11549,
											  (isUpper ? 1 : -1) * 40d, (isUpper ? 1 : -1) * 20d);
			}
			//Any other front course category gets no tolerence points
			return toReturn;
		}
		else
		{
			// On a back course only BACK_COURSE is accepted; every other category leaves this
			// block and reaches the exception below.
			if (category == Category.BACK_COURSE)
			{
				double bias = 0;
				// For FAA, the bias here comes from the BACK inspection area rather than the FAA
				// area used on the front course.
				if (useBias == TolerenceBias.FAA)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.BACK);
				else if (useBias == TolerenceBias.ENTIRE)
					bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.ENTIRE);
				// The float literals 40f and 20f are exact, so after promotion to double this
				// gives ±40 and ±20 plus bias.
				toReturn.add(new Point2D.Double(getZone2StartDistance(nppm), (isUpper ? 1 : -1) * 40f + bias));
				// isUpper should indicate if it's lower or upper
				toReturn.add(new Point2D.Double(getZone2EndDistance(nppm), (isUpper ? 1 : -1) * 20f + bias));
				return toReturn;
			}
		}
		// This is reached only on a back course with a category other than BACK_COURSE, because
		// every front course path returns earlier.
		throw new InvalidCategoryException(category.toString());
	}

	/** {@inheritDoc}*/
	@Override public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(Category category, NPPM nppm,
															  SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//Adds the upper and lower tolerence to the arraylist.
		ArrayList<ArrayList<Point2D.Double>> toReturn = new ArrayList<ArrayList<Point2D.Double>>();
		// Each getTolerences call computes its bias again, so getAlignmentAverage runs once per
		// side.
		toReturn.add(this.getTolerences(true, category, nppm, sr, useBias, index));
		toReturn.add(this.getTolerences(false, category, nppm, sr, useBias, index));

		// Index 0 is the upper line and index 1 the lower; for front course categories with no
		// branch, both lists are empty.
		return toReturn;
	}
}
