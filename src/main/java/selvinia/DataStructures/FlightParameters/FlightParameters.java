/*
 * Base class for flight profiles. It gives default answers for unsaved-change tracking and the
 * Doppler string, and static factories that choose a concrete profile from a model's dat text. The
 * localizer/glideslope factory picks the subclass from a one-letter code after the "FP Flight
 * Profile" header. The VOR factory always builds an FPVOR.
 */
package selvinia.DataStructures.FlightParameters;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.IFaceILSCalc;

//=================================================================================================
// Base class for flight profiles. Creates the matching flight profile from a model's dat contents.
//=================================================================================================

public abstract class FlightParameters implements IFaceILSCalc{

//==============================================================
// Methods	
//--------------------------------------------------------------
  public boolean hasUnsavedChanges() {
    
    // The base class never reports unsaved changes.
    return false;
  }
  
  public void onSavedChangesToFile() {
    //Nothing to do in the base class
  }
  
  public String toStringILSCalcModifyForDoppler() {

    return "inherit in child";
  }
  
  public static FlightParameters New( String modelDatContents, FILocalizerOrGlideslope fi) throws Exception {
    
    // The header must appear exactly once at the start of a line. Zero or several matches throw.
    String[] sections = modelDatContents.split("\\nFP\\s+Flight\\s+Profile");
    
    if( sections.length != 2 ) {
      throw new Exception("ERROR: FlightParameters::New()... Cannot file Flight Profile in data");
    }
    
    // sections[1] begins with the rest of the header line. Example: " U ..." splits to ["", "U",
    // ...], so toks[1] is the type letter.
    String toks[] = sections[1].split("\\s+|\\n");
    
    String fpType = toks[1].trim().toUpperCase();
    
    // U, A, B and D each select a profile class. Any other letter prints a message and returns
    // null instead of throwing.
    if( fpType.equals("U") )
      return new FPUserDefinedApproach( modelDatContents, fi );
    else if( fpType.equals("A") )
      return new FPILS3Approach( modelDatContents, fi );
    else if( fpType.equals("B") )
      return new FPILS2Approach( modelDatContents, fi );
    else if( fpType.equals("D") )
      return new FPILS1Approach( modelDatContents, fi );
    
    System.out.println("Found invalid flight profile type '" + fpType + "'... Can't create flight profile...");
    
    return null;
  }
  
  public static FlightParameters New( String modelDatContents, FIVOR fi) throws Exception {

    System.out.println("FlightParameters::New( String modelDatContents, FIVOR fi ) - NOT IMPLEMENTED...\n");
    
    // The fi argument is not used; the profile is built from the dat text alone.
    FPVOR fp = new FPVOR( modelDatContents );
    
    return fp;
  }

}
