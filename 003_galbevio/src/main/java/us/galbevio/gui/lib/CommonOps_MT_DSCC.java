package us.galbevio.gui.lib;

import org.ejml.MatrixDimensionException;
import org.ejml.UtilEjml;
import org.ejml.data.DMatrixSparseCSC;
import org.ejml.sparse.csc.mult.ImplMultiplication_MT_DSCC;
import org.ejml.sparse.csc.mult.Workspace_MT_DSCC;
import pabeles.concurrency.GrowArray;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"Duplicates", "unchecked", "rawtypes"})
public final class CommonOps_MT_DSCC {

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
    public static DMatrixSparseCSC mult(DMatrixSparseCSC left, DMatrixSparseCSC right, @Nullable DMatrixSparseCSC ret, @Nullable GrowArray<Workspace_MT_DSCC> fact) {
        if (left.numCols != right.numRows) {
            throw new MatrixDimensionException("Inconsistent matrix shapes. " + UtilEjml.stringShapes(left, right));
        }

        // ret is reshaped to left rows by right columns.
        ret = UtilEjml.reshapeOrDeclare(ret, left, left.numRows, right.numCols);

        // Without a supplied factory a fresh workspace is built on each call.
        if (fact == null) {
            fact = new GrowArray<>(Workspace_MT_DSCC::new);
        }

        ImplMultiplication_MT_DSCC.mult(left, right, ret, fact);

        return ret;
    }

}
