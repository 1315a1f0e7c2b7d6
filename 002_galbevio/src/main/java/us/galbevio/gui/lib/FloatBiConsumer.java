/*
 * Callback taking two float values without boxing them into objects.
 */
package us.galbevio.gui.lib;

public interface FloatBiConsumer {
    void accept(float first, float second);
}
