/*
 * Generic matrix of objects stored row-major in one flat array, with (r, c) at index r * numCols +
 * c, so in a 2×3 matrix (1, 2) is index 5. reshape reuses the array when it is big enough and
 * reallocates only to grow. copy and setFrom duplicate the element references, not the elements
 * themselves.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import lombok.Data;

public @Data
class ObjMatrixRMaj<T> implements MutableMatrix {

    public ObjMatrixRMaj(final int numRows, final int numCols) {
        data = new Object[numRows * numCols];
        this.numRows = numRows;
        this.numCols = numCols;
    }

    /**
     * With rowMajor false, data is read column by column: 2×2 input {a, b, c, d} gives rows (a, c)
     * and (b, d). data must hold at least numRows * numCols values.
     */
    public ObjMatrixRMaj(final int numRows, final int numCols, final boolean rowMajor, final T... data) {
        // Builds a matrix of the given shape, reading the values in the given order
        this.data = new Object[numRows * numCols];
        this.numRows = numRows;
        this.numCols = numCols;
        setFromArray(numRows, numCols, rowMajor, data);
    }

    private ObjMatrixRMaj(ObjMatrixRMaj<T> other) {
        this(other.numRows, other.numCols);
        System.arraycopy(other.data, 0, data, 0, other.size());
    }

    public final int size() {
        return numRows * numCols;
    }

    /**
     * The bounds check stops a bad index from landing in another row of the flat array: (0, 3) in
     * a 2×3 matrix would otherwise hit (1, 0).
     */
    public final void set(final int row, final int col, final T value) {
        if (col >= 0 && col < numCols && row >= 0 && row < numRows)
            data[row * numCols + col] = value;
        else
            throw new IllegalArgumentException("Specified element is out of bounds: (" + row + " , " + col + ")");
    }

    @SuppressWarnings("unchecked")
    public final T get(final int row, final int col) {
        if (col >= 0 && col < numCols && row >= 0 && row < numRows) {
            return (T) data[row * numCols + col];
        } else
            throw new IllegalArgumentException("Specified element is out of bounds: " + row + " " + col);
    }

    private void setFromArray(final int numRows, final int numCols, final boolean rowMajor, final T... data) {
        reshape(numRows, numCols);

        if (numRows * numCols > this.data.length)
            throw new IllegalArgumentException("The length of this matrix's data array is too small.");

        if (rowMajor) {
            System.arraycopy(data, 0, this.data, 0, numRows * numCols);
        } else {
            int index = 0;
            for (int row = 0; row < numRows; row++) {
                for (int col = 0; col < numCols; col++)
                    this.data[index++] = data[col * numRows + row];
            }
        }
    }

    @Override
    public final void resize(int numRows, int numCols) {
        reshape(numRows, numCols);
    }

    /**
     * Elements are not moved: shrinking keeps the old array and its contents, and going from 2×3
     * to 3×2 reads the same six slots in the new shape.
     */
    public final void reshape(final int numRows, final int numCols) {
        if (data.length < numRows * numCols)
            data = new Object[numRows * numCols];
        this.numRows = numRows;
        this.numCols = numCols;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public final void setFrom(final Matrix src) {
        // src must be an ObjMatrixRMaj, or this cast throws ClassCastException.
        ObjMatrixRMaj<T> mat = (ObjMatrixRMaj<T>) src;
        final int numRows = src.getRowCount();
        final int numCols = src.getColumnCount();
        reshape(numRows, numCols);

        System.arraycopy(mat.data, 0, this.data, 0, this.numRows * this.numCols);
    }

    @Override
    public final MatrixType getType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getRowCount() {
        return numRows;
    }

    @Override
    public final int getColumnCount() {
        return numCols;
    }

    @Override
    public final Matrix copy() {
        // The copy shares element objects with this matrix, and its array is sized exactly to the
        // current shape.
        return new ObjMatrixRMaj<>(this);
    }

    private Object[] data;
    private int numRows = 0;
    private int numCols = 0;

}
