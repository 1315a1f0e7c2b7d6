package us.galbevio.gui.lib;

/**
 * Base of a numeric array: its dimensions and the column-major order MAT files keep elements in.
 */
abstract class NumericArray implements NdArray {

    static long elementCount(int[] dimensions) {
        long count = 1;
        for (int dimension : dimensions) {
            count *= dimension;
        }
        return count;
    }

    NumericArray(int[] dimensions) {
        this.dimensions = dimensions;
    }

    @Override
    public final int[] getDimensions() {
        return dimensions;
    }

    final int getNumRows() {
        return dimensions[0];
    }

    final int getNumCols() {
        return dimensions[1];
    }

    final int getNumElements() {
        return (int) elementCount(dimensions);
    }

    /**
     * Column-major: the rows of one column are adjacent.
     */
    final int getLinearIndex(int row, int col) {
        return row + col * getNumRows();
    }

    /**
     * The subclass's part of a hash and of an equality test of two arrays.
     */
    public abstract int count();

    public abstract boolean sameAs(Object obj);

    private final int[] dimensions;

}
