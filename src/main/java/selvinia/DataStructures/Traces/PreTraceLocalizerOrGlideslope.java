/*
 * Holds the settings of one localizer or glideslope output trace and converts them to and from the
 * text of an ILS input file. Each choice field holds a string from a static list, and its position
 * in that list is the integer stored in the file: toStringILSCalc writes positions through the
 * ...AtKey lookups, and fromStringILSCalc reads them back through the ...AtIndex lookups.
 * loadFromILSCalcString cuts a whole model file down to its output-parameter section and builds
 * one trace from each four-line block. toStringILSCalcAllTraces writes those blocks back out. The
 * toStringILSPost... methods map the same strings to fixed codes, and some of these also depend on
 * the output parameter.
 */
package selvinia.DataStructures.Traces;

import Base.NAVAIDUtil;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.SELVINIAApp;

/**
 * traceName, used in every text form, is inherited from PreTrace.
 */
public class PreTraceLocalizerOrGlideslope extends PreTrace 
{
	protected String switchField = getDefaultSwitchField();
	protected String switchFilter = getDefaultSwitchFilter();
	protected String outputParam = getDefaultOutputParam();
	protected String arrayUsed = getDefaultArrayUsed();
	/**
	 * Runs on every construction and depends on the application view's current model; neither
	 * initialize method resets it, and the ILS calc text forms neither write nor read it.
	 */
	protected String correction = getDefaultCorrectionUsed();
	
	/**
	 * Course-array settings, written as the second line of a trace block.
	 */
	protected double crsCourseWidth = 0.7;
	protected double crsModBalance = 0.0;
	protected double crsSBOPhase = 0.0;
	
	/**
	 * Clearance-array settings plus separation and cap angle, written as the third line of a trace
	 * block.
	 */
	protected double clrCourseWidth = 0.7;
	protected double clrModBalance = 0.0;
	protected double clrSBOPhase = 0.0;
	protected double crsClsSeperation = 1.0;
	protected double clrCapAngleDeg = 1.7;
		
	public PreTraceLocalizerOrGlideslope()
	{
	}

	/** @param asciiLinesForOneTrace For of an ils input file. e.g.				
	Line1:  1   1   0   1   1   0"cdi SBO pha 3deg"
	Line2:	0.7	0.0	3.0
	Line3:	0.7	0.0	3.0	1.0	1.7
	*/
	public PreTraceLocalizerOrGlideslope(ArrayList<String> asciiLinesForOneTrace) throws Exception
	{
		// The list holds four lines; index 0 is the block header and is ignored by the parser.
		fromStringILSCalc(asciiLinesForOneTrace);
	}
	
	/**
	 * Resets every setting except correction; fi is used only to check for clearance entries. If
	 * there are none, arrayUsed drops from the default Both to Course.
	 */
	public void initializeToGlideslopeDefaults(FIGlideslope fi)
	{
		switchField = getDefaultSwitchField();
		switchFilter = getDefaultSwitchFilter();
		outputParam = getDefaultOutputParam();
		arrayUsed = getDefaultArrayUsed();
		
		crsCourseWidth = 0.7;
		crsModBalance = 0.0;
		crsSBOPhase = 0.0;
		
		clrCourseWidth = 0.7;
		clrModBalance = 0.0;
		clrSBOPhase = 0.0;
		crsClsSeperation = 1.0;
		clrCapAngleDeg = 1.7;
		
		if (fi.getAntennaArray().getAADataClearance().getArrayEntries().size() == 0) // no clearance array entries
		{
			arrayUsed = "Course";
		}
	}

	/**
	 * Unlike the glideslope defaults, the clearance width and separation come from the facility's
	 * clearance antenna data, and the cap angle is 0.
	 */
	public void initializeToLocalizerDefaults(FILocalizer fi)
	{
		switchField = getDefaultSwitchField();
		switchFilter = getDefaultSwitchFilter();
		outputParam = getDefaultOutputParam();
		arrayUsed = getDefaultArrayUsed();
		
		crsCourseWidth = 3.644865;
		crsModBalance = 0.0;
		crsSBOPhase = 0.0;
		
		clrCourseWidth = fi.getAntennaArray().getAADataClearance().getClearanceWidthDeg();
		clrModBalance = 0.0;
		clrSBOPhase = 0.0;
		crsClsSeperation = fi.getAntennaArray().getAADataClearance().getCLRCLSSeperationDB();
		clrCapAngleDeg = 0.0;        
		
		if (fi.getAntennaArray().getAADataClearance().getArrayEntries().size() == 0) // no clearance array entries
		{
			arrayUsed = "Course";
		}
	}

	public String toStringListMenu()
	{
		// Widths are rounded to 3 decimals, while separation and cap angle are printed unrounded.
		String s = traceName+", Array Used:"+arrayUsed+", "+outputParam+", "+switchFilter+", " +
		 "CRS Width: "+NAVAIDUtil.roundToXDecimalPoints(crsCourseWidth, 3)+", CLS Width: "+NAVAIDUtil.roundToXDecimalPoints(clrCourseWidth, 3)+
		 ", Sep: "+crsClsSeperation+", CapAng: "+clrCapAngleDeg;
		 return s;
	}
	
	// static
	public static ArrayList<String> getAllValidSwitchFields()
	{
		ArrayList<String> s = new ArrayList<String>();
		// List order defines the stored index (Incident 0, Scattered 1, Total 2), which matches
		// the codes from toStringILSPostSwitchField.
		s.add("Incident");
		s.add("Scattered");
		s.add("Total");
		return s;
	}
	
	// static
	public static ArrayList<String> getAllValidCorrections()
	{
		ArrayList<String> s = new ArrayList<String>();
		// The order None, Differential, Theodolite matches the codes 0, 1 and 2 returned by
		// toStringILSPostDifferentialCorrection.
		s.add("None");
		s.add("Differential");
		s.add("Theodolite");
		return s;
	}
	
	public static String getDefaultSwitchField()
	{
		return "Total";
	}

	public static String getSwitchFieldAtIndex(int i)
	{
		// An index outside the list makes ArrayList.get throw IndexOutOfBoundsException, which
		// propagates out of fromStringILSCalc.
		return getAllValidSwitchFields().get(i);
	}

	public static int getSwitchFieldAtKey(String key)
	{
		// A linear search with equals; an unknown or null key returns -1, which toStringILSCalc
		// writes as is.
		ArrayList<String> l = getAllValidSwitchFields();
		for (int i = 0; i < l.size(); i++)
		{
			if (l.get(i).equals(key))
				return i;
		}
		return -1;
	}

	// static
	public static ArrayList<String> getAllValidSwitchFilters()
	{
		ArrayList<String> s = new ArrayList<String>();
		s.add("None"); // list order defines the indices written to and read from ILS input files
		s.add("Low Pass");
		return s;
	}
	
	
	public static String getDefaultSwitchFilter()
	{
		return "Low Pass";
	}

	public static String getSwitchFilterAtIndex(int i)
	{
		return getAllValidSwitchFilters().get(i);
	}

	public static int getSwitchFilterAtKey(String key)
	{
		ArrayList<String> l = getAllValidSwitchFilters();
		for (int i = 0; i < l.size(); i++)
		{
			if (l.get(i).equals(key))
				return i;
		}
		return -1;
	}

	// static
	public static ArrayList<String> getAllValidOutputParams()
	{
		ArrayList<String> s = new ArrayList<String>();
		// Positions here equal the codes returned by getOutputParamCode.
		s.add("CDI Digital");
		s.add("CDI Analog");
		s.add("Flag");
		s.add("CSB Sig Str");
		s.add("SBO Sig Str");
		return s;
	}
	
	public static String getDefaultOutputParam()
	{
		return "CDI Digital";
	}
	
	public static String getOutputParamAtIndex(int i)
	{
		return getAllValidOutputParams().get(i);
	}

	public static int getOutputParamAtKey(String key)
	{
		ArrayList<String> l = getAllValidOutputParams();
		for (int i = 0; i < l.size(); i++)
		{
			if (l.get(i).equals(key))
				return i;
		}
		return -1;
	}

	// static
	public static ArrayList<String> getAllValidArraysUsed(boolean isCaptureEffect)
	{
		// Both is offered only for capture effect; the index lookups always pass true, so Both is
		// index 2.
		ArrayList<String> s = new ArrayList<String>();
		s.add("Course");
		s.add("Clearance");
		if (isCaptureEffect == true)
			s.add("Both");
		return s;
	}

	// static
	public static String getDefaultArrayUsed()
	{
		return "Both";
	}

	public static String getArrayUsedAtIndex(int i)
	{
		return getAllValidArraysUsed(true).get(i);
	}

	public static int getArrayUsedAtKey(String key)
	{
		ArrayList<String> l = getAllValidArraysUsed(true);
		for (int i = 0; i < l.size(); i++)
		{
			if (l.get(i).equals(key))
				return i;
		}
		return -1;
	}

	public String getSwitchField()
	{
		return switchField;
	}

	public void setSwitchField(String s)
	{
		switchField = s;
	}

	public String getSwitchFilter()
	{
		return switchFilter;
	}

	public void setSwitchFilter(String s)
	{
		switchFilter = s;
	}

	public String getOutputParam()
	{
		return outputParam;
	}

	public void setOutputParam(String s)
	{
		outputParam = s;
	}

	public String getArrayUsed()
	{
		return arrayUsed;
	}

	public void setArrayUsed(String s)
	{
		arrayUsed = s;
	}

	public double getCrsCourseWidth()
	{
		return crsCourseWidth;
	}

	public void setCrsCourseWidth(double d)
	{
		crsCourseWidth = d;
	}

	public double getCrsModBalance()
	{
		return crsModBalance;
	}

	public void setCrsModBalance(double d)
	{
		crsModBalance = d;
	}

	public double getCrsSBOPhase()
	{
		return crsSBOPhase;
	}

	public void setCrsSBOPhase(double d)
	{
		crsSBOPhase = d;
	}

	public double getClrCourseWidth()
	{
		return clrCourseWidth;
	}

	public void setClrCourseWidth(double d)
	{
		clrCourseWidth = d;
	}

	public double getClrModBalance()
	{
		return clrModBalance;
	}

	public void setClrModBalance(double d)
	{
		clrModBalance = d;
	}

	public double getClrSBOPhase()
	{
		return clrSBOPhase;
	}

	public void setClrSBOPhase(double d)
	{
		clrSBOPhase = d;
	}

	public double getCrsClrSeperation()
	{
		return crsClsSeperation;
	}

	public void setCrsClrSeperation(double d)
	{
		crsClsSeperation = d;
	}

	public double getClrCapAngleDeg()
	{
		return clrCapAngleDeg;
	}

	public void setClrCapAngleDeg(double d)
	{
		clrCapAngleDeg = d;
	}

	public String toStringILSCalc()
	{
		String s = "";
		// With the defaults Total, Low Pass, CDI Digital and Both, this gives ` 1   1   2   1   0
		// 2"name"`; the two leading 1s are fixed and are skipped when read back.
		s += " 1   1   "+getSwitchFieldAtKey(switchField)+"   "+getSwitchFilterAtKey(switchFilter)+"   "+
		 getOutputParamAtKey(outputParam)+"   "+getArrayUsedAtKey(arrayUsed)+"\""+traceName+"\"\n";
		
		// The doubles use Java's default formatting, so 0.7 is written as 0.7 and 3.644865 as
		// 3.644865.
		s += "\t"+crsCourseWidth+"\t"+this.crsModBalance+"\t"+this.crsSBOPhase+"\n";
		
		s += "\t"+clrCourseWidth+"\t"+this.clrModBalance+"\t"+this.clrSBOPhase+"\t"+crsClsSeperation+"\t"+this.clrCapAngleDeg+"\n";
		
		return s;
	}

	/** @param asciiLinesForOneTrace For of an ils input file. e.g.				
	Line1:  1   1   0   1   1   0"cdi SBO pha 3deg"
	Line2:	0.7	0.0	3.0
	Line3:	0.7	0.0	3.0	1.0	1.7
*/
	public void fromStringILSCalc(ArrayList<String> asciiLinesForOneTrace) throws Exception
	{
		// Index 1 is the line written first by toStringILSCalc. Split drops trailing empty
		// strings, so `...2"name"` yields exactly two parts. An empty name or a name containing a
		// quote gives another count and throws.
		String s[] = asciiLinesForOneTrace.get(1).split("\"");
		
		if (s.length != 2)
		{
			throw new Exception("PreTrace::fromStringILSCalc()... failed to parse line '"+asciiLinesForOneTrace.get(1)+"'...");
		}
		traceName = ""+s[1]+"";
		
		// The line's leading space makes t[0] an empty string. The fixed 1s sit at t[1] and t[2],
		// and the four indices sit at t[3] to t[6]; a line without leading white space would shift
		// them.
		String t[] = s[0].split("\\s+"); // separates by spaces
		
		switchField = getSwitchFieldAtIndex(NAVAIDUtil.toInt(t[3]));
		switchFilter = getSwitchFilterAtIndex(NAVAIDUtil.toInt(t[4]));
		outputParam = getOutputParamAtIndex(NAVAIDUtil.toInt(t[5]));
		arrayUsed = getArrayUsedAtIndex(NAVAIDUtil.toInt(t[6]));
		
		// These lines start with a tab, so t[0] is empty and the values start at t[1].
		t = asciiLinesForOneTrace.get(2).split("\\s+"); // separates by spaces
		
		crsCourseWidth = NAVAIDUtil.toDouble(t[1]);
		crsModBalance = NAVAIDUtil.toDouble(t[2]);
		crsSBOPhase = NAVAIDUtil.toDouble(t[3]);
		
		t = asciiLinesForOneTrace.get(3).split("\\s+"); // separates by spaces
		
		clrCourseWidth = NAVAIDUtil.toDouble(t[1]);
		clrModBalance = NAVAIDUtil.toDouble(t[2]);
		clrSBOPhase = NAVAIDUtil.toDouble(t[3]);
		crsClsSeperation = NAVAIDUtil.toDouble(t[4]);
		clrCapAngleDeg = NAVAIDUtil.toDouble(t[5]);
	}

	public static ArrayList<PreTrace> loadFromILSCalcString(String modelDatContents) throws Exception
	{
		ArrayList<PreTrace> l = new ArrayList<PreTrace>();

		// The end-of-input marker must occur exactly once; otherwise the file is rejected.
		String s[] = modelDatContents.split("EN\\s+End\\s+of\\s+Input"); // \\s+ matches any run of white space
		if (s.length != 2)
		{
			throw new Exception("Could not find EN End of Input section... Can't locate Traces...");
		}
		
		// The trailing .*\n also removes the rest of the header line, so t[1] starts on the next
		// line.
		String t[] = s[1].split("PS\\s+ILS_WIN\\s+Output\\s+Parameters.*\\n");
		
		if (t.length != 2)
		{
			throw new Exception("Could not find 'PS  ILS_WIN Output Parameters' section... Can't locate Traces...");
		}

		// If the Other Parameters marker is absent, u[0] is simply everything after the
		// output-parameter header.
		String u[] = t[1].split("OP\\s+ILS_WIN\\s+Other\\s+Parameters");
		
		String v[] = u[0].split("\\n"); // gets lines t[1] should include all output parameter trace portions
		// every trace takes 4 lines, starting at line 7
			for (int i = 7; i < v.length;   i += 4)
			{
				// Each block is the header from toStringILSCalcAllTraces followed by the three
				// lines of toStringILSCalc. Lines before index 7 are skipped, and the section must
				// end on a whole block or v[i+3] throws ArrayIndexOutOfBoundsException.
				ArrayList<String> str = new ArrayList<String>();
				str.add(v[i]);
				str.add(v[i+1]);
				str.add(v[i+2]);
				str.add(v[i+3]);
				PreTrace trace = new PreTraceLocalizerOrGlideslope(str);
				l.add(trace);
			}
			
		return l;
	}

	public static String toStringILSCalcAllTraces(ArrayList<PreTrace> traces)
	{
		String s = "";
		for (int i = 0; i < traces.size(); i++)
		{
			// The header line carries the zero-based trace position; for the third trace it reads
			// ` 1  2  0  0  0`.
			s += " 1  "+i+"  0  0  0\n";
			s += traces.get(i).toStringILSCalc();
		}
		return s;
	}	
	
	public String getAxisDescriptor() 
	{
		// Sig is checked first, so "CSB Sig Str" gives Signal Strength and "CDI Analog" gives CDI.
		// Flag and any other value fall through to Flag Current.
		if (this.getOutputParam().contains("Sig") == true)
			return "Signal Strength";
		else if (this.getOutputParam().contains("CDI") == true)
			return "CDI";
		else
			return "Flag Current";
	}
	
	public Integer getOutputParamCode()
	{
		// An unknown value is printed to the console and then coded 0, the same code as CDI
		// Digital.
		if (this.getOutputParam().equals("CDI Digital") == true)
			return 0;
		else if (this.getOutputParam().equals("CDI Analog") == true)
			return 1;
		else if (this.getOutputParam().equals("Flag") == true)
			return 2;
		else if (this.getOutputParam().equals("CSB Sig Str") == true)
			return 3;
		else if (this.getOutputParam().equals("SBO Sig Str") == true)
			return 4;
		System.out.println("Invalid output parameter: "+this.getOutputParam());
		return 0;
	}
	
	public String toStringILSPostArraySelect()
	{
		// An unknown value is printed and then coded "0", the same as Course.
		if (this.getArrayUsed().equals("Course") == true)
			return "0";
		else if (this.getArrayUsed().equals("Clearance") == true)
			return "1";
		else if (this.getArrayUsed().equals("Both") == true)
			return "2";
		System.out.println("Invalid array used: "+this.getArrayUsed());
		return "0";
	}
	
	public String toStringILSPostSwitchField()
	{
		// A switch on a String throws NullPointerException when switchField is null; an unknown
		// value is printed and coded "0".
		switch(this.getSwitchField())
		{
			case("Incident"):
				return "0";
			case("Scattered"):
				return "1";
			case("Total"):
				return "2";
			default:
				System.out.println("Invalid switch field used: "+this.getSwitchField());
				return "0";
			
		}
	}
	
	public String toStringILSPostSwitchFilter()
	{
		// Signal-strength and Flag outputs always give "0" whatever switchFilter holds. For
		// example, "SBO Sig Str" with Low Pass gives "0", so only the CDI outputs can produce "1".
		if (this.getSwitchFilter().equals("None") == true || this.getOutputParam().contains("Sig") 
				|| this.getOutputParam().contains("Flag"))
			return "0";
		else if (this.getSwitchFilter().equals("Low Pass") == true)
			return "1";
		System.out.println("Invalid switch filter used"+this.getSwitchFilter());
		return "0";	
	}
	
	public String toStringILSPostOutputParam()
	{
		// The three CDI and Flag outputs share code "0"; both signal-strength outputs give "3".
		if (this.getOutputParam().equals("CDI Digital") == true || this.getOutputParam().equals("CDI Analog") == true
				|| this.getOutputParam().equals("Flag") == true)
			return "0";
		else
			return "3";
	}
	
	public String toStringILSPostDifferentialCorrection()
	{
		// Any unrecognised value is coded "0", the same as None; a null correction throws
		// NullPointerException at equals.
		if (correction.equals("None"))
			return "0";
		else if (correction.equals("Differential"))
			return "1";
		else if (correction.equals("Theodolite"))
			return "2";
		else
			return "0";
	}
	
	public static String getDefaultCorrectionUsed()
	{
		// Called from a field initializer, so it needs the application view and its navModel to be
		// reachable whenever a trace is constructed. A glideslope model defaults to Differential,
		// and any other model defaults to None.
		if (SELVINIAApp.getSELVINIAView().navModel instanceof NPPMGlideslope)
			return "Differential";
		else
			return "None";
	}

	public void setCorrection(String correction) 
	{
		this.correction = correction;
	}
	
	public String getCorrection()
	{
		return this.correction;
	}
	
}
