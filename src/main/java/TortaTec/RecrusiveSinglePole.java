/*
 * Builds a test signal of a 3 Hz sine followed by a 1 Hz sine, runs it through a single-pole
 * recursive low-pass filter and plots input and output with JFreeChart. filter appends one point
 * per processed sample to xOutput and yOutput, carrying the previous output from one step to the
 * next.
 */
package TortaTec;

import java.util.ArrayList;
import java.util.Random;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class RecrusiveSinglePole {
    
    public static void main(String args[]){
        ArrayList<Double> xSignal = new ArrayList<Double>();
        ArrayList<Double> ySignal = new ArrayList<Double>();
        Random r = new Random();
        
        double samplepersecond = 100;
        double cutoffrequency = 2.0;
        
        System.out.println("Sampling at: " + samplepersecond + " Hz");
        XYSeries myOutput = new XYSeries ("My Output");
        
        
        // Both halves step by 1/samplepersecond, giving about ten seconds of samples at 100 per
        // second.
        for (double i = 0; i < 5.0; i += 1.0 / samplepersecond){
            xSignal.add(i);
            ySignal.add(Math.sin((i * 3.0 * 2.0 * Math.PI)));
            myOutput.add(i, 0);
        }
        for (double i = 5.0; i < 10.0; i += 1.0 / samplepersecond){
            xSignal.add(i);
            ySignal.add(Math.sin(i * 2.0 * Math.PI));
            myOutput.add(i, Math.sin(i* 2.0 * Math.PI));
        }
        ArrayList<Double> xOutput = new ArrayList<Double>();
        ArrayList<Double> yOutput = new ArrayList<Double>();
        
        RecrusiveSinglePole c = new RecrusiveSinglePole();
        c.filter(xSignal, ySignal, xOutput, yOutput, cutoffrequency, samplepersecond);
        
        
        XYSeries original = new XYSeries("Original ");
        for (int i = 0; i < xSignal.size(); i++){
            original.add(xSignal.get(i), ySignal.get(i));
        }
        
        XYSeries seriesLow = new XYSeries("Bends - Low");
        for (int i = 0; i < xOutput.size(); i++){
            seriesLow.add(xOutput.get(i), yOutput.get(i));
        }
        
        
        XYSeriesCollection dataset = new XYSeriesCollection(original);
        dataset.addSeries(seriesLow);
        NumberAxis    xAxis = new NumberAxis("Range");
        NumberAxis yAxis = new NumberAxis("Bearing Error");
        XYPlot plot = new XYPlot(dataset, xAxis, yAxis, new XYLineAndShapeRenderer(true, false));
        JFreeChart chart = new JFreeChart(plot);
        ChartFrame frame = new ChartFrame("Frame", chart);
        frame.pack();
        frame.setVisible(true);
    }
    
    
     public void filter(ArrayList<Double> xSignal, ArrayList<Double> ySignal, ArrayList<Double> xOutput, ArrayList<Double> yOutput, Double frequencyCutoff, Double sampleRate){

        // b1 is the feedback weight and a0 = 1 − b1 the input weight, so the gain at zero
        // frequency is one; cutoff 2 at rate 100 gives b1 = exp(−0.1257) ≈ 0.882 and a0 ≈ 0.118.
        Double b1 = Math.exp(-2 * Math.PI * frequencyCutoff / sampleRate);
        Double a0 = 1 - b1;
         
        
        Double y0 = 0D;
        // Filtering starts at index 2, so the output lists get two fewer points than the input;
        // the state y0 starts at zero.
        for (int i = 2; i < ySignal.size(); i++){
            Double x0 = ySignal.get(i);
            Double y1 = y0;
            y0 = a0 * x0 + b1 * y1;
            // Each output time is moved back by b1/100, about 0.0088 for the values used in main.
            xOutput.add(xSignal.get(i) - b1 / 100);
            yOutput.add(y0);
        }
    }

}
