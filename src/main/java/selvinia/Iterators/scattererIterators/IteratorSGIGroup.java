/*
 * Holds one offset range for all scatterer group instances in the model and applies it to each
 * instance that reports isIterating. sync snapshots every instance's value, iterating or not, into
 * originalGroup by list position, then moves the iterating ones to original + start. nextIteration
 * adds the increment to each of them until the first iterating instance reaches its original +
 * stop. unsync writes the snapshot back. Because originalGroup is matched by index, the model's
 * list must keep its order between sync and unsync.
 */
package selvinia.Iterators.scattererIterators;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.SELVINIAApp;

/**
 * Moves every iterating scatterer group instance together, by the same offset of one of its values
 * (X, Y, Z or Theta: the subclasses say which).
 */
public abstract class IteratorSGIGroup extends IteratorStartStopIncGroupSGI {

   public IteratorSGIGroup(float start, float stop, float inc, NPPM nppm) {
      super(start, stop, inc);
      this.nppm = nppm;
   }

   public IteratorSGIGroup(String s, ArrayList<SGI> sg, NPPM nppm) {
      super(s, sg, nppm);
      this.nppm = nppm;
   }

   /** After the model holds this iterator: an active one turns the view's "iterate as group" on. */
   protected void onSetInModel() {
      // The button changes only when the iterator is active and a view exists.
      if (this.isActive() && SELVINIAApp.getSELVINIAView() != null ) {
         SELVINIAApp.getSELVINIAView().getIterateAsGroupButton().setSelected(true);
      }
   }

   protected abstract String getAxisName();

   protected abstract double getValue(SGI sgi);

   protected abstract void setValue(SGI sgi, double value);

   /** Iterated values are shown in the default length unit; an angle overrides this. */
   protected double getDisplayFactor() {
      return AftrUnits.convert(1, "ft", AftrUnits.getDefaultLengthUnit());
   }

   /**
    * Index of the first iterating instance, or 0 when none iterates. That instance alone decides
    * when the range ends and what getCurrentValue shows.
    */
   private int firstIterating(){
      ArrayList<SGI> sgis = nppm.getScattererGroupInstancesGeneric();
      for(int i = 0; i < sgis.size(); i++){
         if(sgis.get(i).isIterating()){
            return i;
         }
      }
      return 0;
   }

   public boolean nextIteration() {
      if (start == stop || increment == 0) {
         return true;
      }
      ArrayList<SGI> sgis = nppm.getScattererGroupInstancesGeneric();
      int first = firstIterating();

      // Only the first iterating instance is tested, since all iterating ones move by the same
      // amount. Reaching the stop resets them all and reports the range finished.
      if( getValue(sgis.get(first)) >= originalGroup.get(first) + stop){
         reset();
         return true;
      }

      for(int i = 0; i < sgis.size(); i++){
         if(sgis.get(i).isIterating()){
            setValue(sgis.get(i), getValue(sgis.get(i)) + this.increment);
         }
      }
      return false;
   }

   public void sync() {
      // With a single iteration, nothing is snapshotted or moved; unsync skips on the same
      // condition.
      if( this.getTotalIterations() == 1) return;

      ArrayList<SGI> sgis = nppm.getScattererGroupInstancesGeneric();
      originalGroup.clear();
      for(int i = 0; i < sgis.size(); i++){
         originalGroup.add(getValue(sgis.get(i)));
      }
      reset();
   }

   public void unsync() {
      if( this.getTotalIterations() == 1) return;

      ArrayList<SGI> sgis = nppm.getScattererGroupInstancesGeneric();
      // Bounded by both sizes, so instances added after sync are left untouched instead of failing
      // the lookup.
      for(int i = 0; i < sgis.size() && i < originalGroup.size(); i++){
         setValue(sgis.get(i), originalGroup.get(i));
      }
   }

   public JLabel getLabel(){
      JLabel label = new JLabel();

      label.setText(getAxisName() + " Iterator for All Scatterers.");
      return label;
   }

   public JCheckBox getCheckbox(){
      JCheckBox cb = new JCheckBox();
      return cb;
   }

   public Object getCurrentValue(){
      // Null before the first sync. Otherwise it is the offset from the snapshot: a value of 150
      // ft against an original of 100 ft gives 50 times the display factor.
      if( originalGroup.isEmpty() ) return null;
      ArrayList<SGI> sgis = nppm.getScattererGroupInstancesGeneric();
      int c = firstIterating();
      return (getValue(sgis.get(c)) - originalGroup.get(c)) * getDisplayFactor();
   }
   
   public boolean isDefault(){
      if( originalGroup.isEmpty() ) return true;
      double epsilon = .00001;
      int c = firstIterating();
      if( Math.abs(getValue(nppm.getScattererGroupInstancesGeneric().get(c)) - originalGroup.get(c)) < epsilon) return true;
      else return false;
   }

   public boolean hasDefault() {
      double epsilon = .00001;
      // True when a step lies within 1e-5 of zero offset; for example, -10 to 10 by 5 hits 0. A
      // zero or negative increment tests only start.
      for (double current = start; current <= stop + epsilon; current += increment){
         if (Math.abs(current) < epsilon){
            return true;
         }
         if (increment <= 0) break;
      }
      return false;
   }

   public String toStringForTable(){
      return "Iterator " + getAxisName() + ", for all scatterers," + super.toStringForTable();
   }

   void reset(){
      ArrayList<SGI> sgis = nppm.getScattererGroupInstancesGeneric();
      for(int i = 0; i < sgis.size(); i++){
         if(sgis.get(i).isIterating()){
            setValue(sgis.get(i), originalGroup.get(i) + start);
         }
      }
   }
}
