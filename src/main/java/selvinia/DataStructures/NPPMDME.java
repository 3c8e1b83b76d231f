package selvinia.DataStructures;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import selvinia.DataStructures.FacilityInfo.FIDME;
import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.FlightParameters.FPDMEFlightRadial;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.Scatterers.SCPlateDME;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceDME;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.DataStructures.Traces.PreTraceDME;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsDME;
import selvinia.ILSCalcQueue;
import selvinia.JCCBI.JCCBIDataSheet;
import selvinia.SELVINIAApp;

import org.jfree.data.xy.XYDataset;

/**
 * A DME model. Its file is the engine's input, the "MLS MATHEMATICAL MODEL INPUT DATA FILE":
 *   the header line; SECTION 1-3 (FIDME: facility, uplink, downlink); SECTION 4 (the plates in use, at most ten,
 *   in DME coordinates: feet, the DME antenna at the origin); SECTION 12 (the flight path, FPDME); SECTION 13 (the
 *   output file prefixes and suffixes); "END OF INPUT"; then for reloading: the &lt;FPDME&gt; block, the
 *   &lt;SGDME&gt; block (one ScattererGroupInstanceDME per line) and ENVIRONMENT_KEY_VALUES with DME_Trace_i lines.
 * The engine is the program ./lib./DME_Engine, run with the path of that file as its only argument; it writes
 * DME_PREFIXES[link] + DME_SUFFIXES[kind] (one "x y" pair per line).
 */
public class NPPMDME extends NPPM
{
	public static final String HEADER = "*******************MLS MATHEMATICAL MODEL INPUT DATA FILE***********************";

	/** Output file prefixes: [0] uplink, [1] downlink, [2] mean of both. */
	public static final String[] DME_PREFIXES = { "./DME/UP/DMEUPLNK", "./DME/DN/DMEDNLNK", "./DME/MEAN/DMEMEAN" };

	/** Output file suffixes: [0] CMN, [1] static, [2] dynamic, [3] PFE, [4] multipath/direct ratio, [5] time delay. */
	public static final String[] DME_SUFFIXES = { ".CMN", ".STA", ".DYN", ".PFE", ".MD", ".TD" };

	/** The engine, relative to the working folder. */
	public static final String DME_ENGINE = "./lib./DME_Engine";

	/** The engine models this many plates at most. */
	public static final int MAX_PLATES = 10;

	public static NPPMDME New() throws Exception
	{
		return New(null);
	}

	public static NPPMDME New(String datFileContents) throws Exception
	{
		if (datFileContents == null)
			return new NPPMDME();
		return new NPPMDME(datFileContents);
	}

	protected NPPMDME()
	{
		fi = new FIDME();
		fi.parent = this;
		fp = new FPDMEFlightRadial();
		mp = null;
		sgLOCorGS = new ArrayList<>();
		sgVOR = null;
		sgDME = new ArrayList<>();
		traces = new ArrayList<>();
	}

	protected NPPMDME(String datFileContents) throws Exception
	{
		fromStringILSCalc(datFileContents);
	}

	@Override
	public String getModelType()
	{
		return "dme";
	}

	@Override
	public void fromStringILSCalc(String dat) throws Exception
	{
		super.fromStringILSCalc(dat);
		if (SELVINIAApp.getSELVINIAView() != null)
			SELVINIAApp.getSELVINIAView().fromStringILSCalc(this.env);

		fi = new FIDME(dat);
		fi.parent = this;
		fp = FPDME.loadFromModelDatString(dat);
		if (fp == null)
			fp = new FPDMEFlightRadial();
		mp = null;
		sgLOCorGS = new ArrayList<>();
		sgVOR = null;
		sgDME = new ArrayList<>();
		String[] s = dat.split("<SGDME>");
		if (s.length > 1)
		{
			String[] lines = s[1].split("</SGDME>")[0].trim().split("\\n");
			for (int i = 0; i < lines.length; i++)
				if (lines[i].trim().length() > 0)
					sgDME.add(ScattererGroupInstanceDME.fromStringToFile(lines[i]));
		}
		traces = new ArrayList<>();
		for (int i = 0; env.getMap().containsKey("DME_Trace_" + i); i++)
			traces.add(PreTraceDME.fromStringILSCalc(env.getMap().get("DME_Trace_" + i)));
	}

	@Override
	public String toStringILSCalc()
	{
		String s = HEADER + "\n";
		s += ((FIDME) fi).toStringILSCalc();
		s += toStringILSCalcPlates();
		s += ((FPDME) fp).toStringToILSCalc(null);
		s += "SECTION 13\n"
			+ "           = OUTPUT FILES\n"
			+ "           UPLINK   : " + DME_PREFIXES[0] + "\n"
			+ "           DOWNLINK : " + DME_PREFIXES[1] + "\n"
			+ "           MEAN     : " + DME_PREFIXES[2] + "\n"
			+ "           SUFFIXES : " + String.join(" ", DME_SUFFIXES) + "\n";
		s += "END OF INPUT\n";
		s += ((FPDME) fp).toStringToFile();
		s += "<SGDME>\n";
		for (int i = 0; i < sgDME.size(); i++)
			s += sgDME.get(i).toStringToFile() + "\n";
		s += "</SGDME>\n";
		s += DatEnvironmentMap.getDefaultToken() + "\n";
		this.updateEnvMapPriorToSerializationViaToStringILSCalc();
		s += env.toString() + "\n";
		s += this.outputIterationData();
		return s;
	}

	/**
	 * SECTION 4: the plates of the groups in use, placed, at most MAX_PLATES. Per plate: number, end points
	 * X1 Y1 X2 Y2 (ft), BASE and HEIGHT (ft), TILT (deg), FLAG (0 add, 1 subtract), the magnitude of the
	 * material's reflection coefficient and the material's name.
	 */
	protected String toStringILSCalcPlates()
	{
		ArrayList<SCPlateDME> plates = new ArrayList<SCPlateDME>();
		for (int i = 0; i < sgDME.size(); i++)
		{
			if (!sgDME.get(i).isInUse())
				continue;
			ScattererGroupBase g = sgDME.get(i).transformToGlobalPosition(true);
			for (int j = 0; j < g.getScattererCount() && plates.size() < MAX_PLATES; j++)
				plates.add((SCPlateDME) g.get(j));
		}
		String s = "SECTION 4\n"
			+ "           = SCATTERERS\n"
			+ "           NUMBER   : " + plates.size() + "\n"
			+ "        ##    X1       Y1       X2       Y2      BASE    HEIGHT    TILT  FLAG  REFL  MATERIAL\n";
		for (int i = 0; i < plates.size(); i++)
		{
			SCPlateDME p = plates.get(i);
			s += String.format(Locale.ENGLISH, "        %02d %8.6g %8.6g %8.6g %8.6g %8.6g %8.6g %8.6g %d %6.3f %s\n", i + 1,
				p.getPtAFt().x, p.getPtAFt().y, p.getPtBFt().x, p.getPtBFt().y, p.getBaseElevationFt(), p.getHeightFt(), p.getTiltDeg(),
				p.getFieldFlag(), p.getReflectionCoefficient(), p.getMaterial());
		}
		return s;
	}

	/** Also keeps the traces in the map. */
	@Override
	public void updateEnvMapPriorToSerializationViaToStringILSCalc()
	{
		super.updateEnvMapPriorToSerializationViaToStringILSCalc();
		env.getMap().keySet().removeIf(k -> k.startsWith("DME_Trace_"));
		for (int i = 0; i < traces.size(); i++)
			env.getMap().put("DME_Trace_" + i, traces.get(i).toStringILSCalc());
	}

	@Override
	public ArrayList<SGI> getScattererGroupInstancesGeneric()
	{
		return new ArrayList<SGI>(sgDME);
	}

	@Override
	public boolean applySELVINIADataSheetToNPPMModel(JCCBIDataSheet dataSheet)
	{
		System.out.println("An airport data sheet describes ILS facilities; nothing of it applies to a DME model...");
		return false;
	}

	/** Every trace must name a link and a kind of error that the engine writes. */
	@Override
	public boolean verifyValidTraceParametersGivenFlightParameters()
	{
		for (PreTrace t : traces)
			if (!PreTraceDME.getAllValidLinkTypes().contains(((PreTraceDME) t).getLinkType())
				|| !PreTraceDME.getAllValidPlotTypes().contains(((PreTraceDME) t).getPlotType()))
				return false;
		return true;
	}

	/** The shorter wavelength of the uplink and downlink frequencies. */
	@Override
	public double getShortestWavelengthFtOfCurrentSelvinia()
	{
		double maxMhz = Math.max(((FIDME) fi).getFreqMhzUP(), ((FIDME) fi).getFreqMhzDN());
		return AftrUnits.convert(AftrUnits.convertWavelengthMhzToMeters(maxMhz), "m", "ft");
	}

	/** The (prefix, suffix) of each result file the traces ask for, "All" giving every link or kind. */
	public ArrayList<String[]> getRequestedResultFiles()
	{
		String[] links = { "Uplink", "Downlink", "Mean" };
		String[] kinds = { "CMN", "Static", "Dynamic", "PFE" };
		ArrayList<String[]> l = new ArrayList<String[]>();
		for (PreTrace pt : traces)
		{
			PreTraceDME t = (PreTraceDME) pt;
			for (int i = 0; i < links.length; i++)
				for (int j = 0; j < kinds.length; j++)
					if ((t.getLinkType().equals("All") || t.getLinkType().equals(links[i]))
						&& (t.getPlotType().equals("All") || t.getPlotType().equals(kinds[j])))
					{
						String[] f = { DME_PREFIXES[i], DME_SUFFIXES[j] };
						boolean known = false;
						for (String[] g : l)
							known |= g[0].equals(f[0]) && g[1].equals(f[1]);
						if (!known)
							l.add(f);
					}
		}
		return l;
	}

	@Override
	public SimulationResults processCalculationInstance(ILSCalcQueue.CalcInstance c)
	{
		String datPath = c.path + c.prefix + ".dat";
		boolean iterating = false;
		for (int i = 0; i < iterables.size(); i++)
			if (iterables.get(i).isActive())
				iterating = true;
		// The run writes prefix.dat itself; an iteration run wrote one file per step before queueing them.
		if (!iterating || !new File(datPath).exists())
			NAVAIDUtil.writeASCIITextFile(datPath, c.nppm.toStringILSCalc());

		NPPMProcessExec p = NPPMProcessExec.execute(new String[] { DME_ENGINE, datPath });
		System.out.println(p.toString());
		if (p.getExitVal() != 0)
		{
			JOptionPane.showMessageDialog(null, "An error has been detected in the DME engine.  Return value was " + p.getExitVal() + ".  Verify input file is correct.",
				"DME Engine Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		c.cce.setValue(100);

		ArrayList<String[]> files = ((NPPMDME) c.nppm).getRequestedResultFiles();
		if (files.isEmpty())
			files.add(new String[] { DME_PREFIXES[0], DME_SUFFIXES[1] });
		for (int i = 0; i < files.size(); i++)
		{
			if (!new File(files.get(i)[0] + files.get(i)[1]).exists())
			{
				System.out.println("The DME engine wrote no '" + files.get(i)[0] + files.get(i)[1] + "'...");
				return null;
			}
		}
		// The first file is this run's result; the others open in their own windows.
		for (int i = 1; i < files.size() && SELVINIAApp.getSELVINIAView() != null; i++)
		{
			final String[] f = files.get(i);
			SwingUtilities.invokeLater(() -> SELVINIAApp.getSELVINIAView().plotThisFile(f[0], f[1]));
		}
		return new SimulationResultsDME(c.nppm, files.get(0)[0], files.get(0)[1]);
	}

	@Override
	public ChartFrameSELVINIA graphSimulationResults(SimulationResults sr, ArrayList<XYDataset> datasets)
	{
		return sr.DMEGraph(this, datasets);
	}
}
