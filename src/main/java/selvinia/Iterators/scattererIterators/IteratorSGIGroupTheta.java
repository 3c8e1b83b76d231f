/*
 * Theta variant of the group iterator. It reads and writes each instance's angle in degrees and
 * registers with the model as its theta iterator.
 */
package selvinia.Iterators.scattererIterators;

import java.util.ArrayList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;

/**
 * Moves every iterating scatterer group instance together, by the same offset of its Theta value.
 */
public class IteratorSGIGroupTheta extends IteratorSGIGroup {

   public IteratorSGIGroupTheta(float start, float stop, float inc, NPPM nppm) {
      super(start, stop, inc, nppm);
   }

   public IteratorSGIGroupTheta(String s, ArrayList<SGI> sg, NPPM nppm) {
      super(s, sg, nppm);
      // Only an iterator backed by a model registers; onSetInModel may then switch on the view's
      // group button.
      if (nppm != null) {
         nppm.setThetaIterator(this);
         onSetInModel();
      }
   }

   protected String getAxisName() {
      return "Theta";
   }

   protected double getValue(SGI sgi){
      return sgi.getAngleDeg();
   }

   protected void setValue(SGI sgi, double value){
      sgi.setAngleDeg(value);
   }

   /**
    * Degrees are shown as they are, with no length conversion.
    */
   protected double getDisplayFactor() {
      return 1;
   }
}
