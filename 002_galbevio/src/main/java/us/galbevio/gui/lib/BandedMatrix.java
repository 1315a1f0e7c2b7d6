/*
 * Stores a square matrix of 2x2 blocks, keeping only the block diagonal and its two neighbours,
 * packed twelve doubles per block row: diagonal, upper, then the next row's lower block. Call
 * reshape before set or the getters.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Simple block tridiagonal matrix made of 2x2 blocks
 */
final class BandedMatrix {

    private int halfSize = 0;
    private double[] data = new double[0];

    public static boolean isInBand(int i, int j) {
        // The entry's 2x2 block lies on the block diagonal or next to it.
        return Math.abs(j / 2 - i / 2) <= 1;
    }

    public final void set(int row, int col, double value) {
        int blockRow = row / 2;
        int blockCol = col / 2 - blockRow;
        // Example: row 3, col 4 gives block row 1, offset +1, index 12 + 4 + 2 + 0 = 18.
        int i = blockRow * 12 + (blockCol << 2) + ((row % 2) << 1) + (col % 2);
        data[i] = value;
    }

    public final void getDiagonal(int blockIdx, Block4 out) {
        readBlock(blockIdx, 0, out);
    }

    public final void getLower(int blockIdx, Block4 out) {
        readBlock(blockIdx, -4, out);
    }

    public final void getUpper(int blockIdx, Block4 out) {
        readBlock(blockIdx, +4, out);
    }

    private Block4 readBlock(int blockIdx, int offset, Block4 out) {
        int base = blockIdx * 12 + offset;
        out.a11 = data[base];
        out.a12 = data[base + 1];
        out.a21 = data[base + 2];
        out.a22 = data[base + 3];
        return out;
    }

    public final void reshape(int rows, int cols) {
        if (rows != cols)
            throw new IllegalArgumentException("Matrix must be square");

        halfSize = rows / 2;
        // The last block row keeps only its diagonal block, hence 12 per row less 8; an odd row
        // count drops the last row.
        int needed = (halfSize * 12) - 8;
        if (data.length < needed) {
            data = new double[needed];
        } else {
            Arrays.fill(data, 0, needed, 0);
        }
    }

}
