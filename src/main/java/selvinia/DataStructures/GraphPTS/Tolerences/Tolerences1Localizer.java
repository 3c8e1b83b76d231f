/*
 * Builds the upper or lower tolerance line for zone 1 of a localizer approach. It passes the
 * zone's scaled bounds and a signed half-width to SimulationResults.graphicalAverageShift. The
 * half-width depends only on the category: 30 for CATI, CATII, CATIII, LDA, LOCALIZER_ONLY and
 * OFFSET, and 40 for SDF_CENTERLINE, SDF_OFFSET and BACK_COURSE. Any other category raises
 * InvalidCategoryException. getAllTolerences calls getTolerences for the upper side and then the
 * lower side, so index 0 of its result is the upper line and index 1 the lower.
 */
package selvinia.DataStructures.GraphPTS.Tolerences;

import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone1EndDistance;
import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone1StartDistance;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.Category;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.TolerenceBias;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

/**
 * This class returns the tolerence data for the first zone of a localizer approach.
 *
 *
 */

public class Tolerences1Localizer extends Tolerences
{
	/** {@inheritDoc}*/
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, Category category, NPPM nppm,
												 SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//Tolerence varies based on category. Need to select the correct one then call the correct tolerence function
		if ((category == Category.CATI)||(category == Category.CATII)||(category == Category.CATIII)||
				(category == Category.LDA)||(category == Category.LOCALIZER_ONLY)||(category == Category.OFFSET))
			return sr.graphicalAverageShift(index, getZone1EndDistance(nppm)*6076.11549,
										  getZone1StartDistance(nppm)*6076.11549,
										  (isUpper?1:-1)*30, category);
		else if((category == Category.SDF_CENTERLINE)||(category == Category.SDF_OFFSET))
			return sr.graphicalAverageShift(index, getZone1EndDistance(nppm)*6076.11549,
										  getZone1StartDistance(nppm)*6076.11549,
										  (isUpper?1:-1)*40, category);
		else if(category == Category.BACK_COURSE)
			return sr.graphicalAverageShift(index, getZone1EndDistance(nppm)*6076.11549,
										  getZone1StartDistance(nppm)*6076.11549,
										  (isUpper?1:-1)*40, category);
		else throw new InvalidCategoryException(category.toString());
	}

	/** {@inheritDoc}*/
	@Override public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(Category category, NPPM nppm,
															  SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		// If either getTolerences call below throws InvalidCategoryException, the exception
		// propagates and no partial list is returned.
		ArrayList<ArrayList<Point2D.Double>> toReturn = new ArrayList<ArrayList<Point2D.Double>>();

		//Add the upper and lower tolerences
		toReturn.add(this.getTolerences(true, category, nppm, sr, useBias, index));
		// The lower line uses the same distances with the half-width negated, for example -30 for
		// CATI or -40 for SDF_OFFSET.
		toReturn.add(this.getTolerences(false, category, nppm, sr, useBias, index));

		// When nothing is thrown, the result holds exactly two lists.
		return toReturn;
	}
}
