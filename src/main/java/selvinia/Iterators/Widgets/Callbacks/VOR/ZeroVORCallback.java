/*
 * Records a finished simulation for every iterable in the container at its current value, read
 * when the callback runs. The single map gets each iterable and value. The pair map gets every
 * ordered pair of iterables, including each iterable paired with itself. With an empty container
 * only the base save-and-list step happens.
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

public class ZeroVORCallback extends IFVCallbackVOR {

	IterableContainer iterables;

	public ZeroVORCallback(IterationFileViewerVOR ifv, IterationProgressFrame ipf,
			HashMap<IFaceIterable, HashMap<Object, SimulationResults>> singleMap, 
			HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>> pairMap,
			IterableContainer iterables, ArrayList<Object> currentIterationValues){
		super(ifv, ipf, singleMap, pairMap, currentIterationValues);
		this.iterables = iterables;
	}

	@Override
	public void CalcCallback(SimulationResults sr, String filename, String path, ZoneRangeCalculator.TolerenceBias useBias) {

		super.CalcCallback(sr, filename, path, useBias);

		// Existing inner maps are reused; a result at an already stored value replaces the older
		// one.
		for( int i=0; i<iterables.size(); i++ ) {
			if( singleMap.get(iterables.get(i)) == null ) singleMap.put(iterables.get(i), new HashMap<Object, SimulationResults>());
			singleMap.get(iterables.get(i)).put(iterables.get(i).getCurrentValue(), sr);
		}

		// With n iterables this writes n times n pair entries. For example, 3 iterables give 9
		// entries, 3 of them self-pairs, and each order is written separately.
		for( int i=0; i<iterables.size(); i++ ) {
			for( int j=0; j<iterables.size(); j++ ) {
				if( pairMap.get(iterables.get(i)) == null ) pairMap.put(iterables.get(i), new HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>());
				if( pairMap.get(iterables.get(i)).get(iterables.get(i).getCurrentValue()) == null ) pairMap.get(iterables.get(i)).put(iterables.get(i).getCurrentValue(), new HashMap<IFaceIterable, HashMap<Object, SimulationResults>>());
				if( pairMap.get(iterables.get(i)).get(iterables.get(i).getCurrentValue()).get(iterables.get(j)) == null ) pairMap.get(iterables.get(i)).get(iterables.get(i).getCurrentValue()).put(iterables.get(j), new HashMap<Object, SimulationResults>());
				pairMap.get(iterables.get(i)).get(iterables.get(i).getCurrentValue()).get(iterables.get(j)).put(iterables.get(j).getCurrentValue(), sr);
			}
		}
	}

}
