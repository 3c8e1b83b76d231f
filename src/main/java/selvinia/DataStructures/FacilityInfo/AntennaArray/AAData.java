/*
 * Holds one antenna array: its element entries with the units the file uses, its placement in feet
 * and degrees, its clearance settings and its element pattern. Each getter returns the field
 * itself, so getArrayEntries hands out the live list, and the editor table models add, change and
 * remove elements directly in it. setArrayElementPatternFileName is the only method with logic. It
 * reads a pattern file and installs the pattern only if the read succeeds.
 */
package selvinia.DataStructures.FacilityInfo.AntennaArray;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEPLocOrGS;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.ArrayElementPattern;

/**
 * One array (course or clearance) of an AntennaArray: its elements and units as the
 * .ldu/.gdu file holds them, its placement (setback, offset, height, rotations) and
 * the element pattern of its antennas.
 */
public class AAData
{
	protected String arrayName = "";
	/**
	 * Defaults used until a file sets other units; "w" is the same length unit code that the table
	 * models convert positions into before storing them.
	 */
	protected String distanceUnit = "w";
	protected String CSBAmplitudeUnit = "lin";
	protected String phaseUnit = "deg";
	protected ArrayList<AEEntry> arrayEntries = new ArrayList<AEEntry>();

	/**
	 * Placement values; all are zero until they are set, so a new array sits at the origin with no
	 * rotation.
	 */
	protected double setBackFt = 0.0;
	protected double offsetFt = 0.0;
	protected double heightFt = 0.0;
	protected double arrayRotationDeg = 0.0;
	protected double antennaRotationDeg = 0.0;
	protected double elevationDifferenceFromThreshold = 0.0;
	protected int randomDUErrors = 0;

	protected double clearanceWidthDeg = 0.0;
	protected double CLRCLSSeperationDB = 0.0;

	/**
	 * Stays null until a pattern is set or loaded, so callers must handle a missing pattern.
	 */
	protected ArrayElementPattern arrayElementPattern = null;

	public ArrayList<AEEntry> getArrayEntries(){ return arrayEntries; }

	public String getArrayName(){ return arrayName; }
	public void setArrayName(String x){ arrayName = x; }
	public String getDistanceUnit(){ return distanceUnit; }
	public void setDistanceUnit(String x){ distanceUnit = x; }
	public String getCSBAmplitudeUnit(){ return CSBAmplitudeUnit; }
	public void setCSBAmplitudeUnit(String x){ CSBAmplitudeUnit = x; }
	public String getPhaseUnit(){ return phaseUnit; }
	public void setPhaseUnit(String x){ phaseUnit = x; }

	public double getSetBackFt(){ return setBackFt; }
	public void setSetbackFt(double x){ setBackFt = x; }
	public double getOffsetFt(){ return offsetFt; }
	public void setOffsetFt(double x){ offsetFt = x; }
	public double getHeightFt(){ return heightFt; }
	public void setHeightFt(double x){ heightFt = x; }
	public double getArrayRotationDeg(){ return arrayRotationDeg; }
	public void setArrayRotationDeg(double x){ arrayRotationDeg = x; }
	public double getAntennaRotationDeg(){ return antennaRotationDeg; }
	public void setAntennaRotationDeg(double x){ antennaRotationDeg = x; }
	public double getElevationDifferenceFromThreshold(){ return elevationDifferenceFromThreshold; }
	public void setElevationDifferenceFromThreshold(double x){ elevationDifferenceFromThreshold = x; }
	public int getRandomDUErrors(){ return randomDUErrors; }
	public void setRandomDUErrors(int x){ randomDUErrors = x; }

	public double getClearanceWidthDeg(){ return clearanceWidthDeg; }
	public void setClearanceWidthDeg(double x){ clearanceWidthDeg = x; }
	public double getCLRCLSSeperationDB(){ return CLRCLSSeperationDB; }
	public void setCLRCLSSeperationDB(double x){ CLRCLSSeperationDB = x; }

	public ArrayElementPattern getArrayElementPattern(){ return arrayElementPattern; }
	public void setArrayElementPattern(ArrayElementPattern x){ arrayElementPattern = x; }

	/**
	 * Reads the element pattern (.lel/.gel) of this array's antennas from filePath.
	 */
	public void setArrayElementPatternFileName(String filePath)
	{
		// arrayElementPattern is assigned only after fromFile returns, so on any exception the
		// previous pattern is kept unchanged.
		try
		{
			AEPLocOrGS aep = new AEPLocOrGS();
			// If the exact path does not exist, resolveFileName looks in the same folder for a
			// file whose name matches without regard to case.
			aep.fromFile(AntennaArray.resolveFileName(filePath));
			arrayElementPattern = aep;
		}
		catch(Exception e)
		{
			// The failure is only printed, not rethrown, so a caller cannot tell from this method
			// whether the pattern was replaced.
			System.out.println("Failed to load element pattern '" + filePath + "'");
			e.printStackTrace();
		}
	}
}
