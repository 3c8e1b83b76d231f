package selvinia.DataStructures;

import javax.swing.JOptionPane;

import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;

/**
 * What localizer and glideslope models share: iterators restored from the .dat environment, trace checks,
 * and the values the ILS post processing and the plots ask of them.
 */
public abstract class NPPMLocalizerOrGlidelsope extends NPPM {

	public NPPMLocalizerOrGlidelsope() {
	}

	//rebuilds the iterators recorded in the environment map ("iteratorN=..." and "iteratorN_prereqs=...")
	public void useEnvironmentMapToInitializeIterators() {
		iterables.useEnvironmentMapToInitializeIterators(env, this);
	}

	//A differential correction subtracts the alignment along an ILS3 approach; other flight profiles are computed
	//without it (see getDifferentialCorrection), which the user is asked to accept.
	@Override
	public boolean verifyValidTraceParametersGivenFlightParameters() {
		for (int i = 0; i < traces.size(); i++) {
			if (!(traces.get(i) instanceof PreTraceLocalizerOrGlideslope))
				continue;
			PreTraceLocalizerOrGlideslope t = (PreTraceLocalizerOrGlideslope)traces.get(i);
			if (t.getCorrection().equals("Differential") && !(fp instanceof FPILS3Approach)) {
				int ret = JOptionPane.showConfirmDialog(null, "Trace '" + t.getTraceName() + "' uses the Differential correction, which only an ILS3 approach flight profile gives.  "
						+ "Its results will not be corrected.  Run anyway?", "Trace correction", JOptionPane.YES_NO_OPTION);
				return ret == JOptionPane.YES_OPTION;
			}
		}
		return true;
	}

	public abstract ZoneRangeCalculator.Category getDefaultCategoryForPlotsBasedOnFacilityInfo();

	public abstract Double getAlignmentBias();

	public abstract Integer getDifferentialCorrection();

	public abstract Double getILS2VerticalAxisPosition();

	//"0" localizer, "1" glideslope
	public abstract String toStringILSPostInstanceCode();

	//"rwyLen originX offset" for the ILS post processing
	public abstract String getILSPostFacilityData();

	public abstract double getTailoredCourseWidth(boolean warnings);
}
