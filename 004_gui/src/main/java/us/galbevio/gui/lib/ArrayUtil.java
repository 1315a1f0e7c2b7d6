package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Content equality and hashes of the repeated fields the messages hold as arrays.
 */
final class ArrayUtil {

    private ArrayUtil() {
    }

    static boolean equals(long[] a, long[] b) {
        return Arrays.equals(a, b);
    }

    static int hashCode(long[] values) {
        return Arrays.hashCode(values);
    }

    static boolean equals(byte[][] a, byte[][] b) {
        return Arrays.deepEquals(a, b);
    }

    static int hashCode(byte[][] values) {
        return Arrays.deepHashCode(values);
    }
}
