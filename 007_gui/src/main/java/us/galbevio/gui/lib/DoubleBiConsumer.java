/*
 * Callback taking two primitive doubles, with no boxing to Double.
 */
package us.galbevio.gui.lib;

public interface DoubleBiConsumer {
    void accept(double a, double b);
}
