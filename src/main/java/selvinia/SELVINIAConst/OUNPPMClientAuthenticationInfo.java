package selvinia.SELVINIAConst;

import Geom.Vec3;

import java.util.ArrayList;
import java.util.Date;

/**
 * What the authentication client learnt from the licence server's signed black
 * list: the server's time stamp, the black-listed dongle IDs and the grace
 * period. The black list is text of "Key: value" lines:
 * "ServerTS: 21 May 2013 @ 13:22:51:000 EDT" (OUNPPMAuthenticationClient.DATE_FORMAT),
 * "BlackList: 1234, 5678", "GracePeriodHours: 720".
 * The hyperpoint starts on the positive side of the licence hyperplane; the
 * client moves it to the negative side when the licence holds.
 */
public class OUNPPMClientAuthenticationInfo {

	public static final double DEFAULT_GRACE_PERIOD_HOURS = 30 * 24;

	protected Date clientTS = new Date();
	protected Date serverTS = null;
	protected ArrayList<Integer> blackListedIDs = new ArrayList<Integer>();
	protected double gracePeriodHours = DEFAULT_GRACE_PERIOD_HOURS;
	protected Vec3 hyperplanePt = new Vec3(1.0, 1.0, 1.0);

	public OUNPPMClientAuthenticationInfo() {
	}

	/** Reads the verified black list text; a null list leaves no server time stamp. */
	public OUNPPMClientAuthenticationInfo(String blackList) {
		if (blackList == null)
			return;
		for (String line : blackList.split("\r?\n")) {
			int c = line.indexOf(':');
			if (c < 0)
				continue;
			String key = line.substring(0, c).trim(), val = line.substring(c + 1).trim();
			if (key.equalsIgnoreCase("ServerTS")) {
				serverTS = OUNPPMAuthenticationClient.getTimeFromString(val);
			} else if (key.equalsIgnoreCase("GracePeriodHours")) {
				gracePeriodHours = Double.parseDouble(val);
			} else if (key.equalsIgnoreCase("BlackList")) {
				for (String id : val.split("[,\\s]+"))
					if (!id.isEmpty())
						blackListedIDs.add(Integer.parseInt(id));
			}
		}
	}

	public OUNPPMClientAuthenticationInfo cloneMe() {
		OUNPPMClientAuthenticationInfo c = new OUNPPMClientAuthenticationInfo();
		c.clientTS = clientTS;
		c.serverTS = serverTS;
		c.blackListedIDs = new ArrayList<Integer>(blackListedIDs);
		c.gracePeriodHours = gracePeriodHours;
		c.hyperplanePt = hyperplanePt.cloneMe();
		return c;
	}

	/** The server's time when it signed the black list (null if there is none). */
	public Date getServerTS() {
		return serverTS;
	}

	/** Server time minus this machine's time, in milliseconds. */
	public long getTimeOffsetMSec() {
		return serverTS.getTime() - clientTS.getTime();
	}

	public String getServerTStoString() {
		return serverTS == null ? "unknown" : OUNPPMAuthenticationClient.getTimeFromDate(serverTS);
	}

	public String getClientTStoString() {
		return OUNPPMAuthenticationClient.getTimeFromDate(clientTS);
	}

	/** This machine's dongle ID (SELVINIAConst.getSerialNumber()). */
	public int getDongleID() {
		return SELVINIAConst.getSerialNumber();
	}

	/** True if the black list names the dongle ID. */
	public boolean containsID(int id) {
		return blackListedIDs.contains(id);
	}

	/** True while the signed black list is younger than the grace period. */
	public boolean isWithinGracePeriod() {
		if (serverTS == null)
			return false;
		double ageHours = (new Date().getTime() - serverTS.getTime()) / (60 * 60 * 1000.0);
		return ageHours <= gracePeriodHours;
	}

	public Vec3 getHyperpoint() {
		return hyperplanePt;
	}

	public void setHyperplanePt(Vec3 pt) {
		hyperplanePt = pt;
	}
}
