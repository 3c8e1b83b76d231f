package selvinia.DataStructures.Traces.Results;

import java.util.HashMap;

import selvinia.Iterators.IFaceIterable;

/**
 * The results of an iteration run: for each iterator and value (singleMap), and for each pair of
 * iterators and their values (pairMap). The iteration callbacks fill them; the iteration plots read them.
 */
public class IterationResultMaps {

	public HashMap<IFaceIterable, HashMap<Object, SimulationResults>> singleMap = new HashMap<IFaceIterable, HashMap<Object, SimulationResults>>();

	public HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>> pairMap = new HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>>();

	public IterationResultMaps() {
	}

	public void reset() {
		singleMap.clear();
		pairMap.clear();
	}
}
