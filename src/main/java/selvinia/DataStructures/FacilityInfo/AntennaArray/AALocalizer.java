package selvinia.DataStructures.FacilityInfo.AntennaArray;

import Base.NAVAIDUtil;

import java.io.File;
import java.io.FileOutputStream;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupAmplitude;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupAmplitudeProxy;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPhase;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPhaseProxy;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPosition;
import selvinia.Iterators.DUIterators.Group.IteratorAEEGroupPositionProxy;
import selvinia.JCCBI.AirportSelviniaDataSheet;
import selvinia.SELVINIAApp;
import selvinia.OUNPPMUtil;

/**
 * 
 * Subclass of AntennaArray, it models a SELVINIA Localizer (ILS) and contains
 *         information about the course and clearance arrays.
 * 
 * 
 */

public class AALocalizer extends AntennaArray {

	/**
	 * Default constructor that creates both course and clearance arrays, but
	 * does not put anything in both arrays.
	 * 
	 * @param facilityInfo
	 *            The FILocalizerOrGlideslope that owns this object.
	 */
	public AALocalizer(FILocalizerOrGlideslope facilityInfo) throws Exception {
		super(facilityInfo);
	}

	/**
	 * Constructor that uses contents from the filePath parameter to fill in the
	 * arrays.
	 * 
	 * @param facilityInfo
	 *            The FILocalizerOrGlideslope object that owns this SELVINIA
	 *            object.
	 * @param filePath
	 *            the name of a file .ldu localizer data file.
	 */
	public AALocalizer(FILocalizerOrGlideslope facilityInfo, String filePath)
			throws Exception {

		super(facilityInfo);

		fileName = filePath;

		// Read and parse errors are only logged, so a bad or missing file still yields an object
		// with empty arrays.
		fromFile(fileName, null);

	}

	/**
	 * Constructor that uses contents from the filePath parameter and the model
	 * information in modelDatContents to fill in the arrays.
	 * 
	 * @param facilityInfo
	 *            The FILocalizerOrGlideslope object that owns this SELVINIA
	 *            object.
	 * @param filePath
	 *            the name of a file .ldu localizer data file.
	 * @param modelDatContents
	 *            the contents of the model .dat data.
	 */
	public AALocalizer(FILocalizerOrGlideslope facilityInfo, String filePath,
			String modelDatContents) throws Exception {

		super(facilityInfo);
		fileName = filePath;
		fromFile(fileName, modelDatContents);

	}

	/**
	 * Formats the course and clearance array contents for saving to a file and
	 * returns a String containing the formatted contents.
	 * 
	 * @return A String containing the contents in SELVINIA .ldu file format.
	 */
	public String toStringToFile() {
		String result = "CM " + getFileNameAbbrev() + ".ldu\n";
		result = result + "CO " + co.getArrayName() + "\n";
		// The field order must match what parseFileData reads: count first, then distance,
		// amplitude and phase units.
		result = result + "\t" + Integer.toString(co.getArrayEntries().size())
				+ "\t" + co.getDistanceUnit() + "\t"
				+ co.getCSBAmplitudeUnit() + "\t" + co.getPhaseUnit() + "\n";

		for (int i = 0; i < co.getArrayEntries().size(); i++) {

			result = result + co.getArrayEntries().get(i).toString() + "\n";

		}

		// An empty clearance array is omitted, so a course-only file parses back with an empty
		// clearance array.
		if (cl.getArrayEntries().size() == 0) {
			return result;
		}

		result = result + "CL " + cl.getArrayName() + "\n";
		result = result + "\t" + Integer.toString(cl.getArrayEntries().size())
				+ "\t" + cl.getDistanceUnit() + "\t"
				+ cl.getCSBAmplitudeUnit() + "\t" + cl.getPhaseUnit() + "\t"
				+ cl.getClearanceWidthDeg() + "\t" + cl.getCLRCLSSeperationDB()
				+ "\n";

		for (int i = 0; i < cl.getArrayEntries().size(); i++) {

			result = result + cl.getArrayEntries().get(i).toString() + "\n";

		}

		return result;
	}

	/**
	 * Saves the course and clearance array contents to a .ldu file using the
	 * filePath parameter as the location and name for the file.
	 * 
	 * @param filePath
	 *            The destination file name.
	 * @throws Exception
	 *             An exception is thrown if the file could not be written.
	 */
	public void toFile(String filePath) throws Exception {
		File outFile = new File(filePath);
		try {
			// createNewFile returns false for an existing file; FileOutputStream still truncates
			// and overwrites it.
			outFile.createNewFile();

			if (outFile.canWrite()) {
				FileOutputStream fos = new FileOutputStream(outFile);
				// getBytes() uses the platform's default charset.
				byte[] data = toStringToFile().getBytes();
				fos.write(data);
				fos.close();
				System.out.println("Successfully wrote file: '"
						+ outFile.getPath() + "'");
			} else {
				// A non-writable file is only reported; no exception is thrown.
				System.out
						.println("Failed to create/write. Permission error for "
								+ filePath);
			}
		} catch (Exception e) {
			System.out.println("Failed to write local file '"
					+ outFile.getPath() + "'");
			// The exception is rethrown so the caller sees the failure after the message.
			throw e;
		}

		return;
	}

	/**
	 * Wrapper to call fromFile(String filePath, String modelDatContents,
	 * boolean preserveExistingCrsClsParams) without model contents and without
	 * preserving the existing parameters.
	 */
	@Override
	public void fromFile(String filePath) throws Exception {
		// This does not preserve, so positions come from the file and the frequency returns to the
		// default.
		fromFile(filePath, null, false);

	}

	/**
	 * Reloads entries and units from filePath, then restores the current positions and rotations.
	 * A positive frequency is also kept while fi is set.
	 */
	public void fromFilePreservingCourseAndClearanceParams(String filePath)
			throws Exception {
		fromFile(filePath, null, true);
	}

	/**
	 * Initializes the course and clearance arrays using the file contents of
	 * filePath and the model information in modelDatContents.
	 * 
	 * @param filePath
	 *            A .ldu file containing the AEEntry information.
	 * @param modelDatContents
	 *            A record containing the model information that corresponds to
	 *            filePath's contents.
	 */
	public void fromFile(String filePath, String modelDatContents)
			throws Exception {
		fromFile(filePath, modelDatContents, false);

	}

	/**
	 * Initializes the course and clearance arrays using the file contents of
	 * filePath and the model information in modelDatContents.
	 * 
	 * @param filePath
	 *            A .ldu file containing the AEEntry information.
	 * @param modelDatContents
	 *            A record containing the model information that corresponds to
	 *            filePath's contents.
	 * @param preserveExistingCrsClsParams
	 *            boolean which if true, will save the Course and Clearance
	 *            antenna array positions of the calling AALocalizer and then
	 *            set them after refreshing the arrays contents with the
	 *            provided file and model contents.
	 */
	public void fromFile(String filePath, String modelDatContents,
			boolean preserveExistingCrsClsParams) throws Exception {

		fileName = filePath;

		double CrsAntSetbackFt = -1.0;
		double CrsMainOffsetFt = -1.0;
		double CrsMainHeightFt = -1.0;
		double CrsArrayRotationDeg = -1.0;
		double CrsAntRotationDeg = -1.0;
		boolean preservedCrsData = false;

		double ClrAntSetbackFt = -1;
		double ClrMainOffsetFt = -1;
		double ClrMainHeightFt = -1;
		double ClrArrayRotationDeg = -1;
		double ClrAntRotationDeg = -1;
		double ClrWidthDeg = -1;
		double CLRCRSSeparationDB = -1;
		boolean preservedClsData = false;

		if (co != null) {
			CrsAntSetbackFt = co.getSetBackFt();
			CrsMainOffsetFt = co.getOffsetFt();
			CrsMainHeightFt = co.getHeightFt();
			CrsArrayRotationDeg = co.getArrayRotationDeg();
			CrsAntRotationDeg = co.getAntennaRotationDeg();
			preservedCrsData = true;
		}
		if (cl != null) {
			ClrAntSetbackFt = cl.getSetBackFt();
			ClrMainOffsetFt = cl.getOffsetFt();
			ClrMainHeightFt = cl.getHeightFt();
			ClrArrayRotationDeg = cl.getArrayRotationDeg();
			ClrAntRotationDeg = cl.getAntennaRotationDeg();
			preservedClsData = true;

		}

		// This must run while co and cl still hold the old entries. It removes each entry's
		// iterators from the facility's iterables, and those entries cannot be reached once the
		// arrays are replaced.
		removeIterators();
		// The element patterns are not part of the .ldu: they stay with the arrays (a new clearance array takes the course one)
		selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.ArrayElementPattern crsPattern = (co != null) ? co.getArrayElementPattern() : null;
		selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.ArrayElementPattern clrPattern = (cl != null) ? cl.getArrayElementPattern() : null;
		co = new AADataCourse();
		cl = new AADataClearance();
		co.setArrayElementPattern(crsPattern);
		cl.setArrayElementPattern(clrPattern != null ? clrPattern : crsPattern);

		// the .ldu holds no frequency: a new array starts at the default one, a replaced one keeps its own
		if (fi != null && !(preserveExistingCrsClsParams && freqMhz > 0.0)) {
			freqMhz = fi.getDefaultFrequencyMhz();
		} else if (fi == null) {
			// Without an owning facility the static default is used, even when preserving
			// parameters.
			freqMhz = FILocalizer.getDefaultFrequencyStatic();
		}

		String file = "";

		try {
			// A read failure is only logged and leaves file empty. parseFileData then throws for
			// the missing CO section and that is logged too, so the caller gets empty arrays
			// rather than an exception.
			file = NAVAIDUtil.readASCIITextFile(filePath);
		} catch (Exception e) {
			System.out
					.println("AALocalizer failed in fromFile parsing file '"
							+ filePath + "'");
			System.out.println(e.toString() + "\n");
			e.printStackTrace();
		}

		try {
			parseFileData(file);
		} catch (Exception e) {
			System.out.println("Invalid ldu file contents for file'" + filePath
					+ "'");
			System.out.println(e.toString() + "\n");
			e.printStackTrace();
		}

		if (modelDatContents != null) {
			// This call is not guarded. An exception here leaves fromFile, skipping the restore
			// and the new group iterators below; only a clearance failure is absorbed.
			updateCourseFromModelDatContents(modelDatContents);

			try {
				updateClearanceFromModelDatContents(modelDatContents);
			} catch (Exception e) {
				System.out
						.println("Failed to load clearance array, clearance array is new'd w/ no ArrayEntries...\n");
				// The replacement clearance array has no entries and is not given an element
				// pattern.
				cl = new AADataClearance();
			}
		}

		// Restoring after the model update lets the preserved setback, offset, height and
		// rotations override the values just read from the .dat contents. Entries and units still
		// come from the new file, and with model contents so does the frequency.
		if (preserveExistingCrsClsParams) {
			if (co != null && preservedCrsData) {

				co.setSetbackFt(CrsAntSetbackFt);
				co.setOffsetFt(CrsMainOffsetFt);
				co.setHeightFt(CrsMainHeightFt);
				co.setArrayRotationDeg(CrsArrayRotationDeg);
				co.setAntennaRotationDeg(CrsAntRotationDeg);
			}
			if (cl != null && preservedClsData) {
				cl.setSetbackFt(ClrAntSetbackFt);
				cl.setOffsetFt(ClrMainOffsetFt);
				cl.setHeightFt(ClrMainHeightFt);
				cl.setArrayRotationDeg(ClrArrayRotationDeg);
				cl.setAntennaRotationDeg(ClrAntRotationDeg);
			}
		}

		// These are fresh group iterators for the new arrays; nothing here adds them to the
		// facility's iterables.
		groupAmplitude = new IteratorAEEGroupAmplitude(null);
		groupAmplitudeProxy = new IteratorAEEGroupAmplitudeProxy(null);
		groupPhase = new IteratorAEEGroupPhase(null);
		groupPhaseProxy = new IteratorAEEGroupPhaseProxy(null);
		groupPosition = new IteratorAEEGroupPosition(null);
		groupPositionProxy = new IteratorAEEGroupPositionProxy(null);

	}

	/**
	 * Returns a String that is compatible with the ILSCalc input format.
	 * 
	 * @return A String consisting of all formatted contents of the course and
	 *         clearance arrays.
	 */
	@Override
	public String toStringToILSCalc() {
		String result = "";
		String mutualCouplingFileContents = "";
		// fileName is taken to end in a three-letter extension: "site.ldu" becomes "site.mut".
		if (useMutualCoupling) {
			// The .mut file sits next to the .ldu file with the same base name
			mutualCouplingFileContents = NAVAIDUtil.readASCIITextFile(fileName
					.substring(0, fileName.length() - 3) + "mut");
		}

		// The origin lies behind the runway: a 10000 ft runway with a 1000 ft setback gives
		// -11000.
		double FPOriginXCO = -1.0 * fi.getRunway().getRwyLenFt()
				- co.getSetBackFt();

		result = result + "CO " + co.getArrayName() + "\n" + "\t"
				+ co.getArrayEntries().size() + " " + co.getDistanceUnit()
				+ " " + co.getCSBAmplitudeUnit() + " " + co.getPhaseUnit()
				+ " " + getFileNameAbbrev() + "\n" + "\t" + FPOriginXCO + " "
				+ co.getOffsetFt() + " " + co.getHeightFt() + " "
				+ co.getArrayRotationDeg() + " " + co.getRandomDUErrors()
				+ "\n";

		for (int i = 0; i < co.getArrayEntries().size(); i++) {
			result = result + co.getArrayEntries().get(i).toString() + "\n";
		}

		// The update methods read this line back by whitespace-split index: rotation at 2 and the
		// abbreviation at 4. Keep this field order.
		result = result + "\t-" + co.getArrayElementPattern().getNumPatternDataPts()
				+ " " + co.getAntennaRotationDeg() + " "
				+ co.getArrayElementPattern().getNormalizationType() + " "
				+ co.getArrayElementPattern().getNameAbbrev() + "\n";

		result = result + co.getArrayElementPattern().toStringDataArraysOnly();

		if (useMutualCoupling) {
			// The .mut file needs at least one row per course element; a shorter file throws an
			// index exception.
			String[] lines = mutualCouplingFileContents.split("\n");
			result = result + " 50 0 73.079 42.515\n";
			for (int i = 0; i < co.getArrayEntries().size(); i++) {
				result = result + " " + lines[i] + "\n";
			}
		}

		if (!hasClearanceArray()) {
			return result;
		}

		double FPOriginXCL = -1.0 * fi.getRunway().getRwyLenFt()
				- cl.getSetBackFt();

		result = result + "CL " + cl.getArrayName() + "\n" + "\t"
				+ cl.getArrayEntries().size() + " " + cl.getDistanceUnit()
				+ " " + cl.getCSBAmplitudeUnit() + " " + cl.getPhaseUnit()
				+ " " + cl.getClearanceWidthDeg() + " "
				+ cl.getCLRCLSSeperationDB() + " " + getFileNameAbbrev() + "\n"
				+ "\t" + FPOriginXCL + " " + cl.getOffsetFt() + " "

				+ cl.getHeightFt() + " " + cl.getArrayRotationDeg() + " "
				+ cl.getRandomDUErrors() + "\n";

		for (int i = 0; i < cl.getArrayEntries().size(); i++) {

			result = result + cl.getArrayEntries().get(i).toString() + "\n";

		}

		result = result + "\t-" + cl.getArrayElementPattern().getNumPatternDataPts()
				+ " " + cl.getAntennaRotationDeg() + " "
				+ cl.getArrayElementPattern().getNormalizationType() + " "
				+ cl.getArrayElementPattern().getNameAbbrev() + "\n";

		result = result + cl.getArrayElementPattern().toStringDataArraysOnly();

		if (useMutualCoupling) {
			result = result + " 50 0 73.079 42.515\n";
			String[] lines = mutualCouplingFileContents.split("\n");

			// Clearance rows follow the course rows in the .mut file
			for (int i = co.getArrayEntries().size(); i < co.getArrayEntries()
					.size() + cl.getArrayEntries().size(); i++) {
				// With 8 course and 4 clearance elements, this copies rows 8 to 11.
				result = result + " " + lines[i] + "\n";
			}
		}

		return result;
	}

	/**
	 * Fills the course and clearance arrays with the AEEntry data in data.
	 * 
	 * @param data
	 *            A String containing AEEntry contents of .ldu file format.
	 * @throws Exception
	 *             Thown when there is no course array section in data.
	 */
	protected void parseFileData(String data) throws Exception {

		// [\\s+&&[^\n]] matches any whitespace except a newline, or '+'. The header must therefore
		// be "CO" followed by one of these on the same line. lines[1] is everything after the
		// first such header, including any CL section.
		String[] lines = data.split("\\n*\\s*CO[\\s+&&[^\n]]");

		// With no CO header, fromFile catches this and both arrays stay empty.
		if (lines.length <= 1) {
			Exception e = new Exception("Invalid Course Array Data");
			throw e;
		}
		String[] fields = lines[0].trim().split("\\s+");

		lines = lines[1].split("\\n");

		co.setArrayName(lines[0].trim());
		fields = lines[1].trim().split("\\s+");
		int numCourseArrayElements = NAVAIDUtil.toInt(fields[0]);

		co.setDistanceUnit(fields[1].trim().toLowerCase());
		co.setCSBAmplitudeUnit(fields[2].trim().toLowerCase());
		co.setPhaseUnit(fields[3].trim().toLowerCase());

		for (int i = 0; i < numCourseArrayElements; i++) {
			AEEntry entry = new AEEntry(lines[i + 2]);

			co.getArrayEntries().add(entry);

		}

		// Parse Clearance Array
		lines = data.trim().split("\\n*\\s*CL[\\s+&&[^\n]]");

		if (lines.length <= 1) {
			return;
		}

		lines = lines[1].split("\\n");

		cl.setArrayName(lines[0].trim());

		String[] clFields = lines[1].trim().split("\\s+");
		int numClearanceArrayElements = NAVAIDUtil.toInt(clFields[0]);

		cl.setDistanceUnit(clFields[1].trim().toLowerCase());
		cl.setCSBAmplitudeUnit(clFields[2].trim().toLowerCase());
		cl.setPhaseUnit(clFields[3].trim().toLowerCase());
		// Width and separation are the clearance header's fifth and sixth fields, in the order
		// toStringToFile writes them.
		cl.setClearanceWidthDeg(OUNPPMUtil.parseDouble(clFields[4].trim()));
		cl.setCLRCLSSeperationDB(OUNPPMUtil.parseDouble(clFields[5].trim()));

		for (int i = 0; i < numClearanceArrayElements; i++) {
			AEEntry ae = new AEEntry(lines[i + 2]);

			cl.getArrayEntries().add(ae);

		}

	}

	/**
	 * Applies the localizer specific information of the data sheet to the
	 * course & clearance setbacks, offsets and the frequency.
	 * 
	 * @param ds
	 *            The data sheet with the localizer parameters.
	 * @return boolean True Always
	 */
	@Override
	public boolean applySELVINIADataSheetToAntennaArray(AirportSelviniaDataSheet ds) {

		// Null data sheet fields leave the current values unchanged. Setback and offset go to both
		// arrays.
		if (ds.getLC_LOC_RE() != null) {
			co.setSetbackFt(ds.getLC_LOC_RE());

			if (cl != null) {
				cl.setSetbackFt(ds.getLC_LOC_RE());
			}
		}

		if (ds.getAF_LC_OFF() != null) {
			co.setOffsetFt(ds.getAF_LC_OFF());

			if (cl != null) {
				cl.setOffsetFt(ds.getAF_LC_OFF());
			}
		}

		if (ds.getAF_FREQ() != null) {
			setFrequencyInMhz(ds.getAF_FREQ().doubleValue(), true);
		}

		return true;
	}

	/**
	 * Returns a boolean that determines if the AALocalizer course and clearance
	 * arrays form an 'offset ILS' configuration.
	 * 
	 * @return True if the course array offset is not zero and the course array
	 *         rotation is less than 3.0 degrees, else returns false.
	 */
	public boolean isOffsetLocalizer() {
		// An offset of either sign counts here, while the LDA and over-30 checks need a positive
		// offset.
		if ((co.getOffsetFt() != 0.0)
				&& (Math.abs(co.getArrayRotationDeg()) < 3.0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a boolean that determines if the AALocalizer course and clearance
	 * arrays form an 'LDA ILS' configuration.
	 * 
	 * @return True if the course array offset is greater than zero, the
	 *         course array rotation is greater than 3.0 degrees, and the course
	 *         rotation is less than 30.0 degrees; else returns false.
	 */
	public boolean isLDALocalizer() {
		// The bounds are strict. A positive offset with a rotation of exactly 3.0 or 30.0 degrees
		// makes this, isOffsetLocalizer and isOffsetAndRotationGreaterThan30 all false.
		if ((co.getOffsetFt() > 0.0)
				&& (Math.abs(co.getArrayRotationDeg()) > 3.0)
				&& (Math.abs(co.getArrayRotationDeg()) < 30.0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a boolean that determines if the AALocalizer course array is
	 * offset and its rotation exceeds 30.0 degrees.
	 * 
	 * @return True if the course array offset is greater than zero and the
	 *         course array rotation is greater than 30.0 degrees; else returns
	 *         false.
	 */
	public boolean isOffsetAndRotationGreaterThan30() {
		if ((co.getOffsetFt() > 0.0)
				&& (Math.abs(co.getArrayRotationDeg()) > 30.0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a boolean to determine if the course and clearance arrays form a
	 * 'Simplified Directional Facility'.
	 * 
	 * @return At this time, AALocalizer does not support this functionality, so
	 *         return false.
	 */
	public boolean isSimplifiedDirectionalFacility() {
		// TODO: not handled by AALocalizer
		return false;
	}

	/**
	 * Returns a boolean to determine if the AALocalizer course array is aligned
	 * (not offset).
	 * 
	 * @return True if the course array's offset is zero, else return false.
	 */
	public boolean isAlignedLocalizer() {
		// This is an exact comparison, so any nonzero offset, however small, is not aligned.
		if (co.getOffsetFt() == 0.0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Extracts .dat file information needed to determine course array
	 * parameters such as phase/amplitude data, positions, & more.
	 * 
	 * @param modelDatContents
	 *            The contents of a .dat file containing model course array
	 *            information.
	 * @throws Exception
	 *             Throws when no CO section in modelDatContents data sheet.
	 */
	public void updateCourseFromModelDatContents(String modelDatContents)
			throws Exception {
		// CO section of the model data
		String[] sections = modelDatContents
				.split("\\nCO\\s+.*\\n");

		// This needs exactly one "CO" header line preceded by a newline. A header on the very
		// first line, or a second CO section, is rejected.
		if (sections.length != 2) {
			throw new Exception(
					"updateCourseFromModelDatContents( String modelDatContents ) throws Exception, could not find Course Information in model data");
		}

		// Splitting on whitespace leaves an empty first token from the header's leading tab, so
		// the element count is t[1]. The positions match the header toStringToILSCalc writes:
		// count, three units and file abbreviation, then origin X, offset, height, array rotation
		// and random errors at indices 6 to 10.
		String[] t = sections[1].split("\\s+|\\n");

		System.out.println("COURSE DAT PARSING...");

		int numElements = NAVAIDUtil.toInt(t[1]); // # Elements
		co.setDistanceUnit(t[2]); // Distance Unit
		co.setCSBAmplitudeUnit(t[3]); // Amplitude Unit
		co.setPhaseUnit(t[4]); // Phase Unit

		double FPOriginXCO = NAVAIDUtil.toDouble(t[6]); // OriginXCO

		// This is the inverse of the origin toStringToILSCalc writes: an origin of -11000 on a
		// 10000 ft runway gives a setback of 1000 ft.
		co.setSetbackFt(-1.0 * (FPOriginXCO + fi.getRunway().getRwyLenFt())); // Setback

		co.setOffsetFt(NAVAIDUtil.toDouble(t[7])); // Offset
		co.setHeightFt(NAVAIDUtil.toDouble(t[8])); // Height
		co.setArrayRotationDeg(NAVAIDUtil.toDouble(t[9])); // Course Rotation
		co.setRandomDUErrors(NAVAIDUtil.toInt(t[10])); // RandomDUErrors

		// The pattern line follows the header lines and the element lines
		String[] sectionLines = sections[1].split("\\n");
		// Field 0 is empty from the leading tab, so antenna rotation is field 2 and the pattern
		// abbreviation is field 4, matching the "\t-" line toStringToILSCalc writes. With 8
		// elements this line is at index 10, after the two header lines.
		String[] elementFields = sectionLines[numElements + 2].split("\\s+");
		String lelFileName = "./para/" + elementFields[4] + ".lel";
		co.setArrayElementPatternFileName(lelFileName);
		co.setAntennaRotationDeg(NAVAIDUtil.toDouble(elementFields[2]));

		boolean usingDualArrays = false;

		String[] systemSections = modelDatContents.split("\\s*SY\\s+System" +
				"\\s+Parameters\\s+loc");

		// systemFields[1] must be ce or sc in any case. Fields 4 and 5 are the course frequency in
		// MHz and the separation in kHz. Without an SY header, systemSections[1] throws an index
		// exception.
		String[] systemFields = systemSections[1].split("\\s+|\\n+");

		String selfClearningOrCaptEffect = "";

		if ((systemFields[1].trim().toLowerCase().equals("ce"))
				|| (systemFields[1].trim().toLowerCase().equals("sc"))) {
			// do nothing
		} else {
			throw new Exception(
					".dat file has invalid value for self clearing or capture effect setting");
		}

		double COFreqInMhz = NAVAIDUtil.toDouble(systemFields[4]);
		double FreqSeparationInKhz = NAVAIDUtil.toDouble(systemFields[5]);

		setFrequencyInMhz(COFreqInMhz, true, FreqSeparationInKhz);

	}

	/**
	 * Updates clearance array with certain model course and clearance
	 * parameters of a .dat file.
	 * 
	 * @param modelDatContents
	 *            A .dat sheet containing both course and clearance information.
	 * @throws Exception
	 *             Throws when no CL section in data sheet.
	 */
	public void updateClearanceFromModelDatContents(String modelDatContents)
			throws Exception {
		// CL section of the model data
		String[] sections = modelDatContents.split("\\nCL\\s+.*\\n");

		if (sections.length != 2) {
			throw new Exception(
					"updateClearanceFromModelDatContents( String modelDatContents ) throws Exception, could not find Clearance Information in model data");
		}

		// The clearance header adds width and separation after the units. This shifts origin X to
		// t[8] and offset, height, rotation and random errors to indices 9 to 12, as
		// toStringToILSCalc writes them.
		String[] t = sections[1].split("\\s+|\\n");

		System.out.println("CLEARANCE DAT PARSING...");

		int numElements = NAVAIDUtil.toInt(t[1]); // # Elements
		cl.setDistanceUnit(t[2]); // Distance Unit
		cl.setCSBAmplitudeUnit(t[3]); // Amplitude Unit
		cl.setPhaseUnit(t[4]); // Phase Unit
		cl.setClearanceWidthDeg(NAVAIDUtil.toDouble(t[5])); // CLR % width
		cl.setCLRCLSSeperationDB(NAVAIDUtil.toDouble(t[6])); // Separation
		double FPOriginXCL = NAVAIDUtil.toDouble(t[8]); // OriginXCL
		cl.setSetbackFt(-1.0 * (FPOriginXCL + fi.getRunway().getRwyLenFt())); // Setback

		cl.setOffsetFt(NAVAIDUtil.toDouble(t[9])); // Offset
		cl.setHeightFt(NAVAIDUtil.toDouble(t[10])); // Height
		cl.setArrayRotationDeg(NAVAIDUtil.toDouble(t[11])); // Array Rotation
		cl.setRandomDUErrors(NAVAIDUtil.toInt(t[12])); // RandomDUErrors

		// The pattern line follows the header lines and the element lines
		String[] sectionLines = sections[1].split("\\n");
		String[] elementFields = sectionLines[numElements + 2].split("\\s+");
		String lelFileName = "./para/" + elementFields[4] + ".lel";
		cl.setArrayElementPatternFileName(lelFileName);
		cl.setAntennaRotationDeg(NAVAIDUtil.toDouble(elementFields[2]));

	}

	/**
	 * Same as previous method, but specifically for clearance arrays in 'Course
	 * Only' sheets that are acting as Clearance arrays in 'Dual Array' sheets.
	 * 
	 * @param modelDatContents
	 *            A .dat sheet containing both course and clearance information.
	 * @throws Exception
	 *             Throws when no CO section in data sheet.
	 */
	public void updateClearanceFromCourseModelDatContents(
			String modelDatContents) throws Exception {
		// CO section of the model data
		String[] sections = modelDatContents.split("\\nCO\\s+.*\\n");

		// As in the course update, exactly one newline-preceded "CO" header is required.
		if (sections.length != 2) {
			throw new Exception(
					"updateClearanceFromModelDatContents( String modelDatContents ) throws Exception, could not find Clearance Information in model data");
		}

		String[] t = sections[1].split("\\s+|\\n");

		System.out.println("CLEARANCE DAT PARSING...");

		int numElements = NAVAIDUtil.toInt(t[1]); // # Elements
		cl.setDistanceUnit(t[2]); // Distance Unit
		cl.setCSBAmplitudeUnit(t[3]); // Amplitude Unit
		cl.setPhaseUnit(t[4]); // Phase Unit
		cl.setClearanceWidthDeg(NAVAIDUtil.toDouble(t[5])); // CLR % width
		cl.setCLRCLSSeperationDB(NAVAIDUtil.toDouble(t[6])); // Separation
		double FPOriginXCL = NAVAIDUtil.toDouble(t[8]); // OriginXCL
		cl.setSetbackFt(-1.0 * (FPOriginXCL + fi.getRunway().getRwyLenFt())); // Setback

		cl.setOffsetFt(NAVAIDUtil.toDouble(t[9])); // Offset
		cl.setHeightFt(NAVAIDUtil.toDouble(t[10])); // Height
		cl.setArrayRotationDeg(NAVAIDUtil.toDouble(t[11])); // Array Rotation
		cl.setRandomDUErrors(NAVAIDUtil.toInt(t[12])); // RandomDUErrors

		// The pattern line follows the header lines and the element lines
		String[] sectionLines = sections[1].split("\\n");
		String[] elementFields = sectionLines[numElements + 2].split("\\s+");
		String lelFileName = "./para/" + elementFields[4] + ".lel";
		cl.setArrayElementPatternFileName(lelFileName);
		cl.setAntennaRotationDeg(NAVAIDUtil.toDouble(elementFields[2]));

	}

	/**
	 * Computes and returns a clearance array's current wave number {  
	 * K = 2*pi/(wavelength); wavelength = c/f where frequency is decreased by 1/2 of frequency separation } in radians per foot.
	 * @return K_Wave
	 * 			The clearance array's wave number  { K = 2*pi/(wavelength); wavelength = c/f where frequency is decreased by 1/2 of frequency separation }.
	 * 				The units are radians per foot.
	 */
	public double getClearanceKWaveInRadiansPerFoot() {
		// This gives about 0.703 rad/ft for the 8.934 ft example.
		return 2.0 * Math.PI / getClearanceWavelengthInFeet();
	}

	/**
	 * Computes and returns a clearance array's current wavelength in feet  { via: wavelength = c/f where frequency is decreased by 1/2 of frequency separation }.
	 * @return Wavelength.Feet
	 * 			The length of a wave in feet.
	 */
	public double getClearanceWavelengthInFeet() {
		// The frequency is lowered by half the separation, converted from kHz to MHz by dividing
		// by 2000. For example, 110.1 MHz with 8 kHz gives 110.096 MHz, about 2.723 m, which times
		// 3.2808 ft/m is about 8.934 ft.
		return 299792458.0 / ((getFrequencyInMhz() - frequencySeperationInKHz / 2000.0) * 1.0e6)
				* 3.280839895013123;
	}
	
	
	
	/**
	 * Populates the AADataClearance object of this AALocalizer from the "CO"
	 * section of a file instead of calling fromFile.
	 * 
	 * @param filePath
	 *            The .ldu file to parse which contains a "CO" section which
	 *            will be used to fill the clearance array.
	 */
	public void fromFileClearanceFromCourse(String filePath) throws Exception {
		// This does not preserve, so clearance positions come from the parsed data.
		fromFileClearanceFromCourse(filePath, null, false);
	}
	
	/**
	 * Populates one of the AADataCourse or AADataClearance class objects of
	 * this AALocalizer instead of calling fromFile.
	 * 
	 * @param filePath
	 *            The .ldu file to parse which contains a "CO" or "CL" section
	 *            which will be used to fill either the course or clearance
	 *            array.
	 */
	public void fromFileCourseOrClearanceFromCourseOrClearance(String filePath, boolean sourceCourse, boolean destinationCourse) throws Exception {
		// This passes preserve as true, so current positions survive and a positive frequency is
		// kept while fi is set.
		fromFileCourseOrClearanceFromCourseOrClearance(filePath, null, true, sourceCourse, destinationCourse);
	}
	
	

	/**
	 * Initializes the clearance array using the "CO" section of the file
	 * contents of filePath and the model information in modelDatContents.
	 * 
	 * @param filePath
	 *            A .ldu file containing the "CO" section which will be used to
	 *            fill the clearance array of this AALocalizer.
	 * @param modelDatContents
	 *            A record containing the model information that corresponds to
	 *            filePath's contents.
	 * @param preserveExistingCrsClsParams
	 *            boolean which if true, will save the Course and Clearance
	 *            antenna array positions of the calling AALocalizer and then
	 *            set them after refreshing the arrays contents with the
	 *            provided file and model contents.
	 */
	public void fromFileClearanceFromCourse(String filePath,
			String modelDatContents, boolean preserveExistingCrsClsParams)
			throws Exception {

		fileName = filePath;

		double CrsAntSetbackFt = -1.0;
		double CrsMainOffsetFt = -1.0;
		double CrsMainHeightFt = -1.0;
		double CrsArrayRotationDeg = -1.0;
		double CrsAntRotationDeg = -1.0;
		boolean preservedCrsData = false;

		double ClrAntSetbackFt = -1;
		double ClrMainOffsetFt = -1;
		double ClrMainHeightFt = -1;
		double ClrArrayRotationDeg = -1;
		double ClrAntRotationDeg = -1;
		double ClrWidthDeg = -1;
		double CLRCRSSeparationDB = -1;
		boolean preservedClsData = false;

		if (co != null) {
			CrsAntSetbackFt = co.getSetBackFt();
			CrsMainOffsetFt = co.getOffsetFt();
			CrsMainHeightFt = co.getHeightFt();
			CrsArrayRotationDeg = co.getArrayRotationDeg();
			CrsAntRotationDeg = co.getAntennaRotationDeg();
			preservedCrsData = true;
		}
		if (cl != null) {
			ClrAntSetbackFt = cl.getSetBackFt();
			ClrMainOffsetFt = cl.getOffsetFt();
			ClrMainHeightFt = cl.getHeightFt();
			ClrArrayRotationDeg = cl.getArrayRotationDeg();
			ClrAntRotationDeg = cl.getAntennaRotationDeg();
			preservedClsData = true;

		}

		// Only the clearance array is replaced; the course array and the group iterators stay as
		// they are.
		cl = new AADataClearance();

		if (fi != null) {
			// Unlike fromFile, the frequency is always reset to the default here, even when
			// preserving parameters.
			freqMhz = fi.getDefaultFrequencyMhz();
		} else {
			freqMhz = FILocalizer.getDefaultFrequencyStatic();
		}

		String file = "";

		try {
			file = NAVAIDUtil.readASCIITextFile(filePath);
		} catch (Exception e) {
			System.out
					.println("AALocalizer failed in fromFile parsing file '"
							+ filePath + "'");
			System.out.println(e.toString() + "\n");
			e.printStackTrace();
		}

		try {
			parseFileDataClearanceAsCourse(file);
		} catch (Exception e) {
			System.out.println("Invalid ldu file contents for file'" + filePath
					+ "'");
			System.out.println(e.toString() + "\n");
			e.printStackTrace();
		}

		if (modelDatContents != null) {
			try {
				updateClearanceFromCourseModelDatContents(modelDatContents);
			} catch (Exception e) {
				System.out
						.println("Failed to load clearance array, clearance array is new'd w/ no ArrayEntries...\n");
				cl = new AADataClearance();
			}
		}

		if (preserveExistingCrsClsParams) {
			if (co != null && preservedCrsData) {

				co.setSetbackFt(CrsAntSetbackFt);
				co.setOffsetFt(CrsMainOffsetFt);
				co.setHeightFt(CrsMainHeightFt);
				co.setArrayRotationDeg(CrsArrayRotationDeg);
				co.setAntennaRotationDeg(CrsAntRotationDeg);
			}
			if (cl != null && preservedClsData) {
				cl.setSetbackFt(ClrAntSetbackFt);
				cl.setOffsetFt(ClrMainOffsetFt);
				cl.setHeightFt(ClrMainHeightFt);
				cl.setArrayRotationDeg(ClrArrayRotationDeg);
				cl.setAntennaRotationDeg(ClrAntRotationDeg);
			}
		}

	}
	
	/**
	 * Populates one of the AADataCourse or AADataClearance class objects of
	 * this AALocalizer instead of calling fromFile.
	 * 
	 * @param filePath
	 *            The .ldu file to parse which contains a "CO" or "CL" section which
	 *            will be used to fill either
	 *            array.
	 */
	public void fromFileCourseOrClearanceFromCourseOrClearance(String filePath,   
			String modelDatContents, boolean preserveExistingCrsClsParams, boolean sourceCourse, boolean destinationCourse) throws Exception {

		fileName = filePath;

		double CrsAntSetbackFt = -1.0;
		double CrsMainOffsetFt = -1.0;
		double CrsMainHeightFt = -1.0;
		double CrsArrayRotationDeg = -1.0;
		double CrsAntRotationDeg = -1.0;
		boolean preservedCrsData = false;

		double ClrAntSetbackFt = -1;
		double ClrMainOffsetFt = -1;
		double ClrMainHeightFt = -1;
		double ClrArrayRotationDeg = -1;
		double ClrAntRotationDeg = -1;
		double ClrWidthDeg = -1;
		double CLRCRSSeparationDB = -1;
		boolean preservedClsData = false;

		if (co != null) {
			CrsAntSetbackFt = co.getSetBackFt();
			CrsMainOffsetFt = co.getOffsetFt();
			CrsMainHeightFt = co.getHeightFt();
			CrsArrayRotationDeg = co.getArrayRotationDeg();
			CrsAntRotationDeg = co.getAntennaRotationDeg();
			preservedCrsData = true;
		}
		if (cl != null) {
			ClrAntSetbackFt = cl.getSetBackFt();
			ClrMainOffsetFt = cl.getOffsetFt();
			ClrMainHeightFt = cl.getHeightFt();
			ClrArrayRotationDeg = cl.getArrayRotationDeg();
			ClrAntRotationDeg = cl.getAntennaRotationDeg();
			preservedClsData = true;

		}
		
		// Only the destination array is replaced; the other keeps its entries and iterators.
		if (destinationCourse) {
			co = new AADataCourse();
		} else {
			cl = new AADataClearance();
		}
		

		if (fi != null && !(preserveExistingCrsClsParams && freqMhz > 0.0)) {
			freqMhz = fi.getDefaultFrequencyMhz();
		} else if (fi == null) {
			freqMhz = FILocalizer.getDefaultFrequencyStatic();
		}

		String file = "";

		try {
			file = NAVAIDUtil.readASCIITextFile(filePath);
		} catch (Exception e) {
			System.out
					.println("AALocalizer failed in fromFile parsing file '"
							+ filePath + "'");
			System.out.println(e.toString() + "\n");
			e.printStackTrace();
		}

		try {
			parseFileDataCourseOrClearanceAsCourseOrClearance(file, sourceCourse, destinationCourse);
		} catch (Exception e) {
			System.out.println("Invalid ldu file contents for file'" + filePath
					+ "'");
			System.out.println(e.toString() + "\n");
			e.printStackTrace();
		}

		if (modelDatContents != null) {
			try {
				// The model update always targets the clearance array and reads the CO section,
				// whatever destinationCourse says.
				updateClearanceFromCourseModelDatContents(modelDatContents);
			} catch (Exception e) {
				System.out
						.println("Failed to load clearance array, clearance array is new'd w/ no ArrayEntries...\n");
				cl = new AADataClearance();
			}
		}

		if (preserveExistingCrsClsParams) {
			
			if (co != null && preservedCrsData) {

				co.setSetbackFt(CrsAntSetbackFt);
				co.setOffsetFt(CrsMainOffsetFt);
				co.setHeightFt(CrsMainHeightFt);
				co.setArrayRotationDeg(CrsArrayRotationDeg);
				co.setAntennaRotationDeg(CrsAntRotationDeg);
			}
			if (cl != null && preservedClsData) {
				cl.setSetbackFt(ClrAntSetbackFt);
				cl.setOffsetFt(ClrMainOffsetFt);
				cl.setHeightFt(ClrMainHeightFt);
				cl.setArrayRotationDeg(ClrArrayRotationDeg);
				cl.setAntennaRotationDeg(ClrAntRotationDeg);
			}
		}
		


	}
	
	/**
	 * Parse either the "CO" or "CL" section in the source file (data) and
	 * populate the destinationArray accordingly.
	 * @param data
	 * 			String of the .ldu source file
	 * @param sourceCourse
	 *            Boolean; if true, parse the "CO" section within data, else parse the "CL" section
	 * @param destinationCourse
	 *            Boolean; choose destination array as course, else clearance
	 * @throws Exception
	 *            Thrown when the section contents are malformed.
	 */
	private void parseFileDataCourseOrClearanceAsCourseOrClearance(String data, boolean sourceCourse, boolean destinationCourse)
			throws Exception
			{
		
		AAData arrayToUse;
		if (destinationCourse) {
			arrayToUse = co;
		} else {
			arrayToUse = cl;
		}
		
		String regex;
		
		if (sourceCourse) {
			regex = "\\n*\\s*CO[\\s+&&[^\n]]";
		} else {
			regex = "\\n*\\s*CL[\\s+&&[^\n]]";
		}
		String[] lines = data.trim().split(regex);

		//If we didn't find the correct line
		if (lines.length <= 1) {
			// The caller has already replaced the destination array, so a missing section leaves
			// it empty.
			return;
		}
		
		lines = lines[1].split("\\n");

		arrayToUse.setArrayName(lines[0].trim());

		String[] fields = lines[1].trim().split("\\s+");
		int numClearanceArrayElements = NAVAIDUtil.toInt(fields[0]);

		arrayToUse.setDistanceUnit(fields[1].trim().toLowerCase());
		arrayToUse.setCSBAmplitudeUnit(fields[2].trim().toLowerCase());
		arrayToUse.setPhaseUnit(fields[3].trim().toLowerCase());

		// This overwrites the owner reference fi with the application's current facility, or with
		// null when that is not a localizer or glideslope. Later calls that use fi see this value.
		if (SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() instanceof FILocalizerOrGlideslope) {
			fi = (FILocalizerOrGlideslope) SELVINIAApp.getSELVINIAView().navModel
			.getFacilityInfo();
			
			double totalSetback = fi.getRunway().getRwyLenFt() + arrayToUse.getSetBackFt();
			// 57.29577951308232 is 180/pi, so the result is in degrees. The width depends only on
			// runway length plus this array's setback.
			double width = 2.0*NAVAIDUtil.vb6ATANx(Math.abs(totalSetback), 350.0)*57.29577951308232;
			
			// A clearance destination gets the width and a separation reset to 0 dB; a course
			// destination gets neither.
			if (arrayToUse instanceof AADataClearance) {
				((AADataClearance) arrayToUse).setClearanceWidthDeg(width);
				((AADataClearance) arrayToUse).setCLRCLSSeperationDB(0d);
			}
			
		} else {
			fi = null;
			// This fixed total distance stands in for runway length plus setback when no localizer
			// or glideslope facility is active.
			double totalSetback = 11000.0;	
			double width = 2.0*NAVAIDUtil.vb6ATANx(Math.abs(totalSetback), 350.0)*57.29577951308232;
			
			if (arrayToUse instanceof AADataClearance) {
				((AADataClearance) arrayToUse).setClearanceWidthDeg(width);
				((AADataClearance) arrayToUse).setCLRCLSSeperationDB(0d);
			}
		}

		for (int i = 0; i < numClearanceArrayElements; i++) {
			AEEntry ae = new AEEntry(lines[i + 2]);

			arrayToUse.getArrayEntries().add(ae);
		}

			}

	

	/**
	 * Populates the AADataClearance object of this AALocalizer from the "CO"
	 * section of the file contents.
	 * 
	 * @param data
	 *            The .ldu file contents which contain a "CO" section which
	 *            will be used to fill the clearance array.
	 */
	private void parseFileDataClearanceAsCourse(String data) throws Exception {

		String[] lines = data.trim().split("\\n*\\s*CO[\\s+&&[^\n]]");

		if (lines.length <= 1) {
			// The caller has already replaced the clearance array, so a file without a CO section
			// leaves it empty.
			return;
		}
		lines = lines[1].split("\\n");

		cl.setArrayName(lines[0].trim());

		String[] clFields = lines[1].trim().split("\\s+");
		int numClearanceArrayElements = NAVAIDUtil.toInt(clFields[0]);

		cl.setDistanceUnit(clFields[1].trim().toLowerCase());
		cl.setCSBAmplitudeUnit(clFields[2].trim().toLowerCase());
		cl.setPhaseUnit(clFields[3].trim().toLowerCase());

		// Same rule as above: fi is replaced by the current facility or set to null, and the
		// clearance width is recomputed with the separation reset to 0 dB.
		if (SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() instanceof FILocalizerOrGlideslope) {
			fi = (FILocalizerOrGlideslope) SELVINIAApp.getSELVINIAView().navModel
					.getFacilityInfo();
			
			double totalSetback = fi.getRunway().getRwyLenFt() + cl.getSetBackFt();
			double width = 2.0*NAVAIDUtil.vb6ATANx(Math.abs(totalSetback), 350.0)*57.29577951308232;
			
			cl.setClearanceWidthDeg(width);
			cl.setCLRCLSSeperationDB(0d);
			
		} else {
			fi = null;
			double totalSetback = 11000.0;	
			double width = 2.0*NAVAIDUtil.vb6ATANx(Math.abs(totalSetback), 350.0)*57.29577951308232;
			cl.setClearanceWidthDeg(width);
			cl.setCLRCLSSeperationDB(0d);
		}

		for (int i = 0; i < numClearanceArrayElements; i++) {
			AEEntry ae = new AEEntry(lines[i + 2]);

			cl.getArrayEntries().add(ae);
		}

	}

	/**
	 * Removes the iterators of this AALocalizer from the facility's iterables
	 * and disposes the DU iteration frame if it is open.
	 */
	private void removeIterators() {

		// With no owner facility, nothing is removed and any open DU frame is left as is.
		if (fi == null) {
			return;
		}

		fi.parent.getIterables().remove(groupAmplitude);
		fi.parent.getIterables().remove(groupAmplitudeProxy);
		fi.parent.getIterables().remove(groupPhase);
		fi.parent.getIterables().remove(groupPhaseProxy);
		fi.parent.getIterables().remove(groupPosition);
		fi.parent.getIterables().remove(groupPositionProxy);

		// Each current entry's phase, position and amplitude iterators are removed as well.
		for (int i = 0; i < getAADataCourse().getArrayEntries().size(); i++) {

			fi.parent.getIterables().remove(
					getAADataCourse().getArrayEntries().get(i)
							.getPhaseIterator());
			fi.parent
					.getIterables()
					.remove(getAADataCourse().getArrayEntries().get(i)
							.getPositionIterator());
			fi.parent.getIterables().remove(
					getAADataCourse().getArrayEntries().get(i)
							.getAmplitudeIterator());

		}

		for (int i = 0; i < getAADataClearance().getArrayEntries().size(); i++) {
			fi.parent.getIterables().remove(
					getAADataClearance().getArrayEntries().get(i)
							.getPhaseIterator());
			fi.parent
					.getIterables()
					.remove(getAADataClearance().getArrayEntries().get(i)
							.getPositionIterator());
			fi.parent.getIterables().remove(
					getAADataClearance().getArrayEntries().get(i)
							.getAmplitudeIterator());

		}

		if (SELVINIAApp.getSELVINIAView().frameIterateDU != null) {
			SELVINIAApp.getSELVINIAView().frameIterateDU.dispose();
		}

	}

}
