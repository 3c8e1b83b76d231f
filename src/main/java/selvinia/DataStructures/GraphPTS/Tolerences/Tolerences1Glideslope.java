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
 * This class returns the tolerence data for the first zone of a glideslope approach.
 *
 *
 */

public class Tolerences1Glideslope extends Tolerences
{
	/** {@inheritDoc}*/
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, Category category, NPPM nppm,
											SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//Indicate an error if an unknown category is selected
		if((category != Category.CATI)&(category != Category.CATII)&(category != Category.CATIII))
			throw new InvalidCategoryException(category.toString());

		// Return the graphical tolerences over zone 1
		// isUpper should indicate if it's lower or upper
		return sr.graphicalAverageShift(index, getZone1EndDistance(nppm)*6076.11549,

										getZone1StartDistance(nppm)*6076.11549,
										(isUpper?1:-1)*30, category);
	}

	/** {@inheritDoc}*/
	@Override public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(Category category, NPPM nppm,
															  SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//Create the arraylist to store all the tolerences
		ArrayList<ArrayList<Point2D.Double>> toReturn = new ArrayList<ArrayList<Point2D.Double>>();

		//Add the upper and lower tolerences to the arraylist
		toReturn.add(this.getTolerences(true, category, nppm, sr, useBias, index));
		// The result always holds two lists: the upper line at index 0 and the lower at index 1.
		// If the category is rejected, the first call throws and no list is returned. The zone
		// distances are multiplied by 6076.11549 before being passed, and the end distance comes
		// before the start distance.
		toReturn.add(this.getTolerences(false, category, nppm, sr, useBias, index));
		return toReturn;
	}
}
