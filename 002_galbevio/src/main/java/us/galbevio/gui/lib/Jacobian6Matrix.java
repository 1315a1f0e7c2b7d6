package us.galbevio.gui.lib;

/**
 * A matrix with a fixed number of 6 rows and a
 * variable number of columns.
 *
 * Specialization of MatrixDump
 */
public final class Jacobian6Matrix extends MatrixDump {

    /**
     * Starts with 6 rows and no columns.
     */
    public Jacobian6Matrix() {
        super(6, 0);
    }

    @Override
    public final int getNumRows() {
        return 6;
    }

    @Override
    public final void reshape(int rows, int cols, boolean sizeChanged) {
        // Any shape change must keep exactly 6 rows; only the column count may vary.
        Check.checkArgument(rows == 6, "Jacobian must have 6 rows");
        super.reshape(rows, cols, sizeChanged);
    }

}
