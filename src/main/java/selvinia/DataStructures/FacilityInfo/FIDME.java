package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import selvinia.JCCBI.JCCBIDataSheet;

/**
 * A DME facility: its antenna array (./para/NAME.ddu), the runway it serves and, for the uplink and the downlink,
 * the frequency and the receiver settings AS1, TRS1 and SIGMIN. In the DME model file these are SECTIONs 1 to 3
 * (see toStringILSCalc).
 */
public class FIDME extends FacilityInfo {
	protected String arrayType = getDefaultArrayType();
	protected Runway rwy = new Runway();

	protected double freqMhzUP = 1041.0;
	protected double freqMhzDN = 978.0;
	protected double DMEAS1UP = 1.0;
	protected double DMEAS1DN = 1.0;
	protected double DMETRS1UP = 100.0;
	protected double DMETRS1DN = 100.0;
	protected double DMESigMinUP = -80.0;
	protected double DMESigMinDN = -80.0;

	public FIDME() {
	}

	public FIDME(String modelDatContents) {
		String[] s = modelDatContents.split("\\nSECTION\\s+");
		for (int i = 1; i < s.length; i++) {
			if (s[i].contains("= DME FACILITY")) {
				arrayType = getValue(s[i], "ARRAY");
				String[] r = getValue(s[i], "RUNWAY").split("\\s+");
				rwy.setRwyLenFt(NAVAIDUtil.toDouble(r[0]));
				rwy.setRwyWidthFt(NAVAIDUtil.toDouble(r[1]));
				rwy.setRwyHeadingDeg(NAVAIDUtil.toDouble(r[2]));
			} else if (s[i].contains("= UPLINK")) {
				freqMhzUP = NAVAIDUtil.toDouble(getValue(s[i], "FREQUENCY"));
				DMEAS1UP = NAVAIDUtil.toDouble(getValue(s[i], "AS1"));
				DMETRS1UP = NAVAIDUtil.toDouble(getValue(s[i], "TRS1"));
				DMESigMinUP = NAVAIDUtil.toDouble(getValue(s[i], "SIGMIN"));
			} else if (s[i].contains("= DOWNLINK")) {
				freqMhzDN = NAVAIDUtil.toDouble(getValue(s[i], "FREQUENCY"));
				DMEAS1DN = NAVAIDUtil.toDouble(getValue(s[i], "AS1"));
				DMETRS1DN = NAVAIDUtil.toDouble(getValue(s[i], "TRS1"));
				DMESigMinDN = NAVAIDUtil.toDouble(getValue(s[i], "SIGMIN"));
			}
		}
	}

	/** The text after "KEY ... :" on the section's line that starts with KEY. */
	protected static String getValue(String section, String key) {
		String[] lines = section.split("\\n");
		for (int i = 0; i < lines.length; i++) {
			String l = lines[i].trim();
			if (l.startsWith(key) && l.substring(key.length()).trim().startsWith(":"))
				return l.substring(l.indexOf(':') + 1).trim();
		}
		return "";
	}

	/** SECTION 1 (facility), 2 (uplink) and 3 (downlink) of the DME model file. */
	public String toStringILSCalc() {
		return "SECTION 1\n"
			+ "           = DME FACILITY\n"
			+ "           ARRAY    : " + arrayType + "\n"
			+ "           ARRAYFILE: ./para/" + arrayType + ".ddu\n"
			+ "           RUNWAY   : " + rwy.getRwyLenFt() + " " + rwy.getRwyWidthFt() + " " + rwy.getRwyHeadingDeg() + "\n"
			+ toStringLink("2", "UPLINK", freqMhzUP, DMEAS1UP, DMETRS1UP, DMESigMinUP)
			+ toStringLink("3", "DOWNLINK", freqMhzDN, DMEAS1DN, DMETRS1DN, DMESigMinDN);
	}

	protected static String toStringLink(String section, String name, double freq, double as1, double trs1, double sigMin) {
		return "SECTION " + section + "\n"
			+ "           = " + name + "\n"
			+ "           FREQUENCY: " + String.format(Locale.ENGLISH, "%.3f", freq) + "\n"
			+ "           AS1      : " + as1 + "\n"
			+ "           TRS1     : " + trs1 + "\n"
			+ "           SIGMIN   : " + sigMin + "\n";
	}

	/** The names (without extension) of the DME antenna arrays in ./para (the .ddu files). */
	public ArrayList<String> getAllValidArrayTypes() {
		ArrayList<String> l = new ArrayList<String>();
		File[] f = NAVAIDUtil.getFiles("./para", ".ddu");
		for (int i = 0; i < f.length; i++)
			l.add(f[i].getName().substring(0, f[i].getName().length() - 4));
		return l;
	}

	/** The first array of ./para, or "DME" when there is none. */
	public static String getDefaultArrayType() {
		File[] f = NAVAIDUtil.getFiles("./para", ".ddu");
		if (f.length == 0)
			return "DME";
		return f[0].getName().substring(0, f[0].getName().length() - 4);
	}

	public String getArrayType() { return arrayType; }
	public void setArrayType(String arrayType) { this.arrayType = arrayType; }
	public Runway getRunway() { return rwy; }

	public double getFreqMhzUP() { return freqMhzUP; }
	public void setFreqMhzUP(double v) { freqMhzUP = v; }
	public double getFreqMhzDN() { return freqMhzDN; }
	public void setFreqMhzDN(double v) { freqMhzDN = v; }
	public double getDMEAS1UP() { return DMEAS1UP; }
	public void setDMEAS1UP(double v) { DMEAS1UP = v; }
	public double getDMEAS1DN() { return DMEAS1DN; }
	public void setDMEAS1DN(double v) { DMEAS1DN = v; }
	public double getDMETRS1UP() { return DMETRS1UP; }
	public void setDMETRS1UP(double v) { DMETRS1UP = v; }
	public double getDMETRS1DN() { return DMETRS1DN; }
	public void setDMETRS1DN(double v) { DMETRS1DN = v; }
	public double getDMESigMinUP() { return DMESigMinUP; }
	public void setDMESigMinUP(double v) { DMESigMinUP = v; }
	public double getDMESigMinDN() { return DMESigMinDN; }
	public void setDMESigMinDN(double v) { DMESigMinDN = v; }

	//An airport data sheet describes ILS facilities only.
	@Override
	public boolean applySELVINIADataSheetToFacilityInfo(JCCBIDataSheet ds) {
		return false;
	}

	/** The mean of the uplink and downlink frequencies. */
	@Override
	public double getCurrentFrequencyMhz() {
		return (freqMhzUP + freqMhzDN) / 2.0;
	}
}
