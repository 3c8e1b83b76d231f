/*
 * Builds flat limit lines over x from 0 to 243044.6196 at plus or minus 3.5. When the FAA bias is
 * chosen, both lines are shifted by the whole-run alignment average. Category and nppm are
 * ignored, and getAllTolerences returns the upper line, then the lower line.
 */
package selvinia.DataStructures.GraphPTS.Tolerences;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

public class TolerencesVORRadial extends Tolerences{
	@Override
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, ZoneRangeCalculator.Category category, NPPM nppm, SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int indexSRToGraph) throws InvalidCategoryException {
		ArrayList<Point2D.Double> list = new ArrayList<Point2D.Double>();
		double bias = 0;
		// Only FAA applies a bias, averaged over the ENTIRE area; ENTIRE or any other choice
		// leaves the bias at 0.
		if(useBias == ZoneRangeCalculator.TolerenceBias.FAA) bias = sr.getAlignmentAverage(indexSRToGraph, ZoneRangeCalculator.InspectionArea.ENTIRE);
		list.add(new Point2D.Double(0, ((isUpper)? 1 : -1) * 3.5 + bias));
		// The end x is fixed rather than read from a trace, so the line's length is the same for
		// every run. Example: a bias of 1 gives 4.5 upper and -2.5 lower.
		list.add(new Point2D.Double(243044.6196, ((isUpper)? 1 : -1) * 3.5 + bias));
		return list;
	}

	@Override
	public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(ZoneRangeCalculator.Category category, NPPM nppm, SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int index) throws InvalidCategoryException {
		ArrayList<ArrayList<Point2D.Double>> lists = new ArrayList<ArrayList<Point2D.Double>>();
		lists.add(getTolerences(true, category, nppm, sr, useBias, index));
		lists.add(getTolerences(false, category, nppm, sr, useBias, index));
		return lists;
	}
}
