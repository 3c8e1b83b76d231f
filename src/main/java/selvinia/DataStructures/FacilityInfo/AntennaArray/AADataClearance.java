package selvinia.DataStructures.FacilityInfo.AntennaArray;

/**
 * The clearance array of an AntennaArray (its width and separation from the course
 * signal are held in AAData).
 */
public class AADataClearance extends AAData
{
}
