/*
 * Factorizes a square sparse matrix given as interleaved (row, col) pairs plus values by bucketing
 * the entries into compressed-column form and passing it to the injected SparseMatrix solver.
 * solve wraps the caller's arrays as single-column vectors and delegates to the same solver.
 * factorize must run first because it sets the dimension that solve uses. The caller's arrays are
 * borrowed only for each call and detached in finally blocks, even if the solver throws.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

public final class CholeskyDecomposition extends DecompositionStrategy {

    // Dimension used by objects
    private int dimension = 0;

    private final MatrixSolver<SparseMatrix, MatrixDump> solver;

    // Reusable objects to minimize allocations
    private final SparseMatrix sparseMatrix = new SparseMatrix(0, 0, 0);
    private int[] columnCounts = new int[0];
    private final MatrixDump inputVector = new MatrixDump(),
            outputVector = new MatrixDump();
    private final SparseCoordMatrix problem = new SparseCoordMatrix();

    public CholeskyDecomposition(MatrixSolver<SparseMatrix, MatrixDump> sparseSolver) {
        this.solver = sparseSolver;
    }

    @Override
    public final boolean factorize(
            int symmetricDimension, int[] rowColIndices, double[] values, int numEntries) {

        try {
            // Populate coordinate matrix
            dimension = symmetricDimension;
            problem.numRows = symmetricDimension;
            problem.numCols = symmetricDimension;
            problem.numEntries = numEntries;
            problem.values.data = values;
            problem.rowColIndices.data = rowColIndices;

            // Prepare CSC representation
            columnCounts = Preconditions2.grow(columnCounts, symmetricDimension);
            SparseMatrix csc = sparseMatrix;
            int[] hist = columnCounts;
            if (csc == null) {
                csc = new SparseMatrix(problem.numRows, problem.numCols, problem.numEntries);
            } else {
                csc.reshape(problem.numRows, problem.numCols, problem.numEntries);
            }
            if (hist == null) {
                hist = new int[problem.numCols];
            } else {
                if (hist.length < problem.numCols)
                    throw new IllegalArgumentException("Length of hist must be at least numCols");
                // The counts array is reused across calls, so its first numCols slots are zeroed
                // before counting.
                Arrays.fill(hist, 0, problem.numCols, 0);
            }

            // Count the entries of each column
            for (int i = 0; i < problem.numEntries; i++)
                hist[problem.rowColIndices.data[(i << 1) + 1]]++;
            // buildStructure receives the per-column counts; the column start offsets in colIdx
            // are then copied over hist, so hist[col] becomes the next free slot of column col.
            csc.buildStructure(hist);
            System.arraycopy(csc.colIdx, 0, hist, 0, csc.numCols);

            // Scatter the entries into their columns
            for (int i = 0; i < problem.numEntries; i++) {
                int row = problem.rowColIndices.data[i << 1];
                int col = problem.rowColIndices.data[(i << 1) + 1];
                double value = problem.values.data[i];
                // Post-increment appends entries to their column in input order, so rows within a
                // column are unsorted, hence the sorted flag below.
                int index = hist[col]++;
                csc.rowIdx[index] = row;
                csc.values[index] = value;
            }
            csc.sorted = false;

            return solver.factor(sparseMatrix);
        } finally {
            // Clearing the borrowed arrays stops this reusable object from keeping the caller's
            // data after return.
            problem.values.data = null;
            problem.rowColIndices.data = null;
        }
    }

    @Override
    public final void solve(final double[] residual, final double[] solution) {
        try {
            // Call solution solver
            inputVector.numRows = dimension;
            inputVector.numCols = 1;
            inputVector.data = residual;
            outputVector.numRows = dimension;
            outputVector.numCols = 1;
            outputVector.data = solution;
            solver.solve(inputVector, outputVector);
        } finally {
            // Remove any reference to our parameters
            inputVector.data = null;
            outputVector.data = null;
        }
    }

}
