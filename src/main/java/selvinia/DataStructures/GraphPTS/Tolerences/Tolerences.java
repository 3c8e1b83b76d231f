package selvinia.DataStructures.GraphPTS.Tolerences;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.Category;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.TolerenceBias;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

/**
 *
 * This abstract class is used to indicate the number of tolerence ranges needed for the graph of a given zone.
 *
 */

public abstract class Tolerences
{
	/**
	 * Returns the set of tolerence points for one desired tolerence zone
	 *
	 * @param isUpper
	 * 		True if the desired tolerence is the upper tolerence, False if lower
	 * @param category
	 * 		The user selected category
	 * @param nppm
	 * 		The user defined navigation procedure
	 * @param sr
	 *		The user defined list of simulation results
	 * @param useBias
	 * 		Which inspection area is used when calculating the bias
	 * @param index
	 * 		The index of the simulation results to use
	 *
	 * @return	The arraylist of points that represent the indicated tolerence
	 *
	 * @throws InvalidCategoryException
	 */
	public abstract ArrayList<Point2D.Double> getTolerences(boolean isUpper, Category category, NPPM nppm,
														SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException;

	/**
	 * This method returns all the tolerence point arrays for the given zone
	 *
	 * @param category
	 * 		The user selected category
	 * @param nppm
	 * 		The user defined navigation procedure
	 * @param sr
	 * 		The list of simulation results
	 * @param useBias
	 * 		Which inspection area is used when calculating the bias
	 * @param index
	 * 		The index of the simulation results to use
	 *
	 * @return
	 * 		The array of all the tolerence point arrays
	 *
	 * @throws InvalidCategoryException
	 */
	public abstract ArrayList<ArrayList<Point2D.Double>> getAllTolerences(Category category, NPPM nppm,
																  SimulationResults sr,TolerenceBias useBias, int index) throws InvalidCategoryException;
}
