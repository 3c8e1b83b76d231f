/*
 * Runs queued calculation requests one at a time in arrival order. Each request asks its NPPM for
 * results and hands them to its own callback together with the request's prefix, path and the
 * view's default reference. There are three request kinds: plain, difference of two runs, and a
 * run on a second path only. A cancel flag, guarded by the same monitor as each step, stops the
 * loop between requests.
 */
package selvinia;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

public class ILSCalcQueue {
	
	/**
	 * Also synchronized, so a cancel waits for the request currently in innerLoop to finish.
	 */
	public synchronized void cancel(){
		System.err.println("Canceled.");
		canceled = true;
	}
	
	public synchronized boolean getCancelled(){
		return canceled;
	}
	public class CalcInstance {
		public String path;
		public String prefix;
		public NPPM nppm;
		public CalcCallbackEntity cce;
		public CalcInstance(String path, String prefix, NPPM nppm, CalcCallbackEntity cce){
			this.path = path;
			this.prefix = prefix;
			this.nppm = nppm;
			this.cce = cce;
		}
		/**
		 * Have the NPPM process this instance and return a SimulationResults instance.
		 * @return sr
		 */
		public SimulationResults callback(){
			return nppm.processCalculationInstance(this);
		}
	}
	/**
	 * Difference instance: results for prefix minus results for pathToSubtract
	 *
	 */
	public class CalcInstanceDifference extends CalcInstance { 
		public String pathToSubtract;
		public CalcInstanceDifference(String path, String prefix, String pathToSubtract, NPPM nppm, CalcCallbackEntity cce) { 
			super(path, prefix, nppm, cce); 
			this.pathToSubtract = pathToSubtract;
		}
		/**
		 * Runs the NPPM twice on this same object, first with the original prefix and then with
		 * pathToSubtract in its place. The prefix is restored afterwards so the callback in
		 * innerLoop receives the original prefix.
		 */
		public SimulationResults callback(){ 
			//do it for path
			SimulationResults first = nppm.processCalculationInstance(this);
			//do the same thing for pathToSubtract
			String originalPrefix = prefix;
			prefix = pathToSubtract;
			SimulationResults second = nppm.processCalculationInstance(this);
			prefix = originalPrefix;
			//do differencing
			return first.subtract(second);
		}
	}
	/**
	 * Instance that processes path2 only
	 *
	 */
	public class CalcInstanceSignal extends CalcInstance { 
		public String path2;
		public CalcInstanceSignal(String path, String prefix, String path2, NPPM nppm, CalcCallbackEntity cce) { 
			super(path, prefix, nppm, cce); 
			this.path2 = path2;
		}
		public SimulationResults callback(){ 
			// The prefix is overwritten and not restored, so innerLoop passes path2 to the
			// callback as the prefix.
			prefix = path2;
			SimulationResults second = nppm.processCalculationInstance(this);
			return second;
		}
	}
	public ArrayList<CalcInstance> queue = new ArrayList<CalcInstance>();
	public void addDefaultInstanceToQueue(String path, String prefix, NPPM nppm, CalcCallbackEntity cce){
		queue.add(new CalcInstance(path, prefix, nppm, cce));
	}
	public void addDifferenceInstanceToQueue(String path, String prefix, String pathToSubtract, NPPM nppm, CalcCallbackEntity cce){
		queue.add(new CalcInstanceDifference(path, prefix, pathToSubtract, nppm, cce));
	}
	public void addSignalInstanceToQueue(String path, String prefix, String path2, NPPM nppm, CalcCallbackEntity cce){
		queue.add(new CalcInstanceSignal(path, prefix, path2, nppm, cce));
	}
	protected void removeFromQueue(){
		queue.remove(0);
	}
	protected boolean notEmpty(){
		return queue.size() >= 1;
	}
	protected SimulationResults process(CalcInstance c){
		return c.callback();
	}
	/**
	 * Returns true when every request has run. It returns false when cancellation left requests
	 * queued. Nothing resets canceled, so after a cancel each later call runs no requests.
	 */
	public boolean process(){
		while(notEmpty() && !getCancelled()){
			innerLoop();
			Thread.yield();
		}
		if(notEmpty())
			return false;
		return true;
	}
	/**
	 * Precondition: the queue is not empty, which process() checks. The head request is removed
	 * whether it produced results or not, so a failed request is never retried.
	 */
	protected synchronized void innerLoop(){
		SimulationResults sr = process(queue.get(0));
		if (sr == null){
			System.err.println("Error in .dll");
			JOptionPane.showMessageDialog(null, "An error has been detected in the DLL.  Verify input file is correct.", "DLL Error", JOptionPane.ERROR_MESSAGE);
		} else{
			System.out.println("Processing sr with points: " + sr.getNumFlightPoints());
			if (sr.getNumFlightPoints() == 0){
				JOptionPane.showMessageDialog(null, "A simulation has completed with 0 input points..  Verify input file is correct.", "Input Error", JOptionPane.ERROR_MESSAGE);
			} else{
				// Reads prefix after callback() has run, so this is the value any request subclass
				// left behind.
				queue.get(0).cce.CalcCallback(
						sr,
						queue.get(0).prefix,
						queue.get(0).path,
						SELVINIAApp.getSELVINIAView().getDefaultReference0());
			}
		}
		removeFromQueue();
	}
	protected boolean canceled = false;
}
