/*
 * Registers the radial VOR plot's defaults in the shared class-keyed maps when the class loads,
 * then fixes its x axis to a 0..20 nautical mile span. The static block stores the x unit, x
 * bounds and increment, two y unit entries, y bounds of -100..100 with step 20 for each
 * descriptor, and a title tied to NPPMVOR. The domain overrides return the same 0 and 20 unless
 * axes persistence supplies a non-null value from the superclass.
 */
package selvinia.DataStructures.GraphPTS.Plots.VOR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDVORRadial extends XYPlotNAVAIDVOR {


    //static fields
    static{
        // Runs before the puts into the shared maps that follow.
        confirmInitializationOfPlotMaps();

        //General Fields
        mapOfClassToDefaultXUnit.put(XYPlotNAVAIDVORRadial.class.getName(),"Nautical Miles");
        mapOfClassToCurrentXUnit.put(XYPlotNAVAIDVORRadial.class.getName(),"Nautical Miles");
        ArrayList<String> yUnits = new ArrayList<>();
        yUnits.add("deg");
        yUnits.add("deg");
        mapOfClassToCurrentYUnit.put(XYPlotNAVAIDVORRadial.class.getName(),yUnits);
        mapOfClassToDefaultXmax.put(XYPlotNAVAIDVORRadial.class.getName(),20.0);
        mapOfClassToDefaultXmin.put(XYPlotNAVAIDVORRadial.class.getName(),0.0);
        // A 0..20 span with step 4 gives 5 intervals, ticks at 0, 4, 8, 12, 16 and 20.
        mapOfClassToDefaultXinc.put(XYPlotNAVAIDVORRadial.class.getName(),4.0);

        //Y Mins
        //put class entry
        mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDVORRadial.class.getName(),new HashMap<>());
        //put descriptor entries
        mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDVORRadial.class.getName()).put("Brg Error",-100.0);
        mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDVORRadial.class.getName()).put("Normalized Signal Strength",-100.0);
        mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDVORRadial.class.getName()).put("Signal Strength",-100.0);

        mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDVORRadial.class.getName(),new HashMap<>());
        mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDVORRadial.class.getName()).put("Brg Error",100.0);
        mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDVORRadial.class.getName()).put("Normalized Signal Strength",100.0);
        mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDVORRadial.class.getName()).put("Signal Strength",100.0);

        mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDVORRadial.class.getName(),new HashMap<>());
        mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDVORRadial.class.getName()).put("Brg Error",20.0);
        mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDVORRadial.class.getName()).put("Normalized Signal Strength",20.0);
        mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDVORRadial.class.getName()).put("Signal Strength",20.0);


        // The title is stored only under the NPPMVOR key of the nested title map.
        mapOfClassToTitle.put(XYPlotNAVAIDVORRadial.class.getName(), new HashMap<>());
        mapOfClassToTitle.get(XYPlotNAVAIDVORRadial.class.getName()).put(NPPMVOR.class.getName(),"VOR Radial Pattern");

    }


    /**
     * The parameter order differs from the superclass, which takes the renderer before
     * xAxisDescriptor, so the call reorders the arguments.
     */
    public XYPlotNAVAIDVORRadial(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
        super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
    }


    @Override
    protected Double getDefaultDomainMin(String unit, String descriptor) {
        if (SELVINIAView.getUseAxesPersistance()) {
            Double x = super.getDefaultDomainMin(unit, descriptor);
            if (x != null) return x;
        }

        // Same value as the default x minimum registered in the static block.
        return 0.0;
    }

    @Override
    protected Double getDefaultDomainMax(String unit, String descriptor) {
        if (SELVINIAView.getUseAxesPersistance()) {
            Double x = super.getDefaultDomainMax(unit, descriptor);
            if (x != null) return x;
        }

        // Same value as the default x maximum registered in the static block.
        return 20.0;
    }

}
