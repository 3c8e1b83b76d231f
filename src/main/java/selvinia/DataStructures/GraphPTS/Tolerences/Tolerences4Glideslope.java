package selvinia.DataStructures.GraphPTS.Tolerences;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.Category;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.TolerenceBias;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

/**
 * This class returns the tolerence data for the fourth zone of a glideslope approach. Currently empty.
 *
 *
 */

public class Tolerences4Glideslope extends Tolerences
{
	/** {@inheritDoc}*/
	@Override public ArrayList<Point2D.Double> getTolerences(boolean isUpper, Category category, NPPM nppm,
												   	   SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//Return an empty arraylist
		return new ArrayList<Point2D.Double>();
	}

	/** {@inheritDoc}*/
	@Override public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(Category category, NPPM nppm,
												SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//Adds the upper and lower tolerences, both of which are empty
		ArrayList<ArrayList<Point2D.Double>> toReturn = new ArrayList<ArrayList<Point2D.Double>>();

		// Both entries are new empty lists, so the result always has size 2 and nothing to draw.
		// No argument is read, so no category is rejected and nothing is thrown.
		toReturn.add(this.getTolerences(true, category, nppm, sr, useBias, index));
		toReturn.add(this.getTolerences(false, category, nppm, sr, useBias, index));
		return toReturn;
	}
}
