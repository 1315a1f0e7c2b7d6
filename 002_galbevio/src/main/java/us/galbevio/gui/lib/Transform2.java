package us.galbevio.gui.lib;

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

}
