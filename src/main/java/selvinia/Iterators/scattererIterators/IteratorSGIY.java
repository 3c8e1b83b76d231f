/*
 * Steps the y offset, in feet, of one scatterer group instance from original + start up to
 * original + stop. sync stores the current y as original and moves to the first value.
 * nextIteration adds the increment until the stop is reached, then wraps back. unsync restores
 * original. Every change builds a new offset vector that keeps x and z.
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

public class IteratorSGIY extends IteratorStartStopIncSGIDistance {
   
   public IteratorSGIY( float min, float max, float inc, SGI sgi){
      super( min, max, inc, sgi);
   }

   public IteratorSGIY(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm) {
      super(s, sg, nppm);
      // Registers only when the base constructor resolved an instance from the config.
      if( this.sgi != null){
         sgi.setYIterator(this, nppm);
      }
   }

   public boolean nextIteration() {
      if (start == stop || increment == 0) {
         return true;
      }

      // Returns true on a wrap and false after a step. With original 0, start -100, stop 100 and
      // increment 50, y visits -100, -50, 0, 50, 100, then resets to -100. A start equal to stop,
      // or a zero increment, returns true at once.
      if (sgi.getOffsetFt().y >= original + stop) {
         sgi.setOffsetFt( new Vec3(sgi.getOffsetFt().x, original + start, sgi.getOffsetFt().z));
         return true;
      } else {
         sgi.setOffsetFt( new Vec3(sgi.getOffsetFt().x, sgi.getOffsetFt().y + increment, sgi.getOffsetFt().z));
         return false;
      }
   }

   public void sync() {
         original = sgi.getOffsetFt().y;
         sgi.setOffsetFt( new Vec3(sgi.getOffsetFt().x, original + start, sgi.getOffsetFt().z));
   }

   public void unsync() {
      sgi.setOffsetFt( new Vec3(sgi.getOffsetFt().x, original, sgi.getOffsetFt().z));
   }

   public JLabel getLabel(){
      JLabel label = new JLabel();

      int row = this.getScattererRow();
      label.setText("Y Iterator for scatterer in row " + row);
      return label;
   }
   
   public JCheckBox getCheckbox(){
      JCheckBox cb = new JCheckBox();
      return cb;
   }

   /**
    * Shows the absolute y in the default length unit, not the offset from original.
    */
   public Object getCurrentValue(){
      double convert = AftrUnits.convert(1, "ft", AftrUnits.getDefaultLengthUnit());
      return sgi.getOffsetFt().y * convert;
   }
   
   public boolean isDefault(){
      double epsilon = .00001;
      if(Math.abs(sgi.getOffsetFt().y - original) < epsilon) return true;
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
      return "Iterator Y, for scatterer in row " + row +
              super.toStringForTable();
   }
}
