/*
 * Holds one DME trace request (its name, link type and plot type) and converts it to and from a
 * tab-separated line.
 */
package selvinia.DataStructures.Traces;

import java.util.ArrayList;

/**
 * One DME output trace: the link (uplink, downlink, mean or all) and the kind of error plotted.
 */
public class PreTraceDME extends PreTrace
{
	protected String linkType = "Uplink";
	protected String plotType = "Static";

	public PreTraceDME()
	{
	}

	/**
	 * Sets the name to "DME Trace" and each type to the first entry of its list, which gives
	 * Uplink and Static.
	 */
	public void initializeToDMEDefaults()
	{
		traceName = "DME Trace";
		linkType = getAllValidLinkTypes().get(0);
		plotType = getAllValidPlotTypes().get(0);
	}

	public static ArrayList<String> getAllValidLinkTypes()
	{
		// Builds a new list on each call, so a caller may change it freely.
		ArrayList<String> l = new ArrayList<String>();
		l.add("Uplink");
		l.add("Downlink");
		l.add("Mean");
		l.add("All");
		return l;
	}

	public static ArrayList<String> getAllValidPlotTypes()
	{
		ArrayList<String> l = new ArrayList<String>();
		l.add("Static");
		l.add("Dynamic");
		l.add("CMN");
		l.add("PFE");
		l.add("All");
		return l;
	}

	public String getLinkType()
	{
		return linkType;
	}

	public void setLinkType(String s)
	{
		linkType = s;
	}

	public String getPlotType()
	{
		return plotType;
	}

	public void setPlotType(String s)
	{
		plotType = s;
	}

	@Override
	public String getAxisDescriptor()
	{
		return "Error";
	}

	public String toStringListMenu()
	{
		return traceName + ", " + linkType + ", " + plotType;
	}

	@Override
	public String toString()
	{
		return toStringListMenu();
	}

	/** One line, tab separated: name, link type, plot type. */
	@Override
	public String toStringILSCalc()
	{
		return traceName + "\t" + linkType + "\t" + plotType;
	}

	public static PreTraceDME fromStringILSCalc(String line)
	{
		// Missing fields keep the defaults: "T1\tMean" gives name T1, link Mean and plot Static.
		// Values are not checked against the valid lists.
		String[] t = line.split("\t");
		PreTraceDME p = new PreTraceDME();
		p.initializeToDMEDefaults();
		p.traceName = t[0];
		if (t.length > 1)
			p.linkType = t[1];
		if (t.length > 2)
			p.plotType = t[2];
		return p;
	}
}
