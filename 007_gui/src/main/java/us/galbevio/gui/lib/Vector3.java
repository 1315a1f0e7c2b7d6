/*
 * Mutable three-component vector with public x, y and z. The arithmetic methods change this vector
 * in place and return it for chaining, while of, zero and copy make new instances.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

public final class Vector3 {

    private Vector3() {

    }

    public Vector3 add(double otherX, double otherY, double otherZ) {
        x += otherX;
        y += otherY;
        z += otherZ;
        return this;
    }

    public Vector3 subtract(Vector3 other) {
        x -= other.x;
        y -= other.y;
        z -= other.z;
        return this;
    }

    public Vector3 scale(double value) {
        x *= value;
        y *= value;
        z *= value;
        return this;
    }

    public Vector3 divide(double value) {
        x /= value;
        y /= value;
        z /= value;
        return this;
    }

    private double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * Divides by the length in place. A zero vector gives 0/0, so every component becomes NaN.
     */
    public Vector3 normalize() {
        return divide(length());
    }

    public Vector3 copy() {
        return Vector3.of(x, y, z);
    }

    public static Vector3 zero() {
        return new Vector3();
    }

    public static Vector3 of(double x, double y, double z) {
        return new Vector3().set(x, y, z);
    }
    public Vector3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }

    /**
     * Compares components with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
     * hashCode boxes the same doubles, which keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Vector3 vector3 = (Vector3) o;
        return Double.compare(vector3.x, x) == 0 &&
                Double.compare(vector3.y, y) == 0 &&
                Double.compare(vector3.z, z) == 0;
    }

    @Override
    public String toString() {
        return "Vector{" +
                "a1=" + x +
                ", a2=" + y +
                ", a3=" + z +
                '}';
    }

    public double x, y, z;

}
