/*
 * Describes a localizer facility. It builds its antenna array either from defaults or from a model
 * file. Reading a model goes through the shared parser and then reads the localizer-only flag from
 * the model's environment map. Writing puts the flag back into the map, so it survives a save and
 * reload. A data sheet supplies point C, the threshold and the runway and array settings. The
 * geometry methods place the course antenna in the runway frame and project points onto the course
 * line. The valid array and element types are the file names found in ./para.
 */
package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;

import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.DataStructures.FacilityInfo.AntennaArray.AALocalizer;
import selvinia.DataStructures.NPPM;
import selvinia.JCCBI.AirportSelviniaDataSheet;
import selvinia.JCCBI.JCCBIDataSheet;

/**
 * A localizer facility. Positions are in the runway frame of the flight profiles: x along the approach,
 * measured from the threshold (the localizer stands at x = -(runway length + setback)), y the offset.
 */
public class FILocalizer extends FILocalizerOrGlideslope
{
	/**
	 * False unless the model's environment map holds "true" for FILocalizerIsLocalizerOnly.
	 */
	protected boolean localizerOnly = false;

	public FILocalizer(NPPM parent) throws Exception
	{
		this.parent = parent;
		// The array is created from the default .ldu file first, because the course and clearance
		// settings below are applied to its data.
		this.arrayType = new AALocalizer(this, "./para/" + getDefaultArrayType() + ".ldu");
		getAntennaArray().getAADataCourse().setArrayElementPatternFileName("./para/" + getDefaultElementType() + ".lel");
		getAntennaArray().getAADataCourse().setSetbackFt(1000);
		getAntennaArray().getAADataCourse().setHeightFt(8);
		// Clearance settings are applied only when the array has clearance data.
		if( getAntennaArray().getAADataClearance() != null )
		{
			getAntennaArray().getAADataClearance().setArrayElementPatternFileName("./para/" + getDefaultElementType() + ".lel");
			getAntennaArray().getAADataClearance().setSetbackFt(1000);
			getAntennaArray().getAADataClearance().setHeightFt(8);
		}
	}

	public FILocalizer(String datFileContents, NPPM parent) throws Exception
	{
		this.parent = parent;
		// All state comes from the model; the base parser also reads the runway, point C, the
		// array and the threshold elevation.
		fromStringILSCalc(datFileContents);
	}

	@Override
	protected void fromStringILSCalc( String dat ) throws Exception
	{
		super.fromStringILSCalc(dat);
		populateCommonFacilityInfoFromEnvMap(dat);
	}

	@Override
	public void populateCommonFacilityInfoFromEnvMap(String dat)
	{
		Map<String,String> map = DatEnvironmentMap.createEnvironmentMapFromFile( dat );
		// Only the trimmed text "true" sets the flag, so values such as "TRUE" or "yes" clear it,
		// and a missing key leaves the current value.
		if( map.get("FILocalizerIsLocalizerOnly") != null )
			localizerOnly = map.get("FILocalizerIsLocalizerOnly").trim().equals("true");
	}

	@Override
	public void updateEnvMapPriorToSerializationViaToStringILSCalc( DatEnvironmentMap env )
	{
		super.updateEnvMapPriorToSerializationViaToStringILSCalc(env);
		// Boolean.toString writes "true" or "false", which is exactly what
		// populateCommonFacilityInfoFromEnvMap accepts.
		env.getMap().put("FILocalizerIsLocalizerOnly", Boolean.toString(localizerOnly));
	}

	//A localizer with no glideslope beside it
	public boolean isLocalizerOnly()
	{
		return localizerOnly;
	}

	@Override
	public boolean applySELVINIADataSheetToFacilityInfo( JCCBIDataSheet in )
	{
		// Sheets of any other type change nothing and report false.
		if( (in instanceof AirportSelviniaDataSheet) == false )
		{ return false; }
		AirportSelviniaDataSheet ds = (AirportSelviniaDataSheet)in;
		// The sheet is recorded before any field is applied, so it is kept even if the runway or
		// array step below fails.
		this.mostRecentlyAppliedJCCBIDataSheet = ds;

		// Fields the sheet leaves null keep the facility's current values.
		if( ds.getGS_DIST_TH_PT_C() != null )
		{ this.setILSptCInFt( ds.getGS_DIST_TH_PT_C() ); }
		if( ds.getAP_TH_ELEV() != null )
		{ this.setThresholdElevFt( ds.getAP_TH_ELEV() ); }
		if( ds.getAF_TH_LATLON() != null )
		{ this.setThreadholdLatLng( ds.getAF_TH_LATLON() ); }
		// A failure here or in the array step is only logged, and the method still returns true.
		if( rwy.applySELVINIADataSheetToRunway(ds) == false )
		{ System.out.println("FILocalizer::applySELVINIADataSheetToFacilityInfo - Failed to apply DS to runway..."); }
		if( arrayType.applySELVINIADataSheetToAntennaArray(ds) == false )
		{ System.out.println("FILocalizer::applySELVINIADataSheetToFacilityInfo - Failed to apply DS to antenna array..."); }

		return true;
	}

	// Position of the course antenna (x, y) in the runway frame
	protected Point2D.Double getCoursePosition()
	{
		// With a 10000 ft runway and a 1000 ft setback, the antenna sits at x = -11000, and y is
		// the array's offset.
		return new Point2D.Double( -rwy.getRwyLenFt() - getAntennaArray().getAADataCourse().getSetBackFt(),
				getAntennaArray().getAADataCourse().getOffsetFt() );
	}

	// Foot of the perpendicular from (x, y) onto the course line
	protected Point2D.Double getAbeamPositionOnCourse( double x, double y )
	{
		Point2D.Double a = getCoursePosition();
		// The array rotation gives the unit direction (cos, sin) of the course line; t is the
		// signed distance along it, found as a dot product.
		double rot = getAntennaArray().getAADataCourse().getArrayRotationDeg() * (Math.PI/180.0);
		double dx = Math.cos(rot);
		double dy = Math.sin(rot);
		double t = (x - a.x)*dx + (y - a.y)*dy;
		// With rotation 0 and the antenna at (-11000, 50), the point (0, 0) gives t = 11000 and a
		// foot at (0, 50).
		return new Point2D.Double( a.x + t*dx, a.y + t*dy );
	}

	// Point of the course line abeam the front course (approach) threshold
	public Point2D.Double getAbeamFrontCourseThesholdPosition()
	{
		// The front course threshold is the origin of the runway frame.
		return getAbeamPositionOnCourse( 0, 0 );
	}

	// Point of the course line abeam the back course threshold, the far end of the runway
	public Point2D.Double getAbeamBackCourseThresholdPosition()
	{
		// The back course threshold lies one runway length along -x; with a 10000 ft runway, that
		// is (-10000, 0) before projection.
		return getAbeamPositionOnCourse( -rwy.getRwyLenFt(), 0 );
	}

	@Override
	public ArrayList<Double> getAllValidFrequencies()
	{
		return getAllValidFrequenciesStatic();
	}

	// The 40 ILS localizer channels, 108.10 to 111.95 MHz
	public static ArrayList<Double> getAllValidFrequenciesStatic()
	{
		ArrayList<Double> x = new ArrayList<Double>();
		// Twenty steps of 0.2 MHz, each with a +0.05 partner: 108.10, 108.15, 108.30, 108.35 and
		// so on up to 111.90, 111.95.
		for( int i = 0; i < 20; i++ )
		{
			double f = 108.10 + 0.2*i;
			// Rounding to two decimals removes floating-point error; for example, 108.10 + 0.2*3
			// is not exactly 108.70.
			x.add( Double.valueOf( NAVAIDUtil.roundToXDecimalPoints(f, 2) ) );
			x.add( Double.valueOf( NAVAIDUtil.roundToXDecimalPoints(f + 0.05, 2) ) );
		}
		return x;
	}

	@Override
	public Double getDefaultFrequencyMhz()
	{
		return getDefaultFrequencyStatic();
	}

	public static double getDefaultFrequencyStatic()
	{
		// One of the listed channels (i = 10: 108.10 + 2.0).
		return 110.1;
	}

	@Override
	public ArrayList<String> getAllValidArrayTypes()
	{
		return getParaFileNames(".ldu");
	}

	@Override
	public String getDefaultArrayType()
	{
		return "WI14-10";
	}

	@Override
	public ArrayList<String> getAllValidElementTypes()
	{
		return getParaFileNames(".lel");
	}

	@Override
	public String getDefaultElementType()
	{
		return "LPD";
	}

	// Names without extension of the files of this extension in ./para
	protected static ArrayList<String> getParaFileNames( String extension )
	{
		File[] f = NAVAIDUtil.getFiles("./para", extension);
		ArrayList<String> x = new ArrayList<String>();
		for( int i = 0; i < f.length; i++ )
		{
			// Keeps the name up to the first dot: "WI14-10.ldu" gives "WI14-10", while a name with
			// more dots, such as "A.B.ldu", gives "A".
			x.add( f[i].getName().trim().split( "\\." )[0].trim() );
		}
		return x;
	}

	@Override
	public Double getModDepth()
	{
		// A fixed value, whatever array is selected.
		return 0.2;
	}
}
