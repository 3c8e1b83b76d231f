/*
 * Element pattern for localizer and glideslope antennas. clone copies the file name and
 * normalization type and puts both value lists into new lists, so changing the clone's lists
 * leaves the original's unchanged.
 */
package selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement;

import java.util.ArrayList;

/**
 * Azimuthal element pattern of a localizer (.lel) or glideslope (.gel) antenna.
 */
public class AEPLocOrGS extends ArrayElementPattern
{
   public AEPLocOrGS() throws Exception
   {
      super();
   }

   @Override
   public AEPLocOrGS clone()
   {
      try
      {
         AEPLocOrGS x = new AEPLocOrGS();
         x.fileName = fileName;
         x.normalizationType = normalizationType;
         x.azimuthDeg = new ArrayList<Double>( azimuthDeg );
         x.amplitudeNorm = new ArrayList<Double>( amplitudeNorm );
         return x;
      }
      catch( Exception e )
      {
         // clone cannot throw a checked exception, so the constructor's declared Exception is
         // wrapped.
         throw new RuntimeException( e );
      }
   }
}
