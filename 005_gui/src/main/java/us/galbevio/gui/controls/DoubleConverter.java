/*
 * A single-method function turning one double into another, usable as a lambda.
 */
package us.galbevio.gui.controls;

@FunctionalInterface
public interface DoubleConverter {
    double scale(double value);
}
