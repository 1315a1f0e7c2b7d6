package us.galbevio.gui.lib;

import javafx.geometry.Point3D;

/**
 * A rotation as a quaternion of doubles, w + xi + yj + zk. A new instance is the identity.
 */
public final class Transform2 {

    public double w = 1, x = 0, y = 0, z = 0;

    /**
     * Scales to unit length. A zero quaternion gives NaN components.
     */
    public Transform2 normalize() {
        final double norm = Math.sqrt(w * w + x * x + y * y + z * z);
        w /= norm;
        x /= norm;
        y /= norm;
        z /= norm;
        return this;
    }

    /**
     * The rotation by angle (radians) about the axis.
     */
    public static Transform2 ofAxisAngle(Point3D axis, double angle) {
        final Point3D unit = axis.normalize();
        final double s = Math.sin(angle / 2);
        final Transform2 q = new Transform2();
        q.w = Math.cos(angle / 2);
        q.x = unit.getX() * s;
        q.y = unit.getY() * s;
        q.z = unit.getZ() * s;
        return q;
    }

    /**
     * The product this * other: other's rotation first, then this one.
     */
    public Transform2 multiply(Transform2 other) {
        final Transform2 q = new Transform2();
        q.w = w * other.w - x * other.x - y * other.y - z * other.z;
        q.x = w * other.x + x * other.w + y * other.z - z * other.y;
        q.y = w * other.y - x * other.z + y * other.w + z * other.x;
        q.z = w * other.z + x * other.y - y * other.x + z * other.w;
        return q;
    }

}
