package selvinia.DataStructures.ModelingParameters;

import java.util.ArrayList;

/**
 * Modeling parameters of a localizer or glideslope model: the field calculation ("Automatic", "Near", "Far")
 * and the ground plane, each written as one token on the line "loc|gs sc|ce <field calc> <ground plane>".
 */
public class MPLocalizerOrGlideslope extends ModelingParameters {
	protected String fieldCalculation = getDefaultFieldCalculation();
	protected String groundPlane = getDefaultGroundPlane();

	public MPLocalizerOrGlideslope() {
	}

	public static ArrayList<String> getAllValidFieldCalculations() {
		ArrayList<String> s = new ArrayList<String>();
		s.add("Automatic");
		s.add("Near");
		s.add("Far");
		return s;
	}

	public static String getDefaultFieldCalculation() {
		return "Automatic";
	}

	// one token per ground plane; the VOR names ("Perfect Ground", "Sea Water", ...) map on their first word
	public static ArrayList<String> getAllValidGroundPlanes() {
		ArrayList<String> s = new ArrayList<String>();
		s.add("perfect");
		s.add("average");
		s.add("desert");
		s.add("snow");
		s.add("fresh");
		s.add("sea");
		return s;
	}

	public static String getDefaultGroundPlane() {
		return "perfect";
	}

	public String getFieldCalculation() {
		return fieldCalculation;
	}

	//takes the name or its start ("Near", "n")
	public void setFieldCalculation(String s) {
		String v = s.trim().toLowerCase();
		for (String f : getAllValidFieldCalculations()) {
			if (!v.isEmpty() && f.toLowerCase().startsWith(v)) {
				fieldCalculation = f;
				return;
			}
		}
		System.out.println("WARNING: Invalid field calculation '" + s + "'... Not changing field calculation...");
	}

	@Override
	public String getGroundPlaneStr() {
		return groundPlane;
	}

	@Override
	public void setGroundPlane(String gndPlane) {
		String g = gndPlane.trim().split("\\s+")[0].toLowerCase();
		if (getAllValidGroundPlanes().contains(g)) {
			groundPlane = g;
		}
		else {
			System.out.println("WARNING: Invalid GroundPlane type '" + gndPlane + "'... Not changing GroundPlane Type...");
		}
	}

	@Override
	public void fromILSCalcString(String modelDatContents) throws Exception {
		String[] s = modelDatContents.split("SY\\s+System\\s+Parameters\\s*\\n");
		if (s.length < 2) {
			throw new Exception("MPLocalizerOrGlideslope::fromILSCalcString()... Cannot find System Parameters in data");
		}
		// e.g. "	loc sc Automatic perfect"
		String[] t = s[1].split("\\n")[0].trim().split("\\s+");
		if (t.length < 4) {
			throw new Exception("MPLocalizerOrGlideslope::fromILSCalcString()... Invalid System Parameters line '" + s[1].split("\\n")[0] + "'");
		}
		setFieldCalculation(t[2]);
		setGroundPlane(t[3]);
	}
}
