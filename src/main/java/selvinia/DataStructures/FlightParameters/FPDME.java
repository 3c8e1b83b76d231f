/*
 * Abstract base for DME flight paths that keeps the final approach fix distance and the datum
 * position shared by the orbit, radial, straight and user-defined subclasses. toStringToFile
 * writes a tagged text block holding the type name, datum, final approach fix and a key/value map
 * that the subclass supplies. loadFromModelDatString reads such a block back, choosing the
 * subclass from the type tag before handing the map to it. toFile and fromFile store a short
 * comma-separated line that starts with a type code, which each subclass parses itself, and
 * generatePoints is left for the subclasses to fill position and velocity lists.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.OUNPPMUtil;

public  abstract class FPDME extends FlightParameters{						

	/**
	 * Defaults to 5 NMI; toStringToFile writes it and loadFromModelDatString always overwrites it
	 * from the finalApproachFixNMI tag.
	 */
	double finalApproachFixNMI = 5.0; /*!<Nautical mile value (NMI) of the final approach fix.*/
	/**
	 * Defaults to 5000 ft on the negative x side; a load keeps this default when the datum text
	 * cannot be parsed.
	 */
	Vec3 datumFt = new Vec3(-5000,0,0); /*!<\brief DME Datum position in feet.*/
	
	public double getFinalApproachFixNMI(){return finalApproachFixNMI;}

	public Vec3 getDatumPosFt() {return datumFt;}

	public void setFinalApproachFixNMI(double fafNMI){finalApproachFixNMI=fafNMI;}

	public void setDatumPosFt(Vec3 datumPosFt) {datumFt = datumPosFt;}

	abstract public String toStringToILSCalc(Vec3 runwayOffsetToAccomodateDMECoordinateSystemOrigin);
	abstract public void fromStringILSCalc( String flightParamFromDat ) throws Exception; //throws exception on error
	
	abstract public String getFlightType();
	abstract public DatEnvironmentMap getLocalDataMapForSerialization();
	abstract public boolean populateFromDataMapForDeserialization(DatEnvironmentMap m);

	/**
	 * Tag names here must match the ones loadFromModelDatString splits on; the DatMap body is
	 * whatever the subclass puts in its map.
	 */
	public String toStringToFile()
	{
		DatEnvironmentMap m = getLocalDataMapForSerialization();
		
		StringBuilder s = new StringBuilder();
		s.append("<FPDME>\n");
		s.append("   <FPDMEType>" + getFlightType() + "</FPDMEType>\n");
		s.append("   <datum>" + datumFt.toString() + "</datum>\n");
		s.append("   <finalApproachFixNMI>" + finalApproachFixNMI + "</finalApproachFixNMI>\n");
		s.append("   <DatMap>\n" + m.toString() + "   </DatMap>\n");
		s.append("</FPDME>\n");
		
		return s.toString();
	}
	
	/**
	 * Each value is found by splitting on its opening tag, taking index 1, then splitting on the
	 * closing tag and taking index 0; a missing opening tag leaves a one-element array, so index 1
	 * throws and the catch below returns null. Any unknown type, failed map parse or rejected map
	 * also returns null.
	 */
	static public FPDME loadFromModelDatString(String modelDat) {
		try {
			FPDME fp = null;

			// With several FPDME blocks in the text, only the one after the first opening tag is
			// read.
			String section = modelDat.split("<FPDME>")[1].split("</FPDME>")[0].trim();

			String flightType = section.split("<FPDMEType>")[1].split("</FPDMEType>")[0].trim();
			if(flightType.equals("Radial")) {
				fp = new FPDMEFlightRadial();
			} else if(flightType.equals("Orbit")) {
				fp = new FPDMEFlightOrbit();
			} else if(flightType.equals("Straight")) {
				fp = new FPDMEFlightStraight();
			} else if(flightType.equals("User Defined")) {
				fp = new FPDMEUserDefinedApproach();
			} else {
				System.out.println("Invalid FPDME Flight type '" + flightType+ "'...");
				return null;
			}
			
			Vec3 datumPos = new Vec3();
			// A failed datum parse is not an error; the default datum stays in place.
			if(datumPos.fromString(section.split("<datum>")[1].split("</datum>")[0])) {
				fp.setDatumPosFt(datumPos);
			}
			
			fp.setFinalApproachFixNMI(OUNPPMUtil.parseDouble(section.split("<finalApproachFixNMI>")[1].split("</finalApproachFixNMI>")[0].trim()));
						
			DatEnvironmentMap m = new DatEnvironmentMap();
			String mapStr = section.split("<DatMap>")[1].split("</DatMap>")[0].trim();
			// Empties any entries the new map starts with, so populate sees only what was parsed
			// from the DatMap text.
			m.getMap().clear();
			if(m.fromString(mapStr)) {
				if(fp.populateFromDataMapForDeserialization(m) == false) {
					return null;
				}
			} else {
				return null;
			}

			return fp;
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * createNewFile does nothing when the file exists, and FileOutputStream then replaces its
	 * contents; a permission failure is only printed, while an I/O exception is printed and
	 * rethrown.
	 */
	public void toFile(String filePath) throws Exception
	{
		File f = new File(filePath);
		try {
			f.createNewFile();
			if(f.canWrite()) {
				FileOutputStream fos = new FileOutputStream(f);
				// getBytes uses the platform default charset.
				byte[] data = toStringToFLTFile().getBytes();
				fos.write(data);
				fos.close();
				System.out.println("Successfully wrote file: '"+f.getPath() + "'");
			} else {
				System.out.println("Failed to create/write. Permission error for " + filePath);
			}
		
		} catch (Exception e) {
			System.out.println("Failed to write local file '" + f.getPath() +"'" );
			throw e;
		}
	}
	
	/**
	 * Field order after the type code matches the indexes each subclass's parseFileData reads, so
	 * the line can be read back; for example a default orbit gives
	 * DORB,-30.0,30.0,3.0,500.0,118.5.
	 */
	public String toStringToFLTFile()
	{
		String strOut = "HELLO";
		
		if (this instanceof FPDMEFlightOrbit)
		{
			FPDMEFlightOrbit dmeOrbit = (FPDMEFlightOrbit) this;
			strOut = "DORB," 
					+ String.valueOf(dmeOrbit.getLowAzimuthDeg()) + "," 
					+ String.valueOf(dmeOrbit.getHighAzimuthDeg()) + "," 
					+ String.valueOf(dmeOrbit.getRadiusNMI()) + "," 
					+ String.valueOf(dmeOrbit.getElevationFT()) + "," 
					+ String.valueOf(dmeOrbit.getVelocityKnots());
		}
		else if (this instanceof FPDMEFlightRadial)
		{
			FPDMEFlightRadial dmeRad = (FPDMEFlightRadial) this;
			strOut = "DRAD," 
					+ String.valueOf(dmeRad.getAzimuthDeg()) + "," 
					+ String.valueOf(dmeRad.getStartDistNMI()) + "," 
					+ String.valueOf(dmeRad.getEndDistNMI()) + "," 
					+ String.valueOf(dmeRad.getElevationFT()) + "," 
					+ String.valueOf(dmeRad.getVelocityKnots());
		}
		else if (this instanceof FPDMEFlightStraight)
		{
			FPDMEFlightStraight DSTR = (FPDMEFlightStraight) this;
			strOut = "DSTR," 
					+ String.valueOf(DSTR.getVelocityKnots()) + ","
					+ String.valueOf(DSTR.getMinGlidePathAngleDeg());
		}
		else if (this instanceof FPDMEUserDefinedApproach)
		{
			FPDMEUserDefinedApproach approach = (FPDMEUserDefinedApproach) this;
		}
		
		return strOut;
	}
	
	/**
	 * Returns 0 on success, 1 when the content's type code does not match this subclass or the
	 * subclass has no parser here, and 2 when reading or parsing fails.
	 */
	public int fromFile(String pathToFLTFile) throws Exception
	{
		int intResult = 0;
		String file = "";
		try 
		{
			file = NAVAIDUtil.readASCIITextFile(pathToFLTFile);
		}
		catch (Exception e) {
			System.out.println("FPDME failed in fromFile parsing file '" + pathToFLTFile + "'" );
			System.out.println(e.toString() + "\n");
			e.printStackTrace();
			// On a read failure file keeps its initial empty value, which leads to result 2 below.
			intResult = 2;
		}
		
		try
		{
			if (file != "") {
				if (this instanceof FPDMEFlightOrbit) {
					FPDMEFlightOrbit FP3 = (FPDMEFlightOrbit) this;
					intResult = FP3.parseFileData(file);
				} else if (this instanceof FPDMEFlightRadial) {
					FPDMEFlightRadial FP2 = (FPDMEFlightRadial) this;
					intResult = FP2.parseFileData(file);
				} else if (this instanceof FPDMEFlightStraight) {
					FPDMEFlightStraight FP1 = (FPDMEFlightStraight) this;
					intResult = FP1.parseFileData(file);
				} else 
					intResult = 1;
			}
			else 
				intResult = 2;
		}
		catch (Exception e) {
			System.out.println("Invalid flt file contents for file'" + pathToFLTFile + "'" );
			System.out.println(e.toString() + "\n");
			e.printStackTrace();
			intResult = 2;
		}
		
		return intResult;
	}
	
	/**
	 * Fills pos and vel with the generated flight path; the subclasses shown append to them
	 * through FPUserDefinedApproach.
	 */
	abstract public void generatePoints(ArrayList<Vec3>pos, ArrayList<Vec3> vel) throws Exception;
}
