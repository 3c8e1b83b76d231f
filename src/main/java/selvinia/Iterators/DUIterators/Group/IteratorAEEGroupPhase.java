/*
 * Builds a group of array elements whose universe is the course array entries of the model's
 * localizer or glideslope antenna array. The config constructor also registers the group on that
 * array as its phase group and, when a phase proxy is already set, points that proxy at this
 * group.
 */
package selvinia.Iterators.DUIterators.Group;

import java.util.ArrayList;

import javax.swing.JLabel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AntennaArray;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.Iterators.IterableGroupOneAtATime;

/**
 * The array elements whose phase IteratorAEEGroupPhaseProxy varies, one element at a time.
 */
public class IteratorAEEGroupPhase extends IterableGroupOneAtATime {

	public IteratorAEEGroupPhase(ArrayList<AEEntry> group) {
		super(group);
	}

	/**
	 * Throws ClassCastException when the model's facility info is not an FILocalizerOrGlideslope.
	 */
	public IteratorAEEGroupPhase(String config, NPPM nppm) {
		super(config, ((FILocalizerOrGlideslope) nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayEntries(), nppm);
		AntennaArray aa = ((FILocalizerOrGlideslope) nppm.getFacilityInfo()).getAntennaArray();
		aa.groupPhase = this;
		if (aa.groupPhaseProxy != null) {
			((IteratorAEEGroupPhaseProxy) aa.groupPhaseProxy).setGroup(this);
		}
	}

	@Override
	protected ArrayList getUniverse(NPPM nppm) {
		// Same entry list the config constructor passes to super.
		return ((FILocalizerOrGlideslope) nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayEntries();
	}

	@Override
	public JLabel getLabel() {
		return new JLabel("Array Element Phase Group");
	}
}
