/*
 * Indexes a finished simulation in which one iterable, itr, is swept. After the base save-and-list
 * step, the result goes into the single map under itr and its captured value. It also goes into
 * the pair map in both directions between itr and every iterable in the container. itr's value is
 * fixed at construction, while the container's values are read when the callback runs.
 */
package selvinia.Iterators.Widgets.Callbacks.VOR;

import java.util.ArrayList;
import java.util.HashMap;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.IterableContainer;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.IterationFileViewerVOR;
import selvinia.Iterators.Widgets.IterationProgressFrame;

public class SingleVORCallback extends IFVCallbackVOR{

	IterableContainer iterables;
	IFaceIterable itr;
	Double currentValue;

	public SingleVORCallback(IterationFileViewerVOR ifv, IterationProgressFrame ipf,
			HashMap<IFaceIterable, HashMap<Object, SimulationResults>> singleMap, 
			HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>> pairMap,
			IFaceIterable itr, IterableContainer iterables, ArrayList<Object> currentIterationValues) {
		super(ifv, ipf, singleMap, pairMap, currentIterationValues);
		this.itr = itr;
		// Captured once, so the object must be built while itr holds the value being simulated;
		// the cast needs a Double.
		this.currentValue = (Double) itr.getCurrentValue();
		this.iterables = iterables;
	}

	@Override
	public void CalcCallback(SimulationResults sr, String filename, String path, ZoneRangeCalculator.TolerenceBias useBias) {

		super.CalcCallback(sr, filename, path, useBias);

		//rebuild all iterationFilerViewer Structures to reassign these simulationResults.
		if( singleMap.get(itr) == null ) singleMap.put(itr, new HashMap<Object, SimulationResults>());
		singleMap.get(itr).put(currentValue, sr);

		// Each container entry gets two links to sr. For example, with itr A at 2.0 and entry B at
		// 5.0, both pairMap[A][2.0][B][5.0] and pairMap[B][5.0][A][2.0] are set. If itr is itself
		// in the container, it is paired with itself.
		for( int i=0; i<iterables.size(); i++ ) {
			// Missing levels are created lazily, so results already stored under other values
			// survive.
			if( pairMap.get(itr) == null ) pairMap.put(itr, new HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>());
			if( pairMap.get(itr).get(currentValue) == null ) pairMap.get(itr).put(currentValue, new HashMap<IFaceIterable, HashMap<Object, SimulationResults>>());
			if( pairMap.get(itr).get(currentValue).get(iterables.get(i)) == null ) pairMap.get(itr).get(currentValue).put(iterables.get(i), new HashMap<Object, SimulationResults>());
			pairMap.get(itr).get(currentValue).get(iterables.get(i)).put(iterables.get(i).getCurrentValue(), sr);

			// Reverse direction, keyed by the entry's value at callback time rather than a
			// captured one.
			if( pairMap.get(iterables.get(i)) == null ) pairMap.put(iterables.get(i), new HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>());
			if( pairMap.get(iterables.get(i)).get(iterables.get(i).getCurrentValue()) == null ) pairMap.get(iterables.get(i)).put(iterables.get(i).getCurrentValue(), new HashMap<IFaceIterable, HashMap<Object, SimulationResults>>());
			if( pairMap.get(iterables.get(i)).get(iterables.get(i).getCurrentValue()).get(itr) == null ) pairMap.get(iterables.get(i)).get(iterables.get(i).getCurrentValue()).put(itr, new HashMap<Object, SimulationResults>());
			pairMap.get(iterables.get(i)).get(iterables.get(i).getCurrentValue()).get(itr).put(currentValue, sr);
		}
	}

}
