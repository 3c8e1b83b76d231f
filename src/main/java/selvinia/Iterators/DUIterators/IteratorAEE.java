package selvinia.Iterators.DUIterators;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.Iterators.IteratorStartStopInc;
import selvinia.SELVINIAApp;

/**
 * Start/stop/increment iterator over one parameter of a single array element.
 */
public abstract class IteratorAEE extends IteratorStartStopInc {

	protected AEEntry entry = null;

	/**
	 * Rebuilds the iterator from its .dat line: start,stop,inc,element index,active.
	 * The element adds it to the model when the subclass hands it over.
	 */
	public IteratorAEE(String config, ArrayList<AEEntry> subGroup, NPPM nppm) {
		super();
		String[] t = config.split(",");
		this.start = Double.parseDouble(t[0]);
		this.stop = Double.parseDouble(t[1]);
		this.increment = Double.parseDouble(t[2]);
		int index = (t.length > 3) ? Integer.parseInt(t[3].trim()) : -1;
		if (subGroup != null && index >= 0) {
			entry = subGroup.get(index);
		}
		this.active = (t.length > 4) ? Boolean.parseBoolean(t[4].trim()) : true;
	}

	public IteratorAEE(AEEntry entry) {
		super(0, 0, 1);
		this.entry = entry;
	}

	@Override
	public String toStringILSIterationData() {
		int index = -1;
		if (entry != null) {
			index = ((FILocalizerOrGlideslope) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayEntries().indexOf(entry);
		}
		return this.getClass().toString() + "," + start + "," + stop + "," + increment + "," + index + "," + active.toString() + "\n";
	}
}
