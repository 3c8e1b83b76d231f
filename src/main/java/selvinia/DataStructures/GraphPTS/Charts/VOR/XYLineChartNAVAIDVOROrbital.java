/*
 * Builds an orbital VOR chart. It splits the first dataset series into a low-frequency bend
 * component and a high-frequency roughness component, using the filter pair chosen by the view's
 * VOR filter setting, and stores each as a chart series. It records the peak of each component,
 * with its position, as a percentage of a fixed limit. drawZoneTolerencePercentagesBox prints
 * these stored peaks with the alignment average, so it shows figures from the latest bend and
 * roughness calculations. drawTolerences draws orbital tolerance bands only for the traces on the
 * first range axis whose label contains "Error".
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
import java.util.List;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.TolerencesVOROrbital;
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

public class XYLineChartNAVAIDVOROrbital extends XYLineChartNAVAIDVOR
{
    public XYLineChartNAVAIDVOROrbital(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm, SimulationResults sr)
    {
        super(title, titleFont, plot, createLegend, nppm, sr);
        this.nppm = nppm;
        this.sr = sr;
        anchorPoint = XYLineChartNAVAIDVOR.AnchorPoint.BOTTOM_CENTER;
        category = null;

        // The alignment average is taken once here, for index 0 over the FAA inspection area, and
        // every later percentage and bend-from-alignment check reuses this value.
        alignmentValue = sr.getAlignmentAverage(0, nppm, ZoneRangeCalculator.InspectionArea.FAA);
    }

    /**
     * Draws the boxes containing the tolerence percentages
     * @param g2
     * @param point
     * @param index, Index of trace to draw box for
     */
    @Override
    protected void drawZoneTolerencePercentagesBox(Graphics2D g2,  Point point, int index)
    {
        // Bend position is rounded to one decimal, while roughness position is rounded to two.
        double bendValue = NAVAIDUtil.roundToXDecimalPoints(maxBendOverall, 2);
        double bendPercentage = NAVAIDUtil.roundToXDecimalPoints(maxBendPercentage,2);
        double bendDistance = NAVAIDUtil.roundToXDecimalPoints(maxBendPositionOverall, 1);
        double roughnessValue = NAVAIDUtil.roundToXDecimalPoints(maxRoughnessOverall, 2);
        double roughnessPercentage = NAVAIDUtil.roundToXDecimalPoints(maxRoughnessPercentage,2);
        double roughnessDistance = NAVAIDUtil.roundToXDecimalPoints(maxRoughnessPositionOverall, 2);
        // Alignment is expressed against a 2.5 degree limit, so an average of 1.0 gives 40%.
        double alignmentPercentage = NAVAIDUtil.roundToXDecimalPoints(((alignmentValue / 2.5) * 100), 2);
        double alignment = NAVAIDUtil.roundToXDecimalPoints(alignmentValue, 2);

        // Only the percentages go through Math.abs; the degree values keep their sign in the text.
        String roughnessString = "Roughness/Scalloping = " + roughnessValue + "\u00B0" + " (" + Math.abs(roughnessPercentage) + "%) at " + roughnessDistance + "\u00B0" + "";
        String alignmentString = "Alignment Error = " + alignment + "\u00B0" + " (" + Math.abs(alignmentPercentage) + "%)";
        String bendString = "Maximum Bend = " + bendValue + "\u00B0" + " (" + Math.abs(bendPercentage) + "%) at " + bendDistance + "\u00B0" + "";
        String[] s = new String[]{roughnessString, alignmentString, bendString};
        FontMetrics m = g2.getFontMetrics();
        int col = 0;
        for(int i = 0; i < s.length; i++)
            if(m.stringWidth(s[i]) > col)
                col = m.stringWidth(s[i]);
        // The box is 10% wider than the widest line and 10% taller than three line heights, so the
        // text has a margin.
        Dimension size = new Dimension((int)(col*1.1), (int)(s.length*m.getHeight() * 1.1));
        Point location = calculateBoxPosition(g2,size);
        Rectangle rec = new Rectangle(location, size);

        g2.setPaint(Color.BLACK);
        // A half-transparent black fill lets the plot show through; the composite is reset to
        // opaque before the text is drawn.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        g2.fill(rec);
        g2.setColor(Color.WHITE);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));

        // The fractions 1/6, 1/2 and 5/6 are the centres of the three equal thirds of the box
        // height, one per line.
        printZone(s[0], g2, size, location, 1d/6d);
        printZone(s[1], g2, size, location, 1d/2d);
        printZone(s[2], g2, size, location, 5d/6d);
    }

    /**
     * Uses the filter on the trace in place for the current configuration
     */
    protected void calculateBendsFAA()
    {
        // Only series 0 of the plot's dataset is filtered.
        int count = ((XYPlot)getPlot()).getDataset().getItemCount(0);

        ArrayList<Double> xSignal = new ArrayList<Double>();
        ArrayList<Double> ySignal = new ArrayList<Double>();
        ArrayList<Double> xOutputLow = new ArrayList<Double>();
        ArrayList<Double> yOutputLow = new ArrayList<Double>();

        //Prepend with a baseline of 0
        for(int i = 0; i < 10; i++)
        {
            // Ten zero samples at x = 0 to 9E-7 come before the data, so the filter starts from a
            // zero baseline.
            xSignal.add(1E-7 * i + 0.0);
            ySignal.add(0.0);
            xOutputLow.add(1E-7* i  + 0.0);
            yOutputLow.add(0.0);
        }

        //Data
        for(int i = 0; i < count; i++)
        {
            xSignal.add(((XYPlot)getPlot()).getDataset().getXValue(0, i));
            ySignal.add(((XYPlot)getPlot()).getDataset().getYValue(0, i));
            xOutputLow.add(((XYPlot)getPlot()).getDataset().getXValue(0, i));
            // The outputs start as zeros the same length as the input; with any other filter
            // setting they stay zero, so all maxima come out as 0.
            yOutputLow.add(0.0);
        }

        NPPMVOR nppmvor = (NPPMVOR)nppm;
        double offset = nppmvor.getFAABendPhaseOffset();

        if(SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FAA)
        {
            double fcHertz = nppmvor.getFAABendCutoffFrequency();
            // An infinite cutoff returns before any maxima or the bends series are written, so
            // values from an earlier call remain.
            if(Double.isInfinite(fcHertz))
                return;
            Chebyshev b = new Chebyshev();
            // The roughness pass calls this filter with the flag true and a cutoff just below this
            // one, which splits the signal at the same frequency.
            b.filter(xSignal, ySignal, xOutputLow, yOutputLow, fcHertz, false, 0.0, 4);
        }
        else if(SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.NAVCANADA)
        {
            FIAPABends b = new FIAPABends();
            // The NAV CANADA bend filter uses fixed constants rather than values from the
            // parameters.
            double fc = 0.02;
            double T = 0.01;
            b.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, T);
        }

        maxBendFromCenterline = 0.0;
        maxBendFromAlignment = 0.0;
        // The scan also covers the ten prepended samples. It tracks the distance from zero and
        // from the alignment average separately.
        for(int i = 0; i < yOutputLow.size(); i++)
        {
            if(Math.abs(yOutputLow.get(i)) > maxBendFromCenterline)
            {
                maxBendFromCenterline = Math.abs(yOutputLow.get(i));
                maxBendPositionFromCenterline = xOutputLow.get(i);
            }
            if(Math.abs(yOutputLow.get(i) - alignmentValue) > maxBendFromAlignment)
            {
                maxBendFromAlignment = Math.abs(yOutputLow.get(i)-alignmentValue);
                maxBendPositionFromAlignment = xOutputLow.get(i);
            }
        }
        // The larger distance wins and a tie goes to the centreline. For an output of 1.2 with
        // alignment 0.5, the centreline distance 1.2 beats 0.7.
        maxBendOverall = maxBendFromAlignment > maxBendFromCenterline ? maxBendFromAlignment : maxBendFromCenterline;
        maxBendPositionOverall = maxBendFromAlignment > maxBendFromCenterline ? maxBendPositionFromAlignment : maxBendPositionFromCenterline;
        // Bends are measured against 3.5 degrees, so a peak of 1.75 gives 50%.
        maxBendPercentage = (maxBendOverall / 3.5)*100;

        //Add to chart
        bends = new XYSeries("Bends");
        for(int i = 0; i < xOutputLow.size(); i++)
            bends.add(xOutputLow.get(i) - offset, yOutputLow.get(i));
    }

    @Override
    protected void calculateBends()
    {
        calculateBendsFAA();
        // The flag is set even when calculateBendsFAA returned early on an infinite cutoff.
        this.bendsCalculated = true;
    }

    protected void calculateRoughnessFAA()
    {
        // FAA and NAV CANADA roughness both go through calculateRoughness, which picks its filter
        // from the view setting.
        calculateRoughness();
    }

    /**
     * Extracts roughness and scalloping
     */
    @Override
    protected void calculateRoughness()
    {
        // The flag is set before the infinite-cutoff check, so it is true even when nothing is
        // computed.
        this.roughnessCalculated = true;
        int count = ((XYPlot)getPlot()).getDataset().getItemCount(0);

        ArrayList<Double> xSignal = new ArrayList<Double>();
        ArrayList<Double> ySignal = new ArrayList<Double>();
        ArrayList<Double> xOutputLow = new ArrayList<Double>();
        ArrayList<Double> yOutputLow = new ArrayList<Double>();

        double x0 =((XYPlot)getPlot()).getDataset().getXValue(0, 0);
        double x1 = ((XYPlot)getPlot()).getDataset().getXValue(0, 1);

        //Prepend with a baseline of 0
        for(int i = 0; i < 10; i++)
        {
            xSignal.add(1E-7 * i + 0.0);
            ySignal.add(0.0);
            // Unlike the bend pass, the prepended output x values here are all 0.0.
            xOutputLow.add(0.0);
            yOutputLow.add(0.0);
        }

        //Data
        for(int i = 0; i < count; i++)
        {
            xSignal.add(((XYPlot)getPlot()).getDataset().getXValue(0, i));
            ySignal.add(((XYPlot)getPlot()).getDataset().getYValue(0, i));
            xOutputLow.add(((XYPlot)getPlot()).getDataset().getXValue(0, i));
            yOutputLow.add(0.0);
        }

        NPPMVOR nppmvor = (NPPMVOR)nppm;
        double fcHertz = nppmvor.getFAABendCutoffFrequency();

        if(Double.isInfinite(fcHertz))
            return;

        if(SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FAA)
        {
            Chebyshev b = new Chebyshev();
            // Lowering the cutoff by 1E-8 keeps this high-pass edge just below the bend low-pass
            // edge.
            fcHertz -= 0.00000001; //Cutoff just below the bend cutoff
            b.filter(xSignal, ySignal, xOutputLow, yOutputLow, fcHertz, true, 0.0, 4);
        }
        else if(SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.NAVCANADA)
        {
            FIAPARS rs = new FIAPARS();
            double fc = 0.02;
            double T = 0.1;
            rs.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, T);
        }

        maxRoughnessFromCenterline = 0.0;
        maxRoughnessFromAlignment = 0.0;
        maxRoughnessFromBend = 0.0;
        // Only the distance from zero is searched, so the alignment and bend maxima reset above
        // stay 0.
        for(int i = 0; i < yOutputLow.size(); i++)
        {
            if(Math.abs(yOutputLow.get(i)) > maxRoughnessFromCenterline)
            {
                maxRoughnessFromCenterline = Math.abs(yOutputLow.get(i));
                maxRoughnessPositionFromCenterline = xOutputLow.get(i);
            }
        }
        maxRoughnessOverall  = maxRoughnessFromCenterline;
        maxRoughnessPositionOverall = maxRoughnessPositionFromCenterline;
        // Roughness is measured against 3.0 degrees, so a peak of 0.6 gives 20%.
        maxRoughnessPercentage = (maxRoughnessFromCenterline / 3.0)*100;



        //Add to chart
        roughness = new XYSeries("Roughness");

        // With a zero offset, the roughness series keeps the filter's x values unchanged.
        double offset = 0.0;

        for(int i = 0; i < xOutputLow.size(); i++)
            roughness.add(xOutputLow.get(i) - offset, yOutputLow.get(i));
    }

    @Override
    protected void drawTolerences(Graphics2D g2)
    {
        // Removing the axis space from the plot area leaves the data area as the clip; the clip is
        // restored on every exit.
        AxisSpace space = ((XYPlotSELVINIA)getPlot()).getAxisSpace(g2, plotArea);
        Rectangle2D area = space.shrink(plotArea, null);
        Shape clip = g2.getClip();
        g2.clip(area);

        int axis = whichAxisRequiresTolerences();
        if(axis == -1)
        {
            g2.setClip(clip);
            return;
        }

        List<Integer> indices = null;
        // Axis 0 uses the primary traces and any other axis the secondary ones.
        if(axis == 0)
            indices = sr.getPrimaryTraceIndices();
        else
            indices = sr.getSecondaryTraceIndices();

        try
        {
            // A new tolerance object is made per trace. An InvalidCategoryException stops the
            // remaining traces but still restores the clip.
            for(int i = 0; i < indices.size(); i++)
                draw(new TolerencesVOROrbital(), g2, area, indices.get(i), axis);
        }
        catch (InvalidCategoryException e)
        {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        g2.setClip(clip);
    }

    /**
     * Returns the first range axis whose label contains "Error", or -1 when none does, which makes
     * drawTolerences draw nothing.
     */
    private int whichAxisRequiresTolerences()
    {
        XYPlot plot = (XYPlot)getPlot();
        for(int i = 0; i < plot.getRangeAxisCount(); i++)
        {
            if(plot.getRangeAxis(i).getLabel().contains("Error"))
                return i;
        }
        return -1;
    }
}
