package Base;

import java.awt.Color;
import java.awt.Paint;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's shared library (Base.NAVAIDUtil), written from the
 * project's callers: lenient number parsing, rounding, text files, paths, colours.
 */
public class NAVAIDUtil {

	/** The kind of analysis a flight profile calls for. */
	public enum FlightParamAnalysisType {
		ILS1, ILS2, ILS3, GENERIC
	}

	public static final double EPSILON = 1.0e-9;

	private static final Pattern LEADING_NUMBER = Pattern.compile("^\\s*[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?");

	public static boolean isZero(double val) {
		return Math.abs(val) < EPSILON;
	}

	public static boolean isZeroDiff(double a, double b) {
		return isZero(a - b);
	}

	/** Like VB's Val: the leading number of the text (',' taken as '.'), else 0. */
	public static double toDouble(String s) {
		if (s == null)
			return 0.0;
		Matcher m = LEADING_NUMBER.matcher(s.replace(',', '.'));
		if (!m.find())
			return 0.0;
		return Double.parseDouble(m.group().trim());
	}

	public static float toFloat(String s) {
		return (float) toDouble(s);
	}

	/** Like VB's Val, truncated to an integer. */
	public static int toInt(String s) {
		return (int) toDouble(s);
	}

	public static double roundToXDecimalPoints(double val, int numDecimalPlaces) {
		if (Double.isNaN(val) || Double.isInfinite(val))
			return val;
		return new BigDecimal(val).setScale(numDecimalPlaces, RoundingMode.HALF_UP).doubleValue();
	}

	/** Rounded to the default number of decimal places. */
	public static double roundToXDecimalPoints(double val) {
		return roundToXDecimalPoints(val, Units.AftrUnits.getDefaultNumDecimalPlaces());
	}

	public static double truncateToXDecimalPoints(double val, int numDecimalPlaces) {
		if (Double.isNaN(val) || Double.isInfinite(val))
			return val;
		return new BigDecimal(val).setScale(numDecimalPlaces, RoundingMode.DOWN).doubleValue();
	}

	/** VB6's Atn(y / x), the arc tangent of y over x (x = 0 gives +-pi/2). */
	public static double vb6ATANx(double x, double y) {
		if (x == 0.0)
			return y == 0.0 ? 0.0 : Math.signum(y) * Math.PI / 2.0;
		return Math.atan(y / x);
	}

	/** The whole text file, or null if it cannot be read. */
	public static String readASCIITextFile(String path) {
		try {
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.ISO_8859_1);
		} catch (Exception e) {
			System.out.println("NAVAIDUtil: could not read text file '" + path + "'");
			return null;
		}
	}

	/** Writes (replacing) the text file; false on failure. */
	public static boolean writeASCIITextFile(String path, String contents) {
		try {
			Path p = Paths.get(path);
			if (p.getParent() != null)
				Files.createDirectories(p.getParent());
			Files.write(p, contents.getBytes(StandardCharsets.ISO_8859_1));
			return true;
		} catch (Exception e) {
			System.out.println("NAVAIDUtil: could not write text file '" + path + "': " + e);
			return false;
		}
	}

	/** The whole file, or null if it cannot be read. */
	public static byte[] readBinaryFile(String path) {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			return null;
		}
	}

	/** The files in the folder whose names end with the extension (case ignored), sorted by name. */
	public static File[] getFiles(String folder, String extension) {
		final String ext = extension.toLowerCase();
		File[] f = new File(folder).listFiles((dir, name) -> name.toLowerCase().endsWith(ext));
		if (f == null)
			return new File[0];
		Arrays.sort(f);
		return f;
	}

	/** The path relative to the base folder, as "./sub/file", or the path itself if it lies outside. */
	public static String convertToRelativePath(String path, String basePath) {
		Path p = Paths.get(path).toAbsolutePath().normalize();
		Path base = Paths.get(basePath).toAbsolutePath().normalize();
		if (!p.startsWith(base))
			return path;
		return "./" + base.relativize(p).toString().replace('\\', '/');
	}

	public static String convertToRelativePathUsingCurrentWorkingDir(String path) {
		return convertToRelativePath(path, System.getProperty("user.dir"));
	}

	public static String trimFilePathToOnlyFileNameWithFileExtension(String path) {
		if (path == null)
			return "";
		String s = path.replace('\\', '/');
		return s.substring(s.lastIndexOf('/') + 1);
	}

	public static String convertStringToHex(String s) {
		StringBuilder sb = new StringBuilder();
		for (byte b : s.getBytes(StandardCharsets.UTF_8))
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	public static String convertHexToString(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return new String(b, StandardCharsets.UTF_8);
	}

	/** HSV, each in [0,1] (hue 0 red, 1/3 green, 2/3 blue), to RGB in [0,1]. */
	public static ArrayList<Double> convertHSVtoRGB(ArrayList<Double> hsv) {
		double h = hsv.get(0), s = hsv.get(1), v = hsv.get(2);
		int rgb = Color.HSBtoRGB((float) h, (float) s, (float) v);
		ArrayList<Double> out = new ArrayList<Double>();
		out.add(((rgb >> 16) & 0xff) / 255.0);
		out.add(((rgb >> 8) & 0xff) / 255.0);
		out.add((rgb & 0xff) / 255.0);
		return out;
	}

	/** n colours with hues evenly spaced between the two hues (in [0,1]). */
	public static Paint[] getEvenlySpacedHues(int n, double hueStart, double hueEnd) {
		Paint[] p = new Paint[Math.max(n, 0)];
		for (int i = 0; i < p.length; i++)
			p[i] = Color.getHSBColor((float) (hueStart + (hueEnd - hueStart) * i / p.length), 1.0f, 0.85f);
		return p;
	}

	/** The units a plot axis of this kind may be shown in (first the default). */
	public static String[] getAllUnitsForThisDescriptor(String descriptor) {
		switch (descriptor == null ? "" : descriptor) {
		case "Brg Error":
		case "Azimuth Angle":
		case "Angle":
		case "Elevation Angle":
			return new String[] {"deg", "rad"};
		case "Distance":
		case "Distance from Threshold":
		case "Offset":
		case "Elevation":
		case "Range":
		case "Altitude":
			return new String[] {"ft", "m", "nmi"};
		case "CDI":
		case "Flag Current":
			return new String[] {"uA", "deg"};
		case "Normalized Signal Strength":
		case "Signal Strength":
			return new String[] {"dB", "norm"};
		}
		return new String[0];
	}
}
