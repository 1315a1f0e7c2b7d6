/*
 * A mutable 3D vector that can only be obtained through of, zero and copy, because the constructor
 * is private. Arithmetic methods change this vector and return it so calls can be chained; for
 * example, Vector3.of(1, 2, 2).normalize() yields (1/3, 2/3, 2/3), since the length is 3.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

/**
 * Basic 3D Vector that is mutable.
 *
 * <strong>All mutable methods return themselves, to make is easier to reference the same vector between methods.</strong>
 */
public final class Vector3 {

    private double length() {
		return Math.sqrt(x * x + y * y + z * z);
    }

	public final Vector3 add(double otherX, double otherY, double otherZ) {
		x += otherX;
		y += otherY;
		z += otherZ;
		return this;
	}

	public final Vector3 subtract(Vector3 other) {
		x -= other.x;
		y -= other.y;
		z -= other.z;
		return this;
	}

	public final Vector3 scale(double scale) {
		x *= scale;
		y *= scale;
		z *= scale;
		return this;
	}

	/**
	 * Division follows IEEE rules: dividing by zero makes a nonzero component infinite and a zero
	 * component NaN.
	 */
	public final Vector3 divide(double den) {
		x /= den;
		y /= den;
		z /= den;
		return this;
	}

	/**
	 * In-place normalization.
	 */
	public final Vector3 normalize() {
		// A zero vector has length 0, so normalizing it produces NaN components.
		return divide(length());
	}

	public final Vector3 copy() {
		return Vector3.of(this.x, this.y, this.z);
	}

    public static Vector3 of(double x, double y, double z) {
        return new Vector3().set(x, y, z);
    }

    public final Vector3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

	/**
	 * Fields default to 0.0, so the new vector is (0, 0, 0).
	 */
	public static Vector3 zero() {
		return new Vector3();
	}

	@Override
	public final int hashCode() {
		return Objects.hash(x, y, z);
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
        Vector3 that = (Vector3) o;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches how
        // Objects.hash hashes doubles.
        return Double.compare(that.x, x) == 0 &&
                Double.compare(that.y, y) == 0 &&
                Double.compare(that.z, z) == 0;
	}

	@Override
	public final String toString() {
		return "Vector{" +
				"a1=" + x +
				", a2=" + y +
				", a3=" + z +
				'}';
	}

    public double x;
    public double y;
    public double z;

    private Vector3() {
    }

}
