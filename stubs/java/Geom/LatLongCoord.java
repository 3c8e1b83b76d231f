package Geom;

/**
 * Stand-in for the maker's shared library (Geom.LatLongCoord), written from the
 * project's callers: a latitude/longitude in decimal degrees and offsets from it
 * in feet on the local tangent plane (LTP: +X north, +Y west, +Z up). The
 * conversion is equirectangular about this point on the WGS84 ellipsoid
 * (meridian and prime-vertical radii), good over the few miles an airport covers.
 */
public class LatLongCoord {

	private static final double WGS84_A_FT = 6378137.0 / 0.3048;
	private static final double WGS84_E2 = 6.69437999014e-3;

	protected double latitude, longitude;

	public LatLongCoord(double latitudeDeg, double longitudeDeg) {
		latitude = latitudeDeg;
		longitude = longitudeDeg;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLatitude(double latitudeDeg) {
		latitude = latitudeDeg;
	}

	public void setLongitude(double longitudeDeg) {
		longitude = longitudeDeg;
	}

	/** Feet per radian of latitude here. */
	protected double meridianRadiusFt() {
		double s = Math.sin(Math.toRadians(latitude));
		return WGS84_A_FT * (1.0 - WGS84_E2) / Math.pow(1.0 - WGS84_E2 * s * s, 1.5);
	}

	/** Feet per radian of longitude here. */
	protected double parallelRadiusFt() {
		double s = Math.sin(Math.toRadians(latitude));
		return WGS84_A_FT / Math.sqrt(1.0 - WGS84_E2 * s * s) * Math.cos(Math.toRadians(latitude));
	}

	/** The point at the LTP offset (feet; +X north, +Y west) from this one. */
	public LatLongCoord getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT(Vec3 offsetFt) {
		double lat = latitude + Math.toDegrees(offsetFt.x / meridianRadiusFt());
		double lon = longitude - Math.toDegrees(offsetFt.y / parallelRadiusFt());
		return new LatLongCoord(lat, lon);
	}

	/** As getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT; the altitude (feet) does not move the point. */
	public LatLongCoord getLatLongCoordOfThisPointPlusVectorOffsetInFeetLTPSpace(Vec3 offsetFt, double altitudeFt) {
		return getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT(offsetFt);
	}

	/** The point on the ellipsoid below the LTP offset (the offset's height is not a drop due to curvature). */
	public LatLongCoord getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature(Vec3 offsetFt) {
		return getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT(offsetFt);
	}

	/** The LTP offset in feet (+X north, +Y west, Z 0) from this point to the other. */
	public Vec3 getXYOffsetFTInLTPSpaceBetween(LatLongCoord other) {
		double north = Math.toRadians(other.latitude - latitude) * meridianRadiusFt();
		double west = -Math.toRadians(other.longitude - longitude) * parallelRadiusFt();
		return new Vec3(north, west, 0.0);
	}

	@Override
	public String toString() {
		return latitude + " " + longitude;
	}
}
