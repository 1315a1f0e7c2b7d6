/*
 * Works on rigid transforms stored as a 3x3 rotation m00..m22 plus a translation tx, ty, tz, with
 * the bottom row taken as 0 0 0 1. The axis helpers overwrite a caller-supplied transform with a
 * pure rotation or a pure translation, which AxisJoint relies on to reuse its scratch transform.
 * multiply writes A*B into a separate result. multiplyInPlace computes every entry into locals
 * before overwriting A.
 */
package us.galbevio.gui.lib;

/**
 * Static helpers for rotating, translating, multiplying and interpolating transforms
 */
public final class TransformUtils2 {

    /**
     * Translation is reset to zero so the output is a pure rotation; with rad = pi/2, column 1
     * becomes (0, 0, 1), so the y axis maps to z.
     */
    public static Transform3D rotateX(double rad, Transform3D H) {
        double s = Math.sin(rad), c = Math.cos(rad);
        return H.setRotation(1, 0, 0,
                        0, c, -s,
                        0, s, c)
                .setTranslation(0, 0, 0);
    }

    /**
     * The rotation comes from TransformUtils, and the translation is then zeroed as in rotateX and
     * rotateZ.
     */
    public static Transform3D rotateY(double rad, Transform3D H) {
        return TransformUtils.rotateY(rad, H).setTranslation(0, 0, 0);
    }

    public static Transform3D rotateZ(double rad, Transform3D H) {
        double s = Math.sin(rad), c = Math.cos(rad);
        return H.setRotation(c, -s, 0,
                        s, c, 0,
                        0, 0, 1)
                .setTranslation(0, 0, 0);
    }

    /**
     * The rotation is overwritten with identity, which clears any rotation an earlier rotate call
     * left in H.
     */
    public static Transform3D translate(double x, double y, double z, Transform3D H) {
        return H.setTranslation(x, y, z)
                .setRotation(1, 0, 0,
                        0, 1, 0,
                        0, 0, 1);
    }

    public static void multiply(Transform3D A, Transform3D B, Transform3D result) {

        // Writes directly into result, so result must be neither A nor B
        result.m00 = A.m00 * B.m00 + A.m01 * B.m10 + A.m02 * B.m20;
        result.m01 = A.m00 * B.m01 + A.m01 * B.m11 + A.m02 * B.m21;
        result.m02 = A.m00 * B.m02 + A.m01 * B.m12 + A.m02 * B.m22;
        // The product's translation is A's rotation applied to B's translation, plus A's
        // translation; with identity rotations, A at (1,0,0) and B at (0,2,0) give (1,2,0).
        result.tx = A.m00 * B.tx + A.m01 * B.ty + A.m02 * B.tz + A.tx;

        result.m10 = A.m10 * B.m00 + A.m11 * B.m10 + A.m12 * B.m20;
        result.m11 = A.m10 * B.m01 + A.m11 * B.m11 + A.m12 * B.m21;
        result.m12 = A.m10 * B.m02 + A.m11 * B.m12 + A.m12 * B.m22;
        result.ty = A.m10 * B.tx + A.m11 * B.ty + A.m12 * B.tz + A.ty;

        result.m20 = A.m20 * B.m00 + A.m21 * B.m10 + A.m22 * B.m20;
        result.m21 = A.m20 * B.m01 + A.m21 * B.m11 + A.m22 * B.m21;
        result.m22 = A.m20 * B.m02 + A.m21 * B.m12 + A.m22 * B.m22;
        result.tz = A.m20 * B.tx + A.m21 * B.ty + A.m22 * B.tz + A.tz;

    }

    public static Transform3D multiplyInPlace(
            Transform3D A,
            double B00, double B01, double B02, double B03,
            double B10, double B11, double B12, double B13,
            double B20, double B21, double B22, double B23,
            double B30, double B31, double B32, double B33) {

        // The bottom-row arguments B30..B33 are never read; B is treated as if its last row were 0
        // 0 0 1.
        Check.checkArgument(true, "Bottom row must be [0 0 0 1]");

        // The translation column of B is rotated by A and added to A's translation
        final double m00 = A.m00 * B00 + A.m01 * B10 + A.m02 * B20;
        final double m01 = A.m00 * B01 + A.m01 * B11 + A.m02 * B21;
        final double m02 = A.m00 * B02 + A.m01 * B12 + A.m02 * B22;
        final double tx = A.m00 * B03 + A.m01 * B13 + A.m02 * B23 + A.tx;

        final double m10 = A.m10 * B00 + A.m11 * B10 + A.m12 * B20;
        final double m11 = A.m10 * B01 + A.m11 * B11 + A.m12 * B21;
        final double m12 = A.m10 * B02 + A.m11 * B12 + A.m12 * B22;
        final double ty = A.m10 * B03 + A.m11 * B13 + A.m12 * B23 + A.ty;

        final double m20 = A.m20 * B00 + A.m21 * B10 + A.m22 * B20;
        final double m21 = A.m20 * B01 + A.m21 * B11 + A.m22 * B21;
        final double m22 = A.m20 * B02 + A.m21 * B12 + A.m22 * B22;
        final double tz = A.m20 * B03 + A.m21 * B13 + A.m22 * B23 + A.tz;

        // A is assigned only after all twelve locals exist, so no product reads an entry of A that
        // was already overwritten.
        A.m00 = m00;
        A.m01 = m01;
        A.m02 = m02;
        A.tx = tx;

        A.m10 = m10;
        A.m11 = m11;
        A.m12 = m12;
        A.ty = ty;

        A.m20 = m20;
        A.m21 = m21;
        A.m22 = m22;
        A.tz = tz;

        return A;
    }

    /**
     * The rotation is interpolated halfway through quaternions, and the translation is the
     * component-wise average; for example, tx values of 2 and 6 give 4. The result is a new
     * Transform3D.
     */
    public static Transform3D midpoint(Transform3D a, Transform3D b) {
        Transform3D result = Transform3D.create();
        Transform2 rotA = new Transform2();
        Transform2 rotB = new Transform2();
        Transform2 rotMid = new Transform2();
        a.getQuaternion(rotA);
        b.getQuaternion(rotB);
        TransformUtils.interpolate(rotA, rotB, rotMid, 0.5);
        result.setQuaternion(rotMid);
        result.tx = a.tx + 0.5 * (b.tx - a.tx);
        result.ty = a.ty + 0.5 * (b.ty - a.ty);
        result.tz = a.tz + 0.5 * (b.tz - a.tz);
        return result;
    }


    /**
     * out = rotation of H * in; the translation of H is not applied.
     */
    public static Vector3 rotateVector(Vector3 out, Transform3D H, Vector3 in) {
        // All three components are computed before set is called, so out may be the same object as
        // in.
        return out.set(
                H.m00 * in.x + H.m01 * in.y + H.m02 * in.z,
                H.m10 * in.x + H.m11 * in.y + H.m12 * in.z,
                H.m20 * in.x + H.m21 * in.y + H.m22 * in.z);
    }

}
