/*
 * Base for single-instance iterators whose range is a length in feet. toStringForTable formats
 * start, stop and increment for display, rounded to two decimals.
 */
package selvinia.Iterators.scattererIterators;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.util.ArrayList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;

public abstract class IteratorStartStopIncSGIDistance extends IteratorStartStopIncSGI {

   public IteratorStartStopIncSGIDistance(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm) {
      super(s, sg, nppm);
      }

   public IteratorStartStopIncSGIDistance(float start, float stop, float inc, SGI sgi) {
      super(start, stop, inc, sgi);
   }

   public String toStringForTable() {
      double start = this.start;
      double stop = this.stop;
      double increment = this.increment;
      // In metres the values are scaled by 0.3048, so a start of 10 ft shows as 3.05; any other
      // default unit shows the feet values unchanged.
      if (AftrUnits.getDefaultLengthUnit().equals("m")) {
         start *= 0.3048;
         stop *= 0.3048;
         increment *= 0.3048;
      }
      return ", start: " + NAVAIDUtil.roundToXDecimalPoints(start, 2)
              + ", stop: " + NAVAIDUtil.roundToXDecimalPoints(stop, 2)
              + ", inc: " + NAVAIDUtil.roundToXDecimalPoints(increment, 2);
   }
}
