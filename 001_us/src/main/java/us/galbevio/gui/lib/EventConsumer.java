package us.galbevio.gui.lib;

/**
 * Takes events one at a time with their sequence; the return value tells whether the event was
 * taken (callers may ignore it).
 */
public interface EventConsumer<T> {

    boolean accept(T event, long sequence) throws Exception;

}
