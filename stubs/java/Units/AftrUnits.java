package Units;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the maker's shared library (Units.AftrUnits), written from the
 * project's callers: unit aliases, default units and unit conversions.
 * Lengths convert through metres; "w" (wavelength) needs the frequency in Hz.
 */
public class AftrUnits {

	public static final String[] FEET_ALIASES = {"ft", "feet", "foot", "f"};
	public static final String[] METERS_ALIASES = {"m", "meter", "meters", "metre", "metres"};
	public static final String[] NAUTICAL_MILES_ALIASES = {"nmi", "nm", "nautical mile", "nautical miles"};
	public static final String[] WAVELENGTH_ALIASES = {"w", "wl", "wavelength", "wavelengths", "lambda"};
	public static final String[] KILOMETERS_ALIASES = {"km", "kilometer", "kilometers", "kilometre", "kilometres"};
	public static final String[] DEGREE_ALIASES = {"deg", "degs", "degree", "degrees", "d"};
	public static final String[] RADIAN_ALIASES = {"rad", "rads", "radian", "radians"};
	public static final String[] MICROAMP_ALIASES = {"ua", "u", "uamp", "uamps", "microamp", "microamps"};
	public static final String[] DECIBEL_ALIASES = {"db", "decibel", "decibels"};
	public static final String[] NORMALIZED_ALIASES = {"norm", "normalized", "relative"};
	public static final String[] KNOTS_ALIASES = {"knots", "knot", "kts", "kt", "kn"};
	public static final String[] FEET_PER_SECOND_ALIASES = {"ft/s", "fps", "ft/sec", "feet/s"};
	public static final String[] METERS_PER_SECOND_ALIASES = {"m/s", "mps", "m/sec"};
	public static final String[] KILOMETERS_PER_HOUR_ALIASES = {"km/h", "kph", "kmh", "km/hr"};
	public static final String[] MEGAHERTZ_ALIASES = {"mhz", "megahertz"};

	public static final double SPEED_OF_LIGHT_MPS = 299792458.0;

	private static final String[][] ALIASES = {FEET_ALIASES, METERS_ALIASES, NAUTICAL_MILES_ALIASES, WAVELENGTH_ALIASES,
		KILOMETERS_ALIASES, DEGREE_ALIASES, RADIAN_ALIASES, MICROAMP_ALIASES, DECIBEL_ALIASES, NORMALIZED_ALIASES,
		KNOTS_ALIASES, FEET_PER_SECOND_ALIASES, METERS_PER_SECOND_ALIASES, KILOMETERS_PER_HOUR_ALIASES, MEGAHERTZ_ALIASES};
	private static final String[] CANONICAL = {"ft", "m", "nmi", "w", "km", "deg", "rad", "uA", "dB", "norm",
		"knots", "ft/s", "m/s", "km/h", "MHz"};
	private static final String[] DIMENSION = {"length", "length", "length", "length", "length", "angle", "angle",
		"current", "signal", "signal", "velocity", "velocity", "velocity", "velocity", "frequency"};
	/** Size of each canonical unit in the SI unit of its dimension (0 for units that need extra data). */
	private static final double[] TO_SI = {0.3048, 1.0, 1852.0, 0.0, 1000.0, Math.PI / 180.0, 1.0, 1.0, 0.0, 0.0,
		1852.0 / 3600.0, 0.3048, 1.0, 1000.0 / 3600.0, 1.0e6};

	private static int indexOf(String unit) {
		if (unit == null)
			return -1;
		String s = unit.trim().toLowerCase();
		for (int i = 0; i < ALIASES.length; i++)
			for (String a : ALIASES[i])
				if (a.equals(s))
					return i;
		return -1;
	}

	/** The canonical name of a unit ("ft", "m", "nmi", "w", "deg", "rad", "uA", "dB", "norm", "knots" ...); an unknown unit comes back trimmed. */
	public static String resolveAllAliases(String unit) {
		int i = indexOf(unit);
		if (i < 0)
			return unit == null ? "" : unit.trim();
		return CANONICAL[i];
	}

	/** The canonical length unit, or null if the unit is not a length. */
	public static String resolveLengthAliases(String unit) {
		return isLengthUnit(unit) ? resolveAllAliases(unit) : null;
	}

	public static ArrayList<String> getAllLengthAliases() {
		ArrayList<String> a = new ArrayList<String>();
		for (int i = 0; i < ALIASES.length; i++)
			if (DIMENSION[i].equals("length"))
				a.addAll(Arrays.asList(ALIASES[i]));
		return a;
	}

	/** "length", "angle", "current", "signal", "velocity", "frequency", or null for an unknown unit. */
	public static String getDimension(String unit) {
		int i = indexOf(unit);
		return i < 0 ? null : DIMENSION[i];
	}

	public static boolean isLengthUnit(String unit) {
		return "length".equals(getDimension(unit));
	}

	public static boolean isCourseWidthUnit(String unit) {
		String u = resolveAllAliases(unit);
		return u.equals("deg") || u.equals("uA");
	}

	public static String getDefaultLengthUnit() { return "ft"; }
	public static String getDefaultAngleUnit() { return "deg"; }
	public static String getDefaultRotationUnit() { return "deg"; }
	public static String getDefaultAmpUnit() { return "uA"; }
	public static String getDefaultDecibelUnit() { return "dB"; }
	public static String getDefaultFrequencyUnit() { return "MHz"; }
	public static String getDefaultSignalStrengthUnit() { return "dB"; }
	public static int getDefaultNumDecimalPlaces() { return 4; }

	/**
	 * Converts between any two units of the same dimension (wavelengths need
	 * convertLengthValue with a frequency). An empty unit means "no unit" and the
	 * value is returned as it is; null when the units cannot be converted.
	 */
	public static Double convert(double val, String srcUnit, String dstUnit) {
		String src = resolveAllAliases(srcUnit), dst = resolveAllAliases(dstUnit);
		if (src.equals(dst) || src.isEmpty() || dst.isEmpty())
			return val;
		int a = indexOf(src), b = indexOf(dst);
		if (a < 0 || b < 0 || !DIMENSION[a].equals(DIMENSION[b]))
			return null;
		if (DIMENSION[a].equals("signal"))
			return convertSignalStrengthValue(val, src, dst);
		if (TO_SI[a] == 0.0 || TO_SI[b] == 0.0)
			return null;
		return val * TO_SI[a] / TO_SI[b];
	}

	/** As convert(double, String, String), rounded to the given number of decimal places (none if negative). */
	public static Double convert(double val, String srcUnit, String dstUnit, int forceDecimalPlaces) {
		Double d = convert(val, srcUnit, dstUnit);
		if (d == null || forceDecimalPlaces < 0)
			return d;
		return new java.math.BigDecimal(d).setScale(forceDecimalPlaces, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	private static double orSame(Double d, double val, String srcUnit, String dstUnit) {
		if (d == null) {
			System.out.println("AftrUnits: cannot convert from '" + srcUnit + "' to '" + dstUnit + "'; value left as it is");
			return val;
		}
		return d;
	}

	public static double convertLengthValue(double val, String srcUnit, String dstUnit) {
		return orSame(convert(val, srcUnit, dstUnit), val, srcUnit, dstUnit);
	}

	/** Length conversion that also handles wavelengths ("w") at the given frequency in Hz. */
	public static double convertLengthValue(double val, String srcUnit, String dstUnit, double freqHz) {
		String src = resolveAllAliases(srcUnit), dst = resolveAllAliases(dstUnit);
		if (src.equals(dst) || src.isEmpty() || dst.isEmpty())
			return val;
		if (!src.equals("w") && !dst.equals("w"))
			return convertLengthValue(val, src, dst);
		double wavelengthM = SPEED_OF_LIGHT_MPS / freqHz;
		double meters = src.equals("w") ? val * wavelengthM : convertLengthValue(val, src, "m");
		return dst.equals("w") ? meters / wavelengthM : convertLengthValue(meters, "m", dst);
	}

	public static double convertAngleValue(double val, String srcUnit, String dstUnit) {
		return orSame(convert(val, srcUnit, dstUnit), val, srcUnit, dstUnit);
	}

	public static double convertVelocityValue(double val, String srcUnit, String dstUnit) {
		return orSame(convert(val, srcUnit, dstUnit), val, srcUnit, dstUnit);
	}

	/**
	 * Degrees <-> microamps of deflection: full scale (150 uA) at half the course
	 * width (degrees, a Number). Without a course width only like units convert.
	 */
	public static double convertCourseWidthValue(double val, String srcUnit, String dstUnit, Object courseWidthDeg) {
		String src = resolveAllAliases(srcUnit), dst = resolveAllAliases(dstUnit);
		if (src.equals(dst) || src.isEmpty() || dst.isEmpty())
			return val;
		if (!(courseWidthDeg instanceof Number) || ((Number) courseWidthDeg).doubleValue() == 0.0)
			return orSame(convert(val, src, dst), val, src, dst);
		double uAPerDeg = 150.0 / (((Number) courseWidthDeg).doubleValue() / 2.0);
		if (src.equals("uA"))
			return convertAngleValue(val / uAPerDeg, "deg", dst);
		if (dst.equals("uA"))
			return convertAngleValue(val, src, "deg") * uAPerDeg;
		return convertAngleValue(val, src, dst);
	}

	/** dB <-> normalized (relative) amplitude. */
	public static double convertSignalStrengthValue(double val, String srcUnit, String dstUnit) {
		String src = resolveAllAliases(srcUnit), dst = resolveAllAliases(dstUnit);
		if (src.equals(dst) || src.isEmpty() || dst.isEmpty())
			return val;
		if (src.equals("norm") && dst.equals("dB"))
			return convertAmplitudeToDecibels(val);
		if (src.equals("dB") && dst.equals("norm"))
			return Math.pow(10.0, val / 20.0);
		return val;
	}

	public static Double convertAmplitudeToDecibels(double amplitude) {
		return 20.0 * Math.log10(amplitude);
	}

	public static double addDecibelsToAmplitudeReturningAmplitude(double amplitude, double decibels) {
		return amplitude * Math.pow(10.0, decibels / 20.0);
	}

	public static double convertKNOTStoFeetPerSecond(double knots) {
		return knots * 1852.0 / 3600.0 / 0.3048;
	}

	public static double convertFeetPerSecondToKNOTS(double ftPerSec) {
		return ftPerSec * 0.3048 * 3600.0 / 1852.0;
	}

	public static double convertWavelengthMhzToMeters(double freqMhz) {
		return SPEED_OF_LIGHT_MPS / (freqMhz * 1.0e6);
	}
}
