/*
 * Sweeps the z offset, in feet, of one scatterer group instance from original + start to original
 * + stop in steps of increment, and reports that offset for display. sync records the current z as
 * original and moves the instance to original + start. Each nextIteration call then adds increment
 * until z reaches original + stop, puts z back at original + start and returns true. unsync
 * restores original. The string constructor registers this iterator on the instance chosen by the
 * parent through setZIterator.
 */
package selvinia.Iterators.scattererIterators;

import Geom.Vec3;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;

public class IteratorSGIZ extends IteratorStartStopIncSGIDistance {
   
   public IteratorSGIZ( float min, float max, float inc, SGI sgi){
      super( min, max, inc, sgi);
   }

   public IteratorSGIZ(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm) {
      super(s, sg, nppm);
      // sgi stays null when the parent was given a null list, so registration is skipped.
      if( this.sgi != null){
         sgi.setZIterator(this, nppm);
      }
   }

   public boolean nextIteration() {
      // A zero-width range or a zero step leaves nothing to sweep, so this reports the end at once
      // without touching the offset.
      if (start == stop || increment == 0) {
         return true;
      }

      // Example: original 10, start -2, stop 2, inc 1. sync sets z to 8, calls move it to 9, 10,
      // 11 and 12 returning false, then 12 >= 12 resets z to 8 and returns true.
      if (sgi.getOffsetFt().z >= original + stop) {
         System.out.println(this.getClass().toString() + " true.");
         sgi.setOffsetFt( new Vec3(sgi.getOffsetFt().x, sgi.getOffsetFt().y, original + start));
         return true;
      } else {
         sgi.setOffsetFt( new Vec3(sgi.getOffsetFt().x, sgi.getOffsetFt().y, sgi.getOffsetFt().z + increment));
         System.out.println(this.getClass().toString() + " false.");
         return false;
      }
   }

   public void sync() {
         // Must run before nextIteration, because original is the base for both the stop test and
         // the reset.
         original = sgi.getOffsetFt().z;
         sgi.setOffsetFt( new Vec3(sgi.getOffsetFt().x, sgi.getOffsetFt().y, original + start));
   }

   public void unsync() {
      sgi.setOffsetFt( new Vec3(sgi.getOffsetFt().x, sgi.getOffsetFt().y, original));
   }

   public JLabel getLabel(){
      JLabel label = new JLabel();

      int row = this.getScattererRow();
      label.setText("Z Iterator for scatterer in row " + row);
      return label;
   }
   
   public JCheckBox getCheckbox(){
      JCheckBox cb = new JCheckBox();
      return cb;
   }

   public Object getCurrentValue(){
      // z is stored in feet, so this is the factor from one foot to the default length unit.
      double convert = AftrUnits.convert(1, "ft", AftrUnits.getDefaultLengthUnit());
      return sgi.getOffsetFt().z * convert;
   }
   
   public boolean isDefault(){
      double epsilon = .00001;
      // True when z is within 1e-5 feet of the value captured by sync.
      if(Math.abs(sgi.getOffsetFt().z - original) < epsilon) return true;
      else return false;
   }

   public boolean hasDefault() {
      double epsilon = .00001;

      // Walks start, start+inc, ... up to stop with epsilon slack, looking for a step near zero,
      // which is a step that lands on original; start -2, stop 2, inc 1 reaches 0 on the third
      // step and returns true.
      double current = start;
      while (current <= stop + epsilon){
         if (Math.abs(current) < epsilon){
            return true;
         }
         // With a non-positive increment only start is checked, which keeps the loop from running
         // forever.
         if (increment <= 0) break;
         current += increment;
      }
      return false;
   }

   public String toStringForTable(){
      int row = this.getScattererRow();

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
      return "Iterator Z, for scatterer in row " + row +
              super.toStringForTable();
   }
}
