package TortaTec;

import java.util.ArrayList;

/**
 * FFT
 * 
 * Forward and Inverse Fast Fourier Transform on real and imaginary lists.
 * The transform length should be a power of two.
 *
 */
public class FFT {

	public static void main(String[] args){

	}


	/**
	 * Calculates the Forward FFT
	 * 
	 * @param real
	 * @param img
	 */
	public static void forwardFFT(ArrayList<Double> real, ArrayList<Double> img){


		int nm1, nd2, m, j, i;
		nm1 = real.size()-1;
		nd2=real.size()/2;
		// For 8 points, m is 3. The length must be a power of two, or the stages leave points
		// unpaired. img must be the same length as real.
		m = (int) (Math.log(real.size())/Math.log(2));
		j = nd2;
		//bit reversal sorting
		for (i =1; i<=(real.size()-2); i++){
			if (i <j){
				double tr,ti;
				tr=real.get(j);
				ti=img.get(j);
				real.set(j,real.get(i));
				img.set(j,img.get(i));
				real.set(i,tr);
				img.set(i,ti);
			}
			int k=nd2;
			while(k<=j){
				j-=k;
				k/=2;
			}
			j+=k;
		}
		
		
		// Stage l merges blocks of 2^l. The twiddle steps by -pi/le2, which is the forward sign.
		for(int l = 1;l <=m; l++){
			int le,le2,ip;
			double ur, ui, sr, si, tr, ti;

			le = (int) Math.pow(2.0,l);
			le2 = le/2;
			ur = 1;
			ui = 0;
			sr = Math.cos(Math.PI/le2);
			si = -1*Math.sin(Math.PI/le2);
			for(j=1; j<=le2;j++){
				int jm1=j-1;
				for(i=jm1; i<=nm1; i+=le){
					ip=i+le2;
					tr=real.get(ip)*ur-img.get(ip)*ui;
					ti=real.get(ip)*ui+img.get(ip)*ur;
					real.set(ip, real.get(i)-tr);
					img.set(ip, img.get(i)-ti);
					real.set(i, real.get(i)+tr);
					img.set(i, img.get(i)+ti);
				}
				tr=ur;
				ur=tr*sr-ui*si;
				ui=tr*si+ui*sr;
			}
		}

	}


	/**
	 * Calculates the Inverse FFT
	 * 
	 * @param real
	 * @param img
	 */
	public static void inverseFFT(ArrayList<Double> real, ArrayList<Double> img){
	
		// The inverse is computed by conjugating, running the forward transform, conjugating again
		// and dividing by n.
		for(int k=0; k<=real.size()-1; k++){
			img.set(k,-1*img.get(k));
		}
		
		forwardFFT(real, img);
		
		for(int i = 0; i<=real.size()-1; i++){
			real.set(i, real.get(i)/real.size());
			img.set(i, -1*img.get(i)/real.size());
		}
	}
}
