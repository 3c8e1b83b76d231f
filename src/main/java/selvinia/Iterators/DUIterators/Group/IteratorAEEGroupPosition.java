/*
 * Builds a group of array elements whose universe is the course array entries of the model's
 * localizer or glideslope antenna array. The config constructor also registers the group on that
 * array as its position group and, when a position proxy is already set, points that proxy at this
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
 * The array elements whose position IteratorAEEGroupPositionProxy varies, one element at a time.
 */
public class IteratorAEEGroupPosition extends IterableGroupOneAtATime {

	public IteratorAEEGroupPosition(ArrayList<AEEntry> group) {
		super(group);
	}

	/**
	 * Throws ClassCastException when the model's facility info is not an FILocalizerOrGlideslope.
	 */
	public IteratorAEEGroupPosition(String config, NPPM nppm) {
		super(config, ((FILocalizerOrGlideslope) nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayEntries(), nppm);
		AntennaArray aa = ((FILocalizerOrGlideslope) nppm.getFacilityInfo()).getAntennaArray();
		aa.groupPosition = this;
		if (aa.groupPositionProxy != null) {
			((IteratorAEEGroupPositionProxy) aa.groupPositionProxy).setGroup(this);
		}
	}

	@Override
	protected ArrayList getUniverse(NPPM nppm) {
		// Same entry list the config constructor passes to super.
		return ((FILocalizerOrGlideslope) nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayEntries();
	}

	@Override
	public JLabel getLabel() {
		return new JLabel("Array Element X Position Group");
	}
}
