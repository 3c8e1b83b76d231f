/*
 * X variant of the group iterator. It reads and writes the x part of each instance's offset in
 * feet and registers with the model as its X iterator.
 */
package selvinia.Iterators.scattererIterators;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;

/**
 * Moves every iterating scatterer group instance together, by the same offset of its X value.
 */
public class IteratorSGIGroupX extends IteratorSGIGroup {

   public IteratorSGIGroupX(float start, float stop, float inc, NPPM nppm) {
      super(start, stop, inc, nppm);
   }

   public IteratorSGIGroupX(String s, ArrayList<SGI> sg, NPPM nppm) {
      super(s, sg, nppm);
      // Only an iterator backed by a model registers, which may switch on the view's group button.
      if (nppm != null) {
         nppm.setXIterator(this);
         onSetInModel();
      }
   }

   protected String getAxisName() {
      return "X";
   }

   protected double getValue(SGI sgi){
      return sgi.getOffsetFt().x;
   }

   protected void setValue(SGI sgi, double value){
      // The offset is replaced as a whole vector, so y and z are read back and kept.
      sgi.setOffsetFt(new Vec3(value, sgi.getOffsetFt().y, sgi.getOffsetFt().z));
   }
}
