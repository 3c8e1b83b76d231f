/*
 * Files each finished simulation result for a run that varies two iterables together. The
 * constructor reads both iterables' current values once, so the result is keyed by the values they
 * held when the callback was built, not when it fires. CalcCallback first lets the base class save
 * and display the result. It then writes the result into the shared pair map in both directions,
 * creating any missing nested level on demand.
 */
package selvinia.Iterators.Widgets.Callbacks;

import java.util.ArrayList;
import java.util.HashMap;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.IterationFileViewer;
import selvinia.Iterators.Widgets.IterationProgressFrame;

public class DoubleCallback extends IFVCallback {
    IFaceIterable outer, inner;
    Object innerValue, outerValue;
    public DoubleCallback( IterationFileViewer ifv,
                          IterationProgressFrame ipf,
                          HashMap<IFaceIterable, HashMap<Object, SimulationResults>> singleMap,
                          HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults> > > > pairMap,
                          IFaceIterable outer, IFaceIterable inner, ArrayList<Object> currentIterationValues) {
        super(ifv,ipf,singleMap, pairMap, currentIterationValues);
        this.outer = outer;
        this.inner = inner;
        // These are snapshots taken now; if the iterables advance before the result arrives, these
        // stored values still key the result.
        innerValue = inner.getCurrentValue();
        outerValue = outer.getCurrentValue();
    }

    @Override
    public void CalcCallback(SimulationResults sr, String name, String path, ZoneRangeCalculator.TolerenceBias useBias) {
        super.CalcCallback(sr, name, path, useBias);

        // Store the result under both orderings of the pair
        if (pairMap.get(outer) == null) {
            pairMap.put(outer, new HashMap<>());
        }
        if (pairMap.get(outer).get(outerValue) == null) {
            pairMap.get(outer).put(outerValue, new HashMap<>());
        }
        if (pairMap.get(outer).get(outerValue).get(inner) == null) {
            pairMap.get(outer).get(outerValue).put(inner, new HashMap<>());
        }
        if (pairMap.get(inner) == null) {
            pairMap.put(inner, new HashMap<>());
        }
        if (pairMap.get(inner).get(innerValue) == null) {
            pairMap.get(inner).put(innerValue, new HashMap<>());
        }
        if (pairMap.get(inner).get(innerValue).get(outer) == null) {
            pairMap.get(inner).get(innerValue).put(outer, new HashMap<>());
        }
        // A repeat of the same value pair replaces the earlier result. Example: outer at 3 and
        // inner at 0.5 give pairMap[outer][3][inner][0.5] and pairMap[inner][0.5][outer][3], both
        // pointing at sr.
        pairMap.get(outer).get(outerValue).get(inner).put(innerValue, sr);
        pairMap.get(inner).get(innerValue).get(outer).put(outerValue, sr);
    }
}
