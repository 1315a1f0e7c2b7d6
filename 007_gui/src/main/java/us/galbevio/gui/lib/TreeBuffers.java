/*
 * Fixed-size tree buffers: one parent index per node, preset to −1 for no parent, plus one
 * preallocated Transform per node.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

public class TreeBuffers {

    public final int[] parentIndices;

    public final Transform[] frames;

    public TreeBuffers(int size) {
        parentIndices = new int[size];
        Arrays.fill(parentIndices, -1);

        frames = new Transform[size];
        // Each slot gets its own Transform, so no two nodes share one.
        for (int i = 0; i < size; i++)
            frames[i] = Transform.create();
    }

}
