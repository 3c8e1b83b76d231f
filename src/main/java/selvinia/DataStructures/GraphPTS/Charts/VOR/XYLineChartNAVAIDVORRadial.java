/*
 * Draws the tolerance overlay and a summary box for a VOR radial error chart, and derives bend and
 * roughness series by filtering the main trace. The constructor fixes the alignment value as the
 * FAA-area average of the first trace; bend deviations and the box's alignment line are measured
 * against it. calculateBends and calculateRoughness copy the main series into parallel lists and
 * work out a sample rate from flight speed and sample spacing. Each then runs the filter chosen by
 * the view's VOR filter setting and stores maxima, percentages and a new XYSeries.
 * drawZoneTolerencePercentagesBox only formats the maxima fields those two methods set.
 */
package selvinia.DataStructures.GraphPTS.Charts.VOR;

import Base.NAVAIDUtil;

import TortaTec.Chebyshev;
import TortaTec.FIAPABends;
import TortaTec.FIAPARS;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.TolerencesVORRadial;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;

/**
 * A XYLineChart for VOR radial. Takes into account different filter types.
 */

public class XYLineChartNAVAIDVORRadial extends XYLineChartNAVAIDVOR {

    /**
     * Constructs a XYLineChartNAVAIDVORRadial with a NPPM and the simulation results.
     * @param title The title.
     * @param titleFont The title font.
     * @param plot The XYPlot.
     * @param createLegend Should the legend be created.
     * @param nppm The NPPM.
     * @param sr The simulation results.
     */
    public XYLineChartNAVAIDVORRadial(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm, SimulationResults sr) {
        super(title,  titleFont, plot, createLegend, nppm, sr);

        this.nppm = nppm;
        this.sr = sr;

        anchorPoint = AnchorPoint.BOTTOM_CENTER;

        // Average over the FAA inspection area for trace index 0; later compared against every
        // filtered bend sample and shown as the alignment error.
        alignmentValue = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.FAA);
    }

    /**
     * Draws tolerances for every trace on the first range axis labelled with "Error", clipped to
     * the data area, and restores the caller's clip on every exit.
     */
    @Override
    protected void drawTolerences(Graphics2D g2)
    {
        // Set clip
        AxisSpace space = ((XYPlotSELVINIA)getPlot()).getAxisSpace(g2, plotArea);
        // Removes the axis space from the plot area so tolerance drawing cannot spill over the
        // axes.
        Rectangle2D area = space.shrink(plotArea, null);
        Shape clip = g2.getClip();
        g2.clip(area);

        int axis = whichAxisRequiresTolerences();

        if (axis == -1)
        {
            // Axis Not found
            g2.setClip(clip);
            return;
        }

        // Axis index 0 selects the primary traces; any other found index selects the secondary
        // traces.
        List<Integer> indices = null;
        if (axis == 0) {
            indices = sr.getPrimaryTraceIndices();
        }
        else {
            indices = sr.getSecondaryTraceIndices();
        }
        // An InvalidCategoryException skips the remaining traces, but because it is caught here,
        // the clip restore below still runs.
        try {
            for (int i  = 0; i < indices.size(); i++) {
                draw(new TolerencesVORRadial(), g2, area, indices.get(i), axis);
            }
        } catch (InvalidCategoryException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }

        g2.setClip(clip);
    }

    /**
     * Determine which axis requires the tolerence
     * @return The axis index, or -1 if not found.
     */
    private int whichAxisRequiresTolerences() {
        XYPlot plot = (XYPlot) getPlot();

        // The first matching range axis wins; later axes with "Error" in their label are ignored.
        for (int i = 0; i < plot.getRangeAxisCount(); i++) {
            if (plot.getRangeAxis(i).getLabel().contains("Error"))
                return i;
        }

        return -1;
    }

    @Override
    protected void drawZoneTolerencePercentagesBox(Graphics2D g2, Point center, int index) {
        double bendValue = NAVAIDUtil.roundToXDecimalPoints(maxBendOverall, 2);
        double bendPercentage = NAVAIDUtil.roundToXDecimalPoints(maxBendPercentage, 2);
        double bendDistance = NAVAIDUtil.roundToXDecimalPoints(maxBendPositionOverall, 1);
        double roughnessValue = NAVAIDUtil.roundToXDecimalPoints(maxRoughnessOverall, 2);
        double roughnessPercentage = NAVAIDUtil.roundToXDecimalPoints(maxRoughnessPercentage, 2);
        double roughnessDistance = NAVAIDUtil.roundToXDecimalPoints(maxRoughnessPositionOverall, 2);
        // Alignment as a percentage of 2.5, so an alignment of 0.5 gives 20.0.
        double alignmentPercentage = NAVAIDUtil.roundToXDecimalPoints((alignmentValue/2.5)*100,2);
        double alignment = NAVAIDUtil.roundToXDecimalPoints(alignmentValue, 2);

        // Only the percentages go through Math.abs; the degree values keep their sign.
        String roughnessString = "Roughness/Scalloping = " + roughnessValue + "\u00b0" + " (" + Math.abs(roughnessPercentage) + "%) at " + roughnessDistance+"nmi";
        String alignmentString = "Alignment Error = " + alignment + "\u00b0" + " (" + Math.abs(alignmentPercentage) + "%)";
        String bendString = "Maximum Bend = " + bendValue + "\u00b0" + " (" + Math.abs(bendPercentage) + "%) at " + bendDistance+"nmi";

        String[] s = {roughnessString, alignmentString, bendString};

        FontMetrics m = g2.getFontMetrics();
        int col = 0;

        // Finds the pixel width of the widest of the three lines.
        for (int i = 0; i < s.length; i++) {
            if (m.stringWidth(s[i]) > col) {
                col = m.stringWidth(s[i]);
            }
        }

        // Pads both sides by 10%: a widest line of 200 px and three 15 px lines give a 220 by 49
        // box, since 49.5 is truncated.
        Dimension size = new Dimension((int) (col*1.1), (int)((s.length*m.getHeight())*1.1));
        Point location = calculateBoxPosition(g2, size);

        Rectangle rec = new Rectangle(location, size);

        g2.setPaint(Color.BLACK);
        // Half-transparent black background behind the text.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 0.5));
        g2.fill(rec);

        g2.setColor(Color.WHITE);
        // Composite is reset to opaque so the text, and anything drawn after this method, is not
        // left translucent.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1.0));

        // Fractions 1/6, 1/2 and 5/6 are the centres of three equal thirds of the box height, one
        // line per third.
        printZone(s[0], g2, size, location, 1.0/6);
        printZone(s[1], g2, size, location, 0.5);
        printZone(s[2], g2, size, location, 5.0/6);
    }

    @Override
    protected void calculateBends() {
        // The flag is set before the early return below, so it stays true even when the bend
        // fields are not updated.
        bendsCalculated = true;
        int count = main.getItemCount();

        ArrayList<Double> xSignal = new ArrayList<Double>();
        ArrayList<Double> ySignal = new ArrayList<Double>();
        ArrayList<Double> xOutputLow = new ArrayList<Double>();
        ArrayList<Double> yOutputLow = new ArrayList<Double>();

        // The output lists start with a copy of the x values and zero y values; the chosen filter
        // writes its results into them.
        for (int i = 0; i < count; i++) {
            xSignal.add(main.getX(i).doubleValue());
            ySignal.add(main.getY(i).doubleValue());
            xOutputLow.add(main.getX(i).doubleValue());
            yOutputLow.add(0.0);
        }

        // Sample spacing comes from the first two x values of dataset series 0, so at least two
        // points are required.
        double value0 = ((XYPlot)getPlot()).getDataset().getXValue(0, 0);
        double value1 = ((XYPlot)getPlot()).getDataset().getXValue(0, 1);

        // This starting cutoff is replaced in both filter branches.
        double fc = 2.0/70;

        double nmiperh = ((NPPMVOR) nppm).getFlightsToRun().get(0).getSpeed();
        double distancepersample = (value1 - value0);
        // Example: 120 nmi/h at 0.1 nmi spacing gives 1200 samples per hour, or about 0.333
        // samples per second.
        double sampleperhour = nmiperh/ distancepersample;
        double samplepersecond = sampleperhour / 3600.0;

        // Zero spacing makes the division infinite; the method then returns before any maximum or
        // series is changed.
        if (Double.isInfinite(samplepersecond)) {
            System.err.println("Samples per second is infinity, did you have a 0 range?");
            return;
        }

        double offset = 0.0;

        if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FAA) {
            Chebyshev b = new Chebyshev();
            // Cutoff as a fraction of the sample rate for a 35 s period: at 0.333 samples/s this
            // is 1/11.67, about 0.0857.
            fc = 1/(35.0*samplepersecond);
            b.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, false, 0.0, 4);

            // samplepersecond times spacing equals speed/3600, so the offset is the distance flown
            // in 17.5 s: 0.583 nmi at 120 nmi/h.
            offset = samplepersecond*distancepersample*17.5; // The group delay compensation for FAA 35 second filter
        }
        else if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.NAVCANADA) {
            FIAPABends b = new FIAPABends();
            fc = 0.02;
            double T = 0.1;


            // This branch reads the first flight from the view's model rather than from nppm;
            // offset stays 0.
            double speedNMPerHour = ((FPVORFlight)((FPVOR) SELVINIAApp.getSELVINIAView().navModel.getFlightParameters()).getFlights().get(0)).getSpeed();
            double speedNMPerSecond = speedNMPerHour/3600.0;
            double stepSize = ((FPVORFlight)((FPVOR) SELVINIAApp.getSELVINIAView().navModel.getFlightParameters()).getFlights().get(0)).getStepSizeDegOrNMI();

            // When the start range exceeds the end range, the lists are reversed before filtering.
            // The outputs are reversed back afterwards so they line up with the order of main
            // again.
            if (((FPVORFlight)((FPVOR) SELVINIAApp.getSELVINIAView().navModel.getFlightParameters()).getFlights().get(0)).getStartRangeNMI() > ((FPVORFlight)((FPVOR) SELVINIAApp.getSELVINIAView().navModel.getFlightParameters()).getFlights().get(0)).getEndRangeNMI()) {
                Collections.reverse(xSignal);
                Collections.reverse(ySignal);
                Collections.reverse(xOutputLow);
                Collections.reverse(yOutputLow);
            }

            b.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, T);

            if (((FPVORFlight)((FPVOR) SELVINIAApp.getSELVINIAView().navModel.getFlightParameters()).getFlights().get(0)).getStartRangeNMI() > ((FPVORFlight)((FPVOR) SELVINIAApp.getSELVINIAView().navModel.getFlightParameters()).getFlights().get(0)).getEndRangeNMI()) {
                Collections.reverse(xOutputLow);
                Collections.reverse(yOutputLow);
            }

        }

        // Tracks two maxima: the largest absolute value, and the largest distance from
        // alignmentValue. Strict comparison keeps the first position on ties.
        maxBendFromCenterline = 0;
        maxBendFromAlignment = 0;
        for (int i = 0; i < yOutputLow.size(); i++) {
            if (Math.abs(yOutputLow.get(i)) > maxBendFromCenterline) {
                maxBendFromCenterline = Math.abs(yOutputLow.get(i));
                maxBendPositionFromCenterline = xOutputLow.get(i);
            }
            if (Math.abs(yOutputLow.get(i) - alignmentValue) > maxBendFromAlignment) {
                maxBendFromAlignment = Math.abs(yOutputLow.get(i) - alignmentValue);
                maxBendPositionFromAlignment = xOutputLow.get(i);
            }
        }


        // On equal maxima the centreline value and its position are used.
        maxBendOverall = maxBendFromAlignment > maxBendFromCenterline ? maxBendFromAlignment : maxBendFromCenterline;
        maxBendPositionOverall = maxBendFromAlignment > maxBendFromCenterline ? maxBendPositionFromAlignment : maxBendPositionFromCenterline;
        // Group-delay shift; it is zero unless the FAA filter ran.
        maxBendPositionOverall -= offset;

        // Percentage of 3.5, so a bend of 1.4 gives 40.0.
        maxBendPercentage = (maxBendOverall)/(3.5)*100.0;

        bends = new XYSeries("Bends");
        for (int i = 0; i < xOutputLow.size(); i++)
            bends.add(xOutputLow.get(i)-offset+distancepersample, yOutputLow.get(i));
    }

    @Override
    protected void calculateRoughness() {
        roughnessCalculated = true;
        int count = main.getItemCount();

        ArrayList<Double> xSignal = new ArrayList<Double>();
        ArrayList<Double> ySignal = new ArrayList<Double>();
        ArrayList<Double> xOutputLow = new ArrayList<Double>();
        ArrayList<Double> yOutputLow = new ArrayList<Double>();

        // Spacing here comes from main's first two points, which must exist.
        double value0 = main.getX(0).doubleValue();
        double value1 = main.getX(1).doubleValue();


        // Ten zero-valued samples at tiny increasing x are placed before the data. The outputs and
        // the roughness series therefore hold count+10 points, and these ten are also scanned for
        // the maximum.
        for (int i = 0; i < 10; i++) {
            xSignal.add(i*0.0000001);
            ySignal.add(0.0);
            xOutputLow.add(0.0);
            yOutputLow.add(0.0);
        }


        for (int i = 0; i < count; i++) {
            xSignal.add(main.getX(i).doubleValue());
            ySignal.add(main.getY(i).doubleValue());
            xOutputLow.add(main.getX(i).doubleValue());
            yOutputLow.add(0.0);
        }

        double fc = 2.0/70;
        double nmiperh = ((NPPMVOR) nppm).getFlightsToRun().get(0).getSpeed();
        double distancepersample = (value1 - value0);
        double sampleperhour = nmiperh/ distancepersample;
        double samplepersecond = sampleperhour / 3600.0;

        if (Double.isInfinite(samplepersecond)) {
            System.err.println("Samples per second is infinity, did you have a 0 range?");
            return;
        }
        double offset = 0.0;

        if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FAA) {
            Chebyshev b = new Chebyshev();
            fc = 1/(35.0*samplepersecond);
            // Same cutoff and order as in calculateBends, but with the boolean argument true.
            b.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, true, 0.0, 4);

            offset = samplepersecond*distancepersample*17.5; // The group delay compensation for FAA 35 second filter
        }
        else if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.NAVCANADA) {
            FIAPARS rs = new FIAPARS();
            Double T = 0.1;
            fc = 0.02;
            rs.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, T);
        }

        // Only the centreline maximum is computed below; the alignment and bend variants are just
        // reset to zero.
        maxRoughnessFromCenterline = 0;
        maxRoughnessFromAlignment = 0;
        maxRoughnessFromBend = 0;

        for (int i = 0; i < yOutputLow.size(); i++) {
            if (Math.abs(yOutputLow.get(i)) > maxRoughnessFromCenterline) {
                maxRoughnessFromCenterline = Math.abs(yOutputLow.get(i));
                // The position already has the offset removed, unlike calculateBends, which
                // subtracts it after choosing the maximum.
                maxRoughnessPositionFromCenterline = xOutputLow.get(i)-offset;
            }

        }


        maxRoughnessOverall = maxRoughnessFromCenterline;
        maxRoughnessPositionOverall = maxRoughnessPositionFromCenterline;

        // Percentage of 3.0, so a roughness of 0.6 gives 20.0.
        maxRoughnessPercentage = (maxRoughnessFromCenterline)/(3.0)*100.0;

        roughness = new XYSeries("Roughness");
        for (int i = 0; i < xOutputLow.size(); i++) {
            // Points move back by the offset only, with no extra one-sample shift as in
            // calculateBends.
            roughness.add(xOutputLow.get(i)-offset, yOutputLow.get(i));
        }


    }

}
