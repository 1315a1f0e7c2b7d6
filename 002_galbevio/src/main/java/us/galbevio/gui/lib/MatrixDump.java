package us.galbevio.gui.lib;

/**
 * Dense row-major matrix over a plain array.
 */
public class MatrixDump {

    public int rows;
    public int cols;
    public double[] data;

    public MatrixDump(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.data = new double[rows * cols];
    }

    /** Wraps the array as a column vector without copying it. */
    public static MatrixDump wrap(double[] values) {
        MatrixDump matrix = new MatrixDump(0, 0);
        matrix.rows = values.length;
        matrix.cols = 1;
        matrix.data = values;
        return matrix;
    }

    public void set(int row, int col, double value) {
        data[row * cols + col] = value;
    }

    public int getNumRows() {
        return rows;
    }

    /**
     * Changes the shape; the array is replaced only when it is too small, and its values are
     * carried over only when saveValues is set.
     */
    public void reshape(int rows, int cols, boolean saveValues) {
        if (data.length < rows * cols) {
            double[] larger = new double[rows * cols];
            if (saveValues) System.arraycopy(data, 0, larger, 0, data.length);
            data = larger;
        }
        this.rows = rows;
        this.cols = cols;
    }

}
