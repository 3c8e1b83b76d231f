/*
 * Represents one radiating element of an antenna array as its signed slot (a position count plus
 * an L, R or C side), a position vector in wavelengths, and two amplitude/phase pairs, one for CSB
 * and one for SBO. Entries are built either from a running index or from one whitespace-separated
 * text line, and toString writes the same field order back so a line can be read again. Each entry
 * creates its own amplitude, phase and position iterators; the two-argument set*Iterator methods
 * move a replacement into either the given NPPM's iterable list or the view's deferred list. The
 * iteration-plot methods turn L sides into negative positions so elements lay out left to right on
 * an axis.
 */
package selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement;

import Base.NAVAIDUtil;

import Geom.Vec3;

import Units.AftrUnits;

import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.Axes.AxesAEEntry;
import selvinia.DataStructures.NPPM;
import selvinia.Iterators.DUIterators.IteratorAEEAmplitude;
import selvinia.Iterators.DUIterators.IteratorAEEPhase;
import selvinia.Iterators.DUIterators.IteratorAEEPosition;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.IFaceIteratee;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel;
import selvinia.SELVINIAApp;
import selvinia.OUNPPMUtil;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;

/**
 *
 * AEEntry holds the necessary information to describe one individual 
 * unit in the array of elements on the antenna that generates the localizer.
 *
 *
 */
public class AEEntry implements IFaceIteratee
{
   protected int      entryPosition = -1; //how far away (wrt center CSB ) antenna position is in entries, not wavelengths: 1,2,3, 4...
   protected String   entrySide = "";     //left, center, right
   /**
    * Position is held in wavelengths; getPosInFt and setPosInFt convert it to and from feet for a
    * given frequency.
    */
   protected Vec3     pos = new Vec3(0,0,0); 
   protected double   CSBAmp = 0.0;       //AKA C-Signal Amplitude
   protected double   CSBPhase = 0.0;     //AKA C-Signal Phase     
   protected double   SBOAmp = 0.0;       //AKA SDM-Signal Amplitude: Modulated Sidebands (used to create DDM)
   protected double   SBOPhase = 0.0;     //AKA SDM-Signal Phase     

   /**
    * Maps a running index onto alternating sides: i=0 gives 0C, i=1 gives 1L, i=2 gives 1R, i=3
    * gives 2L, i=4 gives 2R, so odd indices are left and even indices right.
    */
   public AEEntry( Integer i  ) 
   {
      entryPosition = (i + 1)/2;  //0, 1, 1, 2, 2, 3, 3...
      CSBAmp = 0.0;
      CSBPhase = 0.0;
      SBOAmp = 0.0;
      pos = new Vec3(0,0,0);
      SBOPhase = 0.0;

      entrySide = (i+1) % 2 == 0  ? "L" : "R";   //counting starts at 0
      // Index 0 would land on R by the parity test above, so it is overridden to center.
      if( i == 0 ) //center element
         entrySide = "C";    //0
      initializeIterators();
   }

   /**
    * Needs at least nine whitespace-separated tokens. Fewer tokens make the array index throw, and
    * a non-integer first token makes Integer.parseInt throw; both reach the caller. Trimming
    * before the split keeps leading spaces from producing an empty first token, and tokens 2 to 4
    * fill pos x, y and z in wavelengths.
    */
   public AEEntry( String s ) throws Exception
   {
      //this constructor is used to parse .txt input files that align with this member field ordering

      //each line follows this format: entryPosition, entrySide, pos, CSB_Amp, CSB_Phase, SBO_Amp, SBO_Phase
      //e.g.," 1 L .169 -0.527681 1.73969 1.0 -13.4 0.5 0.0"
      String [] x =  s.trim().split("\\s+");
      entryPosition = Integer.parseInt( x[0].trim());
      entrySide = x[1].trim();
      pos = new Vec3( OUNPPMUtil.parseDouble(x[2].trim()) , OUNPPMUtil.parseDouble(x[3].trim()) , OUNPPMUtil.parseDouble(x[4].trim() ) );
      CSBAmp = OUNPPMUtil.parseDouble(x[5].trim());
      CSBPhase = OUNPPMUtil.parseDouble(x[6].trim());
      SBOAmp = OUNPPMUtil.parseDouble(x[7].trim());
      SBOPhase = OUNPPMUtil.parseDouble(x[8].trim());
      initializeIterators();
   }


   @Override
   public String toString()
   {
     // Emits the same nine fields in the order the String constructor reads them, each number
     // rounded to six decimals, so an output line can be parsed back; position and side are
     // separated by a space and the rest by tabs, and the parser's \s+ split accepts both.
     String s = Integer.toString(entryPosition)+" "+ entrySide + "\t";
     s+= Double.toString( NAVAIDUtil.roundToXDecimalPoints( pos.x  ,6 )) + "\t";
     s+= Double.toString( NAVAIDUtil.roundToXDecimalPoints( pos.y  ,6 )) + "\t";
     s+= Double.toString( NAVAIDUtil.roundToXDecimalPoints( pos.z  ,6 )) + "\t";
     s+= Double.toString( NAVAIDUtil.roundToXDecimalPoints( CSBAmp  ,6 )) + "\t";
     s+= Double.toString( NAVAIDUtil.roundToXDecimalPoints( CSBPhase  ,6 )) + "\t";
     s+= Double.toString( NAVAIDUtil.roundToXDecimalPoints( SBOAmp ,6 )) + "\t";
     s+= Double.toString( NAVAIDUtil.roundToXDecimalPoints( SBOPhase  ,6 ));

     return s;
   }
   
   public static int getNumLocalizerSides()
   {
       return 3;
   }
   
   /**
    * Indices 0, 1 and 2 map to L, R and C, matching the count of 3 above; any other index prints a
    * warning and returns a marker string instead of throwing.
    */
   public static String getLocalizerSideAtIndex( int i )
   {
       if( i == 0 )
        return "L";
    
       if( i == 1 )
        return "R";
    
       if( i == 2 )
        return "C";
    
      System.out.println("WARNING: Bad index passed into AEEntry::getLocalizerSideAtIndex...\n");
      return "BAD SIDE";
   }
    
   public static int getNumGlideslopeSides()
   {
       return 3;
   }
   
   /**
    * Same scheme as the localizer lookup, with sides L, M and U.
    */
   public static String getGlideslopeSideAtIndex( int i )
   {
       if( i == 0 )
        return "L";
    
       if( i == 1 )
        return "M";
    
       if( i == 2 )
        return "U";
    
      System.out.println("WARNING: Bad index passed into AEEntry::getGlideslopeSideAtIndex...\n");
      return "BAD SIDE";
   }



   /**
    * Standalone check: parses two text lines, prints them, then sets the first entry's position
    * from feet at 333.2 MHz and prints the converted wavelengths.
    */
   public static void main(String[] args)
   {
       try
       {
          //Testbed testing
          System.out.println("TESTBED\n");
          AEEntry ae = new AEEntry( " 1 U       0.000     0.169     4.777    1.0000      0.00    0.5000    180.00");
          AEEntry ae2 = new AEEntry( " 1 U       0.000     0.620     31.243   1.0000      0.00    1.0000      0.00");



          System.out.println("a : " + ae.toString() );
          System.out.println("b : " + ae2.toString() );

          ae.setPosInFt( new Vec3(0,0.499,14.101), 333.2);
          System.out.println("a': " + ae.toString() );
       }
       catch( Exception e)
       {
           System.out.println("Exception: " + e.getMessage());
       }
   }




   public void setCSBAmp( double x ){CSBAmp = x;}
   public double getCSBAmp(){ return CSBAmp;}
   public void setCSBPhase( double x ){CSBPhase = x;}
   public double getCSBPhase(){ return CSBPhase;}
   public void setSBOAmp( double x ){SBOAmp = x;}
   public double getSBOAmp(){ return SBOAmp;}
   public void setSBOPhase( double x ){SBOPhase = x;}
   public double getSBOPhase(){ return SBOPhase;}

   /**
    * Keeps the caller's Vec3 reference rather than a copy, and the getter hands out the internal
    * reference the same way.
    */
   public void setPosInWavelengths( Vec3 x ){pos = x;}
   public Vec3 getPosInWavelengths(){return pos;}

   //throws no exceptions
   public Vec3 getPosInFt( double freqMhz )
   {
       // Converts MHz to Hz, so 333.2 becomes 333,200,000, the frequency AftrUnits uses for the
       // wavelength-to-foot conversion of each component.
       double freqHz = freqMhz * Math.pow( 10,6 );
       
       double posXFt = AftrUnits.convertLengthValue(pos.x, "w", "ft", freqHz );
       double posYFt = AftrUnits.convertLengthValue(pos.y, "w", "ft", freqHz );
       double posZFt = AftrUnits.convertLengthValue(pos.z, "w", "ft", freqHz );
       return new Vec3( posXFt, posYFt, posZFt );
   }

   //setPosInFt( new Vec3( 2,3,4)  , 300.0 )   where 2 ft,  3 ft, and 4 ft are all wrt 300 Mhz
   //throws no exceptions
   public void setPosInFt( Vec3 posFt, double freqMhz )
   {
       // Inverse of getPosInFt: each foot component is converted to wavelengths at the same Hz
       // frequency and replaces pos.
       double freqHz = freqMhz * Math.pow( 10,6 );
       
       double posXWv = AftrUnits.convertLengthValue(posFt.x, "ft", "w", freqHz );
       double posYWv = AftrUnits.convertLengthValue(posFt.y, "ft", "w", freqHz );
       double posZWv = AftrUnits.convertLengthValue(posFt.z, "ft", "w", freqHz );
       this.setPosInWavelengths( new Vec3(posXWv, posYWv, posZWv ) );
   }

   public void setEntrySide( String x ) { entrySide = x;}
   public String getEntrySide(){ return entrySide;}
   public void setEntryPosition( int x ) { entryPosition = x;}
   public int getEntryPosition() { return entryPosition;}

   protected IteratorAEEPhase phaseIt = null;
   /**
    * Unregisters the current iterator from the target list before swapping in and registering the
    * new one. The same nppm (or null, for the deferred list) that was used when the old iterator
    * was added must be passed, or the old one stays in its list.
    */
   public void setPhaseIterator(IteratorAEEPhase it, NPPM nppm)  {removeOld(phaseIt, nppm); phaseIt = it; addNew( phaseIt, nppm); }
   protected IteratorAEEAmplitude ampIt = null;
   public void setAmplitudeIterator(IteratorAEEAmplitude it, NPPM nppm)  {removeOld(ampIt, nppm); ampIt = it; addNew( ampIt, nppm);}
   /**
    * Removes only the first element that is the same object (==, not equals). A null iterator or
    * no match leaves both lists untouched, and a null nppm selects the view's deferred-iterator
    * list instead of the model's iterables.
    */
   protected void removeOld( IFaceIterable it, NPPM nppm )
   {
      if( it != null )
      {
        if( nppm != null )
        {
           for(int i=0; i<nppm.getIterables().size(); i++)
           {
             if( nppm.getIterables().get(i) == it )
             {
               nppm.getIterables().remove(i);      
               return;
             }
           }
        }
        else
        {
           for(int i=0; i<SELVINIAApp.getSELVINIAView().getDeferredIterators().size(); i++) 
           {
             if( SELVINIAApp.getSELVINIAView().getDeferredIterators().get(i) == it )
             {
               SELVINIAApp.getSELVINIAView().getDeferredIterators().remove(i);      
               return;
             }
           }
        }
      }
   }
   /**
    * Appends using the same choice as removeOld: the model's iterables when nppm is given,
    * otherwise the view's deferred iterators.
    */
   protected void addNew( IFaceIterable it, NPPM nppm )
   {
        if( nppm != null )
        {
            nppm.getIterables().add( it );
        }
        else
        {
          SELVINIAApp.getSELVINIAView().getDeferredIterators().add( it );
        }
   }

   public IteratorAEEAmplitude getAmplitudeIterator() { return ampIt; }
   public IteratorAEEPhase getPhaseIterator() { return phaseIt; }

   private void initializeIterators()
   {
       initializeIterators( SELVINIAApp.getSELVINIAView().navModel );
   }

   /**
    * Creates new amplitude, phase and position iterators bound to this entry and replaces the
    * fields, without touching either registration list.
    */
   private void initializeIterators(  NPPM nppm )
   {
      ampIt = new IteratorAEEAmplitude( this );
      phaseIt = new IteratorAEEPhase( this );
      positionIt = new IteratorAEEPosition( this );
      if( SELVINIAApp.getSELVINIAView().navModel == null )  
      {
        if( nppm == SELVINIAApp.getSELVINIAView().navModel )
        {
        }
      }
   }


   protected IteratorAEEPosition  positionIt  = null;
   public IteratorAEEPosition getPositionIterator() { return positionIt; }
   /**
    * Replaces the position iterator without unregistering the old one or registering the new one,
    * unlike the two-argument overload below.
    */
   public void setPositionIterator( IteratorAEEPosition x) { positionIt = x; }
   public void setPositionIterator(IteratorAEEPosition it, NPPM nppm)  {removeOld(positionIt, nppm); positionIt = it; addNew( positionIt, nppm); }


   @Override
   public String toStringIterationFileViewer()
   {
       // Adding an int to a String concatenates them, so position 2 on side L yields "2L".
       return getEntryPosition() + getEntrySide();
   }

   @Override
   public Double toDoubleIterationPlotXYPoint()
   {
       // Left entries become negative: 2L gives -2.0, 2R gives 2.0 and the center 0C gives 0.0.
       Integer x = getEntrySide().equals("L") ? (getEntryPosition() * -1) : getEntryPosition();
       return x.doubleValue();
   }
   
   @Override
   public ValueAxis createAxis( boolean isDomainAxis, final IterationPlotPanel panel, final ArrayList<Object> instances )
   {
       ValueAxis axis =  null;
       // Reuses the chart's current domain and range labels, so the new axis keeps the label of
       // whichever side it is built for.
       String xAxisLabel = ( (XYPlot) panel.getChart().getPlot() ).getDomainAxis().getLabel();
       String yAxisLabel = ( (XYPlot) panel.getChart().getPlot() ).getRangeAxis().getLabel();
       
       // Sentinels of 2^30 and its negative are replaced by the first entry's signed position.
       // Each instance must be an AEEntry, or the cast throws ClassCastException.
       int min = 1024*1024*1024;
       int max = -min;
       ArrayList<String> ticks = new ArrayList<String>();
       for( int i=0; i<instances.size(); i++)
       {
           AEEntry a = (AEEntry)instances.get( i );
           int x =  a.getEntryPositionSigned();
           if( x < min ) min = x;
           if( x > max ) max = x;
           // One tick label per instance, in list order, such as "3L".
           ticks.add( a.getEntryPosition() + a.getEntrySide() );
       }
       
       // Pads both ends by a tenth of the span: signed positions -3..3 give a span of 6, a pad of
       // 0.6 and an axis from -3.6 to 3.6, while a single distinct position gives no pad.
       double range = ( (double)(max ) - (double)(min ));
       range /= 10.0;
       
       if( isDomainAxis )  axis = new AxesAEEntry( ticks, xAxisLabel );
       else                axis = new AxesAEEntry( ticks, yAxisLabel );
       
       axis.setRange( min-range, max+range );
       return axis;
   }
   
   
   public Integer getEntryPositionSigned()
   {
       // Only "L" is negated; "R", "C" and any other side keep a positive value.
       return (entrySide.equals("L") ? -1 : 1 ) * entryPosition;
   }
   
   
}
