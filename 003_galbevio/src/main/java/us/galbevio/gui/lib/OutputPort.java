/*
 * Lets a component be wired to the PoolChannel it will write into.
 */
package us.galbevio.gui.lib;

public interface OutputPort<T> {
    PoolChannel<T> connect(PoolChannel<T> output);
}
