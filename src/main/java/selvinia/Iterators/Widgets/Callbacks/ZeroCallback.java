/*
 * Files each finished result against every iterable in the container at once. It reads the shared
 * current-values list as it stands when the result is reported. After the base class saves and
 * displays the result, each iterable's value gets a single-map entry. Every ordered pair of
 * iterables, including an iterable with itself, gets a pair-map entry.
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

public class ZeroCallback extends IFVCallback {
    IterableContainer iterables;
    public ZeroCallback( IterationFileViewer ifv,
                         IterationProgressFrame ipf,
                         HashMap<IFaceIterable, HashMap<Object, SimulationResults>> singleMap,
                         HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>> pairMap,
                         IterableContainer iterables, ArrayList<Object> currentIterationValues) {
        super(ifv, ipf, singleMap, pairMap, currentIterationValues);
        this.iterables = iterables;
    }

    @Override
    public void CalcCallback(SimulationResults sr, String filename, String path, ZoneRangeCalculator.TolerenceBias bias) {
        super.CalcCallback(sr, filename, path, bias);

        // currentIterationValues is indexed in parallel with iterables, so it must hold at least
        // iterables.size() entries. A shorter list throws IndexOutOfBoundsException here, after
        // the base class has already saved the result.
        for (int i = 0 ; i < iterables.size(); i++) {
            if (singleMap.get(iterables.get(i)) == null) {
                singleMap.put(iterables.get(i), new HashMap<>());
            }
            singleMap.get(iterables.get(i)).put(currentIterationValues.get(i), sr);
        }
        // For n iterables this writes n×n entries. Example: A at 1 and B at 2 give
        // pairMap[A][1][A][1], [A][1][B][2], [B][2][A][1] and [B][2][B][2], all pointing at sr. A
        // repeated value pair overwrites the earlier result.
        for (int i = 0; i < iterables.size(); i++) {
            for (int j = 0; j < iterables.size(); j++) {
                if (pairMap.get(iterables.get(i)) == null) {
                    pairMap.put(iterables.get(i), new HashMap<>());
                }
                if (pairMap.get(iterables.get(i)).get(currentIterationValues.get(i)) == null) {
                    pairMap.get(iterables.get(i)).put(currentIterationValues.get(i), new HashMap());
                }
                if (pairMap.get(iterables.get(i)).get(currentIterationValues.get(i)).get(iterables.get(j)) == null) {
                    pairMap.get(iterables.get(i)).get(currentIterationValues.get(i)).put(iterables.get(j), new HashMap());
                }
                pairMap.get(iterables.get(i)).get(currentIterationValues.get(i)).get(iterables.get(j)).put(currentIterationValues.get(j), sr);

            }

        }


    }
}
