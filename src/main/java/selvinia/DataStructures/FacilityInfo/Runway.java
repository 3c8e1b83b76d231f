package selvinia.DataStructures.FacilityInfo;

import selvinia.JCCBI.AirportSelviniaDataSheet;

/**
 * The runway a facility serves: length, width and heading.
 */
public class Runway {
	protected double rwyLenFt = 10000;
	protected double rwyWidthFt = 150;
	protected double rwyHeadingDeg = 0;

	public Runway() {
	}

	public double getRwyLenFt() {
		return rwyLenFt;
	}

	public void setRwyLenFt(double ft) {
		rwyLenFt = ft;
	}

	public double getRwyWidthFt() {
		return rwyWidthFt;
	}

	public void setRwyWidthFt(double ft) {
		rwyWidthFt = ft;
	}

	public double getRwyHeadingDeg() {
		return rwyHeadingDeg;
	}

	public void setRwyHeadingDeg(double deg) {
		rwyHeadingDeg = deg;
	}

	//The airport data sheet carries no runway length, width or heading: nothing of it applies to the runway, which is no failure.
	public boolean applySELVINIADataSheetToRunway(AirportSelviniaDataSheet ds) {
		return true;
	}
}
