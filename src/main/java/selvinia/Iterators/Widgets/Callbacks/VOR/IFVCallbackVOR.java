/*
 * Base callback run when one simulation finishes. It saves the result as a .gph file under path,
 * then formats alignment, roughness and bend summaries. It adds the .dat entry, the .gph file and
 * the current iteration values to the file viewer. An exception in these steps is printed and
 * swallowed, and the progress frame is still told the iteration completed. Subclasses call this
 * first and then index the result in the two maps, which this class never writes.
 */
package selvinia.Iterators.Widgets.Callbacks.VOR;

import Base.NAVAIDUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import selvinia.CalcCallbackEntity;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.IterationFileViewerVOR;
import selvinia.Iterators.Widgets.IterationProgressFrame;
import selvinia.SELVINIAApp;

public class IFVCallbackVOR implements CalcCallbackEntity{

	/**
	 * Handed to the viewer on every callback as the same reference.
	 */
	ArrayList<Object> currentIterationValues = null;

	/**
	 * Keyed iterable, then its value, then the result; filled by subclasses.
	 */
	HashMap< IFaceIterable, HashMap<Object, SimulationResults> > singleMap;
	/**
	 * Keyed first iterable, its value, second iterable, its value, then the result.
	 */
	HashMap< IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>> pairMap;
	IterationFileViewerVOR ifv;
	IterationProgressFrame ipf;

	/**
	 * Incremented once per callback, whether or not the save succeeded.
	 */
	int counter=0;

	public IFVCallbackVOR(IterationFileViewerVOR ifv, IterationProgressFrame ipf,
			HashMap<IFaceIterable, HashMap<Object, SimulationResults>> singleMap, 
			HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults>>>> pairMap,
			ArrayList<Object> currentIterationValues){
		this.currentIterationValues = currentIterationValues;
		this.singleMap = singleMap;
		this.pairMap   = pairMap;
		this.ifv       = ifv;
		this.ipf       = ipf;
	}

	@Override
	public void CalcCallback(SimulationResults sr, String filename, String path, ZoneRangeCalculator.TolerenceBias useBias) {

		try {
		//calculate roughness and bend from simulation results
		sr.toSavedFile(path + filename + ".gph", "");

		// An English-locale format cast to DecimalFormat with pattern "0.000" always gives three
		// decimals with a dot, e.g. 12.3456 becomes "12.346".
		NumberFormat nf = NumberFormat.getIntegerInstance(Locale.ENGLISH);

		//to print only 3 decimal points
		DecimalFormat three_dec = (DecimalFormat)nf;
		three_dec.applyPattern("0.000");

		ZoneMax zoneRoughness = sr.getRoughness(0);
		String roughness = three_dec.format(zoneRoughness.percentRelative) + "% @ " + three_dec.format(zoneRoughness.location);

		ZoneMax zoneBend = sr.getBend(0);
		String bend = three_dec.format(zoneBend.percentRelative) + "% @ " + three_dec.format(zoneBend.location);

		double ang = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.FAA);
		// Rounded to two places but shown with three, plus the value divided by 3.5 in brackets,
		// e.g. 1.75 gives "1.750( 0.500 )".
		ang = NAVAIDUtil.roundToXDecimalPoints(ang, 2);

		String alignment = three_dec.format(ang) + "( " + three_dec.format(ang/3.5) + " )";

		String pattern = SELVINIAApp.getSELVINIAView().getFlightType();

		//add this simulation to the file viewer
		ifv.addFile(filename + ".dat", pattern, alignment, roughness, bend);
		ifv.addFile(path + filename + ".gph");

		ifv.addCurrentValues(currentIterationValues);
		
		}
		catch(Exception e) {
			e.printStackTrace();
			System.out.println("Failure to save Simulation Result");
		}
		// Outside the try, so failed saves still count and still advance progress.
		counter++;

		ipf.iterationComplete(); //update the progress of iteration
	}
	
	@Override
	public void setValue(int x) {
		// Sets the bar directly and repaints so the frame shows the new value.
		this.ipf.getCurrentProgressBar().setValue(x);
		this.ipf.repaint();
	}

}
