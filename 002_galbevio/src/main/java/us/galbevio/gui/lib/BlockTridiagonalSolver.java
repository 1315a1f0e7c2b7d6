/*
 * Solves linear systems whose matrix is block tridiagonal with 2x2 blocks, using block-wise
 * tridiagonal elimination. factor accepts only square matrices of even size with at least two
 * blocks. It copies each entry of a SparseCoordMatrix or compressed-column SparseMatrix into the
 * banded store and stops at any entry outside the band. factorBlocks then stores, for each block
 * row, an inverted pivot and a pivot-scaled upper block. solve reads these and the lower blocks,
 * so factor must have returned true first.
 */
package us.galbevio.gui.lib;

public final class BlockTridiagonalSolver implements MatrixSolver<SquareMatrix, MatrixDump> {

    // Block layout (2x2 blocks):
    //
    //   b0 u1
    //   l1 b1 u2
    //      l2 b2 u3
    //         l3 b3 u4
    //            l4 b4

    private BandedMatrix bandedMatrix = new BandedMatrix();
    private final Block4 diagonal = new Block4();
    private final Block4 upperBlock = new Block4();
    private final Block4 lowerBlock = new Block4();

    /**
     * Entry i is the inverse of the pivot b_i - l_i * modifiedUpper_(i-1); size is the block count
     * that solve checks against.
     */
    private GrowableArray<Block4> pivotBlocks = GrowableArray.create();
    /**
     * Entry i is pivot_i times the upper block of row i, which back substitution subtracts; the
     * last block row has none.
     */
    private GrowableArray<Block4> modifiedUpper = GrowableArray.create();

    private boolean factorBlocks() {
        final int numBlocks = pivotBlocks.size;

        // The backing arrays are Operand[] at runtime, so elements are cast one by one
        final Operand[] pivots = pivotBlocks.items;
        final Operand[] uppers = modifiedUpper.items;

        // Pre-calculate pivot blocks
        bandedMatrix.getDiagonal(0, diagonal);
        bandedMatrix.getUpper(0, upperBlock);

        // Invert b0 = inv(b0), scaled by the largest element
        Block4 inverse = (Block4) pivots[0];
        // Dividing by the largest magnitude keeps the determinant products in range, and dividing
        // det by invScale undoes it, so the inverse is unscaled. Example: b0 = [[2,0],[0,4]] gives
        // scale 4, a11 = 0.5, a22 = 1, det = 0.5 / 0.25 = 2, inverse.a11 = 0.5, inverse.a22 =
        // 0.25.
        double scale = Math.abs(diagonal.a11);
        double tmp;
        if ((tmp = Math.abs(diagonal.a12)) > scale)
            scale = tmp;
        if ((tmp = Math.abs(diagonal.a21)) > scale)
            scale = tmp;
        if ((tmp = Math.abs(diagonal.a22)) > scale)
            scale = tmp;
        double invScale = 1.0 / scale;
        double a11 = diagonal.a11 * invScale;
        double a12 = diagonal.a12 * invScale;
        double a21 = diagonal.a21 * invScale;
        double a22 = diagonal.a22 * invScale;
        double det = (a11 * a22 - a12 * a21) / invScale;
        inverse.a11 = a22 / det;
        inverse.a12 = -a12 / det;
        inverse.a21 = -a21 / det;
        inverse.a22 = a11 / det;
        // An all-zero b0 makes invScale infinite and det NaN, so this test rejects that case as
        // well as a singular b0.
        if (det == 0.0 || Double.isNaN(det) || Double.isInfinite(det))
            return false;

        // Modified upper block: inv(b0) * u1
        Preconditions2.mult((Block4) pivots[0], upperBlock, (Block4) uppers[0]);

        for (int i = 1; i < numBlocks; i++) {

            bandedMatrix.getLower(i, lowerBlock);
            bandedMatrix.getDiagonal(i, diagonal);
            Block4 prevUpper = (Block4) uppers[i - 1];
            Block4 pivot = (Block4) pivots[i];

            // pivot = inv(b_i - l_i * modifiedUpper_(i-1))
            double s11 = diagonal.a11 - (lowerBlock.a11 * prevUpper.a11 + lowerBlock.a12 * prevUpper.a21);
            double s12 = diagonal.a12 - (lowerBlock.a11 * prevUpper.a12 + lowerBlock.a12 * prevUpper.a22);
            double s21 = diagonal.a21 - (lowerBlock.a21 * prevUpper.a11 + lowerBlock.a22 * prevUpper.a21);
            double s22 = diagonal.a22 - (lowerBlock.a21 * prevUpper.a12 + lowerBlock.a22 * prevUpper.a22);
            double blockDet;
            if ((blockDet = s11 * s22 - s12 * s21) == 0.0)
                return false;
            pivot.a11 = s22 / blockDet;
            pivot.a12 = -s12 / blockDet;
            pivot.a21 = -s21 / blockDet;
            pivot.a22 = s11 / blockDet;

            // Skip unnecessary operation in the last iteration
            if (i < numBlocks - 1) {
                bandedMatrix.getUpper(i, upperBlock);
                Preconditions2.mult(pivot, upperBlock, (Block4) uppers[i]);
            }
        }

        return true;

    }

    private void resize(int q) {
        // One upper block fewer than diagonal blocks
        modifiedUpper.setSize(q - 1);
        pivotBlocks.setSize(q);
    }

    @Override
    public final boolean isSymmetric() {
        return false;
    }

    @Override
    public final boolean isDefinite() {
        return false;
    }

    @Override
    public final void solve(MatrixDump rhs, MatrixDump dst) {

        int numBlocks = this.pivotBlocks.size;
        // The right-hand side must be a single column with two rows per block from the last
        // factor.
        if (rhs.getNumCols() != 1 || rhs.getNumRows() != 2 * numBlocks)
            throw new IllegalArgumentException("Dimension mismatch");

        dst.reshape(rhs.getNumRows(), rhs.getNumCols(), false);
        final double[] dstData = dst.data;

        // The backing arrays are Operand[] at runtime, so elements are cast one by one
        final Operand[] pivots = pivotBlocks.items;
        final Operand[] uppers = modifiedUpper.items;

        double scaledCol1, scaledCol2;
        Block4 piv;

        // Left multiply with inv(b0)
        piv = (Block4) pivots[0];
        int inIndex = 0;
        int outIndex = 0;
        double in1 = rhs.data[inIndex++];
        double in2 = rhs.data[inIndex++];
        scaledCol1 = piv.a11 * in1 + piv.a12 * in2;
        scaledCol2 = piv.a21 * in1 + piv.a22 * in2;
        dstData[outIndex++] = scaledCol1;
        dstData[outIndex++] = scaledCol2;

        // Forward substitution
        for (int i = 1; i < numBlocks; i++) {

            // Each y_i = pivot_i * (r_i - l_i * y_(i-1)), with y_(i-1) still held in scaledCol1
            // and scaledCol2.
            bandedMatrix.getLower(i, lowerBlock);
            piv = (Block4) pivots[i];

            // scaledCol = piv * (ypeCol - lowerBlock * prevCol)
            double corrCol1 = rhs.data[inIndex++] - (lowerBlock.a11 * scaledCol1 + lowerBlock.a12 * scaledCol2);
            double corrCol2 = rhs.data[inIndex++] - (lowerBlock.a21 * scaledCol1 + lowerBlock.a22 * scaledCol2);
            scaledCol1 = piv.a11 * corrCol1 + piv.a12 * corrCol2;
            scaledCol2 = piv.a21 * corrCol1 + piv.a22 * corrCol2;
            dstData[outIndex++] = scaledCol1;
            dstData[outIndex++] = scaledCol2;

        }

        // Back substitution
        int readIndex;
        // The last block of y already equals the last block of x, so the walk starts at the second
        // row of the block before it. Example: numBlocks 3 gives outIndex 6, so indices 3 and 2
        // are read and overwritten.
        int writeIndex = readIndex = outIndex - 3;

        double prevCol1 = scaledCol1;
        double prevCol2 = scaledCol2;
        // Each x_i = y_i - modifiedUpper_i * x_(i+1); a block is read before it is written, so dst
        // holds y and then x in place.
        for (int i = numBlocks - 2; i >= 0; i--) {

            // zcol = ypzcol - upperMatrix * colPrev
            double ypzCol2 = dstData[readIndex--];
            double ypzCol1 = dstData[readIndex--];
            Block4 upper = (Block4) uppers[i];
            double corrCol1 = upper.a11 * prevCol1 + upper.a12 * prevCol2;
            double corrCol2 = upper.a21 * prevCol1 + upper.a22 * prevCol2;
            prevCol1 = ypzCol1 - corrCol1;
            prevCol2 = ypzCol2 - corrCol2;
            dstData[writeIndex--] = prevCol2;
            dstData[writeIndex--] = prevCol1;

        }

    }

    @Override
    public final boolean factor(SquareMatrix a) {

        if (a.getNumCols() != a.getNumRows())
            return false;

        if (a.getNumCols() % 2 != 0)
            return false;

        int numBlocks = a.getNumRows() / 2;
        // A single block, such as a 2x2 matrix, is refused, as is an empty matrix.
        if (numBlocks <= 1)
            return false;

        boolean success = false;
        if (a instanceof SparseCoordMatrix) {

            SparseCoordMatrix matrix = (SparseCoordMatrix) a;
            resize(matrix.numCols / 2);
            bandedMatrix.reshape(matrix.numRows, matrix.numCols);

            int[] index = matrix.rowColIndices.data;
            double[] data = matrix.values.data;
            boolean ok = true;
            for (int i = 0; i < matrix.numEntries; i++) {
                // Entries are interleaved (row, col) pairs, so entry i uses slots 2i and 2i + 1.
                int row = index[i << 1];
                int col = index[(i << 1) + 1];
                if (BandedMatrix.isInBand(row, col))
                    bandedMatrix.set(row, col, data[i]);
                else {
                    ok = false;
                    break;
                }
            }
            // Short-circuiting keeps factorBlocks from running after an out-of-band entry.
            success = ok && factorBlocks();

        } else if (a instanceof SparseMatrix) {

            SparseMatrix matrix = (SparseMatrix) a;
            resize(matrix.numCols / 2);
            bandedMatrix.reshape(matrix.numRows, matrix.numCols);

            int[] col_ptrs = matrix.colIdx;
            int[] row_index = matrix.rowIdx;
            double[] data = matrix.values;
            boolean ok = true;
            columns:
            for (int col = 0; col < matrix.numCols; col++) {
                // Column col occupies positions colIdx[col] up to, but not including, colIdx[col +
                // 1].
                int col_index_end = col_ptrs[col + 1];
                for (int col_index = col_ptrs[col]; col_index < col_index_end; col_index++) {
                    int row = row_index[col_index];
                    if (BandedMatrix.isInBand(row, col))
                        bandedMatrix.set(row, col, data[col_index]);
                    else {
                        ok = false;
                        break columns;
                    }
                }
            }
            success = ok && factorBlocks();

        }
        return success;
    }
}
