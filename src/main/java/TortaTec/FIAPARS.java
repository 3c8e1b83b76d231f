/*
 * Removes a smoothed trend from ySignal and passes what is left through a first-order recursive
 * filter into yOutput. filter builds the trend with a Nuttall-weighted moving average, calling
 * NuttallWindow for the weights and ArraySum for both totals. The window is centred on each
 * sample, grows from one at the start, keeps a fixed odd width in the middle and shrinks back to
 * one at the end, so it never reads past either end.
 */
package TortaTec;

import java.util.ArrayList;

public class FIAPARS {
    
    public static void main(String args[]){
        
    }
    
    
    /**
     * yOutput must already hold ySignal.size() entries, because results are written with set
     * rather than appended.
     */
    public void filter(ArrayList<Double> xSignal, ArrayList<Double> ySignal, ArrayList<Double> xOutput, ArrayList<Double> yOutput, Double frequencyCutoff, Double sampleRate){
          // This is the Nuttall FIAPARS with sharp break.
       double w1, w1T, b0, b1, a1;
        double T, PI;
       int hwin_max, stat_ind, end_ind, I, J, K, II, JJ, KK, NN;
        
         
         PI=3.141592653589793;             //Value for pi
         w1=2*PI*frequencyCutoff;            //The cutoff frequency in radians
         // T takes the sampleRate argument as given; for w1T = 2 the coefficients come out as b0 =
         // 0.5, b1 = -0.5 and a1 = 0.
         T=sampleRate;
         w1T=w1*T;
         // Because b1 = -b0, the recursion below is y[n] = b0·(d[n] − d[n−1]) − a1·y[n−1], a
         // scaled difference of the residual with feedback.
         b0=2/(2+w1T);  //Intermediate coefficient variables
         b1=-2/(2+w1T);
         a1=(w1T-2)/(w1T+2) ;
         
        ArrayList<Double> xLP = new ArrayList<Double>();
        for (int i = 0; i < ySignal.size(); i++){
            xLP.add(0.0);
        }
        
        ArrayList<Double> win_x, Nuttallwin, weighted_x;
        double sum_wn, sum_wx;
        
       int win_size_max = Math.min(305, ySignal.size() - 1 + ySignal.size() % 2); // a shorter signal takes the widest odd window it holds
        // For example, 1000 samples give width 305 and half-width 152, and 10 samples give width 9
        // and half-width 4.
        hwin_max = (int)Math.floor(win_size_max / 2.0); 
        
        xLP.set(0, ySignal.get(0));

        // In this loop the window is growing from one at the start.
         for (II = 1; II < hwin_max; II++){                       
             // Width 2·II+1 centred on II spans indices 0 to 2·II, so the window reaches the first
             // sample but never goes before it.
             int win_size_ini = ((II-0)*2+1);
             int half_width = (int)((II-0));   
            stat_ind = II-half_width;
            end_ind = II +half_width;
            win_x = new ArrayList<Double>();
             for (int i = 0; i < win_size_ini; i++){
                 win_x.add(0.0);
             }
            I=0;              
        for (K = stat_ind; K <= end_ind; K++){ 
                win_x.set(I, ySignal.get(K));
               I=I+1;
             }
                                            
        Nuttallwin = new ArrayList<Double>();
        for (int i = 0; i < win_size_ini; i++){
            Nuttallwin.add(0.0);
        }
             // For width 3 the weights come out near 0.00036, 1 and 0.00036, so the average at
             // index 1 is almost the raw sample.
             NuttallWindow(win_size_ini, Nuttallwin);
             
        weighted_x = new ArrayList<Double>();
        for (int i = 0; i < win_size_ini; i++){
            weighted_x.add(0.0);
        }
         for (J=0; J<win_size_ini;J++){
             weighted_x.set(J, Nuttallwin.get(J)*win_x.get(J));
         }
             sum_wn=ArraySum(win_size_ini, Nuttallwin);
             sum_wx=ArraySum(win_size_ini,weighted_x);
            // Dividing by the weight total makes the weights sum to one, so a constant signal
            // comes back unchanged at any width.
            xLP.set(II, sum_wx/sum_wn);            
        }

        //% Now go through the full range.                          
                               
         for (JJ = hwin_max; JJ < ySignal.size()-hwin_max; JJ++){ 
              // JJ runs from hwin_max to size−hwin_max−1, so the full window from JJ−hwin_max to
              // JJ+hwin_max stays inside the list.
              int half_width = (int)((hwin_max));
            stat_ind = JJ - half_width;
            end_ind = JJ +half_width;
            
           win_x = new ArrayList<Double>();
             for (int i = 0; i < win_size_max; i++){
                 win_x.add(0.0);
             }
            I=0;             
        for (K = stat_ind; K <= end_ind; K++){   
                  win_x.set(I, ySignal.get(K));
                I++;
             }
                                    
        Nuttallwin = new ArrayList<Double>();
        for (int i = 0; i < win_size_max; i++){
            Nuttallwin.add(0.0);
        }
        NuttallWindow(win_size_max, Nuttallwin);
        
        weighted_x = new ArrayList<Double>();
        for (int i = 0; i < win_size_max; i++){
            weighted_x.add(0.0);
        }
         for (J=0; J<win_size_max;J++){
             weighted_x.set(J, Nuttallwin.get(J)*win_x.get(J));
         }
            sum_wn=ArraySum(win_size_max, Nuttallwin);
           sum_wx=ArraySum(win_size_max,weighted_x);
            xLP.set(JJ, sum_wx/sum_wn);
          
        }

       // % In this loop the window is reducing until it reaches one at the end.
       for (KK = ySignal.size()-hwin_max; KK < ySignal.size()-1; KK++){
            // The half-width is the distance from KK to the last index, so every window ends on
            // the final sample; with 1000 samples, KK = 848 gives width 303.
            int win_size_ini = (int)((ySignal.size()-1-KK)*2+1);
            
           int half_width = (int)((ySignal.size()-1-KK));
            stat_ind = KK-half_width;
            end_ind = KK + half_width;
            
            win_x = new ArrayList<Double>();
             for (int i = 0; i < win_size_ini; i++){
                 win_x.add(0.0);
             }
            I=0;              
        for (K = stat_ind; K <= end_ind; K++){  
                   win_x.set(I, ySignal.get(K));
                I++;
             }           
             //  Nuttall Window
         
        Nuttallwin = new ArrayList<Double>();
        for (int i = 0; i < win_size_ini; i++){
            Nuttallwin.add(0.0);
        }
        
          NuttallWindow(win_size_ini, Nuttallwin);
          
        weighted_x = new ArrayList<Double>();
        for (int i = 0; i < win_size_ini; i++){
            weighted_x.add(0.0);
        }
         for (J=0; J<win_size_ini;J++){
             weighted_x.set(J, Nuttallwin.get(J)*win_x.get(J));
         }
             sum_wn=ArraySum(win_size_ini, Nuttallwin);
            sum_wx=ArraySum(win_size_ini,weighted_x);
            xLP.set(KK, sum_wx/sum_wn);                         
        } 
        // The first and last samples have no neighbour on one side and are copied rather than
        // averaged.
        xLP.set(ySignal.size()-1, ySignal.get(ySignal.size()-1));
        
        ArrayList<Double> Delx = new ArrayList<Double>();
        for (int i = 0; i < ySignal.size(); i++){
            Delx.add(0.0);
        }
         for (NN=0; NN<ySignal.size();NN++){
             Delx.set(NN, ySignal.get(NN)-xLP.get(NN));
         }
        // The first output has no earlier residual or output, so only the b0 term applies.
        yOutput.set(0, b0*Delx.get(0));
        for (JJ = 1; JJ < ySignal.size(); JJ++){
            yOutput.set(JJ, b0*Delx.get(JJ)+b1*Delx.get(JJ-1)-a1*yOutput.get(JJ-1) );
        }
    }
    
    
    /**
     * wn must already hold win_size entries because set is used; the weights are symmetric about
     * the middle.
     */
    void NuttallWindow(int win_size, ArrayList<Double> wn)
{ 
int II, N;
double a0,a1,a2,a3,PI;                 
N = win_size;                     
PI=3.141592653589793;             //Value for pi
a0=0.3635819; a1=0.4891775; a2=0.1365995; a3=0.0106411 ;         //Nuttall parameters
for (II=0; II<N;II++){
    // The ends get a0−a1+a2−a3 ≈ 0.00036 and the centre of an odd window gets a0+a1+a2+a3 ≈ 1.
    wn.set(II, a0-a1*Math.cos(2*PI*II/(N-1))+a2*Math.cos(4*PI*II/(N-1))-a3*Math.cos(6*PI*II/(N-1))) ;
}

}
    
    
    
   /**
    * Adds only the first Length entries, so a Length of 0 returns 0.0.
    */
   double ArraySum(int Length, ArrayList<Double> InpArray)
{

 int II ;
  double sum_ini;
  sum_ini=0.0;
  for (II=0; II<Length; II++){
    sum_ini=sum_ini+InpArray.get(II);
  }

return sum_ini;}
}
