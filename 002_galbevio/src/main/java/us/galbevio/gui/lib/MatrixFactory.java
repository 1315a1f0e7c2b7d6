/*
 * Creates matrices that start out wrapping one shared empty array.
 */
package us.galbevio.gui.lib;

public final class MatrixFactory {

    private static double[] EMPTY_VALUES = new double[0];

    public static MatrixDump create() {
        return MatrixDump.wrap(EMPTY_VALUES);
    }

}
