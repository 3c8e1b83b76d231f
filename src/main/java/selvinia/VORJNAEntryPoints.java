/*
 * Exposes the start, stop and progress calls of a native VOR calculation library through JNA. It
 * chooses between an old and a new model and between 64-bit and 32-bit builds. Each interface
 * loads its native file from the working directory the first time its INSTANCE field is touched.
 * Each static wrapper tries the 64-bit INSTANCE and, on any Error or Exception, calls the 32-bit
 * one of the same model; a failure there reaches the caller.
 */
package selvinia;

import com.sun.jna.Library;
import com.sun.jna.Native;

public class VORJNAEntryPoints {



	/**
	 * These are the shared signatures. JNA maps String to a C string and int[] to an int pointer
	 * that the library can write into.
	 */
	public static interface VOR_Mod3_DLL extends Library {
		int VORCalc_Start(String VOR_Run_Parameters, String VOR_Work_Directory);
		void VORCalc_Stop();
		int VORCalc_GetProgress(int[] PrintOutString);
	}

	public static interface VOR_Mod3_OLD_32_DLL extends VOR_Mod3_DLL {
		/**
		 * Interface fields are static, so loadLibrary runs once, when the interface is
		 * initialized. A failure surfaces as ExceptionInInitializerError, and later uses see
		 * NoClassDefFoundError.
		 */
		VOR_Mod3_OLD_32_DLL INSTANCE = (VOR_Mod3_OLD_32_DLL) Native.loadLibrary("./VOR_Mod3_old_32", VOR_Mod3_OLD_32_DLL.class);
	}

	public static interface VOR_Mod3_NEW_32_DLL extends VOR_Mod3_DLL {
		VOR_Mod3_NEW_32_DLL INSTANCE = (VOR_Mod3_NEW_32_DLL) Native.loadLibrary("./VOR_Mod3_new_32", VOR_Mod3_NEW_32_DLL.class);
	}

	public static interface VOR_Mod3_OLD_64_DLL extends VOR_Mod3_DLL {
		VOR_Mod3_OLD_64_DLL INSTANCE = (VOR_Mod3_OLD_64_DLL) Native.loadLibrary("./VOR_Mod3_old_64", VOR_Mod3_OLD_64_DLL.class);
	}

	public static interface VOR_Mod3_NEW_64_DLL extends VOR_Mod3_DLL {
		VOR_Mod3_NEW_64_DLL INSTANCE = (VOR_Mod3_NEW_64_DLL) Native.loadLibrary("./VOR_Mod3_new_64", VOR_Mod3_NEW_64_DLL.class);
	}



	// Each entry point tries the 64-bit library first and falls back to the 32-bit one.
	public static int VORCalc_Start(String VOR_Run_Parameters, String VOR_Work_Directory, boolean isNewModel) {
		if (isNewModel) {
			try {
				System.out.println("Starting VOR Calc");
				// Catching Error as well as Exception is what lets the fallback reach load
				// failures, which are Errors. After a failed 64-bit load, every later call falls
				// through to 32-bit.
				return VOR_Mod3_NEW_64_DLL.INSTANCE.VORCalc_Start(VOR_Run_Parameters, VOR_Work_Directory);
			} catch (Error | Exception e) {
				System.out.println("32-bit");
				return VOR_Mod3_NEW_32_DLL.INSTANCE.VORCalc_Start(VOR_Run_Parameters, VOR_Work_Directory);
			}
		} else {
			try {
				return VOR_Mod3_OLD_64_DLL.INSTANCE.VORCalc_Start(VOR_Run_Parameters, VOR_Work_Directory);
			} catch (Error | Exception e) {
				System.out.println("32-bit");
				return VOR_Mod3_OLD_32_DLL.INSTANCE.VORCalc_Start(VOR_Run_Parameters, VOR_Work_Directory);
			}
		}
	}

	public static void VORCalc_Stop(boolean isNewModel) {
		if (isNewModel) {
			try {
				VOR_Mod3_NEW_64_DLL.INSTANCE.VORCalc_Stop();
			} catch (Error | Exception e) {
				System.out.println("32-bit");
				VOR_Mod3_NEW_32_DLL.INSTANCE.VORCalc_Stop();
			}
		} else {
			try {
				VOR_Mod3_OLD_64_DLL.INSTANCE.VORCalc_Stop();
			} catch (Error | Exception e) {
				System.out.println("32-bit");
				VOR_Mod3_OLD_32_DLL.INSTANCE.VORCalc_Stop();
			}
		}
	}

	/**
	 * PrintOutString goes to the native side as a writable int buffer. The native return value is
	 * handed back unchanged.
	 */
	public static int VORCalc_GetProgress(int[] PrintOutString, boolean isNewModel) {
		if (isNewModel) {
			try {
				return VOR_Mod3_NEW_64_DLL.INSTANCE.VORCalc_GetProgress(PrintOutString);
			} catch (Error | Exception e) {
				return VOR_Mod3_NEW_32_DLL.INSTANCE.VORCalc_GetProgress(PrintOutString);
			}
		} else {
			try {
				return VOR_Mod3_OLD_64_DLL.INSTANCE.VORCalc_GetProgress(PrintOutString);
			} catch (Error | Exception e) {
				return VOR_Mod3_OLD_32_DLL.INSTANCE.VORCalc_GetProgress(PrintOutString);
			}
		}
	}

	public static void main(String[] args) {
	}


}
