package selvinia.DataStructures.GraphPTS.Plots;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.OUNPPMUtil;
import selvinia.SELVINIAApp;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/** Abstract base class for XYPlots with SELVINIA functionality.  Contains functionality for derived classes to adjust
 *  axes units.  Also, contains axes ranges for default settings.
 */
public abstract class XYPlotSELVINIA extends XYPlot {

    /** Map of what each gives current units to x axis */
    static public Map<String, String> mapOfClassToCurrentXUnit = new HashMap<String, String>();
    /** Map of what each gives current units to y axis (which could have 2) */
    static public Map<String, ArrayList<String>> mapOfClassToCurrentYUnit = new HashMap<String, ArrayList<String>>();
    /** Map of what each gives default (original) units to x axis */
    static public Map<String, String> mapOfClassToDefaultXUnit = new HashMap<String, String>();
    /** Map of what each gives default (original) min value to x axis */
    static public Map<String, Double> mapOfClassToDefaultXmin = new HashMap<String, Double>();
    /** Map of what each gives default (original) max value to x axis */
    static public Map<String, Double> mapOfClassToDefaultXmax = new HashMap<String, Double>();
    /** Map of what each gives default (original) increment to interval marker values to x axis */
    static public Map<String, Double> mapOfClassToDefaultXinc = new HashMap<String, Double>();
    /** Map of what each gives map of default (original) descriptor to min Y axis bounds/values */
    static public Map<String, Map<String, Double>> mapOfClassToDescriptorToDefaultYmin = new HashMap<String, Map<String, Double>>();
    /** Map of what each gives map of default (original) descriptor to max Y axis bounds/values */
    static public Map<String, Map<String, Double>> mapOfClassToDescriptorToDefaultYmax = new HashMap<String, Map<String, Double>>();
    /** Map of what each gives map of default (original) descriptor to interval marker values */
    static public Map<String, Map<String, Double>> mapOfClassToDescriptorToDefaultYInc = new HashMap<String, Map<String, Double>>();
    /** Map of what each gives map of default (original) descriptor to plot title */
    static public Map<String, Map<String, String>> mapOfClassToTitle = new HashMap<String, Map<String, String>>();

    /** X Axis Descriptor: X Axis of plot */
    protected String currentXAxisDescriptor;

    /** X Axis Units: Units of axis should be valid AftrUnits, e.g. sm */
    protected String currentXAxisUnit;

    /** Y Axis Descriptors: Mapping of descriptors to data set indices */
    protected Map<String, List<Integer>> currentYAxisDescriptors;

    /** Y Axis Units: Units of axis should be valid AftrUnits, e.g. "ft" */
    protected ArrayList<String> currentYAxisUnit;

    /** Simulation results the plot is built from */
    protected SimulationResults sr;

    /** Names of the traces */
    protected List<String> traceNames;

    /** XYPlotSELVINIA constructor.  This will usually not be used directly, but instead be called by the derived classes.
     * Only the first two y axis descriptors get an axis; further ones are ignored. */
    public XYPlotSELVINIA(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, XYItemRenderer renderer,
                        String xAxisDescriptor, Map<String, List<Integer>> yAxisDescriptors,
                        SimulationResults sr, List<String> traceNames) {
        // At least one dataset is required, and it becomes dataset 0. The rest keep their list
        // positions as dataset indices.
        super(datasets.get(0), domainAxis, rangeAxis, renderer);

        for (int i = 1; i < datasets.size(); ++i) {
            setDataset(i, datasets.get(i));
        }

        this.traceNames = traceNames;
        this.sr = sr;

        currentXAxisDescriptor = xAxisDescriptor;

        this.currentYAxisDescriptors = yAxisDescriptors;
        // break up datasets further as needed if axes have same units
        this.resplitDatasetsForAxesWithTheSameUnits();

        this.currentYAxisUnit = new ArrayList<String>();
        // The iteration order of this map decides which descriptor owns axis 0. keySet is reread
        // in the same order by scaleDataset, generateAxes and the store and restore helpers.
        for (Map.Entry e : this.currentYAxisDescriptors.entrySet()) {
            // At most two range axes are supported. Any further descriptor gets no unit and no
            // axis.
            if (this.currentYAxisUnit.size() == 2) {
                JOptionPane.showMessageDialog(null, "More than two axes required for this many different trace types.\nIgnoring some traces.");
                break;
            }
            this.currentYAxisUnit.add(this.getUnitForDescriptor((String) e.getKey()));
        }
        // The unit maps are static and keyed by class name, so every plot of the same subclass
        // shares them. The stored x unit is kept only if it converts to the domain unit of these
        // results; otherwise the domain unit replaces it in the shared map.
        if (AftrUnits.convert(1.0, mapOfClassToCurrentXUnit.get(this.getClass().getName()),
                sr.getDomainUnit()) != null) {
            this.currentXAxisUnit = XYPlotSELVINIA.mapOfClassToCurrentXUnit.get(this.getClass().getName());
        }
        else {
            this.currentXAxisUnit = sr.getDomainUnit();
            XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(this.getClass().getName(), this.currentXAxisUnit);
        }

        for (int i = 0; i < this.currentYAxisUnit.size(); ++i) {
            String src = currentYAxisUnit.get(i);
            // The class must already have a stored y unit list at least as long as
            // currentYAxisUnit, or this throws.
            ArrayList<String> x = XYPlotSELVINIA.mapOfClassToCurrentYUnit.get(this.getClass().getName());
            String dst = x.get(i);
            // As with x, a stored unit that converts from the descriptor unit wins; otherwise the
            // descriptor unit is written back into the shared list.
            if (AftrUnits.convert(1.0, src, dst) != null) {
                this.currentYAxisUnit.set(i, XYPlotSELVINIA.mapOfClassToCurrentYUnit.get(this.getClass().getName()).
                        get(i));
            }
            else {
                XYPlotSELVINIA.mapOfClassToCurrentYUnit.get(this.getClass().getName()).set(i,
                        this.currentYAxisUnit.get(i));
            }
        }
        // Scaling must follow unit resolution and precede setAxes, which builds labels and bounds
        // from currentYAxisUnit.
        this.scaleDataset();

        this.setAxes();
    }

    /** Derived classes override this to get the proper unit for a descriptor.
     * @return Unit to use
     */
    protected abstract String getUnitForDescriptor(String descriptor);

    public AxisSpace getAxisSpace(Graphics2D g, Rectangle2D area) {
        // This exposes the protected calculateAxisSpace to callers outside the plot.
        return this.calculateAxisSpace(g, area);
    }

    protected String getTraceName(int index) {
        return traceNames.get(index);
    }

    /** Function that sets x unit for this plot type.
     * @param unit New x axis unit for this plot type */
    public void setCurrentXAxisUnit(String unit) {
        // This only records the unit in the shared map and the field. Points already in the plot
        // are converted only during construction.
        XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(this.getClass().getName(), unit);
        this.currentXAxisUnit = unit;
    }

    /** Function that sets y unit for this plot type.
     * @param unit New y axis unit for this plot type */
    public void setCurrentYAxisUnit(String unit, int axisIndex) {
        // The class entry must exist and axisIndex must be within its list.
        XYPlotSELVINIA.mapOfClassToCurrentYUnit.get(this.getClass().getName()).set(axisIndex, unit);
        this.currentYAxisUnit.set(axisIndex, unit);
    }

    /** Returns current x axis unit
     * @return Current x axis unit
     */
    public String getCurrentXAxisUnit() {
        return this.currentXAxisUnit;
    }

    /** Returns current y axis unit
     * @return Current y axis unit
     */
    public List<String> getCurrentYAxisUnit() {
        // This returns the live list, not a copy.
        return this.currentYAxisUnit;
    }

    /** Scales data set using new units respectively for both axes */
    private void scaleDataset() {

        System.out.println("Scaling data for set: " + this.getClass().toString() + ' ' + XYPlotSELVINIA.
                mapOfClassToDefaultXUnit.get(this.getClass().getName()) + ' ' + XYPlotSELVINIA.mapOfClassToDefaultXUnit.size());

        ArrayList<String> descriptors= new ArrayList<String>(this.currentYAxisDescriptors.keySet());
        ArrayList<List<Integer>> descriptorsLists = new ArrayList<List<Integer>>(this.currentYAxisDescriptors.values());

        // Dataset 0 draws against the first range axis and dataset 1 against the second.
        this.mapDatasetToRangeAxis(0, 0);
        this.mapDatasetToRangeAxis(1, 1);

        int traceCounter = 0;
        int secondaryTraceCounter = 0;
        for (int j = 0; j < getDatasetCount(); ++j) {

            // create a temporary data set and fill that with scaled data; the items in the data set can't be
            // modified; have to create a new data set and insert all the items
            XYSeriesCollection newCollection = new XYSeriesCollection();

            XYSeriesCollection currentCollection = (XYSeriesCollection)getDataset(j);

            // Points are converted from the class default x unit, not from the current one. This
            // assumes the incoming data is still in default units.
            String xsrc = XYPlotSELVINIA.mapOfClassToDefaultXUnit.get(this.getClass().getName());
            String xdst = XYPlotSELVINIA.mapOfClassToCurrentXUnit.get(this.getClass().getName());
            String ysrc = "";
            String ydst = "";

            // A dataset listed under the first descriptor uses axis 0 units. Every other dataset
            // uses the second descriptor, so one must exist whenever some dataset is not in the
            // first list.
            if (descriptorsLists.get(0).contains(j)) {
                ysrc = this.getUnitForDescriptor(descriptors.get(0));
                ydst = XYPlotSELVINIA.mapOfClassToCurrentYUnit.get(this.getClass().getName()).get(0);
            }
            else {
                ysrc = this.getUnitForDescriptor(descriptors.get(1));
                ydst = XYPlotSELVINIA.mapOfClassToCurrentYUnit.get(this.getClass().getName()).get(1);
            }

            for (int k = 0; k < currentCollection.getSeriesCount(); ++k) {

                // create appropriate trace names to use as series keys.
                String name = "";
                // Trace names are ordered with all primary traces first and then the secondary
                // ones. traceCounter counts series across every dataset. A secondary trace takes
                // the next name after the primaries, so with 3 primaries the first secondary gets
                // name index 3.
                if (this.sr.getPrimaryTraceIndices().contains(traceCounter)) {
                    name = this.getTraceName(k + secondaryTraceCounter);
                }
                else {
                    name = this.getTraceName(secondaryTraceCounter + this.sr.getPrimaryTraceIndices().size());
                    secondaryTraceCounter++;
                }

                // create a new series with the proper name to replace/recreate the series in our new collection
                XYSeries newSeries = new XYSeries(name);

                for (int i = 0; i < currentCollection.getSeries(k).getItemCount(); ++i) {


                    XYSeries currentSeries = currentCollection.getSeries(k);
                    Double x = (Double) currentSeries.getX(i);
                    x = AftrUnits.convert(x.doubleValue(), xsrc, xdst);

                    Double y = (Double) currentSeries.getY(i);
                    y = AftrUnits.convert(y.doubleValue(), ysrc, ydst);


                    XYDataItem item = new XYDataItem(x, y);
                    newSeries.add(item);
                }
                newCollection.addSeries(newSeries);
                traceCounter++;
            }


            // with the scaled collection of data points, store them in the plot
            setDataset(j, newCollection);
        }
    }

    /** Ensures the static unit maps exist, creating any that are missing.
     */
    static public void confirmInitializationOfPlotMaps() {
        // Only the three unit maps are checked here. The default bound maps are not recreated.
        if (XYPlotSELVINIA.mapOfClassToCurrentXUnit == null) {
            XYPlotSELVINIA.mapOfClassToCurrentXUnit = new HashMap<String, String>();
        }
        if (XYPlotSELVINIA.mapOfClassToCurrentYUnit == null) {
            XYPlotSELVINIA.mapOfClassToCurrentYUnit = new HashMap<String, ArrayList<String>>();
        }
        if (XYPlotSELVINIA.mapOfClassToDefaultXUnit == null) {
            XYPlotSELVINIA.mapOfClassToDefaultXUnit = new HashMap<String, String>();
        }
    }

    /** This function sets up axes for the plots, using a zoom multiplier which defaults to 1 (100% 1)
     */
    public void setAxes() {
        double modifier = 1;
        this.generateAxes(modifier);
        this.mapAxes();
    }

    /** Generates labels for axes and also generates NumberAxis objects for range (y) axes, then restores
     * their default bounds
     */
    protected void generateAxes(double modifier) {
        String xAxisLabel = currentXAxisDescriptor + " (" + this.currentXAxisUnit + ')';
        List<String> yAxisLabels = new ArrayList<String>();
        List<String> descriptors = new ArrayList<String>(this.currentYAxisDescriptors.keySet());
        // The loop stops after two labels to match the two axes allowed by the constructor.
        for (int i = 0; i < this.currentYAxisDescriptors.size() && i != 2; ++i) {
            yAxisLabels.add(descriptors.get(i) + " (" + this.currentYAxisUnit.get(i) + ')');
        }

        this.getDomainAxis().setLabel(xAxisLabel);

        // Fresh NumberAxis objects replace the range axes each time. restoreRangeAxes relies on
        // this when it casts to NumberAxis.
        NumberAxis ra1 = new NumberAxis();
        ra1.setLabel(yAxisLabels.get(0));

        if (this.currentYAxisDescriptors.size() > 1) {
            NumberAxis ra2 = new NumberAxis();
            ra2.setLabel(yAxisLabels.get(1));

            ValueAxis[] axes = {ra1, ra2};
            this.setRangeAxes(axes);
        }
        else {
            this.setRangeAxis(ra1);
        }

        // Labels must be set before this call, because setAxesParameters reads them to find CDI
        // axes. Inversion must be set before restoreAutoRangeBounds, because the range offsets
        // depend on it.
        this.setAxesParameters();

        this.restoreAutoRangeBounds();
    }

    /** Maps axes
     * Derived class should override this if needed, such as putting certain index specific colors for lines
     */
    protected void mapAxes() {
        // There is one colour per primary and secondary trace. counter runs across all datasets,
        // so the total series count must not exceed that number.
        int total = this.sr.getPrimaryTraces().size() + this.sr.getSecondaryTraces().size();
        Paint[] colors = NAVAIDUtil.getEvenlySpacedHues(total, 0.0, 1.0);
        int counter = 0;

        for (int i = 0; i < this.getDatasetCount(); ++i) {
            XYSeriesCollection dataset = (XYSeriesCollection) this.getDataset(i);

            // Each dataset gets its own renderer that draws lines without shapes. The colours are
            // then set on that renderer.
            this.setRenderer(i, new XYLineAndShapeRenderer(true, false));

            for (int j = 0; j < dataset.getSeriesCount(); ++j) {
                this.getRendererForDataset(dataset).setSeriesPaint(j, colors[counter]);
                ++counter;
            }
        }
    }

    /** Gets default y axis minimum bound/value
     * @return Default y axis minimum bound/value or null if the component did not specify this
     */
    protected Double getDefaultRangeMin(String unit, String descriptor) {
        // The class must have a descriptor map, or this throws. A missing descriptor gives null.
        // The unit argument is not used here.
        return XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(this.getClass().getName()).get(descriptor);
    }

    /** Gets default y axis max bound/value
     * @return Default y axis max bound/value or null if the component did not specify this
     */
    protected Double getDefaultRangeMax(String unit, String descriptor) {
        return XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(this.getClass().getName()).get(descriptor);
    }

    /** Gets default y axis increment bound/value for interval marks per the bounds/value
     * @return Default y axis bound/value increment for interval marks or null if the component did not specify this
     */
    protected Double getDefaultRangeInc(String unit, String descriptor) {
        return XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(this.getClass().getName()).get(descriptor);
    }

    /** Gets default x axis minimum bound/value
     * @return Default x axis minimum bound/value or null if the component did not specify this
     */
    protected Double getDefaultDomainMin(String unit, String descriptor) {
        // Both arguments are ignored; the value depends only on the class.
        return XYPlotSELVINIA.mapOfClassToDefaultXmin.get(this.getClass().getName());
    }

    /** Gets default x axis max bound/value
     * @return Default x axis max bound/value or null if the component did not specify this
     */
    protected Double getDefaultDomainMax(String unit, String descriptor) {
        return XYPlotSELVINIA.mapOfClassToDefaultXmax.get(this.getClass().getName());
    }

    /** Gets default x axis increment bound/value for interval marks per the bounds/value
     * @return Default x axis bound/value increment for interval marks or null if the component did not specify this
     */
    protected Double getDefaultDomainInc(String unit, String descriptor) {
        return XYPlotSELVINIA.mapOfClassToDefaultXinc.get(this.getClass().getName());
    }

    /** Calls default range and domain auto bound restoration helpers */
    public void restoreAutoRangeBounds() {
        this.restoreRangeAxes();
        this.restoreDomainAxes();
    }

    /** Sets default axes settings like pannable and x and y axis inversion */
    protected void setAxesParameters() {
        boolean defaultYAxisStyle = true;
        boolean defaultXAxisStyle = true;

        defaultXAxisStyle = SELVINIAApp.getSELVINIAView().getInvertXAxes();
        defaultYAxisStyle = !SELVINIAApp.getSELVINIAView().getInvertYAxes();

        this.setDomainPannable(true);
        this.setRangePannable(true);

        this.getDomainAxis().setInverted(defaultXAxisStyle);

        // set the range axes
        for (int i = 0; i < this.getRangeAxisCount(); ++i) {
            // CDI axes are always inverted opposite to the other range axes. The view setting
            // decides which side is inverted.
            if (this.getRangeAxis(i).getLabel().contains("CDI")) {
                this.getRangeAxis(i).setInverted(defaultYAxisStyle);
            }
            else {
                this.getRangeAxis(i).setInverted(!defaultYAxisStyle);
            }
        }

    }

    /** Override of JFreeChart pan function
     * Pans every range axis, flipping the direction for inverted axes and for a second axis whose
     * inversion differs from the first.
     * @param percent Pan amount for the first axis.
     * @param info (unused) Plot formatting data
     * @param source (unused) Source mouse location coordinates
     */
    @Override
    public void panRangeAxes(double percent, PlotRenderingInfo info, Point2D source) {
        if (!this.isRangePannable()) {
            return;
        }
        int rangeAxisCount = this.getRangeAxisCount();
        for (int i = 0; i < rangeAxisCount; i++) {
            ValueAxis axis = this.getRangeAxis(i);
            if (axis != null) {
                // Because percent is reassigned and carried into the next pass, the net effect is
                // that each axis pans by -percent when inverted and +percent otherwise. For
                // example, with axis 0 inverted and axis 1 not, axis 0 gets -p, and axis 1 flips
                // back to +p because the inversions differ. The rule only covers two axes.
                if (axis.isInverted() && (i == 0 || !this.getRangeAxis(0).isInverted())) {
                    percent = -percent;
                }
                else if (i == 1) {
                    if (this.getRangeAxis(0).isInverted() != this.getRangeAxis(1).isInverted()) {
                        percent = -percent;
                    }
                }
                axis.pan(percent);
            }
        }
    }

    /** Function into which derived classes should insert implementations to resplit datasets */
    protected void resplitDatasetsForAxesWithTheSameUnits() {

    }

    /** Helper function for setAxes, intended to help autocorrect y axes on graph.  Currently uses stored default
     * values for the y bounds.
     */
    protected void restoreRangeAxes() {

        for (int i = 0; i < this.getRangeAxisCount(); ++i) {

            ValueAxis v = this.getRangeAxis(i);

            String unit = this.currentYAxisUnit.get(i);

            ArrayList<String> descriptors = new ArrayList<String>();
            descriptors.addAll(this.currentYAxisDescriptors.keySet());
            String descriptor = descriptors.get(i);

            String defaultUnit = this.getUnitForDescriptor(descriptor);

            // The converted Double is unboxed, so a missing default min or max for this
            // descriptor, or a failed conversion, throws here.
            double min = AftrUnits.convert(this.getDefaultRangeMin(unit, descriptor), defaultUnit,
                    this.currentYAxisUnit.get(i));
            double max = AftrUnits.convert(this.getDefaultRangeMax(unit, descriptor), defaultUnit,
                    this.currentYAxisUnit.get(i));

            // Each axis is widened to count times its default span so the traces stack without
            // overlapping. For example, with two axes whose defaults are 0..100, axis 0 (offset 0)
            // becomes 0..200 and its data fills the lower half, while axis 1 (offset 1) becomes
            // -100..100 and its data fills the upper half.
            double range = max - min; //distance between vertical axis
            double fullRange = range * this.getRangeAxisCount(); //range for both axis

            double offset;
            // Inverted axes reverse the offset so the stacking order on screen stays the same.
            // This is why setAxesParameters must run before this method.
            if (v.isInverted()) {
                offset = this.getRangeAxisCount() - i - 1; //flips axis order according to inverted setting
            }
            else {
                offset = i; //keeps normal order
            }

            double newMin = min - range * offset; //lower axis min by one whole range to accomodate for upper
            // axis (or upper axis min for normal order mode)
            double newMax = newMin + fullRange; //set max to min + full range

            v.setRange(newMin, newMax);

            // The increment is used as stored and is not converted to the current unit, unlike the
            // domain increment.
            double inc = this.getDefaultRangeInc(unit, descriptor);
            ((NumberAxis) this.getRangeAxis(i)).setTickUnit(new NumberTickUnit(inc));
        }
    }

    /** Helper function for setAxes, intended to help autocorrect x axes on graph
     * Currently uses stored default values for the x bounds
     */
    protected void restoreDomainAxes() {

        String defaultUnit = XYPlotSELVINIA.mapOfClassToDefaultXUnit.get(this.getClass().getName());
        // The domain axis must be a NumberAxis for the tick cast below. A missing default or a
        // failed conversion throws on unboxing.
        double min = AftrUnits.convert(this.getDefaultDomainMin(this.currentXAxisUnit, this.currentXAxisDescriptor),
                defaultUnit, this.currentXAxisUnit);
        double max = AftrUnits.convert(this.getDefaultDomainMax(this.currentXAxisUnit, this.currentXAxisDescriptor),
                defaultUnit, this.currentXAxisUnit);

        this.getDomainAxis().setRange(min, max);
        double inc = AftrUnits.convert(this.getDefaultDomainInc(this.currentXAxisUnit, this.currentXAxisDescriptor),
                defaultUnit, this.currentXAxisUnit);
        ((NumberAxis) this.getDomainAxis()).setTickUnit(new NumberTickUnit(inc));
    }

    /** Stores the bounds of the axes on screen as the defaults of this plot type, where the plots read them while
     * axes persistence is on; the inverse of restoreDomainAxes and restoreRangeAxes
     */
    public void storeAxes() {
        String name = this.getClass().getName();
        String defaultUnit = XYPlotSELVINIA.mapOfClassToDefaultXUnit.get(name);
        // The bounds are stored back in the class default unit so restoreDomainAxes can convert
        // them again. The x increment is not stored.
        XYPlotSELVINIA.mapOfClassToDefaultXmin.put(name, OUNPPMUtil.convert(this.getDomainAxis().getLowerBound(),
                this.currentXAxisUnit, defaultUnit, -1));
        XYPlotSELVINIA.mapOfClassToDefaultXmax.put(name, OUNPPMUtil.convert(this.getDomainAxis().getUpperBound(),
                this.currentXAxisUnit, defaultUnit, -1));
        this.storeRangeAxes();
    }

    /** Helper function for storeAxes, the inverse of restoreRangeAxes: each axis shows its own range stacked
     * with the ranges of the other axes
     */
    protected void storeRangeAxes() {
        for (int i = 0; i < this.getRangeAxisCount(); ++i) {
            ValueAxis v = this.getRangeAxis(i);
            // This undoes restoreRangeAxes. For example, an axis showing -100..100 at offset 1 of
            // 2 gives a range of 100 and stores 0..100.
            double range = v.getRange().getLength() / this.getRangeAxisCount();
            double offset = v.isInverted() ? this.getRangeAxisCount() - i - 1 : i;
            double min = v.getLowerBound() + range * offset;
            this.storeRangeAxis(i, min, min + range);
        }
    }

    /** Stores the bounds of range axis i as the defaults of its descriptor, in the descriptor's unit */
    protected void storeRangeAxis(int i, double min, double max) {
        String name = this.getClass().getName();
        String descriptor = new ArrayList<String>(this.currentYAxisDescriptors.keySet()).get(i);
        String unit = this.currentYAxisUnit.get(i);
        String defaultUnit = this.getUnitForDescriptor(descriptor);
        // The class must already have descriptor maps for min and max.
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(name).put(descriptor,
                OUNPPMUtil.convert(min, unit, defaultUnit, -1));
        XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(name).put(descriptor,
                OUNPPMUtil.convert(max, unit, defaultUnit, -1));
    }

    /**
     * This returns the live map shared with the constructor's caller.
     */
    public Map<String, List<Integer>> getCurrentYAxisDescriptors() {
        return this.currentYAxisDescriptors;
    }

    public String getCurrentXAxisDescriptor() {
        return this.currentXAxisDescriptor;
    }
}
