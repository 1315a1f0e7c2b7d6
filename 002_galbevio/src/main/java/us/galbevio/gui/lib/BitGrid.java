package us.galbevio.gui.lib;

import java.util.BitSet;

/**
 * A grid of flags, rows by columns (the covered cells of an OccupancyGrid): reshape, set and
 * isSet take the row first; width is the number of columns, height the number of rows.
 */
public final class BitGrid {

    public int width, height;
    private final BitSet bits = new BitSet();

    public BitGrid(int numRows, int numCols) {
        reshape(numRows, numCols);
    }

    public void reshape(int numRows, int numCols) {
        this.height = numRows;
        this.width = numCols;
        bits.clear();
    }

    public int size() {
        return width * height;
    }

    public void clear() {
        bits.clear();
    }

    public void set(int row, int col) {
        bits.set(row * width + col);
    }

    public boolean isSet(int row, int col) {
        return bits.get(row * width + col);
    }

}
