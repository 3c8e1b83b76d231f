package selvinia.DataStructures.FacilityInfo.AntennaArray;

import Base.NAVAIDUtil;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.ArrayElementPattern;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.JCCBI.AirportSelviniaDataSheet;
import selvinia.OUNPPMUtil;

/**
 * Subclass of AntennaArray that models an ILS glideslope: the course (and, for a
 * capture effect array, clearance) elements of a .gdu file (CAPT_EFF, NULL_REF,
 * SB_REF, M_ARRAY), stacked in height, with the glide path angle and the
 * antenna height ratio. Its setbacks are measured from the threshold.
 */
public class AAGlideslope extends AntennaArray
{
	/**
	 * The constructor derives both setbacks from this angle; setGlidePathAngleDeg only stores the
	 * new value and does not recompute them.
	 */
	protected double glidePathAngleDeg = 3.0;
	protected double antennaHeightRatio = 0.0;

	public AAGlideslope(FILocalizerOrGlideslope facilityInfo) throws Exception
	{
		super(facilityInfo);
		if (fi != null) {
			freqMhz = fi.getDefaultFrequencyMhz();
		} else {
			freqMhz = FIGlideslope.getDefaultFrequencyStatic();
		}
		// This is twice the gap between the default and the CL default frequency, in kHz. For
		// example, a 0.008 MHz gap gives 0.008 × 2000 = 16 kHz. Rounding to 6 decimals drops
		// floating-point residue from the subtraction.
		frequencySeperationInKHz = NAVAIDUtil.roundToXDecimalPoints((FIGlideslope.getDefaultFrequencyStatic() - FIGlideslope.getDefaultFrequencyCL()) * 2000.0, 6);
		// set back so that the glide path crosses the threshold at the threshold crossing height
		co.setSetbackFt((fi instanceof FIGlideslope ? ((FIGlideslope) fi).getTCHFt() : 55) / Math.tan(Math.toRadians(glidePathAngleDeg)));
		// Without an FIGlideslope the TCH defaults to 55 ft, so at 3° the setback is 55 / tan(3°)
		// ≈ 1049 ft. The clearance array shares the course array's setback.
		cl.setSetbackFt(co.getSetBackFt());
	}

	/**
	 * this() sets the placement first, and fromFile carries it over to the arrays read from the
	 * file.
	 */
	public AAGlideslope(FILocalizerOrGlideslope facilityInfo, String filePath) throws Exception
	{
		this(facilityInfo);
		fromFile(filePath);
	}

	public double getGlidePathAngleDeg(){ return glidePathAngleDeg; }
	public void setGlidePathAngleDeg(double x){ glidePathAngleDeg = x; }
	public double getAntennaHeightRatio(){ return antennaHeightRatio; }
	public void setAntennaHeightRatio(double x){ antennaHeightRatio = x; }

	/**
	 * The comparison ignores the case of the file name abbreviation.
	 */
	public boolean isSBRef()
	{
		return getFileNameAbbrev().toUpperCase().equals("SB_REF");
	}

	public boolean isNullRef()
	{
		return getFileNameAbbrev().toUpperCase().equals("NULL_REF");
	}

	/**
	 * Replaces the elements with those of the .gdu file filePath; the placement of
	 * both arrays and their element patterns stay as they were.
	 */
	@Override
	public void fromFile(String filePath) throws Exception
	{
		fileName = resolveFileName(filePath);
		removeElementIterators();

		// The old arrays are kept only to copy their placement. readArray appends entries, so
		// reusing them would add the file's elements to the old ones.
		AAData oldCo = co;
		AAData oldCl = cl;
		co = new AADataCourse();
		cl = new AADataClearance();
		copyPlacement(oldCo, co);
		copyPlacement(oldCl, cl);

		// If reading or parsing fails, co and cl are already the new arrays, and the exception is
		// rethrown after logging.
		String file = "";
		try {
			file = NAVAIDUtil.readASCIITextFile(fileName);
		} catch (Exception e) {
			System.out.println("AAGlideslope failed in fromFile parsing file '" + filePath + "'");
			e.printStackTrace();
			throw e;
		}

		try {
			parseFileData(file);
		} catch (Exception e) {
			System.out.println("Invalid gdu file contents for file'" + filePath + "'");
			e.printStackTrace();
			throw e;
		}
	}

	private void copyPlacement(AAData from, AAData to)
	{
		// With no previous array, the new one keeps its default placement.
		if (from == null) {
			return;
		}
		to.setSetbackFt(from.getSetBackFt());
		to.setOffsetFt(from.getOffsetFt());
		to.setHeightFt(from.getHeightFt());
		to.setArrayRotationDeg(from.getArrayRotationDeg());
		to.setAntennaRotationDeg(from.getAntennaRotationDeg());
		to.setElevationDifferenceFromThreshold(from.getElevationDifferenceFromThreshold());
		to.setRandomDUErrors(from.getRandomDUErrors());
		to.setArrayElementPattern(from.getArrayElementPattern());
	}

	/**
	 * Fills the course and clearance arrays from .gdu contents (the .ldu format:
	 * "CO name", "n dist amp phase", n elements, then optionally "CL name",
	 * "n dist amp phase width separation", n elements).
	 */
	protected void parseFileData(String data) throws Exception
	{
		// The split is on "CO" followed by a blank other than a newline, so lines[1] is the text
		// after the first CO marker. Its first line is the array name, its second the header, and
		// the element lines follow.
		String[] lines = data.split("\\n*\\s*CO[\\s+&&[^\n]]");
		if (lines.length <= 1) {
			throw new Exception("Invalid Course Array Data");
		}
		readArray(lines[1].split("\\n"), co);

		// Without a CL section the clearance array stays empty, and toStringToFile then leaves the
		// section out.
		lines = data.trim().split("\\n*\\s*CL[\\s+&&[^\n]]");
		if (lines.length <= 1) {
			return;
		}
		readArray(lines[1].split("\\n"), cl);
	}

	private void readArray(String[] lines, AAData a) throws Exception
	{
		a.setArrayName(lines[0].trim());
		// The fields are count, distance unit, amplitude unit and phase unit. Fewer than four
		// fields throws. Width and separation are read only when both are present.
		String[] fields = lines[1].trim().split("\\s+");
		int numElements = NAVAIDUtil.toInt(fields[0]);
		a.setDistanceUnit(fields[1].trim().toLowerCase());
		a.setCSBAmplitudeUnit(fields[2].trim().toLowerCase());
		a.setPhaseUnit(fields[3].trim().toLowerCase());
		if (fields.length > 5) {
			a.setClearanceWidthDeg(OUNPPMUtil.parseDouble(fields[4].trim()));
			a.setCLRCLSSeperationDB(OUNPPMUtil.parseDouble(fields[5].trim()));
		}
		for (int i = 0; i < numElements; i++) {
			// Element lines start after the name and header lines. Fewer lines than the stated
			// count throws.
			a.getArrayEntries().add(new AEEntry(lines[i + 2]));
		}
	}

	@Override
	public String toStringToFile()
	{
		// The parser skips everything before the first CO, so this header line is not read back.
		String result = "CM " + getFileNameAbbrev() + ".gdu\n";
		result += "CO " + co.getArrayName() + "\n";
		result += "\t" + co.getArrayEntries().size() + "\t" + co.getDistanceUnit() + "\t"
				+ co.getCSBAmplitudeUnit() + "\t" + co.getPhaseUnit() + "\n";
		for (int i = 0; i < co.getArrayEntries().size(); i++) {
			result += co.getArrayEntries().get(i).toString() + "\n";
		}
		// The CL section is omitted when the clearance array has no entries, matching what
		// parseFileData reads.
		if (cl.getArrayEntries().size() == 0) {
			return result;
		}
		result += "CL " + cl.getArrayName() + "\n";
		result += "\t" + cl.getArrayEntries().size() + "\t" + cl.getDistanceUnit() + "\t"
				+ cl.getCSBAmplitudeUnit() + "\t" + cl.getPhaseUnit() + "\t"
				+ cl.getClearanceWidthDeg() + "\t" + cl.getCLRCLSSeperationDB() + "\n";
		for (int i = 0; i < cl.getArrayEntries().size(); i++) {
			result += cl.getArrayEntries().get(i).toString() + "\n";
		}
		return result;
	}

	/**
	 * The CO (and CL) sections of the ILSCalc input, in the localizer's layout; the
	 * array origin is the setback from the threshold.
	 */
	@Override
	public String toStringToILSCalc()
	{
		// The setback is written negated; a 1049 ft setback becomes -1049.0.
		String result = "CO " + co.getArrayName() + "\n"
				+ "\t" + co.getArrayEntries().size() + " " + co.getDistanceUnit() + " "
				+ co.getCSBAmplitudeUnit() + " " + co.getPhaseUnit() + " " + getFileNameAbbrev() + "\n"
				+ "\t" + (-co.getSetBackFt()) + " " + co.getOffsetFt() + " " + co.getHeightFt() + " "
				+ co.getArrayRotationDeg() + " " + co.getRandomDUErrors() + "\n";
		for (int i = 0; i < co.getArrayEntries().size(); i++) {
			result += co.getArrayEntries().get(i).toString() + "\n";
		}
		result += toStringPatternToILSCalc(co);

		if (!hasClearanceArray()) {
			return result;
		}

		result += "CL " + cl.getArrayName() + "\n"
				+ "\t" + cl.getArrayEntries().size() + " " + cl.getDistanceUnit() + " "
				+ cl.getCSBAmplitudeUnit() + " " + cl.getPhaseUnit() + " "
				+ cl.getClearanceWidthDeg() + " " + cl.getCLRCLSSeperationDB() + " " + getFileNameAbbrev() + "\n"
				+ "\t" + (-cl.getSetBackFt()) + " " + cl.getOffsetFt() + " " + cl.getHeightFt() + " "
				+ cl.getArrayRotationDeg() + " " + cl.getRandomDUErrors() + "\n";
		for (int i = 0; i < cl.getArrayEntries().size(); i++) {
			result += cl.getArrayEntries().get(i).toString() + "\n";
		}
		result += toStringPatternToILSCalc(cl);
		return result;
	}

	private String toStringPatternToILSCalc(AAData a)
	{
		ArrayElementPattern p = a.getArrayElementPattern();
		// The pattern point count is written with a leading minus, for example 37 points as "-37".
		return "\t-" + p.getNumPatternDataPts() + " " + a.getAntennaRotationDeg() + " "
				+ p.getNormalizationType() + " " + p.getNameAbbrev() + "\n"
				+ p.toStringDataArraysOnly();
	}

	/**
	 * The data sheet holds no glideslope array placement; its frequency is applied
	 * when it is one of the glideslope's frequencies.
	 */
	@Override
	public boolean applySELVINIADataSheetToAntennaArray(AirportSelviniaDataSheet ds)
	{
		// The sheet's frequency is applied only when it lies within 0.0001 MHz of a valid
		// frequency; otherwise the frequency is unchanged. The method always returns true.
		if (ds.getAF_FREQ() != null && fi != null) {
			ArrayList<Double> valid = fi.getAllValidFrequencies();
			for (int i = 0; i < valid.size(); i++) {
				if (Math.abs(valid.get(i) - ds.getAF_FREQ().doubleValue()) < 0.0001) {
					setFrequencyInMhz(ds.getAF_FREQ().doubleValue(), true);
				}
			}
		}
		return true;
	}
}
