package us.galbevio.gui.lib;

/**
 * An array MatrixShape.create makes, of the given dimensions and class.
 */
public interface ShapedArray extends NdArray {
}
