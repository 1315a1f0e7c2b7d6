/*
 * Maps one double to another double without boxing to objects.
 */
package us.galbevio.gui.lib;

public interface DoubleUnaryFunction {
    double apply(double value);
}
