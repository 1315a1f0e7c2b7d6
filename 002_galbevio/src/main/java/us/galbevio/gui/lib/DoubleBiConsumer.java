/*
 * Callback taking two double values without boxing them into objects.
 */
package us.galbevio.gui.lib;

public interface DoubleBiConsumer {
    void accept(double first, double second);
}
