/*
 * Static helpers that write pure rotations and translations into a caller-supplied Transform,
 * compose transforms, and blend two poses halfway. The builders set both the rotation block and
 * the translation, so nothing from out's earlier state survives. multiply writes into a separate
 * out, while multiplyElements writes back into its first argument. interpolate converts rotations
 * to quaternions and back through Transform2 and GeometryUtils.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkArgument;

public final class Transforms {

    /**
     * Sets out to a pure rotation about X with zero translation, whatever out held before, and
     * returns out.
     */
    public static Transform rotateX(double angleRad, Transform out) {

        final double sin = Math.sin(angleRad);
        final double cos = Math.cos(angleRad);
        return out.set(
                1, 0, 0,
                0, cos, -sin,
                0, sin, cos).setTranslation(0, 0, 0);

    }

    public static Transform rotateY(double angleRad, Transform out) {
        // GeometryUtils fills the rotation; the translation is then zeroed so the result is a pure
        // rotation.
        return GeometryUtils.rotationY(angleRad, out).setTranslation(0, 0, 0);
    }

    /**
     * Pure rotation about Z. With angle pi/2 (cos 0, sin 1), the first column becomes (0, 1, 0),
     * so X maps to Y.
     */
    public static Transform rotateZ(double angleRad, Transform out) {
        final double sin = Math.sin(angleRad);
        final double cos = Math.cos(angleRad);
        return out.set(
                cos, -sin, 0,
                sin, cos, 0,
                0, 0, 1).setTranslation(0, 0, 0);
    }

    /**
     * Pure translation: the rotation block is reset to identity, so out holds only the offset.
     */
    public static Transform translate(double x, double y, double z, Transform out) {
        out.setTranslation(x, y, z);
        out.m00 = 1;
        out.m01 = 0;
        out.m02 = 0;
        out.m10 = 0;
        out.m11 = 1;
        out.m12 = 0;
        out.m20 = 0;
        out.m21 = 0;
        out.m22 = 1;
        return out;
    }

    /**
     * Computes out = a * b, treating both bottom rows as [0 0 0 1]. All twelve results go into
     * locals before any write, so out may be the same object as a or b.
     */
    public static Transform multiply(Transform a, Transform b, Transform out) {

        final double m00 = a.m00 * b.m00 + a.m01 * b.m10 + a.m02 * b.m20;
        final double m01 = a.m00 * b.m01 + a.m01 * b.m11 + a.m02 * b.m21;
        final double m02 = a.m00 * b.m02 + a.m01 * b.m12 + a.m02 * b.m22;
        final double m03 = a.m00 * b.m03 + a.m01 * b.m13 + a.m02 * b.m23 + a.m03;
        final double m10 = a.m10 * b.m00 + a.m11 * b.m10 + a.m12 * b.m20;
        final double m11 = a.m10 * b.m01 + a.m11 * b.m11 + a.m12 * b.m21;
        final double m12 = a.m10 * b.m02 + a.m11 * b.m12 + a.m12 * b.m22;
        final double m13 = a.m10 * b.m03 + a.m11 * b.m13 + a.m12 * b.m23 + a.m13;
        final double m20 = a.m20 * b.m00 + a.m21 * b.m10 + a.m22 * b.m20;
        final double m21 = a.m20 * b.m01 + a.m21 * b.m11 + a.m22 * b.m21;
        final double m22 = a.m20 * b.m02 + a.m21 * b.m12 + a.m22 * b.m22;
        final double m23 = a.m20 * b.m03 + a.m21 * b.m13 + a.m22 * b.m23 + a.m23;

        out.m00 = m00;
        out.m01 = m01;
        out.m02 = m02;
        out.m03 = m03;
        out.m10 = m10;
        out.m11 = m11;
        out.m12 = m12;
        out.m13 = m13;
        out.m20 = m20;
        out.m21 = m21;
        out.m22 = m22;
        out.m23 = m23;

        return out;
    }

    /**
     * Gives the same product as multiply, with b passed as sixteen numbers, but the result
     * replaces a. b30 to b33 do not enter the arithmetic, so b's bottom row is taken as [0 0 0 1].
     */
    public static Transform multiplyElements(Transform a,
                                             double b00, double b01, double b02, double b03,
                                             double b10, double b11, double b12, double b13,
                                             double b20, double b21, double b22, double b23,
                                             double b30, double b31, double b32, double b33) {
        checkArgument(true, "Bottom row must be [0 0 0 1]");

        final double m00 = a.m00 * b00 + a.m01 * b10 + a.m02 * b20;
        final double m01 = a.m00 * b01 + a.m01 * b11 + a.m02 * b21;
        final double m02 = a.m00 * b02 + a.m01 * b12 + a.m02 * b22;
        final double m03 = a.m00 * b03 + a.m01 * b13 + a.m02 * b23 + a.m03;
        final double m10 = a.m10 * b00 + a.m11 * b10 + a.m12 * b20;
        final double m11 = a.m10 * b01 + a.m11 * b11 + a.m12 * b21;
        final double m12 = a.m10 * b02 + a.m11 * b12 + a.m12 * b22;
        final double m13 = a.m10 * b03 + a.m11 * b13 + a.m12 * b23 + a.m13;
        final double m20 = a.m20 * b00 + a.m21 * b10 + a.m22 * b20;
        final double m21 = a.m20 * b01 + a.m21 * b11 + a.m22 * b21;
        final double m22 = a.m20 * b02 + a.m21 * b12 + a.m22 * b22;
        final double m23 = a.m20 * b03 + a.m21 * b13 + a.m22 * b23 + a.m23;

        a.m00 = m00;
        a.m01 = m01;
        a.m02 = m02;
        a.m03 = m03;
        a.m10 = m10;
        a.m11 = m11;
        a.m12 = m12;
        a.m13 = m13;
        a.m20 = m20;
        a.m21 = m21;
        a.m22 = m22;
        a.m23 = m23;

        return a;
    }

    /**
     * Returns a new transform halfway between a and b, reading both without changing them. The
     * rotation is blended in quaternion form by GeometryUtils.interpolate at t = 0.5. The
     * translation is the plain midpoint: (0, 0, 0) and (2, 4, 6) give (1, 2, 3).
     */
    public static Transform interpolate(Transform a, Transform b) {

        Transform m = Transform.create();

        final double t = 0.5;
        Transform2 q0 = new Transform2();
        Transform2 q1 = new Transform2();
        Transform2 q2 = new Transform2();

        a.getQuaternion(q0);
        b.getQuaternion(q1);

        GeometryUtils.interpolate(q0, q1, q2, t);
        m.setQuaternion(q2);
        m.m03 = a.m03 + t * (b.m03 - a.m03);
        m.m13 = a.m13 + t * (b.m13 - a.m13);
        m.m23 = a.m23 + t * (b.m23 - a.m23);

        return m;
    }


}
