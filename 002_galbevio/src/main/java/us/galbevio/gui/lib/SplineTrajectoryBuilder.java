package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Quintic spline trajectory builder
 */
public class SplineTrajectoryBuilder {

    /*
        Poses, velocities, and accelerations are specified in a matrix, where
        the columns represent the different axes of the system and the rows
        the waypoints. The waypoint times are specified in a separate vector.

        The coefficient matrices passed in are reshaped and reused.
     */

    private final BaseSplineSolver workspace;

    /**
     * The same solver serves every fitSplines call, which closes it when each call ends.
     */
    public SplineTrajectoryBuilder() {
        this.workspace = new MaskedSplineSolver();
    }

    /**
     * Sets the first and last rows of both matrices to zero.
     * Any NaN entries are not changed.
     */
    public static void zeroEndpoints(MatrixDump pos, MatrixDump vel) {
        zeroFirstAndLastRow(pos);
        zeroFirstAndLastRow(vel);
    }

    /**
     * Only the first and last rows change. With one row both are the same row.
     */
    private static void zeroFirstAndLastRow(MatrixDump matrix) {
        int firstRow = 0;
        int lastRow = matrix.getNumRows() - 1;
        int cols = matrix.getNumCols();
        for (int c = 0; c < cols; c++) {
            // If the entry is not NaN, set it to zero
            if (!Double.isNaN(matrix.get(firstRow, c))) {
                matrix.set(firstRow, c, 0);
            }
            if (!Double.isNaN(matrix.get(lastRow, c))) {
                matrix.set(lastRow, c, 0);
            }
        }

    }

    /**
     * Returns selectionIndex matrices. If destMatrix already has that length it is returned
     * unchanged, and when shrinking only its first entries are kept.
     */
    public static MatrixDump[] resizeMatrices(int selectionIndex, MatrixDump[] destMatrix) {

        MatrixDump[] coefficients;
        if (destMatrix == null || destMatrix.length == 0) {
            // allocate empty
            coefficients = new MatrixDump[selectionIndex];
            for (int i = 0; i < coefficients.length; i++)
                coefficients[i] = MatrixFactory.create();
        }
        else if (destMatrix.length == selectionIndex) {
            // already the correct size
            coefficients = destMatrix;
        }
        else {
            // resize
            coefficients = Arrays.copyOf(destMatrix, selectionIndex);
            for (int i = destMatrix.length - 1; i < coefficients.length; i++)
                coefficients[i] = MatrixFactory.create();
        }
        return coefficients;

    }

    /**
     * @param time                time values for each waypoint
     * @param pos                 position of each waypoint
     * @param vel                 velocity for each waypoint
     * @param acc                 acceleration for each waypoint
     * @param coefficients output/reusable coefficients
     * @return the trajectory segments
     */
    public final TrajectorySegment[] fitSplines(MatrixDump pos, MatrixDump vel, MatrixDump acc, MatrixDump time, MatrixDump[] coefficients) {

        // The waypoint count is the element count of time, whatever its shape.
        final int numWaypoints = time.getNumElements();

        if (time.data == null)
            throw new IllegalArgumentException("Invalid time vector: null");
        else if (numWaypoints < 2)
            throw new IllegalArgumentException("Invalid time vector: fewer than two waypoints");
        else if (time.data.length < numWaypoints)
            throw new IllegalArgumentException("Invalid time vector: array too short");

        Preconditions.checkTimeValues(time.data, numWaypoints);
        Preconditions.checkTimeSpacing(time.data, numWaypoints);

        // One axis per column of pos. coefficients must already hold one matrix per axis, as
        // resizeMatrices can provide.
        final int numAxes = pos.getNumCols();
        TrajectorySegment[] result = new TrajectorySegment[numAxes];
        Preconditions.checkArgument(coefficients.length == numAxes, "Unexpected number of coefficients");

        try (BaseSplineSolver workspace = this.workspace) {
            for (int axis = 0; axis < numAxes; axis++) {

                // Consolidate column data across inputs
                stateSampler.loadJoint(pos, vel, acc, axis);

                // 6 coefficients per segment
                int numSegments = numWaypoints - 1;
                // One row of 6 coefficients per segment. Example: 5 waypoints give 4 segments and
                // a 4x6 matrix.
                coefficients[axis].reshape(numSegments, 6, false);
                // Relies on stateSampler having just been loaded with this axis.
                workspace.solve(time.data, stateSampler.stateMatrix.data, numWaypoints, coefficients[axis].data);

                // Generate the trajectory based on the coefficients
                result[axis] = new QuinticHermiteEvaluator().setup(time.data, coefficients[axis].data, numWaypoints);

            }
        }

        return result;

    }

    /**
     * Refilled for each axis, so its contents are valid only within one loop pass.
     */
    private final JointStateSampler stateSampler = new JointStateSampler();

}
