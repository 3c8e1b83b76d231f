package selvinia.DataStructures.GraphPTS.Tolerences;

import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone2EndDistance;
import static selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.getZone2StartDistance;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.Category;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.TolerenceBias;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

/**
 * This class returns the tolerence data for the second zone of a glideslope approach.
 *
 *
 */

public class Tolerences2Glideslope extends Tolerences
{
	/** {@inheritDoc} */
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, Category category, NPPM nppm,
												  SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//calculates the bias
		double bias = 0;
		// FAA takes the average over inspection area TWO and ENTIRE over the whole run. Any other
		// value, including null, leaves the bias at 0, which centres the lines on zero.
		if(useBias == TolerenceBias.FAA)
			bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.TWO);
		else if (useBias == TolerenceBias.ENTIRE)
			bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.ENTIRE);

		// Return the tolerences have a specific constant value over zone 2
		ArrayList<Point2D.Double> toReturn = new ArrayList<Point2D.Double>();
		// Points are (distance, ±half-width + bias). The zone distances are used as returned,
		// without the 6076.11549 factor applied in the graphicalAverageShift calls.
		if (category == Category.CATI)
		{
			// isUpper should indicate if it's lower or upper; form is (distance, +/-delta)
			toReturn.add(new Point2D.Double(getZone2StartDistance(nppm),
									  (isUpper?1:-1)*30d + bias));
			toReturn.add(new Point2D.Double(getZone2EndDistance(nppm),
									  (isUpper?1:-1)*30d + bias));
		} else if ((category == Category.CATII)||(category == Category.CATIII))
		{
			// CAT II and III taper from 30 at the zone start to 20 at the end. For example, the
			// upper line with a bias of 2 runs from 32 to 22.
			toReturn.add(new Point2D.Double(getZone2StartDistance(nppm),
									  (isUpper?1:-1)*30d + bias));
			toReturn.add(new Point2D.Double(getZone2EndDistance(nppm),
									  (isUpper?1:-1)*20d + bias));
		} else {
			throw new InvalidCategoryException(category.toString());
		}
		return toReturn;
	}

	/** {@inheritDoc} */
	@Override public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(Category category, NPPM nppm,
															  SimulationResults sr, TolerenceBias useBias, int index) throws InvalidCategoryException
	{
		//calculates the bias used for the middle line
		double bias = 0;
		// This must pick the inspection area the same way getTolerences does, or the middle line
		// will no longer sit midway between the upper and lower lines.
		if(useBias == TolerenceBias.FAA)
			bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.TWO);
		else if (useBias == TolerenceBias.ENTIRE)
			bias = sr.getAlignmentAverage(index, ZoneRangeCalculator.InspectionArea.ENTIRE);

		ArrayList<ArrayList<Point2D.Double>> toReturn = new ArrayList<ArrayList<Point2D.Double>>();
		//Add the upper, middle and lower tolerence. The middle line lies at the bias
		toReturn.add(this.getTolerences(true, category, nppm, sr, useBias, index));
		// The middle line has one point at each zone end, both at the bias. The result holds three
		// lists in the order upper, middle, lower.
		ArrayList<Point2D.Double> tempList = new ArrayList<Point2D.Double>();
		tempList.add(new Point2D.Double(getZone2StartDistance(nppm), bias));
		tempList.add(new Point2D.Double(getZone2EndDistance(nppm), bias));
		toReturn.add(tempList);
		toReturn.add(this.getTolerences(false, category, nppm, sr, useBias, index));

		return toReturn;
	}
}
