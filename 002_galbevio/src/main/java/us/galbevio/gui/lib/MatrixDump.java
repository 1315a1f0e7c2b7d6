package us.galbevio.gui.lib;

import org.ejml.data.DMatrixRMaj;

/**
 * Dense row-major matrix over a plain array (EJML's {@code DMatrixRMaj} under the name the lib
 * uses).
 */
public class MatrixDump extends DMatrixRMaj {

    public MatrixDump() {
        super();
    }

    public MatrixDump(int rows, int cols) {
        super(rows, cols);
    }

    public MatrixDump(int rows, int cols, boolean rowMajor, double... values) {
        super(rows, cols, rowMajor, values);
    }

    /** Wraps the array as a column vector without copying it. */
    public static MatrixDump wrap(double[] values) {
        MatrixDump matrix = new MatrixDump();
        matrix.numRows = values.length;
        matrix.numCols = 1;
        matrix.data = values;
        return matrix;
    }

}
