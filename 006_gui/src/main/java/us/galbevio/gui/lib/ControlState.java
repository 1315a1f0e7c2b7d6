/*
 * Holds a sparse matrix, an int array, a grow array and an optional permutation listener; the
 * one-argument constructor fills every field, while the no-argument one leaves them null and
 * false.
 */
package us.galbevio.gui.lib;

import org.ejml.data.DMatrixSparseCSC;
import org.ejml.data.IGrowArray;
import org.ejml.sparse.ComputePermutation;
import org.jetbrains.annotations.Nullable;

public final class ControlState {
    public ControlState() {
    }

    public ControlState(@Nullable ComputePermutation<DMatrixSparseCSC> listener) {
        // A fresh state starts from DMatrixSparseCSC(1, 1, 0) with a one-element values array, not
        // yet started.
        this.config = new DMatrixSparseCSC(1, 1, 0);
        this.values = new int[1];
        this.lock = new IGrowArray();
        this.listener = listener;
        this.started = false;
    }

    /**
     * Stored as given by the constructor, so it may be null.
     */
    @Nullable
    public ComputePermutation<DMatrixSparseCSC> listener;
    public DMatrixSparseCSC config;
    public int[] values;
    private IGrowArray lock;
    private boolean started;
}
