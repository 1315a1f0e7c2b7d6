package us.galbevio.gui.lib;

/**
 * Moves events from a channel into another location
 */
public interface EventSink<T> extends EventHandler2<T> {
}
