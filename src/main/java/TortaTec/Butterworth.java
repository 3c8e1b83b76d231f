/*
 * Builds a test signal of a 3 Hz sine for five seconds followed by a 1 Hz sine for five more,
 * sampled at 100 per second. It runs the signal through a second-order low-pass filter with a 5 Hz
 * cutoff and plots the input and the filtered output together in a chart window. The filter reads
 * the caller's two input lists and appends its results to the two output lists the caller
 * supplies.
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

/**
 * Butterworth Filter Test
 *
 */
public class Butterworth {

	/**
	 * Main Method
	 * 
	 * @param args
	 */
	public static void main(String[] args){
		ArrayList<Double> xSignal = new ArrayList<>();
		ArrayList<Double> ySignal = new ArrayList<>();
		Random rand = new Random();
		double nmiperh = 200;
		double nmipersample = 0.008;
		double sampleperhour = nmiperh / nmipersample;
		double samplepersecond = sampleperhour/3600;
		samplepersecond = 100;
		double cutoffrequency = 5;
		System.out.println("Sampling at: "+samplepersecond+" Hz");
		// Steps of 1/100 s place about 500 samples in each five-second half.
		for(double i = 0; i < 5; i+= 1/samplepersecond){

			xSignal.add(i);
			ySignal.add(Math.sin(i*3*2*Math.PI));
		}

		//second signal
		for(double i =5; i < 10;i+=1/samplepersecond){

			xSignal.add(i);
			ySignal.add(Math.sin(i*2*Math.PI));
		}

		ArrayList<Double> xOutput = new ArrayList<>();
		ArrayList<Double> yOutput = new ArrayList<>();

		Butterworth c = new Butterworth();
		c.filter(xSignal,ySignal,xOutput, yOutput, cutoffrequency, samplepersecond);

		XYSeries original = new XYSeries("Original ");
		for(int i = 0; i < xSignal.size();i++) {
			original.add(xSignal.get(i),ySignal.get(i));
		}

		XYSeries seriesLow = new XYSeries("Bends - Low");
		for(int i = 0; i < xOutput.size();i++) {
			seriesLow.add(xOutput.get(i),yOutput.get(i));
		}

		XYSeriesCollection dataset = new XYSeriesCollection(seriesLow);
		dataset.addSeries(original);

		NumberAxis xAxis = new NumberAxis("Range");
		NumberAxis yAxis = new NumberAxis("Bearing Error");

		XYPlot plot = new XYPlot(dataset, xAxis, yAxis, new XYLineAndShapeRenderer(true, false));

		JFreeChart chart = new JFreeChart(plot);
		ChartFrame frame = new ChartFrame("Frame",chart);
		frame.pack();
		frame.setVisible(true);

	}

	/**
	 * Second-order low pass filter; output starts at the third sample.
	 */
	public void filter(ArrayList<Double> xSignal, ArrayList<Double> ySignal,
			ArrayList<Double> xOutput, ArrayList<Double> yOutput,
			Double frequencyCutoff, Double sampleRate){
		double Pi = Math.PI;
		double d = Math.sqrt(2);
		double fc = frequencyCutoff;
		// Prewarps the cutoff with tan(pi*fc/fs). For fc 5 and fs 100 this gives about 0.158, then
		// k about 0.0201, b1 about -1.561 and b2 about 0.641, so the numerator sum 4k divided by
		// 1+b1+b2 gives a DC gain of 1.
		double qc = Pi*fc/sampleRate;
		qc = Math.tan(qc);
		double k = 1/(1+d/qc+1/(qc*qc));
		double b1 = (2-2/(qc*qc))*k;
		double b2 = (1-d/qc+1/(qc*qc))*k;
		double a0 = 1*k;
		double a1 = 2*k;
		double a2 = 1*k;
		double x0,x1,x2,y0,y1,y2;
		// Needs at least three input samples or these reads throw; the output state starts at
		// zero, so the first outputs rise from zero.
		x0=ySignal.get(2);
		x1=ySignal.get(1);
		x2=ySignal.get(0);
		y0 = 0;
		y1 = 0;

		for(int i = 2; i < ySignal.size(); i++) {
			x2=x1;
			x1=x0;
			x0 = ySignal.get(i);
			y2=y1;
			y1=y0;
			y0 = a0*x0+a1*x1+a2*x2-b1*y1-b2*y2;
			// Outputs are appended, one per input from index 2 onward, so the output lists end up
			// two entries shorter than the input.
			xOutput.add(xSignal.get(i));
			yOutput.add(y0);
		}

	}
}
