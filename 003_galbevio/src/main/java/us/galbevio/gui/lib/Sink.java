package us.galbevio.gui.lib;

/**
 * Anything that can be attached to a PoolChannel as a consumer.
 */
public interface Sink<T> extends EventHandler2<T> {

}
