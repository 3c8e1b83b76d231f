/*
 * Base for iterators that act on a set of scatterer group instances instead of one. The string
 * constructor splits a comma-separated line and marks as iterating each instance whose list index
 * appears in fields 3 onward. toStringILSIterationData writes the class name, start, stop and
 * increment, then the indexes of the iterating instances in the view's model, and ends with a
 * newline. getTotalIterations reports 1 when no instance iterates.
 */
package selvinia.Iterators.scattererIterators;

import java.util.ArrayList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.Iterators.IteratorStartStopInc;
import selvinia.SELVINIAApp;

public abstract class IteratorStartStopIncGroupSGI extends IteratorStartStopInc {

    /**
     * Neither constructor here assigns this; the subclasses set it.
     */
    NPPM nppm;
    ArrayList<Double> originalGroup = new ArrayList<Double>();

   public IteratorStartStopIncGroupSGI(String s, ArrayList<SGI> sg, NPPM nppm) {
      super(s, nppm);

      String[] t = s.split(",");

      for (int i = 3; i < t.length; i++) {
         sg.get(Integer.parseInt(t[i])).isIterating(true, nppm);
      }
   }

   public IteratorStartStopIncGroupSGI(float start, float stop, float inc) {
      super(start, stop, inc);
   }

   public String toStringILSIterationData() {
      String s = "";

      s += this.getClass().toString() + "," + start + "," + stop + "," + increment + ",";

      ArrayList<SGI> list = null;
      boolean first = true;

      list = SELVINIAApp.getSELVINIAView().navModel.getScattererGroupInstancesGeneric();

      for (int i = 0; i < list.size(); i++) {
         if (list.get(i).isIterating()) {
            if( !first){
               s += ",";
            }
            else{
               first = false;
            }
            s += i;
         }
      }

      s += "\n";
      return s;
   }
   
   public int getTotalIterations(){
      // Without a model, the parent's count is used.
      if( nppm == null ) return super.getTotalIterations();
      int c = 0;
      for (int i = 0; i < nppm.getScattererGroupInstancesGeneric().size(); i++) {
         if(nppm.getScattererGroupInstancesGeneric().get(i).isIterating()){
            c++;
         }
      }
      // An empty selection counts as a single iteration, which the subclasses' sync and unsync
      // treat as nothing to do.
      if( c == 0 ) return 1;
   
      return super.getTotalIterations();
   }

}
