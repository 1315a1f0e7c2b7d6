/*
 * Writes the entries of a linear system into an EntrySinkApi, one 6x6 block per segment, and only
 * for rows whose slot in x is NaN. computeCoefficients sets each segment's weights from dt,
 * fillMatrix walks the segments left to right through the fillRow helpers, and the carry fields
 * add part of each block onto the next segment's weights. The fields are rewritten throughout each
 * walk.
 */
package us.galbevio.gui.lib;

/**
 * Accumulates the quintic Hermite basis contributions into a sparse matrix.
 */
public final class QuinticSplineFiller {

    // Linear combination
    private double wPos0;     //  720 / dt^5
    private double wPos1;     //  360 / dt^4
    private double wPos2;     //  192 / dt^3
    private double wPos3;     //   60 / dt^3
    private double wPos4;     //   36 / dt^2
    private double wPos5;     //    9 / dt

    // Derivative contributions
    private double dRow0;
    private double dRow1;
    private double dRow2;
    private double dRow3;
    private double dRow4;
    private double dRow5;

    // Velocity contributions
    private double vRow0;
    private double vRow1;
    private double vRow2;
    private double vRow3;
    private double vRow4;
    private double vRow5;

    // Acceleration contributions
    private double aRow0;
    private double aRow1;
    private double aRow2;
    private double aRow3;
    private double aRow4;
    private double aRow5;

    // Carried over into the next segment's diagonal terms
    private double carryD0 = 0;
    /**
     * Set by saveDerivatives, zeroed in step 2 when the shared point's slot is known, then added
     * onto the next segment's wPos weights.
     */
    private double carryD1 = 0;
    private double carryD2 = 0;
    private double carryD3 = 0;
    private double carryD4 = 0;
    private double carryD5 = 0;

    /**
     * The reads reach t[numPoints] and 3*(numPoints+1) values of x, so both must cover numPoints+1
     * points and numPoints must be at least 1; indices go to the sink unmapped.
     */
    public final void fillMatrix(final double[] t,
                                 final double[] x,
                                 final int numPoints,
                                 final EntrySinkApi out) {

        int srcIdx = 0;

        // First point NaN states
        boolean nanP0 = Double.isNaN(x[srcIdx++]);
        boolean nanP1 = Double.isNaN(x[srcIdx++]);
        boolean nanP2 = Double.isNaN(x[srcIdx++]);
        // Flags for the segment's right-hand point; each pass shifts them into the nanP flags.
        boolean nanV0 = Double.isNaN(x[srcIdx++]);
        boolean nanV1 = Double.isNaN(x[srcIdx++]);
        boolean nanV2 = Double.isNaN(x[srcIdx++]);

        int dstIdx = 0;
        double dt = t[1] - t[0];
        // Saving happens only after this call, so the first segment's weights get no carry.
        computeCoefficients(dt);

        // carryXX from each point will be added to each next coefficient
        saveDerivatives();

        // Process segments
        for (int seg = 1; seg < numPoints; ++seg) {

            // 1) Position and vel/accel contributions of left side of segment (equations for that point)
            if (nanP0) {
                fillRow0(dstIdx, dstIdx, out);
                // Columns six to eight ahead tie the left point's rows to the right point's NaN
                // slots, using row-0 entries before any flip.
                if (nanV0) out.accumulate(dstIdx, dstIdx + 6, dRow0);
                if (nanV1) out.accumulate(dstIdx, dstIdx + 7, vRow0);
                if (nanV2) out.accumulate(dstIdx, dstIdx + 8, aRow0);
            }
            if (nanP1) {
                fillRow1(dstIdx + 1, dstIdx, out);
                if (nanV0) out.accumulate(dstIdx + 1, dstIdx + 6, dRow1);
                if (nanV1) out.accumulate(dstIdx + 1, dstIdx + 7, vRow1);
                if (nanV2) out.accumulate(dstIdx + 1, dstIdx + 8, aRow1);
            }
            if (nanP2) {
                fillRow2(dstIdx + 2, dstIdx, out);
                if (nanV0) out.accumulate(dstIdx + 2, dstIdx + 6, dRow2);
                if (nanV1) out.accumulate(dstIdx + 2, dstIdx + 7, vRow2);
                if (nanV2) out.accumulate(dstIdx + 2, dstIdx + 8, aRow2);
            }

            // 2) Adjust slopes and flip signs based on NaN flags
            if (nanV0) {
                // nanV0 negates column j+3 of whichever fillRow3..5 run below, nanV1 column j+4,
                // nanV2 column j+5, until computeCoefficients overwrites them.
                dRow3 = -dRow3;
                vRow3 = -vRow3;
                aRow3 = -aRow3;
            } else {
                // A carry survives only when every slot it touches is NaN; carryD1, for example,
                // needs both nanV0 and nanV1.
                carryD0 = carryD1 = carryD3 = 0d;
            }
            if (nanV1) {
                dRow4 = -dRow4;
                vRow4 = -vRow4;
                aRow4 = -aRow4;
            } else {
                carryD1 = carryD2 = carryD4 = 0d;
            }
            if (nanV2) {
                dRow5 = -dRow5;
                vRow5 = -vRow5;
                aRow5 = -aRow5;
            } else {
                carryD3 = carryD4 = carryD5 = 0d;
            }

            // 3) Slope of right side of segment (equations for next point) with sign-flipped entries
            if (nanV0) fillRow3(dstIdx + 6, dstIdx, out);
            if (nanV1) fillRow4(dstIdx + 7, dstIdx, out);
            if (nanV2) fillRow5(dstIdx + 8, dstIdx, out);

            // Update NaN-state for next segment's position
            nanP0 = nanV0;
            nanP1 = nanV1;
            nanP2 = nanV2;

            // Read next point’s NaN states
            nanV0 = Double.isNaN(x[srcIdx++]);
            nanV1 = Double.isNaN(x[srcIdx++]);
            nanV2 = Double.isNaN(x[srcIdx++]);

            double dtNext = t[seg + 1] - t[seg];
            // Must come before the carry is added: it rewrites all entries, undoing the flips, and
            // the rows it derives never see the carry, which reaches only the wPos weights.
            computeCoefficients(dtNext);

            // Apply accumulated carry from previous segment
            wPos0 += carryD0;
            wPos1 += carryD1;
            wPos2 += carryD2;
            wPos3 += carryD3;
            wPos4 += carryD4;
            wPos5 += carryD5;

            // Save new carries
            saveDerivatives();

            dstIdx += 6;
        }

        // End of loop fix-up rest
        if (nanP0) fillRow0(dstIdx, dstIdx, out);
        // Here nanP describes point numPoints-1 and nanV point numPoints. With numPoints 1 the
        // loop is skipped and rows 0 to 5 come from the first segment alone.
        if (nanP1) fillRow1(dstIdx + 1, dstIdx, out);
        if (nanP2) fillRow2(dstIdx + 2, dstIdx, out);
        if (nanV0) fillRow3(dstIdx + 3, dstIdx, out);
        if (nanV1) fillRow4(dstIdx + 4, dstIdx, out);
        if (nanV2) fillRow5(dstIdx + 5, dstIdx, out);
    }

    /**
     * Example dt = 2: wPos0 = 720/32 = 22.5, wPos1 = 22.5, wPos2 = 24, wPos3 = 7.5, wPos4 = 9,
     * wPos5 = 4.5, vRow1 = 21, aRow2 = -1.5.
     */
    private void computeCoefficients(final double dt) {

        double invDt = 1d / dt;
        double invDt2 = invDt * invDt;
        double invDt3 = invDt2 * invDt;
        double invDt4 = invDt3 * invDt;
        double invDt5 = invDt4 * invDt;

        // Linear combination
        wPos0 = 720d * invDt5;
        wPos1 = 360d * invDt4;
        wPos2 = 192d * invDt3;
        wPos3 = 60d * invDt3;
        wPos4 = 36d * invDt2;
        wPos5 = 9d * invDt;

        // Derivative contributions
        dRow0 = -wPos0;
        dRow1 = -wPos1;
        dRow2 = -wPos3;
        dRow3 = +wPos0;
        dRow4 = -wPos1;
        dRow5 = +wPos3;

        // Velocity contributions
        vRow0 = +wPos1;
        vRow1 = +168d * invDt3;
        vRow2 = +24d * invDt2;
        vRow3 = -wPos1;
        vRow4 = +wPos2;
        vRow5 = -wPos4;

        // Acceleration contributions
        aRow0 = -wPos3;
        // Equals -24/dt^2 by reusing vRow2, which must be set first.
        aRow1 = -vRow2;
        aRow2 = -3d * invDt;
        aRow3 = +wPos3;
        aRow4 = -wPos4;
        aRow5 = wPos5;

    }

    /**
     * Moves the lower-right 3x3 of this segment's block onto the upper-left 3x3 of the next:
     * dRow3, vRow4 and aRow5 on its diagonal, the others below it.
     */
    private void saveDerivatives() {
        carryD0 = dRow3;
        carryD1 = vRow3;
        carryD2 = vRow4;
        carryD3 = aRow3;
        carryD4 = aRow4;
        carryD5 = aRow5;
    }

    // Position contributions of point k
    private void fillRow0(final int i, final int j, final EntrySinkApi out) {
        // Together the helpers lay a symmetric 6x6 block at base (i, j): rows 0 to 2 hold wPos
        // weights then entry k of dRow, vRow and aRow, and rows 3 to 5 those rows in full.
        out.accumulate(i, j, wPos0);
        out.accumulate(i, j + 1, wPos1);
        out.accumulate(i, j + 2, wPos3);

        out.accumulate(i, j + 3, dRow0);
        out.accumulate(i, j + 4, vRow0);
        out.accumulate(i, j + 5, aRow0);
    }

    private void fillRow1(final int i, final int j, final EntrySinkApi out) {
        out.accumulate(i, j, wPos1);
        out.accumulate(i, j + 1, wPos2);
        out.accumulate(i, j + 2, wPos4);

        out.accumulate(i, j + 3, dRow1);
        out.accumulate(i, j + 4, vRow1);
        out.accumulate(i, j + 5, aRow1);
    }

    private void fillRow2(final int i, final int j, final EntrySinkApi out) {
        out.accumulate(i, j, wPos3);
        out.accumulate(i, j + 1, wPos4);
        out.accumulate(i, j + 2, wPos5);

        out.accumulate(i, j + 3, dRow2);
        out.accumulate(i, j + 4, vRow2);
        out.accumulate(i, j + 5, aRow2);
    }

    // Derivative contributions
    private void fillRow3(final int i, final int j, final EntrySinkApi out) {
        out.accumulate(i, j, dRow0);
        out.accumulate(i, j + 1, dRow1);
        out.accumulate(i, j + 2, dRow2);
        out.accumulate(i, j + 3, dRow3);
        out.accumulate(i, j + 4, dRow4);
        out.accumulate(i, j + 5, dRow5);
    }

    private void fillRow4(final int i, final int j, final EntrySinkApi out) {
        out.accumulate(i, j, vRow0);
        out.accumulate(i, j + 1, vRow1);
        out.accumulate(i, j + 2, vRow2);
        out.accumulate(i, j + 3, vRow3);
        out.accumulate(i, j + 4, vRow4);
        out.accumulate(i, j + 5, vRow5);
    }

    // Acceleration contributions
    private void fillRow5(final int i, final int j, final EntrySinkApi out) {
        out.accumulate(i, j, aRow0);
        out.accumulate(i, j + 1, aRow1);
        out.accumulate(i, j + 2, aRow2);
        out.accumulate(i, j + 3, aRow3);
        out.accumulate(i, j + 4, aRow4);
        out.accumulate(i, j + 5, aRow5);
    }

    @Deprecated
    @Override
    public final String toString() {
        // Lays out the same block the fillRow helpers emit, row for row.
        return new MatrixDump(6, 6, true,
                wPos0, wPos1, wPos3, dRow0, vRow0, aRow0,
                wPos1, wPos2, wPos4, dRow1, vRow1, aRow1,
                wPos3, wPos4, wPos5, dRow2, vRow2, aRow2,
                dRow0, dRow1, dRow2, dRow3, dRow4, dRow5,
                vRow0, vRow1, vRow2, vRow3, vRow4, vRow5,
                aRow0, aRow1, aRow2, aRow3, aRow4, aRow5
        ).toString();
    }

}
