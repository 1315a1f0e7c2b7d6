/*
 * Waits for a sequence to become available: waitFor blocks on a lock condition until cursor
 * reaches the requested sequence, then spins until dependentSequence reaches it too. Blocked
 * threads wake only through signalAllWaiters, so code that advances the cursor has to call it
 * afterwards. The class also holds stateless static helpers that share nothing with the waiting
 * logic: null and argument checks, copies between block, dense and compressed-column matrices, row
 * permutation, JavaFX 3D mesh utilities and checks and searches over sorted time vectors.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javafx.collections.ObservableFloatArray;
import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Material;
import javafx.scene.shape.CullFace;
import javafx.scene.shape.Mesh;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.Shape3D;
import javafx.scene.shape.TriangleMesh;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.jetbrains.annotations.Nullable;

public final class BlockingWaitStrategy implements WaitStrategy {
    /**
     * Guards processorNotifyCondition; a thread must hold this lock both to await and to signal,
     * as Condition requires for a ReentrantLock.
     */
    private final Lock lock = new ReentrantLock();
    private final Condition processorNotifyCondition = lock.newCondition();

    @Override
    public final long waitFor(long sequence, Sequence cursor, Sequence dependentSequence, SequenceBarrier barrier)
            throws AlertException, InterruptedException {
        // Fast path: when the cursor has already reached the sequence, no lock is taken and only
        // the dependent-sequence spin runs.
        if (cursor.get() < sequence) {
            lock.lock();
            try {
                // Re-tested after every wakeup, because await may return spuriously or for a
                // sequence that is still ahead; the barrier is checked before each park so
                // AlertException can end the wait.
                while (cursor.get() < sequence) {
                    barrier.checkAlert();
                    // Releases the lock while parked and has no timeout, so progress depends on
                    // signalAllWaiters.
                    processorNotifyCondition.await();
                }
            } finally {
                lock.unlock();
            }
        }

        long availableSequence;
        // Busy-spins without the lock; the result may exceed the request, e.g. asking for 5 while
        // dependentSequence is at 8 returns 8.
        while ((availableSequence = dependentSequence.get()) < sequence) {
            barrier.checkAlert();
        }
        return availableSequence;
    }

    @Override
    public final void signalAllWaiters() {
        lock.lock();
        try {
            processorNotifyCondition.signalAll();
        } finally {
            lock.unlock();
        }
    }


    @Override
    public final String toString() {
        return "BlockingWaitStrategy{" +
                "processorNotifyCondition=" + processorNotifyCondition +
                '}';
    }

    /**
     * Returns first when it is non-null, else second, and throws only when both are null.
     */
    public static <T> T firstNonNull(@NullableDecl T first, @NullableDecl T second) {
        if (first != null) {
            return first;
        } else if (second != null) {
            return second;
        } else {
            throw new NullPointerException("Both parameters are null");
        }
    }

    /**
     * Uses the runtime class's simple name, so a null target throws NullPointerException.
     */
    public static DescriptionHelper namedFor(Object target) {
        return new DescriptionHelper(target.getClass().getSimpleName(), (byte) 0);
    }

    /**
     * One arraycopy per row, so the col_block entries of a row must be consecutive in data from
     * the index getIndex gives; arraycopy throws if a row runs past either array.
     */
    public static void copyBlock(
            DenseMatrix src, int row_start, int col_start,
            DenseMatrix dst, int row_dst, int col_dst,
            int row_block, int col_block) {
        int s_idx, d_idx;
        for (int i = 0; i < row_block; i++) {
            s_idx = src.getIndex(row_start + i, col_start);
            d_idx = dst.getIndex(row_dst + i, col_dst);
            System.arraycopy(src.data, s_idx, dst.data, d_idx, col_block);
        }
    }

    /**
     * Reuses dst after reshaping, or allocates one, then walks the grid of blockLength-sized
     * blocks, each stored as a row-major run starting at j*numCols + w*k, with w rows and h
     * columns and smaller blocks at the edges. For 6×6 with blockLength 4: block (0,0) holds
     * entries 0–15, block (0,4) is 4×2 from 0*6+4*4=16, block (4,0) is 2×4 from 4*6+2*0=24.
     */
    public static DenseMatrix copyMatrix(BlockMatrix src, @Nullable DenseMatrix dst) {


        if (dst != null) {


            dst.reshape(src.numRows, src.numCols, false);


        } else {


            dst = new DenseMatrix(src.numRows, src.numCols);
        }

        for (int j = 0; j < src.numRows; j += src.blockLength) {

            int w = Math.min(src.blockLength, src.numRows - j);

            for (int k = 0; k < src.numCols; k += src.blockLength) {

                int h = Math.min(src.blockLength, src.numCols - k);
                int srcIdx = j * src.numCols + w * k;
                int dstIdx = j * dst.numCols + k;

                // Source rows of a block are h apart, dense rows are dst.numCols apart.
                for (int i = 0; i < w; i++) {
                    System.arraycopy(src.data, srcIdx, dst.data, dstIdx, h);
                    srcIdx += h;
                    dstIdx += dst.numCols;

                }

            }

        }

        return dst;
    }

    /**
     * Column col owns nzRows/nzValues positions colIdx[col] up to colIdx[col+1]; colIdx {0,2,3}
     * puts entries 0 and 1 in column 0 and entry 2 in column 1.
     */
    public static DenseMatrix toDense(SparseMatrix input, @Nullable DenseMatrix output) {


        if (output == null) {
            output = new DenseMatrix(input.numRows, input.numCols);
        } else {
            output.reshape(input.numRows, input.numCols, false);
        }
        // Needed because only nonzeros are written below and a reused output may hold old values.
        output.zero();


        for (int col = 0, idx0 = input.colIdx[0]; col < input.numCols; col++) {


            int idx1 = input.colIdx[col + 1];

            for (int idx = idx0; idx < idx1; idx++) {
                output.setEntry(input.nzRows[idx], col, input.nzValues[idx]);
            }


            idx0 = idx1;
        }

        return output;
    }


    /**
     * Turns interleaved triplets, row at 2i and column at 2i+1, into compressed-column form with
     * the same dimensions by counting entries per column, then placing each one.
     */
    public static SparseMatrix transposeSparse(TripletMatrix input, @Nullable SparseMatrix output, @Nullable IntWorkspace workspace) {


        output = MatrixUtil.reshapeOrCreate(output, input.numRows, input.numCols, input.nzLength);
        int[] rowCounts = MatrixUtil.clearedArray(workspace, input.numCols);

        for (int i = 0; i < input.nzLength; i++) {
            rowCounts[input.rowColIndices.data[(i << 1) + 1]]++;

        }

        output.fromColumnCounts(rowCounts);
        // rowCounts now holds each column's first slot and acts as a write cursor; if starts are
        // {0,1}, triplets (0,1),(2,0),(1,1) land in slots 1, 0 and 2.
        System.arraycopy(output.colIdx, 0, rowCounts, 0, output.numCols);

        for (int i = 0; i < input.nzLength; i++) {


            int row = input.rowColIndices.data[i << 1];
            int col = input.rowColIndices.data[(i << 1) + 1];
            double value = input.values.data[i];
            int index = rowCounts[col]++;
            output.nzRows[index] = row;
            output.nzValues[index] = value;
        }

        // Rows within a column keep triplet order, not ascending order.
        output.indicesSorted = false;
        return output;
    }

    /**
     * Input {2,0,1} gives output {1,2,0}; every input value must be a valid output index.
     */
    public static void invertPermutation(int[] input, int[] output, int length) {
        for (int i = 0; i < length; i++) {
            output[input[i]] = i;
        }
    }

    /**
     * B receives A's column layout and values, and each stored row r becomes permutation[r],
     * leaving rows unsorted within columns.
     */
    public static void permuteRows(int[] permutation, ColumnSparseMatrix A, ColumnSparseMatrix B) {
        if (A.numRows > permutation.length)
            throw new IllegalArgumentException("permutation vector must have at least as many elements as input has rows");
        B.reshape(A.numRows, A.numCols, A.nzLength);
        B.nzLength = A.nzLength;
        B.indicesSorted = false;
        System.arraycopy(A.nzValues, 0, B.nzValues, 0, A.nzLength);
        System.arraycopy(A.colIdx, 0, B.colIdx, 0, A.numCols + 1);
        int idx0 = 0;
        for (int i = 0; i < A.numCols; i++) {
            int idx1 = B.colIdx[i + 1];
            for (int j = idx0; j < idx1; j++) {
                B.nzRows[j] = permutation[A.nzRows[j]];
            }
            idx0 = idx1;
        }
    }


    /**
     * Recurses into Group children and sets the material on each Shape3D; other node types are
     * left as they are.
     */
    public static void setMaterial(Node node, Material material) {
        if (node instanceof Group) {

            for (Node child : ((Group) node).getChildren()) {
                setMaterial(child, material);
            }

        } else if (node instanceof Shape3D) {
            ((Shape3D) node).setMaterial(material);
        }

    }


    /**
     * The copy shares the original's Mesh and Material objects and takes over only draw mode and
     * cull face, not transforms.
     */
    public static MeshView copyMeshView(MeshView original) {

        MeshView meshView = new MeshView();

        meshView.setMaterial(original.getMaterial());
        meshView.setDrawMode(original.getDrawMode());
        meshView.setCullFace(original.getCullFace());
        meshView.setMesh(original.getMesh());

        return meshView;
    }

    /**
     * A node that is not a MeshView throws IllegalStateException; every copy is forced to
     * back-face culling whatever the original used.
     */
    public static Group toMeshGroup(MeshModel shape) {


        Group group = new Group();

        for (Node node : new ArrayList<>(shape.meshes.values())) {
            checkState(node instanceof MeshView, "Unexpected format");

            MeshView meshView = copyMeshView((MeshView) node);
            meshView.setCullFace(CullFace.BACK);
            group.getChildren().add(meshView);
        }

        return group;


    }

    /**
     * Averages the flat x,y,z triples of a TriangleMesh, and other Mesh types throw
     * ClassCastException; points {0,0,0, 2,4,6} give (1,2,3), no points give NaN.
     */
    public static Point3D centroid(Mesh mesh) {


        ObservableFloatArray points = ((TriangleMesh) mesh).getPoints();


        double x = 0;
        double y = 0;
        double z = 0;
        int p = 0;
        for (int i = 0, n = points.size() / 3; i < n; i++) {
            x += points.get(p++);
            y += points.get(p++);
            z += points.get(p++);

        }


        return new Point3D(x / (points.size() / 3), y / (points.size() / 3), z / (points.size() / 3));
    }

    public static void checkFiniteTimes(double[] t, int n) {
        for (int i = 0; i < n; i++) {
            // Phrased so NaN fails as well as both infinities.
            if (!(Double.NEGATIVE_INFINITY < t[i] && t[i] < Double.POSITIVE_INFINITY)) {
                throw new IllegalArgumentException("Time vector must be finite");
            }
        }
    }

    public static void checkIncreasingTimes(double[] t, int n) {
        // Equal neighbours pass, so {0,1,1,2} is accepted.
        for (int i = 1; i < n; i++) {
            if (t[i] < t[i - 1]) {
                throw new IllegalArgumentException("Time vector must be monotonically increasing");
            }
        }
    }

    /**
     * Returns i among the first capacity times with t[i] <= v < t[i+1], using index as a guess: it
     * tests the guessed segment and the next, and otherwise binary-searches on the side of the
     * guess where v lies. With t {0,1,2,3,4}, v 1.5 and guess 0, segment 0 fails, index becomes 2
     * and 1.5 < t[2] returns 1.
     */
    public static int findSegment(double t[], int capacity, double v, int index) {

        int i0 = 0;
        int i1 = capacity;
        if (v >= t[index]) {


            if ((index + 1) == i1 || v < t[index + 1]) {
                return index;


            }
            index += 2;
            if (index == i1 || v < t[index]) {
                return index - 1;
            }


            i0 = index;


        } else {

            i1 = index;
        }

        int i = i0;
        int j = i1 - 1;

        double vi = v;
        while (i < j) {


            int m = (i + j) / 2;
            if (vi < t[m]) {


                // v < t[m] rules out segment m and later ones.
                j = m - 1;
                continue;
            }


            if (vi >= t[m + 1]) {
                i = m + 1;
            } else {


                return m;
            }
        }


        return i;
    }


    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }


    /**
     * String.valueOf turns a null message into the text "null" instead of failing; the other
     * message overloads work the same way.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }


    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }


    /**
     * Returns its argument so the check can wrap an expression inline.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }


    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
