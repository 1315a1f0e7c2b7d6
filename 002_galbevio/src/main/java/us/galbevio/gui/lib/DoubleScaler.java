/*
 * Maps one double to another, usable as a lambda.
 */
package us.galbevio.gui.lib;

@FunctionalInterface
public interface DoubleScaler {

    double scale(double input);

}
