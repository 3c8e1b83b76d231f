package TortaTec;

import java.util.ArrayList;

import javax.swing.JFrame;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class SinglePoleLowPass {
    
      public static void main(String args[]){
        ArrayList<Double> xSignal = new ArrayList<Double>();
        ArrayList<Double> ySignal = new ArrayList<Double>();
        ArrayList<Double> xOutput = new ArrayList<Double>();
        ArrayList<Double> yOutput = new ArrayList<Double>();
        
        SinglePoleLowPass c = new SinglePoleLowPass();
        
        
        for (double i = 0; i < 3.0; i += 0.01){
            xSignal.add(i);
            ySignal.add(Math.sin(i * 5D * 2D * Math.PI));
            xOutput.add(0D);
            yOutput.add(0D);
        }
        // Samples are 0.01 apart, so a cutoff of 0.02 per sample is 2 Hz, below the 5 Hz sine.
        c.filter(xSignal, ySignal, xOutput, yOutput, 0.02);
       
    XYSeriesCollection dataset = new XYSeriesCollection();    
    XYSeries series1 = new XYSeries("Test"); 
    XYSeries series2 = new XYSeries("Raw");
    
    for (int i = 0; i < xSignal.size(); i++){
    series2.add(new XYDataItem(xSignal.get(i), ySignal.get(i)));
    }
    for (int i = 0; i < xOutput.size(); i++){
    series1.add(new XYDataItem(xOutput.get(i), yOutput.get(i)));
    }
    
    
    dataset.addSeries(series1);
    dataset.addSeries(series2);

    XYPlot plot = new XYPlot(dataset, new NumberAxis(), new NumberAxis(), new XYLineAndShapeRenderer());
    JFreeChart chart = new JFreeChart(plot);
    ChartPanel chartPanel = new ChartPanel(chart);
    JFrame frame = new JFrame();
    frame.setContentPane(chartPanel);
    frame.pack();
    frame.setVisible(true);
      } 
      
      
      /*
      
      
 input data: 
     xSignal: x position of signal (must be the same length as ySignal)
     ySignal: amplitude/amlitude change ofsignal (must be the same length as xSignal)
     FrequencyCutoff: frequency for 3DB reduction
 output data (must be initalised to the same length as xSignal and ySignal):
     xOutput: time for output signal
     yOutput: amplitude for output signal
      
      
      */
       public void filter(ArrayList<Double> xSignal, ArrayList<Double> ySignal, ArrayList<Double> xOutput, ArrayList<Double> yOutput, Double frequencyCutoff){

         // frequencyCutoff is in cycles per sample. A value of 0.02 gives x = 0.8819 and a =
         // 0.1181. a + b = 1, so a constant input settles to that constant.
         Double x = Math.exp(- 2 * Math.PI * frequencyCutoff);
	 Double a = 1 - x;
         Double b = x;

         // The loop starts at 1 because each step reads i-1. Index 0 of xOutput and yOutput keeps
         // the caller's value, and yOutput[0] acts as the starting state.
         for (int i = 1; i < xSignal.size(); i++){
             xOutput.set(i, xSignal.get(i));
             Double value = 0D;
             value += a * ySignal.get(i);
             value += b * yOutput.get(i - 1);
             yOutput.set(i, value);
         }
       }
    
    
}
