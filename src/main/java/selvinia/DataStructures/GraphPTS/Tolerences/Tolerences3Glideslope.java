/*
 * Produces zone 3 glideslope tolerance lines. It passes the zone's scaled end and start distances
 * and a signed offset to graphicalAverageShift, adding an alignment bias for CATI, CATII and
 * CATIII. The bias is an average read from SimulationResults, with the inspection area chosen by
 * useBias. getAllTolerences returns three lists: the upper line, a middle line with offset 0, and
 * the lower line.
 */
package selvinia.DataStructures.GraphPTS.Tolerences;

import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone3EndDistance;
import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone3StartDistance;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.Category;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.TolerenceBias;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

/**
 * This class returns the tolerence data for the third zone of a glideslope approach.
 *
 *
 */

public class Tolerences3Glideslope extends Tolerences
{
	/** {@inheritDoc}*/
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, Category category, NPPM nppm,
												  SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//Calculate the bias
		double bias = 0;
		// FAA reads the MILE inspection area, ENTIRE reads the ENTIRE area, and any other useBias
		// leaves bias at 0. The bias is added to ±30 for CATI and to ±20 for CATII and CATIII, so
		// with bias 1.5 a CATII upper line gets 21.5 and its lower line -18.5. Any other category
		// is not rejected here; it gets ±20 with no bias.
		if(useBias == TolerenceBias.FAA)
			bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.MILE);
		else if (useBias == TolerenceBias.ENTIRE)
			bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.ENTIRE);

		// Return the tolerences over zone 3
		// isUpper should indicate if it's lower or upper
		if (category == Category.CATI)
			return sr.graphicalAverageShift(index, getZone3EndDistance(nppm, category)*6076.11549,

											  getZone3StartDistance(nppm)*6076.11549,
											  (isUpper?1:-1)*30d + bias, category);


		else if ((category == Category.CATII)||(category == Category.CATIII))

			return sr.graphicalAverageShift(index, getZone3EndDistance(nppm, category)*6076.11549,
											  getZone3StartDistance(nppm)*6076.11549,
											  (isUpper?1:-1)*20d + bias, category);
		else
			return sr.graphicalAverageShift(index, getZone3EndDistance(nppm, category)*6076.11549,

												getZone3StartDistance(nppm)*6076.11549,
												(isUpper?1:-1)*20d, category);
	}

	/** {@inheritDoc}*/
	@Override
	public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(Category category, NPPM nppm,
															  SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		// Distances go in end first, then start, each multiplied by 6076.11549; a zone end of 2.0,
		// for example, becomes 12152.23098.
		ArrayList<ArrayList<Point2D.Double>> toReturn = new ArrayList<ArrayList<Point2D.Double>>();
		// The upper line uses the positive offset, plus the bias for CATI, CATII and CATIII.
		toReturn.add(this.getTolerences(true, category, nppm, sr, useBias, index));
		//Add no tolerence to middle vector
		toReturn.add(sr.graphicalAverageShift(index, getZone3EndDistance(nppm, category)*6076.11549,
											  getZone3StartDistance(nppm)*6076.11549,0d, category));
		// The middle line added above uses offset 0 with no bias added, and the lower line comes
		// last.
		toReturn.add(this.getTolerences(false, category, nppm, sr, useBias, index));



		// The order is upper, middle, lower, and the bias is looked up twice, once in each
		// getTolerences call.
		return toReturn;
	}
}
