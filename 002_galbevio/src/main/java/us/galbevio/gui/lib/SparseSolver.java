package us.galbevio.gui.lib;

import org.ejml.data.DMatrixRMaj;
import org.ejml.data.DMatrixSparseCSC;
import org.ejml.sparse.ComputePermutation;
import org.ejml.sparse.csc.CommonOps_DSCC;
import org.ejml.sparse.csc.linsol.chol.LinearSolverCholesky_DSCC;

/**
 * Solves a symmetric positive definite sparse system by Cholesky decomposition (EJML's), reading
 * the upper triangle; entries given twice are added.
 */
public final class SparseSolver implements MatrixSolver<SparseMatrix, MatrixDump> {

    private final LinearSolverCholesky_DSCC solver;
    private final DMatrixSparseCSC matrix = new DMatrixSparseCSC(1, 1, 0);
    private final DMatrixRMaj rhs = new DMatrixRMaj();
    private final DMatrixRMaj solution = new DMatrixRMaj();

    public SparseSolver(SparseDecomposer decomposer, ComputePermutation<DMatrixSparseCSC> permutation) {
        this.solver = new LinearSolverCholesky_DSCC(decomposer, permutation);
    }

    @Override
    public boolean factor(SparseMatrix a) {
        if (a.numRows != a.numCols)
            return false;
        int length = a.colIdx[a.numCols];
        matrix.reshape(a.numRows, a.numCols, length);
        System.arraycopy(a.colIdx, 0, matrix.col_idx, 0, a.numCols + 1);
        System.arraycopy(a.rowIdx, 0, matrix.nz_rows, 0, length);
        System.arraycopy(a.values, 0, matrix.nz_values, 0, length);
        matrix.nz_length = length;
        matrix.indicesSorted = false;
        matrix.sortIndices(null);
        CommonOps_DSCC.duplicatesAdd(matrix, null);
        try {
            return solver.setA(matrix);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void solve(MatrixDump b, MatrixDump x) {
        rhs.reshape(b.numRows, b.numCols);
        System.arraycopy(b.data, 0, rhs.data, 0, b.getNumElements());
        solution.reshape(b.numRows, b.numCols);
        solver.solve(rhs, solution);
        x.reshape(b.numRows, b.numCols, false);
        System.arraycopy(solution.data, 0, x.data, 0, solution.getNumElements());
    }

    @Override
    public boolean isSymmetric() {
        return true;
    }

    @Override
    public boolean isDefinite() {
        return true;
    }

}
