/*
 * Models a flat rectangular plate scatterer defined by two ground end-points, a base elevation, a
 * height and a tilt, plus field-handling, diffraction and material codes. A plate is built either
 * from coordinates or from a three-line text block, and toString writes back the layout the string
 * constructor reads. cloneMeToSCPlateVOR and cloneMeToSCPlateDME turn the plate into the VOR and
 * DME plate types, remapping the field flag and the material code. getVertices rotates a vertical
 * height vector about the A–B axis to get the four corners, and getCenterPoint takes the
 * bounding-box centre of those corners.
 */
package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.BoundingBox;
import selvinia.OUNPPMUtil;

public class SCPlate extends Scatterer 
{   // These fields are required.
    protected String name = "SP";     // Not terminated by a space
    protected String comment = "";    // No terminating white spaces
    protected String distUnit = "f";  // Feet
    protected int fieldFlag = 0;      // The default behavior is "add";   0 = add, 1 = subtract, 2 = skip (must manually interpret)
    protected int diffractionFlag = 1;// 1 = use diffraction, 0 = don't
    protected int materialCode = 0;   // 0 = Steel,  1 = Aluminum,  2 = Concrete,  3 = Brick,  4 = Vinyl,  5 = Glass, 
                                      // 6 = Plexiglas, 7 = Wood, 8 = Trees, 9 = Rock, 10 = Soil, 11 = Custom
    protected Vec3 ptAFt = new Vec3();  // An end-point
    protected Vec3 ptBFt = new Vec3();  // An end-point
    protected double baseElevationFt = 0;
    /**
     * Vertical extent before tilting; getVertices rotates a vector of this length to place the top
     * edge.
     */
    protected double heightFt = 1;
    /**
     * Degrees of rotation about the axis from B to A; getVertices converts it to radians.
     */
    protected double tiltDeg = 0;
    protected double customPermititivty = 0;   // relative
    protected double customPermiability = 0;   // relative
    protected double customConductivity = 0;   // mhos/meter
    
    public void setCustomPermiability(double x)        { customPermiability = x; }
    public double getCustomPermiability()              { return customPermiability; }
    public void  setCustomPermitivity(double x)        { customPermititivty = x; }
    public double getCustomPermitivity()               { return customPermititivty; }    
    public void setCustomConductivity(double x)        { customConductivity = x; }
    public double getCustomConductivity()              { return customConductivity; }
    
    /**
     * The array index is the material code; getMaterial and getMaterialStr map names and codes
     * both ways.
     */
    protected static final String[] materials =
    {   "Steel",          // 0
        "Aluminum",       // 1
        "Concrete",       // 2
        "Brick",          // 3
        "Vinyl",          // 4
        "Glass",          // 5
        "Plexiglas",      // 6
        "Wood",           // 7
        "Trees",          // 8
        "Rock",           // 9
        "Soil",           // 10
        "Custom",         // 11 the last permiability, permititivty, and conductivity were manually input
    };
    
    protected static final String[] fieldFlagValues =
    {   "Add",
        "Subtract",
        "Skip",
    };
    
    /**
     * These three arrays hold one value per built-in material code 0 to 10; Custom (11) has no
     * entry here, and a Custom plate carries its own values in the custom fields.
     */
    public static double[] mur = {2000, 1.0000200271606445D,  1,  1,  1,  1,  1,  1,  1, 1, 1};//Relative Permiability for each material respectively
    public static double[] epsr = {1, 1,  10,  10,  2.799999952316284D,  6,  3.4000000953674316D,  2.0999999046325684D,  12,  10,  5};//Relative Permittivity for each material respectively
    public static double[] sigma = {2000000,  39600000,  .0001D, 0.000005D,  0.00000000000001D,  .000000000001D, 0.0051D, 0.008D, 0.002D, 0.002D, 0.001D};//Conductivity for each material respectively (mhos/meter) 
    
    //=============================================================
    // Constructors
    //=============================================================
    public SCPlate(double ptAFtX, double ptAFtY, double ptBFtX, double ptBFtY, double baseElevationFt, double heightFt, double tiltDeg, String comment)
    {
        // Writes into the default point objects and leaves field flag 0 (add), diffraction 1 and
        // material 0 (Steel) at their defaults.
        ptAFt.x = ptAFtX;
        ptAFt.y = ptAFtY;
        
        ptBFt.x = ptBFtX;
        ptBFt.y = ptBFtY;
        
        this.baseElevationFt = baseElevationFt;
        this.heightFt = heightFt;
        this.tiltDeg = tiltDeg;
        this.comment = comment;
    }
    
    public SCPlate(double ptAFtX, double ptAFtY, double ptBFtX, double ptBFtY, double baseElevationFt, double heightFt, double tiltDeg, String comment, int fieldFlag, int materialCode)
    {
        // Replaces both point objects with new ones at z = 0 and goes through the setters, so an
        // out-of-range field flag is reported and the default add is kept, while the material code
        // is stored unchecked.
        setPtAFt(new Vec3(ptAFtX, ptAFtY, 0));
        setPtBFt(new Vec3(ptBFtX, ptBFtY, 0));
        setBaseElevationFt(baseElevationFt);
        setHeightFt(heightFt);
        setTiltDeg(tiltDeg);
        setComment(comment);  
        setFieldFlag(fieldFlag);
        setMaterialCode(materialCode);
    }
    
    //=============================================================
    // get
    //=============================================================
    @Override
    public Vec3 getPtAFt(){return ptAFt;}
    @Override
    public Vec3 getPtBFt(){return ptBFt;}
    @Override
    public double getBaseElevationFt(){return baseElevationFt;}
    public double getHeightFt(){return heightFt;}
    public double getTiltDeg(){return tiltDeg;}
    public String getName()   { return name; }
    public String getComment(){ return comment; }
    /**
     * Indexes fieldFlagValues directly, so it relies on fieldFlag being 0 to 2, which the setters
     * keep.
     */
    public String getFieldFlagStr() { return fieldFlagValues[fieldFlag]; }
    public static String getFieldFlagStr(int code) { return fieldFlagValues[code]; }
    public int getFieldFlag() { return fieldFlag; }
    public static int getNumSupportedFieldFlags() { return fieldFlagValues.length; }
    public int getDiffractionFlag() { return diffractionFlag; }
    public String getMaterialStr() { return getMaterialStr(materialCode); }
    public int getMaterial(){ return materialCode; }
    public void setMaterial(int materialCode){this.materialCode = materialCode;}
    
    /**
     * Matches after trimming and lower-casing both sides, so " CUSTOM " returns 11; an unknown
     * name returns -1.
     */
    public static int getMaterial(String materialString)
    { String s = materialString.trim().toLowerCase();
      for(int i = 0; i < materials.length; i++)
      { if(materials[i].trim().toLowerCase().equals(s))
        { return i;
        }
      }
      return -1;
    }
    
    /**
     * Out-of-range codes give "Undefined" instead of an index error.
     */
    public static String getMaterialStr(int materialCode)
    { if(materialCode >= 0 && materialCode < materials.length)
      { return materials[materialCode];
      }
      return "Undefined";
    }
    public static int getNumSupportedMaterials(){ return materials.length; }
    
    public void setName(String name)         { this.name = name; }
    public void setComment(String comment)   { this.comment = comment; }
    /**
     * Only 0, 1 and 2 are stored; any other value is printed and the current flag stays.
     */
    public void setFieldFlag(int flag)       
    { if(flag >= 0 && flag <= 2)
      { fieldFlag = flag;
      }
      else
      { System.out.println("INVALID Method PARAM: SCPlate::setFieldFlag("+flag+")\n  valid params are 0 (add), 1(subtract), or 2(skip)");
      }
    }
    
    /**
     * Names are matched after trimming and lower-casing, so "Subtract " sets 1; unknown text
     * leaves the flag unchanged.
     */
    public void setFieldFlag(String flag)    
    { String s = flag.trim().toLowerCase();
      if(s.equals("add"))
      { fieldFlag = 0;
      }
      else if(s.equals("subtract"))
      { fieldFlag = 1;
      }
      else if(s.equals("skip"))
      { fieldFlag = 2;
      }
      else
      { System.out.println("INVALID Method PARAM: SCPlate::setFieldFlag("+flag+")\n  valid params are 'add', 'subtract', or 'skip'");
      }
    }
    
    public String getDistUnit(){return distUnit;}
    @Override
    public void setPtAFt(Vec3 p){ ptAFt = p;}  
    @Override
    public void setPtBFt(Vec3 p){ ptBFt  = p;}  
    @Override
    public void setBaseElevationFt(double baseElevationFt){this.baseElevationFt = baseElevationFt;}
    public void setHeightFt(double heightFt){this.heightFt = heightFt;}
    public void setTiltDeg(double tiltDeg){this.tiltDeg = tiltDeg;}
    /**
     * Kept as a 1/0 integer because toString and the text-block constructor carry it as a number.
     */
    public void setDiffractionFlag(boolean useDiffraction)
    {
       if (useDiffraction)
          diffractionFlag = 1;
       else
          diffractionFlag = 0;
    }
    //=============================================================
    // Set
    //=============================================================
    public void setMaterialCode(String matCode)
    { matCode.trim().toLowerCase();
      // getMaterial trims and case-folds on its own, so "GLASS" maps to 5; an unknown name leaves
      // the current code in place.
      int code = getMaterial(matCode);
      if(code != -1)
      { materialCode = code;
      }
      else
      { System.out.println("INVALID param: SCPlate::setMaterialCode("+matCode+")\n   Not modifying plate's material code...");
      }
    }
    /**
     * No range check here; an out-of-range code later shows as "Undefined" through getMaterialStr.
     */
    public void setMaterialCode(int matCode){materialCode = matCode;}
    
    //=============================================================
    // Initialize with a text block
    //=============================================================
    public SCPlate(){}
    /**
     * Reads the block toString writes: name and optional comment, then unit and codes, then seven
     * numbers.
     */
    public SCPlate(String s) throws Exception
    { String[] x = s.trim().split("\\n");
      // Lines are found by splitting the trimmed block on newlines, so leading and trailing blank
      // lines do not count.
      if(x.length != 3)
      { Exception e = new Exception("Scatterer constructor string must have exactly 3 lines:\n"+s+"\n");  throw e;
      }
      String[] y;
      String[] z;
      // First line
      String[] topLine = x[0].trim().split("\\s+",2);
      name = topLine[0].trim();
      if(topLine.length > 1)
      { comment = topLine[1];
      }
      
      // Second line
      y = x[1].trim().split("\\s+");
      distUnit = y[0].trim().toLowerCase();
      fieldFlag = Integer.parseInt(y[1].trim());
      
      // Four or seven tokens mean the diffraction flag is present; three or six mean it is omitted
      // and stays 1. The three extra tokens are custom values, read only when the material code is
      // 11 and ignored otherwise. In the sample "f 0 1 3" diffraction is 1 and material is 3
      // (Brick).
      if(y.length == 4 || y.length ==7)
      { 
          diffractionFlag = Integer.parseInt(y[2].trim());  
          materialCode = Integer.parseInt(y[3].trim());
          if(materialCode == getMaterial("Custom"))
          {
            customPermiability = Double.parseDouble(y[4].trim());
            customPermititivty = Double.parseDouble(y[5].trim());
            customConductivity = Double.parseDouble(y[6].trim());
          }
      }
      else if(y.length == 3 || y.length == 6)
      {
          materialCode = Integer.parseInt(y[2].trim());  
          
          if(materialCode == getMaterial("Custom"))
          {
            customPermiability = Double.parseDouble(y[3].trim());
            customPermititivty = Double.parseDouble(y[4].trim());
            customConductivity = Double.parseDouble(y[5].trim());
          }
          
      }
      else
      { Exception e = new Exception("Wrong number of scatterer parameters on input string:\n"+s+"\n");  throw e;
      }
      
      
      // Third line
      z = x[2].trim().split("\\s+");
      // The third line needs seven numbers in order A.x, A.y, B.x, B.y, base elevation, height,
      // tilt; fewer tokens end in an index exception.
      ptAFt.x = OUNPPMUtil.parseDouble(z[0].trim());
      ptAFt.y = OUNPPMUtil.parseDouble(z[1].trim());
      ptBFt.x = OUNPPMUtil.parseDouble(z[2].trim());
      ptBFt.y = OUNPPMUtil.parseDouble(z[3].trim());        
      baseElevationFt= OUNPPMUtil.parseDouble(z[4].trim());    
      heightFt= OUNPPMUtil.parseDouble(z[5].trim());
      tiltDeg = OUNPPMUtil.parseDouble(z[6].trim());
      
      // That's it...
    }    
    
    @Override
    public String toString()
    { String s = name + "\t" + comment + "\n\t" + distUnit + " " + fieldFlag + " " + diffractionFlag + " " + materialCode;
      if(materialCode == getMaterial("Custom"))
      {
        s += " " + customPermiability + " " + customPermititivty + " " + customConductivity;
      }
      // Every geometry value goes through NAVAIDUtil.roundToXDecimalPoints with 2 before being
      // written.
      s += "\n\t" + NAVAIDUtil.roundToXDecimalPoints(ptAFt.x,2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptAFt.y,2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.x,2) + " " + NAVAIDUtil.roundToXDecimalPoints(ptBFt.y,2) + " " +  NAVAIDUtil.roundToXDecimalPoints(baseElevationFt,2) + " " + NAVAIDUtil.roundToXDecimalPoints(heightFt,2) + " " + NAVAIDUtil.roundToXDecimalPoints(tiltDeg,2) + "\n";
      return s;
    }
    
    @Override
    public SCPlate cloneMe()
    { SCPlate p = new SCPlate();
      p.name      = name;
      p.comment   = comment;
      p.distUnit  = distUnit;
      p.fieldFlag = fieldFlag;
      p.diffractionFlag = diffractionFlag;  
      p.materialCode = materialCode;
      p.ptAFt     = ptAFt.cloneMe();
      p.ptBFt     = ptBFt.cloneMe(); 
      p.baseElevationFt  = baseElevationFt;
      p.heightFt  = heightFt;
      p.tiltDeg   = tiltDeg;
      p.customConductivity = customConductivity;
      p.customPermiability = customPermiability;
      p.customPermititivty = customPermititivty;
      return p;
    }
    
    public SCPlateVOR cloneMeToSCPlateVOR()
    {
        Vec3 a =  getPtAFt();
        Vec3 b =  getPtBFt();
      
        // VOR codes: add becomes 1, subtract and skip both become 2, and any other value falls
        // back to 1.
        int vorFieldFlag = 0;
                
        if(fieldFlag == 1)//Subtract
        { vorFieldFlag = 2;
        }
        else if (fieldFlag == 0)//Add
        { vorFieldFlag = 1;
        }
        else if(fieldFlag == 2)//Skip
        { vorFieldFlag = 2;
        }
        else { vorFieldFlag = 1;  } //If it's some other value.. just default to add          
                
        SCPlateVOR p = new SCPlateVOR(a.x,a.y,b.x,b.y, 0, getBaseElevationFt(),getHeightFt(),getTiltDeg(), getMaterial()+1, vorFieldFlag, comment);//+1 on Material Code due to the fact that 0 for vor is "No Effect"
        return p;
    }
    
    public SCPlateDME cloneMeToSCPlateDME()
    {
        Vec3 a =  getPtAFt();
        Vec3 b =  getPtBFt();
        
        // DME codes: subtract and skip become 1, add and any other value become 0.
        int dmeFieldFlag = 0;
                
        if(fieldFlag == 1)//Subtract
        { dmeFieldFlag = 1;
        }
        else if (fieldFlag == 0)//Add
        { dmeFieldFlag = 0;
        }
        else if(fieldFlag == 2)//Skip
        { dmeFieldFlag = 1;
        }
        else { dmeFieldFlag = 0;  }  //If it's some other value.. just default to add
        
        // The material is passed by name and converted by SCPlateDME's own mapping instead of by
        // code.
        String dmeMaterial = SCPlateDME.mapILSorGSMaterialToDMEMaterial(this.getMaterialStr());
            
        SCPlateDME p = new SCPlateDME(a.x,a.y,b.x,b.y, getBaseElevationFt(),getHeightFt(),getTiltDeg(), getComment(), dmeFieldFlag, dmeMaterial);
        return p;
    }
    
    //Physical vertices of the scatterer (in local object space)
    @Override
    public ArrayList<Vec3> getVertices()
    { ArrayList<Vec3> verts = new ArrayList<Vec3>();
      
      // The axis points from B to A and is normalized so the rotation below depends only on
      // tiltDeg.
      Vec3 axis = new Vec3(ptAFt.subtract(ptBFt));
      axis = axis.normalize();
      Vec3 z = new Vec3(0.0,0.0,heightFt);
      // With tilt 0 the vector stays (0, 0, heightFt) and the top edge sits straight above A and
      // B; a nonzero tilt leans the plate about its base line while the base corners stay put.
      z = z.rotate(axis,tiltDeg*(Math.PI/180));
      Vec3 upperA = new Vec3(ptAFt.x + z.x, ptAFt.y + z.y, z.z + baseElevationFt);
      Vec3 upperB = new Vec3(ptBFt.x + z.x, ptBFt.y + z.y, z.z + baseElevationFt);
      
      // Corners go top A, top B, bottom B, bottom A, tracing the plate's outline in order.
      verts.add(upperA);
      verts.add(upperB);
      verts.add(new Vec3(ptBFt.x, ptBFt.y, baseElevationFt));
      verts.add(new Vec3(ptAFt.x, ptAFt.y, baseElevationFt));
            
      return verts;
    }
    /**
     * Only the two base end-points, A then B, at base elevation, with no height or tilt applied.
     */
    public ArrayList<Vec3> getPlateVerticesAtPlateBottom()
    {
       ArrayList<Vec3> verts = new ArrayList<Vec3>();
       verts.add(new Vec3(ptAFt.x, ptAFt.y, baseElevationFt));
       verts.add(new Vec3(ptBFt.x, ptBFt.y, baseElevationFt));    
        
       return verts;
    }
    
    @Override
    public Vec3 getCenterPoint()
    {
       // The centre is that of the bounding box around the four tilted corners from getVertices.
       ArrayList<Vec3> vertsObjSpace = new ArrayList<Vec3>();
       vertsObjSpace.addAll(getVertices());
       BoundingBox bbox = new BoundingBox(vertsObjSpace);
       Vec3 centerPt = bbox.getCenterPt();
       return centerPt;
    }    
    //=============================================================
    // Testing
    //=============================================================
    public static void main(String[] args)
    { String s = "SP  727 fuselage\n"+
                 "    f    0    1    3 \n"+
                 "    -68.00      -23.00     68.00      23.00      4.60     13.70      5.55 \n";
      // Parses the sample block, prints it back through toString, then runs the vector test.
      try
      { Scatterer sc = new SCPlate(s);
        System.out.println("Built Scatterer");
        System.out.println(sc.toString());
        testVectorMath();
      }
      catch(Exception e)
      { System.out.println("Failed: "+e.toString());
        e.printStackTrace();
      }
    }  
    
    public static void testVectorMath()
    {
        Vec3 ptA = new Vec3(-5,-5,0);
        Vec3 ptB  = new Vec3(5,5,0);
        
        double h1 = 19;
        double h2 = 23;
        
        // Builds a 2D vector of horizontal distance and height difference and measures its angle
        // from straight down; here the distance is about 14.14 and the difference -4, the
        // normalized dot product is about 0.272, and the angle printed is about 74.2 degrees.
        Vec3 a = new Vec3(ptA.subtract(ptB).magnitude(), h1-h2, 0);
        
        Vec3 down = new Vec3(0,-1,0);
                
        double x =a.normalize().dotProduct(down);
        
        double angle = Math.acos(x) * (180/Math.PI);
        
        System.out.println("angle is: " + angle);
    }
}
