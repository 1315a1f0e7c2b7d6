package us.galbevio.gui.lib;

/**
 * Anything that can be attached to a Channel as a consumer.
 */
public interface Sink<T> extends kr<T> {

}
