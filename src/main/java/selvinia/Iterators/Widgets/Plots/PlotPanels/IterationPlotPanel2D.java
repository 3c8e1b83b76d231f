/*
 * Builds a two-axis iteration plot from one of two sources. The first is a nested map whose outer
 * key is the x iterate and inner key the y iterate, each pair mapped to SimulationResults. The
 * second is a list of precomputed SimulationResultsAnalysis2D entries that carry their own x and
 * y. prepChart first measures the extent of each axis and builds matching axes, then calcPoints
 * walks the chosen source, asks the subclass's getValue for a ZoneMax per entry and keeps only
 * entries with a numeric location. When both sources are set, the map is preferred in getData,
 * calcPoints and getMinMaxValues.
 */
package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.DataStructures.Traces.Results.ZoneMax;
import selvinia.Iterators.IFaceIteratee;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.IterationPlot;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart2D;
import selvinia.OUNPPMUtil;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Panel for plotting data that is a function of two axis parameter iterators
 */
public abstract class IterationPlotPanel2D extends IterationPlotPanel {

    public ArrayList<SimulationResultsAnalysis2D> getCache() {
        return cache;
    }

    public HashMap<Object, HashMap<Object, SimulationResults>> getDataset() {
        return dataset;
    }

    @Override
    public Object getData() {
        // The map takes precedence over the cache; when neither was given, null is returned after
        // a message on standard error.
        if (dataset != null) {
            return dataset;
        } else if (cache != null) {
            return cache;
        } else {
            System.err.println("Both data and cache are null: " + this.getClass().toString());
            return null;
        }
    }

    private ValueAxis createAxis(boolean isDomainAxis) {
        return createAxisRaw(isDomainAxis);
    }

    private ValueAxis createAxisRaw(boolean isDomainAxis) {
        // Cached analyses carry numeric x and y, so they always get a plain number axis.
        if (cache != null) {
            return createAxisDouble(isDomainAxis);
        }
        // Needs a non-empty map whose first inner map is also non-empty, since the first key of
        // each decides the axis type. HashMap order makes that template an arbitrary key, so all
        // keys of an axis are assumed to share one type.
        ArrayList<Object> keys = new ArrayList(dataset.keySet());
        ArrayList<Object> values = new ArrayList(dataset.get(keys.get(0)).keySet());
        Object template = null;
        if (isDomainAxis) {
            template = keys.get(0);
        } else {
            template = values.get(0);
        }
        if (template instanceof Double) {
            return createAxisDouble(isDomainAxis);
        } else if (template instanceof IFaceIteratee) {
            // Iterate types build their own axis from the key list of that axis: all outer keys
            // for x, or the keys of the first inner map for y.
            return ((IFaceIteratee) template).createAxis(isDomainAxis, this, isDomainAxis ? keys : values);
        } else {
            JOptionPane.showMessageDialog(null, "Plot for this type: " + keys.get(0).getClass().getName() + " are currently unsupported.  Please contact the developers.");
        }
        // An unsupported key type gets null after the dialog.
        return null;
    }

    private ValueAxis createAxisDouble(boolean isDomainAxis) {
        ArrayList<Object> values = new ArrayList();
        // The result list is positional: min range, max range, min domain, max domain, then the
        // empty flag.
        getMinMaxValues(values, isDomainAxis);
        Double minDomain = (Double) values.get(2);
        Double maxDomain = (Double) values.get(3);
        Double minRange = (Double) values.get(0);
        Double maxRange = (Double) values.get(1);
        Boolean emptyZone = (Boolean) values.get(4);

        double domainRange = Math.max(maxDomain - minDomain, 1.0); // equal values would give the axis no length
        double rangeRange = Math.max(maxRange - minRange, 1.0); // equal values would give the axis no length
        ValueAxis axis = null;
        // Labels are copied from the chart currently set, so a chart with an XYPlot must already
        // be in place when new axes are built; the new axes carry its labels over.
        String xAxisLabel = ((XYPlot) this.getChart().getPlot()).getDomainAxis().getLabel();
        String yAxisLabel = ((XYPlot) this.getChart().getPlot()).getRangeAxis().getLabel();
        if (isDomainAxis) {
            axis = new NumberAxis(xAxisLabel);

        } else {
            axis = new NumberAxis(yAxisLabel);
        }
        // Pad the axis by a tenth of the data span on each side
        if (!emptyZone) {
            // When there is no usable data the NumberAxis keeps its default range. Otherwise min 0
            // and max 20 give a span of 20 and a range of -2 to 22, while equal values 5 and 5 use
            // a span of 1 and give 4.9 to 5.1.
            if (isDomainAxis) {
                axis.setRange(minDomain - (domainRange / 10), maxDomain + (domainRange) / 10);
            } else {
                axis.setRange(minRange - (rangeRange / 10), maxRange + (rangeRange) / 10);
            }
        }

        return axis;
    }
    /**
     * Raw results keyed first by x iterate, then by y iterate; null when the panel was built from
     * a cache.
     */
    HashMap<Object, HashMap<Object, SimulationResults>> dataset = null;
    /**
     * Precomputed analyses, one per plotted pair; null when the panel was built from a map.
     */
    ArrayList<SimulationResultsAnalysis2D> cache = null;

    /**
     * One plotted point: its x and y position plus the value fields inherited from IterateData.
     */
    public class IterateData2D extends IterateData {

        public double x, y;

        public IterateData2D(double x, double y, double absolute, double percentage, double location, Boolean passes95PercentRule) {
            super();
            this.x = x;
            this.y = y;
            this.absolute = absolute;
            this.percentage = percentage;
            this.location = location;
            this.passes95PercentRule = passes95PercentRule;
        }

        /**
         * Parses the form written by toString, so the string needs at least six comma-separated
         * fields. passes95PercentRule becomes true only for the text true in any letter case, so a
         * null written out as null reads back as false.
         */
        public IterateData2D(String s) {
            super();
            String[] t = s.split(",");
            x = OUNPPMUtil.parseDouble(t[0]);
            y = OUNPPMUtil.parseDouble(t[1]);
            absolute = OUNPPMUtil.parseDouble(t[2]);
            percentage = OUNPPMUtil.parseDouble(t[3]);
            location = OUNPPMUtil.parseDouble(t[4]);
            passes95PercentRule = Boolean.parseBoolean(t[5]);
        }

        @Override
        public String toString() {
            // Writes x,y,absolute,percentage,location,passes95PercentRule, for example
            // 1.0,2.0,0.5,40.0,3.0,true.
            String s = "";
            s += x + "," + y + "," + absolute + "," + percentage + "," + location + "," + passes95PercentRule;
            return s;
        }
    }

    /**
     * Picks the field by runtime type; a value that is neither a HashMap nor an ArrayList leaves
     * both fields null.
     */
    public IterationPlotPanel2D(JFreeChart chart, Object dataset, IterationPlotChartFrame plotChartFrame) {
        super(chart, plotChartFrame);
        if (dataset instanceof HashMap) {
            this.dataset = (HashMap) dataset;
        } else if (dataset instanceof ArrayList) {
            this.cache = (ArrayList) dataset;
        }
    }

    public IterationPlotPanel2D(JFreeChart chart, HashMap<Object, HashMap<Object, SimulationResults>> dataset, IterationPlotChartFrame plotChartFrame) {
        super(chart, plotChartFrame);
        this.dataset = dataset;
    }

    public IterationPlotPanel2D(JFreeChart chart, ArrayList<SimulationResultsAnalysis2D> dataset, IterationPlotChartFrame plotChartFrame) {
        super(chart, plotChartFrame);
        this.cache = dataset;
    }

    /**
     * Computes the plot points from the dataset, or from the cache when there
     * is no dataset
     *
     * @return the computed points, or null if there is neither
     */
    @Override
    ArrayList calcPoints() {
        ArrayList<IterateData2D> points = null;
        if (dataset != null) {
            points = calcPointsDataset();
        } else if (cache != null) {
            points = calcPointsCache();
        } else {
            System.err.println("No dataset or cache: " + this.getClass().getName());
        }

        return points;
    }

    /**
     * Fills the inherited points field as well as returning it. Each outer key becomes x and each
     * inner key becomes y, converted through IFaceIteratee or Number; any other type shows a
     * dialog and its coordinate stays 0.
     */
    ArrayList calcPointsDataset() {
        points = new ArrayList();
        for (Map.Entry<Object, HashMap<Object, SimulationResults>> outerEntry : dataset.entrySet()) {
            for (Map.Entry<Object, SimulationResults> innerEntry : outerEntry.getValue().entrySet()) {
                Object x = outerEntry.getKey();
                Object y = innerEntry.getKey();
                SimulationResults value = innerEntry.getValue();
                Double xPt = 0d, yPt = 0d;
                if (x instanceof IFaceIteratee) {
                    xPt = ((IFaceIteratee) x).toDoubleIterationPlotXYPoint();
                } else if (x instanceof java.lang.Number) {
                    xPt = ((Number) x).doubleValue();
                } else {
                    JOptionPane.showMessageDialog(null, "Iteration (X) Axis for this type: " + x.getClass().getName() + " are currently unsupported.  Please contact the developers.");
                }
                if (y instanceof IFaceIteratee) {
                    yPt = ((IFaceIteratee) y).toDoubleIterationPlotXYPoint();
                } else if (y instanceof java.lang.Number) {
                    yPt = ((Number) y).doubleValue();
                } else {
                    JOptionPane.showMessageDialog(null, "Iteration (Y) Axis for this type: " + y.getClass().getName() + " are currently unsupported.  Please contact the developers.");
                }
                // Entries whose ZoneMax location is NaN are left out, so a results map can hold
                // pairs that produce no point.
                ZoneMax max = this.getValue(value, valueInfo);
                if (!max.location.isNaN()) {
                    points.add(new IterateData2D(xPt, yPt, max.maxRelative, max.percentRelative, max.location, max.passes95PercentRule));
                }

            }
        }
        return points;
    }

    /**
     * Works like the map walk, but x and y come straight from each cached analysis and the value
     * is looked up by index.
     */
    ArrayList calcPointsCache() {
        points = new ArrayList();
        for (int i = 0; i < cache.size(); i++) {
            ZoneMax max = this.getValue(i, valueInfo);

            Double x = cache.get(i).getX();
            Double y = cache.get(i).getY();
            if (!max.location.isNaN()) {
                points.add(new IterateData2D(x, y, max.maxRelative, max.percentRelative, max.location, max.passes95PercentRule));
            }
        }
        return points;
    }

    /**
     * Only the key of the requested axis is read, and it is written into both the domain and the
     * range pair, so whichever pair createAxisDouble reads gives that axis's extent. Keys are cast
     * to Double; createAxisRaw takes this path when the first key is a Double. emptyZone stays
     * true unless some entry has a numeric location.
     */
    void getMinMaxValuesRaw(ArrayList<Object> results, boolean isDomainAxis) {
        double minDomain = Double.MAX_VALUE, maxDomain = -Double.MAX_VALUE, minRange = Double.MAX_VALUE, maxRange = -Double.MAX_VALUE;
        boolean emptyZone = true;
        for (Map.Entry<Object, HashMap<Object, SimulationResults>> outerEntry : this.dataset.entrySet()) {
            for (Map.Entry<Object, SimulationResults> innerEntry : outerEntry.getValue().entrySet()) {
                Object o = null;
                if (isDomainAxis) {
                    o = outerEntry.getKey();
                } else {
                    o = innerEntry.getKey();
                }
                SimulationResults value = innerEntry.getValue();
                ZoneMax max = getValue(value, valueInfo);
                if (!max.location.isNaN()) {
                    emptyZone = false;
                }
                if ((Double) o < minDomain) {
                    minDomain = (Double) o;
                }
                if ((Double) o > maxDomain) {
                    maxDomain = (Double) o;
                }
                if ((Double) o < minRange) {
                    minRange = (Double) o;
                }
                if ((Double) o > maxRange) {
                    maxRange = (Double) o;
                }
            }
        }
        results.add(minRange);
        results.add(maxRange);
        results.add(minDomain);
        results.add(maxDomain);
        results.add(emptyZone);
    }

    /**
     * Ignores the axis choice and fills both axes from each analysis's x and y. Here emptyZone is
     * true only for an empty cache; the minima then stay at Double.MAX_VALUE, the maxima stay at
     * -Double.MAX_VALUE, and createAxisDouble sets no range.
     */
    void getMinMaxValuesProcessed(ArrayList<Object> results) {
        double minDomain = Double.MAX_VALUE, maxDomain = -Double.MAX_VALUE, minRange = Double.MAX_VALUE, maxRange = -Double.MAX_VALUE;
        boolean emptyZone = false;
        for (int i = 0; i < cache.size(); i++) {
            Double x = cache.get(i).getX();
            Double y = cache.get(i).getY();
            if (x < minDomain) {
                minDomain = x;
            }

            if (x > maxDomain) {
                maxDomain = x;
            }
            if (y < minRange) {
                minRange = y;
            }
            if (y > maxRange) {
                maxRange = y;
            }
        }
        if (cache.isEmpty()) {
            emptyZone = true;
        }

        results.add(minRange);
        results.add(maxRange);
        results.add(minDomain);
        results.add(maxDomain);
        results.add(emptyZone);
    }

    /**
     * The map takes precedence; with neither source, nothing is added to results.
     */
    void getMinMaxValues(ArrayList<Object> results, boolean isDomainAxis) {
        if (dataset != null) {
            getMinMaxValuesRaw(results, isDomainAxis);
        } else if (cache != null) {
            getMinMaxValuesProcessed(results);
        } else {
            System.err.println("No data: " + this.getClass().toString());
        }
    }

    @Override
    void prepChart() {
        // The collection starts with one empty series; the plotted points are not added here.
        XYSeriesCollection data = new XYSeriesCollection();
        XYSeries series = new XYSeries("Data");
        data.addSeries(series);
        ValueAxis xAxis = createAxis(true);
        ValueAxis yAxis = createAxis(false);

        // Draws shapes only, with no lines joining them.
        XYItemRenderer renderer = new XYLineAndShapeRenderer(false, true);
        IterationPlot plot = new IterationPlot(data, xAxis, yAxis, renderer);

        plot.setOrientation(PlotOrientation.VERTICAL);

        // parent, inherited, supplies the x and y iterators for the new chart; the legend flag is
        // false.
        IterationPlotChart2D chart = new IterationPlotChart2D("Chart", JFreeChart.DEFAULT_TITLE_FONT, plot, false, parent,parent.getXAxisIterator(),parent.getYAxisIterator());
        ((XYPlot) chart.getPlot()).setDomainPannable(true);
        ((XYPlot) chart.getPlot()).setRangePannable(true);
        // Later calls to getChart, such as those made while setting renderers, see this new chart.
        this.setChart(chart);
    }
}
