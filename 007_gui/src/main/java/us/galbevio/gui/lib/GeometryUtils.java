/*
 * Small math helpers that write into objects the caller supplies instead of allocating: a rotation
 * about the Y axis, a 3×3 matrix-vector product, and a normalized linear blend of two
 * four-component values.
 */
package us.galbevio.gui.lib;

public final class GeometryUtils {

    /**
     * Every entry of mat is overwritten, so its earlier contents don't matter; an angle of 0 gives
     * cos 1 and sin 0, which is the identity.
     */
    public static Transform rotationY(double angleRad, final Transform mat) {

        double sin = Math.sin(angleRad);
        double cos = Math.cos(angleRad);

        return mat.set(
                cos, 0, sin,
                0, 1, 0,
                -sin, 0, cos
        );
    }

    /**
     * input and output must be different objects, because output.x is written before input.x is
     * read again for output.y and output.z.
     */
    public static void transformVector(final Transform mat, final Vector3 input, final Vector3 output) {

        output.x = mat.m00 * input.x + mat.m01 * input.y + mat.m02 * input.z;
        output.y = mat.m10 * input.x + mat.m11 * input.y + mat.m12 * input.z;
        output.z = mat.m20 * input.x + mat.m21 * input.y + mat.m22 * input.z;

    }

    /**
     * A fraction of 0 yields q1 and 1 yields q2, before normalizing to unit length; out may be q1
     * or q2 itself, since each component reads only its own slot.
     */
    public static Transform2 interpolate(final Transform2 q1,
                                         final Transform2 q2,
                                         final Transform2 out,
                                         final double fraction) {
        out.w = (1 - fraction) * q1.w + fraction * q2.w;
        out.x = (1 - fraction) * q1.x + fraction * q2.x;
        out.y = (1 - fraction) * q1.y + fraction * q2.y;
        out.z = (1 - fraction) * q1.z + fraction * q2.z;
        out.normalize();
        return out;
    }

}
