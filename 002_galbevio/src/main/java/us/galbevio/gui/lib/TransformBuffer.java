/*
 * Preallocates capacity transforms plus a parallel parent-index array filled with -1, the same
 * marker KinematicTree uses for a body with no parent.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Buffer of Transform3D objects and their parent indices.
 */
public class TransformBuffer {
    public TransformBuffer(int capacity) {
        parentIndices = new int[capacity];
        Arrays.fill(parentIndices, -1);

        transforms = new Transform3D[capacity];
        for (int i = 0; i < capacity; i++) {
            transforms[i] = Transform3D.create();
        }
    }

    public final int[] parentIndices;
    public final Transform3D[] transforms;
}
