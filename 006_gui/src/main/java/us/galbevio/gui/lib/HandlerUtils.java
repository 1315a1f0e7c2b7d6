/*
 * Static helpers for argument and state checks, EJML matrix format conversion, JavaFX 3D scene
 * helpers and time-vector lookup, plus an instance that acts as an LMAX Disruptor wait strategy.
 * Only the wait strategy uses instance state: a lock and its condition shared by waitFor and
 * signalAllWhenBlocking. A consumer parked in waitFor wakes only when signalAllWhenBlocking is
 * called after the cursor has moved. The matrix helpers fill or reshape an optional output
 * argument and return it, so callers can reuse buffers.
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

import com.lmax.disruptor.AlertException;
import com.lmax.disruptor.Sequence;
import com.lmax.disruptor.SequenceBarrier;
import com.lmax.disruptor.WaitStrategy;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.ejml.UtilEjml;
import org.ejml.data.DMatrixRBlock;
import org.ejml.data.DMatrixRMaj;
import org.ejml.data.DMatrixSparseCSC;
import org.ejml.data.DMatrixSparseTriplet;
import org.ejml.data.IGrowArray;
import org.jetbrains.annotations.Nullable;

public final class HandlerUtils implements WaitStrategy {

    /**
     * Returns first if it is non-null, otherwise second; throws only when both are null, so the
     * result is never null.
     */
    public static <T> T firstNonNull(@NullableDecl T first, @NullableDecl T second) {
        if (first != null) return first;
        if (second != null) return second;
        throw new NullPointerException("Both parameters are null");
    }



    /**
     * Passes only the simple class name of self, without package, to the helper.
     */
    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    /**
     * Guards processorNotifyCondition; waiting and signalling both lock it, so a signal cannot
     * slip in between a waiter's cursor check and its await.
     */
    private final Lock                                       lock                   = new ReentrantLock();
    private final Condition                                  processorNotifyCondition = lock.newCondition();

    @Override
    public final long waitFor( final long sequence, Sequence cursor, final Sequence dependentSequence, final SequenceBarrier barrier) throws AlertException , InterruptedException  {
        long                                                   availableSequence;
        // Fast path: when the cursor already reaches the requested sequence, the lock is never
        // taken.
        if (( availableSequence = cursor.get()) < sequence )
        {
            lock.lock();
            try
            {
                // The cursor is re-read after every wakeup because signalAll wakes all waiters,
                // including those waiting for later sequences; checkAlert before each await lets
                // an alerted barrier abort by throwing AlertException.
                while (( availableSequence = cursor.get()) < sequence )
                {
                    barrier.checkAlert();
                    processorNotifyCondition.await();
                }
            }
            finally
            {
                lock.unlock();
            }
        }

        // After the cursor has advanced, this busy-spins without the lock until the dependent
        // sequence catches up; the returned value is the dependent sequence and may be higher than
        // the requested one.
        while (( availableSequence = dependentSequence.get()) < sequence )
        {
            barrier.checkAlert();
        }

        return availableSequence;
    }

    @Override
    public final void signalAllWhenBlocking()
    {
        lock.lock();
        try
        {
            // Wakes every parked consumer; each rechecks its own target in the loop in waitFor.
            processorNotifyCondition.signalAll();
        }
        finally
        {
            lock.unlock();
        }
    }

    @Override
    public final String toString()
    {
        return "BlockingWaitStrategy{" +
                "processorNotifyCondition=" + processorNotifyCondition +
                '}';
    }

    /**
     * Copies a numRows by numCols sub-block between row-major matrices one row at a time, since
     * each row of the block is contiguous in data; no bounds are checked beyond what getIndex and
     * arraycopy enforce.
     */
    public static void copyBlock(DMatrixRMaj source, int sourceMRow, int sourceMCol, DMatrixRMaj dest, int destMRow, int destMCol, int numRows, int numCols) {
        for (int row = 0; row < numRows; row++) {
            int rowSrc = source.getIndex(row + sourceMRow, sourceMCol);
            int rowDst = dest.getIndex(row + destMRow, destMCol);

            System.arraycopy(source.data, rowSrc, dest.data, rowDst, numCols);
        }
    }

    /**
     * Converts a block-layout matrix to row-major, reusing output (reshaped without keeping
     * values) or allocating one when it is null.
     */
    public static DMatrixRMaj copyBlocked(DMatrixRBlock ops, @Nullable DMatrixRMaj output) {
        if (output != null) {
            output.reshape(ops.numRows, ops.numCols, false);
        } else {
            output = new DMatrixRMaj(ops.numRows, ops.numCols);
        }
        // In block layout each band of h rows starts at y0*numCols, and inside it the tile at
        // column x0 starts after x0*h entries of earlier tiles; for a 3x3 matrix with blockLength
        // 2 the tiles start at 0, 4, 6 and 8.
        for( int y0 = 0; y0 < ops.numRows; y0+= ops.blockLength) {
            int h = Math.min(ops.blockLength, ops.numRows - y0);
            for( int x0 = 0; x0 < ops.numCols; x0+= ops.blockLength ) {
                int w = Math.min(ops.blockLength, ops.numCols - x0);

                // index of where we are at in the input matrix
                int index1 = y0*ops.numCols + x0*h;
                int index2 = y0*output.numCols + x0;

                // copy the inner matrix now
                for( int i = 0; i < h; i++ , index1 += w, index2 += output.numCols) {
                    // Tile rows are packed w wide, so index1 steps by w while index2 steps by a
                    // full output row.
                    System.arraycopy(ops.data,index1,output.data, index2 ,w);
                }
            }
        }
        return output;
    }

    /**
     * Compressed column input: the entries of column c are at [col_idx[c],
     * col_idx[c+1]), so col_idx holds numCols+1 values.
     */
    public static DMatrixRMaj sparseToDense(DMatrixSparseCSC sparse, @Nullable DMatrixRMaj dense) {
        // Reshaping with false does not keep old values, and a supplied dense matrix may hold
        // stale data.
        if (dense == null) {
            dense = new DMatrixRMaj(sparse.numRows, sparse.numCols);
        } else {
            dense.reshape(sparse.numRows, sparse.numCols, false);
        }
        // Zeroing is required because only stored nonzero entries are written below.
        dense.zero();

        int col0 = sparse.col_idx[0];
        for( int col = 1; col <= sparse.numCols; col++ ) {
            int col1 = sparse.col_idx[col];
            for( int i = col0; i < col1; i++) {
                int row = sparse.nz_rows[i];
                // The loop runs col from 1 to numCols so col_idx[col] is the end of the column,
                // hence the col-1 column index.
                dense.set(row,col-1,sparse.nz_values[i]);
            }
            col0 = col1;
        }
        return dense;
    }


    /**
     * Builds a compressed-column matrix from triplets by counting entries per column, turning the
     * counts into column offsets, then scattering each entry into its column's next free slot.
     */
    public static DMatrixSparseCSC fromTriplets(DMatrixSparseTriplet triplet, @Nullable  DMatrixSparseCSC ret,
                                             @Nullable IGrowArray histogram) {
        ret = UtilEjml.reshapeOrDeclare(ret, triplet.numRows, triplet.numCols, triplet.nz_length);

        int hist[] = UtilEjml.adjustClear(histogram,triplet.numCols);

        // Compute number of elements in each column
        for( int i = 0; i < triplet.nz_length; i++ ) {
            // nz_rowcol interleaves pairs: row at the even slot, column at the odd slot.
            hist[triplet.nz_rowcol.data[i*2+1]]++;
        }

        // The counts become column start offsets in ret.col_idx; copying them into hist turns hist
        // into a per-column write cursor.
        ret.histogramToStructure(hist);
        System.arraycopy(ret.col_idx,0,hist,0, ret.numCols);

        for( int i = 0; i < triplet.nz_length; i++ ) {
            int row = triplet.nz_rowcol.data[i*2];
            int col = triplet.nz_rowcol.data[i*2+1];

            double value = triplet.nz_value.data[i];

            // Example: triplet columns [1, 0, 1] in a two-column matrix give counts [1, 2],
            // col_idx [0, 1, 3], and the entries land at slots 1, 0 and 2.
            int index = hist[col]++;

            ret.nz_rows[index] = row;
            ret.nz_values[index] = value;
        }
        // Rows within a column keep triplet order, not row order.
        ret.indicesSorted = false;

        return ret;
    }

    /**
     * Example: perm [2, 0, 1] gives inv [1, 2, 0], so inv[perm[i]] == i for each i below N.
     */
    public static void invertPermutation( int perm[] , int inv[] , int  N )
    {
        for( int i = 0; i < N; i++ ) {
            inv[perm[i]] = i;
        }
    }
    /**
     * Permutes rows only: values and column offsets are copied unchanged and each stored row index
     * r becomes perm[r], which can leave rows within a column out of order.
     */
    public static void permuteSparse( int perm[] , DMatrixSparseCSC A , DMatrixSparseCSC B )  {
        if( A.numRows > perm.length )
            throw new IllegalArgumentException("permutation vector must have at least as many " +
                    "elements as input has rows");
        B.reshape(A.numRows,A.numCols,A.nz_length);
        B.nz_length = A.nz_length;
        B.indicesSorted = false;
        System.arraycopy(A.nz_values,0,B.nz_values,0,A.nz_length);
        // The column structure is unaffected by a row permutation, so all numCols+1 offsets are
        // copied as they are.
        System.arraycopy(A.col_idx,0,B.col_idx,0,A.numCols +1);

        // load columns one at a time
        int index0 = 0;
        for( int col = 0; col < A.numCols; col++ ) {
            // end of the column being loaded
            final int index1 = B.col_idx[col+1];

            for( int index = index0; index < index1; index++ ) {
                B.nz_rows[index] = perm[A.nz_rows[index]];
            }
            index0 = index1;
        }
    }

    /**
     * Recurses only through Group children and sets the material on every Shape3D reached; other
     * node types are left unchanged.
     */
    public static void applyMaterial(Node node, Material material) {
        if (node instanceof Group) {
            for (Node child : ((Group) node).getChildren()) {
                applyMaterial(child, material);
            }
        } else if (node instanceof Shape3D) {
            ((Shape3D) node).setMaterial(material);
        }
    }

    /**
     * Only material, draw mode, cull face and mesh are carried over, and the Mesh and Material
     * objects are shared rather than duplicated.
     */
    public static MeshView copyMeshView(MeshView meshView) {
        MeshView copy = new MeshView();
        copy.setMaterial(meshView.getMaterial());
        copy.setDrawMode(meshView.getDrawMode());
        copy.setCullFace(meshView.getCullFace());
        copy.setMesh(meshView.getMesh());
        return copy;
    }

    /**
     * Every value in model.nodes must be a MeshView, otherwise IllegalStateException is thrown;
     * copies are added because a JavaFX node can have only one parent.
     */
    public static Group buildMeshGroup(AssetModel model) {
        Group group = new Group();
        // Iterates over a snapshot of the map values, so the map is not traversed while the scene
        // graph is changed.
        for (Object value : new ArrayList<>(model.nodes.values())) {
            Node node = (Node) value;
            checkState(node instanceof MeshView, "Unexpected format");
            MeshView copy = copyMeshView((MeshView) node);
            copy.setCullFace(CullFace.BACK);
            group.getChildren().add(copy);
        }
        return group;
    }

    /**
     * Averages the vertex positions of a TriangleMesh (any other Mesh type fails the cast),
     * reading the point array as x, y, z triples; this is an unweighted vertex mean, not an area
     * centroid.
     */
    public static Point3D computeCentroid(Mesh mesh) {
        ObservableFloatArray points = ((TriangleMesh) mesh).getPoints();
        double x = 0, y = 0, z = 0;
        for (int i = 0, p = 0, j = points.size() / 3; p < j; p++) {
            x += points.get(i++);
            y += points.get(i++);
            z += points.get(i++);
        }
        // With no points n is 0 and each coordinate comes out NaN.
        double n = points.size() / 3;
        return new Point3D(x / n, y / n, z / n);
    }


    /**
     * Checks only the first N entries and rejects NaN and both infinities.
     */
    public static void checkFinite(double[] time, int N) {
        for (int i = 0; i < N; i++) {
            if (!Double.isFinite(time[i]))
                throw new IllegalArgumentException("Time vector must be finite");
        }
    }

    public static void checkMonotonic(double[] time, int N) {
        for (int i = 1; i < N; i++) {
            // A gap below 1e-15 is rejected, so equal or decreasing neighbours fail, as do nearly
            // equal ones.
            if (time[i] - time[i - 1] < 1e-15)
                throw new IllegalArgumentException(
                        "Time vector must be monotonically increasing " +
                                "and may not contain duplicates or extremely close values");
        }
    }

    /**
     * Returns i with time[i] <= query < time[i+1], trying hint and hint+1 before a binary search;
     * hint must satisfy 0 <= hint < N and time must be increasing. Queries below time[0] return 0,
     * and those at or past the last entry return N-1. Example with time [0, 1, 2, 3, 4] and hint
     * 1: query 1.5 returns 1, query 2.5 returns 2.
     */
    public static int findIndex(double[] time, int N, double query, int hint) {
        // figure out how to search through the array
        int low, high;
        // A query below time[hint] limits the search to [0, hint-1]; otherwise hint and hint+1 are
        // tried and the search continues from hint+2.
        if (query >= time[hint]) {
            // the elements at the hint or the next ones are what we are looking for
            if ((low = hint + 1) == (high = N) || query < time[low])
                return hint;
            // Here low is hint+2, so reaching N or a query below time[hint+2] places the query in
            // the interval starting at hint+1.
            if (++low == high || query < time[low])
                return hint + 1;
        } else {
            low = 0;
            high = hint;
        }
        // binary search for it
        high--;
        // Since mid < high <= N-1, time[mid+1] is always in bounds.
        while (low < high) {
            int mid = (low + high) / 2;
            if (query < time[mid]) {
                high = mid - 1;
                continue;
            }
            // Example with time [0, 1, 2, 3, 4], hint 0 and query 3.5: the search runs over [2,
            // 4], mid 3 satisfies 3 <= 3.5 < 4 and 3 is returned.
            if (!(query >= time[mid + 1])) {
                return mid;
            }
            low = mid + 1;
        }
        return low;
    }

  /*
    preconditions
  */

    public static void checkArgument(boolean expression) {
        // Throws IllegalArgumentException without a message.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
    /**
     * Converts the message with String.valueOf only on failure, so a null message becomes "null".
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures the truth of an expression involving the state of the calling
     * instance, but not involving any parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessage the exception message to use if the check fails; will
     *     be converted to a string using {@link String#valueOf(Object)}
     * @throws IllegalStateException if {@code expression} is false
     */
    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }


  /*
    Not null
  */

    public static <T> T checkNotNull(T reference) {
        // Returns the reference unchanged so the check can be used inline in an assignment.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Same as the single-argument form, with the message converted by String.valueOf.
     */
    public static <T> T checkNotNull(T reference,  Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

  /*
    string format
  */

    public static String format(String template,   Object... args) {
        template = String.valueOf(template); // null -> "null"

        // substitute the first argument into the first '%s' placeholder
        StringBuilder builder = new StringBuilder(template.length() + 16);
        int templateStart = 0;
        int i = 0;
        int placeholderStart;
        // The i <= 0 guard stops after one substitution, so only the first "%s" receives args[0];
        // later placeholders stay literal and other arguments are ignored.
        while (i <= 0 && (placeholderStart = template.indexOf("%s", templateStart)) != -1) {
            builder.append(template, templateStart, placeholderStart);
            i++;
            builder.append(args[0]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));

        // Example: format("size", 3) gives "size [3]", while format("got %s items", 3) gives "got
        // 3 items".
        if (i <= 0) { // If there is no placeholder, append the argument in square braces.
            builder.append(" [");
            builder.append(args[0]);
            builder.append(']');
        }

        return builder.toString();
    }



}
