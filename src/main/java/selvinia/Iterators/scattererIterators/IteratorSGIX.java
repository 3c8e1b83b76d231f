/*
 * Steps the x offset, in feet, of one scatterer group instance from original + start up to
 * original + stop. sync stores the current x as original and moves to the first value.
 * nextIteration adds the increment until the stop is reached, then wraps back. unsync restores
 * original. Every change builds a new offset vector that keeps y and z.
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

public class IteratorSGIX extends IteratorStartStopIncSGIDistance {
   
   public IteratorSGIX( float min, float max, float inc, SGI sgi){
      super( min, max, inc, sgi);
   }

   public IteratorSGIX(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm) {
      super(s, sg, nppm);
      // Registers only when the base constructor resolved an instance from the config.
      if( this.sgi != null){
         sgi.setXIterator(this, nppm);
      }
   }

   public boolean nextIteration() {
      if (start == stop || increment == 0) {
         return true;
      }

      // Returns true on a wrap and false after a step. With original 0, start -100, stop 100 and
      // increment 50, x visits -100, -50, 0, 50, 100, then resets to -100. A start equal to stop,
      // or a zero increment, returns true at once.
      if (sgi.getOffsetFt().x >= original + stop) {
         sgi.setOffsetFt( new Vec3(original + start, sgi.getOffsetFt().y, sgi.getOffsetFt().z));
         return true;
      } else {
         sgi.setOffsetFt( new Vec3(sgi.getOffsetFt().x + increment, sgi.getOffsetFt().y, sgi.getOffsetFt().z));
         return false;
      }
   }

   public void sync() {
         original = sgi.getOffsetFt().x;
         sgi.setOffsetFt( new Vec3(original + start, sgi.getOffsetFt().y, sgi.getOffsetFt().z));
   }

   public void unsync() {
      sgi.setOffsetFt( new Vec3(original, sgi.getOffsetFt().y, sgi.getOffsetFt().z));
   }

   public JLabel getLabel(){
      JLabel label = new JLabel();

      int row = this.getScattererRow();
      label.setText("X Iterator for scatterer in row " + row);
      return label;
   }
   
   public JCheckBox getCheckbox(){
      JCheckBox cb = new JCheckBox();
      return cb;
   }

   /**
    * Shows the absolute x in the default length unit, not the offset from original.
    */
   public Object getCurrentValue(){
      double convert = AftrUnits.convert(1, "ft", AftrUnits.getDefaultLengthUnit());
      return sgi.getOffsetFt().x * convert;
   }
   
   public boolean isDefault(){
      double epsilon = .00001;
      if(Math.abs(sgi.getOffsetFt().x - original) < epsilon) return true;
      else return false;
   }

   public boolean hasDefault() {
      double epsilon = .00001;
      // True when a step lies within 1e-5 of zero offset; a zero or negative increment tests only
      // start.
      for (double current = start; current <= stop + epsilon; current += increment){
         if (Math.abs(current) < epsilon){
            return true;
         }
         if (increment <= 0) break;
      }
      return false;
   }

   public String toStringForTable(){
      int row = this.getScattererRow();
      return "Iterator X, for scatterer in row " + row +
              super.toStringForTable();
   }
}
