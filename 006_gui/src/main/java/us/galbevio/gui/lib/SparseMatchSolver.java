/*
 * Provides two separate tools. getGravComp reads the first gravity-compensation plugin of a
 * RobotConfig into a GravCompConfig. A solver instance runs a labelling pass over a sparse matrix:
 * solve calls initialize, which transposes A and lays out one int array in four numCols-sized
 * blocks, then assignLabels, then augment for each neighbour. augment reports its outcome through
 * the matchState field. Graph, workspace and labels are instance state, so one instance must not
 * run two solves at once.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.ejml.data.DMatrixSparseCSC;
import org.ejml.data.IGrowArray;
import org.ejml.sparse.csc.CommonOps_DSCC;

public final class SparseMatchSolver {

    public static Optional<GravCompConfig> getGravComp(RobotConfig config) {
        // Plugins are scanned in list order and the first with the gravity-compensation type wins;
        // other types fall through the switch.
        for (Plugin plugin : config.getPlugins()) {
            Map<String, Object> props = plugin.getProps();
            switch (plugin.getType()) {
                case "GravityCompensationEffort":
                    // A missing key defaults to true, and a present value must be a Boolean or the
                    // cast throws.
                    boolean enabled = (boolean) props.getOrDefault("enabled", true);

                    // Any Number is accepted and truncated by intValue, so 2.9 becomes 2.
                    int imuFeedbackIndex = ((Number) props.getOrDefault("imu_feedback_index", 0)).intValue();
                    // Zero passes; only negative indices are rejected.
                    HandlerUtils.checkArgument(imuFeedbackIndex >= 0, "imu_feedback_index: must be positive");

                    int frameIndex = ((Number) props.getOrDefault("imu_frame_index", 0)).intValue();
                    HandlerUtils.checkArgument(frameIndex >= 0, "imu_frame_index: must be positive");

                    // A missing offset falls back to the identity, and non-numeric elements become
                    // NaN instead of failing.
                    double[] rotationOffset = numbersToArray((List<?>) props.get("imu_rotation_offset"));
                    if (rotationOffset == null) {
                        rotationOffset = EYE3;
                    }
                    // A six-element list fails here, while NaN entries still pass.
                    HandlerUtils.checkArgument(rotationOffset.length == 9, "imu_rotation_offset: must be 3x3 rotation matrix");

                    return Optional.of(new GravCompConfig(
                            enabled, imuFeedbackIndex, frameIndex, rotationOffset
                    ));
            }
        }
        return Optional.empty();
    }

    private static double[] numbersToArray(List<?> numbers) {
        if (numbers == null) return null;
        final double[] res = new double[numbers.size()];
        for (int i = 0; i < res.length; i++) {
            res[i] = toNumber(numbers.get(i));
        }
        return res;
    }

    private static double toNumber(Object object) {
        if (object instanceof Number) {
            return ((Number) object).doubleValue();
        }
        return Double.NaN;
    }

    /**
     * This same array instance is handed to every config built without an offset.
     */
    private static final double[] EYE3 = new double[]{1, 0, 0, 0, 1, 0, 0, 0, 1};

    public SparseMatchSolver() {
        graph = new DMatrixSparseCSC(1, 1, 1);
        workspace = new IGrowArray();
    }

    public SparseMatchSolver(byte marker) {
        graph = new DMatrixSparseCSC(1, 1, 1);
        workspace = new IGrowArray();
        ready = false;
    }

    private void initialize(DMatrixSparseCSC A) {

        // Generate graph transpose to access by column
        numRows = A.numRows;
        numCols = A.numCols;
        // labels aliases the workspace data, which holds four blocks of numCols ints: union-find
        // parents at 0, then blocks A, B and C at offsetA, offsetB and offsetC.
        workspace.reshape(4 * numCols);
        labels = workspace.data;
        graph.reshape(A.numCols, A.numRows, A.nz_length);
        // After the transpose, column c of the graph lists the rows of A's row c, read through
        // col_idx and nz_rows.
        CommonOps_DSCC.transpose(A, graph, workspace);

        // Prepare label vector
        final int capacity = 4 * numCols;
        // The fill comes after the transpose because the transpose also uses workspace as scratch
        // and would overwrite labels.
        Arrays.fill(labels, 0, capacity, -1);
        offsetA = numCols;
        offsetB = 2 * numCols;
        offsetC = 3 * numCols;
    }

    public final void solve(DMatrixSparseCSC A, int[] bestFit, int[] matchOrder, int[] counts) {
        int currentCol;
        int nextCol;
        int row;
        int col;
        int i;
        int x;

        // Verify inputs
        if (counts.length < A.numCols) {
            // bestFit and matchOrder are not checked. Each must hold at least numCols valid column
            // indices, and bestFit may also hold -1.
            throw new IllegalArgumentException("counts must be at least of length A.numCols");
        }

        // Default vectors
        initialize(A);

        // Assign labels to selected rows
        assignLabels(bestFit, matchOrder, counts);

        // Initialize remaining labels
        for (i = 0; i < numCols; i++) {
            // Each node starts as its own root; augment follows these links to roots and
            // compresses the paths it walks.
            labels[i] = i;
        }

        int[] graphIndptr = graph.col_idx;
        int[] graphIndices = graph.nz_rows;

        // Augment matches
        for (i = 0; i < numCols; i++) {
            x = matchOrder[i];
            if (bestFit[x] != -1) counts[bestFit[x]]--; // Decrement count of partial
            // The body leaves nextCol at -1, so after one pass currentCol becomes -1 and the loop
            // ends; the body runs once, with currentCol equal to x.
            for (currentCol = x, nextCol = -1; currentCol != nextCol; currentCol = nextCol, nextCol = -1) {
                for (int start = graphIndptr[currentCol]; start < graphIndptr[currentCol + 1]; start++) {
                    row = graphIndices[start];
                    col = augment(row, x);
                    if (matchState > 0) counts[x]++;        // Increment count of x if match made
                    if (matchState == 2) counts[col]--;     // Decrement alt-count of col if replacing
                }
            }
            // x is linked to its best fit only after its own neighbours are handled, so later root
            // searches pass through x to bestFit[x].
            if (bestFit[x] != -1) labels[x] = bestFit[x];
        }
        // Add partials to counts of their matches
        for (i = 0; i < numCols; i++)
            if (bestFit[i] != -1) counts[bestFit[i]] += counts[i];
    }

    // Build label augmenting paths
    private void assignLabels(int[] bestFit, int[] matchOrder, int[] counts) {
        // Best matched
        for (int i = 0; i < numCols; i++) {
            int k = matchOrder[i];
            // Worked case: numCols 3, matchOrder [2, 0, 1], bestFit [-1, 0, 1]. Step 0 finds node
            // 2 unlabelled, so counts[2] = 1, and the walk 2, 1, 0 sets all three C entries to 0.
            // Steps 1 and 2 find their nodes labelled and set counts[0] and counts[1] to 0.
            counts[k] = labels[offsetC + k] == -1 ? 1 : 0;

            // Label nodes on augmenting path by node index instead of 0
            while (k != -1 && labels[offsetC + k] == -1) {
                labels[offsetC + k] = i;
                k = bestFit[k];
            }
        }
    }

    // Find new path
    private int augment(int i, int j) {
        int k = -1;
        matchState = 0;
        // Only rows above j are considered, and only when j's C label beats row i's best; block A
        // starts at -1, so the first offer passes if j is labelled.
        if (i > j && labels[offsetC + j] > labels[offsetA + i]) {
            labels[offsetA + i] = labels[offsetC + j];
            // Block B keeps the node that last claimed row i; -1 there means the claim is a fresh
            // match.
            k = labels[offsetB + i];
            labels[offsetB + i] = j;
            if (k == -1) {
                matchState = 1; // Match found
                return i;
            }
            matchState = 2; // Alternative match
            int jj, jp;
            // Finds the previous claimant's root by following parent links to a self-pointing
            // node, then points each node on that path at the root, which is returned.
            for (jj = k; jj != labels[jj]; jj = labels[jj]) ;
            for (; k != jj; k = jp) {
                jp = labels[k];
                labels[k] = jj;
            }
        }
        return k;
    }

    private DMatrixSparseCSC graph;
    private IGrowArray workspace;

    private int[] labels;

    private boolean ready;

    /**
     * Set by augment for its caller: 0 for no change, 1 for a new match, 2 when a previous
     * claimant was replaced.
     */
    private int matchState;
    private int numRows;
    private int numCols;

    private int offsetA;
    private int offsetB;
    private int offsetC;

}
