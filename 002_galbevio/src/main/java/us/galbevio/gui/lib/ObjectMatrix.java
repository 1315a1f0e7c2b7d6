/*
 * Stores a matrix of objects in one flat row-major array, where entry (row, col) lives at index
 * row * numCols + col. The backing array only ever grows: reshaping to a smaller or equal size
 * keeps the array and its trailing slots, so data.length can exceed numRows * numCols. The copying
 * methods move only the first rows * cols slots.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Row-major matrix of arbitrary objects.
 */
public class ObjectMatrix<T> implements ReshapeableMatrix {


    public int numRows = 0;
    public int numCols = 0;
    public Object data[];

    private ObjectMatrix(ObjectMatrix<T> other) {
        this(other.numRows, other.numCols);
        System.arraycopy(other.data, 0, data, 0, other.size());
    }

    // Creates a matrix of the given shape, reading elements in the given order
    @SuppressWarnings("unchecked")
    public ObjectMatrix(int rows, int cols, boolean rowMajor, T... elements) {
        data = new Object[rows * cols];
        numRows = rows;
        numCols = cols;
        // data already has rows * cols slots here, so the length check in setData cannot fail;
        // elements must hold at least rows * cols values or the copy throws an index exception.
        setData(rows, cols, rowMajor, elements);
    }

    public ObjectMatrix(int rows, int cols) {
        data = new Object[rows * cols];
        numRows = rows;
        numCols = cols;
    }

    public final int size() {
        return numCols * numRows;
    }

    @SuppressWarnings("unchecked")
    public final T getEntry(int row, int col) {
        // Bounds are checked against the current shape, not data.length. Example: in a 2x3 matrix,
        // (1, 2) reads index 1 * 3 + 2 = 5, while (2, 0) throws.
        if (col < 0 || col >= numCols || row < 0 || row >= numRows)
            throw new IllegalArgumentException("Specified element is out of bounds: " + row + " "
                    + col);

        return (T) data[row * numCols + col];
    }

    @SuppressWarnings("unchecked")
    private void setData(int rows, int cols, boolean rowMajor, T... elements) {
        setShape(rows, cols);

        final int size = rows * cols;
        if (size > data.length)
            throw new IllegalArgumentException(
                    "The length of this matrix's data array is too small.");

        if (rowMajor) {
            System.arraycopy(elements, 0, data, 0, size);
        } else {
            // Column-major input: entry (row, column) is taken from elements[column * rows + row].
            // Example: a 2x3 matrix built from a, b, c, d, e, f gives row 0 = a, c, e and row 1 =
            // b, d, f.
            int index = 0;
            for (int row = 0; row < rows; row++) {
                for (int column = 0;
                     column < cols; column++) {
                    data[index++] = elements[column * rows + row];
                }
            }
        }
    }

    @Override
    public final void reshape(int rows, int cols) {
        // Changes only the shape: existing values stay at their flat indices, so they are reread
        // under the new column count rather than moved.
        setShape(rows, cols);
    }

    public final void setShape(int rows, int columns) {
        int length = rows * columns;
        // Allocates only when growing, and then drops the old contents; a shrink keeps the array
        // and its values.
        if (data.length < length) {
            data = new Object[length];
        }
        this.numRows = rows;
        this.numCols = columns;
    }

    @Override
    public final void setTo(BaseMatrix matrixToCopy) {
        // The argument must be an ObjectMatrix, or this cast throws ClassCastException; only its
        // first rows * cols entries are copied.
        final ObjectMatrix<Object> m = (ObjectMatrix<Object>) matrixToCopy;

        int rows = matrixToCopy.getNumRows();
        int cols = matrixToCopy.getNumCols();

        setShape(rows, cols);
        System.arraycopy(m.data, 0, data, 0, numRows * numCols);
    }

    @Override
    public final BaseMatrix copyMatrix() {
        return new ObjectMatrix<T>(this);
    }

    @Override
    public final MatrixType getType() {
        // Always throws; callers cannot ask an object matrix for its type.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getNumRows() {
        return numRows;
    }

    @Override
    public final int getNumCols() {
        return numCols;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ObjectMatrix)) return false;
        final ObjectMatrix other = (ObjectMatrix) o;

        if (this.numRows != other.numRows) return false;
        if (this.numCols != other.numCols) return false;
        if (!Arrays.deepEquals(this.data, other.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.numRows;
        result = result * PRIME + this.numCols;
        result = result * PRIME + Arrays.deepHashCode(this.data);
        return result;
    }

    @Override
    public String toString() {
        return "ObjMatrixRMaj(data=" + Arrays.deepToString(data) + ", numRows=" + numRows + ", numCols=" + numCols + ")";
    }
}
