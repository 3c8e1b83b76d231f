/*
 * Registers default axis settings for a segmented DME plot and derives its default horizontal
 * range from the simulation's DME flight parameters. The static block runs once, when the JVM
 * initializes the class, and writes entries keyed by this class's name into the shared static maps
 * of XYPlotSELVINIA. The constructor only forwards its arguments to XYPlotNAVAIDDMEPFE. The two
 * overrides read the FPDME held by the SimulationResults field sr, so sr must carry a navigation
 * model whose flight parameters are an FPDME.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDDMEPFESegmented extends XYPlotNAVAIDDMEPFE {


    static {
        // Runs ahead of every put below. Each of those puts indexes the XYPlotSELVINIA maps by
        // this class's fully qualified name, so these entries stay apart from those of sibling
        // plot classes.
        confirmInitializationOfPlotMaps();

        XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), "Nautical Miles");
        XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), "Nautical Miles");

        // Fixed horizontal defaults: -2 to 5 in steps of 0.5 gives 14 intervals. The two overrides
        // below return computed bounds rather than these numbers.
        XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), 5.0);
        XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), -2.0);
        XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), .5);

        // Two unit labels, both seconds, are stored as one list for this class.
        ArrayList<String> yUnits = new ArrayList<>();
        yUnits.add("seconds");
        yUnits.add("seconds");
        XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), yUnits);

        XYPlotSELVINIA.mapOfClassToTitle.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), new HashMap<>());
        // Placeholder title, filed under the NPPMDME class name in a per-class inner map created
        // on the line above.
        XYPlotSELVINIA.mapOfClassToTitle.get(XYPlotNAVAIDDMEPFESegmented.class.getName()).put(NPPMDME.class.getName(), "Title Not Found");

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), new HashMap<>());
        // Vertical defaults for the "Error" descriptor are -100 to 100 in steps of 20, which gives
        // 10 intervals.
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEPFESegmented.class.getName()).put("Error", -100.0);

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEPFESegmented.class.getName()).put("Error", 100.0);

        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), new HashMap<>());
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEPFESegmented.class.getName()).put("Error", 20.0);
    }

    public XYPlotNAVAIDDMEPFESegmented(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
        super(datasets, domainAxis, rangeAxis, xAxisDescriptor, descriptors, renderer, sr, traceNames);
    }

    @Override
    protected Double getDefaultDomainMin(String unit, String descriptor) {
        // Converts the datum's x position from feet to nautical miles; for example, a datum at
        // 12152.23098 ft gives 2.0, and a negative x gives a negative minimum. Both arguments are
        // ignored, and the cast throws ClassCastException if the flight parameters are not an
        // FPDME.
        final double datum = ((FPDME) this.sr.getNavModel().getFlightParameters()).getDatumPosFt().x;
        // feet per nautical mile
        return datum / 6076.11549;
    }

    @Override
    protected Double getDefaultDomainMax(String unit, String descriptor) {
        // The final approach fix distance, already in nautical miles, becomes the right edge. Unit
        // and descriptor are ignored, so the bound stays in nautical miles whatever unit is
        // passed.
        return ((FPDME) this.sr.getNavModel().getFlightParameters()).getFinalApproachFixNMI();

    }

}
