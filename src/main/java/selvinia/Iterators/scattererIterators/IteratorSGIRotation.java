/*
 * Steps the angle of one scatterer group instance, in degrees, from original + start up to
 * original + stop. sync records the current angle and jumps to the first value. nextIteration
 * advances until the stop is reached, then wraps back. unsync restores the recorded angle, so sync
 * must come first.
 */
package selvinia.Iterators.scattererIterators;

import Base.NAVAIDUtil;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;

/**
 * Iterates the angle (degrees) of a scatterer group instance.
 */
public class IteratorSGIRotation extends IteratorStartStopIncSGI {

   public IteratorSGIRotation( float min, float max, float inc, SGI sgi){
      super( min, max, inc, sgi);
   }

   public IteratorSGIRotation(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm) {
      super(s, sg, nppm);
      // Registers only when the base constructor resolved an instance from the config.
      if( this.sgi != null){
         sgi.setThetaIterator(this, nppm);
      }
   }

   /**
    * Returns true when the range is done and the angle has been reset to original + start. For
    * example, original 30, start 0, stop 20 and increment 10 give 30, 40, 50, then back to 30. A
    * start equal to stop, or a zero increment, returns true at once.
    */
   public boolean nextIteration() {
      if (start == stop || increment == 0) {
         return true;
      }

      if (sgi.getAngleDeg() >= original + stop) {
         sgi.setAngleDeg(original + start);
         return true;
      } else {
         sgi.setAngleDeg(sgi.getAngleDeg() + increment);
         return false;
      }
   }

   public void sync() {
      original = sgi.getAngleDeg();
      sgi.setAngleDeg(original + start);
   }

   public void unsync() {
      sgi.setAngleDeg(original);
   }

   public JLabel getLabel(){
      JLabel label = new JLabel();

      int row = this.getScattererRow();
      label.setText("Rotation Iterator for scatterer in row " + row);
      return label;
   }

   public JCheckBox getCheckbox(){
      JCheckBox cb = new JCheckBox();
      return cb;
   }

   /**
    * Returns the absolute angle in degrees, not the offset from original.
    */
   public Object getCurrentValue(){
      return sgi.getAngleDeg();
   }

   public boolean isDefault(){
      double epsilon = .00001;
      if(Math.abs(sgi.getAngleDeg() - original) < epsilon) return true;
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
      // Builds its own range text, with each bound rounded to two decimals, instead of appending
      // the base class text.
      return "Iterator Rotation, for scatterer in row " + row
              + ", start: " + NAVAIDUtil.roundToXDecimalPoints(start, 2)
              + ", stop: " + NAVAIDUtil.roundToXDecimalPoints(stop, 2)
              + ", inc: " + NAVAIDUtil.roundToXDecimalPoints(increment, 2);
   }
}
