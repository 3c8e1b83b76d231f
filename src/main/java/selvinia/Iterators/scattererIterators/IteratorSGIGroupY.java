/*
 * Y variant of the group iterator. It reads and writes the y part of each instance's offset in
 * feet and registers with the model as its Y iterator.
 */
package selvinia.Iterators.scattererIterators;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;

/**
 * Moves every iterating scatterer group instance together, by the same offset of its Y value.
 */
public class IteratorSGIGroupY extends IteratorSGIGroup {

   public IteratorSGIGroupY(float start, float stop, float inc, NPPM nppm) {
      super(start, stop, inc, nppm);
   }

   public IteratorSGIGroupY(String s, ArrayList<SGI> sg, NPPM nppm) {
      super(s, sg, nppm);
      // Only an iterator backed by a model registers, which may switch on the view's group button.
      if (nppm != null) {
         nppm.setYIterator(this);
         onSetInModel();
      }
   }

   protected String getAxisName() {
      return "Y";
   }

   protected double getValue(SGI sgi){
      return sgi.getOffsetFt().y;
   }

   protected void setValue(SGI sgi, double value){
      // The offset is replaced as a whole vector, so x and z are read back and kept.
      sgi.setOffsetFt(new Vec3(sgi.getOffsetFt().x, value, sgi.getOffsetFt().z));
   }
}
