package us.galbevio.gui.lib;

/**
 * A convenience functional interface that makes it possible to specify scaling
 * with lambda expressions like this: scaler = x -> k * x; instead of this :
 * scaler = new DoubleScaler() { public double scale(double x) { return k *
 * x; } }
 *
 */
@FunctionalInterface
public interface DoubleScaler {

    /**
     * Take the input value and scale it.
     *
     * @param value Any scalar double value
     * @return The scaled double
     */
    double scale(double value);

}
