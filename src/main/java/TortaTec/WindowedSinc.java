/*
 * Builds a windowed-sinc FIR kernel, optionally turns it into a high-pass kernel, and convolves it
 * with a sampled signal. getKernal produces a Hamming-windowed sinc of the requested length.
 * filter scales it to unit sum, calls invertSpectrum when lowPass is false, then slides it over
 * ySignal, appending one output point per full overlap. main feeds a 2 Hz plus 5 Hz test signal
 * through it and plots input and output.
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

public class WindowedSinc {
    
      public static void main(String args[]){
        ArrayList<Double> xSignal = new ArrayList<Double>();
        ArrayList<Double> ySignal = new ArrayList<Double>();
        Random r = new Random();
        
        double nmiperh = 200D;
        double nmipersample = 0.008;
        double sampleperhour = nmiperh / nmipersample;
        double samplepersecond = sampleperhour / 3600;
        
        // This assignment replaces the rate computed above, so the test runs at 1000 samples per
        // second.
        samplepersecond = 1000;
        double cutoffrequency = 3.5;
        
        System.out.println("Sampling at: " + samplepersecond + " Hz");
        
        
        int first = 10;
        
        for (double i = 0; i < first; i += 1.0 / samplepersecond){
            xSignal.add(i);
            ySignal.add(Math.sin(i * 2.0 * 2D * Math.PI) + Math.sin(i * 5.0 * 2D * Math.PI));
        }
        
        ArrayList<Double> xOutput = new ArrayList<Double>();
        ArrayList<Double> yOutput = new ArrayList<Double>();
        ArrayList<Double> xm1 = new ArrayList<Double>();
        ArrayList<Double> ym1 = new ArrayList<Double>();
        WindowedSinc c = new WindowedSinc();
        // With lowPass false and a 3.5 Hz cutoff, the 2 Hz part is rejected and the 5 Hz part
        // passed; 4001 taps span about four seconds at this rate.
        c.filter(xSignal, ySignal, xOutput, yOutput, cutoffrequency, samplepersecond, 4001, false);
        
        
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
public void filter(ArrayList<Double> xSignal, ArrayList<Double> ySignal, ArrayList<Double> xOutput, ArrayList<Double> yOutput, Double frequencyCutoff, Double sampleRate, int windowSize, boolean lowPass){

          ArrayList<Double> kernal = getKernal(frequencyCutoff, sampleRate, windowSize);
          
          Double sum = 0D;
          for (int i = 0; i < kernal.size(); i++) sum = sum + kernal.get(i);
          // Scaling to unit sum gives the low-pass kernel a gain of one at zero frequency, which
          // invertSpectrum relies on.
          for (int i = 0; i < kernal.size(); i++) kernal.set(i, kernal.get(i) / sum);
         
          if (!lowPass) invertSpectrum(kernal);
          
          // Only positions where the whole kernel lies over earlier samples are filtered, so there
          // are size − windowSize + 1 outputs, about 6000 in the test.
          int m = windowSize - 1;
          for (int i = m; i < ySignal.size(); i++){
              
              
              // im indexes the point just appended, so xOutput and yOutput must start empty.
              int im = i - m;
              // The timestamp is the sample under the kernel centre; with 4001 taps the first
              // output, at i = 4000, is stamped with xSignal[2000].
              xOutput.add(xSignal.get(i - (windowSize / 2)));
              yOutput.add(0D);
              for (int j = 0; j < windowSize; j++){
                  
                  yOutput.set(im, yOutput.get(im) + ySignal.get(i - j) * kernal.get(j));
              
              }
              
              
          
          }
          
          
}


protected ArrayList<Double> getKernal(Double frequencyCutoff, Double sampleRate, int windowSize){
    
      
    // Cutoff as a fraction of the sample rate: 3.5 / 1000 = 0.0035, so c ≈ 0.022 radians per
    // sample.
    Double fc = frequencyCutoff / sampleRate;

   Double c = 2D * Math.PI * fc;                      // Omega = 2 * pi * fc / fs

        //----- Discrete sinc kernal -----//

    ArrayList<Double> kernal = new ArrayList<Double>();

    for (int i = 0; i < windowSize; i++) {  // i is sample number within kernal
        // For an odd size such as 4001, index runs from −2000 to 2000, and the centre tap is i =
        // 2000.
        int index = i - (windowSize / 2);               // kernal is symmetric around middle sample
        if (index == 0) kernal.add(c);                                                              // At index  = 0 function is lim sin(x)/x -> c
        else            kernal.add(Math.sin(c * index) / index);    // otherwise function is sin c
        // Multiply current kernal position (sample) by window function, here use Hamming Window
        kernal.set(kernal.size() - 1, kernal.get(kernal.size() - 1)*(0.54 - 0.46*Math.cos(2D * Math.PI * i / (windowSize - 1))));
    }
    
	
    return kernal;
    
}


protected void invertSpectrum(ArrayList<Double> kernal){

    // Negating the unit-sum kernel and adding one at its centre gives a delta minus the low-pass
    // response, which passes what the low-pass rejects and sums to zero.
    for (int i = 0; i < kernal.size(); i++) kernal.set(i, kernal.get(i) * -1D);
    
    kernal.set(kernal.size() / 2, kernal.get(kernal.size() / 2) + 1);

}
    
}
