/*
 * Base for iterators bound to one scatterer group instance, held in sgi. The string constructor
 * reads field 3 of a comma-separated line as the instance's index in the given list and field 4 as
 * its iterating flag. toStringILSIterationData writes the class name, start, stop and increment,
 * followed by that instance's index in the view's model and its current flag. getScattererRow
 * finds the same index for labels.
 */
package selvinia.Iterators.scattererIterators;

import java.util.ArrayList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.Iterators.IteratorStartStopInc;
import selvinia.SELVINIAApp;

public abstract class IteratorStartStopIncSGI extends IteratorStartStopInc {

    //Scatterer Group Instance being iterated
    protected SGI sgi = null;

    public IteratorStartStopIncSGI(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm) {
      super(s, nppm);

      String[] t = s.split(",");

      // A null list leaves sgi null, and subclasses check for that.
      if (sg != null) {
         sgi = sg.get(Integer.parseInt(t[3]));

         sgi.isIterating(Boolean.parseBoolean(t[4]),nppm);
      }
   }

   public IteratorStartStopIncSGI(float start, float stop, float inc, SGI sgi) {
      super(start, stop, inc);

      this.sgi = sgi;
   }

   public String toStringILSIterationData() {
      String s = "";

      s += this.getClass().toString() + "," + start + "," + stop + "," + increment + ",";

      ArrayList list = null;

      list = SELVINIAApp.getSELVINIAView().navModel.getScattererGroupInstancesGeneric();

      for (int i = 0; i < list.size(); i++) {
         // Matches by identity, so only this exact object is written; if it is absent, the line
         // gets no index and no newline.
         if (list.get(i) == this.sgi) {
            s += i + ",";
            SGI instance = (SGI) list.get(i);
            s += String.valueOf(instance.isIterating()) + "\n";
         }
      }

      return s;
   }

   protected int getScattererRow() {
      // Stays -1 when there is no model or sgi is not in it. The loop does not break, so with
      // duplicates the last match wins.
      int row = -1;
      if (SELVINIAApp.getSELVINIAView().navModel != null) {
         for (int i = 0; i < SELVINIAApp.getSELVINIAView().navModel.getScattererGroupInstancesGeneric().size(); i++) {
            if (this.sgi == SELVINIAApp.getSELVINIAView().navModel.getScattererGroupInstancesGeneric().get(i)) {
               row = i;
            }
         }
      }
      return row;
   }

}
