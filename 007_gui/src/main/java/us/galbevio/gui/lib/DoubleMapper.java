/*
 * Primitive double-to-double function that avoids boxing to Double.
 */
package us.galbevio.gui.lib;

public interface DoubleMapper {
    double apply(double value);
}
