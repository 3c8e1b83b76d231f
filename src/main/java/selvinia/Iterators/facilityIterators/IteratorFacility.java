/*
 * Base for start/stop/increment iterators over something of an antenna array. It only stores that
 * array for subclasses, whether built from a config string with a model or from explicit bounds.
 */
package selvinia.Iterators.facilityIterators;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AntennaArray;
import selvinia.DataStructures.NPPM;
import selvinia.Iterators.IteratorStartStopInc;

/**
 * Start/stop/increment iterator over a parameter of the facility's antenna array.
 */
public abstract class IteratorFacility extends IteratorStartStopInc {

	protected AntennaArray aa;

	public IteratorFacility(String config, AntennaArray aa, NPPM nppm) {
		super(config, nppm);
		this.aa = aa;
	}

	public IteratorFacility(float start, float stop, float increment, AntennaArray aa) {
		super(start, stop, increment);
		this.aa = aa;
	}
}
