/*
 * Steps the ground elevation of one VOR scatterer group instance from original + start up to
 * original + stop. sync records the current elevation as the original and jumps to the first
 * value. nextIteration advances by the increment until the stop is reached, then wraps back.
 * unsync restores the recorded elevation, so sync must run before anything relies on original.
 */
package selvinia.Iterators.scattererIterators;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;

/**
 * Iterates the ground elevation (ft) under a VOR scatterer group instance.
 */
public class IteratorSGIGroundElevation extends IteratorStartStopIncSGIDistance {

   public IteratorSGIGroundElevation( float min, float max, float inc, ScattererGroupInstanceVOR sgi){
      super( min, max, inc, sgi);
   }

   public IteratorSGIGroundElevation(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm) {
      super(s, sg, nppm);
      // Registers only when the base constructor resolved an instance from the config; the cast
      // requires that instance to be a VOR one.
      if( this.sgi != null){
         ((ScattererGroupInstanceVOR) sgi).setGroundElevationIterator(this, nppm);
      }
   }

   private ScattererGroupInstanceVOR getSGIVOR(){
      return (ScattererGroupInstanceVOR) sgi;
   }

   /**
    * Returns true when the range is done and the value has wrapped to original + start, and false
    * after a step. With original 100, start -10, stop 10 and increment 10, the elevation goes 90,
    * 100, 110, then wraps to 90 and returns true. A start equal to stop, or a zero increment,
    * returns true without changing anything.
    */
   public boolean nextIteration() {
      if (start == stop || increment == 0) {
         return true;
      }

      if (getSGIVOR().getGroundElevation() >= original + stop) {
         getSGIVOR().setGroundElevation(original + start);
         return true;
      } else {
         getSGIVOR().setGroundElevation(getSGIVOR().getGroundElevation() + increment);
         return false;
      }
   }

   public void sync() {
      original = getSGIVOR().getGroundElevation();
      getSGIVOR().setGroundElevation(original + start);
   }

   public void unsync() {
      getSGIVOR().setGroundElevation(original);
   }

   public JLabel getLabel(){
      JLabel label = new JLabel();

      int row = this.getScattererRow();
      label.setText("Ground Elevation Iterator for scatterer in row " + row);
      return label;
   }

   public JCheckBox getCheckbox(){
      JCheckBox cb = new JCheckBox();
      return cb;
   }

   public Object getCurrentValue(){
      // Elevation is held in feet and shown in the default length unit, as an absolute value
      // rather than an offset.
      double convert = AftrUnits.convert(1, "ft", AftrUnits.getDefaultLengthUnit());
      return getSGIVOR().getGroundElevation() * convert;
   }

   public boolean isDefault(){
      double epsilon = .00001;
      if(Math.abs(getSGIVOR().getGroundElevation() - original) < epsilon) return true;
      else return false;
   }

   public boolean hasDefault() {
      double epsilon = .00001;
      // True when a step of the range lies within 1e-5 of zero offset; a zero or negative
      // increment tests only start.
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
      return "Iterator Ground Elevation, for scatterer in row " + row +
              super.toStringForTable();
   }
}
