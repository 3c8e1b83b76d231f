package selvinia.SELVINIAConst;

/**
 * Program-wide constants and the licence dongle.
 */
public class SELVINIAConst {

	/** The answer of getSerialNumber() when no dongle is present. */
	public static final int NO_DONGLE = -2;

	/**
	 * The serial number of the licence dongle. The dongle is a USB device with a
	 * driver of its own; none is read here, so the answer is always -2 (no dongle).
	 */
	public static int getSerialNumber() {
		return NO_DONGLE;
	}
}
