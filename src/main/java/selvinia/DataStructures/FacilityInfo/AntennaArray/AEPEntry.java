package selvinia.DataStructures.FacilityInfo.AntennaArray;

/**
 * One point of an azimuthal element pattern: the azimuth in degrees and the
 * normalized amplitude there.
 */
public class AEPEntry implements Comparable<AEPEntry>
{
   protected double azimuthDeg = 0.0;
   protected double amplitudeNorm = 1.0;

   public AEPEntry()
   {
   }

   public AEPEntry( double azimuthDeg, double amplitudeNorm )
   {
      this.azimuthDeg = azimuthDeg;
      this.amplitudeNorm = amplitudeNorm;
   }

   public Double getAzimuthDeg(){ return azimuthDeg; }
   public void setAzimuthDeg( double x ){ azimuthDeg = x; }
   public double getAmplitudeNorm(){ return amplitudeNorm; }
   public void setAmplitudeNorm( double x ){ amplitudeNorm = x; }

   public double getAmplitudeDB()
   {
      return 20.0 * Math.log10( amplitudeNorm );
   }

   @Override
   public int compareTo( AEPEntry o )
   {
      return Double.compare( azimuthDeg, o.azimuthDeg );
   }

   //azimuth, normalized amplitude and amplitude in dB, as the editor's list shows them
   @Override
   public String toString()
   {
      return String.format( java.util.Locale.US, "%.4f    %.4f   %.4f", azimuthDeg, amplitudeNorm, getAmplitudeDB() );
   }
}
