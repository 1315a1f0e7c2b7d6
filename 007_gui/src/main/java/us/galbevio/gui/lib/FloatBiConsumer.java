/*
 * Callback taking two primitive floats, with no boxing to Float.
 */
package us.galbevio.gui.lib;

public interface FloatBiConsumer {
    public void accept(float a, float b);
}
