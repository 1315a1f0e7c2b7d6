/*
 * Callback that takes one value of type T and returns nothing.
 */
package us.galbevio.gui.lib;

public interface ValueConsumer<T> {
    void accept(T value);
}
