/*
 * Builds flat distance limit lines that span the x range of one plotted trace, at plus or minus
 * 0.2 times 6076.11549. Category, nppm and bias are not used. getAllTolerences returns the upper
 * line, then the lower line.
 */
package selvinia.DataStructures.GraphPTS.Tolerences;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PostTrace;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

public class TolerencesDME extends Tolerences{

	@Override
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, ZoneRangeCalculator.Category category, NPPM nppm, SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int indexSRToGraph) throws InvalidCategoryException {
		ArrayList<Point2D.Double> list = new ArrayList<Point2D.Double>();
		// x is the trace's first point and the point at getNumFlightPoints() - 1, so that count
		// must fit the chosen trace, and that trace must be a PostTrace. 0.2 * 6076.11549 is about
		// 1215.22, so the lines sit at +1215.22 and -1215.22, with no bias.
		list.add(new Point2D.Double(((PostTrace) sr.getFlatTraces().get(indexSRToGraph)).getXAtIndex(0), ((isUpper)? 1 : -1) * .2 * 6076.11549));
		list.add(new Point2D.Double(((PostTrace) sr.getFlatTraces().get(indexSRToGraph)).getXAtIndex(sr.getNumFlightPoints() - 1), ((isUpper)? 1 : -1) * .2 * 6076.11549));
		
		return list;
	}

	@Override
	public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(ZoneRangeCalculator.Category category, NPPM nppm, SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int index) throws InvalidCategoryException {
		ArrayList<ArrayList<Point2D.Double>> lists = new ArrayList<ArrayList<Point2D.Double>>();
		// The upper line is always first in the returned list.
		lists.add(getTolerences(true, category, nppm, sr, useBias, index));
		lists.add(getTolerences(false, category, nppm, sr, useBias, index));
		return lists;
	}
	
}
