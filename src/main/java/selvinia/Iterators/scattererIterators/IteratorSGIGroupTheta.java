package selvinia.Iterators.scattererIterators;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.SELVINIAApp;

/**
 * Moves every iterating scatterer group instance together, by the same offset of its Theta value.
 */
public class IteratorSGIGroupTheta extends IteratorStartStopIncGroupSGI {

   public IteratorSGIGroupTheta(float start, float stop, float inc, NPPM nppm) {
      super(start, stop, inc);
      this.nppm = nppm;
   }

   public IteratorSGIGroupTheta(String s, ArrayList<SGI> sg, NPPM nppm) {
      super(s, sg, nppm);
      this.nppm = nppm;
      if (nppm != null) {
         nppm.setThetaIterator(this);
         if (this.isActive() && SELVINIAApp.getSELVINIAView() != null ) {
            SELVINIAApp.getSELVINIAView().getIterateAsGroupButton().setSelected(true);
         }
      }
   }

   private double getValue(SGI sgi){
      return sgi.getAngleDeg();
   }

   private void setValue(SGI sgi, double value){
      sgi.setAngleDeg(value);
   }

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
      for(int i = 0; i < sgis.size() && i < originalGroup.size(); i++){
         setValue(sgis.get(i), originalGroup.get(i));
      }
   }

   public JLabel getLabel(){
      JLabel label = new JLabel();

      label.setText("Theta Iterator for All Scatterers.");
      return label;
   }

   public JCheckBox getCheckbox(){
      JCheckBox cb = new JCheckBox();
      return cb;
   }

   public Object getCurrentValue(){
      if( originalGroup.isEmpty() ) return null;
      ArrayList<SGI> sgis = nppm.getScattererGroupInstancesGeneric();
      int c = firstIterating();
      return getValue(sgis.get(c)) - originalGroup.get(c);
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
      for (double current = start; current <= stop + epsilon; current += increment){
         if (Math.abs(current) < epsilon){
            return true;
         }
         if (increment <= 0) break;
      }
      return false;
   }

   public String toStringForTable(){
      return "Iterator Theta, for all scatterers," + super.toStringForTable();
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
