package us.galbevio.gui.lib;

/**
 * Gathers position, velocity and acceleration of one joint into a single matrix
 */
public final class JointStateSampler {

    /**
     * Reshaped and overwritten by every loadJoint call.
     */
    final MatrixDump stateMatrix = MatrixFactory.create();

    /**
     * Builds one row per waypoint holding position, velocity and acceleration of the given joint
     * column. vel and acc must match pos in shape.
     */
    public final void loadJoint(MatrixDump pos, MatrixDump vel, MatrixDump acc, int joint) {

        // Input parameters
        final int rows = pos.getNumRows();
        final int cols = pos.getNumCols();

        // Sanity check inputs for correct dimensions
        Preconditions2.checkArgument(vel.getNumRows() == rows && vel.getNumCols() == cols, "Bad dimensions: velocity");
        Preconditions2.checkArgument(acc.getNumRows() == rows && acc.getNumCols() == cols, "Bad dimensions: acceleration");
        // Only the upper bound of joint is checked.
        Preconditions2.checkArgument(joint < cols, "Joint index is out of bounds");

        // pos, vel, acc
        stateMatrix.reshape(pos.getNumRows(), 3, false);
        for (int i = 0; i < stateMatrix.getNumRows(); i++) {
            double p = pos.get(i, joint);
            stateMatrix.set(i, 0, p);
            double v = vel.get(i, joint);
            stateMatrix.set(i, 1, v);
            double a = acc.get(i, joint);
            stateMatrix.set(i, 2, a);
        }

    }

}
