package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;

import java.util.ArrayList;
import java.util.Map;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AAData;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AntennaArray;
import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;

/**
 * An ILS facility (localizer or glideslope): its antenna array, the runway and the threshold.
 */
public abstract class FILocalizerOrGlideslope extends FacilityInfo {
	protected AntennaArray arrayType = null;
	protected Runway rwy = new Runway();
	protected double ILSptCInFt = 1000;
	protected double thresholdElevFt = 0;

	public FILocalizerOrGlideslope() {
	}

	public AntennaArray getAntennaArray() {
		return arrayType;
	}

	public Runway getRunway() {
		return rwy;
	}

	public double getILSptCInFt() {
		return ILSptCInFt;
	}

	public void setILSptCInFt(double ft) {
		ILSptCInFt = ft;
	}

	public double getThresholdElevFt() {
		return thresholdElevFt;
	}

	public void setThresholdElevFt(double ft) {
		thresholdElevFt = ft;
	}

	@Override
	public double getCurrentFrequencyMhz() {
		return arrayType.getFrequencyInMhz();
	}

	/**
	 * Course width in degrees that the model's CDI currents refer to: that of the first trace, else the width
	 * tailored to the facility.
	 */
	public double getCourseWidth() {
		ArrayList<PreTrace> traces = parent.getTraces();
		for (int i = 0; traces != null && i < traces.size(); i++) {
			if (traces.get(i) instanceof PreTraceLocalizerOrGlideslope)
				return ((PreTraceLocalizerOrGlideslope)traces.get(i)).getCrsCourseWidth();
		}
		return ((NPPMLocalizerOrGlidelsope)parent).getTailoredCourseWidth(false);
	}

	/**
	 * Reads the runway, ILS point C and the antenna array from a model in the ILSCalc format.
	 * The runway comes first: the array's setbacks are measured from the runway end.
	 */
	protected void fromStringILSCalc(String dat) throws Exception {
		String[] s = dat.split("\\nFP\\s+Flight\\s+Profile");
		if (s.length != 2)
			throw new Exception("FILocalizerOrGlideslope::fromStringILSCalc(): Cannot find Flight Profile data");
		String[] t = s[1].split("\\s+|\\n");
		rwy.setRwyLenFt(NAVAIDUtil.toDouble(t[5]));

		s = dat.split("\\n\\s*0\\s+1\\s+1\\s+1\\s+1\\s+\"\\s*\"\\s*\\n");
		if (s.length < 2)
			throw new Exception("FILocalizerOrGlideslope::fromStringILSCalc(): Cannot find ILS point C, runway heading and width");
		t = s[1].trim().split("\\n")[0].trim().split("\\s+");
		ILSptCInFt = NAVAIDUtil.toDouble(t[0]);
		rwy.setRwyHeadingDeg(NAVAIDUtil.toDouble(t[1]));
		rwy.setRwyWidthFt(NAVAIDUtil.toDouble(t[2]));

		s = dat.split("\\nCO\\s+.*\\n");
		if (s.length != 2)
			throw new Exception("FILocalizerOrGlideslope::fromStringILSCalc(): Cannot find Course array data");
		String abbrev = s[1].split("\\s+|\\n")[5].trim();

		if (this instanceof FIGlideslope) {
			arrayType = new AAGlideslope((FIGlideslope)this, "./para/" + abbrev + ".gdu");
			updateGlideslopeArrayFromModelDatContents(dat);
		}
		else {
			arrayType = new AALocalizer(this, "./para/" + abbrev + ".ldu", dat);
		}

		Map<String, String> map = DatEnvironmentMap.createEnvironmentMapFromFile(dat);
		populateThresholdFromEnvMap(map);
		if (map != null && map.get("FacilityInfo_ThresholdElevFt") != null)
			thresholdElevFt = NAVAIDUtil.toDouble(map.get("FacilityInfo_ThresholdElevFt"));
	}

	@Override
	public void updateEnvMapPriorToSerializationViaToStringILSCalc(DatEnvironmentMap env) {
		super.updateEnvMapPriorToSerializationViaToStringILSCalc(env);
		env.getMap().put("FacilityInfo_ThresholdElevFt", Double.toString(thresholdElevFt));
	}

	/**
	 * Positions, element patterns and frequency of a glideslope array as the CO/CL blocks and the system line
	 * give them. A glideslope's origin is its setback from the threshold (x = -setback).
	 */
	protected void updateGlideslopeArrayFromModelDatContents(String dat) throws Exception {
		updateArrayDataFromModelDatContents(arrayType.getAADataCourse(), dat, "CO", 6);
		if (dat.split("\\nCL\\s+.*\\n").length == 2) {
			String[] t = dat.split("\\nCL\\s+.*\\n")[1].split("\\s+|\\n");
			arrayType.getAADataClearance().setClearanceWidthDeg(NAVAIDUtil.toDouble(t[5]));
			arrayType.getAADataClearance().setCLRCLSSeperationDB(NAVAIDUtil.toDouble(t[6]));
			updateArrayDataFromModelDatContents(arrayType.getAADataClearance(), dat, "CL", 8);
		}
		String[] f = dat.split("\\s*SY\\s+System\\s+Parameters\\s+gs")[1].split("\\s+|\\n+");
		arrayType.setFrequencyInMhz(NAVAIDUtil.toDouble(f[4]), true, NAVAIDUtil.toDouble(f[5]));
	}

	// header fields from originIndex: origin x, offset, height, array rotation, random errors;
	// the element pattern line follows the element rows
	private void updateArrayDataFromModelDatContents(AAData a, String dat, String block, int originIndex) {
		String section = dat.split("\\n" + block + "\\s+.*\\n")[1];
		String[] t = section.split("\\s+|\\n");
		int numElements = NAVAIDUtil.toInt(t[1]);
		a.setSetbackFt(-1.0 * NAVAIDUtil.toDouble(t[originIndex]));
		a.setOffsetFt(NAVAIDUtil.toDouble(t[originIndex + 1]));
		a.setHeightFt(NAVAIDUtil.toDouble(t[originIndex + 2]));
		a.setArrayRotationDeg(NAVAIDUtil.toDouble(t[originIndex + 3]));
		a.setRandomDUErrors(NAVAIDUtil.toInt(t[originIndex + 4]));
		String[] pattern = section.split("\\n")[numElements + 2].split("\\s+");
		a.setArrayElementPatternFileName("./para/" + pattern[4] + ".gel");
		a.setAntennaRotationDeg(NAVAIDUtil.toDouble(pattern[2]));
	}

	public abstract void populateCommonFacilityInfoFromEnvMap(String dat);

	public abstract ArrayList<Double> getAllValidFrequencies();

	public abstract Double getDefaultFrequencyMhz();

	public abstract ArrayList<String> getAllValidArrayTypes();

	public abstract String getDefaultArrayType();

	public abstract ArrayList<String> getAllValidElementTypes();

	public abstract String getDefaultElementType();

	public abstract Double getModDepth();
}
