package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

/**
 * Permutes a sparse matrix using the permutation computed by a {@link MatrixSource}, and holds
 * small helpers for locks, sleeping and closing resources.
 */
public final class SparseMatrixSolver {

    public MatrixSource<SparseMatrix> factorizer;
    private SparseMatrix result;
    public int[] permInv;
    private SymbolicFactor symbolic; // work storage reused between calls
    private boolean usePermutation;

    /**
     * Leaves result and permInv null, so solve works only while factorizer is null.
     */
    public SparseMatrixSolver() {
    }

    public static void notifyAllOn(Object lock) {
        // notifyAll needs the monitor held, or it throws IllegalMonitorStateException.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public static void sleepFor(long duration, TimeUnit unit) {
        try {
            unit.sleep(duration);
        } catch (InterruptedException e) {
            throw Throwables.propagate(e);
        }
    }

    /**
     * Returns false for any Exception and discards it; Errors still propagate.
     */
    public static boolean tryRun(ThrowingRunnable runnable) {
        try {
            runnable.run();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean tryLock(Lock lock, TimeUnit unit) {
        try {
            // Waits up to 10 of the given unit, and an interruption yields false.
            return lock.tryLock(10L, unit);
        } catch (InterruptedException e) {
            return false;
        }
    }

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param factorizer       source of the permutation
     * @param permuteReordered true to permute the upper triangle symmetrically
     */
    public SparseMatrixSolver(MatrixSource<SparseMatrix> factorizer, boolean permuteReordered) {
        result = new SparseMatrix(1, 1, 0);
        permInv = new int[1];
        symbolic = new SymbolicFactor();
        this.factorizer = factorizer;
        this.usePermutation = permuteReordered;
    }

    /**
     * Permutes the given matrix
     *
     * @param A input matrix
     * @return the permuted matrix, or the input if no factorizer is set
     */
    public final SparseMatrix solve(SparseMatrix A) {

        if (factorizer == null) {
            // Returns the input itself, not a copy.
            return A;
        }

        factorizer.process(A);
        // This local holds the permutation and shadows the work-storage field used further down.
        SymbolicFactor symbolic = factorizer.getPermutation();

        // Compute the *inverse* of the permutation vector.
        // Given the original matrix index, tell me its permuted index.
        if (permInv.length != symbolic.length) {
            // Reallocated whenever the length changes, so its length always matches the permutation.
            permInv = new int[symbolic.length];
        }
        int[] vinv = permInv;
        int N = symbolic.length;
        int[] perm = symbolic.data;
        for (int i = 0; i < N; ++i) {
            // Example: perm {2,0,1} gives vinv {1,2,0}.
            vinv[perm[i]] = i;
        }

        if (usePermutation) {
            // Symmetric permutation of the upper triangle: first count the entries of each
            // output column, then fill in the row indices and values.
            SparseMatrix output = this.result;
            if (A.numRows != A.numCols) {
                throw new DimensionMismatchException("Input must be a square matrix. " + MatrixOps.describeShapes(A, output));
            }
            if (A.numRows != vinv.length) {
                throw new DimensionMismatchException("Number of column in input must match length of permInv");
            }
            int n = A.numCols;
            int[] counts = Preconditions.growZeroed(this.symbolic, n, n);
            output.reshape(n, n, 0);
            // Rows within a column are written in input traversal order, not sorted order.
            output.sorted = false;
            output.colIdx[0] = 0;
            for (int col = 0; col < n; col++) {
                int permCol = vinv[col];
                int start = A.colIdx[col];
                int end = A.colIdx[col + 1];
                for (int idx = start; idx < end; idx++) {
                    int row;
                    if ((row = A.rowIdx[idx]) <= col) {
                        int permRow = vinv[row];
                        // Only the upper triangle (row <= col) is read. Each entry lands in the
                        // column given by the larger permuted index and the row given by the
                        // smaller, so the output stays upper triangular.
                        counts[permRow > permCol ? permRow : permCol]++;
                    }
                }
            }
            output.countsToStructure(counts);
            // counts now holds each column's start offset and serves as a per-column write cursor.
            System.arraycopy(output.colIdx, 0, counts, 0, output.numCols);
            for (int col = 0; col < n; col++) {
                int permCol = vinv[col];
                int start = A.colIdx[col];
                int end = A.colIdx[col + 1];
                for (int idx = start; idx < end; idx++) {
                    int row;
                    if ((row = A.rowIdx[idx]) <= col) {
                        int permRow = vinv[row];
                        int dest = counts[permRow > permCol ? permRow : permCol]++;
                        output.rowIdx[dest] = permRow < permCol ? permRow : permCol;
                        output.values[dest] = A.values[idx];
                    }
                }
            }
        } else {
            Preconditions.permuteRows(permInv, A, this.result);
        }

        // Every call returns the same result object, which the next call overwrites.
        return result;
    }

}
