/*
 * Turns per-point position, velocity and acceleration triples into six quintic coefficients per
 * segment, then evaluates them. computeCoefficients writes the highest power first, the order
 * evaluateSegment reads at stride six.
 */
package us.galbevio.gui.lib;

/**
 * Quintic Hermite interpolation evaluator
 */
public final class QuinticHermiteEvaluator extends TrajectorySegment {

    /**
     * Segment seg uses the triples of points seg and seg+1, so x needs 3*numPoints values and c
     * receives 6*(numPoints-1).
     */
    static void computeCoefficients(
            final double[] t,
            final double[] x,
            final int numPoints,
            final double[] c) {

        int dstIdx = 0;
        int xIdx = 0;
        for (int seg = 0; seg < numPoints - 1; ++seg) {

            // q is the time since the segment's start, not a normalised parameter, so terms scale
            // by powers of 1/dt; equal times make them infinite.
            double dt = t[seg + 1] - t[seg];
            double invDt = 1d / dt;
            double invDt2 = invDt * invDt;
            double invDt3 = invDt2 * invDt;

            double x0 = x[xIdx];
            double x1 = x[xIdx + 1];
            double x2 = x[xIdx + 2];
            double x3 = x[xIdx + 3];
            double x4 = x[xIdx + 4];
            double x5 = x[xIdx + 5];

            // Half the change in acceleration, e.g. accelerations 2 and 6 give 2.
            double p2 = (x5 - x2) / 2d;

            // coefficient for q_i^5
            c[dstIdx++] = invDt3 * (invDt2 * (x3 - x0) * 6d + invDt * (x4 + x1) * -3d + p2);
            // coefficient for q_i^4
            c[dstIdx++] = invDt2 * (invDt2 * (x3 - x0) * -15d + invDt * (x4 * 7d + x1 * 8d) + (x2 * 1.5 - x5));
            // coefficient for q_i^3
            c[dstIdx++] = invDt * (invDt2 * (x3 - x0) * 10d + invDt * (x4 * -4d + x1 * -6d) + (p2 - x2));
            // coefficient for q_i^2
            c[dstIdx++] = x2 / 2d;
            // coefficient for q_i^1
            c[dstIdx++] = x1;
            // coefficient for q_i^0
            c[dstIdx++] = x0;

            // Advances by one point, so neighbouring segments share the end triple.
            xIdx += 3;
        }
    }

    @Override
    public final void evaluateSegment(
            final int segment,
            final double t,
            final MotionState s) {

        // t is the offset inside the segment in the units of dt; its powers are formed once and
        // shared by all three outputs.
        final double t1 = t;
        final double t2 = t1 * t1;
        final double t3 = t2 * t1;
        final double t4 = t3 * t1;
        final double t5 = t4 * t1;

        final int coefIdx = 6 * segment;
        final double c0 = coefficients[coefIdx];
        final double c1 = coefficients[coefIdx + 1];
        final double c2 = coefficients[coefIdx + 2];
        final double c3 = coefficients[coefIdx + 3];
        // c0 is the fifth-power term; the constant term is read only for position, since the
        // derivatives drop it.
        final double c4 = coefficients[coefIdx + 4];

        // Position
        s.position = t5 * c0
                + t4 * c1
                + t3 * c2
                + t2 * c3
                + t1 * c4
                + coefficients[coefIdx + 5];

        // Velocity
        s.velocity = t4 * c0 * 5d
                + t3 * c1 * 4d
                + t2 * c2 * 3d
                + t1 * c3 * 2d
                + c4;

        // Acceleration
        s.acceleration = t3 * c0 * 20d
                + t2 * c1 * 12d
                + t1 * c2 * 6d
                + c3 + c3;
    }

}
