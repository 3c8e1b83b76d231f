/*
 * Wraps a native engine so a caller can start a run, poll its progress and then post-process the
 * output. post parses the raw file's header and point lines, computes each point's angle from the
 * facility origin, takes one value column per trace, optionally removes the angle-driven deviation
 * and smooths each series, then writes a fixed-width table. Every failure in post returns code 4.
 */
package selvinia;

import Base.NAVAIDUtil;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.util.ArrayList;
import java.util.Locale;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;

/**
 * The ILS calculation engine (native, through JNA) and its post processing: the engine reads
 * path+prefix+".dat" and writes path+prefix+".raw" (per flight point: i x y z domain t, then per trace
 * ddm cdi flag csb_dB sbo_dB); ILSPost turns that into path+prefix+".PTS", one column per trace.
 */
public class ILSJNAEntryPoints {

	/**
	 * JNA binds each method to the native function of the same name; the progress calls write into
	 * the first element of the array passed in.
	 */
	public static interface ILSCalc_DLL extends Library {
		int ILSCalc_Start(String prefix, String path, String workDir, byte flags);
		int ILSCalc_Start_New(String prefix, String path, String workDir, byte flags);
		int ILSCalc_GetProgress(int[] percent);
		int ILSCalc_GetProgress_New(int[] percent);
	}

	public static interface ILSCalc_64_DLL extends ILSCalc_DLL {
		/**
		 * The library loads when INSTANCE is first initialized; a failure there arrives as an
		 * Error, which is why the start wrappers catch Error as well as Exception and return -1.
		 */
		ILSCalc_64_DLL INSTANCE = (ILSCalc_64_DLL) Native.loadLibrary("./ILSCalc_64", ILSCalc_64_DLL.class);
	}

	// first-order low pass of the "Low Pass" switch filter
	protected static final double LOW_PASS_TIME_CONSTANT_SEC = 1.0;

	// 0 = started; else the engine could not read its input (1 no file, 2 bad input, 5 busy) or could not be loaded (-1)
	public static int ILSCalc_Start(String prefix, String path, String workDir, byte flags) {
		try {
			return ILSCalc_64_DLL.INSTANCE.ILSCalc_Start(prefix, path, workDir, flags);
		} catch (Error | Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public static int ILSCalc_Start_New(String prefix, String path, String workDir, byte flags) {
		try {
			return ILSCalc_64_DLL.INSTANCE.ILSCalc_Start_New(prefix, path, workDir, flags);
		} catch (Error | Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	// percent[0] gets 0..100; returns 3 on an error in the engine
	public static int ILSCalc_GetProgress(int[] percent) {
		return ILSCalc_64_DLL.INSTANCE.ILSCalc_GetProgress(percent);
	}

	public static int ILSCalc_GetProgress_New(int[] percent) {
		return ILSCalc_64_DLL.INSTANCE.ILSCalc_GetProgress_New(percent);
	}

	// 0 = written; 4 = the engine's output does not fit the model (flight path, traces)
	public static int ILSPost(String scratchDir, NPPM nppm, String prefix, String path) {
		return post(nppm, prefix, path);
	}

	public static int ILSPost_New(String scratchDir, NPPM nppm, String prefix, String path) {
		return post(nppm, prefix, path);
	}

	protected static int post(NPPM nppm, String prefix, String path) {
		// A null read result returns 4 before any parsing.
		String raw = NAVAIDUtil.readASCIITextFile(path + prefix + ".raw");
		if (raw == null)
			return 4;
		try {
			NPPMLocalizerOrGlidelsope model = (NPPMLocalizerOrGlidelsope)nppm;
			ArrayList<PreTrace> traces = nppm.getTraces();
			String[] lines = raw.split("\\r?\\n");
			String domain = "feet";
			int numPts = 0, numTraces = 0, index = 0;
			// Header lines are key value pairs read up to the first line starting with data;
			// unknown keys are skipped, and without a data line the index runs past the array and
			// the catch returns 4.
			while (!lines[index].startsWith("data")) {
				String[] kv = lines[index].trim().split("\\s+");
				if (kv[0].equals("domain"))
					domain = kv[1];
				else if (kv[0].equals("points"))
					numPts = Integer.parseInt(kv[1]);
				else if (kv[0].equals("traces"))
					numTraces = Integer.parseInt(kv[1]);
				index++;
			}
			index++;
			// The trace count must equal the model's and the file must hold at least numPts point
			// lines.
			if (numTraces != traces.size() || lines.length < index + numPts)
				return 4;

			// Instance code 1 takes the glideslope path, with elevation angles; any other code is
			// treated as a localizer.
			boolean isGS = model.toStringILSPostInstanceCode().equals("1");
			String[] facility = model.getILSPostFacilityData().trim().split("\\s+");
			// Facility fields 1 and 2 are subtracted from each point's x and y, so angles are
			// measured from that origin.
			double originX = NAVAIDUtil.toDouble(facility[1]);
			double offset = NAVAIDUtil.toDouble(facility[2]);
			boolean differential = model.getDifferentialCorrection() == 1;
			double bias = model.getAlignmentBias();

			double[] x = new double[numPts];
			double[] time = new double[numPts];
			double[] angle = new double[numPts];
			double[][] y = new double[numTraces][numPts];
			for (int p = 0; p < numPts; p++) {
				String[] t = lines[index + p].trim().split("\\s+");
				double px = Double.parseDouble(t[1]) - originX, py = Double.parseDouble(t[2]) - offset, pz = Double.parseDouble(t[3]);
				x[p] = Double.parseDouble(t[4]);
				time[p] = Double.parseDouble(t[5]);
				// For px 1000, py 0 and pz 50 the glideslope angle is atan2(50, 1000), about 2.86
				// degrees.
				angle[p] = Math.toDegrees(isGS ? Math.atan2(pz, Math.hypot(px, py)) : Math.atan2(py, px));
				for (int i = 0; i < numTraces; i++) {
					int code = ((PreTraceLocalizerOrGlideslope)traces.get(i)).getOutputParamCode();
					// Each trace owns five columns after the six point columns; max(code, 1) maps
					// codes 0 and 1 to the same column, so trace i = 1 with code 0 reads t[12].
					y[i][p] = Double.parseDouble(t[6 + 5 * i + Math.max(code, 1)]);
				}
			}

			String s = " Data File: " + path + prefix + ".dat   Output File: " + prefix + ".PTS\n";
			s += " Flight Points: " + numPts + "   Traces: " + numTraces + "\n";
			s += " ILSPost " + (isGS ? "Glideslope" : "Localizer") + "   Facility: " + model.getILSPostFacilityData() + "\n";
			s += " Tr  Crs Wid  Mod Bal  SBO Phs  Clr/Crs  Cpt Ang\n";
			String labels = String.format(Locale.ROOT, "%14s", "X");
			String units = String.format(Locale.ROOT, "%14s", "(" + domain + ")");
			String separator = String.format(Locale.ROOT, "%14s", "----------");
			for (int i = 0; i < numTraces; i++) {
				PreTraceLocalizerOrGlideslope tr = (PreTraceLocalizerOrGlideslope)traces.get(i);
				String arrays = tr.toStringILSPostArraySelect();
				// Array select 1 prints only the clearance line, 0 only the course line, and any
				// other value both.
				if (!arrays.equals("1"))
					s += String.format(Locale.ROOT, " %2d  CDI CRS: %8.3f %8.3f %8.3f\n", i + 1, tr.getCrsCourseWidth(), tr.getCrsModBalance(), tr.getCrsSBOPhase());
				if (!arrays.equals("0"))
					s += String.format(Locale.ROOT, " %2d  CDI CLR: %8.3f %8.3f %8.3f %8.3f %8.3f\n", i + 1, tr.getClrCourseWidth(), tr.getClrModBalance(),
							tr.getClrSBOPhase(), tr.getCrsClrSeperation(), tr.getClrCapAngleDeg());
				labels += String.format(Locale.ROOT, "  %14s", tr.getTraceName().replaceAll("[()]", ""));
				// Output parameter string 3 labels the column dB; every other value labels it uA.
				units += String.format(Locale.ROOT, "  %14s", tr.toStringILSPostOutputParam().equals("3") ? "(dB)" : "(uA)");
				separator += "  --------------";

				boolean isCDI = tr.getOutputParamCode() <= 1;
				if (isCDI && differential && !tr.toStringILSPostDifferentialCorrection().equals("0")) {
					// remove the deviation the aircraft's own angle from the alignment gives (CDI > 0 where 150 Hz leads: below the path, positive azimuth)
					double perDeg = (isGS ? -75.0 : 150.0) / (tr.getCrsCourseWidth() / 2.0);
					for (int p = 0; p < numPts; p++)
						y[i][p] -= (angle[p] - bias) * perDeg;
				}
				if (tr.toStringILSPostSwitchFilter().equals("1")) {
					// Filtering is in place, so each point blends from the already filtered
					// previous one: dt 1 s, previous 10 and raw 20 give 10 + 0.5 * 10 = 15; dt 0
					// keeps the previous value, and the first point is untouched.
					for (int p = 1; p < numPts; p++) {
						double dt = Math.abs(time[p] - time[p - 1]);
						y[i][p] = y[i][p - 1] + dt / (LOW_PASS_TIME_CONSTANT_SEC + dt) * (y[i][p] - y[i][p - 1]);
					}
				}
			}
			s += "\n" + labels + "\n" + units + "\n" + separator + "\n";
			StringBuilder data = new StringBuilder(s);
			// angles in ascending order, as SimulationResults' width, symmetry and angle analysis scans them
			boolean reverse = !domain.equals("feet") && numPts > 1 && x[0] > x[numPts - 1];
			for (int k = 0; k < numPts; k++) {
				int p = reverse ? numPts - 1 - k : k;
				data.append(String.format(Locale.ROOT, domain.equals("feet") ? "%14.2f" : "%14.4f", x[p]));
				for (int i = 0; i < numTraces; i++)
					data.append(String.format(Locale.ROOT, "  %14.4f", y[i][p]));
				data.append("\n");
			}
			// Code 0 is returned only when the file write reports success.
			return NAVAIDUtil.writeASCIITextFile(path + prefix + ".PTS", data.toString()) ? 0 : 4;
		} catch (Exception e) {
			e.printStackTrace();
			return 4;
		}
	}
}
