/*
 * Moves the heights of every plate in every scatterer group instance marked as iterating in the
 * model, all by the same increment. originalGroup holds one base height per scatterer across all
 * instances in list order, flattened so that instance i's plates follow those of the instances
 * before it. sync fills it, and reset, nextIteration and unsync read it by that flat index. Each
 * scatterer is cast to SCPlate. The stop test, the current value and isDefault all follow the
 * first plate of the first iterating instance.
 */
package selvinia.Iterators.scattererIterators;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.SELVINIAApp;

public class IteratorScattererGroupHeight extends IteratorStartStopIncGroupSGI {

   public IteratorScattererGroupHeight(float start, float stop, float inc, NPPM nppm) {
      super(start, stop, inc);
      // The parent constructor does not store nppm, and every method below dereferences it.
      this.nppm = nppm;
   }

   public IteratorScattererGroupHeight(String s, ArrayList<SGI> sg, NPPM nppm) {
      super(s, sg, nppm);
      // The parent's string constructor does not assign this field either, so it is set here.
      this.nppm = nppm;
      if (nppm != null) {
         nppm.setHeightIterator(this);
         // When a loaded iterator is already active, the group toggle in the view is selected so
         // the interface matches it.
         if (this.isActive() && SELVINIAApp.getSELVINIAView() != null ) {
            SELVINIAApp.getSELVINIAView().getIterateAsGroupButton().setSelected(true);
         }
      }
   }

   public boolean nextIteration() {
      // Stays 0 when no instance iterates, so the test then reads instance 0.
      int firstOneThatIterates =0;

      for(int i = 0; i < nppm.getScattererGroupInstancesGeneric().size();i++){
         if(nppm.getScattererGroupInstancesGeneric().get(i).isIterating()){
            firstOneThatIterates = i;
            break;
         }
      }

      // Compares the first plate of the first iterating instance with its own base, located by
      // firstIteratingIndex, plus stop. Example: base 20, start 0, stop 6, inc 2 gives heights 20,
      // 22, 24 and 26 returning false, then at 26 the plates are reset to 20 and the call returns
      // true.
      if( ((SCPlate)(nppm.getScattererGroupInstancesGeneric().get(firstOneThatIterates)).getScatGrp().getScatterers().get(0)).getHeightFt() >= originalGroup.get(firstIteratingIndex()) + stop){
         reset();
         return true;
      }

      // Instances that are not iterating are left at their current heights.
      for(int i = 0; i < nppm.getScattererGroupInstancesGeneric().size();i++){
         if(nppm.getScattererGroupInstancesGeneric().get(i).isIterating()){
            for(int j =0; j < nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScattererCount();j++){
               ((SCPlate)nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().get(j)).setHeightFt(((SCPlate)nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().get(j)).getHeightFt()+this.increment);
            }
         }
      }

      return false;
   }

   public void sync() {
      // With a single iteration, which includes the case where no instance iterates, nothing is
      // recorded or moved.
      if( this.getTotalIterations() == 1) return;

      int total = 0;
      for(int i = 0; i < nppm.getScattererGroupInstancesGeneric().size();i++){  // Total number of scatterers in all SGIs.
         total += nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScattererCount();
      }

      int localCounter = 0; // Index of scatterer in nppm, (half) "globalized" to be between all other groups.
      for(int i = 0; i < nppm.getScattererGroupInstancesGeneric().size();i++){
         // The first sync appends the heights until the list covers every scatterer in every
         // instance.
         if(originalGroup.size() < total ){
            // This only happens the first time, when originalGroup is initialized.
            for(int j = 0; j < nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScattererCount();j++){
               originalGroup.add( ((SCPlate)nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScatterers().get(j)).getHeightFt() );
               localCounter++;
            }
         }  // This loop runs  X times, where X = the sum X_i, where X_i = the number of scatterers in SGI_i.
         else {
            // Later syncs overwrite in place, so each flat index keeps pointing at the same plate.
            for(int j = 0; j < nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScattererCount();j++){
               originalGroup.set( localCounter, ((SCPlate)nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScatterers().get(j)).getHeightFt() );
               localCounter++;
            }
         }
      }

      // Moves the iterating plates from their fresh bases to base + start.
      reset();
   }

   public void unsync() {
      // Restores every plate in every instance, iterating or not, so sync must have recorded all
      // of them first.
      if( this.getTotalIterations() == 1) return;

      int localCounter = 0;
      for(int i = 0; i < nppm.getScattererGroupInstancesGeneric().size();i++){
         for(int j = 0; j < nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScattererCount();j++){
            ((SCPlate)nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().get(j)).setHeightFt(originalGroup.get(localCounter));
            localCounter++;
         }
      }
   }

   public JLabel getLabel(){
      JLabel label = new JLabel();

      label.setText("Height Iterator for All Scatterers.");
      return label;
   }

   public JCheckBox getCheckbox(){
      JCheckBox cb = new JCheckBox();


      return cb;
   }

   public Object getCurrentValue(){
      double convert = AftrUnits.convert(1, "ft", AftrUnits.getDefaultLengthUnit());
      // Before the first sync there is no base to measure from.
      if( originalGroup.isEmpty() ) return null;
      int c = 0;
      for(int i = 0; i < nppm.getScattererGroupInstancesGeneric().size();i++){
         if(nppm.getScattererGroupInstancesGeneric().get(i).isIterating()){
            c = i;
            break;
         }
      }
      // Returns the offset from the base (height minus base), converted to the default unit, not
      // the absolute height.
      return (((SCPlate)(nppm.getScattererGroupInstancesGeneric().get(c)).getScatGrp().getScatterers().get(0)).getHeightFt()-originalGroup.get(firstIteratingIndex())) * convert;
   }
   
   public boolean isDefault(){
      double epsilon = .00001;
      int c=0;
      for(int i = 0; i < nppm.getScattererGroupInstancesGeneric().size();i++){
         if(nppm.getScattererGroupInstancesGeneric().get(i).isIterating()){
            c = i;
            break;
         }
      }
      // True when the tracked plate is within 1e-5 feet of its base.
      if( Math.abs( ( ((SCPlate)(nppm.getScattererGroupInstancesGeneric().get(c)).getScatGrp().getScatterers().get(0)).getHeightFt() ) - originalGroup.get(firstIteratingIndex())) < epsilon) return true;
      else return false;
   }

   /**
    * Returns the flat index of the first scatterer of the first iterating instance by summing the
    * scatterer counts of the instances before it. With counts 3, 2 and 4 and only the third
    * instance iterating, it returns 5; with no instance iterating it returns 0.
    */
   private int firstIteratingIndex(){
      int index = 0;
      for(int i = 0; i < nppm.getScattererGroupInstancesGeneric().size();i++){
         if(nppm.getScattererGroupInstancesGeneric().get(i).isIterating()){
            return index;
         }
         index += nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScattererCount();
      }
      return 0;
   }

   public String toStringForTable(){
      double start = this.start;
      double stop = this.stop;
      double inc = this.increment;
      String unit = "ft";
      if (AftrUnits.getDefaultLengthUnit().equals("m")) {
         unit = "m";
      }
      if (AftrUnits.getDefaultLengthUnit().equals("m")) {
         start *= 0.3048;
         stop *= 0.3048;
         inc *= 0.3048;
      }
      return "Iterator Height, for all scatterers," + super.toStringForTable();
   }

   /**
    * Sets each plate of the iterating instances to base + start. localCounter is still advanced
    * past non-iterating instances so the indexes stay aligned with the flat originalGroup.
    */
   void reset(){
      int localCounter = 0;
      for(int i = 0; i < nppm.getScattererGroupInstancesGeneric().size();i++){
         if(nppm.getScattererGroupInstancesGeneric().get(i).isIterating()){
            for(int j = 0; j < nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScattererCount();j++){
               ((SCPlate)nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().get(j)).setHeightFt( originalGroup.get(localCounter) + start  );
               localCounter++;
            }
         }
         else {
            localCounter += nppm.getScattererGroupInstancesGeneric().get(i).getScatGrp().getScattererCount();
         }
      }
   }
}
