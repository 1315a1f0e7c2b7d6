package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Spline solver that keeps its decomposition between calls.
 */
public final class MaskedSplineSolver extends BaseSplineSolver {

    // The full decomposition is only rebuilt when the input times or the NaN mask
    // have changed. Otherwise only the known values are refreshed and the stored
    // known-value terms are applied to the residual again.
    private int prevNanCount = -1;
    private int prevFreeCount = -1;
    /**
     * When the same array object is passed again, the element comparison is skipped, so changes
     * made inside that array are not detected.
     */
    private double[] lastInput = null; // reference equality first
    private double[] cachedInput = EMPTY;
    private boolean[] cachedMask = new boolean[0];
    private boolean dirty = true; // force full build on first solve
    private boolean[] nanMask = new boolean[0];
    private boolean[] infMask = new boolean[0];
    private int pendingCount = 0;

    @Override
    protected final void resetBuffers() {
        super.resetBuffers();
        infMask = Check.resize(infMask, freeCount);
    }

    @Override
    protected final void countNaN(double[] x, int len) {
        nanCount = 0;
        if (nanMask.length < len) {
            nanMask = new boolean[len];
        } else {
            Arrays.fill(nanMask, 0, len, false);
        }
        for (int k = 0; k < len; ++k) {
            if (Double.isNaN(x[k])) {
                nanMask[k] = true;
                nanCount++;
            }
        }
    }

    @Override
    protected final void solveSegments(final double[] t, final double[] x, final int numPoints) {

        // Cache previous times
        if (t != lastInput) {
            int len = numPoints;
            // The contents are compared only when the reference differs. Equal times keep the
            // cached decomposition.
            boolean eqArr = t.length >= len
                    && cachedInput.length >= len
                    && arrayEquals(t, cachedInput, len);
            if (!eqArr) {
                // t modified -> full rebuild
                dirty = true;
                cachedInput = Check.resize(cachedInput, len);
                System.arraycopy(t, 0, cachedInput, 0, len);
            }
        }
        lastInput = t;

        // Cache previous mask
        int len = numPoints * 3;
        // The mask, the NaN count or the free count changing forces a full rebuild, because all
        // three alter the structure of the reduced system.
        if (dirty || nanCount != prevNanCount || freeCount != prevFreeCount || cachedMask.length < len || !arrayEquals(cachedMask, nanMask, len)) {
            dirty = true;
            prevNanCount = nanCount;
            prevFreeCount = freeCount;
            cachedMask = Check.resize(cachedMask, len);
            System.arraycopy(nanMask, 0, cachedMask, 0, len);
        }

        if (dirty) {
            // Full decomposition
            splitValues(expandInput(x, factors));

            // Keep track of which known values are +Infinity placeholders
            for (int k = 0; k < freeCount; k++)
                infMask[k] = values[k] == Double.POSITIVE_INFINITY;

            // Known-value pivots are stored downward from the end of factors, starting here, so
            // that they stay apart from the unknown pivots stored upward from 0.
            pendingCount = factors.length;
            fillCoefficients(t, x);
            dirty = false;
        } else {
            // Update known values in-place
            int src = 0, dst = 0;
            double p0 = x[src++];
            double p1 = x[src++];
            double p2 = x[src++];
            for (int seg = 0; seg < segmentCount; ++seg) {
                if (!Double.isNaN(p0)) values[dst++] = p0;
                if (!Double.isNaN(p1)) values[dst++] = p1;
                if (!Double.isNaN(p2)) values[dst++] = p2;
                p0 = x[src++];
                p1 = x[src++];
                p2 = x[src++];
                // An interior point comes first with its NaN slots as +Infinity placeholders, which
                // are known values (never applied); only the last point's NaN slots are left out.
                final boolean interior = seg < segmentCount - 1;
                if (interior || !Double.isNaN(p0)) values[dst++] = p0;
                if (interior || !Double.isNaN(p1)) values[dst++] = p1;
                if (interior || !Double.isNaN(p2)) values[dst++] = p2;
            }

            // Apply the stored known-value terms to the residual,
            // using the (possibly modified) known values
            for (int k = factors.length - 1; k >= pendingCount; k--) {
                int i = pivotPairs[(k << 1)];
                int j = pivotPairs[(k << 1) + 1];
                residual[i] -= values[j] * factors[k];
            }
        }

        // Apply cached/updated decomposition to the freshly computed residual vector
        applyDecomposition();
    }

    @Override
    protected final double missingValue() {
        // Placeholders set to +Infinity are marked in infMask and left out of the residual by
        // subtractRow.
        return Double.POSITIVE_INFINITY;
    }

    @Override
    protected final void subtractRow(int i, int j, double val) {
        if (infMask[j])
            return;

        residual[i] -= values[j] * val;
        // The term is also recorded at the high end of factors so the cached path can apply it
        // again with new values.
        setPivot(--pendingCount, i, j, val);
    }

    @Override
    public final void close() {
        // Clearing the reference makes the next solve compare the time values.
        lastInput = null;
    }

    private static boolean arrayEquals(double[] a, double[] b, int len) {
        for (int k = 0; k < len; k++) {
            if (a[k] != b[k]) return false;
        }
        return true;
    }

    private static boolean arrayEquals(boolean[] a, boolean[] b, int len) {
        for (int k = 0; k < len; k++) {
            if (a[k] != b[k]) return false;
        }
        return true;
    }

}
