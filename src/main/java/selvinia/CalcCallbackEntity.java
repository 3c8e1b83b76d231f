package selvinia;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;

/**
 * This codifies a function structure used by the queueing thread.
 *
 */
public interface CalcCallbackEntity {
	/**
	 * Execute a certain set of instructions sent to this callback.
	 * @param sr - The results determined from processing the queued instance
	 * @param func - The prefix of the queued instance
	 * @param name - The path of the queued instance
	 * @param cb - The tolerence bias
	 */
	public void CalcCallback(SimulationResults sr, String func, String name, ZoneRangeCalculator.TolerenceBias cb);
	/**
	 * Set the current value.
	 * @param dat - The value
	 */
	public void setValue(int dat);
}
