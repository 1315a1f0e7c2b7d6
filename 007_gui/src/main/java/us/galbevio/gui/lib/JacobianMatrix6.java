/*
 * A matrix fixed at six rows with a variable column count; it starts with zero columns, and
 * reshape rejects any row count other than six.
 */
package us.galbevio.gui.lib;

public final class JacobianMatrix6 extends AbstractMatrix {

    @Override
    public final int getRowCount() {
        return 6;
    }

    @Override
    public final void reshape(final int numRows, final int numCols, final boolean saveValues) {
        Preconditions.checkArgument(numRows == 6, "Jacobian must have 6 rows");
        super.reshape(numRows, numCols, saveValues);
    }

    public JacobianMatrix6() {
        super(6, 0);
    }

}
