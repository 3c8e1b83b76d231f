package selvinia.DataStructures.Traces;

import java.util.ArrayList;

/**
 * One VOR output trace: the quantity plotted (bearing error or a signal strength), the signal strength unit
 * and the engine model (old or new) used to compute it.
 */
public class PreTraceVOR extends PreTrace
{
	protected String outputType = getDefaultOutputParam();
	protected String ssUnits = "deg";
	protected boolean newModel = false;

	public PreTraceVOR()
	{
	}

	public void initializeToVORDefaults()
	{
		traceName = "VOR Trace";
		outputType = getDefaultOutputParam();
		ssUnits = "deg";
		newModel = false;
	}

	/** In the order of the PRN columns after x: bearing error, direct, reflected and total signal strength. */
	public static ArrayList<String> getAllValidOutputParams()
	{
		ArrayList<String> l = new ArrayList<String>();
		l.add("Brg Error");
		l.add("Direct SS");
		l.add("Reflected SS");
		l.add("Total SS");
		return l;
	}

	public static String getDefaultOutputParam()
	{
		return "Brg Error";
	}

	public String getOutputType()
	{
		return outputType;
	}

	public void setOutputType(String s)
	{
		outputType = s;
		if (outputType.equals("Brg Error"))
			ssUnits = "deg";
		else if (ssUnits.equals("deg"))
			ssUnits = "dB";
	}

	/** "deg" for the bearing error, else "dB" or "Relative". */
	public String getSSUnits()
	{
		return ssUnits;
	}

	public void setSSUnits(String s)
	{
		ssUnits = s;
	}

	public boolean isNewModel()
	{
		return newModel;
	}

	public void setNewModel(boolean b)
	{
		newModel = b;
	}

	@Override
	public String getAxisDescriptor()
	{
		if (outputType.equals("Brg Error"))
			return "Brg Error";
		if (ssUnits.equals("Relative"))
			return "Normalized Signal Strength";
		return "Signal Strength";
	}

	public String toStringListMenu()
	{
		return traceName + ", " + outputType + ", " + ssUnits + ", " + (newModel ? "New Model" : "Old Model");
	}

	@Override
	public String toString()
	{
		return toStringListMenu();
	}

	/** One line, tab separated: name, output type, SS units, "New" or "Old". */
	@Override
	public String toStringILSCalc()
	{
		return traceName + "\t" + outputType + "\t" + ssUnits + "\t" + (newModel ? "New" : "Old");
	}

	public static PreTraceVOR fromStringILSCalc(String line)
	{
		String[] t = line.split("\t");
		PreTraceVOR p = new PreTraceVOR();
		p.initializeToVORDefaults();
		p.traceName = t[0];
		if (t.length > 1)
			p.outputType = t[1];
		if (t.length > 2)
			p.ssUnits = t[2];
		if (t.length > 3)
			p.newModel = t[3].trim().equals("New");
		return p;
	}
}
