package us.galbevio.gui.lib;

import org.ejml.MatrixDimensionException;
import org.ejml.UtilEjml;
import org.ejml.data.DMatrixSparseCSC;
import org.ejml.data.IGrowArray;
import org.ejml.sparse.csc.misc.ImplCommonOps_DSCC;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;

@SuppressWarnings("rawtypes")
public final class CommonOps_DSCC {

    // ret is reshaped to orig's dimensions with rows and columns swapped
    public static DMatrixSparseCSC transpose(DMatrixSparseCSC orig, @Nullable DMatrixSparseCSC ret, @Nullable IGrowArray storage) {
        ret = UtilEjml.reshapeOrDeclare(ret, orig.numCols, orig.numRows, orig.nz_length);

        ImplCommonOps_DSCC.transpose(orig, ret, storage);

        return ret;
    }

    /**
     * Inverts the permutation vector
     *
     * @param original original vector
     * @param inverse  permuted vector
     * @param size     number of elements in vector
     */
    public static void permutationInverse(int[] original, int[] inverse, int size) {
        for (int i = 0; i < size; i++) {
            // Each original[i] must be a distinct index below size, or inverse gets gaps or
            // overwrites.
            inverse[original[i]] = i;
        }
    }

    /**
     * Permutes the row indices of a matrix
     *
     * @param perm input
     * @param A    input
     * @param B    output
     */
    public static void permuteRowInv(int[] perm, DMatrixSparseCSC A, DMatrixSparseCSC B) {
        // perm may be longer than A's row count; the extra entries are ignored.
        if (A.numRows > perm.length) {
            throw new IllegalArgumentException("permutation vector must have at least" +
                    " as many elements as input has rows");
        }
        // B takes A's shape and nonzero count; only the row indices change, so values and column
        // pointers are copied as they are.
        B.reshape(A.numRows, A.numCols, A.nz_length);
        B.nz_length = A.nz_length;

        // the row indices are no longer sorted after the permutation
        B.indicesSorted = false;
        System.arraycopy(A.nz_values, 0, B.nz_values, 0, A.nz_length);
        System.arraycopy(A.col_idx, 0, B.col_idx, 0, A.numCols + 1);

        int idx0 = 0;
        for (int col = 0; col < A.numCols; col++) {
            int idx1 = B.col_idx[col + 1];
            for (int j = idx0; j < idx1; j++) {
                // Row r of A becomes row perm[r] of B, so perm maps old rows to new rows.
                B.nz_rows[j] = perm[A.nz_rows[j]];
            }
            idx0 = idx1;
        }
    }

    /**
     * Takes a symmetric matrix A and applies a symmetric permutation vector to it,
     * producing matrix B, such that:
     * <p>
     * B(i,j) = A(perm[i],perm[j])<br>
     * A(i,j) = B(permInv[i],permInv[j])<br>
     * <p>
     * The inputs must be symmetric. Only the upper triangular portion of A is used.
     * <p>
     * Only the upper triangular portion of B is returned.
     *
     * @param A        Symmetric matrix. Not modified.
     * @param permInv  inverse permutation vector. Not modified.
     * @param B        Storage for permuted symmetric matrix. Modified.
     * @param storage  Data structure for internal workspace. Can be null.
     */
    public static void permuteSymmetric(DMatrixSparseCSC A, int[] permInv, DMatrixSparseCSC B, @Nullable IGrowArray storage) {

        if (A.numRows != A.numCols) {
            throw new MatrixDimensionException("Input must be a square matrix. " + UtilEjml.stringShapes(A, B));
        } else if (A.numRows != permInv.length) {
            throw new MatrixDimensionException("Number of column in input must match length of permInv");
        }

        final int N = A.numCols;

        int[] iwork = UtilEjml.adjust(storage, N);
        Arrays.fill(iwork, 0, N, 0);

        B.reshape(N, N, 0);
        B.indicesSorted = false;
        B.col_idx[0] = 0;

        // compute the histogram for B
        // which elements are in each column of the upper triangular matrix
        for (int oldCol = 0; oldCol < N; oldCol++) {
            // permInv maps an old index to its new one, so B(permInv[r],permInv[c]) gets A(r,c).
            int newCol = permInv[oldCol];

            int idx0 = A.col_idx[oldCol];
            int idx1 = A.col_idx[oldCol + 1];

            for (int idx = idx0; idx < idx1; idx++) {
                int oldRow = A.nz_rows[idx];

                if (oldRow > oldCol) // the lower left triangle can be ignored
                {
                    continue;
                }

                int newRow = permInv[oldRow];
                // An upper entry can fall below the diagonal after permuting; it is counted under
                // the larger index so B stays upper triangular.
                iwork[newCol > newRow ? newCol : newRow]++; // it will always be symmetric
            }
        }

        //creates the col splits
        B.histogramToStructure(iwork);

        // copy col splits into a working array
        System.arraycopy(B.col_idx, 0, iwork, 0, B.numCols);

        // Populate rows of B
        // only save elements in the upper triangle of the new matrix
        for (int oldCol = 0; oldCol < N; oldCol++) {
            int newCol = permInv[oldCol];

            int idx0 = A.col_idx[oldCol];
            int idx1 = A.col_idx[oldCol + 1];

            for (int idx = idx0; idx < idx1; idx++) {
                int oldRow = A.nz_rows[idx];

                if (oldRow > oldCol) { // the lower left triangle can be ignored
                    continue;
                }

                int newRow = permInv[oldRow];
                // Post-increment claims the slot and advances the cursor for the next entry of
                // that column.
                int insertIndex = iwork[newCol > newRow ? newCol : newRow]++; // it will always be symmetric
                // The smaller index is the row, matching the larger-index column picked in the
                // counting pass.
                B.nz_rows[insertIndex] = newCol < newRow ? newCol : newRow;
                B.nz_values[insertIndex] = A.nz_values[idx];
            }
        }

    }
}
