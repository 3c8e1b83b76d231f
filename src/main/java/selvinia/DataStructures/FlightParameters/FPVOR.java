package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import java.util.ArrayList;
import java.util.Map;

import selvinia.DataStructures.DatEnvironmentMap;

/**
 * The VOR flight profile: a list of flights (FPVORFlight) and the flight type whose active flights are run.
 * In the VOR model file: line 2 holds the number of flights N, then one FPVORFlight line per flight. What those
 * lines have no room for is kept in the model's key=value map:
 *   FPVOR_SelectedType=type          (FPVORFlight.FLIGHT_TYPE_*)
 *   FPVOR_Flight_i=active trueNorth speedKnots   (active and trueNorth 1 or 0)
 */
public class FPVOR extends FlightParameters {

	protected ArrayList<FPVORFlight> flights = new ArrayList<FPVORFlight>();
	protected int selectedType = FPVORFlight.FLIGHT_TYPE_ORBITAL;

	public FPVOR() {
		flights.add(new FPVORFlight());
	}

	public FPVOR(String modelDatContents) throws Exception {
		String[] lines = modelDatContents.trim().split("\\n+");
		int n = NAVAIDUtil.toInt(lines[1].trim());
		Map<String, String> env = DatEnvironmentMap.createEnvironmentMapFromFile(modelDatContents);
		for (int i = 0; i < n; i++) {
			FPVORFlight f = new FPVORFlight();
			f.fromStringILSCalc(lines[2 + i]);
			String flags = env.get("FPVOR_Flight_" + i);
			if (flags != null) {
				String[] t = flags.trim().split("\\s+");
				f.setActive(NAVAIDUtil.toInt(t[0]) == 1);
				f.setTrueNorth(NAVAIDUtil.toInt(t[1]) == 1);
				f.setSpeed(NAVAIDUtil.toDouble(t[2]));
				if (!f.getTrueNorth())
					removeMagneticVariation(f, NAVAIDUtil.toDouble(modelDatContents.trim().split("\\s+")[7]));
			}
			flights.add(f);
		}
		String type = env.get("FPVOR_SelectedType");
		if (type != null)
			selectedType = NAVAIDUtil.toInt(type.trim());
	}

	/** FPVORFlight writes magnetic radials referenced to true north; this turns them back. */
	protected static void removeMagneticVariation(FPVORFlight f, double magneticVariationDeg) {
		f.setStartRadialDeg(f.getStartRadialDeg() - magneticVariationDeg);
		f.setEndRadialDeg(f.getEndRadialDeg() - magneticVariationDeg);
	}

	public ArrayList<FPVORFlight> getFlights() {
		return flights;
	}

	public int getSelectedType() {
		return selectedType;
	}

	public void setSelectedType(int type) {
		selectedType = type;
	}

	/** Line 2 and the flight lines of the VOR model file. */
	@Override
	public String toStringToILSCalc() {
		String s = flights.size() + "\n";
		for (int i = 0; i < flights.size(); i++)
			s += flights.get(i).toStringToILSCalc() + "\n";
		return s;
	}

	/** Puts the selected type and each flight's active, true north and speed settings in the map. */
	public void updateEnvMapPriorToSerializationViaToStringILSCalc(DatEnvironmentMap env) {
		env.getMap().keySet().removeIf(k -> k.startsWith("FPVOR_Flight_"));
		env.getMap().put("FPVOR_SelectedType", Integer.toString(selectedType));
		for (int i = 0; i < flights.size(); i++) {
			FPVORFlight f = flights.get(i);
			env.getMap().put("FPVOR_Flight_" + i, (f.isActive() ? 1 : 0) + " " + (f.getTrueNorth() ? 1 : 0) + " " + f.getSpeed());
		}
	}
}
