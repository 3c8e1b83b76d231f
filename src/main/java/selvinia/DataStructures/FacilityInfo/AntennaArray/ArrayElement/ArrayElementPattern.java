package selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement;

import Base.NAVAIDUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import selvinia.OUNPPMUtil;

/**
 *
 * ArrayElementPattern is the base class for antenna element patterns:
 * a table of azimuth angles with their normalized amplitudes, read from
 * and written to a simple data file ( .ldu, ...).
 *
 *
 */
public abstract class  ArrayElementPattern
{
   protected String fileName = "";
   protected ArrayList<Double>  azimuthDeg = new ArrayList<Double>();      //degrees
   protected ArrayList<Double>  amplitudeNorm = new ArrayList<Double>();   //normalized amplitude
   protected String             normalizationType = "mag";

   public ArrayElementPattern() throws Exception  { }

   public ArrayList<Double> getAngles(){ return azimuthDeg;}
   public ArrayList<Double> getAmplitudes(){ return amplitudeNorm;}

   @Override
   public abstract ArrayElementPattern clone();

   public int getNumPatternDataPts() {return azimuthDeg.size();}
   public String getNormalizationType() {return normalizationType;}
   public String getFileName(){ return fileName;}
   public String getNameAbbrev() { 

       // Takes the last "/" segment, then the text before its first dot, upper-cased:
       // "data/ab12.ldu" gives "AB12".
       String s = fileName.trim();
       String [] t = s.split( "/" );
       t = t[ t.length - 1 ].split("\\.");
       return t[0].toUpperCase();
   }

   public void setFilename( String fileName )
   {
       // The parameter shadows the field and is rewritten first, so the field gets the relative
       // path.
       fileName = NAVAIDUtil.convertToRelativePathUsingCurrentWorkingDir( fileName );
       this.fileName = fileName;
   }

   public String toStringToFile()
   {
       //header: "-<numPts>   <normalizationType>", then a line of angles and a line of amplitudes
       String s = "-";
       // Count is written with a leading minus; parseFileData takes its absolute value.
       s += Integer.toString( azimuthDeg.size() ) + "   ";
       s += normalizationType + "\n";
       for(int i=0; i<azimuthDeg.size(); i++)
       {
          s += Double.toString( azimuthDeg.get(i) ) + "   ";
       }
       s += "\n";
       for(int i=0; i<amplitudeNorm.size(); i++)
       {
          s += Double.toString( amplitudeNorm.get(i) ) + "   ";
       }
       s += "\n";
       return s;
   }

   public void toFile( String filePath) throws Exception
   {
       File f = new File( filePath );
       try
       {
          //ensures the existence of a file at the specified location
          //javadocs say:
          //Atomically creates a new, empty file named by this abstract pathname if and only if a file with this name does not yet exist.	 
          //This method has no effect if the named file already exists.
          f.createNewFile();

          // An unwritable file only prints a message; no exception reaches the caller.
          if (f.canWrite()) 
          {
            FileOutputStream fos = new FileOutputStream( f );
            byte[] data = this.toStringToFile().getBytes();
            fos.write(data);
            fos.close();

            System.out.println("Successfully wrote file: '" + f.getPath() + "'");
		   } 
          else 
          {
            System.out.println("Failed to create/write. Permission error for " + filePath );
          }
       }
       catch( Exception e ) 
       {
          System.out.println("Failed to write local file '" + f.getPath() + "'");
          throw e;
       }
   }

   public void fromFile( String filePath ) throws Exception
   {
      // Set before reading, so it holds the path even if the read or parse fails.
      fileName = filePath;
      String file = "";
      try
      {
          file = NAVAIDUtil.readASCIITextFile( filePath );
      }
      catch( Exception e )
      {
          System.out.println("AELocalizer failed in fromFile parsing file '" + filePath + "'" );
          System.out.println( e.toString() + "\n" );
          e.printStackTrace();
          throw e;
      }

      try
      {
          // parseFileData appends to the existing lists, so a second load into the same object
          // fails the size check.
          parseFileData( file  );
      }
      catch( Exception e )
      {
          System.out.println("Invalid ldu file contents for file'" + filePath + "'" );
          System.out.println( e.toString() + "\n" );
          e.printStackTrace();
          throw e;
      }
   }

   public String toStringDataArraysOnly()  //used for gui
    {
       int numValsPerLine = 6; //this value changes depending on the appearance desired in the gui
       int i;
       String s = "";

       for( i=0; i<azimuthDeg.size(); i++)
       {
          // Breaks the line before every 6th value after the first, e.g. before indices 6, 12, 18.
          if( (i != 0)  &&  (i%numValsPerLine == 0) )  s += "\n";
          s += "\t" + azimuthDeg.get(i);
       }
       s += "\n";
       for( i=0; i<amplitudeNorm.size(); i++)
       {
         if( (i != 0)  &&  (i%numValsPerLine == 0) )  s += "\n";
         s += "\t" + amplitudeNorm.get(i);
       }
       s += "\n";
       return s;
    }

   protected void parseFileData( String data ) throws Exception
   {
      // Any trailing '\r' on a line is removed by the trim below.
      String [] lines = data.split( "\\n" );
      String [] s = lines[0].trim().split("\\s+");  //header: point count and normalization type

      int numPts = NAVAIDUtil.toInt( s[0] );
      numPts = Math.abs( numPts );    //count is written with a leading minus

      normalizationType = s[1];
      int count = 0;

      for( int i=1; i<lines.length; i++)
      {
         s = lines[i].trim().split("\\s+");
         // Splitting an empty line yields one empty token.
         if( ( s[0].equals("") ) )      //happens on blank lines
         continue;     //skip empty lines

         //first numPts values are angles, the rest amplitudes
         for( int j=0; j< s.length; j++)
         {
            double v = OUNPPMUtil.parseDouble( s[j] );
            // Values may be spread over any number of lines; the count runs across all tokens.
            if( ++count <= numPts )      azimuthDeg.add( v );
            else                         amplitudeNorm.add( v );
         }
      }

      // Too few values, or any extra ones, which all land in amplitudes, make the sizes differ and
      // throw.
      if( ( azimuthDeg.size() != numPts ) || ( amplitudeNorm.size() != numPts ) )
      {
         String str = "ERROR: Size mismatch between azimuthDeg parallelarray and amplitudeNorm parallel array.\n  azimuthDeg is " +
                      Integer.toString(azimuthDeg.size()) + "  amplitudeNorm is " + Integer.toString(amplitudeNorm.size());
         Exception e = new Exception( str  );
         throw e;
      }
   }

}
