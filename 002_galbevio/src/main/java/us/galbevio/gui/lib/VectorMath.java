/*
 * cross writes a x b into result one component at a time, so result must not be the same object as
 * a or b.
 */
package us.galbevio.gui.lib;

/**
 * Vector helper methods
 */
public final class VectorMath {

    public static Vector3 cross(Vector3 a, Vector3 b, Vector3 result) {
        result.x = a.y * b.z - a.z * b.y;
        result.y = a.z * b.x - a.x * b.z;
        result.z = a.x * b.y - a.y * b.x;
        return result;
    }


}
