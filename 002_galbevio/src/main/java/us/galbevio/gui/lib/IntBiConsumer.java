/*
 * Callback taking two int values without boxing them into objects.
 */
package us.galbevio.gui.lib;

public interface IntBiConsumer {

    void accept(int first, int second);

}
