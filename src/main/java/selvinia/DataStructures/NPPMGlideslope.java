/*
 * Models one glideslope ILS case. It holds facility info, a flight profile, modeling parameters,
 * scatterer groups and traces, and writes them out as the dat text for the ILS calculation. It
 * runs that text through the native calculation and post-processor, then loads the resulting PTS
 * file into simulation results. The model is built either from code defaults or entirely by
 * fromStringILSCalc. The serializing variants temporarily swap out the scatterer list or the
 * flight elevation angle and put them back afterwards. Serialization also updates this model's
 * environment map and writes out the environment map held by the application's current navigation
 * model.
 */
package selvinia.DataStructures;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AAGlideslope;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.FlightParameters.FPUserDefinedApproach;
import selvinia.DataStructures.FlightParameters.FlightParameters;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.ModelingParameters.MPLocalizerOrGlideslope;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.GUI.CTRL;
import selvinia.ILSCalcQueue;
import selvinia.ILSJNAEntryPoints;
import selvinia.JCCBI.AirportSelviniaDataSheet;
import selvinia.JCCBI.JCCBIDataSheet;
import selvinia.SELVINIAApp;

import org.jfree.data.xy.XYDataset;

/**
 * Represents one glidepath model.
 */
public class NPPMGlideslope extends NPPMLocalizerOrGlidelsope {

	/**
	 * Builds a default model, exactly as New(null) does.
	 */
	public static NPPMGlideslope New() throws Exception {
		return New(null);
	}

	/**
	 * A null argument gives the code-built defaults. Any other string is parsed as dat text, so
	 * malformed text surfaces as the thrown Exception.
	 */
	public static NPPMGlideslope New(String datFileContents) throws Exception {
		if (datFileContents == null)
			return new NPPMGlideslope();
		return new NPPMGlideslope(datFileContents);
	}
	
	public String getModelType() {
		return "glideslope";
	}
	
	/**
	 * Serialized into the environment map under "GlideslopeAutoPosition" each time toStringILSCalc
	 * runs.
	 */
	public Boolean automaticallyUpdateGlideslopePositionsOnOffsetChange = true;
	
	protected NPPMGlideslope() throws Exception {
		super();
		// The facility info must exist before the flight profile, because FPILS3Approach is built
		// from it.
		fi = new FIGlideslope(this);
		fp = new FPILS3Approach((FIGlideslope)fi);
		mp = new MPLocalizerOrGlideslope();

		// Only the localizer/glideslope scatterer list is used. The VOR and DME lists stay null,
		// so nothing in this class may iterate them.
		sgLOCorGS = new ArrayList<ScattererGroupInstanceILS>();
		sgVOR = null; // no VOR in glideslope approach model
		sgDME = null; // no DME in glideslope approach model
		traces = new ArrayList<>();
	}

	protected NPPMGlideslope(String datFileContents) throws Exception {
		super();
		// Every model part is created from the dat text rather than here.
		fromStringILSCalc(datFileContents);
	}
	

	/**
	 * See super!
	 */
	public void fromStringILSCalc(String dat) throws Exception {
		// The order matters. The facility info is built before the flight parameters because
		// FlightParameters.New receives it, and the iterators are initialized only after every
		// part has been replaced.
		super.fromStringILSCalc(dat);
		mp = new MPLocalizerOrGlideslope();
		mp.fromILSCalcString(dat);
		fi = new FIGlideslope(dat, this);
		fp = FlightParameters.New(dat, (FILocalizerOrGlideslope)fi);
		sgLOCorGS = ScattererGroupInstanceILS.loadFromILSCalcString(dat);
		traces = PreTraceLocalizerOrGlideslope.loadFromILSCalcString(dat);
		useEnvironmentMapToInitializeIterators();
	}

	/**
	 * Produces dat text whose flight elevation angle equals the antenna's glide path angle, with
	 * no scatterers. The previous angle is saved first and restored once the text is built, so the
	 * live model is unchanged. Example: a 3.0 degree path with a 2.5 degree profile writes 3.0,
	 * then resets the profile to 2.5.
	 */
	public String toStringILSCalcModifyForIdealGlidepath() {
		double idealGlidepath = ((AAGlideslope)((FIGlideslope)fi).getAntennaArray()).getGlidePathAngleDeg();
		
		double oldFlightpath = ((FPILS3Approach)fp).getElevationAngDeg();
		((FPILS3Approach)fp).setElevationAngDeg(idealGlidepath);
	
		// Using no scatterers!!!
		String s = toStringILSCalcNoScatterers();
		

		((FPILS3Approach)fp).setElevationAngDeg(oldFlightpath);
		
		return s;
	}
	
	public String toStringILSCalcNoScatterers() {
		String s = "";
		
		// Swap out scatterer list
		ArrayList<ScattererGroupInstanceILS> temp = this.sgLOCorGS;
		// An empty list makes toStringILSCalc emit no scatterer blocks. The original list
		// reference is put back right after, so callers holding it see no change.
		this.sgLOCorGS = new ArrayList<ScattererGroupInstanceILS>();
		
		
		s = toStringILSCalc(); 
				
		
		// Swap back
		this.sgLOCorGS = temp;
		
		
		return s;
	}
	
	/**
	 * This function returns a dat file representation.
	 */
	public String toStringILSCalc() {
		// system info with datafile name
		String selfClearingOrCaptEffect = "";
		boolean usingDualArrays = false;
		
		// Capture effect ("ce") is chosen only when both the course and the clearance arrays have
		// entries. Otherwise the mode is self-clearing ("sc"). Example: a course array with 4
		// entries and an empty clearance array gives "sc", and no frequency separation is written.
		if (((FILocalizerOrGlideslope)fi).getAntennaArray().getAADataCourse().getArrayEntries().size() > 0
				&& ((FILocalizerOrGlideslope)fi).getAntennaArray().getAADataClearance().getArrayEntries().size() > 0) {
			selfClearingOrCaptEffect = "ce"; usingDualArrays = true;
		}
		else{
			selfClearingOrCaptEffect = "sc"; usingDualArrays = false;
		}
		
		// The system block holds the facility type, the mode, the field calculation and the ground
		// plane, then the carrier frequency in MHz on the next line.
		String s   = "SY System Parameters\n\tgs " + selfClearingOrCaptEffect + " " +
			((MPLocalizerOrGlideslope)mp).getFieldCalculation()+ " " + mp.getGroundPlaneStr() + "\n\t" +
			((FILocalizerOrGlideslope)fi).getAntennaArray().getFrequencyInMhz();
		if(usingDualArrays){
			// The frequency separation in kHz is appended only in dual-array mode, rounded to 2
			// decimals.
			s += " " + NAVAIDUtil.roundToXDecimalPoints(((FILocalizerOrGlideslope)fi).getAntennaArray().getFreqSeperationKhz(), 2);
		}
		s += "\n";
		s += ((FILocalizerOrGlideslope)fi).getAntennaArray().toStringToILSCalc();
		s += "FP Flight Profile\n";
		s += fp.toStringToILSCalc();
		
		// scatterer groups
		for(int i = 0; i < sgLOCorGS.size(); i++) {
			// Each scatterer group appends its own block in list order, so reordering the list
			// reorders the file.
			s += sgLOCorGS.get(i).toStringToILSCalc();
		}
		
		s +=  "EN End of Input\n"; 
		s+=   "SD ";
		
		// Absolute path of the para folder
		s += new File("para").getAbsolutePath() + "\n";
		
		// A fixed output-parameter block is written verbatim, ahead of the trace definitions.
		s+=   "PS  ILS_WIN Output Parameters\n";
		s+=   "\"Glide Slope Low Approach                                                                             \"\n";
		s+=   "\"                                                                                                     \"\n";
		
		s +=  "\"         \" \"    \" \"    \"\n";
		
		
		s +=  "\"                                                                                                     \"\n";
        s +=  " 1       -2.0        5.0        1.0   7\n";
        s +=  " 3     -110.0        0.0       10.0  11       99999.000\n"; 
        s +=  " 3     -110.0        0.0       10.0  11\n";
		s += PreTraceLocalizerOrGlideslope.toStringILSCalcAllTraces(traces);
		s +=  "OP  ILS_WIN Other Parameters\n 128 3 15 \",    \" 3500.000 24304.000\n 0 1 1 1 1 \"  \"\n" +
		((FILocalizerOrGlideslope)fi).getILSptCInFt() + "  " +
		((FILocalizerOrGlideslope)fi).getRunway().getRwyHeadingDeg() + "  " +
		((FILocalizerOrGlideslope)fi).getRunway().getRwyWidthFt() + "\n";
		// The default token goes before the map text.
		s +=  DatEnvironmentMap.getDefaultToken() + "\n";
		// The map is refreshed first so the serialized map carries the current auto-position flag.
		this.updateEnvMapPriorToSerializationViaToStringILSCalc();
		s +=  SELVINIAApp.getSELVINIAView().navModel.getEnvironmentMap().toString() + "\n";
		s += outputIterationData();
				
		return s;
	}
	
	
	
	/**
	 * Only an AirportSelviniaDataSheet is accepted. Any other sheet returns false and changes
	 * nothing.
	 */
	public boolean applySELVINIADataSheetToNPPMModel(JCCBIDataSheet ds) {
		// Type assure!
		if(ds instanceof AirportSelviniaDataSheet) {
			System.out.println("Glideslope model attempting to apply AirportSelviniaDataSheet - " +
					ds.toString() + "...\n");
			
			fi.applySELVINIADataSheetToFacilityInfo((AirportSelviniaDataSheet)ds);
			
			// Get controllers
			ArrayList<CTRL> ctrl = SELVINIAApp.getSELVINIAView().getAllCurrentlyActiveControllers();
			
			// Cut off
			for(int i = 0; i < ctrl.size(); i++) {
				// GUI-to-data syncing is switched off on every active controller before the push,
				// so the GUI refresh in the next loop does not write back into the data structures
				// mid-update. All three passes must run in this order.
				ctrl.get(i).disableSyncGUItoDataStruct(true);
			}
			
			// Push the updated data structures to the GUI
			for(int i = 0; i < ctrl.size(); i++) {
				ctrl.get(i).syncDataStructToGUI();
			}
			
			// Turn back on
			for(int i = 0; i < ctrl.size(); i++) {
				ctrl.get(i).disableSyncGUItoDataStruct(false);
			}
			
			return true;
		}
		else {
			System.out.println("Can only apply AirportSelviniaDataSheet to NPPMGlideslope...");
			return false;
		}
	}


	public static void main(String[] args) {
		// Runs the default-model test printout; the args are passed along unused.
		createDefaultNPPMGlideslope(args);
	}
	
	
	// Test function: builds a default glideslope model and prints its dat representation.
	public static void createDefaultNPPMGlideslope(String[] args) {
		try {
			//Construct NPPMGlideslope in memory.
			NPPMGlideslope nppm = new NPPMGlideslope();

			
			//Get reference to currently loaded FIFacility.
			FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope)nppm.getFacilityInfo();
			
			//Perform manual modification of FIFacility's fields as desired.
			fi.getRunway().setRwyLenFt(10017);
			fi.getRunway().setRwyWidthFt(117);
			// Load antenna array file, then override frequencies and antenna settings.
			fi.getAntennaArray().fromFile("./para/WI14-10.ldu");
			fi.getAntennaArray().setFrequencyInMhz(110.1,true);
			fi.getAntennaArray().setFrequencyCLInMhz(100.1);
			fi.getAntennaArray().getAADataCourse().setArrayElementPatternFileName("./para/lpd.lel");
			fi.getAntennaArray().getAADataClearance().setArrayElementPatternFileName("./para/lpd.lel");
			fi.getAntennaArray().getAADataCourse().setAntennaRotationDeg(23.33);
			fi.getAntennaArray().getAADataCourse().setArrayRotationDeg(27.77);
			fi.getAntennaArray().getAADataCourse().setHeightFt(5.57);
			fi.getAntennaArray().getAADataCourse().setOffsetFt(156.66);
			fi.getAntennaArray().getAADataCourse().setSetbackFt(1001.11);
			fi.getAntennaArray().getAADataClearance().setAntennaRotationDeg(34.44);
			fi.getAntennaArray().getAADataClearance().setArrayRotationDeg(38.88);
			fi.getAntennaArray().getAADataClearance().setHeightFt(5.58);
			fi.getAntennaArray().getAADataClearance().setOffsetFt(167.77);
			fi.getAntennaArray().getAADataClearance().setSetbackFt(1003.33);

			// Add a scatterer group instance for LOCorGS.
			ScattererGroupInstanceILS sgi = new ScattererGroupInstanceILS(new ScattererGroupPlates("./para/747.PSC"));
			// Added straight to the field, so this single group appears in the printed dat text.
			nppm.sgLOCorGS.add(sgi);
	
			System.out.println("Constructed NPPMGlideslope");
			System.out.println(nppm.toStringILSCalc());
		}
		catch(Exception e) {
			System.out.println("Exception thrown: " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Starts the native calculation and, on a zero return, polls progress until it reaches 100,
	 * pushing each value to the progress control. A status of 3 forces progress to 100 to leave
	 * the loop and marks failure. On success it runs the post-processor and parses the PTS output.
	 */
	@Override
	public SimulationResults processCalculationInstance(ILSCalcQueue.CalcInstance calcInstance) {
		byte flags = 0;

		int returnValue = ILSJNAEntryPoints.ILSCalc_Start(calcInstance.prefix, calcInstance.path, ".", flags);
		boolean success = true;
		if (returnValue == 0) {
			int[] progress = new int[1];
			progress[0] = 0;
			while (progress[0] < 100) {
				long startMillis = System.currentTimeMillis();
				int status = ILSJNAEntryPoints.ILSCalc_GetProgress(progress);
				long elapsedMillis = System.currentTimeMillis()
						- startMillis;
				if ( status == 3 ) {
					System.out.println("Error in get progress");
					JOptionPane.showMessageDialog(null, "An error has been detected in the ILS .dll's \"Get Progess\" routine.  Verify input file is correct.", "Get Progress Error", JOptionPane.ERROR_MESSAGE);
					progress[0] = 100;
					success = false;
				}
				calcInstance.cce.setValue(progress[0]);
			}
		} else {
			success=false;
			System.err.println("ILSCalc_Start failed with " + returnValue);
			JOptionPane.showMessageDialog(null, "An error has been detected in the ILS .dll.  Return value was " + returnValue + ".  Verify input file is correct.", "ILS DLL Error", JOptionPane.ERROR_MESSAGE);
		}

		if (success) {
			// Post-processing uses the "./scratch" folder relative to the working directory.
			returnValue = ILSJNAEntryPoints.ILSPost("./scratch", calcInstance.nppm, calcInstance.prefix, calcInstance.path);
			
			System.out.println("Post complete: " + returnValue);

			// A post return of 4 is treated as failure and yields null. Any other value proceeds
			// to read results.
			if ( returnValue == 4 ) {
				System.err.println("ILSPost failed with " + returnValue);
				JOptionPane.showMessageDialog(null, "An error has been detected in the ILS Post.  Return value was " + returnValue + ".  Verify flight path is correct.", "ILS Post Error", JOptionPane.ERROR_MESSAGE);
				return null;
			}
			SimulationResults sr = new SimulationResults(calcInstance.nppm);
			try {
				// The path and prefix are joined with no separator, so the path must already end
				// with one. A parse exception is only printed, and the results object is still
				// returned.
				sr.fromPTSFile(calcInstance.path + calcInstance.prefix + ".PTS");
			} catch (Exception e) {
				e.printStackTrace();
			}

			return sr;
		} else {
			System.err.println("Failure!");
			return null;
		}
	}

	public ChartFrameSELVINIA graphSimulationResults(SimulationResults sr, ArrayList<XYDataset> datasets) {
		return sr.GlideslopeGraph(this, datasets);
	}

	@Override
	public ArrayList getScattererGroupInstancesGeneric() {
		return getScattererGroupInstances();
	}

	@Override
	public ZoneRangeCalculator.Category getDefaultCategoryForPlotsBasedOnFacilityInfo() {
		// Always CATI, whatever the facility info holds.
		return ZoneRangeCalculator.Category.CATI;
	}


	@Override
	public Double getAlignmentBias() {
		// The bias is the antenna's configured glide path angle in degrees.
		return ( (AAGlideslope)( (FIGlideslope)getFacilityInfo() ).getAntennaArray() ).getGlidePathAngleDeg();
	}
	public Boolean useDifferentialCorrection = false;
	@Override
	public Integer getDifferentialCorrection() {
		// Returns 1 only for an FPILS3Approach profile with the flag set, and 0 in every other
		// case.
		if (fp instanceof FPILS3Approach 
				&& useDifferentialCorrection)
			return 1;
		else
			return 0;
	}
	
	@Override 
	public Double getILS2VerticalAxisPosition() {
		return ((AAGlideslope)((FIGlideslope)getFacilityInfo()).getAntennaArray()).getGlidePathAngleDeg();
	}

	@Override
	public String toStringILSPostInstanceCode() {
		return "1";
	}

	@Override
	public String getILSPostFacilityData() {
		// For a user-defined approach the string is the runway length plus that approach's X and Y
		// offsets. Otherwise it uses the negated course setback and the course offset. Example:
		// 10017, setback 1001.11 and offset 156.66 give "10017.0 -1001.11 156.66".
		if (getFlightParameters() instanceof FPUserDefinedApproach) {
			return Double.toString(((FILocalizerOrGlideslope)getFacilityInfo()).getRunway().getRwyLenFt()) + " " +
					Double.toString(((FPUserDefinedApproach)getFlightParameters()).getXOffsetFt()) +  " " +
					Double.toString(((FPUserDefinedApproach)getFlightParameters()).getYOffsetFt());
		}
		else {
			return Double.toString(((FILocalizerOrGlideslope)getFacilityInfo()).getRunway().getRwyLenFt()) + " " +
					Double.toString(-( (FILocalizerOrGlideslope)getFacilityInfo() ).getAntennaArray().getAADataCourse().getSetBackFt()) + " " +
					Double.toString(((FILocalizerOrGlideslope)getFacilityInfo()).getAntennaArray().getAADataCourse().getOffsetFt());
		}
	}
	
	
	
	

	@Override
	public double getShortestWavelengthFtOfCurrentSelvinia() {
		FIGlideslope fi = (FIGlideslope)getFacilityInfo();
		double CRSFreqMhz = fi.getAntennaArray().getFrequencyInMhz();
		double CLSFreqMhz = fi.getAntennaArray().getFrequencyCLInMhz();
		
		// Takes the lower of the course and clearance frequencies. Example: 110.1 and 100.1 MHz
		// use 100.1, which is converted to meters and then to feet.
		double minFreqMhz = Math.min(CRSFreqMhz,CLSFreqMhz);
		
		double shortestWaveLengthM = AftrUnits.convertWavelengthMhzToMeters(minFreqMhz);
		double shortestWaveLengthFt = AftrUnits.convert(shortestWaveLengthM, "m", "ft");
		return shortestWaveLengthFt;
	}


	/**
	 * See super.
	 */
	@Override
	public void updateEnvMapPriorToSerializationViaToStringILSCalc() {
		super.updateEnvMapPriorToSerializationViaToStringILSCalc();
		// Stored as the text "true" or "false" after the superclass has written its own entries.
		env.getMap().put("GlideslopeAutoPosition",
				automaticallyUpdateGlideslopePositionsOnOffsetChange.toString());
	}
	
	
	/**
	 * See super.
	 * Course width is 0.24 times the glide path angle.
	 */
	@Override
	public double getTailoredCourseWidth(boolean diagnostics) {
		double glidePathAngleDeg = ((AAGlideslope)((FIGlideslope)getFacilityInfo()).getAntennaArray()).getGlidePathAngleDeg();
		
		// Example: a 3.0 degree glide path gives 0.72. The diagnostics flag is not consulted.
		double crsWidth = 0.24 * glidePathAngleDeg;
		
		return crsWidth;
	}

	
	public boolean isAutomaticallyUpdatingGlideslopePositionsOnOffsetChange() {
		// Auto-unboxes the field, so the field must not be set to null.
		return automaticallyUpdateGlideslopePositionsOnOffsetChange;
	}

}
