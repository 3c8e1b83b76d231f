/*
 * Holds a numeric sweep given by start, stop and increment, either parsed from a comma-separated
 * string or set directly. From these it derives the iteration count, the list of swept values and
 * text forms for saving and for table display; hasDefault checks whether the sweep passes through
 * original.
 */
package selvinia.Iterators;

import Base.NAVAIDUtil;

import java.util.ArrayList;
import java.util.List;

import selvinia.DataStructures.NPPM;

public abstract class IteratorStartStopInc extends IFaceIterable {

	protected double start;

	protected double stop;

	protected double increment;

	protected double original;

	protected double counter;

	public IteratorStartStopInc(String config, NPPM navModel) {
		String tokens[] = config.split(",");
		// The first three comma-separated tokens are start, stop and increment, parsed as float
		// before being widened to double.
		this.start = Float.parseFloat(tokens[0]);
		this.stop = Float.parseFloat(tokens[1]);
		this.increment = Float.parseFloat(tokens[2]);
		this.activate(navModel);
	}

	/**
	 * Basic zero argument constructor
	 */
	public IteratorStartStopInc() {
		this.increment = 0;
		this.stop = 0;
		this.start = 0;
	}

	/**
	 * @param start
	 * @param stop
	 * @param inc
	 */
	public IteratorStartStopInc(float start, float stop, float inc) {
		this.start = start;
		this.stop = stop;
		this.increment = inc;
	}

	/**
	 * The total number of iterations for the model iterator
	 */
	@Override
	public int getTotalIterations() {
		// Example: start 0, stop 10, increment 2.5 gives ceil(4) + 1 = 5 iterations: 0, 2.5, 5,
		// 7.5, 10.
		double d = (Math.ceil((stop - start) / increment)) + 1; // +1 for zero iteration
		return (int) d;
	}

	public double getStart() {
		return start;
	}

	public void setStart(double start) {
		this.start = start;
	}

	public void setStop(double stop) {
		this.stop = stop;
	}

	public void setInc(double inc) {
		this.increment = inc;
	}

	public double getStop() {
		return stop;
	}

	public double getInc() {
		return increment;
	}

	@Override
	public String toStringILSIterationData() {
		String s = "";
		s += this.getClass().toString() + "," + this.start + "," + this.stop + "," + this.increment + ","
				+ active.toString()+"\n";

		return s;
	}

	/**
	 * Determines if the current class has a zero iteration value, ie: a value that
	 * does not change the simulation results.
	 */
	@Override
	public boolean hasDefault() {

		boolean hasDefault = false;

		// The tolerance lets stop and original match despite rounding drift from repeated
		// addition.
		double epsilon = .00001;
		double temp = start;

		for (temp = start; temp <= stop + epsilon; temp += increment) {
			if (Math.abs(temp - original) < epsilon)
				hasDefault = true;
			// With a zero or negative increment only start is checked, and the loop stops instead
			// of running forever.
			if (increment <= 0)
				break;
		}
		return hasDefault;
	}

	@Override
	public List getAllIteratedValues() {
		List<Double> values = new ArrayList<Double>();
		// When start and stop are equal within tolerance, only start is returned, whatever the
		// increment.
		if (Math.abs(stop - start) < .000001) {
			values.add(start);
			return values;
		}
		for (double i = start; i <= stop; i += increment) {
			values.add(i);
		}
		return values;
	}

	@Override
	public String toStringForTable() {		
		// Rounding to two decimals affects only this text; the stored fields keep full precision.
		return ", start: "+NAVAIDUtil.roundToXDecimalPoints(start,2)+", stop: "+NAVAIDUtil.roundToXDecimalPoints(stop,2)+", inc: "+NAVAIDUtil.roundToXDecimalPoints(increment,2);
	}

}
