package selvinia.DataStructures.FacilityInfo.AntennaArray;

import Units.AftrUnits;

import java.io.File;
import java.io.FileOutputStream;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.facilityIterators.IteratorAntSetback;
import selvinia.Iterators.facilityIterators.iteratorAntennaRotation;
import selvinia.Iterators.facilityIterators.iteratorArrayRotation;
import selvinia.Iterators.facilityIterators.iteratorMainHeight;
import selvinia.Iterators.facilityIterators.iteratorMainOffset;

/**
 * Base of the ILS antenna arrays (AALocalizer, AAGlideslope): a course array and a
 * clearance array of AEEntry elements, the carrier frequency and the course/clearance
 * frequency separation. The course frequency is the carrier plus half the separation,
 * the clearance frequency the carrier less half of it.
 */
public abstract class AntennaArray
{
	public FILocalizerOrGlideslope fi = null;
	public AAData co = null;
	public AAData cl = null;
	public String fileName = "";
	public double freqMhz = 0.0;
	public double frequencySeperationInKHz = 9.5;
	public boolean useMutualCoupling = false;

	public IFaceIterable groupAmplitude = null;
	public IFaceIterable groupAmplitudeProxy = null;
	public IFaceIterable groupPhase = null;
	public IFaceIterable groupPhaseProxy = null;
	public IFaceIterable groupPosition = null;
	public IFaceIterable groupPositionProxy = null;

	protected iteratorAntennaRotation itAntRot = null;
	protected IteratorAntSetback itAntSetback = null;
	protected iteratorArrayRotation itArRot = null;
	protected iteratorMainHeight itMainHeight = null;
	protected iteratorMainOffset itMainOffset = null;

	/**
	 * Creates empty course and clearance arrays owned by facilityInfo.
	 */
	public AntennaArray(FILocalizerOrGlideslope facilityInfo) throws Exception
	{
		fi = facilityInfo;
		co = new AADataCourse();
		cl = new AADataClearance();
	}

	public abstract String toStringToILSCalc();

	public abstract String toStringToFile();

	public abstract void fromFile(String filePath) throws Exception;

	public abstract boolean applySELVINIADataSheetToAntennaArray(selvinia.JCCBI.AirportSelviniaDataSheet ds);

	public AADataCourse getAADataCourse()
	{
		return (AADataCourse) co;
	}

	public AADataClearance getAADataClearance()
	{
		return (AADataClearance) cl;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	/**
	 * The file name without its folder and extension, e.g. "WI14-10" for "./para/WI14-10.ldu".
	 */
	public String getFileNameAbbrev()
	{
		String[] t = fileName.trim().split("[/\\\\]");
		String s = t[t.length - 1];
		int dot = s.lastIndexOf('.');
		if (dot > 0) {
			s = s.substring(0, dot);
		}
		return s;
	}

	public void toFile(String filePath) throws Exception
	{
		File outFile = new File(filePath);
		try {
			outFile.createNewFile();
			if (outFile.canWrite()) {
				FileOutputStream fos = new FileOutputStream(outFile);
				fos.write(toStringToFile().getBytes());
				fos.close();
				System.out.println("Successfully wrote file: '" + outFile.getPath() + "'");
			} else {
				System.out.println("Failed to create/write. Permission error for " + filePath);
			}
		} catch (Exception e) {
			System.out.println("Failed to write local file '" + outFile.getPath() + "'");
			throw e;
		}
	}

	public boolean hasClearanceArray()
	{
		return cl != null && cl.getArrayEntries().size() > 0;
	}

	/**
	 * A two frequency (capture effect) array has both a course and a clearance array.
	 */
	public boolean isCaptureEffect()
	{
		return co != null && co.getArrayEntries().size() > 0 && hasClearanceArray();
	}

	public double getFrequencyInMhz()
	{
		return freqMhz;
	}

	/**
	 * Sets the carrier frequency. Element positions are kept in wavelengths; when
	 * keepPositionsInWavelengths is false they are rescaled so that they keep their
	 * positions in feet.
	 */
	public void setFrequencyInMhz(double freq, boolean keepPositionsInWavelengths)
	{
		if (!keepPositionsInWavelengths && freqMhz > 0.0) {
			rescaleElementPositions(co, freqMhz, freq);
			rescaleElementPositions(cl, freqMhz, freq);
		}
		freqMhz = freq;
	}

	public void setFrequencyInMhz(double freq, boolean keepPositionsInWavelengths, double freqSeperationKhz)
	{
		setFrequencyInMhz(freq, keepPositionsInWavelengths);
		frequencySeperationInKHz = freqSeperationKhz;
	}

	public double getFreqSeperationKhz()
	{
		return frequencySeperationInKHz;
	}

	public double getFrequencyCLInMhz()
	{
		return freqMhz - frequencySeperationInKHz / 2000.0;
	}

	public void setFrequencyCLInMhz(double freq)
	{
		frequencySeperationInKHz = (freqMhz - freq) * 2000.0;
	}

	/**
	 * The course wavelength in AftrUnits' default length unit; with
	 * useFrequencySeperation the course frequency is the carrier plus half the
	 * separation (two frequency arrays).
	 */
	public double getCourseWavelengthInDefaultUnit(boolean useFrequencySeperation)
	{
		double f = freqMhz;
		if (useFrequencySeperation && isCaptureEffect()) {
			f += frequencySeperationInKHz / 2000.0;
		}
		return AftrUnits.convertLengthValue(1.0, "w", AftrUnits.getDefaultLengthUnit(), f * Math.pow(10, 6));
	}

	private void rescaleElementPositions(AAData a, double oldFreqMhz, double newFreqMhz)
	{
		if (a == null) {
			return;
		}
		for (int i = 0; i < a.getArrayEntries().size(); i++) {
			a.getArrayEntries().get(i).setPosInFt(a.getArrayEntries().get(i).getPosInFt(oldFreqMhz), newFreqMhz);
		}
	}

	public void setItAntRot(iteratorAntennaRotation it)
	{
		replaceIterator(itAntRot, it);
		itAntRot = it;
	}

	public void setItAntSetback(IteratorAntSetback it)
	{
		replaceIterator(itAntSetback, it);
		itAntSetback = it;
	}

	public void setItArRot(iteratorArrayRotation it)
	{
		replaceIterator(itArRot, it);
		itArRot = it;
	}

	public void setItMainHeight(iteratorMainHeight it)
	{
		replaceIterator(itMainHeight, it);
		itMainHeight = it;
	}

	public void setItMainOffset(iteratorMainOffset it)
	{
		replaceIterator(itMainOffset, it);
		itMainOffset = it;
	}

	// Only one iterator per array parameter: the one it replaces leaves the model's iterables
	private void replaceIterator(IFaceIterable old, IFaceIterable it)
	{
		if (old != null && old != it && fi != null && fi.parent != null) {
			fi.parent.getIterables().remove(old);
		}
	}

	/**
	 * Removes the element iterators of both arrays from the model's iterables.
	 */
	protected void removeElementIterators()
	{
		if (fi == null || fi.parent == null) {
			return;
		}
		AAData[] arrays = { co, cl };
		for (AAData a : arrays) {
			if (a == null) {
				continue;
			}
			for (int i = 0; i < a.getArrayEntries().size(); i++) {
				fi.parent.getIterables().remove(a.getArrayEntries().get(i).getPhaseIterator());
				fi.parent.getIterables().remove(a.getArrayEntries().get(i).getPositionIterator());
				fi.parent.getIterables().remove(a.getArrayEntries().get(i).getAmplitudeIterator());
			}
		}
	}

	/**
	 * The path itself when it exists, else the file of that name in the same folder
	 * matched without regard to case (the data files' names were written on a
	 * case-insensitive system, e.g. "./para/CAPT_EFF.GDU").
	 */
	public static String resolveFileName(String filePath)
	{
		File f = new File(filePath);
		if (f.exists() || f.getParentFile() == null || f.getParentFile().list() == null) {
			return filePath;
		}
		for (String name : f.getParentFile().list()) {
			if (name.equalsIgnoreCase(f.getName())) {
				return new File(f.getParentFile(), name).getPath();
			}
		}
		return filePath;
	}
}
