/*
 * Stores each finished simulation under one fixed pair of iterables. It runs the base
 * save-and-list step first, then files the result in the pair map under outer, outerValue, inner
 * and innerValue. Both values are read once in the constructor, so each callback must be built
 * while the iterables hold the values being simulated.
 */
package selvinia.Iterators.Widgets.Callbacks.VOR;

import java.util.ArrayList;
import java.util.HashMap;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.IterationFileViewerVOR;
import selvinia.Iterators.Widgets.IterationProgressFrame;

public class DoubleVORCallback extends IFVCallbackVOR{

	IFaceIterable outer;
	IFaceIterable inner;
	
	Double innerValue;
	Double outerValue;
	
	public DoubleVORCallback(IterationFileViewerVOR ifv, IterationProgressFrame ipf,
			HashMap<IFaceIterable, HashMap<Object, SimulationResults>> singleMap, 
			HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>> pairMap,
			IFaceIterable outer, IFaceIterable inner, ArrayList<Object> currentIterationValues) {
		super(ifv, ipf, singleMap, pairMap, currentIterationValues);
		this.outer 		= outer;
		this.inner 		= inner;
		// Both casts need the iterables to hold Double values, or the constructor throws
		// ClassCastException.
		this.innerValue = (Double) inner.getCurrentValue();
		this.outerValue = (Double) outer.getCurrentValue();
	}

	@Override
	public void CalcCallback(SimulationResults sr, String filename, String path, ZoneRangeCalculator.TolerenceBias useBias) {
		super.CalcCallback(sr, filename, path, useBias);
		// Missing levels are created only when absent, so entries already in the map are kept.
		if( pairMap.get(outer) == null ) 							pairMap.put(outer, new HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>());
		if( pairMap.get(outer).get(outerValue) == null )			pairMap.get(outer).put(outerValue, new HashMap<IFaceIterable, HashMap<Object, SimulationResults>>());
		if( pairMap.get(outer).get(outerValue).get(inner) == null ) pairMap.get(outer).get(outerValue).put(inner, new HashMap<Object, SimulationResults>());
		// A second result for the same innerValue replaces the earlier one.
		pairMap.get(outer).get(outerValue).get(inner).put(innerValue, sr);
	}

}
