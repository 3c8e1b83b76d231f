package selvinia.DataStructures.FacilityInfo.AntennaArray;

/**
 * The course array of an AntennaArray.
 */
public class AADataCourse extends AAData
{
}
