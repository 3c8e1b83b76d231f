/*
 * Files each finished result for a run that varies one iterable, linking it to the values every
 * container iterable held when the callback was built. After the base class saves and displays the
 * result, it goes under the varied iterable's value in the single map. It is also paired in both
 * directions with each container entry in the pair map.
 */
package selvinia.Iterators.Widgets.Callbacks;

import java.util.ArrayList;
import java.util.HashMap;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.IterableContainer;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.IterationFileViewer;
import selvinia.Iterators.Widgets.IterationProgressFrame;

public class SingleCallback extends IFVCallback {
    IterableContainer iterables;
    IFaceIterable itr;
    Object currentValue;
    /**
     * Filled in the constructor in container order, so index i holds the snapshot value of
     * iterables.get(i).
     */
    ArrayList<Object> currentValues = new ArrayList<>();
    public SingleCallback(IterationFileViewer ifv,
                          IterationProgressFrame ipf,
                          HashMap<IFaceIterable, HashMap<Object, SimulationResults>> singleMap,
                          HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>> pairMap,
                          IFaceIterable itr,
                          IterableContainer iterables,
                          ArrayList<Object> currentIterationValues) {
        super(ifv, ipf, singleMap, pairMap, currentIterationValues);
        this.itr = itr;
        // Values are read now, not when the result arrives, so later changes to the iterables do
        // not move where the result is filed.
        currentValue = itr.getCurrentValue();
        for (int i = 0; i < iterables.size(); i++) {
            currentValues.add(iterables.get(i).getCurrentValue());
        }
        this.iterables = iterables;
    }

    @Override
    public void CalcCallback(SimulationResults sr, String filename, String path, ZoneRangeCalculator.TolerenceBias useBias) {
        super.CalcCallback(sr, filename, path, useBias);

        if (singleMap.get(itr) == null) {
            singleMap.put(itr, new HashMap<>());
        }
        singleMap.get(itr).put(currentValue, sr);
        // If itr is itself in the container, it is paired with itself. Example: itr A at 5 and
        // container [A, B] at [5, 7] yield pairMap[A][5][A][5], pairMap[A][5][B][7] and
        // pairMap[B][7][A][5]. An empty container leaves only the single-map entry.
        for (int i = 0; i < iterables.size(); i++) {
            if (pairMap.get(itr) == null) {
                pairMap.put(itr, new HashMap<>());
            }
            if (pairMap.get(itr).get(currentValue) == null) {
                pairMap.get(itr).put(currentValue, new HashMap<>());
            }
            if (pairMap.get(itr).get(currentValue).get(iterables.get(i)) == null) {
                pairMap.get(itr).get(currentValue).put(iterables.get(i), new HashMap());
            }
            pairMap.get(itr).get(currentValue).get(iterables.get(i)).put(currentValues.get(i), sr);
            if (pairMap.get(iterables.get(i)) == null) {
                pairMap.put(iterables.get(i), new HashMap());
            }
            if (pairMap.get(iterables.get(i)).get(currentValues.get(i)) == null) {
                pairMap.get(iterables.get(i)).put(currentValues.get(i), new HashMap());
            }
            if (pairMap.get(iterables.get(i)).get(currentValues.get(i)).get(itr) == null) {
                pairMap.get(iterables.get(i)).get(currentValues.get(i)).put(itr, new HashMap());
            }
            pairMap.get(iterables.get(i)).get(currentValues.get(i)).get(itr).put(currentValue, sr);
        }
    }
}
