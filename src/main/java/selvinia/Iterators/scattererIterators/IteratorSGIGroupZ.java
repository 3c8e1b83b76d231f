/*
 * Z variant of the group iterator. It reads and writes the z part of each instance's offset in
 * feet and registers with the model as its Z iterator.
 */
package selvinia.Iterators.scattererIterators;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;

/**
 * Moves every iterating scatterer group instance together, by the same offset of its Z value.
 */
public class IteratorSGIGroupZ extends IteratorSGIGroup {

   public IteratorSGIGroupZ(float start, float stop, float inc, NPPM nppm) {
      super(start, stop, inc, nppm);
   }

   public IteratorSGIGroupZ(String s, ArrayList<SGI> sg, NPPM nppm) {
      super(s, sg, nppm);
      // Only an iterator backed by a model registers, which may switch on the view's group button.
      if (nppm != null) {
         nppm.setZIterator(this);
         onSetInModel();
      }
   }

   protected String getAxisName() {
      return "Z";
   }

   protected double getValue(SGI sgi){
      return sgi.getOffsetFt().z;
   }

   protected void setValue(SGI sgi, double value){
      // The offset is replaced as a whole vector, so x and y are read back and kept.
      sgi.setOffsetFt(new Vec3(sgi.getOffsetFt().x, sgi.getOffsetFt().y, value));
   }
}
