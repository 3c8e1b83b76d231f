package TortaTec;

import java.util.ArrayList;

/**
 * Second-order recursive filter for bends.
 *
 */
public class FIAPABends {

	public static void main(String[] args){

	}


	/**
	 * Filter
	 * 
	 * @param xSignal
	 * @param ySignal
	 * @param xOutput
	 * @param yOutput
	 * @param frequencyCutoff
	 * @param sampleRate
	 */
	public void filter(ArrayList<Double> xSignal, ArrayList<Double> ySignal,
					   ArrayList<Double> xOutput, ArrayList<Double> yOutput,
					   Double frequencyCutoff, Double sampleRate){

		double Pi = Math.PI;
		double f0 = frequencyCutoff;
		double wn = 2*Pi*f0/0.64;
		// sampleRate is multiplied into wnT, so it acts as the time between samples.
		double T = sampleRate;//sampling rate
		double wnT = wn*T;

		// With c=wnT/(2+wnT), b0 and b2 are c^2 and b1 is 2c^2. Both 4c^2 and 1+a1+a2 give a DC
		// gain of 1.
		double b0 = wnT/(2+wnT)*(wnT/(2+wnT));
		double b1 =2*(wnT/(2+wnT))*(wnT/(2+wnT));//2 mult
		double b2 =(wnT/(2+wnT))*(wnT/(2+wnT));//sqr
		double a1 =(2*wnT*wnT-8)/((2+wnT)*(2+wnT));
		double a2 =((wnT-2)/(2+wnT))*((wnT-2)/(2+wnT));


		// The first two outputs treat missing history as zero. yOutput must already be as long as
		// ySignal, with at least two entries.
		yOutput.set(0,b0*ySignal.get(0));
		yOutput.set(1, b0*ySignal.get(1)+b1*ySignal.get(0)-a1*yOutput.get(0));
		for(int JJ=2;JJ<ySignal.size();JJ++) {//recursion
			yOutput.set(JJ, b0*ySignal.get(JJ)+b1*ySignal.get(JJ-1)+b2*ySignal.get(JJ-2)-a1*yOutput.get(JJ-1)-a2*yOutput.get(JJ-2));
		}
	}
}
