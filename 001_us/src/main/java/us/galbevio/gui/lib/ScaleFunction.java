/*
 * Functional interface mapping one double value to a scaled double.
 */
package us.galbevio.gui.lib;

@FunctionalInterface
public interface ScaleFunction {
    double scale(double value);
}
