package selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement;

import javax.swing.DefaultListModel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AEPEntry;

/**
 * List model of the element pattern editor's list of AEPEntry (azimuth, amplitude) points.
 */
public class AEPListModel extends DefaultListModel<AEPEntry>
{
}
