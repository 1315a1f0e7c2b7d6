package us.galbevio.gui.lib;

import java.io.Closeable;
import java.util.Arrays;

/**
 * Computes spline coefficients, solving for NaN entries
 * from the known values before computing the coefficients.
 */
public class BaseSplineSolver implements Closeable {

    // Sink for storing result from QuinticSplineFiller
    private final EntrySinkApi sink = new EntrySink(this);

    // Buffers
    protected double[] values = EMPTY;
    private double[] nanValues = EMPTY;
    protected double[] residual = EMPTY;

    // Maps original index to packed index
    private int[] rowIndex = new int[0];

    // Sizes derived from the input on each solve
    private int totalLength = 0; // segmentCount * 6
    protected int segmentCount = 0;
    protected int nanCount = 0;
    protected int freeCount = 0; // totalLength - nanCount

    // Factors for computing residual
    protected int[] pivotPairs = new int[0];
    protected double[] factors = EMPTY;
    private int pivotCount = 0; // updated while filling Rfree

    // Helper for computing left/right side of reduced system
    private QuinticSplineFiller coefFiller = new QuinticSplineFiller();

    // Solvers, tried in order
    private DecompositionStrategy[] decompositions = new DecompositionStrategy[]{
            new DenseDecomposition((byte) 0),
            new CholeskyDecomposition(new SparseSolver(new SparseDecomposer(), PermutationFactory.create(PermutationMode.NONE))),
    };
    private int decompIndex = -1;

    /**
     * Fills the NaN entries of x in place with solved values, then writes six coefficients per
     * segment into c. x holds three values per point; with no NaN the reduced system is skipped
     * and only the coefficients are computed.
     */
    public final void solve(
            final double[] t,
            final double[] x,
            final int numPoints,
            final double[] c) {

        // Count NaN entries
        countNaN(x, numPoints * 3);

        // Solve reduced system only when NaN values are present
        if (nanCount > 0) {
            // Each point spans six unknowns in the expanded layout, so three points give a
            // totalLength of 18 and two segments.
            totalLength = 6 * numPoints;
            freeCount = totalLength - nanCount;
            segmentCount = numPoints - 1;
            resetBuffers();
            solveSegments(t, x, numPoints);

            // Fill NaN slots in x with recovered values
            double[] xx = x;
            // Walks x in the same order splitValues numbered the NaN slots, so the k-th NaN found
            // here receives nanValues[k].
            int len = (segmentCount + 1) * 3;
            int nanIdx = 0;
            for (int k = 0; k < len; k++) {
                if (Double.isNaN(xx[k])) xx[k] = nanValues[nanIdx++];
            }
        }

        // Compute coefficients from full x[] (originals + recovered)
        QuinticHermiteEvaluator.computeCoefficients(t, x, numPoints, c);
    }

    protected void countNaN(double[] x, int len) {
        nanCount = 0;
        for (int k = 0; k < len; k++) {
            if (Double.isNaN(x[k])) nanCount++;
        }
    }

    protected void resetBuffers() {
        rowIndex = Check.resize(rowIndex, totalLength);
        values = Check.resize(values, freeCount);
        nanValues = Check.resize(nanValues, nanCount);
        // residual is accumulated into, so it starts zeroed
        if (residual.length < nanCount) {
            residual = new double[nanCount];
        } else {
            Arrays.fill(residual, 0, nanCount, 0.0);
        }
        // pivotPairs holds two ints per pivot, so it is sized twice maxPivots. With nanCount 4 and
        // 3 points this gives max(60, 18) = 60 pivots and 120 ints.
        int maxPivots = Math.max(15 * nanCount, 6 * (segmentCount + 1));
        pivotPairs = Check.resize(pivotPairs, 2 * maxPivots);
        factors = Check.resize(factors, maxPivots);
        pivotCount = 0;
    }

    /**
     * The phases must run in this order: the row mapping must exist before entries arrive, and the
     * residual must be complete before the decomposition is applied.
     */
    protected void solveSegments(final double[] t, final double[] x, final int numPoints) {
        // Phase 0: expand the input for computing residual
        final double[] expanded = expandInput(x, factors); // factors borrowed as scratch temp

        // Phase 1: split packed free values into known values and maintain a mapping of indices
        splitValues(expanded);

        // Phase 2: fill Rfree, decompose and compute residual
        fillCoefficients(t, x);

        // Phase 3: using decomposition from the previous phase, solve for x_nan
        applyDecomposition();
    }

    /**
     * Expands each interior point into six values: its three values with
     * NaN replaced by missingValue(), followed by the three raw values.
     * The first and last points are copied as they are.
     * The second argument is used as the output buffer.
     */
    protected final double[] expandInput(double[] x, double[] scratchBuffer) {

        // The output is 6 * (segmentCount + 1) values, so the scratch buffer must hold at least
        // that many entries.
        final double[] values = scratchBuffer;
        int src = 0;
        int dst = 0;

        // first point
        values[dst++] = x[src++];
        values[dst++] = x[src++];
        values[dst++] = x[src++];

        // intermediate points
        for (int seg = 1; seg < segmentCount; seg++) {
            double p0 = x[src++];
            double p1 = x[src++];
            double p2 = x[src++];
            // Replacing NaN here keeps the slot counted as known by splitValues, while the raw
            // copy that follows keeps a NaN so its slot becomes an unknown.
            values[dst++] = Double.isNaN(p0) ? missingValue() : p0;
            values[dst++] = Double.isNaN(p1) ? missingValue() : p1;
            values[dst++] = Double.isNaN(p2) ? missingValue() : p2;
            values[dst++] = p0;
            values[dst++] = p1;
            values[dst++] = p2;
        }

        // last point
        values[dst++] = x[src++];
        values[dst++] = x[src++];
        values[dst++] = x[src++];

        return values;

    }

    /**
     * The value stored for a NaN slot in the first half of an interior point; subclasses override
     * it.
     */
    protected double missingValue() {
        return 0;
    }

    /**
     * Split expanded coordinate array into known and nan values
     */
    protected final void splitValues(final double[] expanded) {
        // Known slots take packed indices 0..freeCount-1 and NaN slots follow from freeCount on.
        // addEntry relies on this split to tell the two kinds apart.
        int knownIdx = 0, nanIdx = 0;
        final double[] v = expanded;
        for (int k = 0; k < totalLength; ++k) {
            double x = v[k];
            if (Double.isNaN(x)) {
                rowIndex[k] = freeCount + nanIdx++;
            } else {
                values[knownIdx] = x;
                rowIndex[k] = knownIdx++;
            }
        }
    }

    protected final void fillCoefficients(final double[] t, final double[] x) {
        // Fill coefficients into rfree and right-hand side
        coefFiller.fillMatrix(t, x, segmentCount, sink);

        // Decompose at this stage and pick which solver to use
        decompIndex = chooseDecomposition();
    }

    /**
     * Entries whose row is known are dropped. A known column moves its term to the residual, and
     * an unknown column is stored as a pivot of the reduced system.
     */
    protected final void addEntry(int row, int col, double val) {
        int r = rowIndex[row] - freeCount;
        // Since NaN rows are numbered from freeCount, a negative r means the row is a known value.
        if (r < 0) return; // known row
        int c = rowIndex[col];
        if (c < freeCount) {
            subtractRow(r, c, val);
            return;
        }

        c -= freeCount;
        setPivot(pivotCount++, r, c, val);
    }

    protected void subtractRow(int r, int c, double val) {
        residual[r] -= values[c] * val;
    }

    protected final void setPivot(int pos, int row, int col, double val) {
        pivotPairs[(pos << 1)] = row;
        pivotPairs[(pos << 1) + 1] = col;
        factors[pos] = val;
    }

    /**
     * The strategies are tried in array order, and the first one that accepts the system is used
     * for the solve.
     */
    private int chooseDecomposition() {
        for (int k = 0; k < decompositions.length; ++k) {
            if (decompositions[k].factorize(nanCount, pivotPairs, factors, pivotCount)) {
                return k;
            }
        }
        // This is thrown when no strategy can decompose the reduced system.
        throw new IllegalArgumentException("Failed to decompose Rfree");
    }

    protected final void applyDecomposition() {
        decompositions[decompIndex].solve(residual, nanValues);
    }

    @Override
    public void close() {
    }

    protected static final double[] EMPTY = new double[0];

}
