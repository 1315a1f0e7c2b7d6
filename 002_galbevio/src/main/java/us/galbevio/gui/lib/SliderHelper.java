/*
 * Holds two separate sets of code. One is static slider helpers: a one-decimal value label, and a
 * dialog that lets a button set the slider value. The other is instance state that computes
 * per-column counts over a sparse matrix. prepare builds the transpose into matrix and lays out a
 * 4*numCols label workspace. assignLabels walks the post order up the parent links to record
 * first-visit orders and leaf counts. tryAugment then updates per-row markers for each entry and
 * merges paths. computeMatching runs these steps in that order and sums counts up the parent
 * links.
 */
package us.galbevio.gui.lib;

import com.jfoenix.controls.JFXSlider;

import java.util.Arrays;
import java.util.Optional;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputDialog;
import javafx.scene.input.KeyCode;

import us.galbevio.gui.views.scope.components.ParseUtils;

public final class SliderHelper {



    /**
     * The label shows converter.scale of the slider value with one decimal; for example, a scaled
     * 12.345 shows as "12.3". It is recomputed whenever valueProperty changes.
     */
    public static void bindValueFactory(JFXSlider slider, ValueConverter converter) {
        slider.setValueFactory((jfxSlider) -> {
            return Bindings.createStringBinding(() -> {
                return String.format("%.1f", new Object[]{converter.scale(jfxSlider.getValue())});
            }, new Observable[]{jfxSlider.valueProperty()});
        });
    }

    /**
     * The dialog shows the value in inverse scale, and the text the user types is mapped back
     * through converter. Cancelling, text that does not parse, or a NaN result all leave the
     * slider unchanged.
     */
    public static void bindEditDialog(Slider slider, BooleanProperty userUpdatesBlocked, Button button, ValueConverter converter, ValueConverter inverse) {
        EventHandler clickHandler = (event) -> {
            String textFieldValue = ParseUtils.format4digitsWithoutZeros(inverse.scale(slider.getValue()));
            TextInputDialog dialog = new TextInputDialog(textFieldValue);
            dialog.setTitle("Set Value");
            dialog.setContentText(null);
            dialog.setHeaderText(null);
            dialog.initOwner(slider.getScene().getWindow());
            Optional result = dialog.showAndWait();
            if (result.isPresent()) {
                Double value = ParseUtils.tryParseDouble((String)result.get());
                if (value != null) {
                    double v = converter.scale(value);
                    if (!Double.isNaN(v)) {
                        // Clamps to the slider range. For example, with min 0 and max 10, a
                        // converted 12 becomes 10 and -3 becomes 0.
                        double newVal = Math.min(slider.getMax(), v);
                        newVal = Math.max(slider.getMin(), newVal);
                        // Setting a bound JavaFX property throws, so any binding is dropped before
                        // the value is written.
                        if (slider.valueProperty().isBound()) {
                            slider.valueProperty().unbind();
                        }

                        // Nudging first makes the final setValue differ from the current value, so
                        // change listeners fire even when the typed value equals the old one.
                        // userUpdatesBlocked is already true when that final change is seen.
                        slider.setValue(newVal + 1.0E-4D);
                        userUpdatesBlocked.set(true);
                        slider.setValue(newVal);
                    }
                }
            }
        };
        button.setOnAction(clickHandler);
        button.setOnKeyPressed((event) -> {
            if (event.getCode() == KeyCode.ENTER) {
                // The handler never reads its event, so passing null lets Enter behave like a
                // click.
                clickHandler.handle(null);
            }

        });
    }


    private boolean initialized = false;
    private SparseMatrix matrix;
    private IntWorkspace workspace;

    /**
     * Aliases workspace.data, split into four numCols-wide regions. The first region holds parent
     * links for path merging. At offsetA is the largest first-visit order seen per row, at offsetB
     * the last column that touched each row, and at offsetC each column's first-visit order.
     */
    private int[] labels;
    private int numRows;
    private int numCols;
    private int offsetA;
    private int offsetB;
    private int offsetC;
    /**
     * Set by tryAugment: 0 means the entry was skipped, 1 means the row was reached for the first
     * time, and 2 means it was reached again and merged to a root.
     */
    private int pathState;

    public SliderHelper() {
        matrix = new SparseMatrix(1, 1, 1);
        workspace = new IntWorkspace();
    }

    public SliderHelper(byte b) {
        matrix = new SparseMatrix(1, 1, 1);
        workspace = new IntWorkspace();
        initialized = false;
    }

    /**
     * Initializes the internal data structures. Must be called before the other
     * internal functions can be used.
     */
    private void prepare(SparseMatrix A)
    {
        numRows = A.numRows;
        numCols = A.numCols;

        // Four regions of numCols each, matching the offsets set at the end of prepare.
        int N = numCols*4;

        workspace.grow(N);
        labels = workspace.data;
        matrix.reshape(A.numCols,A.numRows,A.nonZeroLength);
        SparseMatrix At;
        if( matrix == null ) {
            At = new SparseMatrix(A.numCols, A.numRows, A.nonZeroLength);
        } else {
            At = matrix;
            At.reshape(A.numCols,A.numRows,A.nonZeroLength);
        }

        // Counts the entries of each row of A into col_idx, giving the column sizes of the
        // transpose.
        int []col_idx = Preconditions2.adjust(workspace, A.numRows, A.numRows);
        At.reshape(A.numCols,A.numRows,A.nonZeroLength);

        int col0 = A.colIdx[0];
        for( int col = 1; col <= A.numCols; col++ ) {
            int col1 = A.colIdx[col];

            for( int index = col0; index < col1; index++ ){
                // Thrown when colIdx points past the end of rowIdx.
                if( A.rowIdx.length <= index)
                    throw new RuntimeException("Egads");
                col_idx[A.rowIdx[index]]++;
            }

            col0 = col1;
        }
        At.buildStructure(col_idx);
        // At's column starts are copied into col_idx, which then serves as the next free slot in
        // each transposed column.
        System.arraycopy(At.colIdx,0,col_idx,0,At.numCols);

        col0 =  A.colIdx[0];
        // Scatters each entry into its transposed column. Because columns are scanned in order,
        // row indices within each transposed column come out ascending.
        for( int col = 1; col <= A.numCols; col++ ) {
            int row = col-1;
            int col1 = A.colIdx[col];
            for( int index = col0; index < col1; index++ ){
                int index2 = col_idx[A.rowIdx[index]]++;
                At.rowIdx[index2] = row;
                At.values[index2] = A.values[index];
            }
            col0 = col1;
        }

        // initialize internal data structures
        Arrays.fill(labels, 0, N, -1);
        // Region starts inside labels. For example, numCols = 5 gives 5, 10 and 15.
        offsetA = numCols;
        offsetB = 2*numCols;
        offsetC = 3*numCols;
    }

    /**
     * Accumulates per-column counts of the input into {@code counts}, walking
     * the columns in the given order and rolling children up into their parents.
     */
    public final void computeMatching(SparseMatrix input, int[] parent, int[] post, int[] counts) {
        // parent and post are also read at indices 0 to numCols-1, with post giving the order in
        // which every column is visited.
        if (counts.length < input.numCols) {
            throw new IllegalArgumentException("counts must be at least of length A.numCols");
        }
        prepare(input);
        assignLabels(parent, post, counts);

        // Each column starts as its own root for the path merging in tryAugment.
        for (int i = 0; i < numCols; i++) {
            labels[i] = i;
        }

        int[] colIdx = matrix.colIdx;
        int[] rowIdx = matrix.rowIdx;

        for (int i = 0; i < numCols; i++) {
            int col = post[i];

            // A column with a parent removes one from that parent's count before its own entries
            // are counted.
            if (parent[col] != -1) {
                counts[parent[col]]--;
            }

            int j = col;
            // The body runs once, over the entries of column col of the transpose, that is, row
            // col of the input.
            while (j != -1) {
                for (int x = colIdx[j]; x < colIdx[j + 1]; x++) {
                    int y = tryAugment(rowIdx[x], col);
                    if (pathState > 0) {
                        counts[col]++;
                    }
                    if (pathState == 2) {
                        counts[y]--;
                    }
                }
                j = -1;
            }
            if (parent[col] != -1) {
                // Linking col to its parent after processing means later merges find the parent's
                // root.
                labels[col] = parent[col];
            }
        }

        // Adds each column's count into its parent in index order. A column's final count includes
        // only children visited earlier in that order.
        for (int i = 0; i < numCols; i++) {
            if (parent[i] != -1) {
                counts[parent[i]] += counts[i];
            }
        }
    }

    private void assignLabels(int[] parent , int[] post, int[] counts ){

        // Example: post = [2,0,1], parent[2]=0, parent[0]=1, parent[1]=-1. At i=0, column 2 is
        // unlabelled, so counts[2]=1 and columns 2, 0 and 1 get label 0. At i=1 and i=2, columns 0
        // and 1 are already labelled, so their counts are 0.
        for( int i = 0; i < numCols; i++ ) {
            int index = post[i];
            counts[index] = (labels[offsetC + index] == -1)?1:0;

            int rowIndex = index;
            while( rowIndex != -1 && labels[offsetC + rowIndex] == -1) {
                labels[offsetC + rowIndex] = i;
                rowIndex = parent[rowIndex];
            }
        }
    }

    /**
     * Skips entries with colA <= colB. It also skips entries whose first-visit order for colB is
     * not above the largest already recorded for row colA. Otherwise it raises that marker and
     * records colB as the row's last column.
     */
    private int tryAugment(int colA, int colB ) {
        pathState = 0;
        if( colA <= colB )
            return -1;

        if( labels[offsetC + colB] <= labels[offsetA+colA] )
            return -1;

        labels[offsetA+colA] = labels[offsetC + colB];
        int prevRow = labels[offsetB + colA];
        labels[offsetB + colA] = colB;

        if(prevRow == -1) {
            pathState = 1;
            return colA;
        } else {

            pathState = 2;

            // find the root of the path
            int root = prevRow;
            // Follows parent links in the first region until reaching a self-linked root, then
            // points every node on the path straight at it, so later searches are shorter.
            while( root != labels[root] )
                root = labels[root];

            // point all the rows in the path at the root
            int col = prevRow;
            while( col != root ) {
                int next = labels[col];
                labels[col] = root;
                col = next;
            }

            return root;
        }


    }


}
