package us.galbevio.gui.lib;

/**
 * @param <T> the event type
 */
public interface EventHandler<T> extends EventHandler2<T> {

}
