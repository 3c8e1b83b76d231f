/*
 * Keeps the VOR ground-plane type as an index from 1 to 6, starting at 1 ("Perfect Ground"). Two
 * static tables translate between indexes and names. One maps each index to its display name, and
 * the other maps each lower-cased name to its index. Both setters look their input up first and
 * leave the current value unchanged, with a printed warning, when it is not found.
 * fromILSCalcString takes the index from the ninth whitespace-separated field of the first line,
 * and toStringILSCalc writes the bare index back.
 */
package selvinia.DataStructures.ModelingParameters;

import Base.NAVAIDUtil;

import java.util.HashMap;

public class MPVOR extends ModelingParameters {
	int currGroundPlane;
	
	public MPVOR(){
		currGroundPlane = 1;
	}
	public String getGroundPlane (int type){
		// An index outside 1 to 6 yields null.
		return idxToStringGndPlane.get(type);
	}
	public int getGroundPlane (String type){
		// The name is lower-cased but not trimmed, and it must match one of the six table names.
		return stringToIntGndPlane.get(type.toLowerCase()).intValue();
	}
	
	@Override
	public String getGroundPlaneStr (){
		return  idxToStringGndPlane.get(currGroundPlane);
	}
	
	public void setGroundPlane (int i){
		String x = idxToStringGndPlane.get(i);
		if (x != null){
			currGroundPlane = i;
		}
		else {
			System.out.println("WARNING: Invalid GroundPlane '" + i + "'... Not changing GroundPlane Type...");
		}
	}
	
	@Override
	public void setGroundPlane (String gndPlane){
		// The name is trimmed and lower-cased, so " Sea Water " resolves to 6.
		Integer x = stringToIntGndPlane.get(gndPlane.trim().toLowerCase());
		if (x != null){
			currGroundPlane = x;
		}
		else {
			System.out.println("WARNING: Invalid GroundPlane type '" + gndPlane + "'... Not changing GroundPlane Type...");
		}		
	}
	public int getGroundPlane (){
		return  currGroundPlane;
	}
	
	protected static final HashMap<Integer, String> idxToStringGndPlane = new HashMap<Integer, String>();		
	protected static final HashMap<String,  Integer> stringToIntGndPlane= new HashMap<String, Integer>();
	static{
		idxToStringGndPlane.put(1, "Perfect Ground");
		idxToStringGndPlane.put(2, "Average Ground");
		idxToStringGndPlane.put(3, "Desert");
		idxToStringGndPlane.put(4, "Snow Covered");
		idxToStringGndPlane.put(5, "Fresh Water");
		idxToStringGndPlane.put(6, "Sea Water");
		
		// Keys are lower case to match the lower-cased lookups
		stringToIntGndPlane.put("Perfect Ground".toLowerCase(), 1);
		stringToIntGndPlane.put("Average Ground".toLowerCase(), 2);
		stringToIntGndPlane.put("Desert".toLowerCase(), 3);
		stringToIntGndPlane.put("Snow Covered".toLowerCase(), 4);
		stringToIntGndPlane.put("Fresh Water".toLowerCase(), 5);
		stringToIntGndPlane.put("Sea Water".toLowerCase(), 6);
	}
	
	
	@Override
	public void fromILSCalcString(String modelDatContents) throws Exception {
		String [] lines = modelDatContents.trim().split("\\n");
		// A first line with fewer than nine fields throws, which propagates to the caller. An
		// out-of-range index only prints a warning in setGroundPlane.
		String [] fields = lines[0].trim().split("\\s+");
		
		// The ground plane index is the ninth field of the first line
		this.setGroundPlane(NAVAIDUtil.toInt(fields[8]));
	}
	public String toStringILSCalc(){
		// The output is the bare index, e.g. "3" for Desert, in the form fromILSCalcString reads
		// back.
		String s = Integer.toString (this.getGroundPlane());
		return s;
	}	
}
