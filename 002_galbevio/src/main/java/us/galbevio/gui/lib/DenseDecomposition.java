/*
 * Passes a matrix given as interleaved (row, col) pairs plus values straight to a
 * BlockTridiagonalSolver. factorize therefore succeeds only for square matrices of even size, at
 * least 4, whose entries all lie inside the 2x2 block band. solve wraps the caller's arrays as
 * one-column vectors of the dimension set by the last factorize.
 */
package us.galbevio.gui.lib;

public final class DenseDecomposition extends DecompositionStrategy {

    // Dimension used by objects
    private int dimension = 0;

    private final SparseCoordMatrix problem = new SparseCoordMatrix();

    // Reusable objects to minimize allocations
    private final MatrixDump inputVector = new MatrixDump(),
            outputVector = new MatrixDump();

    private final MatrixSolver<SquareMatrix, MatrixDump> solver = new BlockTridiagonalSolver();

    private DenseDecomposition() {
    }

    /**
     * The byte argument is never read; this constructor only delegates to the private no-argument
     * one.
     */
    public DenseDecomposition(byte ignored) {
        this();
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

            // problem is a SparseCoordMatrix, so the solver takes its coordinate-pair branch.
            return solver.factor(problem);
        } finally {
            // Detaching the caller's arrays here runs even when the solver throws.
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
