/*
 * Minimal subclass of FPLocalizerOrGlideslope that passes its facility info to the superclass,
 * leaves both point lists untouched in generatePoints, and returns an empty string from
 * toStringToILSCalc.
 */
package selvinia.DataStructures.FlightParameters.test;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;

public class test extends FPLocalizerOrGlideslope{

	public test(FILocalizerOrGlideslope fi) {
		super(fi);
	}

	@Override
	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception {
		fi.toString();
	}

	@Override
	public String toStringToILSCalc() {
		return "";
	}

}
