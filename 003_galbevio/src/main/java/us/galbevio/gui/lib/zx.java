package us.galbevio.gui.lib;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("rawtypes")
public final class zx {

    // ret is reshaped to orig's dimensions with rows and columns swapped
    public static pu a(pu orig, @Nullable pu ret, @Nullable qh storage) {
        ret = pd.a(ret, orig.aC, orig.aB, orig.aE);

        aap.a(orig, ret, storage);

        return ret;
    }

    /**
     * Inverts the permutation vector
     *
     * @param original original vector
     * @param inverse  permuted vector
     * @param size     number of elements in vector
     */
    public static void a(int[] original, int[] inverse, int size) {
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
    public static void a(int[] perm, pu A, pu B) {
        // perm may be longer than A's row count; the extra entries are ignored.
        if (A.aB > perm.length) {
            throw new IllegalArgumentException("permutation vector must have at least" +
                    " as many elements as input has rows");
        }
        // B takes A's shape and nonzero count; only the row indices change, so values and column
        // pointers are copied as they are.
        B.b(A.aB, A.aC, A.aE);
        B.aE = A.aE;

        // the row indices are no longer sorted after the permutation
        B.t = false;
        System.arraycopy(A.i, 0, B.i, 0, A.aE);
        System.arraycopy(A.p, 0, B.p, 0, A.aC + 1);

        int idx0 = 0;
        for (int col = 0; col < A.aC; col++) {
            int idx1 = B.p[col + 1];
            for (int j = idx0; j < idx1; j++) {
                // Row r of A becomes row perm[r] of B, so perm maps old rows to new rows.
                B.o[j] = perm[A.o[j]];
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
    public static void a(pu A, int[] permInv, pu B, @Nullable qh storage) {

        if (A.aB != A.aC) {
            throw new pc("Input must be a square matrix. " + pd.a_2(A, B));
        } else if (A.aB != permInv.length) {
            throw new pc("Number of column in input must match length of permInv");
        }

        final int N = A.aC;

        int[] iwork = pd.b(storage, N);

        B.b(N, N, 0);
        B.t = false;
        B.p[0] = 0;

        // compute the histogram for B
        // which elements are in each column of the upper triangular matrix
        for (int oldCol = 0; oldCol < N; oldCol++) {
            // permInv maps an old index to its new one, so B(permInv[r],permInv[c]) gets A(r,c).
            int newCol = permInv[oldCol];

            int idx0 = A.p[oldCol];
            int idx1 = A.p[oldCol + 1];

            for (int idx = idx0; idx < idx1; idx++) {
                int oldRow = A.o[idx];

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
        B.a(iwork);

        // copy col splits into a working array
        System.arraycopy(B.p, 0, iwork, 0, B.aC);

        // Populate rows of B
        // only save elements in the upper triangle of the new matrix
        for (int oldCol = 0; oldCol < N; oldCol++) {
            int newCol = permInv[oldCol];

            int idx0 = A.p[oldCol];
            int idx1 = A.p[oldCol + 1];

            for (int idx = idx0; idx < idx1; idx++) {
                int oldRow = A.o[idx];

                if (oldRow > oldCol) { // the lower left triangle can be ignored
                    continue;
                }

                int newRow = permInv[oldRow];
                // Post-increment claims the slot and advances the cursor for the next entry of
                // that column.
                int insertIndex = iwork[newCol > newRow ? newCol : newRow]++; // it will always be symmetric
                // The smaller index is the row, matching the larger-index column picked in the
                // counting pass.
                B.o[insertIndex] = newCol < newRow ? newCol : newRow;
                B.i[insertIndex] = A.i[idx];
            }
        }

    }
}
