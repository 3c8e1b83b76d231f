/*
 * Models a glideslope facility and keeps its antenna array in step with the glide path angle, the
 * antenna height ratio, the horizontal offset and the frequency. The constructors build a default
 * capture-effect array, or parse saved text, reading back the angle, the ratio and an
 * auto-position flag that updateEnvMapPriorToSerializationViaToStringILSCalc writes out. Two paths
 * compute antenna positions. updateGSArrayHeightsBasedOnCurrentAngle picks the array kind from its
 * file name, then calls calculateGSAntennaPositions and updateOnScreenElementPositions.
 * updateGlideslopePositionsOnOffsetChangeIfEnabled runs only while the parent's flag is set and
 * picks the kind from the array's own type tests. Both paths write into the array's course element
 * entries, and for capture effect into the clearance entries too.
 */
package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;

import Geom.Vec3;

import Units.AftrUnits;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JOptionPane;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AAGlideslope;
import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.JCCBI.AirportSelviniaDataSheet;
import selvinia.JCCBI.JCCBIDataSheet;
import selvinia.SELVINIAApp;
import selvinia.OUNPPMUtil;

public class FIGlideslope extends FILocalizerOrGlideslope
{	
	/**
	 * Degrees-to-radians factor (pi/180); Math.sin and Math.tan take radians, so angles held in
	 * degrees are multiplied by this before being passed in.
	 */
	private static final double DEG_2_RAD = 0.017453292519943295;
	
	/**
	 * Value in feet, 55 until setTCHFt is called.
	 */
	double TCHft = 55;//55 feet default
	
	public void setTCHFt(double x)
	{
		TCHft = x;
	}
	public double getTCHFt()
	{
		return TCHft;
	}

	/**
	 * Builds a default array from the capture-effect file, so it matches getDefaultArrayType and
	 * getDefaultElementType. It only stores parent, so a null parent is accepted here, as main
	 * does.
	 */
	public FIGlideslope(NPPM parent) throws Exception
	{
		this.parent = parent;
		this.arrayType = new AAGlideslope(this, "./para/CAPT_EFF.GDU" );
		getAntennaArray().getAADataCourse().setArrayElementPatternFileName("./para/FA-8976.gel");
		getAntennaArray().getAADataClearance().setArrayElementPatternFileName("./para/FA-8976.gel");
		// Course offset starts at 400 ft. The position formulas below give unscaled offsets at
		// exactly this distance, because their 400/offset factor is 1 there.
		getAntennaArray().getAADataCourse().setOffsetFt( 400 );		
		getAntennaArray().getAADataCourse().setHeightFt( 0 );     
		// Offset and height are set on the clearance data only when the array reports a clearance
		// array; its pattern file name is set above either way.
		if( getAntennaArray().hasClearanceArray() )
		{
			getAntennaArray().getAADataClearance().setOffsetFt( 400 );
			getAntennaArray().getAADataClearance().setHeightFt( 0 );
		}
	}
	public FIGlideslope(String datFileContents, NPPM parent) throws Exception
	{
		// parent must be assigned before parsing, because populateCommonFacilityInfoFromEnvMap
		// casts it to NPPMGlideslope and hands it to the view.
		this.parent = parent;
		fromStringILSCalc(datFileContents);
	}
	
	@Override
	protected void fromStringILSCalc( String dat ) throws Exception
	{
		// The superclass parse runs first, and then the glideslope-only keys are read from the
		// same text.
		super.fromStringILSCalc(dat);
		populateCommonFacilityInfoFromEnvMap(dat);
	}
	
	@Override
	public void populateCommonFacilityInfoFromEnvMap(String dat) 
	{
		Map<String,String> map = DatEnvironmentMap.createEnvironmentMapFromFile( dat );
		// If no map is built, nothing changes, not even the auto-position setting.
		if( map != null )
		{
			// Each key is optional; when it is absent, the array keeps its current angle or ratio.
			if( map.get("AAGlideslopeGlidePathAngleDeg") != null )
			{
				double gpaDeg = OUNPPMUtil.parseDouble(map.get("AAGlideslopeGlidePathAngleDeg"));
				((AAGlideslope)getAntennaArray()).setGlidePathAngleDeg( gpaDeg );
			}
			if( map.get("AAGlideslopeAntennaHeightRatio") != null )
			{
				double ahRatio = OUNPPMUtil.parseDouble(map.get("AAGlideslopeAntennaHeightRatio"));
				((AAGlideslope)getAntennaArray()).setAntennaHeightRatio( ahRatio );
			}
			if( map.get("GlideslopeAutoPosition") != null )
			{
				// Only the exact string "true" enables auto-positioning; "True", "yes" or any
				// other value disables it.
				if( map.get("GlideslopeAutoPosition").equals("true") == true )
				{
					SELVINIAApp.getSELVINIAView().setAutomaticallyUpdateGlideslopePositionsOnOffsetChange(true,
							(NPPMGlideslope)parent);
					// Enabling also recalculates the element positions at once, using the angle
					// and ratio just loaded.
					updateGlideslopePositionsOnOffsetChangeIfEnabled();
				}
				else
				{
					SELVINIAApp.getSELVINIAView().setAutomaticallyUpdateGlideslopePositionsOnOffsetChange(false,
							(NPPMGlideslope)parent);
				}
			}
			else
			{
				// A missing key behaves like "true": auto-update is switched on and positions are
				// recalculated.
				SELVINIAApp.getSELVINIAView().setAutomaticallyUpdateGlideslopePositionsOnOffsetChange(true,
						(NPPMGlideslope)parent);	
				updateGlideslopePositionsOnOffsetChangeIfEnabled();
			}
		}		
	}
	public String toStringILSCalc()
	{
		return arrayType.toStringToILSCalc();
	}

	@Override
	public void updateEnvMapPriorToSerializationViaToStringILSCalc( DatEnvironmentMap env )
	{
		// The key names here must match those read in populateCommonFacilityInfoFromEnvMap, or the
		// values will not survive a save and reload.
		super.updateEnvMapPriorToSerializationViaToStringILSCalc(env);
		//Add Extra Information Beyond This. See fromStringILSCalc(..) as well!!
		env.getMap().put("AAGlideslopeGlidePathAngleDeg", Double.toString(  ((AAGlideslope)this.getAntennaArray()).getGlidePathAngleDeg() ) );
		env.getMap().put("AAGlideslopeAntennaHeightRatio", Double.toString(  ((AAGlideslope)this.getAntennaArray()).getAntennaHeightRatio() ));
		
		//**Note you should also then read back in these fields during "fromStringILSCalc(String dat)"
	}

	@Override
	public ArrayList<Double> getAllValidFrequencies() 
	{
		// 40 channels in ascending order, from 329.15 to 335.00 MHz in 0.15 MHz steps.
		ArrayList<Double> x = new ArrayList<Double>();
		
		x.add(Double.valueOf(329.15));
		x.add(Double.valueOf(329.30));
		x.add(Double.valueOf(329.45));
		x.add(Double.valueOf(329.60));
		x.add(Double.valueOf(329.75));
		x.add(Double.valueOf(329.90));
		x.add(Double.valueOf(330.05));
		x.add(Double.valueOf(330.20));
		x.add(Double.valueOf(330.35));
		x.add(Double.valueOf(330.50));
		x.add(Double.valueOf(330.65));
		x.add(Double.valueOf(330.80));
		x.add(Double.valueOf(330.95));
		x.add(Double.valueOf(331.10));
		x.add(Double.valueOf(331.25));
		x.add(Double.valueOf(331.40));
		x.add(Double.valueOf(331.55));
		x.add(Double.valueOf(331.70));
		x.add(Double.valueOf(331.85));
		x.add(Double.valueOf(332.00));
		x.add(Double.valueOf(332.15));
		x.add(Double.valueOf(332.30));
		x.add(Double.valueOf(332.45));
		x.add(Double.valueOf(332.60));
		x.add(Double.valueOf(332.75));
		x.add(Double.valueOf(332.90));
		x.add(Double.valueOf(333.05));
		x.add(Double.valueOf(333.20));
		x.add(Double.valueOf(333.35));
		x.add(Double.valueOf(333.50));
		x.add(Double.valueOf(333.65));
		x.add(Double.valueOf(333.80));
		x.add(Double.valueOf(333.95));
		x.add(Double.valueOf(334.10));
		x.add(Double.valueOf(334.25));
		x.add(Double.valueOf(334.40));
		x.add(Double.valueOf(334.55));
		x.add(Double.valueOf(334.70));
		x.add(Double.valueOf(334.85));
		x.add(Double.valueOf(335.00));		
		return x;
	}
	/**
	 * Same 40-value list as getAllValidFrequencies, without needing an instance; any change must
	 * be made in both.
	 */
	public static ArrayList<Double> getAllValidFrequenciesStatic() 
	{
		ArrayList<Double> x = new ArrayList<Double>();
		
		x.add(Double.valueOf(329.15));
		x.add(Double.valueOf(329.30));
		x.add(Double.valueOf(329.45));
		x.add(Double.valueOf(329.60));
		x.add(Double.valueOf(329.75));
		x.add(Double.valueOf(329.90));
		x.add(Double.valueOf(330.05));
		x.add(Double.valueOf(330.20));
		x.add(Double.valueOf(330.35));
		x.add(Double.valueOf(330.50));
		x.add(Double.valueOf(330.65));
		x.add(Double.valueOf(330.80));
		x.add(Double.valueOf(330.95));
		x.add(Double.valueOf(331.10));
		x.add(Double.valueOf(331.25));
		x.add(Double.valueOf(331.40));
		x.add(Double.valueOf(331.55));
		x.add(Double.valueOf(331.70));
		x.add(Double.valueOf(331.85));
		x.add(Double.valueOf(332.00));
		x.add(Double.valueOf(332.15));
		x.add(Double.valueOf(332.30));
		x.add(Double.valueOf(332.45));
		x.add(Double.valueOf(332.60));
		x.add(Double.valueOf(332.75));
		x.add(Double.valueOf(332.90));
		x.add(Double.valueOf(333.05));
		x.add(Double.valueOf(333.20));
		x.add(Double.valueOf(333.35));
		x.add(Double.valueOf(333.50));
		x.add(Double.valueOf(333.65));
		x.add(Double.valueOf(333.80));
		x.add(Double.valueOf(333.95));
		x.add(Double.valueOf(334.10));
		x.add(Double.valueOf(334.25));
		x.add(Double.valueOf(334.40));
		x.add(Double.valueOf(334.55));
		x.add(Double.valueOf(334.70));
		x.add(Double.valueOf(334.85));
		x.add(Double.valueOf(335.00));		
		return x;
	}

	@Override
	public Double getDefaultFrequencyMhz() 
	{
		return getDefaultFrequencyStatic();
	}
	public static Double getDefaultFrequencyStatic() 
	{
		// 333.2 MHz appears in the valid list above.
		return 333.200;
	}	
	public static Double getDefaultFrequencyCL() 
	{
		// 333.2 - 0.004 = 333.196 MHz.
		return new Double( ((Double) getDefaultFrequencyStatic()).doubleValue() - 0.004 );
	}

	@Override
	public ArrayList<String> getAllValidArrayTypes() 
	{
		//Dynamically load file extensions that match type.
		File[] f = NAVAIDUtil.getFiles("./para", ".gdu");
		ArrayList<String> x = new ArrayList<String>();
		for( int i = 0; i < f.length; i++ )
		{
			// One entry per .gdu file in ./para, in the order NAVAIDUtil.getFiles returns them.
			String s = f[i].getName();
			// Splits on a literal dot and keeps the first piece: "CAPT_EFF.GDU" gives "CAPT_EFF",
			// and "A.B.gdu" gives only "A".
			String[] t = s.trim().split( "\\." );
			x.add(t[0].trim());
		}		
		return x;
	}
	@Override
	public String getDefaultArrayType() 
	{
		return "CAPT_EFF";
	}

	@Override
	public ArrayList<String> getAllValidElementTypes() 
	{
		//Dynamically load file extensions that match type.
		File[] f = NAVAIDUtil.getFiles("./para", ".gel");
		ArrayList<String> x = new ArrayList<String>();
		for( int i = 0; i < f.length; i++ )
		{
			// Same stripping for .gel files: "FA-8976.gel" gives "FA-8976", the default element
			// type.
			String s = f[i].getName();
			String[] t = s.trim().split( "\\." );
			x.add(t[0].trim());
		}		
		return x;
	}
	@Override
	public String getDefaultElementType() 
	{
		return "FA-8976";
	}

	@Override
	public Double getModDepth() 
	{
		// Fixed value; it does not depend on frequency or array type.
		return 0.4;
	}
	
	@Override
	public boolean applySELVINIADataSheetToFacilityInfo(
			JCCBIDataSheet in ) 
	{
		// Any other data sheet type is rejected with false, and nothing is stored.
		if( (in instanceof AirportSelviniaDataSheet) == false )
		{ return false; }
		AirportSelviniaDataSheet ds = (AirportSelviniaDataSheet)in;
		// The sheet is recorded before any field is applied, so it is kept even if later steps
		// fail.
		this.mostRecentlyAppliedJCCBIDataSheet = ds;
		
		// Null sheet fields are skipped, so the existing values stay.
		if( ds.getGS_DIST_TH_PT_C() != null )
		{ this.setILSptCInFt( ds.getGS_DIST_TH_PT_C() );         }
		if( ds.getAP_TH_ELEV() != null )
		{ this.setThresholdElevFt( ds.getAP_TH_ELEV() );         }
		if( ds.getAF_TH_LATLON() != null )
		{ this.setThreadholdLatLng( ds.getAF_TH_LATLON() ); }
		// Runway and array failures are only printed; the method still returns true.
		if( rwy.applySELVINIADataSheetToRunway(ds) == false )
		{ System.out.println("FILocalizer::applySELVINIADataSheetToFacilityInfo - Failed to apply DS to runway..."); }	
		if( arrayType.applySELVINIADataSheetToAntennaArray(ds) == false )
		{ System.out.println("FILocalizer::applySELVINIADataSheetToFacilityInfo - Failed to apply DS to antenna array..."); }
		
		return true;
	}
		
	/**
	 * Recomputes antenna heights and offsets from the current glide path angle, optionally setting
	 * the setback first, and then refreshes the glideslope tab.
	 */
	public void updateGSArrayHeightsBasedOnCurrentAngle( boolean adjustSetbackToAchieve55ftTCH,
			double tch ) 
	{
		// Normalizes the array file name: " capt_eff.gdu" becomes "CAPT_EFF".
		String strArray = getAntennaArray().getFileNameAbbrev().trim().split( "\\." )[0].toUpperCase();

		// Any other array kind gets a dialog and returns before anything is changed.
		if( !(	strArray.equals("NULL_REF")  || strArray.equals("SB_REF")  || strArray.equals("CAPT_EFF") || strArray.equals("M_ARRAY") ) )
		{ 
			JOptionPane.showMessageDialog(null, "GS Auto Adjust only works for the following arrays: CAPT_EFF, NULL_REF, or SB_REF.\n "  + 
					"Ensure the filename matches: CAPT_EFF.GDU, NULL_REF.GDU, or SB_REF.GDU\n No action has been taken." );
			return;
		}
		
		int x = 5;
		
		double strTemp = ((AAGlideslope)this.getAntennaArray()).getAntennaHeightRatio();
		// A zero ratio is replaced by the type default (2 or 3) before positions are computed.
		if( NAVAIDUtil.isZero(strTemp) == true )
		{
			//then we also set it to the correct calculation of height ratio as well
			setAntennaHeightRatioBasedOnType(strArray);
		}
		
		double dblSetback = 0;
		
		// Example: tch 55 and angle 3 deg give 55 / tan(3 deg) = 55 / 0.0524 ≈ 1049.5 ft, written
		// to both the course and clearance setback. It is skipped when the angle is zero, which
		// would divide by zero.
		if( adjustSetbackToAchieve55ftTCH == true && NAVAIDUtil.isZero( ((AAGlideslope)this.getAntennaArray()).getGlidePathAngleDeg() ) == false )
		{ 
			dblSetback = tch / Math.tan( ((AAGlideslope)this.getAntennaArray()).
					getGlidePathAngleDeg() * DEG_2_RAD );
			((AAGlideslope)this.getAntennaArray()).getAADataCourse().setSetbackFt( dblSetback );
			((AAGlideslope)this.getAntennaArray()).getAADataClearance().setSetbackFt( dblSetback );
		}

		// Positions are computed before the display reads them, so the text fields show the new
		// heights.
		calculateGSAntennaPositions(adjustSetbackToAchieve55ftTCH, strArray);
		updateOnScreenElementPositions();
	}
		
	/**
	 * Chooses the angle, ratio and offset, then sends the calculation to the formula for the given
	 * array kind; an unrecognized kind changes nothing.
	 */
	public void calculateGSAntennaPositions( boolean adjustSetbackToAchieve55ftTCH, String strArray ) 
	{
		//OVERALL STATISTICS
		double dblFrequencyY = ((AAGlideslope)this.getAntennaArray()).getFrequencyInMhz();
		// A zero stored angle falls back to 3 degrees.
		double dblAngle = 3; //default
		if( NAVAIDUtil.isZero(((AAGlideslope)this.getAntennaArray()).getGlidePathAngleDeg()) == false )
		{ dblAngle  = ((AAGlideslope)this.getAntennaArray()).getGlidePathAngleDeg(); }
		
		double dblSetback = Math.abs(((AAGlideslope)this.getAntennaArray()).getAADataCourse().getSetBackFt());
		double dblOffset = ((AAGlideslope)this.getAntennaArray()).getAADataCourse().getOffsetFt();
		int intSign = 1;
		if(dblOffset < 0) intSign = -1;      

		// Example: 3 deg gives a slant of 55 / tan(3 deg) ≈ 1049.5 ft; with offset 400 the setback
		// is sqrt(1049.5² - 400²) ≈ 970.3 ft. With offset 1200 the slant is smaller, so the method
		// returns and no positions change.
		if( adjustSetbackToAchieve55ftTCH == true )
		{
			//distance along the runway at which the glide path is 55 ft high
			double dblSlant = 55 / Math.tan( dblAngle * DEG_2_RAD );   

			// A negative offset can never be larger than the positive slant, so this early return
			// needs a positive offset.
			if( dblSlant < dblOffset )
			{ 
				dblSetback = 0; 
				System.out.println( "WARNING: dblSlant < dblOffset... Not adjusting Glideslope heights..." );
				return; 
			}

			dblSetback = Math.sqrt( dblSlant*dblSlant - dblOffset*dblOffset );     
		}

		//Ratio doesn't change, but might read in custom ratio!!
		double dblRatio = 0; //see below for defaults    
		// A stored nonzero ratio wins; otherwise NULL_REF and CAPT_EFF/M_ARRAY default to 2 and
		// SB_REF to 3.
		if( NAVAIDUtil.isZero(((AAGlideslope)this.getAntennaArray()).getAntennaHeightRatio()) == false )
		{ dblRatio = ((AAGlideslope)this.getAntennaArray()).getAntennaHeightRatio(); }
		else
		{
			//defaults      
			if( strArray.equals("NULL_REF") )
			{ dblRatio = 2.0; }
			else if( strArray.equals("SB_REF") )
			{ dblRatio = 3.0; }
			else if( strArray.equals("CAPT_EFF") || strArray.equals("M_ARRAY") )
			{ dblRatio = 2.0; }
		}

		if( strArray.equals("NULL_REF") ) 
		{ autoAdjustNULL_REF(dblAngle,dblRatio,dblOffset, dblFrequencyY);
		}
		else if( strArray.equals("SB_REF") ) 
		{ autoAdjustSB_REF(dblAngle,dblRatio,dblOffset, dblFrequencyY);
		}
		else if( strArray.equals("CAPT_EFF") || strArray.equals("M_ARRAY") ) 
		{ autoAdjustCAPT_EFF(dblAngle,dblRatio,dblOffset, dblFrequencyY);
		}
	}
	/**
	 * Two-element layout: the upper height comes from frequency and angle, the lower is
	 * upper/ratio, and the pair is offset evenly about the center line. Example: 333.2 MHz, 3 deg
	 * and ratio 2 give upper ≈ 28.21 ft and lower ≈ 14.11 ft. Offset 400 then gives ±0.373 ft.
	 */
	protected void autoAdjustNULL_REF(double dblAngle, double dblRatio,
			double dblOffset, double dblFrequencyY ) 
	{
		double dblUpperHeight = 0;
		double dblLowerHeight = 0;
		double dblTemp = 0;
		double dblUpperOffset = 0;
		double dblLowerOffset = 0;

		if( NAVAIDUtil.isZero(Math.sin(dblAngle))==false && NAVAIDUtil.isZero(dblFrequencyY)==false )
		{ dblUpperHeight = 492/dblFrequencyY/Math.sin(dblAngle*DEG_2_RAD); }   //this is the primary metric

		if( NAVAIDUtil.isZero(dblRatio)==false )
		{ dblLowerHeight = dblUpperHeight/dblRatio; } //then we calculate the lower array position
		
		//Find the Distance to the middle phase line
		dblTemp = (dblUpperHeight*dblUpperHeight-dblLowerHeight*dblLowerHeight)*12;    //calculate here in inches         

		// With a zero offset both horizontal offsets stay 0, but the heights are still written.
		if( NAVAIDUtil.isZero(dblOffset) == false )
		{
			dblTemp /= (2*Math.abs(dblOffset));
			// 400/offset carries the sign of the offset, so a negative offset mirrors the layout:
			// the upper antenna then moves positive and the lower one negative.
			dblTemp *= (400/dblOffset);

			//for this we'll again convert it back to feet.
			dblUpperOffset = -1*( 0.5*dblTemp / 12 );
			dblLowerOffset = +1*( 0.5*dblTemp / 12 );
		}      

		//CALCULATE ABSOLUTE ANTENNA POSITIONS - LOWER ANTENNA & UPPER ANTENNA
		// ANTENNA POSITION CALCULATIONS USE FRONT SIDE COURSE ANTENNA POSITIONS (INDEX = 0,1)
		ArrayList<AEEntry> nullRef = ((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries();

		//REMEMBER THAT Y-ZERO HAS AN OFFSET...
		Vec3 pos0Ft = new Vec3(0,dblLowerOffset,dblLowerHeight);
		Vec3 pos1Ft = new Vec3(0,dblUpperOffset,dblUpperHeight);
		nullRef.get(0).setPosInFt( pos0Ft, dblFrequencyY );
		nullRef.get(1).setPosInFt( pos1Ft, dblFrequencyY );

	}
	/**
	 * Like NULL_REF, but the lower height is driven by four times the angle, and the upper is
	 * lower·ratio. Example: 333.2 MHz, 3 deg and ratio 3 give lower ≈ 7.10 ft, upper ≈ 21.31 ft
	 * and offsets of about ±0.252 ft at 400 ft.
	 */
	protected void autoAdjustSB_REF(double dblAngle, double dblRatio,
			double dblOffset, double dblFrequencyY) 
	{
		double dblLowerHeight = 0;
		double dblTemp = 0;
		double dblUpperOffset = 0;
		double dblLowerOffset = 0;
		// A zero angle leaves both heights at 0.
		if( NAVAIDUtil.isZero(dblAngle) == false )
		{ dblLowerHeight  = 492/dblFrequencyY/Math.sin(4*dblAngle*DEG_2_RAD); }
		double dblUpperHeight = dblLowerHeight * dblRatio;

		//Find the Distance to the middle phase line
		dblTemp = (dblUpperHeight*dblUpperHeight-dblLowerHeight*dblLowerHeight)*12;    //calculate here in inches
		if( NAVAIDUtil.isZero(dblOffset) == false )
		{
			dblTemp /= (2*Math.abs(dblOffset));
			dblTemp *= (400/dblOffset);
			dblUpperOffset = -1*( 0.5*dblTemp / 12 );
			dblLowerOffset = +1*( 0.5*dblTemp / 12 );
		}      

		//CALCULATE ABSOLUTE ANTENNA POSITIONS - LOWER ANTENNA & UPPER ANTENNA
		// ANTENNA POSITION CALCULATIONS USE FRONT SIDE COURSE ANTENNA POSITIONS (INDEX = 0,1)
		ArrayList<AEEntry> sbRef = ((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries(); //also called "course antennas array elements"

		//REMEMBER THAT Y-ZERO HAS AN OFFSET...
		Vec3 pos0Ft = new Vec3(0,dblLowerOffset,dblLowerHeight);
		Vec3 pos1Ft = new Vec3(0,dblUpperOffset,dblUpperHeight);
		sbRef.get(0).setPosInFt( pos0Ft, dblFrequencyY );
		sbRef.get(1).setPosInFt( pos1Ft, dblFrequencyY );
	}
	/**
	 * Three-element layout around a middle height. Example: 333.2 MHz and 3 deg give middle ≈
	 * 28.21 ft, lower ≈ 14.11 ft and upper ≈ 42.32 ft; at offset 400 the lower moves +0.746 ft and
	 * the upper -1.244 ft.
	 */
	protected void autoAdjustCAPT_EFF( double dblAngle, double dblRatio, double dblOffset, double dblFrequencyY ) 
	{
		double dblMiddleHeight = 0;
		if( NAVAIDUtil.isZero(Math.sin(dblAngle*DEG_2_RAD)*dblFrequencyY) == false )
		{ dblMiddleHeight = 492/    ( Math.sin(dblAngle*DEG_2_RAD)*dblFrequencyY) ; }
		// Lower and upper are fixed at 0.5 and 1.5 times the middle height.
		double dblLowerHeight = dblMiddleHeight / 2;
		double dblUpperHeight = dblLowerHeight  * 3;
		double dblTemp = 0;
		double dblMiddleOffset = 0;
		dblTemp = (dblMiddleHeight*dblMiddleHeight-dblLowerHeight*dblLowerHeight)*12;    //calculate here in inches 
		double dblLowerOffset = 0;
		double dblUpperOffset = 0;

		if( NAVAIDUtil.isZero(dblOffset) == false )
		{
			dblTemp /= (2*Math.abs(dblOffset));
			dblTemp *= (400/dblOffset);              
			// Unlike the two-element layouts, each outer antenna here gets the full difference
			// against the middle (no 0.5 factor), and the middle stays at offset 0.
			dblLowerOffset = ( dblTemp / 12 );       

			dblTemp = (dblUpperHeight*dblUpperHeight-dblMiddleHeight*dblMiddleHeight)*12;    //calculate here in inches
			dblTemp /= (2*Math.abs(dblOffset));
			dblTemp *= (400/dblOffset);              
			dblUpperOffset = -1*( dblTemp / 12 );    
		}   

		//CALCULATE ABSOLUTE ANTENNA POSITIONS - LOWER, MIDDLE & UPPER ANTENNA
		// ANTENNA POSITION CALCULATIONS USE FRONT SIDE COURSE ANTENNA POSITIONS (INDEX = 0,1,2)
		ArrayList<AEEntry> sbRef = ((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries(); //also called "course antennas array elements"

		//REMEMBER THAT Y-ZERO HAS AN OFFSET...
		Vec3 pos0Ft = new Vec3(0,dblLowerOffset,dblLowerHeight);
		Vec3 pos1Ft = new Vec3(0,dblMiddleOffset,dblMiddleHeight);
		Vec3 pos2Ft = new Vec3(0,dblUpperOffset,dblUpperHeight);
		sbRef.get(0).setPosInFt( pos0Ft, dblFrequencyY );
		sbRef.get(1).setPosInFt( pos1Ft, dblFrequencyY );
		sbRef.get(2).setPosInFt( pos2Ft, dblFrequencyY );
		
		//Note, we need to update the Clearance array since this is a CAPT array...
		ArrayList<AEEntry> sbRefCls = ((AAGlideslope)this.getAntennaArray()).getAADataClearance().getArrayEntries();
		// The clearance array takes two entries, lower and upper, at the same positions as the
		// course array's outer pair.
		Vec3 pos0FtCls = new Vec3(0,dblLowerOffset,dblLowerHeight);
		Vec3 pos1FtCls = new Vec3(0,dblUpperOffset,dblUpperHeight);
		sbRefCls.get(0).setPosInFt( pos0FtCls, dblFrequencyY );
		sbRefCls.get(1).setPosInFt( pos1FtCls, dblFrequencyY );
		
	}
	
	/**
	 * Manual check: builds a default instance, prints the array and element names found in ./para,
	 * then reads a text file; any exception prints one failure line.
	 */
	public static void main( String [] args )
	{
		try 
		{
			FIGlideslope f = new FIGlideslope(null);
			System.out.println( "Created FIGlideslope" );

			ArrayList<String> s = f.getAllValidArrayTypes();
			for( int i = 0; i < s.size(); i++ )
			{
				System.out.println( i + " '" + s.get(i) + "'" );
			}
			s = f.getAllValidElementTypes();
			for( int i = 0; i < s.size(); i++ )
			{
				System.out.println( i + " '" + s.get(i) + "'" );
			}

			NAVAIDUtil.readASCIITextFile( "./JCCBILAX.txt" );
			System.out.println( "Populated JCCBI..." );
		} 
		catch (Exception e) 
		{
			System.out.println("Failed to create FIGlideslope...\n");
		}
	}

	/**
	 * Does nothing unless the parent has auto-update on. Capture effect is tested first, then
	 * SB_REF, then NULL_REF, and an array matching none of them is left unchanged.
	 */
	public void updateGlideslopePositionsOnOffsetChangeIfEnabled()
	{
		if( ((NPPMGlideslope)this.parent).isAutomaticallyUpdatingGlideslopePositionsOnOffsetChange() )
		{
			if( this.getAntennaArray().isCaptureEffect() )
			{
				this.autoCalcPositionsCaptureEffect();
			}
			else if( ((AAGlideslope)this.getAntennaArray()).isSBRef() )
			{
				this.autoCalcPositionsSBRef();
			}
			else if( ((AAGlideslope)this.getAntennaArray()).isNullRef() )
			{
				this.autoCalcPositionsNullRef();
			}
		}
	}

	/**
	 * Same geometry as autoAdjustCAPT_EFF, but it uses the current facility frequency and the
	 * stored angle with no 3-degree default.
	 */
	private void autoCalcPositionsCaptureEffect() 
	{
		double middleHeight = 0, middleOffset = 0;
		double lowerHeight = 0, lowerOffset = 0;
		double upperHeight = 0, upperOffset = 0;
		
		double glidepathAngle = ((AAGlideslope)this.getAntennaArray()).getGlidePathAngleDeg();
		double freq = this.getCurrentFrequencyMhz();
		double sinSig = ( Math.sin(glidepathAngle*DEG_2_RAD)*freq ); 
		// When |sin(angle)·freq| is 0.0001 or less, the middle height stays 0, so all three
		// heights are 0.
		if( Math.abs(sinSig) > 0.0001 )
		{ middleHeight = 492 /( Math.sin(glidepathAngle*DEG_2_RAD)*freq); }
		double ratio = 2;
		lowerHeight = middleHeight / 2;
		upperHeight = lowerHeight  * 3;
		middleOffset = 0;
		
		double temp = (middleHeight*middleHeight-lowerHeight*lowerHeight)*12;    //calculate here in inches
		double offset = ((AAGlideslope)this.getAntennaArray()).getAADataCourse().getOffsetFt();
		// With a zero offset nothing is written, and the elements keep their previous positions.
		if( offset != 0 )
		{
			temp /= (2*Math.abs(offset));
			temp *= (400/offset);
			lowerOffset = +1*( temp / 12 );
			temp = (upperHeight*upperHeight-middleHeight*middleHeight)*12;    //calculate here in inches
			temp /= (2*Math.abs(offset));
			temp *= (400/offset);
			upperOffset = -1*( temp / 12 );
		
			//CALCULATE ABSOLUTE ANTENNA POSITIONS - LOWER, MIDDLE & UPPER ANTENNA
			((AEEntry)((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries().get(0)).setPosInFt(new Vec3(0,lowerOffset,lowerHeight), freq);
			((AEEntry)((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries().get(1)).setPosInFt(new Vec3(0,middleOffset,middleHeight), freq);
			((AEEntry)((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries().get(2)).setPosInFt(new Vec3(0,upperOffset,upperHeight), freq);
			
			//ALSO UPDATE THE CLEARANCE
			((AEEntry)((AAGlideslope)this.getAntennaArray()).getAADataClearance().getArrayEntries().get(0)).setPosInFt(new Vec3(0,lowerOffset,lowerHeight), freq);
			((AEEntry)((AAGlideslope)this.getAntennaArray()).getAADataClearance().getArrayEntries().get(1)).setPosInFt(new Vec3(0,upperOffset,upperHeight), freq);
		
		}
	}

	/**
	 * SB_REF positions from the current frequency, using a fixed ratio of 3 rather than the stored
	 * ratio. Both entries are written even when the offset is zero, with horizontal offsets of 0
	 * in that case.
	 */
	private void autoCalcPositionsSBRef() 
	{
		double lowerHeight = 0, lowerOffset = 0;
		double upperHeight = 0, upperOffset = 0;
		double ratio = 3;
		
		double freq = this.getCurrentFrequencyMhz();
		double glidepathAngle = ((AAGlideslope)this.getAntennaArray()).getGlidePathAngleDeg();
		double offset = ((AAGlideslope)this.getAntennaArray()).getAADataCourse().getOffsetFt();
		
		if( glidepathAngle != 0 )
		{ lowerHeight  = 492 / freq /Math.sin(4*glidepathAngle*DEG_2_RAD); }
		upperHeight = lowerHeight * ratio;
		
		double temp = (upperHeight*upperHeight-lowerHeight*lowerHeight)*12;    //calculate here in inches
		
		if( offset != 0 )
		{
			temp /= (2*Math.abs(offset));
			temp *= (400/offset);
			upperOffset = -1*( 0.5 * temp / 12 );
			lowerOffset = +1*( 0.5 * temp / 12 );
		}
		
		((AEEntry)((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries().get(0)).setPosInFt(new Vec3(0,lowerOffset,lowerHeight), freq);
		((AEEntry)((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries().get(1)).setPosInFt(new Vec3(0,upperOffset,upperHeight), freq);
	}
	/**
	 * NULL_REF positions from the current frequency, using a fixed ratio of 2 rather than the
	 * stored ratio. Both course entries are written whatever the offset.
	 */
	private void autoCalcPositionsNullRef() 
	{
		double upperHeight = 0, upperOffset = 0;
		double lowerHeight = 0, lowerOffset = 0;
		double ratio = 2;
		
		double freq = this.getCurrentFrequencyMhz();
		double glidepathAngle = ((AAGlideslope)this.getAntennaArray()).getGlidePathAngleDeg();
		double offset = ((AAGlideslope)this.getAntennaArray()).getAADataCourse().getOffsetFt();
			
		if( Math.sin(glidepathAngle) != 0 && freq != 0 )
		{ upperHeight  = 492 / freq /Math.sin(glidepathAngle*DEG_2_RAD); }
		lowerHeight = upperHeight / ratio;
				
		double temp = (upperHeight*upperHeight-lowerHeight*lowerHeight)*12;    //calculate here in inches
		
		if( offset != 0 )
		{
			temp /= (2*Math.abs(offset));
			temp *= (400/offset);
			upperOffset = -1*( 0.5 * temp / 12 );
			lowerOffset = +1*( 0.5 * temp / 12 );
		}
		
		
		((AEEntry)((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries().get(0)).setPosInFt(new Vec3(0,lowerOffset,lowerHeight), freq);
		((AEEntry)((AAGlideslope)this.getAntennaArray()).getAADataCourse().getArrayEntries().get(1)).setPosInFt(new Vec3(0,upperOffset,upperHeight), freq);
	}

	public void updateOnScreenElementPositions() 
	{
		int i = 0;
		AAGlideslope aa = (AAGlideslope)this.getAntennaArray();
		
		// Entry 0 is always shown as the lower height, converted from feet to the default length
		// unit and rounded to two decimals.
		double lower = ((AEEntry)(aa.getAADataCourse().getArrayEntries().get(i))).getPosInFt(this.getCurrentFrequencyMhz()).z;
		SELVINIAApp.getSELVINIAView().getGlideslopeTab().jTextFieldGlideslopeLowerZ.setText(
				NAVAIDUtil.roundToXDecimalPoints(AftrUnits.convert(lower,"ft",
						AftrUnits.getDefaultLengthUnit()), 2) + " " + AftrUnits.getDefaultLengthUnit()  );
		i++;
		
		//only three-element arrays have a middle antenna
		if( aa.getAADataCourse().getArrayEntries().size() > 2 )
		{					
			double middle = ((AEEntry)(aa.getAADataCourse().getArrayEntries().get(i))).getPosInFt(this.getCurrentFrequencyMhz()).z;
			SELVINIAApp.getSELVINIAView().getGlideslopeTab().jTextFieldGlideslopeMiddleZ.setText(
					NAVAIDUtil.roundToXDecimalPoints(AftrUnits.convert(middle,"ft",
							AftrUnits.getDefaultLengthUnit()), 2) + " " + AftrUnits.getDefaultLengthUnit()  );
			i++;
		}
		else
		{
			// Two-element arrays show 0 for the middle antenna.
			SELVINIAApp.getSELVINIAView().getGlideslopeTab().jTextFieldGlideslopeMiddleZ.setText(
					NAVAIDUtil.roundToXDecimalPoints(AftrUnits.convert(0.0,"ft",
							AftrUnits.getDefaultLengthUnit()), 2) + " " + AftrUnits.getDefaultLengthUnit()  );
		}
			
		// i is 1 for two-element arrays and 2 for three-element arrays, so the upper field always
		// shows the last element read.
		double upper = ((AEEntry)(aa.getAADataCourse().getArrayEntries().get(i))).getPosInFt(this.getCurrentFrequencyMhz()).z;
		SELVINIAApp.getSELVINIAView().getGlideslopeTab().jTextFieldGlideslopeUpperZ.setText(
				NAVAIDUtil.roundToXDecimalPoints(AftrUnits.convert(upper,"ft",
						AftrUnits.getDefaultLengthUnit()), 2) + " " + AftrUnits.getDefaultLengthUnit()  );
		
	}

	/**
	 * Stores the default ratio for the normalized array name: 2 for NULL_REF, CAPT_EFF and
	 * M_ARRAY, and 3 for SB_REF.
	 */
	public void setAntennaHeightRatioBasedOnType(String strArray) 
	{
		if( strArray.equals(  "NULL_REF" ) )
		{ ((AAGlideslope)this.getAntennaArray()).setAntennaHeightRatio(2); } 
		else if( strArray.equals(  "SB_REF" ) )
		{ ((AAGlideslope)this.getAntennaArray()).setAntennaHeightRatio(3); }
		else if( strArray.equals(  "CAPT_EFF" ) || strArray.equals( "M_ARRAY" ) )
		{ ((AAGlideslope)this.getAntennaArray()).setAntennaHeightRatio(2); }
		else
		{
			// An unknown name only prints a message; the stored ratio is left unchanged.
			System.out.println( "ERROR: FIGlideslope::updateGSArrayHeightsBasedOnCurrentAngle(...) Invalid array type '" + strArray + "'..." );
		}
	}
}
