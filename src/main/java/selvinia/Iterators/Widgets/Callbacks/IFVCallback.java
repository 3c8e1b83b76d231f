/*
 * Base callback run after each simulation of an iteration. It saves the result to a .gph file,
 * condenses it into formatted zone maxima and alignment averages, and hands those to the file
 * viewer as one or three rows. The caller supplies the single and pair result maps, the viewer,
 * the progress frame and the current-values list, and these are held by reference, so subclasses
 * fill maps that other callbacks share. DoubleCallback, SingleCallback and ZeroCallback call this
 * CalcCallback first and then file the result. The progress frame is notified at the end of every
 * call, even when saving failed.
 */
package selvinia.Iterators.Widgets.Callbacks;

import Base.NAVAIDUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import selvinia.CalcCallbackEntity;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.IterationFileViewer;
import selvinia.Iterators.Widgets.IterationProgressFrame;
import selvinia.SELVINIAApp;

public class IFVCallback implements CalcCallbackEntity {
    /**
     * Stored by reference, not copied, so values the caller places in the list later are visible
     * when a result is reported; the same list is also handed to the viewer.
     */
    ArrayList<Object> currentIterationValues = new ArrayList<>();
    /**
     * Results keyed by iterable and then by that iterable's value; filled by subclasses, not here.
     */
    HashMap<IFaceIterable, HashMap<Object, SimulationResults>> singleMap;
    /**
     * Results keyed by iterable, its value, a second iterable and that one's value, so a result
     * can be reached from either side of a pairing.
     */
    HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable, HashMap<Object, SimulationResults> > > > pairMap;
    IterationFileViewer ifv;
    IterationProgressFrame ipf;
    /**
     * Counts completed callbacks on this instance, including those whose save failed.
     */
    int counter = 0;
    public IFVCallback(IterationFileViewer ifv, IterationProgressFrame ipf, HashMap<IFaceIterable, HashMap<Object,
            SimulationResults> > singleMap, HashMap<IFaceIterable, HashMap<Object, HashMap<IFaceIterable,
            HashMap<Object, SimulationResults> > > > pairMap, ArrayList<Object> currentIterationValues) {

        this.currentIterationValues = currentIterationValues;
        this.singleMap = singleMap;
        this.pairMap = pairMap;
        this.ifv = ifv;
        this.ipf = ipf;
    }
    @Override
    public void CalcCallback(SimulationResults sr, String filename, String path, ZoneRangeCalculator.TolerenceBias bias) {
        try {
            // The result is written first, to path + filename + ".gph". The path is concatenated
            // directly, so it must already end with a separator. If this throws, none of the
            // viewer rows below are added.
            sr.toSavedFile(path + filename + ".gph", "");

            // An English-locale instance keeps '.' as the decimal separator whatever the default
            // locale is. The cast relies on getIntegerInstance returning a DecimalFormat.
            // applyPattern replaces the integer-only digit settings so exactly three decimals
            // print: 12.3456 becomes 12.346 and 1500 becomes 1500.000.
            NumberFormat nf = NumberFormat.getIntegerInstance(Locale.ENGLISH);
            DecimalFormat threeDec = ((DecimalFormat) nf);
            threeDec.applyPattern("0.000");
            // The first argument runs over zones 2 and 3 for CATI, 2 to 4 for CATII and 2 to 5 for
            // CATIII, giving 27 queries. Each zone is queried for the FAA, CRITICAL and SENSITIVE
            // areas, and all use the same bias. The c and s suffixes mark CRITICAL and SENSITIVE.
            ZoneMax z2v1 = sr.getZoneMaximumValues(2,0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.FAA, bias);
            ZoneMax z2v1c = sr.getZoneMaximumValues(2,0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
            ZoneMax z2v1s = sr.getZoneMaximumValues(2,0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
            ZoneMax z3v1 = sr.getZoneMaximumValues(3,0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.FAA, bias);
            ZoneMax z3v1c = sr.getZoneMaximumValues(3,0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
            ZoneMax z3v1s = sr.getZoneMaximumValues(3,0, ZoneRangeCalculator.Category.CATI, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);

            ZoneMax z2v2 = sr.getZoneMaximumValues(2,0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.FAA, bias);
            ZoneMax z2v2c = sr.getZoneMaximumValues(2,0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
            ZoneMax z2v2s = sr.getZoneMaximumValues(2,0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
            ZoneMax z3v2 = sr.getZoneMaximumValues(3,0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.FAA, bias);
            ZoneMax z3v2c = sr.getZoneMaximumValues(3,0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
            ZoneMax z3v2s = sr.getZoneMaximumValues(3,0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
            ZoneMax z4v2 = sr.getZoneMaximumValues(4,0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.FAA, bias);
            ZoneMax z4v2c = sr.getZoneMaximumValues(4,0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
            ZoneMax z4v2s = sr.getZoneMaximumValues(4,0, ZoneRangeCalculator.Category.CATII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);

            ZoneMax z2v3 = sr.getZoneMaximumValues(2,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.FAA, bias);
            ZoneMax z2v3c = sr.getZoneMaximumValues(2,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
            ZoneMax z2v3s = sr.getZoneMaximumValues(2,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
            ZoneMax z3v3 = sr.getZoneMaximumValues(3,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.FAA, bias);
            ZoneMax z3v3c = sr.getZoneMaximumValues(3,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
            ZoneMax z3v3s = sr.getZoneMaximumValues(3,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
            ZoneMax z4v3 = sr.getZoneMaximumValues(4,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.FAA, bias);
            ZoneMax z4v3c = sr.getZoneMaximumValues(4,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
            ZoneMax z4v3s = sr.getZoneMaximumValues(4,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);
            ZoneMax z5v3 = sr.getZoneMaximumValues(5,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.FAA, bias);
            ZoneMax z5v3c = sr.getZoneMaximumValues(5,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.CRITICAL, bias);
            ZoneMax z5v3s = sr.getZoneMaximumValues(5,0, ZoneRangeCalculator.Category.CATIII, ZoneRangeCalculator.InspectionArea.SENSITIVE, bias);

            // Each maximum becomes "percent% @ location" in three decimals; a percent of 12.3456
            // at location 1500 reads "12.346% @ 1500.000". A null ZoneMax would throw here and
            // skip the rest of the save.
            String Zone21 = threeDec.format(z2v1.getPercent(bias)) + "% @ " + threeDec.format(z2v1.location);
            String Zone21c = threeDec.format(z2v1c.getPercent(bias)) + "% @ " + threeDec.format(z2v1c.location);
            String Zone21s = threeDec.format(z2v1s.getPercent(bias)) + "% @ " + threeDec.format(z2v1s.location);
            String Zone31 = threeDec.format(z3v1.getPercent(bias)) + "% @ " + threeDec.format(z3v1.location);
            String Zone31c = threeDec.format(z3v1c.getPercent(bias)) + "% @ " + threeDec.format(z3v1c.location);
            String Zone31s = threeDec.format(z3v1s.getPercent(bias)) + "% @ " + threeDec.format(z3v1s.location);

            String Zone22 = threeDec.format(z2v2.getPercent(bias)) + "% @ " + threeDec.format(z2v2.location);
            String Zone22c = threeDec.format(z2v2c.getPercent(bias)) + "% @ " + threeDec.format(z2v2c.location);
            String Zone22s = threeDec.format(z2v2s.getPercent(bias)) + "% @ " + threeDec.format(z2v2s.location);
            String Zone32 = threeDec.format(z3v2.getPercent(bias)) + "% @ " + threeDec.format(z3v2.location);
            String Zone32c = threeDec.format(z3v2c.getPercent(bias)) + "% @ " + threeDec.format(z3v2c.location);
            String Zone32s = threeDec.format(z3v2s.getPercent(bias)) + "% @ " + threeDec.format(z3v2s.location);
            String Zone42 = threeDec.format(z4v2.getPercent(bias)) + "% @ " + threeDec.format(z4v2.location);
            String Zone42c = threeDec.format(z4v2c.getPercent(bias)) + "% @ " + threeDec.format(z4v2c.location);
            String Zone42s = threeDec.format(z4v2s.getPercent(bias)) + "% @ " + threeDec.format(z4v2s.location);

            String Zone23 = threeDec.format(z2v3.getPercent(bias)) + "% @ " + threeDec.format(z2v3.location);
            String Zone23c = threeDec.format(z2v3c.getPercent(bias)) + "% @ " + threeDec.format(z2v3c.location);
            String Zone23s = threeDec.format(z2v3s.getPercent(bias)) + "% @ " + threeDec.format(z2v3s.location);
            String Zone33 = threeDec.format(z3v3.getPercent(bias)) + "% @ " + threeDec.format(z3v3.location);
            String Zone33c = threeDec.format(z3v3c.getPercent(bias)) + "% @ " + threeDec.format(z3v3c.location);
            String Zone33s = threeDec.format(z3v3s.getPercent(bias)) + "% @ " + threeDec.format(z3v3s.location);
            String Zone43 = threeDec.format(z4v3.getPercent(bias)) + "% @ " + threeDec.format(z4v3.location);
            String Zone43c = threeDec.format(z4v3c.getPercent(bias)) + "% @ " + threeDec.format(z4v3c.location);
            String Zone43s = threeDec.format(z4v3s.getPercent(bias)) + "% @ " + threeDec.format(z4v3s.location);
            String Zone53 = threeDec.format(z5v3.getPercent(bias)) + "% @ " + threeDec.format(z5v3.location);
            String Zone53c = threeDec.format(z5v3c.getPercent(bias)) + "% @ " + threeDec.format(z5v3c.location);
            String Zone53s = threeDec.format(z5v3s.getPercent(bias)) + "% @ " + threeDec.format(z5v3s.location);

            // Alignment averages take the same second argument 0 as the zone queries, pass through
            // NAVAIDUtil.roundToXDecimalPoints with 2, and are narrowed to float when handed to
            // the viewer.
            double ang = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.FAA);
            double angc = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.CRITICAL);
            double angs = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.SENSITIVE);
            ang = NAVAIDUtil.roundToXDecimalPoints(ang, 2);
            angc = NAVAIDUtil.roundToXDecimalPoints(angc, 2);
            angs = NAVAIDUtil.roundToXDecimalPoints(angs, 2);
            // The main view's flight type fills the pattern column of every row added below.
            String pattern = SELVINIAApp.getSELVINIAView().getFlightType();

            // An NPPMLocalizer model gets three rows under the same .dat name, one per category,
            // with 2, 3 and 4 zones per area. Any other model gets one row that repeats the three
            // angles before each category's zone 2 and zone 3 strings for the three areas.
            if(SELVINIAApp.getSELVINIAView().navModel instanceof NPPMLocalizer) {
                ifv.addFile(filename + ".dat", pattern, (float) ang, (float) angc, (float) angs, Zone21, Zone31, Zone21c, Zone31c, Zone21s, Zone31s);
                ifv.addFile(filename + ".dat", pattern, (float) ang, (float) angc, (float) angs, Zone22, Zone32, Zone42, Zone22c, Zone32c, Zone42c, Zone22s, Zone32s, Zone42s);
                ifv.addFile(filename + ".dat", pattern, (float) ang, (float) angc, (float) angs, Zone23, Zone33, Zone43, Zone53, Zone23c, Zone33c, Zone43c, Zone53c, Zone23s, Zone33s, Zone43s, Zone53s);

            }
            else {
                ifv.addFile(filename + ".dat", pattern, (float) ang, (float) angc, (float) angs, Zone21, Zone31, Zone21c, Zone31c, Zone21s, Zone31s,
                        (float) ang, (float) angc, (float) angs, Zone22, Zone32, Zone22c, Zone32c, Zone22s, Zone32s,
                        (float) ang, (float) angc, (float) angs, Zone23, Zone33, Zone23c, Zone33c, Zone23s, Zone33s);

            }
            // The saved graph file is listed after the rows, followed by the current iteration
            // values, so the viewer receives them in this order for each result.
            ifv.addFile(path + filename + ".gph");
            ifv.addCurrentValues(currentIterationValues);
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("Failure to save Simulation Result");
        }

    // These steps run whether or not the save succeeded. The counter rises, and the viewer's
    // category action is fired directly with a null event, so that listener must accept null. The
    // progress frame is then told the iteration finished; an exception here is not caught.
    counter++;
        ifv.getCatagories().actionPerformed(null);
        ipf.iterationComplete();
    }

    @Override
    public void setValue(int x) {
        // Moves the frame's current progress bar to x and repaints so the change shows while the
        // run continues; valid x depends on how that bar was set up.
        ipf.getCurrentProgressBar().setValue(x);
        ipf.repaint();
    }
}
