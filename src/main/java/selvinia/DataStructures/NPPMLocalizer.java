/*
 * Models a localizer facility and converts it to and from the text input read by the ILS
 * calculation library. The model holds facility info, flight parameters, modeling parameters,
 * localizer/glideslope scatterer groups and traces. It is built either with defaults or by parsing
 * a dat string. When parsing, the main view first takes the environment map, and then each
 * component reads its own section from the same string. Serialization writes these parts in a
 * fixed block order, ending with the environment map and iteration data.
 * processCalculationInstance runs the native calculation through start, progress polling and
 * post-processing, then loads the results from a PTS file; the other overrides derive plot
 * category, course width and post-processing facility data from the facility info.
 */
package selvinia.DataStructures;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPUserDefinedApproach;
import selvinia.DataStructures.FlightParameters.FlightParameters;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.Category;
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

public class NPPMLocalizer extends NPPMLocalizerOrGlidelsope 
{
    /**
     * Delegates to New(null), so the caller gets a default model with nothing parsed.
     */
    public static NPPMLocalizer New() throws Exception 
    {
        return New(null);
    }
    
    public static NPPMLocalizer New(String datFileContents) throws Exception
    {
        // Only null selects the default constructor; any non-null string, even an empty one, goes
        // to the parsing constructor.
        if( datFileContents == null )
            return new NPPMLocalizer();
        return new NPPMLocalizer(datFileContents);
    }

    @Override
    public String getModelType() 
    {
        return "localizer";
    }
        
    /**This creates an NPPM Model that has default values set for it only.
     * It cannot extra its input data from a dat file and can only be
     * used to explicity set all parameters of the model manually,
     * as well as to load this information from an input JCCBI file.
     * 
     */
    protected NPPMLocalizer() throws Exception
    {
        // Facility info is created before the flight parameters because FPILS3Approach takes it as
        // its argument; this model is passed in as its owner.
        fi = new FILocalizer(this);
        fp = new FPILS3Approach((FILocalizer)fi);
        mp = new MPLocalizerOrGlideslope();

        // Only the localizer/glideslope scatterer list exists for this model type; the VOR and DME
        // groups stay null.
        sgLOCorGS = new ArrayList<>();
        sgVOR = null;
        sgDME = null;

        traces = new ArrayList<>();
    }
    
    protected NPPMLocalizer(String datFileContents) throws Exception
    {
        // Every field is filled by fromStringILSCalc rather than assigned here.
        fromStringILSCalc(datFileContents);
    }
    
    @Override
	public void fromStringILSCalc(String dat) throws Exception
    {
 		// The base class parses first, and only then is this.env handed to the main view on the
 		// next line.
 		super.fromStringILSCalc(dat);
 		
 		SELVINIAApp.getSELVINIAView().fromStringILSCalc(this.env);
 		
     	// Each component reads its own section out of the whole dat string. Facility info must be
     	// built before FlightParameters.New, because it is passed to that call.
     	mp = new MPLocalizerOrGlideslope();
     	mp.fromILSCalcString(dat);
     	
     	fi = new FILocalizer(dat,this);
     	
     	fp = FlightParameters.New(dat,(FILocalizerOrGlideslope)fi);  
     	
     	sgLOCorGS = ScattererGroupInstanceILS.loadFromILSCalcString(dat);
    	traces = PreTraceLocalizerOrGlideslope.loadFromILSCalcString(dat);
    	
    	// Iterators are set up from the environment map only after all components have been
    	// loaded.
    	this.useEnvironmentMapToInitializeIterators();
	}
    
    @Override
	public String toStringILSCalc()
    {
    	String selfClearningOrCaptEffect = "";
    	boolean usingDualArrays = false;
    	// Capture effect ("ce") is written only when both the course and clearance arrays have at
    	// least one entry. If either is empty, self-clearing ("sc") is written and no frequency
    	// separation follows the frequency; for example, 4 course entries and 0 clearance entries
    	// give "sc".
    	if(		((FILocalizerOrGlideslope)fi).getAntennaArray().getAADataCourse().getArrayEntries().size() > 0 &&
    			((FILocalizerOrGlideslope)fi).getAntennaArray().getAADataClearance().getArrayEntries().size() > 0 )
    	{
    		//The array entries have been inputted.  We are using seperate
    		//antenna arrays for CLC and CRS, ie. capture effect.
    		selfClearningOrCaptEffect = "ce";
    		usingDualArrays = true;
    	}
    	else
    	{
    		selfClearningOrCaptEffect = "sc";
    		usingDualArrays = false;
    	}
    	
    	String s = "";
    	s+=  	"SY System Parameters\n" +
				"\tloc "+selfClearningOrCaptEffect+" "+(((MPLocalizerOrGlideslope)mp).getFieldCalculation())+" "+(mp.getGroundPlaneStr())+"\n" +
				"\t"+((FILocalizer)fi).getAntennaArray().getFrequencyInMhz();

    	// In capture-effect mode the frequency separation, rounded to 2 decimals, goes on the same
    	// line as the frequency, after one space.
    	if( usingDualArrays == true )
    		s+= " "+NAVAIDUtil.roundToXDecimalPoints(((FILocalizer)fi).getAntennaArray().getFreqSeperationKhz(),2);
    	
    	s+="\n";
    	
        s+=((FILocalizer)fi).getAntennaArray().toStringToILSCalc();
    	
    	s+= "FP Flight Profile\n";
    	s+= fp.toStringToILSCalc();
    	   	    		
    	// Scatterer groups are appended in list order; an empty list writes nothing between the
    	// flight profile and the end marker.
    	for(int i=0;i<sgLOCorGS.size();i++)
    		s+=sgLOCorGS.get(i).toStringToILSCalc();
    	
    	// "EN" closes the input block. The "SD" line carries the absolute path of a "para" folder
    	// resolved against the current working directory, so the output depends on where the
    	// program was started.
    	s+= "EN End of Input\n";
    	s+= "SD ";
        final File paraFolderFile = new File( "para" );
        s+= paraFolderFile.getAbsolutePath() + "\n";
    	
        // The output-parameter block is written verbatim and does not depend on the model.
        s+= "PS  ILS_WIN Output Parameters\n";
        s+= "\"Localizer Low Approach                                                                               \"\n";
        s+= "\"                                                                                                     \"\n";
        s+= "\"         \" \"    \" \"    \"\n";
        s+= "\"                                                                                                     \"\n";        
        s+= " 1       -2.0        5.0        1.0   7\n";
        s+= " 3     -110.0        0.0       10.0  11       99999.000\n";
        s+= " 3     -110.0        0.0       10.0  11\n";
    	
        s+= PreTraceLocalizerOrGlideslope.toStringILSCalcAllTraces(traces);
    	
        // After the fixed other-parameter lines, one line holds the ILS point C distance, the
        // runway heading and the runway width, separated by two spaces.
        s+= "OP  ILS_WIN Other Parameters\n";
        s+= " 128 3 15 \",    \" 3500.000 24304.000\n";
        s+= " 0 1 1 1 1 \"  \"\n";
        s+= ((FILocalizerOrGlideslope)fi).getILSptCInFt() + "  "  + ((FILocalizerOrGlideslope)fi).getRunway().getRwyHeadingDeg() + "  " + ((FILocalizerOrGlideslope)fi).getRunway().getRwyWidthFt() + "\n";            
		s+= DatEnvironmentMap.getDefaultToken() + "\n";		
		// The environment map must be updated before the next line writes the main view's map, or
		// stale values would be serialized.
		this.updateEnvMapPriorToSerializationViaToStringILSCalc();			
		s+= SELVINIAApp.getSELVINIAView().navModel.getEnvironmentMap().toString() + "\n";        
		s+= this.outputIterationData();            
        return s;
    }
    
	/**
	 * Produces the same layout as toStringILSCalc; the only difference is that the flight profile
	 * section comes from the Doppler variant of the flight parameter writer.
	 */
	@Override
	public String toStringILSCalcModifyForDoppler() 
	{
    	String selfClearningOrCaptEffect = "";
    	boolean usingDualArrays = false;
    	if(		((FILocalizerOrGlideslope)fi).getAntennaArray().getAADataCourse().getArrayEntries().size() > 0 &&
    			((FILocalizerOrGlideslope)fi).getAntennaArray().getAADataClearance().getArrayEntries().size() > 0 )
    	{
    		//The array entries have been inputted.  We are using seperate
    		//antenna arrays for CLC and CRS, ie. capture effect.
    		selfClearningOrCaptEffect = "ce";
    		usingDualArrays = true;
    	}
    	else
    	{
    		selfClearningOrCaptEffect = "sc";
    		usingDualArrays = false;
    	}
    	
    	String s = "";
    	s+=  	"SY System Parameters\n" +
				"\tloc "+selfClearningOrCaptEffect+" "+(((MPLocalizerOrGlideslope)mp).getFieldCalculation())+" "+(mp.getGroundPlaneStr())+"\n" +
				"\t"+((FILocalizer)fi).getAntennaArray().getFrequencyInMhz();

    	if( usingDualArrays == true )
    		s+= " "+NAVAIDUtil.roundToXDecimalPoints(((FILocalizer)fi).getAntennaArray().getFreqSeperationKhz(),2);
    	
    	s+="\n";
    	
        s+=((FILocalizer)fi).getAntennaArray().toStringToILSCalc();
    	
    	s+= "FP Flight Profile\n";
    	// This is the one line that differs from toStringILSCalc.
    	s+= fp.toStringILSCalcModifyForDoppler();
    	   	    		
    	for(int i=0;i<sgLOCorGS.size();i++)
    		s+=sgLOCorGS.get(i).toStringToILSCalc();
    	
    	s+= "EN End of Input\n";
    	s+= "SD ";
        final File paraFolderFile = new File( "para" );
        s+= paraFolderFile.getAbsolutePath() + "\n";
    	
        s+= "PS  ILS_WIN Output Parameters\n";
        s+= "\"Localizer Low Approach                                                                               \"\n";
        s+= "\"                                                                                                     \"\n";
        s+= "\"         \" \"    \" \"    \"\n";
        s+= "\"                                                                                                     \"\n";        
        s+= " 1       -2.0        5.0        1.0   7\n";
        s+= " 3     -110.0        0.0       10.0  11       99999.000\n";
        s+= " 3     -110.0        0.0       10.0  11\n";
    	
        s+= PreTraceLocalizerOrGlideslope.toStringILSCalcAllTraces(traces);
    	
        s+= "OP  ILS_WIN Other Parameters\n";
        s+= " 128 3 15 \",    \" 3500.000 24304.000\n";
        s+= " 0 1 1 1 1 \"  \"\n";
        s+= ((FILocalizerOrGlideslope)fi).getILSptCInFt() + "  "  + ((FILocalizerOrGlideslope)fi).getRunway().getRwyHeadingDeg() + "  " + ((FILocalizerOrGlideslope)fi).getRunway().getRwyWidthFt() + "\n";            
		s+= DatEnvironmentMap.getDefaultToken() + "\n";		
		this.updateEnvMapPriorToSerializationViaToStringILSCalc();			
		s+= SELVINIAApp.getSELVINIAView().navModel.getEnvironmentMap().toString() + "\n";        
		s+= this.outputIterationData();            
        return s;
	}
	
    @Override
    public boolean applySELVINIADataSheetToNPPMModel(JCCBIDataSheet ds) 
    {
        // Any other sheet type is rejected with false, and so is a null sheet, because instanceof
        // is false for null.
        if(  ! (ds instanceof AirportSelviniaDataSheet) )
        {
            System.out.println("Can only apply AirportSelviniaDataSheet to NPPMLocalizer...");
            return false;
        }
        System.out.println("Localizer model attempting to apply AirportSelviniaDataSheet - " + ds.toString() + "...\n");
        
        // The sheet is applied to the facility info only. The course setback is printed before and
        // after the GUI refresh so the two values can be compared.
        this.fi.applySELVINIADataSheetToFacilityInfo(ds);
        System.out.println("Setback Ft is "+ ((FILocalizer)fi).getAntennaArray().getAADataCourse().getSetBackFt());
        // Three passes over the active controllers. First, GUI-to-data sync is disabled on all of
        // them. Then each GUI is refreshed from the data. Finally sync is re-enabled on all of
        // them, so no controller has it enabled while any widget is being refreshed.
        java.util.ArrayList<CTRL> ctrl = SELVINIAApp.getSELVINIAView().getAllCurrentlyActiveControllers();
        for(int i=0;i<ctrl.size();i++)
        	ctrl.get(i).disableSyncGUItoDataStruct(true);
        for(int i=0;i<ctrl.size();i++)
        	ctrl.get(i).syncDataStructToGUI();
        for(int i=0;i<ctrl.size();i++)
        	ctrl.get(i).disableSyncGUItoDataStruct(false);
        System.out.println("Setback Ft is "+ ((FILocalizer)fi).getAntennaArray().getAADataCourse().getSetBackFt());
        return true;
    }
    
    public static void main(String[] args)
    {
        // Runs the default-localizer builder with the command-line arguments, which it does not
        // use.
        createDefaultNPPMLocalizer(args);
    }

   
    /**
     * This is the testLocalizer robot.  The idea of this method is that on its
     * own, it can create an NPPMLocalizer object quite easily when called here...
     */
    public static void createDefaultNPPMLocalizer(String[] args)
    {
        try
        {
            // Starts from the default model and then overrides runway size, antenna array file,
            // frequencies, element patterns and the geometry of both arrays. It adds one scatterer
            // group and prints the resulting dat text; any exception is printed rather than
            // propagated.
            NPPMLocalizer nppm = new NPPMLocalizer();
            
            FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope)nppm.getFacilityInfo();
            
            fi.getRunway().setRwyLenFt(10_017);
            fi.getRunway().setRwyWidthFt(117);
            
            // The relative paths under ./para resolve against the working directory, like the SD
            // line in the serializer.
            fi.getAntennaArray().fromFile("./para/WI14-10.ldu");
            
            // The course frequency is set with the true flag, and the clearance frequency is set
            // separately, to 100.1 MHz here.
            fi.getAntennaArray().setFrequencyInMhz(110.1,true);
            fi.getAntennaArray().setFrequencyCLInMhz(100.1);
            
            //Course and clearance arrays each get their own array element pattern.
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
           
            ScattererGroupInstanceILS sgi = new ScattererGroupInstanceILS( new ScattererGroupPlates("./para/747.PSC") );
            nppm.sgLOCorGS.add(sgi);
            System.out.println("Constructed NPPMLocalizer");
            System.out.println(nppm.toStringILSCalc());
        }
        catch(Exception e)
        {
            System.out.println("Exception thrown: " + e.toString());
            e.printStackTrace();
        }        
    }

	@Override
	public SimulationResults processCalculationInstance(ILSCalcQueue.CalcInstance c) 
	{
		SimulationResults sr = null;
		
		// A zero flags byte is passed to both start entry points.
		byte flags = 0;
		
		int ret = -1;
		// The main view's improvedDoppler flag selects the _New entry points. It is read again
		// before each progress poll and before the post step.
		if(SELVINIAApp.getSELVINIAView().improvedDoppler == true)
			ret = ILSJNAEntryPoints.ILSCalc_Start_New(c.prefix, c.path, ".", flags);
		else
			ret = ILSJNAEntryPoints.ILSCalc_Start(c.prefix, c.path, ".", flags);
		boolean sucess = true;
		// A start return of 0 means the calculation is running. Progress is polled until the
		// percentage reaches 100, and each value is pushed to c.cce.
		if (ret == 0)
		{
			int[] percent = new int[1];
			percent[0] = 0;
			while (percent[0] < 100)
			{
				int res = -1;
				if(SELVINIAApp.getSELVINIAView().improvedDoppler == true)
					res = ILSJNAEntryPoints.ILSCalc_GetProgress_New(percent);
				else
					res = ILSJNAEntryPoints.ILSCalc_GetProgress(percent);
				// A progress result of 3 forces the percentage to 100 so the loop ends, and marks
				// the run as failed so the post step is skipped.
				if (res == 3)
				{
					System.out.println("Error in get progress.");
					JOptionPane.showMessageDialog
					(
					null,
					"An error has been detected in the ILS .dll's \"Get Progess\" routine.  Verify input file is correct.",
					"Get Progress Error",
					JOptionPane.ERROR_MESSAGE);
					percent[0] = 100;
					sucess = false;
				}
				c.cce.setValue(percent[0]);
			}
		}
		else
		{
			// Any non-zero start return skips both polling and post-processing, so sr stays null.
			System.out.println("ILSCalc_Start failed with " + ret);
			sucess = false;
			JOptionPane.showMessageDialog
			(
			null,
			"An error has been detected in the ILS .dll.  Return value was " + ret + ".  Verify input file is correct.",
			"ILS DLL Error",
			JOptionPane.ERROR_MESSAGE);
		}
		if(sucess)
		{
			if(SELVINIAApp.getSELVINIAView().improvedDoppler == true)
				ret = ILSJNAEntryPoints.ILSPost_New("./scratch", c.nppm, c.prefix, c.path);
			else
				ret = ILSJNAEntryPoints.ILSPost("./scratch", c.nppm, c.prefix, c.path);
			// A post return of 4 gives null results. Any other value goes on to read the PTS file.
			if (ret == 4)
			{
				System.err.println("ILSPost failed with " + ret);
				JOptionPane.showMessageDialog
				(
				null,
				"An error has been detected in the ILS Post.  Return value was " + ret + ".  Verify flight path is correct.",
				"ILS Post Error",
				JOptionPane.ERROR_MESSAGE);
				return sr;
			}
			sr = new SimulationResults(c.nppm);
			try 
			{
				// The file name is path + prefix + ".PTS" with no separator added, so c.path must
				// end with one; for example, "./scratch/" and "run1" give "./scratch/run1.PTS". A
				// read exception is printed, and the results object is still returned.
				sr.fromPTSFile(c.path+c.prefix+".PTS");
			}
			catch(Exception e) 
			{
				e.printStackTrace();
			}			
		}
		else
		{
			System.err.println("Failure!");
		}	
		// The result is null whenever start, progress or post failed.
		return sr;
	}
	
	@Override
	public ChartFrameSELVINIA graphSimulationResults(SimulationResults sr,ArrayList<XYDataset> datasets)
	{
		return sr.LocalizerGraph(this,datasets);
	}

	@Override
	public ArrayList getScattererGroupInstancesGeneric() 
	{
		// Returns this model's scatterer group instances through the raw-typed generic accessor.
		return this.getScattererGroupInstances();
	}

	@Override
	public Category getDefaultCategoryForPlotsBasedOnFacilityInfo() 
	{		
		// Checks run in a fixed order. A non-front-course approach is BACK_COURSE. For a front
		// course, an aligned array gives CATI, or LOCALIZER_ONLY if the facility is
		// localizer-only. Otherwise offset gives OFFSET and LDA gives LDA. Because aligned is
		// tested first, it wins if an array matches more than one check; if none match, a warning
		// is printed and null is returned.
		Category category = null;
		
		AALocalizer aa = (AALocalizer)((FILocalizer)this.getFacilityInfo()).getAntennaArray();
		
		if(((FPLocalizerOrGlideslope)this.getFlightParameters()).isApproachTypeFrontCourse() == true)
		{
			//Check for alignment.
			if(aa.isAlignedLocalizer() == true)
			{
				if(((FILocalizer)this.getFacilityInfo()).isLocalizerOnly() == false)
					category = Category.CATI;//Assume Cat I until this metric works.
				else
					category = Category.LOCALIZER_ONLY;
			}		
			else if( aa.isOffsetLocalizer() == true )
			{
				category = Category.OFFSET;
			}
			else if( aa.isLDALocalizer() == true )
			{
				category = Category.LDA;
			}
			else
			{
				System.out.println("Warning: No Category Match Found for this Facility");
			}
		}
		else
		{
			category = Category.BACK_COURSE;
		}
			
		return category;
	}

    @Override
    public Double getAlignmentBias() 
    {
        // This model returns fixed values: zero alignment bias, zero differential correction, zero
        // vertical axis position and instance code "0".
        return 0.0;
    }

    @Override
    public Integer getDifferentialCorrection() 
    {
        return 0;
    }
    
    @Override
    public Double getILS2VerticalAxisPosition()
    {
        return 0.0;
    }

	@Override
	public String toStringILSPostInstanceCode() 
	{
		return "0";
	}
    
    @Override
    public String getILSPostFacilityData()
    {
        // For a user-defined approach, the three values are runway length, X offset and Y offset.
        if( this.getFlightParameters() instanceof FPUserDefinedApproach )
        {
            return Double.toString(((FILocalizerOrGlideslope)this.getFacilityInfo()).getRunway().getRwyLenFt())+ " "
                    +Double.toString(((FPUserDefinedApproach)this.getFlightParameters()).getXOffsetFt())+ " "
                    +Double.toString(((FPUserDefinedApproach)this.getFlightParameters()).getYOffsetFt()); 
        }
        // Otherwise the values are runway length, minus the sum of runway length and course
        // setback, and course offset. For example, 10017 ft and a 1001.11 ft setback give a second
        // value near -11018.11.
        return Double.toString(((FILocalizerOrGlideslope)this.getFacilityInfo()).getRunway().getRwyLenFt())+ " "
               +Double.toString(-1.0*((FILocalizerOrGlideslope)this.getFacilityInfo()).getRunway().getRwyLenFt() - ((FILocalizerOrGlideslope)this.getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt())+ " " 
               +Double.toString(((FILocalizerOrGlideslope)this.getFacilityInfo()).getAntennaArray().getAADataCourse().getOffsetFt());    
    }
    
          
    /**
     * Gets the shortest wavelength in Ft for the currently analyzed 
     * SELVINIA model. Useful for converting to angular measures of degrees from
     * feet.
     */
    @Override
    public double getShortestWavelengthFtOfCurrentSelvinia()
    {
        // The lower of the course and clearance frequencies is converted to metres and then to
        // feet; with 110.1 and 100.1 MHz, 100.1 is used.
        FILocalizer fi = (FILocalizer)this.getFacilityInfo();
        
        //Find the frequency with the shortest wavelength to see if we have problems...
        double CRSFreqMhz = fi.getAntennaArray().getFrequencyInMhz();
        double CLSFreqMhz = fi.getAntennaArray().getFrequencyCLInMhz();
        double minFreqMhz = Math.min(CRSFreqMhz, CLSFreqMhz);
        double shortestWaveLengthM = AftrUnits.convertWavelengthMhzToMeters(minFreqMhz);
        double shortestWaveLengthFt = AftrUnits.convert(shortestWaveLengthM, "m", "ft");        
        return shortestWaveLengthFt;
    }
    
    @Override
    public double getTailoredCourseWidth(boolean warnings)
    {
        // The course setback and the runway length are both negated before being summed into
        // totalSetback, so with positive inputs the total is negative.
        double crsSetBackFt = ((FILocalizerOrGlideslope)this.getFacilityInfo()).getAntennaArray().getAADataCourse().getSetBackFt() * -1.0;
        double rwyLen = 0.0;
        // 350.0 is passed as the second argument to vb6ATANx, next to the absolute total setback.
        final double tailegoredScatterer = 350.0;
        
        double ilsPtsC = ((FILocalizerOrGlideslope)this.getFacilityInfo()).getILSptCInFt();
        double totalSetback = crsSetBackFt;
        
        // ILS point C is added, with its stored sign, only for an LDA array or for a course offset
        // that NAVAIDUtil.isZero does not treat as zero.
        if(    ((AALocalizer)((FILocalizer)this.getFacilityInfo()).getAntennaArray()).isLDALocalizer() 
            || !NAVAIDUtil.isZero(((AALocalizer)((FILocalizer)this.getFacilityInfo()).getAntennaArray()).getAADataCourse().getOffsetFt() ) )
        {
            totalSetback += ilsPtsC;
        }
        rwyLen = ((FILocalizerOrGlideslope)this.getFacilityInfo()).getRunway().getRwyLenFt() * -1.0;
        totalSetback += rwyLen;
                
        // The width is twice the vb6ATANx result, converted from radians to degrees. For an
        // aligned array with zero offset, a 1001.11 ft setback and a 10017 ft runway, the call
        // receives about 11018.11 and 350.
        double width = 2* NAVAIDUtil.vb6ATANx(Math.abs(totalSetback),tailegoredScatterer)*(180.0/Math.PI);
 
        width = NAVAIDUtil.roundToXDecimalPoints(width, AftrUnits.getDefaultNumDecimalPlaces());
        
        // The ranges below 3.0 and above 6.0 cannot overlap, so at most one dialog appears.
        // Answering no, or passing warnings false, returns the rounded width unchanged.
        if( warnings==true && width < 3.0 )
        {
            int ret = JOptionPane.showConfirmDialog(    null, 
                                                        "Width will be " + width + " which is < 3.0 deg. Limit to 3.0 deg?",
                                                        "Limit Course Width to 3.0 deg?",
                                                        JOptionPane.YES_NO_OPTION);
            if(ret == JOptionPane.YES_OPTION )
                return 3.0;
        }        
        
        if( warnings==true && width > 6.0 )
        {
            int ret = JOptionPane.showConfirmDialog(    null, 
                                                        "Width will be " + width + " which is > 6.0 deg. Limit to 6.0 deg?",
                                                        "Limit Course Width to 6.0 deg?",
                                                        JOptionPane.YES_NO_OPTION);
            if(ret == JOptionPane.YES_OPTION )
                return 6.0;
        }

        return width;
    }

}
