/*
 * Holds one flight path flown around a VOR: a flight type plus start and end radial, range and
 * altitude, a step size and a speed. The path is saved and read back as a single
 * whitespace-separated line of eight or nine tokens. It is also formatted as a one-line list
 * summary. For sampling, it builds an FPUserDefinedApproach whose control points depend on the
 * type, lets that class fill the position and velocity lists, then reflects the results into the
 * left-handed VOR frame. Type codes and names are looked up through two static maps. Setting the
 * type by name resets the path fields to that type's defaults, but setting it by code does not.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;
import java.util.HashMap;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.SELVINIAApp;

//=================================================================================================
// This class contains all of the information regarding the path the aircraft should fly. 
//=================================================================================================

public class FPVORFlight {
	
//==============================================================
// Instance Variables 
//--------------------------------------------------------------
	protected int							currFlightType	= FLIGHT_TYPE_ORBITAL;

	/**
	 * Radials are in degrees, ranges in nautical miles and altitudes in feet. Which start and end
	 * values a generator reads depends on the flight type; for example, Radial flights use only
	 * the start radial.
	 */
	protected double						startRadialDeg	= 0.0;
	protected double						endRadialDeg		= 360.0;
	protected double						startRangeNMI		= 10.0;
	protected double						endRangeNMI			= 10.0;
	protected double						startAltFT			= 3000.0;
	protected double						endAltFT			= 3000.0;
	/**
	 * Orbital flights read this as an angular increment in degrees. Radial and RNAV flights read
	 * it as nautical miles and convert it to feet. Fixed flights ignore it when generating points
	 * and use 1 degree instead.
	 */
	protected double						stepSizeDegOrNMI			= 0.1;
	/**
	 * Only shown in toStringListMenu; every generator passes a constant 50 knots to
	 * FPUserDefinedApproach instead of this value.
	 */
	protected double						speed			  = 140;
	
	/**
	 * These codes are the first token of the saved line, so changing a value changes the file
	 * format.
	 */
	public 	  final static int 	FLIGHT_TYPE_ORBITAL = 1;
	public 	  final static int	FLIGHT_TYPE_RADIAL  = 2;
	public 	  final static int	FLIGHT_TYPE_RNAV   = 3;
	public 	  final static int	FLIGHT_TYPE_FIXED   = 4;

	/**
	 * Maps each code to the display name used by getFlightTypeStr, toStringListMenu and
	 * getAllValidVORFlightTypes.
	 */
	protected static final HashMap<Integer, String> idxToStringFlightType  = 
			   new HashMap<Integer, String>();

	/**
	 * Keys are lowercase, so name lookups only match after the caller lowercases the name, as
	 * every lookup here does.
	 */
	protected static final HashMap<String, Integer> stringToIntFlightType  = 
			   new HashMap<String, Integer>();
	
	static {
	  idxToStringFlightType.put(FLIGHT_TYPE_ORBITAL,"Orbital");	
	  idxToStringFlightType.put(FLIGHT_TYPE_RADIAL ,"Radial"); 
	  idxToStringFlightType.put(FLIGHT_TYPE_RNAV ,"RNAV"); 
	  idxToStringFlightType.put(FLIGHT_TYPE_FIXED ,"Fixed"); 
	  
	  stringToIntFlightType.put("Orbital".toLowerCase(),FLIGHT_TYPE_ORBITAL);	
	  stringToIntFlightType.put("Radial".toLowerCase() ,FLIGHT_TYPE_RADIAL); 
	  stringToIntFlightType.put("RNAV".toLowerCase() ,FLIGHT_TYPE_RNAV); 
	  stringToIntFlightType.put("Fixed".toLowerCase() ,FLIGHT_TYPE_FIXED); 
	}
	

	/**
	 * Only read and written through isActive and setActive.
	 */
	protected boolean						active			= true;
	/**
	 * When false, toStringToILSCalc adds the facility's magnetic variation to both radials on
	 * output. The stored radials are never changed by it.
	 */
	private   boolean						useTrueNorth = true;               //Default is true
	
//==============================================================
// Constructor
//--------------------------------------------------------------
	public FPVORFlight() {
		//Set up everything to be consistent
		setToDefaultValuesForSpecificFlightType( "Orbital" );
	}
	
//==============================================================
// Methods	
//--------------------------------------------------------------
  public String toStringToILSCalc() {
    // Uses a local copy so that rewriting FIXED as ORBITAL below does not change the object's own
    // type.
    int flightType = currFlightType;
    
    String s = "";
    // The cast requires the current navigation model's facility to be an FIVOR, otherwise a
    // ClassCastException is thrown. The variation is fetched even when true north is in use.
    double magneticOffset = ((FIVOR)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getMagneticVariationDegrees();

    double startRadialDegReferenced = startRadialDeg;
    double endRadialDegReferenced   = endRadialDeg;
    
    // Example: radial 90 with a variation of -10 is written as 80.
    if( !useTrueNorth ) {
      startRadialDegReferenced += magneticOffset;
      endRadialDegReferenced   += magneticOffset; 
    }
    
    //FIXED is written as a full orbit at the start point, tagged FIXED
    if( flightType == FLIGHT_TYPE_FIXED ) {
      // FIXED is saved as an orbital sweep from the start radial to one full turn later, at
      // constant start range and altitude. For example, radial 30 is written as 30 to 390.
      flightType = FLIGHT_TYPE_ORBITAL;
      s = flightType + "\t" + startRadialDegReferenced + "\t" + startRangeNMI 
              + "\t" + startAltFT + "\t" + (startRadialDegReferenced + 360) + "\t" + startRangeNMI 
              + "\t" + startAltFT + "\t" + stepSizeDegOrNMI;
         
       // This extra ninth token is what lets fromStringILSCalc turn the orbital code back into
       // FIXED.
       s += "\t FIXED";
       
    } else {
      // Field order is type, start radial, start range, start altitude, end radial, end range, end
      // altitude, step size. fromStringILSCalc reads the fields in this same order.
      s = flightType + "\t" + startRadialDegReferenced + "\t" + startRangeNMI 
            + "\t" + startAltFT + "\t" + endRadialDegReferenced + "\t" + endRangeNMI 
            + "\t" + endAltFT + "\t" + stepSizeDegOrNMI;
    }
    
    return s;
  }
  
  /**
   * Reads a line in the format written by toStringToILSCalc. Magnetic variation is not removed on
   * input, so the radials are taken exactly as written.
   */
  public void fromStringILSCalc(String flightParamFromDat) throws Exception {
    // Set the flight path to whatever was in the DAT file.. 
    String toks[] = flightParamFromDat.trim().split("\\s+");
    
    // Any other token count throws before any field is touched, so a bad line leaves the object
    // unchanged.
    if( toks.length != 8 && toks.length != 9 ) {
      throw new Exception( "FPVORFlight::fromStringILSCalc - "
                         + "Invalid Flight Path input..." + flightParamFromDat + "\n Not creating flight...\n");   
      
    }
    
    // The int setter does not reset defaults, so the values parsed next are not overwritten. An
    // unknown code only prints a warning, and the remaining fields are still assigned.
    setFlightType          ( NAVAIDUtil.toInt( toks[0] ) );
    startRadialDeg  = NAVAIDUtil.toDouble( toks[1] );
    startRangeNMI  = NAVAIDUtil.toDouble( toks[2] );
    startAltFT     = NAVAIDUtil.toDouble( toks[3] );  
    endRadialDeg    = NAVAIDUtil.toDouble( toks[4] );
    endRangeNMI    = NAVAIDUtil.toDouble( toks[5] );
    endAltFT       = NAVAIDUtil.toDouble( toks[6] );
    stepSizeDegOrNMI    = NAVAIDUtil.toDouble( toks[7] );
    
    // The tag must match exactly in upper case. It changes a saved orbital code 1 back to FIXED
    // without touching the fields just read.
    if( toks.length == 9 && toks[8].equals("FIXED")) {
      setFlightType( stringToIntFlightType.get("fixed") );
    }
  }
	
	/**
	 * The order of the returned names follows HashMap key iteration, not an order fixed by this
	 * code.
	 */
	public static ArrayList<String> getAllValidVORFlightTypes() {
	  ArrayList<String> types = new ArrayList<>();
	  
	  for( int key : idxToStringFlightType.keySet() ) {
	    String s = idxToStringFlightType.get(key);
	    types.add(s);
	  }
	  
	  return types;
	}
	
	 /**
	  * Returns null for a code that is not in the map.
	  */
	 public static String getFlightType(int type) {
	    return idxToStringFlightType.get(type);
	  }
	 
	 /**
	  * An unknown name makes the map return null, and unboxing that null into the int return
	  * throws a NullPointerException.
	  */
	 public static int getFlightType( String type ) {
	   return stringToIntFlightType.get(type.toLowerCase());
	 }
	  
	  public String getFlightTypeStr() {
	    return idxToStringFlightType.get(currFlightType);
	  }
	  
	  public int getFlightType() {
	    return currFlightType;
	  }
	  
	  /**
	   * Unlike the String overload, this one never resets the path fields to defaults.
	   */
	  public void setFlightType(int flightType) {
	    
	    String typeName = idxToStringFlightType.get(flightType);
	    
	    if( typeName != null ) {
	      currFlightType = flightType;
	    } else {
	      System.out.println("WARNING: Invalid FlightType '" + flightType + "'... Not changing Flight Type...");
	    }  
	  }
	  
	  /**
	   * Defaults are applied only when the type actually changes, so setting the current type
	   * again keeps the user's values. A null name throws at toLowerCase.
	   */
	  public void setFlightType( String FlightType ) {
	    
	    Integer typeIndex = stringToIntFlightType.get(FlightType.toLowerCase());
	    
	    if( typeIndex != null ) {
	      if( currFlightType != typeIndex ) {
	        currFlightType = typeIndex;
	        
	        //Type changed.. go ahead and set sane defaults
	        setToDefaultValuesForSpecificFlightType( getFlightType(currFlightType) );
	      }
	    } else {
	      System.out.println("WARNING: Invalid FlightType '" + FlightType + "'... Not changing Flight Type...");
	    }  
	  }
	  
	public void setSpeed(double speedInKnots) {
      speed = speedInKnots;      
	}
	
	public double getSpeed() {
      return speed;      
    }

    /**
     * Overwrites only the fields each type uses. Radial keeps both radials, and Fixed keeps every
     * end value. An unknown name prints a warning and changes nothing.
     */
    public void setToDefaultValuesForSpecificFlightType(String flightType) {
    
     flightType = flightType.toLowerCase();
    
     if( flightType.equals("orbital") ) {
       
       startRadialDeg = 0.0;
       endRadialDeg   = 360.0;
       
       startRangeNMI  = 10.0;  
       endRangeNMI    = 10.0;
       
       startAltFT     = 3000.0;
       endAltFT       = 3000.0;
       
       // Because the constructor calls this method with Orbital, a new object's step size is 1.0
       // and not the 0.1 set in the field initializer.
       stepSizeDegOrNMI    = 1.0;
       
     } else if( flightType.equals("radial") ) {
       
       startRangeNMI         = 40.0;
       endRangeNMI           = 0.1;
       
       startAltFT            = 500.0;
       endAltFT              = 50.0;
       
       stepSizeDegOrNMI           = 0.1;
       
     } else if( flightType.equals("rnav") ) {
       
       startRadialDeg = 45.0;
       endRadialDeg   = 5.0;
       
       startRangeNMI  = 0.5;  
       endRangeNMI    = 0.25;
       
       startAltFT     = 100.0;
       endAltFT       = 100.0;
       
       stepSizeDegOrNMI    = 0.1;
       
     } else if( flightType.equals("fixed") ) {
       
       startRadialDeg = 0.0;
       
       startRangeNMI  = 0.25;  
       
       startAltFT     = 50.0;
       
       stepSizeDegOrNMI    = 2.0;
           
     } else {
       System.out.println("WARNING: setToDefaultValuesForSpecificFlightType()... Invalid flightType '" + flightType + "'...");
     }  
   }
  
  /**
   * The step size carries a degree sign for Orbital and "nmi" for Radial and RNAV. Fixed shows no
   * step size or end point. An unknown type returns an error string and also prints it.
   */
  public String toStringListMenu() {
    String type = getFlightTypeStr();
    String s  = "";
    
    if( type.equals( "Orbital" ) ) {
      
      s = "Orbital";
      s += "   Radial: [" + NAVAIDUtil.roundToXDecimalPoints(getStartRadialDeg()) + "" + "\u00B0" + ", " + NAVAIDUtil.roundToXDecimalPoints(getEndRadialDeg()) + "" + "\u00B0" + "]"
                           + "   Rng: [" + NAVAIDUtil.roundToXDecimalPoints(getStartRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(getEndRangeNMI()) + " nmi]" 
                           + "   Alt: [" + NAVAIDUtil.roundToXDecimalPoints(getStartAltFT()) + " ft, " + NAVAIDUtil.roundToXDecimalPoints(getEndAltFT()) + " ft]"
                           + "   Step Size: " + getStepSizeDegOrNMI() + "\u00B0" + ", Spd: " + getSpeed() + " knots";
      
    } else if( type.equals( "Radial" ) ) {
      
      s = "Radial";
      s += "   Radial: [" + NAVAIDUtil.roundToXDecimalPoints(getStartRadialDeg()) + "" + "\u00B0" + "]"
                           + "   Rng: [" + NAVAIDUtil.roundToXDecimalPoints(getStartRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(getEndRangeNMI()) + " nmi]" 
                           + "   Alt: [" + NAVAIDUtil.roundToXDecimalPoints(getStartAltFT()) + " ft, " + NAVAIDUtil.roundToXDecimalPoints(getEndAltFT()) + " ft]"
                           + "   Step Size: " + NAVAIDUtil.roundToXDecimalPoints(getStepSizeDegOrNMI()) + " nmi, Spd: " + getSpeed() + " knots";
      
    } else if( type.equals( "RNAV" ) ) {
      
      s = "RNAV";
      s += "   Start Point (Radial, Rng, Alt): (" + NAVAIDUtil.roundToXDecimalPoints(getStartRadialDeg()) + " " + "\u00B0" + ", " + NAVAIDUtil.roundToXDecimalPoints(getStartRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(getStartAltFT()) + " ft)"
                           + "   End Point: (" + NAVAIDUtil.roundToXDecimalPoints(getEndRadialDeg()) + " " + "\u00B0" + ", " + NAVAIDUtil.roundToXDecimalPoints(getEndRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(getEndAltFT()) + " ft)"
                           + "   Step Size: " + NAVAIDUtil.roundToXDecimalPoints(getStepSizeDegOrNMI()) + " nmi, Spd: " + getSpeed() + " knots";
                           
    } else if( type.equals( "Fixed" ) ) {
      
      s = "Fixed";
      s += "   Fixed Point (Radial, Rng, Alt): (" + NAVAIDUtil.roundToXDecimalPoints(getStartRadialDeg()) + " " + "\u00B0" + ", " + NAVAIDUtil.roundToXDecimalPoints(getStartRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(getStartAltFT()) + " ft), Spd: " + getSpeed() + " knots";
                          
    } else {
      s = "ERROR: Unknown Flight Type...\n";   
      System.out.println( s );
    }
    
    return s;
  }
	
  /**
   * The generator chosen by the current type fills the lists through
   * FPUserDefinedApproach.generatePoints and then transforms them in place. An unknown type prints
   * an error and leaves both lists untouched.
   */
  public void generatePoints( ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception {
    
    if( currFlightType == FLIGHT_TYPE_ORBITAL ) {
      generatePointsOrbital( pos, vel );
      
    } else if( currFlightType == FLIGHT_TYPE_RADIAL ) {
      generatePointsRadial( pos, vel );

    } else if( currFlightType == FLIGHT_TYPE_RNAV ) {
      generatePointsRNAV( pos, vel );
        
    } else if( currFlightType == FLIGHT_TYPE_FIXED ) {
      generatePointsFixed( pos, vel );
      
    } else {
      System.out.println("ERROR: FPVORFlight::generatePoints(...)... Invalid currFlightType of " + currFlightType + " '" + getFlightTypeStr() + "'... No Points Generated...\n" );
    }
  }
  
  public void generatePointsOrbital( ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception {
    System.out.println("FPVORFlight::generatePointsOrbital()...\n");
    
    FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
    
    // In cylindrical mode, each control point is (range in feet, radial in degrees, altitude in
    // feet).
    fp.setCoordinateSystem( FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL);
    
    fp.setAngularIncrementDeg(stepSizeDegOrNMI);
    fp.setVelocityKnots( 50 );   //Set to a constant 50 knots

    // 6076.11549 is the number of feet in one nautical mile, so the default 10 nmi becomes about
    // 60761 ft.
    fp.getControlPoints().add( new Vec3(startRangeNMI*6076.11549, startRadialDeg, startAltFT) );

    //Add a middle control point for sweeps of half a circle or more
    if( Math.abs(startRadialDeg - endRadialDeg) >= 180 ) {
      double angularRange = Math.abs(startRadialDeg - endRadialDeg);
      double ctrlPtRadial = (startRadialDeg + endRadialDeg)/2;
      double ctrlRange    = Vec3.lerp(startRangeNMI, endRangeNMI, 0.5);
      double ctrlAlt      = Vec3.lerp(startAltFT,    endAltFT,    0.5);
      fp.getControlPoints().add( new Vec3(ctrlRange*6076.11549, ctrlPtRadial, ctrlAlt) );
    }
    
    fp.getControlPoints().add( new Vec3(endRangeNMI*6076.11549,   endRadialDeg, endAltFT) );
    
    fp.generatePoints( pos, vel );
        
    //Need to reflect these points about the X-axis and flip radial 
    convertPosAndVelToLeftHandedVORFrame( pos, vel );
  }
  
  /**
   * Both control points lie on the start radial, so the end radial is ignored. The flight is a
   * straight inbound or outbound leg that changes range and altitude.
   */
  public void generatePointsRadial( ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception {
    System.out.println("FPVORFlight::generatePointsRadial()...\n");
    
    FPUserDefinedApproach fp = new FPUserDefinedApproach(null);

    fp.setCoordinateSystem( FPUserDefinedApproach.COORD_SYSTEM.CARTESIAN );
    
    // Example: the default step of 0.1 nmi becomes about 607.6 ft between samples.
    fp.setIncrementFt(stepSizeDegOrNMI * 6076.11549);    //Convert to feet
    fp.setVelocityKnots( 50 );                           //Set to a constant 50 knots...
    
    // The radial is converted to radians before the cylindrical-to-Cartesian conversion, unlike
    // the orbital control points, which stay in degrees. With the Radial defaults, the leg runs
    // from 40 nmi at 500 ft to 0.1 nmi at 50 ft.
    Vec3 ptA = new Vec3( startRangeNMI*6076.11549, (startRadialDeg*(Math.PI/180)), startAltFT ).toCartesianFromCylindrical();
    Vec3 ptB = new Vec3( endRangeNMI  *6076.11549, (startRadialDeg*(Math.PI/180)), endAltFT   ).toCartesianFromCylindrical();
    
    fp.getControlPoints().add( ptA );
    fp.getControlPoints().add( ptB );
   
    fp.generatePoints( pos, vel );
    
    //Need to reflect these points about the X-axis and flip radial 
    convertPosAndVelToLeftHandedVORFrame( pos, vel );
  }
  
  /**
   * Same straight Cartesian leg as generatePointsRadial, except that the end point uses its own
   * radial, so the line can cut across radials.
   */
  public void generatePointsRNAV( ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception {
    System.out.println("FPVORFlight::generatePointsRNAV()...\n");
    
    FPUserDefinedApproach fp = new FPUserDefinedApproach(null);

    fp.setCoordinateSystem( FPUserDefinedApproach.COORD_SYSTEM.CARTESIAN );
    
    fp.setIncrementFt(stepSizeDegOrNMI * 6076.11549);    //Convert to feet
    fp.setVelocityKnots( 50 );   //Set to a constant 50 knots
    
    Vec3 ptA = new Vec3( startRangeNMI*6076.11549, (startRadialDeg*(Math.PI/180)), startAltFT ).toCartesianFromCylindrical();
    Vec3 ptB = new Vec3( endRangeNMI  *6076.11549, (endRadialDeg  *(Math.PI/180)), endAltFT ).toCartesianFromCylindrical();
    
    fp.getControlPoints().add( ptA );
    fp.getControlPoints().add( ptB );
    
    fp.generatePoints( pos, vel );
    
    //Need to reflect these points about the X-axis and flip radial 
    convertPosAndVelToLeftHandedVORFrame( pos, vel );
  }

  /**
   * Only the start radial, range and altitude are used. The path is a full 60 ft circle, in 1
   * degree steps, around that fixed point.
   */
  public void generatePointsFixed( ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception {
    System.out.println("FPVORFlight::generatePointsFixed()...\n");
    
    FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
    
    fp.setCoordinateSystem( FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL);
    
    fp.setAngularIncrementDeg(1);
    fp.setVelocityKnots( 50 );   //Set to a constant 50 knots

    //Small circle of 60 ft around the fixed point
    fp.getControlPoints().add( new Vec3( 60, 0, startAltFT) );
    // The 180 degree point keeps the circle going around in one direction, and the point at 360
    // closes it back at its start.
    fp.getControlPoints().add( new Vec3( 60, 180, startAltFT) );
    fp.getControlPoints().add( new Vec3( 60, 360, startAltFT) );
    
    // The circle's centre is the fixed point, measured from the VOR in feet. The angle is entered
    // as 90 minus the radial, and the x and y it produces are swapped when they are set as
    // offsets.
    Vec3 offset = new Vec3( startRangeNMI*6076.11549, (90-startRadialDeg)*(Math.PI/180), 0 );
    
    offset = offset.toCartesianFromCylindrical();
    
    fp.setXOffsetFt(offset.y);
    fp.setYOffsetFt(offset.x);
        
    fp.generatePoints( pos, vel );
    
    //Need to reflect these points about the X-axis and flip radial 
    convertPosAndVelToLeftHandedVORFrame( pos, vel );
  }
  
  /**
   * For a standard rotation, a half turn about Z maps (x, y) to (-x, -y), and negating x then
   * leaves (x, -y, z). This is the reflection about the X-axis that every generator applies. vel
   * must hold at least as many entries as pos.
   */
  public void convertPosAndVelToLeftHandedVORFrame(ArrayList<Vec3> pos, ArrayList<Vec3> vel) {
    Vec3 ZAxis = new Vec3(0, 0, 1);
    
    for( int i = 0; i < pos.size(); i++ ) {
      Vec3 position = pos.get(i);
      
      position = position.rotate(ZAxis, Math.PI);
      position.x = -position.x;
       
      pos.set(i, position);
      
      Vec3 velocity = vel.get(i);
      
      velocity = velocity.rotate(ZAxis, Math.PI);
      velocity.x = -velocity.x;
      
      vel.set(i, velocity);
    }
  }
  
	public double getStartRadialDeg() {
		return startRadialDeg;
	}

	public double getEndRadialDeg() {
		return endRadialDeg;
	}

	public double getStartRangeNMI() {
		return startRangeNMI;
	}

	public double getEndRangeNMI() {
		return endRangeNMI;
	}

	public double getStartAltFT() {
		return startAltFT;
	}

	public double getEndAltFT() {
		return endAltFT;
	}

	/**
	 * Holds degrees or nautical miles depending on the flight type; see the field comment.
	 */
	public double getStepSizeDegOrNMI() { return stepSizeDegOrNMI; }
	
	public void setStartRadialDeg(double val) { startRadialDeg = val; }
	
	public void setEndRadialDeg(double val) { endRadialDeg = val; }
	
	public void setStartRangeNMI(double val) { startRangeNMI = val; }

	public void setEndRangeNMI(double val) { endRangeNMI = val; }

	public void setStartAltFT(double val) { startAltFT = val;	}

	public void setEndAltFT(double val) { endAltFT = val;	}

	public void setStepSizeDegOrNMI(double val) { stepSizeDegOrNMI = val; }
	
  public boolean isActive() {
    return active;
  }

  public void setActive(boolean b) {
    active = b;
  }
  
  /**
   * Affects only the radials written by toStringToILSCalc. Point generation always uses the stored
   * radials as they are.
   */
  public void setTrueNorth( boolean b ) {
      useTrueNorth = b;
    }

    public boolean getTrueNorth() {
      return useTrueNorth;
    }
}
