package Geom;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's shared library (Geom.Vec3), written from the
 * project's callers: a 3D vector of doubles. Angles are in radians.
 */
public class Vec3 {

	public double x, y, z;

	public Vec3() {
	}

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3(Vec3 v) {
		this(v.x, v.y, v.z);
	}

	public Vec3 cloneMe() {
		return new Vec3(this);
	}

	public Vec3 add(Vec3 v) {
		return new Vec3(x + v.x, y + v.y, z + v.z);
	}

	public Vec3 subtract(Vec3 v) {
		return new Vec3(x - v.x, y - v.y, z - v.z);
	}

	public Vec3 multiply(double s) {
		return new Vec3(x * s, y * s, z * s);
	}

	public double dotProduct(Vec3 v) {
		return x * v.x + y * v.y + z * v.z;
	}

	public Vec3 crossProduct(Vec3 v) {
		return new Vec3(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	public double magnitude() {
		return Math.sqrt(dotProduct(this));
	}

	/** This vector scaled to length 1 (the zero vector stays zero). */
	public Vec3 normalize() {
		double m = magnitude();
		return m == 0.0 ? new Vec3(this) : multiply(1.0 / m);
	}

	/** This vector rotated by the angle (radians, right-hand rule) about the axis. */
	public Vec3 rotate(Vec3 axis, double angleRad) {
		Vec3 k = axis.normalize();
		double c = Math.cos(angleRad), s = Math.sin(angleRad);
		return multiply(c).add(k.crossProduct(this).multiply(s)).add(k.multiply(k.dotProduct(this) * (1.0 - c)));
	}

	/** The angle (radians) of the projection on the XY plane, from +X towards +Y. */
	public double getAzimuthTheta() {
		return Math.atan2(y, x);
	}

	/** Taking this vector as (radius, theta in radians, z), the Cartesian point. */
	public Vec3 toCartesianFromCylindrical() {
		return new Vec3(x * Math.cos(y), x * Math.sin(y), z);
	}

	public static double lerp(double a, double b, double t) {
		return a + (b - a) * t;
	}

	/** Reads three numbers (as toString writes them); false if there are not three. */
	public boolean fromString(String s) {
		Matcher m = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?|NaN|-?Infinity").matcher(s);
		double[] v = new double[3];
		for (int i = 0; i < 3; i++) {
			if (!m.find())
				return false;
			v[i] = Double.parseDouble(m.group());
		}
		x = v[0];
		y = v[1];
		z = v[2];
		return true;
	}

	@Override
	public String toString() {
		return String.format(Locale.ENGLISH, "(%s, %s, %s)", x, y, z);
	}
}
