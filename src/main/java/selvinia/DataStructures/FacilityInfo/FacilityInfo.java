/*
 * Keeps a facility's runway threshold position and the airport data sheet most recently applied to
 * it, and carries both through the model's string environment map.
 * updateEnvMapPriorToSerializationViaToStringILSCalc writes the latitude and longitude as decimal
 * strings and the sheet's text URL-encoded into one value. populateThresholdFromEnvMap parses the
 * same keys back. Subclasses decide how a data sheet is applied and which frequency is current.
 */
package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;
import Geom.LatLongCoord;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.DataStructures.NPPM;
import selvinia.JCCBI.AirportSelviniaDataSheet;
import selvinia.JCCBI.JCCBIDataSheet;

/**
 * The facility (navigation aid) of a model and the place it serves.
 */
public abstract class FacilityInfo {
	/**
	 * Nothing in this class assigns it, so it stays null until a caller sets it.
	 */
	public NPPM parent = null;

	/**
	 * Default threshold. It is replaced by setThreadholdLatLng, or by populateThresholdFromEnvMap
	 * when both coordinate keys are present.
	 */
	protected LatLongCoord thresholdLatLng = new LatLongCoord(39.2118928, -82.2292554);

	/**
	 * Stays null until a sheet is set or read back from the map. While it is null, the next map
	 * write removes the sheet key instead of leaving an old value behind.
	 */
	protected AirportSelviniaDataSheet mostRecentlyAppliedJCCBIDataSheet = null;

	public LatLongCoord getThresholdLatLng() {
		return thresholdLatLng;
	}

	public void setThreadholdLatLng(LatLongCoord ll) {
		thresholdLatLng = ll;
	}

	public AirportSelviniaDataSheet getMostRecentlyAppliedAirNavDataSheet() {
		return mostRecentlyAppliedJCCBIDataSheet;
	}

	public void setMostRecentlyAppliedAirNavDataSheet(AirportSelviniaDataSheet ds) {
		mostRecentlyAppliedJCCBIDataSheet = ds;
	}

	//Adds facility settings that the .dat format has no place for to the model's environment map.
	public void updateEnvMapPriorToSerializationViaToStringILSCalc(DatEnvironmentMap env) {
		// Double.toString keeps full double precision, so the parsed values match the ones held
		// here.
		env.getMap().put("FacilityInfo_ThresholdLatitude", Double.toString(thresholdLatLng.getLatitude()));
		env.getMap().put("FacilityInfo_ThresholdLongitude", Double.toString(thresholdLatLng.getLongitude()));
		// the sheet's KEY=value lines on one line of the map (NPPM.clearMostRecentlyAppliedAirportSelviniaDatasheet empties the key)
		if (mostRecentlyAppliedJCCBIDataSheet == null)
			env.getMap().remove("FacilityInfo_mostRecentlyAppliedAirNavDataSheet");
		else
			env.getMap().put("FacilityInfo_mostRecentlyAppliedAirNavDataSheet", URLEncoder.encode(mostRecentlyAppliedJCCBIDataSheet.toString(), StandardCharsets.UTF_8));
	}

	//Reads back what updateEnvMapPriorToSerializationViaToStringILSCalc wrote.
	protected void populateThresholdFromEnvMap(Map<String, String> map) {
		// Both coordinate keys must be present. If either is missing, or the map is null, the
		// current threshold is kept.
		if (map != null && map.get("FacilityInfo_ThresholdLatitude") != null && map.get("FacilityInfo_ThresholdLongitude") != null)
			thresholdLatLng = new LatLongCoord(NAVAIDUtil.toDouble(map.get("FacilityInfo_ThresholdLatitude")), NAVAIDUtil.toDouble(map.get("FacilityInfo_ThresholdLongitude")));
		// An absent key leaves the current sheet as it is; it is not cleared to null.
		if (map != null && map.get("FacilityInfo_mostRecentlyAppliedAirNavDataSheet") != null)
			mostRecentlyAppliedJCCBIDataSheet = new AirportSelviniaDataSheet(URLDecoder.decode(map.get("FacilityInfo_mostRecentlyAppliedAirNavDataSheet"), StandardCharsets.UTF_8));
	}

	public abstract boolean applySELVINIADataSheetToFacilityInfo(JCCBIDataSheet ds);

	public abstract double getCurrentFrequencyMhz();
}
