package us.galbevio.gui.lib;

public final class TransformUtils {

    /**
     * Overwrites only the rotation with a turn about the y axis; the translation is kept.
     */
    public static Transform3D rotateY(final double radians, final Transform3D transform) {
        final double s = Math.sin(radians), c = Math.cos(radians);
        return transform.setRotation(c, 0, s, 0, 1, 0, -s, 0, c);
    }

    // Transform in this context refers to a quaternion type transform
    public static Transform2 interpolate(final Transform2 start, final Transform2 end, final Transform2 result, final double alpha) {
        // Blends each component linearly, then normalizes the result. Example: alpha = 0.5 between
        // w = 1 and z = 1 gives w = z = 0.5 before normalizing and about 0.7071 after.
        result.w = (1 - alpha) * start.w + alpha * end.w;
        result.x = (1 - alpha) * start.x + alpha * end.x;
        result.y = (1 - alpha) * start.y + alpha * end.y;
        result.z = (1 - alpha) * start.z + alpha * end.z;
        result.normalize();
        return result;
    }

}
