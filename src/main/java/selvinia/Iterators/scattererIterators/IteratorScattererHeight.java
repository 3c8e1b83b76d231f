/*
 * Sweeps the heights of all plates in one scatterer group instance together, from each plate's own
 * base height plus start up to base plus stop. sync records each plate's height in originalGroup
 * by plate position and offsets it by start. nextIteration adds increment to every plate until the
 * first plate reaches its base plus stop, then restores base + start and returns true. unsync puts
 * back the recorded heights. Scatterers are cast to SCPlate, and the string constructor registers
 * this iterator with the chosen instance.
 */
package selvinia.Iterators.scattererIterators;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;

public class IteratorScattererHeight extends IteratorStartStopIncSGIDistance {

   /**
    * Base heights in feet, one per plate, filled by sync; nextIteration, isDefault and unsync read
    * it and need it filled first.
    */
   ArrayList<Double> originalGroup = new ArrayList<Double>();

   public IteratorScattererHeight( float start, float stop, float inc, SGI sgi){
      super( start, stop, inc, sgi);
   }

   public IteratorScattererHeight(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm) {
      super(s, sg, nppm);
      if( sgi != null){
         sgi.setHeightIterator( this, nppm );
      }
   }

   public boolean nextIteration() {
      // A zero range or step ends the sweep at once without moving any plate.
      if (start == stop || increment == 0) {
         return true;
      }

      // Only the first plate decides when to stop; the others move by the same increments, so they
      // keep their offsets. Example: base 5, start 0, stop 3, inc 1 gives 6, 7 and 8, and at 8 >=
      // 8 the plates are reset to 5 and the call returns true.
      if (((SCPlate) sgi.getScatGrp().getScatterers().get(0)).getHeightFt() >= 
              originalGroup.get(0).doubleValue() + stop) {
         for (int i = 0; i < this.sgi.getScatGrp().getScattererCount(); i++) {
            ((SCPlate) sgi.getScatGrp().getScatterers().get(i)).setHeightFt(
                    originalGroup.get(i).doubleValue() + this.start);
         }
         return true;
      } else {
         for (int i = 0; i < this.sgi.getScatGrp().getScattererCount(); i++) {
            ((SCPlate) sgi.getScatGrp().getScatterers().get(i)).setHeightFt(
                    ((SCPlate) sgi.getScatGrp().getScatterers().get(i)).getHeightFt() + this.increment);
         }
         return false;
      }
   }

   public void sync() {
      // Each height is recorded before start is added, so the stored base excludes start.
      for (int i = 0; i < this.sgi.getScatGrp().getScattererCount(); i++) {
         //   We have to do this the first time around, while it doesn't seem to do anything
         //  in practice later iterations
         if (originalGroup.size() <= i) {
            originalGroup.add(((SCPlate) sgi.getScatGrp().getScatterers().get(i)).getHeightFt());
         } else {
            originalGroup.set(i, ((SCPlate) sgi.getScatGrp().getScatterers().get(i)).getHeightFt());
         }
         ((SCPlate) sgi.getScatGrp().getScatterers().get(i)).setHeightFt(((SCPlate) sgi.getScatGrp().getScatterers().get(i)).getHeightFt() + this.start);
      }
   }

   public void unsync() {
      for (int i = 0; i < this.sgi.getScatGrp().getScattererCount(); i++) {
         ((SCPlate) sgi.getScatGrp().getScatterers().get(i)).setHeightFt(originalGroup.get(i));
      }
   }

   public JLabel getLabel(){
      JLabel label = new JLabel();

      int row = this.getScattererRow();
      label.setText("Height Iterator for Scatterer in row " + row);
      return label;
   }
   
   public JCheckBox getCheckbox(){
      JCheckBox cb = new JCheckBox();
      return cb;
   }

   public Object getCurrentValue(){
      double convert = AftrUnits.convert(1, "ft", AftrUnits.getDefaultLengthUnit());
      // Absolute height of the first plate, converted to the default unit.
      return ((SCPlate)(sgi.getScatGrp().getScatterers().get(0))).getHeightFt() * convert;
   }
   
   public boolean isDefault(){
      double epsilon = .00001;
      // True when the first plate is within 1e-5 feet of its recorded base.
      if( Math.abs((((SCPlate)(sgi.getScatGrp().getScatterers().get(0))).getHeightFt()) - originalGroup.get(0).doubleValue()) < epsilon) return true;
      else return false;
   }

   public String toStringForTable(){
      int row = this.getScattererRow();
      return "Iterator Height, for scatterer in row " + row +
              super.toStringForTable();
   }
}
