/*
 * Shared base for localizer and glideslope flight parameters: it holds the facility info, the
 * analysis type and the front or back approach type, and handles the comma-line file form. toFile
 * writes the line that toStringToFile builds for an ILS1, ILS2 or ILS3 subclass, and fromFile
 * reads a file and hands its text to the matching subclass's parseFileData. Subclasses supply
 * generatePoints and may replace the default centerFlightPathAboutSelvinia, which only prints a
 * notice.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;

public abstract class FPLocalizerOrGlideslope extends FlightParameters{

	protected FILocalizerOrGlideslope fi = null;
	protected String pathToFlightFile = ""; //the relative path to this flight parameter file, NOT ABSOLUTE!
	/**
	 * Defaults to ILS1; the ILS3 constructors replace it.
	 */
	NAVAIDUtil.FlightParamAnalysisType analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS1;

	/**
	 *
	 * @param fi the facility info object (either Localizer or Glideslope)
	 */
	public FPLocalizerOrGlideslope(FILocalizerOrGlideslope fi)
	{
		this.fi = fi;
	}

	public NAVAIDUtil.FlightParamAnalysisType getFlightParamAnalysisType()
	{
		return this.analysisType;
	}
	public void setFlightParamAnalysisType( NAVAIDUtil.FlightParamAnalysisType type )
	{
		this.analysisType = type;
	}

	///Flight Approach Info
	protected String approachType = "front";
	/**
	 * These setters store only "front" or "back", and the two checks compare those exact lowercase
	 * strings.
	 */
	public void setApproachTypeToFrontCourse(){ this.approachType = "front"; }
	public void setApproachTypeToBackCourse(){ this.approachType = "back"; }
	public boolean isApproachTypeFrontCourse(){ return this.approachType.equals("front"); }
	public boolean isApproachTypeBackCourse(){ return this.approachType.equals("back"); }


	public abstract void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel)throws Exception;

	/**
	 * Default for facility types the subclasses do not handle: prints a notice and leaves pos
	 * unchanged.
	 */
	public void centerFlightPathAboutSelvinia( ArrayList< Vec3 > pos )
	{
		System.out.println( "FPLocalizerOrGlideslope::centerFlightPathAboutSelvinia(...): " +
							"Facility Info is NOT FILocalizer or FIGlideslope, not centering about SELVINIA...\n");
	}

	public void toFile(String filePath) throws Exception
	{
		File f = new File(filePath);
		try
		{
			// createNewFile leaves an existing file in place and FileOutputStream then overwrites
			// it; if the file cannot be written, a message is printed and the method returns
			// without throwing.
			f.createNewFile();
			if(f.canWrite())
			{
				FileOutputStream fos = new FileOutputStream(f);
				byte [] data = this.toStringToFile().getBytes();
				fos.write(data);
				fos.close();
				System.out.println("Successfully wrote file: '" + f.getPath()+"'");
			}
			else
			{
				System.out.println("Failed to create/write. Permission error for " + filePath );
			}
		}
		catch(Exception e)
		{
			// Failures are logged and then rethrown to the caller.
			System.out.println("Failed to write local file '"+f.getPath()+"'");
			throw e;
		}
	}

	public String toStringToFile()
	{
		String strOut = "HELLO"; //TODO: Clean this up

		// The format is chosen by instanceof, with ILS3 tested first; each line starts with its
		// type tag, which parseFileData checks.
		if ( this instanceof FPILS3Approach )
		{
			FPILS3Approach ILS3 = (FPILS3Approach) this;

			//Example "ILS3,24304,-4000,50,0,3,0,5,0,130"
			strOut = "ILS3,"+ String.valueOf( ILS3.getRangeAtStartFt() ) + "," + String.valueOf( ILS3.getRangeAtStopFt() )
					 + "," + String.valueOf(  ILS3.getLinearIncFt() ) + "," + String.valueOf(  ILS3.getAzmithAngDeg() )
					 + "," + String.valueOf( ILS3.getElevationAngDeg() ) + "," + String.valueOf(  ILS3.getRangeAtInterceptFt() )
					 + "," + String.valueOf(  ILS3.getAltAtThresholdFt() ) + "," + String.valueOf( ILS3.getMinAltFt() )
					 + "," + String.valueOf(  ILS3.getVelocityKnots() );
		}
		else if ( this instanceof FPILS2Approach )
		{
			FPILS2Approach ILS2 = (FPILS2Approach) this;

			//Example "ILS2,8.25,1.77,50,0,1000,130"
			strOut = "ILS2,"+ String.valueOf( ILS2.getElevationAtStartDeg() ) + "," + String.valueOf( ILS2.getElevationAtStopDeg() )
					 + "," + String.valueOf(  ILS2.getLinearStepFt() )
					 + "," + String.valueOf(  ILS2.getAzmithAngDeg() ) + "," + String.valueOf(  ILS2.getAltitudeFt() )
					 + "," + String.valueOf(  ILS2.getVelocityKnots() );
		}
		else if ( this instanceof FPILS1Approach )
		{
			FPILS1Approach ILS1 = (FPILS1Approach) this;

			//Example "ILS1,65,-65,1,3.45,1000,130"
			strOut = "ILS1,"+ String.valueOf( ILS1.getAzimuthAtStartDeg() ) + "," + String.valueOf( ILS1.getAzimuthAtStopDeg() )
					 + "," + String.valueOf( ILS1.getAngularIncrementDeg() ) + "," + String.valueOf( ILS1.getRangeFt() )
					 + "," + String.valueOf(  ILS1.getAltitudeFt() )
					 + "," + String.valueOf( ILS1.getVelocityKnots() );
		}

		return strOut;
	}

	/**
	 * 	Return :
	 *  0 parsed correctly
	 * 	1 file type not matched
	 *  2 parsing failed
	 * @param pathToFLTFile
	 * @return
	 */
	public int fromFile( String pathToFLTFile) throws Exception
	{

	// The two stages share the result: a read failure sets 2 and leaves file empty, and the empty
	// text then yields 2 again below.
	int intResult = 0;
	String file = "";
	try
	{
		file = NAVAIDUtil.readASCIITextFile( pathToFLTFile );
	}
	catch(Exception e)
	{
		System.out.println("FPLocalizerOrGlideslope failed in fromFile parsing file '"+pathToFLTFile+"'");
		System.out.println( e.toString() + "\n" );
		e.printStackTrace();
		intResult = 2;
	}


	    try
	    {

	    	if( !"".equals( file ) )
	    	{
	    	    if( this instanceof FPILS3Approach )
	    	    {
					FPILS3Approach FP3 = (FPILS3Approach) this;
			        intResult = FP3.parseFileData( file );
	    		}
	    		else if( this instanceof FPILS2Approach )
	    		{
					FPILS2Approach FP2 = (FPILS2Approach) this;
			        intResult = FP2.parseFileData( file );
	    		}
	    		else if( this instanceof FPILS1Approach )
	    		{
					FPILS1Approach FP1 = (FPILS1Approach) this;
			        intResult = FP1.parseFileData( file );
	    		}
	    		else ///User defined - no impl
	    		{
	    			intResult = 1;
	    		}
	    	}
	    	else
	    		intResult = 2;
	        // The path is stored whenever dispatch returns, including results 1 and 2, but not
	        // when a parser throws.
	        setPathToFlightFile(pathToFLTFile);
	    }
	    catch(Exception e)
	    {
			System.out.println("Invalid flt file contents for file'"+pathToFLTFile+"'");
			System.out.println( e.toString() + "\n" );
			e.printStackTrace();
			intResult = 2;
	    }
		return intResult;
	}

	public void setPathToFlightFile( String relPathToFlightFile )
	{
		this.pathToFlightFile = relPathToFlightFile;
	}

	// x of the facility in the runway frame, as the ILS3 approach writes it
	protected double getFPOriginX()
	{
		// For example, a 10000 ft runway with a 1000 ft setback gives -11000 for a localizer and
		// -1000 for a glideslope; any other facility gives 0.
		if( fi instanceof FILocalizer )
			return -1*fi.getRunway().getRwyLenFt() - fi.getAntennaArray().getAADataCourse().getSetBackFt();
		else if( fi instanceof FIGlideslope )
			return -1*fi.getAntennaArray().getAADataCourse().getSetBackFt();
		return 0;
	}
}
