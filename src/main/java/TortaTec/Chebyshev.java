/*
 * Designs a recursive low- or high-pass filter with optional passband ripple by cascading
 * second-order sections, one per pole pair, and applies it to a sampled signal. filter gets
 * direct-form coefficients from getCoefficients, which calls sub1000 once per pole pair,
 * multiplies each section into running coefficient lists, then scales them to unit passband gain.
 * The test main filters a sine, filters the reversed output again, and plots all three.
 */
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

/**
 * Chebyshev Filter
 *
 */
public class Chebyshev {
	
	public static void main(String[] args){
		//for testing
		ArrayList<Double> xSignal = new ArrayList<>();
		ArrayList<Double> ySignal = new ArrayList<>();
		ArrayList<Double> xOutput = new ArrayList<>();
		ArrayList<Double> yOutput = new ArrayList<>();
		ArrayList<Double> xSignal2 = new ArrayList<>();
		ArrayList<Double> ySignal2 = new ArrayList<>();
		ArrayList<Double> xOutput2 = new ArrayList<>();
		ArrayList<Double> yOutput2 = new ArrayList<>();
		Chebyshev c = new Chebyshev();
		
		
		//sine signal to filter
		for(double i = 0; i < 3; i+= 0.01){
			xSignal.add(i);
			ySignal.add(Math.sin(i*5*2*Math.PI));//normal 
			xOutput.add(0.0);
			yOutput.add(0.0);
		}
		
		// Cutoff 0.1 is a fraction of the sample rate, here 10 Hz; zero ripple leaves the poles on
		// the unit circle, and 4 poles give two sections.
		c.filter(xSignal,ySignal,xOutput, yOutput, 0.1, false, 0.0, 4);
		
		//testing
				XYSeriesCollection dataset = new XYSeriesCollection();
				XYSeries series1 = new XYSeries("Test");
				XYSeries series2 = new XYSeries("Raw");
				XYSeries series3 = new XYSeries("Dobule");

				for(int i = 0; i < xSignal.size();i++)//raw signal
					series2.add(new XYDataItem(xSignal.get(i),ySignal.get(i)));
				for(int i = 0; i < xOutput.size();i++)//pass signal
					series1.add(new XYDataItem(xOutput.get(i),yOutput.get(i)));
				// Passing the time-reversed output through the same filter runs it backward over
				// the signal, which cancels the phase shift of the first pass.
				for(int i = xOutput.size()-1; i >= 0 ; i--){//pass signal reversed
					xSignal2.add(xOutput.get(i));
					ySignal2.add(yOutput.get(i));
					xOutput2.add(0.0);
					yOutput2.add(0.0);
				}
				
				c.filter(xSignal2,ySignal2,xOutput2, yOutput2, 0.1, false, 0.0, 4);
				
				for(int i = 0; i < xOutput.size();i++)//pass signal
					series3.add(new XYDataItem(xOutput2.get(i),yOutput2.get(i)));

				dataset.addSeries(series1);
				dataset.addSeries(series2);
				dataset.addSeries(series3);
				
				XYPlot plot = new XYPlot(dataset, new NumberAxis(), new NumberAxis(), 
		                   new XYLineAndShapeRenderer());
				JFreeChart chart = new JFreeChart(plot);
				ChartPanel chartPanel = new ChartPanel(chart);
				JFrame frame = new JFrame();
				frame.setContentPane(chartPanel);
				frame.pack();
				frame.setVisible(true);
	}//end of algorithm test

	/**
	 * Signal Filter
	 * 
	 * @param xSignal
	 * @param ySignal
	 * @param xOutput
	 * @param yOutput
	 * @param frequencyCutoff
	 * @param isHighPass
	 * @param percentRipple
	 * @param numPoles
	 */
	public void filter(ArrayList<Double> xSignal, ArrayList<Double> ySignal,
					   ArrayList<Double> xOutput, ArrayList<Double> yOutput,
					   Double frequencyCutoff, Boolean isHighPass,
		      		   Double percentRipple, Integer numPoles){
		ArrayList<Double> a = new ArrayList<Double>();
		ArrayList<Double> b = new ArrayList<Double>();
		
		//get abvalues
		for(int i = 0; i < 22; i++){
			a.add(0.0);
			b.add(0.0);
		}
		
		getCoefficients(a,b,frequencyCutoff, isHighPass, percentRipple, numPoles);
		
		// Starts at numPoles so every i-j index is valid; earlier outputs keep whatever the caller
		// put there, and the last index is never written. Each output x takes the next input x,
		// one sample ahead.
		for(int i = numPoles; i < xSignal.size() - 1; i++){
			xOutput.set(i,xSignal.get(i + 1));
			double value = 0;
			for(int j = 0; j <= numPoles; j++)
				value += a.get(j) * ySignal.get(i - j);
			// The b coefficients were negated in getCoefficients, so feedback terms are added
			// here.
			for(int j = 1; j <= numPoles; j++)
				value += b.get(j) * yOutput.get(i - j);
			yOutput.set(i, value);
		}//end of data for
	}//end of filter
	
	/**
	 * Get coefficients for signal filter
	 * 
	 * @param a
	 * @param b
	 * @param frequencyCutoff
	 * @param isHighPass
	 * @param percentRipple
	 * @param numPoles
	 */
	public void getCoefficients(ArrayList<Double> a, ArrayList<Double> b,
			Double frequencyCutoff, Boolean isHighPass,
		      Double percentRipple, Integer numPoles){
		ArrayList<Double> ta = new ArrayList<Double>();
		ArrayList<Double> tb = new ArrayList<Double>();
		
		for(int i = 0; i < a.size(); i++){
			a.set(i,0.0);
			ta.add(0.0);
			b.set(i,0.0);
			tb.add(0.0);
		}

		// Both polynomials start as the constant 1 at index 2; the two leading slots stay zero so
		// the i-1 and i-2 reads below stay in range.
		a.set(2, 1.0);
		b.set(2, 1.0);
		
		for(int p = 1; p <= numPoles/2; p++){//calculate poles
			ArrayList<Double> poles = new ArrayList<>();
			poles = sub1000(frequencyCutoff, isHighPass, percentRipple, numPoles, p);
			
			for(int i = 0; i < ta.size(); i++){
				ta.set(i,a.get(i));
				tb.set(i,b.get(i));
			}
			
			for(int i = 2; i < a.size(); i++){
				// Multiplies the running numerator by a0+a1z^-1+a2z^-2 and the denominator by
				// 1-b1z^-1-b2z^-2, raising each degree by two.
				double aValue = poles.get(0) * ta.get(i) + poles.get(1) * ta.get(i-1) + poles.get(2) *ta.get(i-2);
				a.set(i,aValue);
				double bValue = tb.get(i) - poles.get(3) * tb.get(i-1) - poles.get(4) * tb.get(i-2);
				b.set(i,bValue);
			}			
			
		}//end calculating poles
		
		// Clears the leading 1 of the denominator, then moves both lists down two slots to drop
		// the offset and negates b so filter can add every feedback term.
		b.set(2,0.0);
		for(int i = 0; i < a.size() - 2; i++){
			a.set(i,a.get(i+2));
			b.set(i,-b.get(i+2));
		}
		
		double sa = 0.0;
		double sb = 0.0;
		
		// Evaluates the response at DC by plain sums, or for high-pass at half the sample rate by
		// alternating signs; dividing a by sa/(1-sb) sets that gain to 1.
		for(int i = 0; i < a.size(); i++){
			if(isHighPass){
				sa += a.get(i) * ((i%2) == 0 ? 1 : -1);
				sb += b.get(i) * ((i%2) == 0 ? 1 : -1);
			}//end of if
			else{
				sa += a.get(i);
				sb += b.get(i);
			}//end of else		
		}//end calculating ripple components
		
		double gain = sa / (1-sb);
		
		for(int i = 0; i < a.size(); i++){
			a.set(i,a.get(i)/gain);
		}
	}//end of getCoefficients
	
	/**
	 * 
	 * @param frequencyCutoff
	 * @param isHighPass
	 * @param percentRipple
	 * @param numPoles
	 * @param pole
	 * @return the created row of poles
	 */
	protected  ArrayList<Double> sub1000(Double frequencyCutoff, Boolean isHighPass, 
			Double percentRipple, Integer numPoles, Integer pole){
		System.err.println("Pole: "+pole);
		// Places the pole on the left half of the unit circle at angle pi/(2N)+(pole-1)pi/N. For N
		// 4 and pole 1 that angle is pi/8, giving rp about -0.924 and ip about 0.383.
		Double rp = -1.0*Math.cos(Math.PI/(numPoles*2) + (pole-1)*(Math.PI/numPoles));
		Double ip = Math.sin(Math.PI/(numPoles*2) + (pole-1) * Math.PI/numPoles);
		
		double es = 0.0;
		double vx = 0.0;
		double kx = 0.0;
		
		// With ripple, the circle is warped into an ellipse using sinh and cosh of vx over cosh of
		// kx; zero ripple skips this, since es would be zero.
		if(percentRipple != 0){
			es = Math.sqrt((100/(100-percentRipple))*(100/(100-percentRipple))-1);
			vx = (1.0/numPoles) * Math.log((1/es) + Math.sqrt((1/(es*es)) + 1));
			kx = (1.0/numPoles) * Math.log((1/es) + Math.sqrt((1/(es*es)) - 1));
			kx = (Math.exp(kx) + Math.exp(-kx))/2;
			rp = rp * ((Math.exp(vx) - Math.exp(-vx)) / 2) / kx;
			ip = ip * ((Math.exp(vx) + Math.exp(-vx)) / 2) / kx;
		}//end of if

		System.out.println("rp: "+rp);
		System.out.println("ip: "+ip);
		System.out.println("es: "+es);
		System.out.println("vx: "+vx);
		System.out.println("kx: "+kx);
				
		// Maps the s-plane pole to a z-plane section by the bilinear transform with t = 2tan(1/2),
		// a prototype cutoff of one radian per sample.
		double t = 2*Math.tan(1.0/2);
		double w = 2 * Math.PI * frequencyCutoff;
		double m = rp*rp + ip*ip;
		double d = 4 - 4*rp*t + m*t*t;
		double x0 = t*t / d;
		double x1 = 2*t*t / d;
		double x2 = t*t / d;
		double y1 = (8 - 2*m*t*t) / d ;
		double y2 = (-4 - 4*rp*t - m*t*t) / d;
		
		System.out.println("t: "+t);
		System.out.println("w: "+w);
		System.out.println("m: "+m);
		System.out.println("d: "+d);
		System.out.println("x0: "+x0);
		System.out.println("x1: "+x1);
		System.out.println("x2: "+x2);
		System.out.println("y1: "+y1);
		System.out.println("y2: "+y2);
		
		double k;
	    // k moves the one-radian prototype to w = 2 pi fc. For fc 0.1, w is about 0.628, and the
	    // low-pass k is sin(0.186)/sin(0.814), about 0.254.
	    if(isHighPass){
	        k = -1*Math.cos(w/2 + 1.0/2) / Math.cos(w/2 - 1.0/2);
	    }
	    else
	        k = Math.sin(1.0/2 - w/2) / Math.sin(1.0/2 + w/2);
	    
	    d = 1 + y1*k - y2*k*k;
	    double a0 = (x0 - x1*k + x2*k*k) / d;
	    double a1 = (-2*x0*k + x1 + x1*k*k - 2*x2*k) / d;
	    double a2 = (x0*k*k - x1*k + x2) / d;
	    double b1 = (2*k + y1 + y1*k*k - 2*y2*k) / d;
	    double b2 = (-1*k*k - y1*k + y2) / d;
	    if(isHighPass){
	        a1 = -a1;
	        b1 = -b1;
	    }
	    ArrayList<Double> ret = new ArrayList<Double>();
	    ret.add(a0); ret.add(a1); ret.add(a2);
	    ret.add(b1); ret.add(b2);
		return ret;
	}//end of sub1000
	
	
}//end of Chebyshev filter
