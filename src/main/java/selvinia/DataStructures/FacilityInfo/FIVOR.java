package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;

import java.util.ArrayList;

import selvinia.JCCBI.JCCBIDataSheet;

/**
 * A VOR facility: its type (conventional or Doppler), antenna and counterpoise, site position and the local
 * magnetic variation. In the VOR model file it is the first eight values of the first line:
 * type(1 Conventional, 2 Doppler) antennaHeightFt counterpoiseHeightFt counterpoiseRadiusFt groundElevFt posNorthFt posEastFt magneticVariationDeg
 */
public class FIVOR extends FacilityInfo {
	/** Top of the VOR band: the shortest wavelength a VOR may have. */
	public static final double VOR_BAND_MAX_FREQUENCY_MHZ = 117.95;

	protected static final String[] vorTypes = { "Conventional", "Doppler" };

	protected int vorType = 1;
	protected double antennaHeightFt = 15.0;
	protected double counterpoisePosHeightFt = 12.0;
	protected double counterpoisePosRadiusFt = 26.0;
	protected double groundElevFt = 0.0;
	protected double posNorthFt = 0.0;
	protected double posEastFt = 0.0;
	protected double magneticVariationDegrees = 0.0;

	public FIVOR() {
	}

	public FIVOR(String modelDatContents) throws Exception {
		String line = modelDatContents.trim().split("\\n")[0];
		String[] f = line.trim().split("\\s+");
		if (f.length < 8)
			throw new Exception("FIVOR: the first line of the VOR model must hold the facility values: '" + line + "'");
		vorType = NAVAIDUtil.toInt(f[0]) == 2 ? 2 : 1;
		antennaHeightFt = NAVAIDUtil.toDouble(f[1]);
		counterpoisePosHeightFt = NAVAIDUtil.toDouble(f[2]);
		counterpoisePosRadiusFt = NAVAIDUtil.toDouble(f[3]);
		groundElevFt = NAVAIDUtil.toDouble(f[4]);
		posNorthFt = NAVAIDUtil.toDouble(f[5]);
		posEastFt = NAVAIDUtil.toDouble(f[6]);
		magneticVariationDegrees = NAVAIDUtil.toDouble(f[7]);
	}

	/** The first eight values of the model's first line (the ground plane follows them). */
	public String toStringILSCalc() {
		return vorType + "\t" + antennaHeightFt + "\t" + counterpoisePosHeightFt + "\t" + counterpoisePosRadiusFt + "\t"
			+ groundElevFt + "\t" + posNorthFt + "\t" + posEastFt + "\t" + magneticVariationDegrees;
	}

	public ArrayList<String> getAllValidArrayTypes() {
		ArrayList<String> l = new ArrayList<String>();
		for (int i = 0; i < vorTypes.length; i++)
			l.add(vorTypes[i]);
		return l;
	}

	public String getDefaultArrayTypeStr() {
		return vorTypes[0];
	}

	public String getVORTypeStr() {
		return vorTypes[vorType - 1];
	}

	public void setVORType(String type) {
		for (int i = 0; i < vorTypes.length; i++)
			if (vorTypes[i].equalsIgnoreCase(type.trim()))
				vorType = i + 1;
	}

	public double getAntennaHeightFt() { return antennaHeightFt; }
	public void setAntennaHeightFt(double ft) { antennaHeightFt = ft; }
	public double getCounterpoisePosHeightFt() { return counterpoisePosHeightFt; }
	public void setCounterpoisePosHeightFt(double ft) { counterpoisePosHeightFt = ft; }
	public double getCounterpoisePosRadiusFt() { return counterpoisePosRadiusFt; }
	public void setCounterpoisePosRadiusFt(double ft) { counterpoisePosRadiusFt = ft; }
	public double getGroundElevFt() { return groundElevFt; }
	public void setGroundElevFt(double ft) { groundElevFt = ft; }
	public double getPosNorthFt() { return posNorthFt; }
	public void setPosNorthFt(double ft) { posNorthFt = ft; }
	public double getPosEastFt() { return posEastFt; }
	public void setPosEastFt(double ft) { posEastFt = ft; }
	public double getMagneticVariationDegrees() { return magneticVariationDegrees; }
	public void setMagneticVariationDegrees(double deg) { magneticVariationDegrees = deg; }

	//An airport data sheet describes ILS facilities only.
	@Override
	public boolean applySELVINIADataSheetToFacilityInfo(JCCBIDataSheet ds) {
		return false;
	}

	/** The VOR model file holds no channel: the top of the VOR band. */
	@Override
	public double getCurrentFrequencyMhz() {
		return VOR_BAND_MAX_FREQUENCY_MHZ;
	}
}
