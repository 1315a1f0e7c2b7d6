package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Computes per-column counts of a sparse matrix from a parent array and a node ordering,
 * using a union-find over the columns. Also offers a simple spin lock on an {@link AtomicBoolean}.
 */
public final class TreeLcaSolver {

    /*
     *   the workspace holds four sections of length cols:
     *   [union-find parents, last label seen, last linked column, first label]
     */
    private boolean ready;
    private SparseMatrix graph;
    private IntWorkspace workspace;
    private int[] parents;
    private int rows;
    private int cols;
    private int lowOffset, linkOffset, labelOffset;
    private int linkState;

    public TreeLcaSolver() {
        graph = new SparseMatrix(1, 1, 1);
        workspace = new IntWorkspace();
        ready = false;
    }

    // spin lock: yields for the first attempts, then sleeps
    public static void acquire(AtomicBoolean lock) {
        // Busy-waits until the flag is won; interrupts are swallowed, so this never returns early.
        for (int spin = 0; !tryAcquire(lock); spin++) {
            backoff(spin);
        }
    }

    /**
     * Succeeds only when the flag goes from false to true; the plain read first keeps spinning
     * threads from issuing a compare-and-set while the lock is held.
     */
    private static boolean tryAcquire(AtomicBoolean lock) {
        return !lock.get() && lock.compareAndSet(false, true);
    }

    /**
     * Throws if the flag was not set, so an unmatched release is reported instead of ignored.
     */
    public static void release(AtomicBoolean lock) {
        Utils.checkState(lock.compareAndSet(true, false),
                "Lock release failed. Was it acquired first?");
    }

    private static void backoff(int spin) {
        // The first 8 attempts yield; later ones call sleep(0).
        if (spin < 8) Thread.yield();
        else try {
            Thread.sleep(0);
        } catch (InterruptedException ignored) {
        }
    }

    public TreeLcaSolver(byte marker) {
        graph = new SparseMatrix(1, 1, 1);
        workspace = new IntWorkspace();
        ready = false;
    }

    /**
     * The workspace is one array of 4 * cols ints, all set to -1, holding union-find parents, last
     * label seen, last linked column and first label at offsets 0, cols, 2*cols and 3*cols.
     */
    private void prepare(SparseMatrix A) {
        rows = A.numRows;
        cols = A.numCols;
        int totalSize = 4 * cols;
        workspace.resize(totalSize);
        parents = workspace.data;
        graph.reshape(A.numCols, A.numRows, A.nonZeroLength);
        // The transpose goes into graph, so graph rows are A's columns and iK/k walk the entries
        // of each column of A.
        Utils.transpose(A, graph, workspace);
        Arrays.fill(parents, 0, totalSize, -1);
        lowOffset = cols;
        linkOffset = 2 * cols;
        labelOffset = 3 * cols;
    }

    /**
     * G is the parent of each column (-1 for a root), T is the order in which columns are visited,
     * and M receives the counts. M must hold at least A.numCols entries.
     */
    public final void solve(SparseMatrix A, int[] G, int[] T, int[] M) {
        if (M.length < A.numCols)
            throw new IllegalArgumentException(
                    "counts must be at least of length A.numCols");
        prepare(A);
        labelRoots(G, T, M);
        // Each column starts as its own union-find set, overwriting the -1 left by prepare.
        for (int i = 0; i < cols; i++)
            parents[i] = i;
        int[] iK = graph.colIndices;
        int[] k = graph.rowIndices;
        for (int i = 0; i < cols; i++) {
            final int u = T[i];
            // Each non-root column takes one off its parent's count before its entries are
            // scanned.
            if (G[u] != -1)
                M[G[u]]--;
            int v = u;
            do {
                for (int q = iK[v]; q < iK[v + 1]; q++) {
                    final int w = k[q];
                    // find representative of the set that w belongs to
                    int rep = augment(w, u);
                    if (linkState > 0)
                        M[u]++;
                    if (linkState == 2)
                        M[rep]--;
                }
                // Sets v to -1, so the do-while body runs once per column.
                v = -1;
            } while (v != -1);
            // merge u into the set of its parent
            if (G[u] != -1)
                parents[u] = G[u];
        }
        // Adds child counts into parents in index order. Totals only build up fully when every
        // child index is below its parent's.
        for (int i = 0; i < cols; i++)
            if (G[i] != -1) M[G[i]] += M[i];
    }

    /**
     * Walks from each column toward the root, giving the visit index i as first label to every
     * ancestor not yet labelled. M[u] starts at 1 only when u was still unlabelled. Because the
     * walk stops at the first labelled node, each node is labelled once.
     */
    private void labelRoots(int[] G, int[] T, int[] M) {
        for (int i = 0; i < cols; i++) {
            final int u = T[i];
            M[u] = parents[labelOffset + u] == -1 ? 1 : 0;
            int v = u;
            do {
                if (parents[labelOffset + v] != -1)
                    break;
                parents[labelOffset + v] = i;
                v = G[v];
            } while (v != -1);
        }
    }

    /**
     * linkState ends as 0 when the entry is skipped, 1 on w's first link, and 2 when a root was
     * found through an earlier link.
     */
    private int augment(int w, int u) {
        linkState = 0;
        // Entries with w at or below u are skipped.
        if (w <= u)
            return -1;
        // Skips w when u's label is no newer than the last label recorded for w.
        if (parents[labelOffset + u] <= parents[lowOffset + w])
            return -1;
        // remember the first label of u as the latest one seen for w
        parents[lowOffset + w] = parents[labelOffset + u];
        // swap in u as the last column linked to w
        int r = parents[linkOffset + w];
        parents[linkOffset + w] = u;
        // first link of w:
        if (r == -1) {
            linkState = 1;
            return w;
        }
        // otherwise:
        linkState = 2;
        // find root of r
        int rRoot = r;
        // Follows parent links up to the set root.
        while (rRoot != parents[rRoot])
            rRoot = parents[rRoot];
        // compress from r to root
        while (r != rRoot) {
            int prev = r;
            r = parents[r];
            parents[prev] = rRoot;
        }
        return rRoot;
    }

}
