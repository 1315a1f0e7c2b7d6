package us.galbevio.gui.lib;

import org.ejml.data.DGrowArray;
import org.ejml.data.IGrowArray;

/**
 * Sparse matrix in coordinate form: entry i is the value values[i] at the row
 * rowColIndices[2i] and the column rowColIndices[2i + 1].
 */
public final class SparseCoordMatrix implements SquareMatrix {

    public int numRows;
    public int numCols;
    public int numEntries;
    public final DGrowArray values = new DGrowArray();
    public final IGrowArray rowColIndices = new IGrowArray();

    @Override
    public int getNumRows() {
        return numRows;
    }

    @Override
    public int getNumCols() {
        return numCols;
    }

}
