package us.galbevio.gui.lib;

import org.ejml.MatrixDimensionException;
import org.ejml.UtilEjml;
import org.ejml.data.FMatrixSparseCSC;
import org.ejml.sparse.csc.mult.ImplMultiplication_MT_FSCC;
import org.ejml.sparse.csc.mult.Workspace_MT_FSCC;
import pabeles.concurrency.GrowArray;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"Duplicates", "unchecked", "rawtypes"})
public final class CommonOps_MT_FSCC {

    /**
     * Performs a matrix multiplication operation and returns the result:
     * <p>
     * return = left * right
     * <p>
     * If ret is null then a new matrix will be declared, otherwise the
     * results will be written there
     *
     * @param left  Matrix
     * @param right Matrix
     * @param ret   storage for results.  Can be null.
     * @return Results of multiplication.
     */
    public static FMatrixSparseCSC mult(FMatrixSparseCSC left, FMatrixSparseCSC right, @Nullable FMatrixSparseCSC ret, @Nullable GrowArray<Workspace_MT_FSCC> fact) {
        if (left.numCols != right.numRows) {
            throw new MatrixDimensionException("Inconsistent matrix shapes. " + UtilEjml.stringShapes(left, right));
        }

        // ret is reshaped to left rows by right columns.
        ret = UtilEjml.reshapeOrDeclare(ret, left, left.numRows, right.numCols);

        // Without a supplied factory a fresh workspace is built on each call.
        if (fact == null) {
            fact = new GrowArray<>(Workspace_MT_FSCC::new);
        }

        ImplMultiplication_MT_FSCC.mult(left, right, ret, fact);

        return ret;
    }

}
