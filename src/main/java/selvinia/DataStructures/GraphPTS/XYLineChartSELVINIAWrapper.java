/*
 * Builds the chart windows that show simulation results as XY line charts, one public static
 * factory per kind of graph: VOR orbital and radial, DME static, dynamic, PFE, CMN, MD ratio and
 * time delay, ILS 1, 2 and 3, and a user-defined flight path. Each factory checks the orientation
 * and creates number axes and a lines-only renderer. It then groups the NPPM's traces by axis
 * descriptor through addRangeDescriptors and builds a plot subclass chosen from the axis label,
 * the results' domain unit or the analysis type. It looks up a title keyed by the plot and NPPM
 * runtime classes, wraps the plot in a chart, and wraps that chart in a frame. The frame takes the
 * .dat file prefix from the running application's view, so every factory needs that view to exist
 * when it is called.
 */
package selvinia.DataStructures.GraphPTS;

import Base.NAVAIDUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.FlightParameters.FPUserDefinedApproach;
import selvinia.DataStructures.GraphPTS.Axes.NumberAxisHorizontalAtValueClampsToEdge;
import selvinia.DataStructures.GraphPTS.Axes.NumberAxisVerticalAtValueClampsToEdge;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMECMN;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMEDynamic;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMEMDRatio;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMEPFE;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMEStatic;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMETimeDelay;
import selvinia.DataStructures.GraphPTS.Charts.ILS.XYLineChartNAVAIDILS1;
import selvinia.DataStructures.GraphPTS.Charts.ILS.XYLineChartNAVAIDILS2;
import selvinia.DataStructures.GraphPTS.Charts.ILS.XYLineChartNAVAIDILS3;
import selvinia.DataStructures.GraphPTS.Charts.ILS.XYLineChartNAVAIDILSGeneric;
import selvinia.DataStructures.GraphPTS.Charts.VOR.XYLineChartNAVAIDVOROrbital;
import selvinia.DataStructures.GraphPTS.Charts.VOR.XYLineChartNAVAIDVORRadial;
import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameNAVAIDILS1;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameNAVAIDILS2;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameNAVAIDILS3;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameVOROrbital;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameVORRadial;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMECMN;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMECMNOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEDynamic;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEDynamicOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEMDRatio;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEMDRatioOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEPFE;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEPFEOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEStatic;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEStaticOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMETimeDelay;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMETimeDelayOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMECMN;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMECMNOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMECMNSegmented;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEDynamic;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEDynamicOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEDynamicSegmented;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEMDRatio;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEMDRatioOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEPFE;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEPFEOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEPFESegmented;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEStatic;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEStaticOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEStaticSegmented;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMETimeDelay;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMETimeDelayOrbit;
import selvinia.DataStructures.GraphPTS.Plots.ILS.XYPlotNAVAIDILS1;
import selvinia.DataStructures.GraphPTS.Plots.ILS.XYPlotNAVAIDILS2;
import selvinia.DataStructures.GraphPTS.Plots.ILS.XYPlotNAVAIDILS3;
import selvinia.DataStructures.GraphPTS.Plots.ILS.XYPlotNAVAIDILSGeneric;
import selvinia.DataStructures.GraphPTS.Plots.VOR.XYPlotNAVAIDVOROrbital;
import selvinia.DataStructures.GraphPTS.Plots.VOR.XYPlotNAVAIDVORRadial;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAApp;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.Title;
import org.jfree.chart.urls.StandardXYURLGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * Produces appropriately labeled XY line charts, wrapped in chart frames, used to render
 * the different kinds of graphs in the GUI.
 */
public class XYLineChartSELVINIAWrapper {

    /**
     * Builds the VOR orbital chart frame. The x axis carries the caller's label, but the plot
     * always receives the fixed domain label "Azimuth Angle". The chart title is not passed in; it
     * comes from the shared class-to-title table.
     */
    public static ChartFrameVOROrbital createXYLineChartNAVAIDVOROrbital(
            NPPM nppm,
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Checked first, so a null orientation fails with IllegalArgumentException before any
        // axis, renderer or plot is built.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }

        // JFreeChart normally stretches an auto range to include zero; turning that off lets the x
        // axis fit the data's own span. For example, azimuths from 80 to 100 fill the axis instead
        // of being squeezed into 0 to 100. The y axis keeps the library default.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);
        // The two flags turn lines on and shape markers off, so each series is drawn as a plain
        // polyline.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        // Tool tips and URL generators are attached only when asked for; without them the renderer
        // produces neither.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Fills the insertion-ordered map with one entry per distinct axis descriptor, each
        // listing the trace indices that share that range, so the plot can scale every group of
        // traces to its own range.
        addRangeDescriptors(nppm, descriptors);
        // The datasets, the two axes, the descriptor map, the renderer, the results and the trace
        // names all go to the plot together, so the plot is the one object that ties the series to
        // their ranges.
        XYPlotSELVINIA plot = new XYPlotNAVAIDVOROrbital(datasets, xAxis, yAxis, "Azimuth Angle", descriptors, renderer, sr, traceNames);

        plot.setOrientation(orientation);

        // Two-level lookup: the plot's runtime class name selects an inner table, and the NPPM's
        // runtime class name selects the title within it. Both classes need an entry in
        // XYPlotSELVINIA.mapOfClassToTitle for this chart type to get its title.
        String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
        // The chart gets the NPPM and the results along with the plot, so it can use units and
        // result data when it draws.
        XYLineChartSELVINIA chart = new XYLineChartNAVAIDVOROrbital(
                title,
                JFreeChart.DEFAULT_TITLE_FONT,
                plot,
                legend,
                nppm,
                sr);
        // The frame reads the current .dat file prefix from the application's view at creation
        // time. The chart, NPPM and results go with it.
        return new ChartFrameVOROrbital(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);

    }

    /**
     * Builds the VOR radial chart frame. The steps match the orbital factory, but the plot's
     * domain label is fixed to "Distance" and tool tip and URL generators are attached after the
     * plot is created rather than before.
     */
    public static ChartFrameVORRadial createXYLineChartNAVAIDVORRadial(
            NPPM nppm,
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Same guard as the other factories: a null orientation throws at once.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }

        // The x axis fits the data's own span instead of being pulled out to zero. This helps when
        // distances start well away from zero.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);

        // Lines only, no shape markers, as in every factory here.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Groups trace indices by axis descriptor. With no traces at all, the map still gets a
        // single placeholder entry.
        addRangeDescriptors(nppm, descriptors);
        // The plot takes the same renderer that is given tool tip and URL generators below.
        XYPlotSELVINIA plot = new XYPlotNAVAIDVORRadial(datasets, xAxis, yAxis, "Distance", descriptors, renderer, sr, traceNames);

        plot.setOrientation(orientation);

        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }
        // The title is keyed by the runtime class of this radial plot and of the NPPM passed in.
        String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());

        // The plot, legend flag, NPPM and results go into the radial chart type, which is then
        // framed below.
        XYLineChartSELVINIA chart = new XYLineChartNAVAIDVORRadial(
                title,
                JFreeChart.DEFAULT_TITLE_FONT,
                plot,
                legend,
                nppm,
                sr);
        // The radial frame gets the current .dat file prefix from the application view.
        return new ChartFrameVORRadial(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
    }

    /**
     * Builds a DME dynamic chart frame. The x-axis label chooses the layout: exactly "Angle" gives
     * the orbit plot and orbit frame, and anything else gives the dynamic frame with a plot chosen
     * by the results' domain unit.
     */
    public static ChartFrameNAVAIDDMEDynamic createXYLineChartNAVAIDDMEDynamic(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Rejects a null orientation before any other work.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }


        // The label passed here is also what the branch below tests against "Angle".
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        // The auto range is not forced to include zero, so the domain axis spans only the data.
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);

        // Series are drawn as lines with no point markers.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        // Optional tool tip and URL generators are set up before the plot is built.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Collects the per-descriptor trace index lists that the plot uses to scale its ranges.
        addRangeDescriptors(nppm, descriptors);

        // The test is an exact, case-sensitive String.equals, so "angle" or "Angle (deg)" take the
        // non-orbit path. A null xAxisLabel would already have reached this call and thrown.
        if (!xAxisLabel.equals("Angle")) {
            XYPlotSELVINIA plot = null;
            // Only a domain unit of exactly "Feet" selects the plain dynamic plot; every other
            // unit string selects the segmented variant.
            if (sr.getDomainUnit().equals("Feet")) {
                plot = new XYPlotNAVAIDDMEDynamic(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            } else {
                plot = new XYPlotNAVAIDDMEDynamicSegmented(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            }
            // Orientation is applied after the plot class is chosen, so both variants get it.
            plot.setOrientation(orientation);
            // The title lookup uses whichever plot class was chosen, so the plain and segmented
            // dynamic plots need separate entries in the title table.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // Both plot variants are wrapped in the same dynamic chart class; only the plot
            // differs.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEDynamic(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // The non-orbit path always returns the plain dynamic frame, whichever plot variant
            // was built.
            return new ChartFrameNAVAIDDMEDynamic(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        } else {
            // Orbit layout, reached only when the x-axis label is exactly "Angle"; the domain unit
            // is not consulted here.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMEDynamicOrbit(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // The title comes from the orbit plot's class, so it can differ from the non-orbit
            // titles.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The orbit path reuses the dynamic chart class; the orbit variation lives in the plot
            // and the frame.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEDynamic(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the orbit frame for the dynamic DME data.
            return new ChartFrameNAVAIDDMEDynamicOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        }
    }

    /**
     * Groups trace positions by their axis descriptor string. Because the map is
     * insertion-ordered, descriptors appear in the order their first trace occurs. For example,
     * traces with descriptors A, B, A give {A: [0, 2], B: [1]}. Each trace is cast to PreTrace, so
     * every element of getTraces() must be one. An empty trace list produces {"Error": [0]}.
     */
    private static void addRangeDescriptors(NPPM nppm, Map<String, List<Integer>> descriptors) {
        // The loop index is stored as the trace's position, so the lists refer to positions in
        // nppm.getTraces() and not to dataset order.
        for (int i = 0; i < nppm.getTraces().size(); i++) {
            // First sighting of a descriptor: create its list and record this index, so duplicates
            // later only append.
            if (!descriptors.containsKey(((PreTrace) nppm.getTraces().get(i)).getAxisDescriptor())) {
                descriptors.put(((PreTrace) nppm.getTraces().get(i)).getAxisDescriptor(), new ArrayList<Integer>());
                descriptors.get(((PreTrace) nppm.getTraces().get(i)).getAxisDescriptor()).add(i);
            } else {
                // A repeated descriptor appends to the existing list, keeping indices in ascending
                // order within each group.
                descriptors.get(((PreTrace) nppm.getTraces().get(i)).getAxisDescriptor()).add(i);
            }
        }
        // Runs only when there were no traces, so the map never reaches the plot empty. The
        // placeholder key "Error" points at index 0 even though no trace exists there.
        if (nppm.getTraces().isEmpty()) {
            descriptors.put("Error", new ArrayList<Integer>());
            descriptors.get("Error").add(0);//plot needs to contain at least 1 trace to function properly.
        }
    }

    /**
     * Creates a user-defined XY line chart with trace objects having X,Y,and axis descriptor parameters.
     * Unlike JFreeChart's example class, AxisDescriptor is added. This is used to scale the axes
     * according to ranges as defined by the trace objects.
     *
     * @param datasets       a collection of datasets.
     * @param orientation    the plot orientation (horizontal or vertical). Null not permitted.
     * @param legend         a flag specifying whether or not a legend is required.
     * @param tooltips       configure chart to generate tool tips?
     * @param urls           configure chart to generate URLs?
     * @return A chart frame.
     */
    public static ChartFrameSELVINIA createXYLineChartSELVINIAUserDefined(
            NPPM nppm, //main data structure necessary to describe units and such.
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            FPUserDefinedApproach fp, SimulationResults sr, List<String> traceNames) {
        // Rejects a null orientation before reading anything from fp.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }

        // The domain label comes from the flight parameters rather than from the caller. It names
        // the x axis and is also passed to whichever plot is built.
        final String xAxisLabel = fp.getDomainLabel();
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        // The y axis gets an empty label; range labelling is left to the plot and its descriptor
        // groups.
        final NumberAxis yAxis = new NumberAxis("");
        // Lines without markers, as in the other factories.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<>();
        // Builds the descriptor groups from the NPPM, not from fp, so the trace grouping matches
        // the other chart types.
        addRangeDescriptors(nppm, descriptors);

        // The generators go on the renderer before any plot is built.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        // Assigned in exactly one of the branches below, depending on the analysis type.
        XYLineChartSELVINIA chart = null;

        // Every user-defined chart gets this fixed title; the class-to-title table is not
        // consulted on this path.
        final String title = "User Defined Flight Path";
        // The analysis type selects the plot and chart pair. The four handled values are ILS3,
        // ILS1, ILS2 and GENERIC, compared by enum identity.
        NAVAIDUtil.FlightParamAnalysisType flightParamAnalysisType = fp.getFlightParamAnalysisType();
        if (flightParamAnalysisType == NAVAIDUtil.FlightParamAnalysisType.ILS3) {

            // ILS3 analysis: the plot takes the flight parameters' domain label rather than a
            // fixed one.
            XYPlotSELVINIA plot = new XYPlotNAVAIDILS3(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            // Orientation is applied to the chosen plot before it is wrapped.
            plot.setOrientation(orientation);

            // The ILS3 chart is wrapped around the ILS3 plot.
            chart = new XYLineChartNAVAIDILS3(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
        } else if (flightParamAnalysisType == NAVAIDUtil.FlightParamAnalysisType.ILS1) {

            // ILS1 analysis uses the ILS1 plot with the user-defined domain label.
            XYPlotSELVINIA plot = new XYPlotNAVAIDILS1(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            // Applies the caller's orientation to the ILS1 plot.
            plot.setOrientation(orientation);

            // The ILS1 chart is wrapped around the ILS1 plot.
            chart = new XYLineChartNAVAIDILS1(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
        } else if (flightParamAnalysisType == NAVAIDUtil.FlightParamAnalysisType.ILS2) {

            // ILS2 analysis uses the ILS2 plot, again labelled from fp.
            XYPlotSELVINIA plot = new XYPlotNAVAIDILS2(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            // Applies the caller's orientation to the ILS2 plot.
            plot.setOrientation(orientation);

            // The ILS2 chart is wrapped around the ILS2 plot.
            chart = new XYLineChartNAVAIDILS2(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
        } else if (flightParamAnalysisType == NAVAIDUtil.FlightParamAnalysisType.GENERIC) {

            // GENERIC analysis is shown through the generic ILS plot. No setOrientation call is
            // made on this path.
            XYPlotSELVINIA plot = new XYPlotNAVAIDILSGeneric(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);

            // The generic ILS chart is wrapped around the generic plot.
            chart = new XYLineChartNAVAIDILSGeneric(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);

        } else {
            // Any other analysis type only reports the method name on standard error; nothing is
            // thrown.
            System.err.println("Invalid analysis type: createXYLineChartSELVINIAUserDefined");
        }

        // Every branch ends in the same ILS3 frame class, whichever analysis type built the chart.
        return new ChartFrameNAVAIDILS3(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
    }

    /**
     * Builds an MD chart frame for DME data. As in the other DME factories, an x-axis label of
     * exactly "Angle" selects the orbit layout. Otherwise the ratio plot is built when the
     * results' domain unit is "Feet" or "Nautical Miles".
     */
    public static ChartFrameSELVINIA createXYLineChartNAVAIDDMEMD(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Same null-orientation guard as the other factories.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }

        // The x axis fits the data range without being pulled to zero.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);
        // Lines only, no markers.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        // The generators are configured before the plot exists.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Groups trace indices by axis descriptor for the plot.
        addRangeDescriptors(nppm, descriptors);

        // Exact, case-sensitive comparison with "Angle" decides orbit versus non-orbit.
        if (!xAxisLabel.equals("Angle")) {
            XYPlotSELVINIA plot = null;
            // Two domain units qualify here, where the dynamic, static, PFE and CMN factories test
            // "Feet" alone.
            if (sr.getDomainUnit().equals("Feet") || sr.getDomainUnit().equals("Nautical Miles")) {
                plot = new XYPlotNAVAIDDMEMDRatio(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            }

            // Orientation is set on the ratio plot before its title is looked up.
            plot.setOrientation(orientation);

            // The title is keyed by the ratio plot's class and the NPPM's class.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The MD ratio chart wraps the ratio plot, and the result goes to the ratio frame.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEMDRatio(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // The non-orbit result is a ratio frame, returned under the wider ChartFrameSELVINIA
            // type.
            return new ChartFrameNAVAIDDMEMDRatio(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        } else {
            // The orbit path ignores the domain unit and always builds the orbit ratio plot.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMEMDRatioOrbit(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // The orbit plot's class selects its own title.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The same MD ratio chart class wraps the orbit plot.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEMDRatio(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the orbit ratio frame.
            return new ChartFrameNAVAIDDMEMDRatioOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        }
    }

    /**
     * Builds a time delay chart frame for DME data. The layout choice matches the MD factory:
     * "Angle" selects the orbit plot, and otherwise the time delay plot is built for domain units
     * "Feet" or "Nautical Miles".
     */
    public static ChartFrameSELVINIA createXYLineChartNAVAIDDMETD(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // A null orientation is rejected before any chart parts are created.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }

        // The x axis fits its data span rather than including zero.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);
        // Plain lines, no markers.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        // The generators are attached only on request.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Fills the descriptor map from the NPPM's traces.
        addRangeDescriptors(nppm, descriptors);

        // The exact label "Angle" routes to the orbit variant.
        if (!xAxisLabel.equals("Angle")) {
            XYPlotSELVINIA plot = null;
            // Accepts the same two domain units as the MD factory.
            if (sr.getDomainUnit().equals("Feet") || sr.getDomainUnit().equals("Nautical Miles")) {
                plot = new XYPlotNAVAIDDMETimeDelay(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            }

            // Orientation is applied before the title lookup and wrapping.
            plot.setOrientation(orientation);

            // The time delay plot's class and the NPPM's class select the title.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The time delay chart wraps the non-orbit plot.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMETimeDelay(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returned under the base frame type.
            return new ChartFrameNAVAIDDMETimeDelay(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        } else {
            // The orbit branch builds the orbit time delay plot for any domain unit.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMETimeDelayOrbit(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // Looks up the orbit plot's own title.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // Reuses the time delay chart class for the orbit plot.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMETimeDelay(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the orbit time delay frame.
            return new ChartFrameNAVAIDDMETimeDelayOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        }
    }

    /**
     * Package-private and empty, so code outside this package cannot create instances; every
     * factory here is static.
     */
    XYLineChartSELVINIAWrapper() { //suppress the default public constructor
    }

    /**
     * Builds the ILS3 chart frame. The plot's domain label is fixed to "Distance from Threshold",
     * while the x axis shows the caller's label.
     */
    public static ChartFrameNAVAIDILS3 createXYLineChartNAVAIDILS3(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Guard against a null orientation, as in every factory.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }

        // The x axis range is not forced to include zero.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);
        // Lines drawn without shape markers.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Groups the NPPM's traces by axis descriptor before the plot is built.
        addRangeDescriptors(nppm, descriptors);

        // The plot receives the caller's datasets unchanged, along with the descriptor groups.
        XYPlotSELVINIA plot = new XYPlotNAVAIDILS3(datasets, xAxis, yAxis, "Distance from Threshold", descriptors, renderer, sr, traceNames);

        // Orientation comes from the caller.
        plot.setOrientation(orientation);

        // Tool tip and URL generators are attached to the renderer the plot already holds.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }
        // The title is looked up from the ILS3 plot class and the NPPM class.
        String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());

        // The ILS3 chart wraps the plot; the chart is then framed below.
        XYLineChartSELVINIA chart = new XYLineChartNAVAIDILS3(
                title,
                JFreeChart.DEFAULT_TITLE_FONT,
                plot,
                legend,
                nppm,
                sr);

        // This list is created empty just before the loop, so the loop body never runs and no
        // subtitles are added.
        List<Title> subtitles = new ArrayList<Title>();
        for (int i = 0; i < subtitles.size(); i++) {
            chart.addSubtitle(subtitles.get(i));
        }

        // Wraps the chart in the ILS3 frame with the current .dat file prefix.
        return new ChartFrameNAVAIDILS3(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
    }

    /**
     * Builds the ILS2 chart frame using the edge-clamping axis classes in place of plain
     * NumberAxis. The plot's domain label is fixed to "Elevation Angle".
     */
    public static ChartFrameNAVAIDILS2 createXYLineChartNAVAIDILS2(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Rejects a null orientation first.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }

        // The horizontal edge-clamping axis still has its auto range kept off zero, as with the
        // plain axes.
        final NumberAxisHorizontalAtValueClampsToEdge xAxis = new NumberAxisHorizontalAtValueClampsToEdge(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        // Both axes must exist before the two calls below can link them to each other.
        NumberAxisVerticalAtValueClampsToEdge yAxis = new NumberAxisVerticalAtValueClampsToEdge(yAxisLabel);
        // Each axis is given the other as its positioning axis. This two-way link is set up in
        // both ILS1 and ILS2.
        xAxis.setPositioningAxis(yAxis);
        yAxis.setPositioningAxis(xAxis);
        // Lines only, no markers.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Collects the per-descriptor trace groups for the plot.
        addRangeDescriptors(nppm, descriptors);

        // The plot takes the linked pair of axes along with the datasets and descriptor groups.
        XYPlotSELVINIA plot = new XYPlotNAVAIDILS2(datasets, xAxis, yAxis, "Elevation Angle", descriptors, renderer, sr, traceNames);
        plot.setOrientation(orientation);

        // The generators are set after the plot is constructed, on the renderer it was given.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }
        // Title lookup from the ILS2 plot class and the NPPM class.
        String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());

        // The ILS2 chart wraps the plot before framing.
        XYLineChartSELVINIA chart = new XYLineChartNAVAIDILS2(
                title,
                JFreeChart.DEFAULT_TITLE_FONT,
                plot,
                legend,
                nppm,
                sr);
        // Returns the ILS2 frame.
        return new ChartFrameNAVAIDILS2(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
    }

    /**
     * Builds the ILS1 chart frame with the same cross-linked edge-clamping axes as ILS2. The
     * plot's domain label is fixed to "Azimuth Angle", and the plot and chart are held in their
     * concrete ILS1 types rather than the base types.
     */
    public static ChartFrameNAVAIDILS1 createXYLineChartNAVAIDILS1(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {

        // Null orientation throws before the axes are built.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }

        // The horizontal axis ignores zero when auto-ranging.
        final NumberAxisHorizontalAtValueClampsToEdge xAxis = new NumberAxisHorizontalAtValueClampsToEdge(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        // Created before the linking calls, because each axis needs the other.
        NumberAxisVerticalAtValueClampsToEdge yAxis = new NumberAxisVerticalAtValueClampsToEdge(yAxisLabel);
        // Two-way positioning link, set up the same way as in ILS2.
        xAxis.setPositioningAxis(yAxis);
        yAxis.setPositioningAxis(xAxis);
        // Plain lines, no markers.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Groups trace indices by descriptor for range scaling.
        addRangeDescriptors(nppm, descriptors);

        // The plot is declared with its concrete ILS1 type rather than the base plot type.
        XYPlotNAVAIDILS1 plot = new XYPlotNAVAIDILS1(datasets, xAxis, yAxis, "Azimuth Angle", descriptors, renderer, sr, traceNames);
        plot.setOrientation(orientation);

        // Optional generators are attached after the plot is built.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }
        // Looks up the title for the ILS1 plot and NPPM classes.
        String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());

        // The ILS1 chart wraps the plot and is then framed.
        XYLineChartNAVAIDILS1 chart = new XYLineChartNAVAIDILS1(
                title,
                JFreeChart.DEFAULT_TITLE_FONT,
                plot,
                legend,
                nppm,
                sr);
        // Returns the ILS1 frame.
        return new ChartFrameNAVAIDILS1(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
    }

    /**
     * Builds a DME static chart frame. "Angle" as the x-axis label gives the orbit plot and frame;
     * otherwise the domain unit picks the plain plot for "Feet" and the segmented plot for any
     * other unit.
     */
    public static ChartFrameNAVAIDDMEStatic createXYLineChartNAVAIDDMEStatic(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Throws on a null orientation before any allocation.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }


        // The auto range is not forced through zero.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);

        // Lines without markers.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        // The generators are set up before the plot is chosen.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Descriptor groups built from the NPPM's traces.
        addRangeDescriptors(nppm, descriptors);

        // An exact match on "Angle" selects the orbit layout.
        if (!xAxisLabel.equals("Angle")) {
            XYPlotSELVINIA plot = null;
            // Only "Feet" gives the plain static plot; every other unit string, such as "Nautical
            // Miles", gives the segmented one.
            if (sr.getDomainUnit().equals("Feet")) {
                plot = new XYPlotNAVAIDDMEStatic(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            } else {
                plot = new XYPlotNAVAIDDMEStaticSegmented(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            }
            // Applies to whichever static plot variant was built.
            plot.setOrientation(orientation);
            // The plain and segmented plots have different classes, so each needs its own entry in
            // the title table.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // Both variants share the static chart class.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEStatic(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // The non-orbit path always returns the plain static frame.
            return new ChartFrameNAVAIDDMEStatic(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        } else {
            // The orbit plot is built regardless of domain unit.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMEStaticOrbit(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // The orbit plot's class selects its title.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The static chart class wraps the orbit plot too.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEStatic(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the static orbit frame.
            return new ChartFrameNAVAIDDMEStaticOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        }
    }

    /**
     * Builds a DME PFE chart frame. It follows the static factory's flow: "Angle" gives the orbit
     * variant, and otherwise "Feet" gives the plain PFE plot while any other unit gives the
     * segmented plot.
     */
    public static ChartFrameNAVAIDDMEPFE createXYLineChartNAVAIDDMEPFE(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Null orientation is rejected first.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }


        // The domain axis auto-ranges without including zero.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);

        // Lines only.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        // The generators are attached only when requested.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Groups traces by axis descriptor.
        addRangeDescriptors(nppm, descriptors);

        // The orbit layout is chosen by the exact label "Angle".
        if (!xAxisLabel.equals("Angle")) {
            XYPlotSELVINIA plot = null;
            // The domain unit splits plain from segmented PFE plots.
            if (sr.getDomainUnit().equals("Feet")) {
                plot = new XYPlotNAVAIDDMEPFE(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            } else {
                plot = new XYPlotNAVAIDDMEPFESegmented(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            }
            // Orientation applies to either variant.
            plot.setOrientation(orientation);
            // The title depends on which PFE plot class was built.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The PFE chart wraps either variant.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEPFE(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the plain PFE frame for both non-orbit variants.
            return new ChartFrameNAVAIDDMEPFE(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        } else {
            // The orbit PFE plot is built regardless of domain unit.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMEPFEOrbit(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // Looks up the title for the orbit plot class.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The PFE chart class is reused for the orbit plot.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEPFE(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the PFE orbit frame.
            return new ChartFrameNAVAIDDMEPFEOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        }
    }

    /**
     * Builds a DME CMN chart frame with the same three-way choice: orbit for the label "Angle",
     * the plain plot for "Feet", and the segmented plot for any other domain unit.
     */
    public static ChartFrameNAVAIDDMECMN createXYLineChartNAVAIDDMECMN(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Same null-orientation guard.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }


        // The x axis auto-ranges over the data without including zero.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);

        // No point markers, only lines.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        // Optional tool tip and URL generators.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Builds the descriptor-to-indices map for the plot.
        addRangeDescriptors(nppm, descriptors);

        // Exact "Angle" selects the CMN orbit path.
        if (!xAxisLabel.equals("Angle")) {
            XYPlotSELVINIA plot = null;
            // The unit check is exact and case-sensitive; "feet" would take the segmented branch.
            if (sr.getDomainUnit().equals("Feet")) {
                plot = new XYPlotNAVAIDDMECMN(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            } else {
                plot = new XYPlotNAVAIDDMECMNSegmented(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            }
            // Orientation is applied to the chosen CMN plot.
            plot.setOrientation(orientation);
            // The title lookup uses the chosen plot's class.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The CMN chart wraps either variant.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMECMN(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the plain CMN frame.
            return new ChartFrameNAVAIDDMECMN(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        } else {
            // Orbit CMN plot, built for any domain unit.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMECMNOrbit(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // Looks up the orbit plot's title.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The orbit plot is wrapped in the same CMN chart class.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMECMN(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the CMN orbit frame.
            return new ChartFrameNAVAIDDMECMNOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        }
    }

    /**
     * Builds an MD ratio chart frame. Unlike createXYLineChartNAVAIDDMEMD, the non-orbit path
     * builds the ratio plot without checking the domain unit, and the result keeps its concrete
     * frame type.
     */
    public static ChartFrameNAVAIDDMEMDRatio createXYLineChartNAVAIDDMEMDRatio(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Null orientation throws first.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }


        // The auto range is kept off zero so the axis fits the data.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);

        // Lines, no markers.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        // The generators are set before the plot is created.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Groups trace indices by descriptor.
        addRangeDescriptors(nppm, descriptors);

        // Any label other than exactly "Angle" takes the non-orbit ratio path.
        if (!xAxisLabel.equals("Angle")) {
            // Built for every domain unit, with no Feet or Nautical Miles test.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMEMDRatio(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // Title from the ratio plot class and the NPPM class.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The MD ratio chart wraps the plot.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEMDRatio(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the ratio frame.
            return new ChartFrameNAVAIDDMEMDRatio(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        } else {
            // The orbit ratio plot for the "Angle" label.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMEMDRatioOrbit(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // Looks up the orbit ratio title.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The same chart class wraps the orbit plot.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEMDRatio(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the ratio orbit frame.
            return new ChartFrameNAVAIDDMEMDRatioOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        }
    }

    /**
     * Builds a time delay chart frame. Like the MD ratio factory, it skips the domain-unit check
     * on the non-orbit path, and it returns the concrete time delay frame type rather than the
     * base type used by createXYLineChartNAVAIDDMETD.
     */
    public static ChartFrameNAVAIDDMETimeDelay createXYLineChartNAVAIDDMETimeDelay(
            NPPM nppm, //main data structure necessary to describe units and such.
            final String xAxisLabel,
            final String yAxisLabel,
            final ArrayList<XYDataset> datasets,
            final PlotOrientation orientation,
            final boolean legend,
            final boolean tooltips,
            final boolean urls,
            SimulationResults sr,
            List<String> traceNames) {
        // Rejects a null orientation before building anything.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }


        // The x axis range fits the data without including zero.
        final NumberAxis xAxis = new NumberAxis(xAxisLabel);
        xAxis.setAutoRangeIncludesZero(false);

        final NumberAxis yAxis = new NumberAxis(yAxisLabel);

        // Lines only, no shape markers.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(true, false);

        // The generators are attached on request before the plot exists.
        if (tooltips) {
            renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        }
        if (urls) {
            renderer.setURLGenerator(new StandardXYURLGenerator());
        }

        //The following line is responsible for assigning all ranges (axis descriptors) to the plot.
        Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
        // Builds the per-descriptor trace groups.
        addRangeDescriptors(nppm, descriptors);

        // Exact "Angle" chooses the orbit path; any other label chooses the time delay plot.
        if (!xAxisLabel.equals("Angle")) {
            // Built whatever the domain unit is.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMETimeDelay(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // The title is keyed by the time delay plot class and the NPPM class.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The time delay chart wraps the plot.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMETimeDelay(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the time delay frame.
            return new ChartFrameNAVAIDDMETimeDelay(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        } else {
            // The orbit time delay plot for the "Angle" label.
            XYPlotSELVINIA plot = new XYPlotNAVAIDDMETimeDelayOrbit(datasets, xAxis, yAxis, xAxisLabel, descriptors, renderer, sr, traceNames);
            plot.setOrientation(orientation);
            // The orbit plot's own title lookup.
            String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
            // The time delay chart class also wraps the orbit plot.
            XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMETimeDelay(
                    title,
                    JFreeChart.DEFAULT_TITLE_FONT,
                    plot,
                    legend,
                    nppm,
                    sr);
            // Returns the time delay orbit frame.
            return new ChartFrameNAVAIDDMETimeDelayOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(), chart, nppm, sr);
        }
    }


}
