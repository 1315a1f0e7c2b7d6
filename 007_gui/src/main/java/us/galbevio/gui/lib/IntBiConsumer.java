/*
 * Callback taking two primitive ints, with no boxing to Integer.
 */
package us.galbevio.gui.lib;

public interface IntBiConsumer {
    void accept(int a, int b);
}
