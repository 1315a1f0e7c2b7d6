/*
 * Contract for attaching to a PoolChannel of T and returning a PoolChannel of T.
 */
package us.galbevio.gui.lib;

public interface Transformer2<T> {
    PoolChannel<T> connect(PoolChannel<T> channel);
}
