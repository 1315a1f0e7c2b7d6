/*
 * Builds the residual vector that the inverse kinematics solver drives toward zero. compute runs
 * forward kinematics on the joint angles into the problem's currentPose. It then writes up to
 * three blocks in order: 3 position errors, 9 rotation-matrix differences and one penalty per
 * joint. Each block is written only when its flag on IkProblem is set. getOutputCount sums the
 * same blocks so the out array fits, and the input count is the model's joint count.
 */
package us.galbevio.gui.lib;

/**
 * This class is the final constraint function
 * combining all enabled objectives and constraints.
 */
public final class ConstraintFunction implements VectorFunction {

    /**
     * IkProblem passes itself here, so flags and targets are read from it on every call rather
     * than captured once.
     */
    ConstraintFunction(IkProblem ikProblem) {
        this.problem = ikProblem;
    }

    private IkProblem problem;

    @Override
    public final int getInputCount() {
        return problem.model.numJoints;
    }

    @Override
    public final int getOutputCount() {
        // The count must match the offsets that compute writes, with 3 for position, 9 for orientation
        // and one per joint for the initial condition. For example, position plus orientation
        // gives 12.
        int ydim = 0;
        if (problem.positionEnabled) {
            ydim += /*positionTarget*/3;
        } if (problem.orientationEnabled) {
            ydim += /*poseTarget*/9;
        } if (problem.initialConditionEnabled) {
            ydim += problem.initialCondition.values.length;
        }
        return ydim;
    }

    @Override
    public final void compute(double[] angles, double[] out) {

        final IkProblem p = problem;
        // Fills the problem's currentPose, which both objective blocks below read; it is
        // overwritten on every call.
        p.fk.computePose(angles, p.currentPose);
        int offset = 0;

        if (p.positionEnabled) {
            // Objective: position target
            final PositionTarget target = p.positionTarget;
            final Transform3D fkPose = p.currentPose;
            // A NaN target coordinate gives a zero residual, leaving that axis free; for example,
            // a NaN z lets the solver match only x and y.
            out[offset  ] = Double.isNaN(target.x) ? 0 : target.x - fkPose.tx;
            out[offset+1] = Double.isNaN(target.y) ? 0 : target.y - fkPose.ty;
            out[offset+2] = Double.isNaN(target.z) ? 0 : target.z - fkPose.tz;
            offset += 3;
        }

        if (p.orientationEnabled) {
            // Objective: orientation target
            final PoseTarget target = p.poseTarget;
            final Transform3D fkPose = p.currentPose;
            // Compares the 3x3 rotation parts element by element in row order m00 to m22;
            // translation is not part of this block.
            out[offset  ] = fkPose.m00 - target.reference.m00;
            out[offset+1] = fkPose.m01 - target.reference.m01;
            out[offset+2] = fkPose.m02 - target.reference.m02;
            out[offset+3] = fkPose.m10 - target.reference.m10;
            out[offset+4] = fkPose.m11 - target.reference.m11;
            out[offset+5] = fkPose.m12 - target.reference.m12;
            out[offset+6] = fkPose.m20 - target.reference.m20;
            out[offset+7] = fkPose.m21 - target.reference.m21;
            out[offset+8] = fkPose.m22 - target.reference.m22;
            offset+=9;
        }

        if (p.initialConditionEnabled) {
            InitialCondition init = p.initialCondition;
            // getOutputCount sizes this block by values.length, so this check keeps the written
            // count equal to the declared count.
            Preconditions2.checkArgument(angles.length == init.values.length, "length of initial condition does not match");
            for (int i = 0; i < angles.length; i++) {
                // A disabled joint still takes its slot with a zero, so later offsets stay
                // aligned.
                if (!init.enabled[i]) {
                    out[offset++] = 0;
                    continue;
                }
                // Quadratic penalty when leaving the allowed range around the reference
                final double minBoundaryViolation = 0.02;
                final double boundaryViolationMultiplier = 5;
                // The allowed range is the reference plus or minus this constant, and each edge is
                // moved inward by minBoundaryViolation before any penalty applies.
                final double minimum = init.values[i] - 3.161592653589793;
                final double maximum = init.values[i] + 3.161592653589793;
                final double value = angles[i];
                Preconditions2.checkState(minimum <= maximum, "minimum can't be greater than maximum");
                // With a non-finite lower bound, only going past the upper edge is penalized.
                if (!Double.isFinite(minimum)) {
                    if (value < maximum - minBoundaryViolation) {
                        out[offset++] = 0;
                    } else {
                        // Example: with maximum minus 0.02 equal to 1.0 and value 1.01, the result
                        // is 5 * (0.01 / 0.02)^2 = 1.25.
                        out[offset++] = boundaryViolationMultiplier * Math.pow(Math.abs(maximum - minBoundaryViolation - value) / minBoundaryViolation, 2);
                    }
                } else if (!Double.isFinite(maximum)) {
                    if (value > minimum + minBoundaryViolation) {
                        out[offset++] = 0;
                    } else {
                        out[offset++] = boundaryViolationMultiplier * Math.pow(Math.abs(minimum + minBoundaryViolation - value) / minBoundaryViolation, 2);
                    }
                } else {
                    final double minValidValue = minimum + minBoundaryViolation;
                    final double maxValidValue = maximum - minBoundaryViolation;
                    // A range narrower than twice minBoundaryViolation gives no penalty at all.
                    if (minValidValue > maxValidValue) {
                        out[offset++] = 0;
                    } else if (value >= minValidValue && value <= maxValidValue) {
                        out[offset++] = 0;
                    } else {
                        // Values below the range use the lower edge and values above use the upper
                        // edge.
                        final double nearestValidValue = value < maxValidValue ? minValidValue : maxValidValue;
                        // Example: with minValidValue 0.5 and value 0.46, the result is 5 * (0.04
                        // / 0.02)^2 = 20.
                        out[offset++] = boundaryViolationMultiplier * Math.pow(Math.abs(nearestValidValue - value) / minBoundaryViolation, 2);
                    }
                }
            }
        }
    }
}
