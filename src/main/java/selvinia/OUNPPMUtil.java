package selvinia;

import GUI.FileFilterBase;

import Units.AftrUnits;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.GUI.FileFilterCAS;
import selvinia.GUI.FileFilterDAT;
import selvinia.GUI.FileFilterDME;
import selvinia.GUI.FileFilterDMEFLT;
import selvinia.GUI.FileFilterFLT;
import selvinia.GUI.FileFilterGDU;
import selvinia.GUI.FileFilterGEL;
import selvinia.GUI.FileFilterGPH;
import selvinia.GUI.FileFilterITL;
import selvinia.GUI.FileFilterLDU;
import selvinia.GUI.FileFilterLEL;
import selvinia.GUI.FileFilterPSC;
import selvinia.GUI.FileFilterPTS;
import selvinia.GUI.FileFilterWRS;

/**
 * Helpers for locale-tolerant parsing, unit conversion and file filter lookup.
 */
public class OUNPPMUtil {


	/**
	 * Parses a string value (accepting ',' as decimal separator) into a Double object
	 */
	public static Double parseDouble(String s) {
		// Every comma is replaced, so "1,5" gives 1.5, but "1,000.5" becomes "1.000.5" and throws
		// NumberFormatException. A null s throws NullPointerException.
		return Double.parseDouble(s.replace(',','.'));
	}


	/**
	 * Convert any supported value to any other supported value
	 */
	public static Double convert(double val, String srcUnit, String dstUnit, int forceDecimalPlaces) {
		Double ret = null;

		// want to ensure that either LengthUnit or CourseWidth unit doesn't confuse the normal 'convert'
		if (AftrUnits.isLengthUnit(srcUnit) && AftrUnits.isLengthUnit(dstUnit)) {
			// The value passed is a frequency in Hz (MHz times 1e6), e.g. 110.3 MHz gives 1.103e8.
			// It is NaN when no view exists.
			double wavelength = inferFrequency();
			ret = AftrUnits.convertLengthValue(val, srcUnit, dstUnit, wavelength);
		} else if (AftrUnits.isCourseWidthUnit(srcUnit) && AftrUnits.isCourseWidthUnit(dstUnit)) {
			// need a proper conversion
			if (SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() instanceof FILocalizerOrGlideslope) {
				FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope) SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo();
				ret = AftrUnits.convertCourseWidthValue(val, srcUnit, dstUnit, fi.getCourseWidth());
			} else { // it is DDM or something ...
				ret = AftrUnits.convertCourseWidthValue(val, srcUnit, dstUnit, null);
			}
		} else {
			ret = AftrUnits.convert(val, srcUnit, dstUnit, forceDecimalPlaces);
		}

		return ret;
	}


	protected static double inferFrequency() { // TODO: Find consistent place to cache the current frequency/wavelength
		if (SELVINIAApp.getSELVINIAView() == null) {
			return Double.NaN;
		} else {
			// Requires navModel and its facility info to be set whenever the view exists.
			return SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo().getCurrentFrequencyMhz() * 1e6;
		}
	}


	/**
	 * Returns a filter for the corresponding filename extension
	 * @param fileNameWithExtension filename.extension; will be matched to corresponding FileFilterXXX
	 */
	public static FileFilterBase getFilterFromFilenameExtension(String fileNameWithExtension) {
		try {
			// Splits on literal dots and takes the last piece, so "run.a.PTS" gives "pts". A name
			// with no dot is used whole as the extension. "." splits to an empty array and returns
			// null.
			String[] parts = fileNameWithExtension.split("\\.");
			if (parts.length <= 0) return null;
			String ext = parts[parts.length-1].toLowerCase();
			return getFilterFromExtension(ext);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}


	/**
	 * Returns a filter for the corresponding filename extension
	 * @param extensionLowerCase The extension of the file (lower case), e.g., "wrs"
	 */
	public static FileFilterBase getFilterFromExtension(String extensionLowerCase) {
		// Keys are lowercase only. Callers passing "PTS" directly get null.
		switch (extensionLowerCase) {
		case "cas":
			return new FileFilterCAS();
		case "dat":
			return new FileFilterDAT();
		case "dme":
			return new FileFilterDME();
		case "dmeflt":
			return new FileFilterDMEFLT();
		case "flt":
			return new FileFilterFLT();
		case "gdu":
			return new FileFilterGDU();
		case "gel":
			return new FileFilterGEL();
		case "gph":
			return new FileFilterGPH();
		case "itl":
			return new FileFilterITL();
		case "ldu":
			return new FileFilterLDU();
		case "lel":
			return new FileFilterLEL();
		case "psc":
			return new FileFilterPSC();
		case "pts":
			return new FileFilterPTS();
		case "wrs":
			return new FileFilterWRS();
		}
		return null;
	}

}
