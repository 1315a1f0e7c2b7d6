package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Sparse matrix in compressed-column form: the entries of column c are rowIdx/values from
 * colIdx[c] up to colIdx[c + 1].
 */
public final class SparseMatrix implements SquareMatrix {

    public int numRows;
    public int numCols;
    public int nonZeroLength;
    public int[] colIdx;
    public int[] rowIdx;
    public double[] values;
    /** Whether the row indices within each column are in ascending order. */
    public boolean sorted;

    public SparseMatrix(int numRows, int numCols, int arrayLength) {
        colIdx = new int[numCols + 1];
        rowIdx = new int[arrayLength];
        values = new double[arrayLength];
        this.numRows = numRows;
        this.numCols = numCols;
    }

    /**
     * Changes the shape and empties the matrix; the entry arrays grow to hold arrayLength.
     */
    public void reshape(int numRows, int numCols, int arrayLength) {
        if (rowIdx.length < arrayLength) {
            rowIdx = new int[arrayLength];
            values = new double[arrayLength];
        }
        if (colIdx.length < numCols + 1) {
            colIdx = new int[numCols + 1];
        } else {
            Arrays.fill(colIdx, 0, numCols + 1, 0);
        }
        this.numRows = numRows;
        this.numCols = numCols;
        this.nonZeroLength = 0;
        this.sorted = false;
    }

    /**
     * Turns the entry count of each column into the column start offsets, growing the entry
     * arrays to the total.
     */
    public void buildStructure(int[] counts) {
        colIdx[0] = 0;
        for (int c = 0; c < numCols; c++) {
            colIdx[c + 1] = colIdx[c] + counts[c];
        }
        nonZeroLength = colIdx[numCols];
        if (rowIdx.length < nonZeroLength) {
            rowIdx = Arrays.copyOf(rowIdx, nonZeroLength);
            values = Arrays.copyOf(values, nonZeroLength);
        }
    }

    @Override
    public int getNumRows() {
        return numRows;
    }

    @Override
    public int getNumCols() {
        return numCols;
    }

}
