/*
 * Static vector helpers: a cross product written into out, and the centroid of the transforms'
 * translation columns.
 */
package us.galbevio.gui.lib;

import java.util.List;

public final class Vectors {

    public static Vector3 cross(Vector3 a, Vector3 b, Vector3 out) {

        out.x = a.y * b.z - a.z * b.y;
        out.y = a.z * b.x - a.x * b.z;
        out.z = a.x * b.y - a.y * b.x;

        return out;

    }

    /**
     * Averages each transform's translation. An empty list skips the division and returns the zero
     * vector.
     */
    public static Vector3 centroid(List<Transform> transforms) {
        Vector3 sum = Vector3.zero();
        int size = 0;
        for (Transform transform : transforms) {
            size++;
            sum.add(transform.m03, transform.m13, transform.m23);
        }
        if (size > 0) sum.divide(size);
        return sum;
    }

}
