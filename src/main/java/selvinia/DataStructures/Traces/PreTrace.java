package selvinia.DataStructures.Traces;

/**
 * An output trace requested from a calculation, before the run (what to compute and how to label it).
 */
public abstract class PreTrace {
	protected String traceName = "Trace";

	public PreTrace() {
	}

	public String getTraceName() {
		return traceName;
	}

	public void setTraceName(String name) {
		traceName = name;
	}

	//the trace's lines in the ILSCalc output parameters block
	public abstract String toStringILSCalc();

	//name of the plot axis that this trace's values belong on (e.g. "CDI", "Signal Strength")
	public abstract String getAxisDescriptor();
}
