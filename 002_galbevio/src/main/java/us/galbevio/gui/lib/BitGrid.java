package us.galbevio.gui.lib;

import java.util.BitSet;

/**
 * A width x height grid of flags (the covered cells of an OccupancyGrid): set takes (x, y),
 * isSet (y, x), row then column.
 */
public final class BitGrid {

    public int width, height;
    private final BitSet bits = new BitSet();

    public BitGrid(int width, int height) {
        reshape(width, height);
    }

    public void reshape(int width, int height) {
        this.width = width;
        this.height = height;
        bits.clear();
    }

    public int size() {
        return width * height;
    }

    public void clear() {
        bits.clear();
    }

    public void set(int x, int y) {
        bits.set(y * width + x);
    }

    public boolean isSet(int y, int x) {
        return bits.get(y * width + x);
    }

}
