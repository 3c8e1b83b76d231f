package selvinia.JCCBI;

import Geom.LatLongCoord;

/**
 * An airport's data sheet for a SELVINIA study: threshold position and
 * elevation, localizer setback, offset and frequency, glideslope distance from
 * threshold. Each getter answers null when the sheet lacks the field. Fields:
 * AF_FREQ (MHz), AF_LC_OFF (ft), LC_LOC_RE (ft), GS_DIST_TH_PT_C (ft),
 * AP_TH_ELEV (ft), AF_TH_LATLON ("lat lon" or "lat,lon" in decimal degrees).
 */
public class AirportSelviniaDataSheet extends JCCBIDataSheet {

	public AirportSelviniaDataSheet(String keyValueText) {
		super(keyValueText);
	}

	public Double getAF_FREQ() {
		return getFieldDouble("AF_FREQ");
	}

	public Double getAF_LC_OFF() {
		return getFieldDouble("AF_LC_OFF");
	}

	public Double getLC_LOC_RE() {
		return getFieldDouble("LC_LOC_RE");
	}

	public Double getGS_DIST_TH_PT_C() {
		return getFieldDouble("GS_DIST_TH_PT_C");
	}

	public Double getAP_TH_ELEV() {
		return getFieldDouble("AP_TH_ELEV");
	}

	public LatLongCoord getAF_TH_LATLON() {
		String s = getField("AF_TH_LATLON");
		if (s == null)
			return null;
		String[] p = s.trim().split("[\\s,;]+");
		if (p.length < 2)
			return null;
		try {
			return new LatLongCoord(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
