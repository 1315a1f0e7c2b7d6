package us.galbevio.gui.lib;

/**
 * Storage kind of a matrix.
 */
public enum MatrixType {
    UNSPECIFIED
}
