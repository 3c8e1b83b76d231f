package selvinia.DataStructures;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.FlightParameters.FlightParameters;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.ModelingParameters.MPVOR;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.DataStructures.Traces.PreTraceVOR;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.ILSCalcQueue;
import selvinia.JCCBI.JCCBIDataSheet;
import selvinia.SELVINIAApp;
import selvinia.VORJNAEntryPoints;

import org.jfree.data.xy.XYDataset;

/**
 * A VOR model. Its file (and the engine's input), one item per line:
 *   line 1: the facility (FIVOR, eight values) and the ground plane (MPVOR, 1-6), tab separated
 *   line 2: the number of flights N, then N flight lines (FPVORFlight)
 *   per scatterer group: "nScat inUse northFt eastFt gndElevFt baseElevFt rotDeg "file" "comment"", then two lines
 *     per scatterer (SCPlateVOR, SCWireVOR: global feet, x east, y north)
 *   ENVIRONMENT_KEY_VALUES, then key=value lines: among them FPVOR_SelectedType, FPVOR_Flight_i (see FPVOR) and
 *     VOR_Trace_i (PreTraceVOR.toStringILSCalc())
 * The engine (VORJNAEntryPoints) gets the path of that file and the folder to work in, and writes beside it the
 * same name with the extension .PRN.
 */
public class NPPMVOR extends NPPM
{
	public static NPPMVOR New() throws Exception
	{
		return New(null);
	}

	public static NPPMVOR New(String datFileContents) throws Exception
	{
		if (datFileContents == null)
			return new NPPMVOR();
		return new NPPMVOR(datFileContents);
	}

	protected NPPMVOR()
	{
		fi = new FIVOR();
		fi.parent = this;
		fp = new FPVOR();
		mp = new MPVOR();
		sgLOCorGS = new ArrayList<>();
		sgVOR = new ArrayList<>();
		sgDME = null;
		traces = new ArrayList<>();
	}

	protected NPPMVOR(String datFileContents) throws Exception
	{
		fromStringILSCalc(datFileContents);
	}

	@Override
	public String getModelType()
	{
		return "vor";
	}

	@Override
	public void fromStringILSCalc(String dat) throws Exception
	{
		super.fromStringILSCalc(dat);
		if (SELVINIAApp.getSELVINIAView() != null)
			SELVINIAApp.getSELVINIAView().fromStringILSCalc(this.env);

		mp = new MPVOR();
		mp.fromILSCalcString(dat);
		fi = new FIVOR(dat);
		fi.parent = this;
		fp = FlightParameters.New(dat, (FIVOR) fi);
		sgLOCorGS = new ArrayList<>();
		sgVOR = ScattererGroupInstanceVOR.loadFromILSCalcString(dat);
		sgDME = null;
		traces = new ArrayList<>();
		for (int i = 0; env.getMap().containsKey("VOR_Trace_" + i); i++)
			traces.add(PreTraceVOR.fromStringILSCalc(env.getMap().get("VOR_Trace_" + i)));
		iterables.useEnvironmentMapToInitializeIterators(env, this);
	}

	@Override
	public String toStringILSCalc()
	{
		String s = ((FIVOR) fi).toStringILSCalc() + "\t" + ((MPVOR) mp).toStringILSCalc() + "\n";
		s += fp.toStringToILSCalc();
		for (int i = 0; i < sgVOR.size(); i++)
			s += sgVOR.get(i).toStringToILSCalc();
		s += DatEnvironmentMap.getDefaultToken() + "\n";
		this.updateEnvMapPriorToSerializationViaToStringILSCalc();
		s += env.toString() + "\n";
		s += this.outputIterationData();
		return s;
	}

	/** Also keeps the flight settings and the traces, which the file's lines have no room for, in the map. */
	@Override
	public void updateEnvMapPriorToSerializationViaToStringILSCalc()
	{
		super.updateEnvMapPriorToSerializationViaToStringILSCalc();
		((FPVOR) fp).updateEnvMapPriorToSerializationViaToStringILSCalc(env);
		env.getMap().keySet().removeIf(k -> k.startsWith("VOR_Trace_"));
		for (int i = 0; i < traces.size(); i++)
			env.getMap().put("VOR_Trace_" + i, traces.get(i).toStringILSCalc());
	}

	@Override
	public ArrayList<SGI> getScattererGroupInstancesGeneric()
	{
		return new ArrayList<SGI>(sgVOR);
	}

	@Override
	public boolean applySELVINIADataSheetToNPPMModel(JCCBIDataSheet dataSheet)
	{
		System.out.println("An airport data sheet describes ILS facilities; nothing of it applies to a VOR model...");
		return false;
	}

	/** The flights run: the active ones of the selected type. */
	public ArrayList<FPVORFlight> getFlightsToRun()
	{
		ArrayList<FPVORFlight> l = new ArrayList<FPVORFlight>();
		FPVOR f = (FPVOR) fp;
		for (int i = 0; i < f.getFlights().size(); i++)
			if (f.getFlights().get(i).isActive() && f.getFlights().get(i).getFlightType() == f.getSelectedType())
				l.add(f.getFlights().get(i));
		return l;
	}

	@Override
	public boolean verifyValidTraceParametersGivenFlightParameters()
	{
		return !getFlightsToRun().isEmpty();
	}

	@Override
	public double getShortestWavelengthFtOfCurrentSelvinia()
	{
		double m = AftrUnits.convertWavelengthMhzToMeters(fi.getCurrentFrequencyMhz());
		return AftrUnits.convert(m, "m", "ft");
	}

	/** Azimuth (deg) flown per second on the first orbit run (from its speed in knots and its range). */
	protected double getOrbitDegPerSecond()
	{
		ArrayList<FPVORFlight> l = getFlightsToRun();
		FPVORFlight f = l.isEmpty() ? ((FPVOR) fp).getFlights().get(0) : l.get(0);
		return f.getSpeed() / 3600.0 / (2.0 * Math.PI * f.getStartRangeNMI()) * 360.0;
	}

	/**
	 * Cutoff (cycles per sample) of the FAA 35 second bend filter on an orbit sampled every step degrees;
	 * infinite when the orbit is not flown (no speed), meaning no filtering.
	 */
	public double getFAABendCutoffFrequency()
	{
		ArrayList<FPVORFlight> l = getFlightsToRun();
		FPVORFlight f = l.isEmpty() ? ((FPVOR) fp).getFlights().get(0) : l.get(0);
		double samplesPerSecond = getOrbitDegPerSecond() / f.getStepSizeDegOrNMI();
		return 1.0 / (35.0 * samplesPerSecond);
	}

	/** Delay (deg of azimuth) of the FAA bend filter: 17.5 seconds of flight. */
	public double getFAABendPhaseOffset()
	{
		return getOrbitDegPerSecond() * 17.5;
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

		boolean newModel = !traces.isEmpty() && ((PreTraceVOR) traces.get(0)).isNewModel();
		int ret = VORJNAEntryPoints.VORCalc_Start(datPath, c.path, newModel);
		if (ret != 0)
		{
			System.out.println("VORCalc_Start failed with " + ret);
			JOptionPane.showMessageDialog(null, "An error has been detected in the VOR .dll.  Return value was " + ret + ".  Verify input file is correct.",
				"VOR DLL Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		int[] percent = new int[1];
		while (percent[0] < 100)
		{
			if (VORJNAEntryPoints.VORCalc_GetProgress(percent, newModel) == 3)
			{
				System.out.println("Error in get progress.");
				JOptionPane.showMessageDialog(null, "An error has been detected in the VOR .dll's \"Get Progess\" routine.  Verify input file is correct.",
					"Get Progress Error", JOptionPane.ERROR_MESSAGE);
				return null;
			}
			c.cce.setValue(percent[0]);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				VORJNAEntryPoints.VORCalc_Stop(newModel);
				return null;
			}
		}

		ArrayList<String> types = new ArrayList<String>();
		ArrayList<String> units = new ArrayList<String>();
		for (PreTrace t : c.nppm.getTraces())
		{
			types.add(((PreTraceVOR) t).getOutputType());
			units.add(((PreTraceVOR) t).getSSUnits());
		}
		SimulationResults sr = new SimulationResults(c.nppm);
		sr.fromPRNFile(c.path + c.prefix + ".PRN", types, units);
		return sr;
	}

	@Override
	public ChartFrameSELVINIA graphSimulationResults(SimulationResults sr, ArrayList<XYDataset> datasets)
	{
		return sr.VORGraph(this, datasets);
	}
}
